/*
 * Checks how SchemeActivity routes deep links, after the normal start has reached the home screen.
 * link opens SchemeActivity with a VIEW intent for the URI and requires it to finish at once, as a
 * screen that only forwards; the tests then look at what it started, by screen class or, for a
 * browser intent with no component, as the last started intent.
 */
package com.eltevia.mc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import com.ss.galaxystock.base.menu.MainMenuActivity;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.support.EventWebViewPage;
import com.ss.galaxystock.support.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Deep links: SchemeActivity routes a stockpop:// or mpopcmd:// link to its screen. */
@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

	static ActivityController<SchemeActivity> link(String uri) {
		ActivityController<SchemeActivity> scheme = AppStart.open(SchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		// SchemeActivity shows nothing of its own: it must have finished after routing.
		assertTrue(scheme.get().isFinishing());
		return scheme;
	}

	@Test
	public void anEventLinkOpensItsEventPage() {
		AppStart.open(HomePage.class, AppStart.start());
		link("stockpop://s/LZ10");
		Intent event = AppStart.started(EventWebViewPage.class);
		// The path segment after "s/" comes through as the event scheme, and the page URL contains
		// the same code.
		assertEquals("LZ10", event.getStringExtra("send_event_scheme"));
		assertTrue(event.getStringExtra("send_intent_url"), event.getStringExtra("send_intent_url").contains("golfzone.do?cmd=ep&sc=LZ10"));
	}

	@Test
	public void anyOtherStockpopLinkOpensTheMainMenuAndOpenurlTheBrowser() {
		AppStart.open(HomePage.class, AppStart.start());
		link("stockpop://t/unknown");
		// MainMenuActivity is opened from the intent SchemeActivity started.
		MainMenuActivity menu = AppStart.open(MainMenuActivity.class).get();
		// The setting button starts SettingPage and also finishes the menu.
		menu.findViewById(R.id.btn_setting).performClick();
		assertNotNull(AppStart.started(SettingPage.class));
		assertTrue(menu.isFinishing());

		link("mpopcmd://openurl?url=m.example.com/event");
		List<Intent> started = AppStart.started();
		// The browser intent has no component, so started(Class) cannot find it and the last
		// started intent is taken instead.
		Intent browser = started.get(started.size() - 1);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://m.example.com/event", browser.getDataString());
	}
}
