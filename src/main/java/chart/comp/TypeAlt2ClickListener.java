/*
 * Forwards a click to onTypeClick, which takes the code from the button's tag; exceptions are
 * discarded.
 */
package chart.comp;

import android.view.View;

class TypeAlt2ClickListener implements View.OnClickListener {

	final CodeHelperView2 owner;

	TypeAlt2ClickListener(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		try {
			owner.onTypeClick(v);
		} catch(Exception e) {
		}
	}
}
