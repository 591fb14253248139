/*
 * Forwards a click to onConfirm and discards any exception, including one from an unset parent.
 */
package chart.comp;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final CodeHelperView2 owner;

	ConfirmClickListener(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public void onClick(View v) {

		try {
			owner.onConfirm(v);
		} catch(Exception e) {

		}

	}
}
