/*
 * Splits the volume of the last periods[0] bars by whether the close rose, fell or held, and
 * stores the ratio in percent as one series.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * VR = (volume of up days + half the unchanged) / (volume of down days + half the unchanged) * 100 over periods[0] bars.
 */
public class VrIndicator extends SeriesIndicator {

	public VrIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		double[] volume = data.getValues("기본거래량");
		if (close == null || volume == null) return;
		int len = close.length;
		double[] vr = new double[len];
		// The loop starts at periods[0] because each bar is compared with the close before it.
		for (int i = periods[0]; i < len; i++) {
			double up = 0, down = 0, same = 0;
			for (int k = i - periods[0] + 1; k <= i; k++) {
				if (close[k] > close[k - 1]) up += volume[k];
				else if (close[k] < close[k - 1]) down += volume[k];
				else same += volume[k];
			}
			double under = down + same / 2;
			// For example, up 300, down 100 and same 100 give 350/150*100, about 233.3. A zero
			// denominator gives 0.
			vr[i] = (under != 0) ? (up + same / 2) / under * 100 : 0;
		}
		putSeriesValues(new double[][] { vr });
	}

	@Override
	public String getDescription() {
		return "VR";
	}
}
