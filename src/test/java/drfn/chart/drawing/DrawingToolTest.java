/*
 * Builds a 40-bar line chart whose closes rise by 2 from 100, lays its first sub-panel out at 500
 * by 400 pixels with the value range 100 to 200, then checks how drawing tools convert between
 * pixels and data and how they react to touches. Each test creates a tool on the shared panel,
 * places it with touchDown and touchUp, then probes hitTest, dragging and the stored points.
 */
package drfn.chart.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import drfn.chart.block.IndicatorPanel;

/**
 * Placing, hitting and moving drawing tools on a laid-out price panel whose value axis runs from
 * 100 to 200.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingToolTest {

	IndicatorPanel panel;

	@Before
	public void setUp() {
		ChartCanvas settings = new ChartCanvas();
		ChartData data = new ChartData();
		double[] closes = new double[40];
		for (int i = 0; i < closes.length; i++)
			closes[i] = 100 + i * 2;
		data.put("종가", closes);
		data.put("고가", closes);
		data.put("저가", closes);
		settings.setSelection(40);
		settings.setScale(10);
		panel = new IndicatorPanel(null, settings, data, 0, 0, "라인차트");
		panel.setStyle("라인차트", 0, 0);
		panel.addIndicator("라인차트");
		panel.layoutItems(0, 0, 500, 400);
		panel.getSubPanels()[0].setBounds(0, 0, 500, 400);
		// Fixing the range after layout makes the mapping exact: 400 pixels over 100 units is 4 px
		// per unit.
		panel.getSubPanels()[0].setRange(new double[] { 100, 200 });
	}

	@Test
	public void screenAndDataPositionsMapBothWays() {
		HorizontalLine tool = new HorizontalLine(panel);

		// 150 is halfway up the 100 to 200 range, so on a 400 px panel with y growing downward it
		// lands at 200; toValue reverses that.
		assertEquals(200, tool.toScreenY(150));
		assertEquals(150, tool.toValue(200), 1e-9);
		int x = tool.toScreenX(12);
		// Whatever pixel toScreenX picks, converting it back must give the same bar.
		assertEquals(12, tool.toIndex(x));
	}

	@Test
	public void aHorizontalLineIsHitWithinTenPixelsOfItsPrice() {
		HorizontalLine tool = new HorizontalLine(panel);
		// A horizontal line needs one tap; at y 200 its price is 150.
		assertTrue(tool.touchDown(new Point(250, 200)));
		tool.touchUp(new Point(250, 200));
		assertTrue(tool.isComplete());
		assertEquals(150, tool.points[0].value, 1e-9);

		// 206 is 6 px from the line, inside the 10 px tolerance; 230 is 30 px away, outside it.
		assertTrue(tool.hitTest(new Point(100, 206)));
		assertFalse(tool.hitTest(new Point(100, 230)));
	}

	@Test
	public void draggingTheLineMovesItsPrice() {
		HorizontalLine tool = new HorizontalLine(panel);
		tool.touchDown(new Point(250, 200));
		tool.touchUp(new Point(250, 200));

		// a press on the line takes it and selects it; moving up 40 px raises it by 10
		assertTrue(tool.touchDown(new Point(100, 204)));
		assertTrue(tool.isSelected());
		// 40 px at 4 px per unit is 10 units, so the price goes from 150 to 160.
		tool.touchMove(new Point(100, 164));
		tool.touchUp(new Point(100, 164));

		assertEquals(160, tool.points[0].value, 1e-9);
	}

	@Test
	public void aTwoPointToolIsHitOnItsSegmentOrHandlesOnly() {
		ElliottWave wave = new ElliottWave(panel);
		Point start = new Point(wave.toScreenX(5), wave.toScreenY(120));
		Point end = new Point(wave.toScreenX(15), wave.toScreenY(180));
		wave.touchDown(start);
		wave.touchUp(start);
		// An Elliott wave needs two taps; after one it is still incomplete.
		assertFalse(wave.isComplete());
		wave.touchDown(end);
		wave.touchUp(end);
		assertTrue(wave.isComplete());

		Point middle = new Point((start.x + end.x) / 2, (start.y + end.y) / 2);
		assertTrue(wave.hitTest(middle));
		// dragHandle 0 marks a hit on the segment itself and 2 a hit near the end point; a point
		// 60 px off the segment misses.
		assertEquals(0, wave.dragHandle);
		assertTrue(wave.hitTest(new Point(end.x - 2, end.y)));
		assertEquals(2, wave.dragHandle);
		assertFalse(wave.hitTest(new Point(middle.x, middle.y + 60)));
	}

	@Test
	public void retracementValuesAreTheHighAndLowBetweenTheAnchors() {
		QuarterLine tool = new QuarterLine(panel);
		// Between bars 4 and 10 the closes run from 108 to 120 (100 + 2 × index), so the high is
		// 120 and the low 108.
		double[] values = tool.retraceValues(10, 4);

		assertEquals(120, values[0], 1e-9);
		assertEquals(108, values[1], 1e-9);
	}
}
