/*
 * Draws a fan of three rays from the first anchor toward the side of the second anchor, out to the
 * panel's edge. It then marks both anchors with small squares and value labels, and adds drag
 * handles when they are shown. draw converts the two stored DataPoints to screen pixels and clips
 * to the value rect before drawing. hitTest recomputes the pixels and records in dragHandle which
 * anchor, or the body, a touch landed on.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import app.chart.util.DataPoint;
import drfn.chart.block.IndicatorPanel;

public class AccelerationFanTool extends ChartSeries{

	public AccelerationFanTool(IndicatorPanel panel) {
		super(panel);
		pointCount = 2;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	/**
	 * The three slopes are the anchors' rise over run scaled by 1/3, 2/3 and 1, so the steepest
	 * ray passes through the second anchor; e.g. a rise of 60 and a run of 30 give slopes 0.67,
	 * 1.33 and 2.
	 */
	private void drawAccelerationFan(Canvas g, int x1, int y1, int x2, int y2) {

		int left = this.bounds.left;
		int width = this.bounds.width();

		double[] records = new double[3];
		double[] ratios = {1.0, 2.0/3.0, 1.0/3.0};
		int height = Math.abs(y1 - y2);
		int padding = Math.abs(x1 - x2);
		
		// Each ray ends at x 0 when the second anchor is left of the first, else at the value
		// rect's right edge, and it goes up on screen when the second anchor is higher (smaller
		// y).
		for (int a=0; a<3; a++) {
			records[a] = (height * ratios[2-a])/padding;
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
		return "가속저항팬";
	}
	
	@Override
	public void draw(Canvas g) {
		if (panel == null)
			return;

		this.bounds = panel.getValueRect();
		this.style = panel.settings.getMode();
		
		// Only the second slot is tested: the fan needs both anchors, so nothing is drawn until
		// the second one is placed.
		if (points[1] ==null) {
			return;
		}
		
		int a1 = toDataIndex(points[0].index);
		int x1 = toScreenX(a1);
		int y1 = toScreenY(points[0].value);

		int a2 = toDataIndex(points[1].index);
		int x2 = toScreenX(a2);
		int y2 = toScreenY(points[1].value);
		
		g.save();
		g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(), bounds.top + bounds.height());
		
		drawAccelerationFan(g, x1, y1, x2, y2);
	
		// These markers are 5 px squares drawn to the left of each anchor, separate from the
		// larger drag handles below.
		panel.settings.drawAlphaRect(g, x1-5, y1-2, 5, 5, lineColor, 1.0f);
		panel.settings.drawAlphaRect(g, x2-5, y2-2, 5, 5, lineColor, 1.0f);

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
		if (points[1] ==null) {
			return false;
		}
		boolean selected = false;
		
		int x1 = toScreenX(points[0].index);
		int x2 = toScreenX(points[1].index);
		int y1 = toScreenY(points[0].value);
		int y2 = toScreenY(points[1].value);
		
		// The first handle's hit box is 2 pixels left of the point, like the drawn handle.
		Rect p1 = new Rect(x1-2 - handleSize/2, y1 - handleSize/2, (x1-2 - handleSize/2) + handleSize, (y1 - handleSize/2) + handleSize);
		Rect p2 = new Rect(x2-2 - handleSize/2, y2 - handleSize/2, (x2-2 - handleSize/2) + handleSize, (y2 - handleSize/2) + handleSize);
		if (p1.contains(point.x, point.y)){
			// 1 and 2 name the first and second anchor; 0, set for a touch near the
			// anchor-to-anchor segment, means the whole shape.
			this.dragHandle = 1;
			selected = true;
		} else if (p2.contains(point.x, point.y)){
			this.dragHandle = 2;
			selected = true;
		} else if (isNearLine(point, x1, y1, x2, y2, false)){
			dragHandle = 0;
			selected = true;
		}
		return selected;
	}
}
