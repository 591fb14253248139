/*
 * Runs the market-trend screen as three pager pages: exchange rates, interest rates and
 * commodities, each shown in a StockListView. onCreate loads the exchange items from the local
 * database into the parallel titles and codes lists and picks selectedIndex from the stored base
 * exchange code. requestData, onListAction and requestSortUpdate each cancel the previous
 * NetworkTask and send a service "7" request whose command and request type depend on the page.
 * onNetworkEvent hands each reply to base-class setters. updateList, updateChart and updateDetail
 * copy the data the base class holds into the page's list view. selectedIndex indexes titles and
 * codes, so both lists must be filled before any request or bindItem runs.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.market.core.PageBuilder;
import com.ss.galaxystock.market.core.StockDetailListener;
import com.ss.galaxystock.market.core.StockListListener;
import com.ss.galaxystock.market.core.StockListView;
import com.ss.galaxystock.market.core.StockPagerActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

/**
 * 시장동향 페이지: 환율, 금리, 원자재 목록을 보여준다.
 */
public class ExchangePage extends StockPagerActivity implements PageBuilder, StockListListener, StockDetailListener {
    /**
     * Index into titles and codes of the chosen base exchange item. It is 0 unless onCreate finds
     * the stored base code, and onRestart and onTabSelected change it.
     */
    int selectedIndex;
    /**
     * Code names of the exchange items, in database order and parallel to codes. These are the
     * choices shown in the base-rate popups.
     */
    ArrayList titles = null;
    ArrayList codes = null;
    /**
     * One-shot flag. When true, the next requestData call on the exchange page takes the
     * first-time path even if the list already has rows. requestData clears it after every call.
     */
    boolean skipReload = false;
    /**
     * Base exchange code as last read. onRestart compares it with the current stored value to
     * notice a change made on another screen.
     */
    String savedCode = null;

    /**
     * Copy of the last non-empty exchange list reply, filled by applyResponse before
     * ExchangeBaseListRunnable is posted.
     */
    ArrayList rows = null;

    private String reserved = null;

