/*
 * Draws an outlined rectangle with two opposite corners at the anchors, plus small corner markers,
 * value labels and optional handles, and reports touches on it. draw converts the anchors to
 * screen pixels and clips to the plot rectangle before drawing anything. hitTest tests the handle
 * boxes first and then the whole interior of the rectangle, recording the hit part in dragHandle.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;

public class RectangleTool extends ChartSeries {
	public RectangleTool(IndicatorPanel chart) {
		super(chart);
		pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
	}

	
	/**
	 * drawOutlineRect takes a left, top, width and height, so each branch uses the smaller x and y
	 * as the corner and the absolute differences as the size. For example, anchors (50, 200) and
	 * (120, 80) give a rectangle at (50, 80) of size 70 by 120.
	 */
	private void drawRectangle(Canvas g, int x1, int y1, int x2, int y2) {
        if (y1 > y2) {
            if (x1 > x2) {
            	panel.settings.drawOutlineRect(g, x2, y2, x1 - x2, y1 - y2, ColorPalette.greenTextRgb);
            } else {
            	panel.settings.drawOutlineRect(g, x1, y2, x2 - x1, y1 - y2, ColorPalette.greenTextRgb);
            }
        } else {
            if (x1 > x2) {
            	panel.settings.drawOutlineRect(g, x2, y1, x1 - x2, y2 - y1, ColorPalette.greenTextRgb);
            } else {
            	panel.settings.drawOutlineRect(g, x1, y1, x2 - x1, y2 - y1, ColorPalette.greenTextRgb);
            }
        }
	}

	@Override
	public String getName() {
		return "사각형";
	}

	@Override
	public void draw(Canvas g) {
        bounds = panel.getPlotRect();
        scale = panel.settings.getScale();

        // The tool draws nothing until both anchors are set.
        if (points[1] != null) {
        	int idx1, x1, y1;
            int idx2, x2, y2;
            idx1 = toDataIndex(points[0].index);
            x1 = toScreenX(idx1);
            y1 = toScreenY(points[0].value);
            idx2 = toDataIndex(points[1].index);
            x2 = toScreenX(idx2);
            y2 = toScreenY(points[1].value);

            g.save();
            g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(), bounds.top + bounds.height());
            drawRectangle(g, x1, y1, x2, y2);
            
            // These five-pixel markers are drawn at each anchor whether or not handles are shown,
            // so the corners stay visible.
            panel.settings.drawOutlineRect(g, x1 - 2, y1 - 2, 5.0F, 5.0F, lineColor);
            panel.settings.drawOutlineRect(g, x2 - 2, y2 - 2, 5.0F, 5.0F, lineColor);
            
            drawValueLabel(g, x1, y1, idx1, "" + points[0].value);
            drawValueLabel(g, x2, y2, idx2, "" + points[1].value);
            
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
            // The handle boxes match the squares that draw paints when handles are shown, offset
            // two pixels up and left of each anchor, so a touch hits exactly the visible handle.
            Rect h1 = new Rect(x1 - 2 - handleSize / 2, y1 - 2 - handleSize / 2, x1 - 2 - handleSize / 2 + handleSize, y1 - 2 - handleSize / 2 + handleSize);
            Rect h2 = new Rect(x2 - 2 - handleSize / 2, y2 - 2 - handleSize / 2, x2 - 2 - handleSize / 2 + handleSize, y2 - 2 - handleSize / 2 + handleSize);
            // The box is sorted so the body is hit whichever corner each anchor is,
            // because Rect.contains rejects inverted boxes.
            Rect r = new Rect(x1, y1, x2, y2);
            r.sort();
            if (h1.contains(p.x, p.y)) {
                dragHandle = 1;
                hit = true;
            } else if (h2.contains(p.x, p.y)) {
                dragHandle = 2;
                hit = true;
            } else if (r.contains(p.x, p.y)) {
                dragHandle = 0;
                hit = true;
            }
        }
        return hit;
	}

}
