/*
 * Draws the date and time labels, tick marks and vertical grid lines along a chart's horizontal
 * axis. draw() copies the visible window of the label series from the ChartData, starting at
 * renderer.startIndex. It then computes the column width and, based on style, dateFormat and the
 * data interval, hands the window to one drawing routine. Most routines walk the labels left to
 * right one column at a time and draw a label where a date part changes and there is room. The
 * extract helpers cut fixed character ranges out of a digit string according to dateFormat, and
 * formatDate joins them with the separators from setData. refresh, setBounds and setClipRect must
 * run before drawing, because the routines read dateFormat, bounds and clipRect.
 */
package drfn.chart.axis;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;

public class DateAxisRenderer {	
	public ChartData dataSource = null;
	public ChartCanvas renderer = null;
	/**
	 * Code read from the data by refresh(); it selects which character positions the extract
	 * helpers read.
	 */
	int dateFormat;
	/**
	 * Axis strip, as left, top, right, bottom; every label y is taken relative to its top.
	 */
	Rect bounds = null;
	Rect clipRect = null;
	String dateKey = null;
	String separator;
	String altSeparator;
	public int visibleCount;
	/**
	 * Pixel width of one data column, recomputed on each draw from
	 * renderer.valueToRatio(bounds.width()).
	 */
	public float columnWidth;
	/**
	 * Selects the drawing routine in draw(); style values not handled there draw nothing.
	 */
	int style = 1;
	String[] visibleLabels = null;
	boolean labelsReady = false;
	public int startIndex;
	/**
	 * Offset from a column's left edge to its centre, truncated to int; used by drawBlockLabels
	 * and xForIndex.
	 */
	int halfColumnWidth;
	boolean drawn = false;
	boolean compact = false;
	/**
	 * Vertical text offset below bounds.top; 2 by default, 6 for the "honeycomb" device type, and
	 * replaced by half the strip height once setBounds runs.
	 */
	int labelBaseline = 2;
	/**
	 * Shared scratch buffer for formatDate, emptied at the start of each call; toString returns a
	 * separate string, so results stay valid after the next call.
	 */
	StringBuffer buffer = new StringBuffer();
	private int[] color = {70, 70, 70};
	
	public DateAxisRenderer(ChartData data, ChartCanvas card) {
		dataSource = data;
		renderer = card;
		if (ChartUtil.deviceType.equals("honeycomb"))
			labelBaseline = 6;
	}

	/**
	 * Draws one full-height grid line from renderer.graphTop down to the strip top, derived as
	 * clipRect's bottom minus the strip height. It then draws a short tick from 1 to 5 dp below
	 * that point. Mode 1 switches both lines to paler colours, so clipRect must be set before any
	 * routine calls this.
	 */
	private void drawTicks(Canvas canvas, float x) {
		color = ColorPalette.textRgb;
		if (renderer.mode == 1) 
			color = ColorPalette.paleGrayRgb;
		renderer.drawAlphaLine(canvas, x, renderer.graphTop, x, clipRect.top + clipRect.height() - bounds.height(), color, 0.5f);
		if (renderer.getMode() == 1) 
			renderer.drawAlphaLine(canvas, x, clipRect.top + clipRect.height() - bounds.height() + ChartUtil.dpToPx(1), x, clipRect.top + clipRect.height() - bounds.height() + ChartUtil.dpToPx(5), new int[] {164, 170, 179}, 0.5f);
		else
			renderer.drawAlphaLine(canvas, x, clipRect.top + clipRect.height() - bounds.height() + ChartUtil.dpToPx(1), x, clipRect.top + clipRect.height() - bounds.height() + ChartUtil.dpToPx(5), new int[] {79, 79, 79}, 0.5f);
	}
	
	/**
	 * Maps a pixel x to a data index by truncating start + (px - left) / unitWidth, then clamps
	 * the result to the data range. Example: start 100, left 10, unit 5, px 37 gives 100 + 5.4,
	 * which becomes 105.
	 */
	public int indexAt(float px) {
		int start = renderer.startIndex;
		float unit = renderer.getUnitWidth();
		int index = (int) (start + (px - bounds.left) / unit);
		int max = dataSource.getCount();
		if (index < 0)
			index = 0;
		else if (index > max-1)
			index = max -1;
		return index;
	}
	
	public Rect getBounds () {	
		return bounds;
	}

