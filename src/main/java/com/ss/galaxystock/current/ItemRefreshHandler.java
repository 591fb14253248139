/*
 * Refreshes the detail of the page whose position arrives in msg.what, always passing 0 as the
 * index.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class ItemRefreshHandler extends Handler
{
    final CurrentPage2 page;

    ItemRefreshHandler(final CurrentPage2 page)
    {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg)
    {
        final int pos = msg.what;

        page.updateDetail(pos, 0);
    }
}
