/*
 * Draws price data as candles, OHLC tick bars or a line, and marks the first bar that reaches the
 * visible range's maximum or minimum with an arrow and price. drawMatrix keeps the matrix for
 * hitTest, refreshes labels when the chart is focused, and then dispatches on getPosition to
 * drawCandles or drawOhlcBars; drawPoints draws the line form. The candle path gathers coordinates
 * into one array per candle kind and issues one draw call per kind. Both the candle and bar paths
 * finish with drawPriceLabel. The highMarked and lowMarked flags are reset at the start of each
 * drawing pass, so each marker appears at most once per pass.
 */
package app.chart.series;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;
import app.chart.util.NumberFormatter;

public class CandleSeries extends ChartSeries {
	 int gridColor = Color.rgb(196,212,209);
	/**
	 * Set by drawMatrix and read by hitTest; while it is null, hitTest returns false.
	 */
	double[][] ohlcData = null;
	public CandleSeries(ChartCanvas chartCanvas, ChartData chartData) {
		super(chartCanvas,chartData);
	}
	/**
	 * Filled from the "락구분" column for the visible window, but only on passes where the chart is
	 * focused.
	 */
	String[] labels = null;
	// 현재가 최저가에 도달하였는지 여부를 지정함
	private boolean lowMarked = false;
	// 현재가 최고가에 도달하였는지 여부를 지정함
	private boolean highMarked = false;
	
	// 메시지를 표시할 범위를 지정함
	float[] bounds = new float[4];
	
	String[] typeNames = new String[] {"","권리락","배당락","권배락","액면분할","액면병합","신규","신주"};
	 
	/**
	 * 최고가 혹은 최저가를 화살표와 가격으로 표시함
	 * @param g
	 * @param x
	 * @param y
	 * @param upper
	 */
	private void drawMarker(Canvas g, int x, int y, int pos2, boolean upper) {
		// Upper markers show getRangeMax in red, with the text 5dip above y; lower markers show
		// getRangeMin in blue, 2dip below y.
		double value = 0;
		int[] fg = null;
		int y1 = 0;
		
		if(upper) {
			value = getRangeMax();
			fg = ColorPalette.redSeriesRow;
			y1 = y - (int)ChartUtil.dipToPx(5);
		}	else {
			value = getRangeMin();
			fg = ColorPalette.blueSeriesRow;
			y1 = y + (int)ChartUtil.dipToPx(2);
		}
		int x1 = x;
		// Near the right edge the text moves to the left of x and a left-pointing arrow is used.
		// For example, with a bounds width of 400px, 1px per dip and x=370, only 30 remain, which
		// is under 50, so the text starts at x minus its width minus 12.
		if(getBounds().width() - x < ChartUtil.dipToPx(50)) {
			x1 = x - chart.measureWidth(NumberFormatter.format(value, dataSource.getPrecision())) - (int)ChartUtil.dipToPx(12);
			Bitmap bi2 = null;
			if(upper){
				// The arrow bitmap is looked up by drawable name and decoded on every call.
				int picId = ChartUtil.rootView.getContext().getResources()
						.getIdentifier("chart_arrow_l_pink", "drawable", ChartUtil.rootView.getContext().getPackageName());
				
				bi2 = BitmapFactory.decodeResource(ChartUtil.rootView.getContext().getResources(),picId);
			}else{
				int picId = ChartUtil.rootView.getContext().getResources()
						.getIdentifier("chart_arrow_l_blue", "drawable", ChartUtil.rootView.getContext().getPackageName());
				
				bi2 = BitmapFactory.decodeResource(ChartUtil.rootView.getContext().getResources(),picId);
			}
			chart.drawBitmap(g, x-(int)ChartUtil.dipToPx(7), y1 - (int)ChartUtil.dipToPx(3), (int)ChartUtil.dipToPx(7), (int)ChartUtil.dipToPx(6), bi2, 255);
		}else {
			x1 = x + (int)ChartUtil.dipToPx(12);
			Bitmap bi2 = null;
			if(upper){
				int picId = ChartUtil.rootView.getContext().getResources()
						.getIdentifier("chart_arrow_r_pink", "drawable", ChartUtil.rootView.getContext().getPackageName());
				
				bi2 = BitmapFactory.decodeResource(ChartUtil.rootView.getContext().getResources(),picId);
			}else{
				int picId = ChartUtil.rootView.getContext().getResources()
						.getIdentifier("chart_arrow_r_blue", "drawable", ChartUtil.rootView.getContext().getPackageName());
				
				bi2 = BitmapFactory.decodeResource(ChartUtil.rootView.getContext().getResources(),picId);
			}
			// On the right-hand side the arrow starts at x itself and the text starts 12dip
			// further right.
			chart.drawBitmap(g, x, y1 - (int)ChartUtil.dipToPx(3), (int)ChartUtil.dipToPx(7), (int)ChartUtil.dipToPx(6), bi2, 255);
		}
		
		 chart.drawText(g, fg, x1, y1, NumberFormatter.format(value, dataSource.getPrecision()));
	}
	
