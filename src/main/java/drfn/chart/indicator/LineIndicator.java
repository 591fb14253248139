/*
 * Copies the first named data series into the indicator's one series. When name is 미결제증감, it
 * instead stores the change from the previous bar, with 0 at the first bar.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * Line chart of one data series; for 미결제증감 the bar-to-bar change of its source series.
 */
public class LineIndicator extends SeriesIndicator {

	public LineIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] source = data.getValues(getSeriesNames()[0]);
		if (source == null) return;
		double[] values = new double[source.length];
		for (int i = 0; i < source.length; i++) {
			// The name check sits inside the loop, but every bar takes the same branch.
			if (name.equals("미결제증감"))
				values[i] = (i == 0) ? 0 : source[i] - source[i - 1];
			else
				values[i] = source[i];
		}
		putSeriesValues(new double[][] { values });
	}

	@Override
	public String getDescription() {
		return "라인차트";
	}
}
