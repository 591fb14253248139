/*
 * Draws a window onto a wider strip of items. Each item gets contentWidth / itemCount pixels. On
 * every draw, the items under chartLeft .. chartLeft + viewWidth are found, the price scale is
 * fitted to those items only, and the volume bars are scaled to the largest visible volume.
 * configure must run first so the band geometry is not zero; updateData then loads the series and
 * asks for a redraw. Touch handling outside the class writes the public geometry and touch fields
 * directly. Cursor x values and drawn lines are kept in content coordinates, so every overlay
 * subtracts chartLeft when it is painted.
 */
package com.brivelio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Vector;

/**
 * Scrolling price and volume chart of the detail screens. The whole series is laid out over
 * contentWidth pixels; the view is viewWidth wide and shows the part that starts at chartLeft,
 * which ChartScrollView keeps at its scroll offset. The upper band holds the price (candles, or a
 * close line coloured against the base line), the lower band the volume bars.
 * periodShort picks what touches do: 0 scrolls and pinches, 1 moves two cursors, 2 draws lines.
 */
public class StockChartView extends View implements ChartTheme {

	public StockChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// touch mode: 0 scroll/zoom, 1 cursors, 2 drawing
	public int periodShort = 0;

	// geometry, in view pixels
	public float viewWidth = 0;
	public float viewHeight = 0;
	public float contentWidth = 0;
	public float contentPadding = 0;
	public float contentOffset = 0;
	/**
	 * Scroll offset in content pixels; onDraw always converts with view x = content x - chartLeft.
	 */
	public int chartLeft = 0;
	/**
	 * The price band runs from plotTop + topInset down to plotBottom. priceY maps the visible
	 * maximum to its top and the visible minimum to its bottom.
	 */
	public float plotTop = 0;
	public float plotBottom = 0;
	public float plotRight = 0;
	public float topInset = 0;
	/** The volume band: top edge and height. */
	public float bandTop = 0;
	public float bandHeight = 0;
	public boolean bandGrabbed = false;
	public float bandGrabOffset = 0;

	// touch state written by ChartScrollView
	public boolean firstPointerDown = false;
	public boolean secondPointerDown = false;
	public float firstTouchX = 0;
	/**
	 * Cursor positions are in content x, not view x. onDraw subtracts chartLeft, so a cursor stays
	 * on its item while the chart scrolls.
	 */
	public float secondTouchX = 0;
	public boolean firstSelected = false;
	public boolean secondSelected = false;

	// data
	public int itemCount = 0;
	/**
	 * Set to the last item by updateData; onDraw does not read it.
	 */
	public int itemIndex = 0;
	/**
	 * Parallel arrays indexed by item. onDraw reads opens, highs, lows and closes with every
	 * visible index, so they must be at least itemCount long; only volumes and dates are
	 * length-checked.
	 */
	String[] dates = new String[0];
	double[] opens = new double[0];
	double[] highs = new double[0];
	double[] lows = new double[0];
	double[] closes = new double[0];
	double[] volumes = new double[0];

	// options
	private int[] bgColors = new int[] { whiteColors[0], whiteColors[1], whiteColors[2] };
	private int[] barColors = new int[] { lightGrayColors[0], lightGrayColors[1], lightGrayColors[2] };
	private int[] upTypes = new int[] { 0 };
	private int[] downTypes = new int[] { 0 };
	/**
	 * Only 203 changes the labels (see dateLabel); any other value gives month/day labels.
	 */
	private int dateType = 200;
	private double baseLine = 0;
	private boolean showCandle = false;
	private float textSize = 10;

	private LinearLayout container = null;
	/** Committed drawn lines, each {x1, y1, x2, y2} in content coordinates. */
	private Vector<float[]> lines = new Vector<float[]>();
	/**
	 * Preview from the latest uncommitted addPoint. It is drawn after the committed lines and
	 * cleared on commit.
	 */
	private float[] dragLine = null;
	/**
	 * One Paint is reused for every primitive, so a step must set each colour, style and stroke
	 * width it depends on. Settings left over carry into the next step and the next frame.
	 */
	private Paint paint = new Paint();

	public void setColor(int red, int green, int blue) {
		// The new colour only shows after the next redraw, which this setter does not request.
		bgColors = new int[] { red, green, blue };
	}

