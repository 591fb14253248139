package com.ss.galaxystock.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.page.MyPage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Help: the guide the home screen opens on first run, a screen's own help, and their "don't show again". */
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

	/** Without the replacement server the guide is read from the app's own server, over https. */
	@Test
	public void theGuideComesFromTheAppsServerOverHttps() {
		ActivityController<AllHelpActivity> help = AppStart.open(AllHelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllHelpActivity.class));
		String server = System.clearProperty("stockapp.server");
		try {
			help.newIntent(new Intent()); // the guide loaded again
		} finally {
			System.setProperty("stockapp.server", server);
		}
		String guide = shadowOf((WebView) help.get().findViewById(R.id.wv_help)).getLastLoadedUrl();
		assertTrue(guide, guide.startsWith("https://www.broker.example/android/center/AppGuide.html?1?"));
	}

	/** A link in the guide to another site opens outside; the guide stays in the page. */
	@Test
	public void aLinkToAnotherSiteOpensOutsideTheGuide() {
		AllHelpActivity help = AppStart.open(AllHelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllHelpActivity.class)).get();
		WebView web = help.findViewById(R.id.wv_help);
		String guide = shadowOf(web).getLastLoadedUrl();
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/guide");
		assertEquals(guide, shadowOf(web).getLastLoadedUrl());
		List<Intent> started = AppStart.started();
		assertEquals("http://www.example.com/guide", started.get(started.size() - 1).getDataString());
	}

	@Test
	public void theWatchListShowsItsOwnHelpUntilTheUserHidesIt() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.onGnbMenuSelected(null, 1); // 관심
		AppStart.open(MyPage.class);
		EachHelpActivity help = AppStart.open(EachHelpActivity.class).get();
		assertEquals(R.drawable.info_img_01, shadowOf(help.findViewById(R.id.iv_each_help).getBackground()).getCreatedFromResId());
		assertFalse(help.isFinishing());

		help.findViewById(R.id.btn_help_hide).performClick();
		help.findViewById(R.id.btn_help_close).performClick();
		assertTrue(help.isFinishing());
		AppStart.open(MyPage.class, AppStart.started(MyPage.class));
		assertEquals(1, AppStart.started().stream().filter(i -> EachHelpActivity.class.getName().equals(i.getComponent().getClassName())).count());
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
