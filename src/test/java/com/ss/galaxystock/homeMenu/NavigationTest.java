/*
 * Checks how the home screen leads to other screens: the MENU key and its global menu, the option
 * menu on screens that do not handle the key themselves, the join popup that goPushMenu shows in
 * front of member-only screens, and the table of screen numbers. Each test starts from
 * HomePageTest.home(), drives views with clicks, then uses AppStart.open or AppStart.started to
 * get the activity that was launched. So every step runs in the same order: act on the current
 * screen, fetch what it started, then act on that.
 */
package com.ss.galaxystock.homeMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.current.CurrentPage2;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuActivity;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.base.menu.MainMenuActivity;
import com.ss.galaxystock.join.JoinActivity;
import com.ss.galaxystock.page.LifePage;
import com.ss.galaxystock.support.SettingPage;

import java.util.Collections;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stockserver.DataSet.Item;

/** Navigation: the MENU key's global menu (9500), the option menu, goPushMenu and its join gate. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * A single ACTION_DOWN MENU event shared by the tests. It is handed straight to onKeyDown, so
	 * only the activity's own key handling runs and no view in the hierarchy sees it.
	 */
	static final KeyEvent MENU = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);

	@Test
	public void theMenuKeyOpensTheGlobalMenuAndTheOptionMenuOpensScreens() {
		HomePage home = HomePageTest.home().get();
		home.onKeyDown(KeyEvent.KEYCODE_MENU, MENU);
		// The key press only starts GlobalMenuActivity; AppStart.open brings that started activity
		// up so its buttons can be clicked.
		ActivityController<GlobalMenuActivity> gnb = AppStart.open(GlobalMenuActivity.class);
		gnb.get().findViewById(R.id.btnSetting).performClick();
		assertNotNull(AppStart.started(SettingPage.class));
		// The settings button must both start SettingPage and finish the global menu, so the menu
		// does not stay behind it.
		assertTrue(gnb.get().isFinishing());

		// a screen without its own menu key handling shows the option menu; 전체메뉴 goes home on the all-menus tab
		home.goPushMenu("A8200", null); // mPOP LIFE, open to everyone
		LifePage life = AppStart.open(LifePage.class).get();
		life.onKeyDown(KeyEvent.KEYCODE_MENU, MENU);
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.list_menu);
		// The option menu has eight rows. Row 2 must reopen HomePage with HOME_POSITION 2, which
		// checks both the target screen and the tab it is told to show.
		assertEquals(8, options.getAdapter().getCount());
		options.performItemClick(null, 2, 2);
		assertEquals(2, AppStart.started(HomePage.class).getIntExtra("HOME_POSITION", -1));
	}

	@Test
	public void aMembersMenuSendsANewUserToJoinAndAMemberToTheScreen() throws InterruptedException {
		HomePage home = HomePageTest.home().get();
		Thread.sleep(600); // taps within 0.5 s of showing are ignored
		ListView byMarketCap = home.priceTotalListView;
		byMarketCap.performItemClick(null, 0, 0); // the first stock by market cap: 종합현재가 (A2000)
		// With no mail token set, the tap on row 0 must not reach CurrentPage2. It shows a
		// PopupDialog carrying BaseActivity.JOIN_TEXT instead.
		assertNull(AppStart.started(CurrentPage2.class));
		PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
		assertEquals(BaseActivity.JOIN_TEXT, popup.getBody());
		popup.findViewById(R.id.popup_btn2).performClick(); // 확인
		Intent join = AppStart.started(JoinActivity.class);
		assertEquals("A2000", join.getStringExtra("targetNo"));
		// The expected code is worked out from the fake server's data: the type "1" item with the
		// largest marketCap, which row 0 of the market-cap list must hold. JoinActivity carries
		// that code along so the stock can be opened once the user has joined.
		Item top = Collections.max(AppStart.server().data().ofType("1"), Comparator.comparingLong((Item i) -> i.marketCap));
		String code = top.code;
		assertEquals(code, join.getStringExtra("send_intent_c_id"));

		// Any non-empty mailToken makes the same tap go through. The second sleep clears the tap
		// guard again before the retry.
		PrefUtil.setStringPref(home, "mailToken", "TK0001"); // joined
		Thread.sleep(600);
		byMarketCap.performItemClick(null, 0, 0);
		Intent current = AppStart.started(CurrentPage2.class);
		assertNotNull(current);
		assertEquals(code, current.getStringExtra("send_intent_c_id"));
		assertEquals(top.gubun, current.getStringExtra("send_intent_gubun"));
	}

	@Test
	public void everyScreenNumberNamesADeclaredScreen() {
		// getMenuInfo is read only after the start screen has run, because the map is filled
		// there.
		AppStart.start(); // StartActivity builds the screen map
		android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
		int screens = 0;
		// Tries every number from 0 to 9999. Null or empty names are skipped, and each remaining
		// class name must resolve to a declared activity; the failure message names the number and
		// the class.
		for (int no = 0; no < 10000; no++) {
			String name = GalaxyStockMenu.getMenuInfo(no);
			if (name == null || name.length() == 0) continue;
			screens++;
			Intent intent = new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), name);
			assertNotNull(no + " " + name, intent.resolveActivity(pm));
		}
		// The counted screens must be exactly ten fewer than getMenuSize. Numbers 7000 and 9500
		// are then pinned to the main menu and the global menu.
		assertEquals(screens, GalaxyStockMenu.getMenuSize() - 10); // ten numbers stand for no screen
		assertEquals(MainMenuActivity.class.getName(), GalaxyStockMenu.getMenuInfo(7000));
		assertEquals(GlobalMenuActivity.class.getName(), GalaxyStockMenu.getMenuInfo(9500));
	}
}
