package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.ColorPalette;

/**
 * 렌코 renderer: each value is the closing level of one brick; a brick spans from the level before it, red when rising and blue when falling.
 */
public class RenkoSeries extends ChartSeries {
	ChartCanvas canvas;

	public RenkoSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
		canvas = cc;
	}

	@Override
	public void drawPoints(Canvas g, double[] values) {
		if (values == null) return;
		for (int i = 1; i < values.length; i++) {
			boolean up = values[i] > values[i - 1];
			drawColumn(g, i - 1, Math.min(values[i], values[i - 1]), Math.max(values[i], values[i - 1]), up);
		}
	}

	@Override
	public void drawMatrix(Canvas g, double[][] values) {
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

	/**
	 * One column box from low to high at column col, red when rising and blue when falling.
	 */
	void drawColumn(Canvas g, int col, double low, double high, boolean up) {
		float x = getBounds().left + col * pointWidth;
		float yTop = toScreenY(high);
		float yBottom = toScreenY(low);
		int[] rgb = up ? ColorPalette.redRgb : ColorPalette.blueRgb;
		canvas.drawAlphaRect(g, x + 1, yTop, Math.max(1, pointWidth - 2), Math.max(1, yBottom - yTop), rgb, 1f);
	}
}
