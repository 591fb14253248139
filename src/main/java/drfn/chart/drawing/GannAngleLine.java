/*
 * Draws one line from a single anchor point, rising at 45 degrees to the right edge of the value
 * area, along with a marker, a value label and an optional handle. draw refreshes bounds before
 * calling drawAngle. hitTest reuses those bounds to test the handle and a horizontal band at the
 * anchor's height.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class GannAngleLine extends ChartSeries {

    /**
     * One anchor slot is created; nothing is drawn or hit while it is null.
     */
    public GannAngleLine(IndicatorPanel panel) {
        super(panel);
        pointCount = 1;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    /**
     * Because the tangent of 45 degrees is 1, the rise equals the horizontal run, and subtracting
     * it from gy1 moves the end upward on screen. Example: an anchor at x 100 with the right edge
     * at 400 gives a 300-pixel run and a rise of about 300 pixels. Math.abs makes an anchor to the
     * right of the edge also draw upward.
     */
    private void drawAngle(Canvas canvas, int gx1, int gy1){
        int gx2 = this.bounds.left + this.bounds.width();
        int startX = Math.abs(gx2 - gx1);
        double angle = Math.PI / 4;   // 45 degrees in radians
        double tan = Math.tan(angle);

        double gy2 = startX * tan;

        this.panel.settings.drawAlphaLine(canvas, gx1, gy1, gx2, (int)(gy1 - gy2), this.lineColor, 1);
    }

    @Override
    public String getName() {
        return "갠선";
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are refreshed on every draw, and hitTest relies on the values stored here.
        this.bounds =this.panel.getValueRect();
        this.style = this.panel.settings.getMode();

        if(points[0] != null){
            int point1IndexX = toDataIndex(points[0].index);
            int point1X = toScreenX(point1IndexX);
            int point1Y = toScreenY(points[0].value);

            canvas.save();
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());


            drawAngle(canvas, point1X, point1Y);


            // A 5x5 marker sits at the anchor and is drawn whether or not handles are shown.
            this.panel.settings.drawAlphaRect(canvas, point1X - 2, point1Y - 2, 5, 5, this.lineColor, 1f);
            drawValueLabel(canvas, point1X, point1Y, point1IndexX, ""+points[0].value);

            if(showHandles){
                this.panel.settings.drawAlphaRect(canvas,
                        point1X - 2 - this.handleSize/2, point1Y - 2 - this.handleSize/2,
                        this.handleSize, this.handleSize,
                        this.lineColor, 1f);
            }

            canvas.restore();
        }
    }

    /**
     * A hit on the handle box or on a band about 10 pixels tall at the anchor's height sets
     * dragHandle to 0, so the whole line moves.
     */
    @Override
    public boolean hitTest(Point point) {
        if(points[0] == null){
            return false;
        }else{
            int pixelX1 = toScreenX(points[0].index);
            int pixelY1 = toScreenY(points[0].value);


            Rect handle1 = new Rect(pixelX1 - 2 - this.handleSize/2, pixelY1 - 2 - this.handleSize/2, pixelX1 - 2 - this.handleSize/2 + handleSize, pixelY1 - 2 - this.handleSize/2 + this.handleSize);
            Rect fullLine = new Rect(this.bounds.left - 2 - this.handleSize/2, pixelY1 - 2 - this.handleSize/2, this.bounds.left - 2 - this.handleSize/2 + this.bounds.left + this.bounds.width(), pixelY1 - 2 - this.handleSize/2 + 10);

            if(handle1.contains(point.x, point.y) || fullLine.contains(point.x, point.y)){
                dragHandle = 0;
                return true;
            }
            else return false;
        }
    }

}
