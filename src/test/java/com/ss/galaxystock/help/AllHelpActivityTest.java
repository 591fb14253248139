package com.ss.galaxystock.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Help (job 20): the guide the home screen opens on first run, and its "don't show again". */
@RunWith(RobolectricTestRunner.class)
public class AllHelpActivityTest {

	@Test
	public void theFirstRunGuideOpensUntilTheUserHidesIt() {
		AppStart.start();
		ActivityController<HomePage> home = AppStart.open(HomePage.class);
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		AppStart.idle();
		AllHelpActivity help = AppStart.open(AllHelpActivity.class).get();
		String guide = shadowOf((WebView) help.findViewById(R.id.wv_help)).getLastLoadedUrl();
		assertTrue(guide, guide.startsWith(System.getProperty("stockapp.server") + "/android/center/AppGuide.html?1?"));

		// closed without the tick: it comes again; with the tick it is hidden for good
		help.findViewById(R.id.btn_help_close).performClick();
		assertEquals(0, PrefUtil.getIntPref(help, "Help_Hide"));
		help = AppStart.open(AllHelpActivity.class, AppStart.started(AllHelpActivity.class)).get();
		help.findViewById(R.id.btn_help_hide).performClick();
		help.findViewById(R.id.btn_help_close).performClick();
		assertTrue(help.isFinishing());
		assertEquals(1, PrefUtil.getIntPref(help, "Help_Hide"));
		home.pause().resume();
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		AppStart.idle();
		assertEquals(1, AppStart.started().stream().filter(i -> i.getComponent().getClassName().equals(AllHelpActivity.class.getName())).count());
	}
}
