/*
 * Lists home menu entries grouped by category, either all of them or those matched through
 * keywords from LogDao, and acts on a tapped entry according to the mode taken from the launching
 * intent. In add mode a tap toggles the entry in the saved "mymenu_data" list, in view mode it
 * opens the menu, and in alarm mode it returns the menu's identifiers as the activity result. The
 * saved list is a string loaded in onCreate, edited only in memory by addMenuEntry and
 * removeMenuEntry, and written back to preferences only when leaving through the close button or
 * the back key. search rebuilds menuItems, marks entries that are already saved, and hands the
 * list to MenuSearchListView, whose click and scroll callbacks come back through onItemClick and
 * onItemViewClick.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.ValueHolder;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuSearchPage extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks,
        MenuItemListener, HomeMenuConstants {

    /**
     * These are the possible values of searchMode. onCreate picks add mode for the SEARCH_TYPE
     * extra "ADD", alarm mode for "ALARM", and view mode otherwise.
     */
    final private int addMode = 0;
    final private int viewMode = 1;
    final private int alarmMode = 2;
    final private int firstCode = 0;
    final private int secondCode = 1;
    final private int thirdCode = 2;
    final private int fourthCode = 3;
    private int searchMode = viewMode;
    /**
     * Holds comma-terminated "group:menu:flag" entries, for example "0:0:0,1:4:0,". Every edit
     * keeps the trailing comma, and entries added here always carry flag 0.
     */
    private String savedMenuData = null;
    private HomeMenuMarker pendingTask = null;
    /**
     * Holds MenuSearchItem rows in display order. Positions reported by the list view index
     * directly into this list.
     */
    ArrayList menuItems = new ArrayList();
    MenuSearchListView listView = null;
    TextView groupTitle = null;
    TextView emptyText = null;
    EditText searchInput = null;
    LogDao dbHelper;

    /**
     * Deletes both the ":0," and ":1," forms of the entry. It refuses, returning false, when the
     * list holds one entry or fewer, so the saved menu never becomes empty. A true result only
     * means there was more than one entry, not that a match was found.
     */
    private boolean removeMenuEntry(int groupId, int menuId) {
        boolean result = true;
        String[] entry = savedMenuData.split(",");
        // Because the string ends with a comma, split drops the trailing empty piece: "0:0:0,"
        // gives length 1, so removal is refused.
        if (entry.length > 1) {
            String token = groupId + ":" + menuId + ":" + "0" + ",";
            savedMenuData = savedMenuData.replaceAll(token, "");
            token = groupId + ":" + menuId + ":" + "1" + ",";
            savedMenuData = savedMenuData.replaceAll(token, "");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns 0 when the entry was appended, 1 when splitting yields no entries, 2 when 12 entries
     * are already stored, and 3 when the group and menu pair is already present. Only result 0
     * changes savedMenuData.
     */
    private int addMenuEntry(int groupId, int menuId) {
        int result = 0;
        String[] entry = savedMenuData.split(",");
        if (entry.length > 0) {
            // Each entry is parsed into a row of {group, menu, flag}. An entry without three
            // numeric parts throws here, and nothing in this method catches it.
            int[][] value = new int[entry.length][3];
            for (int i = 0; i < value.length; i++) {
                String[] token = entry[i].split(":");
                value[i][0] = Integer.parseInt(token[0]);
                value[i][1] = Integer.parseInt(token[1]);
                value[i][2] = Integer.parseInt(token[2]);
            }
            if (value.length < 12) {
                for (int j = 0; j < value.length; j++) {
                    // The duplicate check compares only group and menu, so a saved flag of 1 still
                    // counts as already registered.
                    if (value[j][0] == groupId && value[j][1] == menuId) {
                        return 3;
                    }
                }
                // The string is rebuilt from the parsed rows and the new entry is appended with
                // flag 0. For example, "0:0:0," plus group 2, menu 3 gives "0:0:0,2:3:0,".
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < value.length; j++) {
                    sb.append(value[j][0] + ":" + value[j][1] + ":" + value[j][2] + ",");
                }
                savedMenuData = sb.append(groupId + ":" + menuId + ":" + "0" + ",").toString();
            } else {
                result = 2;
            }
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * Parses savedMenuData into {group, menu, flag} rows. It falls back to menuCodeGroups when the
     * string is null or blank, splits into nothing, or any entry fails to parse. In the fallback,
     * arraycopy copies row references, so the returned rows are the same arrays as menuCodeGroups.
     */
    private int[][] parseSavedMenus() {
        int[][] value = null;
        String[] entry = null;
        try {
            if (savedMenuData != null && savedMenuData.trim().length() > 0) {
                entry = savedMenuData.split(",");
                if (entry.length > 0) {
                    value = new int[entry.length][3];
                    for (int i = 0; i < value.length; i++) {
                        String[] token = entry[i].split(":");
                        value[i][0] = Integer.parseInt(token[0]);
                        value[i][1] = Integer.parseInt(token[1]);
                        value[i][2] = Integer.parseInt(token[2]);
                    }
                } else {
                    value = new int[menuCodeGroups.length][menuCodeGroups[0].length];
                    System.arraycopy(menuCodeGroups, 0, value, 0, menuCodeGroups.length);
                }
            } else {
                value = new int[menuCodeGroups.length][menuCodeGroups[0].length];
                System.arraycopy(menuCodeGroups, 0, value, 0, menuCodeGroups.length);
            }
        } catch (Exception ex) {
            value = new int[menuCodeGroups.length][menuCodeGroups[0].length];
            System.arraycopy(menuCodeGroups, 0, value, 0, menuCodeGroups.length);
        }
        return value;
    }

    /**
     * A null query lists every entry of searchCategories. Otherwise each keyword from
     * findKeywords(query) is tested as a substring of each entry's name, and a row is added once
     * per matching keyword, so one name containing two keywords appears twice. A row is checked
     * when its group and item pair is in the saved menus, and headerVisible marks the first row of
     * each run with the same group.
     */
    void search(String query) {
        this.menuItems.clear();
        // Holds the group of the previously added row in the keyword branch. Starting at -1
        // ensures the first row always shows a header.
        int pos = -1;
        int[][] menuGroups = parseSavedMenus();
        if (query == null) {
            int lastgroup = -1;
            for (int i = 0; i < searchCategories.length; i++) {
                for (int j = 0; j < searchCategories[i].length; j++) {
                    MenuSearchItem searchItem = new MenuSearchItem();
                    searchItem.iconRes = Integer.parseInt(searchCategories[i][j][2]);
                    searchItem.itemIndex = j;
                    searchItem.groupIndex = i;
                    searchItem.checked = false;
                    for (int k = 0; k < menuGroups.length; k++) {
                        if (menuGroups[k][0] == searchItem.groupIndex && menuGroups[k][1] == searchItem.itemIndex) {
                            searchItem.checked = true;
                            break;
                        }
                    }
                    // Every row of group 0 sets the same text, so the floating title starts with
                    // group 0's name.
                    if (i == 0) {
                        groupTitle.setText(homeMenuItems[searchItem.groupIndex][0]);
                    }
                    if (searchItem.groupIndex != lastgroup) {
                        searchItem.headerVisible = true;
                    } else {
                        searchItem.headerVisible = false;
                    }
                    lastgroup = searchItem.groupIndex;
                    this.menuItems.add(searchItem);
                }
            }
            listView.setSearchWord(query);
            if (searchMode == addMode) {
                listView.showItems(this.menuItems, true);
            } else {
                listView.showItems(this.menuItems, false);
            }
        } else {
            // Each returned ValueHolder's value is matched against entry names below.
            ArrayList list = dbHelper.findKeywords(query);
            for (int i = 0; i < searchCategories.length; i++) {
                for (int j = 0; j < searchCategories[i].length; j++) {
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        ValueHolder item = (ValueHolder) iter.next();
                        // String.contains is a case-sensitive substring test on column 0 of the
                        // entry.
                        if (searchCategories[i][j][0].contains(item.value)) {
                            MenuSearchItem searchItem = new MenuSearchItem();
                            searchItem.iconRes = Integer.parseInt(searchCategories[i][j][2]);
                            searchItem.itemIndex = j;
                            searchItem.groupIndex = i;
                            searchItem.checked = false;

                            for (int k = 0; k < menuGroups.length; k++) {
                                if (menuGroups[k][0] == searchItem.groupIndex && menuGroups[k][1] == searchItem.itemIndex) {
                                    searchItem.checked = true;
                                    break;
                                }
                            }

                            // Here the title is set whenever a match is the first item of its
                            // group. The last such match determines the text.
                            if (j == 0) {
                                groupTitle.setText(homeMenuItems[searchItem.groupIndex][0]);
                            }
                            if (searchItem.groupIndex != pos) {
                                searchItem.headerVisible = true;
                            } else {
                                searchItem.headerVisible = false;
                            }
                            pos = searchItem.groupIndex;
                            this.menuItems.add(searchItem);
                        }
                    }
                }
            }
            listView.setSearchWord(query);
            // Rows are shown as checkable only in add mode.
            if (searchMode == addMode) {
                listView.showItems(this.menuItems, true);
            } else {
                listView.showItems(this.menuItems, false);
            }
        }
        // With no rows, the title is hidden and the message quoting the query is shown. Otherwise
        // the message is hidden and the title is shown.
        if (this.menuItems.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            groupTitle.setVisibility(View.GONE);
            emptyText.setText("\"" + query + "\"에 대한 검색결과가 없습니다.");
        } else {
            emptyText.setVisibility(View.GONE);
            groupTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view has focus, using
     * that view's window token.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive()) {
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Behaviour depends on searchMode, and positions beyond menuItems are ignored. In view mode
     * and alarm mode the keyboard is hidden first, and any exception while handling the item is
     * swallowed.
     */
    public void onItemClick(int pos) {
        if (searchMode == addMode) {
            if (pos < this.menuItems.size()) {
                MenuSearchItem item = (MenuSearchItem) this.menuItems.get(pos);
                if (((MenuSearchItem) this.menuItems.get(pos)).checked) {
                    // The checkbox and toast change only when removal is allowed, so tapping the
                    // last remaining entry leaves it checked and shows nothing.
                    if (removeMenuEntry(item.groupIndex, item.itemIndex)) {
                        ((MenuSearchItem) this.menuItems.get(pos)).checked = false;
                        this.listView.showItems(menuItems, true);
                        CommonUtil.makeToast(MenuSearchPage.this, "MY 메뉴 삭제 완료", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Result 1 (no entries) is handled silently, and results 2 and 3 leave the row
                    // unchecked.
                    switch (addMenuEntry(item.groupIndex, item.itemIndex)) {
                        case 0:
                            CommonUtil.makeToast(MenuSearchPage.this, "MY 메뉴 추가 완료", Toast.LENGTH_SHORT).show();
                            ((MenuSearchItem) this.menuItems.get(pos)).checked = true;
                            // Passing the same list again makes the adapter redraw the new check
                            // state.
                            this.listView.showItems(menuItems, true);
                            break;
                        case 1:
                            break;
                        case 2:
                            CommonUtil.makeToast(MenuSearchPage.this, "최대 12개까지 추가할 수 있습니다.", Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 3:
                            CommonUtil.makeToast(MenuSearchPage.this, "이미 등록된 메뉴입니다.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (searchMode == viewMode) {
            hideKeyboard();
            try {
                if (pos < this.menuItems.size()) {
                    MenuSearchItem item = (MenuSearchItem) this.menuItems.get(pos);
                    // Opens the menu whose id is in column 1 of the entry.
                    goPushMenu(searchCategories[item.groupIndex][item.itemIndex][1], null);
                }
            } catch (Exception ex) {
            }
        } else if (searchMode == alarmMode) {
            hideKeyboard();
            try {
                if (pos < this.menuItems.size()) {
                    MenuSearchItem item = (MenuSearchItem) this.menuItems.get(pos);
                    // Column 0 supplies the menu name and column 1 the menu id.
                    String menuName = searchCategories[item.groupIndex][item.itemIndex][0];
                    String menuId = searchCategories[item.groupIndex][item.itemIndex][1];
                    Intent intent = new Intent();
                    intent.putExtra("MENU_NAME", menuName);
                    intent.putExtra("MENU_ID", menuId);
                    intent.putExtra("GROUP_ID", item.groupIndex);
                    intent.putExtra("MENU_INDEX", item.itemIndex);
                    setResult(RESULT_OK, intent);
                }
            } catch (Exception ex) {
            }
            // finish runs even when pos is out of range, in which case no result was set.
            finish();
        }
    }

    /**
     * Called from the list's onScroll with the first visible position and its row view. It names
     * that row's group in the floating title and slides the title up as the next group's header
     * approaches. For example, with a row height of 100, a title height of 40 and a row top of
     * -70, y = 100 - 40 - 70 = -10, so the title is laid out 10 px above the top. With a row top
     * of -50, y = 10, so the title stays at 0.
     */
    public void onItemViewClick(int pos, View targetView) {
        if (pos < this.menuItems.size()) {
            MenuSearchItem item = (MenuSearchItem) this.menuItems.get(pos);
            groupTitle.setText(homeMenuItems[item.groupIndex][0]);
            int y = 0;
            // No repositioning happens when pos is the last row.
            if (this.menuItems.size() > pos + 1) {
                if (((MenuSearchItem) this.menuItems.get(pos + 1)).headerVisible) {
                    y = targetView.getHeight() - groupTitle.getHeight() + targetView.getTop();
                    if (y < 0) {
                        groupTitle.layout(0, y, groupTitle.getWidth(), groupTitle.getHeight() + y);
                    } else {
                        groupTitle.layout(0, 0, groupTitle.getWidth(), groupTitle.getHeight());
                    }
                } else {
                    // When the next row is not a header, y is still 0, so the title sits at the
                    // top.
                    groupTitle.layout(0, y, groupTitle.getWidth(), groupTitle.getHeight() + y);
                }
            }
            // At the very top of the list the title is reset to 0, whatever the branches above
            // chose.
            if (pos == 0 && targetView.getTop() == 0) {
                groupTitle.layout(0, 0, groupTitle.getWidth(), groupTitle.getHeight());
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        // The search button ignores empty input. The close button saves the edited menu list
        // before finishing.
        if (arg0.getId() == R.id.btn_search) {
            String keyword = searchInput.getText().toString();
            if (keyword.length() > 0) {
                search(keyword);
            }
        } else if (arg0.getId() == R.id.btn_close) {
            if (savedMenuData != null) {
                PrefUtil.setStringPref(this, "mymenu_data", savedMenuData);
            }
            hideKeyboard();
            finish();
        }
    }

    @Override
    public void onGnbMenuSelected(View arg0, int position) {
        // Positions other than 0 to 2 do nothing.
        switch (position) {
            case 0:
                SSIntent intent = new SSIntent();
                intent.setScreenNo(this, 1003);
                openActivity(intent);
                break;
            case 1:
                this.goPushMenu("A2200", "");
                break;
            case 2:
                this.goPushMenu("A2000", null);
                break;
        }
    }

    @Override
    public void onGnbBack() {
        // The option menu exists only after the menu key has created a GlobalMenuLayout.
        if (GlobalMenuLayout.gnbLayout != null) {
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here: the saved list and the views must be ready before search, which
        // parses savedMenuData and writes to groupTitle and listView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_search_layout);
        this.dbHelper = new LogDao(this);

        this.savedMenuData = PrefUtil.getStringPref(this, "mymenu_data");
        if (this.savedMenuData == null || this.savedMenuData.trim().length() == 0) {
            // When nothing is stored, a default list of five entries is used and saved at once, so
            // later reads and edits start from it.
            this.savedMenuData = "0:0:0,1:4:0,0:2:0,1:5:0,1:0:0,";
            PrefUtil.setStringPref(this, "mymenu_data", this.savedMenuData);
        }

        listView = (MenuSearchListView) findViewById(R.id.menu_search_list_container);
        listView.setContext(this);
        listView.setCallbak(this);
        groupTitle = (TextView) findViewById(R.id.current_item_group);
        emptyText = (TextView) findViewById(R.id.result_nothing);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        ((Button) findViewById(R.id.btn_search)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_close)).setOnClickListener(this);
        this.searchMode = viewMode;
        // Without extras no search runs, and the list stays empty in view mode. A missing
        // SEARCH_WORD and "ALL" both end in search(null), which lists every entry.
        if (getIntent().getExtras() != null) {
            String mode = getIntent().getExtras().getString("SEARCH_TYPE");
            String keyword = getIntent().getExtras().getString("SEARCH_WORD");
            if (mode != null && mode.equals("ADD")) {
                this.searchMode = addMode;
            } else if (mode != null && mode.equals("ALARM")) {
                this.searchMode = alarmMode;
            }
            if (keyword != null && keyword.equals("ALL")) {
                search(null);
            } else {
                search(keyword);
            }
        }
    }

    protected void onStart() {

        super.onStart();
    }

    protected void onResume() {

        super.onResume();
    }

    protected void onPause() {

        super.onPause();
    }

    protected void onStop() {

        super.onStop();
    }

    protected void onDestroy() {

        super.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the menu and back keys; every other key defers to the superclass.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Each menu key press replaces the shared static GlobalMenuLayout with a new one whose
            // callbacks point at this activity.
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            GlobalMenuLayout.gnbLayout.setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest,
                    R.drawable.gnb_btn_now});
            GlobalMenuLayout.gnbLayout.setCalbacks(this);
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 9500);
            openActivity(intent);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            // Back saves the edited list just as the close button does.
            if (savedMenuData != null) {
                PrefUtil.setStringPref(this, "mymenu_data", savedMenuData);
            }
            super.onBackPressed();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

}
