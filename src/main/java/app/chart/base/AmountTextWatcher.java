/*
 * Watches the code field and, once its text is exactly six characters long, passes the text to the
 * toolbar's applyCode and hides the soft keyboard for the code field's window.
 */
package app.chart.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import app.chart.util.ChartUtil;

class AmountTextWatcher implements TextWatcher {
	final ChartToolbar owner;

	AmountTextWatcher(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	public void afterTextChanged(Editable s) {
		// The length is checked after every edit, so going to seven characters or back to five
		// does nothing.
		if(s.length() == 6){
			owner.applyCode(s.toString());
			InputMethodManager imm = (InputMethodManager) ChartUtil.activity.getSystemService("input_method");
			imm.hideSoftInputFromWindow(owner.codeField.getWindowToken(), 0);
		}
	}

}
