package com.ss.galaxystock.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Help (job 20): the guide the home screen opens on first run, and its "don't show again". */
@RunWith(RobolectricTestRunner.class)
public class AllHelpActivityTest {

	@Test
	public void theFirstRunGuideOpensUntilTheUserHidesIt() {
		AppStart.start();
		Intent launch = AppStart.started(HomePage.class);
		AllHelpActivity help = guide(launch);
		String guide = shadowOf((WebView) help.findViewById(R.id.wv_help)).getLastLoadedUrl();
		assertTrue(guide, guide.startsWith(System.getProperty("stockapp.server") + "/android/center/AppGuide.html?1?"));

		// closed without the tick, it comes again on the next start
		help.findViewById(R.id.btn_help_close).performClick();
		assertTrue(help.isFinishing());
		assertEquals(0, PrefUtil.getIntPref(help, "Help_Hide"));
		help = guide(launch);
		assertEquals(2, guides());

		// with "don't show again" ticked, it does not
		help.findViewById(R.id.btn_help_hide).performClick();
		help.findViewById(R.id.btn_help_close).performClick();
		assertEquals(1, PrefUtil.getIntPref(help, "Help_Hide"));
		AppStart.open(HomePage.class, launch);
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		AppStart.idle();
		assertEquals(2, guides());
	}

	/** The home screen started, and the guide it opens after its 2 s wait. */
	private static AllHelpActivity guide(Intent launch) {
		AppStart.open(HomePage.class, launch);
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		AppStart.idle();
		return AppStart.open(AllHelpActivity.class).get();
	}

	private static long guides() {
		return AppStart.started().stream().filter(i -> AllHelpActivity.class.getName().equals(i.getComponent().getClassName())).count();
	}
}
