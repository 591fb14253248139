package app.chart.base;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * Shows layout1 and hides layout2, then sets btn1 to resid1 and btn2 to resid2. In IndicatorView,
 * the two tab listeners pass the same views with the background ids swapped.
 */
class TabSwitchListener implements View.OnClickListener {
    final IndicatorView owner;

    TabSwitchListener(IndicatorView indicatorView, ScrollView scrollview, ScrollView scrollview1, Button button1, int i, Button button2, int j) {
        owner = indicatorView;
        layout2 = scrollview;
        this.layout1 = scrollview1;
        this.btn1 = button1;
        this.resid1 = i;
        this.btn2 = button2;
        this.resid2 = j;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE, so the hidden tab takes no space. 0 is View.VISIBLE.
        layout2.setVisibility(View.GONE);
        layout1.setVisibility(View.VISIBLE);
        // The scroll is posted so it runs after the newly visible tab has been laid out.
        Runnable scrollToTop = new TabScrollRunnable(this, layout1);
        layout1.post(scrollToTop);
        btn1.setBackgroundResource(resid1);
        btn2.setBackgroundResource(resid2);
    }

    private final Button btn1;
    private final int resid1;
    private final Button btn2;
    private final int resid2;
    private final ScrollView layout1;
    private final ScrollView layout2;
}
