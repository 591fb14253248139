package com.ss.galaxystock.start;

import android.webkit.JavascriptInterface;

/**
 * Script bridge ("HybridApp") of the consent page; it passes the page's result to the activity.
 */
public class StartDialogHolder {

    final StartDialogAgreeFullActivity activity;

    public StartDialogHolder(StartDialogAgreeFullActivity startdialogagreefullactivity) {
        super();
        activity = startdialogagreefullactivity;
    }

    /**
     * Called by the consent page script as HybridApp.putResult after setMessageToken. Script calls
     * arrive on a WebView thread, so the result is handed to the activity through its handler.
     */
    @JavascriptInterface
    public void putResult(final String key, final String code, final String msg) {
        activity.handler.post(new Runnable() {
            public void run() {
                activity.onAgreeResult(code, msg);
            }
        });
    }
}
