/*
 * Opens a news item from the content view. The tapped row, one of layout_news_0 to layout_news_4,
 * picks the record at the same index in newsData. That record's status and name go out as the news
 * url and title, and the intent is sent to screen 4003 through BaseActivity.openActivity.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.DetailRecord;

class NewsItemClickListener implements View.OnClickListener {

    final MyDetailViewWidthContent owner;

    NewsItemClickListener(MyDetailViewWidthContent view) { owner = view; }

    public void onClick(View v) {
        // Uses the same 1000 ms click guard as the other listeners, so a second tap inside the
        // window opens nothing.
        if (System.currentTimeMillis() - owner.lastClickTime >= 1000L || owner.lastClickTime == 0) {
            owner.getCheckTime();
            try {
                SSIntent intent = new SSIntent();
                // Row ids map one to one onto list positions, so layout_news_2 reads
                // newsData.get(2). A view with any other id still opens screen 4003, but without
                // news extras.
                if (v.getId() == R.id.layout_news_0) {
                    intent.putExtra("send_intent_news_url", ((DetailRecord) owner.newsData.get(0)).getDetailStatus());
                    intent.putExtra("send_intent_news_title", ((DetailRecord) owner.newsData.get(0)).getDetailName());
                } else if (v.getId() == R.id.layout_news_1) {
                    intent.putExtra("send_intent_news_url", ((DetailRecord) owner.newsData.get(1)).getDetailStatus());
                    intent.putExtra("send_intent_news_title", ((DetailRecord) owner.newsData.get(1)).getDetailName());
                } else if (v.getId() == R.id.layout_news_2) {
                    intent.putExtra("send_intent_news_url", ((DetailRecord) owner.newsData.get(2)).getDetailStatus());
                    intent.putExtra("send_intent_news_title", ((DetailRecord) owner.newsData.get(2)).getDetailName());
                } else if (v.getId() == R.id.layout_news_3) {
                    intent.putExtra("send_intent_news_url", ((DetailRecord) owner.newsData.get(3)).getDetailStatus());
                    intent.putExtra("send_intent_news_title", ((DetailRecord) owner.newsData.get(3)).getDetailName());
                } else if (v.getId() == R.id.layout_news_4) {
                    intent.putExtra("send_intent_news_url", ((DetailRecord) owner.newsData.get(4)).getDetailStatus());
                    intent.putExtra("send_intent_news_title", ((DetailRecord) owner.newsData.get(4)).getDetailName());
                }
                // The screen number is set after the extras and before openActivity, which needs a
                // BaseActivity context.
                intent.setScreenNo(owner.context, 4003);
                ((BaseActivity) owner.context).openActivity(intent);
            } catch (Exception e) {
                // With three records, tapping layout_news_3 makes get(3) throw, and this catch
                // only logs it, so no screen opens. A wrong record type or a non-BaseActivity
                // context ends the same way.
                e.printStackTrace();
            }
        }
    }
}
