/*
 * Scrolls the given scroll view to its top when run; IndicatorView posts it so it runs after
 * layout.
 */
package app.chart.base;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {
    final IndicatorView owner;

    ScrollToTopRunnable(IndicatorView indicatorView, ScrollView scrollview) {
        owner = indicatorView;
        this.scrollView = scrollview;
    }

    @Override
    public void run() {
        // 33 is View.FOCUS_UP, which makes fullScroll jump to the top.
        scrollView.fullScroll(33);
    }

    private final ScrollView scrollView;
}