	public void setBarColor(int red, int green, int blue) {
		barColors = new int[] { red, green, blue };
	}

	/** upTypes[0] picks the volume bar colouring (ChartTheme.typeLabels; other values: bar colour). */
	public void setUpTypes(int[] types) {
		upTypes = types;
	}

	public void setDownTypes(int[] types) {
		downTypes = types;
	}

	/** 203: intraday time labels (HHMM), otherwise date labels (YYYYMMDD). */
	public void setDateType(int type) {
		dateType = type;
	}

	/** Reference price (previous close); 0 for none. */
	public void setBaseLine(double value) {
		baseLine = value;
	}

	public void setShowCandle(boolean show) {
		showCandle = show;
	}

	/**
	 * Sizes the view and puts it into the container of the scroll view. The whole series starts
	 * fitted into the view's width. textSize is the labels' size in pixels (the detail screens pass
	 * 15 to 25).
	 */
	public void configure(LinearLayout container, ChartScrollView scroll, int mode, int type,
	                      float textSize, int width, int height, int logicalWidthDp) {
		this.container = container;
		// Sizes of zero or below fall back to 10 px. At 10 px the close line's stroke (textSize /
		// 10) is 1 px.
		this.textSize = textSize > 0 ? textSize : 10;
		viewWidth = width;
		viewHeight = height;
		// Content starts equal to the view width, so the whole series is visible until the content
		// is widened.
		contentWidth = width;
		plotRight = width;
		topInset = 0;
		plotTop = 2;
		// price takes the upper three quarters, volume the rest
		bandTop = height * 3 / 4f;
		bandHeight = height - bandTop;
		plotBottom = bandTop - 2;
		// Adding only when the view has no parent lets configure be called again without adding it
		// twice, which ViewGroup.addView rejects.
		if (getParent() == null)
			container.addView(this, new LinearLayout.LayoutParams(width, height));
		if (scroll != null && container.getParent() == null)
			scroll.addView(container);
		// Lays the view out at once so its size is set before the framework's own layout pass.
		layout(0, 0, width, height);
	}

	/**
	 * data: dates, opens, highs, lows, closes, volumes (then an unused entry). The view starts at
	 * the last item.
	 */
	public void updateData(int code, Object[] data) {
		// The casts fix the slot order. A slot of the wrong type throws ClassCastException after
		// the earlier fields have already been replaced.
		dates = (String[]) data[0];
		opens = (double[]) data[1];
		highs = (double[]) data[2];
		lows = (double[]) data[3];
		closes = (double[]) data[4];
		volumes = (double[]) data[5];
		// closes alone decides the item count; the other arrays are expected to match it.
		itemCount = closes.length;
		itemIndex = itemCount > 0 ? itemCount - 1 : 0;
		redraw();
	}

	public void resizeLayout(int width, int scrollX) {
		if (container != null && container.getLayoutParams() != null) {
			// Widening the container sets how far the enclosing scroll view can move.
			// contentWidth, which sets item spacing, is a separate public field that is not
			// changed here.
			container.getLayoutParams().width = width;
			container.requestLayout();
		}
		chartLeft = scrollX;
		redraw();
	}

	public void redraw() {
		// invalidate must be called on the UI thread; postRedraw uses postInvalidate for other
		// threads.
		invalidate();
	}

	public void postRedraw() {
		postInvalidate();
	}

	/**
	 * Drawing mode: points[0] is where the drag started and points[1] where it is now, both in
	 * content coordinates; commit keeps the line.
	 */
	public void addPoint(FloatPoint[] points, boolean commit) {
		// The coordinates are copied into a new array, so later changes to the FloatPoint objects
		// do not move stored lines. Neither branch redraws; the caller must call redraw or
		// postRedraw.
		float[] line = new float[] { points[0].posX, points[0].posY, points[1].posX, points[1].posY };
		if (commit) {
			lines.addElement(line);
			dragLine = null;
		} else {
			dragLine = line;
		}
	}

	/** The view's current picture. */
	public Bitmap toBitmap() {
		// Both sides are at least 1 because Bitmap.createBitmap rejects zero sizes, for example
		// before configure. onDraw is called directly, so the picture uses viewWidth and
		// viewHeight.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) viewWidth), Math.max(1, (int) viewHeight), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		onDraw(canvas);
		return bitmap;
	}

