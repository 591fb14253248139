/*
 * Computes the gap between a short and a long EMA of 기본거래량 volume as a percent of the long EMA.
 * The result is stored as one series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Volume OSC = (short EMA - long EMA) / long EMA * 100 of the volume, with periods[0] and periods[1].
 */
public class VolumeOscillator extends SeriesIndicator {

	public VolumeOscillator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] volume = data.getValues("기본거래량");
		if (volume == null) return;
		int len = volume.length;
		double[] shortEma = ema(volume, periods[0]);
		double[] longEma = ema(volume, periods[1]);
		double[] osc = new double[len];
		for (int i = 0; i < len; i++)
			osc[i] = (longEma[i] != 0) ? (shortEma[i] - longEma[i]) / longEma[i] * 100 : 0;
		putSeriesValues(new double[][] { osc });
	}

	@Override
	public String getDescription() {
		return "Volume OSC";
	}
}
