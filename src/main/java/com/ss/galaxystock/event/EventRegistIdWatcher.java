/*
 * TextWatcher whose only work is in onTextChanged. Every edit of the page's ID field, deletions
 * included, calls highlightField with idEdit's view id. The before and after hooks are empty.
 */
package com.ss.galaxystock.event;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the HTS ID field marks it as the selected field, as its phone counterpart does.
 */
class EventRegistIdWatcher implements TextWatcher {
	final EventRegistPage page;

	EventRegistIdWatcher(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {
		this.page.highlightField(this.page.idEdit.getId());
	}
}
