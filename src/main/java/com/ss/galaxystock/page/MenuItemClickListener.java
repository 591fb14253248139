/*
 * Routes taps on the menu list by row. Row 0 opens screen 2001 through an SSIntent. Rows 1 to 3
 * each call goPushMenu with their own code and an empty second argument. Any other row does
 * nothing.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MyPage page;
    MenuItemClickListener(MyPage mypage) {
        this.page = mypage;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        switch (i) {
            case 0:
                SSIntent ssintent = new SSIntent();
                ssintent.setScreenNo(page.getPageContext(), 2001);
                page.openActivity(ssintent);
                break;
            case 1:
                page.goPushMenu("A3000", "");
                break;
            case 2:
                page.goPushMenu("A3100", "");

                break;
            case 3:
                page.goPushMenu("A3200", "");
                break;

        }
    }
}
