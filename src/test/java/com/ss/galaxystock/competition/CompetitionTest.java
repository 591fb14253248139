/*
 * These Robolectric tests drive the competition screens end to end against the test server that
 * AppStart runs. The home page's goPushMenu with a menu code starts each activity, and
 * AppStart.open brings up the started activity. The tests then check loaded WebView URLs, stored
 * prefs, scheduled alarms, dialogs and the rows drawn on screen. The tests share the server's
 * notice and quiz arrays, so any test that changes them must put them back.
 */
package com.ss.galaxystock.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.competition.event.CompetitionEventActivity;
import com.ss.galaxystock.competition.live.CompetitionLiveActivity;
import com.ss.galaxystock.competition.live.CompetitionLiveAlarmEdit;
import com.ss.galaxystock.competition.live.CompetitionLiveAlarmPopupActivity;
import com.ss.galaxystock.competition.live.CompetitionLiveAlarmReceiver;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;
import com.ss.galaxystock.priceAlarm.PriceAlarmTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Competition: the competition's main page (A5500), its live alarms (A5600, the edit screen 3310, the receiver, the popup and its page, A5590) and its event page (3213). */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

	/**
	 * Runs after each test, so the notice and quiz values the event-page test sets do not reach
	 * later tests. It puts back the values the comments name.
	 */
	@After
	public void noHomeNotice() {
		AppStart.server().data().notice[0] = "0"; // notice.txt's own type
		AppStart.server().data().quiz[3] = "0900"; // quiz.txt's own opening time
	}

	/**
	 * Covers the whole path from the main page, through the live alarm list and its edit screen,
	 * to the receiver, the popup and the page the popup opens.
	 */
	@Test
	public void aMemberOpensTheCompetitionAndSetsALiveAlarmThatRings() {
		ShadowContentResolver.registerProviderInternal("media", new PriceAlarmTest.Ringtones()); // the device's ringtones
		HomePage home = HomePageTest.home().get();
		// The token set here comes back as the Key parameter of both page URLs checked in this
		// test.
		PrefUtil.setStringPref(home, "mailToken", "TK0001");
		home.goPushMenu("A5500", null);
		CompetitionMainActivity main = AppStart.open(CompetitionMainActivity.class).get();
		WebView page = main.findViewById(R.id.wv_competition);
		assertEquals(AppStart.server().httpBase() + "/homepage/web/stockmasters.do?cmd=ep&sc=SM00&AppID=361040001000&Key=TK0001",
				shadowOf(page).getLastLoadedUrl());

		home.goPushMenu("A5600", null);
		ActivityController<CompetitionLiveActivity> live = AppStart.open(CompetitionLiveActivity.class);
		ListView alarms = live.get().findViewById(R.id.list_alarm);
		// The adapter's count is the number of alarms the live list shows.
		assertEquals(2, alarms.getAdapter().getCount()); // POP Today, POP 5백리그 분석
		alarms.performItemClick(null, 0, 0);
		ActivityController<CompetitionLiveAlarmEdit> edit = AppStart.open(CompetitionLiveAlarmEdit.class);
		((EditText) edit.get().findViewById(R.id.text_hour)).setText("03");
		((EditText) edit.get().findViewById(R.id.text_min)).setText("30");
		// With 03:30 typed, this button moves the hour into the afternoon, which the stored 1530
		// below confirms.
		edit.get().findViewById(R.id.btn_pm_exp).performClick();
		((ListView) edit.get().findViewById(R.id.list_view)).performItemClick(null, 0, 0); // a tap on the open row redraws it
		// Lets the redraw that the row tap posted run before done reads the fields.
		AppStart.idle();
		edit.get().findViewById(R.id.btn_done).performClick();
		assertTrue(edit.get().isFinishing());
		// 03 in the afternoon is hour 15, and the stored value is 15 × 100 + 30 = 1530.
		assertEquals(1530, PrefUtil.getIntPref(home, "comp_alarm_set_time"));
		// Done both stores the time and schedules a system alarm, so both are checked.
		assertNotNull(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

		// Calls the receiver by hand rather than waiting for the alarm to fire. It should start
		// the popup with the stored time as a string extra.
		new CompetitionLiveAlarmReceiver().onReceive(home, new Intent(home, CompetitionLiveAlarmReceiver.class)); // it rings
		Intent popup = AppStart.started(CompetitionLiveAlarmPopupActivity.class);
		assertEquals("1530", popup.getStringExtra("alarm_time"));
		CompetitionLiveAlarmPopupActivity shown = AppStart.open(CompetitionLiveAlarmPopupActivity.class).get();
		assertEquals("POP Today", ((TextView) shown.findViewById(R.id.text_code_name)).getText().toString());
		// The popup's go row opens the alarm's own page, whose URL differs from the main page's
		// only in its sc value.
		shown.findViewById(R.id.layout_go).performClick(); // to the alarm's page (A5590)
		page = AppStart.open(CompetitionPopTodayActivity.class).get().findViewById(R.id.wv_competition);
		assertEquals(AppStart.server().httpBase() + "/homepage/web/stockmasters.do?cmd=ep&sc=SM50&AppID=361040001000&Key=TK0001",
				shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * An alarm that has no time yet must stay off. It offers the edit screen instead of switching
	 * on.
	 */
	@Test
	public void anAlarmWithNoTimeAsksForOneInsteadOfSwitchingOn() {
		ShadowContentResolver.registerProviderInternal("media", new PriceAlarmTest.Ringtones());
		HomePage home = HomePageTest.home().get();
		PrefUtil.setStringPref(home, "mailToken", "TK0001");
		home.goPushMenu("A5600", null);
		CompetitionLiveActivity live = AppStart.open(CompetitionLiveActivity.class).get();
		ListView alarms = live.findViewById(R.id.list_alarm);
		// getView builds a new row with its click handler bound, so the tap reaches the adapter's
		// on/off code without a laid-out list.
		alarms.getAdapter().getView(0, null, alarms).findViewById(R.id.layout_onoff).performClick(); // POP Today, no time yet
		AppStart.idle();
		// A volume of "0" in the stored alarm is how the test sees the switch still off.
		assertEquals("0", new LogDao(home).loadAlarms(false).get(0).getVolume()); // still off
		View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("알람 시간 확인", ((TextView) ask.findViewById(R.id.popup_title)).getText().toString());
		ask.findViewById(R.id.popup_btn1).performClick(); // 설정
		assertNotNull(AppStart.started(CompetitionLiveAlarmEdit.class));
	}

	@Test
	public void theEventPageTheHomeScreenHoldsShowsItsRoundAndTakesAPick() {
		AppStart.server().data().notice[0] = "3"; // the server's notice is also a home-screen one: it takes the first resume
		AppStart.server().data().quiz[3] = "0000"; // the day's picks are open at whatever hour the test runs
		// The launch goes through consent and the notice, then stores the token before the home
		// screen opens, so the event page can use it.
		ActivityController<StartActivity> start = AppStart.launch(); // MasterMain announces the server's quiz event and notice
		AppStart.consent(start);
		AppStart.notice(start);
		PrefUtil.setStringPref(start.get(), "mailToken", "TK0004");
		ActivityController<HomePage> home = AppStart.open(HomePage.class);
		// The first dialog on the home screen is the server's notice, titled with notice[2].
		assertEquals(AppStart.server().data().notice[2], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_title)).getText().toString());
		home.pause().resume(); // back on the home screen, the event page still held: 3213
		CompetitionEventActivity event = AppStart.open(CompetitionEventActivity.class).get();
		assertTrue(event.getIntent().getBooleanExtra("StartHome", false));
		// The assert message prints all of the screen's text, so a failure shows what the round
		// line said.
		assertTrue(AppStart.texts(event), AppStart.texts(event).contains("-12차 : 20131209 ~ 20131215"));
		event.findViewById(R.id.today_check_bottom).performClick(); // not again today
		// The "not again today" tap stores today's date as yyyyMMdd. A match with today's date is
		// what keeps the page from showing again.
		assertEquals(CommonUtil.getCurrentTime("yyyyMMdd"), PrefUtil.getStringPref(event, "event_page_today"));

		event.findViewById(R.id.event_info_entry).performClick();
		AppStart.idle();
		LinearLayout entries = event.findViewById(R.id.event_entry_container);
		// One row for each entry the server sent for the round.
		assertEquals(6, entries.getChildCount());
		assertEquals("-2.56%", ((TextView) entries.getChildAt(0).findViewById(R.id.event_entry_suik)).getText().toString()); // since the round began
		View row = entries.getChildAt(1), name = row.findViewById(R.id.event_entry_codename), suik = row.findViewById(R.id.event_entry_suik), commit = row.findViewById(R.id.event_entry_commit);
		// A width above zero and ordered edges show the row laid out horizontally, not stacked or
		// collapsed.
		assertTrue(name.getWidth() > 0 && name.getRight() <= commit.getLeft() && commit.getRight() <= suik.getLeft()); // side by side
		assertEquals("선택", ((TextView) commit).getText().toString());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.event_entry_select).getVisibility()); // no pick yet
		commit.performClick();
		// The pick is confirmed in a dialog; the rows are redrawn only after idle, so the
		// container is looked up again.
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn2).performClick(); // 확인
		AppStart.idle();
		entries = event.findViewById(R.id.event_entry_container);
		assertEquals(View.VISIBLE, entries.getChildAt(1).findViewById(R.id.event_entry_select).getVisibility());
		assertNotNull(((ImageView) entries.getChildAt(1).findViewById(R.id.event_entry_select)).getDrawable());
		assertEquals(View.INVISIBLE, entries.getChildAt(0).findViewById(R.id.event_entry_select).getVisibility()); // the picked row only
		// A picked row hides its 선택 button, so the same entry cannot be picked twice.
		assertEquals(View.GONE, entries.getChildAt(1).findViewById(R.id.event_entry_commit).getVisibility());
	}

	/**
	 * The entry screen's heading is built from the round's quiz[5] description.
	 */
	@Test
	public void aRoundTitledWithItsFirstDayShowsThatDayOnTheEntryScreen() {
		// Kept, so the finally below can restore it for later tests.
		String desc = AppStart.server().data().quiz[5];
		// The M/d day 12/9 should show as 12월09일, with the day padded to two digits, and the name
		// followed by 리그.
		AppStart.server().data().quiz[5] = "A|12/9|레전드"; // league|M/d|name, the round's first day
		try {
			HomePage home = HomePageTest.home().get();
			PrefUtil.setStringPref(home, "mailToken", "TK0004");
			CompetitionEventActivity event = AppStart.open(CompetitionEventActivity.class, new Intent(home, CompetitionEventActivity.class)).get();
			event.findViewById(R.id.event_info_entry).performClick();
			AppStart.idle();
			assertEquals("12월09일 레전드리그 누적수익률 TOP4 중", ((TextView) event.findViewById(R.id.event_entry_text1)).getText().toString());
		} finally {
			// Restored even when an assert fails, since the server data outlives this test.
			AppStart.server().data().quiz[5] = desc;
		}
	}
}
