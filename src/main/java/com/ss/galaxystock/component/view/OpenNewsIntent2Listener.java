/*
 * Opens screen 4000 with news title extra "2" plus the owner's stock code and name. The owner's
 * context must be a BaseActivity.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;

class OpenNewsIntent2Listener implements View.OnClickListener {
    final MyDetailViewWidthContent owner;

    OpenNewsIntent2Listener(MyDetailViewWidthContent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SSIntent intent = new SSIntent();
        intent.setScreenNo(owner.context, 4000);
        intent.putExtra("send_intent_news_title", "2");
        // stockInfo must be set before the first click, or reading its code throws here and
        // nothing opens.
        intent.putExtra("send_intent_news_code", owner.stockInfo.getCode());
        intent.putExtra("send_intent_news_name", owner.stockInfo.getCodeName());
        ((BaseActivity) owner.context).openActivity(intent);
    }
}
