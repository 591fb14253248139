/*
 * Checks the stock quiz screen (menu A9720) against the test server's quiz data. quiz[6] is a
 * comma-separated list of candidate codes, and the page must show one entry row per code, named
 * after the server item that code finds. The first test picks a stock and confirms the popup. The
 * second checks that the 15:30 reminder is on by default, with its alarm row and scheduled alarm,
 * and that unchecking removes both. The third enters through the app's start screens, sets the
 * page's options, picks, and reopens the pick. AppStart.idle runs queued requests before each
 * assertion that depends on a server answer.
 */
package com.ss.galaxystock.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;
import com.facebook.Session;
import com.facebook.SessionState;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;
import com.ss.galaxystock.priceAlarm.PriceAlarmTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Events and quiz: the stock quiz (A9720) from Quiz.do. */
@RunWith(RobolectricTestRunner.class)
public class EventQuizPageTest {

	@Test
	public void aMemberPicksAStockInTheQuiz() {
		HomePage home = HomePageTest.home().get();
		PrefUtil.setStringPref(home, "mailToken", "TK0001");
		home.goPushMenu("A9720", null);
		EventQuizPage quiz = AppStart.open(EventQuizPage.class).get();
		LinearLayout entries = quiz.findViewById(R.id.event_entry_container);
		// With three codes in quiz[6] the container must hold three rows, and row 1 must show the
		// name of the item found for the second code.
		String[] candidates = AppStart.server().data().quiz[6].split(",");
		assertEquals(candidates.length, entries.getChildCount());
		String second = AppStart.server().data().find(candidates[1]).name;
		assertEquals(second, ((TextView) entries.getChildAt(1).findViewById(R.id.event_entry_codename)).getText().toString());

		entries.getChildAt(1).findViewById(R.id.event_entry_commit).performClick();
		PopupDialog confirm = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals(second + " 종목을 선택하시겠습니까?", confirm.getBody());
		// Only after this confirm and the idle that delivers the answer does the header switch to
		// event_entry_text4 and the chosen row show its select mark.
		confirm.findViewById(R.id.popup_btn2).performClick(); // 확인
		AppStart.idle();
		assertEquals(quiz.getString(R.string.event_entry_text4), ((TextView) quiz.findViewById(R.id.event_entry_text1)).getText().toString());
		// The container is looked up again so the check reads the rows as they stand after the
		// pick.
		entries = quiz.findViewById(R.id.event_entry_container);
		assertEquals(View.VISIBLE, entries.getChildAt(1).findViewById(R.id.event_entry_select).getVisibility());
	}

	@Test
	public void theQuizPageSetsThe1530ReminderUntilUnchecked() {
		// The media provider is registered before AppStart.start, so any media query made while
		// the reminder is set is answered.
		ShadowContentResolver.registerProviderInternal("media", new PriceAlarmTest.Ringtones()); // the device's ringtones
		AppStart.start();
		// An empty Intent opens the first page with no entry made; the reminder box starts
		// checked, and that must already have saved the alarm.
		EventQuizPage quiz = AppStart.open(EventQuizPage.class, new Intent()).get(); // the quiz's first page (no entry yet)
		CheckBox remind = quiz.findViewById(R.id.quiz_result_check);
		assertTrue(remind.isChecked());
		LogDao alarms = new LogDao(quiz);
		// The saved A9720 alarm keeps the time 1530 in its enabled flag; after the uncheck on the
		// next lines, findAlarms must return nothing and event_quiz_alarm must read N.
		assertEquals("1530", alarms.findAlarms("A9720", false).get(0).getEnabledFlag());
		assertNotNull(shadowOf((AlarmManager) quiz.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		remind.setChecked(false);
		assertTrue(alarms.findAlarms("A9720", false).isEmpty());
		assertEquals("N", PrefUtil.getStringPref(quiz, "event_quiz_alarm"));
	}

	@Test
	public void theQuizsFirstPageAtStartLeadsToTheEntryAndTheUsersPick() {
		ShadowContentResolver.registerProviderInternal("media", new PriceAlarmTest.Ringtones()); // the device's ringtones
		// launch, consent and notice must run in this order to get past the start screens before
		// the home screen can open.
		ActivityController<StartActivity> start = AppStart.launch(); // MasterMain announces the quiz of the server's dates
		AppStart.consent(start);
		AppStart.notice(start);
		PrefUtil.setStringPref(RuntimeEnvironment.getApplication(), "mailToken", "TK0003");
		AppStart.open(HomePage.class);
		// Advancing 2100 ms lets the home screen's delayed step open the quiz, which then carries
		// StartHome set to true.
		AppStart.idleFor(2100);
		EventQuizPage quiz = AppStart.open(EventQuizPage.class).get(); // the quiz's first page, over the home screen
		assertTrue(quiz.getIntent().getBooleanExtra("StartHome", false));

		quiz.findViewById(R.id.today_check_bottom).performClick(); // not again today
		// The stored value is today's date in yyyyMMdd form under event_page_today.
		assertEquals(CommonUtil.getCurrentTime("yyyyMMdd"), PrefUtil.getStringPref(quiz, "event_page_today"));
		quiz.findViewById(R.id.quiz_result_check_container).performClick(); // no 15:30 reminder
		assertEquals("N", PrefUtil.getStringPref(quiz, "event_quiz_alarm"));
		quiz.findViewById(R.id.event_info_facebook).performClick(); // shared: the stand-in's sign-in fails
		// The assertion reads the active session, so the share click must have opened one even
		// though its sign-in does not complete.
		assertEquals(SessionState.CLOSED_LOGIN_FAILED, Session.getActiveSession().getState());

		// event_info_entry moves from the first page to the entry list; the idle lets the list
		// request finish before the rows are counted.
		quiz.findViewById(R.id.event_info_entry).performClick();
		AppStart.idle();
		LinearLayout entries = quiz.findViewById(R.id.event_entry_container);
		assertEquals(AppStart.server().data().quiz[6].split(",").length, entries.getChildCount());
		entries.getChildAt(0).findViewById(R.id.event_entry_commit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn2).performClick(); // 확인
		AppStart.idle();
		// Dismissing the popup keeps it from being the latest dialog, so the one read below is the
		// popup the entry time button opens.
		ShadowDialog.getLatestDialog().dismiss(); // the entry shown once picked

		quiz.findViewById(R.id.event_entry_time).performClick(); // the entry asked for again
		AppStart.idle();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		// Row 0 was picked, so the reopened popup must name the item of the first code in quiz[6].
		String first = AppStart.server().data().find(AppStart.server().data().quiz[6].split(",")[0]).name;
		assertEquals(first, ((TextView) shown.findViewById(R.id.event_popup_entry_codename)).getText().toString());
		assertEquals("0", ((TextView) shown.findViewById(R.id.event_popup_entry_bmoney)).getText().toString()); // the cash won so far (none: the pick is not today's best)
	}
}
