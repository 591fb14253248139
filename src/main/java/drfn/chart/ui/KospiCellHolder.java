/*
 * Holds one list row for KospiAdapter and finds each of its child views by id on the first
 * request, then returns the cached view, so a recycled row skips repeated findViewById searches.
 */
package drfn.chart.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.IdResources;

class KospiCellHolder {

	View view;
	final KospiActivity owner;
	
	ImageView  imageView;
	private TextView  nameView;
	private TextView  priceView;
	private TextView  rateView;
	private TextView  volumeView;
	private TextView  signView;

	KospiCellHolder(KospiActivity owner, View row) {
		this.owner = owner;
		this.view = row;
	}

	/**
	 * Each getter follows this pattern; a view missing from the layout stays null and is searched
	 * for again on every call.
	 */
	TextView nameView() {
		if (nameView == null) {
			nameView = (TextView) view.findViewById(IdResources.fctd_TextViewB01);
		}
		return nameView;
	}
	
	TextView priceView() {
		if (priceView == null) {
			priceView = (TextView) view.findViewById(IdResources.fctd_TextViewA01);
		}
		return priceView;
	}

	TextView rateView() {
		if (rateView == null) {
			rateView = (TextView) view.findViewById(IdResources.fctd_TextViewA02);
		}
		return rateView;
	}
	
	ImageView imageView() {
		if (imageView == null) {
			imageView = (ImageView) view.findViewById(IdResources.fctd_ImageViewA01);
		}
		return imageView;
	}
	
	TextView volumeView() {
		if (volumeView == null) {
			volumeView = (TextView) view.findViewById(IdResources.fctd_TextViewA03);
		}
		return volumeView;
	}

	TextView signView() {
		if (signView == null) {
			signView = (TextView) view.findViewById(IdResources.fctd_TextViewA04);
		}
		return signView;
	}
	
}
