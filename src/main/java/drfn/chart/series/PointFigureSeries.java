/*
 * Builds point-and-figure columns in a single pass over the closes, tracking the open column's
 * low, high and direction. A move of one box in that direction extends the column. A move of three
 * boxes against it draws the column and starts the next one a box away from the old extreme. The
 * column still open at the end is drawn last.
 */
package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ColorPalette;

/**
 * P&F renderer: from the closes, columns of X (rising) and O (falling) boxes of one box size (a fiftieth of the close range); a column turns after a three-box reversal.
 */
public class PointFigureSeries extends ColumnSeries {
	public PointFigureSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
	}

	@Override
	public void drawPoints(Canvas g, double[] values) {
		if (values == null || values.length < 2) return;
		double min = values[0], max = values[0];
		for (int i = 0; i < values.length; i++) {
			if (values[i] < min) min = values[i];
			if (values[i] > max) max = values[i];
		}
		// e.g. closes ranging from 100 to 200 give a box of 2.
		double box = (max - min) / 50;
		// When all closes are equal the box is 0 and nothing is drawn.
		if (box <= 0) return;
		int col = 0;
		int direction = 0;
		// The first move of one box away from the first close sets the direction.
		double low = values[0], high = values[0];
		for (int i = 1; i < values.length; i++) {
			double close = values[i];
			if (direction >= 0 && close >= high + box) {
				// The high takes the close itself, not a whole number of boxes.
				high = close;
				direction = 1;
			} else if (direction <= 0 && close <= low - box) {
				low = close;
				direction = -1;
			} else if (direction > 0 && close <= high - 3 * box) {
				// e.g. box 2 and high 120: a close at or below 114 draws the X column, and the O
				// column then runs from 118 down to the close.
				drawBoxes(g, col++, low, high, box, true);
				low = close;
				high -= box;
				direction = -1;
			} else if (direction < 0 && close >= low + 3 * box) {
				drawBoxes(g, col++, low, high, box, false);
				high = close;
				low += box;
				direction = 1;
			}
		}
		// direction stays 0 when no close ever moved one box, and then no column is drawn.
		if (direction != 0)
			drawBoxes(g, col, low, high, box, direction > 0);
	}

	/** X boxes for a rising column, O boxes for a falling one. */
	void drawBoxes(Canvas g, int col, double low, double high, double box, boolean up) {
		float x = getBounds().left + col * pointWidth;
		// Half a box of slack lets a range that is not a whole number of boxes still end on a box.
		// Low 100, high 110 and box 2 give boxes at 100 through 108, five in all.
		for (double v = low; v + box <= high + box / 2; v += box) {
			float y1 = toScreenY(v + box);
			float y2 = toScreenY(v);
			if (up) {
				// An X is two diagonals crossing over the box.
				canvas.drawAlphaLine(g, x + 1, y1, x + pointWidth - 1, y2, ColorPalette.redRgb, 1);
				canvas.drawAlphaLine(g, x + 1, y2, x + pointWidth - 1, y1, ColorPalette.redRgb, 1);
			} else {
				canvas.drawOval(g, (int) x + 1, (int) y1, x + pointWidth - 1, y2, false, ColorPalette.blueRgb);
			}
		}
	}
}
