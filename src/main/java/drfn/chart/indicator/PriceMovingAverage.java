/*
 * Computes one simple moving average of the close for each entry in periods. The averages are
 * stored as series in the same order.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Simple moving averages of the close, one series per configured period.
 */
public class PriceMovingAverage extends SeriesIndicator {

	public PriceMovingAverage(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		// periods is checked here because its length sizes the result array.
		if (close == null || periods == null) return;
		double[][] values = new double[periods.length][];
		for (int i = 0; i < periods.length; i++)
			values[i] = sma(close, periods[i]);
		putSeriesValues(values);
	}

	@Override
	public String getDescription() {
		return "주가이동평균";
	}
}
