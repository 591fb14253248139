/*
 * Holds one chart block: a list of indicators, each made from a display name together with its
 * series, and the Y axes that scale them. Indicators sit in ScaleGroups, and each group shares one
 * value range with the axis at the same index. The panel registers itself with the shared
 * ChartCanvas as a listener and copies its margins into it during layout. Calls must come in
 * order: setStyle creates the axes, addIndicator or addItem fill items and groups, and
 * layoutWithButton builds the rectangles. Only then can drawContent, drawGridLines, setInverted or
 * appendIndicatorLine run, because each of them reads plotRect, valueRect or subPanels.
 */
package drfn.chart.block;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.chart.ChartView;
import app.chart.base.IndicatorView;
import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.BarSeriesRenderer;
import app.chart.series.CandleSeries;
import app.chart.series.ChartSeries;
import drfn.chart.series.LineBreakSeries;
import app.chart.series.LineSeries;
import drfn.chart.series.PointFigureSeries;
import drfn.chart.series.RenkoSeries;
import drfn.chart.series.SpanSeries;
import drfn.chart.series.SwingSeries;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;

import drfn.chart.axis.DateAxisRenderer;
import drfn.chart.axis.YAxis;
import drfn.chart.events.ChartEvent;
import drfn.chart.events.ChartListener;

import drfn.chart.indicator.AbRatio;
import drfn.chart.indicator.AdxIndicator;
import drfn.chart.indicator.BollingerBands;
import drfn.chart.indicator.CCI;
import drfn.chart.indicator.ChaikinOscillator;
import drfn.chart.indicator.DMI;
import drfn.chart.indicator.Disparity;
import drfn.chart.indicator.Envelope;
import drfn.chart.indicator.FastStochastic;
import drfn.chart.indicator.IchimokuIndicator;
import drfn.chart.indicator.Indicator;
import drfn.chart.indicator.JapaneseCandle;
import drfn.chart.indicator.LineIndicator;
import drfn.chart.indicator.Macd;
import drfn.chart.indicator.MacdOscillator;
import drfn.chart.indicator.MarketInfoIndicator;
import drfn.chart.indicator.MassIndex;
import drfn.chart.indicator.MfiIndicator;
import drfn.chart.indicator.MomentumIndicator;
import drfn.chart.indicator.MovingAverageChannel;
import drfn.chart.indicator.MultiIndicator;
import drfn.chart.indicator.NetChartIndicator;
import drfn.chart.indicator.NviIndicator;
import drfn.chart.indicator.ObvIndicator;
import drfn.chart.indicator.ParabolicSarIndicator;
import drfn.chart.indicator.PivotIndicator;
import drfn.chart.indicator.PointAndFigureIndicator;
import drfn.chart.indicator.PriceMovingAverage;
import drfn.chart.indicator.PsychologyIndicator;
import drfn.chart.indicator.RenkoIndicator;
import drfn.chart.indicator.ReverseRatio;
import drfn.chart.indicator.RsiIndicator;
import drfn.chart.indicator.SlowStochastic;
import drfn.chart.indicator.SonarIndicator;
import drfn.chart.indicator.StandardDeviation;
import drfn.chart.indicator.Swing;
import drfn.chart.indicator.ThirdChangeGraph;
import drfn.chart.indicator.TrixIndicator;
import drfn.chart.indicator.VolumeIndicator;
import drfn.chart.indicator.VolumeMovingAverage;
import drfn.chart.indicator.VolumeOscillator;
import drfn.chart.indicator.VolumeProfileIndicator;
import drfn.chart.indicator.VrIndicator;
import drfn.chart.indicator.WilliamsR;
import drfn.chart.indicator.ZigZagIndicator;

import java.util.Hashtable;
import java.util.Vector;

public class IndicatorPanel implements ChartListener {

	static int[] offsets = {0, 4, 4, -4};

	/**
	 * Pixel width kept for one Y-axis column. The constructor sets it to dipToPx(50). Style-1
	 * layout resets it to 54 or 50 dip units, or to 0 on narrow panels. layoutChangeButton also
	 * subtracts it when it places the change button.
	 */
	public int columnWidth = 0;
	
	private DateAxisRenderer source;
	/**
	 * Panel edges as a Rect of left, top, right and bottom, built from the arguments of
	 * layoutItems or layoutWithButton. getTop, getLeft, getRight, getBottom and getHeight all
	 * dereference it, so they need a layout call first.
	 */
	private Rect bounds;
	/**
	 * Area the indicators are arranged into. layoutItems rebuilds it for every item, so after a
	 * layout it holds the values from the last item's pass. setInverted, appendIndicatorLine,
	 * getScaledWidth and the header rectangle all read it.
	 */
	private Rect plotRect;
	/**
	 * Area that includes the axis column, without the top padding. drawVolumeBars, drawGridLines
	 * and drawMarkers use it as the frame they draw into.
	 */
	private Rect valueRect;
	private Rect headerRect;
	private Rect subRect;

	/**
	 * Indicators in the order they were added, created lazily by the first addItem call and set
	 * back to null by dispose. Several methods index into it without a null check, so they only
	 * work after at least one item exists.
	 */
	Vector items;
	/**
	 * ScaleGroups, in parallel with subPanels by index. Group i takes its scale type and range
	 * from the axis subPanels[i] in drawContent. The vector is created together with items and
	 * cleared by dispose.
	 */
	private Vector groups;
	/**
	 * Y axes made by setStyle: one for styles 0 and 1, two for style 2 (left and right), none for
	 * other styles.
	 */
	YAxis[] subPanels;
	/**
	 * A value of 1 means single mode, which isSingleMode tests. addIndicator sets 2 for the
	 * point-and-figure, line-break, swing and renko chart types.
	 */
	int displayMode = 0;

	/**
	 * Despite its name, this value is passed to setMarginRight and subtracted from the right edge,
	 * so it is the inset kept on the right. Layout adds columnWidth to it for a pass and takes it
	 * away again afterwards.
	 */
	private int leftPadding = (int) ChartUtil.dipToPx(10);
	private int topPadding =  (int) ChartUtil.dipToPx(15);
	/**
	 * Pixels taken off the bottom of the plot and axis rectangles. It only takes effect on the
	 * next layout.
	 */
	private int bottomInset = 0;
	/**
	 * Left inset of the plot, starting at dipToPx(7) in a large layout and at 0 otherwise. Styles
	 * 0 and 2 widen it by columnWidth during a pass.
	 */
	private int offsetX = (int) ChartUtil.dipToPx(0);

	/**
	 * Both stay 0 until layoutWithButton is called with withButton true. They then size the sub
	 * strip and the header square.
	 */
	private int buttonWidth = 0;
	private int buttonHeight = 0; 

	private int style = 0;
	/**
	 * tickCount is the number of page dots drawMarkers draws, and highlightIndex is the dot
	 * painted in the highlight color. Both are set through setTickInfo.
	 */
	private int tickCount =0;
	private int highlightIndex = 0;

	/**
	 * Overlay view created on the first showDeleteButton call and added to chartView.container.
	 * dispose removes it.
	 */
	Button deleteButton = null;
	LinearLayout deleteLayout = null;
	
	/**
	 * Overlay sort button created on the first layoutChangeButton call. setChangeButtonHidden does
	 * nothing while it is null.
	 */
	public Button changeButton = null;
	public LinearLayout changeLayout = null;

	private String title;

	boolean hidden = false;
	public ChartData dataSource;
	ChartView chartView = null;
	public ChartCanvas settings;
	private boolean inverted = false;
	/**
	 * Fraction cut from the plot when inverted: the arranged right edge becomes right -
	 * right/divisor. With right 800 and divisor 4, items are arranged up to 600, and
	 * getScaledWidth returns 200.
	 */
	private int divisor = 4;
	private int panelIndex;

	/**
	 * Registering with config means its listener calls reach onClosed and onFailed on this panel.
	 * columnWidth starts at dipToPx(50) and offsetX at 7 dip units when the layout is large. The
	 * index argument is not stored.
	 */
	public IndicatorPanel(ChartView chartView, ChartCanvas config, ChartData dataSource, int index, int panelIdx, String title ) {
		this.chartView = chartView;
		this.title = title;
		this.dataSource = dataSource;
		this.settings = config;
		settings.addListener(this);
		panelIndex = panelIdx;
		columnWidth = (int) ChartUtil.dipToPx(50);
		if(config.largeLayout) {
			offsetX = (int) ChartUtil.dipToPx(7);
		}
	}
	/**
	 * Both helpers turn an x, y, width and height into the edge form that Rect's constructor
	 * takes.
	 */
	private void setHeaderRect(int x, int y, int w, int h) {
		headerRect = new Rect(x, y, x + w, y + h);
	}

	private void setSubRect(int x, int y, int w, int h) {
		subRect = new Rect(x, y, x + w, y + h);
	}

	public void setBottomInset(int padding) {
		bottomInset = padding;
	}

