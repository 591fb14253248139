/*
 * Edits the alarms tied to one chosen item: repeat flag "0" groups alarms by stock label and "1"
 * groups them by vibrate name. The list shows one row per alarm, and the row at selectedIndex is
 * edited through the hour and minute inputs, the AM/PM buttons, the day toggles and the bell and
 * action popups. onCreate or onNewIntent either loads a stored alarm and its siblings by uid, or
 * prepares a draft with a free time slot and opens a search screen. onActivityResult then puts the
 * draft at index 0 of alarmList. Switching rows or pressing done first validates the time and
 * checks for clashes, done writes every row to LogDao, and the next system alarm is re-registered
 * when the one recorded in preferences is no longer next.
 */
package com.ss.galaxystock.priceAlarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Acts as the single receiver for the title menu, global menu, popup and alarm-edit-view
 * callbacks, so every user action on this screen is routed through the methods below and works on
 * alarmList and selectedIndex.
 */
public class PriceAlarmEditActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, PopupCloseListener, ReloadEventListener, AlarmActionCallback
{
    final String logTag = "PriceAlarmEditActivity";
    /**
     * Used when the search is reopened by tapping the name after a list already exists; its result
     * may replace the whole list, unlike alarmSearchRequestCode.
     */
    final int stockRequestCode = 100;
    final int menuRequestCode = 101;
    final int editRequestCode = 102;
    /**
     * Used for the first search launched from onCreate or onNewIntent; its result only fills in
     * the draft currentAlarm, and cancelling that search closes this screen.
     */
    final int alarmSearchRequestCode = 103;
    /**
     * Compared with alarmDb.countAlarms() only when a newly picked item has no stored alarms,
     * before a new draft is added for it.
     */
    final int maxAlarmCount = 10;

    Context context = null;
    private LogDao alarmDb = null;

    // title menu
    private TitleMenuScrollView titleMenu = null;

    // list
    ArrayList alarmList = null;
    /**
     * Draft alarm being built; once it is inserted at index 0 of alarmList it is set to null,
     * after which every edit goes through alarmList.get(selectedIndex).
     */
    private AlarmSettings currentAlarm = new AlarmSettings();

    private TextView stockNameText = null;
    private View voiceSearchLayout = null;
    private PriceAlarmEditView mainView = null;
    ListView listView = null;
    private AlarmEditAdapter listAdapter = null;
    private ScrollView scrollView = null;
    private View bottomView = null;

    private boolean isEditMode = false;
    private String alarmType = null;
    private String pendingValue = null;
    private String pendingLabel = null;
    private String pendingCode = null;

    // currently focused alarm row index
    int selectedIndex = 0;

    // time selection views
    TextView timeLabel = null;
    /**
     * Holds the 12-hour hour (1 to 12, per isTimeValid), read back by saveTime and converted to
     * 24-hour HHmm.
     */
    EditText hourInput = null;
    EditText minuteInput = null;
    /**
     * Popup ids are passed to PopupDialog and come back as requestCode in onCustomPopupClose; only
     * the bell and action ids are acted on there, while 13 and the duplicate popup's 10 fall to
     * the default branch.
     */
    final int bellPopupId = 11;
    final int actionPopupId = 12;
    final int limitPopupId = 13;
    /**
     * The AM and PM buttons carry an Integer tag of 1 when chosen and 0 otherwise; saveTime reads
     * only amButton's tag, so the two must always be set together as in onClick.
     */
    Button amButton = null;
    Button pmButton = null;

    // action/bell views
    TextView[] dayViews = null;
    TextView actionText = null;
    TextView bellText = null;
    String pendingName = null;
    String pendingGubun = null;
    ArrayList bellList = null;
    /**
     * The list position of each name is the value stored as the alarm's snooze count, so
     * reordering these entries changes the meaning of saved alarms.
     */
    ArrayList actionNames = new ArrayList(Arrays.asList("벨소리", "진동", "무음"));
    View[] spareViews = new View[10];

    final View.OnClickListener clickListener = new EditItemToggleListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before any findViewById below, and bellList must be loaded before
        // the defaults read bellList.get(0), so it needs at least one sound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_alarm_edit);
        context = this;
        alarmDb = new LogDao(this);

        bellList = AlarmSoundInfo.loadAlarmSounds(context);

