/*
 * Edits favourite stock groups. A side panel lists the groups, a list shows the stocks of the
 * selected group, and a search list is filled from a local database by category. reloadGroups puts
 * a made-up "recent" entry at index 0 of groups and keeps itemLists in step with it, so every
 * per-group index lines up. The bottom menu drives the editMode state: setEditMode swaps icon sets
 * and check modes, and onGnbMenuSelected sends button indices to the run*Operation method for the
 * current mode. Moves and copies take two steps: runMoveOperation stores the chosen stocks and
 * pendingAction, and the next group tap in onPositionChanged carries them out.
 */
package com.ss.galaxystock.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.component.view.CueView;
import com.ss.galaxystock.component.view.CustomHorizontalScrollView;
import com.ss.galaxystock.component.view.Edit_GroupItem_ListView;
import com.ss.galaxystock.component.view.Edit_Group_ListView;
import com.ss.galaxystock.component.view.Searchresult_ListView;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.FavoriteListener;
import com.ss.galaxystock.component.view.OnCheckedListener;
import com.ss.galaxystock.component.view.OnListChangeListener;
import com.ss.galaxystock.component.view.OnPositionChangeListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.component.view.QuickEditPopup;
import com.ss.galaxystock.component.view.RenameGroupDialog;
import com.ss.galaxystock.support.HTSReceiverPage;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the menu, list, check, scroll and network listener interfaces so that the menu
 * layout, the three list views and the NetworkTask can call back into the activity. bindViews and
 * onCreate register it with each of them.
 */
