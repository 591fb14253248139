/*
 * Applies a server choice from a dialog: 0 stores RealServer and 1 stores TestServer under
 * ServerType, while any other value, such as the -1 cancel code, keeps the old value. The value is
 * read before the update so a change can be detected; if it changed, mailToken is cleared.
 * requestData runs in every case.
 */
package com.eltevia.mc.activity;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;
import com.eltevia.mc.util.PrefUtil;

class ServerTypeCloseListener implements DialogCloseListener {
    final StartActivity activity;

    ServerTypeCloseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClose(int choiceItem) {

        String selItem = PrefUtil.getStringPref(activity.mContext, "ServerType");

        if (1 == choiceItem) {
            PrefUtil.setStringPref(activity, "ServerType", "TestServer");
        } else if (choiceItem == 0) {
            PrefUtil.setStringPref(activity, "ServerType", "RealServer");
        }
        //Server가 다르면 로그인 정보 삭제
        if (!selItem.equals(PrefUtil.getStringPref(activity.mContext, "ServerType"))) {
            PrefUtil.setStringPref(activity.mContext, "mailToken", "");
        }
        activity.requestData();
    }
}
