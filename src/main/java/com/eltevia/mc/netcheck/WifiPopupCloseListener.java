/*
 * Close handler for the network check popup. Button 0 records that the message should show again
 * and reports APP_CLOSE to the task's listener. Button 1 saves the popup's update cycle and its
 * checkbox. It then continues the request when a mobile connection exists, or else retries it
 * through the retry handler before showing the popup again.
 */
package com.eltevia.mc.netcheck;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

class WifiPopupCloseListener implements PopupCloseListener {
    final NetworkTask owner;
    private final PopupDialog popup;
    /**
     * Request parameters that are reused when the task is executed after the user confirms.
     */
    private final String[] params;

    WifiPopupCloseListener(NetworkTask owner, PopupDialog popup, String[] params) {
        this.owner = owner;
        this.popup = popup;
        this.params = params;
    }

    @Override
    public void onCustomPopupClose(int tag, int which) {

        switch (which) {
            case 0:

                PrefUtil.setStringPref(owner.context, "popnetworkMessageShow", "Y");
                if (owner.eventListener != null) {
                    owner.eventListener.NetworkEvent(false, "APP_CLOSE");
                }
                break;
            case 1:
                PrefUtil.setIntPref(owner.context, "updateCycleAuto", popup.getUpdateValue());
                if (NetworkUtil.isMobileConnected(owner.context)) {

                    // In both branches, a checked box stores N in popnetworkMessageShow and an
                    // unchecked box stores Y.
                    if (popup.getChecked()) {
                        PrefUtil.setStringPref(owner.context, "popnetworkMessageShow", "N");

                    } else {
                        PrefUtil.setStringPref(owner.context, "popnetworkMessageShow", "Y");
                    }
                        try {
                            // StartActivity is told to move on before the request starts; any
                            // failure there is swallowed so that execute still runs.
                            if (owner.context.getClass().getSimpleName().equals("StartActivity")) {
                                ((StartActivity) owner.context).postNextStep();
                            }
                            DebugLog.debugTagged("", "**- wifiCheckPopup");
                        } catch (Exception ex) {
                        }
                    owner.execute(params);

                } else {
                    if (popup.getChecked()) {
                        PrefUtil.setStringPref(owner.context, "popnetworkMessageShow", "N");
                    } else {
                        PrefUtil.setStringPref(owner.context, "popnetworkMessageShow", "Y");
                    }

                    /** 재시도 **/
                    if (NetworkTask.retryCount < 3) {
                        // retryCount is static and shared by every NetworkTask. At counts 0, 1 and
                        // 2 a retry is scheduled 500 ms later through RetryHandler; the fourth
                        // confirmation without a connection resets the count to 0 and reopens this
                        // popup instead.
                        NetworkTask.retryCount++;
                        if (owner.retryHandler != null)
                            owner.retryHandler.sendEmptyMessageDelayed(0, 500L);

                    } else {
                        /** 재시도 초기화 **/
                        NetworkTask.retryCount = 0;
                        owner.showWifiCheckPopup();
                        // Static flag set once the popup has been reopened; StartActivity then
                        // also records pending tag wifiCheckPopup as 1.
                        NetworkTask.wifiCheckShown = true;
                        if (owner.context.getClass().getSimpleName().equals("StartActivity")) {
                            ((StartActivity) owner.context).setPendingTag("wifiCheckPopup", 1);
                        }
                    }
                }
                break;
            default:
        }
    }
}
