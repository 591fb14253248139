/*
 * Vertical value axis of a chart: it maps values to screen y inside bounds, picks a tick step from
 * a fixed table, and draws ticks, grid lines or bands, numeric labels, a unit caption and optional
 * value tags. setScaleType fixes the scale type and unit, and setRange must follow it before
 * drawAxis, because setRange restores scaleType and runs computeTicks, which sets step, origin and
 * tickDensity. For scale types 14–16 outside single mode, setRange multiplies the range by 10000,
 * and the label, tag and marker code rescales its values to match. lastY carries band state from
 * one drawAxisTick call to the next within a drawAxis pass.
 */
package drfn.chart.axis;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;
import app.chart.util.NumberFormatter;

public class YAxis {
	private String seriesName;
	private ChartData data;
	private ChartCanvas painter;

	/**
	 * Candidate tick steps in ascending order; computeTicks starts from the first entry larger
	 * than a seventh of the range span and may then move one or two entries along, depending on
	 * pixel spacing.
	 */
	private final int[] stepTable = { 1, 2, 5, 10, 20, 30, 40, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000,
			5000000, 10000000, 20000000, 50000000, 100000000, 200000000, 500000000 };

	// param
	private boolean showExtra = false;

	// property
	public Rect bounds = new Rect();
	/**
	 * Area for horizontal grid lines and bands; drawAxisTick reads it only when called with
	 * vertical true, so setLabelBounds must run before that path (drawMinMaxLines).
	 */
	Rect labelBounds;
	private int[] sizes = { 200, 200, 200 };
	/**
	 * First major tick value, set by computeTicks; the tick loop in drawAxis starts here and walks
	 * upward by step.
	 */
	double origin = 0.0d;
	private int mode = 0;
	/**
	 * Label placement from setLabelStyle: 0 right-aligns tick labels so they end at bounds.left,
	 * while 1 and 2 right-align them to bounds.right.
	 */
	int alignment;
	/**
	 * [min, max] in axis units; for scale types 14–16 outside single mode it holds the values
	 * times 10000 once setRange has run.
	 */
	public double[] range;
	int step;
	private int[] gridColors = ColorPalette.emptyRgbTable;
	private int[] textColors = ColorPalette.emptyRgbTable;
	private String unitText = "";
	/**
	 * Scale type as given to setScaleType; setRange copies it back into scaleType on every call.
	 */
	private int baseScaleType;
	public int scaleType;
	boolean logScale = false;
	/**
	 * Decimal places taken from a scale type code above 1000; -1 means none was given, so type 16
	 * falls back to four decimals.
	 */
	private int precision = -1;
	/**
	 * Grid style used when drawAxisTick is called with vertical true: 0 draws a two-pixel line, 3
	 * shades every other band between lines.
	 */
	private int lineMode = 0;
	/**
	 * Set by computeTicks to 1, 2 or 3 from how many steps fit in the range.
	 */
	int tickDensity = 1; // 마커 간격
	double[] customValues = null;
	Rect clipRect;

	/**
	 * Band state for lineMode 3: -1 means no band yet (the first band runs to the bottom of
	 * labelBounds), 0 means the next y opens a band, and a positive value is the stored edge of an
	 * open band. drawAxis resets it to -1.
	 */
	int lastY = -1;

	public YAxis(ChartData data, ChartCanvas painter) {
		this.data = data;
		this.painter = painter;
	}