        Intent intent = getIntent();
        // With no intent there is nothing to edit, so the screen closes.
        if (intent == null) {
            Toast.makeText(this, "Intent value is Null", 2000).show();
            finish();
        }
        else {
            int uid = -1;
            // A non-empty "send_intent_c_id" is parsed as the uid and forces edit mode;
            // Integer.parseInt throws if it holds anything other than an integer.
            String c_id = intent.getStringExtra("send_intent_c_id");
            if (c_id != null && c_id.length() > 0) {
                uid = Integer.parseInt(c_id);
                isEditMode = true;
            }
            else {
                // New-alarm path: the draft takes its type from the intent and defaults to snooze
                // index "0" (the first actionNames entry) and the first bell sound; it can still
                // switch to edit mode through "alarm_edit".
                alarmType = intent.getStringExtra("alarm_type");
                currentAlarm.setRepeatFlag(alarmType);
                currentAlarm.setSnoozeCount("0");
                currentAlarm.setRingtone(((AlarmSoundInfo) bellList.get(0)).getPath());
                isEditMode = intent.getBooleanExtra("alarm_edit", false);
                if (isEditMode) uid = intent.getIntExtra("alarm_uid", -1);
            }
            if (isEditMode) {
                // -1 is the default returned when no uid was supplied, so it means there is
                // nothing to load.
                if (uid == -1) {
                    Toast.makeText(this, "편집할 uid 정보 오류 ", 2000).show();
                    finish();
                    return;
                }
                ArrayList savedAlarmInfo = alarmDb.selectAlarmByUid(uid);
                if (savedAlarmInfo.size() > 0) {
                    // The stored alarm replaces the draft; the type is then taken from the stored
                    // row, not from the intent.
                    currentAlarm = null;
                    currentAlarm = (AlarmSettings) savedAlarmInfo.get(0);
                }
                else {
                    Toast.makeText(this, "DB에 데이터 없음. ", 2000).show();
                    finish();
                    return;
                }
                alarmType = currentAlarm.getRepeatFlag();
                // Loads every alarm sharing the same key as the edited one, passing false as the
                // second argument, whereas the collision checks pass true.
                if (alarmType.equals("0") && currentAlarm.getStockLabel() != null) alarmList = alarmDb.selectStockAlarms(currentAlarm.getStockLabel(), false);
                else if (alarmType.equals("1") && currentAlarm.getVibrateName() != null) alarmList = alarmDb.selectMenuAlarms(currentAlarm.getVibrateName(), false);
                // Moves the alarm being edited to the front so it is the row selected by
                // selectedIndex 0, matching rows on getMode(). The search starts at 1, so nothing
                // changes when it is already first. For example, [A(mode 3), B(mode 5)] while
                // editing mode 5 becomes [edited alarm, A].
                for (int i = 1; i < alarmList.size(); i++) {
                    if (currentAlarm.getMode() == ((AlarmSettings) alarmList.get(i)).getMode()) {
                        alarmList.remove(i);
                        alarmList.add(0, currentAlarm);
                        break;
                    }
                }
            }
            titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
            titleMenu.setRightTopMenuType(11);
            titleMenu.setTitleMenu("알람");
            titleMenu.setCalbacks(this);
            mainView = (PriceAlarmEditView) findViewById(R.id.layout_main);
            mainView.setCalbacks(this);
            scrollView = (ScrollView) findViewById(R.id.scroll_view);
            bottomView = findViewById(R.id.bottom_view);
            stockNameText = (TextView) findViewById(R.id.text_search);
            stockNameText.setOnClickListener(this);
            voiceSearchLayout = findViewById(R.id.layout_voice_search);
            voiceSearchLayout.setOnClickListener(this);
            listView = (ListView) findViewById(R.id.list_view);
            listAdapter = new AlarmEditAdapter(this);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(this);

            // In edit mode the list is already complete and can be sized now; a new alarm has no
            // list until the search result arrives in onActivityResult.
            if (isEditMode) {
                fitListHeight(listView);
                if (alarmType.equals("0")) stockNameText.setText(currentAlarm.getDetail());
                else stockNameText.setText(currentAlarm.getSoundName());
                countUnsavedAlarms();
            }
            else {
                // The current time is packed as HHmm, for example 14:37 becomes 1437. findFreeTime
                // then rounds it up to 1440 and moves past any taken slots; since alarmList is
                // still null here, only the by-time database lookup is used.
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minutes = now.get(Calendar.MINUTE);
                long time = (hour * 100) + minutes;
                currentAlarm.setEnabledFlag("" + this.findFreeTime((int) time));
                SSIntent searchIntent = new SSIntent();
                if (alarmType.equals("0")) {
                    searchIntent.setScreenNo(this, 1003);
                    searchIntent.setRequestCode(alarmSearchRequestCode);
                    searchIntent.putExtra("send_intent_search_item_alarm", true);
                }
                else {
                    searchIntent.setScreenNo(this, 7500);
                    searchIntent.setRequestCode(alarmSearchRequestCode);
                    searchIntent.putExtra("SEARCH_TYPE", "ALARM");
                    searchIntent.putExtra("SEARCH_WORD", "ALL");
                }
                // The result comes back with alarmSearchRequestCode, where the chosen item is
                // copied into the draft.
                this.openActivity(searchIntent);
            }
        }
    }

    /**
     * Returns an available time slot % 10min interval.
     */
    private int findFreeTime(int time)
    {
        // Rounds the start time up to a 10-minute slot. A minute above 50 moves to the next hour
        // at :00, with 2355 becoming 0 because hour 23 wraps to 0, while exact multiples of 10,
        // including 50, stay as they are.
        boolean wasQuantized = false;
        int hour = time / 100;
        int minute = time % 100;
        if (minute > 50) {
            minute = 0;
            wasQuantized = true;
        }
        else if (minute % 10 != 0) {
            minute = minute - (minute % 10);
            minute += 10;
            wasQuantized = false;
        }
        if (wasQuantized) {
            if (hour == 23) hour = 0;
            else hour++;
        }
        time = (hour * 100) + minute;
        // With no list loaded, only the database lookup by time at the bottom of the loop is used;
        // otherwise three sources are checked in turn.
        boolean isListEmpty = (alarmList == null || alarmList.size() == 0);
        boolean collision = true;
        // Each collision moves time forward by one 10-minute step via advanceTimeSlot and restarts
        // from the first check, so a slot is returned only when all checks pass in one pass. For
        // example, if 1440 is in the list and 1450 is a saved alarm, the result is 1500.
        while (collision) {
            if (!isListEmpty) {
                for (int i = 0; i < alarmList.size(); i++) {
                    if (CommonUtil.toInt(((AlarmSettings) alarmList.get(i)).getEnabledFlag()) == (hour * 100) + minute) {
                        time = advanceTimeSlot(time);
                        hour = time / 100;
                        minute = time % 100;
                        collision = true;
                        break;
                    }
                    else collision = false;
                }
                // Restarting here makes the new slot get checked against the in-memory rows again
                // before the database lists.
                if (collision) continue;
                ArrayList alarmTimes;
                // Saved alarms for the same key are found through row 0's label, which is the item
                // the whole list belongs to.
                if (alarmType.equals("0")) alarmTimes = alarmDb.selectStockAlarms(((AlarmSettings) alarmList.get(0)).getStockLabel(), true);
                else alarmTimes = alarmDb.selectMenuAlarms(((AlarmSettings) alarmList.get(0)).getVibrateName(), true);
                for (int i = 0; i < alarmTimes.size(); i++) {
                    if (time == CommonUtil.toInt(((AlarmSettings) alarmTimes.get(i)).getEnabledFlag())) {
                        time = advanceTimeSlot(time);
                        hour = time / 100;
                        minute = time % 100;
                        collision = true;
                        break;
                    }
                    else collision = false;
                }
                if (collision) continue;
                ArrayList otherTimes;
                // Alarms of the other type are checked too, so a stock alarm and a menu alarm
                // can't share a time.
                if (alarmType.equals("0")) otherTimes = alarmDb.selectAlarmsByType("1");
                else otherTimes = alarmDb.selectAlarmsByType("0");
                for (int i = 0; i < otherTimes.size(); i++) {
                    if (time == CommonUtil.toInt(((AlarmSettings) otherTimes.get(i)).getEnabledFlag())) {
                        time = advanceTimeSlot(time);
                        hour = time / 100;
                        minute = time % 100;
                        collision = true;
                        break;
                    }
                    else collision = false;
                }
                // Goes back to the while test; collision is false here only if no check found a
                // match, which ends the loop.
                continue;
            }
            // Times are stored zero-padded to four digits, so 930 is looked up as "0930".
            if (alarmDb.selectAlarmsByTime(String.format("%04d", time)).size() > 0) {
                time = advanceTimeSlot(time);
                collision = true;
                continue;
            }
            collision = false;
        }
        return time;
    }

    /**
     * Bit i is set when view i has tag 1; for example, views 0 and 2 selected give 0b101 = 5,
     * which onClick stores as the decimal string "5". Every view's tag must already be an Integer.
     */
    private int getDayMask(TextView[] spareViews)
    {
        int mask = 0;
        for (int i = 0; i < spareViews.length; i++) {
            if (((Integer) spareViews[i].getTag()).intValue() == 1) mask |= 1 << i;
        }
        String.format("%x", mask);
        return mask;
    }

    /**
     * Inverse of getDayMask: it sets both the selected state and the Integer tag, because onClick
     * and getDayMask read the tag and not the selected state.
     */
    final void setDayMask(TextView[] spareViews, int mask)
    {
        for (int i = 0; i < spareViews.length; i++) {
            if ((mask & (1 << i)) != 0) {
                spareViews[i].setSelected(true);
                spareViews[i].setTag(1);
            }
            else {
                spareViews[i].setSelected(false);
                spareViews[i].setTag(0);
            }
        }
        String.format("%x", mask);
    }

    /**
     * Moves the time (HHmm) on to the next 10-minute slot.
     */
    private int advanceTimeSlot(int time)
    {
        // Always moves forward: a multiple of 10 gains 10 minutes, any other minute rounds up to
        // the next multiple, and 50 or more rolls into the next hour. For example, 1437 becomes
        // 1440, 1450 becomes 1500, and 2350 becomes 0.
        int hour = time / 100;
        int minute = time % 100;
        boolean wrapped = false;
        if (minute >= 50) {
            minute = 0;
            wrapped = true;
        }
        else if (minute % 10 != 0) {
            minute = minute - (minute % 10);
            minute += 10;
            wrapped = false;
        }
        else {
            minute += 10;
            wrapped = false;
        }
        if (wrapped) {
            if (hour == 23) hour = 0;
            else hour++;
        }
        return (hour * 100) + minute;
    }

    /**
     * Writes the entered time as 24-hour HHmm to the selected alarm.
     */
    private void saveTime()
    {
        // meridiem is 1 (PM) when the AM button's tag is 0.
        int meridiem = ((Integer) amButton.getTag()).intValue() == 0 ? 1 : 0;
        String hourStr = hourInput.getText().toString();
        String minuteStr = minuteInput.getText().toString();
        // Empty inputs count as 0 so a half-typed time can still be written; non-numeric text
        // makes parseInt throw.
        if (hourStr.length() == 0) hourStr = "0";
        if (minuteStr.length() == 0) minuteStr = "0";

        int time = Integer.parseInt(hourStr) * 100 + Integer.parseInt(minuteStr);
        // PM adds 12 hours except at 12 o'clock: 3:05 PM gives 305 + 1200 = 1505, 12:30 PM stays
        // 1230, and 12:30 AM becomes 30, stored as "0030".
        if (meridiem != 0 && time < 1200) time += 1200;
        else if (meridiem == 0 && time / 100 == 12) time -= 1200;

        String str = String.format("%04d", time);
        ((AlarmSettings) alarmList.get(selectedIndex)).setEnabledFlag(str);
    }

    private boolean isTimeValid()
    {
        String hourStr = hourInput.getText().toString();
        String minuteStr = minuteInput.getText().toString();
        // A time is accepted only with both fields filled, the hour from 1 to 12 and the minute
        // from 0 to 59; the inputs are expected to hold digits only.
        if (hourStr == null || hourStr.length() == 0) return false;
        else if (minuteStr == null || minuteStr.length() == 0) return false;

        int hour = Integer.parseInt(hourStr);
        int minute = Integer.parseInt(minuteStr);
        if (hour == 0 || hour > 12) return false;
        if (minute > 59) return false;
        return true;
    }

    /**
     * 알람 시간 중복에 대한 상태 알림
     */
    private void showDuplicatePopup()
    {
        // The popup id 10 is not handled in onCustomPopupClose, so closing it only dismisses the
        // dialog.
        PopupDialog dialog = new PopupDialog(context);
        dialog.initPopup("알람 시간 확인", "이미 설정된 시간입니다.", "확인", 10);
        dialog.setOnPopupClickListener((PopupCloseListener) context);
        dialog.show();
    }

    // counts stored alarms plus the ones not yet saved; the result is not used
    private void countUnsavedAlarms()
    {
        int unsaved = alarmDb.countAlarms();
        for (int i = 0; i < alarmList.size(); i++) {
            if (((AlarmSettings) alarmList.get(i)).getMode() == -1) unsaved++;
        }
    }

    /**
     * 알람 설정 시간이 중복 여부 확인
     */
    private boolean hasDuplicateTime()
    {
        // Compares the selected row's time first with the other rows in the list, skipping itself,
        // then with saved alarms of the same key, then with alarms of the other type. It shows the
        // duplicate popup itself, so callers only need to stop on true.
        int currentTime = Integer.parseInt(((AlarmSettings) alarmList.get(selectedIndex)).getEnabledFlag());
        for (int i = 0; i < alarmList.size(); i++) {
            if (i == selectedIndex) continue;
            if (currentTime == Integer.parseInt(((AlarmSettings) alarmList.get(i)).getEnabledFlag())) {
                showDuplicatePopup();
                return true;
            }
        }
        ArrayList savedAlarmList;
        if (alarmType.equals("0")) savedAlarmList = alarmDb.selectStockAlarms(((AlarmSettings) alarmList.get(0)).getStockLabel(), true);
        else savedAlarmList = alarmDb.selectMenuAlarms(((AlarmSettings) alarmList.get(0)).getVibrateName(), true);

        for (int i = 0; i < savedAlarmList.size(); i++) {
            if (currentTime == Integer.parseInt(((AlarmSettings) savedAlarmList.get(i)).getEnabledFlag())) {
                showDuplicatePopup();
                return true;
            }
        }
        ArrayList conflictList;
        if (alarmType.equals("0")) conflictList = alarmDb.selectAlarmsByType("1");
        else conflictList = alarmDb.selectAlarmsByType("0");
        for (int i = 0; i < conflictList.size(); i++) {
            if (currentTime == Integer.parseInt(((AlarmSettings) conflictList.get(i)).getEnabledFlag())) {
                showDuplicatePopup();
                return true;
            }
        }
        return false;
    }


    /**
     * 알람리스트 높이 재조절.
     */
    public void fitListHeight(ListView listView)
    {
        // Gives the list a fixed height covering every row because it sits inside scrollView: 401
        // dp for the first row plus 70 dp (63 + 7) for each further row. For example, 3 rows give
        // 401 + 140 = 541 dp, converted to pixels; an empty adapter gets height 0.
        ListAdapter listAdapter = listView.getAdapter();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int listHeight = 0;
        int itemCount = listAdapter.getCount();
        if (itemCount > 0) {
            listHeight += (63 * (itemCount - 1));
            listHeight += 7 * (itemCount - 1);
            listHeight += 401;
            params.height = CommonUtil.dpToPx(listHeight, context);
        }
        else {
            params.height = 0;
        }
        listView.setLayoutParams(params);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a stock picked again from the name field; the same stock as row 0 is ignored,
        // which requires alarmList and row 0's stock label to be non-null.
        if (requestCode == stockRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Success
                String code = data.getStringExtra("code");
                String gubun = data.getStringExtra("gubun");
                String codeName = data.getStringExtra("codeName");
                if (code != null && code.length() > 0 && !((AlarmSettings) alarmList.get(0)).getStockLabel().equals(code)) {
                    ArrayList savedAlarm = alarmDb.selectStockAlarms(code, false);
                    // No stored alarms for this stock means a new alarm would be added, so the
                    // total stored count is checked against the limit first and the current list
                    // is kept when it is full.
                    if (savedAlarm.size() == 0) { // 현재 화면에서 처음으로 선택된 주식
                        if (alarmDb.countAlarms() >= maxAlarmCount) { // alarm count over.
                            PopupDialog dialog = new PopupDialog(context);
                            dialog.initPopup("알람 개수 초과", "알람 등록은 최대 10개까지 가능합니다.\n기존 알람을 삭제한 후 추가 등록하시기 바랍니다.", "확인", 13);
                            dialog.setOnPopupClickListener((PopupCloseListener) context);
                            dialog.show();
                            return;
                        }
                        // The old list is dropped, including any unsaved edits, and a new draft is
                        // built for the chosen stock; because the new list is empty, findFreeTime
                        // checks only the database by time.
                        alarmList = savedAlarm;
                        currentAlarm = new AlarmSettings();
                        currentAlarm.setRepeatFlag(alarmType);
                        currentAlarm.setStockLabel(code);
                        currentAlarm.setTimeLabel(gubun);
                        if (codeName != null) currentAlarm.setDetail(codeName);
                        Calendar now = Calendar.getInstance();
                        int hour = now.get(Calendar.HOUR_OF_DAY);
                        int minutes = now.get(Calendar.MINUTE);
                        long time = (hour * 100) + minutes;
                        currentAlarm.setEnabledFlag("" + this.findFreeTime((int) time));
                        alarmList.add(0, currentAlarm);
                        countUnsavedAlarms();
                        // From here on the draft lives only as row 0 of alarmList.
                        currentAlarm = null;
                    }
                    else {
                        // The stock already has stored alarms, so they are shown as they are and
                        // no draft is added.
                        alarmList = savedAlarm;
                    }

                    if (((AlarmSettings) alarmList.get(0)).getDetail() != null) stockNameText.setText(((AlarmSettings) alarmList.get(0)).getDetail());
                    // The selection is reset because the old index may be past the end of the new
                    // list.
                    selectedIndex = 0;
                    fitListHeight(listView);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (requestCode == menuRequestCode) {
            // Same flow as the stock branch, keyed by MENU_ID; GROUP_ID and MENU_INDEX default to
            // -1 and are stored on the draft as given.
            if (resultCode == Activity.RESULT_OK) {
                // Success
                String menuName = data.getStringExtra("MENU_NAME");
                String menuId = data.getStringExtra("MENU_ID");
                int groupId = data.getIntExtra("GROUP_ID", -1);
                int menuIndex = data.getIntExtra("MENU_INDEX", -1);
                if (menuId != null && menuId.length() > 0 && !((AlarmSettings) alarmList.get(0)).getVibrateName().equals(menuId)) {
                    ArrayList savedAlarmInfo = alarmDb.selectMenuAlarms(menuId, false);
                    if (savedAlarmInfo.size() == 0) {
                        if (alarmDb.countAlarms() >= maxAlarmCount) { // alarm count over.
                            PopupDialog dialog = new PopupDialog(context);
                            dialog.initPopup("알람 개수 초과", "알람 등록은 최대 10개까지 가능합니다.\n기존 알람을 삭제한 후 추가 등록하시기 바랍니다.", "확인", 13);
                            dialog.setOnPopupClickListener((PopupCloseListener) context);
                            dialog.show();
                            return;
                        }
                        alarmList = savedAlarmInfo;
                        currentAlarm = new AlarmSettings();
                        currentAlarm.setRepeatFlag(alarmType);
                        currentAlarm.setSoundName(menuName);
                        currentAlarm.setVibrateName(menuId);
                        currentAlarm.setSnoozeMinutes(groupId);
                        currentAlarm.setMinuteOffset(menuIndex);
                        Calendar now = Calendar.getInstance();
                        int hour = now.get(Calendar.HOUR_OF_DAY);
                        int minutes = now.get(Calendar.MINUTE);
                        long time = (hour * 100) + minutes;
                        currentAlarm.setEnabledFlag("" + this.findFreeTime((int) time));
                        alarmList.add(0, currentAlarm);
                        countUnsavedAlarms();
                        currentAlarm = null;
                    }
                    else {
                        alarmList = savedAlarmInfo;
                    }
                    if (menuName != null) stockNameText.setText(menuName);
                    selectedIndex = 0;
                    fitListHeight(listView);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (requestCode == editRequestCode) {
        }
        else if (requestCode == alarmSearchRequestCode) {
            // First search result: it completes the draft that already has its time and defaults,
            // with no alarm-count check, and puts it at the front of the stored alarms for the
            // same key.
            if (resultCode == Activity.RESULT_OK) {
                if (alarmType.equals("0")) { // 주식
                    String code = data.getStringExtra("code");
                    String gubun = data.getStringExtra("gubun");
                    String codeName = data.getStringExtra("codeName");
                    if (code != null && code.length() > 0) {
                        currentAlarm.setStockLabel(code);
                        currentAlarm.setTimeLabel(gubun);
                        if (codeName != null) currentAlarm.setDetail(codeName);
                        if (currentAlarm.getDetail() != null) stockNameText.setText(currentAlarm.getDetail());
                        alarmList = alarmDb.selectStockAlarms(code, false);
                        alarmList.add(0, currentAlarm);
                        countUnsavedAlarms();
                        fitListHeight(listView);
                        listAdapter.notifyDataSetChanged();
                        currentAlarm = null;
                    }
                    else {
                        // Without a stock code the draft can't be keyed, so the screen closes.
                        Log.e(logTag, "onActivityResult(), code Error");
                        finish();
                    }
                }
                else {
                    String menuName = data.getStringExtra("MENU_NAME");
                    String menuId = data.getStringExtra("MENU_ID");
                    int groupId = data.getIntExtra("GROUP_ID", -1);
                    int menuIndex = data.getIntExtra("MENU_INDEX", -1);
                    currentAlarm.setSoundName(menuName);
                    currentAlarm.setVibrateName(menuId);
                    currentAlarm.setSnoozeMinutes(groupId);
                    currentAlarm.setMinuteOffset(menuIndex);
                    if (menuName != null) stockNameText.setText(menuName);
                    alarmList = alarmDb.selectMenuAlarms(menuId, false);
                    alarmList.add(0, currentAlarm);
                    countUnsavedAlarms();
                    fitListHeight(listView);
                    listAdapter.notifyDataSetChanged();
                    currentAlarm = null;
                }
            }
            else {
                // Cancelling the first search leaves no item to attach the alarm to, so the screen
                // closes.
                finish();
            }
        }
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result)
    {
        switch (requestCode) {
            case bellPopupId:
                // result is a position in the shown list; -1 leaves the alarm unchanged. Bell
                // positions line up with bellList because onClick builds the name list in the same
                // order.
                if (result != -1) {
                    ((AlarmSettings) alarmList.get(selectedIndex)).setRingtone(((AlarmSoundInfo) bellList.get(result)).getPath());
                    bellText.setText(((AlarmSoundInfo) bellList.get(result)).getTitle());
                }
                break;
            case actionPopupId:
                if (result != -1) {
                    ((AlarmSettings) alarmList.get(selectedIndex)).setSnoozeCount("" + result);
                    actionText.setText((CharSequence) actionNames.get(result));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Reopening the search uses stockRequestCode or menuRequestCode, so the result may
            // replace the list rather than fill in the draft.
            case R.id.text_search:
            case R.id.layout_voice_search:
            {
                SSIntent intent = new SSIntent();
                if (alarmType.equals("0")) {
                    intent.setScreenNo(this, 1003);
                    intent.setRequestCode(stockRequestCode);
                    intent.putExtra("send_intent_search_item_alarm", true);
                }
                else {
                    intent.setScreenNo(this, 7500);
                    intent.setRequestCode(menuRequestCode);
                    intent.putExtra("SEARCH_TYPE", "ALARM");
                    intent.putExtra("SEARCH_WORD", "ALL");
                }
                openActivity(intent);
                break;
            }
            // Each AM/PM, hour and minute button writes the time into the selected row at once
            // through saveTime, keeping the row in step with the inputs.
            case R.id.btn_am_exp:
            {
                amButton.setTag(1);
                pmButton.setTag(0);
                amButton.setSelected(true);
                amButton.setBackgroundResource(R.drawable.alarm_ampm_sel_01);
                pmButton.setSelected(false);
                pmButton.setBackgroundResource(R.drawable.alarm_ampm_sel_00);
                saveTime();
                break;
            }
            case R.id.btn_pm_exp:
            {
                amButton.setTag(0);
                pmButton.setTag(1);
                amButton.setSelected(false);
                amButton.setBackgroundResource(R.drawable.alarm_ampm_sel_00);
                pmButton.setSelected(true);
                pmButton.setBackgroundResource(R.drawable.alarm_ampm_sel_01);
                saveTime();
                break;
            }
            case R.id.btn_hour_up:
            {
                String text = hourInput.getText().toString();
                if (text.length() == 0) text = "0";
                int hour = Integer.parseInt(text);
                // Wraps 12 to 1; an empty field counts as 0 and becomes 01.
                if (hour >= 12) hour = 1;
                else hour++;
                String hourStr = String.format("%02d", hour);
                hourInput.setText(hourStr);
                saveTime();
                break;
            }
            case R.id.btn_hour_down:
            {
                String text = hourInput.getText().toString();
                if (text.length() == 0) text = "1";
                int hour = Integer.parseInt(text);
                // Wraps 1 to 12, and any hour out of range (0 or above 12) also becomes 12; an
                // empty field counts as 1, so it becomes 12.
                if (hour <= 1 || hour > 12) hour = 12;
                else hour--;
                String hourStr = String.format("%02d", hour);
                hourInput.setText(hourStr);
                saveTime();
                break;
            }
            case R.id.btn_min_up:
            {
                String text = minuteInput.getText().toString();
                if (text.length() == 0) text = "0";
                int minute = Integer.parseInt(text);
                // Moves to the next multiple of 10 without touching the hour: 37 becomes 40, 40
                // becomes 50, and 50 or more becomes 00.
                if (minute >= 50) minute = 0;
                else if (minute % 10 == 0) minute += 10;
                else {
                    minute = minute - (minute % 10);
                    minute += 10;
                }
                String minuteStr = String.format("%02d", minute);
                minuteInput.setText(minuteStr);
                saveTime();
                break;
            }
            case R.id.btn_min_down:
            {
                String text = minuteInput.getText().toString();
                if (text.length() == 0) text = "0";
                int minute = Integer.parseInt(text);
                // 0 wraps to 50, 60 or more becomes 0, a multiple of 10 drops by 10, and any other
                // minute is truncated, so 37 becomes 30.
                if (minute == 0) minute = 50;
                else if (minute >= 60) minute = 0;
                else if (minute % 10 == 0) minute -= 10;
                else minute -= minute % 10;
                String minuteStr = String.format("%02d", minute);
                minuteInput.setText(minuteStr);
                saveTime();
                break;
            }
            case R.id.text_day01_exp:
            case R.id.text_day02_exp:
            case R.id.text_day03_exp:
            case R.id.text_day04_exp:
            case R.id.text_day05_exp:
            case R.id.text_day06_exp:
            {
                // Flips the tapped day's tag and selection, then rebuilds the whole mask from
                // dayViews, so the stored value always reflects every toggle.
                if (((Integer) v.getTag()).intValue() == 1) {
                    v.setTag(0);
                    v.setSelected(false);
                }
                else {
                    v.setTag(1);
                    v.setSelected(true);
                }
                ((AlarmSettings) alarmList.get(selectedIndex)).setWeekdayMask("" + getDayMask(dayViews));
                break;
            }
            case R.id.layout_alarm_action:
            {
                // A missing snooze count is treated as index 0 so the popup has a valid
                // preselected row.
                String snoozeStr = ((AlarmSettings) alarmList.get(selectedIndex)).getSnoozeCount();
                if (snoozeStr == null || snoozeStr.equals("")) snoozeStr = "0";
                int snoozeIndex = Integer.parseInt(snoozeStr);

                PopupDialog dialog = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, actionNames, snoozeIndex);
                dialog.initPopupList("알람 방식", "확인", actionPopupId);
                dialog.setOnPopupClickListener((PopupCloseListener) context);
                dialog.show();
                break;
            }
            case R.id.layout_alarm_bell:
            {
                ArrayList bellNames = new ArrayList();
                for (int i = 0; i < bellList.size(); i++)
                    bellNames.add(((AlarmSoundInfo) bellList.get(i)).getTitle());

                String selectedBell = ((AlarmSettings) alarmList.get(selectedIndex)).getRingtone();
                // A missing ringtone falls back to the first sound, and a stored path that isn't
                // in bellList preselects position 0.
                if (selectedBell == null || selectedBell.equals("")) selectedBell = ((AlarmSoundInfo) bellList.get(0)).getPath();

                int selectedBellIndex = 0;
                for (int i = 0; i < bellList.size(); i++) {
                    if (selectedBell.equals(((AlarmSoundInfo) bellList.get(i)).getPath())) {
                        selectedBellIndex = i;
                        break;
                    }
                }
                PopupDialog dialog = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, bellNames, selectedBellIndex);
                dialog.initPopupList("알람음", "확인", bellPopupId);
                dialog.setOnPopupClickListener((PopupCloseListener) context);
                dialog.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // validate the selected time before switching
        if (!isTimeValid()) {
            Toast.makeText(context, "입력된 시간에 오류가 있습니다.", Toast.LENGTH_LONG).show();
            return;
        }
        // persist current time to the alarm
        saveTime();

        // reject if the current time conflicts
        if (hasDuplicateTime()) {
            return;
        }
        
        // hide soft keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(hourInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(minuteInput.getWindowToken(), 0);
        
        // The list is redrawn after selectedIndex changes.
        selectedIndex = position;
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHomeMenuSelected(View v)
    {
        goHome();
    }

    @Override
    public void onGnbMenuSelected(View v, int index)
    {
        switch (index) {
            // The three indices follow the order of the icons set in onKeyDown; the screen numbers
            // and menu codes are passed through as they are.
            case 0:
                SSIntent alarmIntent = new SSIntent();
                alarmIntent.setScreenNo(this, 1003);
                openActivity(alarmIntent);
                break;
            case 1:
                goPushMenu("A2200", "");
                break;
            case 2:
                goPushMenu("A2000", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGnbBack()
    {
        // gnbLayout is static and is created only in onKeyDown, hence the null check.
        if (GlobalMenuLayout.gnbLayout != null) {
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }
    }

    @Override
    public void onRightTopMenuSelected(View v)
    {
        if (v.getId() == R.id.btn_done) {
            // Done repeats the current row's validation and save, then rejects the whole save if
            // any two rows share a time, or if any row matches a saved alarm of the same key or an
            // alarm of the other type.
            if (!isTimeValid()) {
                Toast.makeText(context, "입력된 시간에 오류가 있습니다.", Toast.LENGTH_LONG).show();
                return;
            }
            saveTime();

            // Pairwise check over all rows, each pair compared once.
            for (int i = 0; i < alarmList.size() - 1; i++) {
                for (int j = i + 1; j < alarmList.size(); j++) {
                    if (Integer.parseInt(((AlarmSettings) alarmList.get(i)).getEnabledFlag()) == Integer
                            .parseInt(((AlarmSettings) alarmList.get(j)).getEnabledFlag())) {
                        showDuplicatePopup();
                        return;
                    }
                }
            }

            ArrayList savedAlarm;
            if (alarmType.equals("0")) savedAlarm = alarmDb.selectStockAlarms(((AlarmSettings) alarmList.get(0)).getStockLabel(), true);
            else savedAlarm = alarmDb.selectMenuAlarms(((AlarmSettings) alarmList.get(0)).getVibrateName(), true);
            for (int i = 0; i < alarmList.size(); i++) {
                int targetTime = Integer.parseInt(((AlarmSettings) alarmList.get(i)).getEnabledFlag());
                for (int j = 0; j < savedAlarm.size(); j++) {
                    if (targetTime == Integer.parseInt(((AlarmSettings) savedAlarm.get(j)).getEnabledFlag())) {
                        showDuplicatePopup();
                        return;
                    }
                }
            }

            ArrayList otherSection;
            if (alarmType.equals("0")) otherSection = alarmDb.selectAlarmsByType("1");
            else otherSection = alarmDb.selectAlarmsByType("0");
            for (int i = 0; i < alarmList.size(); i++) {
                int targetTime = Integer.parseInt(((AlarmSettings) alarmList.get(i)).getEnabledFlag());
                for (int j = 0; j < otherSection.size(); j++) {
                    if (targetTime == Integer.parseInt(((AlarmSettings) otherSection.get(j)).getEnabledFlag())) {
                        showDuplicatePopup();
                        return;
                    }
                }
            }

            // Every row is written, including the draft, so nothing is saved until this point.
            boolean isEnabled = false;
            for (int i = 0; i < alarmList.size(); i++) {
                AlarmSettings alarm = (AlarmSettings) alarmList.get(i);
                if (alarm.getMode() > -1) isEnabled = true;
                alarmDb.saveAlarm(alarm, isEnabled);
            }
            // alarm post processing
            int activeAlarmUid = PrefUtil.getIntPref(this, "alarm_set_time");
            AlarmState curAlarmInfo = PriceAlarmReceiver.getNextAlarm(context);
            boolean isOkay = (activeAlarmUid > 0 && curAlarmInfo != null && curAlarmInfo.requestCode == activeAlarmUid);
            if (!isOkay) {
                if (activeAlarmUid > 0) {
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent = new Intent(context, PriceAlarmReceiver.class);
                    // A PendingIntent built with the same receiver Intent and request code matches
                    // the registered one, which is what lets AlarmManager.cancel find it.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, activeAlarmUid, alarmIntent, 0);
                    am.cancel(pendingIntent);
                }
                PriceAlarmReceiver.registerNextAlarm(context);
            }
            
            // hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(hourInput.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(minuteInput.getWindowToken(), 0);
            
            // alarm saved, show a toast
            Toast.makeText(context, "저장 되었습니다.", Toast.LENGTH_LONG).show();
            finish();
        }
        else if (v.getId() == R.id.btn_cancel) {
            // hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(hourInput.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(minuteInput.getWindowToken(), 0);
            finish();
        }
    }

    @Override
    public void onSubMenuSelected(View v, int index)
    {
    }

    @Override
    public void onClickReloadEvent()
    {
        
    }

    /**
     * Called from mainView; it hides the bottom bar and removes the scroll margin, then runs the
     * sound task after a 10 ms delay.
     */
    @Override
    public void onAlarmAction()
    {
        bottomView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        scrollView.setLayoutParams(layoutParams);
        
        bottomView.postDelayed(new SoundLoadTask(this), 10);
    }

    @Override
    public void onAlarmCancel()
    {
        // Reverses onAlarmAction, restoring the bottom bar and its 25 dp margin under the scroll
        // view.
        bottomView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        layoutParams.bottomMargin = CommonUtil.dpToPx(25, context);
        scrollView.setLayoutParams(layoutParams);
        
        bottomView.postDelayed(new SoundRefreshTask(this), 10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean retValue = true;
        // The menu key rebuilds the static global menu with this activity as its callback before
        // opening its screen; the three icons map to indices 0 to 2 in onGnbMenuSelected.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            GlobalMenuLayout.gnbLayout.setGnbMenu(new int[] {R.drawable.gnb_btn_stocksearch,
                    R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now});
            GlobalMenuLayout.gnbLayout.setCalbacks(this);
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 9500);
            openActivity(intent);
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always reported as handled after onBackPressed, so the base onKeyDown never
            // sees it.
            super.onBackPressed();
        }
        else {
            retValue = super.onKeyDown(keyCode, event);
        }
        return retValue;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // The list height is refitted whenever the window regains focus, such as after a popup or
        // a search screen closes.
        if (hasFocus) fitListHeight(listView);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Handles the screen being reused with a new request: it reuses or rebuilds the draft from
        // the "alarm_type" and "alarm_edit" extras only and resets the selection to row 0.
        if (intent == null) {
            Toast.makeText(this, "Intent value is Null", 2000).show();
            finish(); 
        }
        else {
            int iUid = -1;
            // currentAlarm is null once an earlier draft has been inserted into a list, so a new
            // one is created here.
            if (currentAlarm == null) currentAlarm = new AlarmSettings();
            alarmType = intent.getStringExtra("alarm_type");
            currentAlarm.setRepeatFlag(alarmType);
            currentAlarm.setSnoozeCount("0");
            currentAlarm.setRingtone(((AlarmSoundInfo) bellList.get(0)).getPath());
            isEditMode = intent.getBooleanExtra("alarm_edit", false);
            selectedIndex = 0;
            if (isEditMode) iUid = intent.getIntExtra("alarm_uid", -1);
            if (isEditMode) {
                if (iUid == -1) {
                    Toast.makeText(this, "편집할 uid 정보 오류 ", 2000).show();
                    finish(); 
                    return;
                }
                ArrayList savedAlarmInfo = alarmDb.selectAlarmByUid(iUid);
                if (savedAlarmInfo.size() > 0) {
                    currentAlarm = null;
                    currentAlarm = (AlarmSettings) savedAlarmInfo.get(0);
                }
                if (alarmType.equals("0") && currentAlarm.getStockLabel() != null) alarmList = alarmDb.selectStockAlarms(currentAlarm.getStockLabel(), false);
                else if (alarmType.equals("1") && currentAlarm.getVibrateName() != null) alarmList = alarmDb.selectMenuAlarms(currentAlarm.getVibrateName(), false);
                // Same reordering as in onCreate, putting the edited alarm at row 0.
                for (int i = 1; i < alarmList.size(); i++) {
                    if (currentAlarm.getMode() == ((AlarmSettings) alarmList.get(i)).getMode()) {
                        alarmList.remove(i);
                        alarmList.add(0, currentAlarm);
                        break;
                    }
                }
            }
            if (isEditMode) {
                fitListHeight(listView);
                if (alarmType.equals("0")) stockNameText.setText(currentAlarm.getDetail());
                else stockNameText.setText(currentAlarm.getSoundName());
                countUnsavedAlarms();
                // Unlike onCreate, the adapter is already attached here, so it must be told that
                // the list changed.
                listAdapter.notifyDataSetChanged();
            }
            else {
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minutes = now.get(Calendar.MINUTE);
                long time = (hour * 100) + minutes;
                // Gets a free slot for the new draft in the same way as onCreate.
                currentAlarm.setEnabledFlag("" + this.findFreeTime((int) time));
                SSIntent searchIntent = new SSIntent();
                if (alarmType.equals("0")) {
                    searchIntent.setScreenNo(this, 1003);
                    searchIntent.setRequestCode(alarmSearchRequestCode);
                    searchIntent.putExtra("send_intent_search_item_alarm", true);
                }
                else {
                    searchIntent.setScreenNo(this, 7500);
                    searchIntent.setRequestCode(alarmSearchRequestCode);
                    searchIntent.putExtra("SEARCH_TYPE", "ALARM");
                    searchIntent.putExtra("SEARCH_WORD", "ALL");
                }
                this.openActivity(searchIntent);
            }
        }
    }

}
