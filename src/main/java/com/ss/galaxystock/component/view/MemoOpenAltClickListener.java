/*
 * Opens MemoPage for the code cId and passes the detail type, the code and the shown item's name.
 * The result comes back under request code 2013.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.galaxystock.current.MemoPage;

class MemoOpenAltClickListener implements View.OnClickListener {

    final MyDetailView owner;

    private final String cId;

    MemoOpenAltClickListener(MyDetailView view, String cId) { this.owner = view; this.cId = cId; }

    public void onClick(View v) {
        // Drops a click that comes within 1000 ms of lastClickTime, unless that is still 0. With
        // lastClickTime at 5000, a click at 5600 gives 600 and is ignored, while one at 6000
        // passes.
        if (System.currentTimeMillis() - owner.lastClickTime >= 1000L || owner.lastClickTime == 0) {
            owner.getCheckTime();

            Intent intent = new Intent(owner.context, MemoPage.class);
            intent.putExtra("send_intent_gubun", owner.getDetailGubun());
            intent.putExtra("send_intent_c_id", cId);
            // currentItem must be set by now, since its name is read here.
            intent.putExtra("send_intent_title", owner.currentItem.getCodeName());
            ((Activity)owner.context).startActivityForResult(intent, 2013);
        }
    }
}
