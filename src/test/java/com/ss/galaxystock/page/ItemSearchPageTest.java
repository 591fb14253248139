/*
 * Exercises stock search from a started app whose home screen has a member's mail token: search()
 * types into the field and reads the names the list adapter then holds, and pick() taps a row.
 * Stocks are found by name, code and Korean initials. What a pick does depends on how the screen
 * was opened: from the menu it opens the detail page and later lists the stock as recent, for an
 * alarm it returns the stock to the caller, and from a watch list each row's pin toggles the stock
 * in a group.
 */
package com.ss.galaxystock.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.current.CurrentPage2;
import com.ss.galaxystock.homeMenu.HomePage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Stock search: ItemSearchPage over the master list that the start saved. */
@RunWith(RobolectricTestRunner.class)
public class ItemSearchPageTest {

	/** The program's start; the user, a member (the join leaves the mail token), is on the home screen. */
	public static HomePage home() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", AppStart.EMAIL);
		return home;
	}

	/** Types a query into the search field; the names the list then shows. */
	public static List<String> search(ItemSearchPage page, String query) {
		((EditText) page.listContainer.findViewById(R.id.et_item_search)).setText(query);
		AppStart.idle();
		ListView list = page.listContainer.findViewById(R.id.item_list);
		List<String> names = new ArrayList<>();
		// A missing adapter counts as no results, so the loop returns an empty list instead of
		// failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			names.add(((StockData) list.getAdapter().getItem(i)).getCodeName());
		return names;
	}

	public static void pick(ItemSearchPage page, int row) {
		// The list shadow taps the row by its position, so no laid-out child view is needed.
		shadowOf((ListView) page.listContainer.findViewById(R.id.item_list)).performItemClick(row);
		AppStart.idle();
	}

	@Test
	public void aStockIsFoundByNameCodeOrInitialsOpenedAndThenListedAsRecent() {
		home().onGnbMenuSelected(null, 0); // the menu's stock search
		ActivityController<ItemSearchPage> search = AppStart.open(ItemSearchPage.class);
		ItemSearchPage page = search.get();
		assertEquals(Arrays.asList("삼성전자", "삼성증권"), search(page, "삼성"));
		assertEquals(Arrays.asList("현대차"), search(page, "0053"));
		// The initials ㅎㄱ match both a currency row and a stock, so the master list holds more
		// than stocks.
		assertEquals(Arrays.asList("한국 원(KRW)", "한국전력"), search(page, "ㅎㄱ"));
		assertEquals(Arrays.asList("현대차"), search(page, "ㅎㄷㅊ"));

		pick(page, 0);
		Intent detail = AppStart.started(CurrentPage2.class);
		assertEquals("005380", detail.getStringExtra("send_intent_c_id"));
		// The gubun sent along with the code is 10, the same value the alarm case returns.
		assertEquals("10", detail.getStringExtra("send_intent_gubun"));
		// The detail page is opened and given focus so it records the view that the empty query
		// lists later.
		AppStart.open(CurrentPage2.class, detail).windowFocusChanged(true);
		AppStart.idle();

		// back on the search screen, the empty query lists the stock just viewed
		search.pause().stop().restart().start().resume();
		AppStart.idle();
		assertEquals(Arrays.asList("현대차"), search(page, ""));
		assertEquals("최근 검색 종목", ((TextView) page.listContainer.findViewById(R.id.item_search_header_3)).getText().toString());
	}

	@Test
	public void fromTheWatchListTheSearchHeadsItsListAsRecent() {
		home().onGnbMenuSelected(null, 1); // 관심
		AppStart.open(MyPage.class).get().onGnbMenuSelected(null, 0); // its stock search, opened with no extras
		ItemSearchPage page = AppStart.open(ItemSearchPage.class).get();
		assertEquals("최근 검색 종목", ((TextView) page.listContainer.findViewById(R.id.item_search_header_3)).getText().toString());
	}

	@Test
	public void aQueryThatMatchesNothingSaysSo() {
		home().onGnbMenuSelected(null, 0);
		ItemSearchPage page = AppStart.open(ItemSearchPage.class).get();
		assertEquals(0, search(page, "없는종목").size());
		TextView empty = page.listContainer.findViewById(R.id.tv_list_empty);
		assertEquals("\"없는종목\"에 대한 검색 결과가 없습니다.", empty.getText().toString());
		// 0 is View.VISIBLE.
		assertEquals(0, empty.getVisibility());
		// a fresh user has viewed nothing: the empty query shows the recent list's message
		assertEquals(0, search(page, "").size());
		assertEquals("검색 결과가 없습니다.", empty.getText().toString());
	}

	@Test
	public void forAnAlarmThePickGoesBackToTheCaller() {
		HomePage home = home();
		Intent intent = new Intent(home, ItemSearchPage.class).putExtra("send_intent_search_item_alarm", true);
		ActivityController<ItemSearchPage> search = AppStart.open(ItemSearchPage.class, intent);
		search(search.get(), "카카오");
		ListView list = search.get().listContainer.findViewById(R.id.item_list);
		TextView market = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_code);
		assertEquals("035720 KOSDAQ", market.getText().toString()); // a KOSDAQ stock is domestic (gubun 10), not 해외주식
		pick(search.get(), 0);
		// For an alarm the pick finishes the screen with RESULT_OK and returns code, gubun and
		// name as extras, and no detail page is started.
		assertTrue(search.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(search.get()).getResultCode());
		Intent result = shadowOf(search.get()).getResultIntent();
		assertEquals("035720", result.getStringExtra("code"));
		assertEquals("10", result.getStringExtra("gubun"));
		assertEquals("카카오", result.getStringExtra("codeName"));
		assertEquals(null, AppStart.started(CurrentPage2.class));
	}

	/** From a watch list the row's pin adds the stock to that group, and a second tap (a second later) takes it out. */
	@Test
	public void fromAWatchListThePinTogglesTheStockInThatGroup() {
		HomePage home = home();
		LogDao dao = new LogDao(home);
		// The first group's id is read before the taps so its size can be checked; the group
		// already holds one item, hence 2 after the add.
		String group = dao.getGroups().get(0).getGroupId();
		home.onGnbMenuSelected(null, 1);
		AppStart.open(MyPage.class).get().onGnbMenuSelected(null, 1); // 추가
		ItemSearchPage page = AppStart.open(ItemSearchPage.class).get();
		search(page, "현대차");
		ListView list = page.listContainer.findViewById(R.id.item_list);
		android.widget.ImageButton pin = list.getAdapter().getView(0, null, list).findViewById(R.id.ib_group);
		assertEquals("off", pin.getTag());
		pin.performClick();
		assertTrue(dao.isWatched("10", "005380"));
		assertEquals(2, dao.getGroupItems(group).size());

		// After the pause the row is built again so its pin reads the saved state, now 'on', and
		// the second tap is not dropped.
		MyPageTest.pause();
		pin = list.getAdapter().getView(0, null, list).findViewById(R.id.ib_group);
		assertEquals("on", pin.getTag());
		pin.performClick();
		assertEquals(1, dao.getGroupItems(group).size());
		assertEquals("off", pin.getTag());
	}
}
