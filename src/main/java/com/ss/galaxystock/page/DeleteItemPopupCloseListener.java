/*
 * Finishes deleting one stock from the current interest group once its confirm popup closes. Only
 * result 1 acts. Group 0 removes from the default list; other groups remove by the group id taken
 * from pageItems2. The row is then dropped from the loaded list, which becomes currentStocks, and
 * the stored selection is shifted. The page shows either the empty message or the detail of the
 * new selection. A toast appears only when the storage call returned 0.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.widget.Toast;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

class DeleteItemPopupCloseListener implements PopupCloseListener {

    final MyPage page;

    /**
     * Row index in the current group's item list, fixed at construction; it must still be in range
     * when the popup closes.
     */
    private final int position;

    DeleteItemPopupCloseListener(MyPage mypage, int i) {
        this.page = mypage;
        this.position = i;
    }

    @Override
    public void onCustomPopupClose(int screenno, int resultCode) {
        // Paging is enabled again whether or not the delete was confirmed.
        page.pageViewPager.enableSwipe();

        if (resultCode == 1) {
            final int group_index = page.wrapPageIndex(page.pageViewPager.getCurrentItem());
            final ArrayList items = page.loadItems(group_index);
            int ret;

            if (group_index == 0) {
                ret = page.logDao.removeFromDefault(((StockData) items.get(position)).getGubun(), ((StockData) items.get(position)).getCode());
            } else {
                ret = page.logDao.removeFromGroup(((GroupItem) page.pageItems2.get(group_index)).getGroupId(), ((StockData) items.get(position)).getGubun(), ((StockData) items.get(position)).getCode());
            }

            final MyView pageView = (MyView) page.findPageView(page.pageViewPager);
            items.remove(position);
            page.currentStocks = items;
            pageView.setListAndShow(items, true);
            int new_item_index = (Integer) MyPage.itemIndexes.get(group_index);
            // Deleting a row above the selected one shifts the selection up to keep the same item,
            // e.g. selected 3, delete row 1, new index 2. Deleting the selected row itself keeps
            // the index, which then points at the following item.
            if (position < new_item_index) {
                --new_item_index;
                if (new_item_index < 0) {
                    new_item_index = 0;
                }

                MyPage.itemIndexes.set(group_index, new_item_index);
            }

            pageView.setitemindex(new_item_index);

            if (items.size() == 0) {
                pageView.findViewById(R.id.item_detail_container).setVisibility(View.GONE);
                pageView.findViewById(R.id.mypage_massage_container).setVisibility(View.VISIBLE);
            } else {
                // When the deleted row was both last and selected, the index equals the new size
                // and steps back one, e.g. 4 items left and index 4 becomes 3.
                if (new_item_index == items.size() && new_item_index > 0) {
                    new_item_index--;
                    MyPage.itemIndexes.set(group_index, new_item_index);
                }

                final String code = ((StockData) items.get(new_item_index)).getCode();
                String gubun = ((StockData) items.get(new_item_index)).getGubun();
                // A one-character gubun is joined with the item's market text to form the key that
                // logDao lookups take.
                if (gubun.length() == 1) {
                    gubun = (new StringBuilder(String.valueOf(gubun))).append(((StockData) items.get(new_item_index)).getMarketText()).toString();
                }
                pageView.showDetail(page.logDao.getStockData(gubun, code));
            }

            if (ret == 0) {
                CommonUtil.makeToast(page.getPageContext(), R.string.edit_del_ok_message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
