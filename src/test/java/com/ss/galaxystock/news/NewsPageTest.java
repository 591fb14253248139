/*
 * Runs the news flow from a freshly started app. home() opens HomePage and closes the first-run
 * help, the tests store a member's mail token in preferences, and news() opens NewsPage and idles
 * until its tabs are filled. The tests then read the page's fields (tabMode, the item list of each
 * tab, filterValue, pager) directly and act through its views, popups and the download helper.
 * HomePage drops taps that come too soon, so pastClickGuard must run between taps on it.
 */
package com.ss.galaxystock.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.help.AllHelpActivity;
import com.ss.galaxystock.homeMenu.HomePage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** News: NewsPage (screen 4000) and NewsWebPage (4003) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NewsPageTest {

	@Test
	public void aMemberReadsSearchesFiltersAndPagesTheNews() {
		HomePage home = home();
		// a new user gets the join prompt first; a member (mail token, as the join screen saves it) goes on
		home.findViewById(R.id.layout_title_news).performClick();
		// Without the mail token the news title only raises the join popup, and no NewsPage start
		// is recorded.
		assertEquals(BaseActivity.JOIN_TEXT, ((PopupDialog) ShadowDialog.getLatestDialog()).getBody());
		assertNull(AppStart.started(NewsPage.class));
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		// The tap above counts as the latest one, so the guard has to pass before the next tap is
		// taken.
		pastClickGuard();
		home.findViewById(R.id.layout_title_news).performClick();
		NewsPage page = news();

		// the four tabs (news, disclosures, POP, reports) are filled, newest first, five a page; the report
		// sources come as the report categories
		assertEquals(0, page.tabMode);
		assertEquals("현대차, 신차 효과로 판매량 증가", titles(page.newsItems).get(0));
		assertEquals(5, page.newsItems.size());
		assertEquals("현대차, 자기주식 취득 결정", titles(page.noticeItems).get(0));
		assertEquals(4, page.noticeItems.size());
		assertEquals("[POP] 삼성전자 목표가 상향 리포트 잇따라", titles(page.popItems).get(0));
		assertEquals(4, page.reportItems.size());
		assertEquals(3, page.reportCategories.size());

		// paging: the list's last row asks for more, and the next page is appended
		page.onMoreRequested(0, "Y", ((DetailRecord) page.newsItems.get(4)).getDetailOwner());
		AppStart.idle();
		assertEquals(10, page.newsItems.size());
		assertEquals("코스피, 외국인 매수에 2010선 회복", titles(page.newsItems).get(9));

		// keyword search
		View tab = current(page);
		((EditText) tab.findViewById(R.id.et_search)).setText("삼성전자");
		tab.findViewById(R.id.btn_search).performClick();
		AppStart.idle();
		assertEquals(2, page.newsItems.size());
		for (String title : titles(page.newsItems)) assertTrue(title, title.contains("삼성전자"));

		// category "매일경제" (source 01) narrows the news to that source, not to reports
		((EditText) tab.findViewById(R.id.et_search)).setText("");
		tab.findViewById(R.id.btn_search).performClick();
		AppStart.idle();
		tab.findViewById(R.id.btn_dropdown).performClick();
		// The category menu is shown in a PopupWindow, so it is found through the application
		// shadow's latest popup rather than the page.
		ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.list_menu);
		categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
		AppStart.idle();
		assertEquals("01", page.filterValue);
		assertEquals(5, page.newsItems.size());
		// Each row's detail remark holds its source's name, so every row naming the same source
		// shows that the filter held.
		for (Object row : page.newsItems) assertEquals("가온뉴스", ((DetailRecord) row).getDetailRemark());

		// an article opens in NewsWebPage at the server, with the font size setting
		ListView list = (ListView) tab.findViewById(R.id.news_list_container);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent article = AppStart.started(NewsWebPage.class);
		// A row's article URL is kept in its detail status field.
		String url = ((DetailRecord) page.newsItems.get(0)).getDetailStatus();
		assertEquals(url, article.getStringExtra("send_intent_news_url"));
		NewsWebPage web = AppStart.open(NewsWebPage.class).get();
		// The server base is read from the stockapp.server system property, so this check follows
		// whatever server the run points to.
		assertTrue(url, url.startsWith(System.getProperty("stockapp.server") + "/hfjs-web/pop2/news/NewsView.do?id="));
		WebView view = web.findViewById(R.id.newsWebview);
		// No font size has been chosen yet, so the page appends font=2.
		assertEquals(url + "&font=2", shadowOf(view).getLastLoadedUrl());

		// the page's font-size button hands its size to the app (its bridge); the next article opens in it
		((WebAppBridge) shadowOf(view).getJavascriptInterface("HybridApp")).setFont("3");
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		url = ((DetailRecord) page.newsItems.get(1)).getDetailStatus();
		web = AppStart.open(NewsWebPage.class).get();
		assertEquals(url + "&font=3", shadowOf((WebView) web.findViewById(R.id.newsWebview)).getLastLoadedUrl());
	}

	@Test
	public void aReportIsDownloadedAndOpenedInAPdfViewer() throws IOException {
		HomePage home = home();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		// This push menu opens the news screen on its report tab, which is tab 3.
		home.goPushMenu("A6430", null);
		NewsPage page = news();
		assertEquals(3, page.tabMode);
		assertEquals("주간 시장 전망: 연말 배당 시즌", titles(page.reportItems).get(0));

		// Switching to tab 0 and back checks that each tab button sets tabMode on its own.
		page.findViewById(R.id.btn_normalnews_tab).performClick();
		AppStart.idle();
		assertEquals(0, page.tabMode);
		page.findViewById(R.id.btn_report_tab).performClick();
		AppStart.idle();
		assertEquals(3, page.tabMode);

		// without a PDF viewer on the device the download ends in a notice; each report is kept under its own name
		download(page, 0);
		assertEquals("PDF 뷰어가 없음", ShadowToast.getTextOfLatestToast());
		// The saved file is named after the report's id, and it is read as ISO-8859-1 so that each
		// byte maps to one char for the text checks.
		File first = new File(Environment.getExternalStorageDirectory(), "exampleStockPdf/20131213080003000103.pdf");
		String saved = new String(Files.readAllBytes(first.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(saved, saved.startsWith("%PDF-") && saved.contains("(Report 20131213080003000103 20131213)"));

		// with one, the chooser lists it and the picked viewer opens the saved file
		ResolveInfo viewer = new ResolveInfo();
		viewer.nonLocalizedLabel = "PDF Viewer";
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "com.example.pdf";
		viewer.activityInfo.name = "com.example.pdf.ViewerActivity";
		viewer.activityInfo.applicationInfo = new ApplicationInfo();
		viewer.activityInfo.applicationInfo.packageName = "com.example.pdf";
		// A resolver for ACTION_VIEW with the PDF type makes the download offer a chooser instead
		// of the notice.
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
		download(page, 1);
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(page.getWindowManager())).getViews();
		// The chooser is found among the attached windows, searched from the newest back to the
		// first one that holds list_menu.
		ListView chooser = null;
		for (int i = windows.size() - 1; i >= 0 && chooser == null; i--) chooser = windows.get(i).findViewById(R.id.list_menu);
		chooser.performItemClick(chooser.getAdapter().getView(0, null, chooser), 0, 0);
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("com.example.pdf.ViewerActivity", open.getComponent().getClassName());
		assertEquals("application/pdf", open.getType());
		File pdf = new File(Environment.getExternalStorageDirectory(), "exampleStockPdf/20131213080002000102.pdf");
		assertEquals(pdf.getAbsolutePath(), open.getData().getPath());
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("(Report 20131213080002000102 "));
		// The second download leaves the first file in place.
		assertTrue(first.exists());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // rows as tall as on screen: the 뉴스 page shows all its five
	public void aTappedTabAsksForItsOwnListOnce() {
		HomePage home = home();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		home.goPushMenu("A6400", null);
		NewsPage page = news();

		// 공시 is asked for once; the 뉴스 page beside it, laid out again on the reply with its last row
		// shown, asks for no next page in 공시's place (the app logs each request under "cdj")
		DebugLog.level = 1;
		ShadowLog.clear();
		page.findViewById(R.id.btn_gongsi_tab).performClick();
		for (int i = 0; i < 50; i++) { // bounded: the old code asked again on each reply, without end
			sleep();
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		DebugLog.level = 0;
		List<String> asked = new ArrayList<>();
		// Only log lines carrying a NewsList request are counted, so other traffic logged under
		// the same tag is ignored.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cdj")) if (item.msg.contains("<NewsList")) asked.add(item.msg);
		assertEquals(asked.toString(), 1, asked.size());
		// The one request must be the first page of the disclosure list, not a follow-on page
		// asked for by the news tab.
		assertTrue(asked.get(0), asked.get(0).contains("<NewsList gubun=\"2\"><param iscont=\"N\"/></NewsList>"));
		assertEquals(1, page.tabMode);
		assertEquals(4, page.noticeItems.size());
	}

	/** Taps report row {@code position} and waits (bounded) for the download's end: a notice or the viewer chooser. */
	private static void download(NewsPage page, int position) {
		// Both end signals are cleared first, so the wait below stops only on this download's own
		// result.
		ShadowToast.reset();
		page.sharePopup = null;
		ListView list = (ListView) current(page).findViewById(R.id.news_list_container);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		// The wait stops at the first toast or share popup, or after 500 rounds of a 20 ms sleep
		// plus idling, about ten seconds in all.
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null && page.sharePopup == null; i++) {
			sleep();
			AppStart.idle();
		}
		// The tapped row's tag must read -1 once the download has ended.
		assertEquals(-1, row.getTag());
	}

	/** The home screen of a new user, after the first-run help closed. */
	static HomePage home() {
		AppStart.start();
		ActivityController<HomePage> home = AppStart.open(HomePage.class);
		// Advancing the main looper by 2.5 s runs the delayed work posted at start before the help
		// screen is looked up.
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		AppStart.idle();
		AppStart.open(AllHelpActivity.class).get().findViewById(R.id.btn_help_close).performClick();
		// Pausing and resuming brings the home screen back to the front, and the resume also
		// starts the click guard's 500 ms window again.
		home.pause().resume();
		AppStart.idle();
		pastClickGuard();
		return home.get();
	}

	/** NewsPage as the home screen opened it, its four tabs requested and the first automatic selection done. */
	static NewsPage news() {
		NewsPage page = AppStart.open(NewsPage.class).get();
		// 100 ms of looper time lets the first automatic tab selection run after the tabs'
		// requests.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		AppStart.idle();
		return page;
	}

	static View current(NewsPage page) {
		for (int i = 0; i < page.pager.getChildCount(); i++) {
			View view = page.pager.getChildAt(i);
			// Each pager child is tagged with its page index, and the child that matches the
			// current item is the tab on screen; a child without an Integer tag makes the cast
			// fail.
			if ((Integer) view.getTag() == page.pager.getCurrentItem()) return view;
		}
		throw new AssertionError("no current page");
	}

	static List<String> titles(List<?> rows) {
		List<String> titles = new ArrayList<>();
		// A row's title is kept in its detail group field.
		for (Object row : rows) titles.add(((DetailRecord) row).getDetailGroup());
		return titles;
	}

	/** HomePage takes no tap within 500 ms of the last one (or of its resume). */
	static void pastClickGuard() {
		// The looper clock and the wall clock are each moved 600 ms, just past the 500 ms window,
		// so the guard passes whichever clock it reads.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		sleep(600);
	}

	private static void sleep() {
		sleep(20);
	}

	private static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of being swallowed.
			throw new AssertionError(e);
		}
	}
}
