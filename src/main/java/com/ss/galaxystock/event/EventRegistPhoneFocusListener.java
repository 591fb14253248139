/*
 * Highlights the phone field when the watched view gains focus; losing focus leaves the highlight
 * unchanged.
 */
package com.ss.galaxystock.event;

import android.view.View;

class EventRegistPhoneFocusListener implements View.OnFocusChangeListener {
	final EventRegistPage page;

	EventRegistPhoneFocusListener(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus)
			this.page.highlightField(this.page.phoneEdit.getId());
	}
}
