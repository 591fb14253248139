/*
 * Draws a stock chart as a stack of IndicatorPanels over one DateAxisRenderer, all reading the
 * same ChartData and ChartCanvas. setData replaces every series. refresh recomputes the panels and
 * the axis and posts a redraw, and onDraw lays the panels out by shares each time it draws.
 * Touches go either to drawing tools (ChartSeries on the price panel, kept in tools) or scroll the
 * window of visible bars through scrollOffset. Data and panel changes run under the view's
 * monitor, which onDraw and scrollToPoint also hold. The tool set can be written to and rebuilt
 * from a line-per-tool text through getAnalInfo and setAnalInfo.
 */
package app.chart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Hashtable;
import java.util.Vector;

import app.chart.base.AnalToolClickListener;
import app.chart.base.ChartHost;
import app.chart.base.FirstPopupDismissListener;
import app.chart.base.SecondPopupDismissListener;
import app.chart.base.InputPanel;
import app.chart.base.ChartToolbar;
import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ChartUtil;
import app.chart.util.DataPoint;
import drfn.chart.axis.DateAxisRenderer;
import drfn.chart.block.IndicatorPanel;
import drfn.chart.drawing.AccelerationFanTool;
import drfn.chart.drawing.AccelerationLineTool;
import drfn.chart.drawing.ChartSeries;
import drfn.chart.drawing.CircleTool;
import drfn.chart.drawing.CycleSegment;
import drfn.chart.drawing.ElliottWave;
import drfn.chart.drawing.FibonacciArcTool;
import drfn.chart.drawing.FibonacciFanTool;
import drfn.chart.drawing.FibonacciRetracementTool;
import drfn.chart.drawing.FibonacciTimeZoneTool;
import drfn.chart.drawing.GannAngleLine;
import drfn.chart.drawing.GannFan;
import drfn.chart.drawing.GannGrid;
import drfn.chart.drawing.HorizontalLine;
import drfn.chart.drawing.LinearRegressionChannelTool;
import drfn.chart.drawing.LinearRegressionTool;
import drfn.chart.drawing.QuarterLine;
import drfn.chart.drawing.RectangleTool;
import drfn.chart.drawing.SpeedLineTool;
import drfn.chart.drawing.TextTool;
import drfn.chart.drawing.ThirdLine;
import drfn.chart.drawing.TriangleTool;
import drfn.chart.drawing.VerticalLineTool;
import drfn.chart.indicator.Indicator;

/**
 * The main chart view. It owns the chart's data and drawing settings, the indicator panels drawn
 * one above the other (the price panel first), the date axis under them, and the toolbar that
 * sits in the same layout.
 */
public class ChartView extends View implements ChartHost {

	public Context context;
	/** The layout the chart, its toolbar and its popups are added to. */
	public ViewGroup container;
	public ChartToolbar toolBar;
	/** Text input bar of the text drawing tool. */
	public View textFieldBar;
	/** Option (cross line values) box shown over the chart. */
	public View optionView;

	public ChartCanvas settings;
	public ChartData dataSource;
	public DateAxisRenderer axis;
	/**
	 * Index 0 is the price panel, which removeIndicator never takes out. The others follow top to
	 * bottom in drawing order.
	 */
	public Vector<IndicatorPanel> panels = new Vector<IndicatorPanel>();
	/**
	 * removeIndicator appends each panel it takes out here, after disposing it.
	 */
	public Vector<IndicatorPanel> removedBlocks = new Vector<IndicatorPanel>();

