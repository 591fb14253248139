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

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.support.QuickPanelSettingPage;
import com.ss.galaxystock.support.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Quick panel (job 14). */
@RunWith(RobolectricTestRunner.class)
public class QuickPanelTest {

	static String shown() {
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		StringBuilder sb = new StringBuilder();
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if (n.contentView == null) continue;
			View v = n.contentView.apply(app, new FrameLayout(app));
			collect(v, sb);
			sb.append(" | ");
		}
		return sb.toString();
	}

	static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
	}

	static void waitFor() {
		for (int i = 0; i < 50; i++) { AppStart.idleFor(100); }
	}

	@Test
	public void explore() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu("A9400", null);
		ActivityController<SettingPage> setting = AppStart.open(SettingPage.class);
		System.out.println("SETTING " + AppStart.texts(setting.get()));
		home.goPushMenu("A9800", null);
		ActivityController<QuickPanelSettingPage> qp = AppStart.open(QuickPanelSettingPage.class);
		System.out.println("QP " + AppStart.texts(qp.get()));
		org.robolectric.shadows.ShadowLog.stream = System.out; com.eltevia.mc.util.DebugLog.level = 1;
		((Switch) qp.get().findViewById(R.id.bt_quick_set)).setChecked(true);
		AppStart.idle();
		waitFor();
		System.out.println("SHOWN1 " + shown());
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.ss.galaxystock.notification.alarm"));
		waitFor();
		System.out.println("SHOWN2 " + shown());
		app.sendBroadcast(new Intent("com.ss.galaxystock.notification.normalnext"));
		waitFor();
		System.out.println("SHOWN3 " + shown());
		com.eltevia.mc.db.dao.LogDao dao = new com.eltevia.mc.db.dao.LogDao(app);
		java.util.ArrayList g = dao.loadGroups();
		System.out.println("GROUPS " + g.size() + (g.size() > 0 ? " stocks " + dao.loadStocksByGroup(((com.eltevia.mc.db.GroupItem) g.get(0)).getGroupId()).size() : ""));
		for (Object o : dao.loadStocksByGroup(((com.eltevia.mc.db.GroupItem) g.get(0)).getGroupId())) System.out.println("STOCK gubun=" + ((com.eltevia.mc.db.StockData) o).getGubun() + " code=" + ((com.eltevia.mc.db.StockData) o).getCode() + " name=" + ((com.eltevia.mc.db.StockData) o).getCodeName());
		try { java.lang.reflect.Field f = QuickPanelManager.class.getDeclaredField("items"); f.setAccessible(true); System.out.println("ITEMS " + f.get(QuickPanelManager.getInstance(app))); } catch (Exception e) { throw new AssertionError(e); }
		System.out.println("DATA " + AppStart.server().data().items.get("005930").price);
	}
}
