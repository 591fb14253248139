/*
 * Checks that the app's first watch group and the rows served by StockDataProvider agree. It also
 * checks that a start-up takes over the stock-clock widget's list when the widget's provider holds
 * one, and leaves the list alone when it does not. Leaving the app must write each listed stock's
 * stored quote back into the widget's rows. The in-memory StockClock provider plays the widget's
 * side: hold fills its static rows and registers it under the widget's authority, and the tests
 * read those rows afterwards. watchList and shared read the same list through the dao and through
 * the content resolver, so comparing them shows both sides match.
 */
package com.ss.galaxystock.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.db.StockDataProvider;
import com.eltevia.mc.db.StockListDataProvider;
import com.eltevia.mc.db.dao.LogDao;
import com.ss.galaxystock.homeMenu.HomePage;
import com.ss.galaxystock.current.CurrentPage2;
import com.ss.galaxystock.page.ItemSearchPage;
import com.ss.galaxystock.page.ItemSearchPageTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Widget sync: the watch list the app shares through StockDataProvider and StockListDataProvider,
 * and WidgetSync, which takes the stock-clock widget's list at start-up and gives it the list back when
 * the user leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetSyncTest {

	/** The first group's codes in its order, as the app keeps them. */
	static List<String> watchList(Context context) {
		// Only the group at index 0 is read, so with no groups get(0) would throw; the codes keep
		// the order getGroupItems returns.
		LogDao dao = new LogDao(context);
		List<String> codes = new ArrayList<>();
		for (com.eltevia.mc.db.StockData s : dao.getGroupItems(dao.getGroups().get(0).getGroupId())) codes.add(s.getCode());
		return codes;
	}

	/** The codes a widget reads through the stock provider, in the list's order. */
	static List<String> shared(String selection, String... args) {
		List<String> codes = new ArrayList<>();
		// Sorting by sortNum gives the list's order, which is what lets the result be compared
		// with watchList element by element; try-with-resources closes the cursor once it has been
		// read.
		try (Cursor c = resolver().query(StockDataProvider.stockUri, null, selection, args, "sortNum")) {
			while (c.moveToNext()) codes.add(c.getString(c.getColumnIndex("code")));
		}
		return codes;
	}

	static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/**
	 * Test double of the stock-clock widget's provider (com.sec.android.daemonapp, not on this host):
	 * its maininfo rows in memory.
	 */
	public static class StockClock extends ContentProvider {
		/**
		 * Column order here is the order query fills each row in, and every value is read back
		 * with getAsString, so a column a row never set comes out null.
		 */
		static final String[] COLUMNS = {"SYMBOL", "SYMBOL_TYPE", "SYMBOL_REGION", "CURRENT_PRICE", "HNAME", "EXCHANGE", "VOLUME", "MARKET_CAP", "MAIN_DISPLAY"};
		/**
		 * Static, so the tests can read what the app wrote after the instance Robolectric built
		 * has done its work; hold clears it before refilling.
		 */
		static final List<ContentValues> rows = new ArrayList<>();

		/**
		 * Each symbol string packs type, region and code: for "10005380" the first char "1"
		 * becomes SYMBOL_TYPE, the second "0" SYMBOL_REGION and the rest "005380" SYMBOL. A string
		 * shorter than two characters would throw.
		 */
		static void hold(String... symbols) {
			rows.clear();
			for (String s : symbols) {
				ContentValues v = new ContentValues();
				v.put("SYMBOL", s.substring(2));
				v.put("SYMBOL_TYPE", s.substring(0, 1));
				v.put("SYMBOL_REGION", s.substring(1, 2));
				rows.add(v);
			}
			// Registering under the widget's authority after the rows are filled makes resolver
			// calls to that authority reach this class.
			Robolectric.buildContentProvider(StockClock.class).create("com.sec.android.daemonapp.ap.edaily.stockclock");
		}

		static ContentValues row(String symbol) {
			for (ContentValues v : rows) if (symbol.equals(v.getAsString("SYMBOL"))) return v;
			return null;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		/**
		 * Projection, selection and order are ignored: every call returns all held rows in
		 * insertion order.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(COLUMNS);
			for (ContentValues v : rows) {
				Object[] r = new Object[COLUMNS.length];
				for (int i = 0; i < r.length; i++) r[i] = v.getAsString(COLUMNS[i]);
				c.addRow(r);
			}
			return c;
		}
		/**
		 * insert appends the values as given, and delete empties the whole list whatever the
		 * selection. The row count after a write-back therefore counts only rows inserted since
		 * the last delete.
		 */
		@Override public Uri insert(Uri uri, ContentValues v) { rows.add(v); return uri; }
		@Override public int delete(Uri uri, String s, String[] a) { int n = rows.size(); rows.clear(); return n; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void theWidgetsListIsTakenAtTheNextStartAndGivenBackWithQuotesWhenTheUserLeaves() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		// Right after the first start, with no widget rows held, the provider's rows equal the
		// dao's first group.
		assertEquals(watchList(home), shared(null));

		StockClock.hold("10005380", "10" + watchList(home).get(0)); // the widget: 현대차, then the list's own stock
		// Captured before the next start, so the expected list can use the old first code.
		List<String> before = watchList(home);
		AppStart.launch(); // the next start
		// The widget's two symbols become the whole list in the widget's order: 005380 first, then
		// the stock that was already first.
		assertEquals(Arrays.asList("005380", before.get(0)), watchList(home));
		assertEquals(watchList(home), shared(null));

		ItemSearchPage search = NetworkSampleTest.search(); // started again, then the stock search
		ItemSearchPageTest.search(search, "현대차");
		ItemSearchPageTest.pick(search, 0); // the stock's detail, its quote stored
		ActivityController<CurrentPage2> detail = AppStart.open(CurrentPage2.class);
		detail.get().onWindowFocusChanged(true);
		AppStart.idleFor(2500);
		detail.pause().stop(); // the user leaves the app
		// One row for each stock in the two-item list.
		assertEquals(2, StockClock.rows.size());
		assertEquals("251000", StockClock.row("005380").getAsString("CURRENT_PRICE"));
		assertEquals("현대차", StockClock.row("005380").getAsString("HNAME"));
		assertEquals("1", StockClock.row("005380").getAsString("MAIN_DISPLAY")); // every field the widget shows

		// the stored quotes, as widgets read them
		try (Cursor c = resolver().query(StockListDataProvider.stockListUri, null, "code=?", new String[] {"005380"}, null)) {
			// The same price, read by code from the stock-list provider, is what a widget sees
			// there.
			c.moveToFirst();
			assertEquals("251000", c.getString(c.getColumnIndex("currentPrc")));
		}
	}

	@Test
	public void withoutTheWidgetTheStartLeavesTheListAsItWas() {
		AppStart.start();
		Context app = RuntimeEnvironment.getApplication();
		List<String> before = watchList(app);
		AppStart.launch();
		assertEquals(before, watchList(app));
	}

	@Test
	public void callersReachOnlyTheFirstGroupAndCannotWidenTheirSelection() {
		AppStart.start();
		Context app = RuntimeEnvironment.getApplication();
		List<String> list = watchList(app);
		ContentValues stock = new ContentValues();
		stock.put("gubun", "10");
		stock.put("code", "035720");
		// Inserting the same gubun and code again gives a null uri, so the group gains exactly one
		// entry.
		assertNotNull(resolver().insert(StockDataProvider.stockUri, stock)); // as a widget adds a stock
		assertNull(resolver().insert(StockDataProvider.stockUri, stock)); // already there: not again
		assertEquals(list.size() + 1, watchList(app).size());
		assertEquals(Arrays.asList("035720"), shared("code = ?", "035720"));

		// One selection names another group, and one tries to close the code clause and OR in an
		// always-true condition. Each must be refused with either exception; fail reports the
		// selection if delete returns instead.
		for (String selection : new String[] {"gid = 2", "code = '035720') or (1=1"}) {
			try {
				resolver().delete(StockDataProvider.stockUri, selection, null);
				fail(selection);
			} catch (IllegalArgumentException | SQLiteException refused) {
			}
		}
		// A parameterised selection deletes exactly the one added row, restoring the original
		// list.
		assertEquals(1, resolver().delete(StockDataProvider.stockUri, "code = ?", new String[] {"035720"}));
		assertEquals(list, watchList(app));
	}
}
