package com.ss.galaxystock.page;

import android.os.Handler;
import android.os.Message;

class MyPageHandler extends Handler {
    final MyPage page;

    MyPageHandler(MyPage page) {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                page.refreshOtherPages();
                break;
            // 5 is a full reload. The groups are reloaded first, then quotes are requested before
            // the current group, the other pages and all views are rebuilt.
            case 5:
                page.loadGroups(true);
                page.requestCurrentStocks();
                page.showCurrentGroup();
                page.refreshOtherPages();
                page.refreshAllViews();

                break;
            case 6:
                // The detail update is handed to the host activity's UI thread.
                page.getPageContext().runOnUiThread(new MyViewUpdateRunnable(this));
                break;
            case 7:
                // 7 only redraws while the page is visible.
                if (page.active) {
                    page.refreshAllViews();
                }
                break;
        }
    }
}
