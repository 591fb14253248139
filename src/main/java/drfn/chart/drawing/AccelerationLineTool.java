/*
 * Draws a trend segment between two anchors plus two half arcs centred on the second anchor, with
 * drag handles when they are shown. The arcs sit at one third and two thirds of the segment's
 * length. draw turns the stored DataPoints into pixels inside a clipped value rect. hitTest maps a
 * touch to the first anchor (1), the second (2) or the segment (0) in dragHandle.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import app.chart.util.DataPoint;
import drfn.chart.block.IndicatorPanel;

public class AccelerationLineTool extends ChartSeries{

	public AccelerationLineTool(IndicatorPanel panel) {
		super(panel);
		pointCount = 2;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	/**
	 * Arc radii come from the segment's pixel length; e.g. a run of 30 and a rise of 40 give a
	 * length of 50, so the radii are 16 and 33 after integer division.
	 */
	private void drawSegment(Canvas g, int x1, int y1, int x2, int y2) {
		drawTrendLine(g, x1, y1, x2, y2, false);
		int height = Math.abs(y1 - y2);
		int width = Math.abs(x1 - x2);
		int distance = (int)Math.sqrt(height * height + width * width);
		Point p = new Point(x2, y2);
		int d1 = (distance * 1) / 3;
		int d2 = (distance * 2) / 3;
		// The radius sign is flipped when the second anchor is level with or below the first on
		// screen, so the arcs follow which way the segment points vertically.
		if (y2 < y1) {
			panel.settings.drawHalfArc(g, d1, p, false, lineColor);
			panel.settings.drawHalfArc(g, d2, p, false, lineColor);
		} else {
			panel.settings.drawHalfArc(g, -1 * d1, p, false, lineColor);
			panel.settings.drawHalfArc(g, -1 * d2, p, false, lineColor);	
		}
	}

	@Override
	public String getName() {
		return "가속저항호";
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
		
		drawSegment(g, x1, y1, x2, y2);
		
		if (showHandles) {
			panel.settings.drawAlphaRect(g, x1-2 - handleSize/2, y1-2 - handleSize/2, handleSize, handleSize, lineColor, 1f);
			panel.settings.drawAlphaRect(g, x2-2 - handleSize/2, y2-2 - handleSize/2, handleSize, handleSize, lineColor, 1f);
		}
		g.restore();		
	}

	@Override
	public boolean hitTest(Point point) {
		// Without a second anchor there is no segment to hit, so nothing is selected.
		if (points[1] ==null) {//중심선 찍지 않음
			return false;
		}
		boolean selected = false;
		
		int x1 = toScreenX(points[0].index);
		int x2 = toScreenX(points[1].index);
		int y1 = toScreenY(points[0].value);
		int y2 = toScreenY(points[1].value);
		
		// The first handle's hit box is 2 pixels left of the point, as is the drawn handle.
		Rect p1 = new Rect(x1-2 - handleSize/2, y1 - handleSize/2, (x1-2 - handleSize/2) + handleSize, (y1 - handleSize/2) + handleSize);
		Rect p2 = new Rect(x2-2 - handleSize/2, y2 - handleSize/2, (x2-2 - handleSize/2) + handleSize, (y2 - handleSize/2) + handleSize);
		if (p1.contains(point.x, point.y)){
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
