/*
 * Applies a new sort order when the sort popup closes with a result that is not -1 and differs
 * from the stored sort_index. The choice is saved, groups and items are reloaded, updateHandler
 * gets message 1 after 100 ms, and a toast confirms. Any other result changes nothing.
 */
package com.ss.galaxystock.page;

import android.widget.Toast;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

class SortPopupCloseListener implements PopupCloseListener {

    final MyPage page;

    SortPopupCloseListener(MyPage mypage) {
        this.page = mypage;
    }

    @Override
    public void onCustomPopupClose(int screenNo, int resultCode) {
        final int sort_index = PrefUtil.getIntPref(page.getPageContext(), "sort_index");

        if (resultCode != -1 && sort_index != resultCode) {
            PrefUtil.setIntPref(page.getPageContext(), "sort_index", resultCode);
            page.loadGroups(false);
            page.refreshItems();
            page.updateHandler.sendMessageDelayed(page.updateHandler.obtainMessage(1), 100);
            CommonUtil.makeToast(page.getPageContext(), R.string.editpage_sort_ok_massage, Toast.LENGTH_LONG).show();
        }
    }

}