	/**
	 * Set to the view's full size on every draw. Before the first draw its width is 0, and
	 * scrollToPoint refuses to scroll.
	 */
	public Rect chartRect = new Rect();
	/**
	 * The latest press or move point; showToolMenu opens the tool menu there.
	 */
	public Point lastPoint = new Point();
	/**
	 * Set to 0 on every press, and to 5 or -5 by a quick swipe right or left.
	 */
	public int flingOffset;
	/** 0: the default view, 1: all data at once. */
	public int viewMode;
	/**
	 * The visible count from before the switch to mode 1, restored on the way back to 0. 0 means
	 * nothing was saved.
	 */
	public int savedVisibleCount;
	public boolean optionEnabled;
	/** The price chart type of the first panel (가격차트, 라인차트, P&F차트 ...). */
	public String chartTypeName = "가격차트";
	/** Skin: 0 black, 1 white. */
	public int displayFlag;

	/** Settings dialog and the two popups of the analysis tool menu. */
	public Dialog dialog;
	public PopupWindow firstPopup;
	public PopupWindow secondPopup;
	public ScrollView scrollView;
	public View topArrow;
	public View bottomArrow;
	public View touchView;
	/** The drawing tools on the price panel, the newest last. */
	public Vector<ChartSeries> tools = new Vector<ChartSeries>();
	/** The tool being placed or moved; null while touches scroll the chart. */
	private ChartSeries activeTool;
	/** The text tool waiting for its text from the text field bar. */
	private TextTool textTool;

	/** The drawing tools of the tool menu, by the names they show. */
	static final String[] toolNames = { "수평선", "수직선", "직선회귀선", "직선회귀채널", "삼등분선",
			"사등분선", "스피드라인", "가속저항팬", "가속저항호", "피보나치조정대", "피보나치팬",
			"피보나치아크", "피보나치시간대", "갠선", "갠팬", "갠그리드", "엘리어트파동선", "사이클구간",
			"사각형", "원형", "삼각", "문자" };

	/** Bars scrolled back from the newest. */
	private int scrollOffset;
	/**
	 * Drawn at the top left only while ChartUtil.isShowTitle is set and the text is not empty.
	 */
	private String title = "";

	/**
	 * Order matters: settings and dataSource must exist before the axis, toolbar and panels that
	 * take them. The price panel is added first, so it gets index 0, and volume comes second.
	 */
	public ChartView(Context context, ViewGroup container) {
		super(context);
		this.context = context;
		this.container = container;
		settings = new ChartCanvas();
		dataSource = new ChartData();
		axis = new DateAxisRenderer(dataSource, settings);
		// The axis reads dates from the "자료일자" series, the same key setData stores dates under.
		axis.setData("자료일자", "/", ":");
		toolBar = new ChartToolbar(this, context, (RelativeLayout) container);
		toolBar.setBase(this);
		addPanel("가격차트");
		addPanel("거래량");
	}

	// ---- data

	/** Replaces the chart's data with the given bars (dates and prices of the same length). */
	public void setData(String[] dates, double[] opens, double[] highs, double[] lows,
			double[] closes, double[] volumes, double[] amounts) {
		// The whole set is replaced under the lock onDraw holds, so a draw sees either all the old
		// series or all the new ones.
		synchronized (this) {
			dataSource.clear();
			dataSource.put("자료일자", dates);
			dataSource.put("시가", opens);
			dataSource.put("고가", highs);
			dataSource.put("저가", lows);
			dataSource.put("종가", closes);
			dataSource.put("기본거래량", volumes);
			dataSource.put("거래대금", amounts);
			// In all-data mode the selection grows to cover the new bar count.
			if (viewMode == 1)
				settings.setSelection(dates.length);
			scrollOffset = 0;
		}
		// The loading flag is cleared before the refresh that draws the new data.
		ChartUtil.isLoading = false;
		refresh();
	}

	public int getDataCount() {
		return dataSource.getCount();
	}

	/** Bars shown at once. */
	public int getVisibleCount() {
		// The canvas settings are fitted to the current bar count before its max value is read;
		// onDraw and scrollToPoint call this on every use.
		settings.fitToCount(dataSource.getCount());
		return settings.getMaxValue();
	}

