/*
 * Draws a trend segment between two anchors and two more rays from the first anchor, each run out
 * to the panel's edge on the second anchor's side. The rays rise one third and two thirds as
 * steeply as the segment. Value labels and optional handles are added. draw converts the stored
 * DataPoints to pixels inside a clipped value rect. hitTest reports whether a touch hits either
 * anchor's handle or the segment.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import app.chart.util.DataPoint;
import drfn.chart.block.IndicatorPanel;

public class SpeedLineTool extends ChartSeries{

	public SpeedLineTool(IndicatorPanel panel) {
		super(panel);
		pointCount = 2;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	private void drawSpeedLines(Canvas g, int x1, int y1, int x2, int y2) {
		drawTrendLine(g, x1, y1, x2, y2, false);

		int left = this.bounds.left;
		int width = this.bounds.width();

		double[] records = new double[2];
		
		int height = Math.abs(y1 - y2);
		int padding = Math.abs(x1 - x2);
		// height/3 is integer division before widening to double, so a rise of 100 gives 33; with
		// a run of 50 the two slopes are 0.66 and 1.32.
		double ratios = height/3;
		
		for (int a=0; a<records.length; a++) {
			records[a] = ((a+1) * ratios)/padding;
			// Rays end at x 0 when the second anchor is left of the first, else at the value
			// rect's right edge, and they rise on screen when the second anchor is higher (smaller
			// y).
			if (x1 > x2) {
				if (y1 > y2) {
					panel.settings.drawAlphaLine(g, x1, y1, 0, y1 - (int)(x1 * records[a]), lineColor, 1.0f);
				} else {
					panel.settings.drawAlphaLine(g, x1, y1, 0, (int)(x1 * records[a]) + y1, lineColor, 1.0f);
				}
			} else {
				if (y1 > y2) {
					panel.settings.drawAlphaLine(g, x1, y1, left + width, y1 - (int)((left + width - x1) * records[a]), lineColor, 1.0f);
				} else {
					panel.settings.drawAlphaLine(g, x1, y1, left + width, (int)((left + width - x1) * records[a]) + y1, lineColor, 1.0f);
				}
			}
		}
	}

	@Override
	public String getName() {
		return "스피드라인";
	}
	
	@Override
	public void draw(Canvas g) {
		this.bounds = panel.getValueRect();
		this.style = panel.settings.getMode();
		
		if (points[1] ==null) {//중심선 그리지 않음
			return;
		}
		
		int a1 = toDataIndex(points[0].index);
		int x1 = toScreenX(a1);
		int y1 = toScreenY(points[0].value);
		
		int a2 = toDataIndex(points[1].index);
		int x2 = toScreenX(a2);
		int y2 = toScreenY(points[1].value);
		
		g.save();
		g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(),
				bounds.top + bounds.height());
		drawSpeedLines(g, x1, y1, x2, y2);
		drawValueLabel(g, x1, y1, a1, points[0].value + "");
		drawValueLabel(g, x2, y2, a2, points[1].value + "");
		
		if (showHandles) {
			panel.settings.drawAlphaRect(g, x1-2 - handleSize/2, y1-2 - handleSize/2, handleSize, handleSize, lineColor, 1f);
			panel.settings.drawAlphaRect(g, x2-2 - handleSize/2, y2-2 - handleSize/2, handleSize, handleSize, lineColor, 1f);
		}
		
		g.restore();		
	}

	@Override
	public boolean hitTest(Point point) {
		if (points[1] ==null) {//중심선 찍지 않음
			return false;
		}
		boolean selected = false;
		
		int x1 = toScreenX(points[0].index);
		int x2 = toScreenX(points[1].index);
		int y1 = toScreenY(points[0].value);
		int y2 = toScreenY(points[1].value);
		
		// These boxes are offset 2 px up and left exactly like the drawn handles.
		Rect p1 = new Rect(x1-2 - handleSize/2, y1-2 - handleSize/2, (x1-2 - handleSize/2) + handleSize, (y1-2 - handleSize/2) + handleSize);
		Rect p2 = new Rect(x2-2 - handleSize/2, y2-2 - handleSize/2, (x2-2 - handleSize/2) + handleSize, (y2-2 - handleSize/2) + handleSize);
		if (p1.contains(point.x, point.y)){
			this.dragHandle = 1;
			selected = true;
		} else if (p2.contains(point.x, point.y)){
			// 1 and 2 name the anchor that was hit; a hit on the segment returns true without
			// changing dragHandle.
			this.dragHandle = 2;
			selected = true;
		} else if (isNearLine(point, x1, y1, x2, y2, false)){
			selected = true;
		}
		return selected;
	}
}
