/*
 * Draws a two-anchor Fibonacci arc drawing on an indicator panel and tells whether a touch lands
 * on it. draw converts both stored anchors from data index and value to screen pixels, clips to
 * the plot rectangle, and hands the pixels to drawArcs. drawArcs draws the connecting trend line
 * and five half arcs centred on the second anchor. hitTest checks the two handle boxes before the
 * line and records which part was hit in the inherited dragHandle field.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class FibonacciArcTool extends ChartSeries {
	public FibonacciArcTool(IndicatorPanel chart) {
		super(chart);

		pointCount = 2;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	private void drawArcs(Canvas g, int x1, int y1, int x2, int y2) {
        drawTrendLine(g, x1, y1,x2, y2, false);

        // The radius is the on-screen length of the anchor line. For example, anchors 30 pixels
        // apart horizontally and 40 vertically give r = 50, so the inner levels are 25, 30, 19 and
        // 11 pixels after truncation to int.
        int dy = Math.abs(y1 - y2);
        int dx = Math.abs(x1 - x2);

        int r = (int)Math.sqrt(dy * dy + dx * dx);
        Point pt = new Point(x2, y2);
        int r1 = (int)(r * 0.500);
        int r2 = (int)(r * 0.618);
        int r3 = (int)(r * 0.382);
        int r4 = (int)(r * 0.236);

        
        // Screen y grows downward, so y2 < y1 means the second anchor sits above the first. The
        // radii are passed as they are in that case and negated otherwise; the sign is the only
        // thing that differs between the two branches handed to drawHalfArc.
        if (y2 < y1) {
			panel.settings.drawHalfArc(g, r, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r1, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r2, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r3, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r4, pt, false, lineColor);
        } else {
			panel.settings.drawHalfArc(g, r * -1, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r1 * -1, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r2 * -1, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r3 * -1, pt, false, lineColor);
			panel.settings.drawHalfArc(g, r4 * -1, pt, false, lineColor);
        }
	}

	@Override
	public String getName() {
		return "피보나치아크";
	}

	@Override
	public void draw(Canvas g) {
        bounds = panel.getPlotRect();
        scale = panel.settings.getScale();

        // Nothing is drawn until the second anchor exists, so a tool with only one anchor placed
        // stays invisible.
        if (points[1] != null) {
            int x1, x2;
            int y1, y2;
            x1 = toScreenX(toDataIndex(points[0].index));
            y1 = toScreenY(points[0].value);
            x2 = toScreenX(toDataIndex(points[1].index));
            y2 = toScreenY(points[1].value);

            // save and restore bracket the clip so it does not carry over into later drawing on
            // the same canvas.
            g.save();
            g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(), bounds.top + bounds.height());
            drawArcs(g, x1, y1, x2, y2);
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
            // These Rects are built from left, top, right, bottom, giving a 10-pixel box
            // centred on each anchor.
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
