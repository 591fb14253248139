/*
 * Stores the first named data series unchanged as the one series, or stores nothing when those
 * values are missing.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Volume bars (기본거래량).
 */
public class VolumeIndicator extends SeriesIndicator {

	public VolumeIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] volume = data.getValues(getSeriesNames()[0]);
		if (volume == null) return;
		putSeriesValues(new double[][] { volume });
	}

	@Override
	public String getDescription() {
		return "거래량";
	}
}
