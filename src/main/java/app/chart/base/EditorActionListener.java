/*
 * On the keyboard's search action, hides the soft keyboard for the code field. It always returns
 * false, so the action is reported as not handled.
 */
package app.chart.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.chart.util.ChartUtil;

class EditorActionListener implements TextView.OnEditorActionListener{
	final ChartToolbar owner;

	EditorActionListener(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			InputMethodManager imm = (InputMethodManager) ChartUtil.activity.getSystemService("input_method");
			imm.hideSoftInputFromWindow(owner.codeField.getWindowToken(), 0);
		}
		return handled;
	}
}
