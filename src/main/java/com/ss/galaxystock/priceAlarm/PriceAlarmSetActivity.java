/*
 * Lists the saved alarms and lets the user add, open, switch on or off and delete them, while
 * keeping the scheduled system alarm in step. Alarms come from LogDao in onCreate and are reloaded
 * in onRestart, so the list reflects changes made on the setup screen it opens. As the list's
 * AlarmItemListener, the activity opens the setup screen on a row tap and saves toggles, which may
 * cancel the pending broadcast and ask PriceAlarmReceiver to register the next one. A delete mode,
 * driven by the title menu, swaps headers and shows row check boxes; adding stops at 10 alarms.
 */
package com.ss.galaxystock.priceAlarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class PriceAlarmSetActivity extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, ReloadEventListener, AlarmItemListener{
    final String tag = "PriceAlarmSetActivity";
    
    private Context context = null;
    private LogDao alarmDb = null;
    private TitleMenuScrollView titleMenu = null;
    private AlarmListView alarmList = null;
    private ArrayList alarms = null;
    private View addAlarm01Layout = null;    
    private View addAlarm02Layout = null;
    private TextView addAlarm01Text = null;
    private TextView addAlarm02Text = null;
    private View addInformLayout = null;
    private View normalHeader = null;
    private View deleteHeader = null;
    private View checkAllLayout = null;
    private PopupDialog popup = null;
    /**
     * True while the delete header and row check boxes are shown; each exit from it resets the
     * title menu to type 9 and the list to normal mode.
     */
    private boolean editMode = false;
    private FrameLayout rootLayout = null;
	private ScrollView scrollView = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_alarm_set);     
        context = this;
        alarmDb = new LogDao(this);
        // The database is opened once here and reused by the reload, toggle and delete paths.
        alarmDb.open();
        alarms = alarmDb.getAlarmList(false);
        
        titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
        // Type 9 is set whenever the screen is in normal mode, 10 while deleting.
        titleMenu.setRightTopMenuType(9);
        titleMenu.setTitleMenu("알람");
        titleMenu.setCalbacks(this);
        
        rootLayout = (FrameLayout)findViewById(R.id.layout_price_alarm_set);
        scrollView = (ScrollView)findViewById(R.id.scroll_view);       
        
        addAlarm01Layout = findViewById(R.id.layout_add_alarm01);
        addAlarm01Layout.setOnClickListener(this);
        addAlarm02Layout = findViewById(R.id.layout_add_alarm02);
        addAlarm02Layout.setOnClickListener(this);
        addInformLayout = findViewById(R.id.layout_add_inform);
        // The add hint is hidden at 10 or more alarms, the same cap onClick enforces.
        if (alarms.size() >= 10) {
            addInformLayout.setVisibility(View.GONE);
        }
        else {
            addInformLayout.setVisibility(View.VISIBLE);
        }
        addAlarm01Text = (TextView)findViewById(R.id.text_add_alarm01);
        addAlarm02Text = (TextView)findViewById(R.id.text_add_alarm02); 
        
        normalHeader = findViewById(R.id.layout_normal_header);
        deleteHeader = findViewById(R.id.layout_delete_header);
        checkAllLayout = findViewById(R.id.layout_check_all);
        checkAllLayout.setOnClickListener(this);
        
        alarmList =  (AlarmListView)findViewById(R.id.list_alarm);
        // Row taps, check changes and toggles come back to this activity through
        // AlarmItemListener.
        alarmList.setCallbacks(getSelf());
        alarmList.setContext(getSelf());
        
        alarmList.setData(alarms);
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}    
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloaded on return because the setup screen opened by openActivity may have added,
        // changed or removed alarms.
        alarms = alarmDb.getAlarmList(false);
        alarmList.setData(alarms);
        
        if (alarms.size() >= 10) {
            addInformLayout.setVisibility(View.GONE);
        }
        else {
            addInformLayout.setVisibility(View.VISIBLE);
        }
    }
    
    public PriceAlarmSetActivity getSelf() {
        return this;
    }

    @Override
    public void onClick(View v) {  	
        int id = v.getId();
        
        if (id == R.id.layout_add_alarm01 || id == R.id.layout_add_alarm02) {
            // At the cap a one-button popup explains the 10-alarm limit instead of opening the
            // setup screen.
            if (alarms.size() >= 10) {
                PopupDialog popup = new PopupDialog(context);
                popup.initPopup("알람 개수 초과", "알람 등록은 최대 10개까지 가능합니다.\n기존 알람을 삭제한 후 추가 등록하시기 바랍니다.", "확인", 0);
                // Closing is handled by SetPopupCloseListener, which is given this activity.
                SetPopupCloseListener setOnCloseListener = new SetPopupCloseListener(this);
                popup.setOnPopupClickListener(setOnCloseListener);
                popup.show();
            }
            else {
                SSIntent intent = new SSIntent();
                intent.setScreenNo(this, 7701);
                
                // The first add button asks for alarm type "0", the second for type "1"; row taps
                // pass the row's own type instead.
                if (id == R.id.layout_add_alarm01) {
                    intent.putExtra("alarm_type", "0");
                }
                else {
                    intent.putExtra("alarm_type", "1");
                }
                          
                openActivity(intent);
            }
        }
        else if (id == R.id.layout_check_all) {
            // Check-all works only in edit mode; toggleAll's result sets the header check's
            // selected look.
            if (editMode == true) {
                boolean all = alarmList.toggleAll();
                checkAllLayout.setSelected(all);
            }
        }
    }

    @Override
    public void onAlarmClick(View v, int position, String type) {    
        // A null type is ignored, and taps in edit mode open nothing.
        if (type != null) {
            if (editMode == false) {
                if (position < alarms.size()) {
                    AlarmSettings settings = (AlarmSettings)alarms.get(position);
                    SSIntent intent = new SSIntent();
                    intent.setScreenNo(this, 7701);
                    intent.putExtra("alarm_type", type);
                    intent.putExtra("alarm_edit", true);
                    // alarm_uid carries getMode(), the same value deleteAlarm takes to identify a
                    // record.
                    intent.putExtra("alarm_uid", settings.getMode());
                    openActivity(intent);
                }
            }
        }
    }
    
    @Override
    public void onCheckChanged(View v, int position, String type, boolean all) {
        // Keeps the check-all header in step with single-row checks.
        checkAllLayout.setSelected(all);
    }
    
    @Override
    public void onAlarmToggle(View v, int position, String type) {
        if (type != null) {
            if (position < alarms.size()) {
                AlarmSettings item = (AlarmSettings)(alarms.get(position));
                // The row listener has already flipped the volume; it is saved before any
                // rescheduling.
                alarmDb.updateAlarm(item, true);
                
                // Switching off only matters if this alarm is the registered one: with stored id
                // 1430 and this alarm's time value 1430, the pending broadcast is cancelled and
                // the next alarm registered; otherwise nothing is rescheduled.
                if (item.getVolume().equals("0")) {                
                    // 1단계 알람등록일때
                    int alarmId = PrefUtil.getIntPref(this, "alarm_set_time");
                    int alarmId2 = Integer.parseInt(item.getEnabledFlag());
                    
                    // OFF할 때 현재 등록된 알람의 ID와 겹치면 다시 지정해준다.
                    if (alarmId > 0 && alarmId == alarmId2) {
                        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                        Intent alarmIntent = new Intent(context, PriceAlarmReceiver.class);
                        // Cancel finds the pending alarm only if this PendingIntent matches the
                        // registered one, so it reuses the receiver class and the stored id as
                        // request code.
                        PendingIntent sender = PendingIntent.getBroadcast(this, alarmId, alarmIntent, 0);
                        am.cancel(sender);
                        
                        PriceAlarmReceiver.registerNextAlarm(context);
                    }            
                }
                else if (item.getVolume().equals("1")){
                    // 2단계 알람등록일때
                    int alarmId = PrefUtil.getIntPref(this, "alarm_set_time");
                    AlarmState next = PriceAlarmReceiver.getNextAlarm(context);

                    // Switching on reschedules when nothing is registered, no next alarm is found,
                    // or the next alarm's request code differs from the stored id; e.g. a stored 0
                    // just registers without cancelling.
                    if (alarmId <= 0 || next == null || next.requestCode != alarmId) {
                        // 현재등록된 알람이 다음에 등록될 알람과 아이디가 달라야 한다.
                        if (alarmId > 0) {
                            // A stored id of 0 or less means nothing to cancel, so only
                            // registration runs.
                            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                            Intent alarmIntent = new Intent(context, PriceAlarmReceiver.class);
                            PendingIntent sender = PendingIntent.getBroadcast(this, alarmId, alarmIntent, 0);
                            am.cancel(sender);                         
                        }
                        
                        PriceAlarmReceiver.registerNextAlarm(context);
                    }
                }
            }
        }
    }    
    
    @Override
    public void onBackPressed() {
        // Back leaves delete mode instead of closing the screen when edit mode is on.
        if (editMode) {
            titleMenu.setRightTopMenuType(9);
            editMode = false;
            normalHeader.setVisibility(View.VISIBLE);
            deleteHeader.setVisibility(View.GONE);
            
            // The add hint returns only below the 10-alarm cap.
            if (alarms.size() < 10) {
                addInformLayout.setVisibility(View.VISIBLE);
            }
            
            alarmList.setMode(editMode);   
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGnbBack() {
        // Back from the global menu reopens its option menu if a menu layout exists.
        if (GlobalMenuLayout.gnbLayout != null) {
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }
    }

    @Override
    public void onGnbMenuSelected(View preMenuId, int menuId) {
        // Menu ids other than 0, 1 and 2 are ignored.
        switch(menuId) {
        case 0:
        {
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 1003);
            openActivity(intent);
            break;
        }
        case 1:
        {
            goPushMenu("A2200", "");
            break;
        }
        case 2:
        {
            goPushMenu("A2000", null);
            break;
        }
        }
    }

    @Override
    public void onHomeMenuSelected(View preMenuId) {
        goHome();
    }

    @Override
    public void onRightTopMenuSelected(View v) {
        // The delete button both enters edit mode and, once in it, deletes the checked alarms.
        if (v.getId() == R.id.btn_delete) {
            if (editMode == true) {
                int count = 0;
                
                // Indices are checked against the list loaded before deletion; alarms is not
                // reloaded until after the loop, so positions stay aligned with the check states.
                for (int i = 0; i < alarms.size(); ++i) {
                    if (alarmList.isItemChecked(i)) {
                        // 하나라도 선택되어 있다.
                        ++count;
                        
                        AlarmSettings settings = (AlarmSettings)alarms.get(i);
                        alarmDb.deleteAlarm(settings.getMode());                 
                    }
                }
                
                // After a delete the list is reloaded and given to the view with setDataOnly, then
                // edit mode ends.
                if (count > 0) {
                    alarms = alarmDb.getAlarmList(false);
                    alarmList.setDataOnly(alarms);
                    
                    titleMenu.setRightTopMenuType(9);
                    editMode = false;
                    normalHeader.setVisibility(View.VISIBLE);
                    deleteHeader.setVisibility(View.GONE);
                    addInformLayout.setVisibility(View.VISIBLE);
                    
                    alarmList.setMode(editMode);                   
                }
                else {
                    // With nothing checked the screen stays in edit mode and only shows a toast.
                    Toast.makeText(context, "선택된 알람이 없습니다.", Toast.LENGTH_LONG).show();
                    // 선택된 알람없을때
                }
            }
            else {
                // An empty list never enters edit mode.
                if (alarms.size() != 0) {
                    editMode = true;
                    titleMenu.setRightTopMenuType(10);
                    normalHeader.setVisibility(View.GONE);
                    deleteHeader.setVisibility(View.VISIBLE);
                    addInformLayout.setVisibility(View.GONE);
                    // Each new edit session starts with the check-all header cleared.
                    checkAllLayout.setSelected(false);
                    
                    alarmList.setMode(editMode);
                    
                    // 삭제할 알람 있을때
                }
            }
        }
        else if (v.getId() == R.id.btn_cancel) {
            // Cancel leaves edit mode the same way Back does, deleting nothing.
            titleMenu.setRightTopMenuType(9);
            editMode = false;
            normalHeader.setVisibility(View.VISIBLE);
            deleteHeader.setVisibility(View.GONE);
            
            if (alarms.size() < 10) {
                addInformLayout.setVisibility(View.VISIBLE);
            }
            
            alarmList.setMode(editMode);            
            // 취소하기
        }
    }

    @Override
    public void onSubMenuSelected(View v, int subMenuId) {
         
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
	        // The menu key builds a fresh static gnbLayout wired to this activity, then opens
	        // screen 9500.
	        GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
	        GlobalMenuLayout.gnbLayout.setGnbMenu(new int[]{R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now});
	        GlobalMenuLayout.gnbLayout.setCalbacks(this);
	        
	        SSIntent intent = new SSIntent();
	        intent.setScreenNo(this, 9500);
	        openActivity(intent);
            
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {         
            // Back goes through this class's onBackPressed, which leaves edit mode first.
            onBackPressed();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
	}   
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Sizing waits for focus because the root layout's height is not known before layout.
        if (hasFocus) {
          updateScrollHeight();
        }
    }  
    
    private void updateScrollHeight() {
        // 하단 여백을 뺀 높이로 스크롤 영역을 맞춘다.
        int reqH = rootLayout.getHeight();        
        final int BOTTOM_PADDING = 69;
        // For example, a 1000px root with the gap converted to 138px leaves the scroll view 862px
        // high.
        reqH = reqH - CommonUtil.dpToPx(BOTTOM_PADDING, context);
        
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        params.height = reqH;
        scrollView.setLayoutParams(params);
    }

	@Override
	public void onClickReloadEvent() {
		
	}

}
