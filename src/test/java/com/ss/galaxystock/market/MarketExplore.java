package com.ss.galaxystock.market;

import android.app.Activity;

import com.eltevia.mc.activity.AppStart;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.homeMenu.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketExplore {
	@Test
	public void explore() throws Exception {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		com.eltevia.mc.util.PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		if (System.getProperty("log") != null) { com.eltevia.mc.util.DebugLog.level = 1; org.robolectric.shadows.ShadowLog.stream = System.out; }
		String[] menus = System.getProperty("menus", "A6000").split(",");
		for (String m : menus) {
			try {
				int before = AppStart.started().size();
				home.goPushMenu(m, "");
				AppStart.idle();
				System.out.println("TOKEN " + com.eltevia.mc.util.PrefUtil.getStringPref(home, "mailToken"));
				if (AppStart.started().size() == before) { System.out.println("NOTHING " + m + AppStart.texts(home)); continue; }
				java.util.List<android.content.Intent> all = AppStart.started();
				android.content.Intent last = all.get(all.size() - 1);
				System.out.println("MENU " + m + " -> " + last);
				Class<? extends Activity> c = Class.forName(last.getComponent().getClassName()).asSubclass(Activity.class);
				org.robolectric.android.controller.ActivityController<? extends Activity> ctl = AppStart.open(c, last);
				ctl.windowFocusChanged(true);
				AppStart.idle();
				Activity a = ctl.get();
				for (int k = 0; k < 3; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700)); AppStart.idle(); }
				System.out.println("TEXTS " + m + AppStart.texts(a));
			} catch (Throwable t) {
				System.out.println("FAIL " + m);
				t.printStackTrace(System.out);
			}
		}
	}
}
