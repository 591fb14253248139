package com.ss.galaxystock.page;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped row index on the page and then tells the page that an item was selected.
 */
class PageSelectionListener implements AdapterView.OnItemClickListener {

    final MyPage p;

    PageSelectionListener(MyPage mypage) {
        this.p = mypage;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        p.currentPage = i;
        p.showCurrentGroup();
    }
}