	/**
	 * Rewrites a numeric label string according to scaleType and returns it; types not listed pass
	 * through unchanged. With the "× 1000" unit, types 11 and 12 drop the last three characters
	 * first, e.g. "1500000" becomes "1500", and then group the result through formatDoubleString
	 * with 0 decimals. Type 12 trims only strings of at least three characters.
	 */
	private String formatValue(String value) {
		switch (scaleType) {
		case 11:
			if (unitText.equals("\u00d7 1000")) {
				value = value.substring(0, value.length() - 3);
				value = ChartUtil.formatDoubleString(value, 0, 3);
			} else {
				value = ChartUtil.formatDoubleString(value, 0, 3);
			}
			break;
		case 12:
			if (unitText.equals("\u00d7 1000")) {
				if (value.length() >= 3) {
					value = value.substring(0, value.length() - 3);
					value = ChartUtil.formatDoubleString(value, 0, 3);
				}
			} else {
				value = ChartUtil.formatDoubleString(value, 0, 3);
			}
			break;
		case 13:
			value = ChartUtil.formatDoubleString(value, 1, 3);
			break;
		case 14:
			value = ChartUtil.formatDoubleString(value, 2, 3);
			break;
		case 15:
			value = ChartUtil.formatDoubleString(value, 3, 3);
			break;
		case 16:
			// Precision 8 or more goes through NumberFormatter on the parsed double; a null or
			// empty value gives "", and a parse failure formats 0.
			if (precision >= 8) {
				double v = 0.0;
				try {
					if (value != null && value.length() > 0) {
						v = Double.parseDouble(value);
					} else {
						value = "";
						break;
					}
				} catch (Exception e) {
				}

				value = NumberFormatter.format(v, precision);

			} else if (precision >= 0) {
				value = ChartUtil.formatDoubleString(value, precision, 3);
			} else {
				value = ChartUtil.formatDoubleString(value, 4, 3);
			}
			break;
		case 17:
			value += "%";
			break;
		case 18:
			value = ChartUtil.formatDoubleString(value, 0, 3);
			break;
		}
		return value;
	}

	/**
	 * size is the tick length; alignment 0 draws the tick leftward from bounds.left in textColors,
	 * while other alignments draw a fixed stub from 2dp left to 1dp right of bounds.left when size
	 * is nonzero, shaded by painter mode.
	 */
	private void drawAxisTick(Canvas canvas, int size, int y, boolean vertical) {
		if (alignment == 0)// 왼쪽 레이블
			painter.drawAlphaLine(canvas, bounds.left - size, y, bounds.left, y, textColors, 1);
		else if (size != 0) {
			painter.setGap((int) ChartUtil.dipToPx(1));
			if (painter.getMode() == 1) {
				painter.drawAlphaLine(canvas, bounds.left - (int) ChartUtil.dipToPx(2), y, bounds.left + (int) ChartUtil.dipToPx(1), y, new int[] { 164, 170, 179 }, 1);
			} else {
				painter.drawAlphaLine(canvas, bounds.left - (int) ChartUtil.dipToPx(2), y, bounds.left + (int) ChartUtil.dipToPx(1), y, new int[] { 79, 79, 79 }, 1);
			}
			painter.setStrokeWidthScaled(1);
		}
		if (vertical)
			switch (lineMode) {
			case 0:
				painter.drawAlphaLine(canvas, labelBounds.left, y, labelBounds.left + labelBounds.width(), y, textColors, 1);
				painter.drawAlphaLine(canvas, labelBounds.left, y + 1, labelBounds.left + labelBounds.width(), y + 1, textColors, 1);
				break;
			case 3:
				// fill the band between every second pair of grid lines
				if (lastY > 0) {
					// Closes the open band: the width works out to labelBounds.width() - 1, and
					// the height runs from y down to the stored lastY.
					painter.drawAlphaRect(canvas, labelBounds.left, y, labelBounds.left + labelBounds.width() - labelBounds.left - 1, lastY - y, ColorPalette.grayRgb, 1);
					lastY = 0;
				} else if (lastY < 0) {
					// The first band of a pass fills from y down to the bottom edge of
					// labelBounds.
					painter.drawAlphaRect(canvas, labelBounds.left, y, labelBounds.left + labelBounds.width() - labelBounds.left - 1, labelBounds.top + labelBounds.height() - y, ColorPalette.grayRgb, 1);
					lastY = 0;
				} else
					lastY = y;
				break;
			}
	}

