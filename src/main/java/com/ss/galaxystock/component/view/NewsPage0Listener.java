/*
 * Click listener that switches the owning news view to the list tied to the first news page button
 * id.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.eltevia.mc.activity.R;

class NewsPage0Listener implements View.OnClickListener {
    final MyDetailViewWidthContentNews owner;

    NewsPage0Listener(MyDetailViewWidthContentNews owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setNewsList(R.id.mypage_btn_news_0);
    }
}
