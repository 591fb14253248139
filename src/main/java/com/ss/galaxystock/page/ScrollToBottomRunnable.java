package com.ss.galaxystock.page;

/**
 * Smoothly scrolls the group list to its last row over 200 ms.
 */
class ScrollToBottomRunnable implements Runnable {

    final EditPage p;

    ScrollToBottomRunnable(EditPage editpage) {
        this.p = editpage;
    }

    @Override
    public void run() {
        p.groupItemList.smoothScrollToPositionFromTop(
                p.groupItemList.getAdapter().getCount() - 1, 0, 200);
    }
}
