/*
 * Sets the tag of every current pager child to 0, then notifies the pager adapter; posted after a
 * view mode change.
 */
package com.ss.galaxystock.page;

class ResetTagsRunnable implements Runnable {
    final MyPagePopupCloseListener owner;

    ResetTagsRunnable(MyPagePopupCloseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (int i = 0; i < owner.page.pageViewPager.getChildCount(); i++) {
            owner.page.pageViewPager.getChildAt(i).setTag(0);
        }

        owner.page.pagerAdapter.notifyDataSetChanged();
    }
}
