package com.ss.galaxystock.market;

import android.app.Activity;
import android.content.Intent;

import com.eltevia.mc.activity.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketExplore {
	@Test
	public void explore() throws Exception {
		if (System.getProperty("log") != null) { com.eltevia.mc.util.DebugLog.level = 1; org.robolectric.shadows.ShadowLog.stream = System.out; }
		for (String m : System.getProperty("menus", "A6000").split(",")) {
			String[] mc = m.split(":");
			String cls = System.getProperty("cls." + mc[0]);
			try {
				Class<? extends Activity> c = Class.forName(cls).asSubclass(Activity.class);
				Activity a = MarketMenus.open(mc[0], mc.length > 1 ? mc[1] : "", c).get();
				MarketMenus.after(1000);
				System.out.println("TEXTS " + m + AppStart.texts(a));
			} catch (Throwable t) {
				System.out.println("FAIL " + m);
				t.printStackTrace(System.out);
			}
		}
	}
}