	/**
	 * tick true formats the text through formatValue and draws it right-aligned at y; tick false
	 * draws unit text at about y - 20, with a translucent box and outline behind it when alignment
	 * is 0. Single mode adds a percent sign to tick labels.
	 */
	private void drawLabel(Canvas canvas, int y, String label, boolean tick) {
		if (label.equals("\u00d7 1000")) {
			label = "x 1000";
		}

		int[] bkColor = ColorPalette.emptyRgb;
		int[] lineColor = ColorPalette.lightGrayRgb;
		if (painter.mode != 0) {
			bkColor = ColorPalette.whiteRgb;
			lineColor = ColorPalette.slateRgb;
		}

		switch (alignment) {
		case 0: {

			if (tick) {
				label = this.formatValue(label);

				if (painter.mode == ChartUtil.modeSingle) {
					label = label + "%";
				}
				float textWidth = painter.measureWidth(label);
				painter.drawText(canvas, textColors, bounds.left - (int) textWidth, y, label);
			} else {
				float textWidth = painter.measureWidth(label) + 5;
				painter.drawAlphaRect(canvas, bounds.left + 5, y - 20 + 2, textWidth + 2, 19, bkColor, 0.8f);
				painter.drawOutlineRect(canvas, bounds.left + 5, y - 20 - 1, textWidth + 2, 19, lineColor);
				painter.drawText(canvas, textColors, bounds.left + 5, y - 20 + 5, label);
			}
			break;
		}
		case 1:
		case 2: {

			if (tick) {

				label = this.formatValue(label);
				if (painter.mode == ChartUtil.modeSingle) {
					label = label + "%";
				}
				float textWidth = painter.measureWidth(label);
				if (bounds.width() > 0) {
					painter.drawText(canvas, textColors, bounds.right - (int) textWidth, y, label);
				}
			} else {
				float textWidth = painter.measureWidth(label) + 5;
				painter.drawText(canvas, textColors, bounds.left + 5, y - 20 + 5, label);
			}

		}
		}

	}

	/**
	 * Draws a value tag at the height of currentValue, coloured seriesColorTable[1] when it is
	 * below prevValue, [0] when above and [2] when equal. Both strings must parse as doubles. The
	 * second line of the tag holds the absolute percent change, e.g. 105 against 100 gives 5.00%,
	 * and 95 against 100 gives 5.00% as well.
	 */
	private void drawComparison(Canvas canvas, String currentValue, String prevValue) {
		double cv = Double.parseDouble(currentValue);
		String value = NumberFormatter.format(currentValue, data.getPrecision());
		double pv = Double.parseDouble(prevValue);

		int[] color = null;
		if (cv < pv) {
			color = ColorPalette.seriesColorTable[1];
		} else if (cv > pv) {
			color = ColorPalette.seriesColorTable[0];
		} else {
			color = ColorPalette.seriesColorTable[2];
		}
		float y = 0;
		// The range for these types holds values times 10000, so the value is scaled the same way
		// before it is placed.
		if (scaleType == 14 || scaleType == 15 || scaleType == 16) {
			cv *= 10000;
		}
		// Values outside the range are held 10 px inside the nearest edge, since y grows downward:
		// up from the bottom for low values, down from the top for high ones.
		if (cv >= range[0] && cv <= range[1]) {
			y = valueToY(cv);
		} else {
			if (cv < range[0]) {
				y = valueToY(range[0]) - 10;
			} else {
				y = valueToY(range[1]) + 10;
			}
		}
		int x = bounds.left + 6;
		int w = painter.canvasWidth - (int) (ChartUtil.dipToPx(9));
		int h;
		// The right-aligned layout uses a compact 14dp tag that shows the value only; otherwise a
		// 28dp tag leaves room for the percent line.
		if(painter.rightAligned){
			h = (int) (ChartUtil.dipToPx(14));
			painter.drawAlphaRect(canvas, x, y - (int) (ChartUtil.dipToPx(7)), w, h, color, 1);
			int width = painter.measureWidth(value);
			painter.drawText(canvas, ColorPalette.whiteRgb, bounds.right - width, (int) y - (int) ChartUtil.dipToPx(1), value);
		}else {
			h = (int) (ChartUtil.dipToPx(28));
			painter.drawAlphaRect(canvas, x, y - (int) (ChartUtil.dipToPx(14)), w, h, color, 1);
			int width = painter.measureWidth(value);

			painter.drawText(canvas, ColorPalette.whiteRgb, bounds.right - width, (int) y - (int) ChartUtil.dipToPx(7), value);
		}
		painter.drawFilledTriangle(canvas, (x - ChartUtil.dipToPx(4)), y, ChartUtil.dipToPx(4), h, color);
		
		if (prevValue.length() == 0) {
			return;
		} else {
			if (scaleType == 14 || scaleType == 15 || scaleType == 16) {
				pv *= 10000;
			}
			double per = (cv - pv) * 100 / pv;

			if (per < 0) {
				per *= -1;
			}
			value = String.format("%.2f%%", per);
			if(!painter.rightAligned) {				
				int width = painter.measureWidth(value);
				painter.drawText(canvas, ColorPalette.whiteRgb, bounds.right - width, (int) ChartUtil.dipToPx(5) + (int) y, value);
			}
		}
	}

