/*
 * Detail pane for exchange rates whose layout follows the integer "view_mode" preference; it adds
 * a combo header above the list and forwards most calls to the embedded MyView. initDetail must
 * run first, because initView assigns the mainView, listView and comboText that the other methods
 * use. The string stored by setBaseExValue later decides how setDetailData draws the selected
 * item. hideDetail rebuilds the whole tree while keeping the combo's label, and clicks on the
 * combo go to an ExchangeSelectClick given this view.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.galaxystock.component.view.BaseDetailView;
import com.ss.galaxystock.component.view.MyListView;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class CoreBaseDetailViewExchange2 extends StockDetailView {
    private Context context;
    private MyListView listView;
    private MyView mainView;
    private BaseDetailView detailContainer;
    private View comboView = null;
    private TextView comboText = null;
    int comboIndex = 0;
    /**
     * Kept so hideDetail can put the label back on the newly inflated combo text.
     */
    private String comboLabel = "";
    /**
     * Empty until setBaseExValue is called; while it is empty, setDetailData uses the plain detail
     * path.
     */
    private String baseExValue = "";

    public CoreBaseDetailViewExchange2(Context context) {
        super(context);
        this.context = context;
    }

    public CoreBaseDetailViewExchange2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Converts dp to pixels by truncating, without rounding; for example, 47 dp at density 1.5 is
     * 70.5 and gives 70.
     */
    private int dpToPx(float dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    @Override
    public void reset() {
        this.mainView.setitemindex(0);
        this.mainView.setListAndShow(new ArrayList(), true);
        // Unlike the other resets in these panes, this one also clears the current list item
        // through updateItem.
        this.mainView.updateItem((StockData) null, false);
        this.mainView.setDetailData(null);
        this.mainView.setDailyData(null);
        this.mainView.setInvestorData(null);
        this.mainView.setDetailList((ArrayList) null, true);
        this.mainView.refreshDetail();
    }

    @Override
    public void setCode(int id, String name) {
        // The label is stored as well as shown, because hideDetail throws away the TextView that
        // displays it.
        this.comboIndex = id;
        this.comboLabel = name;
        this.comboText.setText(this.comboLabel);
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
        // Removing all children and calling initView again applies any changed view_mode. The
        // result is an empty list and a fresh combo text, so the saved label is set again.
        removeAllViews();
        initView();
        this.comboText.setText(this.comboLabel);
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getCustomContext().getSystemService("layout_inflater");
        View parentView = null;
        int currentViewMode = PrefUtil.getIntPref(getCustomContext(), "view_mode");
        CommonUtil.prepare(getCustomContext());
        // Mode 0 inflates mypage_twopane, mode 1 mypage_twopane_vertical and mode 2
        // mypage_onepane. Every later step relies on one of these having been inflated.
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
                parentView = null;
                break;
        }
        addView(parentView);
        this.listView = (MyListView) parentView.findViewById(R.id.mylist_list_container);
        this.listView.setCallbak(getP());
        // Only mode 0 sets a background resource on the list.
        if (currentViewMode == 0) {
            this.listView.setBgResource(R.drawable.item_bg_all_02);
        }
        this.detailContainer = (BaseDetailView) parentView.findViewById(R.id.item_detail_container);
        this.detailContainer.setCallbak(getP());
        this.mainView = (MyView) parentView.findViewById(R.id.mylist_container);
        View mView = inflater.inflate(R.layout.exchange_rate_combo, null);
        this.mainView.addView(mView, 0);
        ViewGroup.LayoutParams layout2 = mView.getLayoutParams();
        layout2.width = -1;
        mView.setLayoutParams(layout2);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.listView.getLayoutParams();
        // The list, and in mode 0 also the detail container, are moved down 47 dp to leave room
        // for the combo header.
        int margin = dpToPx(47.0f);
        params.topMargin = margin;
        if (currentViewMode == 1) {
            // In mode 1 the list is also fixed at 224 dp high.
            params.height = dpToPx(224.0f);
        }
        this.listView.setLayoutParams(params);
        if (currentViewMode == 0) {
            params = (ViewGroup.MarginLayoutParams) this.detailContainer.getLayoutParams();
            params.topMargin = margin;
            this.detailContainer.setLayoutParams(params);
        }
        // The code "-9" and mode 2 are passed as given, and rows are made selectable so
        // setItemIndex can select one.
        this.mainView.initWithMode(getCustomContext(), "-9", 2);
        this.mainView.setSelectable(Boolean.valueOf(true));
        ArrayList<StockData> items = new ArrayList();
        this.mainView.setitemindex(0);
        this.mainView.setListAndShow(items, true);
        this.comboText = (TextView) mView.findViewById(R.id.exchange_rate_combo_text);
        this.comboView = mView.findViewById(R.id.exchange_rate_combo);
        this.comboView.setOnClickListener(new ExchangeSelectClick(this));
    }

    @Override
    public CoreBaseDetailViewExchange2 getInstance() {
        return this;
    }

    @Override
    public void setBaseExList(ArrayList list) {
        // Does nothing if called before initView has created mainView.
        if (this.mainView != null) {
            this.mainView.setBaseExList(list);
        }
    }

    @Override
    public void setBaseExValue(String currentItem) {
        this.baseExValue = currentItem;
    }

    @Override
    public void setDailyData(ArrayList list) {
        this.mainView.setDailyData(list);
    }

    @Override
    public void setDetailData(StockData item) {
        // Both paths first update the matching list item. When a base value is set, the detail is
        // drawn by setDetailItem with that value instead of by setDetailData.
        if (this.baseExValue.isEmpty()) {
            this.mainView.updateItem(item, false);
            this.mainView.setDetailData(item);
            return;
        }
        this.mainView.updateItem(item, false);
        this.mainView.setDetailItem(item, this.baseExValue);
    }

    @Override
    public void setInvestorData(ArrayList list) {
        this.mainView.setInvestorData(list);
    }

    @Override
    public void setItemIndex(int index) {
        // Moves the stored index and the list's selection to the same row.
        this.mainView.setitemindex(index);
        this.mainView.setitemsetSelection(index);
    }

    @Override
    public void setViewEnable(boolean enable) {
        this.mainView.setMyEnable(enable);
    }
}
