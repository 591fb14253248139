/*
 * Click handler that opens the owner's chart screen with the argument "0", the same path
 * FourTabClickListener uses with "4".
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class ZeroTabClickListener implements View.OnClickListener{

    final MyDetailView owner;

    ZeroTabClickListener(MyDetailView view) { owner = view;}

    @Override
    public void onClick(View v) {
        owner.openChartScreen("0");
    }
}