	/** 1 shows all bars and keeps the visible count for the return to mode 0. */
	public void setViewMode(int mode) {
		// The count is saved only on the switch into mode 1, so a second setViewMode(1) does not
		// overwrite it with the all-data count.
		if (mode == 1 && viewMode != 1)
			savedVisibleCount = getVisibleCount();
		viewMode = mode;
		if (mode == 1)
			settings.setSelection(dataSource.getCount());
		else if (savedVisibleCount > 0)
			settings.setSelection(savedVisibleCount);
		scrollOffset = 0;
	}

	/** Asks the chart's owner for the data again (count: the bars wanted; the owner decides). */
	public void reload(int count) {
		ChartUtil.requestChartData(ChartUtil.stockCode);
	}

	/** Recomputes every indicator and redraws. */
	public void refresh() {
		synchronized (this) {
			// With no bars, nothing is recomputed; the view is only repainted.
			if (dataSource.getCount() > 0) {
				for (int i = 0; i < panels.size(); i++) {
					IndicatorPanel panel = panels.get(i);
					if (panel.getItems() != null)
						panel.resetItems();
				}
				axis.refresh();
			}
		}
		repaint();
	}

	public void refreshData() {
		refresh();
	}

	public void refreshData(boolean relayout) {
		refresh();
	}

	public void repaint() {
		postInvalidate();
	}

	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	// ---- panels and indicators

	private boolean isOverlay(String name) {
		// Only the last nine entries of ChartUtil's indicator list are checked. A name equal to
		// one of their "name" values counts as an overlay.
		Vector list = ChartUtil.getIndicatorList();
		for (int i = list.size() - 9; i < list.size(); i++) {
			if (name.equals(((Hashtable) list.get(i)).get("name")))
				return true;
		}
		return false;
	}

	private IndicatorPanel addPanel(String name) {
		IndicatorPanel panel = newPanel(name, panels.size());
		panels.add(panel);
		return panel;
	}

	/** A panel showing indicator name, with its value axis on the right. */
	private IndicatorPanel newPanel(String name, int index) {
		// The index goes in twice and the title is the indicator's name, which removeIndicator
		// later matches against getTitle.
		IndicatorPanel panel = new IndicatorPanel(this, settings, dataSource, index, index, name);
		panel.addIndicator(name);
		panel.setStyle(name, 1, dataSource.getPrecision());
		panel.setSource(axis);
		return panel;
	}

	/** An overlay joins the price panel; any other indicator gets a panel of its own. */
	public void addIndicator(String name) {
		synchronized (this) {
			// A name already shown anywhere, in any panel, is ignored.
			if (findIndicator(name) != null)
				return;
			// An overlay also needs an existing price panel; without one, it gets a panel of its
			// own.
			if (isOverlay(name) && panels.size() > 0) {
				panels.get(0).addIndicator(name);
			} else {
				addPanel(name);
			}
		}
		refresh();
	}

	public void removeIndicator(String name) {
		synchronized (this) {
			// Walks from the end, so remove(i) does not shift panels that have not been visited
			// yet.
			for (int i = panels.size() - 1; i >= 0; i--) {
				IndicatorPanel panel = panels.get(i);
				// i > 0 keeps the price panel even if its title matches; a matching item inside a
				// panel is removed instead.
				if (i > 0 && name.equals(panel.getTitle())) {
					panel.dispose();
					panels.remove(i);
					removedBlocks.add(panel);
				} else if (findIn(panel, name) != null) {
					panel.removeItem(name);
				}
			}
		}
		refresh();
	}

	private Indicator findIn(IndicatorPanel panel, String name) {
		Vector items = panel.getItems();
		if (items == null)
			return null;
		for (int j = 0; j < items.size(); j++) {
			Indicator item = (Indicator) items.get(j);
			if (name.equals(item.getName()))
				return item;
		}
		return null;
	}

	public Indicator findIndicator(String name) {
		for (int i = 0; i < panels.size(); i++) {
			Indicator item = findIn(panels.get(i), name);
			if (item != null)
				return item;
		}
		return null;
	}

