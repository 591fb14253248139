/*
 * Acts only on choices 0 or 1: it saves the choice as the SERVER_TEST_MODE preference, clears the
 * mail token and shows an OK dialog asking for a relaunch. Closing that dialog restarts the app
 * through RestartOnDialogCloseListener. Any other value is ignored.
 */
package com.ss.galaxystock.base;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;
import com.eltevia.mc.netcheck.dialog.SimpleDialog;
import com.eltevia.mc.util.PrefUtil;

class ServerTestModeCloseListener implements DialogCloseListener {
    final BaseActivity activity;

    ServerTestModeCloseListener(final BaseActivity activity) {
        this.activity = activity;
    }

    public void OnClose(int which) {
        if ((0 == which) || (1 == which)) {
            PrefUtil.setIntPref(this.activity, "SERVER_TEST_MODE", which);
            PrefUtil.setStringPref(this.activity, "mailToken", "");
            SimpleDialog.showOkDialog(this.activity, "알림", "종료 후 다시 실행하세요", new RestartOnDialogCloseListener(this));
        }
    }
}
