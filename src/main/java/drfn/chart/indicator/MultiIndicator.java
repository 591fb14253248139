/*
 * Builds one line series per compared code the first time calculate() runs, then leaves the
 * drawing to the inherited series drawing.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.LineSeries;
import app.chart.util.ColorPalette;

/**
 * Multi: the compare chart. Each compared code of the chart data (its subCodes, at most five, the
 * first empty one ending the list) gets a line of its own, keyed by the code, in the colours the
 * value axis uses for its markers.
 */
public class MultiIndicator extends SeriesIndicator {

	public MultiIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
		// The panel adds no series for Multi; they are made from the compared codes.
		getSeries();
	}

	@Override
	public void calculate() {
		// Series are only made while there are none, so later calls to calculate() do not add
		// duplicates.
		if (getSeries().size() == 0 && data.subCodes != null) {
			for (int i = 0; i < data.subCodes.length && i < 5; i++) {
				if (data.subCodes[i].length() < 1)
					break;
				LineSeries series = new LineSeries(settings, data);
				// Colour indices start at 4, so the up to five codes use table entries 4 to 8 in
				// order.
				series.init(1, 0, data.subCodes[i], ColorPalette.seriesColorTable[4 + i]);
				// Made after the panel's layout, so the series takes the panel's plot area now.
				if (context != null && context.getPlotRect() != null)
					series.setBounds(context.getPlotRect().left, context.getPlotRect().top, context.getPlotRect().right, context.getPlotRect().bottom);
				addSeries(series);
			}
		}
		// highlighted is set even when subCodes is null and no series were made.
		highlighted = true;
	}

	@Override
	public String getDescription() {
		return "Multi";
	}
}
