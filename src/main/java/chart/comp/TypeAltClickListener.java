/*
 * Forwards a click to onTypeClick; the tag decides the code, and exceptions are discarded.
 */
package chart.comp;

import android.view.View;

class TypeAltClickListener implements View.OnClickListener {

	final CodeHelperView2 owner;

	TypeAltClickListener(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		try {
			owner.onTypeClick(v);
		} catch(Exception e) {
		}
	}
}