	/** Width of one item over the content. */
	float itemWidth() {
		// Example: contentWidth 1000 and 100 items give 10 px per item. With no items this returns
		// 0, a case onDraw never reaches because it returns early.
		return itemCount > 0 ? contentWidth / itemCount : 0;
	}

	/** View x of the middle of item i. */
	float itemX(int i) {
		// Example: with 10 px items and chartLeft 250, item 25 is drawn at 25*10 + 5 - 250 = 5.
		return i * itemWidth() + itemWidth() / 2 - chartLeft;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setAntiAlias(true);
		canvas.drawColor(Color.rgb(bgColors[0], bgColors[1], bgColors[2]));
		if (itemCount == 0)
			return;
		float width = itemWidth();
		// Visible index range from the scroll offset; the 0.0001 floor keeps the division finite
		// when contentWidth is 0. Example: width 10, chartLeft 250 and viewWidth 300 give first 25
		// and last min(itemCount - 1, 55).
		int first = Math.max(0, (int) (chartLeft / Math.max(width, 0.0001f)));
		int last = Math.min(itemCount - 1, (int) ((chartLeft + viewWidth) / Math.max(width, 0.0001f)));

		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, maxVolume = 0;
		for (int i = first; i <= last; i++) {
			double lo = showCandle ? lows[i] : closes[i];
			double hi = showCandle ? highs[i] : closes[i];
			// Zero lows or closes are skipped for the minimum so missing prices do not pull the
			// scale down to 0. Highs are not filtered this way.
			if (lo != 0 && lo < min) min = lo;
			if (hi > max) max = hi;
			if (volumes != null && i < volumes.length && volumes[i] > maxVolume) maxVolume = volumes[i];
		}
		// A base line that is set is forced into the range so it stays on screen.
		if (baseLine != 0) {
			min = Math.min(min, baseLine);
			max = Math.max(max, baseLine);
		}
		// This is reached when every visible price is 0 and there is no base line. min then stays
		// at Double.MAX_VALUE, and only the background is drawn.
		if (min > max)
			return;
		// A flat range would make priceY divide by zero. Widening it by 1 on each side puts the
		// flat line mid-band.
		if (min == max) {
			min -= 1;
			max += 1;
		}

		if (baseLine != 0) {
			float y = priceY(baseLine, min, max);
			setColor(grayColors);
			paint.setStrokeWidth(1);
			// Dashed line: a 3 px dash every 6 px.
			for (float x = 0; x < viewWidth; x += 6)
				canvas.drawLine(x, y, Math.min(x + 3, viewWidth), y, paint);
		}

		// Bars and candle bodies take 70% of an item slot, and at least 2 px. Example: 10 px items
		// give half = 3.5.
		float half = Math.max(1, width * 0.35f);
		float prevX = 0, prevY = 0;
		for (int i = first; i <= last; i++) {
			float x = itemX(i);
			// volume
			if (maxVolume > 0 && volumes != null && i < volumes.length) {
				setColor(volumeColors(i));
				paint.setStyle(Paint.Style.FILL);
				// Bar height is the volume's share of the visible peak, so the largest visible bar
				// fills the band. Example: half the peak in a 100 px band gives a top at bandTop +
				// 50.
				float top = (float) (bandTop + bandHeight - volumes[i] / maxVolume * bandHeight);
				canvas.drawRect(x - half, top, x + half, bandTop + bandHeight, paint);
			}
			// price
			if (showCandle) {
				int[] rgb = closes[i] > opens[i] ? riseColors : closes[i] < opens[i] ? dropColors : darkGrayColors;
				setColor(rgb);
				paint.setStrokeWidth(1);
				canvas.drawLine(x, priceY(highs[i], min, max), x, priceY(lows[i], min, max), paint);
				float yo = priceY(opens[i], min, max);
				float yc = priceY(closes[i], min, max);
				paint.setStyle(Paint.Style.FILL);
				// The bottom is at least one pixel below the top, so a candle whose open equals
				// its close still shows a body.
				canvas.drawRect(x - half, Math.min(yo, yc), x + half, Math.max(Math.max(yo, yc), Math.min(yo, yc) + 1), paint);
			} else if (closes[i] != 0) {
				float y = priceY(closes[i], min, max);
				// A segment needs both this close and the previous one to be non-zero, so a zero
				// close leaves a gap. prevX and prevY are only moved for non-zero closes.
				if (i > first && closes[i - 1] != 0) {
					// above the base line rising colour, below it falling colour
					setColor(baseLine == 0 || closes[i] >= baseLine ? riseColors : dropColors);
					paint.setStrokeWidth(textSize / 10);
					canvas.drawLine(prevX, prevY, x, y, paint);
				}
				prevX = x;
				prevY = y;
			}
		}

		// labels: first and last visible date, high and low
		paint.setStrokeWidth(0);
		paint.setTextSize(textSize);
		setColor(grayColors);
		// Date labels are drawn only when dates reaches the last visible index.
		if (dates != null && dates.length > last) {
			canvas.drawText(dateLabel(dates[first]), 2, viewHeight - 2, paint);
			String end = dateLabel(dates[last]);
			canvas.drawText(end, viewWidth - paint.measureText(end) - 2, viewHeight - 2, paint);
		}
		// The long cast truncates the high and low, e.g. 1234.9 shows as 1234.
		canvas.drawText(String.valueOf((long) max), 2, plotTop + textSize, paint);
		canvas.drawText(String.valueOf((long) min), 2, plotBottom - 2, paint);

		// cursors
		if (periodShort == 1) {
			// Cursors use the 0 (hairline) stroke set for the labels and run through both bands.
			setColor(navyLineColors);
			if (firstSelected)
				canvas.drawLine(firstTouchX - chartLeft, plotTop, firstTouchX - chartLeft, bandTop + bandHeight, paint);
			if (secondSelected)
				canvas.drawLine(secondTouchX - chartLeft, plotTop, secondTouchX - chartLeft, bandTop + bandHeight, paint);
		}
		// drawn lines
		setColor(navyLineColors);
		paint.setStrokeWidth(2);
		for (int i = 0; i < lines.size(); i++) {
			float[] l = lines.elementAt(i);
			// Lines store content x and view y, so only x is shifted by chartLeft.
			canvas.drawLine(l[0] - chartLeft, l[1], l[2] - chartLeft, l[3], paint);
		}
		if (dragLine != null)
			canvas.drawLine(dragLine[0] - chartLeft, dragLine[1], dragLine[2] - chartLeft, dragLine[3], paint);
	}

