package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

/**
 * Two-point drawing tool that joins its anchors with one segment and labels both values; it draws
 * nothing until the second anchor exists.
 */
public class CircleTool extends ChartSeries {
	public CircleTool(IndicatorPanel chart) {
		super(chart);

        // Both anchor arrays are sized from pointCount, so the tool holds exactly two anchors.
        pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
	}
	
	private void drawSegment(Canvas g, int x1, int y1, int x2, int y2) {
        drawTrendLine(g, x1, y1, x2, y2, false);
    }

	@Override
	public String getName() {
		return "원형";
	}

	@Override
	public void draw(Canvas g) {
        bounds = panel.getPlotRect();
        scale = panel.settings.getScale();

        // Only the second anchor is checked, so draw assumes points[0] is always set whenever
        // points[1] is.
        if (points[1] != null) {
        	int idx1, idx2;
        	int x1, x2;
        	int y1, y2;
        	// Indexes are ordered so x1 is the left anchor, and the y values below follow the same
        	// order, so each end of the segment uses one anchor's own x and y.
        	if (points[0].index > points[1].index) {
        		idx1 = toDataIndex(points[1].index);
        		idx2 = toDataIndex(points[0].index);
        	} else {
        		idx1 = toDataIndex(points[0].index);
        		idx2 = toDataIndex(points[1].index);
        	}
        	x1 = toScreenX(idx1);
        	x2 = toScreenX(idx2);
        	if (points[0].index <= points[1].index) {
        		y1 = toScreenY(points[0].value);
        		y2 = toScreenY(points[1].value);
        	} else {
        		y1 = toScreenY(points[1].value);
        		y2 = toScreenY(points[0].value);
        	}

            // The clip is undone by the restore at the end so later drawing is not limited to the
            // plot area.
            g.save();
            g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(), bounds.top + bounds.height());
            drawSegment(g, x1, y1, x2, y2);
            drawValueLabel(g, x1, y1, idx1, "" + (points[0].index > points[1].index ? points[1].value : points[0].value));
            drawValueLabel(g, x2, y2, idx2, "" + (points[0].index > points[1].index ? points[0].value : points[1].value));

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
            // The handle box matches the drawn handle: it starts 2 pixels left of and above the
            // centred square and is handleSize wide.
            Rect h1 = new Rect(x1 - 2 - handleSize / 2, y1 - 2 - handleSize / 2, x1 - 2 - handleSize / 2 + handleSize, y1 - 2 - handleSize / 2 + handleSize);
            Rect h2 = new Rect(x2 - 2 - handleSize / 2, y2 - 2 - handleSize / 2, x2 - 2 - handleSize / 2 + handleSize, y2 - 2 - handleSize / 2 + handleSize);
            // Android Rect.contains is false when left >= right or top >= bottom, so the box is
            // built from the smaller and larger coordinates of the two anchors.
            Rect line = new Rect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
            if (h1.contains(p.x, p.y)) {
                // dragHandle is 1 or 2 for a handle and 0 for the whole shape; the handles are
                // checked first so they take priority over the body.
                dragHandle = 1;
                hit = true;
            } else if (h2.contains(p.x, p.y)) {
                dragHandle = 2;
                hit = true;
            } else if (line.contains(p.x, p.y)) {
                dragHandle = 0;
                hit = true;
            }
        }
        return hit;
	}
}
