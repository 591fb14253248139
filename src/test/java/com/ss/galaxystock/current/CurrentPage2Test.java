package com.ss.galaxystock.current;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.util.ChartUtil;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.base.menu.MainMenuActivity;
import com.ss.galaxystock.market.MarketMenus;
import com.ss.galaxystock.market.capitalization.MarketCapPage;
import com.ss.galaxystock.market.stocks.ExchangePage;
import com.ss.galaxystock.page.ItemSearchPage;
import com.ss.galaxystock.page.ItemSearchPageTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Stock detail: CurrentPage2 with MarketDetail.do's quote, daily list and news; MemoPage. */
@RunWith(RobolectricTestRunner.class)
public class CurrentPage2Test {

	/** The user searches 현대차 and picks it; the detail screen, shown (focused) and answered by the server. */
	static ActivityController<CurrentPage2> open() {
		return open("현대차");
	}

	static ActivityController<CurrentPage2> open(String name) {
		ItemSearchPageTest.home().onGnbMenuSelected(null, 0);
		ItemSearchPage search = AppStart.open(ItemSearchPage.class).get();
		ItemSearchPageTest.search(search, name);
		ItemSearchPageTest.pick(search, 0);
		ActivityController<CurrentPage2> detail = AppStart.open(CurrentPage2.class).windowFocusChanged(true);
		AppStart.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the reply is shown 100 ms after it comes
		AppStart.idle();
		return detail;
	}

	static CurrentDetailView2 shown(CurrentPage2 page) {
		return ((CurrentView2) page.findPageView(page.viewPager, page.currentPosition)).getDetail();
	}

