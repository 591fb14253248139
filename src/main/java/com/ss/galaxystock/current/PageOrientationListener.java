/*
 * Refreshes the page's second current view when the device angle falls between 260 and 280 degrees
 * inclusive. It acts only while the page is neither reloading nor busy and the busy flag can be
 * taken.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.view.OrientationEventListener;

class PageOrientationListener
        extends OrientationEventListener {

    final CurrentPage page;

    PageOrientationListener(CurrentPage page, Context context, int rate) {
        super(context, rate);
        this.page = page;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (CurrentPage.isReloading() == false && CurrentPage.isBusy() == false
            && CurrentPage.acquireBusy()) {
            // roughly landscape (270 degrees)
            if (orientation >= 260
                && orientation <= 280) {
                page.refreshCurrentView2();
            }

            // The flag is released after every event that acquired it, whether or not the angle
            // matched, so later events are not shut out.
            CurrentPage.releaseBusy();
        }
    }
}
