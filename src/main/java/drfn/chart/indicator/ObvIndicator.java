package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * OBV adds the volume on up closes and subtracts it on down closes; its signal is the EMA over periods[0].
 */
public class ObvIndicator extends Indicator {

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
		for (int i = 1; i < len; i++) {
			if (close[i] > close[i - 1])
				obv[i] = obv[i - 1] + volume[i];
			else if (close[i] < close[i - 1])
				obv[i] = obv[i - 1] - volume[i];
			else
				obv[i] = obv[i - 1];
		}
		putSeriesValues(new double[][] { obv, emaWithOffset(obv, periods[0], 0) });
	}

	@Override
	public void draw(Canvas g) {
		drawSeriesValues(g);
	}

	@Override
	public void refresh() {
		calculate();
		highlighted = true;
	}

	@Override
	public String getDescription() {
		return "OBV";
	}
}
