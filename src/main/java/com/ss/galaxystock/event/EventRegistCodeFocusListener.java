/*
 * On gaining focus, highlights the email field, not the view that gained focus, and opens the
 * page's email popup; losing focus does nothing.
 */
package com.ss.galaxystock.event;

import android.view.View;

class EventRegistCodeFocusListener implements View.OnFocusChangeListener {
	final EventRegistPage page;

	EventRegistCodeFocusListener(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus) {
			this.page.highlightField(this.page.emailEdit.getId());
			this.page.showEmailPopup();
		}
	}
}
