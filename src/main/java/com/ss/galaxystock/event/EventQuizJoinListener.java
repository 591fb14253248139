/*
 * Opens the join screen from the quiz page when a popup closes with result 1, passing the JOIN
 * flag as true.
 */
package com.ss.galaxystock.event;

import android.content.Intent;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.JoinActivity;

class EventQuizJoinListener implements PopupCloseListener {


    final EventQuizPage page;

    EventQuizJoinListener(EventQuizPage page)  {
        this.page = page;
    }
    @Override
    public void onCustomPopupClose(int requestCode, int nRet) {
        // Only result 1 launches the join screen; any other value, such as 0, closes without
        // navigating.
        if (nRet == 1) {
            Intent intent = new Intent();
            intent.setClass(page, JoinActivity.class);
            intent.putExtra("JOIN", true);
            page.startActivity(intent);
        }
    }

}
