/*
 * Full-screen alarm popup that wakes the device, shows the matching alarm, and rings or vibrates
 * until it is dismissed or times out. The caller passes an alarm_time extra in hour*100+minute
 * form. refreshAlarmScreen looks that time up through LogDao and fills mData, action and
 * soundPath, which playSound then uses to choose ring, vibrate or silence. A wake lock is taken on
 * create and on each new intent, and a WAKE_LOCK_TIMER message 15 seconds later releases it and
 * stops the sound. Each button stops the sound, then closes, opens the settings tab, or opens a
 * screen chosen by the alarm's repeat flag.
 */
package com.ss.galaxystock.competition.live;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.priceAlarm.AlarmSoundInfo;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.LiveAlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

/**
 * Alarm display and set activity
 * 
 */

public class CompetitionLiveAlarmPopupActivity extends BaseActivity implements OnClickListener, 
											CompetitionLiveAlarmConfig, ReloadEventListener {

	final String TAG = CompetitionLiveAlarmPopupActivity.class.getSimpleName();

	private Context mContext = null;
	
	View layout_item = null;
	View layout_screen = null;
	
	TextView text_ampm = null;
	TextView text_hour = null;
	TextView text_min = null;

	TextView text_code_name = null;
	ImageView img_arrow = null;
	TextView text_screen_name = null;

	View layout_screen_icon = null;
	
	TextView text_ampm02 = null;
	TextView text_hour02 = null;
	TextView text_min02 = null;
	
	View layout_go = null;
	View layout_set = null;
	View layout_close = null;
	
	LogDao mDataManager = null;

	PowerManager.WakeLock wakeLock = null;
	Handler mHandler = null;

    private NetworkTask networkTask = null;

	LiveAlarmSettings mData = null;
	
	final int WAKE_LOCK_TIMER 			= 100;
	
    MediaPlayer mPlayer = null;
    Vibrator mVibrator = null;		
    
	private ArrayList alarmBellList = null;
	private String soundPath = null;
	
    /**
     * Sound preference for the current alarm, parsed from its snooze count and compared with the
     * ACTION_ constants in playSound.
     */
    private int action = 0;
    private static int mVolume = 0;
    private static int mMode = 0;
    
    private String ACTION_GEAR_ALARM = "com.eltevia.mc.alarm";
    
    String alarm_time = "";
    
    private void backupVolume() 
    {
    }

    private void restoreVolume() 
    {
    }

	private void playSound() {

		try {
            
            AudioManager m = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

            int action = CompetitionLiveAlarmPopupActivity.this.action;
            
			int mode = m.getRingerMode();

            DebugLog.debugTagged(TAG, "phone -> ringerMode:" + mode);
            DebugLog.debugTagged(TAG, "app -> action:" + action);
									
			// The mode is resolved from the phone ringer mode and action. Silent stays silent.
			// Vibrate stays vibrate unless action is 2 or more. Normal gives ring for action 0,
			// vibrate for 1, and silent for 2 or more. For example, phone normal with action 1
			// vibrates only.
			if (mode == AudioManager.RINGER_MODE_SILENT) {

				mode = AudioManager.RINGER_MODE_SILENT;

			} else if (mode == AudioManager.RINGER_MODE_VIBRATE) {

                if( action>=ACTION_BELL_VIB ) {
                    mode = AudioManager.RINGER_MODE_SILENT;
                }

			} else if (mode == AudioManager.RINGER_MODE_NORMAL) {

			    if( action<ACTION_BELL_VIB ) {
                    // check app
                    if( action==ACTION_VIB ) {
                        mode = AudioManager.RINGER_MODE_VIBRATE;
                    }
                    else {
                        mode = AudioManager.RINGER_MODE_NORMAL;
                    }
                } else {
                    mode = AudioManager.RINGER_MODE_SILENT;
                }
			}

			// Any player or vibrator from an earlier alarm is stopped first, so a repeated alarm
			// never layers two sounds.
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}

			if (mVibrator != null) {
				mVibrator.cancel();
				mVibrator = null;
			}
			
			if (mode != AudioManager.RINGER_MODE_SILENT) {

				backupVolume();

				if (mode == AudioManager.RINGER_MODE_NORMAL) {

					if(mPlayer == null) {
						mPlayer = new MediaPlayer();
						// soundPath comes from refreshAlarmScreen, so that method must run first.
						// A bad path throws and is caught below, which leaves the alarm silent.
						mPlayer.setDataSource(soundPath);
					}
					
				}

				if (mode == AudioManager.RINGER_MODE_NORMAL && mPlayer != null) {
					
					// Plays on the ring stream and loops, so the sound continues until stopSound.
					mPlayer.setAudioStreamType(AudioManager.STREAM_RING);
					mPlayer.setLooping(true);						
					mPlayer.prepare();
					mPlayer.start();					
				}
				
				if ((mode == AudioManager.RINGER_MODE_VIBRATE)	&& mVibrator == null) {
					mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				}

				if ((mode == AudioManager.RINGER_MODE_VIBRATE) && mVibrator != null) {

					// Waits 500 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms. Repeat
					// index 0 restarts the pattern until cancel is called.
					long[] pattern = { 500, 1000, 500, 1000 };
					mVibrator.vibrate(pattern, 0);
				}

			}

		} catch (Exception e) {
			Log.e(TAG, "player error: " + e);
		}
		
	}
	
	/**
	 * Can run more than once: each resource is nulled after release, so later calls find nothing
	 * to stop. Errors are swallowed.
	 */
	final void stopSound() 
	{
		try 
		{
			if (mPlayer != null) 
			{
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;

				restoreVolume();
			}
			
			if (mVibrator != null) 
			{
				
				mVibrator.cancel();
				mVibrator = null;
			}
			
		} catch (Exception e) {
			
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Acquired before any branch; it is released in onDestroy or by the 15-second timer.
		setWakeLock();

		Intent intent = getIntent();
		
        // The mask tests the launched-from-history flag, so reopening from recent apps goes to
        // StartActivity instead of showing the alarm again.
        if ( intent!=null && (intent.getFlags() & 0x00100000) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
			
            Intent i = new Intent();
    		i.setClass(this, com.eltevia.mc.activity.StartActivity.class);		
    		startActivity(i);
    		finish();
            
		} else {
		
			// Lets the popup appear over the lock screen.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

			setContentView(R.layout.comp_alarm_popup);
			
			mContext = this;
			
			// Loaded before refreshAlarmScreen, which falls back to the first entry when an alarm
			// has no ringtone.
			alarmBellList = AlarmSoundInfo.loadAlarmSounds(mContext);
			
			layout_item = findViewById(R.id.layout_item);
			layout_screen = findViewById(R.id.layout_screen);
			
			text_ampm = (TextView) findViewById(R.id.text_ampm);
			text_hour = (TextView) findViewById(R.id.text_hour);
			text_min = (TextView) findViewById(R.id.text_min);

			text_code_name = (TextView) findViewById(R.id.text_code_name);
			img_arrow = (ImageView) findViewById(R.id.img_arrow);

			text_ampm02 = (TextView) findViewById(R.id.text_ampm02);
			text_hour02 = (TextView) findViewById(R.id.text_hour02);
			text_min02 = (TextView) findViewById(R.id.text_min02);
			
			text_screen_name = (TextView) findViewById(R.id.text_screen_name);
			layout_screen_icon = findViewById(R.id.layout_screen_icon);
			
			layout_go = findViewById(R.id.layout_go);
			layout_go.setOnClickListener(this);
			
			layout_set = findViewById(R.id.layout_set);
			layout_set.setOnClickListener(this);
			
			layout_close = findViewById(R.id.layout_close);
			layout_close.setOnClickListener(this);

			mHandler = new LocalHandler();

			// After 15 seconds, LocalHandler releases the wake lock and stops the sound, even if
			// the user has not responded.
			mHandler.sendEmptyMessageDelayed(WAKE_LOCK_TIMER, 15000);

			mDataManager = new LogDao(mContext);
			
			if( intent == null ) {
				Toast.makeText(mContext, "Intent is null ", 2000).show();
				finish();
				
			} else if( intent != null ){	
				
				// A missing alarm_time closes the popup with a toast and plays no sound.
				alarm_time = intent.getStringExtra("alarm_time");
				
				//알람시간값 없으면 닫기 
				if(alarm_time == null) {
					Toast.makeText(mContext, "Alarm time null ", 2000).show();
					finish();
				} else {
					refreshAlarmScreen(alarm_time);
					// Order matters: refreshAlarmScreen sets the action and soundPath that
					// playSound reads.
					playSound();
				}
			} 
			
		}

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.layout_close) {

			stopSound();
			finish();

		} else if (id == R.id.layout_set) {

			stopSound();
			
			Intent i = new Intent();
			i.setClass(this, com.eltevia.mc.activity.StartActivity.class);
			
			if(GalaxyStockMenu.getMenuSize() > 0) {
				// With a loaded menu, the settings tab is pushed with "alarm_uid" followed by the
				// row's mode value. Otherwise StartActivity is launched with only the tab code.
				goPushMenu("A5600", "alarm_uid" +  mData.getMode());
				
			} else {
				i.putExtra("DEFAULT_TAB", "A5600");
				mContext.startActivity(i);
			}

			finish();

		} else if (id == R.id.layout_go) {

			stopSound();
			
			Intent i = new Intent();
			// Rows whose repeat flag is ALARM_TYPE01 go to one screen and every other flag goes to
			// the other. Either way, navigation uses the menu if it is loaded, or StartActivity
			// with DEFAULT_TAB if not.
			i.setClass(this, com.eltevia.mc.activity.StartActivity.class);

			//알람전용 화면 중계 스크린으로 보내기 
			if(mData.getRepeatFlag().equals(ALARM_TYPE01)) {
				
				if(GalaxyStockMenu.getMenuSize() > 0) {
					goPushMenu("A5590", null);
					
				} else {
					i.putExtra("DEFAULT_TAB", "A5590");
					mContext.startActivity(i);
				}
			} else {
				
				if(GalaxyStockMenu.getMenuSize() > 0) {
					goPushMenu("A5540", null);
					
				} else {
					i.putExtra("DEFAULT_TAB", "A5540");
					mContext.startActivity(i);
				}
			}
			
			finish();
					
		}

	}

	@Override
	public void onClickReloadEvent() {
		
	}
	
	
	//알람스크린갱신 	
	private void refreshAlarmScreen(String alarm_time) {
		
		LogDao logDao= new LogDao(mContext);
		
		//알람 정보 가져오기 
		ArrayList pops = logDao.queryAlarmByTime(alarm_time);
		
		// alarm_time must be digits in hour*100+minute form, or parseInt throws. Afternoon times
		// drop 1200 except in the 12 o'clock hour: 1430 shows 오후 02:30, 1215 shows 오후 12:15, and
		// 905 shows 오전 09:05.
		int time = Integer.parseInt(alarm_time);		
		boolean pmFlag = (time >= 1200 ? true : false); // 오전오후
		if(pmFlag) {
			time = (time/100) == 12 ? time : (time - 1200);
		}
		
		// Only the first row stored for this time is shown; if there is no row, the popup closes
		// with a toast.
		if(pops.size() > 0) {
			
			//알람설정	
			mData = (LiveAlarmSettings) pops.get(0);
			String snoozeCount = mData.getSnoozeCount();
			
			// An empty or missing snooze count gives action 0, which rings in normal mode; a
			// non-numeric value throws.
			action = Integer.parseInt(snoozeCount == null || snoozeCount.equals("") ? "0" : snoozeCount);
			soundPath = mData.getRingtone();
			
			if(soundPath == null || soundPath.equals("")) {
				// This fallback requires a non-empty sound list.
				AlarmSoundInfo soundInfo = (AlarmSoundInfo) alarmBellList.get(0);
				soundPath = soundInfo.getPath();
			}

			//팝 알람만 화면 처리 
			layout_item.setVisibility(View.VISIBLE);
			layout_screen.setVisibility(View.GONE);
			
			text_code_name.setText(mData.getSoundName());
			if(pmFlag) {
				text_ampm.setText("오후");
				
			} else {

				text_ampm.setText("오전");
			}
			
			text_hour.setText(String.format("%02d", time/100));
			text_min.setText(String.format("%02d", time%100));
		
		} else {
			
			Toast.makeText(mContext, "AlarmData size: 0", 2000).show();
			finish();
		}
		
	}
	
	private void setWakeLock() {

		// A lock is created only when none is held, so repeated calls do not acquire twice.
		if (wakeLock == null) {

			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			// These flags turn the screen on brightly when the lock is acquired and keep it on
			// briefly after release.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
					| PowerManager.FULL_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.ON_AFTER_RELEASE,
					"CompetitionLiveAlarmPopupActivity");

			wakeLock.acquire();

		}
	}
		
	
    @Override
	protected void onResume() {
		
        super.onResume();
        
	}
	
	@Override
	protected void onRestart() {
		
		super.onRestart();				

	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);

		if( intent == null ) {
	
			Toast.makeText(mContext, "Intent is null ", 2000).show();
			finish();
			
		} else if( intent != null ){
			
			String time = intent.getStringExtra("alarm_time");			
			if(time == null) {
				// A new intent without alarm_time is ignored, leaving the current popup and sound
				// as they are.
				return;
			}
			refreshAlarmScreen(time);
		   
			setWakeLock();
			// Restarts the wake period for the new alarm; playSound then replaces any sound still
			// playing.
			mHandler.sendEmptyMessageDelayed(WAKE_LOCK_TIMER, 15000);
			
			playSound();
			
		}
	}


	@Override
	protected void onStop() {
		super.onStop();

		//나가기 처리 
		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
			networkTask = null;
		}
		
	}


    @Override
    protected void onDestroy() 
    {
        super.onDestroy();

        // Releases the lock if the timer has not already done so.
        if (wakeLock != null) 
        {
            wakeLock.release();
            wakeLock = null;
        }
        
        stopSound();
    }

	class LocalHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// Releases the wake lock and silences the alarm once the 15-second window ends; the
			// popup itself stays open.
			if (msg.what == WAKE_LOCK_TIMER) {

				if (wakeLock != null) {
					wakeLock.release();
					wakeLock = null;
				}
				
				// 화면 활성화 시간이 지나면 음성 끄기
				stopSound();
			}
		}
	}
	
}
