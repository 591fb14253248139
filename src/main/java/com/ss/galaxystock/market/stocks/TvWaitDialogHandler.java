/*
 * Shows or dismisses the static "please wait" ProgressDialog on PopTvPage. What 1 creates and
 * shows a new spinner, and any other code closes it.
 */
package com.ss.galaxystock.market.stocks;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.activity.R;

/**
 * 대기중 다이얼로그 표시
 *
 */
class TvWaitDialogHandler extends Handler {
    final PopTvPage page;

    TvWaitDialogHandler(PopTvPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each what 1 message builds a fresh dialog and overwrites the static reference without
        // checking for one already showing.
        if (msg.what == 1) {
            PopTvPage.progressDialog = new ProgressDialog(this.page, R.style.Dialog);
            PopTvPage.progressDialog.setCanceledOnTouchOutside(false);
            PopTvPage.progressDialog.setMessage("잠시만 기다려 주세요...");
            PopTvPage.progressDialog.setIndeterminate(true);
            PopTvPage.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            PopTvPage.progressDialog.show();
            return;
        }
        // Requires that an earlier what 1 message has set progressDialog. The cancel listener is
        // cleared first, and errors from dismiss are ignored.
        PopTvPage.progressDialog.setOnCancelListener(null);
        try {
            PopTvPage.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