	/**
	 * Draws the current-value tag. When the visible end index is positive and either data is
	 * scrolled back from the newest point or the parsed value is non-negative, it compares the
	 * last two visible "종가" values through drawComparison. Otherwise a nonzero data.result.value
	 * is tagged, coloured by comparing result.decimals with 3.
	 */
	private void drawYScale(Canvas canvas) {
		String valueText = data.result.value;
		if (valueText != null && valueText.startsWith("-")) {
			valueText = valueText.substring(1);
		}

		if (valueText != null) {
			float v = 0;
			try {
				v = Float.parseFloat(valueText);
			} catch (Exception e1) {
				System.out.println("YScale:" + e1.getMessage());
			}

			// The end index sums the start index, getMaxValue() and innerRight, then is clamped to
			// the data count, so jongga[end - 1] stays inside the array.
			int end = painter.getStartIndex() + painter.getMaxValue() + painter.innerRight;
			int count = data.getCount();
			if (end > count) {
				end = count;
			}

			if (end > 0 && (end < count || v >= 0)) {
				double[] jongga = data.getValues("종가");
				if (jongga != null) {
					double lastJongga = jongga[end - 1];
					double prevJongga = lastJongga;
					// With one point, previous equals last, so the tag gets the equal colour and
					// 0.00%.
					if (end > 1) {
						prevJongga = jongga[end - 2];
					}
					drawComparison(canvas, String.format("%.4f", lastJongga), String.format("%.4f", prevJongga));
				}
			} else if (v != 0) {
				int dec = 3;
				if (data.result.decimals == null || data.result.decimals.length() < 1) {
					return;
				}
				try {
					dec = Integer.parseInt(data.result.decimals);
				} catch (Exception e1) {

				}
				String vStr;
				try {
					vStr = NumberFormatter.format(data.result.value, data.getPrecision());
				} catch (Exception e) {
					vStr ="";
					System.out.println(e.getMessage());
				}
				if (scaleType == 14 || scaleType == 15 || scaleType == 16) {
					v *= 10000;
				}
				float y = 0;
				// Unlike drawComparison, this clamps exactly to the range edges with no 10 px
				// offset.
				if (v >= range[0] && v <= range[1]) {
					y = valueToY(v);
				} else {
					if (v < range[0]) {
						y = valueToY(range[0]);
					} else {
						y = valueToY(range[1]);
					}
				}
				int h = (int) ChartUtil.dipToPx(28);
				int x = bounds.left + 6;
				int w = painter.canvasWidth - (int) (ChartUtil.dipToPx(9));
				int[] color;
				if (dec > 3) {
					color = ColorPalette.seriesColorTable[1];
				} else if (dec < 3) {
					color = ColorPalette.seriesColorTable[0];
				} else {
					color = ColorPalette.seriesColorTable[2];
				}

				painter.drawFilledTriangle(canvas, (x - ChartUtil.dipToPx(4)), y, ChartUtil.dipToPx(4), h, color);
				painter.drawAlphaRect(canvas, x, y - (int) (ChartUtil.dipToPx(14)), w, h, color, 1);
				if (vStr.startsWith("-"))
					vStr = vStr.substring(1);
				int width = painter.measureWidth(vStr);
				painter.drawText(canvas, ColorPalette.whiteRgb, bounds.right - width, (int) y - (int) ChartUtil.dipToPx(7), vStr);
				String suffix = data.result.suffix;
				if (suffix != null) {
					width = painter.measureWidth(suffix);
					painter.drawText(canvas, ColorPalette.whiteRgb, bounds.right - width, (int) y + (int) ChartUtil.dipToPx(5), suffix);
				}
			}
		}
	}

