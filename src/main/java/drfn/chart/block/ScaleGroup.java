/*
 * Members are added with the panel as their context. getValues reads the panel's visible window
 * from panel.dataSource and caches the range it finds, and draw copies that range into every
 * series before each member renders. Call getValues again after the data or the window changes,
 * because draw only computes a range when none is cached.
 */
package drfn.chart.block;

import android.graphics.Canvas;

import app.chart.series.BarSeriesRenderer;
import app.chart.series.CandleSeries;
import app.chart.series.ChartSeries;
import drfn.chart.indicator.Indicator;

import java.util.Vector;

/**
 * Indicators of one panel that share a value scale: getValues gives the lowest and highest value
 * of their series in the visible window, and draw hands that range to every series before the
 * indicators draw.
 */
public class ScaleGroup {
	IndicatorPanel panel;
	public Vector<Indicator> members = new Vector<Indicator>();
	private double[] range;

	public ScaleGroup(IndicatorPanel panel) {
		this.panel = panel;
	}

	public void add(Indicator item) {
		item.setContext(panel);
		members.addElement(item);
	}

	public Indicator getIndicator(int index) {
		if (index < 0 || index >= members.size())
			return null;
		return members.elementAt(index);
	}

	public void removeByName(String name) {
		// Walking backwards keeps a removal from skipping the next element, and every member with
		// that name is removed, not just the first.
		for (int i = members.size() - 1; i >= 0; --i) {
			if (members.elementAt(i).getName().equals(name))
				members.removeElementAt(i);
		}
	}

	/**
	 * Min and max over the visible window of every member's series; zeros (bars not yet computed)
	 * are skipped, except that bar series keep 0 as their base. Null when no value is found.
	 */
	public double[] getValues() {
		int start = panel.settings.startIndex;
		int visible = panel.settings.getMaxValue();
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (int m = 0; m < members.size(); ++m) {
			Indicator item = members.elementAt(m);
			// Highlighted members are read as they stand, without calling calculate.
			if (!item.highlighted)
				item.calculate();
			Vector list = item.getSeries();
			for (int s = 0; s < list.size(); ++s) {
				ChartSeries series = (ChartSeries) list.elementAt(s);
				// candles reach from their low to their high, not only to the close
				String[] keys = series instanceof CandleSeries ? new String[] { series.getKey(), "고가", "저가" }
						: new String[] { series.getKey() };
				for (int k = 0; k < keys.length; ++k) {
					double[] values = panel.dataSource.getValues(keys[k]);
					if (values == null)
						continue;
					int from = Math.max(0, start);
					// Example: start 100, visible 50 and 120 values read indexes 100 to 119. A
					// visible count of 0 or less reads to the end.
					int to = (visible > 0) ? Math.min(values.length, from + visible) : values.length;
					// A window lying past the data, such as start 130 over 120 values, falls back
					// to the whole series.
					if (from >= to) {
						from = 0;
						to = values.length;
					}
					for (int i = from; i < to; ++i) {
						if (values[i] == 0)
							continue;
						if (values[i] < min)
							min = values[i];
						if (values[i] > max)
							max = values[i];
					}
				}
				// min and max are running values over every series read so far, so the bar rule
				// widens the shared range: 12 to 30 becomes 0 to 30.
				if (series instanceof BarSeriesRenderer && max >= min) {
					if (min > 0)
						min = 0;
					if (max < 0)
						max = 0;
				}
			}
		}
		// When no nonzero value is found, min stays at Double.MAX_VALUE, above max.
		if (min > max)
			return null;
		range = new double[] { min, max };
		return range;
	}

	/**
	 * Later members are drawn first, so the first member ends up on top.
	 */
	public void draw(Canvas canvas) {
		// A cached range is reused, so draw only computes a range when getValues has never
		// returned one.
		if (range == null && getValues() == null)
			return;
		for (int m = members.size() - 1; m >= 0; --m) {
			Indicator item = members.elementAt(m);
			Vector list = item.getSeries();
			for (int s = 0; s < list.size(); ++s)
				((ChartSeries) list.elementAt(s)).setRange(new double[] { range[0], range[1] });
			item.render(canvas);
		}
	}
}
