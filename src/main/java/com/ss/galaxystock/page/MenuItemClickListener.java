package com.ss.galaxystock.page;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

/**
 * Side menu handler: row 0 opens screen 2001 and rows 1 to 3 open push menus by code.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MyPage p;
    MenuItemClickListener(MyPage mypage) {
        this.p = mypage;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Any other row index falls through and does nothing.
        switch (i) {
            case 0:
                SSIntent ssintent = new SSIntent();
                ssintent.setScreenNo(p.getPageContext(), 2001);
                p.openActivity(ssintent);
                break;
            case 1:
                p.goPushMenu("A3000", "");
                break;
            case 2:
                p.goPushMenu("A3100", "");

                break;
            case 3:
                p.goPushMenu("A3200", "");
                break;

        }
    }
}
