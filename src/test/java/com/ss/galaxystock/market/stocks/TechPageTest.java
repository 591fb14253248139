/*
 * Opens discovery screens by menu id through MarketMenus, each of them a TechPage, and reads what
 * they hold: their visible texts, their stock rows through names(), their list views and, for one
 * chart, the text drawn into its bitmap. Most checks first wait with MarketMenus.after so the
 * reply's rows are laid out before they are read. The nested TextCanvas shadow is installed only
 * for the daily-prices test, so every other test keeps the plain legacy canvas.
 */
package com.ss.galaxystock.market.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.market.MarketMenus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** Discovery: tech picks, day trading, the gurus' stocks and the AIC ranking, as the server screens them. */
@RunWith(RobolectricTestRunner.class)
public class TechPageTest {

	@Test
	public void techPicksDayTradingGurusAndAic() {
		TechPage tech = MarketMenus.open("A5000", TechPage.class);
		String texts = AppStart.texts(tech);
		assertTrue(texts, texts.contains("조건검색결과 : 5종목")); // the five biggest volumes
		assertEquals("SK하이닉스", names(tech).get(0));

		TechPage dayTrading = MarketMenus.open("A5100", TechDayTradePage.class);
		assertTrue(AppStart.texts(dayTrading), AppStart.texts(dayTrading).contains("조건검색결과 : 8종목")); // opened above yesterday's close
		assertEquals("에이치엘비", names(dayTrading).get(0));

		// This overload takes a second code and returns a value whose get() yields the page, and
		// the wait below lets the gurus' reply arrive before the rows are read.
		TechPage gurus = MarketMenus.open("A5200", "C01", TechMasterPage.class).get();
		MarketMenus.after(600);
		assertEquals("[삼성전자, LG화학, KB금융]", names(gurus).toString()); // 가치투자 김고수's picks
		assertEquals("0.61", ((TextView) gurus.findViewById(R.id.master_btn_per_0)).getText().toString()); // their mean rate today
		// Only the first row is checked, and its special list field holds code, name and a number
		// joined by '|'.
		assertEquals("C01|가치투자 김고수|1520000", EntityConverter.copyItems(gurus.getStockItem()).get(0).getSpecialList01()); // a row's gurus, as the top-10 row shows them

		TechPage aic = MarketMenus.open("A5300", TechInvesterPage.class);
		MarketMenus.after(600);
		assertEquals("[카카오, 삼성전자, KB금융, 한국전력, 에이치엘비]", names(aic).toString()); // the stocks AIC members bought today, most buyers first
	}

	/** A tapped row of the gurus' View and 소개 tabs, which have no row to unfold, leaves the list as it is. */
	@Test
	public void aTappedValuationOrIntroRowUnfoldsNothing() {
		// Both menu ids run through the same steps, and each is passed as the assertion message so
		// a failure names its tab.
		for (String menu : new String[] {"A5210", "A5230"}) {
			TechPage gurus = MarketMenus.open(menu, TechMasterPage.class);
			MarketMenus.after(600);
			ExpandableListView list = gurus.findViewById(R.id.master_list);
			list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
			MarketMenus.after(600); // the list laid out again
			// An expandable list counts a group's children once it is expanded, so the count
			// equals the group count only if the tap unfolded nothing.
			assertEquals(menu, list.getExpandableListAdapter().getGroupCount(), list.getCount());
		}
	}

	/** 보유인기 lists the five stocks the most AIC members hold, in order, then one 더보기 / AIC 안내 row, on the rows it laid out while it waited. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void heldStocksListFiveThenOneMoreRow() {
		TechPage aic = MarketMenus.open("A5310", TechInvesterPage.class);
		MarketMenus.after(600);
		ListView list = aic.findViewById(R.id.investor_list);
		List<String> rows = new ArrayList<>();
		// Rows are read from the child views that layout actually produced, not from the adapter,
		// which is why native graphics is needed. The more row is recorded by its label and every
		// other row as rank and name.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView more = row.findViewById(R.id.investor_bottom_btn_more);
			rows.add(more != null ? more.getText().toString() : ((TextView) row.findViewById(R.id.investor_list_item_0)).getText() + " " + ((TextView) row.findViewById(R.id.investor_list_item_1)).getText());
		}
		assertEquals("[1 삼성전자, 2 SK하이닉스, 3 카카오, 4 KB금융, 5 한국전력, 더보기]", rows.toString()); // the most holders' first
	}

	/** A menu id of one condition (send_intent_start_combo) opens that condition's list, under the screen's title. */
	@Test
	public void aConditionMenuOpensThatCondition() {
		String texts = AppStart.texts(MarketMenus.open("A5020", TechPage.class));
		assertTrue(texts, texts.contains("쌍바닥 상승종목") && texts.contains("조건검색결과 : 7종목") && texts.contains("기술적 관심주"));
		texts = AppStart.texts(MarketMenus.open("A5150", TechDayTradePage.class));
		assertTrue(texts, texts.contains("신고가 종목") && texts.contains("조건검색결과 : 3종목") && texts.contains("Day Trading"));
	}

	/** A tapped row keeps its condition and shows that stock's daily prices (the chart the reply carries). */
	@Test
	@Config(shadows = TextCanvas.class)
	public void aTappedRowShowsItsDailyPrices() {
		TechPage tech = MarketMenus.open("A5010", TechPage.class);
		ListView list = tech.findViewById(R.id.mylist_list_container);
		// No layout pass has created child views, so the row view comes straight from the adapter;
		// position and id 1 pick the second row.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // 에코프로비엠
		MarketMenus.after(1000);
		String texts = AppStart.texts(tech);
		assertTrue(texts, texts.contains("정배열 상승종목") && texts.contains("20131212\n  60200"));
		String chart = shadowOf(((BitmapDrawable) ((ImageView) tech.findViewById(R.id.iv_chart_today)).getDrawable()).getBitmap()).getDescription();
		assertTrue(chart, chart.contains("text 09:00 15.0") && chart.contains("text 60500")); // and today's chart: the first bar labelled by its time in the 15 px MyDetailView asks for, the closes' line up to the day's high
	}

	/** The spinner a list screen shows as it starts goes away when its list has come back. */
	@Test
	public void theSpinnerGoesWhenTheListHasCome() {
		MarketMenus.open("A5000", TechPage.class);
		// mProgress is a static field of BaseActivity, so it holds whichever screen showed a
		// spinner last; it must exist and no longer be showing once the list has arrived.
		assertNotNull("the screen showed its spinner", BaseActivity.mProgress);
		assertFalse(BaseActivity.mProgress.isShowing());
	}

	/** The legacy canvas keeps drawn text to itself; this one also writes it, and its size, into its bitmap's description. */
	@Implements(Canvas.class)
	public static class TextCanvas extends ShadowLegacyCanvas {
		@Implementation
		protected void drawText(String text, float x, float y, Paint paint) { super.drawText(text, x, y, paint); appendDescription(" text " + text + " " + paint.getTextSize()); }
	}

	/**
	 * A page without rows yields an empty list, so an early check fails on the contents instead of
	 * throwing a null pointer. The rows are copied through EntityConverter before their names are
	 * read.
	 */
	private static List<String> names(TechPage page) {
		List<String> names = new ArrayList<>();
		if (page.getStockItem() != null) for (StockData row : EntityConverter.copyItems(page.getStockItem())) names.add(row.getCodeName());
		return names;
	}
}
