/*
 * Stores each close as a percent of the close periods[0] bars back, plus its EMA signal, as two
 * series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Momentum = close / close periods[0] bars earlier * 100; signal = EMA over periods[1].
 */
public class MomentumIndicator extends SeriesIndicator {

	public MomentumIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null) return;
		int len = close.length;
		double[] momentum = new double[len];
		for (int i = periods[0]; i < len; i++)
			momentum[i] = (close[i - periods[0]] != 0) ? close[i] / close[i - periods[0]] * 100 : 0;
		// The offset periods[0] is the first bar that holds a value.
		putSeriesValues(new double[][] { momentum, emaWithOffset(momentum, periods[1], periods[0]) });
	}

	@Override
	public String getDescription() {
		return "Momentum";
	}
}
