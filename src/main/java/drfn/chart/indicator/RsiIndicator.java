/*
 * Computes RSI from the close using Wilder averages of gains and losses. It is stored together
 * with its EMA signal as two series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * RSI = 100 * AU / (AU + AD) with Wilder averages of the gains and losses over periods[0], and its signal (EMA periods[1]).
 */
public class RsiIndicator extends SeriesIndicator {

	public RsiIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null) return;
		int len = close.length;
		int period = periods[0];
		double[] rsi = new double[len];
		// With no more than period bars of data, rsi stays all 0.
		if (len > period) {
			double up = 0, down = 0;
			// The seed is the plain mean of the first period changes, and its RSI is placed at
			// index period.
			for (int i = 1; i <= period; i++) {
				double diff = close[i] - close[i - 1];
				if (diff > 0) up += diff; else down -= diff;
			}
			up /= period;
			down /= period;
			// A window with no movement at all gives 50.
			rsi[period] = (up + down != 0) ? 100 * up / (up + down) : 50;
			for (int i = period + 1; i < len; i++) {
				double diff = close[i] - close[i - 1];
				// Each later bar keeps (period - 1)/period of the old average. For example, with
				// period 14, an up average of 1 and a diff of 2, the new up average is (13 +
				// 2)/14.
				up = (up * (period - 1) + Math.max(diff, 0)) / period;
				down = (down * (period - 1) + Math.max(-diff, 0)) / period;
				rsi[i] = (up + down != 0) ? 100 * up / (up + down) : 50;
			}
		}
		// The offset is period, the first index that holds an RSI value.
		putSeriesValues(new double[][] { rsi, emaWithOffset(rsi, periods[1], period) });
	}

	@Override
	public String getDescription() {
		return "RSI";
	}
}
