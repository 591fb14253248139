/*
 * Counts the up closes over the last periods[0] bars and stores the count as a percent in one
 * series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * 심리도: share of up closes among the last periods[0] bars, in percent.
 */
public class PsychologyIndicator extends SeriesIndicator {

	public PsychologyIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null) return;
		int len = close.length;
		double[] psychology = new double[len];
		// The comparison reads close[k - 1], so the first filled bar is periods[0]. For example, 7
		// up closes in a 10-bar window give 70.
		for (int i = periods[0]; i < len; i++) {
			int ups = 0;
			for (int k = i - periods[0] + 1; k <= i; k++)
				if (close[k] > close[k - 1]) ups++;
			// Using 100.0 makes the division floating-point, so the percent is not truncated.
			psychology[i] = ups * 100.0 / periods[0];
		}
		putSeriesValues(new double[][] { psychology });
	}

	@Override
	public String getDescription() {
		return "심리도";
	}
}
