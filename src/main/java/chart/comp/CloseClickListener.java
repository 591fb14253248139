/*
 * Closes the code search window on click; any exception thrown by close is discarded.
 */
package chart.comp;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CodeHelperView2 owner;

	CloseClickListener(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		try {
			owner.close();
		} catch(Exception e) {
		}
	}

}
