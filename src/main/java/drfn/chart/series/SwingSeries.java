/*
 * Draws each row as one column at its row index, with row[0] giving the direction and row[1],
 * row[2] the low and high.
 */
package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * 스윙 renderer: draws rows of (direction, low, high) segments as columns, red for rising and blue for falling.
 */
public class SwingSeries extends ColumnSeries {
	public SwingSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
	}

	@Override
	public void drawMatrix(Canvas g, double[][] values) {
		if (values == null) return;
		for (int i = 0; i < values.length; i++) {
			// A null row leaves its column empty; the later rows keep their positions.
			if (values[i] == null) continue;
			drawColumn(g, i, values[i][1], values[i][2], values[i][0] > 0);
		}
	}
}
