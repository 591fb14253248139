/*
 * Forwards a click to onTypeClick, which reads the button's tag; any exception is discarded.
 */
package chart.comp;

import android.view.View;

class TypeClickListener implements View.OnClickListener {

	final CodeHelperView2 owner;

	TypeClickListener(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		try {
			owner.onTypeClick(v);
		} catch(Exception e) {
		}
	}
}
