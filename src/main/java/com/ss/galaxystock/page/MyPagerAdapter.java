/*
 * Builds the pager pages for MyPage's interest groups. instantiateItem folds the position to a
 * group and inflates one of three layouts chosen by the view_mode preference. It wires up the list
 * and detail views, then binds the item data at once. While page.locked is set, it instead shows
 * only the list and leaves the detail load to detailUpdateHandler. Each page view is tagged with
 * its pager position so handlers can find it again. Because getItemPosition answers POSITION_NONE,
 * notifyDataSetChanged rebuilds every page.
 */
package com.ss.galaxystock.page;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.galaxystock.component.view.BaseDetailView;
import com.ss.galaxystock.component.view.MyListView;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

/**
 * Pager over the interest groups; wrapPageIndex maps each of the many pager positions to a group.
 */
class MyPagerAdapter extends PagerAdapter {
    final MyPage page;
    /**
     * Used only to get the layout inflater; page.getPageContext() supplies the context everywhere
     * else.
     */
    private Context context;

    public MyPagerAdapter(MyPage mypage, Context context) {
        super();
        page = mypage;
        this.context = context;
    }

    /**
     * Binds the list and the detail for item_index and switches to the empty message when there
     * are no items. item_index must be a valid row whenever items is non-empty. An item with a
     * null or empty gubun keeps its list but gets no detail data.
     */
    private void bindItemData(View view, MyView myView, ArrayList items, int item_index) {
        myView.setitemindex(item_index);
        myView.setListAndShow(items, true);
        if (items.size() == 0) {
            view.findViewById(R.id.item_detail_container).setVisibility(View.GONE);
            view.findViewById(R.id.mypage_massage_container).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.mypage_massage_container).setVisibility(View.GONE);
            final String code = ((StockData) items.get(item_index)).getCode();
            String gubun = ((StockData) items.get(item_index)).getGubun();
            if (gubun != null && gubun.length() != 0) {
                if (gubun.length() == 1) {
                    gubun = (new StringBuilder(String.valueOf(gubun))).append(((StockData) items.get(item_index)).getMarketText()).toString();
                }
                myView.setDetailData(page.logDao.getStockData(gubun, code));
                myView.setDailyData(page.logDao.getDailyData(gubun, code));
                myView.setInvestorData(page.logDao.getInvestorData(gubun, code));
                myView.setSocketData(page.logDao.getSocketData(gubun, code), true);
                myView.resetDetail();
            }
        }
    }

    @Override
    public void destroyItem(View view, int position, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public int getCount() {

        // A fixed large count lets the user keep swiping in either direction; wrapPageIndex folds
        // each position back into the real groups.
        return 10000;
    }

    @Override
    public int getItemPosition(Object object) {

        // Every existing page is reported as changed, so notifyDataSetChanged destroys and
        // re-creates all of them, as ViewPagerRefreshRunnable relies on.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View view, int position) {

        final int group_index = page.wrapPageIndex(position);
        View vi = null;

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int view_mode = PrefUtil.getIntPref(page.getPageContext(), "view_mode");

        // Falls back to the first item when itemIndexes has no entry yet for this group.
        int item_index = 0;

        switch (view_mode) {
            case 0:
                vi = inflater.inflate(R.layout.mypage_twopane, null, false);
                break;

            case 1:
                vi = inflater.inflate(R.layout.mypage_twopane_vertical, null, false);
                break;

            case 2:
                vi = inflater.inflate(R.layout.mypage_onepane, null, false);
                break;
        }

        if (MyPage.itemIndexes.size() > group_index) {
            item_index = (Integer) MyPage.itemIndexes.get(group_index);
        }

        // Items are loaded before the view is added; the page is inserted as the pager's child 0,
        // and its list and detail views get the page context as callback.
        final ArrayList items = page.loadItems(group_index);
        ((ViewPager) view).addView(vi, 0);
        ((MyListView) vi.findViewById(R.id.mylist_list_container)).setCallbak(page.getPageContext());
        ((BaseDetailView) vi.findViewById(R.id.item_detail_container)).setCallbak(page.getPageContext());

        final MyView myView = (MyView) vi.findViewById(R.id.mylist_container);
        // The group id is read from pageItems2 at the folded index, so pageItems2 must hold an
        // entry for every index wrapPageIndex can return.
        myView.initWithMode(page.getPageContext(), ((GroupItem) page.pageItems2.get(group_index)).getGroupId(), 0);

        // While locked, this first item update is skipped; otherwise needsRedraw is passed through
        // to control how it draws.
        if (items.size() > 0 && !page.locked) {
            myView.updateItem((StockData) items.get(item_index), page.needsRedraw);
        }

        page.applyInterestInfo(myView);
        myView.setSelectable(true);

        if (view_mode == 0) {
            myView.setListBG(R.drawable.item_bg_all_01);
        }

        // The position tag is what ItemDetailUpdateHandler and ViewPagerRefreshRunnable use to
        // recognise this page among the pager's children.
        vi.setTag(position);

        // While locked is set, only the list is shown now; the detail data is filled in 1 s
        // later by message (what = position, obj = item_index).
        if (page.locked) {
            myView.setitemindex(item_index);
            myView.setListAndShow(items, true);
            // E.g. position 5003 with item index 2 sends what=5003, obj=2, and that page is bound
            // 1000 ms later.
            page.detailUpdateHandler.sendMessageDelayed(page.detailUpdateHandler.obtainMessage(position, item_index), 1000);
        } else {
            bindItemData(vi, myView, items, item_index);

            // Only the page that is on screen triggers requestCurrentStocks.
            if (page.pageViewPager.getCurrentItem() == position) {
                vi.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
                page.requestCurrentStocks();
            } else {
                vi.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
            }
        }

        return vi;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

}
