/*
 * Refreshes the detail of the current page, passing the value carried in msg.what as the index
 * argument.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class PageRefreshHandler extends Handler
{
    final CurrentPage2 page;

    PageRefreshHandler(CurrentPage2 page)
    {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        final int pos = page.currentPosition;
        final int index = msg.what;

        page.updateDetail(pos, index);
    }
}
