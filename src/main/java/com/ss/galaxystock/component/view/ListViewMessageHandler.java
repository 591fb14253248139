/*
 * Handles messages directly on the handler's own thread, without posting to runOnUiThread.
 */
package com.ss.galaxystock.component.view;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 0 is acted on: it reports the checked row, then setEditable(false).
 */
class ListViewMessageHandler extends Handler {
    final MyListView owner;

    ListViewMessageHandler(MyListView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0 :
                // The owner's callback must be set before message 0 arrives, or this call fails.
                // The full list and the checked position are passed together.
                owner.callback.setItems(owner.listData, owner.getCheckedItemPosition());

                owner.callback.setEditable(false);
                break;
            default:
                break;
        }
    }
}
