package com.ss.galaxystock.priceAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.page.ItemSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** Price alarms (job 13). */
@RunWith(RobolectricTestRunner.class)
public class PriceAlarmTest {

	/** The device's ringtones (the media store the sound list is read from). */
	public static class Ringtones extends android.content.ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public String getType(android.net.Uri uri) { return null; }
		@Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
		@Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
		@Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
			c.addRow(new Object[] {"1", "/system/media/audio/ringtones/Bell.ogg", "Bell", "Bell.ogg", "0"});
			c.addRow(new Object[] {"2", "/system/media/audio/ringtones/Chime.ogg", "Chime", "Chime.ogg", "0"});
			return c;
		}
	}

	/** The alarm the app set for PriceAlarmReceiver (AlarmManager's scheduled alarms), or null. */
	static ShadowAlarmManager.ScheduledAlarm scheduled() {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			Intent intent = shadowOf(a.operation).getSavedIntent();
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PriceAlarmReceiver.class.getName())) return a;
		}
		return null;
	}

	/** The system firing an alarm: the receiver its PendingIntent names gets its intent. */
	static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		try {
			((android.content.BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).getDeclaredConstructor().newInstance())
					.onReceive(RuntimeEnvironment.getApplication(), intent);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		AppStart.idle();
	}

	@Test
	public void explore() {
		org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new Ringtones());
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		System.out.println("TOKEN [" + PrefUtil.getStringPref(home, "mailToken") + "]");
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu("A9600", null);
		ActivityController<PriceAlarmSetActivity> set = AppStart.open(PriceAlarmSetActivity.class);
		System.out.println("SET " + AppStart.texts(set.get()));
		set.get().findViewById(R.id.layout_add_alarm01).performClick();
		ActivityController<PriceAlarmEditActivity> edit = AppStart.open(PriceAlarmEditActivity.class);
		ActivityController<ItemSearchPage> search = AppStart.open(ItemSearchPage.class);
		((EditText) search.get().findViewById(R.id.et_item_search)).setText("삼성");
		AppStart.idle();
		ListView list = search.get().findViewById(R.id.item_list);
		shadowOf(list).performItemClick(0);
		AppStart.idle();
		System.out.println("SEARCH fin " + search.get().isFinishing() + " n " + list.getAdapter().getCount() + " res " + shadowOf(search.get()).getResultIntent());
		AppStart.reply(search, edit.get());
		System.out.println("LIST " + edit.get().alarmList + " name " + ((android.widget.TextView) edit.get().findViewById(R.id.text_search)).getText() + " children " + ((ListView) edit.get().findViewById(R.id.list_view)).getChildCount() + " h " + ((ListView) edit.get().findViewById(R.id.list_view)).getHeight());
		android.view.View row = edit.get().listView.getChildAt(0);
		((EditText) row.findViewById(R.id.text_hour)).setText("09");
		((EditText) row.findViewById(R.id.text_min)).setText("30");
		row.findViewById(R.id.btn_am_exp).performClick();
		org.robolectric.shadows.ShadowLog.stream = System.out; com.eltevia.mc.util.DebugLog.level = 1;
		System.out.println("NOW " + java.util.Calendar.getInstance().getTime() + " " + java.util.TimeZone.getDefault().getID() + " fake " + System.currentTimeMillis() + " real " + java.time.Instant.now());
		edit.get().findViewById(R.id.btn_done).performClick();
		AppStart.idle();
		System.out.println("DONE fin " + edit.get().isFinishing() + " db " + new com.eltevia.mc.db.dao.LogDao(home).getAlarmList(false).get(0).getEnabledFlag());
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm next = scheduled();
		System.out.println("ALARM " + (next.getTriggerAtMs() - System.currentTimeMillis()) + " set_time " + PrefUtil.getIntPref(home, "alarm_set_time"));
		fire(next);
		AppStart.idle();
		System.out.println("STARTED " + AppStart.started());
		ActivityController<PriceAlarmPopupActivity> pop = AppStart.open(PriceAlarmPopupActivity.class);
		System.out.println("POP price " + ((android.widget.TextView) pop.get().findViewById(R.id.text_price)).getText() + " name " + ((android.widget.TextView) pop.get().findViewById(R.id.text_code_name)).getText()
			+ " server " + AppStart.server().data().items.get("005930").fmt(AppStart.server().data().items.get("005930").price));
		next = scheduled();
		System.out.println("ALARM2 " + (next == null ? null : (next.getTriggerAtMs() - System.currentTimeMillis())));
		set.pause().stop().restart().start().resume();
		AppStart.idle();
		System.out.println("SET2 " + set.get().findViewById(R.id.list_alarm).getClass() + ((ListView) set.get().findViewById(R.id.list_alarm)).getAdapter().getCount());
	}
}
