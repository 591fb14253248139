/*
 * Highlights the ID field by idEdit's id when the watched view gains focus; losing focus does
 * nothing.
 */
package com.ss.galaxystock.event;

import android.view.View;

class EventRegistFocusListener implements View.OnFocusChangeListener {
	final EventRegistPage page;

	EventRegistFocusListener(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus)
			this.page.highlightField(this.page.idEdit.getId());
	}
}
