/*
 * Drives StockChartView and ChartImageExporter with a four-bar daily series under Robolectric. The
 * chart helper configures a view of a given size and loads six parallel arrays, after which the
 * tests read its layout fields and call its mapping, colouring and labelling methods directly.
 * Colour and date settings change on the same instance between assertions, so each assertion
 * depends on the setters called before it.
 */
package com.brivelio.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StockChartViewTest {

	/**
	 * Six parallel arrays with one entry per bar: index i of each array belongs to the same bar.
	 */
	static final String[] DATES = { "20240102", "20240103", "20240104", "20240105" };
	static final double[] OPENS = { 100, 104, 103, 108 };
	static final double[] HIGHS = { 106, 107, 109, 112 };
	static final double[] LOWS = { 99, 101, 102, 105 };
	static final double[] CLOSES = { 104, 103, 108, 110 };
	static final double[] VOLUMES = { 1000, 1500, 900, 2000 };

	StockChartView chart(int width, int height) {
		StockChartView chart = new StockChartView(RuntimeEnvironment.getApplication(), null);
		chart.configure(new LinearLayout(RuntimeEnvironment.getApplication()),
				new ChartScrollView(RuntimeEnvironment.getApplication(), null), 1, 4, 1f, width, height, 888);
		// The series goes in as one Object array in the order dates, opens, highs, lows, closes,
		// volumes, followed by a trailing 0.
		chart.updateData(400, new Object[] { DATES, OPENS, HIGHS, LOWS, CLOSES, VOLUMES, 0 });
		return chart;
	}

	@Test
	public void theSeriesIsSpreadOverTheContentAndStartsAtTheLastItem() {
		StockChartView chart = chart(400, 200);

		assertEquals(4, chart.itemCount);
		// The visible position starts at count minus one, the last bar.
		assertEquals(3, chart.itemIndex);
		// four items over 400 px: each 100 px wide, centred at 50, 150 ...
		assertEquals(50f, chart.itemX(0), 0.001);
		// Item 3 is centred at 50 + 3 × 100 = 350.
		assertEquals(350f, chart.itemX(3), 0.001);
		// the price band is the upper three quarters, the volume band the rest
		assertEquals(150f, chart.bandTop, 0.001);
		assertEquals(50f, chart.bandHeight, 0.001);
	}

	@Test
	public void pricesMapFromTheTopOfThePlotDownToItsBottom() {
		StockChartView chart = chart(400, 200);

		// The bounds 103 and 110 are the lowest and highest close; the highest maps onto plotTop
		// and the lowest onto plotBottom.
		assertEquals(chart.plotTop, chart.priceY(110, 103, 110), 0.001);
		assertEquals(chart.plotBottom, chart.priceY(103, 103, 110), 0.001);
	}

	@Test
	public void volumeBarsFollowTheChosenColouring() {
		StockChartView chart = chart(400, 200);
		// Until up types are set, every bar gets exactly the three colours given here, whatever
		// its data.
		chart.setBarColor(1, 2, 3);

		assertArrayEquals(new int[] { 1, 2, 3 }, chart.volumeColors(1));
		// Type 1 compares each bar's volume with the previous bar's volume.
		chart.setUpTypes(new int[] { 1 });
		// volume 1500 after 1000 rises, 900 after 1500 falls
		assertArrayEquals(ChartTheme.riseColors, chart.volumeColors(1));
		assertArrayEquals(ChartTheme.dropColors, chart.volumeColors(2));
		// Type 3 compares closes instead, so bar 1 turns drop-coloured although its volume rose.
		chart.setUpTypes(new int[] { 3 });
		// close 103 after 104 falls
		assertArrayEquals(ChartTheme.dropColors, chart.volumeColors(1));
	}

	@Test
	public void dateLabelsFollowTheDateType() {
		StockChartView chart = chart(400, 200);
		// The default date type shows a YYYYMMDD string as month/day.
		assertEquals("01/05", chart.dateLabel("20240105"));
		chart.setDateType(203);
		// the minute bars' dates are DDHHMMSS, as DateAxisRenderer reads them
		assertEquals("09:30", chart.dateLabel("05093000"));
	}

	@Test
	public void theExporterRendersAnImageOfTheRequestedSize() {
		// The exporter draws the same arrays without a view on screen, and the bitmap takes
		// exactly the width and height passed.
		Bitmap bitmap = new ChartImageExporter(RuntimeEnvironment.getApplication())
				.renderChart(DATES, OPENS, HIGHS, LOWS, CLOSES, VOLUMES, 1, 1f, 320, 120, 888);

		assertEquals(320, bitmap.getWidth());
		assertEquals(120, bitmap.getHeight());
	}
}
