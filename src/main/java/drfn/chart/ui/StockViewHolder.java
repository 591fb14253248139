/*
 * Per-row cache of the five text views a StockAdapter row fills: name, price, rate, signal and
 * time. Each getter finds its view by id on the first call and returns the stored reference after
 * that, so each lookup runs once per inflated row.
 */
package drfn.chart.ui;

import android.view.View;
import android.widget.TextView;

import app.chart.IdResources;

class StockViewHolder {
	final StockListActivity activity;
	View row;
	private TextView nameView;
	private TextView priceView;
	private TextView rateView;
	private TextView signalView;
	private TextView timeView;
	
	/**
	 * row must be an inflated row layout that holds all five ids, since findViewById gives null
	 * for an id it cannot find.
	 */
	StockViewHolder(StockListActivity act, View data) {
		activity = act;
		row = data;
	}

	TextView getNameView() {
		if (nameView == null) {
			nameView = (TextView) row.findViewById(IdResources.fcta_TextViewA01);		
		}
		return nameView;
	}

	TextView getPriceView() {
		if (priceView == null) {
			priceView = (TextView) row.findViewById(IdResources.fcta_TextViewA02);
		}
		return priceView;
	}

	TextView getRateView() {
		if (rateView == null) {
			rateView = (TextView) row.findViewById(IdResources.fcta_TextViewA03);
		}
		return rateView;
	}
	
	TextView getSignalView() {
		if (signalView == null) {
			signalView = (TextView) row.findViewById(IdResources.fcta_TextViewB01);
		}
		return signalView;
	}

	TextView getTimeView() {
		if (timeView == null) {
			timeView = (TextView) row.findViewById(IdResources.fcta_TextViewB02);
		}
		return timeView;
	}

}
