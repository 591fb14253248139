/*
 * Shows a popup when a price or screen alarm fires: it reads the "alarm_time" extra, loads the
 * stored alarms for that time, and fills either a stock-price panel or a screen-shortcut panel
 * from the first one. Sound or vibration then starts, chosen from the phone's ringer mode and the
 * alarm's stored action. For stock alarms, a cached quote from the local database is shown first,
 * then a fresh quote is requested through NetworkTask. That reply arrives in NetworkEvent off the
 * UI thread and is handed back to the UI thread by posting a runnable. A wake lock is held from
 * creation until destroy, every button stops playback before leaving, and onNewIntent repeats the
 * refresh and playback for a new alarm time in the same instance.
 */
package com.ss.galaxystock.priceAlarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.homeMenu.HomeMenuConstants;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

public class PriceAlarmPopupActivity extends BaseActivity implements
		View.OnClickListener, ReloadEventListener, NetworkEventListener {

	/**
	 * Used both as the log tag and as the wake lock tag.
	 */
	final String logTag = "PriceAlarmPopupActivity";
	/**
	 * Message sent to the PopupHandler 15 seconds after onCreate and again after each onNewIntent.
	 */
	final int refreshMessageId = 100;

	/**
	 * Set to this activity in onCreate; requestStockData casts it to NetworkEventListener and
	 * NetworkEvent casts it to Activity, so it must point at this activity.
	 */
	private Context context = null;
	View itemLayout = null;
	View screenLayout = null;
	TextView ampmText = null;
	TextView hourText = null;
	TextView minuteText = null;
	TextView codeNameText = null;
	TextView priceText = null;
	TextView changeText = null;
	TextView rateText = null;
	ImageView arrowImage = null;

	TextView screenNameText = null;
	View screenIconLayout = null;
	TextView ampmSubText = null;
	TextView hourSubText = null;
	TextView minuteSubText = null;

	View goLayout = null;
	View setLayout = null;
	View closeLayout = null;

	LogDao stockDbHelper = null;

	PowerManager.WakeLock wakeLock = null;
	Handler timeoutHandler = null;
	static private int reservedCountA = 0;
	static private int reservedCountB = 0;

	String stockCode = null;
	private NetworkTask networkTask = null;

	/**
	 * Stays null until refreshAlarmScreen finds an alarm; the click handler and network code read
	 * it afterwards.
	 */
	AlarmSettings alarmData = null; // 선택된 알람 item
	/**
	 * Holds whichever quote was last loaded, either from the database in refreshAlarmScreen or
	 * from a network reply.
	 */
	StockData stockData = null;

	MediaPlayer mediaPlayer = null;
	Vibrator vibrator = null;

	/**
	 * Alarm sound list loaded in onCreate; the path of its first entry is the fallback ringtone.
	 */
	private ArrayList itemList = null;

	private String soundUri = null;

	/**
	 * Parsed from the alarm's snooze-count text, with a missing or empty value treated as 0.
	 */
	private int alarmAction = 0;

	String alarmPackage = "com.eltevia.mc.alarm";

	/**
	 * Fired alarm time from the intent, as a four-digit 24-hour HHMM string.
	 */
	String alarmTime = "";

	/*
	 * popup 표시 시 refresh
	 */
	private void refreshAlarmScreen(String time) {
		boolean pm = false;
		int hour = 0;
		int minute = 0;

        LogDao dbHelper = new LogDao(context);
		// This local list shadows the itemList field, which is why the sound fallback below goes
		// through this.itemList.
		ArrayList itemList = dbHelper.getAlarmsByTime(time);

        int listSize = itemList.size();

		// Worked values: "1430" parses to 1430, is at least 1200 so PM, and loses 1200 to give
		// 230, shown as 02:30 오후. "1215" stays 1215 because 1215 / 100 is 12, shown as 12:15 오후.
		// "0905" gives 905, shown as 09:05 오전.
		hour = Integer.parseInt(time);

        if(hour >= 1200){
            pm = true;
        }else{
            pm = false;
        }

		if(pm == true && hour / 100 != 12){
            hour = hour - 1200;
        }

		if (listSize > 0) {
			// When several alarms share the same time, only the first returned one drives the
			// popup.
			alarmData = (AlarmSettings) itemList.get(0);

			String repeat = alarmData.getSnoozeCount();

			// Defaults to "0" so the parse below does not fail on a missing count.
			if(repeat == null || repeat.equals("")){
                repeat = "0";
            }

			alarmAction = Integer.parseInt(repeat);
			soundUri = alarmData.getRingtone();
			if(soundUri == null || soundUri.equals("")){
                soundUri = ((AlarmSoundInfo)this.itemList.get(0)).getPath();
            }

			// A repeat flag of "0" marks a stock-price alarm; any other value is treated as a
			// screen alarm.
			if (alarmData.getRepeatFlag().equals("0")) {
				/*
				 * 종목 알람: 현재가 표시
				 */
				itemLayout.setVisibility(View.VISIBLE);
				screenLayout.setVisibility(View.GONE);

				stockCode = alarmData.getStockLabel();

				// Without a stock code there is nothing to show or request, so the popup closes
				// before any display or network call.
				if(stockCode != null && stockCode.length() != 0){
                }else{
                    Toast.makeText(context, "code Error, code: " + stockCode, 2000).show();
                    finish();
                    return;
                }

				codeNameText.setText(alarmData.getDetail() + " " + "현재가");

				if(pm == true){
                    ampmText.setText("오후");
                }else{
                    ampmText.setText("오전");
                }

				hourText.setText(String.format("%02d", hour / 100));
				minuteText.setText(String.format("%02d", hour % 100));

				// Cached quote looked up by the alarm's time label and stock label, so the panel
				// is filled before the network reply arrives.
				stockData = stockDbHelper.getStockData(
						alarmData.getTimeLabel(), alarmData.getStockLabel());

				DebugLog.debugTagged(logTag,
						"refreshAlarmScreen(), mStockData:" + stockData);

				updateStockPrice();
				// Cleared after the cached values are drawn, so the field afterwards only holds a
				// quote delivered by NetworkEvent.
				stockData = null;

				/*
				 * 최신 시세 조회 요청
				 */
				requestStockData();

			} else {
				/*
				 * 화면 알람: 화면 이름과 아이콘 표시
				 */
				itemLayout.setVisibility(View.GONE);
				screenLayout.setVisibility(View.VISIBLE);

				screenNameText.setText(alarmData.getSoundName());

				int id1 = alarmData.getSnoozeMinutes();
				int id2 = alarmData.getMinuteOffset();

				// The two values index HomeMenuConstants.searchCategories, whose third column is
				// parsed as a drawable id; -1 in either means no icon, so the icon view is hidden.
				if (id1 != -1 && id2 != -1) {
					screenIconLayout
							.setBackgroundResource(Integer
									.parseInt(HomeMenuConstants.searchCategories[id1][id2][2]));
				}else{
                    screenIconLayout.setVisibility(View.GONE);
                }

				if(pm == true){
                    ampmSubText.setText("오후");
                }else{
                    ampmSubText.setText("오전");
                }

				hourSubText.setText(String.format("%02d", hour / 100));
				minuteSubText.setText(String.format("%02d", hour % 100));
			}

		} else {
			// No alarm is stored for this time, so the popup closes.
			Toast.makeText(context, "AlarmData size: " + "0",
                    2000).show();
			finish();
		}
	}

	private void acquireWakeLock() {
		// The null check keeps onNewIntent from acquiring a second lock; the single lock is
		// released in onDestroy.
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

			// Keeps the screen on and bright, turns it on at acquire, and leaves it on briefly
			// after release.
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.ON_AFTER_RELEASE, logTag);

			wakeLock.acquire();
		}
	}

	private void prepareAlarmSound() {
	}

	private void onPlaybackStopped() {
	}

	/*
	 * ringerMode // RINGER_MODE_NORMAL = 2; // RINGER_MODE_SILENT = 0; //
	 * RINGER_MODE_VIBRATE = 1; action; // 0(벨소리 모드를 따름), 1(진동만),
	 * 2 이상(소리와 진동 없음)
	 */
	private void startAlarmPlayback() {
		try {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			
			int ringerMode = audioManager.getRingerMode();
			// Decision trace: silent ringer gives 0 whatever the action. Vibrate ringer gives 1
			// when the action is 0 or 1, else 0. Normal ringer gives 2 for action 0, 1 for action
			// 1, and 0 for action 2 or more. Any other ringer value is used as is. For example,
			// normal ringer with action 1 only vibrates.
			int type = 0; // 0(없음), 1(진동), 2(소리)

			DebugLog.debugTagged(logTag, "phone -> ringerMode:" + ringerMode);
			DebugLog.debugTagged(logTag, "app -> action:" + alarmAction);

			if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
				type = 0;
			} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
				if (alarmAction < 2) {
                    type = AudioManager.RINGER_MODE_VIBRATE;
                }
			} else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
				if (alarmAction < 2) {
					if (alarmAction == AudioManager.RINGER_MODE_VIBRATE){
                        type = AudioManager.RINGER_MODE_VIBRATE;
                    }else{
                        type = AudioManager.RINGER_MODE_NORMAL;
                    }
				}
			} else {
				type = ringerMode;
			}

			// Any earlier playback is stopped first, so a repeat call from onNewIntent does not
			// leave two players or vibrations running.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}

			if (vibrator != null) {
				vibrator.cancel();
				vibrator = null;
			}

			if (type != AudioManager.RINGER_MODE_SILENT) {
				prepareAlarmSound();

				// A fresh player is built on soundUri; prepare runs synchronously and throws if
				// the source cannot be opened, which lands in the catch and leaves the alarm
				// silent.
				if (type == AudioManager.RINGER_MODE_NORMAL && mediaPlayer == null) {
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setDataSource(soundUri);
				}
				
				if (type == AudioManager.RINGER_MODE_NORMAL && mediaPlayer != null) {
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
					mediaPlayer.setLooping(true);
					mediaPlayer.prepare();
					mediaPlayer.start();
				}

				if (type == AudioManager.RINGER_MODE_VIBRATE && vibrator == null) {
					vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				}

				if (type == AudioManager.RINGER_MODE_VIBRATE && vibrator != null) {
					// Off 500 ms, on 1000 ms, off 500 ms, on 1000 ms; repeat index 0 loops the
					// whole pattern until cancel is called.
					long[] pattern = { 500, 1000, 500, 1000 };
					vibrator.vibrate(pattern, 0);
				}
			}
		} catch (Exception e) {
			// Any playback failure is only logged; the popup stays on screen.
			Log.e(logTag, "player error: " + e);
		}
	}

	/*
	 * Popup -> popup button action
	 */
	final void stopAlarm() {
		// Each field is nulled after release, so calls from the buttons and again from onDestroy
		// stop playback once and then do nothing.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				onPlaybackStopped();
			}

			if (vibrator != null) {
				vibrator.cancel();
				vibrator = null;
			}

		} catch (Exception e) {
		}
	}

	/*
	 * stockData -> UI
	 */
	final void updateStockPrice() {
		// Without a quote or with a quote lacking a code name, the price views keep whatever they
		// showed before.
		if (stockData != null && stockData.getCodeName() != null) {
			try {
				priceText.setText(stockData.getCurrentPrc());

				changeText.setText(CommonUtil.formatNumber(stockData.getDaebi()));
				rateText.setText(CommonUtil.formatNumber(stockData.getRate()));

				ColorStateList color;

				// Sign codes 2 and 1 use the up arrows with the upper-limit color, -1 and -2 the
				// down arrows with the lower-limit color, and 0 or any other value the flat arrow
				// with the normal color.
				switch (CommonUtil.getChangeSign(stockData.getRate())) {
					case 2:
						arrowImage.setBackgroundResource(R.drawable.arrow_up_02);
						color = context.getResources().getColorStateList(R.color.upperlimit_color);
						break;

					case 1:
						arrowImage.setBackgroundResource(R.drawable.arrow_up_01);
						color = context.getResources().getColorStateList(R.color.upperlimit_color);
						break;
					case 0:
						arrowImage.setBackgroundResource(R.drawable.arrow_same);
						color = context.getResources().getColorStateList(R.color.nomal_text_color);
						break;

					case -1:
						arrowImage.setBackgroundResource(R.drawable.arrow_down_01);
						color = context.getResources().getColorStateList(R.color.lowestlimit_color);
						break;

					case -2:
						arrowImage.setBackgroundResource(R.drawable.arrow_down_02);
						color = context.getResources().getColorStateList(R.color.lowestlimit_color);
						break;

					default:
						arrowImage.setBackgroundResource(R.drawable.arrow_same);
						color = context.getResources().getColorStateList(R.color.nomal_text_color);
						break;
				}

				priceText.setTextColor(color);
				changeText.setTextColor(color);
				rateText.setTextColor(color);

			} catch (Exception e) {
				DebugLog.debugTagged(logTag, "error: " + e);
			}
		}
	}

	@Override
	public void NetworkEvent(boolean success, String caller) {
	}

	@Override
	public void NetworkEvent(boolean success, String caller,
			String commandType, String errorCode, Object result) {

		// Two reply kinds are handled: caller "12" takes the first item of the result set, and
		// caller "7" searches the set for the alarm's stock code; every other caller or failed
		// reply is ignored.
		if (success == true) {
			if (caller.equals("12")) {

				if (("0").equals(errorCode) && commandType.equals("0") && result != null) {
					ListDataSet dataSet = (ListDataSet) result;
					ArrayList list = EntityConverter.copyItems(dataSet);

					if (list == null || list == null) {
						return;
					}

					// Reset before reading so an empty result leaves no quote behind.
					stockData = null;

					if (list.size() > 0) {
						stockData = (StockData) list.get(0);
						/*
						 * network thread -> UI
						 */
						((Activity) context)
								.runOnUiThread(new PopupNotifyRunnable(this));
					}

				}

			} else if (caller.equals("7")) {
				if (commandType.equals("0")) {

					ListDataSet dataSet = (ListDataSet) result;
					ArrayList list = EntityConverter.copyItems(dataSet);

					Iterator it = list.iterator();
					StockData tmpItem = null;

					while (it.hasNext()) {
						tmpItem = (StockData) it.next();
						// The first item whose code equals the whole stock label wins, and the
						// search stops there.
						if (tmpItem.getCode().equals(alarmData.getStockLabel())) {
							stockData = tmpItem;
							((Activity) context)
									.runOnUiThread(new PopupNotifyCopyRunnable(
											this));
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 팝업화면에서 시세조회요청
	 */
	public void requestStockData() {
		// Cancelling the previous task keeps only one quote request outstanding, for example when
		// a reload event arrives mid-request.
		if (networkTask != null) {
			CommonUtil.cancelNetworkTask(networkTask);
		}

		ArrayList items = new ArrayList();
		networkTask = new NetworkTask(context, mUIHandler);
		networkTask.setEventListener((NetworkEventListener) context);
		setMenuNo("A9600");
		networkTask.setAccountNo(getMenuNo());

		// A time label of "3" means the stock label holds two codes separated by "/". Equal codes
		// get fixed values with no request; otherwise request type 306 is sent for the first code
		// under caller "7".
		if (alarmData.getTimeLabel().equals("3")) {

			String[] codes = alarmData.getStockLabel().split("/");

			/*
			 * 두 코드가 같으면 조회 없이 기본값 표시
			 */
			if (codes.length == 2 && codes[0].equals(codes[1])) {
				priceText.setText("1.000");
				changeText.setText(CommonUtil.formatNumber("0.0000"));
				rateText.setText(CommonUtil.formatNumber("0.00%"));
				arrowImage.setBackgroundResource(R.drawable.arrow_same);
				ColorStateList color = context.getResources()
						.getColorStateList(R.color.nomal_text_color);
				priceText.setTextColor(color);
				changeText.setTextColor(color);
				rateText.setTextColor(color);
			} else {
				networkTask.setRequestType(306);
				networkTask.requestNetwork("7", "3", null, codes[0],
						null);
			}
		} else {
			// Every other alarm sends request type 302 with a single item carrying the alarm's
			// code, name and time label.
			networkTask.setRequestType(302);
			ArrayList list = new ArrayList();
			StockData stockData = new StockData();
			stockData.setCode(alarmData.getStockLabel());
			stockData.setCodeName(alarmData.getDetail());
			stockData.setTimeTextAlias(alarmData.getTimeLabel());
			list.add(stockData);
			networkTask.addItems(list);
			String[] widgetTypes = { "0" };
			networkTask.setWidgetTypes(widgetTypes);
			networkTask.requestNetwork("13", null, null, null, null, null);

		}

	}

	@Override
	public void onClick(View view) {
		// Every button stops playback and finishes the popup. When the menu is loaded, navigation
		// goes through goPushMenu; otherwise StartActivity is launched with the target tab and
		// code as extras.
		switch (view.getId()) {
            case R.id.layout_close:
                stopAlarm();
                finish();
                break;

            case R.id.layout_set:
                stopAlarm();
                Intent intent = new Intent();
                intent.setClass(this, StartActivity.class);
                if (GalaxyStockMenu.getMenuSize() > 0) {
                    goPushMenu("A9610", "" + alarmData.getMode());
                }else{
                    intent.putExtra("DEFAULT_TAB", "A9610");
                    intent.putExtra("DEFAULT_CODE", "" + alarmData.getMode());
                    context.startActivity(intent);
                }
                finish();
                break;

            case R.id.layout_go:
                stopAlarm();
                intent = new Intent();
                intent.setClass(this, StartActivity.class);
                // Stock alarms open the "A2000" screen for their code, and screen alarms open the
                // tab named by the alarm's vibrate name.
                if (alarmData.getRepeatFlag().equals("0")) {
                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu("A2000", alarmData.getStockLabel());
                    }else{
                        intent.putExtra("DEFAULT_TAB", "A2000");
                        intent.putExtra("DEFAULT_CODE", alarmData.getStockLabel());
                        context.startActivity(intent);
                    }
                }else{
                    if (GalaxyStockMenu.getMenuSize() > 0) {
                        goPushMenu(alarmData.getVibrateName(), null);
                    }else{
                        intent.putExtra("DEFAULT_TAB", alarmData.getVibrateName());
                        context.startActivity(intent);
                    }
                }
                finish();
                break;

            default:
                break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		acquireWakeLock();
		Intent intent = getIntent();

		// Reopening the popup from recent tasks goes to StartActivity instead of refilling the
		// screen and replaying the alarm.
		if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
			Intent intent2 = new Intent();
			intent2.setClass(this, StartActivity.class);
			startActivity(intent2);
			finish();
			return;
		}

		// Lets the popup appear over the lock screen.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.price_alarm_popup);
		context = this;

		DebugLog.debugTagged(logTag, "onCreate()");

		// Must run before refreshAlarmScreen, which falls back to this list for the default
		// sound.
		itemList = AlarmSoundInfo.loadAlarmSounds(context);

		itemLayout = findViewById(R.id.layout_item);
		screenLayout = findViewById(R.id.layout_screen);

		ampmText = (TextView) findViewById(R.id.text_ampm);
		hourText = (TextView) findViewById(R.id.text_hour);
		minuteText = (TextView) findViewById(R.id.text_min);
		codeNameText = (TextView) findViewById(R.id.text_code_name);

		priceText = (TextView) findViewById(R.id.text_price);
		changeText = (TextView) findViewById(R.id.text_daebi);
		rateText = (TextView) findViewById(R.id.text_rate);
		arrowImage = (ImageView) findViewById(R.id.img_arrow);

		ampmSubText = (TextView) findViewById(R.id.text_ampm02);
		hourSubText = (TextView) findViewById(R.id.text_hour02);
		minuteSubText = (TextView) findViewById(R.id.text_min02);
		screenNameText = (TextView) findViewById(R.id.text_screen_name);
		screenIconLayout = findViewById(R.id.layout_screen_icon);

		goLayout = findViewById(R.id.layout_go);
		goLayout.setOnClickListener(this);
		setLayout = findViewById(R.id.layout_set);
		setLayout.setOnClickListener(this);
		closeLayout = findViewById(R.id.layout_close);
		closeLayout.setOnClickListener(this);

		timeoutHandler = new PopupHandler(this);
		timeoutHandler.sendEmptyMessageDelayed(refreshMessageId, 15000);

		// Must be created before refreshAlarmScreen runs, since the cached quote is read through
		// it.
		stockDbHelper = new LogDao(context);

		if(intent == null){
			Toast.makeText(context, "Intent is null " , 2000).show();
			finish();
		}else{
			if(intent != null){
				alarmTime = intent.getStringExtra("alarm_time");
			}

			DebugLog.debugTagged(logTag, "onCreate() alarm_time:" + alarmTime);

			// Without an alarm time no alarm can be looked up, so the popup closes.
			if(alarmTime == null){
				Toast.makeText(context, "Alarm time null " , 2000).show();
				finish();
			}else{
				// The screen is filled before playback starts because playback reads alarmAction
				// and soundUri, which refreshAlarmScreen sets.
				refreshAlarmScreen(alarmTime);
				startAlarmPlayback();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The wake lock from acquireWakeLock is released here, and any sound or vibration is
		// stopped.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}

		stopAlarm();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// This local shadows the alarmTime field, so the field keeps the time given to onCreate.
		String alarmTime = "";

		if(intent == null){
			Toast.makeText(context, "Intent is null " , 2000).show();
			finish();
		}else{
			if(intent != null){
				alarmTime = intent.getStringExtra("alarm_time");
			}

			DebugLog.debugTagged(logTag, "onNewIntent() alarm_time:" + alarmTime);

			// A new intent without a time leaves the current screen and playback as they are.
			if(alarmTime == null){
				return;
			}

			refreshAlarmScreen(alarmTime);
			acquireWakeLock();
			// Another timeout message is scheduled 15 seconds from now for the new alarm.
			timeoutHandler.sendEmptyMessageDelayed(refreshMessageId, 15000);
			startAlarmPlayback();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart(); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Cancels any outstanding quote request when the popup leaves the screen.
		if (networkTask != null) {
			CommonUtil.cancelNetworkTask(networkTask);
			networkTask = null;
		}
	}

	@Override
	public void onClickReloadEvent() {
		// A reload repeats the quote request, and requestStockData cancels any earlier one first.
		requestStockData();
	}
}
