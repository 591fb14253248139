/*
 * Deletes the second page's current item only when the popup result is yes; a no result leaves
 * everything unchanged.
 */
package com.ss.galaxystock.current;

import com.ss.galaxystock.component.view.OnPopupResultListener;

class Page2VisibilityListener
        implements OnPopupResultListener {

    final CurrentPage2 page2;

    Page2VisibilityListener(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void onResult(boolean yes) {
        if (yes) {
            this.page2.deleteCurrentItem();
        }
    }
}
