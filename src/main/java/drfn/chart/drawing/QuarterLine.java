/*
 * Draws five horizontal lines between two anchors, at 0, 25, 50, 75 and 100 percent of their
 * vertical span, across the anchors' x range; the 50 percent line is drawn as a trend line. The y
 * values come from retraceValues for the two data indices, not from the stored point values. Both
 * draw and hitTest skip the shape when both indices are negative. hitTest tries the handles, then
 * the bounding box, then each line, setting dragHandle to 1, 2 or 0.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class QuarterLine extends ChartSeries {

    /**
     * This is the number of equal bands. The loops handle the lines at offsets 0 to divisions - 1,
     * and the far edge is handled on its own.
     */
    private final int divisions = 4;

    public QuarterLine(IndicatorPanel panel) {
        super(panel);
        pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    /**
     * The swap puts pixelY1 on top so that lines step downward from it. Example: 100 and 300 give
     * a band of 50, with lines at 100, 150, 200 and 250 and the closing line at 300. With 100 and
     * 303, integer division still gives 50, so the last band is 53 pixels tall.
     */
    private void drawQuarterLines(Canvas canvas, int pixelX1, int pixelY1, int pixelX2, int pixelY2, double[] values){
        if(pixelY1 > pixelY2){
            int temp = pixelY1;
            pixelY1 = pixelY2;
            pixelY2 = temp;
        }

        int yBoxSize = (pixelY2 - pixelY1) / divisions;

        for(int i = 0; i < divisions; i++){
            // i == 2 is the middle line, two bands below the top.
            if(i == 2){
                // highlight the 50% line
                drawTrendLine(canvas, pixelX1, pixelY1+i*yBoxSize, pixelX2, pixelY1+i*yBoxSize, true);

            }else{
                // draw the 0, 25 and 75 lines
                this.panel.settings.drawAlphaLine(canvas, pixelX1, pixelY1+i*yBoxSize, pixelX2, pixelY1+i*yBoxSize, this.lineColor, 1);
            }
        }

        // draw the closing line at the far end
        this.panel.settings.drawAlphaLine(canvas, pixelX1, pixelY2, pixelX2, pixelY2, this.lineColor, 1);
    }

    @Override
    public String getName() {
        return "사등분선";
    }

    @Override
    public void draw(Canvas canvas) {
        this.bounds =this.panel.getValueRect();
        this.style = this.panel.settings.getMode();

        if(points[1] != null){
            int point1IndexX = toDataIndex(points[0].index);
            int point1X = toScreenX(point1IndexX);
            int point2IndexX = toDataIndex(points[1].index);
            int point2X = toScreenX(point2IndexX);

            if(point1IndexX < 0 && point2IndexX < 0){
                // both points lie before the data range ... no need to draw it
                return;
            }

            // retraceValues supplies the two prices from the anchors' data indices. Each price is
            // cut to int before it becomes a pixel, so any fraction is dropped.
            double[] values = retraceValues(point1IndexX, point2IndexX);
            int point1Y = toScreenY((int)values[0]);
            int point2Y = toScreenY((int)values[1]);

            canvas.save();
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());

            drawQuarterLines(canvas, point1X, point1Y, point2X, point2Y, values);


            // Markers and labels use the retraced values rather than points[].value.
            this.panel.settings.drawAlphaRect(canvas, point1X - 2, point1Y - 2, 5, 5, this.lineColor, 1f);
            this.panel.settings.drawAlphaRect(canvas, point2X - 2, point2Y - 2, 5, 5, this.lineColor, 1f);

            drawValueLabel(canvas, point1X, point1Y, point1IndexX, ""+values[0]);
            drawValueLabel(canvas, point2X, point2Y, point2IndexX, ""+values[1]);

            if(showHandles){
                this.panel.settings.drawAlphaRect(canvas,
                        point1X - 2 - this.handleSize/2, point1Y - 2 - this.handleSize/2,
                        this.handleSize, this.handleSize,
                        this.lineColor, 1f);

                this.panel.settings.drawAlphaRect(canvas,
                        point2X - 2 - this.handleSize/2, point2Y - 2 - this.handleSize/2,
                        this.handleSize, this.handleSize,
                        this.lineColor, 1f);

            }

            canvas.restore();
        }
    }

    /**
     * The first match wins, in this order: the first handle (dragHandle 1), the second handle (2),
     * the anchors' bounding box (0), any division line (0) and the closing line (0).
     */
    @Override
    public boolean hitTest(Point point) {
        if(points[1] == null){
            return false;
        }else{
            // The x positions use the stored indices directly, while y comes from retraceValues on
            // the converted indices.
            int pixelX1 = toScreenX(points[0].index);
            int pixelX2 = toScreenX(points[1].index);

            if(toDataIndex(points[0].index) < 0 && toDataIndex(points[1].index) < 0){
                return false;
            }

            double[] values = retraceValues(toDataIndex(points[0].index), toDataIndex(points[1].index));
            int point1Y = toScreenY((int)values[0]);
            int point2Y = toScreenY((int)values[1]);

            // Sorting the two y values puts topY on the upper line, matching the order that
            // drawQuarterLines uses.
            int bottomY;
            int topY;
            if(point1Y > point2Y){
                bottomY = point1Y;
                topY = point2Y;
            }else{
                bottomY = point2Y;
                topY = point1Y;
            }

            int yBoxSize = (bottomY - topY) / divisions;

            Rect handle1 = new Rect(pixelX1 - 2 - this.handleSize/2, point1Y - 2 - this.handleSize/2, pixelX1 - 2 - this.handleSize/2 + handleSize, point1Y - 2 - this.handleSize/2 + this.handleSize);
            Rect handle2 = new Rect(pixelX2 - 2 - this.handleSize/2, point2Y - 2 - this.handleSize/2, pixelX2 - 2 - this.handleSize/2 + this.handleSize, point2Y - 2 - this.handleSize/2 + this.handleSize);
            // Android's Rect.contains is false for an empty or inverted rectangle. This box
            // therefore catches presses only when anchor 1 is left of and above anchor 2; other
            // layouts rely on the line checks below.
            Rect lineBoundary = new Rect(pixelX1, point1Y, pixelX2, point2Y);

            if(handle1.contains(point.x, point.y)){
                dragHandle = 1;
                return true;
            }else if(handle2.contains(point.x, point.y)){
                dragHandle = 2;
                return true;
            }else if(lineBoundary.contains(point.x, point.y)){
                // inside the bounding box
                dragHandle = 0;
                return true;
            }else{
                // outside the bounding box ... check hit testing of the division lines themselves
                for(int i = 0; i < divisions; i++){
                    if(isNearLine(point, pixelX1, topY+i*yBoxSize, pixelX2, topY+i*yBoxSize, true)) {
                        dragHandle = 0;
                        return true;
                    }
                }

                if(isNearLine(point, pixelX1, bottomY, pixelX2, bottomY, true)) {
                    dragHandle = 0;
                    return true;
                }else{
                    return false;
                }
            }
        }
    }

}