	float priceY(double value, double min, double max) {
		// Example: plotTop 2, topInset 0 and plotBottom 298 put max at y 2, min at y 298 and the
		// midpoint at y 150.
		return (float) (plotTop + topInset + (max - value) / (max - min) * (plotBottom - plotTop - topInset));
	}

	/**
	 * Bar colour by upTypes[0]: 1 volume against the day before, 2 the candle's colour, 3 the close
	 * against the day before's close; otherwise the bar colour.
	 */
	int[] volumeColors(int i) {
		switch (upTypes[0]) {
		case 1:
			// In modes 1 and 3, item 0 has no day before, so it always gets the drop colours.
			return (i > 0 && volumes[i] >= volumes[i - 1]) ? riseColors : dropColors;
		case 2:
			return closes[i] >= opens[i] ? riseColors : dropColors;
		case 3:
			return (i > 0 && closes[i] >= closes[i - 1]) ? riseColors : dropColors;
		}
		return barColors;
	}

	/** 203: "HH:MM" from a DDHHMMSS time; otherwise "MM/DD" from YYYYMMDD. */
	String dateLabel(String date) {
		if (date == null)
			return "";
		if (dateType == 203) {
			// Time form: characters 2-3 and 4-5 joined by a colon. Strings shorter than six
			// characters are returned unchanged.
			return date.length() >= 6 ? date.substring(2, 4) + ":" + date.substring(4, 6) : date;
		}
		// Date form: characters 4-5 and 6-7 joined by a slash. Strings shorter than eight
		// characters are returned unchanged.
		return date.length() >= 8 ? date.substring(4, 6) + "/" + date.substring(6, 8) : date;
	}

	private void setColor(int[] rgb) {
		paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
	}
}