	/**
	 * Keeps the current horizontal bounds and lays the panel out again at a new y and height, with
	 * buttons. It passes rect.left + rect.right as the right edge, which equals the current right
	 * edge when left is 0. It needs bounds from an earlier layout.
	 */
	public void layoutRow(int y, int h) {
		Rect rect = this.getBounds();
		this.layoutWithButton(rect.left, y, rect.left + rect.right, y + h, true);
	}

	/**
	 * x, y, w and h become the left, top, right and bottom edges. For each item, the style branch
	 * sets plotRect and valueRect, places the item's legend and axes, and then arranges the item
	 * into plotRect. Temporary width changes to offsetX and leftPadding are undone in the same
	 * pass, so repeated layouts do not add up. With no items, nothing is built and plotRect keeps
	 * its previous value, which may be null.
	 */
	public void layoutItems(int x, int y, int w, int h) {
		bounds = new Rect(x, y, w, h);

		if (items != null) {
			int idx = 0;
			for (int i = 0; i < items.size(); ++i) {
				Indicator item = (Indicator) items.elementAt(i);

				// 0: axis on the left, 1: axis on the right, 2: both sides, 3/4: no axis
				switch (style) {
				// A left axis. offsetX grows by one column for this pass. With offsetX 0,
				// columnWidth 50 and a dipToPx that returns its argument, the plot starts at left
				// + 51 and ends at right - leftPadding - 50 - 3.
				case 0:
					offsetX += columnWidth;

					plotRect = new Rect(
							this.getBounds().left + offsetX + 1,
							this.getBounds().top + topPadding,
							this.getBounds().right - leftPadding - offsetX
							- 3, 
							this.getBounds().bottom - topPadding - bottomInset);

					// The shared ChartCanvas margins are set from the same insets plotRect uses,
					// so anything else that draws through settings lines up with this plot.
					settings.setMarginLeft(offsetX);
					settings.setMarginRight(leftPadding);
					settings.setMarginBottom(bottomInset);
					settings.setMarginTop(topPadding);


					// Legends sit side by side: each starts 10 pixels after the inset plus the
					// widths of the earlier items, which idx collects.
					item.layout(this.getLeft() + offsetX + 10 + idx, this.getTop());
					idx += item.getBounds().width(); 

					valueRect = new Rect(this.getBounds().left + offsetX,
							this.getBounds().top,
							this.getBounds().right - leftPadding-1,
							this.getBounds().bottom);
					// Every axis takes the column that starts at left + offsetX. Its labels are
					// bounded by the plot rectangle just built.
					if (subPanels != null) {
						for (int k = 0; k < subPanels.length; ++k) {
							subPanels[k].setBounds(this.getBounds().left + offsetX,
									this.getBounds().top + topPadding, columnWidth,
									this.getBounds().bottom - topPadding
									- bottomInset);

							subPanels[k].setLabelBounds(plotRect.left, plotRect.top, plotRect.right, plotRect.bottom);
						}
					}

					// Undoes the widening from the start of this case, so the next item and the
					// next layout start from the same offsetX.
					offsetX -= columnWidth;

					break;
				case 1:

					// A right axis. When w is positive, the axis column is kept only if the panel
					// is wider than 180 dip units and the grid is shown, single mode is on, or the
					// layout is large. Otherwise the column and padding both become 0 and the
					// change button hides. For example, a panel 150 dip units wide gets no axis
					// column.
					if (w > 0) {

						if(!(this.getBounds().width()<=ChartUtil.dipToPx(180)) && (ChartUtil.isShowGrid || settings.mode==ChartUtil.modeSingle || settings.largeLayout)) {
							if(settings.largeLayout) {
								columnWidth = (int) ChartUtil.dipToPx(54);
							}else{
								columnWidth = (int) ChartUtil.dipToPx(50);
							}
							leftPadding =  (int) ChartUtil.dipToPx(10); 
							// The change button stays hidden while settings reports enabled, or
							// while this panel is listed in chartView.removedBlocks. Otherwise it
							// is shown.
							if(settings.isEnabled()) {
								setChangeButtonHidden(true);
							}else {
								if(chartView.removedBlocks != null && chartView.removedBlocks.size()>0 && chartView.removedBlocks.contains(this)) {
									setChangeButtonHidden(true);
								}else {
									setChangeButtonHidden(false);
								}
							}
						}else {
							columnWidth = 0;
							leftPadding = 0; 
							setChangeButtonHidden(true);
						} 
					}

					// The right inset grows by the axis column for this pass. For example, 10 + 50
					// gives a right margin of 60, and this value is also handed to setMarginRight.
					leftPadding += columnWidth;

					settings.setMarginLeft(offsetX);
					settings.setMarginRight(leftPadding);
					settings.setMarginBottom(bottomInset);
					settings.setMarginTop(topPadding);


					// The right edge also subtracts bounds.left and two dipToPx(2) gaps. With
					// bounds 0..1000, offsetX 0, leftPadding 60 and a dipToPx that returns its
					// argument, the plot spans 2..936.
					plotRect = new Rect(
							this.getBounds().left + offsetX + (int) ChartUtil.dipToPx(2), 
							this.getBounds().top + topPadding, 
							this.getBounds().right - leftPadding
							- (int) ChartUtil.dipToPx(2)
							- (int) ChartUtil.dipToPx(2)
							- this.getBounds().left,
							this.getBounds().bottom - bottomInset);

					valueRect = new Rect(this.getBounds().left + offsetX,
							this.getBounds().top,
							this.getBounds().right- (int) ChartUtil.dipToPx(2) - leftPadding,
							this.getBounds().bottom);

					item.layout(this.getLeft() + offsetX + 10 + idx, this.getTop());	

					// If the item has no bounds after layout, the whole method returns at once.
					// leftPadding then keeps the added column, and this item and any later ones
					// are not arranged.
					if(item.getBounds() != null){
						idx += item.getBounds().width(); 

						if (subPanels != null) {
							for (int k = 0; k < subPanels.length; ++k) {
								// The axis starts where the right inset begins. It is clipped to
								// the full panel bounds and is given the same four margins that
								// settings received.
								subPanels[k].setBounds(this.getBounds().right - leftPadding, 
										this.getBounds().top + topPadding, 
										columnWidth + this.getBounds().right - leftPadding, 
										this.getBounds().bottom - bottomInset);
								subPanels[k].setLabelBounds(plotRect.left, plotRect.top, plotRect.right, plotRect.bottom);
								subPanels[k].setClipRect(bounds);
								subPanels[k].setMargins(offsetX, leftPadding, topPadding, bottomInset);
							}
						}

						// Restores the right inset widened at the top of this case.
						leftPadding -= columnWidth;
					}else{
						return;
					}	
					break;
				// Axes on both sides. Both insets grow by one column, and each axis is placed on
				// the side given by its alignment.
				case 2:
					offsetX += columnWidth;
					leftPadding += columnWidth;

					settings.setMarginLeft(offsetX);
					settings.setMarginRight(leftPadding);
					settings.setMarginBottom(bottomInset);
					settings.setMarginTop(topPadding);

					plotRect = new Rect(
							this.getBounds().left + offsetX + 2, 
							this.getBounds().top + topPadding, 
							this.getBounds().right - leftPadding - 3, 
							this.getBounds().bottom - bottomInset);

					valueRect = new Rect(this.getBounds().left + offsetX,
							this.getBounds().top,
							this.getBounds().right - leftPadding,
							this.getBounds().bottom);

					item.layout(this.getLeft() + offsetX + 10 + idx, this.getTop());

					if(item.getBounds() != null){
						idx += item.getBounds().width(); 

						if (subPanels != null) {
							for (int k = 0; k < subPanels.length; ++k) {
								// Alignment 0 puts an axis in the left column, and any other value
								// puts it in the right column. Only right-side axes receive
								// setMargins.
								if(subPanels[k].getAlignment()==0) {
									subPanels[k].setBounds(this.getBounds().left + offsetX,
											this.getBounds().top + topPadding, columnWidth,
											this.getBounds().bottom - bottomInset);
									subPanels[k].setLabelBounds(plotRect.left, plotRect.top, plotRect.right, plotRect.bottom);
								}else {
									subPanels[k].setBounds(this.getBounds().right - leftPadding, 
											this.getBounds().top + topPadding, 
											columnWidth + this.getBounds().right - leftPadding, 
											this.getBounds().bottom - bottomInset);
									subPanels[k].setLabelBounds(plotRect.left, plotRect.top, plotRect.right, plotRect.bottom);

									subPanels[k].setMargins(offsetX, leftPadding, topPadding, bottomInset);
								}		
							}
						}

						// Both insets go back to their values from before this item.
						offsetX -= columnWidth;
						leftPadding -= columnWidth;
					}else{
						return;
					}
					break;
				// No axis column. topPadding is lowered only while the plot rectangle is built, so
				// the plot reaches further up and further down. With topPadding 15, the plot runs
				// from top - 3 to bottom + 3 - bottomInset.
				case 3:
				case 4:
					// topPadding is lowered by 18 while the plot rectangle is built, and restored
					// right after it.
					topPadding -= 18;

					plotRect = new Rect(this.getBounds().left + offsetX, 
							this.getBounds().top + topPadding, 
							this.getBounds().right - leftPadding - offsetX, 
							this.getBounds().bottom - topPadding
							- bottomInset);
					topPadding += 18;

					// With no axis, the value area is the whole panel less one pixel on the right.
					valueRect = new Rect(this.getBounds().left, this.getBounds().top,
							this.getBounds().right - 1,
							this.getBounds().bottom);
					break;
				// Any other style builds no rectangles, so the items are arranged into plotRect
				// from an earlier layout.
				default:
					break;
				}

				// The cut uses plotRect.right, an absolute coordinate, not the plot width. A plot
				// ending at 800 is arranged up to 600.
				if (inverted) {
					item.arrange(plotRect.left, plotRect.top, plotRect.right - (plotRect.right / divisor),plotRect.bottom);
				}else{
					item.arrange(plotRect.left, plotRect.top, plotRect.right, plotRect.bottom);
				}
				
			}
		}
	}

