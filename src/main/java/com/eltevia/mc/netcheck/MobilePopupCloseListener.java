/*
 * Close handler for the mobile data popup. Button 0 reports a failure with no message to the
 * NetworkTask's listener and, when the context's simple class name is StartActivity, records
 * pending tag mobileCheckPopup as 1; other buttons do nothing.
 */
package com.eltevia.mc.netcheck;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.StartActivity;

class MobilePopupCloseListener implements PopupCloseListener {
    final NetworkTask owner;

    MobilePopupCloseListener(NetworkTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCustomPopupClose(int tag, int which) {
        switch (which) {
            case 0:
                owner.eventListener.NetworkEvent(false, null);
                if (owner.context.getClass().getSimpleName().equals("StartActivity")) {
                    ((StartActivity) owner.context).setPendingTag("mobileCheckPopup", 1);
                }
                break;
            default:
        }
    }
}
