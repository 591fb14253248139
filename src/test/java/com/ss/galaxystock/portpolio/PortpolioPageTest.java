package com.ss.galaxystock.portpolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.component.listener.ReloadEventListener;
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
		liveQuotes(korea30, korea30.portpolioList, 4); // the 4 of its rows on screen that take quotes

		PortpolioPage portfolio = MarketMenus.open("A5410", PortpolioPage.class);
		texts = AppStart.texts(portfolio);
		assertTrue(texts, texts.contains("SK하이닉스") && texts.contains("목표가 : 45000"));
		List<String> kept = new ArrayList<>();
		for (StockData row : new LogDao(portfolio).getMarketCapItems()) kept.add(row.getCode());
		assertEquals("[000660, 035420]", kept.toString()); // sector 4 only, replacing Korea 30's rows
		liveQuotes(portfolio, portfolio.listView, 2);
	}

	/** The live quotes of the rows shown: asked again after a reload, held in edit mode, back after its top-right close. */
	static <T extends BaseActivity & ReloadEventListener & GlobalMenuLayout.Callbacks> void liveQuotes(T page, View list, int shown) {
		MarketMenus.after(50);
		assertEquals(shown, BaseActivity.mRequestManager.getList(3).size());
		list.requestFocus(); // as a touch on the list leaves it
		page.onClickReloadEvent();
		AppStart.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // its 10 ms refresh (a failed answer is retried at 100 ms)
		assertEquals(shown, BaseActivity.mRequestManager.getList(3).size());
		page.onGnbMenuSelected(null, 2);
		assertEquals(0, BaseActivity.mRequestManager.getList(3).size());
		page.findViewById(R.id.btn_close).performClick();
		MarketMenus.after(50);
		assertEquals(shown, BaseActivity.mRequestManager.getList(3).size());
	}
}
