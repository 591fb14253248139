/*
 * Waits until no PopupDialog is showing by reposting owner.refreshRunnable every 500 ms, then
 * retries. Without a popupHolder, it casts the context to ReloadEventListener and calls
 * onClickReloadEvent; otherwise it passes currentMark to popupHolder.onInputEntered.
 */
package com.eltevia.mc.netcheck;

import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;

/**
 * Popup 닫혀있을 때까지 대기 후 재시도
 */
class PopupRetryRunnable implements Runnable {
    final NetworkTask owner;

    PopupRetryRunnable(NetworkTask owner) {
        this.owner = owner;
    }

    /**
     * Popup 닫혀있을 때까지 대기 후 재시도
     */
    @Override
    public void run() {
        /** Popup 닫혀있을 때까지 대기 후 재시도 **/
        if (PopupDialog.isShow()) {
            owner.mainHandler.postDelayed(owner.refreshRunnable, 500L);

        } else {
            // Any exception is discarded, including a failed cast when the context is not a
            // ReloadEventListener.
            try {
                if (owner.popupHolder == null) {
                    ((ReloadEventListener) owner.context).onClickReloadEvent();
                } else {
                    owner.popupHolder.onInputEntered(owner.currentMark);
                }
            } catch (Exception ex) {
            }
        }
    }
}
