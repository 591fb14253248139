/*
 * Detail pane that builds a two-pane list/detail layout with a search header above it and forwards
 * nearly every StockDetailView call to the embedded MyView. initDetail must run first: it calls
 * init and setParent, then initView, which assigns mainView, listView and the header widgets that
 * the other methods use. setItems also fills the header with a result count and the first row's
 * date. onEvent reports the list's visible range into a Progress object, and CldScrollListener and
 * CldComboClick receive this view for scroll and combo events.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ss.galaxystock.component.view.BaseDetailView;
import com.ss.galaxystock.component.view.MyListView;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.Progress;

import java.util.ArrayList;

public class CoreBaseDetailViewCLD2 extends StockDetailView {
    private final String tag = CoreBaseDetailViewCLD2.class.getSimpleName();
    private Context context;
    private Button comboButton = null;
    /**
     * Index last passed to setCode, stored next to the text shown on the combo button.
     */
    private int comboIndex = 0;
    private Button extraButton = null;
    private TextView countText = null;
    private TextView valueText = null;
    private MyListView listView;
    private MyView mainView;
    private BaseDetailView detailContainer;

    public CoreBaseDetailViewCLD2(Context context) {
        super(context);
        this.context = context;
    }

    public CoreBaseDetailViewCLD2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void reset() {
        log("clearData :: ");
        // Clears the list, detail, daily, investor and base-list data, then refreshes so the
        // detail area redraws empty. The two header labels are emptied last.
        this.mainView.setitemindex(0);
        this.mainView.setListAndShow(new ArrayList(), true);
        this.mainView.setDetailData(null);
        this.mainView.setDailyData(null);
        this.mainView.setInvestorData(null);
        this.mainView.setDetailList((ArrayList) null, true);
        this.mainView.refreshDetail();
        this.countText.setText("");
        this.valueText.setText("");
    }

    @Override
    public void setCode(int index, String name) {
        this.comboIndex = index;
        this.comboButton.setText(name);
    }

    @Override
    public void initDetail(Context context, StockDetailListener listener, StockListView list, int category, String leftCode, String rightCode, String requestCode) {
        super.init(context, listener);
        setParent(list);
        initView();
    }

    @Override
    public void onEvent(Progress progress) {
        // Fills the caller's Progress in place; a null progress is ignored.
        if (progress != null) {
            // Before initView has run there is no list, so 0 rows and -1 for both positions mean
            // nothing is visible.
            if (this.listView == null) {
                progress.count = 0;
                progress.currentIndex = -1;
                progress.maxIndex = -1;
                return;
            }
            // Example: 30 rows with rows 5 to 12 on screen give count 30, currentIndex 5 and
            // maxIndex 12.
            progress.count = this.listView.getCount();
            progress.currentIndex = this.listView.getFirstVisiblePosition();
            progress.maxIndex = this.listView.getLastVisiblePosition();
        }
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
    public void setItems(ArrayList result, boolean forceUpdate) {
        // The list goes to mainView first, and the header text is then derived from the same list.
        this.mainView.setListAndShow(result, forceUpdate);
        String my_chk;
        String my_date;
        // A non-empty result writes a fixed label carrying the row count (12 rows put 12 into the
        // label) and shows the first row's date in valueText. An empty list clears both labels.
        if (result.size() > 0) {
            my_chk = "\uc870\uac74\uac80\uc0c9\uacb0\uacfc : " + String.valueOf(result.size()) + "\uc885\ubaa9";
            this.countText.setText(my_chk);
            my_date = "";
            if (String.valueOf(((StockData) result.get(0)).getDate()) != my_date) {
                my_date = String.valueOf(((StockData) result.get(0)).getDate());
                this.valueText.setText(my_date);
                return;
            }
            return;
        }
        this.countText.setText("");
        this.valueText.setText("");
    }

    @Override
    public void refreshTabs() {
        this.mainView.refreshDetail();
    }

    @Override
    public void setBaseList(ArrayList list, boolean fromOuterLoop) {
        this.mainView.setDetailList(list, fromOuterLoop);
    }

    @Override
    public void onChanged() {
        this.mainView.activateDetail();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getCustomContext().getSystemService("layout_inflater");
        // Always inflates the two-pane layout; unlike the other detail panes, it does not read a
        // view-mode preference.
        View parentView = inflater.inflate(R.layout.mypage_twopane, null, false);
        addView(parentView);
        this.listView = (MyListView) parentView.findViewById(R.id.mylist_list_container);
        this.listView.setCallbak(getP());
        this.listView.setBgResource(R.drawable.item_bg_all_03);
        this.listView.setOnScrollListener(new CldScrollListener(this));
        this.detailContainer = (BaseDetailView) parentView.findViewById(R.id.item_detail_container);
        this.detailContainer.setCallbak(getP());
        this.mainView = (MyView) parentView.findViewById(R.id.mylist_container);
        // The search header is inserted at child index 0 of mainView so it comes before the list
        // and detail containers.
        View mView = inflater.inflate(R.layout.daytrading_search, null);
        this.mainView.addView(mView, 0);
        ViewGroup.LayoutParams layout2 = mView.getLayoutParams();
        // -1 is MATCH_PARENT, so the header spans the full width.
        layout2.width = -1;
        mView.setLayoutParams(layout2);
        // Converts 80 dp to pixels, rounded by adding 0.5 before truncating. For example, density
        // 1.5 gives 120.5, stored as 120, and density 2.0 gives 160.
        int margin = (int) ((this.context.getResources().getDisplayMetrics().density * 80) + 0.5);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.listView.getLayoutParams();
        // The list and the detail container both get this top margin so the header does not cover
        // either of them.
        params.topMargin = margin;
        this.listView.setLayoutParams(params);
        params = (ViewGroup.MarginLayoutParams) this.detailContainer.getLayoutParams();
        params.topMargin = margin;
        this.detailContainer.setLayoutParams(params);
        this.mainView.init(getCustomContext(), "-9");
        ArrayList<StockData> items = new ArrayList();
        // Starts from an empty list at index 0, so later setItems calls replace a known state.
        this.mainView.setitemindex(0);
        this.mainView.setListAndShow(items, true);
        // The header widgets are looked up in mView, the inflated search header, not in the
        // two-pane layout.
        this.comboButton = (Button) mView.findViewById(R.id.daytrading_category_combo);
        this.comboButton.setOnClickListener(new CldComboClick(this));
        this.countText = (TextView) mView.findViewById(R.id.daytrading_category_value_1);
        this.valueText = (TextView) mView.findViewById(R.id.daytrading_category_value_2);
    }

    @Override
    public CoreBaseDetailViewCLD2 getInstance() {
        return this;
    }

    @Override
    public void setDailyData(ArrayList list) {
        this.mainView.setDailyData(list);
    }

    @Override
    public void setDetailData(StockData item) {
        this.mainView.setDetailData(item);
    }

    @Override
    public void setInvestorData(ArrayList list) {
        this.mainView.setInvestorData(list);
    }

    @Override
    public void setSocketData(StockData item) {
        // Realtime updates are dropped until initView has created the list.
        if (this.listView != null) {
            this.mainView.setSocketData(item, true);
        }
    }

    @Override
    public void setViewEnable(boolean enable) {
        this.mainView.setMyEnable(enable);
    }

    private void log(String msg) {
        DebugLog.debugTagged("CBP2", "CBDVCLD2/" + msg);
    }
}
