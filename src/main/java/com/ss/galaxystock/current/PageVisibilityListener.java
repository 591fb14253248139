package com.ss.galaxystock.current;

import com.ss.galaxystock.component.view.OnPopupResultListener;

/**
 * Refreshes the current page only when the popup closes with a yes.
 */
class PageVisibilityListener
        implements OnPopupResultListener {

    final CurrentPage page;

    PageVisibilityListener(CurrentPage page) {
        this.page = page;
    }

    @Override
    public void onResult(boolean yes) {
        if (yes) {
            this.page.refreshCurrent();
        }
    }
}
