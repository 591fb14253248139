/*
 * Drives the price-alarm flow under Robolectric: the list screen opens the edit screen, which
 * takes a stock from ItemSearchPage or a menu from MenuSearchPage through AppStart.reply, saves
 * through LogDao and sets one AlarmManager alarm for PriceAlarmReceiver. The tests find that alarm
 * among ShadowAlarmManager's scheduled alarms, fire it by calling the receiver with its saved
 * intent, and open the popup it starts. nextRing works out the expected trigger from the wall
 * clock, so each check is taken before and after the app's save, to allow for a minute turning in
 * between.
 */
package com.ss.galaxystock.priceAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.MenuSearchPage;
import com.ss.galaxystock.page.ItemSearchPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import stockserver.DataSet.Item;

/** Price alarms: PriceAlarmSetActivity, PriceAlarmEditActivity, PriceAlarmReceiver, PriceAlarmPopupActivity. */
@RunWith(RobolectricTestRunner.class)
public class PriceAlarmTest {

	/** The device's ringtones (the media store the alarm sounds are read from). */
	public static class Ringtones extends ContentProvider {
		/**
		 * Every call but query does nothing.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers any query with one fixed five-value row under the caller's projection;
			// MatrixCursor.addRow requires as many values as columns.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] {"1", "/system/media/audio/ringtones/Bell.ogg", "Bell", "Bell.ogg", "0"});
			return c;
		}
	}

	@Before
	public void device() {
		// Registered under the authority "media" before each test, so the app's media queries
		// reach this provider.
		ShadowContentResolver.registerProviderInternal("media", new Ringtones());
	}

	/** The program's start; the user (a member) opens the alarm list (menu A9600). */
	static ActivityController<PriceAlarmSetActivity> openList() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		// Storing mailToken before the menu call makes the user a member.
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu("A9600", null);
		return AppStart.open(PriceAlarmSetActivity.class);
	}

	/** "Add a stock alarm", the stock picked in the search it opens. */
	static ActivityController<PriceAlarmEditActivity> addStockAlarm(PriceAlarmSetActivity list, String query) {
		// The add button opens the edit screen, which opens the search at once; both are taken in
		// that order.
		list.findViewById(R.id.layout_add_alarm01).performClick();
		ActivityController<PriceAlarmEditActivity> edit = AppStart.open(PriceAlarmEditActivity.class);
		ActivityController<ItemSearchPage> search = AppStart.open(ItemSearchPage.class);
		((EditText) search.get().findViewById(R.id.et_item_search)).setText(query);
		AppStart.idle();
		shadowOf((ListView) search.get().findViewById(R.id.item_list)).performItemClick(0);
		// Hands the search's result back to the edit screen as its activity result.
		AppStart.reply(search, edit.get());
		return edit;
	}

	static void time(PriceAlarmEditActivity edit, String hour, String minute, int ampm) {
		// The row being edited is the list child at selectedIndex; ampm is the id of the AM or PM
		// button to click.
		View row = edit.listView.getChildAt(edit.selectedIndex);
		((EditText) row.findViewById(R.id.text_hour)).setText(hour);
		((EditText) row.findViewById(R.id.text_min)).setText(minute);
		row.findViewById(ampm).performClick();
	}

