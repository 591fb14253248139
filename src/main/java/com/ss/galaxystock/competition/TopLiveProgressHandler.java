/*
 * Handler that owns the activity's dlgProgress spinner. A message with what 1 replaces any spinner
 * on screen with a new indeterminate one that a touch outside cannot close. Every other what
 * closes it.
 */
package com.ss.galaxystock.competition;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.activity.R;

class TopLiveProgressHandler extends Handler
{
	final CompetitionTopLiveActivity activity;
	TopLiveProgressHandler(final CompetitionTopLiveActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			// The old dialog is dismissed first so that two what 1 messages in a row never leave
			// two spinners on screen.
			try { if (activity.dlgProgress != null && activity.dlgProgress.isShowing()) activity.dlgProgress.dismiss(); } catch (Exception e) { }
			activity.dlgProgress = new ProgressDialog(activity, R.style.Dialog);
			activity.dlgProgress.setCanceledOnTouchOutside(false);
			activity.dlgProgress.setMessage("잠시만 기다려 주세요...");
			activity.dlgProgress.setIndeterminate(true);
			activity.dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.dlgProgress.show();
		}
		else
		{
			// Expects dlgProgress to exist already from an earlier what 1 message; only the
			// dismiss call is inside the try.
			activity.dlgProgress.setOnCancelListener(null);
			try { activity.dlgProgress.dismiss(); } catch (Exception e) { }
		}
	}
}
