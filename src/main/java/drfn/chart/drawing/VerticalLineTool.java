/*
 * Draws a full-height vertical line at one anchor's data index and writes that index's "자료일자"
 * string near the bottom, with an optional handle. hitTest accepts a touch on the handle or in a
 * 10 px strip around the line. Both cases mark the whole line for dragging.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;
import drfn.chart.block.IndicatorPanel;

public class VerticalLineTool extends ChartSeries{
	private String label = "";
	
	public VerticalLineTool(IndicatorPanel panel) {
		super(panel);
		pointCount = 1;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	@Override
	public String getName() {
		return "수직선";
	}
	
	@Override
	public void draw(Canvas g) {
		this.bounds = panel.getValueRect();
		this.style = panel.settings.getMode();
		
		if (points[0] ==null) {//중심선 그리지 않음
			return;
		}
		
		int a1 = toDataIndex(points[0].index);
		int x = toScreenX(a1);
		
		g.save();
		g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(),
				bounds.top + bounds.height());
		
		panel.settings.drawAlphaLine(g, x, bounds.top, x, bounds.top + bounds.height(), ColorPalette.greenTextRgb, 1.0f);
		// label is refetched on each draw, so it follows the anchor when it moves.
		label = panel.dataSource.getString("자료일자", a1);
		panel.settings.drawText(g, lineColor, x+5, bounds.bottom - 15, label);
		
		if (showHandles) {
			// The handle's top is half the value rect's height, measured without adding
			// bounds.top, matching the box hitTest checks.
			panel.settings.drawAlphaRect(g, x-2 - handleSize/2, bounds.height()/2, handleSize, handleSize, lineColor, 1f);
		}
		g.restore();		
	}

	@Override
	public boolean hitTest(Point point) {
		if (points[0] ==null) {//중심선 찍지 않음
			return false;
		}
		boolean selected = false;
		
		int x1 = toScreenX(points[0].index);
		
		Rect p1 = new Rect(x1-2 - handleSize/2, this.bounds.height()/2, (x1-2 - handleSize/2) + handleSize, this.bounds.height()/2 + handleSize);
		
		if (p1.contains(point.x, point.y)){
			this.dragHandle = 0;
			selected = true;
		} else {
			// The strip runs from 5 px left to 5 px right of the line, over the full height of the
			// bounds from the last draw.
			int xp = x1 -5;
			Rect p2 = new Rect(xp, this.bounds.top, xp + 10, this.bounds.top + this.bounds.height());
			if (p2.contains(point.x, point.y) ) {
				this.dragHandle = 0;
				selected = true;
			}
		}
		return selected;
	}
}
