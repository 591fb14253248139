/*
 * Shows or hides the static EventQuizPage.progressDialog. Message 1 dismisses any dialog that is
 * showing and builds a fresh spinner that a touch outside cannot cancel. Every other message code
 * dismisses the current dialog.
 */
package com.ss.galaxystock.event;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.activity.R;

class EventQuizProgressHandler extends Handler {
	final EventQuizPage page;
	
	EventQuizProgressHandler(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 1) {
			if (EventQuizPage.progressDialog != null && EventQuizPage.progressDialog.isShowing())
				try {
					EventQuizPage.progressDialog.dismiss();
				} catch (final Exception e) {
				}
			EventQuizPage.progressDialog = new ProgressDialog(this.page,
					R.style.Dialog);
			EventQuizPage.progressDialog
					.setCanceledOnTouchOutside(false);
			EventQuizPage.progressDialog
					.setMessage("잠시만 기다려 주세요...");
			EventQuizPage.progressDialog
					.setIndeterminate(true);
			EventQuizPage.progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The new dialog is always created but shown only while the page is not finishing.
			if (this.page != null
					&& !this.page.isFinishing())
				EventQuizPage.progressDialog.show();
		} else {
			// This branch dereferences progressDialog without a null check, so message 1 must have
			// run at least once before.
			EventQuizPage.progressDialog
					.setOnCancelListener(null);
			// Any exception from dismiss is swallowed.
			try {
				EventQuizPage.progressDialog.dismiss();
			} catch (final Exception e) {
			}
		}
	}
}
