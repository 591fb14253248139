/*
 * Opens screen 4000 from the owner's context with news title extra "0" and no stock extras. The
 * owner's context must be a BaseActivity.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;

class OpenIntent0Listener implements View.OnClickListener {
    final MyDetailViewWidthContent owner;

    OpenIntent0Listener(MyDetailViewWidthContent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SSIntent intent = new SSIntent();
        intent.setScreenNo(owner.context, 4000);
        intent.putExtra("send_intent_news_title", "0");
        ((BaseActivity) owner.context).openActivity(intent);
    }
}
