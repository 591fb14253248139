/*
 * Switches the settings panel to its indicator tab and resets that tab's scroll position to the
 * top.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * Shows indicatorLayout and hides convenientLayout, then gives each button its background. In IndicatorView,
 * the two tab listeners pass the same views with the background ids swapped.
 */
class TabSwitchListener implements View.OnClickListener {
    final IndicatorView owner;

    /**
     * Argument order matters: the first ScrollView is the convenience layout and the second is the
     * indicator layout, i goes on the indicator button and j on the convenience button.
     */
    TabSwitchListener(IndicatorView indicatorView, ScrollView scrollview, ScrollView scrollview1, Button button1, int i, Button button2, int j) {
        owner = indicatorView;
        convenientLayout = scrollview;
        this.indicatorLayout = scrollview1;
        this.indicatorButton = button1;
        this.indicatorBackgroundRes = i;
        this.convenientButton = button2;
        this.convenientBackgroundRes = j;
    }

    @Override
    public void onClick(View view) {
        convenientLayout.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.VISIBLE);
        Runnable scrollToTop = new TabScrollRunnable(this, indicatorLayout);
        // The scroll is posted rather than run at once, so it runs after the layout that was just
        // made visible has been laid out.
        indicatorLayout.post(scrollToTop);
        indicatorButton.setBackgroundResource(indicatorBackgroundRes);
        convenientButton.setBackgroundResource(convenientBackgroundRes);
    }

    private final Button indicatorButton;
    private final int indicatorBackgroundRes;
    private final Button convenientButton;
    private final int convenientBackgroundRes;
    private final ScrollView indicatorLayout;
    private final ScrollView convenientLayout;
}
