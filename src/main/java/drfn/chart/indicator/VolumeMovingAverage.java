/*
 * Computes one simple moving average of the first named data series for each period. The averages
 * are stored in period order.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Simple moving averages of the volume, one series per period.
 */
public class VolumeMovingAverage extends SeriesIndicator {

	public VolumeMovingAverage(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] volume = data.getValues(getSeriesNames()[0]);
		// Returns early with nothing stored when the values or the periods are missing.
		if (volume == null || periods == null) return;
		double[][] values = new double[periods.length][];
		for (int i = 0; i < periods.length; i++)
			values[i] = sma(volume, periods[i]);
		putSeriesValues(values);
	}

	@Override
	public String getDescription() {
		return "거래량이동평균";
	}
}