	/**
	 * 가격선택 시 가격레이블 보여주기
	 * @param g
	 */
	public void drawPriceLabel(Canvas g){
		// Values 1 to 4 pick the open, high, low or close column and its colour slot; any other
		// value returns without drawing.
		int currentPosition = ChartUtil.currentPosition;
		
		// The price always comes from the last row of the whole data source, not from the last
		// visible bar.
		String[] columnValue = dataSource.getRow(dataSource.getCount() - 1);
		float y = 0;
		int colorIdx = 0;
		String label = "";

		if(currentPosition == 1) 
		{
			y = toScreenY(Double.parseDouble(columnValue[1]));
			colorIdx = 0;
			label = "OPEN";
		}else if(currentPosition == 2)
		{
			y = toScreenY(Double.parseDouble(columnValue[2]));
			colorIdx = 1;
			label = "HIGH";
		}else if(currentPosition == 3)
		{
			y = toScreenY(Double.parseDouble(columnValue[3]));
			colorIdx = 2;
			label = "LOW";
		}else if(currentPosition == 4)
		{
			y = toScreenY(Double.parseDouble(columnValue[4]));
			colorIdx = 3;
			label = "CLOSE";
		}else
			return;
		
		Rect rect = getBounds();
		// The label is drawn only when y lies within the vertical span of the bounds, edges
		// included.
		if(!(y < rect.top) && !(y > rect.top + rect.height()))
		{
			chart.drawAlphaLine(g, rect.left, y, rect.width(), y, ColorPalette.gridColorTable[colorIdx], 1);
			
			// The background width grows by 9dip per character; "CLOSE" gives 45dip, and the box
			// is 14dip tall. The text always uses colour slot 1, whatever colorIdx is.
			chart.drawAlphaRect(g, rect.left, y + 1, ChartUtil.dipToPx(label.length() * 9), ChartUtil.dipToPx(14), ColorPalette.gridColorTable[colorIdx], 1);
			chart.drawText(g, ColorPalette.gridColorTable[1], rect.left + (int)ChartUtil.dipToPx(2), (int)(y + ChartUtil.dipToPx(8)), label);
		}	
	}
	
	/**
	 * 값 표시
	 */
	@Override
	public void drawValue(Canvas g, double value) {
		// Do nothing
	}
	
	/**
	 * 캔들 차트에서는 구현하지 않음.
	 */
	@Override
	public void drawSeries(Canvas g, double[] series) {		
	}
	
	@Override
	public void drawSeriesXY(Canvas g, double[] xs, double[] ys) {
	}
	
	/**
	 * 주어진 행렬 값을 캔들(양봉,음봉) 혹은 봉형태로 표시함.
	 * @param g
	 * @param matrix
	 */
	@Override
	public void drawMatrix(Canvas g, double[][] matrix) {
		// The matrix is kept so hitTest can map a touch onto the rows drawn in this pass.
		ohlcData = matrix;
		if(chart.isFocused ()){
			labels = dataSource.getLabelsOf ("락구분", chart.getStartIndex(), chart.getMaxValue ());
		}

		// Position 0 draws candles and 1 draws tick bars; any other value draws nothing.
		switch(getPosition())
		{
		// 캔들형태로 표시
		 case 0 : 
			 drawCandles(g, matrix); 
			 break;
		// 틱형태로 표시
		 case 1 : 
		    drawOhlcBars(g, matrix); 
		    break;
		 default :
			 break;
		}
	}
	
