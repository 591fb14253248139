/*
 * Click listener that always asks the owning content view to open the chart activity with tab
 * argument "4".
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class ContentTab4ClickListener implements View.OnClickListener {
    final MyDetailViewWidthContent owner;

    ContentTab4ClickListener(MyDetailViewWidthContent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openChartActivity("4");
    }
}
