package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

/**
 * Multi: the compare chart; draws the series of the compared codes that the chart data carries (its subCodes).
 */
public class MultiIndicator extends Indicator {

	public MultiIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		highlighted = true;
	}

	@Override
	public void draw(Canvas g) {
		if (data.subCodes == null || getSeries().size() == 0) return;
		ChartSeries series = (ChartSeries) getSeries().elementAt(0);
		for (int i = 0; i < data.subCodes.length; i++) {
			double[] values = data.getValues(data.subCodes[i]);
			if (values != null)
				series.renderValues(g, values);
		}
	}

	@Override
	public void refresh() {
		calculate();
		highlighted = true;
	}

	@Override
	public String getDescription() {
		return "Multi";
	}
}
