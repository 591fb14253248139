package com.ss.galaxystock.homeMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.home.HexLogger;
import com.eltevia.mc.home.HomeItem;
import com.eltevia.mc.home.PacketBuilder;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.current.CurrentPage2;
import com.ss.galaxystock.help.AllHelpActivity;
import com.ss.galaxystock.support.SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stockserver.DataSet.Item;

/** Home: the widget board from Widget.do, refresh, the two menu tabs, live quotes over the socket. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/** The home screen as a new user first sees it: the help page opens, and the board loads on coming back from it. */
	public static ActivityController<HomePage> home() {
		ActivityController<HomePage> home = AppStart.open(HomePage.class, AppStart.start());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNotNull("a new user is shown the help first", AppStart.started(AllHelpActivity.class));
		home.pause().stop().restart().start().resume();
		AppStart.idle();
		return home;
	}

	/** The names a widget list's rows show (its adapter's rows, as the list binds them). */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_code_name)).getText().toString());
		return names;
	}

	static List<String> names(List<Item> items) {
		List<String> names = new ArrayList<>();
		for (Item it : items.subList(0, 3)) names.add(it.name);
		return names;
	}

	/** The stocks in column {@code col} of the server's members, each once, the most members' first. */
	static List<Item> picks(List<String[]> members, int col) {
		Map<Item, Integer> count = new LinkedHashMap<>();
		for (String[] m : members)
			for (String code : m[col].split(",")) if (AppStart.server().data().find(code) != null) count.merge(AppStart.server().data().find(code), 1, Integer::sum);
		List<Item> items = new ArrayList<>(count.keySet());
		items.sort(Comparator.comparingInt((Item i) -> -count.get(i)));
		return items;
	}

	@Test
	public void theBoardShowsWhatTheServerRanksAndRefreshes() {
		List<Item> stocks = new ArrayList<>(AppStart.server().data().ofType("1"));
		stocks.sort(Comparator.comparingLong((Item i) -> -i.marketCap));
		List<Item> gapUp = new ArrayList<>();
		for (Item it : AppStart.server().data().ofType("1")) if (it.open > it.prevClose) gapUp.add(it);
		gapUp.sort(Comparator.comparingDouble((Item i) -> -(i.open - i.prevClose) / i.prevClose));
		String newest = null, newestKey = "";
		for (String[] n : AppStart.server().data().news)
			if (n[0].equals("N") && n[1].compareTo(newestKey) > 0) { newestKey = n[1]; newest = n[8]; }

		// the masters' widget: the gurus' picks, the most gurus' first; the popular one: the stocks AIC members bought today, the most members' first
		List<Item> gurus = picks(AppStart.server().data().users("G"), 3), bought = picks(AppStart.server().data().users("A"), 8);

		HomePage page = home().get();
		assertEquals(names(stocks), names(page.priceTotalListView));
		assertEquals(names(gapUp), names(page.gapriseListView));
		assertEquals(names(gurus), names(page.daegaListView));
		assertEquals(names(bought), names(page.ingiListView));
		String texts = AppStart.texts(page);
		assertTrue(texts, texts.contains(newest));
		assertTrue(texts, texts.contains(AppStart.server().data().items.get("001").fmt(AppStart.server().data().items.get("001").price)));
		// the index rows that hold a chart (KOSPI, KOSDAQ) draw today's chart each
		assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_chart_01_jisu)).getDrawable()).getBitmap());
		assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_chart_02_jisu)).getDrawable()).getBitmap());

		// the reload button asks again and shows the server's new price
		Item top = stocks.get(0);
		double price = top.price;
		try {
			top.price = price + 1000;
			page.findViewById(R.id.btnReload).performClick();
			AppStart.idle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			View row = page.priceTotalListView.getAdapter().getView(0, null, page.priceTotalListView);
			assertEquals(top.fmt(price + 1000), ((TextView) row.findViewById(R.id.text_price)).getText().toString());
		} finally {
			top.price = price;
		}
	}

	/** The home screen holds only the board's own lists: its gap-up list, found on screen, opens its first stock. */
	@Test
	public void theBoardsListOnScreenOpensItsStock() throws InterruptedException {
		List<Item> gapUp = new ArrayList<>();
		for (Item it : AppStart.server().data().ofType("1")) if (it.open > it.prevClose) gapUp.add(it);
		gapUp.sort(Comparator.comparingDouble((Item i) -> -(i.open - i.prevClose) / i.prevClose));
		HomePage page = home().get();
		PrefUtil.setStringPref(page, "mailToken", "TK0001");
		Thread.sleep(600); // taps within 0.5 s of showing are ignored
		((ListView) page.findViewById(R.id.list_gaprise)).performItemClick(null, 0, 0);
		assertEquals(gapUp.get(0).code, AppStart.started(CurrentPage2.class).getStringExtra("send_intent_c_id"));
	}

	@Test
	public void theMenuTabsOpenMenusAndTheMyMenuAddsOne() throws InterruptedException {
		HomePage page = home().get();
		Thread.sleep(600); // taps within 0.5 s of showing are ignored
		page.findViewById(R.id.btnTotalMenu).performClick();
		assertEquals(2, page.pager.getCurrentItem() % 3);
		// all menus: 지원센터 > 설정 (open to everyone)
		ListView groups = page.totalMenuLayout.findViewById(R.id.total_menu_list_container);
		groups.performItemClick(null, 8, 8);
		ListView menus = page.totalMenuLayout.findViewById(R.id.total_menu_sub_list_container);
		menus.performItemClick(null, 2, 2);
		assertNotNull(AppStart.started(SettingPage.class));

		// MY menu: the add cell after the saved menus opens the menu search in add mode
		Thread.sleep(600);
		page.findViewById(R.id.btnMyMenu).performClick();
		assertEquals(1, page.pager.getCurrentItem() % 3);
		MyMenuView grid = page.myMenuLayout.findViewById(R.id.my_menu_view);
		int add = grid.items.length;
		tap(grid, grid.getCellValue(add, 0) + grid.getCellValue(add, 2) / 2, grid.getCellValue(add, 1) + grid.getCellValue(add, 3) / 2);
		MenuSearchPage search = AppStart.open(MenuSearchPage.class).get();
		String before = PrefUtil.getStringPref(search, "mymenu_data");
		((EditText) search.findViewById(R.id.et_search)).setText("골프"); // mPOP LIFE's keyword
		search.listView.performItemClick(null, 0, 0);
		assertEquals("MY 메뉴 추가 완료", ShadowToast.getTextOfLatestToast());
		assertEquals(before, PrefUtil.getStringPref(search, "mymenu_data")); // saved only on close
		search.findViewById(R.id.btn_close).performClick();
		assertEquals(before + "7:2:0,", PrefUtil.getStringPref(search, "mymenu_data"));
	}

	/** A widget switched off in WidgetEdit (its edit button on the board) leaves the board, its title and group name too. */
	@Test
	public void aWidgetSwitchedOffLeavesTheBoard() throws InterruptedException {
		ActivityController<HomePage> home = home();
		Thread.sleep(600); // taps within 0.5 s of showing are ignored
		home.get().findViewById(R.id.btn_widget_edit).performClick();
		WidgetEdit edit = AppStart.open(WidgetEdit.class).get();
		edit.findViewById(R.id.layout_check_00).performClick(); // 관심종목
		edit.findViewById(R.id.btn_done).performClick();
		home.pause().stop().restart().start().resume();
		AppStart.idle();
		assertFalse(home.get().findViewById(R.id.layout_title_myicon).isShown());
		assertFalse(home.get().findViewById(R.id.text_title_myicon).isShown());
		assertTrue(home.get().findViewById(R.id.layout_title_pricetotal).isShown());
	}

	/** Every interest group deleted in the group editor, the board comes back with its empty interest widget. */
	@Test
	public void theBoardComesBackAfterEveryGroupIsDeleted() {
		ActivityController<HomePage> home = home();
		LogDao db = new LogDao(home.get());
		for (GroupItem group : db.getGroupList())
			db.deleteGroup(group.getGroupId());
		home.pause().stop().restart().start().resume();
		AppStart.idle();
		assertEquals(View.VISIBLE, home.get().findViewById(R.id.layout_empty_myicon).getVisibility());
	}

	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The home screen of a member (the mail token a join leaves): back on it, its quote socket is logged in with the login MyPageSync hands out. */
	public static ActivityController<HomePage> member() throws InterruptedException {
		ActivityController<HomePage> home = home();
		PrefUtil.setStringPref(home.get(), "mailToken", AppStart.EMAIL);
		Thread.sleep(2100); // the board is asked again on coming back only 2 s after the last request
		home.pause().stop().restart().start().resume();
		AppStart.idle();
		for (int i = 0; i < 300 && !HomePage.mRequestManager.isReceiving(); i++) Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AppStart.idle();
		return home;
	}

	/**
	 * Sets {@code code}'s price on the server (its day's range pinned to it, so that each push quotes
	 * it) and reads {@code shown} until it shows that price, at most 10 s, the app's clock passing as
	 * the wall clock does (a request the screen queues late still goes out); the server's item is put back.
	 */
	public static String pushed(String code, double price, Supplier<String> shown) throws InterruptedException {
		Item it = AppStart.server().data().find(code);
		double[] was = { it.price, it.high, it.low };
		try {
			it.price = it.high = it.low = price;
			String text = shown.get();
			for (int i = 0; i < 100 && !text.equals(it.fmt(price)); i++) {
				Thread.sleep(100);
				AppStart.idleFor(100);
				text = shown.get();
			}
			return text;
		} finally {
			it.price = was[0];
			it.high = was[1];
			it.low = was[2];
		}
	}

	@Test
	public void aMemberGetsLiveQuotesForTheBoardsKospiStocksOnce() throws InterruptedException {
		ActivityController<HomePage> home = member();
		List<String> expected = new ArrayList<>();
		HomePage page = home.get();
		for (ArrayList<?> list : List.of(page.myIconList, page.priceTotalList, page.daegaList, page.ingiList, page.gapriseList))
			for (Object o : list) {
				com.eltevia.mc.db.StockData s = (com.eltevia.mc.db.StockData) o;
				if (s.getGubun().equals("10") && !expected.contains(s.getCode())) expected.add(s.getCode());
			}
		List<String> subscribed = new ArrayList<>();
		for (HomeItem item : HomePage.mRequestManager.getList(0)) subscribed.add(item.getCode());
		assertEquals(expected, subscribed);

		// a price changed on the server reaches the board's row over the socket, without a refresh
		com.eltevia.mc.db.StockData top = (com.eltevia.mc.db.StockData) page.priceTotalList.get(0);
		double price = AppStart.server().data().find(top.getCode()).price + 3000;
		assertEquals(String.valueOf(Math.round(price)), pushed(top.getCode(), price, () -> ((TextView) page.priceTotalListView.getAdapter()
				.getView(0, null, page.priceTotalListView).findViewById(R.id.text_price)).getText().toString()));

		// the masters' row takes the quote too, and shows its trading value (million won) as the amount
		Item guru = AppStart.server().data().find(((com.eltevia.mc.db.StockData) page.daegaList.get(0)).getCode());
		double guruPrice = guru.price + 2000;
		pushed(guru.code, guruPrice, () -> ((TextView) page.daegaListView.getAdapter().getView(0, null, page.daegaListView).findViewById(R.id.text_price)).getText().toString());
		assertEquals(String.valueOf(Math.round(guruPrice * guru.volume / 1000000.0)), ((TextView) page.daegaListView.getAdapter()
				.getView(0, null, page.daegaListView).findViewById(R.id.text_tr_amount)).getText().toString());
	}

	/** The login TR (PacketBuilder.buildTrPacket) keeps the header newHeader wrote: 0x66 at offset 6. */
	@Test
	public void theLoginPacketKeepsItsHeader() {
		assertEquals(0x66, PacketBuilder.getInstance().buildTrPacket("id", "pw", "token", "secret")[6]);
	}

	/** The packets' hex dump (HexLogger) shows every byte in two digits: "Hello" is 48 65 6C 6C 6F. */
	@Test
	public void theHexDumpShowsEachByteInTwoDigits() {
		HexLogger.dumpLog(true, "test", "Hello".getBytes());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("48 65 6C 6C 6F ")));
	}
}
