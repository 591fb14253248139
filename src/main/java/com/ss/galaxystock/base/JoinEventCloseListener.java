/*
 * Starts JoinActivity when the button at index 1 is pressed. It always passes the event flag and a
 * JOIN flag of true, and passes the target screen number only when it is non-null. Other button
 * indexes do nothing.
 */
package com.ss.galaxystock.base;

import android.content.Intent;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.JoinActivity;

class JoinEventCloseListener
        implements PopupCloseListener {
    final BaseActivity activity;
    private final String targetScreenNo;
    private final boolean eventYn;

    JoinEventCloseListener(final BaseActivity activity, final String targetScreenNo, final boolean eventYn) {
        this.activity = activity;
        this.targetScreenNo = targetScreenNo;
        this.eventYn = eventYn;
    }

    public void onCustomPopupClose(int popupId, int buttonIndex) {
        if (buttonIndex == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, JoinActivity.class);
            if (this.targetScreenNo != null) {
                intent.putExtra("targetNo", this.targetScreenNo);
            }
            // The boolean flag is always written, so a false value is passed explicitly rather
            // than left out.
            intent.putExtra("eventYn", this.eventYn);
            intent.putExtra("JOIN", true);

            activity.startActivity(intent);
        }
    }
}
