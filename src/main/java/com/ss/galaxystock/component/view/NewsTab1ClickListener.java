/*
 * Click handler that switches the owner's news list to the tab whose button id is
 * mypage_btn_news_1.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.eltevia.mc.activity.R;

class NewsTab1ClickListener implements View.OnClickListener{

    final MyDetailView owner;

    NewsTab1ClickListener(MyDetailView view) { owner = view;}

    @Override
    public void onClick(View v) {
        owner.setNewsList(R.id.mypage_btn_news_1);
    }
}