	/** The user drags the pages by {@code dx} pixels, a frame at a time, holds while the server answers, and lets go. */
	static void drag(CurrentPage2 page, int dx) {
		page.viewPager.beginFakeDrag();
		for (int i = 0; i < 10; i++) {
			page.viewPager.fakeDragBy(dx / 10f);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		AppStart.idle();
		page.viewPager.endFakeDrag();
		AppStart.idleFor(500); // the reply is shown 100 ms after it comes
	}

	/** Opens the memo from the detail, types {@code text}, saves, and hands the result back. */
	static void memo(ActivityController<CurrentPage2> detail, String text) {
		try {
			Thread.sleep(1100); // taps are throttled by the wall clock
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shown(detail.get()).memoLayout.performClick();
		Intent intent = AppStart.started(MemoPage.class);
		assertEquals("005380", intent.getStringExtra("send_intent_c_id"));
		ActivityController<MemoPage> memo = AppStart.open(MemoPage.class, intent);
		((EditText) memo.get().findViewById(R.id.editText)).setText(text);
		memo.get().findViewById(R.id.btn_save).performClick();
		shadowOf(detail.get()).receiveResult(intent, shadowOf(memo.get()).getResultCode(), shadowOf(memo.get()).getResultIntent());
		AppStart.idle();
	}

	@Test
	public void theDetailShowsTheServersQuoteAndKeepsAMemo() {
		ActivityController<CurrentPage2> detail = open();
		String texts = AppStart.texts(detail.get());
		assertTrue(texts, texts.contains("321750")); // 상한가: prevClose 247500 × 1.3
		assertTrue(texts, texts.contains("20131212")); // the daily list
		// its change column is an amount in won: a rising day shows the rise arrow, no day the limit ones
		LinearLayout rows = (LinearLayout) shown(detail.get()).chuiLayout.findViewById(R.id.item_list);
		List<Integer> arrows = new ArrayList<>();
		for (int i = 1; i < rows.getChildCount(); i++) {
			ImageButton arrow = (ImageButton) rows.getChildAt(i).findViewById(R.id.item_btn_arrow);
			if (arrow.getVisibility() == View.VISIBLE) arrows.add(shadowOf(arrow.getDrawable()).getCreatedFromResId());
		}
		assertTrue(arrows.toString(), arrows.contains(R.drawable.arrow_up_01) && !arrows.contains(R.drawable.arrow_up_02) && !arrows.contains(R.drawable.arrow_down_02));
		assertTrue(texts, texts.contains("현대차, 신차 효과로 판매량 증가")); // the news tab's news rows
		assertTrue(texts, texts.contains("52주 최저일\n  20131127")); // the dates of history.txt's low and high
		assertTrue(texts, texts.contains("52주 최고일\n  20131106"));

		LogDao dao = new LogDao(detail.get());
		memo(detail, "  실적 발표 확인  ");
		assertEquals("실적 발표 확인", dao.getMemo("10", "005380").getItemValue());
		assertTrue(AppStart.texts(detail.get()).contains("실적 발표 확인"));
		memo(detail, "신차 판매 확인");
		assertEquals("신차 판매 확인", dao.getMemo("10", "005380").getItemValue());
		memo(detail, "");
		assertEquals("", dao.getMemo("10", "005380").getItemValue());
	}

	/** A KOSDAQ stock (gubun 10, the domestic page, not the overseas one) opens with the server's quote and its market. */
	@Test
	public void aKosdaqStockOpensWithItsQuoteAndMarket() {
		CurrentPage2 page = open("카카오").get();
		String texts = AppStart.texts(page);
		assertTrue(texts, texts.contains("112000")); // items.txt's price of 카카오
		assertEquals("035720 KOSDAQ", ((TextView) page.findPageView(page.viewPager, page.currentPosition).findViewById(R.id.current_value_top)).getText().toString()); // the shown page, from the server's reply
	}

	/** 종합현재가 from the main menu (A1000) names no stock: a new user's empty recent list gets 삼성증권, quoted by the server. */
	@Test
	public void theMainMenusDetailWithoutAStockShowsTheDefaultOne() {
		ItemSearchPageTest.home().goPushMenu("A1000", null);
		AppStart.open(MainMenuActivity.class).get().findViewById(R.id.btn_currentPage).performClick();
		ActivityController<CurrentPage2> detail = AppStart.open(CurrentPage2.class).windowFocusChanged(true);
		AppStart.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		AppStart.idle();
		String texts = AppStart.texts(detail.get());
		assertTrue(texts, texts.contains("016360 KOSPI"));
		assertTrue(texts, texts.contains("412345")); // items.txt's volume of 삼성증권
	}

	/** A row of the FX list (won per dollar) opens its detail with the daily rates the server computed. */
	@Test
	public void anFxRateFromTheExchangeListShowsItsDailyRates() {
		MarketMenus.open("A6000", ExchangePage.class).onCodeAction(0, "3", "USDKRWCOMP/USDUSDCOMP");
		ActivityController<CurrentPage2> detail = AppStart.open(CurrentPage2.class).windowFocusChanged(true);
		AppStart.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		AppStart.idle();
		String texts = AppStart.texts(detail.get());
		assertTrue(texts, texts.contains("환율추이"));
		assertTrue(texts, texts.contains("20131212\n  1058.2000\n  14.6700\n  1.37")); // history.txt's closes 1072.87 → 1058.20
	}

	/** The news rows' date line is the date, time and provider the server sent; a 공시 kept in the DB comes back under its tab. */
	@Test
	public void newsRowsShowTheServersDateAndASavedDisclosureKeepsItsType() {
		ActivityController<CurrentPage2> detail = open();
		String texts = AppStart.texts(detail.get());
		assertTrue(texts, texts.contains("20131213 113010  가온뉴스"));

		// the same stock again: its page is built first from what the last reply saved
		ActivityController<CurrentPage2> again = AppStart.open(CurrentPage2.class, detail.get().getIntent());
		shown(again.get()).newsLayout.findViewById(R.id.current_btn_news_1).performClick();
		texts = AppStart.texts(again.get());
		assertTrue(texts, texts.contains("현대차, 자기주식 취득 결정"));
		assertTrue(texts, texts.contains("20131213 084502  공시"));
		assertFalse(texts, texts.contains("현대차, 신차 효과로 판매량 증가")); // the news stays under 뉴스
	}

	/** The header's rate reads as a percentage, as the quote socket's rates do: the server's 1.47 shows as 1.47%. */
	@Test
	public void theHeaderShowsTheRateAsAPercentage() {
		CurrentPage2 page = open("삼성전자").get();
		assertEquals("1.47%", ((TextView) shown(page).findViewById(R.id.current_value_rate)).getText().toString());
	}

	/** The 차트 tab charts the picked stock under its own code, as the chart screen does. */
	@Test
	public void theChartTabChartsThePickedStockUnderItsCode() {
		CurrentPage2 page = open().get();
		shown(page).findViewById(R.id.current_tab_btn_4).performClick();
		AppStart.idle();
		assertEquals("005380", ChartUtil.stockCode);
	}

	/** Opened from the market-cap list (A6300), a whole page's drag shows the list's next stock with the server's quote, its 차트 tab charts it, and a drag back shows the tapped one. */
	@Test
	public void aDragTurnsToTheListsNextStock() throws InterruptedException {
		MarketMenus.open("A6300", MarketCapPage.class).onItemClicked(2); // SK하이닉스, then LG화학
		ActivityController<CurrentPage2> detail = AppStart.open(CurrentPage2.class).windowFocusChanged(true);
		AppStart.idle();
		CurrentPage2 page = detail.get();
		drag(page, -page.viewPager.getWidth());
		assertEquals("LG화학", ((TextView) shown(page).findViewById(R.id.current_value_name)).getText().toString());
		String texts = AppStart.texts(page);
		assertTrue(texts, texts.contains("413400")); // 상한가: prevClose 318000 × 1.3
		Thread.sleep(1100); // a request for the same stock and tab within 0.7 s (wall clock) is dropped
		shown(page).findViewById(R.id.current_tab_btn_4).performClick();
		AppStart.idleFor(500);
		assertEquals("051910", ChartUtil.stockCode);

		drag(page, page.viewPager.getWidth());
		assertEquals("SK하이닉스", ((TextView) shown(page).findViewById(R.id.current_value_name)).getText().toString());
	}
}