	/** The alarm the app set for PriceAlarmReceiver (AlarmManager's scheduled alarms), or null. */
	static ShadowAlarmManager.ScheduledAlarm scheduled() {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			Intent intent = shadowOf(a.operation).getSavedIntent();
			// Matches on the component class, so implicit intents and alarms for other receivers
			// are skipped.
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PriceAlarmReceiver.class.getName())) return a;
		}
		return null;
	}

	/** The system firing an alarm: the receiver its PendingIntent names gets its intent. */
	static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
		// Creates the receiver by reflection through its no-argument constructor and calls
		// onReceive with the application context, as the system would; nothing is broadcast.
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		try {
			((BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).getDeclaredConstructor().newInstance())
					.onReceive(RuntimeEnvironment.getApplication(), intent);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		AppStart.idle();
	}

	/**
	 * When an alarm at hhmm on the days of mask (bit 0 Monday .. bit 4 Friday, bit 5 the weekend) next rings:
	 * no sooner than 10 s from now (PriceAlarmReceiver.scheduleAlarm).
	 */
	static long nextRing(int hhmm, int mask) {
		// Truncating to the minute makes an alarm at the current minute count as passed, since
		// isAfter is strict. d from 0 to 7 reaches the same weekday next week. For example, on a
		// Monday at 10:00 with 930 and mask 31, Monday 9:30 has passed and Tuesday (bit 1) gives
		// 9:30.
		ZonedDateTime now = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES);
		for (int d = 0; d <= 7; d++) {
			ZonedDateTime at = now.truncatedTo(ChronoUnit.DAYS).plusDays(d).withHour(hhmm / 100).withMinute(hhmm % 100);
			// getValue is 1 for Monday up to 7 for Sunday, so Saturday (6-1=5) and Sunday
			// (min(6,5)=5) both map to bit 5.
			int bit = Math.min(at.getDayOfWeek().getValue() - 1, 5);
			if ((mask & (1 << bit)) != 0 && at.isAfter(now))
				return Math.max(at.toInstant().toEpochMilli(), System.currentTimeMillis() + 10000);
		}
		// Reached only when the mask has none of bits 0 to 5 set.
		throw new AssertionError("no day in " + mask);
	}

	/** The alarm set rings at {@code expected} (or at {@code before}, reckoned before the app did, should a minute have turned). */
	static void assertRingsAt(long before, long expected) {
		ShadowAlarmManager.ScheduledAlarm alarm = scheduled();
		assertNotNull("an alarm is set", alarm);
		// A 2 s tolerance around either reckoning; if a minute turns between them, one of the two
		// still matches the app's time.
		assertTrue("rings at " + java.time.Instant.ofEpochMilli(alarm.getTriggerAtMs()) + ", not " + java.time.Instant.ofEpochMilli(expected),
				Math.abs(alarm.getTriggerAtMs() - expected) < 2000 || Math.abs(alarm.getTriggerAtMs() - before) < 2000);
	}

	/**
	 * The time goes into setEnabledFlag, the mask into setWeekdayMask as a decimal string, and "1"
	 * or "0" for on or off into setVolume, as the tests read them back.
	 */
	static AlarmSettings alarm(String time, int mask, String onoff) {
		AlarmSettings a = new AlarmSettings();
		a.setStockLabel("005930");
		a.setTimeLabel("1");
		a.setDetail("삼성전자");
		a.setEnabledFlag(time);
		a.setWeekdayMask(String.valueOf(mask));
		a.setVolume(onoff);
		return a;
	}

	@Test
	public void aStockAlarmIsSavedRingsWithTheServerPriceAndIsSetAgain() {
		ActivityController<PriceAlarmSetActivity> list = openList();
		ActivityController<PriceAlarmEditActivity> edit = addStockAlarm(list.get(), "삼성");
		// 9:30 AM; mask 31 sets bits 0 to 4, Monday to Friday.
		time(edit.get(), "09", "30", R.id.btn_am_exp);
		long before = nextRing(930, 31);
		edit.get().findViewById(R.id.btn_done).performClick();
		AppStart.idle();
		assertTrue(edit.get().isFinishing());
		AlarmSettings saved = new LogDao(edit.get()).getAlarmList(false).get(0);
		// Saved as 24-hour hhmm.
		assertEquals("0930", saved.getEnabledFlag());
		assertEquals("005930", saved.getStockLabel());
		assertRingsAt(before, nextRing(930, 31));

		// The receiver sets the next alarm when it fires, so the expected time is worked out
		// again.
		before = nextRing(930, 31);
		fire(scheduled());
		ActivityController<PriceAlarmPopupActivity> popup = AppStart.open(PriceAlarmPopupActivity.class);
		Item samsung = AppStart.server().data().items.get("005930");
		// The popup shows the server's price, formatted as the server formats it.
		assertEquals(samsung.fmt(samsung.price), ((TextView) popup.get().findViewById(R.id.text_price)).getText().toString());
		assertRingsAt(before, nextRing(930, 31));

		// Restarting the list makes it read the alarms from the DB again.
		list.pause().stop().restart().start().resume();
		AppStart.idle();
		assertEquals(1, ((ListView) list.get().findViewById(R.id.list_alarm)).getAdapter().getCount());
	}

	@Test
	public void theNextAlarmIsTheNearestOnItsWeekdaysAmongThoseSwitchedOn() {
		AppStart.start();
		Context app = RuntimeEnvironment.getApplication();
		LogDao db = new LogDao(app);
		db.saveAlarm(alarm("1200", 1 << 2, "1"), false);   // Wednesdays
		db.saveAlarm(alarm("0700", 1 << 5, "1"), false);   // weekends
		// This alarm would be the nearest on most days; a passing test shows that switched-off
		// alarms are ignored.
		db.saveAlarm(alarm("0010", 63, "0"), false);       // every day, switched off
		long before = Math.min(nextRing(1200, 1 << 2), nextRing(700, 1 << 5));
		// The app's response to the boot broadcast must set the nearer of the two enabled alarms.
		app.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED"));
		AppStart.idle();
		assertRingsAt(before, Math.min(nextRing(1200, 1 << 2), nextRing(700, 1 << 5)));
	}

	@Test
	public void tenAlarmsAreTheLimitAndDeleteModeRemovesTheChecked() {
		AppStart.start();
		LogDao db = new LogDao(RuntimeEnvironment.getApplication());
		// Ten weekday alarms at 0800, 0900, up to 1700; i + 8 runs from 8 to 17.
		for (int i = 0; i < 10; i++) db.saveAlarm(alarm(String.format("%02d00", i + 8), 31, "1"), false);
		ActivityController<PriceAlarmSetActivity> list = openList();
		PriceAlarmSetActivity screen = list.get();
		// At the limit the add hint is hidden, and add shows a message instead of opening the edit
		// screen.
		assertEquals(View.GONE, screen.findViewById(R.id.layout_add_inform).getVisibility());
		screen.findViewById(R.id.layout_add_alarm01).performClick();
		AppStart.idle();
		assertTrue(AppStart.texts(screen), AppStart.texts(screen).contains("알람 개수 초과"));
		assertNull(AppStart.started(PriceAlarmEditActivity.class));

		// The first delete click enters delete mode; the looper is idled so the rows exist before
		// one is checked, and the second click deletes it.
		screen.findViewById(R.id.btn_delete).performClick();
		ListView rows = screen.findViewById(R.id.list_alarm);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		rows.getChildAt(0).findViewById(R.id.layout_check).performClick();
		screen.findViewById(R.id.btn_delete).performClick();
		assertEquals(9, db.countAlarms());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_add_inform).getVisibility());
	}

	@Test
	public void anEmptyHourOrMinuteIsRefused() {
		PriceAlarmEditActivity edit = addStockAlarm(openList().get(), "삼성").get();
		// An empty hour is refused with a toast, then an empty minute; the screen stays open and
		// nothing is saved.
		time(edit, "", "30", R.id.btn_pm_exp);
		edit.findViewById(R.id.btn_done).performClick();
		assertEquals("입력된 시간에 오류가 있습니다.", ShadowToast.getTextOfLatestToast());
		time(edit, "03", "", R.id.btn_pm_exp);
		edit.findViewById(R.id.btn_done).performClick();
		assertFalse(edit.isFinishing());
		assertEquals(0, new LogDao(edit).countAlarms());

		time(edit, "03", "40", R.id.btn_pm_exp);
		edit.findViewById(R.id.btn_done).performClick();
		assertTrue(edit.isFinishing());
		// 3:40 PM is stored as 1540.
		assertEquals("1540", new LogDao(edit).getAlarmList(false).get(0).getEnabledFlag());
	}

	@Test
	public void aMenuAlarmRingsWithItsScreenAndOpensIt() {
		PriceAlarmSetActivity list = openList().get();
		list.findViewById(R.id.layout_add_alarm02).performClick();
		ActivityController<PriceAlarmEditActivity> edit = AppStart.open(PriceAlarmEditActivity.class);
		ActivityController<MenuSearchPage> menus = AppStart.open(MenuSearchPage.class);
		// Picks the first menu; its result's MENU_NAME is what the popup must show.
		menus.get().onItemClick(0);
		String menuName = shadowOf(menus.get()).getResultIntent().getStringExtra("MENU_NAME");
		AppStart.reply(menus, edit.get());
		time(edit.get(), "04", "20", R.id.btn_pm_exp);
		long before = nextRing(1620, 31);
		edit.get().findViewById(R.id.btn_done).performClick();
		AppStart.idle();
		assertEquals("1620", new LogDao(list).getAlarmList(false).get(0).getEnabledFlag());
		assertRingsAt(before, nextRing(1620, 31));

		fire(scheduled());
		PriceAlarmPopupActivity popup = AppStart.open(PriceAlarmPopupActivity.class).get();
		assertEquals(menuName, ((TextView) popup.findViewById(R.id.text_screen_name)).getText().toString());
		// Pressing go finishes the popup and starts exactly one more activity.
		int screens = AppStart.started().size();
		popup.findViewById(R.id.layout_go).performClick();
		assertTrue(popup.isFinishing());
		assertEquals(screens + 1, AppStart.started().size());
	}
}
