/*
 * Shows the competition-broadcast alarm list and turns taps on it into alarm edits or AlarmManager
 * rescheduling. onCreate makes sure the alarm table holds the two default rows (types ALARM_TYPE01
 * and ALARM_TYPE02), loads them into mData and hands that same list to CompetitionLiveListView,
 * which reports taps back through its Callbacks. Callback positions index mData, so the list view
 * and this activity must share one load, and onRestart reloads both together. Toggling an alarm
 * saves it through LogDao, then compares the time in the comp_alarm_set_time preference with the
 * receiver's next alarm to decide whether to cancel or re-register the system alarm.
 */
package com.ss.galaxystock.competition.live;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.LiveAlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class CompetitionLiveActivity extends BaseActivity implements OnClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks,
                                                                 CompetitionLiveAlarmConfig, CompetitionLiveListView.Callbacks ,PopupCloseListener, ReloadEventListener {

    final String TAG = CompetitionLiveActivity.class.getSimpleName();
    private Context mContext = null;
    
    /**
     * Opened once in onCreate and reused by onRestart and the toggle handler for every alarm read
     * and write.
     */
    private LogDao mDataManager = null;
    
    private TitleMenuScrollView titleMenu = null;

    private CompetitionLiveListView mListView = null;
    /**
     * Rows loaded from LogDao as LiveAlarmSettings; the list view receives this same list, so a
     * callback position indexes it directly.
     */
    private ArrayList mData = null;
	    
	private View layout_add_alarm01 = null;
	private View layout_add_alarm02 = null;
	private TextView text_add_alarm01 = null;
	private TextView text_add_alarm02 = null;
	
	private View layout_add_inform = null;
	
	private View layout_normal_header = null;
	private View layout_delete_header = null;
	private View layout_check_all = null;
	
	private FrameLayout layout_price_alarm_set = null;
		
    private ScrollView scroll_view = null;
    
    private Button btn_moveMain = null;
    
    /**
     * Returns the activity itself, so it can be registered as both the callbacks and the context
     * of the list view.
     */
    public CompetitionLiveActivity getInstance() {
        return this;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_alarm_set);
		
		mContext = this;
		
		mDataManager = new LogDao(this);
		//테이블 생성 
		mDataManager.initAlarmTable();
		
		// Seeding: an empty table gets both default rows. Otherwise the first row is added if slot
		// 0 is null, or else the second if there are fewer than two rows or slot 1 is null. For
		// example, one stored row with a non-null slot 0 gets only the ALARM_TYPE02 row.
		mData = mDataManager.loadAlarms(false);
		if(mData.size() == 0) {
			LiveAlarmSettings alarmData1 = new LiveAlarmSettings();
			alarmData1.setSoundName("POP Today");
			alarmData1.setRepeatFlag(ALARM_TYPE01);
			mDataManager.saveAlarm(alarmData1, false);
			
			LiveAlarmSettings alarmData2 = new LiveAlarmSettings();
			alarmData2.setSoundName("POP 5백리그 분석");
			alarmData2.setRepeatFlag(ALARM_TYPE02);
			mDataManager.saveAlarm(alarmData2, false);
			
		} else {
			if(mData.get(0) == null || mData.size() == 0) {
				LiveAlarmSettings alarmData1 = new LiveAlarmSettings();
				alarmData1.setSoundName("POP Today");
				alarmData1.setRepeatFlag(ALARM_TYPE01);
				mDataManager.saveAlarm(alarmData1, false);
				
			} else if(mData.size() < 2 || mData.get(1) == null) {
				LiveAlarmSettings alarmData2 = new LiveAlarmSettings();
				alarmData2.setSoundName("POP 5백리그 분석");
				alarmData2.setRepeatFlag(ALARM_TYPE02);
				mDataManager.saveAlarm(alarmData2, false);
			}
		}
		
		// Reloaded after seeding so that mData reflects any rows written just above.
		mData = mDataManager.loadAlarms(false);

		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setTitleMenu("대회중계알람");
		titleMenu.setCalbacks(this);
		
		layout_price_alarm_set = (FrameLayout) findViewById(R.id.layout_price_alarm_set);
				
		layout_normal_header = findViewById(R.id.layout_normal_header);
		layout_delete_header = findViewById(R.id.layout_delete_header);
		layout_check_all = findViewById(R.id.layout_check_all);
		layout_check_all.setOnClickListener(this);
		
		mListView = (CompetitionLiveListView) findViewById(R.id.list_alarm);
        // The list view reports checks, toggles and item taps back to the onAlarm methods below.
        mListView.setCallbacks(getInstance());
        mListView.setContext(getInstance());
		mListView.setData(mData);
	
		btn_moveMain = (Button) findViewById(R.id.move_main);
		btn_moveMain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Navigation happens only when the global menu is loaded; with no menu entries the
				// button does nothing.
				if(GalaxyStockMenu.getMenuSize() > 0) {
					goPushMenu("A5500", null);
				} 
				
			}
		
		});
				
	}
	
	
	@Override
	public void onCustomPopupClose(int screenNo, int menuNo){

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Defaults to consumed; only keys other than menu and back fall through to the base class
		// result.
		boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_MENU) {
        	
            // A new global menu is stored in the shared static field on each press. Its three
            // icons map to positions 0, 1 and 2 in onGnbMenuSelected, so their order must match
            // that switch.
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            GlobalMenuLayout.gnbLayout.setGnbMenu(new int[] { R.drawable.gnb_btn_stocksearch,
                                                                    R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now });
            GlobalMenuLayout.gnbLayout.setCalbacks(this);

            SSIntent intent = new SSIntent();

            intent.setScreenNo(this, 9500);

            openActivity(intent);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
        	 // Back is handled here and the method returns true, so the key is not passed on to
        	 // the base onKeyDown.
        	 super.onBackPressed();

        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
        		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	

	@Override
	public void onClick(View v) {
	    int id = v.getId();
	    
	   }
	 
		
    @Override
    public void onSubMenuSelected(View v, int position) {
        
    }

    @Override
    public void onGnbMenuSelected(View v, int position) {
        
        SSIntent intent = null;
        /**
         * GNB 메뉴 클릭
         * 
         * 사용자가 GNB 버튼 클릭
         */
        {
            // Positions beyond 2 match no case and do nothing.
            switch (position) {
                case 0:
                	// 종목검색 
                    intent = new SSIntent();
                    intent.setScreenNo(this, 1003);
                    openActivity(intent);
                    break;
                case 1:
                	// 관심종목 
                	goPushMenu("A2200", "");
                    break;
                case 2:
                	// 현재가 
                    goPushMenu("A2000", null);
                    break;
            }
        }
        
    }
    
    
    @Override
    public void onGnbBack() {
        
        // gnbLayout is static and is set only by the menu key, so it may still be null here.
        if (GlobalMenuLayout.gnbLayout != null) {
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }
        
    }

    @Override
    public void onRightTopMenuSelected(View v) {
        
    }

    @Override
    public void onHomeMenuSelected(View v) {
        goHome();
        
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Reloads on return so that changes saved while this activity was stopped appear in the
		// list. The list view and mData are replaced together to keep positions aligned.
		mData = mDataManager.loadAlarms(false);
		mListView.setData(mData);
		
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
	}

	@Override
	public void onClickReloadEvent() {
		
	}

	@Override
	public void onAlarmCheckClick(View v, int position, String type, boolean check) {

		// The select-all control mirrors only the latest check state, not whether every row is
		// checked.
		layout_check_all.setSelected(check);
		
	}

	@Override
	public void onAlarmOnoffClick(View v, int position, String type) {

		// A null type or a position past the end of mData is ignored; for example, position 2 with
		// two rows returns at once.
		if(type == null) {
			return;
		}
		
		if(position >= mData.size()) {
			return;
		}

		LiveAlarmSettings data = (LiveAlarmSettings) mData.get(position);
		
		// An enabled flag of exactly "-001" opens the edit screen instead of toggling. It passes
		// the alarm type and the row's mode value as alarm_uid.
		if(data.getEnabledFlag().equals("-001")) {
			
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 3310);
			//알람구분값 
			intent.putExtra("alarm_type", type);
			intent.putExtra("alarm_edit", true);
			//커스터마이징 파라미터 
			intent.putExtra("alarm_uid", data.getMode());
			openActivity(intent);
			
		} else {
			
			//알람 설정 정보 저장
			mDataManager.saveAlarm(data, true);
			//음성 확인 
			if(data.getVolume().equals("0")) {

				// With volume "0", the system alarm is dropped only if it belongs to this row. For
				// example, a preference of 930 and an enabled flag of "930" cancel and reschedule,
				// while 0 or a different time leaves it alone. parseInt throws
				// NumberFormatException if the flag is not numeric.
				int alarmTime = PrefUtil.getIntPref(this, "comp_alarm_set_time");
				int itemAlarmTime = Integer.parseInt(data.getEnabledFlag());
				
				//기본 알람이 설정되어 있으면 삭제한다. 
				if(alarmTime > 0 &&
					alarmTime == itemAlarmTime) {
					
					AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
					Intent intent = new Intent(mContext, CompetitionLiveAlarmReceiver.class);
					// The cancel matches only a PendingIntent built with the same request code
					// (here the stored time) and an equal intent for the receiver class.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmTime, intent, 0);
					am.cancel(pendingIntent);
					
					// After cancelling, the receiver picks and registers whichever alarm comes
					// next.
					CompetitionLiveAlarmReceiver.registerNextAlarm(mContext);
				}
				
			} else if(data.getVolume().equals("1")) {
				
				int alarmTime = PrefUtil.getIntPref(this, "comp_alarm_set_time");
				// With volume "1", the system alarm is rebuilt unless the preference is positive
				// and the receiver's next alarm has that same time. For example, a preference of
				// 930 with a next alarm time of 1000 cancels 930 and re-registers.
				CompetitionLiveAlarmInfo nextInfo = CompetitionLiveAlarmReceiver.getNextAlarm(mContext);

				//다음 알람 정보에 해당 알람이 등록되어 있지 않으면 다시 정보를 재설정한다.
					if(alarmTime <= 0 || 
					   nextInfo == null ||
					   nextInfo.time != alarmTime) {
						
						//기본 알람이 설정되어 있으면 삭제한다. 
						if(alarmTime > 0) {
							
							AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
							Intent intent = new Intent(mContext, CompetitionLiveAlarmReceiver.class);
							PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmTime, intent, 0);
							am.cancel(pendingIntent);
						}
						
						CompetitionLiveAlarmReceiver.registerNextAlarm(mContext);
					}
			}
		}
		
	}

	@Override
	public void onAlarmItemClick(View v, int position, String type) {
		
		if(type == null) {
			return;
		}
		
		if(position >= mData.size()) {
			return;
		}
		
		// Opens the same edit screen as a "-001" toggle, for any row regardless of its flags.
		LiveAlarmSettings data = (LiveAlarmSettings) mData.get(position);
		
		SSIntent intent = new SSIntent();
		intent.setScreenNo(this, 3310);
		//알람구분값 
		intent.putExtra("alarm_type", type);
		intent.putExtra("alarm_edit", true);
		//커스터마이징 파라미터 
		intent.putExtra("alarm_uid", data.getMode());
		openActivity(intent);
		
	}

	
}
