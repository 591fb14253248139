/*
 * Computes the money flow index from high, low, close and 기본거래량 volume. It is stored together with
 * its EMA signal as two series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * MFI = 100 - 100 / (1 + positive money flow / negative money flow) over periods[0], money flow = typical price * volume; signal = EMA over periods[1].
 */
public class MfiIndicator extends SeriesIndicator {

	public MfiIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] high = data.getValues("고가");
		double[] low = data.getValues("저가");
		double[] close = data.getValues("종가");
		double[] volume = data.getValues("기본거래량");
		if (close == null || high == null || low == null || volume == null) return;
		int len = close.length;
		double[] typical = new double[len];
		for (int i = 0; i < len; i++)
			typical[i] = (high[i] + low[i] + close[i]) / 3;
		double[] mfi = new double[len];
		// The window reads typical[k - 1], so the loop starts at periods[0], and bars before it
		// stay 0.
		for (int i = periods[0]; i < len; i++) {
			double positive = 0, negative = 0;
			for (int k = i - periods[0] + 1; k <= i; k++) {
				// A bar whose typical price equals the previous one counts in neither flow.
				if (typical[k] > typical[k - 1]) positive += typical[k] * volume[k];
				else if (typical[k] < typical[k - 1]) negative += typical[k] * volume[k];
			}
			// With no negative flow the value is 100, as in a window of only rising typical
			// prices.
			mfi[i] = (negative != 0) ? 100 - 100 / (1 + positive / negative) : 100;
		}
		// The offset passed is periods[0], the first bar the loop fills.
		putSeriesValues(new double[][] { mfi, emaWithOffset(mfi, periods[1], periods[0]) });
	}

	@Override
	public String getDescription() {
		return "MFI";
	}
}
