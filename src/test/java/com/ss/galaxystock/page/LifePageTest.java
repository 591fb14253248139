/*
 * Opens the life menu screen by menu id and checks, through last(), where its buttons send the
 * user when neither linked app is installed. Taps are throttled with the page's lastClickTime, so
 * a test zeroes that field to let the next tap count and relies on it to drop a quick third. Other
 * tests install a package so a menu opens that app instead of its download page, and register a
 * share target so the share popup has a row to pick.
 */
package com.ss.galaxystock.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.ss.galaxystock.market.MarketMenus;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** mPOP LIFE and 주식의 달인: their links, with neither app on the device. */
@RunWith(RobolectricTestRunner.class)
public class LifePageTest {

	@Test
	public void lifeLinksGoToMpopOrItsStoreAndTheWeb() {
		LifePage page = MarketMenus.open("A8200", LifePage.class);
		page.findViewById(R.id.music_bt).performClick(); // an mPOP screen: without mPOP, its store page
		assertEquals("market://details?id=com.samsungpop.android.mpop.main", last().getDataString());
		// Zeroing lastClickTime makes the page treat the last tap as long past.
		page.lastClickTime = 0; // a second later
		page.findViewById(R.id.culture_bt).performClick();
		assertEquals("http://m.brokerage.example/homepage/web/culture.do?cmd=LM10&sc=LM11", last().getDataString());
		page.findViewById(R.id.golf_bt).performClick(); // within the second: dropped
		assertEquals("http://m.brokerage.example/homepage/web/culture.do?cmd=LM10&sc=LM11", last().getDataString());
	}

	@Test
	public void judalOpensItsAppOrWithoutItItsIntroductionAndDownload() {
		MarketMenus.open("A8200", LifePage.class).goPushMenu("A7000", "");
		JudalInfoPage info = AppStart.open(JudalInfoPage.class).get();
		assertTrue(AppStart.texts(info), AppStart.texts(info).contains("주식의 달인 다운로드"));
		// Only the intents started by the download button are collected, counting from the size
		// recorded before the tap.
		int before = AppStart.started().size();
		info.findViewById(R.id.down_bt).performClick();
		String links = "";
		for (Intent link : AppStart.started().subList(before, AppStart.started().size())) links += link.getDataString() + " ";
		assertTrue(links, links.contains("market://details?id=com.ss.hfwe ")); // and the easy app's, as for any button

		PackageInfo judal = new PackageInfo(); // once it is installed, the menus open it on their tab instead
		judal.packageName = "com.ss.hfwe";
		// installPackage makes the package manager report the app as present, so the same push
		// menus now launch it.
		shadowOf(info.getPackageManager()).installPackage(judal);
		info.goPushMenu("A7200", "");
		assertEquals("com.ss.hfwe.start.StartActivity", last().getComponent().getClassName());
		assertEquals("B4100", last().getStringExtra("DEFAULT_TAB"));
	}

	@Test
	public void theShareButtonOffersTheSharingAppsAndSendsThePickedOneTheScreen() {
		LifePage page = MarketMenus.open("A8200", LifePage.class);
		ResolveInfo chat = new ResolveInfo(); // an app on the device that takes shared text
		chat.activityInfo = new ActivityInfo();
		chat.activityInfo.packageName = "com.example.chat";
		chat.activityInfo.name = "com.example.chat.Share";
		chat.nonLocalizedLabel = "Chat";
		// The share popup lists the resolvers for a plain-text send, so this one becomes its row
		// 0.
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
		page.findViewById(R.id.btn_share).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView targets = popup.getContentView().findViewById(R.id.list_menu);
		targets.getAdapter().getView(0, null, targets).findViewById(R.id.btn_item_0).performClick();
		Intent sent = last();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.example.chat.Share", sent.getComponent().getClassName());
		// The stream extra must point to a file named snapshot.jpg, the screen image sent with the
		// share.
		assertTrue(((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/snapshot.jpg"));
	}

	private static Intent last() {
		List<Intent> started = AppStart.started();
		// If nothing has been started this throws an index error, which fails the test.
		return started.get(started.size() - 1);
	}
}