	/**
	 * Order matters here: the sub strip depends only on the arguments, layoutItems builds
	 * plotRect, and the header square then reads plotRect.right. A first call with no items
	 * therefore has no plot rectangle to read.
	 */
	public void layoutWithButton(int x, int y, int w, int h, boolean withButton) {
		bounds = new Rect(x, y, w, h);
		// Button sizes are 26 by 12 dip units. When withButton is false, the previous sizes are
		// kept, and those start at 0.
		if (withButton) {
			buttonWidth = (int) ChartUtil.dipToPx(26);
			buttonHeight = (int) ChartUtil.dipToPx(12);
		}

		// A strip that begins 10 dip units in from the left, starts one button height above h, and
		// is two button heights tall.
		setSubRect((int) ChartUtil.dipToPx(10), h - buttonHeight, w- (int) ChartUtil.dipToPx(10), buttonHeight * 2);
		layoutItems(x, y, w, h);
		// A square of side buttonWidth + 1 dip unit, placed at the plot's right edge and 1 dip
		// unit below the top.
		setHeaderRect(this.getPlotRect().right, y 
				+ (int) ChartUtil.dipToPx(1),
				buttonWidth + (int) ChartUtil.dipToPx(1), 
				buttonWidth + (int) ChartUtil.dipToPx(1));
	}

	/**
	 * Creates the delete overlay once, then moves it to x and y on every call. The first call also
	 * tags the button with the indicator type that matches the name, sets its icon and inserts it
	 * into the container. Later calls return right after repositioning. The two branches differ by
	 * a 2-pixel top offset, and only the "honeycomb" branch re-attaches a detached button.
	 */
	public void showDeleteButton(int x, int y, String name) {
 		boolean created = false;

		// Layout and view ids are looked up by resource name at run time through getIdentifier,
		// which returns 0 when no such resource exists.
		if(deleteLayout == null) {
			deleteLayout = (LinearLayout) LayoutInflater.from(this.chartView.getContext()).inflate( this.chartView.getContext().getResources().getIdentifier("delbuttonview", "layout", this.chartView.getContext().getPackageName()), null);	

			int newid = this.chartView.getContext().getResources().getIdentifier("delbutton", "id", this.chartView.getContext().getPackageName());
			deleteButton = (Button) deleteLayout.findViewById(newid);
			
			deleteLayout.setOnClickListener(new DeleteLayoutClickListener(this));
			deleteButton.setOnClickListener(new DeleteButtonClickListener(this));

			created = true;
		}

		if(!ChartUtil.deviceType.equals("honeycomb")) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ChartUtil.dipToPx(23), (int) ChartUtil.dipToPx(23));
			// A 23 by 23 dip box whose left edge sits 25 dip units to the left of x.
			params.leftMargin = x - (int) ChartUtil.dipToPx(25);
			params.topMargin = y;
			deleteLayout.setLayoutParams(params);
	
			if(!created) {
				return;
			}
			Hashtable table = null;
			int indType = -1;
			// Searches the indicator list, where each entry holds a "name" and a numeric "tag",
			// and stops at the first entry whose name matches. The tag is parsed as an int and
			// stored on the button. If nothing matches, the button gets no tag.
			for(int i=0,size=ChartUtil.getIndicatorList().size();i<size;i++) {
				table = (Hashtable)ChartUtil.getIndicatorList().get(i);
				if(((String)table.get("name")).equals(name)) {
					indType = Integer.parseInt((String)table.get("tag"));
					deleteButton.setTag(indType);
					break;
				}
			}

			int newid = 0;

			newid = chartView.getContext().getResources().getIdentifier("close_white", "drawable", chartView
					.getContext().getPackageName());
			deleteButton.setBackgroundResource(newid);
			// Alpha 80 out of 255 makes the icon mostly transparent.
			deleteButton.getBackground().setAlpha(80);
			
