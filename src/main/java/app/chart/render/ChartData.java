/*
 * Holds a chart's series in one Hashtable keyed by name. A value is a double[] of numbers, a
 * String[] of texts such as dates or markers, or a single String, and count tracks the longest
 * array stored. Getters check the stored type and give null or "" for a missing key or a wrong
 * type instead of throwing. Beside the series it keeps units, integer settings, the price
 * precision, and the date format, axis style and intraday interval that setPeriod derives from the
 * request's period code.
 */
package app.chart.render;

import java.util.Hashtable;

/**
 * The data of one chart: named series of numbers (종가, 고가, 저가, 시가, 기본거래량 and the series
 * the indicators compute) and of text (자료일자), all of the same length, with the units and
 * formats read from the chart request header.
 */
public class ChartData {

	/** Current price, its decimals and unit, shown next to the price axis. */
	public static class Result {
		public String value = "";
		public String decimals = "";
		public String suffix = "";
	}

	/** The market the chart compares with (BaseMarket indicator). */
	public static class BaseMarket {
		public String name = "";
	}

	public Result result = new Result();
	public BaseMarket baseMarket = new BaseMarket();
	/** Codes of the up to five additional series of a compare chart; "" for none. */
	public String[] subCodes = { "", "", "", "", "" };

	private Hashtable<String, Object> table = new Hashtable<String, Object>();
	private Hashtable<String, String> units = new Hashtable<String, String>();
	private Hashtable<String, Integer> settings = new Hashtable<String, Integer>();
	/**
	 * count only grows in put and is reset only by clear, so removeData or a shorter array leaves
	 * it at the old length.
	 */
	private int count;
	private int precision;
	private int dateFormat = 1;
	private int axisStyle = 1;
	private int interval;

	/** Stores a series (double[] or String[]) or a single text value under key. */
	public void put(String key, Object value) {
		// Putting null removes the key, the same as removeData.
		if (value == null) {
			table.remove(key);
			return;
		}
		table.put(key, value);
		// A single String value leaves count unchanged.
		if (value instanceof double[])
			count = Math.max(count, ((double[]) value).length);
		else if (value instanceof String[])
			count = Math.max(count, ((String[]) value).length);
	}

	public void removeData(String key) {
		table.remove(key);
	}

	/** Drops every series. */
	public void clear() {
		table.clear();
		count = 0;
	}

	/** The numbers of series key, or null. */
	public double[] getValues(String key) {
		Object o = table.get(key);
		return o instanceof double[] ? (double[]) o : null;
	}

	/** Values start..end (inclusive) of series key, or null. */
	public double[] getValues(String key, int start, int end) {
		double[] all = getValues(key);
		if (all == null)
			return null;
		// Example: for a 10-value series, (-3, 4) is clamped to 0..4 and gives 5 values, (8, 20)
		// becomes 8..9, and (6, 2) gives an empty array.
		start = Math.max(0, start);
		end = Math.min(all.length - 1, end);
		if (end < start)
			return new double[0];
		double[] out = new double[end - start + 1];
		System.arraycopy(all, start, out, 0, out.length);
		return out;
	}

	/** The texts of series key (the dates), or null. */
	public String[] getData(String key) {
		Object o = table.get(key);
		return o instanceof String[] ? (String[]) o : null;
	}

	/** Entry index of series key as text, or "" past its end. */
	public String getString(String key, int index) {
		Object o = table.get(key);
		if (o instanceof String[]) {
			String[] s = (String[]) o;
			return index >= 0 && index < s.length ? s[index] : "";
		}
		if (o instanceof double[]) {
			double[] d = (double[]) o;
			if (index < 0 || index >= d.length)
				return "";
			// Every numeric series uses the price precision: with precision 0, 123.9 gives "123"
			// (truncated); with 2 it gives "123.90".
			return precision == 0 ? String.valueOf((long) d[index])
					: String.format("%." + precision + "f", d[index]);
		}
		// A single text value is returned whatever the index.
		if (o instanceof String)
			return (String) o;
		return "";
	}

	/** Entry index as texts: date, open, high, low, close and volume. */
	public String[] getRow(int index) {
		String[] keys = { "자료일자", "시가", "고가", "저가", "종가", "기본거래량" };
		String[] row = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			row[i] = getString(keys[i], index);
		return row;
	}

	/** count texts of series key from entry start (markers such as 락구분), or null. */
	public String[] getLabelsOf(String key, int start, int count) {
		String[] all = getData(key);
		// A start outside the series gives null rather than an empty array.
		if (all == null || start < 0 || start >= all.length)
			return null;
		// Example: 10 labels, start 7 and count 5 give the 3 labels 7 to 9.
		String[] out = new String[Math.min(count, all.length - start)];
		System.arraycopy(all, start, out, 0, out.length);
		return out;
	}

	/** The last value of series code, or 0. */
	public double getValueByCode(String code) {
		double[] d = getValues(code);
		if (d == null || d.length == 0)
			return 0;
		return d[d.length - 1];
	}

	/** Number of entries (bars). */
	public int getCount() {
		return count;
	}

	public void setUnit(String key, String unit) {
		units.put(key, unit);
	}

	public String getUnit(String key) {
		return units.get(key);
	}

	/** A setting of series key, such as the volume multiplier; 1 if none was set. */
	public int getSetting(String key) {
		Integer v = settings.get(key);
		// Defaults to 1, so a value multiplied by a setting that was never set stays as it is.
		return v == null ? 1 : v.intValue();
	}

	public void setSetting(String key, int value) {
		settings.put(key, value);
	}

	/**
	 * The scale type of series key, which picks the axis label format: 18 whole prices, 13 to 15
	 * prices with 1 to 3 decimals, 11 volumes, 12 amounts, 14 any other value (two decimals).
	 */
	public int getDataType(String key) {
		if (key == null)
			return 14;
		if (key.equals("종가") || key.equals("시가") || key.equals("고가") || key.equals("저가")) {
			// Example: precision 2 gives 14 for 종가; precision 0, or above 3, gives 18.
			if (precision >= 1 && precision <= 3)
				return 12 + precision;
			return 18;
		}
		// Any key containing 거래량, such as 기본거래량 or 거래량이동평균, counts as volume.
		if (key.indexOf("거래량") >= 0)
			return 11;
		if (key.equals("거래대금"))
			return 12;
		return 14;
	}

	/** Decimals of the prices. */
	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getDateFormat() {
		return dateFormat;
	}

	public int getAxisStyle() {
		return axisStyle;
	}

	/** Milliseconds between two bars of an intraday chart, 0 for daily and longer. */
	public int getInterval() {
		return interval;
	}

	/**
	 * Takes the period code of the request ("UD": 1 day, 2 week, 3 month, 4 minute, 5 tick) and
	 * its unit, and sets the date format and axis style that go with them.
	 */
	public void setPeriod(String period, String unit) {
		int u = 1;
		// A unit that is not a number leaves u at 1, so a minute chart then steps 60000 ms.
		try {
			u = Integer.parseInt(unit);
		} catch (Exception e) {
		}
		if ("4".equals(period)) {
			dateFormat = 7;
			axisStyle = 7;
			// Example: unit "5" gives 300000 ms between bars.
			interval = u * 60000;
		} else if ("5".equals(period)) {
			dateFormat = 7;
			axisStyle = 7;
			interval = 0;
		} else if ("3".equals(period)) {
			dateFormat = 3;
			axisStyle = 4;
			interval = 0;
		} else {
			// Codes 1, 2, 8 and any unknown code share the daily format and have no interval.
			dateFormat = 1;
			axisStyle = 1;
			interval = 0;
		}
	}
}
