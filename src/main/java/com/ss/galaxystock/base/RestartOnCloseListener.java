/*
 * Handles the close of MessageHandler's single-button error popup. Whatever button closed it, it
 * clears the stored mail token, marks the activity for restart and calls finishAll(true).
 */
package com.ss.galaxystock.base;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

class RestartOnCloseListener
        implements PopupCloseListener {
    final MessageHandler parent;

    RestartOnCloseListener(final MessageHandler parent) {
        this.parent = parent;
    }

    public void onCustomPopupClose(int popupId, final int buttonIndex) {
        PrefUtil.setStringPref(parent.activity, "mailToken", "");
        parent.activity.bRestart = true;
        parent.activity.finishAll(true);
    }
}
