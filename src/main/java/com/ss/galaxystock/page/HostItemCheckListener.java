/*
 * Passes each message string from the search view unchanged to ItemSearchPage.checkHostItem.
 */
package com.ss.galaxystock.page;

import com.ss.galaxystock.component.view.MessageCallback;

class HostItemCheckListener implements MessageCallback {
    final ItemSearchPage page;

    HostItemCheckListener(ItemSearchPage page) {
        this.page = page;
    }

    @Override
    public void onMessage(String msg) {
        page.checkHostItem(msg);
    }
}
