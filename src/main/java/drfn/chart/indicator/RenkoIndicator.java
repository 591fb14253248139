/*
 * Builds brick levels from the close. The brick size is periods[0] when it is positive, otherwise
 * a twentieth of the close range. The list of levels becomes the one series, with one entry per
 * brick rather than one per bar.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * 렌코: bricks of a fixed size (one twentieth of the close range, or periods[0] when set); a new brick is added each time the close moves a full brick past the last one.
 */
public class RenkoIndicator extends SeriesIndicator {

	public RenkoIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null || close.length == 0) return;
		double min = close[0], max = close[0];
		for (int i = 0; i < close.length; i++) {
			if (close[i] < min) min = close[i];
			if (close[i] > max) max = close[i];
		}
		// For example, closes ranging from 100 to 140 with no period set give a brick of 2.
		double brick = (periods != null && periods.length > 0 && periods[0] > 0) ? periods[0] : (max - min) / 20;
		java.util.Vector<Double> tops = new java.util.Vector<Double>();
		double last = close[0];
		tops.addElement(last);
		// A zero brick, which happens when all closes are equal, leaves only the first close as a
		// level.
		if (brick > 0) {
			for (int i = 1; i < close.length; i++) {
				// A large move adds several bricks at once; e.g. last 100, brick 2 and close 105
				// add levels 102 and 104.
				while (close[i] >= last + brick) {
					last += brick;
					tops.addElement(last);
				}
				// The down loop runs after the up loop on the same close.
				while (close[i] <= last - brick) {
					last -= brick;
					tops.addElement(last);
				}
			}
		}
		// Each entry is the closing level of one brick; the brick spans one brick size from the
		// level before it.
		double[] bricks = new double[tops.size()];
		for (int i = 0; i < bricks.length; i++)
			bricks[i] = tops.elementAt(i);
		putSeriesValues(new double[][] { bricks });
	}

	@Override
	public String getDescription() {
		return "렌코";
	}
}
