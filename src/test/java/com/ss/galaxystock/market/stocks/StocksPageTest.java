/*
 * Opens three market list screens by menu id through MarketMenus and reads their visible texts
 * with AppStart.texts, checking that each shows its own rows from the server and none of another
 * list's. A second case checks that the POP TV screen loads its fixed page in the WebView and also
 * prints a server time.
 */
package com.ss.galaxystock.market.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.ss.galaxystock.market.MarketMenus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Market lists: world indices and the KOSPI / KOSDAQ sector indices (screens 1001, 1007, 1008), POP TV. */
@RunWith(RobolectricTestRunner.class)
public class StocksPageTest {

	@Test
	public void worldIndicesAndSectorsAsTheServerQuotesThem() {
		String world = AppStart.texts(MarketMenus.open("A3000", StocksPage.class));
		assertTrue(world, world.contains("다우존스") && world.contains("15755.36") && world.contains("-0.42"));
		// The world list must carry no domestic index row, so a screen that showed the wrong
		// list's reply would fail here.
		assertFalse(world, world.contains("코스피"));

		String kospi = AppStart.texts(MarketMenus.open("A3100", StockKospiPage.class));
		assertTrue(kospi, kospi.contains("전기전자") && kospi.contains("11325.40") && kospi.contains("1.21"));
		// A sector that only the KOSDAQ screen lists must not appear here, so the two sector
		// screens cannot share one reply.
		assertFalse(kospi, kospi.contains("제약"));

		String kosdaq = AppStart.texts(MarketMenus.open("A3200", StockKosdaqPage.class));
		assertTrue(kosdaq, kosdaq.contains("제약") && kosdaq.contains("-1.87"));
	}

	@Test
	public void popTvShowsItsPageAndTheServersTime() {
		PopTvPage page = MarketMenus.open("A6500", PopTvPage.class);
		WebView web = page.findViewById(R.id.wv_poptv);
		assertEquals("http://www.media.example/renewal/pop_main.asp?app=spop&eid=", shadowOf(web).getLastLoadedUrl());
		String texts = AppStart.texts(page);
		assertTrue(texts, texts.matches("(?s).*\\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d.*")); // the FX reply's server time
	}
}
