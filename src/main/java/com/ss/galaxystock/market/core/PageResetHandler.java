package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class PageResetHandler extends Handler {

    final CoreBasePage owner;

    PageResetHandler(CoreBasePage owner) {

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // Page 0 is saved before resetItems runs. firstLoad is cleared only after the reset has
        // finished.
        this.owner.savePageSelection(0);
        this.owner.resetItems();
        this.owner.firstLoad = false;
    }
}
