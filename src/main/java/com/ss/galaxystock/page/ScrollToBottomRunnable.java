/*
 * Smoothly scrolls the group item list over 200 ms so its last entry, taken from the adapter's
 * current count, sits at the top with no offset.
 */
package com.ss.galaxystock.page;

class ScrollToBottomRunnable implements Runnable {

    final EditPage editPage;

    ScrollToBottomRunnable(EditPage editpage) {
        this.editPage = editpage;
    }

    @Override
    public void run() {
        editPage.groupItemList.smoothScrollToPositionFromTop(
                editPage.groupItemList.getAdapter().getCount() - 1, 0, 200);
    }
}
