/*
 * Subclasses supply the name, draw and hitTest, and allocate points and pointsCopy. This base
 * class turns touches into anchors and converts between screen and data coordinates. X goes
 * through panel.settings (startIndex and the column width from getScale), and y goes through the
 * first YAxis from getSubPanels. A press calls touchDown, then touchMove while dragging, then
 * touchUp, which only ends the drag.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;
import drfn.chart.axis.YAxis;
import drfn.chart.block.IndicatorPanel;

/**
 * Base of the drawing (analysis) tools. A tool keeps pointCount anchors as data index and value,
 * maps them to the panel's screen through the panel's visible window and its first value axis,
 * and is placed and moved with touchDown / touchMove / touchUp.
 */
public abstract class ChartSeries {

	public IndicatorPanel panel;

	/** Anchors; an anchor is null until it has been placed. */
	public DataPoint[] points;
	/** Copies of the anchors taken when a drag starts, so a move is measured from them. */
	public DataPoint[] pointsCopy;
	/**
	 * Both anchor arrays must hold at least pointCount entries, since touchDown fills and copies
	 * that many.
	 */
	public int pointCount;

	/** Area the tool draws into; set by draw. */
	public Rect bounds;
	/**
	 * Also sets the hit tolerance in isNearLine: half of this size, but at least 5 pixels.
	 */
	public int handleSize = (int) ChartUtil.dipToPx(10);
	/** Handles are drawn while the tool is selected. */
	public boolean showHandles = false;
	/** Column width in pixels, read from the canvas by draw. */
	public float scale;
	public int style;
	public int[] lineColor = ColorPalette.greenTextRgb;
	/** 0 moves the whole tool; n (1..pointCount) moves anchor n. Set by hitTest. */
	public int dragHandle = 0;
	/** Levels of the retracement lines, from the first anchor (0) to the second (1). */
	public double[] levelRatios = { 0.382, 0.5, 0.618 };

	/**
	 * True from a press that touchDown takes until touchUp; touchMove does nothing otherwise.
	 */
	private boolean dragging = false;
	/**
	 * Screen point of that press, the origin that a whole-tool move is measured from.
	 */
	private Point downPoint;

	public ChartSeries(IndicatorPanel panel) {
		this.panel = panel;
	}

	public abstract String getName();

	public abstract void draw(Canvas g);

	/**
	 * True when the point touches the tool; sets dragHandle to what a drag then moves.
	 */
	public abstract boolean hitTest(Point p);

	public boolean isComplete() {
		for (int i = 0; i < pointCount; i++) {
			if (points[i] == null)
				return false;
		}
		return true;
	}

	public boolean isSelected() {
		return showHandles;
	}

	public void setSelected(boolean selected) {
		showHandles = selected;
	}

	/**
	 * While anchors are missing, a press places the next one and a drag moves it. Once the tool is
	 * complete, a press that hits it selects it and starts a move. Returns whether the press was
	 * taken.
	 */
	public boolean touchDown(Point p) {
		// Until draw sets bounds, the panel's value area is used.
		if (bounds == null)
			bounds = panel.getValueRect();
		// Anchors fill in order. On a two-point tool, the first press sets points[0] with
		// dragHandle 1 and the second sets points[1] with dragHandle 2.
		for (int i = 0; i < pointCount; i++) {
			if (points[i] == null) {
				points[i] = toDataPoint(p);
				dragHandle = i + 1;
				downPoint = p;
				dragging = true;
				return true;
			}
		}
		if (hitTest(p)) {
			for (int i = 0; i < pointCount; i++)
				pointsCopy[i] = new DataPoint(points[i].index, points[i].value);
			downPoint = p;
			dragging = true;
			showHandles = true;
			return true;
		}
		return false;
	}

	public void touchMove(Point p) {
		if (!dragging)
			return;
		if (dragHandle > 0 && dragHandle <= pointCount) {
			points[dragHandle - 1] = toDataPoint(p);
		} else {
			// Example: pressed over column 40 and now over column 43, dIndex is 3, so each anchor
			// sits 3 columns from its copy. Repeated moves therefore never add up.
			int dIndex = toIndex(p.x) - toIndex(downPoint.x);
			double dValue = toValue(p.y) - toValue(downPoint.y);
			for (int i = 0; i < pointCount; i++) {
				if (pointsCopy[i] != null)
					points[i] = new DataPoint(pointsCopy[i].index + dIndex, pointsCopy[i].value + dValue);
			}
		}
	}

	public void touchUp(Point p) {
		dragging = false;
	}

	public DataPoint toDataPoint(Point p) {
		return new DataPoint(toIndex(p.x), toValue(p.y));
	}

	/**
	 * Screen x of the middle of data column index; the visible window starts at the canvas's start
	 * index (startIndex) and each column is scale pixels wide, as the series draw it.
	 */
	public int toScreenX(int index) {
		Rect plot = panel.getPlotRect();
		float width = panel.settings.getScale();
		float halfWidth = (width - 1) / 2;
		// Example: plot.left 10, scale 9 (half width 4) and startIndex 100 map index 103 to 10 + 4
		// + 3 * 9 = 41.
		return (int) (plot.left + halfWidth + (index - panel.settings.startIndex) * width);
	}

