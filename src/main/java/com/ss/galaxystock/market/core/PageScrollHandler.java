/*
 * On any message, finds the page view now showing in the owner's pager and sets the shared static
 * selectedCode as its detail code.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.MyView;

class PageScrollHandler extends Handler {

    final CoreBasePage owner;

    PageScrollHandler(CoreBasePage owner) {

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        final MyView view = (MyView) this.owner.findPageView(this.owner.pager);
        view.setDetailCode(CoreBasePage.selectedCode);
    }
}
