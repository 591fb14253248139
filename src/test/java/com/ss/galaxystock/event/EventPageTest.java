/*
 * Drives the event page (menu A9700) from a member's home screen to its two outcomes. The page's
 * WebView is private to BaseActivity, so the test reaches it by reflection, completes its load and
 * presses the check button, which loads the join request. The test then acts as the page: it calls
 * the bridge registered under HybridApp with results. A non-winning result must start the
 * verification screen. A winning one must show the server's message in a popup and reveal the
 * register button.
 */
package com.ss.galaxystock.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Events: the event page (A9700): a member takes part, the page's answer opens the check screen or, for a winner, the register button. */
@RunWith(RobolectricTestRunner.class)
public class EventPageTest {

	@Test
	public void aMemberTakesPartAndAWinnerMayRegister() throws Exception {
		HomePage home = HomePageTest.home().get();
		// The mail token stored here is the value the page later hands back through
		// setMessageToken.
		PrefUtil.setStringPref(home, "mailToken", "TK0001");
		home.goPushMenu("A9700", null);
		EventPage event = AppStart.open(EventPage.class).get();
		// mWebView is a private field of BaseActivity, so reflection is the only way to get the
		// WebView whose shadow records loaded URLs and registered bridges.
		java.lang.reflect.Field field = BaseActivity.class.getDeclaredField("mWebView");
		field.setAccessible(true);
		WebView web = (WebView) field.get(event);
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		event.findViewById(R.id.event_check).performClick();
		assertEquals(AppStart.server().httpBase() + "/hfjs-web/common/event/DialogJoinPop2Event.do", shadowOf(web).getLastLoadedUrl());
		// Idling runs the queued work so the token script call becomes the last loaded URL,
		// replacing the join request URL checked above.
		AppStart.idle();
		assertEquals("javascript:setMessageToken('TK0001','1')", shadowOf(web).getLastLoadedUrl());

		// The object registered under HybridApp is cast to BaseActivity.DialogBridge, so the test
		// can post results the way the page's script would.
		BaseActivity.DialogBridge page = (BaseActivity.DialogBridge) shadowOf(web).getJavascriptInterface("HybridApp");
		page.putResult("TK0001", "N", "N", "0", ""); // taken part, no win
		AppStart.idle();
		assertNotNull(AppStart.started(EventVerificationPage.class));

		page.putResult("TK0001", "Y", "N", "0", "당첨되었습니다.");
		AppStart.idle();
		assertEquals("당첨되었습니다.", ((PopupDialog) ShadowDialog.getLatestDialog()).getBody());
		assertEquals(View.VISIBLE, event.findViewById(R.id.event_reg).getVisibility());
		// The sleep has to come before the tap or the register click is dropped and no
		// registration screen starts.
		Thread.sleep(1100); // taps within a second are ignored
		event.findViewById(R.id.event_reg).performClick();
		assertNotNull(AppStart.started(EventRegistPage.class));
	}
}
