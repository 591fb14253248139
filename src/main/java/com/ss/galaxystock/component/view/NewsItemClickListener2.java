/*
 * Handles taps on the four news rows of the owning view. It drops rapid repeat taps, copies the
 * tapped item's URL and title from the filtered news list into an intent, and opens screen 4003.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;

class NewsItemClickListener2 implements View.OnClickListener {
    final MyDetailViewWidthContentNews owner;

    NewsItemClickListener2(MyDetailViewWidthContentNews owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 연속 클릭 방지: 1초 안의 재클릭은 무시
        if (System.currentTimeMillis() - owner.lastCheckTime < 1000 && owner.lastCheckTime != 0) {
            return;
        }
        owner.getCheckTime();

        try {
            SSIntent intent = new SSIntent();
            // Row 0 to row 3 read filteredNews entries 0 to 3. Element 1 of each entry is sent as
            // the URL and element 2 as the title.
            if (view.getId() == R.id.layout_news_0) {
                intent.putExtra("send_intent_news_url", ((String[]) owner.filteredNews.get(0))[1]);
                intent.putExtra("send_intent_news_title", ((String[]) owner.filteredNews.get(0))[2]);
            } else if (view.getId() == R.id.layout_news_1) {
                intent.putExtra("send_intent_news_url", ((String[]) owner.filteredNews.get(1))[1]);
                intent.putExtra("send_intent_news_title", ((String[]) owner.filteredNews.get(1))[2]);
            } else if (view.getId() == R.id.layout_news_2) {
                intent.putExtra("send_intent_news_url", ((String[]) owner.filteredNews.get(2))[1]);
                intent.putExtra("send_intent_news_title", ((String[]) owner.filteredNews.get(2))[2]);
            } else if (view.getId() == R.id.layout_news_3) {
                intent.putExtra("send_intent_news_url", ((String[]) owner.filteredNews.get(3))[1]);
                intent.putExtra("send_intent_news_title", ((String[]) owner.filteredNews.get(3))[2]);
            }
            // A tap from any other view id still opens screen 4003, just without news extras.
            intent.setScreenNo(owner.context, 4003);
            ((BaseActivity) owner.context).openActivity(intent);
        } catch (Exception e) {
            // A missing list entry or a too-short array throws inside the try. The exception is
            // printed and no screen opens.
            e.printStackTrace();
        }
    }
}