	/**
	 * Data index of the column under screen x.
	 */
	public int toIndex(int x) {
		Rect plot = panel.getPlotRect();
		float width = panel.settings.getScale();
		if (width <= 0)
			return panel.settings.startIndex;
		// Using floor rather than a cast keeps points left of the plot negative. With plot.left 10
		// and width 9, x 41 gives 103 and x 5 gives 99, where a cast would give 100.
		return panel.settings.startIndex + (int) Math.floor((x - plot.left) / width);
	}

	/**
	 * An index past the last data column is pulled back to the last one; indexes before the data
	 * are kept.
	 */
	public int toDataIndex(int index) {
		int count = panel.dataSource.getCount();
		// Example: with 250 data columns, 260 becomes 249. An empty source gives -1.
		if (index > count - 1)
			index = count - 1;
		return index;
	}

	public int toScreenY(double value) {
		YAxis axis = getAxis();
		if (axis == null)
			return 0;
		return (int) axis.valueToY(value);
	}

	public double toValue(int y) {
		YAxis axis = getAxis();
		if (axis == null)
			return 0;
		return axis.yToValue(y);
	}

	private YAxis getAxis() {
		YAxis[] axes = panel.getSubPanels();
		if (axes == null || axes.length == 0)
			return null;
		return axes[0];
	}

	/**
	 * Highest high and lowest low between two data indexes (either order), clamped to the data.
	 */
	public double[] retraceValues(int index1, int index2) {
		if (index1 > index2) {
			int temp = index1;
			index1 = index2;
			index2 = temp;
		}
		double[] highs = panel.dataSource.getValues("고가");
		double[] lows = panel.dataSource.getValues("저가");
		// Example: indexes 12 and 8 scan 8 to 12. If both lie past the data, such as 300 and 310
		// over 250 bars, the loop never runs and {0, 0} is returned.
		if (index1 < 0)
			index1 = 0;
		if (index2 > highs.length - 1)
			index2 = highs.length - 1;
		double high = 0;
		double low = 0;
		for (int i = index1; i <= index2; i++) {
			// Seeding from the first bar instead of the starting 0 keeps a low above 0 from being
			// reported as 0.
			if (i == index1 || highs[i] > high)
				high = highs[i];
			if (i == index1 || lows[i] < low)
				low = lows[i];
		}
		return new double[] { high, low };
	}

	/**
	 * Line in the tool's colour; dotted draws it in 4-pixel dashes.
	 */
	public void drawTrendLine(Canvas g, int x1, int y1, int x2, int y2, boolean dotted) {
		if (!dotted) {
			panel.settings.drawAlphaLine(g, x1, y1, x2, y2, lineColor, 1.0f);
			return;
		}
		double length = Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
		if (length == 0)
			return;
		double dash = 4;
		// Each step is a 4-pixel dash plus a 4-pixel gap. A length of 18 gives dashes 0 to 4, 8 to
		// 12 and 16 to 18, the last cut short by Math.min.
		for (double d = 0; d < length; d += dash * 2) {
			double e = Math.min(d + dash, length);
			panel.settings.drawAlphaLine(g,
					(float) (x1 + (x2 - x1) * d / length), (float) (y1 + (y2 - y1) * d / length),
					(float) (x1 + (x2 - x1) * e / length), (float) (y1 + (y2 - y1) * e / length),
					lineColor, 1.0f);
		}
	}

	/**
	 * Writes an anchor's value beside it, on the left when it would run past the right edge.
	 */
	public void drawValueLabel(Canvas g, int x, int y, int index, String text) {
		int width = panel.settings.measureWidth(text);
		int tx = x + 5;
		// Example: x 300, text 40 wide and bounds.right 320: 305 + 40 runs past the edge, so the
		// label starts at 255.
		if (bounds != null && tx + width > bounds.right)
			tx = x - 5 - width;
		panel.settings.drawText(g, lineColor, tx, y - 10, text);
	}

	/**
	 * True when p lies within handleSize / 2 pixels (at least 5) of the segment x1,y1 - x2,y2.
	 */
	public boolean isNearLine(Point p, int x1, int y1, int x2, int y2, boolean dotted) {
		double tolerance = Math.max(5, handleSize / 2);
		double dx = x2 - x1;
		double dy = y2 - y1;
		double lengthSq = dx * dx + dy * dy;
		double t = 0;
		if (lengthSq > 0) {
			// t is where p projects onto the segment, clamped to its ends; a zero-length segment
			// is measured to x1,y1. Example: for 0,0 to 100,0 and p at 50,4, t is 0.5 and the
			// squared distance 16 falls within a tolerance of 5.
			t = ((p.x - x1) * dx + (p.y - y1) * dy) / lengthSq;
			if (t < 0)
				t = 0;
			else if (t > 1)
				t = 1;
		}
		double nx = x1 + t * dx - p.x;
		double ny = y1 + t * dy - p.y;
		return nx * nx + ny * ny <= tolerance * tolerance;
	}
}