			deleteLayout.setGravity(Gravity.CENTER);
			// A ViewGroup draws later children on top. When an IndicatorView is the last child,
			// the overlay is inserted at childCount - 2, before the last two children, so the
			// IndicatorView still draws above it.
			if(chartView.container.getChildAt( chartView.container.getChildCount()-1) instanceof IndicatorView) {
				chartView.container.addView(deleteLayout, chartView.container.getChildCount()-2);
			}else {
				chartView.container.addView(deleteLayout);
			}
		}else{			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ChartUtil.dipToPx(23), (int) ChartUtil.dipToPx(23));
			params.leftMargin = x - (int) ChartUtil.dipToPx(25);
			params.topMargin = y+2;
			deleteLayout.setLayoutParams(params);

			deleteLayout.setGravity(Gravity.CENTER);
			
			if(!created) {
				return;
			}
			Hashtable table = null;
			int indType = -1;
			for(int i=0,size=ChartUtil.getIndicatorList().size();i<size;i++) {
				table = (Hashtable)ChartUtil.getIndicatorList().get(i);
				if(((String)table.get("name")).equals(name)) {
					indType = Integer.parseInt((String)table.get("tag"));
					deleteButton.setTag(indType);
					break;
				}
			}

			int newid1 = 0;
			newid1 = chartView.getContext().getResources().getIdentifier("close_white", "drawable", chartView
					.getContext().getPackageName());
			deleteButton.setBackgroundResource(newid1);
			deleteButton.getBackground().setAlpha(80);
				
			deleteLayout.setGravity(Gravity.CENTER);
			// Only this branch adds the button back into its layout when it has lost its parent.
			if(deleteButton.getParent() == null) {
				deleteLayout.addView(deleteButton);
			}
			if(chartView.container.getChildAt( chartView.container.getChildCount()-1) instanceof IndicatorView) {
				chartView.container.addView(deleteLayout, chartView.container.getChildCount()-2);
			}else {
				chartView.container.addView(deleteLayout);
			}
		}
		// In single mode the overlay is still placed, but it is set to GONE.
		if(isSingleMode())
			deleteLayout.setVisibility(View.GONE);
	}	

	/**
	 * Synchronized on the panel. Each group first sets the scale type and range of its matching
	 * axis, then all axes are drawn. Groups are drawn after that, from last to first, so group 0
	 * is drawn on top, and finally drawVolumeBars runs. A group with null values or no first
	 * indicator ends the whole draw at once, so the axes and the rest are skipped for that frame.
	 */
	public void drawContent(Canvas canvas) {
		synchronized(this) {	

			if(groups == null) {
				return;
			} 
			else {
				ScaleGroup group;
				int len = this.groups.size();

				for(int i = 0; i < len; ++i) {
					group = (ScaleGroup)this.groups.elementAt(i);
					double[] values = group.getValues();
					if(values == null) {
						return;
					}
					Indicator indicator = group.getIndicator(0);
					if(indicator == null){
						return;
					}
					String[] names = indicator.getSeriesNames();

					// When the first series name holds a comma, the text before the comma picks
					// the data type. For example, "A,B" uses the type of "A" and passes the whole
					// "A,B" as the label.
					int index = names[0].indexOf(",");
					
					// Only groups that have an axis at the same index update it. Extra groups
					// still draw, but they set no axis scale.
					if(subPanels.length > i && subPanels[i]!=null) {
						if(index!=-1) {
							subPanels[i].setScaleType(this.dataSource.getDataType(new String(names[0].substring(0, index))), names[0]);
						}else {
							if(indicator.getName().equals("Multi")) {
								// The "Multi" indicator always uses scale type 11 instead of a
								// type looked up from the data source.
								subPanels[i].setScaleType(11, names[0]);
							}else {
								subPanels[i].setScaleType(this.dataSource.getDataType(indicator.getSeriesNames()[0]), indicator.getSeriesNames()[0]);
							}
						}
						subPanels[i].setRange(values);
					}
				}
				if(this.subPanels != null) {
					for(int i = 0; i < this.subPanels.length; ++i) {
						subPanels[i].drawAxis(canvas);
					}
				}
				if(this.groups == null) {
					System.out.println("scalegroups : " + groups);
					return;
				} else {
					// Reverse order, so the first group is drawn last.
					for(int i = this.groups.size() - 1; i >= 0 ; --i) {
						((ScaleGroup)(this.groups.elementAt(i))).draw(canvas);
					}
				}
				// Draws the page dots or the scroll bar after the series, so they appear over the
				// plot.
				this.drawVolumeBars(canvas);
			}
		}
	}

	/**
	 * Posts the refresh to the activity's UI thread, and only when the panel has items.
	 */
	public void refreshOnUi(View view) {

		if(this.items != null) {
			ChartUtil.activity.runOnUiThread(new RefreshOnUiRunnable(this));
		}
	}

	@Override
	public void onChanged(ChartEvent event) {}

	@Override
	public void onOpened(ChartEvent event) {}

	/**
	 * Only the first axis takes the canvas's current clip, so a second axis in style 2 keeps its
	 * earlier clip.
	 */
	@Override
	public void onClosed(ChartEvent event) {
		if(this.subPanels != null) {
			subPanels[0].setClipRect(settings.getCurrentClip());
		}
	}

	/**
	 * The first item creates both vectors and group 0. "BaseMarket", and any item whose category
	 * is not 2, gets a new group and so its own axis scale. A category-2 item that is not the
	 * first joins group 0 and shares the first item's scale. Every item is also added to items,
	 * whichever group it joins.
	 */
	public void addItem(Indicator item) {
		if(this.items == null) {
			this.items = new Vector();
			this.groups = new Vector();

			ScaleGroup group = new ScaleGroup(this);
			group.add(item);
			groups.addElement(group);	
		}else if(item.getName().equals("BaseMarket")) {
			ScaleGroup group = new ScaleGroup(this);
			group.add(item);
			this.groups.addElement(group);
		}else if(item.getCategory() != 2) {
			ScaleGroup group = new ScaleGroup(this);
			group.add(item);
			this.groups.addElement(group);
		}else{
			ScaleGroup group = (ScaleGroup)this.groups.elementAt(0);
			group.add(item);
		}
		this.items.addElement(item);
	}

	public void setSource(DateAxisRenderer source) {
		this.source = source;
	}

	/**
	 * Builds one indicator from its display name, sets it up with a type, a name and a numeric
	 * code, gives it series with palette colors and then passes it to addItem. A name that matches
	 * no branch adds nothing. The four alternate chart types also switch displayMode to 2 before
	 * they are built.
	 */
	public void addIndicator(String name) {
		Indicator item = null;
		if(name.equals("가격차트") || name.equals("일본식봉")) {
			item = new JapaneseCandle(this.settings, this.dataSource);
			item.setup(0, "일본식봉", 10000);
			ChartSeries series = new CandleSeries(this.settings, this.dataSource);
			series.init(0, 0, "종가", ColorPalette.seriesColorTable[0]);
			series.setHighlightColors(ColorPalette.seriesColorTable[1]);
			series.setFillColors(ColorPalette.seriesColorTable[2]);
			item.addSeries(series);
			// The candle chart sets the selection to 100 on "honeycomb" devices and to 60
			// elsewhere, unless the chart code is "storageType" or compare mode is on.
			if(!ChartUtil.getChartCode().equals("storageType") && !ChartUtil.isCompareMode) {
				if(ChartUtil.deviceType.equals("honeycomb")) {
					settings.setSelection(100);
				}else {
					settings.setSelection(60);
				}
			}
		}else if(name.equals("라인차트")) {
			item = new LineIndicator(this.settings, this.dataSource);
			item.setup(1, "라인차트", 10002);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "종가", ColorPalette.seriesColorTable[0]);
			series.setLineWidth(3);
			series.setPositionIndex(settings.positionIndex);
			item.addSeries(series);
		}else if(name.equals("거래량")) {
			item = new VolumeIndicator(this.settings, this.dataSource);
			item.setup(1, "거래량", 30000);
			item.setSeriesNames(new String[]{"기본거래량"});
			ChartSeries series = new BarSeriesRenderer(this.settings, this.dataSource);
			series.init(2, 0, "기본거래량", ColorPalette.seriesColorTable[0]);
			item.addSeries(series);
		}else if(name.equals("주가이동평균")) {
			item = new PriceMovingAverage(this.settings, this.dataSource);
			item.setup(2, "주가이동평균", 40006);			
			ChartSeries series = null;
			// One hidden line is made for each configured period. A disabled period still gets its
			// series, with drawing turned off, so series i always matches settings.periods[i].
			// Period i takes palette color i + 4.
			for(int i = 0; i < this.settings.periods.length; ++i) {
				series = new LineSeries(this.settings, this.dataSource);
				series.setVisible(false);
				series.init(1,  0, "이평 " + this.settings.periods[i], ColorPalette.seriesColorTable[i + 4]);
				if(this.settings.periodEnabled[i]) {
					series.setSubtitle(this.settings.periods[i]+"");
				}else {
					series.setSubtitle(this.settings.periods[i]+"");
					series.setDrawEnabled(false);
				}
				series.setPositionIndex(settings.positionIndex);
				series.setLineWidth(1);	
				item.addSeries(series);
			}
		}else if(name.equals("거래량이동평균")) {
			item = new VolumeMovingAverage(this.settings, this.dataSource);
			item.setup(2, "거래량이동평균", 40007);
			item.setSeriesNames(new String[] {"기본거래량"});
			// Four fixed volume averages with subtitles 5, 20, 60 and 120. Line i takes palette
			// color i + 4.
			String[] seriesNames = new String[]{"거래량이평5", "거래량이평20", "거래량이평60", "거래량이평120"};
			String[] periods =  new String[]{"5","20","60","120"};
			ChartSeries series = null;
			for(int i = 0; i<seriesNames.length ; ++i) {
				series = new LineSeries(this.settings, this.dataSource);
				series.setVisible(false);
				series.init(1,  0, seriesNames[i], ColorPalette.seriesColorTable[i + 4]);
				series.setSubtitle(periods[i]);
				item.addSeries(series);
			}
		}else if(name.equals("외국인지분율")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(0, "외국인지분율", 40005);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(true);
			series.init(1, 0, "외국인지분율", ColorPalette.seriesColorTable[4]);
			series.setKey("외국인지분율");
			item.addSeries(series);
		}else if(name.equals("외국인순매수")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(0, "외국인순매수", 40005);
			ChartSeries series = new BarSeriesRenderer(this.settings, this.dataSource);
			series.init(2, 2, "외국인순매수", ColorPalette.seriesColorTable[4]);
			series.setKey("외국인순매수");
			item.addSeries(series);
		}else if(name.equals("기관누적")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(0, "기관누적", 40005);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "기관누적", ColorPalette.seriesColorTable[4]);
			series.setKey("기관누적");
			item.addSeries(series);
		}else if(name.equals("기관순매수")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(0, "기관순매수", 40005);
			ChartSeries series = new BarSeriesRenderer(this.settings, this.dataSource);
			series.init(2, 2, "기관순매수", ColorPalette.seriesColorTable[4]);
			series.setKey("기관순매수");
			item.addSeries(series);
		}else if(name.equals("거래대금")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(0, "거래대금", 10002);
			ChartSeries series = new BarSeriesRenderer(settings, this.dataSource);
			series.setVisible(true);
			series.init(2, 0, "거래대금", ColorPalette.seriesColorTable[8]);
			series.setKey("거래대금");
			item.addSeries(series);
		}else if(name.equals("미결제약정")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(0, "미결제약정", 10002);
			ChartSeries series = new BarSeriesRenderer(settings, this.dataSource);
			series.setVisible(true);
			series.init(2, 0, "미결제약정", ColorPalette.seriesColorTable[3]);
			series.setKey("미결제약정");
			item.addSeries(series);
		}else if(name.equals("미결제증감")) {
			item = new LineIndicator(this.settings, this.dataSource);
			item.setup(0, "미결제증감", 10002);
			item.setSeriesNames(new String[] {"거래대금"});
			ChartSeries series = new BarSeriesRenderer(settings, this.dataSource);
			series.setVisible(true);
			series.init(2, 2, "미결제증감", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("개인누적")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(0, "개인누적", 40005);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "개인누적", ColorPalette.seriesColorTable[4]);
			series.setKey("개인누적");
			item.addSeries(series);
		}else if(name.equals("BaseMarket")) {
			item = new MarketInfoIndicator(this.settings, this.dataSource);
			item.setup(2, "BaseMarket", 40005);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1,  0, "BaseMarket", ColorPalette.redOrangeRgb);
			series.setKey("BaseMarket");
			series.setPositionIndex(this.settings.positionIndex);
			item.addSeries(series);
		}else if(name.equals("Bollinger Band")) {
			item = new BollingerBands(this.settings, this.dataSource);
			item.setup(2, "Bollinger Band", 40001);
			String[] seriesNames = new String[]{"BB 상한", "BB 중간", "BB 하한"};
			int[] colorIdx = new int[] {5, 4, 6};
			ChartSeries series = null;
			for(int i = 0; i < seriesNames.length; ++i) {
				series = new LineSeries(this.settings, this.dataSource);
				series.setVisible(false);
				series.init(1,  0, seriesNames[i],  ColorPalette.seriesColorTable[colorIdx[i]]);
				series.setPositionIndex(this.settings.positionIndex);
				item.addSeries(series);
			}
		}else if(name.equals("Envelope")) {
			item = new Envelope(this.settings, this.dataSource);
			item.setup(2, "Envelope", 40002);
			String[] seriesNames = new String[]{"E_상한", "E_중심", "E_하한"};
			int[] colorIdx = new int[] {5, 4, 6};
			ChartSeries series = null;
			for(int i = 0; i < seriesNames.length; ++i) {
				series = new LineSeries(this.settings, this.dataSource);
				series.setVisible(false);
				series.init(1, 0, seriesNames[i],  ColorPalette.seriesColorTable[colorIdx[i]]);
				series.setPositionIndex(this.settings.positionIndex);
				item.addSeries(series);
			}
		}else if(name.equals("일목균형표")) {
			item = new IchimokuIndicator(this.settings, this.dataSource);
			item.setup(2, "일목균형표", 40003);
			// The base-line period in settings is copied from the indicator's second period right
			// after setup, which is the point where the indicator has been configured.
			this.settings.baseLinePeriod = item.periods[1];
			String[] lineNames = new String[]{"전환선", "기준선", "후행스판"};
			int[] colorIdx = new int[] {2,7,4,5,6};
			ChartSeries series = null;
			for(int i = 0; i < lineNames.length; ++i) {
				series = new LineSeries(this.settings, this.dataSource);
				series.setVisible(false);
				series.init(1,0, lineNames[i], ColorPalette.seriesColorTable[colorIdx[i]]);
				series.setPositionIndex(this.settings.positionIndex);
				item.addSeries(series);
			}
			// The span series is added after the three lines, so it is the fourth series of this
			// indicator.
			ChartSeries spanSeries = new SpanSeries(settings, this.dataSource);
			spanSeries.init(1, 2, "선행스판", ColorPalette.seriesColorTable[4]);
			spanSeries.setVisible(false);
			spanSeries.setPositionIndex(this.settings.positionIndex);
			item.addSeries(spanSeries);
		}else if(name.equals("Parabolic SAR")) {
			item = new ParabolicSarIndicator(this.settings, this.dataSource);
			item.setup(2, "Parabolic SAR", 40000);
			item.setSeriesNames(new String[] {"고가","저가","종가"});
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1,5, "SAR", ColorPalette.seriesColorTable[5]);
			series.setPositionIndex(this.settings.positionIndex);
			item.addSeries(series);
		}else if(name.equals("그물망차트")) {
			item = new NetChartIndicator(this.settings, this.dataSource);
			item.setup(2, "그물망차트", 40004);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1,4, "그물망차트", ColorPalette.seriesColorTable[11]);
			series.setPositionIndex(this.settings.positionIndex);
			item.addSeries(series);
		}else if(name.equals("Pivot")) {
			item = new PivotIndicator(this.settings, this.dataSource);
			item.setup(2, "Pivot", 40005);
			// Colors follow the level order R2, R1, Pivot, S1, S2, using palette entries 8, 9, 4,
			// 7 and 6.
			int[][] colors = new int[][]{ColorPalette.seriesColorTable[8], ColorPalette.seriesColorTable[9], ColorPalette.seriesColorTable[4], ColorPalette.seriesColorTable[7], ColorPalette.seriesColorTable[6]};
			String[] levels = new String[]{"R2", "R1", "Pivot", "S1", "S2"};
			ChartSeries series = null;
			for(int i = 0; i < levels.length; ++i) {
				series = new LineSeries(settings, this.dataSource);
				series.setVisible(false);
				series.init(1, 0, levels[i], colors[i]);
				series.setPositionIndex(this.settings.positionIndex);
				item.addSeries(series);
			}
		}else if(name.equals("MACD")) {
			item = new Macd(this.settings, this.dataSource);
			item.setup(0, "MACD", 30002);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "MACD", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1, 0, "MACD Signal", ColorPalette.seriesColorTable[5]);
			item.addSeries(signal);
		}else if(name.equals("A/B Ratio")) {
			item = new AbRatio(this.settings, this.dataSource);
			item.setup(0, "A/B Ratio", 30007);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1, 0, "A Ratio", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
			ChartSeries second = new LineSeries(this.settings, this.dataSource);
			second.setVisible(false);
			second.init(1, 0, "B Ratio",  ColorPalette.seriesColorTable[6]);
			item.addSeries(second);
		}else if(name.equals("ADX")) {
			item = new AdxIndicator(this.settings, this.dataSource);
			item.setup(0, "ADX", 30006);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "ADX", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
			ChartSeries second = new LineSeries(this.settings, this.dataSource);
			second.init(1, 0, "ADX_PDI",  ColorPalette.seriesColorTable[4]);
			item.addSeries(second);
			ChartSeries third = new LineSeries(this.settings, this.dataSource);
			third.init(1, 0, "ADX_MDI", ColorPalette.seriesColorTable[6]);
			item.addSeries(third);
		}else if(name.equals("MACD OSC")) {
			item = new MacdOscillator(this.settings, this.dataSource);
			item.setup(0, name, 30001);
			// A bar series whose highlight color is palette 6 and base color is palette 4.
			BarSeriesRenderer series = new BarSeriesRenderer(this.settings, this.dataSource);
			series.init(2, 2, "MACD OSC", ColorPalette.seriesColorTable[4]);
			series.setHighlightColors(ColorPalette.seriesColorTable[6]);
			item.addSeries(series);
		}else if(name.equals("Slow Stochastic")) {
			item = new SlowStochastic(this.settings, this.dataSource);
			item.setup(0, "Slow Stochastic", 30003);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1,  0, "Slow %K", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1, 0, "Slow %D", ColorPalette.seriesColorTable[5]);
			item.addSeries(signal);
		}else if(name.equals("DMI")) {
			item = new DMI(this.settings, this.dataSource);
			item.setup(0, "DMI", 30005);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "PDI", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
			ChartSeries second = new LineSeries(this.settings, this.dataSource);
			second.init(1,  0, "MDI", ColorPalette.seriesColorTable[6]);
			item.addSeries(second);
		}else if(name.equals("RSI")) {
			item = new RsiIndicator(this.settings, this.dataSource);
			item.setup(0, "RSI", 30008);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(true);
			series.init( 1, 0, "RSI", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.setVisible(true);
			signal.init(1, 0, "RSI Signal",  ColorPalette.seriesColorTable[6]);
			item.addSeries(signal);
		}else if(name.equals("OBV")) {
			item = new ObvIndicator(this.settings, this.dataSource);
			item.setup(0, "OBV", 30009);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1,  0, "OBV", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1,  0, "OBV Signal", ColorPalette.seriesColorTable[6]);
			item.addSeries(signal);
		}else if(name.equals("Reverse")) {
			item = new ReverseRatio(this.settings, this.dataSource);
			item.setup(0, "Reverse", 30010);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "Reverse", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
		}else if(name.equals("Sonar")) {
			item = new SonarIndicator(this.settings, this.dataSource);
			item.setup(0, "Sonar", 30011);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "Sonar", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init( 1, 0, "Sonar Signal", ColorPalette.seriesColorTable[5]);
			item.addSeries(signal);
		}else if(name.equals("STDEV")) {
			item = new StandardDeviation(this.settings, this.dataSource);
			item.setup(0, "STDEV", 30012);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1, 0, "STDEV", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
		}else if(name.equals("Fast Stochastic")) {
			item = new FastStochastic(this.settings, this.dataSource);
			item.setup(0, "Fast Stochastic", 30004);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "Fast %K",  ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1, 0, "Fast %D", ColorPalette.seriesColorTable[5]);
			item.addSeries(signal);
		}else if(name.equals("VR")) {
			item = new VrIndicator(this.settings, this.dataSource);
			item.setup(0, "VR", 30014);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init( 1, 0, "VR", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
		}else if(name.equals("이격도")) {
			item = new Disparity(this.settings, this.dataSource);
			item.setup(0, "이격도", 30015);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1,  0, "단기이격률", ColorPalette.seriesColorTable[7]);
			item.addSeries(series);
			ChartSeries longTerm = new LineSeries(this.settings, this.dataSource);
			longTerm.setVisible(false);
			longTerm.init( 1,  0, "장기이격률",  ColorPalette.seriesColorTable[5]);
			item.addSeries(longTerm);
		}else if(name.equals("심리도")) {
			item = new PsychologyIndicator(this.settings, this.dataSource);
			item.setup(0, "심리도", 30016);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(true);		
			series.init( 1, 0, "심리도", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
		}else if(name.equals("William's %R")) {
			item = new WilliamsR(this.settings, this.dataSource);
			item.setup(0, "William's %R", 30017);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init( 1, 0, "William's %R",  ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1, 0, "%R Signal",  ColorPalette.seriesColorTable[6]);
			item.addSeries(signal);
		}else if(name.equals("Momentum")) {
			item = new MomentumIndicator(this.settings, this.dataSource);
			item.setup(0, "Momentum", 30018);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1, 0, "Momentum", ColorPalette.seriesColorTable[4]);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.setVisible(false);
			signal.init( 1, 0, "Momentum Signal", ColorPalette.seriesColorTable[6]);
			item.addSeries(series);
			item.addSeries(signal);
		}else if(name.equals("CCI")) {
			item = new CCI(this.settings, this.dataSource);
			item.setup(0, "CCI", 30019);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(true);
			series.init(1,  0, "CCI", ColorPalette.seriesColorTable[5]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1,  0, "CCI Signal", ColorPalette.seriesColorTable[6]);
			item.addSeries(signal);
		}else if(name.equals("AB Ratio")) {
			item = new AbRatio(this.settings, this.dataSource);
			item.setup(0, "AB Ratio", 30007);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1, 0, "A Ratio",  ColorPalette.seriesColorTable[4]);
			ChartSeries second = new LineSeries(this.settings, this.dataSource);
			second.setVisible(false);
			second.init(1, 0, "B Ratio", ColorPalette.seriesColorTable[10]);
			item.addSeries(series);
			item.addSeries(second);
		}else if(name.equals("Chaikin's OSC")) {
			item = new ChaikinOscillator(this.settings, this.dataSource);
			item.setup(0, "Chaikin's OSC", 30020);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init( 1, 0, "CO",  ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("MAC")) {
			item = new MovingAverageChannel(this.settings, this.dataSource);
			item.setup(2, "MAC", 30021);
			ChartSeries high = new LineSeries(this.settings, this.dataSource);
			high.setVisible(false);
			high.setPositionIndex(this.settings.positionIndex);
			high.init(1, 0, "HighMA", ColorPalette.seriesColorTable[4]);
			ChartSeries low = new LineSeries(this.settings, this.dataSource);
			low.setVisible(false);
			low.setPositionIndex(this.settings.positionIndex);
			low.init(1,0, "LowMA", ColorPalette.seriesColorTable[6]);
			item.addSeries(high);
			item.addSeries(low);
		}else if(name.equals("MFI")) {
			item = new MfiIndicator(this.settings, this.dataSource);
			item.setup(0, "MFI", 30022);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(true);
			series.init(1, 0, "MFI", ColorPalette.seriesColorTable[11]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1, 0, "MFI Signal",  ColorPalette.seriesColorTable[5]);
			item.addSeries(signal);
		}else if(name.equals("NVI")) {
			item = new NviIndicator(this.settings, this.dataSource);
			item.setup(0, "NVI", 30024);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init(1,  0, "NVI",  ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init( 1, 0, "NVI Signal",  ColorPalette.seriesColorTable[6]);
			item.addSeries(signal);
		}else if(name.equals("TRIX")) {
			item = new TrixIndicator(this.settings, this.dataSource);
			item.setup(0, "TRIX", 30025);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.init( 1, 0, "TRIX",  ColorPalette.seriesColorTable[4]);
			ChartSeries signal = new LineSeries(this.settings, this.dataSource);
			signal.init(1,0, "TRIX Signal",  ColorPalette.seriesColorTable[6]);
			item.addSeries(series);
			item.addSeries(signal);
		}else if(name.equals("Mass Index")) {
			item = new MassIndex(this.settings, this.dataSource);
			item.setup(0, "Mass Index", 30023);
			ChartSeries series = new LineSeries(this.settings, this.dataSource);
			series.setVisible(false);
			series.init(1, 0, "Mass Index",  ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("Volume OSC")) {
			item = new VolumeOscillator(this.settings, this.dataSource);
			item.setup(0, "Volume OSC",  30013);
			BarSeriesRenderer series = new BarSeriesRenderer(this.settings, this.dataSource);
			series.init(2, 2, "Volume OSC",  ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("매물대분석")) {
			item = new VolumeProfileIndicator(this.settings, this.dataSource);
			item.setup(2, "매물대분석", 11000);
			// This indicator reads both the close series and the basic volume series.
			item.setSeriesNames(new String[] {"종가","기본거래량"});
			ChartSeries series = new BarSeriesRenderer(this.settings, this.dataSource);
			series.init(2, 1, "대기매물", ColorPalette.seriesColorTable[0]);
			item.addSeries(series); 
		}else if(name.equals("P&F차트")) {
			// The alternate chart types switch the panel's display mode before the indicator is
			// created.
			setDisplayMode(2);		
			item = new PointAndFigureIndicator(this.settings, this.dataSource);
			item.setup(3, "P&F차트", 20001);
			ChartSeries series = new PointFigureSeries( this.settings, this.dataSource);
			series.init(4, 2, "P&F차트", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("삼선전환도")) {
			setDisplayMode(2);
			item = new Swing(settings, this.dataSource);
			item.setup(3, "삼선전환도", 20002);
			ChartSeries series = new LineBreakSeries(this.settings, this.dataSource);
			series.init(4, 0, "삼선전환도", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("스윙")) {
			setDisplayMode(2);
			item = new ThirdChangeGraph(this.settings, this.dataSource);
			item.setup(3, "스윙", 20002);
			ChartSeries series = new SwingSeries(this.settings, this.dataSource);
			series.init(4, 0, "스윙", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("렌코")) {
			setDisplayMode(2);
			item = new RenkoIndicator(settings, this.dataSource);
			item.setup(3, "렌코", 20002);
			ChartSeries series = new RenkoSeries(this.settings, this.dataSource);
			series.init(4, 0, "렌코", ColorPalette.seriesColorTable[4]);
			item.addSeries(series);
		}else if(name.equals("지그재그차트")) {
			item = new ZigZagIndicator(this.settings, this.dataSource);
			item.setup(2, "지그재그차트", 40008);
			ChartSeries series = new LineSeries(settings, this.dataSource);
			series.setVisible(false);
			series.init(1, 6,  "Zigzag", ColorPalette.seriesColorTable[12]);
			series.setPositionIndex(this.settings.positionIndex);
			item.addSeries(series);
		}else if(name.equals("Multi")) {
			item = new MultiIndicator(this.settings, this.dataSource);
			// "Multi" gets no series here.
			item.setup(2, "Multi", 40002);	
		}

		// Only a matched name gets past this point.
		if(item != null) {
			this.addItem(item);
		}
	}

	/**
	 * Style 0 or 1 makes one axis with that label style. Style 2 makes a left axis and a right
	 * axis, and the right one always uses precision 2. Any other style leaves subPanels as it was.
	 * In single mode with settings unlocked, a lone axis also shows its extra labels.
	 */
	public void setStyle(String title, int style, int paintPrec) {
		this.style = style;

		switch(style) {
		case 0:
		case 1:
			subPanels = new YAxis[1];
			subPanels[0] = new YAxis(dataSource, settings);
			subPanels[0].setLabelStyle(this.style, title, paintPrec);
			if(isSingleMode() && !settings.isLocked()) {
				subPanels[0].setShowExtra(true);
			}
			break;
		case 2:
			subPanels = new YAxis[2];
			subPanels[0] = new YAxis(dataSource, settings);
			subPanels[0].setLabelStyle(0, title, paintPrec);
			subPanels[1] = new YAxis(dataSource, settings);
			subPanels[1].setLabelStyle(1, title, 2);
			break;
		default:
			break;
		}

		// Each axis takes the shared clip, value range and grid colors from settings, the same
		// three values onFailed applies again.
		for(int i = 0,size=(subPanels == null ? 0 : subPanels.length); i < size; ++i) {
			subPanels[i].setClipRect(settings.clipRect);
			subPanels[i].setRange(settings.valueRange);
			subPanels[i].setGridColors(settings.getColors());
		}
	}

	/**
	 * Builds an indicator with one line series, whose color comes from palette entry color. It
	 * forces the selection to 100 on "honeycomb" devices and to 60 elsewhere, binds the indicator
	 * to this panel, and then groups it through addItem.
	 */
	public void addLineItem(String name, int type, String[] seriesNames, int lineWidth, int color){
		Indicator item = new LineIndicator(settings, dataSource);
		item.setup(type, name, 10002);
		item.setSeriesNames(seriesNames);
		if(ChartUtil.deviceType.equals("honeycomb")) {
			settings.setSelection(100);
		}else {
			settings.setSelection(60);
		}
		ChartSeries series = new LineSeries(settings, dataSource);
		series.init(1, 0,  name, ColorPalette.seriesColorTable[color]);
		series.setVisible(false);
		series.setLineWidth(lineWidth);	
		item.addSeries(series);
		item.setContext(this);
		addItem(item);
	}

	/**
	 * Turns log scale on or off for every axis. It needs setStyle to have created subPanels.
	 */
	public void setHighlighted(boolean highl){
		for(int i = 0; i < subPanels.length; ++i) {
			subPanels[i].setLogScale(highl);
		}
	}

	public YAxis[] getSubPanels() {
		return this.subPanels;
	}

	public int getStyle() {
		return this.style;
	}

	public void setTopPadding(int p) {
		this.topPadding = p;
	}

	public void setTickInfo(int ticks, int position) {
		this.tickCount = ticks;
		this.highlightIndex = position;
	}

	/**
	 * Outside single mode, a panel whose title does not match the listed names only gets page
	 * dots. Otherwise it gets a bottom edge line and a scroll bar. A large layout draws a 1-dip
	 * frame around the value area instead of the line and draws no bar.
	 */
	public void drawVolumeBars(Canvas g) {
		int[] lineColor = ColorPalette.darkGrayRgb;
		if(settings.colorScheme != 0) {
			lineColor = ColorPalette.midLightGrayRgb;
		}
		float x = (float) this.valueRect.left;
		float width = (float) this.valueRect.left + this.valueRect.width();
		float height = (float) this.valueRect.top + this.valueRect.height();

		if(this.title != "가격차트" && this.title != "삼선전환도" && this.title != "P&F차트" && this.title != "스윙" && this.title != "렌코" && settings.mode != ChartUtil.modeSingle) {
			drawMarkers(g);
		}else{
			if(settings.largeLayout) {
				settings.setStrokeWidth(ChartUtil.dipToPx(1));			
				lineColor[0] = 211;
				lineColor[1] = 211;
				lineColor[2] = 211;
				settings.drawAlphaRect(g, this.valueRect.left, this.valueRect.top+(int)ChartUtil.dipToPx(1), this.valueRect.width(), this.valueRect.height(),lineColor, 1f);
				settings.setStrokeWidth(1f);
			}else {
				settings.setStrokeWidth(1f*(int)ChartUtil.dipToPx(1));
				// Mode 1 draws a light edge line and other modes draw a dark one, each along the
				// bottom of the value area.
				if(settings.getMode() == 1) {
					int[] lineRgb = new int[] { 203 ,203,  203 };
					settings.drawAlphaLine(g, x, height, width, height, lineRgb, 1.0f);
				}else {
					int[] lineRgb = new int[] { 51 ,51,  51 };
					settings.drawAlphaLine(g, x, height, width, height, lineRgb, 1.0f);
				}
				settings.setStrokeWidth(1f);
			}

			// The bar reads the data count, the visible count and the start index, each multiplied
			// by the canvas scale. With 1000 points, 100 visible, start 900 and scale 1, the ratio
			// is 0.1, so the thumb starts 90 pixels into the plot and is 10 pixels wide.
			int totalCount = (int) (settings.getScale() * this.dataSource.getCount()); 
			int visibleCount = (int) (settings.getScale() * settings.getMaxValue());
			int startIndex = (int) (settings.getScale() * settings.getStartIndex());

			// With nothing visible, no bar is drawn.
			if(visibleCount != 0) {
				float ratio = ((float)visibleCount / totalCount);

				float xx = (this.plotRect.left + (startIndex * ratio));
				float yy = (float) (this.valueRect.bottom + (int)ChartUtil.dipToPx(1));
				float width1 = (visibleCount * ratio); 
				float height1 = (float) (int)ChartUtil.dipToPx(3);
				
				if(!settings.largeLayout) {
					if(settings.getMode() == 1) {
						int[] trackColor = new int[] { 220 ,222,  224 };
						settings.drawAlphaRect(g, this.valueRect.left,yy, this.valueRect.width(), height1, trackColor, 1f);
						// The thumb body is inset 3 dip units at each end, and 6-dip ovals on both
						// ends round it off.
						settings.drawAlphaRect(g, xx+(int)ChartUtil.dipToPx(3),yy, width1-(int)ChartUtil.dipToPx(6), height1,ColorPalette.whiteRgb,1.0f);

						settings.drawOval(g, (int)xx, (int)yy,xx+(int)ChartUtil.dipToPx(6), yy+height1, true, ColorPalette.whiteRgb);

						int rightEnd = (int) (xx+width1)-(int)ChartUtil.dipToPx(6);
						settings.drawOval(g, rightEnd, (int)yy, (int)ChartUtil.dipToPx(6)+rightEnd, yy+height1, true, ColorPalette.whiteRgb);

						settings.setStrokeWidth(1f*(int)ChartUtil.dipToPx(1));
						int[] borderColor = new int[] { 203 ,203,  203 };
						settings.drawAlphaLine(g, x, yy+height1+(int)ChartUtil.dipToPx(1), width, yy+height1+(int)ChartUtil.dipToPx(1), borderColor, 1.0f);
						settings.setStrokeWidth(1f);
					}else {
						// In the dark scheme the track is black and the thumb uses a fixed slate
						// color.
						int[] trackColor = new int[3];
						settings.drawAlphaRect(g, this.valueRect.left, yy, this.valueRect.width(), height1,trackColor,1.f);
						int[] thumbColor = new int[] {  109, 120, 138};
						settings.drawAlphaRect(g, xx+(int)ChartUtil.dipToPx(3), yy, width1-(int)ChartUtil.dipToPx(6), height1,thumbColor,1.f);

						settings.drawOval(g, (int)xx, (int)yy, xx+(int)ChartUtil.dipToPx(6), yy+height1, true, thumbColor);

						int rightEnd = (int) (xx+width1)-(int)ChartUtil.dipToPx(6);
						settings.drawOval(g, rightEnd, (int)yy, (int)ChartUtil.dipToPx(6)+rightEnd, yy+height1, true, thumbColor);

						settings.setStrokeWidth(1f*(int)ChartUtil.dipToPx(1));
						int[] borderColor = new int[] { 51 ,51,  51 };
						settings.drawAlphaLine(g, x, yy+height1+(int)ChartUtil.dipToPx(1), width, yy+height1+(int)ChartUtil.dipToPx(1), borderColor, 1.0f);
						settings.setStrokeWidth(1f);
					}
				}
			}
		}
	}

	public void onUpdatedCheck(ChartEvent event) {}

	/**
	 * The name is first removed from every group. For "BaseMarket", the group at index 1 is also
	 * dropped when more than one group exists, and other groups stay in place. Only the first item
	 * with that name is cleared and taken out of items.
	 */
	public void removeItem(String name) {
		for(int i = 0,size=groups.size(); i < size; ++i) {
			ScaleGroup group = (ScaleGroup)this.groups.elementAt(i);
			group.removeByName(name);
		}

		if(name.equals("BaseMarket") && this.groups.size()>1) {
			this.groups.remove(1);
		}
		
		for(int j = 0; j < this.items.size(); ++j) {
			Indicator item = (Indicator)this.items.elementAt(j);
			if(item.getName().equals(name)) {
				item.clear();
				this.items.removeElementAt(j);
				break;
			}
		}
	}

	/**
	 * With no items the flag is not stored at all. With items, each one is arranged again into the
	 * current plotRect, so a layout must have run first.
	 */
	public void setInverted(boolean enabled) {
	
		if(this.items != null) {
			this.inverted = enabled;

			for(int i = 0; i < this.items.size(); ++i) {

				Indicator item = (Indicator)this.items.elementAt(i);

				if(inverted) {
					item.arrange(plotRect.left, plotRect.top, plotRect.right - (plotRect.right / divisor),plotRect.bottom);
				}else{
					item.arrange(plotRect.left, plotRect.top, plotRect.right,plotRect.bottom);
				}
			}
		}
	}

	public Vector getItems() {
		return this.items;
	}

	public void setDisplayMode(int mode) {
		this.displayMode = mode;
	}

	/**
	 * Creates the sort overlay once and makes both views non-clickable, then moves it on every
	 * call. Its left edge is x minus the right inset and the axis column, so with x 1000, padding
	 * 10 and column 50 it lands at 940. The first call also picks a light or dark icon by mode,
	 * inserts the overlay, and hides it on panels 180 dip units wide or less.
	 */
	public void layoutChangeButton(int x, int y) {
		boolean created = false;
		if(changeLayout == null) {			
			changeLayout = (LinearLayout) LayoutInflater.from(this.chartView.getContext()).inflate( this.chartView.getContext().getResources().getIdentifier("changebuttonview", "layout", this.chartView.getContext().getPackageName()), null);	

			int newid = this.chartView.getContext().getResources().getIdentifier("changebutton", "id", this.chartView.getContext().getPackageName());
			changeButton = (Button) changeLayout.findViewById(newid);
			
			changeLayout.setDuplicateParentStateEnabled(false);		
			changeButton.setDuplicateParentStateEnabled(false);
			changeLayout.setClickable(false);		
			changeButton.setClickable(false);

			created = true;		
		}
	
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ChartUtil.dipToPx(15), (int) ChartUtil.dipToPx(23));
		params.leftMargin = x - this.leftPadding - this.columnWidth; 
		params.topMargin = y;
		changeLayout.setLayoutParams(params);
		
		if(created) {
			String imgname ="";
			if(settings.getMode()==1)
				imgname = "ico_sort";
			else
				imgname = "ico_sort_black";
			
			int newid = this.chartView.getContext().getResources()
					.getIdentifier(imgname, "drawable", this.chartView.getContext().getPackageName());

			changeButton.setBackgroundResource(newid);
			changeButton.getBackground().setAlpha(80);

			changeLayout.setGravity(Gravity.CENTER);
			// Same insertion rule as the delete overlay, keeping an IndicatorView at the end of
			// the container above it.
			if(chartView.container.getChildAt( chartView.container.getChildCount()-1) instanceof IndicatorView) {
				chartView.container.addView(changeLayout, chartView.container.getChildCount()-2);
			}else {
				chartView.container.addView(changeLayout);	
			}
			if(this.getBounds().width()<=ChartUtil.dipToPx(180)) {
				setChangeButtonHidden(true);
			}else {
				setChangeButtonHidden(false);
			}
		}
	}

	/**
	 * Draws the bottom and right edges of the value area, unless the title test or single mode
	 * excludes the panel.
	 */
	public void drawGridLines(Canvas g) {
		int[] lineColor = ColorPalette.darkGrayRgb;
		if(settings.colorScheme != 0) {
			lineColor = ColorPalette.midLightGrayRgb;
		}
		float x = (float) this.valueRect.left;
		float y = (float) this.valueRect.top;
		float width = (float) this.valueRect.left + this.valueRect.width();
		float height = (float) this.valueRect.top + this.valueRect.height();

		if(this.title == "가격차트" || this.title == "삼선전환도" || this.title == "P&F차트" || this.title == "스윙" || this.title == "렌코" || settings.mode == ChartUtil.modeSingle) {

		}else{
			settings.drawAlphaLine(g, x, height, width, height, lineColor, 1.0f);
			settings.drawAlphaLine(g, width, y, width, height, lineColor, 1.0f);
		}	
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Visibility changes run on the UI thread, because the overlay belongs to the view tree.
	 */
	public void toggleDeleteVisibility(boolean visible) {
		ChartUtil.activity.runOnUiThread(new VisibilityRunnable(this, visible));
	}

	public int getDisplayMode() {
		return this.displayMode;
	}

	public void setPanelIndex(int index) {
		this.panelIndex = index;
	}

	// Draws one dot per tick across the top of the panel; the current one is highlighted.
	public void drawMarkers(Canvas g) {
		// Dots sit 10 pixels apart, each 6 pixels wide, and the row is centred on the value area.
		// With 5 ticks, the first dot starts 20 pixels left of the centre.
		int left = this.valueRect.left + this.valueRect.width() / 2 - (tickCount - 1) * 10 / 2;
		int top = this.valueRect.top + (int) ChartUtil.dipToPx(4);
		int[] rgb = new int[3];
		for(int i = 0; i < tickCount; ++i) {
			// Other dots are gray, 150 or 70 depending on the scheme. The highlighted dot is
			// white, or red when the color scheme is not 0.
			if(i != highlightIndex) {
				rgb[0] = 150;
				rgb[1] = 150;
				rgb[2] = 150;
				if(settings.colorScheme != 0) {
					rgb[0] = 70;
					rgb[1] = 70;
					rgb[2] = 70;
				}
				settings.drawOval(g, left + i * 10, top, i * 10 + left + 6, top + 6, true, rgb);
			}else {
				rgb[0] = 255;
				rgb[1] = 255;
				rgb[2] = 255;
				if(settings.colorScheme != 0) {
					rgb[0] = 255;
					rgb[1] = 0;
					rgb[2] = 0;
				}
				settings.drawOval(g, left + i * 10, top, i * 10 + left + 6, top + 6, true, rgb);
			}
		}
	}

	/**
	 * Sets every axis back to the shared clip, range and grid colors, as setStyle does.
	 */
	@Override
	public void onFailed(ChartEvent event) {
		if(subPanels!=null) {
			for(int i = 0, sub=subPanels.length; i < sub; ++i) {
				subPanels[i].setClipRect(settings.clipRect);
				subPanels[i].setRange(settings.valueRange);
				subPanels[i].setGridColors(settings.getColors());
			}
		}
	}

	/**
	 * Adds a visible line to the first item, colored by its current series count. With 4 series it
	 * takes palette entry 8. The item is then arranged again into plotRect, without the inverted
	 * cut.
	 */
	public void appendIndicatorLine(String name){
		
		if(items.size()>=1) {
			Indicator indicator = (Indicator)this.items.get(0);
			int len = indicator.getSeries().size();
			ChartSeries series = new LineSeries(settings, dataSource);
			series.setVisible(true);
			series.init(1, 0, name,  ColorPalette.seriesColorTable[len +4]);

			indicator.addSeries(series);	
			indicator.arrange(plotRect.left, plotRect.top, plotRect.right,plotRect.bottom);
		}
	}

	public void setChangeButtonHidden(boolean hide) {
		if(changeLayout != null) {
			if(hide) {
				changeLayout.setVisibility(View.GONE);
			}else{
				changeLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Places each item's value labels for the given data index, on the same left-to-right run as
	 * the legends. The start offset here is 10 dip units rather than 10 pixels.
	 */
	public void layoutItemsAt(int index) {

		int left = 0;
		int size = this.items.size();
		for(int i = 0; i < size; ++i) {
			Indicator indicator = (Indicator) this.items.get(i);
			indicator.layoutValues(this.getLeft() + this.offsetX + (int) ChartUtil.dipToPx(10) + left, this.getTop() , index);
			left += indicator.getBounds().width();
		}
	}
	/**
	 * Works only on the first item. For each series whose key matches, the data stored under the
	 * key and under key + "_1" is removed, and the series leaves the list.
	 */
	public void removeSeries(String key) {
		if(items.size()>=1) {
			Indicator indicator = (Indicator)this.items.get(0);
			Vector list = indicator.getSeries();
			for(int i=0;i<list.size();i++) {
				ChartSeries series = (ChartSeries)list.get(i);
				if(series.getKey().equals(key)) {

					String altKey = key+"_1";

					this.dataSource.removeData(altKey);
					this.dataSource.removeData(key);

					list.remove(series);
				}
			}
		}
	}
	
	public boolean isSingleMode() {
		return this.displayMode == 1;
	}

	public int getPanelIndex() {
		return this.panelIndex;
	}
	/**
	 * Applies the shared value range again to every axis.
	 */
	public void updateSubPanels(int index) {
		for(int i=0;i<subPanels.length;i++) {
			subPanels[i].setRange(settings.valueRange);
		}
	}
	
	/**
	 * Clears each item's highlight and recalculates it.
	 */
	public void resetItems() {
		for(int i = 0; i < this.items.size(); ++i) {
			Indicator indicator = (Indicator) this.items.elementAt(i);
			indicator.highlighted = false;
			indicator.calculate();
		}
	}

	public void refreshItems() {
		if(this.items != null) {
			for(int i = 0; i < this.items.size(); ++i) {				
				Indicator indicator = (Indicator) this.items.elementAt(i);				
				indicator.refresh();
			}
		}
	}
	/**
	 * Like the legend placement in layoutItems, but it starts from settings.labelOffset instead of
	 * offsetX.
	 */
	public void relayoutItems() {
		int left = 0;
		for(int i = 0; i < this.items.size(); ++i) {
			Indicator indicator = (Indicator) this.items.elementAt(i);
			indicator.layout(this.getLeft() + this.settings.labelOffset + (int) ChartUtil.dipToPx(10) + left, this.getTop());
			left += indicator.getBounds().width();
		}

	}

	/**
	 * Integer division: a right edge of 803 with divisor 4 gives 200, the width cut off when
	 * inverted.
	 */
	public int getScaledWidth() {
		return this.plotRect.right / divisor;
	}
	public Rect getBounds() {
		return bounds;
	}
	public Rect getValueRect() {
		return valueRect;
	}
	public Rect getPlotRect() {
		return plotRect;
	}
	public Rect getHeaderRect() {
		return headerRect;
	}

	public Rect getSubRect() {
		return subRect;
	}
	public int getTop() {
		return bounds.top;
	}
	public int getLeft() {
		return bounds.left;
	}
	public int getHeight() {
		return bounds.height();
	}
	public int getRight() {
		return bounds.right;
	}
	public int getBottom() {
		return bounds.bottom;
	}
	/**
	 * Returns the first item's series names, or null before any item has been added.
	 */
	public String[] getFirstItemValues() {
		return ( items == null ) ? null : ((Indicator)items.elementAt(0)).getSeriesNames();
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Clears every item, empties each group's members, removes both overlays from the container
	 * and recycles them, then drops all references and asks for a garbage collection. After this,
	 * items and groups are null, so a later addItem starts over with new vectors.
	 */
	public void dispose() {
		if(items != null) {
			for(int i = 0; i < items.size(); ++i) {
				Indicator item = (Indicator) items.elementAt(i);
				item.clear();
			}
			items.removeAllElements();
			items = null;
		}
		if(groups != null) {
			for(int i = 0; i < groups.size(); ++i) {
				ScaleGroup group = (ScaleGroup)groups.elementAt(i);
				group.members.removeAllElements();
			}
			groups.removeAllElements();
			groups = null;
		}
		
		this.chartView.container.removeView(deleteLayout);
		ChartUtil.recycleView(deleteLayout);
		
		this.chartView.container.removeView(changeLayout);
		ChartUtil.recycleView(changeLayout);
		
		if(deleteLayout!=null) {
			deleteLayout = null;
			deleteButton = null;
		}

		if(changeLayout!=null) {
			changeLayout = null;
			changeButton = null;
		}

		System.gc();
	}

	public void refreshDeleteButton() {
		refreshOnUi(deleteButton);
	}
	
}
