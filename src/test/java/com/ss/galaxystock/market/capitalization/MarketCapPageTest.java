package com.ss.galaxystock.market.capitalization;

import static org.junit.Assert.assertEquals;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.market.MarketMenus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The market-cap ranking and its sort popup. */
@RunWith(RobolectricTestRunner.class)
public class MarketCapPageTest {

	@Test
	public void ranksByMarketCapThenBySortChosen() {
		MarketCapPage page = MarketMenus.open("A6300", MarketCapPage.class);
		assertEquals(8, page.listView.getAdapter().getCount()); // the KOSPI stocks
		assertEquals("1 삼성전자 2238000 1520000 22,000 1.47 53.13", MarketMenus.row(page.listView, 0));

		new MarketCapPopupCloseListener(page).onCustomPopupClose(100, 1); // 이름순
		MarketMenus.after(200);
		assertEquals("KB금융", name(page, 0));
		assertEquals("LG화학", name(page, 1));

		new MarketCapPopupCloseListener(page).onCustomPopupClose(100, 2); // 등락률순
		MarketMenus.after(200);
		assertEquals("LG화학", name(page, 1)); // +1.42%, after 삼성전자's +1.47%
		assertEquals("SK하이닉스", name(page, 7)); // -2.03%

		assertEquals(4, BaseActivity.mRequestManager.getList(3).size()); // the live quotes of the rows shown
		page.onGnbMenuSelected(null, 2); // group select mode holds them
		assertEquals(0, BaseActivity.mRequestManager.getList(3).size());
		page.findViewById(R.id.btn_close).performClick(); // and its top-right close gives them back
		MarketMenus.after(50);
		assertEquals(4, BaseActivity.mRequestManager.getList(3).size());
	}

	@Test
	public void firstOfAllButtonTogglesTheTopRowOnly() {
		MarketCapPage page = MarketMenus.open("A6300", MarketCapPage.class);
		page.findViewById(R.id.btnIsFirst).performClick(); // the layout's onClick: only the first row asked
		MarketMenus.after(200);
		assertEquals(1, page.listView.getAdapter().getCount());
		assertEquals("삼성전자", name(page, 0));
		page.findViewById(R.id.btnIsFirst).performClick();
		MarketMenus.after(200);
		assertEquals(8, page.listView.getAdapter().getCount());
	}

	private static String name(MarketCapPage page, int i) {
		return ((StockData) page.listView.items.get(i)).getCodeName();
	}
}
