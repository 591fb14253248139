/*
 * Click listener that ignores the clicked view and asks EventImageViewPage to go to menu "A8900"
 * with a null second argument.
 */
package com.ss.galaxystock.support;

import android.view.View;

/**
 * A tap on the event image opens the POP UMA page (menu A8900) that the image advertises.
 */
class ImageClickListener implements View.OnClickListener {
    final EventImageViewPage page;

    ImageClickListener(EventImageViewPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.page.goPushMenu("A8900", null);
    }
}
