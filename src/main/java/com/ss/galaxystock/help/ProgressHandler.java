/*
 * Shows and hides the loading spinner for the help web guide through the static
 * AllHelpActivity.progressDialog, driven by messages from HelpWebViewClient.
 */
package com.ss.galaxystock.help;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.activity.R;

class ProgressHandler extends Handler {
	final AllHelpActivity activity;

	ProgressHandler(AllHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 replaces any spinner still on screen with a new one, so repeated page starts
		// never stack dialogs.
		if (msg.what == 1) {
			try {
				if (AllHelpActivity.progressDialog != null && AllHelpActivity.progressDialog.isShowing()) AllHelpActivity.progressDialog.dismiss();
			} catch (Exception e) {
			}
			AllHelpActivity.progressDialog = new ProgressDialog(activity, R.style.Dialog);
			AllHelpActivity.progressDialog.setCanceledOnTouchOutside(false);
			AllHelpActivity.progressDialog.setMessage("잠시만 기다려 주세요...");
			AllHelpActivity.progressDialog.setIndeterminate(true);
			AllHelpActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			AllHelpActivity.progressDialog.show();
		} else {
			// Dialog 취소 설정값을 지우고.
			AllHelpActivity.progressDialog.setOnCancelListener(null);

			// Any exception thrown by dismiss is swallowed.
			try {
				AllHelpActivity.progressDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
}
