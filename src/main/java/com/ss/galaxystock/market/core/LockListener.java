package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what value, triggers updateSubCategoryText on the owner.
 */
class LockListener extends Handler {

    final CoreBasePage owner;

    LockListener(CoreBasePage owner) {

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        this.owner.updateSubCategoryText();
    }
}
