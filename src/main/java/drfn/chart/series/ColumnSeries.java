/*
 * Sends every draw call from the base series into one of two hooks: drawPoints for a single row of
 * values, or drawMatrix for several rows. Both hooks are empty here. Subclasses build their
 * columns in these hooks and paint each column with drawColumn, which places column i at i point
 * widths from the left edge.
 */
package drfn.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.ColorPalette;

/**
 * Common part of the column renderers (삼선전환도, 렌코, 스윙, P&F, 일목 span): every draw call goes to
 * drawPoints (or drawMatrix for row data), which a subclass overrides; a single value is a grey guide line.
 */
abstract class ColumnSeries extends ChartSeries {
	/**
	 * The same canvas given to the base class, kept here for its drawing helpers.
	 */
	ChartCanvas canvas;

	ColumnSeries(ChartCanvas cc, ChartData dataSource) {
		super(cc, dataSource);
		canvas = cc;
	}

	@Override
	public void drawPoints(Canvas g, double[] values) {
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

	/**
	 * X values are ignored; only the Y values go to drawPoints.
	 */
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
		// Each box is inset one pixel on both sides and kept at least one pixel wide and tall, so
		// a column whose low equals its high still shows.
		canvas.drawAlphaRect(g, x + 1, yTop, Math.max(1, pointWidth - 2), Math.max(1, yBottom - yTop), rgb, 1f);
	}
}
