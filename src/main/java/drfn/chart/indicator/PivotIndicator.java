/*
 * Computes five pivot levels for each bar from the previous bar's high, low and close. They are
 * stored as five series, highest first.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Pivot lines from the previous bar: pivot = (H+L+C)/3, R1 = 2P-L, S1 = 2P-H, R2 = P+(H-L), S2 = P-(H-L).
 */
public class PivotIndicator extends SeriesIndicator {

	public PivotIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] high = data.getValues("고가");
		double[] low = data.getValues("저가");
		double[] close = data.getValues("종가");
		if (close == null || high == null || low == null) return;
		int len = close.length;
		double[] r2 = new double[len], r1 = new double[len], pivot = new double[len], s1 = new double[len], s2 = new double[len];
		// Bar 0 has no previous bar and stays 0 on all five lines.
		for (int i = 1; i < len; i++) {
			// For example, H 110, L 90 and C 100 give P 100, R1 110, S1 90, R2 120 and S2 80.
			double p = (high[i - 1] + low[i - 1] + close[i - 1]) / 3;
			double range = high[i - 1] - low[i - 1];
			pivot[i] = p;
			r1[i] = 2 * p - low[i - 1];
			s1[i] = 2 * p - high[i - 1];
			r2[i] = p + range;
			s2[i] = p - range;
		}
		putSeriesValues(new double[][] { r2, r1, pivot, s1, s2 });
	}

	@Override
	public String getDescription() {
		return "Pivot";
	}
}
