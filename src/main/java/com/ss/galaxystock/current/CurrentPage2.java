/*
 * Shows a swipeable detail screen for a list of stock items. The pager starts at page
 * startPosition + 5000, and wrapPageIndex folds any raw page back onto stockItems, so the user can
 * swipe without end in both directions. On start, checkType and loadData pick and load the list
 * from the local LogDao according to the intent's group id. initLayout then builds the pager, and
 * the first window focus requests the current page's detail and binds its two neighbours.
 * scrollState and scrollTarget track dragging and decide which page's detail is requested and
 * whether network results are applied. NetworkEvent, onResult and onListResult match incoming data
 * against the current item's code before handing it to handlers or posted tasks that update the
 * page's CurrentDetailView2.
 */
package com.ss.galaxystock.current;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.AccelerometerListener;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.listener.TiltCallback;
import com.ss.galaxystock.component.view.CustomViewPager;
import com.ss.galaxystock.component.view.OrderInfoDialog;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.component.view.WatchListManagePopup;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartCell;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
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
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class CurrentPage2 extends BaseActivity implements ViewPager.OnPageChangeListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, TiltCallback, PopupCloseListener,
        ReloadEventListener,CurrentViewCallback,NetworkEventListener,ResultListener{
    /**
     * Tag used for the socket debug log written by requestDetail.
     */
    static final String LOG_TAG = CurrentPage2.class.getSimpleName();
    /**
     * Set to this activity in onCreate before initData reads it, and cleared in onDestroy;
     * getAppContext hands it to other classes.
     */
    private static Context appContext = null;
    /**
     * The three sensor fields are set together in registerSensor and cleared together in
     * unregisterSensor, so a non-null manager means a listener is registered.
     */
    private SensorManager sensorManager = null;
    private SensorEventListener sensorListener = null;
    private Sensor accelSensor = null;
    /**
     * Gets a message with what 100 whose obj is the item code. NetworkEvent sends it one second
     * after a matching quote, and the hasMessages(100) check there keeps at most one pending.
     */
    private Handler priceUpdateHandler = new RequestHandler(this);
    /**
     * True from onCreate or onResume until onStop; while false, onResult and onListResult drop
     * real-time data.
     */
    boolean resumed = true;
    /**
     * These three fields record the last detail request so requestDetail can drop a repeat of the
     * same code and tab within 700 ms.
     */
    private long lastRequestMillis = 0;
    private String lastRequestCode = null;
    private int lastRequestTab = -1;
    private TitleMenuScrollView titleMenu = null;
    /**
     * Two titles chosen by checkType: a list title and a fixed second title. initLayout passes
     * them to the title menu.
     */
    private String [] tabNames = null;
    /**
     * Filled in initLayout and shown in the global menu outside auto-refresh mode; gnbRollingIcons
     * replaces it while auto-refresh is on.
     */
    private int[] gnbIcons    = null;
    /**
     * Four icons, matching menu indexes 0 to 3 in onGnbMenuSelected, which set intervals of 5, 10,
     * 15 and 20 seconds.
     */
    private int[] gnbRollingIcons =
            { R.drawable.gnb_btn_five_sec,
                    R.drawable.gnb_btn_ten_sec,
                    R.drawable.gnb_btn_fifteen_sec,
                    R.drawable.gnb_btn_twenty_sec};
    /**
     * Group id from the "send_intent_g_id" extra, "0" when absent. checkType uses it to choose the
     * list source, and the header back button passes it on.
     */
    private String groupId = "";
    private String gubun = "";
    private String stockCode = "";
    /**
     * Loaded from CommonUtil.getDefaultItem in initData and replaced by renameCurrentItemGroup.
     * buildRequestParams uses it as the third parameter for gubun "3" items, and reset uses it as
     * the fallback selection.
     */
    private String defaultItem="";
    /**
     * Raw "position" extra. When it is non-empty, findStartPosition parses it as the start index
     * instead of searching for stockCode.
     */
    private String positionExtra = "";
    private String startTab = "";
    /**
     * Set only by checkType for saved selection 20. It enables the 7-second chart re-request in
     * NetworkEvent and is passed to each page's bindData.
     */
    private boolean isExchangeRate = false;
    /**
     * The list the pager cycles over. getItemCount and clearItems create it when it is null, and
     * every page index goes through wrapPageIndex before reaching it.
     */
    ArrayList stockItems = null;
    /**
     * 0 for the recent list, 1 for a watch group, 2 for other lists, as set by checkType and
     * loadData. A non-zero value makes page changes add to the recent list; only 1 allows
     * deleteCurrentItem to remove pages.
     */
    private int gidType = 0;
    boolean autoRefreshEnabled = false;
    /**
     * Auto-refresh interval in ms. It is always one of 5000, 10000, 15000 or 20000; setEnabled
     * writes a title only for these values.
     */
    int rollingIntervalMillis = 5000;
    /**
     * Last quote from NetworkEvent whose code matched, or was routed to a neighbour; updateDetail
     * reads it.
     */
    private ChartData latestQuote = null;
    ResponseBuffer chartResponse = null;
    /**
     * Receives latestQuote each time a tab-0 quote response is processed.
     */
    ArrayList<ChartData> quoteHistory = null;
    /**
     * Price list searched by findPriceOf. initData loads it from the database's exchange list, and
     * a main "7" sub "0" response replaces it.
     */
    ArrayList marketList = null;
    private boolean hasMarketData = false;
    /**
     * Time of the last chart re-request in exchange-rate mode, used to space those requests at
     * least 7 seconds apart.
     */
    private long lastChartMillis = 0;
    /**
     * Reset in onCreate and on the first focus; it only feeds the elapsed-time logs in
     * onWindowFocusChanged.
     */
    private long createdAtMillis = 0;
    /**
     * Each of these two tasks is cancelled through CommonUtil.cancelRequest before a replacement
     * is created, so only the newest one of each kind is active.
     */
    private NetworkTask marketRequest = null;
    private NetworkTask detailRequest = null;
    /**
     * These three lists are built lazily by buildItemLists from the exchange list and used by the
     * picker popups in reset and setStatus.
     */
    ArrayList itemNames = null;
    ArrayList itemCodes = null;
    ArrayList itemIndexes = null;
    private ArrayList cachedViews;

    // Ignores clicks that follow the previous one within a second.
    public boolean isClickThrottled(){ return System.currentTimeMillis()-this.lastClickMillis <1000;}

    /**
     * True after onCreate and onNewIntent. It makes onStart load all data, and it limits
     * createPageView to binding only the current page. onWindowFocusChanged clears it after
     * binding the neighbours.
     */
    private boolean needsInitialBuild = true;
    LogDao stockDb;
    CustomViewPager viewPager;
    private CurrentPagerAdapter3 pagerAdapter;
    /**
     * True when the list is empty or the searched item is not found. It stops initLayout from
     * building the pager and triggers the not-found popup.
     */
    private boolean emptyFlag = false;
    /**
     * Index into stockItems, not a pager page; initLayout adds 5000 to get the starting page.
     */
    private int startPosition;
    /**
     * Raw pager page (around 5000), not a list index; callers pass it through wrapPageIndex.
     */
    int currentPosition;
    /**
     * Drag state: 0 idle, 1 after a drag starts, 2 after a page is selected during a drag, 3 after
     * a new drag before settling or after a reload. While it is 3, non-market network results are
     * dropped and bindPageView skips cached lists.
     */
    int scrollState = 0;
    /**
     * Which neighbour's detail onPageScrolled has prefetched: 0 none, 1 right, 2 left.
     * NetworkEvent uses it to route a mismatched quote to page + 1 or page - 1.
     */
    int scrollTarget = 0;

    /**
     * Set when a detail request is sent or the activity pauses, and cleared by a network result or
     * a resume. onClickReloadEvent reloads only while it is false.
     */
    private boolean requestPending = false;
    /**
     * Set when the search button opens the search screen; onRestart uses it to rebuild a
     * watch-group list.
     */
    private boolean searchPending = false;
    /**
     * Set when the memo screen opens; onActivityResult or onRestart reloads the memo once and
     * clears it.
     */
    private boolean memoPending = false;

    /**
     * Pause state of the rolling title, written by setEnabled and reported by isReady.
     */
    private boolean rollingTitleStopped = false;

    /**
     * List source code from checkType: 0 recent, 1 watch group, 2 market lists, 91 market-cap
     * list, 99 item from a search. loadData switches on it.
     */
    private int dataType = 0;
    /**
     * Tilt gesture state: 1 is neutral, 0 and 8 are the two tilt directions. onTiltChanged moves
     * between them, and 0 and 8 are passed to the chart as the new index.
     */
    int swipeState = 1;
    /**
     * Each handler below is built with this activity and is set to null in onDestroy; the message
     * handling lives in each handler's own class.
     */
    private Handler resumeHandler = new TimeResendHandler(this);
    private Handler searchHandler = new EmptyMessageHandler(this);
    private Handler refreshHandler = new CurrentPageTimerHandler(this);
    Handler scrollStateHandler = new PageScrollHandler(this);
    Handler rollingTitleHandler = new AutoScrollHandler(this);
    Handler initHandler = new DetailBufferHandler(this);
    private Handler detailUpdateHandler = new PageRefreshHandler(this);
    private Handler pageCorrectHandler = new ItemRefreshHandler(this);
    private Handler chartUpdateHandler = new ChartUpdateHandler(this);
    private Handler chartRefreshHandler = new Page2RefreshHandler(this);

    /**
     * Raised before and lowered after each call chain in this class that updates a detail view, so
     * it counts how deeply such updates are nested.
     */
    int updateDepth = 0;

    /**
     * Time of the last accepted click; isClickThrottled compares against it.
     */
    long lastClickMillis = 0;

    /**
     * Re-registers the accelerometer at game rate with an AccelerometerListener that reports tilt
     * to onTiltChanged.
     */
    private void registerSensor()
    {
        // Drops any earlier registration first, so repeated calls from onResume do not leave two
        // listeners active.
        this.unregisterSensor();

        this.sensorManager =(SensorManager)getSystemService(Context.SENSOR_SERVICE);
        this.accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.sensorListener = new AccelerometerListener(this);
        sensorManager.registerListener(sensorListener,accelSensor,SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Does nothing when no listener is registered. onTiltChanged calls it after a gesture, which
     * stops further tilt events until the next onResume.
     */
    private void unregisterSensor()
    {
        if(this.sensorManager !=null)
        {
            sensorManager.unregisterListener(sensorListener,accelSensor);
            sensorListener = null;
            accelSensor =null;
            sensorManager = null;
        }
    }

    /**
     * Requests the market list as request type 306 with main "7" and sub "3"; this activity is the
     * listener, so the result arrives in NetworkEvent.
     */
    final void requestMarketIndex(){
        if(this.marketRequest != null)
            CommonUtil.cancelRequest(this.marketRequest);

        this.marketRequest = new NetworkTask(this,null);
        this.marketRequest.setEventListener(this);
        this.marketRequest.setRequestType(306);
        this.marketRequest.requestNetwork("7", "3", null, "USDKRWCOMP", null);
    }
    public void markClickTime(){
        this.lastClickMillis = System.currentTimeMillis();
    }
    public static Context getAppContext(){
        return appContext;
    }
    void logDebug(String message){
        DebugLog.debugTagged("CP2", "CP2/"+message);
    }

    /**
     * Builds three parallel lists from the exchange list: display names, codes, and for each code
     * its position in stockItems. For example, a code found at stockItems index 3 gets 3; an entry
     * starts at -1 before the match search.
     */
    public void buildItemLists(){
        this.itemNames = new ArrayList();
        this.itemCodes = new ArrayList();
        this.itemIndexes = new ArrayList();
        ArrayList rateItems = this.stockDb.getExchangeList();

        int index;
        for(index = 0; index < rateItems.size(); ++index) {
            this.itemNames.add(new String(((StockData)rateItems.get(index)).getCodeName()));
            this.itemCodes.add(new String(((StockData)rateItems.get(index)).getCode()));
            this.itemIndexes.add(new Integer(-1));
        }

        for(index = 0; index < this.itemCodes.size(); ++index) {
            for(int itemIndex = 0; itemIndex < this.stockItems.size(); ++itemIndex) {
                if(((StockData)this.stockItems.get(itemIndex)).getCode().equals(this.itemCodes.get(index))) {
                    this.itemIndexes.add(index, new Integer(itemIndex));
                    break;
                }
            }
        }
    }
    @Override
    public void reset(){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            if(this.itemNames == null) {
                this.buildItemLists();
            }

            int selected = 0;
            int itemIndex = this.wrapPageIndex(this.currentPosition);
            String code = this.getItemAt(itemIndex).getCode();

            for(int i = 0; i < this.itemCodes.size(); ++i) {
                if(code.contains("/") && itemIndex != -1) {
                    String[] parts = code.split("[/]");
                    if(((String)this.itemCodes.get(i)).equals(parts[0])) {
                        selected = i;
                        break;
                    }
                } else if(((String)this.itemCodes.get(i)).equals(this.defaultItem)) {
                    selected = i;
                    break;
                }
            }

            // ReloadOnPopupCloseListener handles the chosen row.
            PopupDialog popup = new PopupDialog(this.getSelf(), R.layout.list_popup, R.layout.list_popup_item, this.itemNames, selected);
            popup.initPopupList("단위", "취소", 100);
            popup.setOnPopupClickListener(new ReloadOnPopupCloseListener(this));
            popup.show();
        }
    }
    @Override
    public void release(){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 1003);
            this.openActivity(intent);
        }
    }
    @Override
    public boolean isReady(){
        return this.rollingTitleStopped;
    }
    @Override
    public void NetworkEvent(boolean result, String message) {
        this.logDebug("NetworkEvent :: result = " + result);
        this.requestPending = false;
    }
    @Override
    public void NetworkEvent(boolean result, String main, String sub, String subIndex, Object data) {
        this.logDebug("NetworkEvent :: result = " + result + ", main = " + main + ", sub = " + sub + ", sub index = " + subIndex);
        // While scrollState is 3 only market results are applied, so detail and chart data are not
        // applied during rapid flicking.
        if(this.scrollState != 3 || main.equals("7")) {
            if(result) {
                if(main.equals("1")) {
                    if(sub.equals("1")) {
                        ChartData quote = (ChartData)data;
                        // requestDetail sends tab 2 as 5, so 5 is mapped back to 2 before it is
                        // used as a tab index.
                        int tab = Integer.valueOf(subIndex);
                        if(tab == 5) {
                            tab = 2;
                        }

                        // The quote is applied only if its code (getText12) matches the item under
                        // the current page.
                        int page = this.currentPosition;
                        StockData item = this.getItemAt(this.wrapPageIndex(page));
                        if(item != null) {
                            if(item.getCode().equals(quote.getText12())) {
                                this.latestQuote = new ChartData();
                                this.latestQuote = (ChartData)data;
                                // The tab number is the message's what, so the detail handler
                                // knows which tab to refresh.
                                this.detailUpdateHandler.sendEmptyMessageDelayed(tab, 100L);
                                this.logDebug("NetworkEvent :: " + item.getCode() + " " + item.getCodeName() + " , 데이터 업데이트...!");
                                // When connected, a price update for the same code follows one
                                // second later, unless one is already pending.
                                if(this.mRequestManager.isConnected() && !this.priceUpdateHandler.hasMessages(100)) {
                                    Message message = new Message();
                                    message.what = 100;
                                    message.obj = item.getCode();
                                    this.priceUpdateHandler.sendMessageDelayed(message, 1000L);
                                }
                            } else {
                                this.logDebug("NetworkEvent :: " + item.getCode() + " vs " + quote.getText12() + " , 데이터 불일치...!");
                                // For a mismatch, only a tab-0 quote can belong to a neighbour:
                                // with scrollTarget 1 it is routed to page + 1, with 2 to page -
                                // 1. Otherwise it is dropped.
                                if(tab > 0) {
                                    this.logDebug("NetworkEvent :: " + item.getCode() + " 종합이 아닌 탭 요청으로 스킵...");
                                } else if(this.scrollTarget == 1) {
                                    this.latestQuote = new ChartData();
                                    this.latestQuote = (ChartData)data;
                                    this.pageCorrectHandler.sendEmptyMessageDelayed(page + 1, 100L);
                                    this.logDebug("NetworkEvent :: 오른쪽 페이지 업데이트...!");
                                } else if(this.scrollTarget == 2) {
                                    this.latestQuote = new ChartData();
                                    this.latestQuote = (ChartData)data;
                                    this.pageCorrectHandler.sendEmptyMessageDelayed(page - 1, 100L);
                                    this.logDebug("NetworkEvent :: 왼쪽 페이지 업데이트...!");
                                }
                            }

                            // When the code matches, or for a tab-0 quote when no neighbour
                            // matches, the previous latestQuote is added to the history instead.
                            if(tab == 0) {
                                this.quoteHistory.add(this.latestQuote);
                            }
                        }
                    } else if(sub.equals("4")) {
                        // A chart is applied only if its tail code equals the current item's code;
                        // chartUpdateHandler is then woken after 100 ms.
                        ResponseBuffer chart = (ResponseBuffer)data;
                        StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
                        if(item != null) {
                            if(item.getCode().equals(chart.getTail())) {
                                this.chartResponse = new ResponseBuffer();
                                this.chartResponse = (ResponseBuffer)data;
                                this.chartUpdateHandler.sendEmptyMessageDelayed(0, 100L);
                                this.logDebug("NetworkEvent :: " + item.getCode() + " " + item.getCodeName() + " , 차트 업데이트...!");
                            } else {
                                this.logDebug("NetworkEvent :: " + item.getCode() + " vs " + chart.getTail() + " , 차트 불일치...!");
                            }
                        }

                        // In exchange-rate mode, until the market list arrives, each chart
                        // response may trigger one re-request, spaced at least 7 s apart. For
                        // example, with the last request at t=10000, a response at 16000 is
                        // skipped and one at 17001 sends.
                        if(this.isExchangeRate && !this.hasMarketData) {
                            long now = System.currentTimeMillis();
                            if(now > this.lastChartMillis + 7000L) {
                                this.lastChartMillis = now;
                                this.chartRefreshHandler.sendEmptyMessageDelayed(0, 100L);
                            }
                        }
                    }
                } else if(main.equals("7") && sub.equals("0")) {
                    // Stores a converted copy of the list and marks market data as received, which
                    // stops the re-requests above.
                    this.marketList = EntityConverter.copyItems((ListDataSet)data);
                    this.hasMarketData = true;
                }
            }

        } else {
            this.logDebug("NetworkEvent :: result = " + result + ", 과도한 플리킹 중... 데이터 수신 스킵.");
        }
    }
    /**
     * Replaces the entry only when index is below the count; the index is returned either way.
     */
    public int setItemAt(int index, StockData item){
        if(this.getItemCount() > index) {
            this.stockItems.set(index, item);
        }

        return index;
    }
    /**
     * Finds the pager child whose tag, set in createPageView, equals the raw page. Returns null if
     * a null child is reached first, and the first child when no tag matches, which may be a
     * different page.
     */
    public View findPageView(ViewPager pager, int page) {
        View child = null;
        View found = null;

        for (int i = 0; i < pager.getChildCount(); ++i) {
            child = pager.getChildAt(i);
            if (child == null) {
                child = null;
                return child;
            }

            int tag = (Integer) child.getTag();

            if (page == tag) {
                found = child;
                break;
            }
        }

        if (found == null) {
            found = pager.getChildAt(0);
        }

        return found;
    }
    /**
     * Inflates a page, adds it to the pager at index, and binds it. Returns null when the wrapped
     * index has no item.
     */
    public Object createPageView(View container, int page, int index, Context context){
        View pageView;
        StockData item = this.getItemAt(this.wrapPageIndex(page));
        if(item == null) {
            this.logDebug("instantiateItem :: error = null object");
            pageView = null;
            return pageView;
        }
        pageView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.current_pane2, null, false);
        ((ViewPager)container).addView(pageView, index);
        // During the first build only the visible page is bound here; onWindowFocusChanged binds
        // the neighbours once the window has focus.
        if (this.needsInitialBuild) {
            if (this.viewPager.getCurrentItem() == page) {
                this.bindPageView(pageView, page, item);
            }
        } else {
            this.bindPageView(pageView, page, item);
        }

        // The swipe hint is hidden on the visible page and shown on neighbours, so it appears as
        // the user drags.
        if(this.viewPager.getCurrentItem()==page){
            pageView.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
        }else{
            pageView.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
        }
        // The raw page number is the tag that findPageView and setInfoMessageVisible match on.
        pageView.setTag(page);

        return pageView;
    }
    public Object createDefaultPageView(View container, int page, Context context){
        // Delegates with insert index 0.
        return this.createPageView(container, page, 0, context);
    }
    /**
     * Returns the current price of the market item whose code equals code, comparing the part
     * after "/" when the item code has one. For example, "AAA/BBB" is compared as "BBB". Commas
     * are stripped, so "1,234.5" gives 1234.5.
     */
    public double findPriceOf(String code) {
        // An empty code, "USDKRWCOMP", no match or an unparsable price all give 1.0.
        if (!code.isEmpty() && !code.equals("USDKRWCOMP")) {
            for (StockData item : (ArrayList<StockData>) this.marketList) {
                if (item != null) {
                    String itemCode = item.getCode();
                    if (itemCode.contains("/")) {
                        itemCode = itemCode.split("/")[1];
                    }

                    if (code.equals(itemCode)) {
                        try {
                            return Double.valueOf(item.getCurrentPrc().replace(",", ""));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            return 1.0;
        }
        return 1.0;
    }
    /**
     * Removes every "-" and "+" after CommonUtil.nvl, e.g. "-1,200" becomes "1,200"; the share
     * text uses it for the change and rate.
     */
    public String stripCodeSigns(String value){
        value = CommonUtil.nvl(value);
        value = value.replace("-", "");
        value = value.replace("+", "");
        return value;
    }
    @Override
    public void onPageSelected(int position){
        this.logDebug("onPageSelected(), pos:" + position);
        if(this.currentPosition != position) {
            this.currentPosition = position;
            StockData item = this.getItemAt(this.wrapPageIndex(position));
            if(this.scrollState == 0) {
                if(this.gidType != 0 && item != null) {
                    this.stockDb.addRecent(item.getGubun(), item.getCode());
                }
            } else if(this.scrollState == 1) {
                int page = this.currentPosition;
                if(this.gidType != 0 && item != null) {
                    this.stockDb.addRecent(item.getGubun(), item.getCode());
                }

                CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
                this.requestChartForPage(page, view, 4);
                this.scrollState = 2;
                if(this.autoRefreshEnabled) {
                    this.resetRollingTitle();
                }

                if(page == this.currentPosition) {
                    // Errors from the detail view are logged and swallowed so the counter is
                    // always lowered again.
                    ++this.updateDepth;

                    try {
                        CurrentDetailView2 detail = view.getDetail();
                        detail.scrollToTop();
                        detail.refreshTab(detail.getTabSelect());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    --this.updateDepth;
                }
            }
        }

    }
    /**
     * Runs only during a drag (scrollState 1) and prefetches the neighbour that is about to be
     * shown, once per direction change. For example, at currentPosition 5003 with position 5003
     * and offset 0.7, it requests 5004 and sets target 1; dropping back to offset 0.4 re-requests
     * 5003 and sets target 0.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels){
        if(this.scrollState == 1) {
            if(this.currentPosition == position) {
                // When position equals currentPosition the user is dragging toward the right
                // neighbour; a smaller position is the left neighbour, which is partly on screen,
                // and a larger one is the right neighbour reached in full, which keeps its target.
                if(offset <= 0.5D) {
                    if(this.scrollTarget == 1) {
                        this.logDebug("onPageScrolled :: request page = " + this.currentPosition);
                        this.scrollTarget = 0;
                        this.requestDetailForPage(this.currentPosition, (CurrentView2)this.findPageView(this.viewPager, this.currentPosition));
                    }
                } else if(this.scrollTarget != 1) {
                    this.logDebug("onPageScrolled :: request page = " + position + "1");
                    this.scrollTarget = 1;
                    this.requestDetailForPage(position + 1, (CurrentView2)this.findPageView(this.viewPager, position + 1));
                }
            } else if(position < this.currentPosition && offset < 0.5D) {
                if(this.scrollTarget != 2) {
                    this.logDebug("onPageScrolled :: request page = " + position);
                    this.scrollTarget = 2;
                    this.requestDetailForPage(position, (CurrentView2)this.findPageView(this.viewPager, position));
                }
            } else if(this.scrollTarget == 2) {
                this.logDebug("onPageScrolled :: request page = " + this.currentPosition);
                this.scrollTarget = 0;
                this.requestDetailForPage(this.currentPosition, (CurrentView2)this.findPageView(this.viewPager, this.currentPosition));
            }
        }

    }
    // Updates the tilt state from accelerometer readings and passes it to the current detail view.
    @Override
    public void onTiltChanged(int tiltX, int tiltY){
        // A strong tilt one way (x above 700, y below 400) from state 1 or 8 gives 0; the other
        // way (x below -700, y below 400) from 1 or 0 gives 8; y above 700 with x below 400 from 0
        // or 8 returns to 1. Entering 0 or 8 unregisters the sensor and, when idle, passes the
        // state to the current page's chart.
        if((this.swipeState != 1 && this.swipeState != 8) || tiltX <= 700 || tiltY >= 400) {
            if((this.swipeState != 1 && this.swipeState != 0) || tiltX >= -700 || tiltY >= 400) {
                if((this.swipeState == 0 || this.swipeState == 8) && tiltY > 700 && tiltX < 400) {
                    this.swipeState = 1;
                }
            } else {
                this.swipeState = 8;
                this.unregisterSensor();
                if(this.scrollState == 0 && this.viewPager != null) {
                    int page = this.currentPosition;
                    CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
                    if(view != null) {
                        view.getDetail().forwardChartIndex(this.swipeState);
                    }
                }
            }
        } else {
            this.swipeState = 0;
            this.unregisterSensor();
            if(this.scrollState == 0 && this.viewPager != null) {
                int page = this.currentPosition;
                CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
                if(view != null) {
                    view.getDetail().forwardChartIndex(this.swipeState);
                }
            }
        }
    }

    /**
     * Requests detail for a page, using the chart and tab currently selected in its detail view.
     * Tab 4 is sent as tab 0 with the minute flag.
     */
    public void requestDetailForPage(int page, CurrentView2 view){
        int tab = 0;
        StockData item = this.getItemAt(this.wrapPageIndex(page));
        if(item != null) {
            boolean isMinutePage;
            int chart;
            // Without a view the request uses chart 4 and tab 0. If reading the view throws, tab
            // falls back to 0 and chart keeps whatever was read before the error, starting from 4.
            if(view != null) {
                chart = 4;
                int tabSelect;
                try {
                    CurrentDetailView2 detail = view.getDetail();
                    chart = detail.getChartSelect();
                    tabSelect = detail.getTabSelect();
                } catch (Exception e) {
                    e.printStackTrace();
                    tabSelect = 0;
                }
                if(tabSelect == 4) {
                    isMinutePage = true;
                } else {
                    isMinutePage = false;
                    tab = tabSelect;
                }
            } else {
                chart = 4;
                isMinutePage = false;
            }
            // Parameters come from a copy of the item, and the chart slot is overwritten with the
            // selected chart.
            String[] params = this.buildRequestParams(new StockData(item));
            params[3] = String.valueOf(chart);
            this.requestDetail(params, tab, isMinutePage);
        }
    }

    /**
     * Like requestDetailForPage, but it first asks the detail view to select chartIndex and uses
     * the chart it returns; errors from the view are not caught here.
     */
    public void requestChartForPage(int page, CurrentView2 view, int chartIndex){
        int tab = 0;
        StockData item = this.getItemAt(this.wrapPageIndex(page));
        if(item != null) {
            int chart;
            int tabSelect;
            if(view != null) {
                CurrentDetailView2 detail = view.getDetail();
                chart = detail.selectChart(chartIndex);
                tabSelect = detail.getTabSelect();
            } else {
                tabSelect = 0;
                chart = 4;
            }
            boolean isMinutePage;
            if(tabSelect == 4) {
                isMinutePage = true;
            } else {
                isMinutePage = false;
                tab = tabSelect;
            }
            String[] params = this.buildRequestParams(new StockData(item));
            params[3] = String.valueOf(chart);
            this.requestDetail(params, tab, isMinutePage);
        }
    }

    /**
     * Turns real-time data for a page into a UI update posted to the pager's thread. The data is
     * applied only when its code matches the page's item.
     */
    public void onQuoteReceived(int page, boolean isRecord, Object data){
        StockData item = this.getItemAt(this.wrapPageIndex(page));
        if(item != null) {
            StockData itemCopy = new StockData(item);
            if(itemCopy != null)
                if(isRecord) {
                    // A record becomes one ChartCell with ten levels in each of four columns plus
                    // two totals. Each value is parsed and regrouped, e.g. "12345" becomes
                    // "12,345"; a non-numeric value throws NumberFormatException out of this
                    // method.
                    RecordBuffer record = (RecordBuffer)data;
                    if(itemCopy.getCode().equals(record.getSummary())) {
                        ArrayList cells = new ArrayList();
                        ChartData chartData = new ChartData();
                        ChartCell cell = new ChartCell(chartData);
                        cell.setValue7(record.getKey3());

                        int level;
                        for (level = 0; level < 10; ++level) {
                            cell.setArrayValue2(level, String.format("%,d", Integer.parseInt(record.getCol1At(level))));
                        }
                        for (level = 0; level < 10; ++level) {
                            cell.setArrayValue1(level, String.format("%,d", Integer.parseInt(record.getCol2At(level))));
                        }
                        for (level = 0; level < 10; ++level) {
                            cell.setArrayValue3(level, String.format("%,d", Integer.parseInt(record.getCol3At(level))));
                        }
                        for (level = 0; level < 10; ++level) {
                            cell.setArrayValue4(level, String.format("%,d", Integer.parseInt(record.getCol4At(level))));
                        }
                        cell.setValue5(String.format("%,d", Integer.parseInt(record.getKey1())));
                        cell.setValue6(String.format("%,d", Integer.parseInt(record.getKey2())));

                        cells.add(cell);
                        String code = record.getSummary();
                        // The task gets its own list object.
                        ArrayList cellsCopy = (ArrayList) cells.clone();
                        this.viewPager.post(new DetailPriceUpdateTask(this,code,cellsCopy));

                    }
                } else {
                    // Otherwise the data is a StockItem, merged into a copy of the stored item
                    // before it is posted.
                    StockItem stockItem = (StockItem)data;
                    if(itemCopy.getCode().equals(stockItem.getItemCode())) {
                        StockData merged = CommonUtil.mergeQuote(stockItem, itemCopy);
                        this.viewPager.post(new DetailDataUpdateTask(this,merged));
                    }
                }

        }

    }
    /**
     * Reads the five extras, replacing any missing one with a default: "0" for the group id and ""
     * for the rest. An intent with no extras gets all defaults.
     */
    public void readIntentExtras(Intent intent){

        if(intent.getExtras() == null) {
            this.groupId = "0";
            this.gubun = "";
            this.stockCode = "";
            this.positionExtra = "";
            this.startTab = "";
        } else {
            this.groupId = intent.getExtras().getString("send_intent_g_id");
            if(this.groupId == null) {
                this.groupId = "0";
            }

            this.gubun = intent.getExtras().getString("send_intent_gubun");
            if(this.gubun == null) {
                this.gubun = "";
            }

            this.stockCode = intent.getExtras().getString("send_intent_c_id");
            if(this.stockCode == null) {
                this.stockCode = "";
            }

            this.positionExtra = intent.getExtras().getString("position");
            if(this.positionExtra == null) {
                this.positionExtra = "";
            }

            this.startTab = intent.getExtras().getString("send_intent_start_tab");
            if(this.startTab == null) {
                this.startTab = "";
            }
        }

        this.logDebug("initIntentValues(), intent extra: " + (intent.getExtras() == null?"null":"not null"));
        this.logDebug("initIntentValues(), gid: " + this.groupId + " ,code: " + this.stockCode + " ,gubun: " + this.gubun);

    }
    /**
     * Binds a page to an item and fills its detail from the local database. It also sets the
     * labels naming the next and previous items, shown as the swipe hint.
     */
    public void bindPageView(View pageView, int page, StockData item){
        CurrentView2 itemView = (CurrentView2)pageView.findViewById(R.id.item_container);
        CurrentDetailView2 detail;
        if(itemView != null) {
            itemView.setCallbak(this.getSelf());
            itemView.bindData(this.getSelf(), page, item, this.isExchangeRate, this.startTab);
            detail = itemView.getDetail();
            // During rapid flicking, empty lists replace the stored daily, investor and news data;
            // the memo is still read.
            if (scrollState == 3) {
                detail.setDailyData(new ArrayList());
                detail.setInvestorData(new ArrayList());
                detail.setNewsData(new ArrayList());
                detail.setMemo(stockDb.getMemo(item.getGubun(), item.getCode()));
            } else {
                detail.setDailyData(this.stockDb.getDailyData(item.getGubun(), item.getCode()));
                detail.setInvestorData(this.stockDb.getInvestorData(item.getGubun(), item.getCode()));
                detail.setNewsData(this.stockDb.getNewsData(item.getGubun(), item.getCode()));
                detail.setMemo(this.stockDb.getMemo(item.getGubun(), item.getCode()));
            }

            boolean watched = this.stockDb.isWatched(item.getGubun(), item.getCode());
            boolean quickStock = this.stockDb.isQuickStock(item.getGubun(), item.getCode());
            detail.setProfit(this.stockDb.getProfit(item.getCode(), item.getCurrentPrc()));
            ++this.updateDepth;
            detail.buildDetail();
            detail.setFavorite(watched);
            detail.setPinned(quickStock);
            detail.refreshMemo();
            --this.updateDepth;
        }

        String emptyText = "";
        // The neighbour page is clamped to the 0 to 10000 range before wrapping. For example, page
        // 10000 gives 0 as the next page, and page 0 gives 10000 as the previous one.
        int neighbor = page + 1;
        if(neighbor > 10000) {
            neighbor = 0;
        }

        StockData nextItem = this.getItemAt(this.wrapPageIndex(neighbor));

        // A missing neighbour item (wrap on an empty list returns null) leaves the label empty
        // through the catch.
        try {
            ((TextView)pageView.findViewById(R.id.mypage_massage_next)).setText(nextItem.getCodeName());
        } catch (Exception e) {
            e.printStackTrace();
            ((TextView)pageView.findViewById(R.id.mypage_massage_next)).setText(emptyText);
        }

        neighbor = page - 1;
        if(neighbor < 0) {
            neighbor = 10000;
        }

        StockData previousItem = this.getItemAt(this.wrapPageIndex(neighbor));

        try {
            ((TextView)pageView.findViewById(R.id.mypage_massage_pre)).setText(previousItem.getCodeName());
        } catch (Exception e) {
            e.printStackTrace();
            ((TextView)pageView.findViewById(R.id.mypage_massage_pre)).setText(emptyText);
        }

    }
    @Override
    public void onResult(RecordBuffer record){
        if(this.resumed) {
            int page = this.currentPosition;
            StockData item = this.getItemAt(this.wrapPageIndex(page));
            // Real-time records are matched against the item's code. Records that arrive after
            // onStop (resumed false) or for another item are ignored.
            if(this.viewPager == null || item == null || !record.getSummary().equals(item.getCode())) {
                return;
            }

            this.onQuoteReceived(page, true, record);
        }

    }
    @Override
    public void showMessage(String title, String url){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this.getSelf(), 4003);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("send_intent_news_title", title);
            intent.putExtra("send_intent_news_url", url);
            this.getSelf().openActivity(intent);
        }
    }
    @Override
    public void showDialog(String gubun, String code, String name, String price){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            if(price != null && !price.equals("") && !price.equals("0")) {
                String[] holding = this.stockDb.getMesu(code);
                String first = holding[0];
                String second = holding[1];
                if(first.equals("0")) {
                    first = "";
                }

                if(second.equals("0")) {
                    second = "";
                }

                OrderInfoDialog dialog = new OrderInfoDialog(this, name, code, price, first, second);
                dialog.setListener(new OrderInputCallback(this));
                dialog.show();
            }
        }
    }
    @Override
    public void onListResult(ArrayList list) {
        if (this.resumed) {
            int page = this.currentPosition;
            StockData item = this.getItemAt(this.wrapPageIndex(page));
            if (item != null && ((StockItem) list.get(0)).getItemCode().equals(item.getCode())) {
                this.onQuoteReceived(page, false, list.get(0));
            }

        }
    }
    /**
     * Shows or hides the swipe hint on the visible page; every other page's hint is always hidden.
     * Exceptions from a child are logged and the remaining children are skipped.
     */
    public void setInfoMessageVisible(boolean visible){
        try {
            for(int i = 0; i < this.viewPager.getChildCount(); ++i) {
                View child = this.viewPager.getChildAt(i);
                if(this.viewPager.getCurrentItem()==(Integer)child.getTag()) {
                    if(visible) {
                        child.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
                    } else {
                        child.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
                    }
                }else{
                    child.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void setStatus(boolean isFirst, String code){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            if(this.itemNames == null) {
                this.buildItemLists();
            }

            int position = this.findPositionOf(code);
            PopupDialog popup = new PopupDialog(this.getSelf(), R.layout.list_popup, R.layout.list_popup_item, this.itemNames, position);
            popup.initPopupList("기준 환율", "취소", 100);
            if(isFirst) {
                popup.setOnPopupClickListener(new PriceSelectPopupListener(this));
            } else {
                popup.setOnPopupClickListener(new PriceSelectPopupAltListener(this));
            }

            popup.show();
        }
    }
    /**
     * Sends a detail request for params (gubun, code, item, chart). The same code and tab within
     * 700 ms is dropped: a request at t=1000 blocks a repeat at 1500 but not at 1800.
     */
    public void requestDetail(String[] params,int tab,boolean isMinutePage){
        long now = System.currentTimeMillis();
        if(now - this.lastRequestMillis < 700L && this.lastRequestCode != null && params[1] != null && this.lastRequestCode.equals(params[1]) && this.lastRequestTab == tab) {
            return;
        }

        this.lastRequestMillis = now;
        this.lastRequestCode = new String(params[1]);
        this.lastRequestTab = tab;
        // Only one detail request is active at a time; the earlier one is cancelled.
        if(this.detailRequest != null) {
            CommonUtil.cancelRequest(this.detailRequest);
        }

        this.detailRequest = new NetworkTask(this, this.mUIHandler);
        this.detailRequest.setRequestType(303);
        this.getItemAt(this.wrapPageIndex(this.currentPosition));

        try {
            // The request id depends on the tab: tab 0 picks A2040 for the minute page or A2000,
            // tabs 1 to 3 pick A2010, A2020 and A2030. Other tabs set none.
            if(tab == 0) {
                if(isMinutePage) {
                    this.detailRequest.setAccountNo("A2040");
                } else {
                    this.detailRequest.setAccountNo("A2000");
                }
            } else if(tab == 1) {
                this.detailRequest.setAccountNo("A2010");
            } else if(tab == 2) {
                this.detailRequest.setAccountNo("A2020");
            } else if(tab == 3) {
                this.detailRequest.setAccountNo("A2030");
            }
        } catch (Exception ignored) {
        }

        // Tab 2 goes out as 5; NetworkEvent maps it back when the response returns.
        if(tab == 2) {
            tab = 5;
        }

        this.detailRequest.setMarketType(tab);
        this.detailRequest.setServerMark(String.valueOf(tab));
        this.detailRequest.setEventListener(this);
        this.detailRequest.requestNetwork("1", params[0], params[1], params[2], params[3]);
        // Stays set until a plain NetworkEvent or a lifecycle callback clears it, and blocks
        // onClickReloadEvent meanwhile.
        this.requestPending = true;
        DebugLog.debugSocket32(LOG_TAG, "reqDetail code: " + params[1]);
        this.logDebug("net check :: reqDetail :: send");
        this.logDebug("reqDetail :: gubun = " + params[0] + ", code = " + params[1] + ", item = " + params[2] + ", chart = " + params[3] + ", tab = " + tab);
    }
    /**
     * Returns this activity, for use inside inner classes and listeners.
     */
    public CurrentPage2 getSelf(){
        return this;
    }
    /**
     * Builds [market, code, item, chart] from an item. A one-character gubun is used as the market
     * with getMarketText as the item; a longer one is split, so "10" gives market "1" and item
     * "0". An empty gubun leaves the first three null.
     */
    public String[] buildRequestParams(StockData item){
        String[] params = new String[4];
        if(item.getGubun().length() == 1) {
            params[0] = item.getGubun();
            params[1] = item.getCode();
            params[2] = item.getMarketText();
        } else if(item.getGubun().length() > 1) {
            params[0] = item.getGubun().substring(0, 1);
            params[1] = item.getCode();
            params[2] = item.getGubun().substring(1, 2);
        }

        // Market "3" items always use defaultItem as the item parameter.
        if("3".equals(params[0])) {
            params[2] = this.defaultItem;
        }

        // Chart 4 is the default; every caller overwrites it.
        params[3] = "4";
        return params;
    }
    /**
     * Returns the index of code in itemCodes, treating an empty code as "USDKRWCOMP"; with no
     * match the result is 0. itemCodes must be built first.
     */
    public int findPositionOf(String code){
        if(code.isEmpty()) {
            code = "USDKRWCOMP";
        }

        for(int i = 0; i < this.itemCodes.size(); ++i) {
            if(code.equals(this.itemCodes.get(i))) {
                return i;
            }
        }

        return 0;
    }
    /**
     * Sets gidType, dataType and tabNames from groupId and the saved selection passed as gidType.
     * Group "0" always means the recent list.
     */
    public void checkType(int gidType){

        this.logDebug("checkType(), ps:" + gidType);
        this.isExchangeRate = false;
        if(this.groupId.equals("0")) {
            this.logDebug("checkType(), gid_ 0");
            this.gidType = 0;
            this.dataType = 0;
            this.tabNames = new String[]{"시세", "종합현재가"};
        } else if(gidType == 0) {
            if(this.groupId.equals("0")) {
                this.gidType = 0;
                this.dataType = 0;
                this.tabNames = new String[]{"시세", "종합현재가"};
            } else if(this.groupId.equals("-1")) {
                this.gidType = 2;
                this.dataType = 91;
                this.tabNames = new String[]{"시가총액", "종합현재가"};
            } else if(this.groupId.equals("")) {
                this.gidType = 2;
                this.dataType = 99;
                this.tabNames = new String[]{"시세", "종합현재가"};
            } else {
                this.gidType = 1;
                this.dataType = 1;
                this.tabNames = new String[]{new String(this.stockDb.getGroupName(this.groupId)), "종합현재가"};
            }
        } else {
            // A saved selection picks a market list with a matching title; 20 also turns on
            // exchange-rate mode. A code not listed leaves tabNames as it was.
            this.gidType = 2;
            this.dataType = 2;
            switch(gidType) {
                case 10:
                    this.tabNames = new String[]{"세계지수", "종합현재가"};
                    break;
                case 11:
                    this.tabNames = new String[]{"KOSPI 업종", "종합현재가"};
                    break;
                case 12:
                    this.tabNames = new String[]{"KOSDAQ 업종", "종합현재가"};
                    break;
                case 13:
                    this.tabNames = new String[]{"KOSPI200", "종합현재가"};
                    break;
                case 20:
                    this.tabNames = new String[]{"환율", "종합현재가"};
                    this.isExchangeRate = true;
                    break;
                case 21:
                    this.tabNames = new String[]{"금리", "종합현재가"};
                    break;
                case 22:
                    this.tabNames = new String[]{"원자재", "종합현재가"};
                    break;
                case 30:
                    this.tabNames = new String[]{"기술적관심주", "종합현재가"};
                    break;
                case 31:
                    this.tabNames = new String[]{"데이트레이딩", "종합현재가"};
                    break;
                case 32:
                    this.tabNames = new String[]{"대가들의가치주", "종합현재가"};
                    break;
                case 33:
                    this.tabNames = new String[]{"투자자클럽", "종합현재가"};
            }
        }

    }
    @Override
    public void onPageScrollStateChanged(int state){
        if(state == 0) {
            this.logDebug("onPageScrollStateChanged :: SCROLL_STATE_IDLE / " + this.currentPosition + " / " + this.scrollState);
            this.setInfoMessageVisible(false);
            // Ending a plain drag with no page change just returns to idle.
            if(this.scrollState == 1) {
                this.scrollState = 0;
                this.scrollTarget = 0;
                this.logDebug("onPageScrollStateChanged :: 플리킹 종료... / " + this.currentPosition + " / " + this.scrollState);
            } else {
                Message message;
                // After a page change (2), a repeated drag (3) or a reload, one pending message 0
                // carrying the current page is replaced by a new one: 50 ms after a page change,
                // 100 ms otherwise.
                if(this.scrollState == 2) {
                    if(this.scrollStateHandler.hasMessages(0)) {
                        this.scrollStateHandler.removeMessages(0);
                    }

                    message = this.scrollStateHandler.obtainMessage(0);
                    message.arg1 = this.currentPosition;
                    this.scrollStateHandler.sendMessageDelayed(message, 50L);
                } else if(this.scrollState == 3) {
                    if(this.scrollStateHandler.hasMessages(0)) {
                        this.scrollStateHandler.removeMessages(0);
                    }

                    message = this.scrollStateHandler.obtainMessage(0);
                    message.arg1 = this.currentPosition;
                    this.scrollStateHandler.sendMessageDelayed(message, 100L);
                } else if(this.scrollState == 0) {
                    if(this.scrollStateHandler.hasMessages(0)) {
                        this.scrollStateHandler.removeMessages(0);
                    }

                    message = this.scrollStateHandler.obtainMessage(0);
                    message.arg1 = this.currentPosition;
                    this.scrollStateHandler.sendMessageDelayed(message, 100L);
                }
            }
        } else if(state == 1) {
            this.logDebug("onPageScrollStateChanged :: SCROLL_STATE_DRAGGING / " + this.currentPosition + " / " + this.scrollState);
            this.setInfoMessageVisible(true);
            // A new drag from idle starts tracking (1); a drag started before the last page change
            // settled becomes 3.
            if(this.scrollState == 0) {
                this.scrollState = 1;
                this.logDebug("onPageScrollStateChanged :: 플리킹 시작... / " + this.currentPosition + " / " + this.scrollState);
            } else if(this.scrollState == 2) {
                this.scrollState = 3;
                this.logDebug("onPageScrollStateChanged :: 과도한 플리킹... / " + this.currentPosition + " / " + this.scrollState);
            }
        }
    }
    @Override
    public void updateItem(int chartId, int orientation){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
            if(item != null) {
                SSIntent intent = new SSIntent();
                intent.setScreenNo(this.getSelf(), 7200);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("send_intent_screen_orientation", orientation);
                intent.putExtra("send_intent_g_id", "0");
                intent.putExtra("send_intent_gubun", item.getGubun());
                intent.putExtra("send_intent_c_id", item.getCode());
                intent.putExtra("send_intent_chart_id", String.valueOf(chartId));
                this.getSelf().openActivity(intent);
            }
        }
    }
    @Override
    public void showToast(String gubun, String code){
        boolean added = false;
        if(!this.isClickThrottled()) {
            this.markClickTime();

            int result = this.stockDb.addQuickStock(gubun, code);
            if(result == 1) {
                CommonUtil.makeToast(this.getApplicationContext(), (CharSequence) this.getResources().getString(R.string.quick_stock_added), 0).show();
                added=true;
            } else if(result == -1) {
                CommonUtil.makeToast(this.getApplicationContext(), (CharSequence) this.getResources().getString(R.string.quick_stock_full), 0).show();
            } else if(result == -2) {
                this.stockDb.deleteQuickStock(gubun, code);
                CommonUtil.makeToast(this.getApplicationContext(), (CharSequence) this.getResources().getString(R.string.quick_stock_deleted), 0).show();
            }

            int page = this.currentPosition;
            CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
            ++this.updateDepth;

            try {
                view.getDetail().setPinned(added);
            } catch (Exception e) {
                e.printStackTrace();
            }

            --this.updateDepth;
        }

    }
    @Override
    public void addTrade(String gubun, String code, String price, String name){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            int page = this.currentPosition;
            CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
            if(view != null) {
                CurrentDetailView2 detail = view.getDetail();
                ++this.updateDepth;
                detail.setProfitValues(this.stockDb.saveMesu(code, name, "0", "0"));
                --this.updateDepth;
            }
        }
    }
    @Override
    public void setEnabled(boolean paused){
        this.rollingTitleHandler.removeMessages(0);
        this.rollingTitleStopped = paused;
        if(paused) {
            try {
                this.titleMenu.setRollingTitle("종합현재가 돌려보기 (일시정지)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                switch(this.rollingIntervalMillis) {
                    case 5000:
                        this.titleMenu.setRollingTitle("종합현재가 돌려보기 (5초)");
                        break;
                    case 10000:
                        this.titleMenu.setRollingTitle("종합현재가 돌려보기 (10초)");
                        break;
                    case 15000:
                        this.titleMenu.setRollingTitle("종합현재가 돌려보기 (15초)");
                        break;
                    case 20000:
                        this.titleMenu.setRollingTitle("종합현재가 돌려보기 (20초)");
                }

                this.rollingTitleHandler.sendMessageDelayed(this.rollingTitleHandler.obtainMessage(0), (long)this.rollingIntervalMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    public void btnClick(View view){
        // The search button opens screen 1003 and marks a search as pending for onRestart.
        // title_btn_02 does nothing, and each back button opens the list screen with the matching
        // group or just finishes.
        if(view.getId() == R.id.title_btn_serach) {
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 1003);
            this.openActivity(intent);
            this.searchPending = true;
            this.searchHandler.sendMessageDelayed(this.searchHandler.obtainMessage(0), 100L);
        } else if(view.getId() != R.id.title_btn_02) {
            if(view.getId() == R.id.title_btn_03) {
                this.mainMenu();
            } else if(view.getId() == R.id.header_back) {
                SSIntent intent = new SSIntent();
                intent.putExtra("send_intent_g_id", this.groupId);
                intent.putExtra("send_intent_gubun", "");
                intent.putExtra("send_intent_c_id", "");
                intent.setScreenNo(this, 1);
                this.openActivity(intent);
                this.finish();
            } else if(view.getId() == R.id.header_back_hot) {
                SSIntent intent = new SSIntent();
                intent.putExtra("send_intent_g_id", "0");
                intent.putExtra("send_intent_gubun", "");
                intent.putExtra("send_intent_c_id", "");
                intent.setScreenNo(this, 1);
                this.openActivity(intent);
                this.finish();
            } else if(view.getId() == R.id.header_back_list) {
                this.finish();
            }
        }

    }
    // The pager starts at page 5000 so it can scroll both ways; map a page back onto the item list.
    public int wrapPageIndex(int page){
        int index = 0;
        int count = this.getItemCount();
        if(count > 0) {
            // For example, with 7 items page 5000 gives 0, page 5009 gives 2, and page 4998 gives
            // -2, then 5; an empty list always gives 0.
            index = (page - 5000) % count;
            if(index < 0) {
                index += count;
            }
        }

        return index;
    }
    @Override
    public void start(){
        StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
        this.setmPopPassToBuy(item.getCode());
    }
    /**
     * Applies latestQuote to the item at page, but only when the codes match. The stored item's
     * local value and data are carried over before the list entry is replaced.
     */
    public void updateDetail(int page, int tab){
        int index = this.wrapPageIndex(page);
        StockData item = this.getItemAt(index);
        if(item == null) {
            this.logDebug("updateDetail :: 객체 없음.");
        } else {
            StockData itemCopy = new StockData(item);
            StockData received = new StockData(EntityConverter.copyItem(this.latestQuote));
            if(itemCopy.getCode().equals(received.getCode())) {
                String localValue = CommonUtil.nvl(itemCopy.getLocalValue());
                received.setLocalValue(new String(localValue));
                received.setLocalData(new String(CommonUtil.nvl(itemCopy.getLocalData())));
                this.setItemAt(index, received);
                CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
                if(view != null) {
                    CurrentDetailView2 detail = view.getDetail();
                    // Tab 0 fills every section, tab 1 the price cells, tab 2 the news, and tabs 3
                    // and 4 only the header data.
                    if(tab == 0) {
                        detail.setDetailData(received);
                        detail.setDailyData(EntityConverter.copyFrames(this.latestQuote));
                        detail.setInvestorData(EntityConverter.copyGroups(this.latestQuote));
                        detail.setNewsData(EntityConverter.copyLists(this.latestQuote));
                        detail.setMemberData(this.latestQuote.getLines());
                    } else if(tab == 1) {
                        detail.setDetailData(received);
                        detail.setPriceData(this.latestQuote.getCells());
                    } else if(tab == 2) {
                        detail.setDetailData(received);
                        detail.setNewsData(EntityConverter.copyLists(this.latestQuote));
                    } else if(tab == 3) {
                        detail.setDetailData(received);
                    } else if(tab == 4) {
                        detail.setDetailData(received);
                    }

                    ++this.updateDepth;
                    detail.refreshTab(tab);
                    --this.updateDepth;
                    this.logDebug("updateDetail :: " + received.getCodeName() + " 데이터 업데이트. index = " + index + ", tab = " + tab);
                }
            } else {
                this.logDebug("updateDetail :: " + item.getCode() + " " + item.getCodeName() + " 데이터 불일치. page = " + page);
            }
        }

    }
    /**
     * For a code such as "AAA/BBB" and newCode "CCC", the item becomes "CCC/BBB" and the page is
     * refreshed. A code without "/" instead stores newCode as the default item.
     */
    protected  void renameCurrentItemGroup(String newCode){
        int index = wrapPageIndex(currentPosition);
        String code = getItemAt(index).getCode();
        String[] parts;
        StringBuffer buffer;
        StockData item;
        if(code.contains("/") && index != -1) {
            parts = code.split("[/]");
            parts[0] = newCode;
            buffer = (new StringBuffer(parts[0])).append("/").append(parts[1]);
            item = getItemAt(index);
            item.setCode(buffer.toString());
            setItemAt(index, item);
            refreshCurrentDetail();
        } else {
            CommonUtil.setDefaultItem(appContext, newCode);
            this.defaultItem = newCode;
        }
    }
    /**
     * An index at or beyond the count returns null, so callers check for null.
     */
    public StockData getItemAt(int index){
        return getItemCount() > index?(StockData)stockItems.get(index):null;
    }
    @Override
    public void stop(){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
            if(item != null) {
                Intent intent = new Intent(this.getSelf(), MemoPage.class);
                intent.putExtra("send_intent_gubun", item.getGubun());
                intent.putExtra("send_intent_c_id", item.getCode());
                intent.putExtra("send_intent_title", item.getCodeName());
                this.memoPending = true;
                this.startActivityForResult(intent, 2013);
            }
        }
    }
    public void startLoading(){
        // Data comes first, because initLayout checks whether the loaded list is empty.
        this.loadAllData();
        this.initLayout();
    }
    /**
     * Reports whether auto-refresh mode is on.
     */
    @Override
    public boolean isLoaded(){
        return this.autoRefreshEnabled;
    }
    /**
     * With no position extra, the start index is the first item whose code equals stockCode, and
     * it is left unchanged when none matches. Otherwise the extra is parsed as an int, and a
     * non-numeric value throws NumberFormatException.
     */
    public void findStartPosition(){
        int steps;

                if (this.positionExtra.isEmpty()) {
                    for (steps = 0; steps < this.getItemCount(); ++steps) {
                        StockData stockData = this.getItemAt(steps);
                        if (stockData != null && stockData.getCode().equals(this.stockCode)) {
                            this.startPosition = steps;
                            return;
                        }
                    }
                    return;
                }
                this.startPosition = Integer.valueOf(this.positionExtra).intValue();
            }
    /**
     * Order matters: checkType sets dataType, which loadData reads. The list must be loaded
     * before the start position and empty state are worked out. The saved page selection is reset
     * to 0 after it has been read.
     */
    public void loadAllData(){
        this.checkType(this.getSavedPageSelect());
        // Comes after checkType because it tests the gidType that checkType sets.
        this.saveLastViewed();
        this.loadData();
        this.savePageSelection(0);
        this.findStartPosition();
        this.updateEmptyState();
        this.showEmptyIfNeeded();
    }
    public void updateEmptyState(){
        // Recomputed from the count, so it overrides the flag loadData may have set.
        if (this.getItemCount() == 0) {
            this.emptyFlag = true;
        } else {
            this.emptyFlag = false;
        }

    }
    public void showEmptyIfNeeded(){
        if(this.emptyFlag) {
            this.showNotFoundPopup();
        }

    }
    /**
     * Stores pos under "page_select" and returns it; loadAllData writes 0 so the next opening
     * starts with no saved selection.
     */
    public int savePageSelection(int pos){
        PrefUtil.setIntPref(getSelf(), "page_select", pos);
        return pos;
    }
    public boolean hasNoItems(){
        return this.emptyFlag;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == 2013 && resultCode == Activity.RESULT_OK && this.memoPending) {
            StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
            if(item != null) {
                String itemGubun = item.getGubun();
                String itemCode = item.getCode();
                if(this.scrollState == 0) {
                    int page = this.currentPosition;
                    CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
                    if(view != null) {
                        CurrentDetailView2 detail = view.getDetail();
                        ++this.updateDepth;
                        detail.setMemo(this.stockDb.getMemo(itemGubun, itemCode));
                        detail.refreshMemo();
                        --this.updateDepth;
                    }
                }
            }

            this.memoPending = false;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed(){
        if(this.autoRefreshEnabled) {
            this.setAutoRefresh(false);
        } else {
            super.onBackPressed();
        }

    }
    @Override
    public void onClickReloadEvent(){
        this.logDebug("net check :: onClickReloadEvent, " + this.scrollState + ", " + this.requestPending);
        if(this.scrollState == 0 && !this.requestPending) {
            this.scrollState = 3;
            if(this.scrollStateHandler.hasMessages(0)) {
                this.scrollStateHandler.removeMessages(0);
            }

            Message message = this.scrollStateHandler.obtainMessage(0);
            message.arg1 = this.currentPosition;
            this.scrollStateHandler.sendMessage(message);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        this.createdAtMillis = System.currentTimeMillis();
        this.logDebug("Flow :: onCreate");
        appContext = this;
        this.resumed = true;
        super.onCreate(savedInstanceState);
        this.initData();
        this.readIntentExtras(this.getIntent());
        // Layout and data are built later, in onStart.
        this.initHandler.sendEmptyMessageDelayed(0, 500L);
        this.mRequestManager = HomeRequestManager.init(this);
        this.mRequestManager.setType(2);
        this.mRequestManager.reconnect();
    }
    @Override
    public void onCustomPopupClose(int which, int position){
        this.logDebug("onCustomPopupClose");
        this.finish();
    }
    @Override
    protected void onDestroy(){
        this.logDebug("Flow :: onDestroy");
        this.resumeHandler = null;
        this.searchHandler = null;
        this.refreshHandler = null;
        this.scrollStateHandler = null;
        this.rollingTitleHandler = null;
        this.initHandler = null;
        this.detailUpdateHandler = null;
        this.pageCorrectHandler = null;
        this.chartUpdateHandler = null;
        this.chartRefreshHandler = null;
        this.sensorManager = null;
        this.sensorListener = null;
        this.accelSensor = null;
        this.viewPager = null;
        this.pagerAdapter = null;
        this.titleMenu = null;
        this.marketRequest = null;
        this.stockDb = null;
        this.latestQuote = null;
        this.chartResponse = null;
        this.quoteHistory = null;
        this.stockItems = null;
        this.itemNames = null;
        this.itemCodes = null;
        this.itemIndexes = null;
        this.marketList = null;
        this.cachedViews = null;
        appContext = null;
        System.gc();
        super.onDestroy();
    }
    @Override
    public void onGnbBack(){
        if(GlobalMenuLayout.gnbLayout != null) {
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }

    }
    @Override
    public void onGnbMenuSelected(View view, int menuIndex){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            StockData item;
            if(this.autoRefreshEnabled) {
                switch(menuIndex) {
                    case 0:
                        this.rollingIntervalMillis = 5000;

                        try {
                            this.titleMenu.setRollingTitle("종합현재가 돌려보기 (5초)");
                        } catch (Exception ignored) {
                        }

                        this.rollingTitleHandler.removeMessages(0);
                        this.rollingTitleHandler.sendMessageDelayed(this.rollingTitleHandler.obtainMessage(0), (long)this.rollingIntervalMillis);
                        break;
                    case 1:
                        this.rollingIntervalMillis = 10000;

                        try {
                            this.titleMenu.setRollingTitle("현재가 돌려보기 (10초)");
                        } catch (Exception ignored) {
                        }

                        this.rollingTitleHandler.removeMessages(0);
                        this.rollingTitleHandler.sendMessageDelayed(this.rollingTitleHandler.obtainMessage(0), (long)this.rollingIntervalMillis);
                        break;
                    case 2:
                        this.rollingIntervalMillis = 15000;

                        try {
                            this.titleMenu.setRollingTitle("종합현재가 돌려보기 (15초)");
                        } catch (Exception ignored) {
                        }

                        this.rollingTitleHandler.removeMessages(0);
                        this.rollingTitleHandler.sendMessageDelayed(this.rollingTitleHandler.obtainMessage(0), (long)this.rollingIntervalMillis);
                        break;
                    case 3:
                        this.rollingIntervalMillis = 20000;

                        try {
                            this.titleMenu.setRollingTitle("종합현재가 돌려보기 (20초)");
                        } catch (Exception ignored) {
                        }

                        this.rollingTitleHandler.removeMessages(0);
                        this.rollingTitleHandler.sendMessageDelayed(this.rollingTitleHandler.obtainMessage(0), (long)this.rollingIntervalMillis);
                }
            } else {
                switch(menuIndex) {
                    case 0:
                        this.goPushMenu("A4100", (String)null);
                        break;
                    case 1:
                        this.goPushMenu("A2200", "");
                        break;
                    case 2:
                        item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
                        // The screen 3001 opens on a given start tab and item only when isJoinGo
                        // returns false.
                        boolean joinRequired = this.isJoinGo("A5210");
                        if(!joinRequired) {
                            SSIntent intent = new SSIntent();
                            intent.putExtra("position", "2");
                            intent.putExtra("send_intent_start_tab", "1");
                            intent.putExtra("send_intent_start_item", "C01");
                            intent.putExtra("send_intent_c_id", item.getCode());
                            intent.putExtra("send_intent_gubun", item.getGubun());
                            intent.setScreenNo(this, 3001);
                            this.openActivity(intent);
                        }
                        break;
                    case 3:
                        this.setAutoRefresh(true);
                        break;
                    case 4:
                        this.goPushMenu("A9600", "");
                        break;
                    case 5:
                        this.setShortCut("종합현재가", R.drawable.my_icon_generalprice, "A2000", (String)null);
                }
            }

        }
    }
    @Override
    public void onHomeMenuSelected(View view){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            this.setAutoRefresh(false);
            this.goHome();
        }

    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        boolean handled = true;

        if(keyCode == KeyEvent.KEYCODE_MENU) {
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            if(this.autoRefreshEnabled) {
                GlobalMenuLayout.gnbLayout.setGnbMenu(this.gnbRollingIcons);
            } else {
                GlobalMenuLayout.gnbLayout.setGnbMenu(this.gnbIcons);
            }

            GlobalMenuLayout.gnbLayout.setCalbacks(this);
            if(!this.autoRefreshEnabled) {
                StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
                if(item.getGubun() != null && item.getGubun().equals("10")) {
                    GlobalMenuLayout.gnbLayout.setGnbButtonEnable(2);
                } else {
                    GlobalMenuLayout.gnbLayout.setGnbButtonDisable(2);
                }
            }

            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 9500);
            this.openActivity(intent);
        } else if(keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
    @Override
    protected void onNewIntent(Intent intent){
        this.logDebug("Flow :: onNewIntent");
        super.onNewIntent(intent);
        this.readIntentExtras(intent);
        this.needsInitialBuild = true;
        this.searchPending = false;
        this.memoPending = false;
        this.requestPending = false;
        this.scrollState = 0;
    }
    @Override
    protected void onPause(){
        this.logDebug("Flow :: onPause");
        this.logDebug("net check :: onPause");
        this.unregisterSensor();
        if(this.detailRequest != null) {
            this.logDebug("net check :: onPause :: cancel");
            CommonUtil.cancelRequest(this.detailRequest);
        }

        this.requestPending = true;
        super.onPause();
    }
    @Override
    protected void onRestart(){
        this.logDebug("Flow :: onRestart");
        super.onRestart();
        this.logDebug("Position :: " + this.currentPosition + " vs " + this.viewPager.getCurrentItem());
        if(this.gidType == 1) {
            if(this.searchPending) {
                this.needsInitialBuild = true;
                this.searchPending = false;
                --this.currentPosition;
            } else {
                this.requestPending = false;
            }
        } else {
            this.requestPending = false;
        }

        int page;
        CurrentView2 view;
        // The memo is reloaded here too, in case the memo screen returned without a result.
        if(this.memoPending) {
            StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
            if(item != null) {
                String itemGubun = item.getGubun();
                String itemCode = item.getCode();
                if(this.scrollState == 0) {
                    page = this.currentPosition;
                    view = (CurrentView2)this.findPageView(this.viewPager, page);
                    if(view != null) {
                        CurrentDetailView2 detail = view.getDetail();
                        ++this.updateDepth;
                        detail.setMemo(this.stockDb.getMemo(itemGubun, itemCode));
                        detail.refreshMemo();
                        --this.updateDepth;
                    }
                }
            }

            this.memoPending = false;
        }

        // Refreshes the current page's selected tab.
        page = this.currentPosition;
        view = (CurrentView2)this.findPageView(this.viewPager, page);
        if(view != null) {
            view.getDetail().refreshTab(view.getDetail().getTabSelect());
        }

    }
    @Override
    protected  void onResume(){
        this.logDebug("Flow :: onResume");
        this.logDebug("net check :: onResume");
        this.registerSensor();
        this.requestPending = false;
        this.resumed = true;
        this.mRequestManager = HomeRequestManager.init(this);
        this.mRequestManager.setType(2);
        this.mRequestManager.reconnect();
        if(PrefUtil.getIntPref(this.getSelf(), "updateCycleAuto")==1) {
            this.resumeHandler.sendEmptyMessageDelayed(0, 2000L);
        }
        super.onResume();
    }
    @Override
    public void onRightTopMenuSelected(View view){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            if(view.getId() == R.id.btn_auto_start) {
                if(!this.autoRefreshEnabled) {
                    this.setAutoRefresh(true);
                }
            } else if(view.getId() == R.id.btn_auto_stop) {
                if(this.autoRefreshEnabled) {
                    this.setAutoRefresh(false);
                }
            } else {
                StockData item;
                if(view.getId() == R.id.btn_share) {
                    item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
                    if(item != null) {
                        StringBuffer buffer = new StringBuffer();
                        String market = item.getGubun().length() == 1?item.getGubun():String.valueOf(item.getGubun().charAt(0));
                        buffer.append(item.getCodeName());
                        if(market.equals("1")) {
                            buffer.append("(" + item.getCode() + ")");
                        }

                        buffer.append(" " + item.getCurrentPrc() + "\n");
                        // Negative change signs (-1, -2) get a down arrow, positive ones (1, 2) an
                        // up arrow, and 0 none.
                        switch(CommonUtil.getChangeSign(item.getRate())) {
                            case -2:
                            case -1:
                                buffer.append("▼");
                                break;
                            case 0:
                            default:
                                break;
                            case 1:
                            case 2:
                                buffer.append("▲");
                        }

                        buffer.append(this.stripCodeSigns(CommonUtil.nvl(item.getDaebi())) + " (" + this.stripCodeSigns(CommonUtil.nvl(item.getRate())) + ")\n\n");
                        this.share(view, buffer.toString());
                    } else {
                        this.share(view, (String)null);
                    }
                }
            }
        }

    }

    @Override
    protected void onStart(){

        this.logDebug("Flow :: onStart");
        super.onStart();
        if(this.needsInitialBuild) {
            this.startLoading();
        } else {
            this.onClickReloadEvent();
        }

    }
    @Override
    protected void onStop(){
        this.logDebug("Flow :: onStop");
        this.resumed = false;
        if (mRequestManager != null) {
            mRequestManager.setContext(null);
        }
        super.onStop();
        if(this.autoRefreshEnabled) {
            this.setAutoRefresh(false);
        }
    }
    @Override
    public void onSubMenuSelected(View view, int menuIndex){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            this.setAutoRefresh(false);
        }

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        this.logDebug("onWindowFocusChanged : " + hasFocus + ", time=" + (double)(System.currentTimeMillis() - this.createdAtMillis) / 1000.0D + " sec");
        if(hasFocus && this.needsInitialBuild) {
            this.createdAtMillis = System.currentTimeMillis();
            int page = this.currentPosition;
            this.requestDetailForPage(page, (CurrentView2)this.findPageView(this.viewPager, page));
            this.bindPageView(this.findPageView(this.viewPager, page + 1), page + 1, this.getItemAt(this.wrapPageIndex(page + 1)));
            this.bindPageView(this.findPageView(this.viewPager, page - 1), page - 1, this.getItemAt(this.wrapPageIndex(page - 1)));
            this.logDebug("onWindowFocusChanged : build etc, time=" + (double)(System.currentTimeMillis() - this.createdAtMillis) / 1000.0D + " sec");
            this.needsInitialBuild = false;
            this.viewPager.setEnabled(true);
        }

    }
    public void initData(){
        // Opens the database, creates the lists, reads the default item through appContext and
        // loads the initial exchange list into marketList.
        this.logDebug("initData");
        this.stockDb = new LogDao(this.getApplicationContext());
        this.quoteHistory = new ArrayList<>();
        this.cachedViews = new ArrayList();
        this.defaultItem = CommonUtil.getDefaultItem(appContext);
        this.marketList = this.stockDb.getExchangeList();
    }
    public void initLayout(){
        // Nothing is built for an empty list, since the not-found popup is shown instead.
        if(!this.hasNoItems()) {
            this.setContentView(R.layout.current_layout);
            this.gnbIcons = new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_master, R.drawable.gnb_btn_view, R.drawable.gnb_btn_noti};

            try {
                this.titleMenu = (TitleMenuScrollView)this.findViewById(R.id.titleMenuLayout);
                this.titleMenu.setRightTopMenuType(0);
                this.titleMenu.setTitleMenu(this.tabNames, 1);
                this.titleMenu.setRollingTitle("종합현재가 돌려보기");
                this.titleMenu.setCalbacks(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.pagerAdapter = new CurrentPagerAdapter3(this,this.getApplicationContext());
            this.viewPager = (CustomViewPager)this.findViewById(R.id.pager);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setOnPageChangeListener(this);
            // Starting 5000 pages in lets the user swipe left from the first item; the pager stays
            // disabled until the first window focus.
            this.viewPager.setCurrentItem(this.startPosition + 5000);
            this.viewPager.setEnabled(false);
        }

    }
    public void saveLastViewed(){
        // Only non-recent lists add the opened item to the recent list here; loadData adds it for
        // the recent cases.
        if(this.gidType != 0) {
            this.stockDb.addRecent(this.gubun, this.stockCode);
        }
    }
    public void loadData(){
        // Clears the list and refills it from the database according to dataType.
        int i = 0;
        boolean isDescending = true;
        this.clearItems();
        switch(this.dataType) {
            case 1:
                int sortIndex = PrefUtil.getIntPref(this.getSelf(), "sort_index");
                // Sort indexes 0 and 1 load ascending and any other index descending.
                if(sortIndex == 1 || sortIndex == 0) {
                    isDescending = false;
                }

                this.logDebug("정렬 검사: sort index = " + sortIndex + ", desc = " + isDescending);
                this.stockItems = this.stockDb.getGroupItems(this.groupId, sortIndex, isDescending);
                this.logDebug("loadData():: 관심그룹 ");
                break;
            case 2:
                this.stockItems = this.stockDb.getMarketItems();
                this.logDebug("loadData():: 세계지수/환율/금리/원자재/기술적관심주/데이트레이딩 ");
                break;
            case 91:
                this.stockItems = this.stockDb.getMarketCapItems();
                this.logDebug("loadData():: 시가총액 ");
                break;
            case 99:
                String code = this.stockCode;
                String[] parts;
                boolean hasSubCode;
                // For a gubun "3" code such as "AAA/BBB", the lookup uses "BBB". If nothing is
                // found the list stays empty and emptyFlag is set.
                if("3".equals(this.gubun) && this.stockCode.contains("/") && (parts = this.stockCode.split("/")).length > 1) {
                    code = parts[1];
                    hasSubCode = true;
                } else {
                    hasSubCode = false;
                }

                if((hasSubCode ? this.stockDb.findStock(this.gubun, code) : this.stockDb.findStock(this.gubun, this.stockCode)) == null) {
                    this.logDebug("loadData():: 종합현재가/최근목록, 검색으로 부터 옴. 종목이 없습니다.!" + this.stockCode);
                    this.emptyFlag = true;
                    return;
                }

                // A found search item is added to the recent list, which is then shown as a
                // recent-list screen (types reset to 0).
                this.stockDb.addRecent(this.gubun, this.stockCode);
                this.gidType = 0;
                this.dataType = 0;
                this.stockItems = this.stockDb.getRecentItems();
                this.logDebug("loadData():: 종합현재가/최근목록, 검색으로 부터 옴. ");
                // An empty recent list is seeded with one fixed item and read again, so the list
                // always has an entry in these cases.
                if(this.stockItems.size() == 0) {
                    this.stockDb.addRecent("10", "016360");
                    this.stockItems = this.stockDb.getRecentItems();
                }
                break;
            default:
                this.stockDb.addRecent(this.gubun, this.stockCode);
                this.stockItems = this.stockDb.getRecentItems();
                if(this.stockItems.size() == 0) {
                    this.stockDb.addRecent("10", "016360");
                    this.stockItems = this.stockDb.getRecentItems();
                }

                this.logDebug("loadData():: 종합현재가/최근목록 ");
        }

        for(; i < this.stockItems.size(); ++i) {
            this.logDebug("loadData():: " + ((StockData)this.stockItems.get(i)).getGubun() + ", " + ((StockData)this.stockItems.get(i)).getCodeName());
        }

    }
    /**
     * Keeps the same list object when there is one, so references to stockItems stay valid.
     */
    public void clearItems(){
        if(this.stockItems == null) {
            this.stockItems = new ArrayList();
        } else {
            this.stockItems.clear();
        }

    }
    public void showNotFoundPopup(){
        // Uses this activity as the close listener, so confirming the popup finishes the screen.
        PopupDialog popup = new PopupDialog(this.getApplicationContext());
        popup.initPopup("알림", "종목이 존재하지 않습니다.", "확인", 0);
        popup.setOnPopupClickListener(this);
        popup.show();

    }
    /**
     * Ignored after onDestroy nulls the list.
     */
    public void setCacheView(View view){
        if(this.cachedViews != null) {
            this.cachedViews.add(view);
        }

    }
    public void showStockEditPopup(){
        // Opens the watch-list editor for the current item; Page2VisibilityListener handles its
        // result.
        if(!this.isClickThrottled()) {
            this.markClickTime();
            StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
            if(item != null) {
                String itemGubun = item.getGubun();
                String itemCode = item.getCode();
                String itemName = item.getCodeName();
                WatchListManagePopup popup = new WatchListManagePopup(this, itemCode, itemGubun, itemName);
                popup.setOnResultListener(new Page2VisibilityListener(this));
                popup.show();
            }
        }
    }
    /**
     * Re-reads the watched state for the current item. In a watch group, an item no longer watched
     * is removed, or the list is marked empty if it was the only item.
     */
    public void deleteCurrentItem(){
        int page = this.currentPosition;
        int index = this.wrapPageIndex(page);
        CurrentDetailView2 detail;
        StockData item = this.getItemAt(index);
        CurrentView2 view;
        if(item != null) {
            String itemGubun = item.getGubun();
            String itemCode = item.getCode();
            boolean watched = this.stockDb.isWatched(itemGubun, itemCode);
            view = (CurrentView2)this.findPageView(this.viewPager, page);
            if(view != null) {
                detail = view.getDetail();
                ++this.updateDepth;
                detail.setFavorite(watched);
                if(this.gidType == 1 && !watched) {
                    if(this.stockItems.size() > 1) {
                        this.stockItems.remove(index);
                        // Resetting the adapter rebuilds the pages and returns to the same raw
                        // page, which now wraps onto the next item. For example, with 4 items,
                        // removing index 2 leaves page 5002 showing the former index 3.
                        this.viewPager.setAdapter(null);
                        this.viewPager.setAdapter(this.pagerAdapter);
                        this.viewPager.setCurrentItem(page);
                    } else {
                        this.emptyFlag = true;
                    }
                }

                --this.updateDepth;
                CommonUtil.makeToast(this.getSelf(), R.string.edit_del_ok_message, 0).show();
                this.showEmptyIfNeeded();
            }
        }

    }
    public void refreshCurrentDetail(){
        // Updates the favourite mark of the current page and shows the not-found popup if the list
        // has become empty.
        int page = this.currentPosition;
        StockData item = this.getItemAt(this.wrapPageIndex(page));
        if(item != null) {
            String itemGubun = item.getGubun();
            String itemCode = item.getCode();
            boolean watched = this.stockDb.isWatched(itemGubun, itemCode);
            CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
            if(view != null) {
                CurrentDetailView2 detail = view.getDetail();
                ++this.updateDepth;
                detail.setFavorite(watched);
                if(this.stockItems.size() <= 0) {
                    this.emptyFlag = true;
                }

                --this.updateDepth;
                this.showEmptyIfNeeded();
            }
        }

    }
    @Override
    public  void setCode(String code){
        if(!this.isClickThrottled()) {
            this.markClickTime();
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this,8001);
            intent.putExtra("send_intent_c_id",code);
            this.openActivity(intent);
        }

    }
    @Override
    public void recalculate(boolean reverse){
        if(this.itemNames == null) {
            this.buildItemLists();
        }

        int page = this.currentPosition;
        CurrentView2 view = (CurrentView2)this.findPageView(this.viewPager, page);
        if(view != null) {
            CurrentDetailView2 detail = view.getDetail();
            String[] calcCodes = detail.getCalcCodes();
            double[] calcDatas = detail.getCalcDatas();
            double[] results = this.stockDb.convertRates(reverse, this.findPriceOf(calcCodes[0]), calcDatas[0], this.findPriceOf(calcCodes[1]), calcDatas[1]);
            detail.setCalcValue(results[0], results[1]);
            ++this.updateDepth;
            detail.refreshCalcView();
            --this.updateDepth;
        }
    }
    @Override
    public void onDetailTabChanged(int tabSelect, int chart){
        int tab = 0;
        StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
        if(item != null) {
            boolean isMinutePage;
            if(tabSelect == 4) {
                isMinutePage = true;
            } else {
                isMinutePage = false;
                tab = tabSelect;
            }
            String[] params = this.buildRequestParams(new StockData(item));
            params[3] = String.valueOf(chart);
            this.requestDetail(params, tab, isMinutePage);
        }
    }
    @Override
    public void onDetailChartChanged(int tabSelect, int chart){
        int tab = 0;
        StockData item = this.getItemAt(this.wrapPageIndex(this.currentPosition));
        if(item != null) {
            boolean isMinutePage;
            if(tabSelect == 4) {
                isMinutePage = true;
            } else {
                isMinutePage = false;
                tab = tabSelect;
            }
            String[] params = this.buildRequestParams(new StockData(item));
            params[3] = String.valueOf(chart);
            this.requestDetail(params, tab, isMinutePage);
        }
    }
    public void setAutoRefresh(boolean enabled){
        // Does nothing when the mode is already as requested. Turning it on resets the interval to
        // 5 s, keeps the screen on, shows the rolling title, starts the timer, switches the menu
        // icons and disables swiping.
        if(this.autoRefreshEnabled != enabled) {
            if(enabled) {
                this.rollingIntervalMillis = 5000;
                try {
                    this.titleMenu.setRollingTitle("종합현재가 돌려보기 (5초)");
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    this.titleMenu.setRollingTitleVisibility(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.rollingTitleHandler.removeMessages(0);
                this.rollingTitleHandler.sendMessageDelayed(this.rollingTitleHandler.obtainMessage(0), (long)this.rollingIntervalMillis);
                if(GlobalMenuLayout.gnbLayout != null) {
                    GlobalMenuLayout.gnbLayout.setGnbMenu(this.gnbRollingIcons);
                }
                this.autoRefreshEnabled = true;
                this.viewPager.disableSwipe();
            } else {
                // Turning it off hides the title, cancels the timer, restores the menu icons and
                // enables swiping again.
                try {
                    this.titleMenu.setRollingTitleVisibility(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.rollingTitleHandler.removeMessages(0);
                if(GlobalMenuLayout.gnbLayout != null) {
                    GlobalMenuLayout.gnbLayout.setGnbMenu(this.gnbIcons);
                }
                this.autoRefreshEnabled = false;
                this.viewPager.enableSwipe();
            }
        }
    }
    @Override
    public void requestRefresh(){
        this.refreshHandler.sendMessage(this.refreshHandler.obtainMessage(0));
    }
    /**
     * Saved list selection, which checkType reads; loadAllData resets it to 0 after use.
     */
    public int getSavedPageSelect(){
        return PrefUtil.getIntPref(this.getSelf(), "page_select");
    }
    public int getItemCount(){
        // Creates the list when it is null, so the count is never read from a null list.
        if(this.stockItems == null) {
            this.clearItems();
        }
        return this.stockItems.size();
    }
    public void resetRollingTitle(){
        // Unpauses, which shows the interval title and restarts the timer from a full interval.
        this.setEnabled(false);
    }
}
