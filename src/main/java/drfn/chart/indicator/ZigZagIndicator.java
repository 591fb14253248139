/*
 * Finds turning points in the closes and joins them with straight lines. A reversal counts only
 * when the close moves at least periods[0] percent against the running extreme; that extreme then
 * becomes a pivot and the search turns the other way. Pivot indices are gathered first, then each
 * neighbouring pair is joined by linear interpolation into one output row.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * 지그재그: turning points where the close reverses by at least periods[0] percent, joined by straight lines.
 */
public class ZigZagIndicator extends SeriesIndicator {

	public ZigZagIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		double[] close = data.getValues("종가");
		if (close == null || close.length == 0) return;
		int len = close.length;
		// periods[0] of 5 gives a rate of 0.05.
		double rate = periods[0] / 100.0;
		int[] pivots = new int[len];
		int count = 0;
		pivots[count++] = 0;
		int extreme = 0;
		// 0 while no trend is set, 1 rising, -1 falling; until a trend is set the extreme follows
		// each new high or low.
		int direction = 0;
		for (int i = 1; i < len; i++) {
			if (direction >= 0 && close[i] >= close[extreme]) {
				extreme = i;
				if (direction == 0 && close[0] != 0 && close[i] >= close[0] * (1 + rate)) direction = 1;
			} else if (direction <= 0 && close[i] <= close[extreme]) {
				extreme = i;
				if (direction == 0 && close[0] != 0 && close[i] <= close[0] * (1 - rate)) direction = -1;
			} else if (direction > 0 && close[i] <= close[extreme] * (1 - rate)) {
				pivots[count++] = extreme;
				extreme = i;
				direction = -1;
			} else if (direction < 0 && close[i] >= close[extreme] * (1 + rate)) {
				pivots[count++] = extreme;
				extreme = i;
				direction = 1;
			}
		}
		// The last extreme ends the line even though no reversal confirmed it; output values after
		// it stay 0.
		if (pivots[count - 1] != extreme) pivots[count++] = extreme;
		double[] zigzag = new double[len];
		// Pivots rise strictly, since every one after index 0 was set at some i ≥ 1, so b − a is
		// never zero.
		for (int p = 0; p + 1 < count; p++) {
			int a = pivots[p], b = pivots[p + 1];
			for (int i = a; i <= b; i++)
				zigzag[i] = close[a] + (close[b] - close[a]) * (i - a) / (b - a);
		}
		// Only a single close leaves one pivot, because with two or more the first step always
		// moves the extreme; the interpolation loop then never runs.
		if (count == 1) zigzag[0] = close[0];
		putSeriesValues(new double[][] { zigzag });
	}

	@Override
	public String getDescription() {
		return "지그재그차트";
	}
}
