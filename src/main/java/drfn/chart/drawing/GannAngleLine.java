package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

/**
 * One-point line that rises at 45 screen degrees from the anchor to the right edge.
 */
public class GannAngleLine extends ChartSeries {

    public GannAngleLine(IndicatorPanel panel) {
        super(panel);
        pointCount = 1;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    private void drawAngle(Canvas canvas, int gx1, int gy1){
        int gx2 = this.bounds.left + this.bounds.width();
        // Horizontal run from the anchor to the right edge of the value area.
        int startX = Math.abs(gx2 - gx1);
        double angle = Math.PI / 4;   // 45 degrees in radians
        double tan = Math.tan(angle);

        // At 45 degrees the tangent is 1, so the rise equals the run. Example: a run of 120 gives
        // a rise of 120.
        double gy2 = startX * tan;

        // Screen y grows downward, so subtracting the rise makes the line go up.
        this.panel.settings.drawLine(canvas, gx1, gy1, gx2, (int)(gy1 - gy2), this.lineColor, 1);
    }

    @Override
    public String getName() {
        return "갠선";
    }

    @Override
    public void draw(Canvas canvas) {
        this.bounds =this.panel.getValueRect();
        this.textStyle = this.panel.settings.getTextStyle();

        if(points[0] != null){
            int point1IndexX = retraceX(points[0].x);
            int point1X = extensionX(point1IndexX);
            int point1Y = priceY(points[0].y);

            canvas.save();
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());


            drawAngle(canvas, point1X, point1Y);


            this.panel.settings.fillBox(canvas, point1X - 2, point1Y - 2, 5, 5, this.lineColor);
            drawValueLabel(canvas, point1X, point1Y, point1IndexX, ""+points[0].y);

            if(selected){
                this.panel.settings.fillBox(canvas,
                        point1X - 2 - this.handleSize/2, point1Y - 2 - this.handleSize/2,
                        this.handleSize, this.handleSize,
                        this.lineColor);
            }

            canvas.restore();
        }
    }

    @Override
    public boolean hitTest(Point point) {
        if(points[0] == null){
            return false;
        }else{
            int pixelX1 = extensionX(points[0].x);
            int pixelY1 = priceY(points[0].y);


            Rect handle1 = new Rect(pixelX1 - 2 - this.handleSize/2, pixelY1 - 2 - this.handleSize/2, pixelX1 - 2 - this.handleSize/2 + handleSize, pixelY1 - 2 - this.handleSize/2 + this.handleSize);
            // A horizontal band about 10 pixels high at the anchor's height, so pressing near that
            // level moves the line.
            Rect fullLine = new Rect(this.bounds.left - 2 - this.handleSize/2, pixelY1 - 2 - this.handleSize/2, this.bounds.left - 2 - this.handleSize/2 + this.bounds.left + this.bounds.width(), pixelY1 - 2 - this.handleSize/2 + 10);

            // Both regions give index 0, so any hit moves the whole line.
            if(handle1.contains(point.x, point.y) || fullLine.contains(point.x, point.y)){
                dragIndex = (byte)0;
                return true;
            }
            else return false;
        }
    }

}
