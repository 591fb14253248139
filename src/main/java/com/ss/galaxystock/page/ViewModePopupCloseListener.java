/*
 * Applies the view settings popup when it closes. page.interestMode is saved to interest_info_set
 * first, whatever the result. A result other than -1 clears needsRedraw and refreshes the current
 * group. If that result also differs from the stored view_mode, several things happen: the mode is
 * saved, needsRedraw is set, the request manager's interest list is set to null, groups are
 * reloaded, and a ViewPagerRefreshRunnable is posted to rebuild the pages.
 */
package com.ss.galaxystock.page;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

class ViewModePopupCloseListener implements PopupCloseListener {

    final MyPage page;

    ViewModePopupCloseListener(MyPage mypage) {
        this.page = mypage;
    }

    @Override
    public void onCustomPopupClose(int screenNo, int resultCode) {
        PrefUtil.setIntPref(page.getPageContext(), "interest_info_set", page.interestMode);
        int view_mode = PrefUtil.getIntPref(page.getPageContext(), "view_mode");

        if (resultCode != -1) {
            page.needsRedraw = false;

            if (resultCode != -1 && view_mode != resultCode) {
                if (resultCode == 0) {
                    // Mode 0 sets locked so the pages being rebuilt defer their detail load
                    // to detailUpdateHandler.
                    page.locked = true;
                }

                page.needsRedraw = true;
                PrefUtil.setIntPref(page.getPageContext(), "view_mode", resultCode);
                page.lastViewMode = resultCode;
                MyPage.mRequestManager.setInterestList(null);
                page.loadGroups(false);

                page.showCurrentGroup();
                page.refreshItems();
                // Posted so it runs after this callback returns, once loadGroups, showCurrentGroup
                // and refreshItems have run.
                page.pageViewPager.post(new ViewPagerRefreshRunnable(this));
            } else {
                page.showCurrentGroup();
                page.refreshItems();
            }
        }

    }

}
