/*
 * Caches the child views of one row for OneClickAdapter: each getter searches the row by id on its
 * first call and keeps the result. It uses the same fctd ids as KospiCellHolder but pairs them
 * with other names, with prefix on B01 and name, price, rate and volume on A01 to A04.
 */
package drfn.chart.ui;

import android.view.View;
import android.widget.TextView;

import app.chart.IdResources;

class OneClickCellHolder {
	View view;
	final OneClickActivity screen;
	
	private TextView nameView;

	private TextView priceView;

	private TextView rateView;

	private TextView volumeView;

	private TextView prefixView;

	OneClickCellHolder(OneClickActivity screen, View row) {
		this.screen = screen;
		this.view = row;
	}
	
	TextView prefixView() {
		if (prefixView == null) {
			prefixView = (TextView) view.findViewById(IdResources.fctd_TextViewB01);
		}
		
		return prefixView;
	}

	TextView nameView() {
		if (nameView == null) {
			nameView = (TextView) view.findViewById(IdResources.fctd_TextViewA01);
		}
		return nameView;
	}
	
	TextView priceView() {
		if (priceView == null) {
			priceView = (TextView) view.findViewById(IdResources.fctd_TextViewA02);
		}
		return priceView;
	}
	
	TextView rateView() {
		if (rateView == null) {
			rateView = (TextView) view.findViewById(IdResources.fctd_TextViewA03);
		}
		
		return rateView;
	}
	
	TextView volumeView() {
		if (volumeView == null) {
			volumeView = (TextView) view.findViewById(IdResources.fctd_TextViewA04);
		}
		return volumeView;
	}
	
}
