/*
 * Checks the phone field as the user types. Every change re-highlights the field, then the dashes
 * are stripped and the remaining length decides what happens.
 */
package com.ss.galaxystock.event;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.eltevia.mc.util.CommonUtil;

class EventRegistPhoneWatcher implements TextWatcher {
	final EventRegistPage page;

	EventRegistPhoneWatcher(final EventRegistPage page) {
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
		this.page.highlightField(this.page.phoneEdit.getId());
		final String phoneNum = String.valueOf(s)
				.replace("-", "");
		// At 10 or 11 characters, a number that CommonUtil flags as invalid clears the field, and
		// a valid 11-character one hides the keyboard; a value of 11 digits plus two dashes counts
		// as 11.
		if ((phoneNum.length() == 10)
				|| (phoneNum.length() == 11)) {
			if (CommonUtil.isInvalidPhone(phoneNum)) {
				this.page.phoneEdit.setText("");
			} else if (phoneNum.length() == 11) {
				final InputMethodManager imm = (InputMethodManager) this.page
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						this.page.phoneEdit
								.getWindowToken(), 0);
			}
		} else if (phoneNum.length() > 11) {
			// More than 11 characters clears the field; the resulting empty text re-enters
			// onTextChanged with length 0, which only re-highlights.
			this.page.phoneEdit.setText("");
		}
	}
}
