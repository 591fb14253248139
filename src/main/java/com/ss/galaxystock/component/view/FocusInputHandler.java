/*
 * Handler that moves focus to one of the host PopupDialog's input fields and asks the input method
 * manager to show the soft keyboard for it.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class FocusInputHandler extends Handler {
	final PopupDialog host;

	FocusInputHandler(PopupDialog host) {
		super();
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {

		// The what value picks the field: 0 is the phone input, 1 is the email input, and any
		// other value does nothing.
		if (msg.what == 0) {
			// HTS phone number
			host.mInputHtsPhone.setPadding(24, 0, 0, 0);
			host.mInputHtsPhone.requestFocus();
			// 키패드 올라오기
			((InputMethodManager) host.mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(host.mInputHtsPhone, 0);
		} else if (msg.what == 1) {
			// HTS email
			host.mInputHtsEmail.setPadding(24, 0, 0, 0);
			host.mInputHtsEmail.requestFocus();
			// 키패드 올라오기
			((InputMethodManager) host.mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(host.mInputHtsEmail, 0);
		}

	}
}
