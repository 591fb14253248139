/*
 * Hides the soft keyboard when the watched field loses focus, using the input method service from
 * the parent detail view's context. Gaining focus does nothing.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class CalcFocusChangeListener implements View.OnFocusChangeListener {
	final CurrentDetailView2 detailView;

	CalcFocusChangeListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast assumes this listener is attached only to EditText views; any other view throws
		// ClassCastException.
		EditText edittext = (EditText) v;
		if (!hasFocus) {
			InputMethodManager imm = (InputMethodManager) detailView.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		}
	}
}
