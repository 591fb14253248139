package com.ss.galaxystock.page;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

class MyPagePopupCloseListener implements PopupCloseListener {
    final MyPage page;

    MyPagePopupCloseListener(MyPage page) {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int id, int index) {
        int prevPosition = PrefUtil.getIntPref(page.getHostActivity(), "view_mode");
        // Cancel, shown as -1, exits before any change is made.
        if (index == -1) {
            return;
        }

        page.viewChanged = false;

        // When the mode changes, it is saved and pending requests are cancelled. Choosing index 0
        // also forces a reload.
        if (index != -1 && prevPosition != index) {
            if(index == 0) {
                page.forceReload = true;
            }

            page.viewChanged = true;
            PrefUtil.setIntPref(page.getHostActivity(), "view_mode", index);
            page.viewMode = index;
            MyPage.mRequestManager.cancelRequests(null);
            page.setRefreshing(false);
            page.refreshHeader();

            page.refreshContent();
            // Posted so the tags reset after the content has been rebuilt.
            page.contentLayout.post(new ResetTagsRunnable(this));
        } else {
            page.refreshHeader();
            page.refreshContent();
        }
    }
}