	/**
	 * 타점 차트 히트테스트
	 */
	@Override
	public boolean hitTest(Point point_, int index) {
		boolean hit = false;
		if(ohlcData != null) {
			// 타점이 표시될 위치를 지정함
			int pos = index - chart.getStartIndex();
			if(pos < ohlcData.length && pos >= 0) {
				float y1 = toScreenY(ohlcData[pos][1]);
				float y2 = toScreenY(ohlcData[pos][2]);
				// A hit needs point_.y between the screen y of columns 1 and 2. If column 1 maps
				// lower on screen than column 2, no point can hit.
				if((point_.y >= y1 && point_.y <= y2))
					hit = true;
			}
		}
		return hit;
	}
	
	@Override
	public void drawBars(Canvas g, double[] series) {
	}
	
	
	/**
	 * 캔들(양봉, 음봉) 형태로 표시함.
	 * 
	 * @param g
	 * @param matrix
	 */
	public void drawCandles(Canvas g, double[][] matrix) {
		// baseX is the centre of the first visible slot; it moves one pointWidth per bar.
		float baseX = getBounds().left + this.halfWidth; 
		// 한번만 변곡점을 그리기위한 flag
		highMarked = false;
		lowMarked = false;
		int lim = chart.getStartIndex();
		// 표시할 갯수를 지정함.
		int count = lim + chart.getMaxValue ();
		// The end index adds innerRight to the visible count and is then clamped to getCount and
		// to the close length. For example, start 100, max 50 and innerRight 5 give 155, cut to
		// 150 when only 150 rows exist.
		count = count + chart.innerRight;
		// 전체 데이터 갯수
		int cnt2 = dataSource.getCount();
		// 표시할 갯수가 전체 데이터 갯수 보다 크면 전체 갯수로 처리함.
		if(count > cnt2) count = cnt2;
		double[] open = null;
		double[] high = null;
		double[] low = null;
		double[] close = null;
		
		open = dataSource.getValues("시가");
		high = dataSource.getValues("고가");
		low = dataSource.getValues("저가");
		close = dataSource.getValues("종가");
				
		if(close == null) return;
		if(count > close.length) count = close.length;
		if(lim < 0) lim = 0;
		// d3 is four times the bar count; each ×6 array then holds 24 floats per bar, enough for
		// the largest record: 8 wick floats plus a 16-float outline.
		int d3 = (count - lim) * 4;
		if(d3 <= 0) return;
		
		// 봉 종류별 좌표 배열
		float[] flatLines = new float[d3 * 2];
		float[] riseTailLines = new float[d3 * 6];
		float[] fallLines = new float[d3 * 6];
		float[] riseLines = new float[d3 * 6];
		float[] fallTailLines = new float[d3 * 6];
		
		int flatIdx = 0;
		int riseTailIdx = 0;
		int fallIdx = 0;
		int riseIdx = 0;
		int fallTailIdx = 0;
		// 봉의 너비가 2보다 크면 width는 홀수로 표시함.
		int width = (int)(halfWidth * 2);
		if(width % 2 == 0 && width > 2) 
			width--;
		
		boolean rise = false;
		int thickness = 1;
		// On screens where one dip is at least 3px, the filled wick rectangle is 2px wide.
		if(ChartUtil.dipToPx (1) >= 3.0F) thickness = 2; 
		boolean tail = false;
		
		for(int i = lim; i < count; i++) {
			// 시가
			float y1 = toScreenY(open[i]);
			// 고가
			float y2 = toScreenY(high[i]);
			// 저가
			float y3 = toScreenY(low[i]);
			// 종가
			float y4 = toScreenY(close[i]);
			int x1 = (int)(baseX - halfWidth - 1.0F);
			int x2 = x1 + width/2;
			int x3 = x1 + width;
			// On the first drawn bar tail and rise keep their earlier values, which start out
			// false when the loop begins at index 0.
			if(i > 0) {
				if(chart.getSpacing () == 1) {
					if(close[i] > close[i-1]) 
						tail = true;
					else
						tail = false;
				} else {
					if(close[i] > open[i-1]) 
						tail = true;
					else
						tail = false;
				}
				// Gap 0 compares with the previous close; gap 1 forces rising and gap 2 forces
				// falling. Any other gap keeps the previous bar's value.
				if(chart.getGap () == 0) {//연속선 모드
					if(close[i] > close[i-1]) 
						rise = true;
					else 
						rise = false;
				} else {
					if(chart.getGap () == 1) 
						rise = true;  // 모두 양봉
					else if(chart.getGap () == 2) 
						rise = false;  // 모두 음봉
				}
			} 
			
			// This branch takes bars that close above the open, or whose open equals the close
			// when rise is set; every other bar goes to the falling branches.
			if(!(open[i] > close[i]) && (rise || open[i] != close[i])) {
				if(!(open[i] < close[i]) && (!rise || open[i] != close[i])) {
					// 고가-저가 선과 시가 가로선
					flatLines[flatIdx++] = x2;
					flatLines[flatIdx++] = y2;
					flatLines[flatIdx++] = x2;
					flatLines[flatIdx++] = y3;
					flatLines[flatIdx++] = x1;
					flatLines[flatIdx++] = y1;
					flatLines[flatIdx++] = x3;
					flatLines[flatIdx++] = y1;
				} else if(tail) {
					// 양봉
					if(isPrimaryFilled()) {
						// Filled mode stores two rectangles: the wick from high to low, thickness
						// wide, and then the body. Each putQuad call is followed by a 4-float
						// advance.
						putQuad(riseTailLines, riseTailIdx, x2, y2, x2 + thickness, y3);
						riseTailIdx += 4;
						if(isShowValues()) {
							putQuad(riseTailLines, riseTailIdx, x1, y1, x3, y4);
						} else {
							// Without showValues the body runs from close down to open, and when
							// it is under 1px tall the bottom is pushed to y1+1 so a flat body
							// stays visible.
							putQuad(riseTailLines, riseTailIdx, x1, y4, x3, y1 - y4 < 1.0F ? y1 + 1.0F : y1);
						}
						riseTailIdx += 4;
					} else {
						// 꼬리선
						riseTailLines[riseTailIdx++] = x2;
						riseTailLines[riseTailIdx++] = y2;
						riseTailLines[riseTailIdx++] = x2;
						riseTailLines[riseTailIdx++] = y4;
						riseTailLines[riseTailIdx++] = x2;
						riseTailLines[riseTailIdx++] = y1;
						riseTailLines[riseTailIdx++] = x2;
						riseTailLines[riseTailIdx++] = y3;
						// 몸통 테두리
						if(isShowValues()) {
							putOutline(riseTailLines, riseTailIdx, x1, y1, x3, y4);
						} else {
							putOutline(riseTailLines, riseTailIdx, x1, y4, x3, y1);
						}
						riseTailIdx += 16;
					}
				} else if(isSecondaryFilled()) {
					// Rising bars without tail go to riseLines and are later coloured with
					// secondaryColors instead of primaryColors.
					putQuad(riseLines, riseIdx, x2, y2, x2 + thickness, y3);
					riseIdx += 4;
					if(isShowValues()) {
						putQuad(riseLines, riseIdx, x1, y1, x3, y4);
					} else {
						putQuad(riseLines, riseIdx, x1, y4, x3, y1 - y4 < 1.0F ? y1 + 1.0F : y1);
					}
					riseIdx += 4;
				} else {
					riseLines[riseIdx++] = x2;
					riseLines[riseIdx++] = y2;
					riseLines[riseIdx++] = x2;
					riseLines[riseIdx++] = y4;
					riseLines[riseIdx++] = x2;
					riseLines[riseIdx++] = y1;
					riseLines[riseIdx++] = x2;
					riseLines[riseIdx++] = y3;
					if(isShowValues()) {
						putOutline(riseLines, riseIdx, x1, y1, x3, y4);
					} else {
						putOutline(riseLines, riseIdx, x1, y4, x3, y1);
					}
					riseIdx += 16;
				}
			} else if(tail) {
				// 음봉
				if(isDownTailFilled()) {
					putQuad(fallTailLines, fallTailIdx, x2, y2, x2 + thickness, y3);
					fallTailIdx += 4;
					if(isShowValues()) {
						putQuad(fallTailLines, fallTailIdx, x1, y4, x3, y1);
					} else {
						// Falling bodies mirror the rising case: they run from open down to close,
						// with the same 1px minimum height.
						putQuad(fallTailLines, fallTailIdx, x1, y1, x3, y4 - y1 < 1.0F ? y4 + 1.0F : y4);
					}
					fallTailIdx += 4;
				} else {
					fallTailLines[fallTailIdx++] = x2;
					fallTailLines[fallTailIdx++] = y2;
					fallTailLines[fallTailIdx++] = x2;
					fallTailLines[fallTailIdx++] = y1;
					fallTailLines[fallTailIdx++] = x2;
					fallTailLines[fallTailIdx++] = y4;
					fallTailLines[fallTailIdx++] = x2;
					fallTailLines[fallTailIdx++] = y3;
					if(isShowValues()) {
						putOutline(fallTailLines, fallTailIdx, x1, y4, x3, y1);
					} else {
						putOutline(fallTailLines, fallTailIdx, x1, y1, x3, y4);
					}
					fallTailIdx += 16;
				}
			} else if(isDownFilled()) {
				putQuad(fallLines, fallIdx, x2, y2, x2 + thickness, y3);
				fallIdx += 4;
				if(isShowValues()) {
					putQuad(fallLines, fallIdx, x1, y4, x3, y1);
				} else {
					putQuad(fallLines, fallIdx, x1, y1, x3, y4 - y1 < 1.0F ? y4 + 1.0F : y4);
				}
				fallIdx += 4;
			} else {
				fallLines[fallIdx++] = x2;
				fallLines[fallIdx++] = y2;
				fallLines[fallIdx++] = x2;
				fallLines[fallIdx++] = y1;
				fallLines[fallIdx++] = x2;
				fallLines[fallIdx++] = y4;
				fallLines[fallIdx++] = x2;
				fallLines[fallIdx++] = y3;
				if(isShowValues()) {
					putOutline(fallLines, fallIdx, x1, y4, x3, y1);
				} else {
					putOutline(fallLines, fallIdx, x1, y1, x3, y4);
				}
				fallIdx += 16;
			}
			
			// 최고가, 최저가 표시
			if(high[i] == getRangeMax()) {
				if(!highMarked) {
					drawMarker(g, (int)baseX, (int)y2, i, true);
					highMarked = true;
				}
			} else if(low[i] == getRangeMin() && !lowMarked) {
				drawMarker(g, (int)baseX, (int)y3+2, i, false);
				lowMarked = true;
			}
			baseX = baseX + pointWidth;
		}
		
		if(flatIdx > 0) {
			chart.drawLines(g, flatLines, fillColors, 1);
		}
		
		if(riseTailIdx > 0) {
			// Each kind is trimmed to its filled length before drawing. The same fill flag that
			// chose quads or segments while building must pick drawRects or drawLines here.
			float[] points = new float[riseTailIdx];
			System.arraycopy(riseTailLines, 0, points, 0, riseTailIdx);
			if(isPrimaryFilled())
				chart.drawRects(g, points, primaryColors, 1);
			else
				chart.drawLines(g, points, primaryColors, 1);
		}
		
		if(riseIdx > 0) {
			float[] points = new float[riseIdx];
			System.arraycopy(riseLines, 0, points, 0, riseIdx);
			if(isSecondaryFilled())
				chart.drawRects(g, points, this.secondaryColors, 1);
			else
				chart.drawLines(g, points, this.secondaryColors, 1);
		}
		
		if(fallTailIdx > 0) {
			float[] points = new float[fallTailIdx];
			System.arraycopy(fallTailLines, 0, points, 0, fallTailIdx);
			if(isDownTailFilled())
				chart.drawRects(g, points, highlightColors, 1);
			else
				chart.drawLines(g, points, highlightColors, 1);
		}
		
		if(fallIdx > 0) {
			float[] points = new float[fallIdx];
			System.arraycopy(fallLines, 0, points, 0, fallIdx);
			if(isDownFilled())
				chart.drawRects(g, points, markerColors, 1);
			else
				chart.drawLines(g, points, markerColors, 1);
		}
		
		// The price label is drawn last so it sits above the candles.
		drawPriceLabel(g);
	}

