/*
 * Turns the closes into line-break rows inside drawPoints, then paints one column per row from
 * left to right. Each row holds low, high and direction. A close beyond the newest line in the
 * trend direction continues the trend. A close past the extreme of the last three lines adds a
 * reversal line.
 */
package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * 삼선전환도 renderer: from the closes, a new line is added in the trend direction for each new high (low); the trend turns only when the close breaks the extreme of the last three lines.
 */
public class LineBreakSeries extends ColumnSeries {
	public LineBreakSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
	}

	@Override
	public void drawPoints(Canvas g, double[] values) {
		// At least two closes are needed to make a first line.
		if (values == null || values.length < 2) return;
		// Rows of low, high, direction (1 up, -1 down).
		double[][] lines = new double[values.length][];
		int count = 0;
		// last is never updated, so the first line runs from the first close to the first later
		// close that differs from it.
		double last = values[0];
		for (int i = 1; i < values.length; i++) {
			double close = values[i];
			if (count == 0) {
				if (close != last) {
					lines[count++] = new double[] { Math.min(last, close), Math.max(last, close), close > last ? 1 : -1 };
				}
				continue;
			}
			// Only the newest line decides whether the trend continues.
			double[] top = lines[count - 1];
			if (top[2] > 0 && close > top[1]) {
				lines[count++] = new double[] { top[1], close, 1 };
			} else if (top[2] < 0 && close < top[0]) {
				lines[count++] = new double[] { close, top[0], -1 };
			} else {
				// A reversal must break the extreme of the last three lines (or fewer at the start).
				double extreme = top[2] > 0 ? top[0] : top[1];
				for (int k = count - 1; k >= 0 && k >= count - 3; k--)
					extreme = top[2] > 0 ? Math.min(extreme, lines[k][0]) : Math.max(extreme, lines[k][1]);
				if (top[2] > 0 && close < extreme)
					lines[count++] = new double[] { close, top[0], -1 };
				else if (top[2] < 0 && close > extreme)
					lines[count++] = new double[] { top[1], close, 1 };
			}
		}
		// Line i is drawn in column i, so there are as many columns as lines, not as closes.
		for (int i = 0; i < count; i++)
			drawColumn(g, i, lines[i][0], lines[i][1], lines[i][2] > 0);
	}
}
