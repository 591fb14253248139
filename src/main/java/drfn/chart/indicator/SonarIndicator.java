/*
 * Stores the change of an EMA of the close over periods[1] bars as one series, and its EMA signal
 * as the other.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Sonar = EMA(close, periods[0]) minus the same EMA periods[1] bars earlier; signal = its EMA over periods[2].
 */
public class SonarIndicator extends SeriesIndicator {

	public SonarIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null) return;
		int len = close.length;
		double[] average = ema(close, periods[0]);
		double[] sonar = new double[len];
		// Starting at periods[1] keeps i - periods[1] in range; earlier bars stay 0, and this same
		// index is passed as the signal offset.
		for (int i = periods[1]; i < len; i++)
			sonar[i] = average[i] - average[i - periods[1]];
		putSeriesValues(new double[][] { sonar, emaWithOffset(sonar, periods[2], periods[1]) });
	}

	@Override
	public String getDescription() {
		return "Sonar";
	}
}
