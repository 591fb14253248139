/*
 * Keeps the amount field et_whan_2 formatted as the user types. Each change strips commas from the
 * text, runs it through MyDetailView.formatRate, writes the result back into the field and moves
 * the cursor to the end.
 */
package com.ss.galaxystock.component.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eltevia.mc.activity.R;

class AmountTextWatcher implements TextWatcher {

	final MyDetailView owner;

	AmountTextWatcher(MyDetailView view) { owner = view; }

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// If this watcher sits on et_whan_2, writing the formatted text back fires it again. The
		// new text then equals defaultText2, so this check ends the loop after one pass.
		if(s.toString().equals(owner.defaultText2) == false) {
			owner.defaultText2 = MyDetailView.formatRate(s.toString().replace(",", ""), true);
			((EditText)owner.findViewById(R.id.et_whan_2)).setText(owner.defaultText2);
			Selection.setSelection(((EditText)owner.findViewById(R.id.et_whan_2)).getText(), ((EditText)owner.findViewById(R.id.et_whan_2)).length());
		}
	}

}