	/** Names of the panels and of the price panel's overlays. */
	public Vector getGraphList() {
		Vector v = new Vector();
		for (int i = 0; i < panels.size(); i++) {
			IndicatorPanel panel = panels.get(i);
			v.add(panel.getTitle());
			Vector items = panel.getItems();
			// j starts at 1 because item 0 is the panel's own indicator, already listed by its
			// title. Example: a price panel with one moving average plus a volume panel gives
			// price title, average, volume.
			for (int j = 1; items != null && j < items.size(); j++)
				v.add(((Indicator) items.get(j)).getName());
		}
		return v;
	}

	/** Shows the price chart and the given indicators. */
	public void setGraphList(String[] names) {
		synchronized (this) {
			// Every panel but the price panel is disposed.
			while (panels.size() > 1)
				panels.remove(panels.size() - 1).dispose();
			// the price panel keeps its chart type, and its overlays are those given
			Vector items = panels.get(0).getItems();
			while (items != null && items.size() > 1)
				panels.get(0).removeItem(((Indicator) items.get(1)).getName());
			for (int i = 0; i < names.length; i++) {
				// Empty names and the price chart type's own name are skipped, since the price
				// panel stays. addIndicator takes this lock again, which Java's reentrant monitors
				// allow.
				if (names[i].length() > 0 && !names[i].equals(chartTypeName))
					addIndicator(names[i]);
			}
		}
		refresh();
	}

	public IndicatorPanel getIndicatorPanel(int index) {
		// An index out of range gives null instead of throwing.
		return index >= 0 && index < panels.size() ? panels.get(index) : null;
	}

	/** True once the price panel is there. */
	public boolean isSettingsAvailable() {
		return panels.size() > 0;
	}

	/** Replaces the price panel with chart type name; "바차트" is the price chart as OHLC bars. */
	public void setChartType(String name) {
		synchronized (this) {
			chartTypeName = name;
			// "바차트" builds a price chart panel and switches its first series to position index 1.
			boolean bars = name.equals("바차트");
			IndicatorPanel panel = newPanel(bars ? "가격차트" : name, 0);
			if (bars && panel.getItems() != null) {
				Indicator candle = (Indicator) panel.getItems().get(0);
				((app.chart.series.ChartSeries) candle.getSeries().get(0)).setPositionIndex(1);
			}
			// With no panels yet, the new panel is simply inserted at index 0.
			if (panels.size() > 0) {
				// the price panel's overlays (moving averages ...) stay on the new type
				Vector items = panels.get(0).getItems();
				while (items != null && items.size() > 1)
					panel.addItem((Indicator) items.remove(1));
				// disposing the old price series removes its data, the chart's closes ("종가") the
				// new type is drawn from; they are put back
				double[] closes = dataSource.getValues("종가");
				panels.remove(0).dispose();
				dataSource.put("종가", closes);
			}
			panels.add(0, panel);
			// the drawn tools stay on the price panel, and are drawn on its axis
			for (int i = 0; i < tools.size(); i++)
				tools.get(i).panel = panel;
		}
		refresh();
	}

	/** Applies the changed ChartUtil settings (auto trend, division) to the chart. */
	public void applySettings() {
		refresh();
	}

	/** Back to the price chart with volume, showing the default number of bars. */
	public void resetChart() {
		// The type name is set first, so setGraphList treats "가격차트" as the price panel and skips
		// it. setGraphList then leaves only the price panel plus volume, and setChartType rebuilds
		// the price panel.
		chartTypeName = "가격차트";
		setGraphList(new String[] { "거래량" });
		setChartType("가격차트");
	}

	public void reset() {
		resetChart();
	}

	public void saveChartSetting() {
		ChartUtil.saveChartSettings("Chartprolastsavedata");
	}

	public void setOptionEnabled(boolean enabled) {
		optionEnabled = enabled;
		repaint();
	}

