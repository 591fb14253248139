/*
 * Applies the EMA three times to the close, then stores the one-bar percent change of the result
 * and that line's EMA signal.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * TRIX = one-bar change in percent of the triple EMA (periods[0]) of the close; signal = EMA over periods[1].
 */
public class TrixIndicator extends SeriesIndicator {

	public TrixIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null) return;
		int len = close.length;
		double[] triple = ema(ema(ema(close, periods[0]), periods[0]), periods[0]);
		double[] trix = new double[len];
		for (int i = 1; i < len; i++)
			trix[i] = (triple[i - 1] != 0) ? (triple[i] - triple[i - 1]) / triple[i - 1] * 100 : 0;
		putSeriesValues(new double[][] { trix, emaWithOffset(trix, periods[1], 1) });
	}

	@Override
	public String getDescription() {
		return "TRIX";
	}
}
