/*
 * Draws a Fibonacci fan from two anchors and reports touches on it. draw maps the anchors to
 * screen pixels, clips to the plot rectangle, and calls drawFanLines. drawFanLines draws the
 * anchor line and then three rays from the first anchor that run to the left or right edge of the
 * plot, on the side where the second anchor lies. hitTest takes the handle boxes before the anchor
 * line and stores the hit part in dragHandle.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class FibonacciFanTool extends ChartSeries {
	public FibonacciFanTool(IndicatorPanel chart) {
		super(chart);
        pointCount = 2;

        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
	}
	
	private void drawFanLines(Canvas g, int x1, int y1, int x2, int y2) {

		panel.settings.drawAlphaLine(g, x1, y1, x2, y2, lineColor, 1);
		
		// drawFanLines reads the bounds field, so it relies on draw having set bounds from the
		// plot rectangle first.
		int left = bounds.left;
		int width = bounds.width();
		
		double[] l = { 0, 0, 0, 0 };
		double[] ra = { 0.618, 0.5, 0.382 };
		int dy = Math.abs(y1 - y2);
		int dx = Math.abs(x1 - x2);

		for (int i = 0; i < ra.length; i++) {
			// Each ray's slope is a fraction of the anchor line's slope, taken from ra in reverse,
			// so the rays use 0.382, 0.5 and 0.618 in turn; the fourth slot of l stays zero. For
			// example, dy = 100 and dx = 200 give slopes 0.191, 0.25 and 0.309.
			l[i] = (dy * ra[ra.length - 1 - i]) / dx;
			// A second anchor to the left sends rays to x = 0, otherwise to the plot's right edge.
			// When y1 > y2 the offset is subtracted so the rays rise on screen; otherwise it is
			// added and they fall.
			if (x1 > x2) {
				if (y1 > y2) {
					panel.settings.drawAlphaLine(g, x1, y1, 0, y1
							- (int) (x1 * l[i]), lineColor, 1);
				} else {
					panel.settings.drawAlphaLine(g, x1, y1, 0, (int) (x1 * l[i])
							+ y1, lineColor, 1);
				}
			} else {
				if (y1 > y2) {
					panel.settings.drawAlphaLine(g, x1, y1, width + left, y1
							- (int) ((width + left - x1) * l[i]), lineColor, 1);
				} else {
					panel.settings.drawAlphaLine(g, x1, y1, width + left, (int) ((width
							+ left - x1) * l[i])
							+ y1, lineColor, 1);
				}
			}
		}
	}

	@Override
	public String getName() {
		return "피보나치팬";
	}

	@Override
	public void draw(Canvas g) {
        bounds = panel.getPlotRect();
        scale = panel.settings.getScale();

        if (points[1] != null) {
            int x1, x2;
            int y1, y2;
            x1 = toScreenX(toDataIndex(points[0].index));
            y1 = toScreenY(points[0].value);
            x2 = toScreenX(toDataIndex(points[1].index));
            y2 = toScreenY(points[1].value);

            g.save();
            g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(), bounds.top + bounds.height());
            drawFanLines(g, x1, y1, x2, y2);
            if (showHandles) {
                panel.settings.drawOutlineRect(g, x1 - 2 - handleSize / 2, y1 - 2 - handleSize / 2, handleSize, handleSize, lineColor);
                panel.settings.drawOutlineRect(g, x2 - 2 - handleSize / 2, y2 - 2 - handleSize / 2, handleSize, handleSize, lineColor);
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
            // Built from left, top, right, bottom, so each box spans 10 pixels centred on its
            // handle.
            Rect h1 = new Rect(x1 - 5, y1 - 5, x1 + 5, y1 + 5);
            Rect h2 = new Rect(x2 - 5, y2 - 5, x2 + 5, y2 + 5);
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
