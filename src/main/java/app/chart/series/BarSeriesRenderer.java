/*
 * Draws a bar-style series on a ChartCanvas in several layouts: vertical bars over the visible
 * window, bars from a single baseline, bars from the first column of a matrix, and horizontal
 * bands stacked along the price axis with text labels. drawPoints is the main path. It walks the
 * visible index range, sorts each bar's rectangle into one of three float buffers (neutral,
 * rising, falling) according to the active style, and then draws each buffer with one drawRects
 * call. drawPoints also stores its series in values and loads the primary/secondary/tertiary
 * series, which hitTest and its comparison styles then read. The last-value label clears
 * chart.showLastLabel once it has been drawn.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;
import app.chart.util.MathUtil;
import app.chart.util.NumberFormatter;

public class BarSeriesRenderer extends ChartSeries {
	int drawMode=0;
	/**
	 * Filled by drawPoints from the "종가", "시가" and "고가" data keys; styles 1, 2 and 4 compare
	 * consecutive or paired entries of these arrays.
	 */
	double[] primarySeries, secondarySeries, tertiarySeries;
	
	public BarSeriesRenderer(ChartCanvas chart, ChartData dataSource) {
		super(chart, dataSource);
	}

	/**
	 * Uses barWidth for both dimensions, so the box is roughly square around y; for x=100, y=50
	 * and barWidth=10 it spans 102..108 horizontally and 40..58 vertically.
	 */
	private void drawVolumeBar(Canvas canvas, int x, int y, int barWidth) {
		chart.drawBox(canvas, x+2, y-barWidth, x+barWidth-2, y+barWidth-2, false, this.primaryColors);
	}

	/**
	 * Draws a baseline at yPrev, then fills between y and yPrev: seriesColorTable[0] when the bar
	 * rises above the baseline (smaller screen y), otherwise seriesColorTable[1], with the
	 * baseline first pulled down to top.
	 */
	private void drawVolumeBar(Canvas canvas, int x, int y, int barWidth, int barHeight, int yPrev) {
		if( barWidth<=1 ) barWidth=1;
		chart.drawAlphaLine(canvas, x, yPrev, x+barWidth, yPrev, chart.axisColor, 1);
		if( y<yPrev ) {
			chart.drawAlphaRect(canvas, x,y, barWidth, yPrev-y, ColorPalette.seriesColorTable[0], 1);
		} else {
			if( yPrev<top ) {
				yPrev=top;
			}
			chart.drawAlphaRect(canvas, x,yPrev, barWidth, y-yPrev, ColorPalette.seriesColorTable[1], 1);
		}
	}

	/**
	 * The height fix-ups move y up by the added pixels so the bar's bottom edge stays fixed; a
	 * zero-height bar at y=200 becomes y=198 with height 2. The slot then selects the drawing
	 * method, with slots 2 and 3 measured against the screen y of thresholds[0].
	 */
	private void drawStyledBar(Canvas canvas, int x, int y, int barWidth, int barHeight, int[] fillColor) {
		//높이 0,1 인 막대는 최소 2픽셀로 그린다
		if ( barHeight==0 ) {
			y-=2;
			barHeight=2;
		}
		if ( barHeight==1 ) {
			y--;
			barHeight=2;
		}
		switch( getSlot() ) {
			case 0:
				chart.drawAlphaRect(canvas, x,y, barWidth,barHeight, fillColor, 1);
				break;

			case 5:
				drawVolumeBar(canvas, x, y, barWidth);
				break;

			case 3:
				drawSplitBar(canvas, x, y, barWidth, barHeight, (int)toScreenY(thresholds[0]));
				break;

			case 2:
				float prevY=toScreenY(thresholds[0]);
				if( prevY>bottom ) prevY=bottom;
				drawVolumeBar(canvas, x, y, barWidth, barHeight, (int)prevY);
				break;
		}
	}
	/**
	 * The rectangle always runs from the smaller to the larger of y and marker, whichever side of
	 * the marker the bar lies on, and it is widened by one pixel on each side. For x=50 and
	 * barWidth=8 it covers 49..59. Android's Rect.contains excludes the right and bottom edges.
	 */
	private boolean hitTestBar(int x, int y, int barWidth, int barHeight, int marker, Point pt) {
		if( barWidth<=1 ) barWidth=1;
		Rect rect;
		if( y<marker ) {
			rect=new Rect(x-1,y, x-1+barWidth+2,marker);
		} else {
			rect=new Rect(x-1,marker, x-1+barWidth+2,y);
		}
		return rect.contains(pt.x, pt.y);
	}
	
	/**
	 * Outlines the segment from y down to yPrev in primaryColors and the segment from yPrev down
	 * to the plot bottom in highlightColors.
	 */
	private void drawSplitBar(Canvas canvas, int x, int y, int barWidth, int barHeight, int yPrev) {
		chart.drawOutlineRect(canvas, x,y,barWidth,yPrev-y, primaryColors);
		chart.drawOutlineRect(canvas, x,yPrev,barWidth,this.bottom-yPrev, highlightColors);
	}
	
	@Override
	public void drawValue(Canvas canvas, double val) {
	}

	@Override 
	public void drawSeries(Canvas canvas, double[] series) {
	}
	
	@Override 
	public void drawSeriesXY(Canvas canvas, double[] values, double[] marks) {
		// Every mark gets a horizontal axis line, and y keeps the screen y of the last mark, which
		// becomes the common baseline for all bars; with no marks it stays 0.
		if( values==null ) return;
		float x=getBounds().left+halfWidth;
		float y=0;
		for( int i=0; i<marks.length; ++i ) {
			y=toScreenY(marks[i]);
			chart.drawAlphaLine(canvas, (int)(x-halfWidth), y, getBounds().right, y, chart.axisColor, 1);
		}
		
		// When bars are narrower than one pixel, each value is drawn as a single vertical line at
		// the slot centre instead of a rectangle, and the method returns early.
		if( halfWidth<1 ) {
			for(int i=0; i<values.length; ++i) {
				float yval=toScreenY(values[i]);
				if( yval>y ) yval=y;
				if( yval<y ) {
					chart.drawAlphaLine(canvas, (int)x, yval, (int)x, y, this.primaryColors, 1);
				} else {
					chart.drawAlphaLine(canvas, (int)x, y, (int)x, yval, this.highlightColors, 1);
				}
				x+=pointWidth;
			}
			return;
		}
		// Each value's y is clamped so it never lies below the baseline, and x advances by
		// pointWidth from the centre of the first slot.
		for(int i=0; i<values.length; ++i) {
			float yval=toScreenY(values[i]);
			if( yval>y ) yval=y;
			if( yval<y ) {
				chart.drawOutlineRect(canvas, (int)(x-halfWidth), yval, (int)(2*halfWidth), y-yval, this.primaryColors);
				chart.drawOutlineRect(canvas, (int)(x-halfWidth), yval, (int)(2*halfWidth), y-yval, this.primaryColors);
			} else {
				chart.drawOutlineRect(canvas, (int)(x-halfWidth), y, (int)(2*halfWidth), yval-y, this.highlightColors);
				chart.drawOutlineRect(canvas, (int)(x-halfWidth), y, (int)(2*halfWidth), yval-y, this.highlightColors);
			}
			x+=pointWidth;
		}
	}
	
	@Override 
	public void drawMatrix(Canvas canvas, double[][] values) {
		// Only column 0 of each row is plotted, as a bar rising from the plot bottom, and ypos is
		// clamped to the bottom so heights are never negative.
		if( values==null ) return;
		float x=getBounds().left+halfWidth;
		int chartBottom=this.bottom;
		chart.drawAlphaLine(canvas, (int)x,chartBottom, (int)x+getBounds().width()-(int)halfWidth,chartBottom, ColorPalette.grayRgb, 1);
		// Sub-pixel bars in slot 0 are drawn as 1-pixel-wide outlines; all other cases go through
		// drawStyledBar using the bar's left edge and full width.
		if( halfWidth<1 && getSlot()==0 ) {
			for( int i=0; i<values.length; ++i) {
				float ypos=toScreenY(values[i][0]);
				if( ypos>chartBottom ) ypos=chartBottom;
				chart.drawOutlineRect(canvas, (int)x, ypos, 1, chartBottom-ypos, this.primaryColors);
				x+=pointWidth;
			}
		} else {
			for( int i=0; i<values.length; ++i) {
				float ypos=toScreenY(values[i][0]);
				if( ypos>chartBottom ) ypos=chartBottom;
				drawStyledBar(canvas, (int)(x-halfWidth), (int)ypos, (int)(2*halfWidth), chartBottom-(int)ypos, this.primaryColors);
				x+=pointWidth;
			}
		}		
	}

	@Override
	public boolean hitTest(Point pt, int index) {
		if( values==null ) return false;
		// getStartIndex() is the start offset of the visible window, so index becomes a
		// position within the data.
		index-=chart.getStartIndex();
		if( index>=values.length||index<0 ) return false;
		
		// Slots 0, 3 and 4 test only the vertical position (at or below the bar top) and ignore x.
		// Slot 2 rebuilds the bar's left edge as left + index*pointWidth; with left=10,
		// pointWidth=6 and index=3 that is 28. It then tests against a bar running up or down from
		// the screen y of zero.
		float ypos=toScreenY(values[index]);
		switch( getSlot() ) {
			case 0:
			case 3:
			case 4:
				return pt.y>=ypos;
				
			case 2:
				float x=this.getBounds().left+halfWidth;
				int chartBottom=this.bottom;
				return hitTestBar((int)(x+index*pointWidth-halfWidth), (int)ypos, (int)(2*halfWidth), chartBottom-(int)ypos, (int)toScreenY(0f), pt);
		}
		return false;
	}
	
	@Override
	public void drawBars(Canvas canvas, double[] bars) {
		double[] closePrices=dataSource.getValues("종가");
		if( closePrices==null||closePrices.length<1 ) return;
		
		// The visible bar count is clipped so the window does not run past the data; with 100
		// points, start=80 and a visible count of 25, bars_ becomes 20.
		int bars_=(chart.getMaxValue()+chart.innerRight);
		int length=dataSource.getCount();
		int start=chart.getStartIndex();
		if( (bars_+start)>length ) bars_=length-start;
		double minVal=MathUtil.minInRange(closePrices, start+bars_, bars_);
		double maxVal=MathUtil.maxInRange(closePrices, start+bars_, bars_);
		
		float x=this.getBounds().left;
		float y0=toScreenY(minVal);
		// The pixel span between the window's minimum and maximum is split evenly among the bands,
		// which stack upward from y0; with y0=400, a maximum at 100 and 10 bands, each band is 30
		// px high and band i's top is at y0-30*(i+1).
		float barWidth=(toScreenY(minVal)-toScreenY(maxVal))/bars.length;
		
		double[] supplies=dataSource.getValues("대기매물거래량");
		if( supplies==null ) return;
		int multi=dataSource.getSetting("기본거래량");
		int len=bars.length;
		int top=-1;
		double topVal=-1f;
		int low=-1;
		// top records the largest band. low is the first band whose top is at or above the screen
		// y of the latest value in the window. Both are compared at 100x scale so hundredths of a
		// pixel still count. If the guard fails, both stay -1 and every band uses primaryColors.
		if( (start+bars_-1)>0 ) {
			int yprice=(int)(100*toScreenY(closePrices[start+bars_-1]));
			for( int i=0; i<len; ++i ) {
				if( topVal<bars[i] ) {
					top=i;
					topVal=bars[i];
				}
				int yy=(int)(100*(y0-barWidth*(i+1)));
				if( yprice>=yy&&low<0 ) low=i;
			}
		}
		for(int i=0; i<len; i++) {
			// Rounds to two decimals, so 12.345 becomes 12.35. The suffix is M when the "기본거래량"
			// setting equals 12 and T otherwise.
			double val=Math.round(bars[i]*100)/100.0;
			String sVal="";
			if( multi==12 ) sVal=""+val+"%[" + NumberFormatter.format(supplies[i], 11) + "M]";
			else sVal=""+val+"%[" + NumberFormatter.format(supplies[i], 11) + "T]";
			float w=(float)(pointWidth*bars[i]);
			float tw=chart.measureWidth(sVal);
			float yOffset=barWidth*(i+1);
			int[] color=this.primaryColors;
			// When the low and top bands are the same band, it gets fillColors, because the low
			// check comes first.
			if( low==i ) color=fillColors;
			else if( top==i ) color=highlightColors;
			chart.drawAlphaRect(canvas, x, y0-yOffset, x+Math.abs(w)-(int)ChartUtil.dipToPx(4), barWidth, color, 0.3f);
			chart.drawOutlineRect(canvas, x, y0-yOffset, x+Math.abs(w)-(int)ChartUtil.dipToPx(4), barWidth, color);
			// The label is placed at w-tw unless that would start left of x, in which case it
			// starts at x.
			if( (w-tw)<x ) {
				chart.drawText(canvas, color,(int)x, (int)((y0-yOffset)+ChartUtil.dipToPx(5)), sVal);
			} else {
				chart.drawText(canvas, color,(int)(w-tw), (int)((y0-yOffset)+ChartUtil.dipToPx(5)), sVal);
			}
		}
	}
	
	@Override
	public void drawPoints(Canvas canvas, double[] series ) {
		if( series==null ) return;
		// Stores the series in values, where hitTest and style 3 read it.
		this.values=series;
		secondarySeries=dataSource.getValues("시가");
		tertiarySeries=dataSource.getValues("고가");
		primarySeries=dataSource.getValues("종가");

		if( primarySeries==null ) return;		
		float x=this.getBounds().left+halfWidth;
		int chartBottom=this.bottom;
		int start=chart.getStartIndex();
		// start is reset to 0 when it lies past the data, and totalCount is clamped to the series
		// length; start=80 with 20 visible bars gives size=20.
		if( start>=dataSource.getCount() ) start=0;
		int totalCount=start+chart.getMaxValue()+chart.innerRight;
		if( totalCount>series.length ) totalCount=series.length;
		
		int barWidth=(int)(2*halfWidth);
		if( barWidth<1 ) barWidth=1;
		int size=(totalCount-start);
		// Returns when the window is empty; each bar adds four floats to exactly one of the three
		// buffers, so n, m and k are their fill counts.
		if( size*4*3<=0 ) return;
		float[] pts=new float[size*4*3];
		float[] pts1=new float[size*4*3];
		float[] pts2=new float[size*4*3];
		int n=0;
		int m=0;
		int k=0;
		
		int style=chart.getDefaultStyle();
		if( !getFullKey().equals("기본거래량") ) {
			//기본거래량이 아니면 슬롯 2는 기준선 기준(10), 그 외는 기본(0)으로 그린다
			if( getSlot()==2 ) style=10;
			else style=0;
		}
		
		float yPrev=0f;
		for( int i=start; i<totalCount; ++i ) {
			// If toScreenY throws, yPrev keeps the previous bar's value, or 0 for the first bar,
			// and drawing continues.
			try {
				yPrev=toScreenY(series[i]);
			} catch(Exception e) {
				System.out.println(e.getMessage());
			}
			if( style!=10&&yPrev>chartBottom) yPrev=chartBottom;
			float height=chartBottom-yPrev;
			if( height<0 ) height=0;
			int left=(int)(x-halfWidth-1);
			int right=left+barWidth;
			
			// Non-zero values that would be at most one pixel tall are raised to two pixels; a
			// height of 0 moves yPrev up by 2.
			if( style!=10&&height<=1&&series[i]!=0f) yPrev-=2-height;
			
			switch( style ) {
				case 0:
					if( height<=1 ) yPrev-=2-height;
					putQuad(pts, n, left, yPrev, right, chartBottom);
					n+=4;
					break;
				
				// Style 1 compares the current value of primarySeries with the previous one. A
				// fall goes to pts2, a rise to pts1 and no change to pts; the first index goes to
				// pts1.
				case 1:
					if( primarySeries==null||i==0 ) {
						putQuad(pts1, m, left, yPrev, right, chartBottom);
						m+=4;
					} else {
						if( primarySeries[i-1]>primarySeries[i] ) {
							putQuad(pts2, k, left, yPrev, right, chartBottom);
							k+=4;
						} else if( primarySeries[i-1]<primarySeries[i] ) {
							putQuad(pts1, m, left, yPrev, right, chartBottom);
							m+=4;
						} else {
							putQuad(pts, n, left, yPrev, right, chartBottom);
							n+=4;
						}
					}
					break;

				// Style 2 applies the same rise/fall sorting to tertiarySeries, and sends
				// everything to pts1 when that series is missing or at index 0.
				case 2:
					if( tertiarySeries!=null&&i!=0 ) {
						if( tertiarySeries[i-1]>tertiarySeries[i] ) {
							putQuad(pts2, k, left, yPrev, right, chartBottom);
							k+=4;
						} else if( tertiarySeries[i-1]<tertiarySeries[i] ) {
							putQuad(pts1, m, left, yPrev, right, chartBottom);
							m+=4;
						} else {
							putQuad(pts, n, left, yPrev, right, chartBottom);
							n+=4;
						}
					} else {
						putQuad(pts1, m, left, yPrev, right, chartBottom);
						m+=4;
					}
					
					break;
					
				// Style 3 sorts by the change in the plotted series itself.
				case 3:
					if( i==0 ) {
						putQuad(pts1, m, left, yPrev, right, chartBottom);
						m+=4;
					} else {
						if( values[i-1]>values[i] ) {
							putQuad(pts2, k, left, yPrev, right, chartBottom);
							k+=4;
						} else if( values[i-1]<values[i] ) {
							putQuad(pts1, m, left, yPrev, right, chartBottom);
							m+=4;
						} else {
							putQuad(pts, n, left, yPrev, right, chartBottom);
							n+=4;
						}
					}
					break;
				
				case 4:  //종가위치에 시가와 비교
					if( primarySeries!=null&&secondarySeries!=null ) {
						if( primarySeries[i]>secondarySeries[i] ) {
							putQuad(pts1, m, left, yPrev, right, chartBottom);
							m+=4;
						} else if( primarySeries[i]<secondarySeries[i] ) {
							putQuad(pts2, k, left, yPrev, right, chartBottom);
							k+=4;
						} else {
							putQuad(pts, n, left, yPrev, right, chartBottom);
							n+=4;
						}
					} else {
						putQuad(pts1, m, left, yPrev, right, chartBottom);
						m+=4;
					}
					break;
					
				// Bars span between the threshold line (clamped to the bottom) and the value. When
				// the two coincide, the top moves one pixel up for values at or above the
				// threshold and one pixel down for values below it, so the bar is not empty.
				case 10:
					int marker=(int)toScreenY(thresholds[0]);
					int barTop=(int)yPrev;
					if( marker>this.bottom ) marker=this.bottom;
					if( series[i]>=thresholds[0] ) {  //기준선 이상
						if( marker==barTop ) barTop--;
						putQuad(pts1, m, left, barTop, right, marker);
						m+=4;
					} else {
						if( marker==barTop ) barTop++;
						putQuad(pts2, k, left, barTop, right, marker);
						k+=4;
					}
					break;
			}
			
			x+=pointWidth;
		}
		// Each buffer is trimmed to its used length so the unused zeros are not drawn as bars.
		if( n>0 ) {
			float[] ptsA=new float[n];
			System.arraycopy(pts, 0, ptsA, 0, n);
			// In monochrome mode all three buffers share one fixed color; otherwise pts1 uses
			// primaryColors and pts2 uses highlightColors.
			if( chart.monochrome ) {
				int[] dashColors={31,76,115};
				chart.drawRects(canvas, ptsA, dashColors, 1);
			} else {
				// Neutral bars use primaryColors under style 0 for keys other than "기본거래량" and
				// fillColors in every other case.
				if( style==0&&!getFullKey().equals("기본거래량") ) chart.drawRects(canvas, ptsA, primaryColors, 1);
				else chart.drawRects(canvas, ptsA, fillColors, 1);
			}
		}
		if( m>0 ) {
			float[] ptsA=new float[m];
			System.arraycopy(pts1, 0, ptsA, 0, m);
			if( chart.monochrome ) {
				int[] dashColors={31,76,115};
				chart.drawRects(canvas, ptsA, dashColors, 1);
			} else {
				chart.drawRects(canvas, ptsA, primaryColors, 1);
			}
		}
		if( k>0 ) {
			float[] ptsA=new float[k];
			System.arraycopy(pts2, 0, ptsA, 0, k);
			if( chart.monochrome ) {
				int[] dashColors={31,76,115};
				chart.drawRects(canvas, ptsA, dashColors, 1);
			} else {
				chart.drawRects(canvas, ptsA, highlightColors, 1);
			}
		}

		//마지막 값 라벨 그리기
        if( chart.showLastLabel&&!chart.monochrome ) {
			// Labels the last bar in the window. For "기본거래량" with maxValue of at least 100000000,
			// the value is divided by 1000 and truncated to an int before formatting.
			double lastVal=series[totalCount-1];
			String startLabel=formatLabel(totalCount-1);
			if( getFullKey().equals("기본거래량")&&maxValue>=100000000f ) {
				startLabel=NumberFormatter.format(""+(int)(lastVal/1000f), 11);
			}
			float yPos=toScreenY(lastVal);
			int left=getBounds().right+6;
			// The label box starts 6 px past the chart's right margin. It is 51 dip wide and 14
			// dip tall, centred on yPos, with a 4-dip marker just to its left.
			int right=chart.getBounds().left+chart.getBounds().width()-chart.rightMargin+6;
			int width=(int)ChartUtil.dipToPx(51);

			if( getFullKey().equals("기본거래량") ) {
				chart.drawOutlineRect(canvas, right-ChartUtil.dipToPx(4), yPos, ChartUtil.dipToPx(4), (int)ChartUtil.dipToPx(14), ColorPalette.seriesColorTable[2]);
				chart.drawAlphaRect(canvas, right, yPos-(int)ChartUtil.dipToPx(7), width, (int)ChartUtil.dipToPx(14), ColorPalette.seriesColorTable[2], 1);
			} else {
				chart.drawOutlineRect(canvas, right-ChartUtil.dipToPx(4), yPos, ChartUtil.dipToPx(4), (int)ChartUtil.dipToPx(14), primaryColors);
				chart.drawAlphaRect(canvas, right, yPos-(int)ChartUtil.dipToPx(7), width, (int)ChartUtil.dipToPx(14), primaryColors, 1);
			}
			
			int fontWidth=chart.measureWidth(startLabel);
			// Right-aligns the text inside the box with 5 dip of padding.
			chart.drawText(canvas, ColorPalette.whiteRgb, right+width-fontWidth-(int)ChartUtil.dipToPx(5), (int)yPos, startLabel);
			// Clearing the flag means the label is drawn only once until the flag is set again.
			chart.showLastLabel=false;
		}

	}
}
