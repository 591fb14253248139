/*
 * Works like AmountTextWatcher: when the text reaches exactly six characters it is handed to the
 * toolbar's applyCode and the soft keyboard is hidden. Before that check, every edit prints the
 * current text to standard output.
 */
package app.chart.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import app.chart.util.ChartUtil;

class AmountTextWatcherLogged implements TextWatcher {
	final ChartToolbar owner;

	AmountTextWatcherLogged(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	public void afterTextChanged(Editable s) {
		System.out.println("afterTextChanged:"+s.toString());
		if(s.length() == 6){
			owner.applyCode(s.toString());
			// "input_method" is the InputMethodManager system service, and the code field's window
			// token picks which window loses its keyboard.
			InputMethodManager imm = (InputMethodManager) ChartUtil.activity.getSystemService("input_method");
			imm.hideSoftInputFromWindow(owner.codeField.getWindowToken(), 0);
		}
	}

}