	/**
	 * Formats 0 and 2 return characters 4 to 6 when the value has at least six characters,
	 * otherwise the whole value. Formats 1 and 3 need at least four characters and return
	 * characters 2 to 4, while 4 and 20 return the first two. Any other format returns the input,
	 * so "12345678" in format 0 gives "56".
	 */
	public String extractDay(String value) {
        if (value == null || value.equals("")) return "";
		switch (dateFormat) {
		case 0:
		case 2:
			if (value.length() >= 6) value = new String(value.substring(4, 6));
			break;
		case 1:
		case 3:
			value = new String(value.substring(2, 4));
			break;
		case 4:
		case 20:
			return new String(value.substring(0, 2));
		}
		return value;
	}
	
	/**
	 * For formats 0 and 2 with at least four characters, part 100 yields the first four characters
	 * and any other part yields characters 2 to 4. Example: "12345678" gives "1234" or "34".
	 * Formats 1 and 3 return the first two characters, and any other format returns the input.
	 */
	public String extractPart(String value, int part) {
        if (value == null || value.equals("")) return "";
		switch (dateFormat) {
		case 0:
		case 2:
			if (value.length() >= 4) {
				if (part == 100)
					return new String(value.substring(0, 4));
				else
					return new String(value.substring(2, 4));
			};
			break;
		case 1:
		case 3:
			return new String(value.substring(0, 2));
		}
		return value;
	}
	
	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * Android's Rect takes left, top, right, bottom, so w and h land as right and bottom. In
	 * dual-chart mode right becomes (w - dualOffset) / 2 and bottom becomes h - y.
	 */
	public void setBounds(int x, int y, int w, int h) {
		if (renderer.isDualChart())
			bounds = new Rect(x, y, (w - renderer.dualOffset)/2, (h-y));
		else
			bounds = new Rect(x, y, w, h);
		// Overrides the constructor's baseline so text sits at half the strip height.
		labelBaseline = bounds.height()/2;
	}

	/**
	 * Bails out silently when data, renderer, bounds or the label series is missing, or when the
	 * window would run past the series end.
	 */
	public void draw(Canvas canvas) {
	   	if (dataSource == null) return;
	   	if (renderer == null) return;
		if (bounds == null) return;
		if (dataSource.getCount() < 1) return;
		String[] labels = dataSource.getData(dateKey);
		if (labels == null) return;
		// The renderer decides how many labels are visible; this count sizes the copy.
		visibleCount = renderer.getMaxValue();
		startIndex = renderer.startIndex;
		visibleLabels = new String[visibleCount];
		// ArrayIndexOutOfBounds 방지
		if (labels.length < startIndex+visibleCount) return;
		// A negative start would also make arraycopy throw, so it is rejected here.
		if (startIndex < 0) return;
		try {
			System.arraycopy(labels, startIndex, visibleLabels, 0, visibleCount);
		} catch (Exception e) {}
		
		// Must be computed before dispatch, because every routine steps x by columnWidth.
		columnWidth = renderer.valueToRatio(bounds.width());
		halfColumnWidth = (int) ((columnWidth-1) / 2);
		labelsReady = true;
		
		if (visibleLabels == null || visibleLabels.length < 1) return;
		// Style 1 uses per-column block labels only when dateFormat is 10. Style 4 switches to
		// hour labels when the interval is at least 600000 with format 7, or when the renderer
		// forces it.
		switch (style) {
		case 1:
			if (dateFormat == 10)
				drawBlockLabels(canvas, visibleLabels);
			else
				drawDates(canvas, visibleLabels);
			break;
		case 2:
			drawMonthDayLabels(canvas, visibleLabels);
			break;
		case 3:
			drawDayLabels(canvas, visibleLabels);
			break;
		case 4:
			if ((dataSource.getInterval() >= 600000 && dateFormat == 7) 
					|| renderer.forceHourLabels) 
				drawHourLabels(canvas, visibleLabels);
			else
				drawYearLabels(canvas, visibleLabels);
			break;
		case 7:
			drawTimeLabels(canvas, visibleLabels);
			break;
		case 6:
			drawBlockLabels(canvas, visibleLabels);
			break;
		case 5:
			drawFittedLabels(canvas, visibleLabels);
			break;
		case 8:
			drawStrideLabels(canvas, visibleLabels);
			break;
		}
	}			

