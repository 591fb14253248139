/*
 * Click handler that opens the owner's chart screen with the argument "4"; ZeroTabClickListener
 * does the same with "0".
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class FourTabClickListener implements View.OnClickListener{

    final MyDetailView owner;

    FourTabClickListener(MyDetailView view) { owner = view;}

    @Override
    public void onClick(View v) {
        owner.openChartScreen("4");
    }
}
