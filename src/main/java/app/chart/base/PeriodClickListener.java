/*
 * Opens the period settings popup by passing the clicked view to openItemSetting with gubun
 * "period".
 */
package app.chart.base;

import android.view.View;

class PeriodClickListener implements View.OnClickListener {
    final IndicatorView owner;

    PeriodClickListener(IndicatorView indicatorView) {
        owner = indicatorView;
    }

    @Override
    public void onClick(View view) {
        owner.openItemSetting(view, "period");
    }
}
