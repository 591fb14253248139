/*
 * Checks the notification quick panel: with the first group set to two stocks in the DB, switching
 * the panel on in QuickPanelSettingPage shows the first stock's quote, the next and prev
 * broadcasts page through the group, and switching it off removes the panel. The panel is read by
 * inflating each notification's RemoteViews and gathering its visible texts. The receiver updates
 * from its own thread, so every check polls with until().
 */
package com.ss.galaxystock.quickpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.function.Supplier;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.support.QuickPanelSettingPage;
import com.ss.galaxystock.support.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stockserver.DataSet.Item;

/** Quick panel: QuickPanelSettingPage, QuickPanelReceiver, QuickPanelManager, NotificationPanel. */
@RunWith(RobolectricTestRunner.class)
public class QuickPanelTest {

	/** The texts of the app's notifications (their content views as the status bar would show them). */
	static String shown() {
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		StringBuilder sb = new StringBuilder();
		for (Notification n : shadowOf(nm).getAllNotifications())
			if (n.contentView != null) collect(n.contentView.apply(app, new FrameLayout(app)), sb);
		return sb.toString();
	}

	static void collect(View v, StringBuilder sb) {
		// A hidden view ends the walk for its whole subtree, so only text the panel shows is
		// counted.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Waits (at most 10 s) until the panel shows what is asked; the receiver works on its own thread. */
	static void until(Supplier<Boolean> done) {
		// Up to 200 rounds of 100 ms looper time plus 50 ms of real sleep, letting the worker
		// thread post back; the condition is tested before each round.
		for (int i = 0; i < 200 && !done.get(); i++) {
			AppStart.idleFor(100);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Testing the condition again makes a timeout fail with the panel's text.
		assertTrue("the panel shows: " + shown(), done.get());
	}

	static String price(String code) {
		Item it = AppStart.server().data().items.get(code);
		// Name, a space, then the price in the server's own format, as the panel shows it.
		return it.name + " " + it.fmt(it.price);
	}

	@Test
	public void thePanelShowsTheFirstGroupsQuotesAndPages() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		LogDao db = new LogDao(home);
		String first = db.loadGroups().get(0).getGroupId();
		// Replacing the seeded stock leaves the group as 005930 then 000660.
		db.removeFromGroup(first, "10", "016360"); // the seeded stock
		db.addToGroup(first, "10", "005930");
		db.addToGroup(first, "10", "000660");
		home.goPushMenu("A9400", null);
		SettingPage setting = AppStart.open(SettingPage.class).get();
		setting.findViewById(R.id.ll_quick_panel_set).performClick();
		QuickPanelSettingPage page = AppStart.open(QuickPanelSettingPage.class).get();

		((Switch) page.findViewById(R.id.bt_quick_set)).setChecked(true);
		until(() -> shown().contains(price("005930")));

		Context app = RuntimeEnvironment.getApplication();
		// next moves to 000660 and prev moves back to 005930.
		app.sendBroadcast(new Intent("com.ss.galaxystock.notification.normalnext"));
		until(() -> shown().contains(price("000660")));
		app.sendBroadcast(new Intent("com.ss.galaxystock.notification.normalprev"));
		until(() -> shown().contains(price("005930")));

		((Switch) page.findViewById(R.id.bt_quick_set)).setChecked(false);
		until(() -> shown().isEmpty());
		// Switching off also stores 0 under quick_panel.
		assertEquals(0, PrefUtil.getIntPref(app, "quick_panel"));
	}
}
