/*
 * Sums volume into equal price bands of the close over the visible bars and draws those bands as
 * horizontal bars over the price panel. calculate() keeps profile, levels and step in fields that
 * draw() then reads. draw() calculates first when highlighted is false. The close and volume
 * arrays come from the first and second series names.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import drfn.chart.axis.YAxis;

/**
 * 매물대분석: the visible close range split into periods[0] price bands, with the volume traded in each band.
 */
public class VolumeProfileIndicator extends SeriesIndicator {

	public VolumeProfileIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues(getSeriesNames()[0]);
		double[] volume = data.getValues(getSeriesNames()[1]);
		if (close == null || volume == null || close.length == 0) return;
		int bands = periods[0];
		int start = settings.getStartIndex();
		// The visible window runs from start for getMaxValue() bars, cut at the end of the data.
		// An empty window or a negative start falls back to all bars.
		int end = Math.min(close.length, start + settings.getMaxValue());
		if (start < 0 || start >= end) {
			start = 0;
			end = close.length;
		}
		double min = close[start], max = close[start];
		for (int i = start; i < end; i++) {
			if (close[i] < min) min = close[i];
			if (close[i] > max) max = close[i];
		}
		step = (max - min) / bands;
		profile = new double[bands];
		levels = new double[bands];
		for (int i = start; i < end; i++) {
			// For example, min 100, max 150 and 5 bands give a step of 10, and a close of 137
			// lands in band 3. The max close computes band 5 and is folded into band 4. A zero
			// step, when all closes are equal, puts all volume in band 0.
			int band = (step > 0) ? (int) ((close[i] - min) / step) : 0;
			if (band >= bands) band = bands - 1;
			profile[band] += volume[i];
		}
		for (int b = 0; b < bands; b++)
			levels[b] = min + b * step;
		// The profile is kept here, not in the chart data, so it does not widen the price scale
		// of the panel it overlays.
		highlighted = true;
	}

	/**
	 * Each band is a horizontal bar at its price range, growing leftwards from the plot's right
	 * edge; the fullest band is a third of the plot wide.
	 */
	@Override
	public void draw(Canvas g) {
		if (!highlighted) calculate();
		if (profile == null || context == null || context.getSubPanels() == null) return;
		YAxis axis = context.getSubPanels()[0];
		Rect plot = context.getPlotRect();
		double most = 0;
		for (int b = 0; b < profile.length; b++)
			if (profile[b] > most) most = profile[b];
		if (most <= 0 || plot == null) return;
		ChartSeries series = (ChartSeries) getSeries().elementAt(0);
		for (int b = 0; b < profile.length; b++) {
			// The band's upper price, levels[b] + step, gives the top edge on screen, and its
			// lower price gives the bottom edge.
			float yTop = axis.valueToY(levels[b] + step);
			float yBottom = axis.valueToY(levels[b]);
			// The fullest band gets plot.width()/3; a band with half that volume gets a sixth of
			// the width.
			float length = (float) (profile[b] / most * plot.width() / 3);
			// Each bar is inset by one pixel at the top and bottom, with a height of at least 1.
			// It is drawn in the first series' colours with 0.5f as the alpha argument.
			settings.drawAlphaRect(g, plot.right - length, yTop + 1, length, Math.max(1, yBottom - yTop - 2), series.getPrimaryColors(), 0.5f);
		}
	}

	@Override
	public String getDescription() {
		return "매물대분석";
	}

	/** Volume, lower price and height of each price band of the last calculation. */
	double[] profile;
	double[] levels;
	double step;
}
