/*
 * Draws one brick column for each pair of neighbouring values, running from the earlier level to
 * the later one.
 */
package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * 렌코 renderer: each value is the closing level of one brick; a brick spans from the level before it, red when rising and blue when falling.
 */
public class RenkoSeries extends ColumnSeries {
	public RenkoSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
	}

	@Override
	public void drawPoints(Canvas g, double[] values) {
		if (values == null) return;
		// Brick i − 1 spans values[i − 1] to values[i]. Equal neighbours give a flat blue brick,
		// since up needs a strict rise.
		for (int i = 1; i < values.length; i++) {
			boolean up = values[i] > values[i - 1];
			drawColumn(g, i - 1, Math.min(values[i], values[i - 1]), Math.max(values[i], values[i - 1]), up);
		}
	}
}
