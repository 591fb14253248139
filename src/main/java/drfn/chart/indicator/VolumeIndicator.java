package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Volume bars (기본거래량).
 */
public class VolumeIndicator extends Indicator {

	public VolumeIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] volume = data.getValues(getSeriesNames()[0]);
		if (volume == null) return;
		putSeriesValues(new double[][] { volume });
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
		return "거래량";
	}
}
