/*
 * Wraps one signal-setting row view and hands out its code, name, status and detail text views,
 * each looked up by id the first time it is asked for.
 */
package drfn.chart.ui;

import android.view.View;
import android.widget.TextView;

import app.chart.IdResources;

/**
 * Finds each view of one signal-setting row lazily and caches it, so each id is looked up once per
 * row.
 */
class SignalSettingsHolder {

	/**
	 * The row whose views are looked up; replacing it does not clear views already cached.
	 */
	View view;
	final SignalSettingsActivity owner;

	private TextView codeView;
	private TextView nameView;
	private TextView statusView;
	private TextView detailView;

	SignalSettingsHolder(SignalSettingsActivity owner, View row) {
		this.owner = owner;
		this.view = row;
	}

	TextView codeView() {
		if (codeView == null) {
			// If the row has no view with this id, null is not remembered, so the lookup repeats
			// on every call.
			codeView = (TextView) view.findViewById(IdResources.fctb_TextViewA01);
		}
		return codeView;
	}

	TextView nameView() {
		if (nameView == null) {
			nameView = (TextView) view.findViewById(IdResources.fctb_TextViewB01);
		}
		return nameView;
	}

	TextView statusView() {
		if (statusView == null) {
			statusView = (TextView) view.findViewById(IdResources.fctb_TextViewA02);
		}
		return statusView;
	}

	TextView detailView() {
		if (detailView == null) {
			detailView = (TextView) view.findViewById(IdResources.fctb_TextViewB02);
		}
		return detailView;
	}
}
