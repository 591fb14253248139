/*
 * Sums the ratio of a single to a double 9-bar EMA of the high-low range over a window of
 * periods[0] bars. The sum is stored as one series, and earlier bars stay 0.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Mass Index = sum over periods[0] bars of EMA9(H-L) / EMA9(EMA9(H-L)).
 */
public class MassIndex extends SeriesIndicator {

	public MassIndex(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] high = data.getValues("고가");
		double[] low = data.getValues("저가");
		if (high == null || low == null) return;
		int len = high.length;
		double[] range = new double[len];
		for (int i = 0; i < len; i++)
			range[i] = high[i] - low[i];
		double[] single = ema(range, 9);
		double[] twice = ema(single, 9);
		double[] mass = new double[len];
		// Starting at periods[0] - 1 makes the first window begin at index 0.
		for (int i = periods[0] - 1; i < len; i++) {
			double sum = 0;
			for (int k = i - periods[0] + 1; k <= i; k++)
				sum += (twice[k] != 0) ? single[k] / twice[k] : 0;
			mass[i] = sum;
		}
		putSeriesValues(new double[][] { mass });
	}

	@Override
	public String getDescription() {
		return "Mass Index";
	}
}