	/**
	 * 선형차트
	 */
	@Override
	public void drawPoints(Canvas g, double[] values) {
		if(values == null || values.length < 1) return;
		
		// lineWidth is reset to 2 on every call before any segment is measured.
		this.values = values;
		float baseX = getBounds().left + this.halfWidth; 
		int y = 0;
		int y2 = 0;
		float base = pointWidth * 2;
		// 한번만 변곡점을 그리기위한 flag
		highMarked = false;
		lowMarked = false;
		
		lineWidth = 2;
		int width2 = lineWidth;
		// 표시 시작 인덱스
		int start = chart.getStartIndex();
		// 표시 끝 인덱스
		int lim = start + chart.getMaxValue ();
		if(lim > values.length) lim = values.length;
		// The array holds one 4-float segment per pair of neighbouring values in the window.
		float vals2[] = new float[(lim - start - 1) * 4];
		int idx = 0;
		// 시작 인덱스 부터 표시할 개수만큼 반복함.
		for(int i = start; i < lim - 1;i++) {
			// y축에 대한 현재 가격 int형으로 변환
			y = (int)toScreenY(values[i]);
			// 다음 값
			y2 = (int)toScreenY(values[i + 1]);
			// A segment is added only when both of its ends are at or above bottom on screen.
			if(y <= bottom && y2 <= bottom) {
				double v0 = ((double)y2 - (double)y)/(double)base;
				int intV = 0;
				if(v0< 0) intV = Math.abs((int)((v0 - 0.99) * -1));
				else intV = (int)(v0 + 0.99);
				if(intV > width2) width2 = intV;
				else width2 = lineWidth;
				// (x1,y1),(x2,y2) 묶어서 처리하기 위함.
				vals2[idx] = baseX;
				idx++;
				vals2[idx] = (float)y;
				idx++;
				vals2[idx] = pointWidth + baseX;
				idx++;
				vals2[idx] = (float)y2;
				idx++;
				// 5개마다 점을 표시함.
				if(isHighlighted () && i%5 == 0)
					chart.drawMarkerDot(g, (int)baseX, y, 5, 5, ColorPalette.redSeriesRow);
			} else {
				System.out.println("draw position else :  "+i);
			}
			
		  	// The loop stops one before lim, so the last visible value only ends a segment and
		  	// never gets a marker.
		  	if(values[i] == getRangeMax()) {
				if(!highMarked) {
					drawMarker(g, (int)baseX, y, i, true);
					highMarked = true;
				}
			} else if(values[i] == getRangeMin()) {
				if(!lowMarked) {
					drawMarker(g, (int)baseX, y, i, false);
					lowMarked = true;
				}
			}
			
		  baseX = baseX + pointWidth;
		}
		 
		if(idx > 0) {
			// Area mode draws a fixed green line, then fills down to 10dip below bottom at alpha
			// 127. The stroke goes back to 1 after either mode.
			if(chart.areaMode) {
				chart.setStrokeWidthScaled(2);
				int[] ta = new int[] {138,214,104};
				chart.drawLines(g, vals2, ta, 1);     
				int[] areaColor = new int[] {137,210,105};
				chart.drawArea(g, vals2, bottom + (int)ChartUtil.dipToPx (10), areaColor, 127, idx);
			} else {
				chart.setStrokeWidthScaled(2);
				chart.drawLines(g, vals2, primaryColors, 1);
			}
			chart.setStrokeWidthScaled(1);
		}
	}

