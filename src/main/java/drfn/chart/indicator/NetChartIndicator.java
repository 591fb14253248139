/*
 * calculate() builds periods[2] simple moving averages of the close, with lengths periods[0],
 * periods[0] + periods[1], and so on. It stores the first as the series and keeps all of them in
 * nets. draw() renders every average through the first series.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

/**
 * 그물망차트: a net of simple moving averages of the close, from periods[0] in steps of periods[1], periods[2] of them.
 */
public class NetChartIndicator extends SeriesIndicator {

	public NetChartIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null) return;
		nets = new double[periods[2]][];
		for (int k = 0; k < periods[2]; k++)
			nets[k] = sma(close, periods[0] + k * periods[1]);
		putSeriesValues(new double[][] { nets[0] });
	}

	@Override
	public void draw(Canvas g) {
		if (!highlighted) calculate();
		// nets stays null when the close is missing, so nothing is drawn.
		if (nets == null) return;
		ChartSeries series = (ChartSeries) getSeries().elementAt(0);
		for (int k = 0; k < nets.length; k++)
			series.renderValues(g, nets[k]);
	}

	@Override
	public String getDescription() {
		return "그물망차트";
	}

	double[][] nets;
}
