/*
 * Per-row cache of the label and checkbox image views; each is looked up by id on first request
 * and kept for later binds, so findViewById runs once per row view.
 */
package drfn.chart.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.IdResources;

class IndicatorViewHolder {
	final IndicatorSettingsActivity activity;
	View row;
	ImageView checkBox;
	private TextView label;
	
	IndicatorViewHolder(IndicatorSettingsActivity act, View data) {
		activity = act;
		row = data;
	}

	TextView getLabel() {
		if (label == null) {
			label = (TextView) row.findViewById(IdResources.fctc_TextViewA01);		
		}
		return label;
	}
	
	ImageView getCheckBox() {
		if (checkBox == null) {
			checkBox = (ImageView) row.findViewById(IdResources.fctc_ImageView01);
		}
		return checkBox;
	}
}
