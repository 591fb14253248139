/*
 * Draws a fan of lines from one anchor point to the right edge of the value area, one line per
 * entry in angles. Each line rises, or falls when inverted, by the run times the tangent of its
 * angle. setInverted flips the direction and also the name that getName returns. hitTest reacts
 * only to the anchor's handle.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class GannFan extends ChartSeries {

    /**
     * Angles are in degrees from the horizontal: larger angles are steeper, and 45 gives a rise
     * equal to the run.
     */
    double[] angles = {82.5, 75.0, 71.25, 63.75, 45.0, 26.25, 18.75, 15.0, 7.5};  // fan angles in degrees
    /**
     * When this is true, every fan line falls instead of rising.
     */
    boolean inverted;

    public GannFan(IndicatorPanel panel) {
        super(panel);
        pointCount = 1;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
        inverted = false;
    }

    /**
     * Example: an anchor at x 100 with the right edge at 400 gives a 300-pixel run. The 45-degree
     * line ends about 300 pixels above the anchor, and the 82.5-degree line ends about 2279 pixels
     * above it, which the clip in draw cuts off.
     */
    private void drawFan(Canvas canvas, int gx1, int gy1){
        int gx2 = this.bounds.left + this.bounds.width();
        int startX = Math.abs(gx2 - gx1);

        for(int i = 0; i < angles.length; i++){
            double angle = angles[i];

            angle = angle*Math.PI / 180.0;
            double tan = Math.tan(angle);

            double gy2 = startX * tan;
            // Negating the rise mirrors each line below the anchor, because screen y grows
            // downward.
            if(this.inverted){
                gy2 = gy2 * -1.0;
            }

            this.panel.settings.drawAlphaLine(canvas, gx1, gy1, gx2, (int)(gy1 - gy2), this.lineColor, 1);
        }
    }

    @Override
    public String getName() {
        return (this.inverted?"하향갠팬":"갠팬");
    }

    @Override
    public void draw(Canvas canvas) {
        this.bounds =this.panel.getValueRect();
        this.style = this.panel.settings.getMode();

        if(points[0] != null){
            int point1IndexX = toDataIndex(points[0].index);
            int point1X = toScreenX(point1IndexX);
            int point1Y = toScreenY(points[0].value);

            // The clip keeps the steep lines inside the value rectangle, and the restore at the
            // end undoes it.
            canvas.save();
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());


            drawFan(canvas, point1X, point1Y);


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

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Only the handle box around the anchor counts. A hit sets dragHandle to 1; the fan lines
     * themselves are not hit targets.
     */
    @Override
    public boolean hitTest(Point point) {
        if(points[0] == null){
            return false;
        }else{
            int pixelX1 = toScreenX(points[0].index);
            int pixelY1 = toScreenY(points[0].value);


            Rect handle1 = new Rect(pixelX1 - 2 - this.handleSize/2, pixelY1 - 2 - this.handleSize/2, pixelX1 - 2 - this.handleSize/2 + handleSize, pixelY1 - 2 - this.handleSize/2 + this.handleSize);

            if(handle1.contains(point.x, point.y)){
                dragHandle = 1;
                return true;
            }
            else return false;
        }
    }

}
