package com.ss.galaxystock.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.component.view.MyDetailPager;
import com.ss.galaxystock.component.view.MyDetailViewWidthContentChuga;
import com.ss.galaxystock.component.view.MyView;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.homeMenu.HomePageTest;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Watch lists: MyPage's groups with the server's quotes, EditPage's changes kept in the DB. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		AppStart.idle();
	}

	/** The screens throttle taps by the wall clock (System.currentTimeMillis): a second apart. */
	static void pause() {
		try {
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		AppStart.idle();
	}

	static List<String> codes(List<StockData> items) {
		List<String> names = new ArrayList<>();
		for (StockData s : items) names.add(s.getCode());
		return names;
	}

	static void dialogName(String name) {
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) dialog.findViewById(R.id.et_name)).setText(name);
		dialog.findViewById(R.id.popup_btn2).performClick();
		AppStart.idle();
	}

	/** 보기 방식 선택 (a group page's menu 4): the user picks {@code mode} (0 세로 분할, 1 가로 분할, 2 리스트) and taps 확인. */
	static void viewMode(MyPage page, int mode) {
		page.onGnbMenuSelected(null, 4);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		shadowOf((ListView) dialog.findViewById(R.id.list_popup)).performItemClick(mode);
		dialog.findViewById(R.id.popup_btn2).performClick();
		later(3000);
	}

	@Test
	public void cancellingTheViewModeChoiceKeepsTheModeAsItWas() {
		HomePage home = ItemSearchPageTest.home();
		home.onGnbMenuSelected(null, 1); // 관심
		ActivityController<MyPage> my = AppStart.open(MyPage.class);
		later(1500);
		int mode = PrefUtil.getIntPref(home, "view_mode");
		pause();
		my.get().onGnbMenuSelected(null, 4); // 보기 방식 선택
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		shadowOf((ListView) dialog.findViewById(R.id.list_popup)).performItemClick((mode + 1) % 3);
		assertEquals("취소", ((TextView) dialog.findViewById(R.id.popup_btn1)).getText().toString());
		dialog.findViewById(R.id.popup_btn1).performClick();
		later(3000);
		assertEquals(mode, PrefUtil.getIntPref(home, "view_mode"));
	}

	@Test
	public void aStockIsAddedTheListEditedAndItsQuoteShown() {
		HomePage home = ItemSearchPageTest.home();
		LogDao dao = new LogDao(home);
		String group = dao.getGroups().get(0).getGroupId();
		home.onGnbMenuSelected(null, 1); // 관심
		ActivityController<MyPage> my = AppStart.open(MyPage.class);
		later(1500);
		assertEquals("42750", dao.getGroupItems(group).get(0).getCurrentPrc()); // the seeded 016360, quoted

		// 추가: the search for this group, its pin button
		my.get().onGnbMenuSelected(null, 1);
		ActivityController<ItemSearchPage> search = AppStart.open(ItemSearchPage.class);
		ItemSearchPageTest.search(search.get(), "삼성");
		ListView found = search.get().listContainer.findViewById(R.id.item_list);
		found.getAdapter().getView(0, null, found).findViewById(R.id.ib_group).performClick();
		AppStart.idle();
		assertEquals(List.of("016360", "005930"), codes(dao.getGroupItems(group)));

		// 편집: 삼성전자 to the top, the seeded stock deleted, the group renamed, a group added
		my.get().onGnbMenuSelected(null, 2);
		EditPage edit = AppStart.open(EditPage.class).get();
		ListView items = edit.findViewById(R.id.edit_groupitem_list);
		edit.onGnbMenuSelected(null, 0); // 순서 변경
		shadowOf(items).performItemClick(1);
		edit.onGnbMenuSelected(null, 0); // 처음으로
		assertEquals(List.of("005930", "016360"), codes(dao.getGroupItems(group)));
		edit.onGnbBack();
		edit.onGnbMenuSelected(null, 3); // 삭제
		shadowOf(items).performItemClick(1);
		edit.onGnbMenuSelected(null, 1);
		assertEquals(List.of("005930"), codes(dao.getGroupItems(group)));
		edit.onGnbBack();
		edit.onGnbMenuSelected(null, 1); // 그룹 편집
		pause(); // a second tap within 1 s opens nothing
		edit.onGnbMenuSelected(null, 0); // 이름 변경
		dialogName("내 종목");
		pause();
		edit.onGnbMenuSelected(null, 3); // 그룹 추가
		dialogName("성장주");
		List<String> groups = new ArrayList<>();
		for (GroupItem g : dao.getGroups()) groups.add(g.getGroupName());
		assertEquals("내 종목", dao.getGroupName(group));
		assertEquals("성장주", groups.get(groups.size() - 1));

		// back on the watch list, the group's stock with the server's quote
		my.pause().stop().restart().start().resume();
		later(1500);
		MyPage page = my.get();
		ListView list = null;
		for (int i = 0; i < page.pageViewPager.getChildCount(); i++)
			if (Integer.valueOf(page.pageViewPager.getCurrentItem()).equals(page.pageViewPager.getChildAt(i).getTag())) {
				list = page.pageViewPager.getChildAt(i).findViewById(R.id.mylist_list_container);
				break;
			}
		StockData shown = (StockData) list.getAdapter().getItem(0);
		assertEquals("005930", shown.getCode());
		assertEquals("1520000", shown.getCurrentPrc()); // items.txt's price of 삼성전자
		assertEquals("1.47", shown.getRate());

		page.checkHostItem("!1stock"); // the hidden command's overseas stocks (11), quoted too
		my.pause().stop().restart().start().resume();
		later(1500);
		assertEquals("61.52", dao.getGroupItems(group).get(1).getCurrentPrc()); // items.txt's price of AMS@DVN
	}

	/** A member's watch list shows a price changed on the server as the quote socket pushes it, without a refresh. */
	@Test
	public void aMembersWatchListTakesLivePrices() throws InterruptedException {
		ActivityController<HomePage> home = HomePageTest.member();
		home.get().onGnbMenuSelected(null, 1); // 관심
		home.pause();
		MyPage page = AppStart.open(MyPage.class).get();
		later(1500);
		ListView list = ((MyView) page.findPageView(page.pageViewPager)).findViewById(R.id.mylist_list_container);
		assertEquals("43000", HomePageTest.pushed("016360", 43000, () -> ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.item_subtext1)).getText().toString())); // the seeded stock
	}

	/** The edit screen (A4000) names each stock's market after its code, as the master list gives it. */
	@Test
	public void theEditListShowsEachStocksMarket() {
		HomePage home = ItemSearchPageTest.home();
		home.goPushMenu("A4000", null);
		EditPage edit = AppStart.open(EditPage.class).get();
		ListView items = edit.findViewById(R.id.edit_groupitem_list);
		View row = items.getAdapter().getView(0, null, items);
		assertEquals("016360 KOSPI", ((TextView) row.findViewById(R.id.textView2)).getText().toString()); // the seeded 삼성증권
	}

	/** A taken name is refused; a group is deleted (after confirming) with its stocks, but never the last one. */
	@Test
	public void groupNamesStayUniqueAndTheLastGroupStays() {
		HomePage home = ItemSearchPageTest.home();
		LogDao dao = new LogDao(home);
		List<GroupItem> before = dao.getGroups();
		home.onGnbMenuSelected(null, 1);
		AppStart.open(MyPage.class).get().onGnbMenuSelected(null, 2);
		EditPage edit = AppStart.open(EditPage.class).get();
		String first = before.get(0).getGroupId(), second = before.get(1).getGroupName();

		edit.onGnbMenuSelected(null, 1); // 그룹 편집
		edit.onGnbMenuSelected(null, 0); // 이름 변경, to the other group's name
		dialogName(second);
		assertEquals(second + " 그룹명은 이미 사용 중 입니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(before.get(0).getGroupName(), dao.getGroupName(first));

		ShadowDialog.getLatestDialog().dismiss();
		edit.onGnbMenuSelected(null, 1); // 그룹 삭제
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn2).performClick(); // 확인
		AppStart.idle();
		assertEquals(1, dao.getGroups().size());
		assertEquals(0, dao.getGroupItems(first).size());
		edit.onGnbMenuSelected(null, 1);
		assertEquals("마지막 관심 그룹은 삭제 할수없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, dao.getGroups().size());
	}

	/** The app's own group, mPOP Coupon (11 letters, the longest a group name may be), opens in the rename popup with its name and takes a new one. */
	@Test
	public void theCouponGroupCanBeRenamed() {
		HomePage home = ItemSearchPageTest.home();
		home.goPushMenu("A4000", null);
		EditPage edit = AppStart.open(EditPage.class).get();
		shadowOf((ListView) edit.findViewById(R.id.edit_group_list)).performItemClick(2); // after the recent list and 관심그룹 1
		edit.onGnbMenuSelected(null, 1); // 그룹 편집
		pause();
		edit.onGnbMenuSelected(null, 0); // 이름 변경
		assertEquals("mPOP Coupon", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).getText().toString());
		dialogName("쿠폰");
		assertEquals("쿠폰", new LogDao(home).getGroups().get(1).getGroupName());
	}

	/** Side by side (세로 분할), the detail beside the list names the selected stock with its code and market, and shows today's chart, which it keeps in the app's chart cache for the next time. */
	@Test
	public void theSideBySideDetailNamesTheStockAndShowsTodaysChart() {
		ItemSearchPageTest.home().onGnbMenuSelected(null, 1); // 관심
		MyPage page = AppStart.open(MyPage.class).get();
		later(1500);
		File stored = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + page.getPackageName() + "/cache/samsungPopCache.nomedia/0163600.png");
		stored.delete(); // the seeded picture
		viewMode(page, 0);
		assertTrue(stored.exists());
		View detail = page.findPageView(page.pageViewPager);
		assertEquals("삼성증권", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString()); // the seeded stock
		assertEquals("016360 KOSPI", ((TextView) detail.findViewById(R.id.tv_code)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.mypage_twopane_detail_chart_today).getVisibility());
	}

	/** Above and below (가로 분할), a chart page of the detail shows the stock's stored chart as soon as it is turned to, before the new one is drawn. */
	@Test
	public void theDetailsChartPagesShowTheStoredChartAtOnce() {
		ItemSearchPageTest.home().onGnbMenuSelected(null, 1);
		MyPage page = AppStart.open(MyPage.class).get();
		later(1500);
		viewMode(page, 1);
		MyDetailPager pages = page.findPageView(page.pageViewPager).findViewById(R.id.detailPager);
		int sise = pages.getCurrentItem(); // then today's chart, the year's, ...
		pages.setCurrentItem(sise + 3, false); // the year's chart page made anew
		assertNotNull(((BitmapDrawable) ((ImageView) pages.findViewById(R.id.iv_chart_year)).getDrawable()).getBitmap());
		pages.setCurrentItem(sise + 1, false); // and today's
		assertNotNull(((BitmapDrawable) ((ImageView) pages.findViewById(R.id.iv_chart_today)).getDrawable()).getBitmap());

		// the daily page's change column is an amount in won: a rising day shows the rise arrow, no day the limit ones
		pages.setCurrentItem(sise + 3, false);
		List<Integer> arrows = new ArrayList<>();
		for (int wait = 0; wait < 20 && arrows.isEmpty(); wait++) { // the rows come with the server's answer
			pause();
			later(500);
			for (int c = 0; c < pages.getChildCount(); c++) {
				if (!(pages.getChildAt(c) instanceof MyDetailViewWidthContentChuga)) continue;
				ViewGroup rows = pages.getChildAt(c).findViewById(R.id.item_list);
				for (int i = 0; i < rows.getChildCount(); i++) {
					ImageView arrow = rows.getChildAt(i).findViewById(R.id.item_btn_arrow);
					if (arrow != null && arrow.getVisibility() == View.VISIBLE) arrows.add(shadowOf(arrow.getDrawable()).getCreatedFromResId());
				}
			}
		}
		assertTrue(arrows.toString(), arrows.contains(R.drawable.arrow_up_01) && !arrows.contains(R.drawable.arrow_up_02) && !arrows.contains(R.drawable.arrow_down_02));
	}
}
