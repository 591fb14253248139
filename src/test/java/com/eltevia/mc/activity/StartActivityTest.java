/*
 * Tests StartActivity's start-up paths against the shared StockServer: a new user reaching the
 * home screen, a forced and an optional update, refusing consent, and an expired build. Each test
 * starts with AppStart.launch and steps through the screens with AppStart's consent, notice, open
 * and reply, checking the prefs each screen stores and which screens were started. Because the
 * server is shared across tests, the @After method clears any release settings a test made, so the
 * next test starts with no update pending.
 */
package com.eltevia.mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.start.StartDialogActivity;
import com.ss.galaxystock.start.StartDialogAgreeFullActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up: StartActivity against the replacement server, as a new user. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@After
	public void noRelease() {
		// The server outlives the test, so release info set by one test would otherwise show an
		// update popup in the next.
		AppStart.server().release(null, null);
	}

	@Test
	public void newUserAgreesSeesTheNoticeAndReachesTheHomeScreen() {
		ActivityController<StartActivity> start = AppStart.launch();
		// The activity itself serves as the Context for the DAO and prefs.
		Context app = start.get();
		// the DB is set up, MasterMain's settings and master list are saved
		assertEquals("삼성전자", new LogDao(app).getCodeName("005930"));
		assertEquals("1.0", PrefUtil.getStringPref(app, "android.version"));
		assertEquals(1, PrefUtil.getIntPref(app, "firstStart"));
		// the consent screen comes first, nothing past it yet
		assertNotNull(AppStart.started(StartDialogAgreeFullActivity.class));
		// Before consent neither the notice nor the home screen has been started.
		assertNull(AppStart.started(StartDialogActivity.class));
		assertNull(AppStart.started(HomePage.class));

		AppStart.consent(start);
		assertEquals("Y", PrefUtil.getStringPref(app, "newUserConfirm1"));
		assertEquals(AppStart.EMAIL, PrefUtil.getStringPref(app, "userInfoEmail"));
		Intent notice = AppStart.started(StartDialogActivity.class);
		assertEquals(PrefUtil.getStringPref(app, "android.notice.title"), notice.getStringExtra("title"));
		assertNull(AppStart.started(HomePage.class));

		AppStart.notice(start);
		assertNotNull(AppStart.started(HomePage.class));
		assertTrue(start.get().isFinishing());
	}

	@Test
	public void aForcedUpdateLetsNobodyPastAndInstallsTheServersApk() throws Exception {
		// With "1.0" as the second argument the popup demands the update; with "0" in the next
		// test the update may be skipped.
		AppStart.server().release("1.1", "1.0");
		ActivityController<StartActivity> start = AppStart.launch();
		PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals("업데이트 후 사용할 수 있습니다.", popup.getBody());

		popup.findViewById(R.id.popup_btn2).performClick(); // 업데이트: the download runs on its own thread
		// The download runs outside the AsyncTasks that idle counts, so the test polls for up to
		// 100 × 50 ms = 5 s until StartActivity finishes.
		for (int i = 0; i < 100 && !start.get().isFinishing(); i++) {
			Thread.sleep(50);
			AppStart.idle();
		}
		// The install intent is implicit, so it is taken as the last started intent rather than
		// looked up by class.
		Intent install = AppStart.started().get(AppStart.started().size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file must exist and be non-empty.
		assertTrue(new File(install.getData().getPath()).length() > 0);
		assertNull(AppStart.started(StartDialogAgreeFullActivity.class));
		assertNull(AppStart.started(HomePage.class));
	}

	@Test
	public void anOptionalUpdateMayBeSkipped() {
		AppStart.server().release("1.1", "0");
		ActivityController<StartActivity> start = AppStart.launch();
		PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals("업데이트 버전이 있습니다.\r\n업데이트 하시겠습니까?", popup.getBody());

		// Cancelling goes on to the consent screen as if there were no update.
		popup.findViewById(R.id.popup_btn1).performClick(); // 취소
		AppStart.idle();
		AppStart.consent(start);
		AppStart.notice(start);
		assertNotNull(AppStart.started(HomePage.class));
	}

	/**
	 * The consent screen names its choices and regions, and at the tests' window (320x470) each of its controls has its size
	 * and comes into the window (the screen scrolls to it); a user who taps "동의하지 않음" in both pairs is stored as refusing.
	 */
	@Test
	public void theConsentChoicesBearTheirWordsAndARefusalIsKept() {
		ActivityController<StartActivity> start = AppStart.launch();
		ActivityController<StartDialogAgreeFullActivity> controller = AppStart.open(StartDialogAgreeFullActivity.class);
		StartDialogAgreeFullActivity agree = controller.get();
		// Each title row's description text must have a size and fit whole in the window.
		for (int row : new int[] { R.id.menu_info_text_title1, R.id.menu_info_text_title2, R.id.menu_info_text_title3 })
			reach(agree.findViewById(row).findViewById(R.id.textdesc));
		for (int pair : new int[] { R.id.radio_confirm1, R.id.radio_confirm2 }) {
			View radios = agree.findViewById(pair);
			assertEquals("동의함", ((TextView) reach(radios.findViewById(R.id.confirm_y))).getText().toString());
			TextView refuse = (TextView) reach(radios.findViewById(R.id.confirm_n));
			assertEquals("동의하지 않음", refuse.getText().toString());
			// Tapping the refusal in both pairs makes both consents "N".
			refuse.performClick();
		}
		TextView showInfo = (TextView) reach(agree.findViewById(R.id.checkShowInfo));
		assertEquals("다시 보지 않기", showInfo.getText().toString());
		showInfo.performClick();
		// The area list comes from the area file; only its first entry is checked before the
		// dialog is dismissed without a pick.
		agree.findViewById(R.id.start_dialog_input_area_main).findViewById(R.id.search_edit).performClick(); // the area file's regions
		assertEquals("서울", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		TextView ok = (TextView) reach(agree.findViewById(R.id.buttonOk));
		assertEquals("확인", ok.getText().toString());
		// With both consents refused, OK stores no e-mail, "N" for both consents and "N" for
		// showInfo after the box was tapped.
		ok.performClick();
		assertEquals("N|N", PrefUtil.getStringPref(agree, "newUserConfirm1") + "|" + PrefUtil.getStringPref(agree, "newUserConfirm2"));
		assertEquals("", PrefUtil.getStringPref(agree, "userInfoEmail"));
		assertEquals("N", PrefUtil.getStringPref(agree, "showInfo"));
		// Even after a refusal StartActivity goes on to the notice.
		AppStart.reply(controller, start.get());
		assertNotNull(AppStart.started(StartDialogActivity.class));
	}

	/** {@code control} brought into the window as for a focused view (a scrolling parent scrolls to it): it must show whole. */
	private static View reach(View control) {
		// immediate is true so any scrolling parent scrolls now, before the visible rectangle is
		// measured.
		control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
		Rect shown = new Rect();
		// Zero size, a clipped rectangle or no visible part at all fails, with the view's resource
		// name and size in the message.
		assertTrue(control.getResources().getResourceEntryName(control.getId()) + " out of reach: " + control.getWidth() + "x" + control.getHeight(),
				control.getWidth() > 0 && control.getHeight() > 0 && control.getGlobalVisibleRect(shown)
						&& shown.width() == control.getWidth() && shown.height() == control.getHeight());
		return control;
	}

	@Test
	public void pastExpiryDateShowsMsgExpireAndNoHomeScreen() {
		Context app = RuntimeEnvironment.getApplication();
		// The expiry date is set before launch so StartActivity's date check finds it already
		// past.
		PrefUtil.setStringPref(app, "apkExpireDate", "2013/12/01");
		ActivityController<StartActivity> start = AppStart.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.msg_expire), shadowOf(dialog).getMessage().toString());
		// The expired start still stores showInfo as "Y".
		assertEquals("Y", PrefUtil.getStringPref(app, "showInfo"));

		// the consent screen finds the date past too: after it, the start begins again, no home screen
		AppStart.consent(start);
		assertEquals(app.getString(R.string.msg_expire), ShadowToast.getTextOfLatestToast());
		assertEquals("Y", PrefUtil.getStringPref(app, "apkExpireYN"));
		assertNull(AppStart.started(StartDialogActivity.class));
		assertNull(AppStart.started(HomePage.class));
		List<Intent> started = AppStart.started();
		// StartActivity is started again as the last screen, so the start begins once more instead
		// of going on.
		assertEquals(StartActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
	}
}
