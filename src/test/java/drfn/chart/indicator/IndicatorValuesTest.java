/*
 * Feeds short price series into a fresh ChartData and checks indicator outputs against values
 * worked by hand. add builds an indicator through IndicatorPanel.addIndicator and returns the last
 * item added, so a test can change its periods before calculate. Results are read back from
 * ChartData under the series names each indicator writes.
 */
package drfn.chart.indicator;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import drfn.chart.block.IndicatorPanel;

/**
 * Indicator values on small known series, with the indicators built the way the indicator menu
 * builds them (IndicatorPanel.addIndicator).
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorValuesTest {

	ChartCanvas settings;
	ChartData data;
	IndicatorPanel panel;

	@Before
	public void setUp() {
		settings = new ChartCanvas();
		data = new ChartData();
		panel = new IndicatorPanel(null, settings, data, 0, 0, "test");
	}

	Indicator add(String name) {
		panel.addIndicator(name);
		// Relies on addIndicator appending its indicator last; the cast fails if that item is not
		// an Indicator.
		return (Indicator) panel.getItems().lastElement();
	}

	@Test
	public void rsiUsesWilderAveragesOfGainsAndLosses() {
		data.put("종가", new double[] { 10, 11, 10, 12 });
		Indicator rsi = add("RSI");
		rsi.periods[0] = 2;
		rsi.periods[1] = 2;
		rsi.calculate();

		double[] values = data.getValues("RSI");
		// first average: gain 1/2, loss 1/2 -> 50; then gain (0.5+2)/2, loss 0.5/2 -> 83.33
		assertEquals(50, values[2], 1e-9);
		// Average gain 1.25 over gain plus loss 1.5, times 100.
		assertEquals(100 * 1.25 / 1.5, values[3], 1e-9);
		// Index 1 is still inside the first period and stays 0.
		assertEquals(0, values[1], 1e-9);
	}

	@Test
	public void obvAddsVolumeOnUpClosesAndSubtractsItOnDownCloses() {
		data.put("종가", new double[] { 10, 11, 11, 9 });
		data.put("기본거래량", new double[] { 100, 200, 300, 400 });
		add("OBV").calculate();

		double[] obv = data.getValues("OBV");
		// Starting at 0: +200 on the rise to 11, no change on the flat close, −400 on the fall to
		// 9, giving −200.
		assertEquals(0, obv[0], 0);
		assertEquals(200, obv[1], 0);
		assertEquals(200, obv[2], 0);
		assertEquals(-200, obv[3], 0);
	}

	@Test
	public void priceMovingAveragesFollowTheConfiguredPeriods() {
		data.put("종가", new double[] { 1, 2, 3, 4, 5, 6, 7 });
		add("주가이동평균").calculate();

		// the first period is 5: (1+2+3+4+5)/5 at index 4, (3+...+7)/5 at index 6
		double[] ma5 = data.getValues("이평 5");
		assertEquals(3, ma5[4], 1e-9);
		assertEquals(5, ma5[6], 1e-9);
	}

	@Test
	public void williamsRIsTheCloseBelowTheHighestHighOverTheRange() {
		data.put("고가", new double[] { 12, 14, 13 });
		data.put("저가", new double[] { 8, 10, 9 });
		data.put("종가", new double[] { 10, 12, 11 });
		Indicator r = add("William's %R");
		r.periods[0] = 3;
		r.calculate();

		// highest 14, lowest 8, close 11: (14-11)/(14-8) * -100 = -50
		assertEquals(-50, data.getValues("William's %R")[2], 1e-9);
	}

	@Test
	public void pivotLinesComeFromThePreviousBar() {
		data.put("고가", new double[] { 110, 0 });
		data.put("저가", new double[] { 90, 0 });
		data.put("종가", new double[] { 100, 0 });
		add("Pivot").calculate();

		// From the first bar's 110, 90 and 100: pivot (110+90+100)/3 = 100, R1 2×100−90 = 110, S1
		// 2×100−110 = 90, R2 100+20 = 120, S2 100−20 = 80. The second bar's zeros play no part.
		assertEquals(100, data.getValues("Pivot")[1], 1e-9);
		assertEquals(110, data.getValues("R1")[1], 1e-9);
		assertEquals(90, data.getValues("S1")[1], 1e-9);
		assertEquals(120, data.getValues("R2")[1], 1e-9);
		assertEquals(80, data.getValues("S2")[1], 1e-9);
	}

	@Test
	public void momentumIsTheCloseAsAPercentOfThePeriodAgo() {
		data.put("종가", new double[] { 50, 60, 75 });
		Indicator m = add("Momentum");
		m.periods[0] = 2;
		m.calculate();

		// 75 / 50 × 100 = 150 at index 2; index 1 has no close two bars back and stays 0.
		assertEquals(150, data.getValues("Momentum")[2], 1e-9);
		assertEquals(0, data.getValues("Momentum")[1], 0);
	}

	@Test
	public void volumeProfileSumsTheVolumeOfEachPriceBandOutsideThePriceScale() {
		data.put("종가", new double[] { 10, 20, 30, 40 });
		data.put("기본거래량", new double[] { 1, 2, 3, 4 });
		VolumeProfileIndicator profile = (VolumeProfileIndicator) add("매물대분석");
		profile.periods[0] = 2;
		profile.calculate();

		// bands 10..25 and 25..40: closes 10, 20 in the first, 30, 40 in the second
		assertEquals(3, profile.profile[0], 0);
		// 1+2 = 3 in the first band, 3+4 = 7 in the second; levels[1] is the boundary at 25.
		assertEquals(7, profile.profile[1], 0);
		assertEquals(25, profile.levels[1], 1e-9);
		// No 대기매물 series is written; the profile is kept only in the indicator's own fields.
		assertEquals(null, data.getValues("대기매물"));
	}

	@Test
	public void parabolicSarStartsItsAccelerationAtTheStep() {
		data.put("고가", new double[] { 1100, 1300, 1500 });
		data.put("저가", new double[] { 900, 1100, 1300 });
		data.put("종가", new double[] { 1000, 1200, 1400 });
		Indicator sar = add("Parabolic SAR");
		sar.periods[0] = 20;
		sar.periods[1] = 2;
		sar.calculate();

		// up from bar 1: SAR 1100, extreme 1300; bar 2: 1100 + 0.02 * (1300 - 1100) = 1104
		assertEquals(1100, data.getValues("SAR")[1], 1e-9);
		assertEquals(1104, data.getValues("SAR")[2], 1e-9);
	}
}
