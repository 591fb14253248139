/*
 * Forces every pager page to be rebuilt. It resets each current child's tag to 0, then calls
 * notifyDataSetChanged. Because the adapter answers POSITION_NONE, this re-creates the pages, and
 * each gets a fresh position tag.
 */
package com.ss.galaxystock.page;

import android.view.View;

class ViewPagerRefreshRunnable implements Runnable {
    final ViewModePopupCloseListener listener;

    ViewPagerRefreshRunnable(ViewModePopupCloseListener popupcloselistener) {
        listener = popupcloselistener;
    }

    @Override
    public void run() {
        for (int i = 0; i < listener.page.pageViewPager.getChildCount(); i++) {
            final View childView = listener.page.pageViewPager.getChildAt(i);
            childView.setTag(Integer.valueOf(0));
        }

        listener.page.pagerAdapter.notifyDataSetChanged();
    }
}
