/*
 * Any message, whatever its what value, makes the owner page refresh its search label.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class PageUpdateHandler extends Handler {

    final CoreBasePage owner;

    PageUpdateHandler(CoreBasePage owner) {

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        this.owner.updateSearchLabel();
    }
}