	// ---- stock change

	/** Shows code (name) next; the data is requested by the caller. */
	public boolean selectStock(String code, String name, Object extra) {
		// The stock name is kept when name is null. This always returns true.
		ChartUtil.stockCode = code;
		if (name != null)
			ChartUtil.stockName = name;
		toolBar.setCodeName(ChartUtil.stockName);
		return true;
	}

	public boolean changeCode(String code, String name, Object extra) {
		return selectStock(code, name, extra);
	}

	/** The honeycomb toolbar's code and period check boxes. */
	public void onPrimaryCheckChanged(View v) {
		repaint();
	}

	public void onSecondaryCheckChanged(View v) {
		repaint();
	}

	// ---- drawing tools

	/** The tool of the given menu name on panel, or null for an unknown name. */
	static ChartSeries newTool(String name, IndicatorPanel panel) {
		// Names must match exactly; every call builds a fresh tool, and getAnalInfo relies on that
		// to compare classes.
		if (name.equals("수평선")) return new HorizontalLine(panel);
		if (name.equals("수직선")) return new VerticalLineTool(panel);
		if (name.equals("직선회귀선")) return new LinearRegressionTool(panel);
		if (name.equals("직선회귀채널")) return new LinearRegressionChannelTool(panel);
		if (name.equals("삼등분선")) return new ThirdLine(panel);
		if (name.equals("사등분선")) return new QuarterLine(panel);
		if (name.equals("스피드라인")) return new SpeedLineTool(panel);
		if (name.equals("가속저항팬")) return new AccelerationFanTool(panel);
		if (name.equals("가속저항호")) return new AccelerationLineTool(panel);
		if (name.equals("피보나치조정대")) return new FibonacciRetracementTool(panel);
		if (name.equals("피보나치팬")) return new FibonacciFanTool(panel);
		if (name.equals("피보나치아크")) return new FibonacciArcTool(panel);
		if (name.equals("피보나치시간대")) return new FibonacciTimeZoneTool(panel);
		if (name.equals("갠선")) return new GannAngleLine(panel);
		if (name.equals("갠팬")) return new GannFan(panel);
		if (name.equals("갠그리드")) return new GannGrid(panel);
		if (name.equals("엘리어트파동선")) return new ElliottWave(panel);
		if (name.equals("사이클구간")) return new CycleSegment(panel);
		if (name.equals("사각형")) return new RectangleTool(panel);
		if (name.equals("원형")) return new CircleTool(panel);
		if (name.equals("삼각")) return new TriangleTool(panel);
		if (name.equals("문자")) return new TextTool(panel);
		return null;
	}

	/** Opens the drawing tool menu: one button a tool, and a close button. */
	public void showAnalToolMenu() {
		// Each button's tag carries its tool name, which setAnalTool reads back.
		LinearLayout menu = new LinearLayout(context);
		menu.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < toolNames.length; i++) {
			Button b = new Button(context);
			b.setText(toolNames[i]);
			b.setTag(toolNames[i]);
			b.setOnClickListener(new AnalToolClickListener(this));
			menu.addView(b);
		}
		Button close = new Button(context);
		close.setText("닫기");
		close.setOnClickListener(new FirstPopupDismissListener(this));
		menu.addView(close);
		scrollView = new ScrollView(context);
		scrollView.addView(menu);
		// A menu already open is dismissed, so only one tool menu shows at a time.
		if (firstPopup != null)
			firstPopup.dismiss();
		firstPopup = new PopupWindow(scrollView, (int) ChartUtil.dipToPx(130),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		firstPopup.showAtLocation(container, Gravity.RIGHT | Gravity.TOP, 0, 0);
	}

