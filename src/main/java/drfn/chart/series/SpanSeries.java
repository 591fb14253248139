package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.ColorPalette;

/**
 * 일목균형표 leading-span renderer: draws span 1 and span 2 (rows 0 and 1) as lines over the visible columns and shades the cloud between them, red where span 1 is above.
 */
public class SpanSeries extends ChartSeries {
	ChartCanvas canvas;

	public SpanSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
		canvas = cc;
	}

	@Override
	public void drawPoints(Canvas g, double[] values) {
	}

	@Override
	public void drawMatrix(Canvas g, double[][] values) {
		if (values == null || values.length < 2) return;
		double[] spanA = values[0];
		double[] spanB = values[1];
		int start = canvas.getStartIndex();
		float x = getBounds().left + halfWidth;
		for (int i = start + 1; i < spanA.length && i < spanB.length; i++) {
			if (x > getBounds().right) break;
			if (spanA[i - 1] != 0 && spanB[i - 1] != 0 && spanA[i] != 0 && spanB[i] != 0) {
				float a1 = toScreenY(spanA[i - 1]), a2 = toScreenY(spanA[i]);
				float b1 = toScreenY(spanB[i - 1]), b2 = toScreenY(spanB[i]);
				int[] rgb = spanA[i] >= spanB[i] ? ColorPalette.redRgb : ColorPalette.blueRgb;
				canvas.drawAlphaRect(g, x, Math.min(a2, b2), pointWidth, Math.abs(a2 - b2), rgb, 0.2f);
				canvas.drawAlphaLine(g, x, a1, x + pointWidth, a2, ColorPalette.redRgb, 1);
				canvas.drawAlphaLine(g, x, b1, x + pointWidth, b2, ColorPalette.blueRgb, 1);
			}
			x += pointWidth;
		}
	}

	@Override
	public void drawValue(Canvas g, double value) {
		float y = toScreenY(value);
		canvas.drawAlphaLine(g, getBounds().left, y, getBounds().right, y, ColorPalette.midGrayRgb, 1);
	}

	@Override
	public void drawSeries(Canvas g, double[] values) {
		drawPoints(g, values);
	}

	@Override
	public void drawSeriesXY(Canvas g, double[] valuesX, double[] valuesY) {
		drawPoints(g, valuesY);
	}

	@Override
	public void drawBars(Canvas g, double[] values) {
		drawPoints(g, values);
	}
}
