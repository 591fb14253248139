package com.ss.galaxystock.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.news.NewsPage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Notices and info: the support and event pages' WebViews at the server, and the links their pages follow. */
@RunWith(RobolectricTestRunner.class)
public class NoticeNEventPageTest {

	@Test
	public void theNoticePageLoadsFromTheServerAndItsLinksGoWhereTheyPoint() {
		HomePage home = home();
		home.goPushMenu("A9100", null);
		NoticeNEventPage notice = AppStart.open(NoticeNEventPage.class).get();
		WebView web = notice.findViewById(R.id.wv_notice);
		String server = System.getProperty("stockapp.server");
		assertEquals(server + "/hfjs-web/pop2/common/NoticeList.do?type=P2P&ver=&model=", shadowOf(web).getLastLoadedUrl());

		// app: a page inside, then a menu of this app (news needs a member)
		PrefUtil.setStringPref(notice, "mailToken", AppStart.EMAIL);
		follow(web, "app://s/hfjs/m.example.com|notice/A6420");
		assertEquals("2", AppStart.started(NewsPage.class).getStringExtra("send_intent_news_title"));
		// web: a screen of this app
		follow(web, "web://s/hfjs/A9110");
		SpotInformationPage spot = AppStart.open(SpotInformationPage.class).get();
		assertTrue(shadowOf((WebView) spot.findViewById(R.id.wv_notice)).getLastLoadedUrl()
				.startsWith(server + "/homepage/web/center.do?cmd=ep&sc=CD12"));
		// url: the browser; web: hfwb, the trading app (not installed: its store page)
		follow(web, "url://www.example.com/event");
		assertEquals("http://www.example.com/event", last().getDataString());
		follow(web, "web://s/hfwb/CD15");
		assertEquals("market://details?id=" + BaseActivity.PACKAGE_mPOP, last().getDataString());
		// an http link stays in the page
		follow(web, server + "/hfjs-web/pop2/common/NoticeDetail.do?id=1");
		assertEquals(server + "/hfjs-web/pop2/common/NoticeDetail.do?id=1", shadowOf(web).getLastLoadedUrl());
		// a store link with no store app on the device: the notice stays open
		shadowOf(notice.getApplication()).checkActivities(true);
		follow(web, "market://details?id=" + BaseActivity.PACKAGE_mPOP);
		assertFalse(notice.isFinishing());
		// another site's page, reached from a notice, stays in the page; its app links open nothing
		follow(web, "http://www.example.com/event");
		int started = AppStart.started().size();
		follow(web, "web://s/hfjs/A9110");
		assertEquals(started, AppStart.started().size());
	}

	@Test
	public void anEventPageOpensAtTheServerAndItsCommandsReachTheApp() {
		HomePage home = home();
		home.goPushMenu("A8700", null);
		Intent event = AppStart.started(EventWebViewPage.class);
		assertEquals("LP10", event.getStringExtra("send_event_scheme"));
		EventWebViewPage page = AppStart.open(EventWebViewPage.class).get();
		WebView web = page.findViewById(R.id.webview);
		assertEquals(System.getProperty("stockapp.server") + "/homepage/web/gsnp.do?cmd=eventInfo&htsId=&entityID=&isWeb=N&mediaType=I36&sc=LP10",
				shadowOf(web).getLastLoadedUrl());

		follow(web, "mpopcmd://openurl?url=www.example.com/winners");
		assertEquals("http://www.example.com/winners", last().getDataString());
		// the page asks for a login: confirmed, the trading app opens the event's screen
		PackageInfo trading = new PackageInfo();
		trading.packageName = BaseActivity.PACKAGE_mPOP;
		shadowOf(page.getPackageManager()).installPackage(trading);
		follow(web, "mpopcmd://login");
		PopupDialog login = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals(page.getString(R.string.event_login_context), login.getBody());
		login.findViewById(R.id.popup_btn2).performClick();
		AppStart.idle();
		assertEquals("mpopapp://S/LP10", last().getDataString());
	}

	static HomePage home() {
		AppStart.start();
		return AppStart.open(HomePage.class).get();
	}

	private static void follow(WebView web, String url) {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		AppStart.idle();
	}

	private static Intent last() {
		List<Intent> started = AppStart.started();
		return started.get(started.size() - 1);
	}
}
