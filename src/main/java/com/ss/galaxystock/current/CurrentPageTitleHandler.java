/*
 * Copies the page's titleText into the main title view on each message, so the title shows the
 * text held when the message is handled, not when it was sent.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class CurrentPageTitleHandler
        extends Handler {

    final CurrentPage page;

    CurrentPageTitleHandler(CurrentPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // update title
        TextView titleControl = (TextView) this.page.findViewById(R.id.title_main);
        titleControl.setText(this.page.titleText);
    }
}
