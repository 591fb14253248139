/*
 * Keeps the first calculator amount in the parent detail view in step with its input field. On
 * each real text change it stores the raw text, puts the cursor at the end, parses the number into
 * calcValue0 and asks the detail view to recalculate.
 */
package com.ss.galaxystock.current;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eltevia.mc.activity.R;

class CalcTextWatcher implements TextWatcher {
	final CurrentDetailView2 detailView;

	CalcTextWatcher(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Comparing with spareText0 skips repeat calls where the text did not actually change, so
		// each edit parses and recalculates only once.
		if (!s.toString().equals(detailView.spareText0)) {
			detailView.spareText0 = s.toString();
			EditText editTextWithFocus = (EditText) detailView
					.findViewById(R.id.item_calc_value_0);
			// Places the cursor after the last character, so the next keystroke appends.
			Selection.setSelection(((EditText) detailView
					.findViewById(R.id.item_calc_value_0)).getText(),
					editTextWithFocus.length());

			// An empty field counts as zero rather than failing to parse.
			if (detailView.spareText0.isEmpty()) {
				detailView.calcValue0 = 0.0;
			} else {
				try {
					// Thousands separators are removed first, so "1,234.5" parses to 1234.5.
					detailView.calcValue0 = Double
							.parseDouble(detailView.spareText0.replace(",", ""));
				} catch (Exception e) {
					// Text that still does not parse, such as "1.2.3", falls back to 0.0 instead
					// of keeping the previous value.
					e.printStackTrace();
					detailView.calcValue0 = 0.0;
				}
			}
			detailView.forwardFlagAlt(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
