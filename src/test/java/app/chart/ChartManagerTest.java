/*
 * Tests the chart stack by driving a ChartController into a Robolectric activity and then checking
 * the chart view that ChartUtil holds in static fields: its data source, panels, indicators,
 * drawing tools, saved settings and scrolling. setUp loads three daily bars and keeps
 * ChartUtil.chartData as the chart, so the tests share that static state with the controller.
 * Draws go to an off-screen bitmap of the same size as the chart's layout, and touches go through
 * onTouchEvent.
 */
package app.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.BarSeriesRenderer;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.TextBuffers;
import com.ss.galaxystock.current.ChartController;
import drfn.chart.axis.YAxis;

@RunWith(RobolectricTestRunner.class)
public class ChartManagerTest {

	/**
	 * Rebuilt for each test by setUp, so no test sees another's content view.
	 */
	Activity activity;
	ChartController controller;
	/**
	 * Read from ChartUtil.chartData after requestData, so it is the chart of the last controller
	 * that loaded data.
	 */
	ChartView chart;

	/** One bar of the chart list: date, open, high, low, close, volume. */
	public static TextBuffers bar(String date, String o, String h, String l, String c, String v) {
		// The value passed to appendDate becomes the 종가 series and the one passed to appendName
		// becomes 자료일자, as theBarsOfAChartListBecomeTheChartData checks, so the order of these
		// calls fixes each value's meaning, whatever the appenders are called.
		TextBuffers t = new TextBuffers(null);
		t.appendName(date);
		t.appendSummary(o);
		t.appendContent(h);
		t.appendAuthor(l);
		t.appendDate(c);
		t.appendUrl(v);
		return t;
	}

	/**
	 * Closes 104, 103 and 108 give the price panel a known range of 103 to 108, and the third
	 * bar's high of 109 is the one a real-time price of 110 must lift.
	 */
	public static ArrayList bars() {
		CategoryData cd = new CategoryData(null);
		cd.addEntry(bar("20240102", "100", "106", "99", "104", "1000"));
		cd.addEntry(bar("20240103", "104", "107", "101", "103", "1500"));
		cd.addEntry(bar("20240104", "103", "109", "102", "108", "900"));
		ArrayList list = new ArrayList();
		list.add(cd);
		return list;
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout root = new RelativeLayout(activity);
		activity.setContentView(root);
		controller = new ChartController(null);
		controller.createChart(activity, root, 480, 600);
		controller.requestData(bars(), false, 1, "005930");
		chart = ChartUtil.chartData;
		// Gives the view the same 480 by 600 bounds as the bitmap draw() renders into, so touch
		// coordinates such as 240,150 fall inside the chart.
		chart.layout(0, 0, 480, 600);
	}