	/**
	 * Example: range 0..1000 gives diff 1000 and stepCount 142; the loop stops at i = 9 with step
	 * 200, so stepCount becomes 5. With a bounds height of 400, pixelStep is 80, above 70, so step
	 * drops to 100. diff/step is 10, giving tickDensity 2, and origin becomes (0+100)/100*100 =
	 * 100.
	 */
	private void computeTicks() {
		float diff = (float) (range[1] - range[0]);
		// The cast comes before the division, so the span is truncated to an int first.
		int stepCount = (int) diff / 7;

		int i = 0;
		for (i = 0; i < stepTable.length; i++) {
			step = stepCount - stepTable[i];
			if (step < 0) {
				step = stepTable[i];
				break;
			}
		}
		// make sure it has at least one tick pt
		stepCount = (int) (diff / step) == 0 ? 1 : (int) (diff / step);

		int pixelStep = bounds.height() / stepCount;

		// pixelStep still reflects the first step, so crowded ticks move two entries or one entry
		// up the table, and sparse ticks move one entry down.
		if (pixelStep < 10) {
			if (i + 2 < stepTable.length)
				step = stepTable[i + 2];
		} else if (pixelStep < 30) {
			if (i < stepTable.length - 1)
				step = stepTable[i + 1];
		}

		if (pixelStep > 70) {
			if (i != 0)
				step = stepTable[i - 1];
		}

		if ((diff / (float) step) >= 12) {
			tickDensity = 3;
		} else if ((diff / step) >= 6) {

			tickDensity = 2;
		} else if ((diff / step) >= 5 && pixelStep < 50) {
			tickDensity = 2;
		} else {
			tickDensity = 1;
		}

		// For a non-negative min this gives the first multiple of step strictly above it, e.g. min
		// 130 and step 100 give 200. For a negative min, the int division truncates toward zero,
		// e.g. -130 gives -100.
		int start = (int) ((range[0] + step) / step);
		origin = (double) (range[0] < 0 ? (int) range[0] / step : start) * step;
		if (origin < range[0])
			origin = range[0];

	}

	/**
	 * Walks up to five subCodes, stopping at the first empty one and skipping codes whose "_1"
	 * value is NaN. Each drawn marker takes the next colour from seriesColorTable starting at
	 * index 4 and shows the data string at the last index.
	 */
	private void drawSeriesMarkers(Canvas canvas) {

		int x = bounds.left + 5;
		int markerIdx = 0;
		int[] color = ColorPalette.seriesColorTable[2];

		for (int i = 0; i < 5; i++) {
			if (data.subCodes[i].length() < 1) {
				break;
			}
			String code = data.subCodes[i];
			double valueD = data.getValueByCode(code + "_1");
			if (Double.isNaN(valueD)) {
				continue;
			}
			int sIdx = data.getCount() - 1;
			String value = data.getString(code, sIdx);

			color = ColorPalette.seriesColorTable[4 + markerIdx];

			float y = valueToY(valueD);

			// tri
			painter.drawFilledTriangle(canvas, x - (int) ChartUtil.dipToPx(4), y, (int) ChartUtil.dipToPx(4), (int) ChartUtil.dipToPx(14), color);
			// box
			painter.drawAlphaRect(canvas, x, y - (int) (ChartUtil.dipToPx(7)), (int) ChartUtil.dipToPx(54), (int) ChartUtil.dipToPx(14), color, 1);
			painter.drawText(canvas, ColorPalette.whiteRgb, x + (int) ChartUtil.dipToPx(2), (int) y - (int) ChartUtil.dipToPx(1), value);

			markerIdx++;
		}

	}

	/********************************************************************************************************
	 * public Method
	 ********************************************************************************************************/
	public float valueToY(double value) {
		// Linear map from range[0] at the bottom of bounds to range[1] at the top; e.g. with range
		// 0..100, top 0 and height 200, value 25 gives yOff 50 and y 150. Log scale compares
		// truncated ln×1000 values, so values must be positive.
		float y = 0;
		double origin = 0;
		double maxValue = 0;

		if (range == null || range.length < 2) {
			return 0;
		} else {
			if (this.logScale) {
				value = (int) (Math.log(value) * 1000);
				origin = (int) (Math.log(range[0]) * 1000);
				maxValue = (int) (Math.log(range[1]) * 1000);
			} else {
				origin = range[0];
				maxValue = range[1];
			}

			double yOff = ((value - origin) / (maxValue - origin) * (bounds.height() + 0));
			y = (float) ((bounds.top) + (bounds.height()) - yOff);

		}

		return y;
	}

	public float valueToY(float value) {
		// Same mapping as the double overload, but range must already be set, since there is no
		// null check here.
		float y = 0;
		double origin = 0;
		double maxValue = 0;

		if (logScale) {
			value = (int) (Math.log(value) * 1000);
			origin = (int) (Math.log(range[0]) * 1000);
			maxValue = (int) (Math.log(range[1]) * 1000);
		} else {
			origin = range[0];
			maxValue = range[1];
		}

		double yOff = ((value - origin) / (maxValue - origin) * (bounds.height() + 0));
		y = (float) (bounds.top + bounds.height() - yOff);

		return y;
	}

