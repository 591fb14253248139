/*
 * Opens a news screen for one of six news rows on the detail view. After a one-second guard
 * against repeat taps, it maps the tapped layout id to an index into detailView.newsRows. That
 * row's element 1 becomes the url extra and its element 2 the title extra of an SSIntent, and the
 * BaseActivity context opens screen 4003.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;

class NewsClickListener implements View.OnClickListener {

    final MyDetailView detailView;
    NewsClickListener(MyDetailView view) {
        this.detailView = view;
    }



    @Override
    public void onClick(View arg0) {
        // A tap within 1000 ms of lastClickTime is ignored, unless lastClickTime is still 0.
        if(System.currentTimeMillis() - this.detailView.lastClickTime < 1000L && this.detailView.lastClickTime != 0) {
            return;
        }
        this.detailView.getCheckTime();
        // An entry missing from newsRows throws, and the exception is caught and printed, so the
        // screen simply does not open.
        try {
            SSIntent intent = new SSIntent();
            // layout_news_0 to layout_news_5 map to rows 0 to 5; a view with any other id still
            // opens the screen, just without news extras.
            if(arg0.getId() == R.id.layout_news_0){
                intent.putExtra("send_intent_news_url", this.detailView.newsRows.get(0)[1]);
                intent.putExtra("send_intent_news_title", this.detailView.newsRows.get(0)[2]);
            }else if(arg0.getId() == R.id.layout_news_1){
                intent.putExtra("send_intent_news_url", this.detailView.newsRows.get(1)[1]);
                intent.putExtra("send_intent_news_title", this.detailView.newsRows.get(1)[2]);
            }else if(arg0.getId() == R.id.layout_news_2){
                intent.putExtra("send_intent_news_url", this.detailView.newsRows.get(2)[1]);
                intent.putExtra("send_intent_news_title", this.detailView.newsRows.get(2)[2]);
            }else if(arg0.getId() == R.id.layout_news_3){
                intent.putExtra("send_intent_news_url", this.detailView.newsRows.get(3)[1]);
                intent.putExtra("send_intent_news_title", this.detailView.newsRows.get(3)[2]);
            }else if(arg0.getId() == R.id.layout_news_4){
                intent.putExtra("send_intent_news_url", this.detailView.newsRows.get(4)[1]);
                intent.putExtra("send_intent_news_title", this.detailView.newsRows.get(4)[2]);
            }else if(arg0.getId() == R.id.layout_news_5){
                intent.putExtra("send_intent_news_url", this.detailView.newsRows.get(5)[1]);
                intent.putExtra("send_intent_news_title", this.detailView.newsRows.get(5)[2]);
            }
            // The screen number is set after the extras, and the context is cast to BaseActivity
            // to open it.
            intent.setScreenNo(this.detailView.context, 4003);
            ((BaseActivity)this.detailView.context).openActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
