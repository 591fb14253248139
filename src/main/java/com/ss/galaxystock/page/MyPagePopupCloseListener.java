/*
 * Applies a view mode picked in a popup. A new mode is saved under view_mode, the interest list is
 * cleared, and the groups reload before the pager's child tags are reset. Picking the current mode
 * only redraws the group and items.
 */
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
        int prevPosition = PrefUtil.getIntPref(page.getPageContext(), "view_mode");
        if (index == -1) {
            return;
        }

        // needsRedraw ends true only when the mode changes; -1 returns before touching it.
        page.needsRedraw = false;

        if (index != -1 && prevPosition != index) {
            if(index == 0) {
                page.locked = true;
            }

            page.needsRedraw = true;
            PrefUtil.setIntPref(page.getPageContext(), "view_mode", index);
            page.lastViewMode = index;
            // The cached list is cleared before loadGroups rebuilds the groups.
            MyPage.mRequestManager.setInterestList(null);
            page.loadGroups(false);
            page.showCurrentGroup();

            page.refreshItems();
            page.pageViewPager.post(new ResetTagsRunnable(this));
        } else {
            page.showCurrentGroup();
            page.refreshItems();
        }
    }
}