	/**
	 * Inverse of valueToY: the value at screen y, with range[0] at bounds.bottom and range[1] at
	 * bounds.top. Returns 0 when range is missing.
	 */
	public double yToValue(float y) {
		if (range == null || range.length < 2 || bounds == null) {
			return 0;
		}
		double origin = range[0];
		double maxValue = range[1];
		if (this.logScale) {
			origin = (int) (Math.log(range[0]) * 1000);
			maxValue = (int) (Math.log(range[1]) * 1000);
		}
		// Example: with range 0..100, top 0 and height 200, y 150 gives 0 + 50/200*100 = 25; on a
		// log scale, exp of the result over 1000 undoes the ln×1000 mapping.
		double value = origin + (bounds.top + bounds.height() - y) / (double) bounds.height() * (maxValue - origin);
		if (this.logScale) {
			value = Math.exp(value / 1000);
		}
		return value;
	}

	public Rect getBounds() {
		return this.bounds;
	}

	public void setLineMode(int lineMode) {
		this.lineMode = lineMode;
	}

	public void setMargins(int innerMargin, int outerMargin, int topMargin, int bottomMargin) {
	}

	/**
	 * Codes above 1000 carry precision in the low three digits, e.g. 16004 gives precision 4 and
	 * type 16. Negative codes are ignored, and an out-of-table index leaves unitText empty.
	 */
	public void setScaleType(int scaleType, String seriesName) {
		if (scaleType < 0)
			return;

		this.seriesName = seriesName;
		if (scaleType > 1000) {
			precision = scaleType % 1000;
			scaleType = scaleType / 1000;
		}

		this.scaleType = scaleType;
		this.baseScaleType = this.scaleType;

		try {
			this.unitText = NumberFormatter.unitString[scaleType];
		} catch (Exception e) {
			this.unitText = "";
		}

	}

	public void setLabelStyle(int style, String format, int lineMode) {
		this.alignment = style;
		this.lineMode = lineMode;
	}

	/**
	 * Resets band state, then picks a layout: mode 2 draws division lines, mode 1 with
	 * customValues draws custom labels, and anything else draws stepped ticks, five minor
	 * subdivisions per step, labels, the unit caption and optional tags.
	 */
	public void drawAxis(Canvas canvas) {

		lastY = -1;

		if (bounds == null || range == null)
			return;

		if (mode == 2) {
			drawMinMaxLines(canvas, 10);
		} else if (mode == 1 && customValues != null) {
			drawCustomLabels(canvas, customValues);
		} else {

			float y1 = valueToY(origin);
			float y2 = valueToY(origin + step);
			float miniStep = (y1 - y2) / 5;
			// Stops when one step spans no pixels, e.g. with a zero bounds height, because the
			// minor tick loops need a positive spacing.
			if (miniStep <= 0)
				return;

			for (double i = origin; i >= origin && i <= range[1]; i += step) {

				if (logScale) {
					y1 = valueToY(i);
					y2 = valueToY(i + step);
					miniStep = (y1 - y2) / 5;
				}

				float y = valueToY(i);
				if (i == origin) {
					// draw upper end
					for (int j = 1; j < 5; j++) {
						// Minor ticks below the lowest major tick are drawn once, stopping at the
						// bottom edge of bounds.
						if (j * miniStep + y > bounds.top + bounds.height()) {
							break;
						}
						drawAxisTick(canvas, 0, (int) (y + j * miniStep), false);
					}
				}

				// draw lower end
				for (int j = 1; j < 5; j++) {
					if (y - j * miniStep < bounds.top) {
						break;
					}
					drawAxisTick(canvas, 0, (int) (y - j * miniStep), false);
				}

				if ((i - origin) / step % tickDensity == 0.0d || lineMode == 3) {
					drawAxisTick(canvas, 2, (int) y, false);
				} else {
					drawAxisTick(canvas, 2, (int) y, false);
				}

				// draw label
				if ((scaleType == 14 || scaleType == 15 || scaleType == 16) && painter.mode != ChartUtil.modeSingle) {
					drawLabel(canvas, (int) y, "" + i / 10000.0, true);
				} else

					drawLabel(canvas, (int) y, "" + (int) i, true);
			}

			// Unit caption at the top edge: types 12, 17 and 18 always get one, and type 11 gets
			// one unless its unit is "× 1".
			switch (scaleType) {
			case 11: {
				if (!unitText.equals("\u00d7 1")) {
					drawLabel(canvas, bounds.top, unitText, false);
				}
				break;
			}
			case 12:
			case 17:
			case 18: {
				drawLabel(canvas, bounds.top, unitText, false);
				break;
			}
			}
			// The value tag is drawn only for alignment 1 with showExtra set, and only while the
			// legend or markers are on.
			if (alignment == 1 && showExtra) {
				if (ChartUtil.isShowLegend || painter.showMarkers) {
					drawYScale(canvas);
				}
			}
			if (painter.mode == ChartUtil.modeSingle) {
				drawSeriesMarkers(canvas);
			}
		}
	}