	/**
	 * Starts the tool named by the view's tag on the price panel: the next touches place its
	 * anchors.
	 */
	public void setAnalTool(View v) {
		if (firstPopup != null) {
			firstPopup.dismiss();
			firstPopup = null;
		}
		// A view without a tag, or a chart without a price panel, starts no tool.
		if (v.getTag() == null || panels.size() == 0)
			return;
		ChartSeries tool = newTool(v.getTag().toString(), panels.get(0));
		if (tool == null)
			return;
		// Other tools are deselected. The new tool is appended and made active, so the next press
		// goes to it first.
		for (int i = 0; i < tools.size(); i++)
			tools.get(i).setSelected(false);
		tools.add(tool);
		activeTool = tool;
	}

	/** The menu of a selected drawing tool: delete it, or close the menu. */
	void showToolMenu() {
		LinearLayout menu = new LinearLayout(context);
		Button delete = new Button(context);
		delete.setText("삭제");
		delete.setOnClickListener(new ActionClickListener(this));
		menu.addView(delete);
		Button close = new Button(context);
		close.setText("닫기");
		close.setOnClickListener(new SecondPopupDismissListener(this));
		menu.addView(close);
		if (secondPopup != null)
			secondPopup.dismiss();
		// No focusable flag is given, so the popup does not take focus.
		secondPopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		secondPopup.showAtLocation(container, Gravity.LEFT | Gravity.TOP, lastPoint.x, lastPoint.y);
	}

	/** Deletes the selected tool, or the one being placed. */
	public void removeAnalTool() {
		if (secondPopup != null) {
			secondPopup.dismiss();
			secondPopup = null;
		}
		// Walks from the end so remove(i) is safe. A tool being placed is removed even if it is
		// not selected.
		for (int i = tools.size() - 1; i >= 0; i--) {
			if (tools.get(i).isSelected() || tools.get(i) == activeTool) {
				if (tools.get(i) instanceof TextTool)
					((TextTool) tools.get(i)).removeLabel();
				tools.remove(i);
			}
		}
		activeTool = null;
		textTool = null;
		if (textFieldBar != null)
			textFieldBar.setVisibility(View.GONE);
		repaint();
	}

	/** Deletes every drawing tool. */
	public void clearTrendLines() {
		// Text tools' labels are removed before the list is cleared, because they live in the
		// container, not in this view.
		for (int i = 0; i < tools.size(); i++) {
			if (tools.get(i) instanceof TextTool)
				((TextTool) tools.get(i)).removeLabel();
		}
		tools.clear();
		activeTool = null;
		textTool = null;
		repaint();
	}

