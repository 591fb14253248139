/*
 * Starts JoinActivity from the quiz page with the JOIN extra set to true, but only when the
 * closing popup reports result 1.
 */
package com.ss.galaxystock.event;

import android.content.Intent;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.JoinActivity;

class EventQuizJoinPopupListener implements PopupCloseListener {

    final EventQuizPage page;

    EventQuizJoinPopupListener(EventQuizPage page)  {
        this.page = page;
    }
    @Override
    public void onCustomPopupClose(int requestCode, int nRet) {
        // Any result other than 1, for example 0, leaves the quiz page where it is.
        if (nRet == 1) {
            Intent intent = new Intent();
            intent.setClass(page, JoinActivity.class);
            intent.putExtra("JOIN", true);
            page.startActivity(intent);
        }
    }
}
