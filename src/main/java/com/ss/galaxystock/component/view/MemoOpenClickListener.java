/*
 * Opens the memo screen MemoPage for code cId, carrying the detail type, the code and the item
 * name as extras. It expects the result under request code 2013.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.galaxystock.current.MemoPage;

class MemoOpenClickListener implements View.OnClickListener {

    final MyDetailView owner;

    private final String cId;

    MemoOpenClickListener(MyDetailView view,String cId) {
        this.owner = view;
        this.cId = cId;
    }

    public void onClick(View v) {
        // Applies a 1000 ms click guard, skipped while lastClickTime is 0. A click at 7300 after
        // one recorded at 7000 differs by 300 and opens nothing.
        if (System.currentTimeMillis() - owner.lastClickTime >= 1000L || owner.lastClickTime == 0) {
            owner.getCheckTime();

            Intent intent = new Intent(owner.context, MemoPage.class);
            intent.putExtra("send_intent_gubun", owner.getDetailGubun());
            intent.putExtra("send_intent_c_id", cId);
            // Reads currentItem's name, so currentItem must not be null when the click is handled.
            intent.putExtra("send_intent_title", owner.currentItem.getCodeName());
            ((Activity)owner.context).startActivityForResult(intent, 2013);
        }
    }
}
