/*
 * Click handler that calls the content view's openChartActivity with "0".
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class WidthContentZeroClickListener implements View.OnClickListener{

    final MyDetailViewWidthContent owner;

    WidthContentZeroClickListener(MyDetailViewWidthContent view) { owner = view;}

    @Override
    public void onClick(View v) {
        owner.openChartActivity("0");
    }
}
