/*
 * Drives the drfn chart screens from the chart's signal button. signalMenu starts the app as a
 * member and opens the 005930 chart. It draws the chart once and presses the signal button,
 * returning the row of intro buttons, which the other tests reuse. The test then follows the first
 * button (chart again), the second (stock list tabs, started for a result) and the third (signal
 * settings tabs). It checks the data count, the started intents, the list sizes and that choosing
 * the exit tab finishes each tab host.
 */
package drfn.chart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.current.CurrentChartPage;
import com.ss.galaxystock.homeMenu.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chart.util.ChartUtil;

/** The drfn chart screens, reached from the chart's signal button. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	/** The chart of 005930 (menu A2600, as a member), its signal button pressed: the intro row under it. */
	static ViewGroup signalMenu() {
		// the toggle as a freshly started app has it (it is static, and tests share one process)
		ChartUtil.isSignalShown = false;
		// The static toggle is cleared before the app starts, so this holds whatever an earlier
		// test left.
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		// A non-empty mailToken is what makes the session a member's for the screens that follow.
		PrefUtil.setStringPref(home, "mailToken", "member-token");
		home.goPushMenu("A2600", "005930");
		CurrentChartPage page = AppStart.open(CurrentChartPage.class).get();
		View placeholder = page.findViewById(R.id.chart_size);
		// Bitmap.createBitmap throws for a zero width or height, so the placeholder must already
		// be laid out with a size when this runs.
		placeholder.draw(new Canvas(Bitmap.createBitmap(placeholder.getWidth(), placeholder.getHeight(), Bitmap.Config.ARGB_8888)));
		AppStart.idle();
		ViewGroup layout = ChartUtil.chartManager.pageItems;
		View signal = layout.findViewWithTag("signal");
		// A down-up touch pair at (1,1), 50 ms apart, and then a click are both delivered, so the
		// button reacts whichever of the two it listens for.
		signal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		signal.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		signal.performClick();
		return layout;
	}

	@Test
	public void theSignalButtonOpensTheStockListAndTheSignalSettings() {
		ViewGroup layout = signalMenu();
		// the first button shows the chart again, from its last state
		layout.findViewById(app.chart.R.id.intro_btn01).performClick();
		AppStart.idle();
		// The chart holds one point per history row plus one for today's price: with N rows in
		// history.txt, N + 1.
		assertEquals(AppStart.server().data().find("005930").history.size() + 1, ChartUtil.chartData.getDataCount());
		layout.findViewById(app.chart.R.id.intro_btn02).performClick();
		// The stock list is started for a result, with request code 2 and the first row
		// preselected as the string "0".
		Intent list = AppStart.started(MainTabActivity.class);
		assertEquals("0", list.getStringExtra("selectRowItem"));
		assertEquals(2, shadowOf(ChartUtil.activity).getNextStartedActivityForResult().requestCode);
		MainTabActivity tabs = AppStart.open(MainTabActivity.class, list).get();
		// the signal stock list is the first tab (Robolectric starts no tab content: its screen is started as the tab would)
		assertEquals("tab_list", tabs.getTabHost().getCurrentTabTag());
		StockListActivity stocks = AppStart.open(StockListActivity.class, new Intent(tabs, StockListActivity.class)).get();
		// Robolectric does not start the tab's content, so the list is opened directly with the
		// intent the tab would use.
		assertEquals(7, stocks.getListView().getAdapter().getCount());
		// Choosing the exit tab is what closes the tab host.
		tabs.getTabHost().setCurrentTabByTag("tab_exit");
		assertTrue(tabs.isFinishing());

		layout.findViewById(app.chart.R.id.intro_btn03).performClick();
		SettingsActivity settings = AppStart.open(SettingsActivity.class).get();
		assertEquals("tab1", settings.getTabHost().getCurrentTabTag());
		settings.getTabHost().setCurrentTabByTag("tab2");
		assertEquals("tab2", settings.getTabHost().getCurrentTabTag());
		// the quote tab lists the KOSPI stocks of the server's kospi100.dat
		KospiActivity kospi = AppStart.open(KospiActivity.class, new Intent(settings, KospiActivity.class)).get();
		// The tab's row count must equal the server's domestic KOSPI stocks; ofType leaves out
		// overseas items, gubun 11.
		assertEquals(AppStart.server().data().ofType("1").stream().filter(it -> it.market.equals("KOSPI")).count(),
				kospi.getListView().getAdapter().getCount());
		assertEquals("삼성전자", ((StockItem) kospi.getListView().getAdapter().getItem(0)).getName());
		settings.getTabHost().setCurrentTabByTag("tab_exit");
		assertTrue(settings.isFinishing());
	}
}
