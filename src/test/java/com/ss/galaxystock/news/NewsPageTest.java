package com.ss.galaxystock.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.ss.galaxystock.homeMenu.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** News (job 12): NewsPage and NewsWebPage against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NewsPageTest {

	@Test
	public void explore() {
		AppStart.start();
		ActivityController<HomePage> hc = AppStart.open(HomePage.class);
		HomePage home = hc.get();
		org.robolectric.shadows.ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
		AppStart.idle();
		System.out.println("STARTED " + AppStart.started());
		ActivityController<com.ss.galaxystock.help.AllHelpActivity> help = AppStart.open(com.ss.galaxystock.help.AllHelpActivity.class);
		System.out.println("HELP " + AppStart.texts(help.get()) + " url " + shadowOf((android.webkit.WebView) help.get().findViewById(R.id.wv_help)).getLastLoadedUrl());
		help.get().findViewById(R.id.btn_help_hide).performClick();
		help.get().findViewById(R.id.btn_help_close).performClick();
		System.out.println("HIDE " + com.eltevia.mc.util.PrefUtil.getIntPref(help.get(), "Help_Hide") + " finishing " + help.get().isFinishing());
		hc.pause().resume();
		org.robolectric.shadows.ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
		AppStart.idle();
		System.out.println("VIEW " + home.findViewById(R.id.layout_title_news) + " token [" + com.eltevia.mc.util.PrefUtil.getStringPref(home, "mailToken") + "] blocked " + " help " + HomePage.showHelpPage);
		com.eltevia.mc.util.PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
		home.findViewById(R.id.layout_title_news).performClick();
		AppStart.idle();
		ActivityController<NewsPage> c = AppStart.open(NewsPage.class);
		NewsPage page = c.get();
		AppStart.idle();
		System.out.println("TEXTS " + AppStart.texts(page));
		org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		AppStart.idle();
		dump(page, "OPEN");
		android.view.View cur = current(page);
		((android.widget.EditText) cur.findViewById(R.id.et_search)).setText("삼성전자");
		cur.findViewById(R.id.btn_search).performClick();
		AppStart.idle();
		dump(page, "SEARCH");
		((android.widget.EditText) cur.findViewById(R.id.et_search)).setText("");
		page.filterValue = "01"; page.requestList(null, null, null, null, "01");
		AppStart.idle();
		dump(page, "CAT01");
		page.onMoreRequested("Y", ((com.eltevia.mc.db.DetailRecord) page.newsItems.get(page.newsItems.size()-1)).getDetailOwner());
		AppStart.idle();
		dump(page, "MORE");
		page.onItemButtonClick(cur, 0);
		Intent web = AppStart.started(NewsWebPage.class);
		System.out.println("WEBINTENT " + web + " " + web.getExtras());
		NewsWebPage wp = AppStart.open(NewsWebPage.class).get();
		System.out.println("WEBURL " + shadowOf((android.webkit.WebView) wp.findViewById(R.id.newsWebview)).getLastLoadedUrl() + AppStart.texts(wp));
		page.btnClick(page.reportTabButton);
		AppStart.idle();
		dump(page, "REPORT");
		cur = current(page);
		android.widget.ListView lv = (android.widget.ListView) cur.findViewById(R.id.news_list_container);
		System.out.println("LV children " + lv.getChildCount() + " count " + lv.getCount());
		android.view.View row = lv.getAdapter().getView(0, null, lv);
		page.onItemButtonClick(row, 0);
		for (int i = 0; i < 100; i++) { AppStart.idle(); try { Thread.sleep(50);} catch (Exception e) {} }
		System.out.println("AFTERPDF " + AppStart.texts(page) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	static android.view.View current(NewsPage page) {
		for (int i = 0; i < page.pager.getChildCount(); i++) {
			android.view.View v = page.pager.getChildAt(i);
			if ((Integer) v.getTag() == page.pager.getCurrentItem()) return v;
		}
		return null;
	}

	static void dump(NewsPage page, String what) {
		System.out.println(what + " news " + page.newsItems.size() + " notice " + page.noticeItems.size() + " pop " + page.popItems.size() + " report " + page.reportItems.size() + " tab " + page.tabMode + " auto " + page.autoTabSelect + " kw " + page.keyword + " cats " + page.reportCategories.size());
		for (Object o : page.tabMode == 3 ? page.reportItems : page.newsItems) {
			com.eltevia.mc.db.DetailRecord r = (com.eltevia.mc.db.DetailRecord) o;
			System.out.println("   " + r.getDetailGroup() + " | " + r.getDetailUnit() + " | " + r.getDetailOwner() + " | " + r.getDetailStatus() + " | kind " + r.getDetailKind());
		}
	}
}
