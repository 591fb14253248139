/*
 * Computes the A and B ratios for every bar from the open, high, low and close arrays and stores
 * both as the indicator's two series. Bars before periods[0] stay 0.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * A Ratio = sum(H-O)/sum(O-L)*100 and B Ratio = sum(H-C[-1])/sum(C[-1]-L)*100 over periods[0] bars.
 */
public class AbRatio extends SeriesIndicator {

	public AbRatio(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] open = data.getValues("시가");
		double[] high = data.getValues("고가");
		double[] low = data.getValues("저가");
		double[] close = data.getValues("종가");
		if (close == null || open == null || high == null || low == null) return;
		int len = close.length;
		double[] a = new double[len];
		double[] b = new double[len];
		// Starting at periods[0] keeps k - 1 at 0 or above in the inner window, which reads the
		// previous bar's close for the B ratio.
		for (int i = periods[0]; i < len; i++) {
			double aUp = 0, aDown = 0, bUp = 0, bDown = 0;
			for (int k = i - periods[0] + 1; k <= i; k++) {
				aUp += high[k] - open[k];
				aDown += open[k] - low[k];
				bUp += Math.max(0, high[k] - close[k - 1]);
				bDown += Math.max(0, close[k - 1] - low[k]);
			}
			// A zero denominator gives 0 instead of dividing by zero, as in a flat window where
			// every open equals its low.
			a[i] = (aDown != 0) ? aUp / aDown * 100 : 0;
			b[i] = (bDown != 0) ? bUp / bDown * 100 : 0;
		}
		putSeriesValues(new double[][] { a, b });
	}

	@Override
	public String getDescription() {
		return "A/B Ratio";
	}
}
