/*
 * Click listener that opens chart "0" on the owning today-chart view. It ignores clicks until
 * stock data has been set.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class ChartTodayTab0Listener implements View.OnClickListener {
    final MyDetailViewWidthContentChartToday owner;

    ChartTodayTab0Listener(MyDetailViewWidthContentChartToday owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.stockData != null) {
            owner.openChart("0");
        }
    }
}
