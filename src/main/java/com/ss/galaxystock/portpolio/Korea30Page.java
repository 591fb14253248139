/*
 * Activity that shows a portfolio stock list fetched over the network and mirrored into a local
 * database. onResume starts a request; its reply replaces stockList and the list rows on the UI
 * thread, rewrites the stored stocks and, while the page is active, posts a delayed refresh
 * message to the handler. A mode field splits taps and menu buttons between browsing, where a row
 * opens a detail screen, and two selection modes in which checked rows are saved. stockList
 * positions must line up with the list view's rows and its selection array, since every handler
 * indexes one by the other.
 */
package com.ss.galaxystock.portpolio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.WatchListPopup;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.db.FavoriteItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.crypto.RecordBuffer;
import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.ResultListener;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class Korea30Page extends BaseActivity implements GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, ReloadEventListener, PortpolioItemCallback, NetworkEventListener, ResultListener {
    LogDao stockDatabase;
    final String TAG;
    private final int tabTotal;
    private final int tabGrowUp;
    private final int tabValue;
    /**
     * The refresh messages below post the literal 101 rather than reading this field.
     */
    private final int refreshWhat;
    private TitleMenuScrollView titleMenu;
    PortpolioListView portpolioList;
    private ImageView topImage;
    private TextView column03Text;
    private LinearLayout tabLayout;
    Button totalTab;
    Button growUpTab;
    Button valueTab;
    Button smallCapTab;
    /**
     * Sort key sent as the third argument of every stock request; it starts as "1".
     */
    String sortOrder;
    private GlobalMenuLayout gnbMenu;
    /**
     * The last request started; requestStocks cancels it before replacing it.
     */
    private NetworkTask dataRequest;
    /**
     * True from onCreate or onResume until onStop; refresh messages are posted only while it is
     * set.
     */
    boolean isActive;
    private int savedMode;
    /**
     * 0 is browsing; onGnbMenuSelected switches to 1, where the save button sends checked rows to
     * a watch-list popup, while in 2 the save button adds them as quick stocks; resetMode sets it
     * back to 0.
     */
    private int mode;
    /**
     * Icons of the browsing-mode menu bar, whose button indexes are the cases handled for mode 0
     * in onGnbMenuSelected.
     */
    private int[] menuIcons;
    private final int[] editMenuIcons;
    /**
     * Two-button bar used in selection modes: button 0 clears the selection and button 1 saves the
     * checked rows.
     */
    private final int[] selectMenuIcons;
    /**
     * Rows of the last successful reply in list order, replaced as a whole on the UI thread.
     */
    ArrayList<StockData> stockList;
    ListPopupMenu subMenu;
    /**
     * Receives the delayed refresh messages with what 101 posted by this page.
     */
    private Handler handler;

    public Korea30Page() {
        this.TAG = Korea30Page.class.getSimpleName();
        this.tabTotal = 0;
        this.tabGrowUp = 1;
        this.tabValue = 2;
        this.refreshWhat = 101;
        this.titleMenu = null;
        this.portpolioList = null;
        this.topImage = null;
        this.column03Text = null;
        this.tabLayout = null;
        this.totalTab = null;
        this.growUpTab = null;
        this.valueTab = null;
        this.smallCapTab = null;
        this.sortOrder = "1";
        this.gnbMenu = null;
        this.dataRequest = null;
        this.isActive = false;
        this.savedMode = 0;
        this.mode = 0;
        this.menuIcons = new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_interest_add, R.drawable.gnb_btn_now, R.drawable.gnb_btn_noti};
        this.editMenuIcons = new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_interest_add, R.drawable.gnb_btn_lineup, R.drawable.gnb_btn_now, R.drawable.gnb_btn_noti, R.drawable.gnb_btn_homeadd};
        this.selectMenuIcons = new int[]{R.drawable.gnb_btn_allunsel, R.drawable.gnb_btn_save};
        this.stockList = new ArrayList();
        this.subMenu = null;
        this.handler = new PageRefreshHandler(this);
    }

    /**
     * Returns to browsing: hides check boxes and restores the browsing icons, back resource 5 and
     * right-top menu type 2, the same values onCreate sets.
     */
    private void resetMode() {
        this.portpolioList.setCheckBoxVisibility(false);
        this.gnbMenu.setGnbMenu(this.menuIcons);
        this.gnbMenu.setGnbBackResource(5);
        this.titleMenu.setRightTopMenuType(2);
        this.mode = 0;
    }

    @Override
    public void NetworkEvent(boolean isSuccess, String trCode) {
    }

    @Override
    public void NetworkEvent(boolean isSuccess, String trCode, String page, String screeenNo, Object result) {
        // Only successful replies to request code "15", the one requestStocks sends, are handled;
        // failures leave the current rows in place.
        if (isSuccess && trCode.equals("15")) {
            final ArrayList<StockData> items = EntityConverter.copyItems((ListDataSet) result);
            // This event arrives on the request's background thread, so the rows are replaced on
            // the UI thread, where the list is told at once.
            runOnUiThread(new Runnable() {
                public void run() {
                    stockList = items;
                    portpolioList.setItems(stockList, true);
                    portpolioList.scrollToTop();
                }
            });
            // The stored stocks are rewritten on this thread while the row swap waits for the UI
            // thread, so the two may finish in either order.
            this.stockDatabase.clearStocks();
            this.stockDatabase.insertStocks(items);
            // The refresh is posted 10 ms later only while the page is active, so a reply arriving
            // after onStop posts nothing.
            if (this.isActive) {
                this.handler.sendEmptyMessageDelayed(101, 10);
            }
        }
    }

    /**
     * Starts a new stock request; in a selection mode the checks are cleared and both save buttons
     * disabled first, because the rows are about to be replaced and old indexes would point at
     * other stocks.
     */
    public void requestStocks() {
        if (this.dataRequest != null) {
            CommonUtil.cancelTask(this.dataRequest);
        }
        if (this.mode != 0) {
            this.gnbMenu.setGnbButtonDisable(0);
            this.gnbMenu.setGnbButtonDisable(1);
            this.portpolioList.resetSelection();
        }
        this.dataRequest = new NetworkTask(this, this.mUIHandler);
        this.dataRequest.setAccountNo("A5400");
        this.dataRequest.requestNetwork("15", "0", this.sortOrder);
        this.dataRequest.setEventListener(this);
        this.mRequestManager.setEtcList(null);
    }

    @Override
    public void onItemSelected(int position) {
        // In browsing mode a tap opens screen A2000 for the code of the stockList entry at the
        // same position.
        if (this.mode == 0) {
            goPushMenu("A2000", this.stockList.get(position).getCode());
        } else if (this.mode == 1 || this.mode == 2) {
            // Summing the selection array counts checked rows, since 1 marks a checked row:
            // {0,1,1} sums to 2 and enables both buttons, while all zeros disables them.
            int[] selected = this.portpolioList.getSelectedInfo();
            int selectCount = 0;
            for (int i = 0; i < selected.length; i++) {
                selectCount += selected[i];
            }
            if (selectCount > 0) {
                this.gnbMenu.setGnbButtonEnable(0);
                this.gnbMenu.setGnbButtonEnable(1);
                return;
            }
            this.gnbMenu.setGnbButtonDisable(0);
            this.gnbMenu.setGnbButtonDisable(1);
        }
    }

    @Override
    public void onResult(RecordBuffer response) {
    }

    @Override
    public void onDataEvent(String ac, String data) {
    }

    @Override
    public void onListResult(ArrayList stockItem) {
        StockData temp;
        // Only the first record of each pushed list is converted and handed to the list view; null
        // or empty lists are ignored.
        if (stockItem != null && stockItem.size() != 0) {
            StockItem first = (StockItem) stockItem.get(0);
            temp = CommonUtil.toStockData((StockItem) stockItem.get(0), null);
            if (this.portpolioList != null) {
                this.portpolioList.setSocketData(temp);
            }
        }
    }

    @Override
    public void onListLoaded() {
    }

    @Override
    public void onListRefreshRequested() {
        // Refreshes are posted only in browsing mode; in a selection mode this request is ignored.
        if (this.mode == 0) {
            this.mRequestManager.setEtcList(null);
            this.handler.sendEmptyMessageDelayed(101, 10);
        }
    }

    @Override
    public void onClickReloadEvent() {
        // The reload event reruns the full network request.
        requestStocks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the view with the first tab selected, opens the database and connects the request
        // manager with type 3; the stock request itself waits for onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samsung_portpolio);
        this.titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
        this.titleMenu.setRightTopMenuType(2);
        this.topImage = (ImageView) findViewById(R.id.portpolio_top_image);
        this.column03Text = (TextView) findViewById(R.id.portpolio_column03);
        this.tabLayout = (LinearLayout) findViewById(R.id.select_tab);
        this.tabLayout.setVisibility(View.VISIBLE);
        this.totalTab = (Button) findViewById(R.id.btn_total_tab);
        this.growUpTab = (Button) findViewById(R.id.btn_growup_tab);
        this.valueTab = (Button) findViewById(R.id.btn_value_tab);
        this.smallCapTab = (Button) findViewById(R.id.btn_smallcap_tab);
        this.titleMenu.setTitleMenu(new String[]{"가람 포트폴리오", "KOREA 30"}, 1);
        this.topImage.setBackgroundResource(R.drawable.quiz_event_image_05_2);
        this.column03Text.setText(getText(R.string.portpolio_top10_column03));
        this.totalTab.setOnClickListener(new TabOneClickListener(this));
        this.growUpTab.setOnClickListener(new TabTwoClickListener(this));
        this.valueTab.setOnClickListener(new TabThreeClickListener(this));
        this.smallCapTab.setOnClickListener(new TabFourClickListener(this));
        this.totalTab.setSelected(true);
        this.growUpTab.setSelected(false);
        this.valueTab.setSelected(false);
        this.smallCapTab.setSelected(false);
        this.titleMenu.setCalbacks(this);
        this.gnbMenu = (GlobalMenuLayout) findViewById(R.id.gnbMenuLayout);
        this.gnbMenu.setGnbMenu(this.menuIcons);
        this.gnbMenu.setGnbBackResource(5);
        this.gnbMenu.setCalbacks(this);
        this.portpolioList = (PortpolioListView) findViewById(R.id.portpolio_list_container);
        this.portpolioList.setMenu(getMenuNo());
        this.portpolioList.setContext(this);
        this.portpolioList.setCallbak(this);
        // The database must exist before the first reply, since NetworkEvent writes to it.
        this.stockDatabase = new LogDao(this);
        this.isActive = true;
        this.mRequestManager = HomeRequestManager.init(this);
        this.mRequestManager.setType(3);
        this.mRequestManager.reconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGnbBack() {
        // Back in browsing mode opens the menu bar's option menu; in a selection mode it leaves
        // the mode and asks for a refresh, as the close button does.
        if (this.mode == 0) {
            this.gnbMenu.showGnbOptionMenu();
            return;
        }
        resetMode();
        if (this.isActive) {
            this.handler.sendEmptyMessageDelayed(101, 10);
        }
    }

    @Override
    public void onGnbMenuSelected(View v, int index) {
        // Loop index shared by both save branches below.
        int i = 0;
        if (this.mode == 0) {
            // Browsing buttons: 0 opens screen 1003, 1 opens A2200, 2 enters mode 1, 3 and 4 open
            // A2000 and A9600 with no code, and 5 adds a home shortcut.
            switch (index) {
                case 0:
                    SSIntent intent = new SSIntent();
                    intent.setScreenNo(this, 1003);
                    openActivity(intent);
                    return;
                case 1:
                    goPushMenu("A2200", "");
                    return;
                case 2:
                    // Entering mode 1 swaps in the two selection buttons, both disabled until a
                    // row is checked, shows check boxes and calls setEtcList(null) as onStop does.
                    this.gnbMenu.setGnbBackResource(0);
                    this.gnbMenu.setGnbMenu(this.selectMenuIcons);
                    this.gnbMenu.setGnbButtonDisable(0);
                    this.gnbMenu.setGnbButtonDisable(1);
                    this.mode = 1;
                    this.portpolioList.setCheckBoxVisibility(true);
                    this.titleMenu.setRightTopMenuType(6);
                    this.mRequestManager.setEtcList(null);
                    return;
                case 3:
                    goPushMenu("A2000", null);
                    return;
                case 4:
                    goPushMenu("A9600", null);
                    return;
                case 5:
                    setShortCut("시가총액", R.drawable.my_icon_pricetotal, "A6300", null);
                    return;
                default:
                    return;
            }
        } else if (this.mode == 2) {
            // In mode 2 button 0 clears the selection and button 1 saves every checked row as a
            // quick stock.
            switch (index) {
                case 0:
                    this.gnbMenu.setGnbButtonDisable(0);
                    this.gnbMenu.setGnbButtonDisable(1);
                    this.portpolioList.resetSelection();
                    return;
                case 1:
                    int[] selected = this.portpolioList.getSelectedInfo();
                    ArrayList<FavoriteItem> interestingStocks = new ArrayList();
                    while (i < selected.length) {
                        if (selected[i] == 1) {
                            FavoriteItem info = new FavoriteItem();
                            String type = this.stockList.get(i).getGubun();
                            String exchage = this.stockList.get(i).getMarketText();
                            // Types "1" and "2" get the market text appended, so type "1" with
                            // market text "M" gives "1M", while type "3" stays "3".
                            info.gubun = (type.equals("1") || type.equals("2")) ? type + exchage : type;
                            info.code = this.stockList.get(i).getCode();
                            info.codeName = this.stockList.get(i).getCodeName();
                            info.extraInfo = null;
                            interestingStocks.add(info);
                        }
                        i++;
                    }
                    // Results 1, -1 and -2 each show their own toast (added, full, duplicated);
                    // any other value shows none.
                    int result = this.stockDatabase.addQuickStocks(interestingStocks);
                    if (result == 1) {
                        CommonUtil.makeToast((Context) this, (CharSequence) getResources().getString(R.string.quick_stock_added), 0).show();
                    } else if (result == -1) {
                        CommonUtil.makeToast((Context) this, (CharSequence) getResources().getString(R.string.quick_stock_full), 0).show();
                    } else if (result == -2) {
                        CommonUtil.makeToast((Context) this, (CharSequence) getResources().getString(R.string.quick_stock_duplicated), 0).show();
                    }
                    this.gnbMenu.letMeKnowGnbMyState();
                    return;
                default:
                    return;
            }
        } else if (this.mode == 1) {
            // In mode 1 button 1 hands the checked stocks to a watch-list popup instead of saving
            // them here, and the popup's result goes to MenuStateListener.
            switch (index) {
                case 0:
                    this.gnbMenu.setGnbButtonDisable(0);
                    this.gnbMenu.setGnbButtonDisable(1);
                    this.portpolioList.resetSelection();
                    return;
                case 1:
                    int[] selectedIndexes = this.portpolioList.getSelectedInfo();
                    ArrayList<StockData> selectedStocks = new ArrayList();
                    while (i < selectedIndexes.length) {
                        if (selectedIndexes[i] == 1) {
                            selectedStocks.add(this.stockList.get(i));
                        }
                        i++;
                    }
                    WatchListPopup watchListPopup = new WatchListPopup(this, selectedStocks);
                    watchListPopup.setResultListener(new MenuStateListener(this));
                    watchListPopup.show();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onHomeMenuSelected(View v) {
        goHome();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume marks the page active, reconnects the request manager and requests the list
        // again, so returning to the page always reloads the rows.
        super.onResume();
        this.isActive = true;
        this.mRequestManager = HomeRequestManager.init(this);
        this.mRequestManager.setType(3);
        this.mRequestManager.reconnect();
        requestStocks();
        PrefUtil.setIntPref(this, "page_select", 0);
    }

    @Override
    public void onRightTopMenuSelected(View v) {
        if (v.getId() == R.id.btn_share) {
            share(v, null);
        } else if (v.getId() == R.id.btn_close) {
            resetMode();
            // Live updates dropped on entering mode 1 are asked for again, as back does.
            if (this.isActive) {
                this.handler.sendEmptyMessageDelayed(101, 10);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // isActive is cleared first so replies arriving after stop post no refresh; setEtcList is
        // skipped if the manager was never set.
        this.isActive = false;
        if (this.mRequestManager != null) {
            this.mRequestManager.setEtcList(null);
        }
        super.onStop();
    }

    @Override
    public void onSubMenuSelected(View v, int index) {
        // Sub-menu buttons 0 and 1 both open the same three-entry popup, whose item taps go to
        // SubMenuItemClickListener; other indexes do nothing.
        if (index == 0 || index == 1) {
            ArrayList<String> subMenus = new ArrayList();
            subMenus.add("KOREA 30");
            subMenus.add("가람 유니버스");
            subMenus.add("글로벌 BEST 11");
            this.subMenu = new ListPopupMenu(this, subMenus, R.layout.menu_sub_1, new SubMenuItemClickListener(this));
            this.subMenu.showAtAnchor(v, 0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
