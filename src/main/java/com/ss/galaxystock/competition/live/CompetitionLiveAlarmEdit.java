/*
 * Edits a fixed list of live competition alarm rows (LiveAlarmSettings) loaded through LogDao into
 * mData, and schedules the next alarm when the user saves. onCreate or onNewIntent picks the row
 * to open (mEditPos) from the intent, and MyAdapter.getView draws every row and points the
 * activity's hour, minute, AM/PM, weekday, sound and action fields at the views of the row at
 * mEditPos. Clicks, popup callbacks and timeSet read those shared fields and write the results
 * back into mData at mEditPos. The done button checks the time, saves every row, re-registers the
 * next alarm with AlarmManager when the stored time no longer matches, and finishes.
 */
package com.ss.galaxystock.competition.live;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.ss.galaxystock.priceAlarm.AlarmSoundInfo;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.LiveAlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CompetitionLiveAlarmEdit extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, CompetitionLiveAlarmConfig, CompetitionLiveAlarmEditView.Callbacks, PopupCloseListener, ReloadEventListener {
    final String TAG = "CompetitionLiveAlarmEdit";

    /**
     * Request codes for started activities; onActivityResult acts only on REQUEST_ADDNEW_NAME and
     * treats REQUEST_ALARM_TIME as a no-op.
     */
    final int REQUEST_CODE_NAME = 100;
    final int REQUEST_MENU_NAME = 101;
    final int REQUEST_ALARM_TIME = 102;
    final int REQUEST_ADDNEW_NAME = 103;


    /**
     * Source ids given to PopupDialog.initPopupList and handed back to onCustomPopupClose, where
     * only ALARM_SOUND_POPUP and ALARM_ACTION_POPUP are handled.
     */
    final int TIME_DUPLICATED_POPUP = 10;
    final int ALARM_SOUND_POPUP = 11;
    final int ALARM_ACTION_POPUP = 12;
    final int ALARM_MAX_POPUP = 13;

    Context mContext = null;
    private LogDao mDataManager = null;
    private TitleMenuScrollView titleMenu = null;
    /**
     * Raw list of LiveAlarmSettings rows shown by MyAdapter; it is replaced on load in onCreate,
     * onNewIntent and onActivityResult, and every edit goes to the entry at mEditPos.
     */
    ArrayList mData = null;
    /**
     * The alarm being created or edited; new ones are seeded with the repeat flag, snooze count
     * "0" and the first sound's path, and onActivityResult inserts it at index 0 of mData and then
     * sets it to null.
     */
    private LiveAlarmSettings mAlarmData = new LiveAlarmSettings();
    private CompetitionLiveAlarmEditView layout_main = null;
    ListView mListView = null;
    MyAdapter mAdapter = null;
    private ScrollView scroll_view = null;
    private View bottom_view = null;

    private boolean mEdit = false;
    private String alarm_type = null;
    private String mGubun = null;
    private String mCode = null;
    private String mCodeName = null;
    /**
     * Alarm id of the edited row, -1 when none; onItemClick replaces it with the clicked row's
     * getMode, and on save the row whose mode equals it gets setVolume("1").
     */
    private int uid;
    /**
     * Index into mData of the row whose views the fields below point at; onCreate and onNewIntent
     * take it from alarm_type parsed as an int.
     */
    int mEditPos = 0;


    /**
     * Views of the row at mEditPos, reassigned by MyAdapter.getView whenever it draws that
     * position; they stay null until that row has been drawn, and timeSet and the click handlers
     * read them.
     */
    TextView text_name_exp = null;
    EditText text_hour = null;
    EditText text_min = null;
    Button btn_am_exp = null;
    Button btn_pm_exp = null;
    TextView[] dayArray_exp = null;

    TextView text_action = null;
    TextView text_sound = null;

    String mPrevHour = null;
    String mPrevMin = null;

    /**
     * Sounds loaded in onCreate; index 0 is the default path for new rows, and the sound popup's
     * selected index maps straight into this list.
     */
    ArrayList alarmBellList = null;
    /**
     * Action labels indexed by the snooze-count string stored on each row, so that value must be
     * 0, 1 or 2 for the popup and getView to find a label.
     */
    ArrayList actionList = new ArrayList<String>(Arrays.asList("벨소리", "진동", "무음"));

    /**
     * Last view drawn for each position; its size of 10 matches MyAdapter.getCount.
     */
    View[] itemView = new View[10];

    final View.OnClickListener onoffListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
        }
    };

    /**
     * Moves an hhmm time to the next ten-minute mark strictly after it, rolling into the next
     * hour; 1437 gives 1440, 1440 gives 1450, 1455 gives 1500.
     */
    private int after10Min(int hhmm) {
        int hh = hhmm / 100;
        int mm = hhmm % 100;
        int newTime = 0;
        boolean bTimeOverflow = false;

        // Any minute of 50 or more ends at :00 of the next hour, so both 1450 and 1458 give 1500.
        if (mm >= 50) {
            mm = 0;
            bTimeOverflow = true;
        } else {
            if (mm % 10 != 0) {
                mm = (mm - mm % 10) + 10;
            } else {
                mm += 10;
            }
        }

        if (bTimeOverflow) {
            // Hour 23 wraps to 0, so 2350 gives 0, which is "0000" once formatted with %04d.
            if (hh == 23) {
                hh = 0;
            } else {
                hh++;
            }
        }
        newTime = hh * 100 + mm;
        return newTime;

    }

    /**
     * Rounds an hhmm time up to a ten-minute mark, leaving exact marks as they are, then steps
     * forward with after10Min until no row holds that time; 1432 gives 1440, 1440 stays 1440, 1455
     * gives 1500.
     */
    private int getAvailableTime(int hhmm) {
        int hh = hhmm / 100;
        int mm = hhmm % 100;
        int newTime = 0;
        boolean bAlarmDuplicated = false;
        boolean bTimeOverflow = false;

        // Unlike after10Min, minute 50 itself is kept and only minutes 51 to 59 roll to the next
        // hour.
        if (mm > 50) {
            mm = 0;
            bTimeOverflow = true;

        } else {
            if (mm % 10 != 0) {
                mm = (mm - mm % 10) + 10;
            }
        }


        if (bTimeOverflow) {

            if (hh == 23) {

                hh = 0;
            } else {
                hh++;
            }
        }
        newTime = hh * 100 + mm;
        // With rows in mData each candidate is checked against mData and then against
        // loadAll(false); with no rows it is checked only through loadByTime on the four-digit
        // string.
        boolean bDataEmpty = mData == null || mData.size() == 0;
        bAlarmDuplicated = true;
        // 겹치지 않는 시간이 나올 때까지 10분씩 미룸
        while (bAlarmDuplicated) {
            bAlarmDuplicated = false;

            if (!bDataEmpty) {
                for (int i = 0; i < mData.size(); i++) {
                    if (CommonUtil.toInt(((LiveAlarmSettings) mData.get(i)).getEnabledFlag()) == newTime) {
                        newTime = after10Min(newTime);
                        bAlarmDuplicated = true;
                        break;
                    }
                }
                // After a bump the loop restarts, so the new time is checked against mData again
                // before the database list.
                if (bAlarmDuplicated) {
                    continue;
                }

                ArrayList arrayList = mDataManager.loadAll(false);

                for (int i = 0; i < arrayList.size(); i++) {
                    if (newTime == CommonUtil.toInt(((LiveAlarmSettings) arrayList.get(i)).getEnabledFlag())) {
                        newTime = after10Min(newTime);
                        bAlarmDuplicated = true;
                        break;
                    }
                }
            } else if (mDataManager.loadByTime(String.format("%04d", newTime)).size() > 0) {
                newTime = after10Min(newTime);
                bAlarmDuplicated = true;
            }
        }
        return newTime;
    }

    /**
     * Builds a weekday bitmask in which bit i is set when day view i has tag 1; tags 1,0,1,0,0,0
     * give 1 + 4 = 5. Every view needs an Integer tag, which refreshWeekCheck sets.
     */
    private int getWeekCheck(TextView[] repeat) {
        int week = 0;
        for (int i = 0; i < repeat.length; i++) {
            if (((int) repeat[i].getTag()) == 1) {
                week = week | (int) (Math.pow(2, i));
            }
        }
        String binary = String.format("%x", week);
        return week;
    }

    /**
     * Inverse of getWeekCheck: bit i selects view i and sets its tag to 1, otherwise 0, so mask 5
     * selects views 0 and 2. The click handler and getWeekCheck depend on these integer tags.
     */
    final void refreshWeekCheck(TextView[] repeat, int mRepeat) {
        for (int i = 0; i < repeat.length; i++) {
            if ((mRepeat & (int) Math.pow(2, i)) != 0) {
                repeat[i].setSelected(true);
                repeat[i].setTag(1);
            } else {
                repeat[i].setSelected(false);
                repeat[i].setTag(0);
            }
        }
        String binary = String.format("%x", mRepeat);
    }

    /**
     * Sets the scroll view to the main layout's height minus 115 dp; the result is only meaningful
     * once layout_main has been laid out, because getHeight is 0 before that.
     */
    private void setScrollViewHeight() {
        int dpi = 115;
        int height = layout_main.getHeight() - CommonUtil.dpToPx(dpi, mContext);
        ViewGroup.LayoutParams params = scroll_view.getLayoutParams();
        params.height = height;
        scroll_view.setLayoutParams(params);
    }

    /**
     * Turns the 12-hour text and AM/PM tag into a 24-hour hhmm and stores it in the row at
     * mEditPos as a four-digit string; 03:10 PM gives 310 + 1200 = "1510", 12:30 AM gives 1230 -
     * 1200 = "0030", 12:30 PM stays "1230".
     */
    private void timeSet() {
        int result = -1;

        boolean bIsPM = false;
        // PM is read only from the AM button's tag being 0; getView and the AM/PM click cases keep
        // the two tags opposite.
        if ((int) btn_am_exp.getTag() == 0) {
            bIsPM = true;
        } else {
            bIsPM = false;
        }
        String inputHour = text_hour.getText().toString();
        String inputMin = text_min.getText().toString();

        // Empty fields count as 0, while text that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        if (inputHour.length() == 0) {
            inputHour = "0";
        }
        if (inputMin.length() == 0) {
            inputMin = "0";
        }

        int hour = Integer.parseInt(inputHour);
        int min = Integer.parseInt(inputMin);

        result = (hour * 100) + min;
        if (bIsPM && result < 1200) {
            result += 1200;
        } else if (!bIsPM && (result / 100) == 12) {
            result -= 1200;
        }
        ((LiveAlarmSettings) mData.get(mEditPos)).setEnabledFlag(String.format("%04d", result));

    }

    /**
     * Accepts only a non-empty hour from 1 to 12 and a non-empty minute up to 59; onItemClick and
     * the done button call it before timeSet.
     */
    private boolean timeValidCheck() {
        String inputHour = text_hour.getText().toString();
        String inputMin = text_min.getText().toString();
        if (inputHour == null || inputHour.length() == 0 || inputMin == null || inputMin.length() == 0) {
            // 시간의 값이 없는 경우 False
            return false;
        }
        if (Integer.parseInt(inputHour) == 0 || Integer.parseInt(inputHour) > 12 || Integer.parseInt(inputMin) > 59) {
            // 시간의 범주가 올바르지 않은 경우 False
            return false;
        } else {
            return true;
        }
    }

    public CompetitionLiveAlarmEdit getInstance() {
        return this;
    }

    /**
     * Callback from CompetitionLiveAlarmEditView when the soft keyboard closes: shows the bottom
     * bar again and restores a 25 dp bottom margin. The relayout is posted 10 ms later, so it runs
     * after the visibility and margin changes are in place.
     */
    @Override
    public void keyPadHide() {
        bottom_view.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams paramsNoButton = (ViewGroup.MarginLayoutParams) scroll_view.getLayoutParams();
        paramsNoButton.bottomMargin = CommonUtil.dpToPx(25, mContext);
        scroll_view.setLayoutParams(paramsNoButton);
        bottom_view.postDelayed(new Runnable() {

            @Override
            public void run() {
                layout_main.requestLayout();
            }
        }, 10);
    }

    /**
     * Mirror of keyPadHide for when the keyboard opens: hides the bottom bar and removes the
     * margin so the scroll view can use the freed space.
     */
    @Override
    public void keyPadShow() {
        bottom_view.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams paramsHaveButton = (ViewGroup.MarginLayoutParams) scroll_view.getLayoutParams();
        paramsHaveButton.bottomMargin = 0;
        scroll_view.setLayoutParams(paramsHaveButton);
        bottom_view.postDelayed(new Runnable() {

            @Override
            public void run() {
                layout_main.requestLayout();
            }
        }, 10);
    }

    /**
     * Height is 63 dp plus a 7 dp gap for each item but the last, plus 401 dp; ten items give 9*63
     * + 9*7 + 401 = 1031 dp, converted with dpToPx. An empty adapter gives height 0.
     */
    public void listViewHeightSet(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int totalHeight = 0;
        int gapHeight = 7;
        int height = 63;

        int items = adapter.getCount();
        if (items > 0) {
            totalHeight = (height * (items - 1)) + (gapHeight * (items - 1)) + 401;
            params.height = CommonUtil.dpToPx(totalHeight, mContext);
        } else {
            params.height = 0;
        }

        listView.setLayoutParams(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        switch (requestCode) {
            case REQUEST_ALARM_TIME:
                break;

            case REQUEST_ADDNEW_NAME:
                if (resultCode == Activity.RESULT_OK) {
                    // For type "0" the result carries a code, gubun and codeName; any other type
                    // carries a menu name, id, group id and index, with -1 when the int extras are
                    // missing.
                    if (alarm_type.equals("0")) {
                        String code = returnIntent.getStringExtra("code");
                        String gubun = returnIntent.getStringExtra("gubun");
                        String codeName = returnIntent.getStringExtra("codeName");
                        if (code != null && code.length() > 0) {
                            mAlarmData.setStockLabel(code);
                            mAlarmData.setTimeLabel(gubun);

                            if (codeName != null) {
                                mAlarmData.setDetail(codeName);
                            }
                            // mData now holds only the rows with this code, with the new alarm at
                            // index 0.
                            mData = mDataManager.loadByCode(code, false);
                            mData.add(0, mAlarmData);
                            listViewHeightSet(mListView);
                            mAdapter.notifyDataSetChanged();
                            // Cleared after insertion; onNewIntent builds a new instance when it
                            // finds it null.
                            mAlarmData = null;
                        } else {
                            Log.e(TAG, "onActivityResult(), code Error");
                            finish();
                        }

                    } else {
                        String menuName = returnIntent.getStringExtra("MENU_NAME");
                        String menuId = returnIntent.getStringExtra("MENU_ID");
                        int groupId = returnIntent.getIntExtra("GROUP_ID", -1);
                        int menuIndex = returnIntent.getIntExtra("MENU_INDEX", -1);
                        mAlarmData.setSoundName(menuName);
                        mAlarmData.setVibrateName(menuId);
                        mAlarmData.setSnoozeMinutes(groupId);
                        mAlarmData.setMinuteOffset(menuIndex);
                        mData = mDataManager.loadByMenuId(menuId, false);
                        mData.add(0, mAlarmData);
                        listViewHeightSet(mListView);

                        mAdapter.notifyDataSetChanged();
                        mAlarmData = null;
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Steps the hour down with wraparound: 05 gives 04, and 01, empty text or anything
            // above 12 gives 12.
            case R.id.btn_hour_down:
                String str_hour = text_hour.getText().toString();
                if (str_hour.length() == 0) {
                    str_hour = "1";
                }
                int hour_val = Integer.parseInt(str_hour);
                int hour = 0;

                if (hour_val <= 1 || hour_val > 12) {
                    hour = 12;
                } else {
                    hour = hour_val - 1;
                }

                str_hour = String.format("%02d", hour);
                text_hour.setText(str_hour);

                timeSet();
                break;

            // Steps the hour up: 12 or more wraps to 01, and empty text counts as 0 so it becomes
            // 01.
            case R.id.btn_hour_up:
                String str_hour2 = text_hour.getText().toString();
                if (str_hour2.length() == 0) {
                    str_hour2 = "0";
                }
                int time = Integer.parseInt(str_hour2);
                if (time >= 12) {
                    time = 1;
                } else {
                    time = time + 1;
                }

                str_hour2 = String.format("%02d", time);
                text_hour.setText(str_hour2);
                timeSet();

                break;

            // Moves to the previous ten-minute mark: 00 gives 50, 37 gives 30, 30 gives 20, and 60
            // or more gives 00. The hour is not changed.
            case R.id.btn_min_down:
                String str_min = text_min.getText().toString();
                if (str_min.length() == 0) {
                    str_min = "0";
                }
                int min = Integer.parseInt(str_min);

                if (min == 0) {
                    min = 50;
                } else if (min >= 60) {
                    min = 0;
                } else {
                    if (min % 10 == 0) {
                        min = min - 10;
                    } else {
                        min = min - (min % 10);
                    }
                }

                str_min = String.format("%02d", min);
                text_min.setText(str_min);
                timeSet();

                break;

            // Moves to the next ten-minute mark: 37 gives 40, and 50 or more gives 00 without
            // advancing the hour.
            case R.id.btn_min_up:
                String str_min2 = text_min.getText().toString();
                if (str_min2.length() == 0) {
                    str_min2 = "0";
                }
                int min2 = Integer.parseInt(str_min2);

                if (min2 >= 50) {
                    min2 = 0;
                } else {
                    if (min2 % 10 == 0) {
                        min2 = min2 + 10;
                    } else {
                        min2 = (min2 - min2 % 10) + 10;
                    }
                }

                str_min2 = String.format("%02d", min2);
                text_min.setText(str_min2);
                timeSet();

                break;

            // The tags, not the selection state, are what timeSet reads, so they must be set
            // before it is called.
            case R.id.btn_am_exp:
                btn_am_exp.setTag(1);
                btn_pm_exp.setTag(0);

                btn_am_exp.setSelected(true);
                btn_am_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_01);
                btn_pm_exp.setSelected(false);
                btn_pm_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_00);

                timeSet();
                break;

            case R.id.btn_pm_exp:
                btn_am_exp.setTag(0);
                btn_pm_exp.setTag(1);

                btn_am_exp.setSelected(false);
                btn_am_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_00);
                btn_pm_exp.setSelected(true);
                btn_pm_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_01);

                timeSet();
                break;

            // Flips the day's tag between 1 and 0, then stores the mask from getWeekCheck as a
            // decimal string; with six days the mask ranges from 0 to 63.
            case R.id.text_day01_exp:
            case R.id.text_day02_exp:
            case R.id.text_day03_exp:
            case R.id.text_day04_exp:
            case R.id.text_day05_exp:
            case R.id.text_day06_exp:
                if ((int) view.getTag() == 1) {
                    view.setTag(0);
                    view.setSelected(false);
                } else {
                    view.setTag(1);
                    view.setSelected(true);
                }

                int week = getWeekCheck(dayArray_exp);
                ((LiveAlarmSettings) mData.get(mEditPos)).setWeekdayMask(week + "");
                break;

            // Lists the sound titles and preselects the one whose path matches the row's ringtone,
            // falling back to the first sound's path when the ringtone is null or empty; with no
            // match, select stays 0. The choice comes back through onCustomPopupClose with
            // ALARM_SOUND_POPUP, since mContext is this activity.
            case R.id.layout_alarm_bell:
                ArrayList listSound = new ArrayList<String>();
                for (int i = 0; i < alarmBellList.size(); i++) {
                    listSound.add(((AlarmSoundInfo) alarmBellList.get(i)).getTitle());
                }
                String selectedAlarmSound = ((LiveAlarmSettings) mData.get(mEditPos)).getRingtone();
                if (selectedAlarmSound == null || selectedAlarmSound.equals("")) {
                    selectedAlarmSound = ((AlarmSoundInfo) alarmBellList.get(0)).getPath();
                }
                int select = 0;
                for (int i = 0; i < alarmBellList.size(); i++) {
                    if (selectedAlarmSound.equals(((AlarmSoundInfo) alarmBellList.get(i)).getPath())) {
                        select = i;
                        break;
                    }
                }

                PopupDialog alarmSoundPopup = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, listSound, select);
                alarmSoundPopup.initPopupList("알람음", "확인", ALARM_SOUND_POPUP);
                alarmSoundPopup.setOnPopupClickListener((PopupCloseListener) mContext);
                alarmSoundPopup.show();
                break;

            // The stored snooze count is used directly as the preselected index into actionList,
            // with an empty or null value meaning 0.
            case R.id.layout_alarm_action:
                String mAction = ((LiveAlarmSettings) mData.get(mEditPos)).getSnoozeCount();
                if (mAction == null || mAction.equals("")) {
                    mAction = "0";
                }
                PopupDialog alarmActionPopup = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, actionList, Integer.parseInt(mAction));
                alarmActionPopup.initPopupList("알람 방식", "확인", ALARM_ACTION_POPUP);
                alarmActionPopup.setOnPopupClickListener((PopupCloseListener) mContext);
                alarmActionPopup.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comp_alarm_edit);
        mContext = this;
        mDataManager = new LogDao(this);
        alarmBellList = AlarmSoundInfo.loadAlarmSounds(mContext);

        Intent intent = getIntent();

        if (intent == null) {
            Toast.makeText(this, "Intent value is Null", 2000).show();
            finish();
        } else {
            String id = intent.getStringExtra("send_intent_c_id");
            uid = -1;
            if (id != null && id.length() > 0) {
                uid = Integer.parseInt(id);
                mEdit = true;
            } else {
                alarm_type = intent.getStringExtra("alarm_type");
                mAlarmData.setRepeatFlag(alarm_type);
                mAlarmData.setSnoozeCount("0");
                // Needs at least one entry in alarmBellList, since the first sound's path is the
                // default.
                mAlarmData.setRingtone(((AlarmSoundInfo) alarmBellList.get(0)).getPath());
                mEdit = intent.getBooleanExtra("alarm_edit", false);
                if (mEdit) {
                    uid = intent.getIntExtra("alarm_uid", -1);
                }
                if(alarm_type != null) {
                    mEditPos = Integer.parseInt(alarm_type);
                }
            }

            if (mEdit) {
                if (uid == -1) {
                    Toast.makeText(this, "편집할 uid 정보 오류 ", 2000).show();
                    finish();
                    return;
                }

                ArrayList editListData = mDataManager.loadByUid(uid);

                if (editListData.size() > 0) {
                    mAlarmData = null;
                    mAlarmData = (LiveAlarmSettings) editListData.get(0);
                    alarm_type = mAlarmData.getRepeatFlag();
                } else {
                    Toast.makeText(this, "DB에 데이터 없음. ", 2000).show();
                    finish();
                    return;
                }

            }


            // mData holds all rows from loadAll(false); mAlarmData is kept apart from it here.
            mData = mDataManager.loadAll(false);

            titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
            titleMenu.setRightTopMenuType(11);
            titleMenu.setTitleMenu("대회중계알람");
            titleMenu.setCalbacks(this);
            layout_main = (CompetitionLiveAlarmEditView) findViewById(R.id.layout_main);
            layout_main.setCalbacks(this);
            scroll_view = (ScrollView) findViewById(R.id.scroll_view);
            bottom_view = findViewById(R.id.bottom_view);


            mListView = (ListView) findViewById(R.id.list_view);
            mAdapter = new MyAdapter(this);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);

            // Only edit mode sizes the list here; onWindowFocusChanged sizes it again each time
            // the window gains focus.
            if(mEdit) {
                listViewHeightSet(mListView);
            }
        }


    }

    @Override
    public void onCustomPopupClose(int sourceId, int select) {
        switch (sourceId) {
            case ALARM_SOUND_POPUP:
                if (select != -1) {
                    ((LiveAlarmSettings) mData.get(mEditPos)).setRingtone(((AlarmSoundInfo) alarmBellList.get(select)).getPath());
                    text_sound.setText(((AlarmSoundInfo) alarmBellList.get(select)).getTitle());
                }
                break;
            case ALARM_ACTION_POPUP:
                if (select != -1) {
                    ((LiveAlarmSettings) mData.get(mEditPos)).setSnoozeCount(select + "");
                    text_action.setText((String) actionList.get(select));
                }
                break;


        }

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
    public void onGnbMenuSelected(View view, int gnbmenuid) {
        switch (gnbmenuid) {
            case 0:
                SSIntent intent = new SSIntent();
                intent.setScreenNo(this, 1003);
                openActivity(intent);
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
    public void onHomeMenuSelected(View view) {
        goHome();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (!timeValidCheck()) {
            Toast.makeText(mContext, "입력된 시간에 오류가 있습니다.", Toast.LENGTH_LONG).show();
            return;
        }
        timeSet();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text_hour.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(text_min.getWindowToken(), 0);
        mEditPos = position;
        mAdapter.notifyDataSetChanged();
        uid = ((LiveAlarmSettings) mData.get(mEditPos)).getMode();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            GlobalMenuLayout.gnbLayout.setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now});
            GlobalMenuLayout.gnbLayout.setCalbacks(this);
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 9500);
            openActivity(intent);
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            Toast.makeText(this, "Intent value is Null", 2000).show();
            finish();
        } else {
            alarm_type = intent.getStringExtra("alarm_type");
            if (mAlarmData == null) {
                mAlarmData = new LiveAlarmSettings();
            }
            mAlarmData.setRepeatFlag(alarm_type);
            mAlarmData.setSnoozeCount("0");
            mAlarmData.setRingtone(((AlarmSoundInfo) alarmBellList.get(0)).getPath());
            mEdit = intent.getBooleanExtra("alarm_edit", false);
            if (alarm_type != null) {
                mEditPos = Integer.parseInt(alarm_type);
            }
            if (mEdit) {
                uid = intent.getIntExtra("alarm_uid", -1);

                if (uid == -1) {
                    Toast.makeText(this, "편집할 uid 정보 오류 ", 2000).show();
                    finish();
                    return;
                }
                ArrayList editListData = mDataManager.loadByUid(uid);

                if (editListData.size() > 0) {
                    mAlarmData = null;
                    mAlarmData = (LiveAlarmSettings) editListData.get(0);
                }

                mData = mDataManager.loadAll(false);
            }

            if (mEdit) {
                listViewHeightSet(mListView);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRightTopMenuSelected(View view) {
        if (view.getId() == R.id.btn_done) {

            if (!timeValidCheck()) {
                Toast.makeText(mContext, "입력된 시간에 오류가 있습니다.", Toast.LENGTH_LONG).show();
                return;
            }
            timeSet();

            LiveAlarmSettings tmpData = null;
            boolean haveDeal = false;

            for (int i = 0; i < mData.size(); i++) {
                tmpData = (LiveAlarmSettings) mData.get(i);
                if (tmpData.getMode() > -1) {
                    haveDeal = true;
                }
                if (tmpData.getMode() == uid) {
                    tmpData.setVolume("1");
                }

                mDataManager.saveAlarm(tmpData, haveDeal);
            }

            // Re-registers the alarm when no time is stored in prefs, the receiver finds no next
            // alarm, or the two times differ. A stored time is cancelled first with a
            // PendingIntent built from the same request code and receiver intent, which is what
            // lets AlarmManager match the earlier registration.
            int nextAlarmTime = PrefUtil.getIntPref(this, "comp_alarm_set_time");
            CompetitionLiveAlarmInfo nextAlarm = CompetitionLiveAlarmReceiver.getNextAlarm(mContext);
            if (nextAlarmTime <= 0 || nextAlarm == null || nextAlarm.time != nextAlarmTime) {
                if (nextAlarmTime > 0) {
                    // 이미 등록된 알람 취소
                    AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent sender = PendingIntent.getBroadcast(this, nextAlarmTime, new Intent(mContext, CompetitionLiveAlarmReceiver.class), 0);
                    alarm.cancel(sender);
                }
                CompetitionLiveAlarmReceiver.registerNextAlarm(mContext);
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(text_hour.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(text_min.getWindowToken(), 0);

            Toast.makeText(mContext, "저장 되었습니다.", Toast.LENGTH_LONG).show();
            finish();

        } else if (view.getId() == R.id.btn_cancel) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(text_hour.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(text_min.getWindowToken(), 0);

            finish();
        }
    }

    @Override
    public void onSubMenuSelected(View view, int subMenuId) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            listViewHeightSet(mListView);
        }
    }

    @Override
    public void onClickReloadEvent() {
    }

    /**
     * Draws the rows of mData. getCount is fixed at 10 and getItem indexes mData directly, so
     * mData needs at least ten entries while the list is shown.
     */
    class MyAdapter extends BaseAdapter {

        Context mContext = null;
        LayoutInflater mInflater = null;


        public MyAdapter(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public LiveAlarmSettings getItem(int position) {
            return (LiveAlarmSettings) mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.comp_alarm_edit_item, null);

                holder = new ViewHolder();
                holder.layoutAlarmBell = convertView.findViewById(R.id.layout_alarm_bell);
                holder.layoutAlarmAction = convertView.findViewById(R.id.layout_alarm_action);
                holder.text_name_exp = (TextView) convertView.findViewById(R.id.text_name_exp);
                holder.text_hour = (EditText) convertView.findViewById(R.id.text_hour);
                holder.text_min = (EditText) convertView.findViewById(R.id.text_min);
                holder.btn_am_exp = (Button) convertView.findViewById(R.id.btn_am_exp);
                holder.btn_pm_exp = (Button) convertView.findViewById(R.id.btn_pm_exp);

                holder.text_action = (TextView) convertView.findViewById(R.id.text_action);
                holder.text_sound = (TextView) convertView.findViewById(R.id.text_sound);

                holder.dayArray_exp = new TextView[6];
                holder.dayArray_exp[0] = (TextView) convertView.findViewById(R.id.text_day01_exp);
                holder.dayArray_exp[1] = (TextView) convertView.findViewById(R.id.text_day02_exp);
                holder.dayArray_exp[2] = (TextView) convertView.findViewById(R.id.text_day03_exp);
                holder.dayArray_exp[3] = (TextView) convertView.findViewById(R.id.text_day04_exp);
                holder.dayArray_exp[4] = (TextView) convertView.findViewById(R.id.text_day05_exp);
                holder.dayArray_exp[5] = (TextView) convertView.findViewById(R.id.text_day06_exp);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // set data
            LiveAlarmSettings data = getItem(position);

            boolean bEdit = false;

            if (mEdit && mEditPos == position) {
                bEdit = true;
            }
            holder.text_name_exp.setVisibility(View.GONE);
            String name = data.getDetail();

            if (name != null && !name.equals("")) {
                holder.text_name_exp.setVisibility(View.VISIBLE);
                holder.text_name_exp.setText(data.getDetail());
            }

            int results = 0;

            String resultsMin = data.getEnabledFlag();

            // The open row reads the list row that timeSet and the popups write to.
            if (bEdit) {
                resultsMin = ((LiveAlarmSettings) mData.get(mEditPos)).getEnabledFlag();
            }

            // The stored time must parse as an int; "1530" gives minute 30 and hour 15, which is
            // shown as 03 with PM selected.
            results = Integer.parseInt(resultsMin);

            String min = String.format("%02d", results % 100);
            String hour = String.format("%02d", results / 100);

            // Hours of 12 or more lose 12, so "1230" shows hour 00 with PM, which timeSet turns
            // back into 1230.
            if ((results / 100) >= 12) {
                // PM
                hour = String.format("%02d", (results / 100) - 12);
                holder.btn_am_exp.setTag(0);
                holder.btn_pm_exp.setTag(1);
                holder.btn_am_exp.setSelected(false);
                holder.btn_am_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_00);
                holder.btn_pm_exp.setSelected(true);
                holder.btn_pm_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_01);
            } else {
                // AM
                hour = String.format("%02d", results / 100);
                holder.btn_am_exp.setTag(1);
                holder.btn_pm_exp.setTag(0);
                holder.btn_am_exp.setSelected(true);
                holder.btn_am_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_01);
                holder.btn_pm_exp.setSelected(false);
                holder.btn_pm_exp.setBackgroundResource(R.drawable.alarm_ampm_sel_00);
            }
            holder.text_hour.setText(hour);
            holder.text_min.setText(min);

            // The weekday mask string becomes an int through CommonUtil.toInt and selects the day
            // views bit by bit.
            int repeat = CommonUtil.toInt(data.getWeekdayMask());
            refreshWeekCheck(holder.dayArray_exp, repeat);

            String alarmSound = data.getRingtone();
            String alarmAction = data.getSnoozeCount();

            if (bEdit) {
                alarmSound = ((LiveAlarmSettings) mData.get(mEditPos)).getRingtone();
                alarmAction = ((LiveAlarmSettings) mData.get(mEditPos)).getSnoozeCount();
            }

            for (int i = 0; i < alarmBellList.size(); i++) {
                if (((AlarmSoundInfo) alarmBellList.get(i)).getPath().equals(alarmSound)) { // a row seeded without a sound has none
                    holder.text_sound.setText(((AlarmSoundInfo) alarmBellList.get(i)).getTitle());
                    break;
                }
            }
            int actionNum;

            // A null or non-numeric action string falls back to index 0 of actionList.
            try {
                actionNum = Integer.parseInt(alarmAction);
            } catch (Exception e) {
                actionNum = 0;
            }

            holder.text_action.setText((String) actionList.get(actionNum));

            holder.layoutAlarmBell.setOnClickListener(CompetitionLiveAlarmEdit.this);
            holder.layoutAlarmAction.setOnClickListener(CompetitionLiveAlarmEdit.this);
            holder.btn_am_exp.setOnClickListener(CompetitionLiveAlarmEdit.this);
            holder.btn_pm_exp.setOnClickListener(CompetitionLiveAlarmEdit.this);

            for (int i = 0; i < holder.dayArray_exp.length; i++) {
                holder.dayArray_exp[i].setOnClickListener(CompetitionLiveAlarmEdit.this);
            }

            // 편집 중인 항목의 뷰를 화면 필드에 연결
            if (mEditPos == position) {
                text_name_exp = holder.text_name_exp;
                text_hour = holder.text_hour;
                text_min = holder.text_min;
                btn_am_exp = holder.btn_am_exp;
                btn_pm_exp = holder.btn_pm_exp;
                dayArray_exp = holder.dayArray_exp;
                text_action = holder.text_action;
                text_sound = holder.text_sound;
            }

            // Records the view drawn last for this position, overwriting any earlier one.
            itemView[position] = convertView;

            return convertView;
        }

        /**
         * Lookups cached in the inflated view's tag, so findViewById runs only once for each view
         * that is inflated.
         */
        class ViewHolder {
            View layoutAlarmBell;
            View layoutAlarmAction;

            TextView text_name_exp;
            EditText text_hour;
            EditText text_min;
            Button btn_am_exp;
            Button btn_pm_exp;
            TextView[] dayArray_exp;

            TextView text_action;
            TextView text_sound;
        }

    }


}
