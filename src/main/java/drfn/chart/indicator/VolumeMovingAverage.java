package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Simple moving averages of the volume, one series per period.
 */
public class VolumeMovingAverage extends Indicator {

	public VolumeMovingAverage(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] volume = data.getValues(getSeriesNames()[0]);
		if (volume == null || periods == null) return;
		double[][] values = new double[periods.length][];
		for (int i = 0; i < periods.length; i++)
			values[i] = sma(volume, periods[i]);
		putSeriesValues(values);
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
		return "거래량이동평균";
	}
}