    @Override
    protected void onStart() {
        log("Flow :: onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        log("Flow :: onResume");

        // Stores the page number for the visible tab before the base resume logic runs.
        selectTab(getCurrentPageIndex());

        super.onResume();

    }

    @Override
    protected void onRestart() {
        log("Flow :: onRestart");

        super.onRestart();

        // The base exchange code may have been changed elsewhere while this screen was stopped.
        // Nothing is reloaded when it still matches savedCode.
        String newCode = CommonUtil.getBaseExchangeCode(this);
        if (!savedCode.equals(newCode)) {
            savedCode = newCode;

            // Linear search for the new code. If no entry matches, selectedIndex keeps its old
            // value.
            for (int i = 0; i < codes.size(); i++) {
                if (((String) codes.get(i)).equals(savedCode)) {
                    selectedIndex = i;
                    break;
                }
            }
            // Any exception from the cast or the view calls is swallowed, so the restart still
            // completes.
            try {
                StockListView lv = (StockListView) getPageView(getCurrentIndex());
                lv.setDetailItem(selectedIndex, (String) titles.get(selectedIndex));
                // skipReload makes the next request a fresh one for the new base code instead of a
                // reload of the rows already shown.
                skipReload = true;
                requestData(getCurrentIndex(), lv);
                lv.resetPosition();
            } catch (Exception e1) {

            }
        }
    }

    @Override
    protected void onPause() {
        log("Flow :: onPause");

        super.onPause();
    }

    @Override
    protected void onStop() {
        log("Flow :: onStop");

        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        log("Flow :: onNewIntent");

        super.onNewIntent(intent);
    }

    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        // Only the search title button has an action: it opens screen 1003. Other ids do nothing
        // here.
        if (view.getId() == R.id.title_btn_serach) {
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 1003);
            openActivity(intent);
        } else {
            view.getId();
        }
    }

    @Override
    public void onGnbMenuSelected(View view, int item) {
        // Taps arriving too soon after the previous one are dropped. markClickTime starts the new
        // interval.
        if(isRecentClick())return;
		markClickTime();

        // In rolling mode, items 0 to 3 choose the roll interval in milliseconds. For example,
        // item 2 gives 15 * 1000 = 15000 ms and the title "… 돌려보기 (15초)". Other items are ignored
        // while rolling.
        if (isRolling()) {
            switch (item) {
                case 0:
                    setRollInterval(5 * 1000);
                    setRollingTitleText(getBaseTitle() + " 돌려보기 (5초)");
                    scheduleRoll();
                    break;
                case 1:
                    setRollInterval(10 * 1000);
                    setRollingTitleText(getBaseTitle() + " 돌려보기 (10초)");
                    scheduleRoll();
                    break;
                case 2:
                    setRollInterval(15 * 1000);
                    setRollingTitleText(getBaseTitle() + " 돌려보기 (15초)");
                    scheduleRoll();
                    break;
                case 3:
                    setRollInterval(20 * 1000);
                    setRollingTitleText(getBaseTitle() + " 돌려보기 (20초)");
                    scheduleRoll();
                    break;
            }
        } else {
            // Item numbers match the button order set in updateTitle. The exchange page has eight
            // buttons: search, interest, view, lineup, form, exchange, map, noti. The other pages
            // have six, ending in noti at position 5.
            switch (item) {
                case 0: {
                    SSIntent intent = new SSIntent();
                    intent.setScreenNo(this, 1003);
                    openActivity(intent);
                    break;
                }
                case 1:
                    goPushMenu("A2200", "");
                    break;
                case 2:
                    setRollingMode(true);
                    break;
                case 3: {
                    // Sort choices: 0 is the default order and 1 is by name. The current sort of
                    // the visible list is preselected, falling back to 0 if reading it fails.
                    // ExchangeSortListener handles the choice.
                    ArrayList sets = new ArrayList();
                    sets.add("기본");
                    sets.add("이름순");
                    int type = 0;
                    try {
                        type = ((StockListView) getPageView(getCurrentIndex())).getSort();
                    } catch (Exception e) {
                    }
                    PopupDialog popup = new PopupDialog(getExchangePage(), R.layout.list_popup, R.layout.list_popup_item, sets, type);
                    popup.initPopupList("정렬", "취소", 100);
                    popup.setOnPopupClickListener(new ExchangeSortListener(this));
                    popup.show();
                    break;
                }
                case 4: {
                    ArrayList menuItems = new ArrayList();
                    menuItems.add("세로 분할");
                    menuItems.add("가로 분할");
                    menuItems.add("리스트");
                    // The stored "view_mode" preference preselects one of the three layouts.
                    // ViewModeListener handles the choice.
                    int viewMode = PrefUtil.getIntPref(getExchangePage(), "view_mode");
                    PopupDialog review = new PopupDialog(getExchangePage(), R.layout.list_popup, R.layout.list_popup_item, menuItems, viewMode);
					review.initPopupList("보기방식", "취소", 100);
                    review.setOnPopupClickListener(new ViewModeListener(this));
                    review.show();
                    break;
                }
                case 6:
                    switch (this.getPageIndex(getCurrentIndex())) {
                        case 0:
                            goPushMenu("A6020", null);
                            break;
                        case 1:
                            setShortCut("금리", R.drawable.my_icon_rate, "A6100", null);
                            break;
                        case 2:
                            setShortCut("원자재", R.drawable.my_icon_materials, "A6200", null);
                            break;
                    }
                    break;
                case 7:
					goPushMenu("A9600", null);
					break;
                // Position 5 is the exchange button only on the exchange page. On the rate and
                // commodity pages it is the noti button, so those pages go to A9600 as item 7
                // does.
                case 5:
                    if (this.getPageIndex(getCurrentIndex()) == 0) {
                        // Lists every base exchange title with the current one preselected.
                        // ExchangeSelectListener handles the pick.
                        PopupDialog selPopup = new PopupDialog(getExchangePage(), R.layout.list_popup, R.layout.list_popup_item, titles, selectedIndex);
                        selPopup.initPopupList("기준 환율", "취소", 100);
                        selPopup.setOnPopupClickListener(new ExchangeSelectListener(this));
                        selPopup.show();
                    } else {
						goPushMenu("A9600", null);
                    }
                    break;
                case 8:
                    if (getCurrentPageIndex() == 0) {
                        setShortCut("환율", R.drawable.my_icon_exchange, "A6000", null);
                    }
                    break;
            }
        }
    }

    @Override
    // 기준 환율 선택 팝업창
    public void onTabSelected(int tab) {
		if(isRecentClick())return;
		markClickTime();

		// The tapped tab becomes the preselected entry before the base-rate popup opens. The pick
		// itself is handled by ExchangeSelectLogListener.
		if (selectedIndex != tab) {
            selectedIndex = tab;
        }
        
        PopupDialog selPopup = new PopupDialog(getExchangePage(), R.layout.list_popup, R.layout.list_popup_item, titles, selectedIndex);
        selPopup.initPopupList("기준 환율", "취소", 100);
        selPopup.setOnPopupClickListener(new ExchangeSelectLogListener(this));
        selPopup.show();
        
    }
    
    /**
     * 탭에 해당하는 페이지 번호를 저장하고 저장된 페이지를 돌려준다.
     */
    public int selectTab(int tab) {
        // Tabs 0, 1 and 2 map to pages 20, 21 and 22. Any other tab saves 0. For example, tab 1
        // saves 21 and returns what the base class then reports as the saved page.
        int pageNo = 0;
        switch (tab) {
            case 0:
                // exchange
                pageNo = 20;
                break;
            case 1:
                // interest rate
                pageNo = 21;
                break;
            case 2:
                // commodity
                pageNo = 22;
                break;
        }
        savePage(pageNo);
        return getSavedPage();
    }


    @Override
    /**
     * 상세페이지(2001)로 이동
     */
    public void onCodeAction(int index, String group, String code) {
    	if(isRecentClick())return;
		markClickTime();

		// Opens detail screen 2001 for the tapped code, with its group and an empty group id. The
		// same double-tap guard as the menus applies.
		SSIntent intent = new SSIntent();
        intent.putExtra("send_intent_g_id", "");
        intent.putExtra("send_intent_gubun", group);
        intent.putExtra("send_intent_c_id", code);
        intent.setScreenNo(getExchangePage(), 2001);
        openActivity(intent);
    }

    @Override
    public void setItemData(int index, StockData data) {
    }

    @Override
    public void onCodeSelected(int index, String name) {
    }

    private void applyResponse(ListDataSet info, String currentCode) {
        // The reply is copied before being posted, so the runnable works on its own list. Posting
        // to the list view makes the runnable run on that view's UI thread.
        rows = EntityConverter.copyItems(info);
        StockListView lv = (StockListView) getPageView(currentPage);
        lv.post(new ExchangeBaseListRunnable(this));
    }

    @Override
    public void onNetworkEvent(boolean success, String service, String command, String code, Object info) {
        // Only service "7" is handled. Any other service is just logged.
        if (service.equals("7")) {
            if (command.equals("0")) {
                // 환율
                ListDataSet ld = (ListDataSet) info;
                // An empty list reply is ignored entirely: no rows are stored, no scroll message
                // is sent, and the list keeps its old contents.
                if (ld.getRecords().size() != 0) {
                    if (getPageIndex(getCurrentIndex()) == 0) {
                        applyResponse(ld, (String) codes.get(selectedIndex));
                    }
                    setStockItemAndList((ListDataSet) info, true);

                    sendScroll();
                }
            } else if (command.equals("1")) {
                ChartData item = (ChartData) info;
                // setCode is true on the rate and commodity pages. On the exchange page it is true
                // only when the selected base code is "USDKRWCOMP"; with any other base it is
                // false.
                boolean setCode = getPageIndex(getCurrentIndex()) != 0 || ((String) codes.get(selectedIndex)).equals("USDKRWCOMP");

                setItemInfoAndList((ChartData)info, setCode);
                sendRefresh();
            } else if (command.equals("4")) {
                ResponseBuffer response = (ResponseBuffer)info;
                // Command "4" carries group info, after which the title update is signalled. Other
                // commands are ignored.
                setGroupInfo((ResponseBuffer) info);
                
                sendTitleUpdate();
            } 
        } else {
            log("NetworkEvent :: 잘못된 프로토콜 충돌!!!");
        }
    }

    @Override
    public void requestData(int index, StockListView listView) {
        log("onRequestData :: pos = " + index);
        // Cancelling the task the base class holds leaves only the newest request running. The new
        // task is registered through setUserInfo so the next call can cancel it.
        NetworkTask preTx = getUserInfo();
        if (preTx != null) {
            CommonUtil.cancelTask(preTx);
        }
        NetworkTask tx = setUserInfo(new NetworkTask(this, mUIHandler));
        tx.setEventListener(this);
        tx.setAccountNo(getMenuNo());

        // If the view calls throw, type falls back to 0, and count keeps whatever was read before
        // the failure; 0 means the first-time path.
        int count = 0;
        int type;
        try {
            count = listView.getDataCount();
            type = listView.getSort();
        } catch (Exception e) {
            e.printStackTrace();
            type = 0;
        }
        // Each page has a fixed request: exchange uses type 306, mark "0", command "3"; rates use
        // 307, "1", "4"; commodities use 308, "2", "5". Only the exchange request passes the
        // selected base code.
        switch (getPageIndex(index)) {
            case 0:
                String code = (String)codes.get(selectedIndex);
                // The reload path sends the rows shown plus the code of the view's current item.
                // The first-time path sends neither. After onRestart, skipReload forces the
                // first-time path even with, say, ten rows shown.
                if (skipReload == false && count > 0) {
                    tx.setRequestType(306);
                    tx.setServerMark("0");
                    tx.addItems(new ArrayList(listView.getDatas()));
                    tx.requestNetwork("7", "3", 
                        listView.getStockData().getCode(), code, String.valueOf(type));
                    log("onRequestData :: 환율 :: reload, code = " + listView.getStockData().getCode() + " "
                        + listView.getStockData().getCodeName() + ", item = " + code + ", sort = " + type + ", list = " + count);
                } else {
                    tx.setRequestType(306);
                    tx.setServerMark("0");
                    tx.requestNetwork("7", "3", null, code, String.valueOf(type));
                    log("onRequestData :: 환율 :: first time, item = " + code + ", sort = " + type);
                }
                break;
            case 1:
                if (count > 0) {
                    tx.setRequestType(307);
                    tx.setServerMark("1");
                    tx.addItems(new ArrayList(listView.getDatas()));
                    tx.requestNetwork("7", "4", listView.getStockData().getCode(), null, String.valueOf(type));
                    log("onRequestData :: 금리 :: reload, code = " + listView.getStockData().getCode() + " "
                        + listView.getStockData().getCodeName() + ", sort = " + type + ", list = " + count);
                } else {
                    tx.setRequestType(307);
                    tx.setServerMark("1");
                    tx.requestNetwork("7", "4", null, null, String.valueOf(type));
                    log("onRequestData :: 금리 :: first time, sort = " + type);
                }
                break;
            case 2:
                if (count > 0) {
                    tx.setRequestType(308);
                    tx.setServerMark("2");
                    tx.addItems(new ArrayList(listView.getDatas()));
                    tx.requestNetwork("7", "5", listView.getStockData().getCode(), null, String.valueOf(type));
                    log("onRequestData :: 원자재 :: reload, code = " + listView.getStockData().getCode() + " "
                        + listView.getStockData().getCodeName() + ", sort = " + type + ", list = " + count);
                } else {
                    tx.setRequestType(308);
                    tx.setServerMark("2");
                    tx.requestNetwork("7", "5", null, null, String.valueOf(type));
                    log("onRequestData :: 원자재 :: first time, sort = " + type);
                }
                break;
        }
        // Cleared on every page, so the flag affects at most one call. setRequesting marks a
        // request as outstanding.
        skipReload = false;
        setRequesting(true);
    }

    @Override
    public void onListAction(int index, String name, ArrayList stocks) {
        // Works like the reload path of requestData, but uses the given name as the current code
        // and the given stocks as the item list. skipReload is neither read nor cleared here.
        log("onRequestData :: pos = " + index + ", code = " + name);

        NetworkTask preTx = getUserInfo();
        if (preTx != null) {
            CommonUtil.cancelTask(preTx);
        }
        NetworkTask tx = setUserInfo(new NetworkTask(this, mUIHandler));
        tx.setEventListener(this);
        tx.setAccountNo(getMenuNo());

        // Sort type is read from the page view and stays 0 if that fails.
        int type = 0;
        try {
            type = ((StockListView) getPageView(index)).getSort();
        } catch (Exception e) {
        }
        switch (getPageIndex(index)) {
            case 0:
                String code = (String)codes.get(selectedIndex);
                tx.setRequestType(306);
                tx.setServerMark("0");
                tx.addItems(new ArrayList(stocks));
                tx.requestNetwork("7", "3", name, code, String.valueOf(type));
                log("onRequestData :: 환율 :: select, code = " + name + ", item = " + code + ", sort = " + type + ", list = " + stocks.size());
                break;
            case 1:
                tx.setRequestType(307);
                tx.setServerMark("1");
                tx.addItems(new ArrayList(stocks));
                tx.requestNetwork("7", "4", name, null, String.valueOf(type));
                log("onRequestData :: 금리 :: select, code = " + name + ", sort = " + type + ", list = " + stocks.size());
                break;
            case 2:
                tx.setRequestType(308);
                tx.setServerMark("2");
                tx.addItems(new ArrayList(stocks));
                tx.requestNetwork("7", "5", name, null, String.valueOf(type));
                log("onRequestData :: 원자재 :: select, code = " + name + ", sort = " + type + ", list = " + stocks.size());
                break;
        }
        setRequesting(true);

    }

    @Override
    public void reloadItem(int index) {
        try {
            // Moves the list selection to its next entry. A failure is only logged.
            StockListView lv = (StockListView) getPageView(index);
            lv.selectNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeedRefresh() {
    }

    @Override
    public void onClickCombo(View view) {
    }

    @Override
    public void onMenuSelected(String code) {
    }

    @Override
    public void onPairSelected(String code, String name) {
    }

    @Override
    public void onTripleSelected(String code, String name, String codeName) {
    }

    @Override
    public void onFlagSelected(String market, String type, String code, boolean isItem) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onPairChanged(String code, String name) {
    }

    @Override
    public void onCodeChanged(String code) {
    }

    @Override
    public void onPairChanged2(String code, String name) {
    }

    @Override
    public void onItemOpen(String code) {
    }

    @Override
    public void onUrlOpen(String url) {
    }

    public void requestSortUpdate(int index, StockListView listView) {
        // Same requests as the first-time path of requestData: no current code and no item list,
        // just the new sort type for the page.
        log("onRequestDataSortUpdate :: pos = " + index);
        NetworkTask preTx = getUserInfo();
        if (preTx != null) {
            CommonUtil.cancelTask(preTx);
        }
        NetworkTask tx = setUserInfo(new NetworkTask(this, mUIHandler));
        tx.setEventListener(this);

        int type;
        try {
            type = listView.getSort();
        } catch (Exception e) {
            e.printStackTrace();
            type = 0;
        }
        switch (getPageIndex(index)) {
            case 0:
                String code = (String)codes.get(selectedIndex);
                tx.setRequestType(306);
                tx.setServerMark("0");
                tx.requestNetwork("7", "3", null, code, String.valueOf(type));
                log("onRequestData :: 환율 :: sort update, item = " + code + ", sort = " + type);
                break;
            case 1:
                tx.setRequestType(307);
                tx.setServerMark("1");
                tx.requestNetwork("7", "4", null, null, String.valueOf(type));
                log("onRequestData :: 금리 :: sort update, sort = " + type);
                break;
            case 2:
                tx.setRequestType(308);
                tx.setServerMark("2");
                tx.requestNetwork("7", "5", null, null, String.valueOf(type));
                log("onRequestData :: 원자재 :: sort update, sort = " + type);
                break;
        }
        setRequesting(true);
    }

    @Override
    public void updateTitle(int index) {
        log("onUpdateTitle :: pos = " + index);
        String title = "";
        // The exchange page gets eight buttons, including exchange and map. The other two pages
        // get six. onGnbMenuSelected relies on this order for its item numbers.
        int id = getPageIndex(index);
        switch (id) {
            // exchange
            case 0:
                setGnbMenu(new int[]{
                    R.drawable.gnb_btn_stocksearch, 
                    R.drawable.gnb_btn_interest, 
                    R.drawable.gnb_btn_view, 
                    R.drawable.gnb_btn_lineup,
                    R.drawable.gnb_btn_form, 
                    R.drawable.gnb_btn_exchange, 
                    R.drawable.gnb_btn_map,
                    R.drawable.gnb_btn_noti
                });
                title = "환율";
                break;
                // interest rates
            case 1:
                setGnbMenu(new int[]{
                    R.drawable.gnb_btn_stocksearch, 
                    R.drawable.gnb_btn_interest, 
                    R.drawable.gnb_btn_view, 
                    R.drawable.gnb_btn_lineup,
                    R.drawable.gnb_btn_form, 
                    R.drawable.gnb_btn_noti
                });
                title = "금리";
                break;
            case 2:
                // commodity
                title = "원자재";
                setGnbMenu(new int[]{
                    R.drawable.gnb_btn_stocksearch, 
                    R.drawable.gnb_btn_interest, 
                    R.drawable.gnb_btn_view, 
                    R.drawable.gnb_btn_lineup,
                    R.drawable.gnb_btn_form, 
                    R.drawable.gnb_btn_noti
                });
                break;

        }
        
        // Scrolls the page's list back to its start. A null view is skipped and failures are
        // logged.
        try {
            StockListView lv = (StockListView) getPageView(index);
            if (lv != null)
                lv.resetPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Stores the page number for this page, then shows "시장동향" with the page title in the title
        // menu.
        selectTab(id);
        setBaseTitle(title);
        setTitleMenu(new String[]{"시장동향", title}, 1);
    }

    @Override
    public void updateList(int index) {
        log("onUpdateList :: ");

        // The pending-operation counter brackets the update. Exceptions are caught inside, so the
        // decrement always runs.
        incrementPendingOps();

        // Works on a copy of the base-class items. Names that came back as "-" are filled in from
        // the local database by code.
        ArrayList items = EntityConverter.copyItems(getStockItem());
        for (StockData one : (ArrayList<StockData>)items) {
            if ("-".equals(one.getCodeName())) {
                one.setCodeName(getDatabase().findName(one.getCode()));
            }
        }

        try {
            StockListView lv = (StockListView) getPageView(index);
            lv.setListData(items, false);
            // The stored items are replaced only when the reply has rows, so an empty list keeps
            // the previous cache.
            if (items.size() > 0) {
                getDatabase().clearItems();
                getDatabase().saveItems(items);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        decrementPendingOps();
    }

    @Override
    public void updateChart(int index) {
        log("onUpdateChart :: ");

        incrementPendingOps();

        try {
            StockListView lv = (StockListView) getPageView(index);
            // Failures are ignored; the counter is still decremented.
            lv.setItemData(getGroupInfo(), false);
        } catch (Exception e) {
        }
        decrementPendingOps();
    }

    @Override
    public void updateDetail(int index) {
        log("onUpdateDetail :: ");

        incrementPendingOps();

        StockData item = EntityConverter.copyItem(getItemInfo());
        try {
            StockListView lv = (StockListView) getPageView(index);
            // The selected base code is handed to the view before the detail update. Daily,
            // investor and base-list data are set only when updateDetail reports true.
            lv.setBaseExValue((String)codes.get(selectedIndex));
            if (lv.updateDetail(item)) {
                lv.setDailyData(EntityConverter.copyFrames(getItemInfo()));
                lv.setInvestorData(EntityConverter.copyGroups(getItemInfo()));
                lv.setBaseList(EntityConverter.copyLists(getItemInfo()), false);
            }
        } catch (Exception e) {
        }

        decrementPendingOps();
    }
            
    @Override
    public void onResume2() {
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onStop2() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public StockPagerActivity getActivity() {
        // Both accessors return this activity, used as the context for popups and list views.
        return getExchangePage();
    }

    public ExchangePage getExchangePage() {
        return this;
    }

    void log(String msg) {
        // Every log line is tagged "CBP2" and prefixed "EP2/".
        DebugLog.debugTagged("CBP2", "EP2/" + msg);
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void bindItem(int groupId, int position, View view, boolean isClickByUser) {
        log("onBuildItem :: index = " + groupId + ", position = " + position);

        // Each page view is initialized with this activity and its pager position and told the
        // current base exchange item. A failure in the cast or setup is logged, and the hint
        // visibility below is still set.
        try {
            StockListView lv = (StockListView) view;
            lv.init(this, getExchangePage(), position);
            lv.setDetailItem(selectedIndex, (String)titles.get(selectedIndex));
            // Labels the neighbouring pages for the swipe hint, following the group order
            // exchange, rate, commodity.
            switch (groupId) { 
                case 0:
                    ((TextView) view.findViewById(R.id.mypage_massage_pre)).setText("원자재");
                    ((TextView) view.findViewById(R.id.mypage_massage_next)).setText("금리");
                    break;
                case 1:
                    ((TextView) view.findViewById(R.id.mypage_massage_pre)).setText("환율");
                    ((TextView) view.findViewById(R.id.mypage_massage_next)).setText("원자재");
                    break;
                case 2:
                    ((TextView) view.findViewById(R.id.mypage_massage_pre)).setText("원자재");
                    ((TextView) view.findViewById(R.id.mypage_massage_next)).setText("환율");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The hint container is hidden on the page at the current pager position and shown on the
        // others.
        if (getPagerPosition() == position) {
            view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log("Flow :: onCreate");

        // The group type and page builder are set before super.onCreate runs, and selectedIndex
        // starts at 0.
        setGroupType(1);
        setPageBuilder(getExchangePage());
        selectedIndex = 0;
        super.onCreate(savedInstanceState);
        savedCode = CommonUtil.getBaseExchangeCode(this);
        titles = new ArrayList();
        codes = new ArrayList();
        // titles and codes are built in the same order, so one index serves both. The loop does
        // not stop at a match, so the last item whose code equals savedCode wins. For example,
        // codes A, B, C with saved B give index 1, and no match leaves 0.
        ArrayList stocks = getDatabase().getExchangeItems();
        for (int i = 0; i < stocks.size(); i++) {
            titles.add(new String(((StockData)stocks.get(i)).getCodeName()));
            codes.add(new String(((StockData)stocks.get(i)).getCode()));

            if (((StockData)stocks.get(i)).getCode().equals(savedCode)) {
                selectedIndex = i;
                
            }
        }
    }

    @Override
    public void onSubMenuSelected(View v, int item) {
    	if(isRecentClick())return;
		markClickTime();

        // Items 0 and 1 both open the sub menu. Each page leaves out its own entry, so the same
        // entry sits at different positions. For example, "금리" is position 6 on the exchange page
        // but 7 on the commodity page. That is why each page has its own listener.
        switch (item) {
        case 0:
        case 1:
        	ArrayList menus = new ArrayList();
            switch (getCurrentPageIndex()) {
                case 0:
                    menus.add("뉴스");
                    menus.add("공시");
                    menus.add("POP NEWS");
                    menus.add("리포트");
                    menus.add("시가총액");
                    menus.add("환율계산기");
                    menus.add("금리");
                    menus.add("원자재");
                    initMenu(menus, new ExchangeMenuItemListener(this));
                    break;
                case 1:
                	menus.add("뉴스");
                    menus.add("공시");
                    menus.add("POP NEWS");
                    menus.add("리포트");
                    menus.add("시가총액");
                    menus.add("환율");
                    menus.add("환율계산기");
                    menus.add("원자재");
                    initMenu(menus, new ExchangeMenuItemAltListener(this));
                    break;
                case 2:
                	menus.add("뉴스");
                    menus.add("공시");
                    menus.add("POP NEWS");
                    menus.add("리포트");
                    menus.add("시가총액");
                    menus.add("환율");
                    menus.add("환율계산기");
                    menus.add("금리");
                    initMenu(menus, new ExchangeMenuItemAltListener2(this));
                    break;
            }
            showSubMenu(v, 0);
            break;
		default:
			break;
        }
    }

}
