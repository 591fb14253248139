/*
 * Handles MessageHandler's two-button network error popup. Index 1 reschedules the failed
 * NetworkTask with scheduleRun(1000), index 0 calls the activity's networkErrorCancel, and other
 * indexes do nothing.
 */
package com.ss.galaxystock.base;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.netcheck.NetworkTask;

class RetryOnCloseListener
        implements PopupCloseListener {
    final MessageHandler parent;
    private final NetworkTask netTask;

    RetryOnCloseListener(final MessageHandler parent, final NetworkTask netTask) {
        this.parent = parent;
        this.netTask = netTask;
    }

    public void onCustomPopupClose(int popupId, final int buttonIndex) {
        if (buttonIndex == 1) {
            if (netTask != null) try {
                netTask.scheduleRun(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (buttonIndex == 0) {
            parent.activity.networkErrorCancel();
        }
    }
}
