/*
 * Fits a least-squares line to the "종가" series between two anchor indices and draws it as a centre
 * line with parallel upper and lower lines. It also draws anchor markers, value labels and
 * optional handles. draw turns the anchors into data indices, asks regressionPoint for the line's
 * screen y at each end, then widens the channel from the same series before drawing. hitTest
 * matches touches against the stored anchor points rather than the fitted line.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;
import drfn.chart.block.IndicatorPanel;

public class LinearRegressionChannelTool extends ChartSeries{
	public LinearRegressionChannelTool(IndicatorPanel panel) {
		super(panel);
		pointCount = 2;
		points = new DataPoint[pointCount];
		pointsCopy = new DataPoint[pointCount];
	}
	
	/** 시작점과 끝점을 계산해서 리턴*/
	public Point regressionPoint(int startx, int endx) {
		// The indices are swapped so the sums run from low to high; then slope and intercept are
		// fitted by least squares. For example, values 10, 12, 14 at indices 0 to 2 give a mean of
		// 12, a slope of 4/2 = 2 and an intercept of 10, so the line's ends are 10 and 14 before
		// conversion to screen y.
		int x1 = startx;
		int x2 = endx;
		
		if (x1 >= x2) {
			int a = x1;
			x1 = x2;
			x2 = a;
		}
		
		double[] values = panel.dataSource.getValues("종가");
		
		int count = x2-x1+1;
		double xSum = 0.0;
		double ySum = 0.0;
				
		// The series is indexed directly by data index, so both ends must lie within its length.
		for (int i=x1; i<=x2; i++) {		
			xSum += i;
			ySum += values[i];
		}
		
		double xMean = xSum / count;
		double yMean = ySum / count;

		double top = 0.0;
		double bottom = 0.0;
		
		for (int i=x1; i<=x2; i++) {
			top += (values[i] - yMean)*(i - xMean);
			bottom += (i - xMean)*(i - xMean);
		}
		double beta1 = top / bottom;
		double beta0 = yMean - (beta1 * xMean);
		
		int x1p = toScreenY(beta0 + (beta1 * (x1)));
		int x2p = toScreenY(beta0 + (beta1 * (x2)));
		
		Point point = new Point(x1p, x2p);
		return point;
	}

	@Override
	public String getName() {
		return "직선회귀채널";
	}
	
	@Override
	public void draw(Canvas g) {
		if (panel == null)
			return;
		this.bounds = panel.getValueRect();
		this.style = panel.settings.getMode();
		
		if (points[1] ==null) {//중심선 그리지 않음
			return;
		}
							
		int x1 = toDataIndex(points[0].index);
		int xp1 = toScreenX(x1);
		int x2 = toDataIndex(points[1].index);
		int xp2 = toScreenX(x2);
		
		Point point = regressionPoint(x1, x2);
		// The fitted ends come back as screen y values packed into the Point: x holds the lower
		// index's y and y holds the higher index's y.
		float yp1 = point.x;
		float yp2 = point.y;
		
		g.save();
		g.clipRect(bounds.left, bounds.top, bounds.left + bounds.width(),
				bounds.top + bounds.height());
		
		// The channel half-width is the largest screen distance between a close and the
		// centre line over the range, so it follows the price data.
		double[] values = panel.dataSource.getValues("종가");
		float d = 0f;
		for (int i = Math.min(x1, x2); i <= Math.max(x1, x2); i++) {
			// lineY interpolates the centre line's screen y at index i between the two fitted
			// ends.
			float lineY = yp1 + (yp2 - yp1) * (i - x1) / (float)(x2 - x1);
			d = Math.max(d, Math.abs(toScreenY(values[i]) - lineY));
		}

		//중심선
		panel.settings.drawAlphaLine(g, xp1, yp1, xp2, yp2, ColorPalette.greenTextRgb, 1.0f);
		//상하선
		panel.settings.drawAlphaLine(g, xp1, yp1 - d, xp2, yp2 - d, ColorPalette.greenTextRgb, 1.0f);
		panel.settings.drawAlphaLine(g, xp1, yp1 + d, xp2, yp2 + d, ColorPalette.greenTextRgb, 1.0f);
		
		panel.settings.drawAlphaRect(g, xp1 - 5, yp1-2, 5, 5, lineColor, 1.0f);
		panel.settings.drawAlphaRect(g, xp2 - 5, yp2-2, 5, 5, lineColor, 1.0f);
		
		drawValueLabel(g, xp1, (int)yp1, x1, points[0].value + "");
		drawValueLabel(g, xp2, (int)yp2, x2, points[1].value + "");
		
		if (showHandles) {
			panel.settings.drawAlphaRect(g, xp1-2 - handleSize/2, yp1-2 - handleSize/2, handleSize, handleSize, lineColor, 1f);
			panel.settings.drawAlphaRect(g, xp2-2 - handleSize/2, yp2-2 - handleSize/2, handleSize, handleSize, lineColor, 1f);
		}
		g.restore();		
	}

	@Override
	public boolean hitTest(Point point) {
		if (points[1] ==null) {//중심선 찍지 않음
			return false;
		}
		boolean selected = false;
		
		// These boxes use the raw stored indices and values, so they sit on the anchors rather
		// than on the fitted line's ends where draw puts the handles.
		int x1 = toScreenX(points[0].index);
		int x2 = toScreenX(points[1].index);
		int y1 = toScreenY(points[0].value);
		int y2 = toScreenY(points[1].value);
		
		// The first handle's hit box sits 2 pixels left of the point, and the second one 2 pixels
		// left.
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
