/*
 * Click listener that opens detail "4" on the owning year-chart view. Clicks do nothing while its
 * detail data is still null.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class ChartYearTab4Listener implements View.OnClickListener {
    final MyDetailViewWidthContentChartYear owner;

    ChartYearTab4Listener(MyDetailViewWidthContentChartYear owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.detailData != null) {
            owner.openDetail("4");
        }
    }
}