	/**
	 * 봉(시가, 고가, 저가, 종가 선) 형태로 표시함.
	 * @param g
	 * @param matrix
	 */
	public void drawOhlcBars(Canvas g, double[][] matrix) {
		float baseX = getBounds().left + halfWidth; 
		float y1 = 0;
		float y2 = 0;
		highMarked = false;
		lowMarked = false;
		int limit = chart.getStartIndex();
		int count = 0;
		count = limit + chart.getMaxValue ();
		double[] open;
		double[] high;
		double[] low;
		double[] close;
		
		open = dataSource.getValues("시가");
		high = dataSource.getValues("고가");
		low = dataSource.getValues("저가");
		close = dataSource.getValues("종가");
				
		// Unlike drawCandles, count here ignores highlighted and dataSource.getCount().
		if(close == null) return;
		if(count > close.length) count = close.length;
		if(limit < 0) limit = 0;
		// fg carries the colour of the last rising or falling bar, so a bar whose open equals its
		// close takes that colour, or red when none came before it.
		int[] fg = ColorPalette.redSeriesRow;
		for(int i = limit; i < count;i++) {
		  y1 = toScreenY(open[i]);
		  y2 = toScreenY(close[i]);
		  float y3 = toScreenY(high[i]);
		  float y4 = toScreenY(low[i]);
		  // Falling bars are blue: a high-to-low line, a left tick at the open and a right tick at
		  // the close.
		  if(open[i] > close[i]) {
			  chart.drawAlphaLine(g,(int)baseX, y3, 
			    	 (int)baseX, y4,
			    	 ColorPalette.blueSeriesRow, 1);
			  
			  chart.drawAlphaLine(g,(int)(baseX - halfWidth), y1, 
						 (int)baseX, y1,
						 ColorPalette.blueSeriesRow, 1);
			  
			  chart.drawAlphaLine(g,(int)baseX, y2, 
						 (int)(halfWidth + baseX), y2,
						 ColorPalette.blueSeriesRow, 1);
			  
			  fg = ColorPalette.blueSeriesRow;
		  } else if(open[i] < close[i]) {
			  chart.drawAlphaLine(g,(int)baseX, y3, 
			    	 (int)baseX, y4,
			    	 ColorPalette.redSeriesRow, 1);
			  
			  chart.drawAlphaLine(g,(int)(baseX - halfWidth), y1, 
						 (int)baseX, y1,
						 ColorPalette.redSeriesRow, 1);
			  
			  chart.drawAlphaLine(g,(int)baseX, y2, 
						 (int)(halfWidth + baseX), y2,
						 ColorPalette.redSeriesRow, 1);
			  
			  fg = ColorPalette.redSeriesRow;
		  } else {
			  // Bars whose open equals the close get only the high-to-low line and the left open
			  // tick.
			  chart.drawAlphaLine(g,(int)baseX, y3, 
			    	 (int)baseX, y4,
			    	 fg, 1);
			  
			  chart.drawAlphaLine(g,(int)(baseX - halfWidth), y1, 
						 (int)baseX, y1,
						 fg, 1);
		  }
		  // 최고가, 최저가 표시
		  if(high[i] == getRangeMax()) {
		  	if(!highMarked) {
		  		drawMarker(g, (int)baseX, (int)y3, i, true);
		  		highMarked = true;
		  	}
		  } else if(low[i] == getRangeMin()) {
		  	if(!lowMarked) {
		  		drawMarker(g, (int)baseX, (int)y4 + 2, i, false);
		  		lowMarked = true;
		  	}
		  }
		  
		  baseX = baseX + pointWidth;
		}
		
		// As in drawCandles, the price label goes on top of the finished bars.
		this.drawPriceLabel(g);
	}
}
