/*
 * Opens JoinActivity when the popup's button at index 1 is pressed. It passes the target screen
 * number and the code only when each is non-null. Any other button index closes the popup with no
 * follow-up.
 */
package com.ss.galaxystock.base;

import android.content.Intent;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.JoinActivity;

class JoinCodeCloseListener
        implements PopupCloseListener {
    final BaseActivity activity;
    private final String targetScreenNo;
    private final String code;

    JoinCodeCloseListener(final BaseActivity activity, final String targetScreenNo, final String code) {
        this.activity = activity;
        this.targetScreenNo = targetScreenNo;
        this.code = code;
    }

    public void onCustomPopupClose(int popupId, int buttonIndex) {
        if (buttonIndex == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, JoinActivity.class);
            // A null value is left out of the intent rather than put as null, so JoinActivity
            // finds that extra absent.
            if (targetScreenNo != null) {
                intent.putExtra("targetNo", this.targetScreenNo);
            }
            if (code != null) {
                intent.putExtra("send_intent_c_id", this.code);
            }
            activity.startActivity(intent);
        }
    }
}
