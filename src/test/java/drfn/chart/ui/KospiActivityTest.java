/*
 * Checks the quote tab of the chart's signal settings against the test server's data. The server's
 * KOSPI stocks get their day range pinned to their price, so every row's quote is predictable. The
 * test then opens the tab through the signal menu and waits for the first quote to arrive. It
 * compares every row with the server's formatted price, and finally checks that a pushed price
 * change reaches row 0.
 */
package drfn.chart.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.ss.galaxystock.homeMenu.HomePageTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.IdResources;
import stockserver.DataSet.Item;

/** The quote tab of the chart's signal settings: KospiActivity's rows over the app's quote connection. */
@RunWith(RobolectricTestRunner.class)
public class KospiActivityTest {

	/** Row {@code i}'s price as the list draws it (its third column). */
	static String price(ListView list, int i) {
		// A fresh row view is built on each call, so the text shows the adapter's current data
		// rather than a recycled view's.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(IdResources.fctd_TextViewA02)).getText().toString();
	}

	@Test
	public void theRowsShowTheServersPricesAndFollowThem() throws InterruptedException {
		List<Item> stocks = new ArrayList<>();
		// ofType("1") leaves out overseas stocks, and the market filter keeps the KOSPI ones the
		// tab lists.
		for (Item it : AppStart.server().data().ofType("1")) if (it.market.equals("KOSPI")) stocks.add(it);
		// The original high and low of each stock are kept so that the finally block can put them
		// back.
		List<double[]> ranges = new ArrayList<>();
		try {
			for (Item it : stocks) {
				ranges.add(new double[] { it.high, it.low });
				it.high = it.low = it.price; // the day's range pinned: each quote is the data's price
			}
			MainTabActivityTest.signalMenu().findViewById(app.chart.R.id.intro_btn03).performClick();
			SettingsActivity settings = AppStart.open(SettingsActivity.class).get();
			KospiActivity kospi = AppStart.open(KospiActivity.class, new Intent(settings, KospiActivity.class)).get();
			ListView list = kospi.getListView();
			// Quotes arrive asynchronously, so this polls up to 100 times, 100 ms apart (about 10
			// s), running the main looper each time, until row 0 has a price.
			for (int t = 0; t < 100 && price(list, 0).isEmpty(); t++) {
				Thread.sleep(100);
				AppStart.idle();
			}
			List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Each row is looked up by its own code, so the comparison does not depend on row
				// order.
				Item it = AppStart.server().data().find(((StockItem) list.getAdapter().getItem(i)).getCode());
				// fmt prints stocks as whole won, for example a price of 1530000.0 becomes
				// "1530000".
				expected.add(it.fmt(it.price));
				shown.add(price(list, i));
			}
			assertEquals(expected, shown);

			// a price changed on the server reaches its row in the next real-time packet
			assertEquals("1530000", HomePageTest.pushed("005930", 1530000, () -> price(list, 0)));
		} finally {
			// Restored even when an assertion fails, because the items belong to the server data
			// set that later tests in the same process read.
			for (int i = 0; i < ranges.size(); i++) {
				stocks.get(i).high = ranges.get(i)[0];
				stocks.get(i).low = ranges.get(i)[1];
			}
		}
	}
}
