/*
 * Tests the join path from A9500 through the auth page, the consent screen and the SMS code to the
 * member token, plus the checks on phone numbers and codes. The pages run no script here, so each
 * test plays the page's part. It reads the javascript: URL the screen last loaded to see what was
 * sent, then calls the matching put method on the HybridApp bridge. The static helpers are shared
 * with the other membership tests: page builds expected URLs, web prepares a screen's web view,
 * bridge reaches the page-side object, and reachSmsStep and askCode chain the common steps.
 */
package com.ss.galaxystock.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CryptoUtil;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Membership: join from the menu (A9500), the auth page's answer, the consent, the SMS code and
 * the member page's token. The pages run no script here: what they would call back goes through the
 * screen's "HybridApp" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinActivityTest {

	/**
	 * Full URL of a hybrid page on the fake server. For example,
	 * page("common/user/DialogAuthPop2.do") gives httpBase() +
	 * "/hfjs-web/common/user/DialogAuthPop2.do".
	 */
	static String page(String path) {
		return AppStart.server().httpBase() + "/hfjs-web/" + path;
	}

	/**
	 * Returns the screen's wv_content web view after setting its shadow so that later loads run
	 * the page client's success callbacks. It must be called before the tap that loads the page
	 * the test then waits on.
	 */
	static WebView web(BaseActivity screen) {
		WebView web = screen.findViewById(R.id.wv_content);
		shadowOf(web).performSuccessfulPageLoadClientCallbacks(); // the pages it loads finish loading
		return web;
	}

	/**
	 * The object the screen registered under "HybridApp". Calling putResult, putSmsResult or
	 * putTokenResult on it stands in for the page calling back.
	 */
	static BaseActivity.DialogBridge bridge(WebView web) {
		return (BaseActivity.DialogBridge) shadowOf(web).getJavascriptInterface("HybridApp");
	}

	/**
	 * Current text of the TextView with the given id, as a String.
	 */
	static String text(BaseActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Join up to the SMS step: JoinActivity (A9500), the auth page's "new member" answer, the consent screen. */
	static InformationExtendReg2Activity reachSmsStep() {
		// Chain: home, goPushMenu A9500, pick the device account as the e-mail, set the phone, tap
		// join, answer as a new member, then accept every term. Each step needs the one before it.
		HomePage home = HomePageTest.home().get();
		home.goPushMenu("A9500", null);
		JoinActivity join = AppStart.open(JoinActivity.class).get();
		join.findViewById(R.id.join_email).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_popup)).performItemClick(null, 0, 0); // the device's account
		assertEquals(AppStart.EMAIL, text(join, R.id.join_email));
		((EditText) join.findViewById(R.id.join_phone)).setText(AppStart.PHONE); // (prefilled from the device's number)
		WebView auth = web(join);
		join.findViewById(R.id.join_go).performClick();
		assertEquals(page("common/user/DialogAuthPop2.do"), shadowOf(auth).getLastLoadedUrl());
		// idleFor moves the main looper clock 100 ms forward so a delayed send runs. Only the
		// start of the URL is checked, because the join-type argument follows it.
		AppStart.idleFor(100); // the page loaded: the phone, e-mail and join type go to it
		String sent = shadowOf(auth).getLastLoadedUrl();
		assertTrue(sent, sent.startsWith("javascript:setMessageToken('" + AppStart.PHONE + "','" + AppStart.EMAIL + "',"));
		// A three-field answer with an empty token and result "0" means no member yet, which leads
		// to the consent screen.
		bridge(auth).putResult("", "0", ""); // no token yet: a new member
		AppStart.idle();

		InformationExtendRegActivity terms = AppStart.open(InformationExtendRegActivity.class).get();
		// The join button stays disabled until the all-check is tapped. After that, termYn carries
		// four Y values.
		assertFalse(terms.findViewById(R.id.btn_inform_join).isEnabled());
		terms.findViewById(R.id.inform_all_check).performClick();
		terms.findViewById(R.id.btn_inform_join).performClick();
		InformationExtendReg2Activity reg = AppStart.open(InformationExtendReg2Activity.class).get();
		assertEquals("Y|Y|Y|Y", reg.getIntent().getStringExtra("termYn"));
		assertEquals(AppStart.EMAIL, text(reg, R.id.inform_email));
		return reg;
	}

	/** The SMS code asked for: the page sent the message and answered with the (encrypted) code. */
	static WebView askCode(InformationExtendReg2Activity reg, String code) {
		// Ask for the code: the tap loads DialogAgreePop2, and after idle the phone and e-mail go
		// to setMessageSMS. The page's answer is the code encrypted with CryptoUtil.keyString, as
		// the screen expects to get it. Finally the notice popup is dismissed.
		WebView web = web(reg);
		reg.findViewById(R.id.btn_inform_cert_ask).performClick();
		assertEquals(page("common/user/DialogAgreePop2.do"), shadowOf(web).getLastLoadedUrl());
		AppStart.idle();
		assertEquals("javascript:setMessageSMS('" + AppStart.PHONE + "','" + AppStart.EMAIL + "')", shadowOf(web).getLastLoadedUrl());
		bridge(web).putSmsResult(CryptoUtil.encrypt(CryptoUtil.keyString, code), "9", AppStart.PHONE);
		AppStart.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn1).performClick(); // 인증번호를 요청했습니다. 확인
		return web;
	}

	@Test
	public void aNewUserJoinsWithAnSmsCodeAndGetsAMailToken() {
		InformationExtendReg2Activity reg = reachSmsStep();
		WebView web = askCode(reg, "482913");
		((EditText) reg.findViewById(R.id.inform_input_certnum)).setText("482913");
		reg.findViewById(R.id.btn_certnum_ok).performClick();
		((EditText) reg.findViewById(R.id.inform_input_name)).setText(AppStart.NAME);
		reg.findViewById(R.id.inform_woman).performClick();
		assertTrue(reg.findViewById(R.id.btn_inform_join).isEnabled());
		reg.findViewById(R.id.btn_inform_join).performClick();
		assertEquals(page("common/user/DialogAgreePop2.do"), shadowOf(web).getLastLoadedUrl());
		AppStart.idle();
		String sent = shadowOf(web).getLastLoadedUrl();
		// The join call must carry the phone and e-mail together, 'F' from the woman choice and
		// 'EML' as the join type.
		assertTrue(sent, sent.contains("'" + AppStart.PHONE + "','" + AppStart.EMAIL + "'") && sent.contains("'F'") && sent.contains("'EML'"));
		// The token answer with result "0" is stored as mailToken, and the SMS screen finishes.
		bridge(web).putTokenResult("TK0001", "0", "");
		AppStart.idle();
		assertEquals("TK0001", PrefUtil.getStringPref(reg, "mailToken"));
		assertTrue(reg.isFinishing());
	}

	@Test
	public void anAddressTypedInTheEmailPopupIsTaken() {
		HomePage home = HomePageTest.home().get();
		home.goPushMenu("A9500", null);
		JoinActivity join = AppStart.open(JoinActivity.class).get();
		join.findViewById(R.id.join_email).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_popup);
		// The last row of the account list is direct input, so its position is count - 1.
		list.performItemClick(null, list.getCount() - 1, 0); // 직접 입력
		PopupDialog input = (PopupDialog) ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.input_text)).setText("someone@example.org");
		input.findViewById(R.id.popup_btn2).performClick(); // 확인
		assertEquals("someone@example.org", text(join, R.id.join_email));
		// Confirming the typed address fills join_email and dismisses the input popup.
		assertFalse(input.isShowing());
	}

	@Test
	public void aPhoneNumberMustBeTenDigitsFrom01() throws InterruptedException {
		// Started directly with an empty Intent, without going through HomePage.
		JoinActivity join = AppStart.open(JoinActivity.class, new Intent()).get();
		WebView auth = web(join);
		((TextView) join.findViewById(R.id.join_email)).setText(AppStart.EMAIL);
		EditText phone = join.findViewById(R.id.join_phone);
		phone.setText("010123456"); // nine digits: refused at the tap
		join.findViewById(R.id.join_go).performClick();
		assertEquals("휴대폰 번호를 다시 확인해 주세요.", ((PopupDialog) ShadowDialog.getLatestDialog()).getBody());
		Thread.sleep(1600); // taps within 1.5 s of the wall clock are ignored
		phone.setText("0212345678"); // ten digits, not from 01: cleared as typed, and the tap asks for a number
		assertEquals("", phone.getText().toString());
		join.findViewById(R.id.join_go).performClick();
		assertEquals("휴대폰 번호를 입력하세요.", ((PopupDialog) ShadowDialog.getLatestDialog()).getBody());
		// Neither rejected number ever reached the auth page: its web view has loaded nothing.
		assertNull(shadowOf(auth).getLastLoadedUrl());
	}

	@Test
	public void theSmsCodeMustMatchWithinFiveMinutesAndANameIsNeeded() {
		Intent intent = new Intent().putExtra("email", AppStart.EMAIL).putExtra("phone", AppStart.PHONE);
		InformationExtendReg2Activity reg = AppStart.open(InformationExtendReg2Activity.class, intent).get();
		askCode(reg, "482913");
		// The countdown starts at five minutes. After 75 s of looper time it must read 3:45, since
		// 300 - 75 = 225 s.
		assertEquals("남은시간 : 5:00", text(reg, R.id.inform_error_ask_text));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
		assertEquals("남은시간  : 3:45", text(reg, R.id.inform_error_ask_text));
		((EditText) reg.findViewById(R.id.inform_input_certnum)).setText("111111");
		reg.findViewById(R.id.btn_certnum_ok).performClick();
		// A wrong code replaces the countdown text with the mismatch error.
		assertEquals(reg.getString(R.string.inform_cert_error), text(reg, R.id.inform_error_ask_text));

		((EditText) reg.findViewById(R.id.inform_input_certnum)).setText("482913");
		reg.findViewById(R.id.btn_certnum_ok).performClick();
		reg.findViewById(R.id.inform_man).performClick();
		// Sex chosen but no name means the join button stays off. The man view is tapped again
		// after the name is typed so the button state is checked again.
		assertFalse("no name, no join", reg.findViewById(R.id.btn_inform_join).isEnabled());
		((EditText) reg.findViewById(R.id.inform_input_name)).setText(AppStart.NAME);
		reg.findViewById(R.id.inform_man).performClick();
		assertTrue(reg.findViewById(R.id.btn_inform_join).isEnabled());

		// a code asked for again and entered after five minutes is refused
		askCode(reg, "550011");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertEquals("남은시간 : 0:00", text(reg, R.id.inform_error_ask_text));
		((EditText) reg.findViewById(R.id.inform_input_certnum)).setText("550011");
		reg.findViewById(R.id.btn_certnum_ok).performClick();
		assertEquals(reg.getString(R.string.inform_cert_time_error), text(reg, R.id.inform_error_ask_text));
	}
}