	/**
	 * Gives every column a label at its centre: a 3 px tick, the text 16 px below the strip top,
	 * then a grid line.
	 */
	public void drawBlockLabels(Canvas canvas, String[] labels) {
		float x = bounds.left+halfColumnWidth;
		int y = bounds.top;
		for (int i=0; i<labels.length; i++) {
			renderer.drawAlphaLine(canvas, (int) x, y, (int) x, y+3, renderer.tickColor, 1f);
			renderer.drawText(canvas, renderer.axisColor, (int) x, y + 16, labels[i]);						
			drawTicks(canvas, x);
			x += columnWidth;
		}
	}
	
	/**
	 * A null or empty key falls back to a fixed default key, so draw() always looks up a non-null
	 * key.
	 */
	public void setData(String dateKey, String sep, String altSep) {		
		this.dateKey = dateKey;
		if (this.dateKey == null || this.dateKey.equals(""))
			this.dateKey = "\uc790\ub8cc\uc77c\uc790";
		separator = sep;
		altSeparator = altSep;
	}
	
	/**
	 * Values shorter than two characters give "". Formats 4 and 20 read characters 1 to 3 from
	 * seven-character values and 2 to 4 otherwise. Formats 5 to 7 read only the first character of
	 * a seven-character value, so "1234567" gives "1" and "12345678" gives "12".
	 */
	public String extractDate(String value) {
        if (value == null || value.length() < 2) return "";
		switch (dateFormat) {
		case 0:
			if (value.length() >= 8)
				return new String(value.substring(6, 8));
			break;
		case 1:
			value = new String(value.substring(4, 6));
			break;
		case 4:
		case 20:
			if (value.length() == 7)
				return new String(value.substring(1, 3));
			return new String(value.substring(2, 4));
		case 5:
		case 6:
		case 7:
			if (value.length() == 7)
				return new String(value.substring(0, 1));
			return new String(value.substring(0, 2));
		}
		return value;
	}
	
