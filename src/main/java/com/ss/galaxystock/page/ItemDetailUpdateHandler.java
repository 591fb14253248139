/*
 * Second stage of a deferred page build. A message's what is a pager position and its obj is the
 * item index to show. Each pager child tagged with that position gets its list rebound, the empty
 * message toggled, and stock, detail, daily, investor and socket data loaded from logDao for that
 * item. Quotes are requested only if that child is the current page. Clearing locked at the end
 * lets later instantiateItem calls bind their data directly.
 */
package com.ss.galaxystock.page;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

/**
 * Fills a pager page with its list and detail data after the delayed message that instantiateItem
 * sends while locked is set.
 */
class ItemDetailUpdateHandler extends Handler {
    final MyPage page;

    ItemDetailUpdateHandler(MyPage mypage) {
        this.page = mypage;
    }

    @Override
    public void handleMessage(Message handlermessage) {
        for (int i = 0; i < page.pageViewPager.getChildCount(); i++) {
            final View childView = page.pageViewPager.getChildAt(i);

            if (((Integer) childView.getTag()).intValue() == handlermessage.what) {
                // The tag is a raw pager position; wrapPageIndex folds it back to a group index
                // for loadItems and itemIndexes.
                final int group_index = page.wrapPageIndex((Integer) childView.getTag());
                final MyView view = (MyView) childView.findViewById(R.id.mylist_container);
                final ArrayList items = page.loadItems(group_index);

                page.applyInterestInfo(view);
                view.setitemindex((Integer) MyPage.itemIndexes.get(group_index));
                view.setListAndShow(items, true);

                if (items.size() == 0) {
                    view.findViewById(R.id.item_detail_container).setVisibility(View.GONE);
                    view.findViewById(R.id.mypage_massage_container).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.mypage_massage_container).setVisibility(View.GONE);

                    // The item comes from obj, the index captured when the message was sent, not
                    // from a fresh read of itemIndexes.
                    final String code = ((StockData) items.get(((Integer) handlermessage.obj).intValue())).getCode();
                    String gubun = ((StockData) items.get(((Integer) handlermessage.obj).intValue())).getGubun();

                    // An item with no gubun is skipped, and so is the requestCurrentStocks step
                    // below for that child.
                    if (gubun == null || gubun.length() == 0) {
                        continue;
                    }

                    if (gubun.length() == 1) {
                        gubun = (new StringBuilder(String.valueOf(gubun))).append(
                                ((StockData) items.get(((Integer) handlermessage.obj).intValue())).getMarketText()).toString();
                    }

                    view.updateItem(page.logDao.getStockData(gubun, code), true);
                    view.setDetailData(page.logDao.getStockData(gubun, code));
                    view.setDailyData(page.logDao.getDailyData(gubun, code));
                    view.setInvestorData(page.logDao.getInvestorData(gubun, code));
                    view.setSocketData(page.logDao.getSocketData(gubun, code), true);
                    view.resetDetail();
                }

                if (page.pageViewPager.getCurrentItem() == ((Integer) childView.getTag()).intValue()) {
                    page.requestCurrentStocks();
                }
            }
        }

        // Runs even when no child matched, so a page removed before the 1 s delay ran out still
        // releases the lock.
        page.locked = false;
    }
}
