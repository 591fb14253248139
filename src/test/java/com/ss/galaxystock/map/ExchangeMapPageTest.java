/*
 * Opens the FX map at A6020 as a member and reads the stored rates through LogDao.queryExchanges,
 * keyed by base currency. It first checks the dollar rate quoted in won. It then sends a tap to
 * the map view and expects the first slot's currency to become the base, with the rows now stored
 * under the dollar base.
 */
package com.ss.galaxystock.map;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.market.MarketMenus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The FX map: the rates in the chosen currency, a tapped currency becoming the base. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeMapPageTest {

	@Test
	public void tappingACurrencyRequotesTheMapInIt() {
		ExchangeMapPage page = MarketMenus.open("A6020", ExchangeMapPage.class);
		LogDao db = new LogDao(page);
		// With the won as the starting base, the dollar row holds 1061.5000.
		assertEquals("1061.5000", price(db, "USDKRWCOMP", "USDKRWCOMP/USDUSDCOMP"));

		// the first slot (by name: 미국 달러) is tapped
		ExchangeMapView map = page.findViewById(R.id.mapView);
		// A DOWN and UP at the same point, ten ms apart, make one tap on the first slot.
		map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 330, 290, 0));
		map.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 330, 290, 0));
		// Lets the tap's delayed work run, so the toast and the requote are in place before they
		// are read.
		MarketMenus.after(10);
		assertEquals("미국 달러(USD)", ShadowToast.getTextOfLatestToast());
		assertEquals("0.0009", price(db, "USDUSDCOMP", "USDUSDCOMP/USDKRWCOMP")); // a won in dollars
		assertEquals("1.3517", price(db, "USDUSDCOMP", "USDUSDCOMP/USDEURCOMP")); // a euro in dollars
	}

	/**
	 * Scans the rows stored for base and returns the current price of the row whose code matches
	 * exactly, or null if none does.
	 */
	private static String price(LogDao db, String base, String code) {
		for (StockData row : db.queryExchanges(base)) if (row.getCode().equals(code)) return row.getCurrentPrc();
		return null;
	}
}
