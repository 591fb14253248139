/*
 * Drives a four-tab market news screen (news, notice, pop and report lists) on a ViewPager. A
 * search, reload, tab button or scroll-for-more event goes through requestList and sendRequest to
 * a NetworkTask, and NetworkEvent stores each response in that tab's list. It then posts to
 * handlers that update tabs and lists on the UI thread. tabMode selects which list, request code
 * and menu number apply, while searchActive, set by sendRequest, tells NetworkEvent whether to
 * append a further page or replace the list. Report rows start a PDF download thread, and
 * showPdfChooser offers the installed PDF viewers.
 */
package com.ss.galaxystock.news;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.MenuPopup;
import com.ss.galaxystock.component.view.SharePopupMenu;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ListSubItem;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for pager, menus, reload, list rows and network results, so
 * every callback reads and writes the same fields below.
 */
public class NewsPage
        extends BaseActivity
        implements ViewPager.OnPageChangeListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks,
        ReloadEventListener, NewsListListener,
        NetworkEventListener {

    private TitleMenuScrollView titleMenu = null;
    ViewPager pager;
    /**
     * While true, NetworkEvent posts tab-selection messages for first-page responses and
     * resetCurrentPage keeps the intent's code and name; requestList sends nothing until it is
     * false.
     */
    boolean autoTabSelect = true;
    final private int baseCode = 10000;
    /**
     * The four page codes are consecutive and follow the page order news, notice, pop, report that
     * btnClick steps through; onCreate opens the pager at one of them and NetworkEvent uses it to
     * rank the tabs.
     */
    final private int codeNews = 4996; // 뉴스
    final private int codeNotice = 4997; // 공시
    final private int codePop = 4998; // POP
    final private int codeReport = 4999; // 리포트
    /**
     * Starting page, chosen in onCreate from the intent's title code; it also fixes the tab order
     * used in NetworkEvent.
     */
    int lastPageIndex = codeNews;
    final private int tabCount = 4;
    /**
     * Shown tab: 0 news, 1 notice, 2 pop, 3 report, as read by requestList, onItemButtonClick and
     * btnClick; the matching request tab codes are "1", "2", "0" and "3".
     */
    int tabMode = 0;
    /**
     * True while the current request is a further page (both more flag and scroll key given), so
     * NetworkEvent appends rather than replaces.
     */
    boolean searchActive = false;

    /**
     * Search state shared by every request; newsCode and newsName come from the launching intent
     * and clearSearchState drops them.
     */
    String keyword = null;
    String filterValue = null;
    String newsCode = null;
    private String newsName = null;

    Button normalTabButton = null;
    Button popTabButton = null;
    Button noticeTabButton = null;
    Button reportTabButton = null;
    MenuPopup menuPopup = null;

    private NetworkTask networkTask = null;

    /**
     * Per-tab rows read by onItemButtonClick; NetworkEvent swaps in new list objects instead of
     * changing the ones already handed out, even when it appends.
     */
    ArrayList newsItems = new ArrayList();
    ArrayList popItems = new ArrayList();
    ArrayList noticeItems = new ArrayList();
    ArrayList reportItems = new ArrayList();
    /**
     * Dropdown choices; news starts with the four entries seeded in onCreate, and each list is
     * replaced only when a response brings at least one sub item.
     */
    ArrayList<ListSubItem> newsCategories = new ArrayList<ListSubItem>();
    ArrayList<ListSubItem> reportCategories = new ArrayList<ListSubItem>();
    /**
     * Set by markPendingReload from onDestroy.
     */
    public boolean pendingReload = false;

    private NewsPagerAdapter pagerAdapter;

    /**
     * tabHandler receives the tab's rank as the message what; displayHandler receives an empty
     * message after every list response, success or failure.
     */
    private Handler tabHandler = new NewsTabHandler(this);
    Handler refreshHandler = new PageRefreshHandler(this);
    private Handler displayHandler = new ListDisplayHandler(this);
    ListPopupMenu subMenu = null;
    SharePopupMenu sharePopup = null;

    /**
     * Finds the pager child whose tag equals the current item and clears its search box, keyword,
     * filter and both dropdown labels. When autoTabSelect is false, clearSearchState runs first,
     * so newsName is null and the box stays empty; otherwise the intent's name is written back
     * into it.
     */
    final void resetCurrentPage() {
        if (!autoTabSelect) {
            clearSearchState();
        }

        int pageCount = pager.getChildCount();
        View targetView = null;

        // If no child's tag matches the current item, nothing is reset.
        for (int i = 0; i < pageCount; i++) {
            targetView = pager.getChildAt(i);
            // Each page view's tag must be an Integer page position, or this cast throws.
            int pageIndex = (Integer) targetView.getTag();
            if (pager.getCurrentItem() == pageIndex) {
                EditText keywordEdit = (EditText) targetView.findViewById(R.id.et_search);
                keywordEdit.setText("");
                keyword = null;
                filterValue = null;
                if (newsName != null) {
                    keywordEdit.setText(newsName);
                }
                ((Button) targetView.findViewById(R.id.btn_dropdown)).setText(getString(R.string.news_item_category_all));
                ((Button) targetView.findViewById(R.id.btn_report_dropdown)).setText("전체");
                break;
            }
        }
    }

    private void markPendingReload() {
        pendingReload = true;
    }

    /**
     * Hide keyboard.
     */
    private void hideKeyboard() {
        // Hides the soft keyboard from the focused view's window; nothing happens if the service
        // is missing or inactive, or if nothing has focus.
        InputMethodManager imm;
        imm = (InputMethodManager) NewsPage.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive() == true) {
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void NetworkEvent(boolean success, String trCode) {
        // NOP
    }

    /**
     * Handles list responses with transaction code "2"; the filterValue parameter shadows the
     * field and is not read here. On success it fills the tab named by tabCode, on failure it
     * empties that tab, and either way the display is refreshed through displayHandler.
     */
    @Override
    public void NetworkEvent(boolean success, String trCode, String tabCode,
                             String filterValue, Object response) {
        if (success) {
            if (trCode.equals("2")) {
                ListDataSet dataset = (ListDataSet) response;

                if (searchActive) {
                    // Paged result: appended to a copy of the current list, since this runs off
                    // the UI thread and the list on screen must not change before its adapter is
                    // told.
                    if (tabCode.equals("1")) {
                        newsItems = new ArrayList(newsItems);
                    } else if (tabCode.equals("2")) {
                        noticeItems = new ArrayList(noticeItems);
                    } else if (tabCode.equals("0")) {
                        popItems = new ArrayList(popItems);
                    } else if (tabCode.equals("3")) {
                        reportItems = new ArrayList(reportItems);
                    }
                    // Each detail is copied field by field into a DetailRecord; the URL lands in
                    // detail status and the file name in detail kind, which onItemButtonClick and
                    // downloadPdf read back.
                    for (int k = 0; k < dataset.getDetails().size(); k++) {
                        DetailRecord record = new DetailRecord();
                        record.setDetailTime(dataset.getDetails().get(k).getGubun());
                        record.setDetailUnit(dataset.getDetails().get(k).getIsCont());
                        record.setDetailOwner(dataset.getDetails().get(k).getContKey());
                        record.setDetailStock(dataset.getDetails().get(k).getCode());
                        record.setDetailGroup(dataset.getDetails().get(k).getTitle());
                        record.setDetailRank(dataset.getDetails().get(k).getDate());
                        record.setDetailTag(dataset.getDetails().get(k).getTime());
                        record.setDetailStatus(dataset.getDetails().get(k).getUrl());
                        record.setDetailKind(dataset.getDetails().get(k).getFileName());
                        record.setDetailSpec(dataset.getDetails().get(k).getNewsType());
                        record.setDetailRemark(dataset.getDetails().get(k).getProvider());

                        if (tabCode.equals("1")) {
                            newsItems.add(record);
                        } else if (tabCode.equals("2")) {
                            noticeItems.add(record);
                        } else if (tabCode.equals("0")) {
                            popItems.add(record);
                        } else if (tabCode.equals("3")) {
                            reportItems.add(record);
                        }
                    }
                } else {
                    // First page: the list is rebuilt from the response, and categories are kept
                    // when the response has none, so an empty sub item list never clears a
                    // dropdown.
                    if (tabCode.equals("1")) {
                        newsItems = EntityConverter.copyDetails(dataset);
                        if (dataset.getSubItems().size() > 0) {
                            newsCategories = dataset.getSubItems();
                        }
                    } else if (tabCode.equals("2")) {
                        noticeItems = EntityConverter.copyDetails(dataset);
                    } else if (tabCode.equals("0")) {
                        popItems = EntityConverter.copyDetails(dataset);
                    } else if (tabCode.equals("3")) {
                        reportItems = EntityConverter.copyDetails(dataset);
                        if (dataset.getSubItems().size() > 0) {
                            reportCategories = dataset.getSubItems();
                        }
                    }
                    // Ranks the four tab codes so that the starting page comes first; for example,
                    // a start on the notice page gives the order "2", "1", "0", "3".
                    String firstTab = "1"; // 뉴스
                    String secondTab = "2";
                    String thirdTab = "3";
                    String fourthTab = "0";

                    if (lastPageIndex == codeNews) {
                        firstTab = "1"; // 뉴스
                        secondTab = "2";
                        thirdTab = "3";
                        fourthTab = "0";
                    } else if (lastPageIndex == codeNotice) {
                        firstTab = "2";
                        secondTab = "1";
                        thirdTab = "0";
                        fourthTab = "3";
                    } else if (lastPageIndex == codePop) {
                        firstTab = "0";
                        secondTab = "2";
                        thirdTab = "3";
                        fourthTab = "1";
                    } else if (lastPageIndex == codeReport) {
                        firstTab = "3";
                        secondTab = "0";
                        thirdTab = "1";
                        fourthTab = "2";
                    }

                    // Only a first-page response with autoTabSelect set posts a tab message,
                    // carrying the rank 0 to 3 of its tab code; the fourth is delayed 50 ms. For
                    // example, after a start on pop, a report response ("3") ranks third and posts
                    // what 2.
                    if (autoTabSelect && tabCode.equals(firstTab)) {
                        tabHandler.sendMessage(tabHandler.obtainMessage(0));
                    } else if (autoTabSelect && tabCode.equals(secondTab)) {
                        tabHandler.sendMessage(tabHandler.obtainMessage(1));
                    } else if (autoTabSelect && tabCode.equals(thirdTab)) {
                        tabHandler.sendMessage(tabHandler.obtainMessage(2));
                    } else if (autoTabSelect && tabCode.equals(fourthTab)) {
                        tabHandler.sendMessageDelayed(tabHandler.obtainMessage(3), 50);
                    }
                }

                displayHandler.sendMessage(displayHandler.obtainMessage());
            }
        } else {
            // A failed request leaves an empty new list for that tab, so the page shows no stale
            // rows; an unknown tab code changes no list.
            if (tabCode.equals("1")) {
                newsItems = new ArrayList();
            } else if (tabCode.equals("0")) {
                popItems = new ArrayList();
            } else if (tabCode.equals("2")) {
                noticeItems = new ArrayList();
            } else if (tabCode.equals("3")) {
                reportItems = new ArrayList();
            }
            displayHandler.sendMessage(displayHandler.obtainMessage());
        }
    }

    public NewsPage getActivity() {
        return this;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Opens the tapped row. For news, notice and pop it launches screen 4003 with the row's URL
     * and, as the title extra, the tab code; for report it starts a PDF download instead. An empty
     * list returns at once.
     */
    @Override
    public void onItemButtonClick(View view, int position) {
        String url = null;
        String title = null;

        hideKeyboard();

        if (tabMode == 0) {
            // Normal
            if (newsItems.size() == 0) {
                return;
            }
            DetailRecord record = (DetailRecord) newsItems.get(position);
            url = record.getDetailStatus();
            title = "1";
        } else if (tabMode == 1) {
            // Notice
            if (noticeItems.size() == 0) {
                return;
            }
            DetailRecord record = (DetailRecord) noticeItems.get(position);
            url = record.getDetailStatus();
            title = "2";
        } else if (tabMode == 2) {
            // Pop
            if (popItems.size() == 0) {
                return;
            }
            DetailRecord record = (DetailRecord) popItems.get(position);
            url = record.getDetailStatus();
            title = "0";
        } else if (tabMode == 3) {
            // Report
            boolean changed = true;
            try {
                int viewPosition = (Integer) view.getTag();
                if (viewPosition == position) {
                    changed = false;
                }
            } catch (Exception e) {
            }

            if (changed) {
                downloadPdf(view, position, ((DetailRecord) reportItems.get(position)).getDetailStatus(), ((DetailRecord) reportItems.get(position)).getDetailKind());
            }
            return;
        }
        if (url != null) {
            SSIntent ssIntent = new SSIntent();
            ssIntent.setScreenNo(this, 4003);
            ssIntent.putExtra("send_intent_news_url", url);
            ssIntent.putExtra("send_intent_news_title", title);
            openActivity(ssIntent);
        }
    }

    /**
     * The row view must contain pdfProgressBar; the thread gets this activity, the row, its
     * position, the URL and the file name, and is started at once.
     */
    public void downloadPdf(View view, int position, String status, String kind) {
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pdfProgressBar);

        PdfDownloadThread downThread = new PdfDownloadThread(getActivity(), view, position, progressBar, status, kind);
        downThread.start();
    }

    Handler downloadHandler = new DownloadResultHandler(this);

    @Override
    public void onMoreRequested(int tab, String moreYn, String scrollValue) {
        // Another page is requested only for the shown tab's list (the pages beside it are laid
        // out too), when the server flag is "Y" and a non-empty scroll key is given.
        if (tab == tabMode && moreYn != null && scrollValue != null && moreYn.equals("Y") && scrollValue.length() > 0) {
            requestList(moreYn, scrollValue, keyword, newsCode, filterValue);
        }
    }

    /**
     * Maps tabMode to a tab code and sends; nothing is sent while autoTabSelect is true or tabMode
     * is outside 0 to 3. Notice sends the keyword only when no newsCode is set, pop sends no
     * keyword, code or filter, and report sends only the filter.
     */
    public void requestList(String moreYn, String scrollValue, String keyword, String newsCode, String filterValue) {
        if (!autoTabSelect) {
            if (tabMode == 0) {
                // 뉴스
                sendRequest("1", moreYn, scrollValue, keyword, newsCode != null ? newsCode : null, filterValue);
            } else if (tabMode == 1) {
                // 공시
                sendRequest("2", moreYn, scrollValue, newsCode == null ? keyword :  null, newsCode, null);
            } else if (tabMode == 2) {
                sendRequest("0", moreYn, scrollValue, null, null, null);
            } else if (tabMode == 3) {
                sendRequest("3", moreYn, scrollValue, null, null, filterValue);
            }
        }
    }

    /**
     * Cancels the previous task before resetting searchActive, so the flag describes the new
     * request when its result reaches NetworkEvent.
     */
    public void sendRequest(String tabCode, String moreStatus,
                            String scrollValue, String keyword, String code, String filterValue) {

        if (networkTask != null) {
            CommonUtil.cancelTask(networkTask);
        }

        searchActive = false;

        networkTask = new NetworkTask(this, networkHandler);

        // The menu number, and the account number taken from it, are set only when the requested
        // tab code belongs to the shown tab; an exception here is swallowed and the request still
        // goes out.
        try {
            boolean goReport = false;
            if (tabMode == 0 && tabCode.equals("1")) { // 뉴스
                setMenuNo("A6400");
                goReport = true;
            } else if (tabMode == 1 && tabCode.equals("2")) { // 공시
                setMenuNo("A6420");
                goReport = true;
            } else if (tabMode == 2 && tabCode.equals("0")) { // POP News
                setMenuNo("A6410");
                goReport = true;
            } else if (tabMode == 3 && tabCode.equals("3")) { // 리포트
                setMenuNo("A6430");
                goReport = true;
            }
            if (goReport) {
                networkTask.setAccountNo(getMenuNo());
            }
        } catch (Exception e) {
        }


        // A paged request needs both the more flag and the scroll key; with either one null, the
        // first page is requested with no paging values.
        if (moreStatus != null && scrollValue != null) {
            searchActive = true;
            if (filterValue != null) {
                networkTask.setExtraParam(filterValue);
            }
            networkTask.requestNetwork("2", tabCode, moreStatus,
                    scrollValue, keyword, code);
        } else {
            if (filterValue != null) {
                networkTask.setExtraParam(filterValue);
            }
            networkTask.requestNetwork("2", tabCode, null, null,
                    keyword, code);
        }

        // Results reach NetworkEvent through this listener.
        networkTask.setEventListener(this);
    }

    /**
     * Drops only the intent's code and name; keyword and filterValue are kept.
     */
    public void clearSearchState() {
        newsName = null;
        newsCode = null;
    }

    @Override
    public void onPageSelected(int value) {
    }

    protected Handler networkHandler = new NewsPageHandler(this);

    /**
     * Does nothing unless the report tab is shown. Lists the activities that handle ACTION_VIEW
     * with type application/pdf, closes any earlier chooser and anchors a new one on the report
     * tab button; with no match it shows a short toast.
     */
    public void showPdfChooser(String uriPath, String type) {
        if (tabMode != 3) {
            return;
        }
        Intent targetIntent = new Intent(Intent.ACTION_VIEW);
        targetIntent.setType("application/pdf");

        List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(targetIntent, 0);
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        if(resolveInfoList.size() > 0) {
            sharePopup = new SharePopupMenu(getActivity(), resolveInfoList, R.layout.menu_sub_share);
            sharePopup.showAtView(reportTabButton);

            sharePopup.setOnItemClickListener(new PdfViewerChooserListener(this, resolveInfoList, uriPath, type));
        }else{
            CommonUtil.makeToast(this, "PDF 뷰어가 없음", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pages repeat in the order news, notice, pop, report, so each tab button moves the pager the
     * short way, at most two steps; from report, news is +1 and notice +2. Pressing the tab
     * already shown moves nothing, and the move runs without animation.
     */
    public void btnClick(View v) {
        hideKeyboard();

        if (v.getId() == R.id.btn_normalnews_tab) {
            if (tabMode == 2) {
                pager.setCurrentItem(pager.getCurrentItem() + 2, false);
            } else if (tabMode == 1) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            } else if (tabMode == 3) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            }
        } else if (v.getId() == R.id.btn_gongsi_tab) {
            if (tabMode == 0) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            } else if (tabMode == 2) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            } else if (tabMode == 3) {
                pager.setCurrentItem(pager.getCurrentItem() + 2, false);
            }
        } else if (v.getId() == R.id.btn_popnews_tab) {
            if (tabMode == 0) {
                pager.setCurrentItem(pager.getCurrentItem() + 2, false);
            } else if (tabMode == 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            } else if (tabMode == 3) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            }
        } else if (v.getId() == R.id.btn_report_tab) {
            if (tabMode == 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            } else if (tabMode == 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 2, false);
            } else if (tabMode == 2) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            }
        }
    }

    /**
     * The search button runs search. Each dropdown is highlighted and opens a popup whose first
     * entry is "all", followed by the category values in order, so popup item i+1 is category i; a
     * dismiss listener is attached with the same button.
     */
    public void btnDropBox(View v) {
        if (v.getId() == R.id.btn_search) {
            search();
        } else if (v.getId() == R.id.btn_dropdown) {
            Button btn = (Button) v;
            btn.setSelected(true);
            btn.setTextColor(Color.rgb(203, 29, 118));

            ArrayList itemAry = new ArrayList();
            itemAry.add(getString(R.string.news_item_category_all));

            for (int i = 0; i < newsCategories.size(); i++) {
                itemAry.add(newsCategories.get(i).getValue());
            }

            menuPopup = new MenuPopup(this, R.layout.news_drop_list, R.layout.news_report_drop_list_item, itemAry, new FirstListItemClickListener(this, btn));
            menuPopup.showAtAnchor(v, 0);

            menuPopup.setDismissListener(new ResetFirstButtonStyle(this, btn));
        } else if (v.getId() == R.id.btn_report_dropdown) {
            Button btn = (Button) v;
            btn.setSelected(true);
            btn.setTextColor(Color.rgb(203, 29, 118));
            ArrayList itemAry = new ArrayList();
            itemAry.add("전체");
            for (int i = 0; i < reportCategories.size(); i++) {
                itemAry.add(reportCategories.get(i).getValue());
            }
            menuPopup = new MenuPopup(this, R.layout.news_report_drop_list, R.layout.news_report_drop_list_item, itemAry, new SecondListItemClickListener(this, btn));
            menuPopup.showAtAnchor(v, 0);
            menuPopup.setDismissListener(new ResetSecondButtonStyle(this, btn));
        }
    }

    /**
     * clearSearchState runs first, so newsCode is null in the request and a notice search uses the
     * keyword. A blank or whitespace-only keyword becomes null; for example, "  " is sent as no
     * keyword. Both paging values are null, so the first page is requested.
     */
    public void search() {
        clearSearchState();
        if (keyword != null && keyword.trim().length() > 0) {
            requestList(null, null, keyword, newsCode, filterValue);
        } else {
            keyword = null;
            requestList(null, null, keyword, newsCode, filterValue);
        }
        hideKeyboard();
    }

    /**
     * The index follows tabMode: 0 news, 1 notice, 2 pop, 3 report. All four buttons are cleared
     * first so that only one stays selected; any other index leaves none selected and the title
     * unchanged.
     */
    public void selectTab(int index) {
        normalTabButton.setSelected(false);
        popTabButton.setSelected(false);
        noticeTabButton.setSelected(false);
        reportTabButton.setSelected(false);

        switch (index) {
            case 0:
                normalTabButton.setSelected(true);
                titleMenu.setTitleMenu(new String[]{"시장동향", "뉴스"}, 1);
                break;
            case 1:
                noticeTabButton.setSelected(true);
                titleMenu.setTitleMenu(new String[]{"시장동향", "공시"}, 1);
                break;
            case 2:
                popTabButton.setSelected(true);
                titleMenu.setTitleMenu(new String[]{"시장동향", "POP NEWS"}, 1);
                break;
            case 3:
                reportTabButton.setSelected(true);
                titleMenu.setTitleMenu(new String[]{"시장동향", "리포트"}, 1);
                break;
        }
    }

    /**
     * Re-requests the first page with the current keyword, code and filter.
     */
    @Override
    public void onClickReloadEvent() {

        requestList(null, null, keyword, newsCode, filterValue);
    }

    /**
     * The intent's title code picks the starting page the same way as the tab codes: "0" pop, "1"
     * news, "2" notice, "3" report, and anything else news. With no extras the default news page
     * stays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_layout);

        titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
        titleMenu.setRightTopMenuType(2);
        titleMenu.setTitleMenu(new String[]{"시장동향", "뉴스"}, 1);
        titleMenu.setCalbacks(this);

        if (getIntent().getExtras() != null) {
            String t = getIntent().getExtras().getString("send_intent_news_title");

            newsCode = getIntent().getExtras().getString("send_intent_news_code");
            newsName = getIntent().getExtras().getString("send_intent_news_name");

            if (t != null) {
                if (t.equals("0")) {
                    lastPageIndex = codePop;
                    titleMenu.setTitleMenu(new String[]{"시장동향", "POP NEWS"}, 1);
                } else if (t.equals("1")) {
                    lastPageIndex = codeNews;
                    titleMenu.setTitleMenu(new String[]{"시장동향", "뉴스"}, 1);
                } else if (t.equals("2")) {
                    lastPageIndex = codeNotice;
                    titleMenu.setTitleMenu(new String[]{"시장동향", "공시"}, 1);
                } else if (t.equals("3")) {
                    lastPageIndex = codeReport;
                    titleMenu.setTitleMenu(new String[]{"시장동향", "리포트"}, 1);
                } else {
                    lastPageIndex = codeNews;
                    titleMenu.setTitleMenu(new String[]{"시장동향", "뉴스"}, 1);
                }
            } else {
                lastPageIndex = codeNews;
            }
        }

        // Seeds four built-in news categories, each with a label code and a display value; a news
        // response with sub items replaces them.
        ListSubItem subItem = null;
        ListDataSet dataSet = new ListDataSet();

        subItem = new ListSubItem(dataSet);
        subItem.appendLabel("01");
        subItem.appendValue("매일경제");
        newsCategories.add(subItem);

        subItem = new ListSubItem(dataSet);
        subItem.appendLabel("03");
        subItem.appendValue("연합뉴스");
        newsCategories.add(subItem);

        subItem = new ListSubItem(dataSet);
        subItem.appendLabel("05");
        subItem.appendValue("머니투데이");
        newsCategories.add(subItem);

        subItem = new ListSubItem(dataSet);
        subItem.appendLabel("07");
        subItem.appendValue("이데일리");
        newsCategories.add(subItem);


        normalTabButton = (Button) findViewById(R.id.btn_normalnews_tab);
        noticeTabButton = (Button) findViewById(R.id.btn_gongsi_tab);
        popTabButton = (Button) findViewById(R.id.btn_popnews_tab);
        reportTabButton = (Button) findViewById(R.id.btn_report_tab);
        pager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new NewsPagerAdapter(this, getApplicationContext());

        pager.setAdapter(pagerAdapter);
        // The pager opens at lastPageIndex, so the starting page follows the intent.
        pager.setCurrentItem(lastPageIndex);
        pager.setOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // pendingReload is set before super.onDestroy runs.
        markPendingReload();
        super.onDestroy();
    }

    @Override
    public void onGnbBack() {
        if (GlobalMenuLayout.gnbLayout != null) {
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }

    }

    /**
     * Menu ids 0 to 4 open screen 1003, open one of three push menus, or add a home shortcut for
     * this news screen; other ids do nothing.
     */
    @Override
    public void onGnbMenuSelected(View v, int id) {
        switch (id) {
            case 0:
                SSIntent ssIntent = new SSIntent();
                ssIntent.setScreenNo(this, 1003);
                openActivity(ssIntent);
                break;

            case 1:
                goPushMenu("A2200", "");
                break;

            case 2:
                goPushMenu("A2000", null);
                break;


            case 3:
                goPushMenu("A9600", null);
                break;
            case 4:
                setShortCut("뉴스", R.drawable.my_icon_news, "A6400", null);
                break;


        }
    }

    @Override
    public void onHomeMenuSelected(View v) {
        goHome();
    }

    /**
     * The menu key builds a new shared GlobalMenuLayout.gnbLayout with four icons and this
     * activity as callback, then opens screen 9500; onGnbBack later uses that static instance.
     * Back calls onBackPressed and is consumed, and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            GlobalMenuLayout.gnbLayout.setGnbMenu(new int[]{
                    R.drawable.gnb_btn_stocksearch,
                    R.drawable.gnb_btn_interest,
                    R.drawable.gnb_btn_now,
                    R.drawable.gnb_btn_noti,
            });
            GlobalMenuLayout.gnbLayout.setCalbacks(this);
            SSIntent ssIntent = new SSIntent();
            ssIntent.setScreenNo(this, 9500);
            openActivity(ssIntent);
            consume = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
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
        super.onResume();
    }

    @Override
    public void onRightTopMenuSelected(View v) {
        // Only the share button reacts; it shares with a null second argument.
        if (v.getId() == R.id.btn_share) {
            share(v, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * For ids 0 and 1, the popup lists the three tabs not shown, then five fixed market entries,
     * so it has eight items when tabMode is 0 to 3; the chosen item is handled by
     * NewsMenuItemClickListener.
     */
    @Override
    public void onSubMenuSelected(View v, int id) {
        if (id == 0 || id == 1) {
            ArrayList list = new ArrayList();
            switch (tabMode) {
                case 0:
                    list.add("공시");
                    list.add("POP NEWS");
                    list.add("리포트");
                    break;
                case 1:
                    list.add("뉴스");
                    list.add("POP NEWS");
                    list.add("리포트");
                    break;
                case 2:
                    list.add("뉴스");
                    list.add("공시");
                    list.add("리포트");
                    break;
                case 3:
                    list.add("뉴스");
                    list.add("공시");
                    list.add("POP NEWS");
                    break;
            }
            list.add("시가총액");
            list.add("환율");
            list.add("환율계산기");
            list.add("금리");
            list.add("원자재");
            subMenu = new ListPopupMenu(this, list, R.layout.menu_sub_1, new NewsMenuItemClickListener(this));
            subMenu.showAtAnchor(v, 3);
        }
    }
}
