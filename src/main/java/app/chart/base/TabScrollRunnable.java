/*
 * Scrolls the indicator scroll view to the top when run; TabSwitchListener posts it after making
 * that view visible.
 */
package app.chart.base;

import android.widget.ScrollView;

class TabScrollRunnable implements Runnable {
    final TabSwitchListener owner;

    TabScrollRunnable(TabSwitchListener tabswitchlistener, ScrollView scrollview) {
        owner = tabswitchlistener;
        this.scrollView = scrollview;
    }

    @Override
    public void run() {
        // 33 is View.FOCUS_UP, so fullScroll moves to the top.
        scrollView.fullScroll(33);
    }

    private final ScrollView scrollView;
}
