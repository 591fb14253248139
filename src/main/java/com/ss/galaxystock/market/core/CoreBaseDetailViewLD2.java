/*
 * Detail pane that inflates a list/detail layout chosen by the integer "view_mode" preference,
 * with no header, and forwards StockDetailView calls to the embedded MyView. initDetail must run
 * before the other methods, because initView assigns mainView. hideDetail throws away the view
 * tree and rebuilds it, which also applies a changed view_mode. Realtime socket data is ignored.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.galaxystock.component.view.BaseDetailView;
import com.ss.galaxystock.component.view.MyListView;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class CoreBaseDetailViewLD2 extends StockDetailView {
    private final String tag = CoreBaseDetailViewLD2.class.getSimpleName();
    private MyListView listView;
    private MyView mainView;
    private BaseDetailView detailContainer;

    public CoreBaseDetailViewLD2(Context context) {
        super(context);
    }

    public CoreBaseDetailViewLD2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void reset() {
        // Empties the list, detail, daily, investor and base-list data, then refreshes the detail
        // area; the list and selection index start again from 0.
        this.mainView.setitemindex(0);
        this.mainView.setListAndShow(new ArrayList(), true);
        this.mainView.setDetailData(null);
        this.mainView.setDailyData(null);
        this.mainView.setInvestorData(null);
        this.mainView.setDetailList((ArrayList) null, true);
        this.mainView.refreshDetail();
    }

    @Override
    public void initDetail(Context context, StockDetailListener listener, StockListView list, int category, String leftCode, String rightCode, String requestCode) {
        super.init(context, listener);
        setParent(list);
        initView();
    }

    @Override
    public void setItemData(ResponseBuffer data, boolean showLoading) {
        this.mainView.setItemData(data, showLoading);
    }

    @Override
    public void setTitle(String title) {
        this.mainView.setDetailCode(title);
    }

    @Override
    public void setItems(ArrayList list, boolean index) {
        this.mainView.setListAndShow(list, index);
    }

    @Override
    public void refreshTabs() {
        this.mainView.refreshDetail();
    }

    @Override
    public void setBaseList(ArrayList list, boolean count) {
        this.mainView.setDetailList(list, count);
    }

    @Override
    public void onChanged() {
        this.mainView.activateDetail();
    }

    @Override
    public void hideDetail() {
        // The rebuild leaves an empty list at index 0, so items must be set again before anything
        // shows.
        removeAllViews();
        initView();
    }

    public void initView() {
        View parentView = null;
        LayoutInflater inflater = (LayoutInflater) getCustomContext().getSystemService("layout_inflater");
        int currentViewMode = PrefUtil.getIntPref(getCustomContext(), "view_mode");
        // Modes 0, 1 and 2 select the two-pane, vertical two-pane and one-pane layouts, and the
        // steps below depend on one of them being inflated.
        switch (currentViewMode) {
            case 0:
                parentView = inflater.inflate(R.layout.mypage_twopane, null, false);
                break;
            case 1:
                parentView = inflater.inflate(R.layout.mypage_twopane_vertical, null, false);
                break;
            case 2:
                parentView = inflater.inflate(R.layout.mypage_onepane, null, false);
                break;
            default:
                break;
        }
        addView(parentView);
        this.listView = (MyListView) parentView.findViewById(R.id.mylist_list_container);
        this.listView.setCallbak(getP());
        // Only mode 0 sets a list background.
        if (currentViewMode == 0) {
            this.listView.setBgResource(R.drawable.item_bg_all_01);
        }
        this.detailContainer = (BaseDetailView) parentView.findViewById(R.id.item_detail_container);
        this.detailContainer.setCallbak(getP());
        this.mainView = (MyView) parentView.findViewById(R.id.mylist_container);
        // No top margins are set here, because no header is inserted above the list.
        this.mainView.init(getCustomContext(), "-9");
        this.mainView.setSelectable(Boolean.valueOf(true));
        ArrayList<StockData> items = new ArrayList();
        this.mainView.setitemindex(0);
        this.mainView.setListAndShow(items, true);
    }

    @Override
    public CoreBaseDetailViewLD2 getInstance() {
        return this;
    }

    @Override
    public void setDailyData(ArrayList list) {
        this.mainView.setDailyData(list);
    }

    @Override
    public void setDetailData(StockData item) {
        // The list row is updated before the detail area so both show the same item.
        this.mainView.updateItem(item, false);
        this.mainView.setDetailData(item);
    }

    @Override
    public void setInvestorData(ArrayList list) {
        this.mainView.setInvestorData(list);
    }

    @Override
    public void setItemIndex(int index) {
        // Keeps the stored index and the visible selection on the same row.
        this.mainView.setitemindex(index);
        this.mainView.setitemsetSelection(index);
    }

    /**
     * The body is empty, so this pane ignores realtime updates.
     */
    @Override
    public void setSocketData(StockData item) {
    }

    @Override
    public void setViewEnable(boolean enable) {
        this.mainView.setMyEnable(enable);
    }
}
