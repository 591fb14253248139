/*
 * Draws the two leading spans from the canvas's start index rightward, one column step per pair of
 * neighbouring points. At each step it shades the band between the spans at the later point and
 * draws each span's segment. It stops once x passes the right edge.
 */
package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ColorPalette;

/**
 * 일목균형표 leading-span renderer: draws span 1 and span 2 (rows 0 and 1) as lines over the visible columns and shades the cloud between them, red where span 1 is above.
 */
public class SpanSeries extends ColumnSeries {
	public SpanSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
	}

	@Override
	public void drawMatrix(Canvas g, double[][] values) {
		if (values == null || values.length < 2) return;
		double[] spanA = values[0];
		double[] spanB = values[1];
		int start = canvas.getStartIndex();
		// Points sit half a column in from the left edge.
		float x = getBounds().left + halfWidth;
		for (int i = start + 1; i < spanA.length && i < spanB.length; i++) {
			if (x > getBounds().right) break;
			// A zero on either span at either end counts as no value: the step is skipped but x
			// still advances, leaving a gap.
			if (spanA[i - 1] != 0 && spanB[i - 1] != 0 && spanA[i] != 0 && spanB[i] != 0) {
				float a1 = toScreenY(spanA[i - 1]), a2 = toScreenY(spanA[i]);
				float b1 = toScreenY(spanB[i - 1]), b2 = toScreenY(spanB[i]);
				int[] rgb = spanA[i] >= spanB[i] ? ColorPalette.redRgb : ColorPalette.blueRgb;
				// The cloud is a flat band one column wide, drawn at 0.2 alpha across the gap
				// between the spans at the later point.
				canvas.drawAlphaRect(g, x, Math.min(a2, b2), pointWidth, Math.abs(a2 - b2), rgb, 0.2f);
				canvas.drawAlphaLine(g, x, a1, x + pointWidth, a2, ColorPalette.redRgb, 1);
				canvas.drawAlphaLine(g, x, b1, x + pointWidth, b2, ColorPalette.blueRgb, 1);
			}
			x += pointWidth;
		}
	}
}
