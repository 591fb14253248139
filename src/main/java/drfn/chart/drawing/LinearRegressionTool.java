/*
 * Draws a least-squares regression line of the "종가" series between two anchor bars and reports
 * touches on it. draw maps both anchors to screen x, asks regressionEndpoints for the fitted
 * screen y at each end, and draws the line with small markers and value labels. hitTest builds its
 * handle boxes and line test from the stored anchor values, not from the fitted line.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;

public class LinearRegressionTool extends ChartSeries {
	public LinearRegressionTool(IndicatorPanel chart) {
		super(chart);

		pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
	}
	
	/**
	 * Returns the two fitted screen heights packed into a Point. x holds the height at the lower
	 * index and y the height at the higher one, because the indexes are first swapped into
	 * ascending order.
	 */
	public Point regressionEndpoints(int index1, int index2) {
		if (index1 >= index2) {
			int temp = index1;
			index1 = index2;
			index2 = temp;
		}

		double[] closes = panel.dataSource.getValues("종가");
		int n = index2 - index1 + 1;
		double a, b;
		double sum_x = 0.0;
		double sum_y = 0.0;
		for (int i = index1; i <= index2; i++) {
			sum_x += i;
			sum_y += closes[i];
		}
		double m_x = sum_x / n;
		double m_y = sum_y / n;
		double cmd = 0;
		double cd = 0;
		for (int i = index1; i <= index2; i++) {
			cmd += ((i - m_x) * (closes[i] - m_y));
			cd += ((i - m_x) * (i - m_x));
		}
		// The slope is the sum of (index deviation × close deviation) over the sum of squared
		// index deviations, and b passes the line through both means. For example, closes 10, 12
		// and 14 at indexes 0 to 2 give means 1 and 12, a = 4 / 2 = 2 and b = 10.
		a = cmd / cd;
		b = m_y - a * m_x;

		int y1 = toScreenY(a * index1 + b);
		int y2 = toScreenY(a * index2 + b);
		return new Point(y1, y2);
	}

	@Override
	public String getName() {
		return "직선회귀선";
	}

	@Override
	public void draw(Canvas g) {
		// draw returns early when no panel is attached, since every later step reads from it.
		if (panel == null)
			return;
		
        bounds = panel.getPlotRect();
        scale = panel.settings.getScale();

        if (points[1] != null) {
            int idx1, x1;
            int idx2, x2;
            idx1 = toDataIndex(points[0].index);
            x1 = toScreenX(idx1);
            idx2 = toDataIndex(points[1].index);
            x2 = toScreenX(idx2);
            Point regEnd = regressionEndpoints(idx1, idx2);
            // The fitted heights come back as ints and are widened to float for the drawing calls.
            float y1 = regEnd.x;
            float y2 = regEnd.y;
            g.save();
            g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(), bounds.top + bounds.height());
            
            // The regression line is always green, while the markers and handles use lineColor.
            panel.settings.drawAlphaLine(g, x1, y1, x2, y2, ColorPalette.greenTextRgb, 1);
            panel.settings.drawAlphaRect(g, x1 - 5, y1 - 2, 5, 5, lineColor, 1);
            panel.settings.drawAlphaRect(g, x2 - 5, y2 - 2, 5, 5, lineColor, 1);
            drawValueLabel(g, x1, (int) y1, idx1, "" + points[0].value);
            drawValueLabel(g, x2, (int) y2, idx2, "" + points[1].value);
            if (showHandles) {
                panel.settings.drawOutlineRect(g, x1 - 2 - handleSize / 2, y1 - 2
                        - handleSize / 2, handleSize, handleSize, lineColor);
                panel.settings.drawOutlineRect(g, x2 - 2 - handleSize / 2, y2 - 2
                        - handleSize / 2, handleSize, handleSize, lineColor);
            }
            g.restore();
        }
	}

	@Override
	public boolean hitTest(Point p) {
        boolean hit = false;
        if (points[1] != null) {
            int x1, x2;
            int y1, y2;
            x1 = toScreenX(points[0].index);
            x2 = toScreenX(points[1].index);
            y1 = toScreenY(points[0].value);
            y2 = toScreenY(points[1].value);
            Rect h1 = new Rect(x1 - 2 - handleSize / 2, y1 - handleSize / 2, x1 - 2 - handleSize / 2 + handleSize, y1 - handleSize / 2 + handleSize);
            Rect h2 = new Rect(x2 - 2 - handleSize / 2, y2 - handleSize / 2, x2 - 2 - handleSize / 2 + handleSize, y2 - handleSize / 2 + handleSize);
            if (h1.contains(p.x, p.y)) {
                dragHandle = 1;
                hit = true;
            } else if (h2.contains(p.x, p.y)) {
                dragHandle = 2;
                hit = true;
            } else if (isNearLine(p, x1, y1, x2, y2, false)) {
                dragHandle = 0;
                hit = true;
            }
        }
        return hit;
	}
}
