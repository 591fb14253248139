/*
 * Value object for one stock row: code, name, price, rate, time and an optional signal text, plus
 * a color key that picks the row's tint. update replaces the fields that change in place, and
 * getColor maps the key to a color resource id.
 */
package drfn.chart.ui;

import app.chart.ColorResources;

class StockItem {
	private String code;
	private String name;
	private String price;
	private String rate;
	private String time;
	private String signal;
	private String colorKey = null;
	private int status;
	private int kind;
	
	public StockItem(int type, String code, String name, String price, String rate, String time) {
		kind = type;
		// Every item starts with status 1, and no method here changes it.
		status = 1;
		this.code = code;
		this.name = name;
		this.price = price;
		this.rate = rate;
		this.time = time;
	}
	
	/**
	 * Row of the signal list: the signal name and the time it fired; the date is not shown.
	 */
	public StockItem(int type, String code, String name, String price, String rate, String signal, String date, String time) {
		this(type, code, name, price, rate, time);
		this.signal = signal;
	}

	public String getSignal() {
		return signal;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Replaces price, rate, color key and time; code, name, signal and status keep their built
	 * values.
	 */
	public void update(String priceValue, String rateValue, String colorValue, String value) {
		price = priceValue;
		rate = rateValue;
		colorKey = colorValue;
		time = value;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPrice() {
		return price;
	}
	
	/**
	 * A null key, as before any update, gives stockeqColor, as does any key other than 1, 2, 4 and
	 * 5. Keys 1 and 2 give stockupColor, and 4 and 5 give stockdnColor; for example, "3" yields
	 * stockeqColor.
	 */
	public int getColor() { 
		int color = ColorResources.stockeqColor;
		if (colorKey == null) {
			return color;
		}
		if (colorKey.equals("1") || colorKey.equals("2")) {
			color = ColorResources.stockupColor;
		} else if (colorKey.equals("4") || colorKey.equals("5")) {
			color = ColorResources.stockdnColor;
		}
		return color;
	}
  
	public String getRate() {
		return rate;
	}
	
	public String getTime() {
		return time;
	}
}
