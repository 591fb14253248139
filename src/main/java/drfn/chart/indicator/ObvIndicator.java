/*
 * Accumulates volume signed by the direction of the close. The running total is stored together
 * with its EMA signal as two series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * OBV adds the volume on up closes and subtracts it on down closes; its signal is the EMA over periods[0].
 */
public class ObvIndicator extends SeriesIndicator {

	public ObvIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		double[] volume = data.getValues("기본거래량");
		if (close == null || volume == null) return;
		int len = close.length;
		double[] obv = new double[len];
		// obv[0] stays 0 as the starting level. For example, closes 10, 11, 11 with volumes 5, 3,
		// 4 give 0, 3, 3.
		for (int i = 1; i < len; i++) {
			if (close[i] > close[i - 1])
				obv[i] = obv[i - 1] + volume[i];
			else if (close[i] < close[i - 1])
				obv[i] = obv[i - 1] - volume[i];
			else
				obv[i] = obv[i - 1];
		}
		// Offset 0 is passed because every bar holds a value.
		putSeriesValues(new double[][] { obv, emaWithOffset(obv, periods[0], 0) });
	}

	@Override
	public String getDescription() {
		return "OBV";
	}
}