	/**
	 * The drawing tools as saved (analInfo): a line a tool, its menu name and its anchors (data
	 * index, value), then a text tool's text.
	 */
	public String getAnalInfo() {
		// Each line holds the tool name, its anchors and then the text. Example: a two-anchor tool
		// at index 10 value 1000.0 and index 20 value 1100.0 gives name,10,1000.0,20,1100.0.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tools.size(); i++) {
			ChartSeries tool = tools.get(i);
			String name = null;
			// The name is found by building a tool for each menu name and comparing classes; the
			// first match wins.
			for (int k = 0; k < toolNames.length && name == null; k++) {
				if (newTool(toolNames[k], tool.panel).getClass() == tool.getClass())
					name = toolNames[k];
			}
			// Tools that are incomplete or of unknown class, and text tools with empty text, are
			// left out.
			if (name == null || !tool.isComplete() || (tool instanceof TextTool && ((TextTool) tool).getText().length() == 0))
				continue;
			sb.append(name);
			for (int k = 0; k < tool.pointCount; k++)
				sb.append(',').append(tool.points[k].index).append(',').append(tool.points[k].value);
			if (tool instanceof TextTool)
				sb.append(',').append(((TextTool) tool).getText().replace('\n', ' '));
			sb.append('\n');
		}
		return sb.toString();
	}

	/** Replaces the drawing tools with those of a saved analInfo, on the price panel. */
	public void setAnalInfo(String info) {
		clearTrendLines();
		// An empty info gives one empty line, which yields no tool name and is skipped.
		String[] lines = info.split("\n");
		for (int i = 0; i < lines.length && panels.size() > 0; i++) {
			// The name is the text before the first comma; a line with no comma gives "" and is
			// skipped.
			ChartSeries tool = newTool(lines[i].substring(0, Math.max(0, lines[i].indexOf(','))), panels.get(0));
			if (tool == null)
				continue;
			// The limit keeps any commas inside the trailing text in the last field. Example: with
			// pointCount 1 the limit is 4, so "T,5,100.0,a,b" gives T, 5, 100.0 and "a,b". The
			// anchor fields must parse as int and double.
			String[] fields = lines[i].split(",", tool.pointCount * 2 + 2);
			for (int k = 0; k < tool.pointCount; k++)
				tool.points[k] = new DataPoint(Integer.parseInt(fields[k * 2 + 1]), Double.parseDouble(fields[k * 2 + 2]));
			if (tool instanceof TextTool) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// off screen until the tool's first draw places it
				params.leftMargin = params.topMargin = -10000;
				((TextTool) tool).attachLabel(fields[fields.length - 1], (RelativeLayout) container, params, getTop(), getLeft());
			}
			tools.add(tool);
		}
		repaint();
	}

	/** Shows the text field bar for a text tool just placed. */
	private void askToolText(TextTool tool) {
		// Kept until setToolText takes the text, or until the tool is removed.
		textTool = tool;
		// The bar is created once and reused for later text tools.
		if (textFieldBar == null) {
			textFieldBar = new InputPanel(context, this);
			container.addView(textFieldBar);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Placed at the chart's top. The params are applied through a Runnable posted to the
		// view's message queue.
		params.topMargin = getTop();
		post(new ChartLayoutUpdater(this, params));
	}

	/** Puts text on the text tool that asked for it, at its anchor, and hides the text field. */
	public void setToolText(String text) {
		// Empty text attaches no label, but still ends the wait and hides the bar.
		if (textTool != null && text.length() > 0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The label sits at the tool's first anchor in screen coordinates, offset by this
			// view's position in the container.
			params.leftMargin = textTool.toScreenX(textTool.points[0].index) + getLeft();
			params.topMargin = textTool.toScreenY(textTool.points[0].value) + getTop();
			textTool.attachLabel(text, (RelativeLayout) container, params, getTop(), getLeft());
		}
		textTool = null;
		if (textFieldBar != null)
			textFieldBar.setVisibility(View.GONE);
		repaint();
	}

	// ---- ChartHost

	public void refreshBaseLayout(boolean compact) {
		requestLayout();
		repaint();
	}

	// ---- scrolling and drawing

	/**
	 * Scrolls the bars by the distance of p from the last touch point. False when the chart is
	 * already at its oldest or newest bar.
	 */
	public synchronized boolean scrollToPoint(Point p, boolean start) {
		// Example: width 600 with 60 visible bars gives a step of 10px; a 35px drag right gives 3
		// bars, which raises scrollOffset by 3 and shows older bars. The offset stays within 0 to
		// count - visible.
		int count = dataSource.getCount();
		int visible = getVisibleCount();
		// Returns false when every bar fits, or before the first draw has set chartRect.
		if (count <= visible || chartRect.width() <= 0)
			return false;
		int step = chartRect.width() / visible;
		if (step < 1)
			step = 1;
		int bars = (p.x - touchX) / step;
		// A start call, or a drag shorter than one step, moves nothing. touchX stays put, so short
		// drags add up until a full step.
		if (start || bars == 0)
			return true;
		touchX = p.x;
		int offset = Math.max(0, Math.min(count - visible, scrollOffset + bars));
		boolean moved = offset != scrollOffset;
		scrollOffset = offset;
		repaint();
		return moved;
	}

	/**
	 * touchX is where the last counted step ended; downX is the press point, used by the fling
	 * test.
	 */
	private int touchX;
	private int downX;

	/**
	 * A touch goes to the tool being placed, else to the tool it hits (which it selects), else it
	 * scrolls the chart; a quick swipe flings it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		Point p = new Point((int) e.getX(), (int) e.getY());
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = p.x;
			downX = p.x;
			flingOffset = 0;
			lastPoint = p;
			// A tool being placed keeps the press if it accepts it. Otherwise every tool is
			// deselected, and the newest tool that accepts the press becomes active.
			if (activeTool == null || !activeTool.touchDown(p)) {
				activeTool = null;
				for (int i = tools.size() - 1; i >= 0; i--) {
					ChartSeries tool = tools.get(i);
					tool.setSelected(false);
					if (activeTool == null && tool.touchDown(p))
						activeTool = tool;
				}
			}
			repaint();
			return true;
		case MotionEvent.ACTION_MOVE:
			// With an active tool, a move drags it; otherwise it scrolls the bars.
			if (activeTool != null)
				activeTool.touchMove(p);
			else
				scrollToPoint(p, false);
			lastPoint = p;
			repaint();
			return true;
		case MotionEvent.ACTION_UP:
			if (activeTool != null) {
				activeTool.touchUp(p);
				// a tool still missing anchors takes the next press as well
				if (activeTool.isComplete()) {
					// a text tool just placed (not one moved) asks for its text
					if (activeTool instanceof TextTool && !activeTool.isSelected())
						askToolText((TextTool) activeTool);
					// a tool picked up (not one just placed) offers its delete button
					if (activeTool.isSelected())
						showToolMenu();
					activeTool = null;
				}
			} else if (e.getEventTime() - e.getDownTime() < 300
					&& Math.abs(p.x - downX) > chartRect.width() / 4) {
				// a quick swipe goes on scrolling the same way for a while
				flingOffset = p.x > downX ? 5 : -5;
				// The scroll runs on a thread of its own, outside the UI thread.
				new Thread(new ScrollRunnable(this)).start();
			}
			repaint();
			return true;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Set before the empty checks, so scrollToPoint gets a width even while there is no data.
		chartRect.set(0, 0, getWidth(), getHeight());
		synchronized (this) {
			int count = dataSource.getCount();
			if (count == 0 || panels.size() == 0 || getHeight() == 0)
				return;
			int visible = getVisibleCount();
			// Example: 200 bars, 60 visible and offset 10 give startIndex 130, showing bars 130 to
			// 189. The max with 0 covers data shorter than the window.
			settings.startIndex = Math.max(0, count - visible - scrollOffset);
			// the series and axes read the first visible bar as getTextSize
			settings.setTextSize(settings.startIndex);
			settings.setBounds(0, 0, getWidth(), getHeight());
			int axisHeight = (int) ChartUtil.dipToPx(20);
			int height = getHeight() - axisHeight;
			// the price panel takes three shares, every other panel one
			int shares = panels.size() + 2;
			int y = 0;
			for (int i = 0; i < panels.size(); i++) {
				int h = height * (i == 0 ? 3 : 1) / shares;
				IndicatorPanel panel = panels.get(i);
				panel.layoutWithButton(0, y, getWidth(), y + h, false);
				panel.drawGridLines(canvas);
				panel.drawContent(canvas);
				y += h;
			}
			// The axis takes a 20dp strip right under the last panel.
			axis.setClipRect(0, 0, getWidth(), y + axisHeight);
			axis.setBounds(0, y, getWidth(), y + axisHeight);
			axis.draw(canvas);
			// Tools are drawn after the panels, so they appear over them; tools still missing
			// anchors are skipped.
			for (int i = 0; i < tools.size(); i++) {
				if (tools.get(i).isComplete())
					tools.get(i).draw(canvas);
			}
			if (ChartUtil.isShowTitle && title.length() > 0)
				settings.drawText(canvas, settings.getColors(), (int) ChartUtil.dipToPx(5),
						(int) ChartUtil.dipToPx(12), title);
		}
	}
}
