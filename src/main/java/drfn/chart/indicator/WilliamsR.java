/*
 * Computes %R from high, low and close over periods[0] bars. It is stored together with its EMA
 * signal as two series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * William's %R = (highest high - close) / (highest high - lowest low) * -100 over periods[0]; signal = EMA over periods[1].
 */
public class WilliamsR extends SeriesIndicator {

	public WilliamsR(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] high = data.getValues("고가");
		double[] low = data.getValues("저가");
		double[] close = data.getValues("종가");
		if (close == null || high == null || low == null) return;
		int len = close.length;
		double[] r = new double[len];
		// Bar periods[0] - 1 ends the first full window; earlier bars stay 0.
		for (int i = periods[0] - 1; i < len; i++) {
			double hh = highest(high, i, periods[0]);
			double ll = lowest(low, i, periods[0]);
			// A flat window gives 0; e.g. HH 120, LL 100 and close 105 give -75.
			r[i] = (hh != ll) ? (hh - close[i]) / (hh - ll) * -100 : 0;
		}
		putSeriesValues(new double[][] { r, emaWithOffset(r, periods[1], periods[0]) });
	}

	@Override
	public String getDescription() {
		return "William's %R";
	}
}
