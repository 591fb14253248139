/*
 * Retry popup listener for a failed NetworkTask. It either reschedules the task or tells the page
 * that the user gave up.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.netcheck.NetworkTask;

class RetryPopupListener implements PopupCloseListener {
    private final NetworkTask data;
    final PopTvMessageHandler handler;
    RetryPopupListener(PopTvMessageHandler handler, NetworkTask data){
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result) {
        // Result 1 calls scheduleRun(1000) on the stored task and prints any exception. Result 0
        // calls networkErrorCancel on the handler's page. Other results do nothing.
        if (result == 1) {
            if (this.data != null) {
                try {
                    this.data.scheduleRun(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (result == 0) {
            this.handler.page.networkErrorCancel();
        }
    }
}