	/**
	 * Returns "0" for null, for values under four characters after trimming, for text that is not
	 * an int, and for zero. A value of ten or more digits above the int range fails parseInt and
	 * also gives "0".
	 */
	public String formatDate(String date, int style) {
		if (date == null) return "0";
		String value = date.trim();
		try {
			if (value.length() < 4 || Integer.parseInt(value) == 0) return "0";
		} catch (Exception e) {
			return "0";
		}
		// Padding an odd length with a leading zero keeps the fixed character positions aligned,
		// so "12345" is sliced as "012345".
		if (value.length() % 2 != 0)
			value = "0" + value;
		if (buffer.length() > 0)
			buffer.delete(0, buffer.length());
		// Styles not listed leave the buffer empty, so the result is "". Styles 100 to 107 return
		// single parts.
		switch (style) {
		case 1:
			try {
				buffer.append(extractPart(value, 101));
				buffer.append(separator);
				buffer.append(extractDay(value));
				buffer.append(separator);
				buffer.append(extractDate(value));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			break;
		case 2:
			buffer.append(extractPart(value, 100));
			buffer.append(separator);
			buffer.append(extractDay(value));
			break;
		case 3:
			buffer.append(extractPart(value, 101));
			buffer.append(separator);
			buffer.append(extractDay(value));
			break;
		case 4:
			buffer.append(extractDay(value));
			buffer.append(separator);
			buffer.append(extractDay(value));
			break;
		case 5:
			buffer.append(extractDate(value));
			buffer.append(separator);
			buffer.append(extractMonth(value));
			break;
		case 6:
		case 7:
			buffer.append(extractDate(value));
			buffer.append("-");
			buffer.append(extractMonth(value));
			buffer.append(altSeparator);
			buffer.append(extractTail(value));
			buffer.append(altSeparator);
			buffer.append(extractSuffix(value));
			break;
		case 8:
			buffer.append(extractMonth(value));
			buffer.append(altSeparator);
			buffer.append(extractTail(value));
			buffer.append(altSeparator);
			buffer.append(extractSuffix(value));
			break;
		case 20:
			buffer.append(extractDay(value));
			buffer.append(separator);
			buffer.append(extractDate(value));
			buffer.append(" ");
			buffer.append(extractMonth(value));
			buffer.append(altSeparator);
			buffer.append(extractTail(value));
			break;
		case 100:
			buffer.append(extractPart(value, 100));
			break;
		case 101:
			buffer.append(extractPart(value, 101));
			break;
		case 102:
			buffer.append(extractDay(value));
			break;
		case 104:
			buffer.append(extractMonth(value));
			break;
		case 106:
			buffer.append(extractTail(value));
			buffer.append(altSeparator);
			buffer.append(extractSuffix(value));
			break;
		case 107:
			buffer.append(value);
			break;
		}
		return buffer.toString();
	}
	
	/**
	 * Must be called whenever the data changes, so the extract helpers and the draw() dispatch
	 * match the current series.
	 */
	public void refresh() {		
			dateFormat = dataSource.getDateFormat();
			setStyle(dataSource.getAxisStyle());
	}
	
	/**
	 * Zero enables compact mode; every other value disables it.
	 */
	public void setCompact(int compact) {
		if (compact == 0) 
			this.compact = true;
		else 
			this.compact = false;
	}
	
	public void setClipRect(int x, int y, int w, int h) {
		clipRect = new Rect(x, y, w, h);
	}

	/**
	 * Reads labels as numbers and draws the first label as three two-digit parts: "12345678" gives
	 * 34, 56 and 78, shown "34/56/78". Later columns are marked where the middle part changes.
	 * When the last value minus the first is under 200, a second mark may fall on a day of 15 or
	 * more.
	 */
	public void drawDates(Canvas canvas, String[] dates) {		
		if (dates == null || dates.length < 1) return;
		String first = dates[0]; 
		if (first == null || first.equals("")) return;
		float px = bounds.left;
		double v = 0;
		boolean smallRange = false;
		try {
			v = Double.parseDouble(dates[0]);
			double m = Double.parseDouble(dates[dates.length-1]) - v;
			// If either end fails to parse, the exception is swallowed and v stays 0.
			if (m < 200) smallRange = true;
			else smallRange = false;
		} catch (Exception e) {}
		// The double is cast to int before the remainder, so all three parts use integer
		// arithmetic.
		int currentYear = (int) v % 1000000 / 10000;
		int currentMonth = (int) v % 10000 / 100;
		int currentDate = (int) v % 100; 
		String lastLabel = String.format("%02d/%02d/%02d", 		
				currentYear, currentMonth, currentDate);
		renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, lastLabel);
		// Right edge of the first label; later labels are drawn only beyond it.
		float nextX = renderer.measureWidth(lastLabel) + px;
		int date;
		px += columnWidth;
		float spanX = 0;
		// month of the last marker drawn for a second-half date (>= 15)
		int extra = -1;	
		if (currentDate >= 15) extra = currentMonth;
		String label = null;
		int year;
		int month;
		for (int i=1, len=dates.length; i<len; i++) {
			int value = 0;
			// An unparsable label becomes 0, which reads as month 0 and usually counts as a
			// change.
			try { value = Integer.parseInt(dates[i]); } catch (Exception e) {}
			month = value % 10000 / 100;
			date = value % 100;
			// A mark is drawn on a month change, or in a small range on the first second-half day
			// not yet marked for the current month.
			if (month != currentMonth || (smallRange && date >= 15 && extra != currentMonth)) {
				year = value % 1000000 / 10000;
				if (year == currentYear) {
					if (px > nextX && px > spanX) {
						label = String.format("%02d", month);
						if (smallRange)
							label = String.format("%02d/%02d", month, date);
						renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, label);
						// Right end of the last drawn label, less 3 dp, so the next label may
						// overlap it slightly.
						spanX = renderer.measureWidth(label) + px - (int) ChartUtil.dpToPx(3);
					}
				} else { // 년도 바뀌면 앞에 년도를 붙혀준다.
					currentYear = year;
					if (px > nextX && px > spanX) {
						// On a year change the label shows year/month, taking value / 10000 % 100:
						// 12345678 gives "34/56".
						label = String.format("%d/%02d", value / 10000 % 100, month);
						renderer.drawText(canvas, renderer.axisColor, (int) px - 5, labelBaseline + bounds.top, label);
						spanX = renderer.measureWidth(label) + px - (int) ChartUtil.dpToPx(3);
					}
				}
				renderer.drawAlphaLine(canvas, px, bounds.top, px, bounds.top, renderer.axisColor, 1f);
				drawTicks(canvas, px);
				if (date >= 15) extra = month;
			}
			// Recomputing px from the index, instead of adding to it, keeps rounding errors from
			// building up over many columns.
			px = bounds.left + (columnWidth*(i+1));
			currentMonth = month;
		}
	}	
	
	/**
	 * Centre x of a data index. Example: startIndex 100, index 105, columnWidth 8, left 10 and
	 * halfColumnWidth 3 give 5 * 8 + 10 + 3 = 53.
	 */
	public float xForIndex(int index) {
		return ((index - renderer.startIndex) * columnWidth) + bounds.left + halfColumnWidth;
	}
	
	/**
	 * After padding to an even length: formats 5 to 7 read characters 2 to 4, and formats 8 and 9
	 * read the first two. Format 20 reads characters 4 to 6, or returns "00" when shorter than
	 * eight; other formats return the padded value.
	 */
	public String extractMonth(String value) {
		if (value.length() % 2 != 0) 
			value = "0"+value; 
		if (value == null || value.length() < 2) return "";
		switch (dateFormat) {
		case 5:
		case 6:
		case 7:
			value = new String(value.substring(2, 4));
			break;
		case 8:
		case 9:
			value = new String(value.substring(0, 2));
			break;
		case 20:
			try {
				if (value.length() < 8) return "00";
				value = new String(value.substring(4, 6));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			break;
		}
		return value;
	}
	
	/**
	 * Draws the first label in style 1, then marks each column whose extractPart(…, 101) differs
	 * from the previous label's. Labels use style 100 at those columns.
	 */
	public void drawMonthDayLabels(Canvas canvas, String[] labels) {
		String visString = labels[0];
		float px = getBounds().left;
		String first = labels[0];
		String label = formatDate(visString, 1);
		renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, label);
		px += columnWidth;
		// Set once and never advanced, so it only keeps later labels off the first one.
		float nextX = renderer.measureWidth(label) + px;
		int i = 1;
		String previousYear = null;
		while (i < labels.length) {
			visString = labels[i];
			String currentYear = extractPart(visString, 101);
			if (previousYear == null)
				previousYear = extractPart(first, 101);
			if (!currentYear.equals(previousYear)) {
				renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, 
						renderer.axisColor, 1f);
				if (px > nextX)
					renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, 
							formatDate(visString, 100));
				drawTicks(canvas, (int) px);
			}
			px += columnWidth;
			i++;
			previousYear = currentYear;
		}
	}
	
	public String extractTail(String value) {
        if (value == null || value.equals("")) return "";
		if (value.length() % 2 != 0) 
			value = "0"+value; 
		switch (dateFormat) {
		case 6:
		case 7:
			value = new String(value.substring(4, 6));
			break;
		case 8:
		case 9:
			value = new String(value.substring(2, 4));
			break;
		case 20:
			try {
				if (value == null || value.length() < 8) return "";
				value = new String(value.substring(6, 8));				
			} catch (Exception e) {
				System.out.println(value + "####" + e.getMessage());
				return "";
			}
			break;
		}
		return value;
	}
	
	/**
	 * Draws the first label in style 3, then marks columns where the first four characters
	 * (extractPart 100) change. The label is formatDate of that four-character part in style 101,
	 * so "1234" in format 0 shows "34".
	 */
	public void drawDayLabels(Canvas canvas, String[] labels) {
		float px = getBounds().left;
		String visString = labels[0];
		String label = formatDate(visString, 3);
		renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, label);
		px += columnWidth;
		float nextX = renderer.measureWidth(label) + px;
		int i = 1;
		String currentVis = null;
		String previousVis = null;
		while (i < labels.length) {
			currentVis = extractPart(labels[i], 100);
			if (previousVis == null)
				previousVis = extractPart(visString, 100);
			if (!currentVis.equals(previousVis)) {
				renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, 
						renderer.axisColor, 1f);
				if (px > nextX)
					renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, 
							formatDate(currentVis, 101));
				drawTicks(canvas, (int) px);
			}
			// Position is recomputed from the index, as in drawDates.
			px = bounds.left + (columnWidth*(i+1));
			i++;
			previousVis = currentVis;
		}
	}

	/**
	 * After padding: format 7 reads characters 6 to 8 and formats 8 and 9 read 4 to 6, each
	 * returning "00" when too short. Format 20 always returns "00", and other formats return the
	 * padded value.
	 */
	public String extractSuffix(String value) {
        if (value == null || value.equals("")) return "";
		if (value.length() % 2 != 0)
			value = "0"+value;
		switch (dateFormat) {
		case 7:
			if (value.length() < 8)
				return "00";
			return new String(value.substring(6, 8));
		case 8:
		case 9:
			if (value.length() < 6)
				return "00";
			return new String(value.substring(4, 6));
		case 20:
			return "00";
		}
		return value;
	}

	/**
	 * Draws raw labels at a fixed stride, with no date parsing: 15 for 50 or more labels, 10 for
	 * 30 or more, else 5. With 40 labels the marks fall at indices 1, 11, 21 and 31 after the
	 * first.
	 */
	public void drawStrideLabels(Canvas canvas, String[] labels) {
		float px = getBounds().left;
		String visString = labels[0];
		String label = null;
		label = visString;
		renderer.drawText(canvas, renderer.axisColor, (int) px+3, labelBaseline + bounds.top, label);
		px += columnWidth;
		float nextX = renderer.measureWidth(label) + px;
		int i = 1;
		int stride = 5;
        if (labels.length >= 50)
			stride = 15;
		else if (labels.length >= 30)
			stride = 10;
		else 
			stride = 5;

		while (i < labels.length) {
			renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, 
							renderer.axisColor, 1f);
			if (px > nextX) {
				label = labels[i];
				renderer.drawText(canvas, renderer.axisColor, (int) px+3, labelBaseline + bounds.top, label);
			}
			drawTicks(canvas, (int) px);
			// Moves px to column i + stride, the index the loop visits next.
			px = bounds.left + (columnWidth*(stride+i));
			i = i + stride;
		}
	}
	
	/**
	 * Marks columns where extractDate differs from the previous label's, drawing the extracted
	 * part as text. As elsewhere, nextX guards only against overlap with the first label.
	 */
	public void drawHourLabels(Canvas canvas, String[] labels) {
		String visString = labels[0];
		float px = bounds.left;
		String currentVis = extractDate(visString);
		renderer.drawAlphaLine(canvas, (int) px, bounds.top, (int) px, bounds.top, renderer.axisColor, 1f);
		
		renderer.drawText(canvas, renderer.axisColor, (int) px+3, labelBaseline+bounds.top, currentVis);
		float nextX = renderer.measureWidth(currentVis) + px;
		px += columnWidth;
		int i = 1;
		while (i < labels.length) {
			visString = labels[i];
			currentVis = extractDate(visString);
			if (!currentVis.equals(extractDate(labels[i-1]))) {
				renderer.drawAlphaLine(canvas, (int) px, bounds.top, (int) px, bounds.top, 
						renderer.axisColor, 1f);
				if (px > nextX)
					renderer.drawText(canvas, renderer.axisColor, (int) px+3, labelBaseline+bounds.top, 
							currentVis);
				drawTicks(canvas, (int) px);
			} 
			px += columnWidth;
			i++;
		}
	}
	
	/**
	 * Draws red vertical lines from graphTop to 5 dp above the strip top where extractDate changes
	 * between neighbouring labels. px starts one column in because the loop starts at index 1.
	 */
	public void drawChangeMarkers(Canvas canvas, String[] labels) {
		String visString = labels[0];
		float px = bounds.left + columnWidth;
		String currentVis = visString;
		String previousVis = null;
		int y = bounds.top;
		for (int i=1,len=labels.length; i<len; i++) {
			visString = extractDate(labels[i]);
			if (previousVis == null)
				previousVis = extractDate(currentVis);
			if (!visString.equals(previousVis))
				renderer.drawAlphaLine(canvas, px, renderer.graphTop, px, y-(int)ChartUtil.dpToPx(5), ColorPalette.redRgb, 0.5f);
			px += columnWidth;
			currentVis = labels[i];
			previousVis = visString;
		}
	}
	
	/**
	 * Marks month changes with style 20 labels; nextX is a spacing distance, not a position.
	 * Example: left 0, column 10, first label 40 wide gives px 10, nextX 52 and startX 62. The
	 * next mark then needs px above 62, and each later one px above the last mark plus 52.
	 */
	public void drawYearLabels(Canvas canvas, String[] labels) {
		float px = getBounds().left; 
		String visString = labels[0];
		String currentVis = formatDate(visString, 20);
		renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, renderer.axisColor, 1f);
		renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, currentVis);
		px += columnWidth;
		float nextX = renderer.measureWidth(currentVis) + px + 2;
		float startX = nextX + (int) px;
		int i = 1;
		String currentMonth = null;
		String previousVis = null;
		int length = labels.length;
		while (i < length) {
			visString = labels[i];
			currentMonth = extractMonth(visString);
			if (previousVis == null)
				previousVis = extractMonth(labels[0]);
			// Month changes inside the spacing gap get no mark at all, unlike drawTimeLabels.
			if (!currentMonth.equals(previousVis) && px > startX) {
				renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top + 5, 
						renderer.axisColor, 1f);
				renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, 
						formatDate(visString, 20));
				startX = (int) px + nextX;
				drawTicks(canvas, (int) px);
			}
			previousVis = currentMonth;
			px += columnWidth;
			i++;
		}
		// Red change markers are added in every mode other than single.
		if (renderer.mode != ChartUtil.modeSingle) {
			drawChangeMarkers(canvas, labels);
		}
	}

	/**
	 * Works like drawYearLabels with style 7, with the two spacing names swapped. Here every month
	 * change gets a 5 px tick and a grid line, and only the text is skipped inside the gap.
	 */
	public void drawTimeLabels(Canvas canvas, String[] labels) {
		float px = getBounds().left; 
		String visString = labels[0];
		String currentVis = formatDate(visString, 7);
		renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, renderer.axisColor, 1f);
		renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, currentVis);
		px += columnWidth;
		float startX = renderer.measureWidth(currentVis) + px + 2;
		float nextX = startX + (int) px;
		int i = 1;
		String currentMonth = null;
		String previousVis = null;
		int length = labels.length;
		while (i < length) {
			visString = labels[i];
			currentMonth = extractMonth(visString);
			if (previousVis == null)
				previousVis = extractMonth(labels[0]);
			if (!currentMonth.equals(previousVis)) {
				if (px > nextX) {
					renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top + 5, 
							renderer.axisColor, 1f);
					renderer.drawText(canvas, renderer.axisColor, (int) px + 3, labelBaseline + bounds.top, 
							formatDate(visString, 7));
					nextX = (int) px + startX;
				} else
					renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top + 5, 
							renderer.axisColor, 1f);
				drawTicks(canvas, (int) px);
			}
			previousVis = currentMonth;
			px += columnWidth;
			i++;
		}
	}
	
	/**
	 * Samples labels at a fixed index step instead of walking every column. The slot width is
	 * three times the first formatted label. The slot count is bounds.right divided by that width;
	 * when it is zero nothing is drawn.
	 */
	public void drawFittedLabels(Canvas canvas, String[] labels) {
		String visString = labels[0];
		String formatString = formatDate(visString, dateFormat);
		float stepWidth = renderer.measureWidth(formatString)*3;
		int maxLabels = (int) (getBounds().right / stepWidth);
		if (maxLabels == 0) 
			return;
		float px = getBounds().left;
		int length = labels.length;
		// With fewer labels than slots, only the first label is drawn.
		if(length < maxLabels) {
			renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, renderer.axisColor, 1f);
			renderer.drawText(canvas, renderer.axisColor, (int) px+3, labelBaseline + bounds.top, formatString);
		} else {
			renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, renderer.axisColor, 1f);
			renderer.drawText(canvas, renderer.axisColor, (int) px+3, labelBaseline + bounds.top, formatString);
			// Start drawing the labels; the step is the integer number of labels per slot
			float increment = length / maxLabels;
			String currentLabel = extractTail(visString);
			int nextLabel = 0;
			for (int i=0; i<maxLabels; i++) {
				if (!currentLabel.equals(extractTail(labels[nextLabel]))) {
					renderer.drawAlphaLine(canvas, (int) px, getBounds().top, (int) px, getBounds().top, 
							renderer.axisColor, 1f);
					renderer.drawText(canvas, renderer.axisColor, (int) px+3, labelBaseline + bounds.top, 
							formatDate(labels[nextLabel], dateFormat));
					visString = labels[nextLabel];
					drawTicks(canvas, (int) px);
					currentLabel = extractTail(labels[nextLabel]);
				}
				// length / maxLabels is an integer division, so 120 labels in 7 slots step by 17
				// (samples 0, 17, …, 102). A label appears only where extractTail differs from the
				// last drawn one.
				nextLabel += increment;
				px += columnWidth * increment;
			}
		}
		// As in drawYearLabels, the red markers are skipped only in single mode.
		if (renderer.mode != ChartUtil.modeSingle) 
			drawChangeMarkers(canvas, labels);
	}
}
