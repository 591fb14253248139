/*
 * Shows stock groups as pages in a horizontally swiping pager: page 0 lists recently viewed items
 * and every later page is a saved group read through LogDao. loadGroups builds pageItems2 and the
 * parallel itemIndexes list, showCurrentGroup moves the pager to a large virtual position, and
 * wrapPageIndex maps any virtual position back to a group index with a modulo. When a swipe
 * settles, loadPage records the group and calls requestCurrentStocks, which starts a NetworkTask
 * whose NetworkEvent callback stores the results through LogDao and pushes them into the current
 * MyView. Tapping a row fills the detail area from cached LogDao data. The locked and touching
 * flags hold back network results and reloads while a list is edited or the screen is touched, and
 * rolling mode runs a timer on rollingHandler at a chosen interval.
 */
package com.ss.galaxystock.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.CustomViewPager;
import com.ss.galaxystock.component.view.DetailViewCallback;
import com.ss.galaxystock.component.view.ListActionListener;
import com.ss.galaxystock.component.view.MyView;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.crypto.RecordBuffer;
import com.eltevia.mc.crypto.StockItem;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.home.ResultListener;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class MyPage extends BaseActivity implements ViewPager.OnPageChangeListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, ReloadEventListener,
        DetailViewCallback, ListActionListener, NetworkEventListener, ResultListener {

    /**
     * Holds one selected row index per group, in the same order as pageItems2. loadGroups rebuilds
     * it, and the paging, delete and selection callbacks update it. It is static, so every
     * instance of this activity shares the same list.
     */
    public static ArrayList                    itemIndexes;             // selected item index of each page
    static final   String                      TAG               = MyPage.class.getSimpleName();
    /**
     * Monitor held while NetworkEvent writes detailCid, so that write happens under one shared
     * lock.
     */
    public static final Object                 LOCK              = new Object();

    LogDao                                     logDao;
    /**
     * Group list behind the pager. Index 0 is a synthetic group with id "0" for recent items,
     * added by loadGroups ahead of the groups that LogDao returns.
     */
    ArrayList                                  pageItems2;
    /**
     * Items of the page last loaded. requestCurrentStocks sets it to null when the selected item
     * has no name or no gubun, and the share action then sends no text.
     */
    ArrayList                                  currentStocks;
    /**
     * Snapshot of pageItems2 taken in onStop. onRestart passes it to groupsUnchanged to decide
     * whether the pager must be moved again. onNewIntent clears it when the requested group
     * differs.
     */
    ArrayList                                  savedPages;
    CustomViewPager                            pageViewPager;
    MyPagerAdapter                             pagerAdapter;

    /**
     * Matches the what value 101 that is passed to delayHandler as a literal further down.
     */
    private final int                          delayedLoadWhat   = 101;                                     // message what field value

    /**
     * The quote request in flight. It is cancelled before a new one starts, and also on pause and
     * on locking.
     */
    private NetworkTask                        networkTask       = null;

    /**
     * True from onCreate or onResume until onStop. Quote requests through delayHandler are queued,
     * and socket results applied, only while it is set.
     */
    boolean                                    active            = false;

    /**
     * Code of the item shown in detail, set only when its gubun is "1" and its market is "0"; in
     * every other case it is null.
     */
    String                                     detailCid         = null;

    /**
     * Real group index, not a virtual pager position. showCurrentGroup adds it to the rounded
     * offset.
     */
    int                                        currentPage       = 1;
    /**
     * Id of the group on screen. It is "0" on the recent page and "-1" when an intent carried no
     * group id, in which case loadGroups falls back to page 1.
     */
    String                                     groupId           = "";
    String                                     itemId            = "";               // activate itemId

    int                                        lastViewMode      = 0;

    /**
     * rolling is true while the timed page rotation runs. locked is true while the list is being
     * edited. touching is true while a finger is down and auto update is on.
     */
    boolean                                    rolling           = false;
    boolean                                    locked            = false;
    boolean                                    touching          = false;

    /**
     * Comes from getInterestInfoSet. Values 0, 1 and 2 choose the GNB icon set in applyGnbMenu and
     * the highlighted radio option in the view-mode dialog.
     */
    int                                        interestMode      = 1;
    /**
     * Rotation interval in milliseconds. handleGnbMenu sets it to 5000, 10000, 15000 or 20000, and
     * the title text is picked by matching it against those same values.
     */
    int                                        rollingDelayMs    = 5000;

    private TitleMenuScrollView                titleMenu         = null;

    private String[]                           menuTitles        = { "시세", "관심종목", "해외주식", "국내지수", "해외지수", "환율", "금리", "원자재" };
    private int[]                              gnbMenuItems      = null;
    private int[]                              gnbIconsPageMode0 = { R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_add, R.drawable.gnb_btn_edit, R.drawable.gnb_btn_lineup, R.drawable.gnb_btn_form, R.drawable.gnb_btn_view, R.drawable.gnb_btn_noti };
    private int[]                              gnbIconsPageMode1 = { R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_add, R.drawable.gnb_btn_edit, R.drawable.gnb_btn_lineup, R.drawable.gnb_btn_form, R.drawable.gnb_btn_view, R.drawable.gnb_btn_noti };
    private int[]                              gnbIconsPageMode2 = { R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_add, R.drawable.gnb_btn_edit, R.drawable.gnb_btn_lineup, R.drawable.gnb_btn_form, R.drawable.gnb_btn_view, R.drawable.gnb_btn_noti };
    private int[]                              gnbIconsHome      = { R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_edit, R.drawable.gnb_btn_view, R.drawable.gnb_btn_form, R.drawable.gnb_btn_noti };
    private int[]                              gnbIconsRolling   = { R.drawable.gnb_btn_five_sec, R.drawable.gnb_btn_ten_sec, R.drawable.gnb_btn_fifteen_sec, R.drawable.gnb_btn_twenty_sec };

    /**
     * Time of the last dialog-opening click. Clicks that come within 1000 ms of it are ignored.
     */
    long                                       lastClickTime     = 0;

    private FrameLayout                        rootLayout        = null;

    String                                     code              = null;
    String                                     market            = null;

    Handler                                    updateHandler     = new MyPageHandler(this);
    Handler                                    rollingHandler    = new AutoScrollHandler(this);
    Handler                                    detailUpdateHandler = new ItemDetailUpdateHandler(this);

    boolean                                    needsRedraw       = true;
    boolean                                    scrolling         = false;
    /**
     * Virtual pager position recorded when a drag starts. When scrolling goes idle it is compared
     * with the new position to decide whether loadPage must run.
     */
    int                                        lastPageIndex     = 0;

    AdapterView.OnItemClickListener            itemClickListener       = new PageSelectionListener(this);
    AdapterView.OnItemClickListener            secondItemClickListener = new MenuItemClickListener(this);

    private Handler                            delayHandler      = new QuoteRequestHandler(this);

    /**
     * Makes the settled page current: stores its group, restores its selected row, may log that
     * row to the recent list, ends rolling and starts a fresh quote request. pageIndex is a
     * virtual position, so it is wrapped first.
     */
    private void loadPage(int pageIndex) {
        int index = wrapPageIndex(pageIndex);
        groupId = ((GroupItem) pageItems2.get(index)).getGroupId();

        // The synthetic recent group "0" is never saved as the remembered group.
        if (!"0".equals(groupId)) {
            CommonUtil.saveMyPageGroup(getPageContext(), groupId);
        }

        MyView pageView = (MyView) findPageView(pageViewPager);

        if (pageView != null) {
            pageView.setitemindex((Integer) itemIndexes.get(index));
            currentStocks = loadItems(index);
            // An empty group leaves itemId unchanged, because there is no row to read a code from.
            if (currentStocks.size() > 0) {
                itemId = ((StockData) currentStocks.get((Integer) itemIndexes.get(index))).getCode();
            }
            // For a saved group, when the recent list is empty, the selected item is added to it,
            // so page 0 gets at least one entry to show.
            if (index != 0) {

                ArrayList defItems = loadItems(0);

                if (defItems.size() == 0) {
                    int targetIndex = 0;

                    if (itemIndexes.size() > index) {
                        targetIndex = (Integer) itemIndexes.get(index);
                    }
                    if (currentStocks != null && currentStocks.size() > targetIndex) {
                        String gubun = ((StockData) currentStocks.get(targetIndex)).getGubun();
                        String[] codes = new String[2];

                        // A one-character gubun has the market text appended to form the
                        // two-character key used by LogDao; for example gubun "1" with market text
                        // "0" gives "10". A longer gubun is used as it is.
                        if (gubun.length() == 1) {
                            codes[0] = gubun + ((StockData) currentStocks.get(targetIndex)).getMarketText();
                        } else {
                            codes[0] = gubun;
                        }
                        codes[1] = ((StockData) currentStocks.get(targetIndex)).getCode();

                        logDao.addRecentItem(codes[0], codes[1]);
                    }
                }
            }
        }

        // Moving to another page ends rolling mode and restores the normal menu.
        if (rolling) {
            setRollingMode(false);
        }

        DebugLog.debugTagged(TAG, "PageSelected()");
        // The interest list is cleared and any pending message 7 is dropped before the new
        // request, so the earlier page's update cannot run after this one.
        mRequestManager.setInterestList(null);
        if (updateHandler.hasMessages(7)) {
            updateHandler.removeMessages(7);
        }
        requestCurrentStocks();
    }

    @Override
    public void NetworkEvent(boolean value, String message) {
    }

    /**
     * Handles NetworkTask results. Results are dropped when the list is locked or being touched,
     * when the request failed, or when symbolTag is not the group of the current page, which
     * discards answers that arrive for a page already swiped away.
     */
    @Override
    public void NetworkEvent(boolean value, String requestType, String workingMode, String symbolTag, Object refData) {
        String gubun = null;

        if (!locked && !touching && symbolTag.equals(((GroupItem) pageItems2.get(wrapPageIndex(pageViewPager.getCurrentItem()))).getGroupId()) && value) {
            if (requestType.equals("0")) {          // 신규 요청

                ListDataSet dataSet = (ListDataSet) refData;

            } else if (requestType.equals("2")) {

                ListDataSet dataSet = (ListDataSet) refData;
            } else if (requestType.equals("3") || requestType.equals("7")) {

                // Working mode "0" carries the group list, "1" carries one item's detail, and "4"
                // carries selected item data.
                if (workingMode.equals("0")) {
                    ListDataSet dataSet = (ListDataSet) refData;

                    // Stored before the view check, so the cache is updated even when the page
                    // view no longer belongs to this group.
                    logDao.saveListData(dataSet);

                    MyView pageView = (MyView) findPageView(pageViewPager);

                    if (pageView.getUid().equals(symbolTag)) {
                        ArrayList stocks = EntityConverter.copyItems(dataSet);
                        ArrayList items = loadItems(wrapPageIndex(pageViewPager.getCurrentItem()));

                        // Rows whose name is "-" get their code replaced through
                        // logDao.resolveCode before the comparison.
                        for (StockData itemData2 : (ArrayList<StockData>) stocks) {
                            if ("-".equals(itemData2.getCodeName())) {
                                itemData2.setCode(logDao.resolveCode(itemData2.getCode()));
                            }
                        }

                        // the list is only replaced when it still holds the same items in the same order
                        boolean sameOrder;
                        // Compares the codes one position at a time; for example a current list
                        // [A, B] with a response [A, B] is taken, while [B, A] or [A, B, C] is
                        // dropped.
                        if (items.size() == stocks.size()) {
                            sameOrder = true;
                            for (int i = 0; i < stocks.size(); i++) {
                                if (!((StockData) items.get(i)).getCode().equals(((StockData) stocks.get(i)).getCode())) {
                                    sameOrder = false;
                                    break;
                                }
                            }
                        } else {
                            sameOrder = false;
                        }

                        if (sameOrder) {
                            currentStocks = stocks;
                            pageView.setListAndShow(stocks, false);

                            // When the request manager holds no type-1 items, message 101 is
                            // queued after 10 ms. Both branches return, so the code below the list
                            // case is not reached for mode "0".
                            if (active && !mRequestManager.hasItems(1)) {
                                delayHandler.sendEmptyMessageDelayed(101, 10L);
                                return;
                            }
                        }
                        return;
                    }
                } else if (workingMode.equals("1")) {
                    ChartData itemData = (ChartData) refData;

                    logDao.saveDetailData(itemData);

                    MyView pageView = (MyView) findPageView(pageViewPager);
                    // The detail is applied only when the view still shows the item this response
                    // names in getText12.
                    if (pageView.getDetailcid().equals(itemData.getText12())) {

                        StockData stockData = EntityConverter.copyItem(itemData);
                        String market;
                        pageView.setDetailData(stockData);

                        pageView.setDailyData(EntityConverter.copyFrames(itemData));

                        pageView.setInvestorData(EntityConverter.copyGroups(itemData));

                        pageView.setDetailList(EntityConverter.copyLists(itemData), false);

                        pageView.setSocketData(EntityConverter.copyItem(itemData), false);

                        // Splits the gubun into kind and market. A one-character gubun takes its
                        // market from the market text; a two-character one such as "10" gives
                        // gubun "1" and market "0". Any other length leaves gubun null, which
                        // later makes detailCid null.
                        if (stockData.getGubun().length() == 1) {
                            gubun = stockData.getGubun();
                            market = stockData.getMarketText();
                        } else if (stockData.getGubun().length() == 2) {
                            gubun = stockData.getGubun().substring(0, 1);
                            market = stockData.getGubun().substring(1, 2);
                        } else {
                            market = null;
                        }

                        synchronized (LOCK) {
                            if (gubun != null && market != null && gubun.equals("1") && market.equals("0")) {
                                detailCid = stockData.getCode();
                            } else {
                                detailCid = null;
                            }
                        }

                        // The list part queued message 101 before this part came; if it ran first it
                        // knew no detail code and may have requested nothing, so it is queued again.
                        if (active && !mRequestManager.hasItems(1)) {
                            delayHandler.sendEmptyMessageDelayed(101, 10L);
                        }
                    }
                } else if (workingMode.equals("4")) {
                    ResponseBuffer selectedData = (ResponseBuffer) refData;
                    MyView pageView = (MyView) findPageView(pageViewPager);
                    if (pageView.getUid().equals(symbolTag)) {
                        pageView.setItemData(selectedData, false);
                    }
                }
            }
        }
    }

    /**
     * Returns the pager child whose Integer tag equals the current virtual position. Whenever a
     * child does not match, vw is reset to the child at index 1, so when no child matches the
     * result is that child. It returns null only when the pager has no children.
     */
    public View findPageView(ViewPager pageViewPager2) {
        View vw = null;
        for (int i = 0; i < pageViewPager2.getChildCount(); i++) {
            vw = pageViewPager2.getChildAt(i);
            int deps = pageViewPager2.getCurrentItem();
            int tag = (Integer) vw.getTag();

            if (deps == tag) {
                break;
            } else {
                vw = pageViewPager2.getChildAt(1);
            }
        }
        return vw;
    }

    /**
     * Returns formatNumber's text with every '-' and '+' removed. The share text adds its own ▲ or
     * ▼ arrow in front of the value, so the sign is shown only by that arrow.
     */
    public String normalizeCode(String text) {
        String code = CommonUtil.formatNumber(text);

        code = code.replace("-", "");
        code = code.replace("+", "");

        return code;
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // Interface Callbacks
    // ///////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh() {
        // Rebuilds the current page from the cache at once and then sends message 1 to
        // updateHandler after 100 ms.
        refreshItems();
        updateHandler.sendMessageDelayed(updateHandler.obtainMessage(1), 100L);
    }

    @Override
    public void onPageSelected(int position) {
        // Only the title and GNB icons change on selection; data loading waits for the idle state
        // in onPageScrollStateChanged.
        int index = wrapPageIndex(position);

        menuTitles = new String[] { "시세", "관심종목", ((GroupItem) pageItems2.get(index)).getGroupName() };
        titleMenu.setTitleMenu(menuTitles, 2);
        applyGnbMenu(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void applyInterestInfo(MyView pageView) {
        pageView.setInterestInfo(interestMode);
    }

    @Override
    public void onResult(RecordBuffer resultData) {
    }

    /**
     * Keeps the selected row sensible after an item is deleted. The index is read before
     * loadGroups, because loadGroups rebuilds itemIndexes with zeros everywhere except the group
     * it selects.
     */
    @Override
    public void onDeleteResult(StockData itemData) {
        int pageIndex = wrapPageIndex(pageViewPager.getCurrentItem());

        int itemIndex = (Integer) itemIndexes.get(pageIndex);

        loadGroups(false);

        if (pageIndex == 0) {   // 신규 메뉴 처리
            itemIndexes.set(pageIndex, itemIndex);
        } else {
            boolean addedItem = false;

            ArrayList items = loadItems(pageIndex);

            if (items.size() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (((StockData) items.get(i)).getCode().equals(itemData.getCode())) {
                        addedItem = true;
                    }
                }
                // If the deleted item's code is still in the list, the old index is kept.
                // Otherwise the old index is kept while it is still in range and is moved back by
                // one when it runs past the end; for example 3 items left with index 3 gives 2.
                // When the list is empty nothing is written.
                if (addedItem) {    // 삭제된 아이템이 아니면
                    itemIndexes.set(pageIndex, itemIndex);
                } else {
                    if (items.size() > itemIndex) {
                        itemIndexes.set(pageIndex, itemIndex);
                    } else {
                        itemIndexes.set(pageIndex, itemIndex - 1);
                    }
                }
            }
        }

        showCurrentGroup();
        needsRedraw = true;
        // Every child's tag is set to 0 before the adapter is notified. The current virtual
        // position is around 5000, so no stale child can match it in findPageView or
        // setScrollMessageVisible.
        for (int i = 0; i < pageViewPager.getChildCount(); i++) {
            View vw = pageViewPager.getChildAt(i);
            vw.setTag(0);
        }

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListResult(ArrayList list) {
        // Applies a live tick only while active and while the request manager holds type-1 items,
        // and it uses only the first entry of the list.
        if (list != null && list.size() != 0 && active && mRequestManager != null && mRequestManager.hasItems(1)) {
            StockData stockData = CommonUtil.toStockData((StockItem) list.get(0), null);
            MyView pageView = (MyView) findPageView(pageViewPager);
            if (pageView != null) {
                int viewMode = PrefUtil.getIntPref(this, "view_mode");
                boolean refreshDetail;
                // View mode 0 refreshes the detail only when the tick is for the item in detail.
                // Mode 1 always refreshes it, and any other mode never does.
                if (viewMode == 0) {
                    refreshDetail = pageView.getDetailcid() != null && pageView.getDetailcid().equals(stockData.getCode());
                } else {
                    refreshDetail = viewMode == 1;
                }
                pageView.setSocketData(stockData, refreshDetail);
            }
        }
    }

    @Override
    public void setItems(ArrayList items, int selIndex) {
        // Records the new selection for the current group and saves the given item order for that
        // group through LogDao.
        int pageIndex = wrapPageIndex(pageViewPager.getCurrentItem());
        itemIndexes.set(pageIndex, selIndex);
        logDao.updateGroupItems(((GroupItem) pageItems2.get(pageIndex)).getGroupId(), items);
    }

    @Override
    public void setPagingLocked(boolean lock) {
        if (lock) {
            pageViewPager.disableSwipe();
        } else {
            pageViewPager.enableSwipe();
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * State 1 is dragging and state 0 is idle; state 2, settling, only clears scrolling. The
     * position is noted when the drag starts, and loadPage runs at idle only when that position
     * changed, so a drag that springs back loads nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

        scrolling = false;

        if (state == 0) {
            setScrollMessageVisible(false);

            if (lastPageIndex != pageViewPager.getCurrentItem()) {
                lastPageIndex = pageViewPager.getCurrentItem();
                loadPage(lastPageIndex);
            }
        } else if (state == 1) {
            setScrollMessageVisible(true);
            lastPageIndex = pageViewPager.getCurrentItem();
        }
    }

    /**
     * Entering edit mode blocks swipes and network updates. Leaving it either requests quotes at
     * once when auto update is on, or queues message 101 after 10 ms while the activity is active.
     */
    @Override
    public void setEditable(boolean locked) {
        this.locked = locked;

        if (locked) {
            pageViewPager.disableSwipe();
            // The running task is cancelled only when auto update is on.
            if (PrefUtil.getIntPref(this, "updateCycleAuto") == 1 && networkTask != null) {
                CommonUtil.cancelTask(networkTask);
            }
            DebugLog.debugTagged(TAG, "Lock");
            mRequestManager.setInterestList(null);
        } else {
            pageViewPager.enableSwipe();

            if (PrefUtil.getIntPref(this, "updateCycleAuto") == 1) {
                if (updateHandler.hasMessages(7)) {
                    updateHandler.removeMessages(7);
                }
                requestCurrentStocks();
            } else {
                if (active) {
                    delayHandler.sendEmptyMessageDelayed(101, 10L);
                }
            }
            DebugLog.debugTagged(TAG, "UnLock");
        }
    }

    /**
     * Prev and next move the virtual position by one. wrapPageIndex turns the result into a group,
     * so stepping past the last group reaches the first one.
     */
    public void btnClick(View btn) {
        if (btn.getId() == R.id.header_prev) {
            pageViewPager.setCurrentItem(pageViewPager.getCurrentItem() - 1, true);
        } else if (btn.getId() == R.id.header_next) {
            pageViewPager.setCurrentItem(pageViewPager.getCurrentItem() + 1, true);
        } else if (btn.getId() == R.id.title_btn_01) {
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 2);
            intent.putExtra("send_intent_g_id", groupId);
            openActivity(intent);
        } else if (btn.getId() == R.id.title_btn_02) {
            wrapPageIndex(pageViewPager.getCurrentItem());
        } else if (btn.getId() == R.id.title_btn_03) {
            mainMenu();
        }
    }

    /**
     * Opens screen 1003 for the current group.
     */
    @Override
    public void onShow() {
        SSIntent intent = new SSIntent();
        intent.setScreenNo(this, 1003);
        intent.putExtra("send_intent_g_id", groupId);
        openActivity(intent);
    }

    /**
     * Selects a row and shows its detail. On a saved group the row is also added to the recent
     * list, and page 0 is rebuilt through resetFirstPage so it shows the new entry. position must
     * be a valid row of the current page.
     */
    @Override
    public void scrollTo(int position) { // 상세 정보창으로 이동하도록 호출됨.

        ArrayList mItems;
        String inputCode;
        String gubun;

        int index = wrapPageIndex(pageViewPager.getCurrentItem());

        groupId = ((GroupItem) pageItems2.get(index)).getGroupId();
        itemIndexes.set(index, position);

        mItems = loadItems(index);

        if (index != 0) {
            String gID = ((StockData) mItems.get(position)).getGubun();
            String cid = ((StockData) mItems.get(position)).getCode();
            logDao.addRecentItem(gID, cid);
            resetFirstPage();
        }

        inputCode = ((StockData) mItems.get(position)).getCode();

        itemId = inputCode;

        // View mode 2 opens the separate detail screen 2001. The other modes fill the detail area
        // inside the page from LogDao caches and then request fresh quotes.
        if (PrefUtil.getIntPref(this, "view_mode") == 2) {

            SSIntent intent = new SSIntent();
            intent.putExtra("send_intent_g_id", groupId);
            intent.putExtra("send_intent_gubun", ((StockData) mItems.get(position)).getGubun());
            intent.putExtra("send_intent_c_id", ((StockData) mItems.get(position)).getCode());
            intent.setScreenNo(this, 2001);

            openActivity(intent);

        } else {
            MyView pageView = (MyView) findPageView(pageViewPager);
            String itemCode = ((StockData) mItems.get(position)).getCode();
            gubun = ((StockData) mItems.get(position)).getGubun();

            // Without a gubun there is no LogDao key to read, so the row stays selected and no
            // detail is shown.
            if (gubun == null || gubun.length() == 0) {
                return;
            }

            if (gubun.length() == 1) {
                gubun = gubun + ((StockData) mItems.get(position)).getMarketText();
            }

            StockData stockData = logDao.getDetailItem(gubun, itemCode);
            pageView.showDetail(stockData);
            pageView.setDetailData(logDao.getDetailItem(gubun, itemCode));
            pageView.setDailyData(logDao.getDailyData(gubun, itemCode));
            pageView.setInvestorData(logDao.getInvestorData(gubun, itemCode));
            pageView.setSocketData(logDao.getTickData(gubun, itemCode), true);
            pageView.activateDetail();
            pageView.setlistintemfoces(position);
            requestCurrentStocks();
        }
    }

    /**
     * Rebinds the current page from the cache: list, selected row and the selected item's cached
     * detail. needsUpdate also scrolls the list to the row and gives it focus. An empty group
     * shows the message panel instead of the detail.
     */
    public void refreshCurrentView(boolean needsUpdate) {    // 최초 접속, 상세 창 복귀(현재 tick), 그룹/종목 삭제, 정렬 변경

        MyView pageView = (MyView) findPageView(pageViewPager);
        int index = wrapPageIndex(pageViewPager.getCurrentItem());
        ArrayList mItems = loadItems(index);

        pageView.initWithMode(getPageContext(), ((GroupItem) pageItems2.get(index)).getGroupId(), 0);
        applyInterestInfo(pageView);
        pageView.setListAndShow(mItems, true);
        int inx = (Integer) itemIndexes.get(index);
        pageView.setitemindex(inx);

        if (needsUpdate) {
            pageView.setitemsetSelection(inx);
            pageView.setlistintemfoces(inx);
        }

        if (mItems.size() == 0) {// group is empty
            pageView.findViewById(R.id.item_detail_container).setVisibility(View.GONE);
            pageView.findViewById(R.id.mypage_massage_container).setVisibility(View.VISIBLE);
        } else {
            pageView.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
            pageView.findViewById(R.id.mypage_massage_container).setVisibility(View.GONE);

            int targetIndex = 0;
            String key = null;
            String gubun = null;
            // An index equal to the list size, which is what a deletion of the last row can leave,
            // falls back to the previous row; for example 3 items with index 3 shows item 2.
            if (mItems.size() == inx && inx > 0) {
                targetIndex = inx - 1;
            } else {
                targetIndex = inx;
            }
            key = ((StockData) mItems.get(targetIndex)).getCode();
            gubun = ((StockData) mItems.get(targetIndex)).getGubun();

            if (gubun.length() == 1) {
                gubun = gubun + ((StockData) mItems.get(targetIndex)).getMarketText();
            }

            StockData stockData = logDao.getDetailItem(gubun, key);

            pageView.updateItem(stockData, false);
            pageView.setDetailData(logDao.getDetailItem(gubun, key));
            pageView.setDailyData(logDao.getDailyData(gubun, key));
            pageView.setInvestorData(logDao.getInvestorData(gubun, key));
            pageView.setSocketData(logDao.getTickData(gubun, key), true);
            pageView.activateDetail();
        }
    }

    @Override
    public void onHide() {
    }

    /**
     * Asks to confirm deletion of the row at index from the current group. Swiping stays disabled
     * while the dialog is open, and DeleteItemPopupCloseListener handles the outcome. An empty
     * group shows no dialog.
     */
    @Override
    public void setMode(final int index) {
        PopupDialog dialog = new PopupDialog(this);
        int pageIndex = wrapPageIndex(pageViewPager.getCurrentItem());
        ArrayList items = loadItems(pageIndex);

        if (items.size() > 0) {
            pageViewPager.disableSwipe();
            dialog.initPopup("삭제", ((StockData) items.get(index)).getCodeName() + "을\n" + ((GroupItem) pageItems2.get(pageIndex)).getGroupName() + "에서 삭제 하시겠습니까?", "취소", "확인", 0);
            dialog.setOnPopupClickListener(new DeleteItemPopupCloseListener(this, index));
            dialog.show();
        }
    }

    /**
     * Rebuilds pageItems2 and itemIndexes and picks the page and row to show from groupId and
     * itemId. It reads titleMenu, logDao and interestMode, so those must be set before it runs.
     */
    public void loadGroups(boolean needsRefresh) {
        pageItems2 = logDao.getGroups();
        // The synthetic recent group goes at index 0 with id "0", and its group code holds the
        // recent item count as text.
        pageItems2.add(0, new GroupItem());
        ((GroupItem) pageItems2.get(0)).setGroupId("0");
        ((GroupItem) pageItems2.get(0)).setGroupName(getResources().getString(R.string.mypage_detail_new_more));
        ((GroupItem) pageItems2.get(0)).setGroupCode("" + loadItems(0).size());

        // An empty recent list is seeded with one fixed entry and its count set to 1, so page 0 is
        // not empty.
        if (Integer.parseInt(((GroupItem) pageItems2.get(0)).getGroupCode()) == 0) {
            logDao.addRecentItem("10", "016360");
            ((GroupItem) pageItems2.get(0)).setGroupCode("1");
        }

        int sortIndex = PrefUtil.getIntPref(getPageContext(), "sort_index");
        // Sort indexes 0 and 1 sort in normal order; every other value sorts in reverse.
        boolean reverse = sortIndex != 1 && sortIndex != 0;
        ArrayList items, newList;

        // For sort indexes above 1, each saved group's stored order is rewritten from its sorted
        // list. loadItems then reads that stored order through getGroupItems for these indexes.
        if (sortIndex > 1) {
            for (int i = 1; i < pageItems2.size(); i++) {
                items = logDao.getSortedItems(((GroupItem) pageItems2.get(i)).getGroupId(), sortIndex, reverse);
                newList = new ArrayList();
                for (StockData item : (ArrayList<StockData>) items) {
                    newList.add(item.getCode());
                }
                logDao.saveItemOrder(((GroupItem) pageItems2.get(i)).getGroupId(), newList);
            }
        }

        int selectedGroupIndex = 1;
        int selectedItemIndex = 0;

        ArrayList target;
        StockData itemData;
        // Finds the page whose id equals groupId and, inside it, the row whose code equals itemId.
        // If nothing matches, page 1 and row 0 are used, which requires at least one saved group
        // after the recent page.
        if (groupId.length() > 0 && itemId.length() > 0) {
            for (int i = 0; i < pageItems2.size(); i++) {

                if (groupId.equals(((GroupItem) pageItems2.get(i)).getGroupId())) {
                    target = loadItems(i);

                    for (int j = 0; j < target.size(); j++) {
                        itemData = (StockData) target.get(j);

                        if (itemId.equals(itemData.getCode())) {
                            selectedItemIndex = j;
                        }
                    }

                    selectedGroupIndex = i;
                }
            }
        }

        if ("-1".equals(groupId)) {
            selectedGroupIndex = 1;
        }

        currentPage = selectedGroupIndex;
        currentStocks = loadItems(selectedGroupIndex);

        menuTitles = new String[] { "시세", "관심종목", ((GroupItem) pageItems2.get(selectedGroupIndex)).getGroupName() };
        titleMenu.setTitleMenu(menuTitles, 2);
        applyGnbMenu(selectedGroupIndex);

        // One entry per group, all 0 except the selected group, which gets the row found above.
        itemIndexes = new ArrayList();
        for (int i = 0; i < pageItems2.size(); i++) {
            if (selectedGroupIndex == i) {
                itemIndexes.add(selectedItemIndex);
            } else {
                itemIndexes.add(0);
            }
        }

    }

    /**
     * In rolling mode a touch pauses the rotation: down removes the pending message 0 and shows
     * the paused title, and up or cancel schedules it again. Otherwise, with auto update on, a
     * touch cancels message 7 and sends it again 1000 ms after release. The event always continues
     * to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int index;

        if (rolling) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    index = wrapPageIndex(pageViewPager.getCurrentItem());
                    rollingHandler.removeMessages(0);
                    titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(일시정지)");
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Resumes after a fixed 5000 ms whatever interval is chosen; the title still
                    // shows the chosen interval.
                    rollingHandler.sendMessageDelayed(rollingHandler.obtainMessage(0), 5000L);
                    index = wrapPageIndex(pageViewPager.getCurrentItem());
                    switch (rollingDelayMs) {
                        case 5000:
                            titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(5초)");
                            break;
                        case 10000:
                            titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(10초)");
                            break;
                        case 15000:
                            titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(15초)");
                            break;
                        case 20000:
                            titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(20초)");
                            break;
                    }
                    break;
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (PrefUtil.getIntPref(this, "updateCycleAuto") == 1) {
                        touching = true;
                        if (updateHandler.hasMessages(7)) {
                            updateHandler.removeMessages(7);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (PrefUtil.getIntPref(this, "updateCycleAuto") == 1) {
                        updateHandler.sendMessageDelayed(updateHandler.obtainMessage(7), 1000L);
                    }
                    touching = false;
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Maps a virtual pager position to a group index; for example with 5 groups, position 5003
     * gives 3. It returns 0 when the group list is null or empty.
     */
    public int wrapPageIndex(int index) {
        return pageItems2 != null && pageItems2.size() > 0 ? index % pageItems2.size() : 0;
    }

    /**
     * Clears the interest list and queues message 101 after 10 ms, unless the list is locked for
     * editing.
     */
    @Override
    public void reset() {
        if (!locked) {
            mRequestManager.setInterestList(null);

            delayHandler.sendEmptyMessageDelayed(101, 10L);
        }
    }

    /**
     * Shows or hides the drag hint on the current page, naming the neighbouring groups and
     * wrapping around at both ends: from index 0 the previous name is the last group, and from the
     * last index the next name is group 0. Every other page's hint is hidden.
     */
    public void setScrollMessageVisible(boolean visible) {
        for (int i = 0; i < pageViewPager.getChildCount(); i++) {
            View vw = pageViewPager.getChildAt(i);
            int deps = pageViewPager.getCurrentItem();
            int tag = (Integer) vw.getTag();

            if (deps == tag) {
                if (visible) {
                    int index = wrapPageIndex(pageViewPager.getCurrentItem());
                    TextView tvPrev = (TextView) vw.findViewById(R.id.mypage_massage_pre);
                    TextView tvNext = (TextView) vw.findViewById(R.id.mypage_massage_next);

                    if (index + 1 >= pageItems2.size()) {
                        tvNext.setText(((GroupItem) pageItems2.get(0)).getGroupName());
                    } else {
                        tvNext.setText(((GroupItem) pageItems2.get(index + 1)).getGroupName());
                    }

                    if (index - 1 < 0) {
                        tvPrev.setText(((GroupItem) pageItems2.get(pageItems2.size() - 1)).getGroupName());
                    } else {
                        tvPrev.setText(((GroupItem) pageItems2.get(index - 1)).getGroupName());
                    }
                    vw.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
                } else {
                    vw.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
                }
            } else {
                vw.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Index 0 reads the recent items. Sort indexes 0 and 1 read through getSortedItems; higher
     * indexes read the stored group order that loadGroups rewrote.
     */
    public ArrayList loadItems(int currentIndex) {
        int sortIndex = PrefUtil.getIntPref(getPageContext(), "sort_index");
        ArrayList items = null;

        if (currentIndex == 0) {
            items = logDao.getRecentItems();
        } else {
            boolean reverse = sortIndex != 1 && sortIndex != 0;
            if (sortIndex > 1) {
                items = logDao.getGroupItems(((GroupItem) pageItems2.get(currentIndex)).getGroupId()); // default list.
            } else {
                items = logDao.getSortedItems(((GroupItem) pageItems2.get(currentIndex)).getGroupId(), sortIndex, reverse); // user sort.
            }
        }

        return items;
    }

    public void markClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Starting requires items on the current page and view mode 0; modes 1 and 2 only show a
     * toast. It schedules message 0 after 5000 ms, swaps the GNB to the four interval buttons,
     * disables the page views and keeps the screen on. Stopping undoes each of these steps.
     */
    public void setRollingMode(boolean status) {
        if (status) {
            int viewMode = PrefUtil.getIntPref(getPageContext(), "view_mode");

            if (hasItems()) {
                if (viewMode == 1 || viewMode == 2) {
                    CommonUtil.makeToast(getPageContext(), R.string.mypage_massage_text05, Toast.LENGTH_SHORT).show();
                } else {
                    rolling = true;
                    rollingDelayMs = 5000;
                    rollingHandler.sendMessageDelayed(rollingHandler.obtainMessage(0), rollingDelayMs);

                    gnbMenuItems = gnbIconsRolling;
                    if (GlobalMenuLayout.gnbLayout != null) {
                        GlobalMenuLayout.gnbLayout.setGnbMenu(gnbMenuItems);
                    }

                    setChildrenEnabled(false);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    titleMenu.setRollingTitleVisibility(true);

                    int index = wrapPageIndex(pageViewPager.getCurrentItem());
                    titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(5초)");
                }
            }
        } else {
            rolling = false;
            rollingHandler.removeMessages(0);
            restoreGnbMenu();
            setChildrenEnabled(true);
            getScreenLight();
            titleMenu.setRollingTitleVisibility(false);
        }
    }

    /**
     * Page 0 uses the home icons. Other pages pick an icon set by interestMode, and a mode other
     * than 0, 1 or 2 leaves gnbMenuItems as it was. The global menu is updated only when it
     * exists.
     */
    public void applyGnbMenu(int position) {
        if (position == 0) {
            gnbMenuItems = gnbIconsHome;
            if (GlobalMenuLayout.gnbLayout != null) {
                GlobalMenuLayout.gnbLayout.setGnbMenu(gnbMenuItems);
            }
        } else {
            switch (interestMode) {
                case 0:
                    gnbMenuItems = gnbIconsPageMode0;
                    if (GlobalMenuLayout.gnbLayout != null) {
                        GlobalMenuLayout.gnbLayout.setGnbMenu(gnbMenuItems);
                    }
                    break;
                case 1:
                    gnbMenuItems = gnbIconsPageMode1;
                    if (GlobalMenuLayout.gnbLayout != null) {
                        GlobalMenuLayout.gnbLayout.setGnbMenu(gnbMenuItems);
                    }
                    break;
                case 2:
                    gnbMenuItems = gnbIconsPageMode2;
                    if (GlobalMenuLayout.gnbLayout != null) {
                        GlobalMenuLayout.gnbLayout.setGnbMenu(gnbMenuItems);
                    }
                    break;
            }
        }
    }

    /**
     * Every pager child is cast to MyView, so the adapter must only create MyView pages.
     */
    public void setChildrenEnabled(boolean status) {
        for (int i = 0; i < pageViewPager.getChildCount(); i++) {
            MyView vw = (MyView) pageViewPager.getChildAt(i);
            vw.setMyEnable(status);
        }
    }

    /**
     * True only when both lists have the same size and the same group ids in the same order; for
     * example [0, A, B] against [0, B, A] gives false.
     */
    public boolean groupsUnchanged() {
        boolean same = false;

        if (pageItems2.size() == savedPages.size()) {
            for (int i = 0; i < pageItems2.size(); i++) {
                if (!((GroupItem) pageItems2.get(i)).getGroupId().equals(((GroupItem) savedPages.get(i)).getGroupId())) {
                    return same;
                }
            }

            same = true;
        }

        return same;
    }

    /**
     * Jumps the pager to the page of currentPage and saves that group unless it is the recent
     * page.
     */
    public void showCurrentGroup() {
        // start near the middle of the virtual page range so paging can wrap in both directions
        int offset = 5000;
        int divider = pageItems2.size() > 0 ? pageItems2.size() : 1;

        // Rounds the offset down to a multiple of the group count, so offset + currentPage wraps
        // back to currentPage; for example with 3 groups, 5000 becomes 4998, and with currentPage
        // 1 the position 4999 maps to 1.
        offset = offset - offset % divider;

        pageViewPager.setCurrentItem(offset + currentPage);
        groupId = ((GroupItem) pageItems2.get(currentPage)).getGroupId();

        if (!"0".equals(groupId)) {
            CommonUtil.saveMyPageGroup(this, groupId);
        }
    }

    /**
     * Handles a GNB button by its position in the icon set on screen. In rolling mode positions 0
     * to 3 choose intervals of 5, 10, 15 and 20 seconds and restart the timer. Otherwise page 0
     * and the saved groups have separate tables of screens, dialogs and actions.
     */
    public void handleGnbMenu(int selected) {
        int index;

        if (rolling) {
            index = wrapPageIndex(pageViewPager.getCurrentItem());

            switch (selected) {
                case 0:
                    rollingDelayMs = 5000;
                    rollingHandler.removeMessages(0);
                    rollingHandler.sendMessageDelayed(rollingHandler.obtainMessage(0), rollingDelayMs);
                    titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(5초)");
                    break;
                case 1:
                    rollingDelayMs = 10000;
                    rollingHandler.removeMessages(0);
                    rollingHandler.sendMessageDelayed(rollingHandler.obtainMessage(0), rollingDelayMs);
                    titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(10초)");
                    break;
                case 2:
                    rollingDelayMs = 15000;
                    rollingHandler.removeMessages(0);
                    rollingHandler.sendMessageDelayed(rollingHandler.obtainMessage(0), rollingDelayMs);
                    titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(15초)");
                    break;
                case 3:
                    rollingDelayMs = 20000;
                    rollingHandler.removeMessages(0);
                    rollingHandler.sendMessageDelayed(rollingHandler.obtainMessage(0), rollingDelayMs);
                    titleMenu.setRollingTitle(((GroupItem) pageItems2.get(index)).getGroupName() + " 돌려보기(20초)");
                    break;
            }
        } else {
            ArrayList list;
            SSIntent intent;
            PopupDialog dialog;
            ImageView imgOne, imgTwo, imgThree;
            TextView tvOne, tvTwo, tvThree;
            int viewMode;

            index = wrapPageIndex(pageViewPager.getCurrentItem());
            if (index == 0) {
                switch (selected) {
                    case 0:
                        intent = new SSIntent();
                        intent.setScreenNo(this, 1003);
                        openActivity(intent);
                        break;
                    case 1:
                        currentPage = 1;
                        // Jumps to page 1 through showCurrentGroup, which rounds the offset to
                        // the group count.
                        showCurrentGroup();
                        break;
                    case 2:
                        intent = new SSIntent();
                        intent.setScreenNo(this, 2);
                        intent.putExtra("send_intent_g_id", groupId);
                        openActivity(intent);
                        break;
                    case 3:
                        setRollingMode(true);
                        break;
                    case 4:
                        // Ignores a second tap within 1000 ms, so the dialog cannot be opened
                        // twice.
                        if (System.currentTimeMillis() - lastClickTime >= 1000L) {
                            markClickTime();
                            list = new ArrayList();
                            list.add("세로 분할");
                            list.add("가로 분할");
                            list.add("리스트");
                            viewMode = PrefUtil.getIntPref(getPageContext(), "view_mode");
                            dialog = new PopupDialog(getPageContext(), R.layout.favorite_listview_popup, R.layout.list_popup_item, list, viewMode, true);
                            dialog.initPopupList("보기 방식 선택", "취소", "확인", 100);

                            imgOne = (ImageView) dialog.findViewById(R.id.iv_add_item1);
                            tvOne = (TextView) dialog.findViewById(R.id.tv_add_item1);
                            imgTwo = (ImageView) dialog.findViewById(R.id.iv_add_item2);
                            tvTwo = (TextView) dialog.findViewById(R.id.tv_add_item2);
                            imgThree = (ImageView) dialog.findViewById(R.id.iv_add_item3);
                            tvThree = (TextView) dialog.findViewById(R.id.tv_add_item3);

                            // The highlighted option follows interestMode: 1 marks the first
                            // option, 0 the second and any other value the third. The first
                            // option's text depends on the view mode.
                            if (interestMode == 1) {
                                tvOne.setTextColor(Color.parseColor("#cb1d76"));

                                if (viewMode == 1 || viewMode == 2) {
                                    tvOne.setText("없음");
                                } else {
                                    tvOne.setText("거래량");
                                }

                                imgOne.setBackgroundResource(R.drawable.radiobtn_on);

                                imgTwo.setBackgroundResource(R.drawable.radiobtn_off);
                                tvTwo.setTextColor(Color.parseColor("#333333"));

                                imgThree.setBackgroundResource(R.drawable.radiobtn_off);
                                tvThree.setTextColor(Color.parseColor("#333333"));
                            } else if (interestMode == 0) {
                                tvTwo.setTextColor(Color.parseColor("#cb1d76"));
                                imgTwo.setBackgroundResource(R.drawable.radiobtn_on);

                                imgOne.setBackgroundResource(R.drawable.radiobtn_off);
                                tvOne.setTextColor(Color.parseColor("#333333"));

                                imgThree.setBackgroundResource(R.drawable.radiobtn_off);
                                tvThree.setTextColor(Color.parseColor("#333333"));
                            } else {
                                tvThree.setTextColor(Color.parseColor("#cb1d76"));
                                imgThree.setBackgroundResource(R.drawable.radiobtn_on);

                                imgOne.setBackgroundResource(R.drawable.radiobtn_off);
                                tvOne.setTextColor(Color.parseColor("#333333"));

                                imgTwo.setBackgroundResource(R.drawable.radiobtn_off);
                                tvTwo.setTextColor(Color.parseColor("#333333"));
                            }

                            imgOne.setOnClickListener(new SelectFirstTabListener(this, tvOne, imgOne, imgTwo, tvTwo, imgThree, tvThree));
                            imgTwo.setOnClickListener(new SelectSecondTabListener(this, tvTwo, imgTwo, imgOne, tvOne, imgThree, tvThree));
                            imgThree.setOnClickListener(new RadioButtonClickListener(this, tvThree, imgThree, imgOne, tvOne, imgTwo, tvTwo));
                            dialog.setOnPopupClickListener(new MyPagePopupCloseListener(this));

                            dialog.show();
                            // Sends message 0 to updateHandler 100 ms after the dialog opens.
                            updateHandler.sendMessageDelayed(updateHandler.obtainMessage(0), 100L);
                        }
                        break;
                    case 5:
                        intent = new SSIntent();
                        intent.setScreenNo(this, 7700);
                        openActivity(intent);
                        break;
                }
            } else {
                switch (selected) {
                    case 0:
                        intent = new SSIntent();
                        intent.setScreenNo(this, 1003);
                        openActivity(intent);
                        break;
                    case 1:
                        intent = new SSIntent();
                        intent.setScreenNo(this, 1003);
                        intent.putExtra("send_intent_g_id", groupId);
                        openActivity(intent);
                        break;
                    case 2:
                        intent = new SSIntent();
                        intent.setScreenNo(this, 2);
                        intent.putExtra("send_intent_g_id", groupId);
                        openActivity(intent);
                        break;
                    case 3:
                        // The sort dialog opens only when the current group has items; otherwise
                        // hasItems shows a toast.
                        if (hasItems()) {
                            if (System.currentTimeMillis() - lastClickTime >= 1000L) {
                                markClickTime();
                                list = new ArrayList();
                                list.add("등록순");
                                list.add("이름순");
                                list.add("등락률순");
                                list.add("거래량순");
                                // The stored sort index preselects its row, so the rows follow
                                // index order: 0 registration, 1 name, 2 change rate, 3 volume.
                                int key = PrefUtil.getIntPref(getPageContext(), "sort_index");
                                dialog = new PopupDialog(getPageContext(), R.layout.list_popup, R.layout.list_popup_item, list, key);
                                dialog.initPopupList("정렬", "취소", 100);
                                dialog.setOnPopupClickListener(new SortPopupCloseListener(this));
                                dialog.show();
                                updateHandler.sendMessageDelayed(updateHandler.obtainMessage(0), 100L);
                            }
                        }
                        break;
                    case 4:
                        if (System.currentTimeMillis() - lastClickTime >= 1000L) {
                            markClickTime();
                            list = new ArrayList();
                            list.add("세로 분할");
                            list.add("가로 분할");
                            list.add("리스트");

                            viewMode = PrefUtil.getIntPref(getPageContext(), "view_mode");
                            dialog = new PopupDialog(getPageContext(), R.layout.favorite_listview_popup, R.layout.list_popup_item, list, viewMode, true);
                            dialog.initPopupList("보기 방식 선택", "취소", "확인", 100);

                            imgOne = (ImageView) dialog.findViewById(R.id.iv_add_item1);
                            tvOne = (TextView) dialog.findViewById(R.id.tv_add_item1);

                            if (viewMode == 1 || viewMode == 2) {
                                tvOne.setText("없음");
                            } else {
                                tvOne.setText("거래량");
                            }

                            imgTwo = (ImageView) dialog.findViewById(R.id.iv_add_item2);
                            tvTwo = (TextView) dialog.findViewById(R.id.tv_add_item2);

                            imgThree = (ImageView) dialog.findViewById(R.id.iv_add_item3);
                            tvThree = (TextView) dialog.findViewById(R.id.tv_add_item3);

                            if (interestMode == 1) {
                                tvOne.setTextColor(Color.parseColor("#cb1d76"));

                                imgOne.setBackgroundResource(R.drawable.radiobtn_on);

                                imgTwo.setBackgroundResource(R.drawable.radiobtn_off);
                                tvTwo.setTextColor(Color.parseColor("#333333"));

                                imgThree.setBackgroundResource(R.drawable.radiobtn_off);
                                tvThree.setTextColor(Color.parseColor("#333333"));
                            } else if (interestMode == 0) {
                                tvTwo.setTextColor(Color.parseColor("#cb1d76"));
                                imgTwo.setBackgroundResource(R.drawable.radiobtn_on);

                                imgOne.setBackgroundResource(R.drawable.radiobtn_off);
                                tvOne.setTextColor(Color.parseColor("#333333"));

                                imgThree.setBackgroundResource(R.drawable.radiobtn_off);
                                tvThree.setTextColor(Color.parseColor("#333333"));
                            } else {
                                tvThree.setTextColor(Color.parseColor("#cb1d76"));
                                imgThree.setBackgroundResource(R.drawable.radiobtn_on);

                                imgOne.setBackgroundResource(R.drawable.radiobtn_off);
                                tvOne.setTextColor(Color.parseColor("#333333"));

                                imgTwo.setBackgroundResource(R.drawable.radiobtn_off);
                                tvTwo.setTextColor(Color.parseColor("#333333"));
                            }

                            imgOne.setOnClickListener(new SelectFirstRadioListener(this, tvOne, imgOne, imgTwo, tvTwo, imgThree, tvThree));
                            imgTwo.setOnClickListener(new SelectSecondRadioListener(this, tvTwo, imgTwo, imgOne, tvOne, imgThree, tvThree));
                            imgThree.setOnClickListener(new SelectThirdRadioListener(this, tvThree, imgThree, imgOne, tvOne, imgTwo, tvTwo));

                            dialog.setOnPopupClickListener(new ViewModePopupCloseListener(this));
                            dialog.show();
                            updateHandler.sendMessageDelayed(updateHandler.obtainMessage(0), 100L);
                        }
                        break;
                    case 5:
                        setRollingMode(true);
                        break;
                    case 6:
                        intent = new SSIntent();
                        intent.setScreenNo(this, 7700);
                        openActivity(intent);
                        break;
                }
            }
        }
    }

    public MyPage getPageContext() {
        return this;
    }

    public void refreshItems() {
        refreshCurrentView(false);
    }

    /**
     * Rebinds every pager child except the current page to its group's list, with row 0 selected
     * and the first item's cached detail, so neighbouring pages are ready before a swipe.
     */
    public void refreshOtherPages() {
        for (int i = 0; i < pageViewPager.getChildCount(); i++) {
            View vw = pageViewPager.getChildAt(i);
            int deps = wrapPageIndex((Integer) vw.getTag());

            if (deps != wrapPageIndex(pageViewPager.getCurrentItem())) {

                MyView mView = (MyView) vw.findViewById(R.id.mylist_container);
                ArrayList mItems = loadItems(deps);

                mView.initWithMode(getPageContext(), ((GroupItem) pageItems2.get(deps)).getGroupId(), 0);
                applyInterestInfo(mView);
                mView.setitemindex(0);
                mView.setListAndShow(mItems, true);

                if (mItems.size() == 0) {
                    mView.findViewById(R.id.item_detail_container).setVisibility(View.GONE);
                    mView.findViewById(R.id.mypage_massage_container).setVisibility(View.VISIBLE);
                } else {
                    mView.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.mypage_massage_container).setVisibility(View.GONE);

                    String key = ((StockData) mItems.get(0)).getCode();
                    String gubun = ((StockData) mItems.get(0)).getGubun();

                    if (gubun.length() == 1) {
                        gubun = gubun + ((StockData) mItems.get(0)).getMarketText();
                    }

                    mView.setDetailData(logDao.getDetailItem(gubun, key));
                    mView.setDailyData(logDao.getDailyData(gubun, key));
                    mView.setInvestorData(logDao.getInvestorData(gubun, key));
                    mView.setSocketData(logDao.getTickData(gubun, key), true);
                    mView.activateDetail();
                }
            }
        }
    }

    /**
     * Cancels any running task and requests the current page's quotes, keyed by the selected row's
     * gubun, code and market. It stops early, leaving currentStocks null, when that row has no
     * name or no gubun. When the selected index is past the end of the list, nothing is requested.
     */
    public void requestCurrentStocks() {

        if (networkTask != null) {
            CommonUtil.cancelTask(networkTask);
        }
        String gubun;

        int pageIndex = wrapPageIndex(pageViewPager.getCurrentItem());
        int targetIndex = 0;

        if (itemIndexes.size() > pageIndex) {
            targetIndex = (Integer) itemIndexes.get(pageIndex);
        }

        String[] codes = new String[4];

        currentStocks = loadItems(pageIndex);
        if (currentStocks != null && currentStocks.size() > targetIndex) {
            if (((StockData) currentStocks.get(targetIndex)).getCodeName() == null || ((StockData) currentStocks.get(targetIndex)).getCodeName().length() == 0) {
                currentStocks = null;
                return;
            }

            gubun = ((StockData) currentStocks.get(targetIndex)).getGubun();

            // A two-character gubun splits into kind and market; for example "21" gives codes[0]
            // "2" and codes[2] "1". A one-character gubun takes its market from the market text.
            if (gubun.length() == 1) {
                codes[0] = gubun;
            } else if (gubun.length() == 0) {
                Log.e("MyPage", "Gubun is null ## code: " + ((StockData) currentStocks.get(targetIndex)).getCode());
                currentStocks = null;
                return;
            } else {
                codes[0] = gubun.substring(0, 1);
            }

            codes[1] = ((StockData) currentStocks.get(targetIndex)).getCode();

            if (gubun.length() == 1) {
                codes[2] = ((StockData) currentStocks.get(targetIndex)).getMarketText();
            } else {
                codes[2] = gubun.substring(1, 2);
            }

            // Kind "3" uses the base exchange code in place of the market.
            if ("3".equals(codes[0])) {
                codes[2] = CommonUtil.getBaseExchangeCode(this);
            }

            networkTask = new NetworkTask(this, mUIHandler);

            // The recent page uses request type 301 and menu A2100. A saved group uses 302, marked
            // with its group id, and menu A2200. NetworkEvent compares that id with symbolTag.
            if (pageIndex == 0) {
                networkTask.setRequestType(301);
                this.setMenuNo("A2100");
            } else {
                networkTask.setRequestTypeWithMark(302, ((GroupItem) pageItems2.get(pageIndex)).getGroupId());
                this.setMenuNo("A2200");
            }

            networkTask.setAccountNo(getMenuNo());
            ArrayList mItems = loadItems(pageIndex);
            networkTask.addItems(mItems);

            networkTask.setPinCode(CommonUtil.getBaseExchangeCode(this));
            networkTask.setEventListener(this);
            networkTask.requestNetwork("3", codes[0], codes[1], codes[2], null);
        }
    }

    /**
     * Rebuilds the page 0 view with row 0 selected. It reads item 0 of the recent list, so that
     * list must not be empty; scrollTo calls it right after adding an item to it.
     */
    public void resetFirstPage() {
        itemIndexes.set(0, 0);

        for (int i = 0; i < pageViewPager.getChildCount(); i++) {
            View vw = pageViewPager.getChildAt(i);
            int deps = wrapPageIndex((Integer) vw.getTag());
            if (deps == 0) {

                MyView mView = (MyView) vw.findViewById(R.id.mylist_container);
                ArrayList mItems = loadItems(deps);

                mView.setitemindex(0);
                mView.setListAndShow(mItems, true);

                mView.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.mypage_massage_container).setVisibility(View.GONE);

                String key = ((StockData) mItems.get(0)).getCode();
                String gubun = ((StockData) mItems.get(0)).getGubun();

                if (gubun.length() == 1) {
                    gubun = gubun + ((StockData) mItems.get(0)).getMarketText();
                }

                mView.setDetailData(logDao.getDetailItem(gubun, key));
                mView.setDailyData(logDao.getDailyData(gubun, key));
                mView.setInvestorData(logDao.getInvestorData(gubun, key));
                mView.setSocketData(logDao.getTickData(gubun, key), true);
                mView.activateDetail();
            }
        }
    }

    public void restoreGnbMenu() {
        applyGnbMenu(wrapPageIndex(pageViewPager.getCurrentItem()));
    }

    /**
     * Reapplies interestMode to every page view and redraws them without reloading any data.
     */
    public void refreshAllViews() { // just update views.
        for (int i = 0; i < pageViewPager.getChildCount(); i++) {
            MyView view = (MyView) pageViewPager.getChildAt(i);
            applyInterestInfo(view);
            view.refresh();
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////// Activity Overrides
    // /////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2013 with RESULT_OK rebinds the current page and requests fresh quotes.
        if (requestCode == 2013 && resultCode == RESULT_OK) {
            refreshItems();
            requestCurrentStocks();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first ends rolling mode; only a back press outside rolling mode leaves the screen.
        if (rolling) {
            setRollingMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickReloadEvent() {
        // A reload is skipped while editing or touching, so it cannot disturb a list being
        // changed.
        if (!locked && !touching) {
            requestCurrentStocks();
        }
    }

    /**
     * The order of steps matters: titleMenu, interestMode and logDao must exist before loadGroups,
     * and the adapter must be set before showCurrentGroup. The page-change listener is added after
     * the first jump, so that jump triggers no onPageSelected.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.mypage_main);

        rootLayout = (FrameLayout) this.findViewById(R.id.myPageLayout);

        titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);

        titleMenu.setRightTopMenuType(0);
        titleMenu.setCalbacks(this);
        titleMenu.setRollingTitle("관심종목 돌려보기");

        loadInterestInfo();

        gnbMenuItems = gnbIconsPageMode0;

        lastViewMode = PrefUtil.getIntPref(getPageContext(), "view_mode");
        logDao = new LogDao(this);

        groupId = PrefUtil.getStringPref(mContext, "mypage_uid");
        itemId = "-1";

        // A group id in the intent replaces the remembered one; an intent with extras but no id
        // gives "-1", which selects page 1.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            String gid = intent.getExtras().getString("send_intent_g_id");

            groupId = gid == null ? "-1" : gid;
            itemId = "-1";            // activate item id
        }

        loadGroups(true);
        pageViewPager = (CustomViewPager) findViewById(R.id.pager);
        pagerAdapter = new MyPagerAdapter(this, getApplicationContext());
        pageViewPager.setAdapter(pagerAdapter);

        showCurrentGroup();

        pageViewPager.setOnPageChangeListener(this);

        ArrayList list = new ArrayList();

        for (int i = 0; i < 5; i++) {
            list.add(getString(getResources().getIdentifier("menu_item_" + i, "string", getPackageName())));
        }

        checkPushHelp();

        active = true;

        mRequestManager = HomeRequestManager.init(this);

        mRequestManager.setType(1);
        mRequestManager.reconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGnbBack() {
        if (GlobalMenuLayout.gnbLayout != null) {
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }
    }

    @Override
    public void onGnbMenuSelected(View calledView, int menuId) {
        handleGnbMenu(menuId);
    }

    @Override
    public void onHomeMenuSelected(View calledView) {
        goHome();
        setRollingMode(false);
    }

    /**
     * Menu builds a new global menu with the current icons and this activity as callback, then
     * opens screen 9500. Back goes through onBackPressed. Both keys report that they were handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            GlobalMenuLayout.gnbLayout.setGnbMenu(gnbMenuItems);
            GlobalMenuLayout.gnbLayout.setCalbacks(this);

            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 9500);
            openActivity(intent);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Reloads only when the intent asks for a group other than the remembered one. savedPages is
     * cleared first, so onRestart takes the branch that moves the pager to that group.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        groupId = PrefUtil.getStringPref(mContext, "mypage_uid");
        itemId = "-1";

        if (intent.getExtras() != null) {
            String gid = intent.getExtras().getString("send_intent_g_id");

            gid = gid == null ? "-1" : gid;
            boolean groupChanged;

            if (groupId.equals(gid)) {
                groupChanged = false;
            } else {
                groupChanged = true;
            }

            groupId = gid;
            itemId = "-1";

            if (groupChanged) {
                savedPages = null;
                onRestart();        	// get latest group list
            }
        }
    }

    @Override
    protected void onPause() {
        if (networkTask != null) {
            CommonUtil.cancelTask(networkTask);
        }
        super.onPause();
    }

    /**
     * With the view mode unchanged, returning from menu 7200 only sends message 5 after 1000 ms.
     * Otherwise the groups are reloaded, the pager is moved only when the group list changed, and
     * quotes are requested. A changed view mode rebuilds the adapter's pages.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        loadInterestInfo();

        int viewMode = PrefUtil.getIntPref(getPageContext(), "view_mode");
        if (viewMode == lastViewMode) {

            if (getPreMenuIndex() == 7200) {
                updateHandler.sendMessageDelayed(updateHandler.obtainMessage(5), 1000L);
            } else {
                loadGroups(true);

                if (savedPages == null || savedPages.size() <= 0 || !groupsUnchanged()) {
                    showCurrentGroup();
                    refreshItems();

                    updateHandler.sendMessageDelayed(updateHandler.obtainMessage(1), 1000L);
                    requestCurrentStocks();
                } else {
                    refreshItems();
                    updateHandler.sendMessageDelayed(updateHandler.obtainMessage(1), 1000L);
                    requestCurrentStocks();
                }
            }
        } else {
            loadGroups(true);
            showCurrentGroup();
            pagerAdapter.notifyDataSetChanged();
            lastViewMode = viewMode;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;

        mRequestManager = HomeRequestManager.init(this);

        mRequestManager.setType(1);
        mRequestManager.reconnect();

        // Schedules message 0 at the current interval on every resume.
        rollingHandler.sendMessageDelayed(rollingHandler.obtainMessage(0), rollingDelayMs);
        PrefUtil.setIntPref(this, "page_select", 0);
    }

    @Override
    public void onRightTopMenuSelected(View calledView) {
        int id = calledView.getId();

        // The auto buttons switch rolling mode on and off. Share turns the current list into text
        // and then stops rolling.
        if (id == R.id.btn_auto_start || id == R.id.btn_auto_stop) {
            if (rolling) {
                setRollingMode(false);
            } else {
                setRollingMode(true);
            }
        } else if (id == R.id.btn_share) {
            if (currentStocks != null) {
                int length = currentStocks.size();
                if (length > 0) {

                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < length; i++) {
                        String gubun = ((StockData) currentStocks.get(i)).getGubun();

                        if (gubun != null && gubun.length() != 0) {
                            // Only the first character of the gubun counts; the code is added in
                            // brackets only for kind "1".
                            String sharedYN = gubun.length() == 1 ? ((StockData) currentStocks.get(i)).getGubun() : String.valueOf(((StockData) currentStocks.get(i)).getGubun().charAt(0));

                            sb.append(((StockData) currentStocks.get(i)).getCodeName());
                            if (sharedYN.equals("1")) {
                                sb.append("(" + ((StockData) currentStocks.get(i)).getCode() + ")");
                            }

                            sb.append(" " + ((StockData) currentStocks.get(i)).getCurrentPrc() + "\n");

                            // getChangeSign values -2 and -1 add ▼, 1 and 2 add ▲, and any other
                            // value adds no arrow before the unsigned change and rate. For
                            // example: "Name(code) price", a newline, then "▲change (rate)".
                            switch (CommonUtil.getChangeSign(((StockData) currentStocks.get(i)).getRate())) {
                                case -2:
                                case -1:
                                    sb.append("▼");
                                    break;
                                case 1:
                                case 2:
                                    sb.append("▲");
                                    break;
                            }
                            sb.append(normalizeCode(CommonUtil.formatNumber(((StockData) currentStocks.get(i)).getDaebi())));
                            sb.append(" (" + normalizeCode(CommonUtil.formatNumber(((StockData) currentStocks.get(i)).getRate())) + ")\n\n");
                        }

                    }

                    share(calledView, sb.toString());
                } else {
                    share(calledView, null);
                }
            } else {
                share(calledView, null);
            }
            setRollingMode(false);
        }
    }

    /**
     * Stops updates and rolling and snapshots the group list into a new list. The items are the
     * same GroupItem references, and onRestart compares them with the reloaded list.
     */
    @Override
    protected void onStop() {
        active = false;

        if (mRequestManager != null) {
            mRequestManager.setInterestList(null);
        }

        super.onStop();

        if (rolling) {
            setRollingMode(false);
        }

        savedPages = new ArrayList();
        for (GroupItem group : (ArrayList<GroupItem>) pageItems2) {
            savedPages.add(group);
        }
    }

    @Override
    public void onSubMenuSelected(View calledView, int menuId) {
        // Taps within 1000 ms of the last click are ignored.
        if (System.currentTimeMillis() - lastClickTime >= 1000L) {
            markClickTime();
            setRollingMode(false);
        }
    }

    public void loadInterestInfo() {
        interestMode = getInterestInfoSet();
    }

    /**
     * Returns whether the current page has items, showing a toast when it is empty.
     */
    public boolean hasItems() {
        boolean ok = false;
        int pageIndex = wrapPageIndex(pageViewPager.getCurrentItem());

        ArrayList mItems = loadItems(pageIndex);

        if (mItems.size() == 0) {
            CommonUtil.makeToast(getPageContext(), R.string.mypage_massage_text06, Toast.LENGTH_SHORT).show();
        } else {
            ok = true;
        }

        return ok;
    }

}