	void draw() {
		chart.draw(new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888)));
	}

	void touch(int action, int x, int y) {
		chart.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void theFullChartOpensItsMenusFromThePage() {
		final RelativeLayout root = new RelativeLayout(activity);
		activity.setContentView(root);
		// The instance initializer sets chartOptions and parentView before createChart runs, which
		// is what puts the chart in its full mode with a toolbar.
		ChartController full = new ChartController(null) {
			{
				chartOptions = "fullchart";
				parentView = root;
			}
		};
		full.createChart(activity, root, 480, 600);
		full.requestData(bars(), false, 1, "005930");
		// After this controller's requestData, the static chartManager and chartData belong to the
		// full chart, not to the one setUp built.
		RelativeLayout layout = (RelativeLayout) ChartUtil.chartManager.pageItems;
		// the toolbar's buttons sit in the chart layout next to the chart
		assertTrue(layout.getChildCount() > 1);

		View button = new View(activity);
		root.addView(button);
		full.showMenuNearView("indicator", button);
		assertNotNull(layout.findViewWithTag(ChartUtil.indicatorLayoutName));

		full.showMenuNearView("tools", button);
		assertNotNull(ChartUtil.chartData.firstPopup);
	}

	@Test
	public void theBarsOfAChartListBecomeTheChartData() {
		assertEquals(3, chart.getDataCount());
		assertArrayEquals(new double[] { 104, 103, 108 }, chart.dataSource.getValues("종가"), 0);
		assertArrayEquals(new String[] { "20240102", "20240103", "20240104" }, chart.dataSource.getData("자료일자"));
		assertEquals("005930", ChartUtil.stockCode);
		// the request header says UD=1: daily bars
		assertEquals("일", ChartUtil.getPeriodLabel());
	}

	@Test
	public void thePricePanelIsScaledToTheBarsItShows() {
		draw();
		assertEquals(2, chart.panels.size());
		assertEquals(3, chart.getVisibleCount());
		YAxis axis = chart.panels.get(0).getSubPanels()[0];
		// the closes of the three bars run from 103 to 108
		assertTrue(axis.range[0] <= 103);
		assertTrue(axis.range[1] >= 108);
	}

	@Test
	public void aRealTimePriceMovesTheLastBar() {
		// Price 110 is above the third bar's high of 109, so both the close and the high of the
		// last bar become 110, while the second bar's close of 103 stays the same.
		controller.sendRealPacket(bars(), false, 1, "005930", "2", "110", "3");
		double[] closes = chart.dataSource.getValues("종가");
		assertEquals(110, closes[2], 0);
		assertEquals(110, chart.dataSource.getValues("고가")[2], 0);
		assertEquals(103, closes[1], 0);
	}

	@Test
	public void checkingAnIndicatorAddsItsPanelAndUncheckingRemovesIt() {
		// The check box is found by the tag the indicator list pairs with the name, the same way a
		// row of the menu would carry it.
		String tag = tagOf(ChartUtil.getIndicatorList(), "RSI");
		CheckBox box = new CheckBox(activity);
		box.setTag(tag);
		box.setChecked(true);
		ChartUtil.onIndicatorCheckChanged(box);
		// RSI gets a panel of its own, so the count goes from 2 to 3, and unchecking takes it back
		// to 2.
		assertEquals(3, chart.panels.size());
		assertNotNull(chart.findIndicator("RSI"));
		draw();

		box.setChecked(false);
		ChartUtil.onIndicatorCheckChanged(box);
		assertEquals(2, chart.panels.size());
		assertNull(chart.findIndicator("RSI"));
	}

	@Test
	public void anOverlayJoinsThePricePanel() {
		chart.addIndicator("Bollinger Band");
		// Unlike RSI, an overlay adds no panel: the count stays at 2 while the graph list gains
		// the name.
		assertEquals(2, chart.panels.size());
		assertTrue(chart.getGraphList().contains("Bollinger Band"));
		draw();
	}

	String tagOf(Vector list, String name) {
		for (int i = 0; i < list.size(); i++) {
			if (name.equals(((Hashtable) list.get(i)).get("name")))
				return (String) ((Hashtable) list.get(i)).get("tag");
		}
		return null;
	}

	@Test
	public void aChartTypeFromTheListReplacesThePricePanel() {
		View row = new View(activity);
		row.setTag(tagOf(ChartUtil.getChartTypeList(), "라인차트"));
		ChartUtil.setChartFromXML(row);
		assertEquals("라인차트", chart.panels.get(0).getTitle());
		assertNotNull(chart.findIndicator("라인차트"));
		assertEquals(2, chart.panels.size());
		draw();

		row.setTag(tagOf(ChartUtil.getChartTypeList(), "바차트"));
		ChartUtil.setChartFromXML(row);
		// Choosing 바차트 after 라인차트 puts the price panel's title back to 가격차트, and the panel count
		// stays at 2 throughout.
		assertEquals("가격차트", chart.panels.get(0).getTitle());
		draw();
	}

	@Test
	public void aDrawingToolIsPlacedMovedAndDeleted() {
		draw();
		View button = new View(activity);
		button.setTag("수평선");
		chart.setAnalTool(button);
		touch(MotionEvent.ACTION_DOWN, 240, 150);
		// A press and release at the same point is enough to place a 수평선 and complete it.
		touch(MotionEvent.ACTION_UP, 240, 150);
		assertEquals(1, chart.tools.size());
		assertTrue(chart.tools.get(0).isComplete());
		draw();

		// a press on the line selects it, a drag moves it
		double before = chart.tools.get(0).points[0].value;
		touch(MotionEvent.ACTION_DOWN, 240, 150);
		assertTrue(chart.tools.get(0).isSelected());
		// Dragging from y 150 up to 120 raises the line's value, since screen y grows downward
		// while prices grow upward.
		touch(MotionEvent.ACTION_MOVE, 240, 120);
		touch(MotionEvent.ACTION_UP, 240, 120);
		assertTrue(chart.tools.get(0).points[0].value > before);

		chart.removeAnalTool();
		assertEquals(0, chart.tools.size());
	}

	@Test
	public void theTextToolTakesItsTextFromTheTextField() {
		draw();
		View button = new View(activity);
		button.setTag("문자");
		chart.setAnalTool(button);
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		touch(MotionEvent.ACTION_UP, 200, 100);
		// Runs the work posted to the main looper, which is what shows the text field after the
		// tap.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertNotNull(chart.textFieldBar);
		assertEquals(View.VISIBLE, chart.textFieldBar.getVisibility());

		chart.setToolText("매수");
		assertEquals(View.GONE, chart.textFieldBar.getVisibility());
		RelativeLayout layout = (RelativeLayout) chart.container;
		// setToolText hides the field and adds the text as a TextCellView to the chart's
		// container; the loop takes the last such child.
		chart.comp.TextCellView label = null;
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof chart.comp.TextCellView)
				label = (chart.comp.TextCellView) layout.getChildAt(i);
		}
		assertNotNull(label);
		assertEquals("매수", label.getText());
	}

	@Test
	public void savedSettingsComeBack() {
		ChartUtil.stockName = "하이닉스";
		chart.addIndicator("RSI");
		ChartUtil.saveChartSettings("Chartprolastsavedata");

		chart.resetChart();
		// The code is changed after the reset so that getting 005930 back proves it came from the
		// saved settings.
		ChartUtil.stockCode = "000000";
		assertFalse(chart.getGraphList().contains("RSI"));

		assertTrue(ChartUtil.loadChartSettings("Chartprolastsavedata"));
		assertEquals("005930", ChartUtil.stockCode);
		assertEquals("하이닉스", ChartUtil.stockName);
		assertTrue(chart.getGraphList().contains("RSI"));
	}

	@Test
	public void aChartSavedFromTheMenuIsLoadedBack() {
		chart.addIndicator("MACD");
		// With a null argument both dialogs save and load at once, so the chart can be reset in
		// between without any user input.
		ChartUtil.showSaveDialog(null);
		chart.resetChart();
		assertFalse(chart.getGraphList().contains("MACD"));

		ChartUtil.showLoadDialog(null);
		assertTrue(chart.getGraphList().contains("MACD"));
	}

	@Test
	public void draggingScrollsBackOverOlderBars() {
		CategoryData cd = new CategoryData(null);
		for (int i = 0; i < 100; i++)
			cd.addEntry(bar(String.valueOf(20240101 + i), "100", "110", "90", String.valueOf(100 + i), "10"));
		ArrayList list = new ArrayList();
		list.add(cd);
		controller.requestData(list, false, 1, "005930");
		draw();
		int visible = chart.getVisibleCount();
		// 100 bars with 60 visible puts the first visible bar at index 100 − 60 = 40, the newest
		// bars at the right.
		assertEquals(60, visible);
		assertEquals(40, chart.settings.startIndex);

		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// A drag to the right by 300 px moves startIndex below 40, toward older bars.
		touch(MotionEvent.ACTION_MOVE, 400, 100);
		draw();
		assertTrue(chart.settings.startIndex < 40);
	}

	/** A bar series in slot 5 draws its bar as a box around the value's height (drawVolumeBar). */
	@Test
	public void aSlotFiveBarIsBoxedAroundItsValue() {
		final ArrayList<RectF> boxes = new ArrayList<>();
		// The canvas only records each drawRect, so the test can read where the bar was drawn
		// without looking at pixels.
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				boxes.add(new RectF(left, top, right, bottom));
			}
		};
		ChartCanvas settings = new ChartCanvas();
		settings.fitToCount(10);
		BarSeriesRenderer series = new BarSeriesRenderer(settings, new ChartData());
		// The second argument 5 picks the slot whose bar is drawn as a box around the value.
		series.init(2, 5, "test", ColorPalette.seriesColorTable[4]);
		series.setBounds(0, 0, 100, 100);
		series.setRange(new double[] { 0, 10 });
		series.renderMatrix(canvas, new double[][] { { 5 } });
		// 5 on a 0 to 10 scale over 100 px is y 50
		RectF box = boxes.get(boxes.size() - 1);
		assertTrue(box.toString(), box.top <= 50 && 50 <= box.bottom);
	}
}
