package com.ss.galaxystock.portpolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.market.MarketMenus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model portfolios: PortFolio.do's rows shown and kept in the DB. */
@RunWith(RobolectricTestRunner.class)
public class PortpolioPageTest {

	@Test
	public void korea30AndThePortfolioAreShownAndKept() {
		Korea30Page korea30 = MarketMenus.open("A5400", Korea30Page.class);
		String texts = AppStart.texts(korea30);
		assertTrue(texts, texts.contains("카카오") && texts.contains("14.29")); // best since it was picked
		assertEquals(10, new LogDao(korea30).getMarketCapItems().size());

		PortpolioPage portfolio = MarketMenus.open("A5410", PortpolioPage.class);
		texts = AppStart.texts(portfolio);
		assertTrue(texts, texts.contains("SK하이닉스") && texts.contains("목표가 : 45000"));
		List<String> kept = new ArrayList<>();
		for (StockData row : new LogDao(portfolio).getMarketCapItems()) kept.add(row.getCode());
		assertEquals("[000660, 035420]", kept.toString()); // sector 4 only, replacing Korea 30's rows

		MarketMenus.after(50);
		assertEquals(2, PortpolioPage.mRequestManager.getList(3).size()); // live quotes of the rows shown
		portfolio.listView.requestFocus(); // as a touch on the list leaves it
		portfolio.onClickReloadEvent();
		AppStart.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // its 10 ms refresh (a failed answer is retried at 100 ms)
		assertEquals(2, PortpolioPage.mRequestManager.getList(3).size());
		portfolio.onGnbMenuSelected(null, 2); // edit mode holds them
		assertEquals(0, PortpolioPage.mRequestManager.getList(3).size());
		portfolio.findViewById(R.id.btn_close).performClick(); // and its top-right close gives them back
		MarketMenus.after(50);
		assertEquals(2, PortpolioPage.mRequestManager.getList(3).size());
	}
}
