/*
 * Draws a Fibonacci retracement from two anchors: horizontal lines through both anchors, the
 * diagonal between them, one horizontal line per entry of the inherited levelRatios, and a value
 * label at each anchor. hitTest tries the handle boxes, then the box spanned by the anchors, then
 * the two horizontal anchor lines and then each level line. It stops at the first match and stores
 * 1, 2 or 0 in dragHandle. drawRetracementLevels and the last hitTest branch compute level heights
 * the same way, so changing one without the other makes the drawn and touchable lines differ.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class FibonacciRetracementTool extends ChartSeries {
	public FibonacciRetracementTool(IndicatorPanel chart) {
		super(chart);
		
		pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
	}
	
	private void drawRetracementLevels(Canvas g, int x1, int y1, int x2, int y2) {
        // yb and yt are the lower and upper screen rows of the two anchors, so dy is the
        // non-negative pixel height between them.
        int yb, yt;
        if (y1 > y2) {
            yb = y1;
            yt = y2;
        } else {
            yb = y2;
            yt = y1;
        }
        int dy = yb - yt;
        for (int i = 0; i < levelRatios.length; i++) {
            int y;
            // Levels are measured from the second anchor toward the first. When y1 > y2 the second
            // anchor is higher on screen and each level goes down from yt; otherwise each goes up
            // from yb. For example, y1 = 300, y2 = 100 and ratio 0.382 give y = 100 + 200 * 0.382
            // = 176.
            if (y1 > y2) {
                y = (int)(yt + dy * levelRatios[i]);
            } else {
                y = (int)(yb - dy * levelRatios[i]);
            }
            // Level lines span only the horizontal range between the two anchors.
            drawTrendLine(g, x1, y, x2, y, true);
        }
	}

	@Override
	public String getName() {
		return "피보나치조정대";
	}

	@Override
	public void draw(Canvas g) {
        bounds = panel.getPlotRect();
        scale = panel.settings.getScale();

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

            // The top and bottom guide lines run at each anchor's height across the anchor range,
            // framing the level lines drawn next.
            panel.settings.drawAlphaLine(g, x1, y1, x2, y1, lineColor, 1);
            panel.settings.drawAlphaLine(g, x1, y1, x2, y2, lineColor, 1);
            panel.settings.drawAlphaLine(g, x1, y2, x2, y2, lineColor, 1);
            drawRetracementLevels(g, x1, y1, x2, y2);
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
            Rect h1 = new Rect(x1 - 2 - handleSize / 2, y1 - 2 - handleSize / 2, x1 - 2 - handleSize / 2 + handleSize, y1 - 2 - handleSize / 2 + handleSize);
            Rect h2 = new Rect(x2 - 2 - handleSize / 2, y2 - 2 - handleSize / 2, x2 - 2 - handleSize / 2 + handleSize, y2 - 2 - handleSize / 2 + handleSize);
            // The box is sorted, because Rect.contains rejects inverted boxes.
            Rect line = new Rect(x1, y1, x2, y2);
            line.sort();
            if (h1.contains(p.x, p.y)) {
                dragHandle = 1;
                hit = true;
            } else if (h2.contains(p.x, p.y)) {
                dragHandle = 2;
                hit = true;
            } else if (line.contains(p.x, p.y)) {
                dragHandle = 0;
                hit = true;
            } else if (isNearLine(p, x1, y1, x2, y1, true)) {
                dragHandle = 0;
                hit = true;
            } else if (isNearLine(p, x1, y2, x2, y2, true)) {
                dragHandle = 0;
                hit = true;
            } else {
                int yb, yt;
                if (y1 > y2) {
                    yb = y1;
                    yt = y2;
                } else {
                    yb = y2;
                    yt = y1;
                }
                int dy = yb - yt;

                for (int i = 0; i < levelRatios.length; i++) {
                    int y;
                    // Levels are measured the same way as in drawRetracementLevels.
                    if (y1 > y2) {
                        y = (int)(yt + dy * levelRatios[i]);
                    } else {
                        y = (int)(yb - dy * levelRatios[i]);
                    }
                    if (isNearLine(p, x1, y, x2, y, true)) {
                        dragHandle = 0;
                        hit = true;
                        break;
                    }
                }
            }
        }
        return hit;
	}

}
