/*
 * Watches the first exchange field. On each real change it records the text in defaultText1, keeps
 * the cursor at the end of et_whan_1 and passes the text to setExchangeValue.
 */
package com.ss.galaxystock.component.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eltevia.mc.activity.R;

class ModeOptionListenerA implements TextWatcher {

	final MyDetailView owner;

	ModeOptionListenerA(MyDetailView view) { owner = view; }

	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text equal to defaultText1 is skipped, so setting the same value again does not trigger
		// a second recompute.
		if(s.toString().equals(owner.defaultText1) == false) {
			owner.defaultText1 = s.toString();
			Selection.setSelection(((EditText)owner.findViewById(R.id.et_whan_1)).getText(), ((EditText)owner.findViewById(R.id.et_whan_1)).length());
			owner.setExchangeValue(s);
		}
	}
}