public class EditPage extends BaseActivity implements android.view.View.OnClickListener, GlobalMenuLayout.Callbacks, FavoriteListener, OnCheckedListener, OnListChangeListener,
        OnPositionChangeListener, NetworkEventListener {
    /**************** ViewHolders  ***********************************/
    /** 즐겨찾기 그룹 리스트 */
    Edit_Group_ListView groupListView;
    /** 즐겨찾기 종목 리스트 */
    Edit_GroupItem_ListView groupItemList;
    /** 검색어에 따른 검색 결과 리스트 */
    Searchresult_ListView searchResultList;


    /**
     * Made visible again whenever the group panel is closed.
     */
    RelativeLayout searchResultContainer;
    /**
     * Shown instead of searchResultList when the search results are empty; updateEmptyState sets
     * its text.
     */
    TextView emptyText;

    /**
     * Cleared when the group panel opens, on restart, by the bt_x button, and at the start of each
     * category load.
     */
    EditText searchEdit;//검색창
    /**
     * Shown only when the current group has no stocks; the text for the recent group (index 0)
     * differs from the text for real groups.
     */
    TextView messageText;

    /**
     * Hidden again by the bt_x branch of btnClick after it clears the search text.
     */
    Button clearButton;
    LinearLayout editHeader;

    /**
     * The group panel and the stock list layout are always animated together with one shared
     * TranslateAnimation.
     */
    LinearLayout groupListLayout;
    LinearLayout groupItemLayout;
    RelativeLayout cueLayout;

    /**
     * Created in onCreate with a RenameResultListener2 as its result listener.
     */
    QuickEditPopup inputPopup;

    TextView loadingText;
    ProgressBar progressBar;

    /**
     * Shows the name of groups.get(currentGroupIndex); tapping it goes through btnClick and
     * toggles the group panel, the same as moveButton.
     */
    TextView groupTitleText;
    /**
     * Its background switches between the open and close drawables as the panel toggles.
     */
    ImageButton moveButton;

    /**
     * A single Toast, created in bindViews and reused for most messages; callers replace its text,
     * and usually its duration, before each show.
     */
    Toast toast;

    /********************  Pages     ***********************************/
    /** 그룹 - 0 */
    ArrayList<GroupItem> groups;
    /** 해당 그룹의 종목 리스트 */
    private ArrayList<ArrayList<StockData>> itemLists;

    /** 초기 그룹 인덱스 */
    int initialGroupIndex = 1;

    /** 현재 선택된 그룹 인덱스 */
    int currentGroupIndex = 1;

    /**
     * Index 0–7 of the search category last picked in selectCategory; it is applied again whenever
     * the group panel closes.
     */
    int currentCategory = 0;
    /** 그룹뷰 오픈 플래그 */
    boolean groupListVisible = false;
    /** 검색된 종목의 리스트 */
    ArrayList<StockData> searchResults;
    /**
     * Quoted into the empty-results message for categories other than 0; cleared by category loads
     * and by bt_x.
     */
    String searchText = "";

    /**
     * Time stamp written by recordClickTime and compared against in runGroupOperation, so rename
     * and add dialogs cannot be reopened within 1000 ms.
     */
    long lastClickTime = 0;

    /**
     * All reads and writes of groups and stocks go through this LogDao; it is created in onCreate,
     * or lazily in loadSubtitles if still null.
     */
    LogDao stockDb;

    /**
     * Set from CommonUtil.isSyncRequired at creation; while true the back key is swallowed, and
     * NetworkEvent clears it.
     */
    private boolean loadingPending = false;

    /**
     * This activity is registered as its scroll event listener in bindViews.
     */
    CustomHorizontalScrollView searchHeaderScroll;

    /** 네트워크 요청에 따른 그룹 조회 요청 */
    private NetworkTask networkRequest = null;

    // 다중선택 모드 관련 임시적 작업을 위한 상태변수 정의
    final int MODE_NORMAL = 0;//기본
    /**
     * In normal mode onGnbMenuSelected calls setEditMode(index + 1), so values 1–4 must stay in
     * the same order as menuIconsNormal: modify, group edit, item move, delete.
     */
    final int MODE_MODIFY = 1;//편집
    final int MODE_GROUP_EDIT = 2;//그룹편집
    final int MODE_ITEM_MOVE = 3;//종목이동
    final int MODE_DELETE = 4;//삭제

    /**
     * Stored in pendingAction between choosing move or copy and tapping the target group.
     */
    final int ACTION_MOVE = 31;//이동
    final int ACTION_COPY = 32;//복사
    /**
     * Changed only inside setEditMode. MODE_MODIFY is refused while the recent group is current,
     * and the mode then stays as it was.
     */
    int editMode = MODE_NORMAL;
    /**
     * 0 means no move or copy is waiting for a target group.
     */
    int pendingAction = 0;

    private GlobalMenuLayout globalMenu = null;


    /**
     * Button i of this set maps to setEditMode(i + 1).
     */
    private int[] menuIconsNormal = { R.drawable.gnb_btn_modify, R.drawable.gnb_btn_groupedit, R.drawable.gnb_btn_itemmove,  R.drawable.gnb_btn_delete };
    /**
     * Positions match runItemOperation: 0 top, 1 bottom, 2 up, 3 down.
     */
    private int[] menuIconsReorder = { R.drawable.gnb_btn_top, R.drawable.gnb_btn_bottom, R.drawable.gnb_btn_up,R.drawable.gnb_btn_down };
    /**
     * Positions match runGroupOperation: 0 rename, 1 delete, 2 copy, 3 add.
     */
    private int[] menuIconsGroup = { R.drawable.gnb_btn_change, R.drawable.gnb_btn_delete, R.drawable.gnb_btn_copy, R.drawable.gnb_btn_addgroup };
    /**
     * This set and menuIconsDeselect differ only in button 0, which is swapped by whether every
     * stock is checked; positions match runMoveOperation (0 toggle all, 1 move, 2 copy, 3 delete).
     */
    private int[] menuIconsSelect = { R.drawable.gnb_btn_allsel, R.drawable.gnb_btn_itemmove02,  R.drawable.gnb_btn_copy, R.drawable.gnb_btn_delete };
    private int[] menuIconsDeselect = { R.drawable.gnb_btn_allunsel, R.drawable.gnb_btn_itemmove02, R.drawable.gnb_btn_copy, R.drawable.gnb_btn_delete };
    /**
     * The two delete-mode sets; button 0 toggles select-all and button 1 deletes, matching
     * runDeleteOperation.
     */
    private int[] menuIconsDeleteOnly = { R.drawable.gnb_btn_allsel, R.drawable.gnb_btn_delete };
    private int[] menuIconsDeselectDelete = { R.drawable.gnb_btn_allunsel, R.drawable.gnb_btn_delete };

    String selectedSubtitle = "";
    /**
     * Stocks captured when move or copy is chosen, consumed by onPositionChanged; null whenever no
     * action is pending.
     */
    ArrayList<StockData> selectedItems;// 선택된 종목리스트
    /**
     * Built by distinctTokens: sorted, distinct category tokens with "" at index 0 as the "all"
     * slot.
     */
    ArrayList<String> subtitles = null;// 검색 분류를 위한 리스트 정의
    /**
     * Parallel to subtitles: view i stands for subtitles.get(i), and view 0 shows a fixed label in
     * place of the empty token.
     */
    TextView subtitleViews[] = null; //  검색 분류 항목들을 위한 텍스트뷰들 정의
    int subtitleIndex = 0;
    /**
     * Sub-category row, made visible only for category 2.
     */
    LinearLayout subHeaderContainer;
    CustomHorizontalScrollView subHeaderScroll;

    /**
     * Clears the search text and fills searchResults for a category. Index 0 reads recent stocks;
     * other indices map to a gubun string as follows: 1→"10", 2→"11", 3→"20", 4→"21", 5→"3",
     * 6→"4", 7→"5". A positive subIndex that lies inside subtitles filters by that token; any
     * other value loads the whole type.
     */
    private void loadCategoryResults(int index, int subIndex) {
        searchEdit.setText("");
        searchText = "";
        int titleRes = getResources().getIdentifier("item_search_category_"
                + index, "string", getPackageName());
        getResources().getString(titleRes);
        // Queues message 0 on the activity's handler to be delivered 100 ms later, after this
        // method has returned.
        handler.sendMessageDelayed(handler.obtainMessage(0), 100);
        // Recent stocks have no sub-categories, so the sub-header row is hidden.
        if (index == 0) {
            subHeaderScroll.setVisibility(View.GONE);
            searchResults = stockDb.getRecentStocks();
            // The list receives new data only when results exist; with no results it keeps its old
            // data but is hidden behind emptyText.
            if (updateEmptyState(0))
                searchResultList.setListData(searchResults);
        } else {
            String gubun = "";
            // Worked example: index 4 takes this branch and builds 2 + "" + (4 - 3), which gives
            // "21"; index 6 falls to the else branch and gives "4".
            if (index == 1 || index == 2) {
                gubun = 1 + "" + (index - 1) + "";
            } else if (index == 3 || index == 4) {
                gubun = 2 + "" + (index - 3) + "";
            } else {
                gubun = (index - 2) + "" + "";
            }
            Log.d("DHL", "gubun : " + gubun);
            // Only category 2 has a sub-category row; selectSubtitle always reloads category 2 for
            // this reason.
            if (index == 2)
                subHeaderScroll.setVisibility(View.VISIBLE);
            else
                subHeaderScroll.setVisibility(View.GONE);
            // subIndex 0 means "all". reloadCategory passes -1, which fails subIndex > 0 and so
            // also loads the whole type; a tapped subtitle i ≥ 1 filters by subtitles.get(i).
            switch (subIndex) {
                case 0:
                    searchResults = stockDb.getStocksByType(gubun);
                    break;
                default:
                    if (subIndex < subtitles.size() && subIndex > 0) {
                        searchResults = stockDb.getStocksByTypeAndCategory(gubun, subtitles.get(subIndex));
                    } else {
                        searchResults = stockDb.getStocksByType(gubun);
                    }
                    break;
            }

            // Header 3 is hidden for every category other than recent.
            findViewById(R.id.item_search_header_3).setVisibility(
                    View.GONE);
            if (updateEmptyState(1))
                searchResultList.setListData(searchResults);
        }
        // Each load starts the result list scrolled to the top.
        searchResultList.setSelection(0);
    }

    /**
     * Splits every comma-separated name and keeps the first occurrence of each token. Example:
     * ["B,A", "A"] seeds "", adds "B", then "A" → sorted to ["", "A", "B"]. The empty string sorts
     * first, so the "all" slot stays at index 0, and an empty token from the input merges into it.
     */
    private ArrayList<String> distinctTokens(ArrayList<String> subtitles2) {
        ArrayList<String> list = new ArrayList<String>();
        list.add("");
        for (String item : subtitles2) {
            String[] subs = item.split(",");
            for (String sub : subs) {
                if (!list.contains(sub))
                    list.add(sub);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Sets up the cue overlay from the editpage_cue layout and queues it for display; onCreate
     * calls it on every creation.
     */
    private void showCue() {
        CueView cue = (CueView) findViewById(R.id.cue);
        cue.setLayout(R.layout.editpage_cue);
        cue.setDuration(2000);
        cue.enqueueView();
    }

    /**
     * Needs subtitles (loadSubtitles) and subHeaderContainer (bindViews) to be ready first. It
     * inflates one label per subtitle, with a blank spacer between neighbours but not after the
     * last one; for example, 3 subtitles give label, blank, label, blank, label.
     */
    private void buildSubtitles() {
        subtitleViews = new TextView[subtitles.size()];
        LayoutInflater li = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        for (int i = 0; i < subtitleViews.length; i++) {
            subtitleViews[i] = (TextView) li.inflate(
                    R.layout.item_search_subtitle_item, null);
            if (i == 0) {
                subtitleViews[i].setText("전체");
            } else {
                subtitleViews[i].setText(subtitles.get(i));
            }
            subHeaderContainer.addView(subtitleViews[i]);
            if (i != subtitleViews.length - 1) {
                LinearLayout layout = (LinearLayout) li.inflate(
                        R.layout.item_search_subtitle_blank, null);
                subHeaderContainer.addView(layout);
            }
            // onClick finds the tapped label by identity in subtitleViews, so this activity is the
            // listener for each label.
            subtitleViews[i].setOnClickListener(this);
        }
    }

    /**
     * 네트워크 요청에 따른 그룹 조회 요청
     */
    private void startNetworkRefresh() {
        // Cancels any earlier task before replacing it, so networkRequest holds only the newest
        // request.
        if (networkRequest != null) {
            CommonUtil.cancelTask(networkRequest);
        }

        // 네트워크 요청에 따른 그룹 정보 조회 요청 및 새로고침 실행
        networkRequest = new NetworkTask(this, mUIHandler);
        // The task shows no progress of its own; onCreate has already made progressLayout visible
        // for this wait.
        networkRequest.setShowProgress(false);
        // Results come back through this activity's NetworkEvent methods.
        networkRequest.setEventListener(this);
        networkRequest.requestNetwork("0", "0", null, null);
    }

    /**
     * 선택된 카테고리의 검색 결과 리스트 갱신
     */
    final void reloadCategory(int category) {
        // Passing -1 as subIndex loads the whole category with no sub-category filter; see the
        // switch in loadCategoryResults.
        loadCategoryResults(category, -1);
    }

    /**
     * 검색 결과 종목 리스트의 표기요건 갱신 처리
     */
    final boolean updateEmptyState(int category) {
        // Sets the empty message and toggles emptyText against the result list. It returns true
        // only when searchResults is non-empty, which tells the caller to push the data.
        // searchResults must be non-null by the time it is called.
        boolean hasItems = false;
        // Example for other categories: with searchText "abc" the message is "\"abc\"" followed by
        // the item_search_list_empty_1 string.
        if (category == 0) {
            emptyText.setText(getString(R.string.item_search_list_empty_0));
        } else {
            StringBuilder msg = new StringBuilder();
            msg.append('"').append(searchText).append('"')
                    .append(getString(R.string.item_search_list_empty_1));
            emptyText.setText(msg);
        }
        // Exactly one of emptyText and searchResultList is left visible.
        if (searchResults.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            searchResultList.setVisibility(View.VISIBLE);
            hasItems = true;
        }
        return hasItems;
    }

    /**
     * 네트워크 이벤트 발생시 실행되는 콜백처리 메서드
     */
    @Override
    public void NetworkEvent(final boolean status, String code) {
        // Runs only if a sync wait was pending; status and code are not examined, so success and
        // failure both end the wait. The overlay is hidden and an EditPageRefreshRunnable is
        // posted to run on the UI thread.
        if (loadingPending == true && progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
            progressLayout.post(new EditPageRefreshRunnable(
                    this));
        }
        // Cleared in every case, which lets onKeyDown accept the back key again.
        loadingPending = false;
    }

    /**
     * 네트워크 이벤트 발생시 실행되는 콜백처리 메서드 (오버로딩 사용)
     */
    @Override
    public void NetworkEvent(final boolean status, String code, String message, String coercion,
            Object obj) {

    }

    /*
     * 클릭 시간 기록을 위한 기록 메서드
     */
    public void recordClickTime() {
        // Updates the stamp that the 1000 ms guards in runGroupOperation compare against.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 종목 선택 상태에 따라 하단 메뉴 버튼 상태를 갱신
     */
    @Override
    public void onPositionSelected(int index) {
        // Recomputes the menu for the current mode from the stock list's check state; index is not
        // used. In modify mode, every reorder button is enabled as soon as one stock is checked,
        // and all are disabled when none is.
        if (editMode == MODE_MODIFY) {
            if (groupItemList.getCheckedItemCount() == 0 ) {
                globalMenu.setGnbButtonDisableAll();
            } else {
                globalMenu.setGnbButtonEnableAll();
            }
        } else if(editMode == MODE_ITEM_MOVE ) {
            // The icon set is applied first, then the enable and disable calls. Button 0 (toggle
            // all) stays usable while 1–3 are disabled with nothing checked, and the group list is
            // disabled while any stock is checked.
            if( groupItemList.isAllChecked() ) {
                globalMenu.setGnbMenu(menuIconsDeselect);
            } else {
                globalMenu.setGnbMenu(menuIconsSelect);
            }
            if (groupItemList.getCheckedItemCount() == 0 ) {
                globalMenu.setGnbButtonDisable(1);
                globalMenu.setGnbButtonDisable(2);
                globalMenu.setGnbButtonDisable(3);
                setGroupListEnabled(true);
            } else {
                globalMenu.setGnbButtonEnableAll();
                setGroupListEnabled(false);
            }
        } else if (editMode == MODE_DELETE ) {
            // Same pattern for delete mode: only button 1 (delete) depends on there being at least
            // one checked stock.
            if( groupItemList.isAllChecked() ) {
                globalMenu.setGnbMenu(menuIconsDeselectDelete);
            } else {
                globalMenu.setGnbMenu(menuIconsDeleteOnly);
            }
            if (groupItemList.getCheckedItemCount() == 0 ) {
                globalMenu.setGnbButtonDisable(1);
            } else {
                globalMenu.setGnbButtonEnableAll();
            }
        }
    }

    /**
     * 클릭된 종목을 그룹에 추가 처리
     */
    @Override
    public void addFavorite(StockData stock) {
        // Hides the keyboard, then refuses the add in three cases: when the recent group (index 0)
        // is current, when the group already holds 50 or more stocks (size > 49), or when a stock
        // with the same code is already in the group.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        if (currentGroupIndex == 0) {
            CommonUtil.makeToast(
                            this,
                            R.string.editpage_add_fail_massage01,
                            Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<StockData> items = itemLists.get(currentGroupIndex);
            // Example: 49 stocks pass, and the add brings the group to 50; at 50, 50 > 49 and the
            // add is refused.
            if (items.size() > 49) {
                toast.setText(R.string.editpage_add_fail_massage02);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // Duplicates are found by comparing getCode values with the stocks currently in
                // the list.
                boolean exist = false;
                for (int i = 0; i < items.size(); i++) {
                    if (!items.get(i).getCode().equals(stock.getCode()))
                        continue;
                    exist = true;
                    toast.setText(R.string.editpage_add_fail_massage03);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                    break;
                }
                if (!exist) {
                    // For gubun "3", a code without "/" is stored as the base exchange code + "/"
                    // + code; removeFavorite builds the same key before deleting.
                    if (("3".equals(stock.getGubun())
                            && !stock.getCode().contains("/"))) {
                        StringBuffer cStr = new StringBuffer();
                        cStr.append(CommonUtil.getBaseExchangeCode(this))
                                .append("/").append(stock.getCode());
                        stockDb.addGroupStock(groups.get(
                                currentGroupIndex).getGroupId(),
                                stock.getGubun(), cStr
                                .toString());
                    } else {
                        stockDb.addGroupStock(groups.get(
                                currentGroupIndex).getGroupId(),
                                stock.getGubun(), stock.getCode());
                    }

                    // Rebuilds groups and itemLists from the database so the lists show the added
                    // stock. The scroll runnable is then posted so it runs after the list has
                    // taken the new data.
                    reloadGroups();
                    toast.setText(R.string.edit_del_ok_message);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                    groupItemList.postDelayed(new ScrollToBottomRunnable(
                            this), 0);
                    // 순서 변경 클리어
                    PrefUtil.setIntPref(this,
                            "sort_index", 0);
                }
            }
        }

    }


    /**
     * 그룹 종목 리스트 변경 처리 메서드
     */
    @Override
    public void onListChanged(ArrayList<StockData> list) {
        // Writes the whole list, in its new order, under the current group's id, and resets the
        // "sort_index" preference to 0, as addFavorite does.
        stockDb.saveGroupStocks(groups.get(currentGroupIndex).getGroupId(),list);
        // 그룹 변경후 순서변경 클리어를 위한 추가
        PrefUtil.setIntPref(this, "sort_index", 0);
    }

    @Override
    public void onChecked(boolean status) {

    }


    /**
     * 인터페이스에 사용되는 여러 뷰에 대한 레퍼런스 매칭 처리
     */
    public void bindViews() {
        // Must run after setContentView and before any other setup, because loadSubtitles,
        // buildSubtitles, reloadGroups and every toast call use the fields assigned here.
        editHeader = (LinearLayout) findViewById(R.id.edit_header);
        searchHeaderScroll = (CustomHorizontalScrollView) findViewById(R.id.item_search_header_2);
        cueLayout = (RelativeLayout) findViewById(R.id.item_search_cue_layout);
        groupListView = (Edit_Group_ListView) findViewById(R.id.edit_group_list);

        searchResultList = (Searchresult_ListView) findViewById(R.id.search_result_list);
        groupItemList = (Edit_GroupItem_ListView) findViewById(R.id.edit_groupitem_list);
        searchResultContainer = (RelativeLayout) findViewById(R.id.search_result_container);
        emptyText = (TextView) findViewById(R.id.tv_list_empty);

        moveButton = (ImageButton) findViewById(R.id.bt_move);
        groupListLayout = (LinearLayout) findViewById(R.id.edit_group_list_layout);
        groupItemLayout = (LinearLayout) findViewById(R.id.edit_groupitem_layout);
        messageText = (TextView) findViewById(R.id.editpage_massage_text);
        groupTitleText = (TextView) findViewById(R.id.edit_groupitem_title);
        searchEdit = (EditText) findViewById(R.id.et_item_search);
        clearButton = (Button) findViewById(R.id.bt_x);
        // The shared toast is created here, so no message can be shown before bindViews has run.
        toast = CommonUtil.makeToast(this, R.string.edit_del_ok_message, Toast.LENGTH_SHORT);
        // Registers this activity with the three lists so their events reach the listener methods
        // it implements.
        groupListView.setCallbak(this);
        groupItemList.setCallbak(this);
        searchResultList.setCallbak(this);

        groupItemLayout.setOnTouchListener(new BlockingTouchListener(this));
        searchEdit.setOnTouchListener(new ActionTouchListener(this));
        searchHeaderScroll.setScrollEventListener(this);

        subHeaderScroll = (CustomHorizontalScrollView) findViewById(R.id.item_search_subheader_1);
        subHeaderContainer = (LinearLayout) findViewById(R.id.item_search_subheader_container);
    }

    /**
     * 그룹 리스트의 포지션 선택 처리
     */
    @Override
    public void onPositionChanged(int index) {

        // Handles a tap on group index. Checks are cleared first. A pending move or copy is then
        // carried out into that group, and afterwards the group becomes current. The move block
        // resets pendingAction to 0, so at most one of the two action blocks runs per call.
        groupItemList.uncheckAll();
        // Acts only when stocks were captured. The target group's groupCode is parsed as its
        // current stock count; reloadGroups sets this value for the recent entry as well.
        if (editMode == MODE_ITEM_MOVE && pendingAction == ACTION_MOVE) {
            if (selectedItems != null & selectedItems.size() > 0) {
                int plusCount = selectedItems.size();
                int existCount = Integer.parseInt(groups
                        .get(index).getGroupCode());
                // Example: 45 existing + 6 selected = 51 > 50, so nothing is moved and the "full"
                // message is shown; 45 + 5 = 50 is allowed.
                if (plusCount + existCount <= 50) {
                    int addCount = 0;
                    int dupCount = 0;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        int tmpResult = stockDb.addGroupStock(
                                groups.get(index).getGroupId(),
                                selectedItems.get(i).getGubun(),
                                selectedItems.get(i).getCode());

                        // An addGroupStock result of 0 counts as added, and the stock is then
                        // removed from the source (the recent list when the source is index 0).
                        // Any other result counts as a duplicate, and the source keeps that stock.
                        if (tmpResult == 0) {
                            if (currentGroupIndex == 0) {
                                stockDb.deleteRecentStock(selectedItems.get(i).getGubun(), selectedItems.get(i).getCode());
                            } else {
                                stockDb.deleteGroupStock(groups.get(currentGroupIndex).getGroupId(),
                                        selectedItems.get(i).getGubun(),
                                        selectedItems.get(i).getCode());
                            }
                            addCount++;
                        } else {
                            dupCount++;
                        }

                    }

                    reloadGroups();
                    // When nothing was added, the message counts every selected stock as skipped;
                    // otherwise it reports added and skipped counts separately.
                    if (addCount == 0) {
                        toast.setText("0개 종목 이동 완료" +" (중복제외 "+selectedItems.size()+"개"+")");
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }else{
                        if(dupCount==0){
                            toast.setText(addCount + "개 종목 이동 완료");
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                        }else{
                            toast.setText(addCount + "개 종목 이동 완료" +" (중복제외 "+dupCount+"개"+")");
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                        }

                    }
                } else {
                    toast.setText(R.string.editpage_add_fail_massage02);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            groupListView.multiChoice = false;
            groupListView.moveTargetMode = false;
            groupListView.refreshData();
            pendingAction = 0;
            selectedItems = null;
            setListsEnabled(true);
        }
        // Copy follows the same capacity and counting rules as move, but the source group is left
        // untouched.
        if (editMode == MODE_ITEM_MOVE && pendingAction == ACTION_COPY) {
            if (selectedItems != null & selectedItems.size() > 0) {
                int plusCount = selectedItems.size();
                int existCount = Integer.parseInt(groups
                        .get(index).getGroupCode());
                // Same 50-stock limit: existing + selected must not exceed 50.
                if (plusCount + existCount <= 50) {
                    int addCount = 0;
                    int dupCount = 0;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        int tmpResult = stockDb.addGroupStock(
                                groups.get(index).getGroupId(),
                                selectedItems.get(i).getGubun(),
                                selectedItems.get(i).getCode());

                        // A result of 0 counts as copied; anything else counts as a duplicate.
                        if (tmpResult == 0) {
                            addCount++;
                        } else {
                            dupCount++;
                        }

                    }

                    reloadGroups();
                    if (addCount == 0) {
                        toast.setText("0개 종목 복사 완료" +" (중복제외 "+selectedItems.size()+"개"+")");
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }else{
                        if(dupCount==0){
                            toast.setText(addCount + "개 종목 복사  완료");
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                        }else{
                            toast.setText(addCount + "개 종목 복사  완료" +" (중복제외 "+dupCount+"개"+")");
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.show();
                        }

                    }
                } else {
                    toast.setText(R.string.editpage_add_fail_massage02);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            groupListView.multiChoice = false;
            groupListView.moveTargetMode = false;
            groupListView.refreshData();
            pendingAction = 0;
            selectedItems = null;
            setListsEnabled(true);
        }
        // Switches to the tapped group after any move or copy, so the target group is shown with
        // the data reloaded above.
        currentGroupIndex = index;
        groupItemList.setItems(itemLists.get(currentGroupIndex),currentGroupIndex);
        searchResultList.setItems(itemLists.get(currentGroupIndex),currentGroupIndex);
        groupTitleText.setText(groups.get(currentGroupIndex).getGroupName());
        groupItemList.setSelection(0);
        if (itemLists.get(currentGroupIndex).size() > 0) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            // The recent group has its own empty message.
            if(currentGroupIndex == 0){
                messageText.setText(R.string.editpage_massage_text02);
            }else {
                messageText.setText(R.string.editpage_massage_text01);
            }
        }

        // In item-move mode the checks were cleared at the top, so move, copy and delete (1–3) are
        // disabled; select-all (0) is disabled too when the new group is empty.
        if (editMode == MODE_ITEM_MOVE ) {
            globalMenu.setGnbMenu(menuIconsSelect);
            if (groupItemList.getAdapter().getCount() == 0) {
                globalMenu.setGnbButtonDisable(0);
            }
            globalMenu.setGnbButtonDisable(1);
            globalMenu.setGnbButtonDisable(2);
            globalMenu.setGnbButtonDisable(3);
        } else {
            // In group edit mode, rename, delete and copy (0–2) are disabled for the recent group
            // and enabled for real groups; add (3) is left as it was.
            if(editMode == MODE_GROUP_EDIT){
                if(currentGroupIndex == 0){
                    globalMenu.setGnbButtonDisable(0);
                    globalMenu.setGnbButtonDisable(1);
                    globalMenu.setGnbButtonDisable(2);
                }else{
                    globalMenu.setGnbButtonEnable(0);
                    globalMenu.setGnbButtonEnable(1);
                    globalMenu.setGnbButtonEnable(2);
                }

            }else if( editMode == MODE_NORMAL){
                // In normal mode, picking a group closes the panel.
                setSearchVisible(false);
            }
        }

    }

    /**
     * 즐겨찾기 종목 삭제 처리
     */
    @Override
    public void removeFavorite(StockData stock) {
        int result;
        // The recent group deletes from the recent list; real groups delete by group id.
        if (currentGroupIndex == 0) {
            result =stockDb.deleteRecentStock(stock.getGubun(), stock.getCode());
        } else {
            // Builds the same base-exchange + "/" key that addFavorite stores for gubun "3" codes
            // without "/", so the delete finds the stored row.
            if (("3".equals(stock.getGubun()) && !stock.getCode()
                    .contains("/"))) {
                StringBuffer cStr = new StringBuffer();
                cStr.append(CommonUtil.getBaseExchangeCode(this))
                        .append("/").append(stock.getCode());
                result = stockDb.deleteGroupStock(groups.get(
                        currentGroupIndex).getGroupId(),
                        stock.getGubun(), cStr.toString());
            } else {
                result = stockDb.deleteGroupStock(groups.get(
                        currentGroupIndex).getGroupId(),
                        stock.getGubun(), stock.getCode());
            }
        }

        // Lists are reloaded whatever the result, but the confirmation appears only when the
        // delete returned 0.
        reloadGroups();
        if(result == 0){
            toast.setText(R.string.edit_del_ok_message);
            toast.show();
        }


    }

    public void setSearchVisible(boolean enable) {
        // true opens the group panel and false closes it; the visibility checks make repeated
        // calls with the same value do nothing.
        if (enable) {
            if (groupListLayout.getVisibility() == View.GONE) {
                groupListLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                searchEdit.setText("");
                moveButton
                        .setBackgroundResource(R.drawable.btn_edit_title_close_bg);

                // Slides both layouts in from -154 dp to 0 over 300 ms; the listener attached to
                // groupItemLayout's animation runs when the slide ends.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        -CommonUtil.dpToPx(154, this), 0, 0, 0);
                translateAnimation.setDuration(300);
                groupListLayout.startAnimation(translateAnimation);
                groupItemLayout.startAnimation(translateAnimation);

                // Both layouts run the same animation instance, so this listener also covers the
                // group panel's slide.
                groupItemLayout.getAnimation().setAnimationListener(
                        new ShowAnimListener(this));
                groupListVisible = true;
            }
        } else {
            // Closing does not hide groupListLayout here; it slides 0 to -150 dp and leaves the
            // end handling to HideAfterAnimationListener.
            if (groupListLayout.getVisibility() == View.VISIBLE) {
                // 위치초기화
                searchResultContainer.setVisibility(View.VISIBLE);
                // Reapplies the current category so the search results are reloaded when they come
                // back into view.
                selectCategory(currentCategory);
                moveButton.setBackgroundResource(R.drawable.btn_edit_title_bg);

                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, -CommonUtil.dpToPx(150, this), 0, 0);
                translateAnimation.setDuration(300);
                groupListLayout.startAnimation(translateAnimation);
                groupItemLayout.startAnimation(translateAnimation);

                groupItemLayout.getAnimation().setAnimationListener(
                        new HideAfterAnimationListener(this));
                groupListVisible = false;
            }
        }
    }

    /**
     * 헤더부분의 버튼에 대한 이벤트 처리
     */
    // 버튼 이벤트처리
    public void btnClick(View v) {
        // bt_move and the group title both toggle the panel with the same open and close
        // animations as setSearchVisible (closing uses HideOnAnimationEndListener), then always
        // return to normal mode.
        if (v.getId() == R.id.bt_move
                || v.getId() == R.id.edit_groupitem_title) {
            if (groupListLayout.getVisibility() == View.VISIBLE) { // 열기상태일때 닫기를 눌렀을때
                searchResultContainer.setVisibility(View.VISIBLE);
                selectCategory(currentCategory);
                moveButton.setBackgroundResource(R.drawable.btn_edit_title_bg);

                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, -CommonUtil.dpToPx(150, this), 0, 0);
                translateAnimation.setDuration(300);
                groupListLayout.startAnimation(translateAnimation);
                groupItemLayout.startAnimation(translateAnimation);

                groupItemLayout.getAnimation().setAnimationListener(
                        new HideOnAnimationEndListener(this));
                groupListVisible = false;
            } else {
                groupListLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                searchEdit.setText("");
                moveButton
                        .setBackgroundResource(R.drawable.btn_edit_title_close_bg);

                TranslateAnimation translateAnimation = new TranslateAnimation(
                        -CommonUtil.dpToPx(154, this), 0, 0, 0);
                translateAnimation.setDuration(300);
                groupListLayout.startAnimation(translateAnimation);
                groupItemLayout.startAnimation(translateAnimation);

                groupItemLayout.getAnimation().setAnimationListener(
                        new ShowAnimListener(this));
                groupListVisible = true;
            }
            setEditMode(MODE_NORMAL);
        } else if (v.getId() == R.id.bt_close) {
            finish();
        } else if (v.getId() == R.id.bt_tts) {
            // In normal mode the voice button starts speech recognition with Korean, free-form and
            // a single result. Request code 1234 is matched in onActivityResult.
            if (editMode == MODE_NORMAL) {// 기본
                Intent intent = new Intent(
                        RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(
                        RecognizerIntent.EXTRA_CALLING_PACKAGE,
                        this.getPackageName());
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");
                intent.putExtra(
                        RecognizerIntent.EXTRA_PROMPT,
                        getResources().getString(R.string.edit_tts));
                intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                try {
                    startActivityForResult(intent, 1234);
                } catch (ActivityNotFoundException e) {
                    // No speech recognition activity on this device; voice input is skipped.
                }
            } else {// 편집 상태
                // In any edit mode the same button leaves the mode instead of starting voice
                // input.
                setEditMode(MODE_NORMAL);
            }

        } else if (v.getId() == R.id.bt_x) {
            // Clears both the stored search text and the field, then hides the clear button.
            searchText = "";
            searchEdit.setText("");
            clearButton.setVisibility(View.GONE);
        }
    }

    public void showSearchKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(searchEdit, 0);

    }

    /**
     * 편집 모드가 변경됨에 따라 화면 표시 속성들가 각각의 리스트 항목들의 표기요건을 변화 처리
     */
    public void setEditMode(int mode) {
        // Each case sets the icon set and back resource for its mode. Values outside 0–4 match no
        // case and change nothing.
        switch (mode) {
            // Resets all edit state: the pending action and captured stocks, the group list's
            // multi-choice and target modes, the search list's enabled flag, and the stock checks
            // and check mode.
            case MODE_NORMAL:
                editMode = MODE_NORMAL;
                pendingAction = 0;
                globalMenu.setGnbMenu(menuIconsNormal);
                globalMenu.setGnbBackResource(5);
                setListsEnabled(true);
                setGroupListEnabled(true);
                selectedItems = null;
                groupListView.multiChoice = false;
                groupListView.moveTargetMode = false;
                groupListView.refreshData();
                searchResultList.enabledFlag = true;
                searchResultList.refresh();
                groupItemList.uncheckAll();
                groupItemList.checkMode = false;
                groupItemList.refreshData();
                break;
            case MODE_MODIFY:
                // Reordering is refused for the recent group, and editMode stays unchanged.
                if (currentGroupIndex == 0) {
                    toast.setText(R.string.editpage_fail_message01);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    editMode = MODE_MODIFY;
                    globalMenu.setGnbMenu(menuIconsReorder);
                    globalMenu.setGnbBackResource(4);
                    // All reorder buttons start disabled; onPositionSelected enables them once a
                    // stock is checked.
                    globalMenu.setGnbButtonDisableAll();
                    groupItemList.uncheckAll();
                    groupItemList.checkMode = true;
                    groupItemList.refreshData();

                    searchResultList.enabledFlag = false;
                    searchResultList.refresh();

                    setSearchVisible(false);
                }
                break;
            case MODE_GROUP_EDIT:
                editMode = MODE_GROUP_EDIT;
                globalMenu.setGnbMenu(menuIconsGroup);
                globalMenu.setGnbBackResource(2);
                // Rename, delete and copy are disabled for the recent group; add stays enabled.
                if (currentGroupIndex == 0) {
                    globalMenu.setGnbButtonDisable(0);
                    globalMenu.setGnbButtonDisable(1);
                    globalMenu.setGnbButtonDisable(2);
                }
                groupListView.multiChoice = true;
                groupListView.refreshData();
                // Group editing works on the panel, so the panel is opened.
                setSearchVisible(true);
                break;
            case MODE_ITEM_MOVE:
                editMode = MODE_ITEM_MOVE;
                globalMenu.setGnbMenu(menuIconsSelect);
                globalMenu.setGnbBackResource(3);
                if (groupItemList.getAdapter().getCount() == 0) {
                    globalMenu.setGnbButtonDisable(0);
                }
                globalMenu.setGnbButtonDisable(1);
                globalMenu.setGnbButtonDisable(2);
                globalMenu.setGnbButtonDisable(3);

                groupItemList.uncheckAll();
                groupItemList.checkMode = true;
                groupItemList.refreshData();
                // The panel is opened because the target group for a move or copy is picked from
                // it.
                setSearchVisible(true);
                break;
            case MODE_DELETE:
                editMode = MODE_DELETE;
                globalMenu.setGnbMenu(menuIconsDeleteOnly);
                globalMenu.setGnbBackResource(1);
                if (groupItemList.getAdapter().getCount() == 0) {
                    globalMenu.setGnbButtonDisable(0);
                }
                globalMenu.setGnbButtonDisable(1);
                searchResultList.enabledFlag = false;
                searchResultList.refresh();
                groupItemList.uncheckAll();
                groupItemList.checkMode = true;
                groupItemList.refreshData();
                // Delete mode works only on the stock list, so the panel is closed and the search
                // list is disabled.
                setSearchVisible(false);
                break;
        }
    }

    /**
     * 편집 모드가 변경됨에 따라 각각의 리스트 아이템들의 관련 컨트롤들을 활성/비활성 처리
     */
    public void setListsEnabled(boolean enable) {
        groupItemList.setEnabledMode(enable);
        searchResultList.setEnabledMode(enable);
    }


    public void categoryClick(View v) {
        // Resets to normal mode (0), then maps the eight category button ids to categories 0–7;
        // any other id only resets the mode.
        setEditMode(0);
        if (v.getId() == R.id.bt_item_search_category_0) {
            selectCategory(0);
        } else if (v.getId() == R.id.bt_item_search_category_1) {
            selectCategory(1);
        } else if (v.getId() == R.id.bt_item_search_category_2) {
            selectCategory(2);
        } else if (v.getId() == R.id.bt_item_search_category_3) {
            selectCategory(3);
        } else if (v.getId() == R.id.bt_item_search_category_4) {
            selectCategory(4);
        } else if (v.getId() == R.id.bt_item_search_category_5) {
            selectCategory(5);
        } else if (v.getId() == R.id.bt_item_search_category_6) {
            selectCategory(6);
        } else if (v.getId() == R.id.bt_item_search_category_7) {
            selectCategory(7);
        }
    }

    public ArrayList<StockData> loadGroupItems(int pos) {
        // Position 0 reads the recent stocks and other positions read by group id, so groups must
        // already hold the recent entry at index 0 for positions to line up.
        return pos == 0 ? stockDb.getRecentStocks()
                : stockDb.getGroupStocks(groups.get(pos).getGroupId());
    }

    public void reloadGroups() {
        // Rebuilds groups with the recent entry inserted at index 0 (name from resources, id "0")
        // and fills itemLists in parallel. Example: 3 stored groups give 4 entries, with index 0
        // being recent. currentGroupIndex must still be a valid index into the rebuilt list.
        groups = stockDb.getGroups();
        itemLists = new ArrayList<ArrayList<StockData>>();

        // 최근 종목 그룹을 첫 번째로 추가
        groups.add(0, new GroupItem());
        // Name and id are set before the loop, because loadGroupItems uses position 0 to choose
        // the recent list.
        groups.get(0).setGroupName(getResources().getString(R.string.mypage_detail_new_more));
        groups.get(0).setGroupId("0");
        // Every position is loaded before the recent entry's groupCode is set to its stock count;
        // onPositionChanged parses that count when checking capacity.
        for (int i = 0; i < groups.size(); i++) {
            itemLists.add(loadGroupItems(i));
        }
        (groups.get(0)).setGroupCode("" + (itemLists.get(0)).size());
        // After the rebuild, the group list, both stock lists, the empty message and the title are
        // all refreshed for currentGroupIndex.
        groupListView.setGroupListData(groups);
        groupItemList.setItems(itemLists.get(currentGroupIndex),currentGroupIndex);
        searchResultList.setItems(itemLists.get(currentGroupIndex),currentGroupIndex);
        if (itemLists.get(currentGroupIndex).size() > 0) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            if(currentGroupIndex == 0){
                messageText.setText(R.string.editpage_massage_text02);
            }else {
                messageText.setText(R.string.editpage_massage_text01);
            }
        }

        groupTitleText.setText(groups.get(currentGroupIndex).getGroupName());
    }

    /**
     * 편집 모드가 변경됨에 따라 각 그룹 리스트 아이템들의 표기요건을 변화처리
     */
    public void setGroupListEnabled(boolean status) {
        groupListView.setEnabledMode(status);
    }

    /**
     * 현재 카테고리의 리스트 확인을 위한 처리 메서드 (Subtitle)
     */
    public void loadSubtitles() {
        // Creates the DAO if it does not exist yet, so this can run before or without onCreate's
        // assignment.
        if (stockDb == null)
            stockDb = new LogDao(this);
        ArrayList<String> subs = stockDb.getCategoryNames();
        // Turns the stored category names into the sorted, de-duplicated token list used by
        // buildSubtitles.
        subtitles = distinctTokens(subs);
    }


    /**
     * 개별 종목선택 팝업 메뉴 실행 처리
     */
    public void runItemOperation(final int index) {
        // index is a reorder-menu position; values outside 0–3 are ignored.
        switch (index) {
            case 0:// 처음
                groupItemList.moveCheckedToTop();
                break;
            case 1:// 끝
                groupItemList.moveCheckedToBottom();
                break;
            case 2:// 위로
                groupItemList.moveCheckedUp();
                break;
            case 3:// 아래로
                groupItemList.moveCheckedDown();
                break;
        }
    }

    /**
     * 그룹관련 팝업 메뉴 실행 처리
     */
    public void runGroupOperation(final int index) {
        switch (index) {
            case 0://그룹명 변경
                // The recent group cannot be renamed. For real groups, a second tap within 1000 ms
                // of the last recorded one breaks out without a dialog: for example, 400 ms after
                // the stamp it is ignored, and 1200 ms after it a dialog opens.
                if(currentGroupIndex == 0){
                    toast.setText(R.string.edit_rename_fail_message01);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    if( System.currentTimeMillis() - lastClickTime < 1000 ) {
                        break;
                    }
                    recordClickTime();
                    RenameGroupDialog renamePopup = new RenameGroupDialog(this,groups.get(currentGroupIndex).getGroupName(), true);
                    renamePopup.setOnNameSelectedListener(new RenameResultListener(this));
                    renamePopup.show();
                }
                break;
            case 1://그룹삭제
                if(currentGroupIndex == 0){
                    toast.setText("최근 그룹은 삭제 할수없습니다.");
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // A size of 2 means only the recent entry and one real group remain, so that
                    // last real group is kept.
                    if(groups.size() == 2){
                        toast.setText("마지막 관심 그룹은 삭제 할수없습니다.");
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }else {
                        PopupDialog delDialog = new PopupDialog(this);
                        delDialog.initPopup("삭제", groups.get(currentGroupIndex).getGroupName() + " 그룹을\n삭제 하시겠습니까?"
                                , "취소", "확인",0);
                        delDialog.setOnPopupClickListener(new DeleteResultListener(this));
                        delDialog.show();
                    }
                }

                break;
            case 2:// 그룹 복사하기
                // Copy and add run only when isJoinGo(null) returns false.
                if (!isJoinGo(null)) {
                    ArrayList<GroupItem> group = stockDb.getGroups();
                    // This fresh list has no recent entry, so the limit is 20 real groups: 20 or
                    // more is refused.
                    if (group.size() > 19) {
                        toast.setText(R.string.editpage_add_fail_massage04);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        String newName = "";
                        boolean dup;
                        // Tries the suffixes -1 to -50 and takes the first name not used by any
                        // stored group. The base name is cut so that name plus suffix fits
                        // R.integer.grouplength; for example, with limit 10 and a 10-character
                        // name, i = 1 keeps 8 characters + "-1". If all 50 are taken, the "-50"
                        // candidate is used.
                        for(int i=1;i<51;i++){
                            dup = false;
                            String temp = groups.get(currentGroupIndex).getGroupName();
                            int maxLimit = getResources().getInteger(R.integer.grouplength);
                            // The room left for the base name is the limit minus the suffix
                            // length, so the check and the cut shift as i gains digits ("-9" is 2
                            // characters, "-10" is 3).
                            if(temp.length()>maxLimit-(("-"+(i)).length())){
                                temp = temp.substring(0,maxLimit-(("-"+(i)).length()));
                            }
                            newName = temp+"-"+i;
                            for(int j=0;j<group.size();j++){
                                if(newName.equals(group.get(j).getGroupName())){
                                    dup = true;
                                    break;
                                }
                            }
                            if(!dup) break;
                        }
                        stockDb.copyGroup(groups.get(currentGroupIndex).getGroupId(), newName);
                        toast.setText("[" + groups.get(currentGroupIndex).getGroupName() + "]" + "이 복사되었습니다.");
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                        // Before the reload, groups holds the recent entry plus N real groups, so
                        // its size N + 1 is the last index of the rebuilt list once the copy is
                        // added. Example: 3 real groups → index 4 in a list of 5.
                        currentGroupIndex = groups.size();
                        reloadGroups();
                        groupListView.setindex(currentGroupIndex);
                        groupListView.setSelection(currentGroupIndex);
                    }
                }
                break;
            case 3:// 그룹 추가하기

                if (!isJoinGo(null)) {
                    ArrayList<GroupItem> group = stockDb.getGroups();
                    if (group.size() > 19) {
                        toast.setText(R.string.editpage_add_fail_massage04);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        // Same 1000 ms double-tap guard as rename, applied after the limit check.
                        if( System.currentTimeMillis() - lastClickTime < 1000 ) {
                            break;
                        }
                        recordClickTime();
                        // The dialog starts with the name from getNewGroupName, and the result is
                        // handled by AddResultListener.
                        RenameGroupDialog newGroup = new RenameGroupDialog(this,stockDb.getNewGroupName(), false);
                        newGroup.setOnNameSelectedListener(new AddResultListener(this));
                        newGroup.show();
                    }
                }
                break;
        }
    }


    /**
     * 종목이동 팝업 메뉴 실행 처리
     */
    public void runMoveOperation(final int index) {
        switch (index) {
            case 0:// 전체선택
                // Toggles between all and none. The icon set, buttons 1–3 and the group list
                // follow: with everything checked the group list is disabled, and with nothing
                // checked it is enabled.
                if (groupItemList.isAllChecked()) {
                    groupItemList.uncheckAll();
                    globalMenu.setGnbMenu(menuIconsSelect);
                    globalMenu.setGnbButtonDisable(1);
                    globalMenu.setGnbButtonDisable(2);
                    globalMenu.setGnbButtonDisable(3);
                    setGroupListEnabled(true);
                } else {
                    groupItemList.checkAll();
                    globalMenu.setGnbMenu(menuIconsDeselect);
                    globalMenu.setGnbButtonEnable(1);
                    globalMenu.setGnbButtonEnable(2);
                    globalMenu.setGnbButtonEnable(3);
                    setGroupListEnabled(false);
                }
                groupItemList.refreshData();
                break;
            case 1:// 이동
                // Move and copy put the group list into target mode and disable the stock and
                // search lists. The captured stocks and pendingAction wait for the next group tap
                // in onPositionChanged.
                groupListView.multiChoice = true;
                groupListView.moveTargetMode = true;
                groupListView.refreshData();
                setListsEnabled(false);
                setGroupListEnabled(true);
                selectedItems = groupItemList.getStockList();
                pendingAction = ACTION_MOVE;
                // Select-all is disabled so the captured stocks cannot change while a target is
                // awaited.
                globalMenu.setGnbButtonDisable(0);
                break;
            case 2:// 복사
                groupListView.multiChoice = true;
                groupListView.moveTargetMode = true;
                groupListView.refreshData();
                setListsEnabled(false);
                setGroupListEnabled(true);
                selectedItems = groupItemList.getStockList();
                pendingAction = ACTION_COPY;
                globalMenu.setGnbButtonDisable(0);
                break;
            case 3:// 삭제
                // Deletes the stocks from getStockList, either from the recent list or from the
                // current group, then reloads and clears checks. With nothing returned, nothing is
                // deleted.
                ArrayList<StockData> cStocks = groupItemList.getStockList();
                if(cStocks != null && cStocks.size() > 0) {
                    for (StockData stock : cStocks) {
                        if (currentGroupIndex == 0) {
                            stockDb.deleteRecentStock(stock.getGubun(), stock.getCode());
                        } else {
                            stockDb.deleteGroupStock(groups.get(currentGroupIndex)
                                    .getGroupId(), stock.getGubun(), stock.getCode());
                        }
                    }
                    reloadGroups();
                    groupItemList.uncheckAll();
                    toast.setText(R.string.edit_del_ok_message);
                    toast.show();
                    // If the group is now empty the mode falls back to normal; otherwise
                    // select-all is enabled and move, copy and delete are disabled until stocks
                    // are checked again.
                    if(groupItemList.getAdapter().getCount() == 0) {
                        setEditMode(MODE_NORMAL);//기본
                    }else{
                        globalMenu.setGnbButtonEnable(0);
                        globalMenu.setGnbButtonDisable(1);
                        globalMenu.setGnbButtonDisable(2);
                        globalMenu.setGnbButtonDisable(3);
                    }

                    // A move or copy that was still waiting is cancelled by the delete.
                    if (pendingAction != 0) {
                        groupListView.multiChoice = false;
                        groupListView.moveTargetMode = false;
                        pendingAction = 0;
                        setListsEnabled(true);
                    }
                }
                // Runs even when nothing was deleted, so the group list is usable again after this
                // button.
                setGroupListEnabled(true);
                break;
        }
    }

    /**
     * 삭제 팝업 메뉴 실행 처리
     */
    public void runDeleteOperation(final int index) {
        switch (index) {
            case 0:
                // Toggles select-all and swaps between the two delete icon sets; the delete button
                // is enabled only while stocks are checked.
                if (groupItemList.isAllChecked()) {
                    groupItemList.uncheckAll();
                    globalMenu.setGnbMenu(menuIconsDeleteOnly);
                    globalMenu.setGnbButtonDisable(1);
                } else {
                    groupItemList.checkAll();
                    globalMenu.setGnbMenu(menuIconsDeselectDelete);
                    globalMenu.setGnbButtonEnableAll();
                }
                groupItemList.refreshData();
                break;
            case 1:// 삭제
                ArrayList<StockData> cStocks = groupItemList.getStockList();
                // Same deletion as runMoveOperation's case 3; with nothing returned by
                // getStockList, nothing changes.
                if(cStocks != null && cStocks.size() > 0) {
                    for (StockData stock : cStocks) {
                        if (currentGroupIndex == 0) {
                            stockDb.deleteRecentStock(stock.getGubun(), stock.getCode());
                        } else {
                            stockDb.deleteGroupStock(groups.get(currentGroupIndex)
                                    .getGroupId(), stock.getGubun(), stock.getCode());
                        }
                    }
                    reloadGroups();
                    groupItemList.uncheckAll();
                    toast.setText(R.string.edit_del_ok_message);
                    toast.show();
                    // An emptied group ends delete mode; otherwise delete stays disabled until new
                    // checks are made.
                    if(groupItemList.getAdapter().getCount() == 0) {
                        setEditMode(MODE_NORMAL);//기본
                    }else{
                        globalMenu.setGnbButtonDisable(1);
                    }
                }
                break;
        }
    }


    public void selectCategory(int index) {
        // Finds each of the eight buttons by the resource name "bt_item_search_category_" + i and
        // clears it, then marks only index as selected. An index outside 0–7 selects no button but
        // still reloads.
        for (int i = 0; i < 8; i++) {
            final int viewId = this.getResources().getIdentifier(
                    "bt_item_search_category_" + i, "id", getPackageName());
            ((Button) findViewById(viewId)).setSelected(false);
            if (index == i) {
                ((Button) findViewById(viewId)).setSelected(true);
                // Choosing category 2 resets the sub-category row to "all" (view 0); subtitleViews
                // must already be built.
                if (index == 2) {
                    for (int sIndex = 0; sIndex < subtitleViews.length; sIndex++) {
                        if (sIndex == 0)
                            subtitleViews[sIndex].setSelected(true);
                        else
                            subtitleViews[sIndex].setSelected(false);
                    }
                }
            }
        }
        // The selected category is stored so that closing the panel can reapply it, then reloaded
        // with no sub-category filter.
        currentCategory = index;
        reloadCategory(index);
    }

    public void selectSubtitle(int index) {
        for (int i = 0; i < subtitleViews.length; i++) {
            // Highlights the tapped label and remembers its token, then reloads category 2 with
            // that sub-index; index 0 gives the whole category.
            if (i == index) {
                subtitleViews[i].setSelected(true);
                selectedSubtitle = subtitles.get(i);
            } else {
                subtitleViews[i].setSelected(false);
            }
        }
        // currentCategory is not changed here; sub-categories exist only for category 2.
        loadCategoryResults(2, index);
    }

    @Override
    public void onClick(View v) {
        // Taps on the progress overlay are absorbed with no action. Any other view is looked up by
        // identity among the subtitle labels.
        if (v.getId() == R.id.layout_progress) {
        } else {
            for (int i = 0; i < subtitleViews.length; i++) {
                if (v == subtitleViews[i]) {
                    selectSubtitle(i);
                    break;
                }
            }
        }

    }

    /**
     * Popup listing the eight category names, built in onCreate.
     */
    ListPopupMenu categoryMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decided before the layout is set; it controls the overlay and network refresh at the end
        // of onCreate.
        loadingPending = CommonUtil.isSyncRequired(this);
        setContentView(R.layout.editpage_twopane);
        stockDb = new LogDao(this);
        // A non-empty "send_intent_g_id" extra picks the starting group. The lookup list is built
        // the same way as in reloadGroups, so index 0 is recent. Example: stored groups with ids
        // "7" and "9" give [recent, "7", "9"], so "9" → index 2. An unknown id keeps the default
        // 1.
        if( getIntent().getExtras() != null ) {
            String groupID = getIntent().getExtras().getString("send_intent_g_id");
            if (groupID != null && !"".equals(groupID)) {
                groups = stockDb.getGroups();
                itemLists = new ArrayList<ArrayList<StockData>>();
                groups.add(0, new GroupItem());
                groups.get(0).setGroupName(getResources().getString(R.string.mypage_detail_new_more));
                groups.get(0).setGroupId("0");
                for (int i = 0; i < groups.size(); i++) {
                    if (groupID.equals(groups.get(i).getGroupId())) {
                        initialGroupIndex = i;
                        currentGroupIndex = i;
                        break;
                    }
                }
            }
        }
        // The menu starts in normal mode with its icons and back resource.
        globalMenu = (GlobalMenuLayout) findViewById(R.id.gnbMenuLayout);
        globalMenu.setGnbMenu(menuIconsNormal);
        globalMenu.setGnbBackResource(5);
        globalMenu.setCalbacks(this);

        // The overlay is bound here, before bindViews; this activity is its click listener so taps
        // on it go to onClick.
        progressLayout = findViewById(R.id.layout_progress);
        progressLayout.setOnClickListener(this);
        loadingText = (TextView) findViewById(R.id.loadingText);
        progressBar = (ProgressBar) findViewById(R.id.pBarOverallStatus);
        // The order matters: views are bound, subtitles loaded and built, groups reloaded, the
        // starting group selected, then the category loaded. Each step uses state set by the one
        // before it.
        bindViews();
        loadSubtitles();
        buildSubtitles();
        reloadGroups();
        groupListView.setindex(initialGroupIndex);
        groupListView.setSelection(initialGroupIndex);
        selectCategory(currentCategory);
        // Added after the first selectCategory, so the setText("") in that initial load runs
        // before the watcher is attached.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        inputPopup = new QuickEditPopup(this, new RenameResultListener2(this));
        // Labels come from the same item_search_category_i string resources that
        // loadCategoryResults looks up, in category order 0–7.
        ArrayList actions = new ArrayList();
        for (int i = 0; i < 8; i++) {
            actions.add(getString(getResources().getIdentifier("item_search_category_" + i, "string", getPackageName())));
        }

        categoryMenu = new ListPopupMenu(this,actions, R.layout.menu_sub_1, new EditPageItemClickListener(this));
        categoryMenu.setDismissListener(new EditPageMenuListener(this));
        // The "FirstEdit" preference is switched from 0 to 1 on the first visit; nothing else
        // depends on it here.
        if( PrefUtil.getIntPref(this, "FirstEdit") == 0 ) {
            PrefUtil.setIntPref(this, "FirstEdit", 1);

        }
        // The cue is shown on every creation, whatever the "FirstEdit" preference says.
        showCue();
        // When a sync is required, the overlay stays up and the back key is blocked until
        // NetworkEvent clears loadingPending.
        if (loadingPending == true) {
            progressLayout.setVisibility(View.VISIBLE);
            startNetworkRefresh();
        }
    }

    @Override
    public void onGnbBack(){
        // In any edit mode the menu's back control returns to normal mode; in normal mode it opens
        // the option menu.
        if(editMode != MODE_NORMAL){
            setEditMode(MODE_NORMAL);
        }else{
            globalMenu.showGnbOptionMenu();
        }
    }

    @Override
    public void onGnbMenuSelected(View v, int index) {
        // The meaning of index depends on the mode. In normal mode it picks an edit mode; in the
        // other modes it is passed to that mode's operation, and the panel is then forced open or
        // closed.
        switch( editMode) {
            case MODE_NORMAL:
                // Example: button 0 → MODE_MODIFY (1), button 3 → MODE_DELETE (4).
                setEditMode(index+1);
                break;
            case MODE_MODIFY:
                // After the operation the panel is closed for modify and delete, and opened for
                // group edit and item move, where the groups serve as targets.
                runItemOperation(index);
                setSearchVisible(false);
                break;
            case MODE_GROUP_EDIT:
                runGroupOperation(index);
                setSearchVisible(true);
                break;
            case MODE_ITEM_MOVE:
                runMoveOperation(index);
                setSearchVisible(true);
                break;
            case MODE_DELETE:
                runDeleteOperation(index);
                setSearchVisible(false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sync is pending, the back key is consumed and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingPending)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Puts the first recognized phrase into the search field with the cursor at its end;
        // setText also notifies the SearchTextWatcher.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchEdit.setText(matches.get(0));
            searchEdit.setSelection(matches.get(0).length());
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the search and rereads all groups and stocks from the database when the activity
        // comes back from being stopped.
        searchEdit.setText("");
        reloadGroups();
    }

    /**
     * Receives the delayed message 0 that loadCategoryResults posts.
     */
    private Handler handler = new EditPageHandler(this);

    public void myClickHandler(View view) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if( intent.getExtras() != null ) {
            // Caller 1 reloads and selects position 1, the first real group; caller 2 only shows a
            // toast; any other value is ignored.
            int callerId = intent.getExtras().getInt(HTSReceiverPage.callerExtra,0);
            if( callerId == 1 ) {
                reloadGroups();
                groupListView.setindex(1);
                groupListView.setSelection(1);
            } else if( callerId == 2) {
                toast.setText("메뉴 > 지원센터 > 설정에서 다시 사용할 수 있습니다.");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * The sync overlay; it is also the view that NetworkEvent and postSubtitleSelect post their
     * runnables to.
     */
    private View progressLayout;


    public void postSubtitleSelect(int pos) {
        // View.post runs the updater on the UI thread after the current work finishes.
        progressLayout.post(new EditPageProgressUpdater(this, pos));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
