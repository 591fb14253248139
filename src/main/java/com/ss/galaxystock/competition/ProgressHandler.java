/*
 * Shows a spinner dialog while a page loads, using the static dlgProgress that all instances of
 * the activity share. Message 1 builds and shows a fresh dialog; any other value dismisses it.
 */
package com.ss.galaxystock.competition;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.activity.R;

class ProgressHandler extends Handler {
	final CompetitionAllScoreActivity activity;

	ProgressHandler(CompetitionAllScoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			try {
				// A dialog that is still showing is dismissed first, so spinners never stack;
				// failures, such as a window that is already gone, are swallowed.
				if (CompetitionAllScoreActivity.dlgProgress != null && CompetitionAllScoreActivity.dlgProgress.isShowing()) CompetitionAllScoreActivity.dlgProgress.dismiss();
			} catch (Exception ex) {
			}
			CompetitionAllScoreActivity.dlgProgress = new ProgressDialog(activity, R.style.Dialog);
			CompetitionAllScoreActivity.dlgProgress.setCanceledOnTouchOutside(false);
			CompetitionAllScoreActivity.dlgProgress.setMessage("잠시만 기다려 주세요...");
			CompetitionAllScoreActivity.dlgProgress.setIndeterminate(true);
			CompetitionAllScoreActivity.dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			CompetitionAllScoreActivity.dlgProgress.show();
		} else {
			// Assumes a 1 message has already created the dialog, since dlgProgress is used here
			// without a null check.
			CompetitionAllScoreActivity.dlgProgress.setOnCancelListener(null);
			try {
				CompetitionAllScoreActivity.dlgProgress.dismiss();
			} catch (Exception ex) {
			}
		}
	}
}
