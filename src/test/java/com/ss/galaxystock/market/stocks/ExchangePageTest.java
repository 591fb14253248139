/*
 * Checks the FX, rate and commodity lists of the market menu, each opened fresh through
 * MarketMenus. The FX list is quoted in the stored base currency, and choosing another base
 * requotes it and keeps the choice. The split view is also covered: tapping a row requotes the
 * list and fills the side pane.
 */
package com.ss.galaxystock.market.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.ss.galaxystock.market.MarketMenus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** FX: the FX, rate and commodity lists of the market menu, as the server quotes them. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePageTest {

	@Test
	public void fxListIsQuotedInWon() {
		ExchangePage page = MarketMenus.open("A6000", ExchangePage.class);
		String texts = AppStart.texts(page);
		assertTrue(texts, texts.contains("KRW/미국 달러(USD)"));
		assertTrue(texts, texts.contains("1061.5000"));
		assertTrue(texts, texts.contains("KRW/일본 엔(JPY)"));
		// The base currency gets no row of its own, so no "KRW/한국 원" label appears.
		assertFalse(texts, texts.contains("KRW/한국 원")); // the base currency is not its own row
	}

	@Test
	public void anotherBaseCurrencyRequotesTheListAndIsKept() {
		ExchangePage page = MarketMenus.open("A6000", ExchangePage.class);
		// Choice 1 in the base popup is the dollar. It is kept as USDUSDCOMP and read back through
		// CommonUtil.
		new ExchangeSelectListener(page).onCustomPopupClose(100, 1); // the base popup: 미국 달러
		AppStart.idle();
		assertEquals("USDUSDCOMP", CommonUtil.getBaseExchangeCode(page));
		String texts = AppStart.texts(page);
		assertTrue(texts, texts.contains("USD/한국 원(KRW)"));
		assertTrue(texts, texts.contains("0.0009")); // one won in dollars: 1 / 1061.50
		assertTrue(texts, texts.contains("0.0100")); // one yen: 10.65 / 1061.50
	}

	@Test
	public void ratesAndCommoditiesHaveTheirOwnLists() {
		// Each open starts the program again, so the two screens do not share state.
		String rates = AppStart.texts(MarketMenus.open("A6100", ExchangeRatePage.class));
		assertTrue(rates, rates.contains("국고채 3년") && rates.contains("2.87"));
		assertFalse(rates, rates.contains("WTI"));
		String commodities = AppStart.texts(MarketMenus.open("A6200", ExchangeMaterialPage.class));
		assertTrue(commodities, commodities.contains("WTI 원유") && commodities.contains("97.34"));
	}

	/** Side by side (세로 분할), a tapped rate's reply requotes the whole list and the pane beside it shows that rate. */
	@Test
	public void aTappedRateShowsBesideTheWholeList() {
		ExchangePage page = MarketMenus.open("A6000", ExchangePage.class);
		// Item 4 of the top menu opens the view-mode popup. Row 0 is the split view, and
		// popup_btn2 confirms it.
		page.onGnbMenuSelected(null, 4); // 보기방식
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		shadowOf((ListView) dialog.findViewById(R.id.list_popup)).performItemClick(0); // 세로 분할
		dialog.findViewById(R.id.popup_btn2).performClick();
		MarketMenus.after(1000);
		ListView list = page.findViewById(R.id.mylist_list_container);
		// The adapter's own view for row 1, the yen, is passed so the click carries a real row.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		MarketMenus.after(1000);
		// After the reply the list holds four rows, and tv_name shows the tapped yen rate.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("KRW/일본 엔(JPY)", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
	}
}
