/*
 * Makes the tapped row the current page by storing its position in currentPage and calling
 * showCurrentGroup to display it.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.widget.AdapterView;

class PageSelectionListener implements AdapterView.OnItemClickListener {

    final MyPage page;

    PageSelectionListener(MyPage mypage) {
        this.page = mypage;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        page.currentPage = i;
        page.showCurrentGroup();
    }
}
