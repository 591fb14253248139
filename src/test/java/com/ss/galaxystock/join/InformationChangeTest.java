/*
 * Runs the member-data screens that goPushMenu opens once a mail token is already stored: A9510
 * for changing data and A9520 for removal. What the web page would answer is fed in through the
 * screen's HybridApp bridge, and AppStart.idle runs the queued main-thread work between steps. The
 * change path must end with the page's new token stored and the detail screen filled from its
 * answer. The removal path must end with the token emptied and JoinActivity started.
 */
package com.ss.galaxystock.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Membership: a member changes their data (A9510): the member page finds them and the detail screen shows what it answered. */
@RunWith(RobolectricTestRunner.class)
public class InformationChangeTest {

	@Test
	public void aMemberIsFoundAndTheirDataShown() {
		HomePage home = HomePageTest.home().get();
		// The token is set before goPushMenu so the member screen opens instead of the join popup.
		PrefUtil.setStringPref(home, "mailToken", "TK0001");
		home.goPushMenu("A9510", null);
		InformationChange change = AppStart.open(InformationChange.class).get();
		((EditText) change.findViewById(R.id.inform_input_email)).setText(AppStart.EMAIL);
		((EditText) change.findViewById(R.id.inform_input_phone)).setText(AppStart.PHONE);
		((EditText) change.findViewById(R.id.inform_input_name)).setText(AppStart.NAME);
		// Fetched before the OK tap because JoinActivityTest.web makes later page loads report
		// success to the web view's client, and the script call follows from that.
		WebView web = JoinActivityTest.web(change);
		change.findViewById(R.id.btn_inform_ok).performClick();
		// The tap first loads the member-lookup page. Only after idle are the phone, e-mail and
		// name sent to it in that order as a javascript: URL.
		assertEquals(JoinActivityTest.page("common/user/DialogFindPop2User.do"), shadowOf(web).getLastLoadedUrl());
		AppStart.idle();
		assertEquals("javascript:setMessageToken('" + AppStart.PHONE + "','" + AppStart.EMAIL + "','" + AppStart.NAME + "')",
				shadowOf(web).getLastLoadedUrl());

		// the page found the member: token, e-mail, phone, name, age, area, sex, join type, consents (terms|phone|SMS|e-mail), result, message
		JoinActivityTest.bridge(web).putResult("TK0002", AppStart.EMAIL, AppStart.PHONE, AppStart.NAME, "30", "1001", "M", "EML", "Y|Y|N|Y", "0", "");
		// Runs the bridge answer's work on the main looper before its effects are read.
		AppStart.idle();
		// The answered token TK0002 replaces TK0001, and the change screen finishes once it has
		// opened the detail screen.
		assertEquals("TK0002", PrefUtil.getStringPref(change, "mailToken"));
		assertTrue(change.isFinishing());
		InformationChangeDetail detail = AppStart.open(InformationChangeDetail.class).get();
		assertEquals(AppStart.NAME, ((TextView) detail.findViewById(R.id.inform_input_name)).getText().toString());
		// The answer's "30" shows as "30 대". Area "1001" is split over two TextViews, joined here
		// with a space. "M" activates the man view.
		assertEquals("30 대", ((TextView) detail.findViewById(R.id.inform_input_age)).getText().toString());
		assertEquals("서울 강남구", ((TextView) detail.findViewById(R.id.inform_local)).getText() + " " + ((TextView) detail.findViewById(R.id.inform_local_detail)).getText());
		assertTrue(detail.findViewById(R.id.inform_man).isActivated());
		// From "Y|Y|N|Y" the terms part is left out: phone, SMS and e-mail give Y, N, Y, read from
		// InformationExtendRegActivity's static fields.
		assertEquals("Y|N|Y", InformationExtendRegActivity.phoneAgreed + "|" + InformationExtendRegActivity.smsAgreed + "|" + InformationExtendRegActivity.emailAgreed);
	}

	@Test
	public void aMemberRemovesTheirDataAndIsLoggedOut() throws InterruptedException {
		HomePage home = HomePageTest.home().get();
		PrefUtil.setStringPref(home, "mailToken", "TK0001");
		home.goPushMenu("A9520", null);
		InformationRemove remove = AppStart.open(InformationRemove.class).get();
		// Removal is tapped only after the agree button has been pressed.
		remove.findViewById(R.id.btn_remove_agree).performClick();
		((EditText) remove.findViewById(R.id.inform_input_email)).setText(AppStart.EMAIL);
		((EditText) remove.findViewById(R.id.inform_input_phone)).setText("0101234");
		remove.findViewById(R.id.btn_inform_ok).performClick();
		assertEquals("휴대폰 번호를 다시 확인해 주세요.", ShadowToast.getTextOfLatestToast());
		Thread.sleep(1600); // taps within 1.5 s are ignored
		((EditText) remove.findViewById(R.id.inform_input_phone)).setText(AppStart.PHONE);
		remove.findViewById(R.id.btn_inform_ok).performClick();
		AppStart.idle();
		// After the valid retry the stored token reads as an empty string, and the user is sent to
		// JoinActivity.
		assertEquals("", PrefUtil.getStringPref(remove, "mailToken"));
		assertTrue(AppStart.started(JoinActivity.class) != null);
	}
}
