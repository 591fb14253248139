/*
 * Opens JoinActivity on button index 1, adding the target screen number as the "targetNo" extra
 * only when it is not null. Any other button closes the popup with no further action.
 */
package com.ss.galaxystock.base;

import android.content.Intent;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.JoinActivity;

class JoinScreenCloseListener implements PopupCloseListener {
    final BaseActivity activity;
    private final String targetScreenNo;

    JoinScreenCloseListener(final BaseActivity activity, final String targetScreenNo) {
        this.activity = activity;
        this.targetScreenNo = targetScreenNo;
    }

    public void onCustomPopupClose(int popupId, int buttonIndex) {
        if (buttonIndex == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, JoinActivity.class);
            if (this.targetScreenNo != null) {
                intent.putExtra("targetNo", this.targetScreenNo);
            }
            activity.startActivity(intent);
        }
    }
}
