/*
 * Builds the MACD line from two EMAs of the close and smooths it into a signal with a third EMA.
 * Only their difference is stored, as the one series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * MACD OSC = MACD (EMA periods[0] - EMA periods[1] of the close) minus its signal (EMA periods[2]).
 */
public class MacdOscillator extends SeriesIndicator {

	public MacdOscillator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null) return;
		double[] shortEma = ema(close, periods[0]);
		double[] longEma = ema(close, periods[1]);
		int len = close.length;
		double[] macd = new double[len];
		for (int i = 0; i < len; i++)
			macd[i] = shortEma[i] - longEma[i];
		// The signal EMA runs over the whole macd array, including its first bars.
		double[] signal = ema(macd, periods[2]);
		double[] osc = new double[len];
		for (int i = 0; i < len; i++)
			osc[i] = macd[i] - signal[i];
		putSeriesValues(new double[][] { osc });
	}

	@Override
	public String getDescription() {
		return "MACD OSC";
	}
}