	/**
	 * Splits the range into divisionNum equal parts and draws divisionNum - 1 inner lines with
	 * labels shifted 5 px down; e.g. range 0..50 with 10 parts gives lines at 5 through 45.
	 */
	public void drawMinMaxLines(Canvas canvas, int divisionNum) {
		float step = (float) (range[1] - range[0]) / divisionNum;
		for (int i = 1; i < divisionNum; i++) {
			double v = range[0] + step * i;
			float y = valueToY(v);
			drawAxisTick(canvas, 4, (int) y, true);
			drawLabel(canvas, (int) y + 5, "" + v, true);
		}
	}

	/**
	 * Labels run from the last value to the first, each one step = bounds height / count pixels
	 * below the previous. Values are rounded to two decimals, e.g. 12.345 becomes 12.35%.
	 */
	public void drawCustomLabels(Canvas canvas, double[] values) {

		int x = getBounds().left;
		int y = getBounds().height();
		int step = y / values.length;
		int yPos = x;

		for (int i = values.length - 1; i > -1; i--) {
			double valueD = Math.round(values[i] * 100.0);
			valueD = valueD / 100;
			String value = valueD + "%";
			drawLabel(canvas, yPos + 20, "" + value, true);
			yPos += step;
		}
	}

	public void setClipRect(Rect rect) {
		clipRect = rect;
	}

	/********************************************************************************************************
	 * set ...
	 ********************************************************************************************************/
	public void setShowExtra(boolean showExtra) {
		this.showExtra = showExtra;
	}

	public void setCustomValues(double[] customValues) {
		this.customValues = customValues;
	}

	public void setSizes(int[] sizes) {
		this.sizes = sizes;
	}

	public int getAlignment() {
		return this.alignment;
	}

	/**
	 * Replaces the Rect on each call; getBounds returns the current instance.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		this.bounds = new Rect(left, top, right, bottom);
	}

	public void setLogScale(boolean logScale) {
		this.logScale = logScale;
	}

	/**
	 * Equal min and max are widened by 1 on each side so valueToY never divides by zero. The
	 * caller's array is changed in place and kept as range. Type 11 reads seriesName, so
	 * setScaleType must have set it first.
	 */
	public void setRange(double[] range) {
		// check range and update
		if (range[0] == range[1]) {
			range[0] -= 1;
			range[1] += 1;
		}
		this.range = range;
		this.scaleType = this.baseScaleType;
		if (scaleType >= 0) {
			try {
				this.unitText = NumberFormatter.unitString[scaleType];
			} catch (Exception e) {
				System.out.println("YScale exception : " + e.getMessage());
			}
			if (painter.mode != ChartUtil.modeSingle) {
				switch (scaleType) {
				case 11: {
					// Large non-negative volume ranges for these two series switch the unit to "×
					// 1000" and pass it to data, and formatValue then trims three digits from each
					// label.
					if ((seriesName.equals("기본거래량") || seriesName.equals("누적거래량")) && range[1] > 100000000 && range[0] >= 0) {
						this.unitText = "\u00d7 1000";
						data.setUnit(seriesName, unitText);
					}
					break;
				}
				case 14:
				case 15:
				case 16: {
					range[0] = range[0] * 10000;
					range[1] = range[1] * 10000;
					break;
				}
				}
			}

			computeTicks();
		}
	}

	public void setTextColors(int[] textColors) {
		this.textColors = textColors;
	}

	public void setLabelBounds(int left, int top, int right, int bottom) {
		labelBounds = new Rect(left, top, right, bottom);
	}

	public void setGridColors(int[] gridColors) {
		this.gridColors = gridColors;
	}

}
