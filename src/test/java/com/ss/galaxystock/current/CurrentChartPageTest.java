/*
 * Opens the chart screen for a stock code and compares what the chart holds with the bars the
 * server's DataSet gives for that code. open and reopen bring the screen up, draw its size
 * placeholder, give it focus and run the looper; after that the shared ChartUtil statics hold the
 * chart and its page layout, which the tests reach through tags. Toolbar toggles, chart state and
 * settings live in static fields shared by every test in the process, so @Before resets the
 * toggles and tests restore any globals they change. Indicator values are checked against an RSI
 * computed in the test itself.
 */
package com.ss.galaxystock.current;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.chart.ChartView;
import app.chart.base.ChartItem;
import app.chart.base.ChartSaveDbHelper;
import app.chart.util.ChartUtil;
import drfn.chart.axis.YAxis;
import drfn.chart.drawing.ChartSeries;
import drfn.chart.indicator.Indicator;
import stockserver.DataSet;

/** Chart: CurrentChartPage (screen 7200) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CurrentChartPageTest {

	/**
	 * These are set by reopen, and tests that reopen the page get new ones.
	 */
	ActivityController<CurrentChartPage> controller;
	CurrentChartPage page;
	ViewGroup layout;
	ChartView chart;

	/** The toolbar's toggles as a freshly started app has them (they are static, and tests share one process). */
	@Before
	public void freshToolbar() {
		// The toggles are static, so a toolbar left open by an earlier test would change the next
		// test's taps.
		ChartUtil.isHistoryShown = ChartUtil.isIndicatorShown = ChartUtil.isOverlayShown = ChartUtil.isSignalShown = false;
		ChartUtil.isPeriodShown = false;
	}

	/** A member (the menus past the join gate) opens menu A2600 for code; the chart's first frame is drawn. */
	void open(String code) {
		// The mailToken makes the user a member, which gets the menu past the join gate. A2600
		// carries the code as its argument.
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", "member-token");
		home.goPushMenu("A2600", code);
		reopen(AppStart.open(CurrentChartPage.class));
	}

	/**
	 * Takes any controller of the page, so a second opening with the same intent can be checked
	 * the same way.
	 */
	void reopen(ActivityController<CurrentChartPage> screen) {
		controller = screen;
		page = screen.get();
		// the placeholder's first draw builds the chart at the size the layout gave it
		draw(page.findViewById(R.id.chart_size));
		page.onWindowFocusChanged(true);
		AppStart.idle();
		// Read only after the looper has run, because the chart and its layout are created
		// asynchronously.
		layout = ChartUtil.chartManager.pageItems;
		chart = ChartUtil.chartData;
		draw(chart);
	}

	static void draw(View v) {
		// Bitmap.createBitmap rejects a zero width or height, so an unlaid view still gets a 1×1
		// canvas.
		v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	static void touch(View v, int action, int x, int y) {
		// The down time is always 0. A DOWN event is stamped at 0 and any other action at 50, so a
		// DOWN followed by an UP reads as a 50 ms tap.
		v.dispatchTouchEvent(MotionEvent.obtain(0, action == MotionEvent.ACTION_DOWN ? 0 : 50, action, x, y, 0));
	}

	/** The server's daily bars of code, oldest first, today last: open, high, low, close, volume. */
	static double[][] bars(String code) {
		DataSet.Item it = AppStart.server().data().find(code);
		List<DataSet.Bar> h = it.history;
		// One column per history bar plus one for today. For example, 3 history bars give arrays
		// of length 4 with today at index 3.
		double[][] v = new double[5][h.size() + 1];
		for (int i = 0; i < h.size(); i++) {
			DataSet.Bar b = h.get(i);
			v[0][i] = b.open; v[1][i] = b.high; v[2][i] = b.low; v[3][i] = b.close; v[4][i] = b.volume;
		}
		int t = h.size();
		// Today's close is the item's current price.
		v[0][t] = it.open; v[1][t] = it.high; v[2][t] = it.low; v[3][t] = it.price; v[4][t] = it.volume;
		return v;
	}

	/**
	 * The row order is open, high, low, close, volume, matching the chart's keys in that order;
	 * the tolerance is 0.001.
	 */
	void assertShows(String code) {
		double[][] bars = bars(code);
		assertArrayEquals(bars[0], chart.dataSource.getValues("시가"), 0.001);
		assertArrayEquals(bars[1], chart.dataSource.getValues("고가"), 0.001);
		assertArrayEquals(bars[2], chart.dataSource.getValues("저가"), 0.001);
		assertArrayEquals(bars[3], chart.dataSource.getValues("종가"), 0.001);
		assertArrayEquals(bars[4], chart.dataSource.getValues("기본거래량"), 0.001);
	}

	/** Wilder's RSI of closes over period, at the last bar. */
	static double rsi(double[] c, int period) {
		// c must hold more than period values, or c[period] is out of range. If every change is
		// zero, up+down is 0 and the result is NaN.
		double up = 0, down = 0;
		for (int i = 1; i <= period; i++) {
			up += Math.max(c[i] - c[i - 1], 0);
			down += Math.max(c[i - 1] - c[i], 0);
		}
		// The seed is the simple average of the first period gains and losses.
		up /= period;
		down /= period;
		for (int i = period + 1; i < c.length; i++) {
			// Wilder's smoothing. For closes 10, 11, 10, 12 with period 2, the seed is up 0.5 and
			// down 0.5; then up=(0.5+2)/2=1.25 and down=0.25, giving 100×1.25/1.5≈83.33.
			up = (up * (period - 1) + Math.max(c[i] - c[i - 1], 0)) / period;
			down = (down * (period - 1) + Math.max(c[i - 1] - c[i], 0)) / period;
		}
		return 100 * up / (up + down);
	}

	double lastOf(Indicator indicator) {
		// The indicator's first series names the column in the chart's data source, and its last
		// entry is the value at the newest bar.
		double[] values = chart.dataSource.getValues(((app.chart.series.ChartSeries) indicator.getSeries().get(0)).getKey());
		return values[values.length - 1];
	}

	/** The row of name in the indicator menu's list, as the list shows it. */
	static ViewGroup row(ListView list, String name) {
		// Matches on the item's name rather than its position, then builds the row view fresh from
		// the adapter.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(((ChartItem) list.getAdapter().getItem(i)).getName()))
				return (ViewGroup) list.getAdapter().getView(i, null, list);
		throw new AssertionError(name + " is not in the indicator list");
	}

	@Test
	public void theChartShowsTheServersCandlesAndChangesPeriodAndStock() {
		open("005930");
		// menu A2600 hands the page its chart id
		assertEquals(4, page.chartType);
		assertShows("005930");
		// the price panel is scaled to the bars' lows and highs, not only their closes
		double[][] bars = bars("005930");
		YAxis axis = chart.panels.get(0).getSubPanels()[0];
		double low = Double.MAX_VALUE, high = 0;
		for (int i = 0; i < bars[1].length; i++) {
			low = Math.min(low, bars[2][i]);
			high = Math.max(high, bars[1][i]);
		}
		// The axis range has to contain every low and every high, and checking closes alone would
		// miss the wicks.
		assertTrue(axis.range[0] <= low && axis.range[1] >= high);

		page.findViewById(R.id.current_btn_chart_2).performClick();
		AppStart.idle();
		assertEquals(2, page.chartType);
		assertTrue(page.findViewById(R.id.current_btn_chart_2).isSelected());
		assertShows("005930");

		// a code typed in the chart's toolbar becomes the page's stock
		EditText code = (EditText) layout.findViewWithTag("codeField");
		code.setText("000660");
		// The field's editor action with DONE is the path by which the toolbar takes a code.
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppStart.idle();
		assertShows("000660");
		assertEquals("SK하이닉스", ((TextView) page.findViewById(R.id.current_txt_chart_0)).getText().toString());
		assertEquals("000660", code.getText().toString()); // the field holds the new stock's code, not the last six characters of 'SK하이닉스(000660)'
		// a code the master list lacks leaves the stock as it is
		code.setText("999999");
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppStart.idle();
		// An unknown code is dropped, and the bars remain those of 000660.
		assertShows("000660");
	}

	@Test
	public void thePeriodButtonOpensItsMenuAndASecondTapClosesIt() {
		open("005930");
		View period = layout.findViewWithTag("period");
		// The period button needs a DOWN before its click takes effect; the second DOWN/UP/click
		// pair closes the menu again.
		touch(period, MotionEvent.ACTION_DOWN, 1, 1);
		touch(period, MotionEvent.ACTION_UP, 1, 1);
		period.performClick();
		assertNotNull(layout.findViewWithTag(ChartUtil.periodLayoutName));
		touch(period, MotionEvent.ACTION_DOWN, 1, 1);
		touch(period, MotionEvent.ACTION_UP, 1, 1);
		period.performClick();
		assertNull(layout.findViewWithTag(ChartUtil.periodLayoutName));
	}

	@Test
	public void aMinuteUnitOfThePeriodMenuAndAPeriodButtonShowTheBarsTheyName() {
		open("005930");
		TextView period = layout.findViewWithTag("period");
		touch(period, MotionEvent.ACTION_DOWN, 1, 1);
		period.performClick();
		// Tag "1012" is the menu's 5-minute unit.
		layout.findViewWithTag(ChartUtil.periodLayoutName).findViewWithTag("1012").performClick();
		AppStart.idle();
		// today's session, 09:00 to 15:00, in 5-minute bars
		DataSet.Item today = AppStart.server().data().find("005930");
		double[] highs = chart.dataSource.getValues("고가"), lows = chart.dataSource.getValues("저가");
		double[] closes = chart.dataSource.getValues("종가"), volumes = chart.dataSource.getValues("기본거래량");
		// 09:00 to 15:00 is 360 minutes, and 360/5 = 72 bars.
		assertEquals(72, closes.length);
		assertEquals(today.open, chart.dataSource.getValues("시가")[0], 0.5);
		// The last bar, index 71, closes at today's current price, within 0.5.
		assertEquals(today.price, closes[71], 0.5);
		assertEquals(today.high, Arrays.stream(highs).max().getAsDouble(), 0.5);
		assertEquals(today.low, Arrays.stream(lows).min().getAsDouble(), 0.5);
		// Together the minute bars must add up to today's whole volume.
		assertEquals(today.volume, Arrays.stream(volumes).sum(), 0.5);
		assertEquals("5분", period.getText().toString());
		assertNull(layout.findViewWithTag(ChartUtil.periodLayoutName));

		// 5일: the daily bars of the last week
		page.findViewById(R.id.current_btn_chart_0_11).performClick();
		AppStart.idle();
		double[] days = bars("005930")[3];
		// 5일 keeps the last five daily closes, and today is the last of them.
		assertArrayEquals(Arrays.copyOfRange(days, days.length - 5, days.length), chart.dataSource.getValues("종가"), 0.001);
		assertEquals("일", period.getText().toString());
	}

	@Test
	public void anIndicatorIsAddedSetAndRemovedFromTheIndicatorMenu() {
		open("005930");
		double[] closes = bars("005930")[3];
		page.findViewById(R.id.current_btn_chart_5).performClick();
		AppStart.idle();
		ListView list = layout.findViewWithTag(ChartUtil.indicatorLayoutName).findViewById(R.id.jipyoList);
		ViewGroup rsiRow = row(list, "RSI");
		// the row's check box, then its settings icon
		rsiRow.getChildAt(0).performClick();
		Indicator rsi = chart.findIndicator("RSI");
		assertNotNull(rsi);
		// RSI brings a third panel, and removing it takes the count back to 2.
		assertEquals(3, chart.panels.size());
		// RSI is added with a period of 14, and the chart's last value must match the test's own
		// Wilder RSI to 1e-6.
		assertEquals(rsi(closes, 14), lastOf(rsi), 1e-6);

		rsiRow.getChildAt(2).performClick();
		// The settings popup is the last child added to the page layout.
		ViewGroup popup = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
		ViewGroup periodRow = popup.findViewById(R.id.gsetItem1);
		for (int i = 0; i < periodRow.getChildCount(); i++)
			if (periodRow.getChildAt(i) instanceof SeekBar) ((SeekBar) periodRow.getChildAt(i)).setProgress(9);
		// the first line's colour box opens the picker; its second cell is red
		((ViewGroup) popup.findViewById(R.id.l_gsetItem1)).findViewById(R.id.colortextview).performClick();
		ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
		popup.findViewById(R.id.btn_send).performClick();
		AppStart.idle();
		assertEquals(9, rsi.periods[0]);
		assertArrayEquals(new int[] { 255, 0, 0 }, ((app.chart.series.ChartSeries) rsi.getSeries().get(0)).getPrimaryColors());
		assertEquals(rsi(closes, 9), lastOf(rsi), 1e-6);

		// The row is rebuilt from the adapter so that its check box reflects the current state
		// before it is tapped off.
		row(list, "RSI").getChildAt(0).performClick();
		assertNull(chart.findIndicator("RSI"));
		assertEquals(2, chart.panels.size());
	}

	@Test
	public void theCandlesAutoTrendIsSetInItsSettingsDialog() {
		open("005930");
		page.findViewById(R.id.current_btn_chart_5).performClick();
		AppStart.idle();
		ListView types = layout.findViewWithTag(ChartUtil.indicatorLayoutName).findViewById(R.id.chartList);
		// the 캔들 row's settings icon
		((ViewGroup) types.getAdapter().getView(0, null, types)).getChildAt(2).performClick();
		Dialog dialog = chart.dialog;
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.editText1)).setText("5");
		((EditText) dialog.findViewById(R.id.editText2)).setText(""); // no column count: it stays as it was
		// the resistance lines go off, then the settings are confirmed
		dialog.findViewById(R.id.public_checkbox02).performClick();
		dialog.findViewById(R.id.btn_send).performClick();
		// The statics are captured first and then set back before the assertion, so a failure
		// cannot leave changed values for other tests in the process.
		int[] set = { ChartUtil.rowCount, ChartUtil.columnCount, ChartUtil.tickCount, ChartUtil.valueIndex, ChartUtil.tickIndex };
		ChartUtil.rowCount = ChartUtil.columnCount = 3;
		ChartUtil.valueIndex = 1;
		// Row count 5 comes from the dialog, column count 3 is unchanged, and tick count, value
		// index and tick index follow from turning the resistance lines off.
		assertArrayEquals(new int[] { 5, 3, 1, -1, 1 }, set);
		assertFalse(dialog.isShowing());
		// Confirming both closes the dialog and clears the chart's reference to it.
		assertNull(chart.dialog);
	}

	@Test
	public void aChartTypeRowAppliesItsOwnTypeAndKeepsTheOverlays() {
		open("005930");
		chart.addIndicator("주가이동평균");
		// a regression line, computed from the closes, drawn across the chart, and a level line
		page.findViewById(R.id.current_btn_chart_6).performClick();
		AppStart.idle();
		chart.firstPopup.getContentView().findViewWithTag("직선회귀선").performClick();
		// x runs 60 and then 240 (step 180): two taps, the regression line's two points.
		for (int x = 60; x <= 240; x += 180) {
			touch(chart, MotionEvent.ACTION_DOWN, x, 80);
			touch(chart, MotionEvent.ACTION_UP, x, 80);
		}
		page.findViewById(R.id.current_btn_chart_6).performClick();
		AppStart.idle();
		chart.firstPopup.getContentView().findViewWithTag("수평선").performClick();
		touch(chart, MotionEvent.ACTION_DOWN, 150, 120);
		touch(chart, MotionEvent.ACTION_UP, 150, 120);
		assertTrue(chart.tools.get(0).isComplete() && chart.tools.get(1).isComplete());
		page.findViewById(R.id.current_btn_chart_5).performClick();
		AppStart.idle();
		// the rows as the list has laid them out (it lays them out more than once)
		ListView types = layout.findViewWithTag(ChartUtil.indicatorLayoutName).findViewById(R.id.chartList);
		// The rows are taken as laid-out children rather than rebuilt adapter views, and child 2
		// is the line chart.
		types.getChildAt(2).performClick();
		// The type is switched in the main panel's first item, and the overlay added earlier
		// survives the switch.
		Indicator line = (Indicator) chart.panels.get(0).getItems().get(0);
		assertEquals("라인차트", line.getName());
		assertNotNull(chart.findIndicator("주가이동평균"));
		// the line is drawn from the server's closes, and the tool with it
		String key = ((app.chart.series.ChartSeries) line.getSeries().get(0)).getKey();
		// The line chart's series carries the server's daily closes.
		assertArrayEquals(bars("005930")[3], chart.dataSource.getValues(key), 0.001);
		draw(chart);
		// the level line stands at its price on the line chart's axis
		ChartSeries level = chart.tools.get(1);
		// After redrawing, the level line's price maps to the same y on the axis as in its own
		// conversion, within 1 px.
		assertEquals(chart.panels.get(0).getSubPanels()[0].valueToY(level.points[0].value), level.toScreenY(level.points[0].value), 1);
		// the 캔들 row shows the candles again
		types.getChildAt(0).performClick();
		assertShows("005930");
		draw(chart);
	}

	@Test
	public void aDrawingToolIsPlacedMovedAndDeleted() {
		open("005930");
		page.findViewById(R.id.current_btn_chart_6).performClick();
		AppStart.idle();
		chart.firstPopup.getContentView().findViewWithTag("수평선").performClick();
		touch(chart, MotionEvent.ACTION_DOWN, 100, 80);
		touch(chart, MotionEvent.ACTION_UP, 100, 80);
		assertEquals(1, chart.tools.size());
		ChartSeries line = chart.tools.get(0);
		// the line holds the price at the height it was put
		assertEquals(80, line.toScreenY(line.points[0].value), 1);
		double placed = line.points[0].value;
		assertNull(chart.secondPopup);

		// dragged lower it holds a lower price, and offers its menu
		touch(chart, MotionEvent.ACTION_DOWN, 150, 80);
		// The MOVE is given straight to onTouchEvent at time 20, between the DOWN at 0 and the UP
		// at 50.
		chart.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150, 140, 0));
		touch(chart, MotionEvent.ACTION_UP, 150, 140);
		// Screen y grows downward, so moving from 80 to 140 lowers the price.
		assertTrue(line.points[0].value < placed);
		assertEquals(140, line.toScreenY(line.points[0].value), 1);

		ViewGroup menu = (ViewGroup) chart.secondPopup.getContentView();
		// The first item of the tool's menu deletes it, which also closes the menu.
		menu.getChildAt(0).performClick();
		assertEquals(0, chart.tools.size());
		assertNull(chart.secondPopup);
	}

	@Test
	public void chartSettingsAreSavedAndLoadedBack() {
		open("005930");
		chart.addIndicator("OBV");
		View saveload = layout.findViewWithTag("saveload");
		touch(saveload, MotionEvent.ACTION_DOWN, 1, 1);
		touch(saveload, MotionEvent.ACTION_UP, 1, 1);
		saveload.performClick();
		layout.findViewById(app.chart.R.id.saveload_save).performClick();
		SQLiteDatabase db = new ChartSaveDbHelper(page).getReadableDatabase();
		// Reads the save table directly, so the check covers what was stored and not only what the
		// screen shows.
		Cursor c = db.rawQuery("SELECT symbol, jipyodata FROM chartsavedata", null);
		assertTrue(c.moveToLast());
		assertEquals("005930", c.getString(0));
		assertTrue(c.getString(1).contains("OBV"));
		c.close();
		db.close();

		// Removing OBV before loading shows that the load brought it back, rather than it simply
		// never having left.
		chart.removeIndicator("OBV");
		touch(saveload, MotionEvent.ACTION_DOWN, 1, 1);
		saveload.performClick();
		layout.findViewById(app.chart.R.id.saveload_load).performClick();
		AppStart.idle();
		assertNotNull(chart.findIndicator("OBV"));

		// leaving the page keeps its last state, which the next opening restores
		chart.addIndicator("RSI");
		page.onBackPressed();
		// The page goes through its full teardown before it is opened again with the same intent,
		// so the restore can only come from saved state.
		controller.pause().stop().destroy();
		reopen(AppStart.open(CurrentChartPage.class, page.getIntent()));
		assertNotNull(chart.findIndicator("RSI"));
		assertShows("005930");
	}

	@Test
	public void aStockIsPickedInTheCodeSearchAndAgainInTheRecentCodes() {
		open("005930");
		// the code search lists the master-code file the server gives; a name finds its row
		layout.findViewWithTag("codeHelper").performClick();
		ListView codes = layout.findViewById(R.id.codelist);
		((EditText) layout.findViewById(R.id.codefield)).setText("SK");
		// Typing a filter selects a row, and -1 would mean nothing matched.
		int row = codes.getSelectedItemPosition();
		assertTrue(row >= 0);
		codes.performItemClick(null, row, 0);
		AppStart.idle();
		assertShows("000660");
		// Picking a code closes the search list.
		assertNull(layout.findViewById(R.id.codelist));

		// the recent codes hold the stock shown before: a tap shows it again
		View history = layout.findViewWithTag("history");
		touch(history, MotionEvent.ACTION_DOWN, 1, 1);
		history.performClick();
		ViewGroup recent = layout.findViewWithTag(ChartUtil.historyLayoutName);
		View samsung = null;
		// The recent list's entries are found among its touchables by their shown name.
		for (View v : recent.getTouchables())
			if (v instanceof TextView && "삼성전자".equals(((TextView) v).getText().toString())) samsung = v;
		assertNotNull(samsung);
		samsung.performClick();
		AppStart.idle();
		assertShows("005930");
	}

	@Test
	public void theRecentCodesShowTheStockJustCharted() {
		open("005930");
		View history = layout.findViewWithTag("history");
		touch(history, MotionEvent.ACTION_DOWN, 1, 1);
		history.performClick();
		ViewGroup recent = layout.findViewWithTag(ChartUtil.historyLayoutName);
		View samsung = null;
		for (View v : recent.getTouchables())
			if (v instanceof TextView && "삼성전자".equals(((TextView) v).getText().toString())) samsung = v;
		assertNotNull(samsung);
	}
}
