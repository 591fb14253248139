/*
 * Sends push messages through the app's real receivers and service under Robolectric and checks
 * the notification and popup they lead to. push builds the RECEIVE broadcast, lets the manifest's
 * receiver start GCMIntentService, then builds that service by hand from the recorded intent,
 * since Robolectric only records a started service. A push counts as shown only when the
 * notification count grows, and the new notification is found by its ticker text. open follows the
 * notification's content intent into PushPopupActivity, and the tests press the popup's buttons to
 * check where they lead.
 */
package com.eltevia.mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import com.eltevia.mc.c2dm.PushPopupActivity;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.support.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Push: a GCM message through the manifest's receivers, GCMIntentService and C2DMBroadcastReceiver to PushPopupActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * All notifications posted so far, not just the latest.
	 */
	static List<Notification> shown() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * GCM delivers a message to the app as a RECEIVE broadcast; the service the manifest's receiver
	 * starts is started the same way and its work done. The notification it leads to, or null.
	 */
	static Notification push(String type, String menu, String dispatNo) {
		// The count beforehand tells a new notification from ones left by earlier pushes in the
		// same test.
		int before = shown().size();
		Application app = RuntimeEnvironment.getApplication();
		// The package and a category of the package's name are set so the broadcast reaches only
		// this app's receiver.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.addCategory(app.getPackageName());
		message.putExtra("title", "예시증권").putExtra("msg", "새 소식 " + dispatNo).putExtra("actid", type)
				.putExtra("scode", menu).putExtra("sname", "").putExtra("dispatNo", dispatNo);
		app.sendBroadcast(message);
		AppStart.idle();
		// Robolectric records the service start without running it, so the recorded intent is
		// checked and then used to build the service.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals("the RECEIVE broadcast started no GCMIntentService", GCMIntentService.class.getName(),
				started == null ? null : started.getComponent().getClassName());
		// startCommand hands the recorded intent to the service as start id 1.
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1).get();
		shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle(); // its worker thread
		AppStart.idle();
		// No new notification means the push was dropped: a repeated dispatch number or push
		// switched off.
		if (shown().size() == before) return null;
		for (Notification n : shown()) if (("새 소식 " + dispatNo).equals(String.valueOf(n.tickerText))) return n;
		throw new AssertionError("no notification for " + dispatNo);
	}

	static PushPopupActivity open(Notification notification) {
		// The popup is opened straight from the intent saved in the notification's PendingIntent,
		// not from the app's started intents.
		Intent popup = shadowOf(notification.contentIntent).getSavedIntent();
		return AppStart.open(PushPopupActivity.class, popup).get();
	}

	@Test
	public void aPushOpensItsPopupWhoseOkGoesToItsMenu() {
		// The home screen is opened first so the push arrives while the app is running.
		AppStart.open(HomePage.class, AppStart.start());
		Notification shown = push("MPOP", "A9400", "1001"); // 설정
		assertNotNull(shown);

		open(shown);
		PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals("새 소식 1001", popup.getBody());
		// The second popup button leads to the menu code carried in "scode", which here starts
		// SettingPage.
		popup.findViewById(R.id.popup_btn2).performClick(); // 확인
		assertNotNull(AppStart.started(SettingPage.class));
	}

	@Test
	public void aPopPushOpensTheSamePopupAsAnMpopOne() {
		AppStart.open(HomePage.class, AppStart.start());
		// The type "PN00" leads to the same popup and button behaviour as "MPOP".
		open(push("PN00", "A9400", "1002")); // 설정
		PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals("새 소식 1002", popup.getBody());
		popup.findViewById(R.id.popup_btn2).performClick(); // 확인
		assertNotNull(AppStart.started(SettingPage.class));
	}

	@Test
	public void aRepeatedOrSwitchedOffPushShowsNothingAndAnUnknownOneSaysSo() {
		AppStart.open(HomePage.class, AppStart.start());
		assertNotNull(push("MPOP", "A9400", "2001"));
		// The dispatch number just shown is remembered, so the same number makes no second
		// notification.
		assertNull(push("MPOP", "A9400", "2001")); // a dispatch number is shown once
		assertNotNull(push("MPOP", "A9400", "2001-1"));
		assertNotNull(push("MPOP", "A9400", "2001-1")); // numbers with "-" are not checked

		// Push stays off until the pref is set back to 1.
		PrefUtil.setIntPref(RuntimeEnvironment.getApplication(), "push_info_set", 0); // 설정: push off
		assertNull(push("MPOP", "A9400", "2002"));

		PrefUtil.setIntPref(RuntimeEnvironment.getApplication(), "push_info_set", 1);
		// An unknown type "XY" still makes a notification; its popup body says there is no
		// information.
		PushPopupActivity screen = open(push("XY", "A9400", "2003"));
		PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals("정보가 없습니다.", popup.getBody());
		// The popup's first button only closes it, and the activity finishes with it.
		popup.findViewById(R.id.popup_btn1).performClick();
		assertTrue(screen.isFinishing());
	}
}
