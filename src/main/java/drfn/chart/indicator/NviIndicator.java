/*
 * Builds the negative volume index from the close and 기본거래량 volume. It is stored together with its
 * EMA signal as two series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * NVI starts at 1000 and moves by the close change in percent only on days when volume falls; signal = EMA over periods[0].
 */
public class NviIndicator extends SeriesIndicator {

	public NviIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		double[] volume = data.getValues("기본거래량");
		if (close == null || volume == null) return;
		int len = close.length;
		double[] nvi = new double[len];
		if (len > 0) nvi[0] = 1000;
		for (int i = 1; i < len; i++) {
			// A zero previous close also keeps the value unchanged. For example, if volume falls
			// and the close moves from 100 to 102, the index goes from 1000 to 1020.
			if (volume[i] < volume[i - 1] && close[i - 1] != 0)
				nvi[i] = nvi[i - 1] * (1 + (close[i] - close[i - 1]) / close[i - 1]);
			else
				nvi[i] = nvi[i - 1];
		}
		// Offset 0 is passed because every bar, from index 0, holds a value.
		putSeriesValues(new double[][] { nvi, emaWithOffset(nvi, periods[0], 0) });
	}

	@Override
	public String getDescription() {
		return "NVI";
	}
}
