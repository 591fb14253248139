/*
 * Draws a triangle outline framed by two anchors, with small anchor markers, value labels and
 * optional drag handles. draw converts the stored DataPoints to pixels and clips to the value
 * rect. hitTest picks the first or second anchor's handle, else the rectangle spanned by the
 * anchors, and sets dragHandle to 1, 2 or 0.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;
import drfn.chart.block.IndicatorPanel;

public class TriangleTool extends ChartSeries{

	public TriangleTool(IndicatorPanel panel) {
		super(panel);
		pointCount = 2;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	/**
	 * The outline starts at the leftmost anchor's x with a positive width, e.g. x1 200 and x2 120
	 * give left 120 and width 80. The height y2 - y1 keeps its sign, so it is negative when the
	 * second anchor is higher on screen.
	 */
	private void drawTriangleBase(Canvas g, int x1, int y1, int x2, int y2) {
		if (x1 > x2) {
			panel.settings.drawTriangleOutline(g, x2, y1, x1 - x2, y2 - y1, ColorPalette.greenTextRgb);
		} else {
			panel.settings.drawTriangleOutline(g, x1, y1, x2 - x1, y2 - y1, ColorPalette.greenTextRgb);
		}
	}

	@Override
	public String getName() {
		return "삼각";
	}
	
	@Override
	public void draw(Canvas g) {
		bounds = panel.getValueRect();
		this.style = panel.settings.getMode();
		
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
		g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(),
				bounds.top + bounds.height());
		
		drawTriangleBase(g, x1, y1, x2, y2);
		
		// These 5 px markers are centred on the anchors, apart from the larger handles drawn only
		// when showHandles is set.
		panel.settings.drawAlphaRect(g, x1-2, y1-2, 5, 5, lineColor, 1f);
		panel.settings.drawAlphaRect(g, x2-2, y2-2, 5, 5, lineColor, 1f);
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
		
		// Handle boxes match the drawn handles, shifted 2 px up and left.
		Rect p1 = new Rect(x1-2 - handleSize/2, y1-2 - handleSize/2, (x1-2 - handleSize/2) + handleSize, (y1-2 - handleSize/2) + handleSize);
		Rect p2 = new Rect(x2-2 - handleSize/2, y2-2 - handleSize/2, (x2-2 - handleSize/2) + handleSize, (y2-2 - handleSize/2) + handleSize);
		// The Rect is sorted so the body is hit whichever corner each anchor is, because
		// Rect.contains rejects inverted boxes.
		Rect rect = new Rect(x1, y1, x2, y2);
		rect.sort();
		// Handles are tested before the body, so a touch on a corner picks that anchor rather than
		// the whole shape.
		if (p1.contains(point.x, point.y)){
			this.dragHandle = 1;
			selected = true;
		} else if (p2.contains(point.x, point.y)){
			this.dragHandle = 2;
			selected = true;
		} else if (rect.contains(point.x, point.y)){
			dragHandle = 0;
			selected = true;
		}
		return selected;
	}
}
