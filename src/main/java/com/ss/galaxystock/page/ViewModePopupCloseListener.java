package com.ss.galaxystock.page;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

/**
 * Stores the interest mode and, when a different view mode was picked, rebuilds every pager page
 * with the new layout.
 */
class ViewModePopupCloseListener implements PopupCloseListener {

    final MyPage p;

    ViewModePopupCloseListener(MyPage mypage) {
        this.p = mypage;
    }

    @Override
    public void onCustomPopupClose(int screenNo, int resultCode) {
        // The interest mode is saved on every close, even when the popup was cancelled with -1.
        PrefUtil.setIntPref(p.getPageContext(), "interest_info_set", p.interestMode);
        int view_mode = PrefUtil.getIntPref(p.getPageContext(), "view_mode");

        if (resultCode != -1) {
            p.needsRedraw = false;

            if (resultCode != -1 && view_mode != resultCode) {
                if (resultCode == 0) {
                    // Mode 0 sets locked so the pages being rebuilt defer their detail load
                    // to detailUpdateHandler.
                    p.locked = true;
                }

                p.needsRedraw = true;
                PrefUtil.setIntPref(p.getPageContext(), "view_mode", resultCode);
                p.lastViewMode = resultCode;
                MyPage.mRequestManager.setInterestList(null);
                p.loadGroups(false);

                p.showCurrentGroup();
                p.refreshItems();
                // Posted to the pager so the retag and adapter refresh run after the current
                // layout pass.
                p.pageViewPager.post(new ViewPagerRefreshRunnable(this));
            } else {
                p.showCurrentGroup();
                p.refreshItems();
            }
        }

    }

}
