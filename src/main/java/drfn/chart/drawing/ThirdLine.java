/*
 * Draws four horizontal lines between two anchors across the anchors' x range, splitting their
 * vertical span into three equal bands. The two inner lines are drawn as trend lines and the outer
 * two as plain lines. The y values come from retraceValues for the anchors' data indices, and a
 * null result stops both draw and hitTest. hitTest tries the handles, then the bounding box, then
 * the lines, setting dragHandle to 1, 2 or 0.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class ThirdLine extends ChartSeries {

    /**
     * This is the band count; the inner lines sit at offsets 1 to divisions - 1 below the top.
     */
    private final int divisions = 3;

    public ThirdLine(IndicatorPanel panel) {
        super(panel);
        pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    /**
     * The swap makes point1Y the top. Example: 100 and 400 give a band of 100, with inner lines at
     * 200 and 300 and outer lines at 100 and 400. With 100 and 401, integer division leaves the
     * bottom band 101 pixels tall.
     */
    private void drawThirds(Canvas canvas, int pixelX1, int point1Y, int point2X, int point2Y){
        if(point1Y > point2Y){
            int temp = point1Y;
            point1Y = point2Y;
            point2Y = temp;
        }

        int yBoxSize = (point2Y - point1Y) / divisions;

        // The loop starts at 1 because the top edge is drawn separately below as a plain line.
        for(int i = 1; i < divisions; i++){
                // draw the division lines
                drawTrendLine(canvas, pixelX1, point1Y+i*yBoxSize, point2X, point1Y+i*yBoxSize, true);
        }

        // draw the top and bottom lines
        this.panel.settings.drawAlphaLine(canvas, pixelX1, point1Y, point2X, point1Y, this.lineColor, 1);
        this.panel.settings.drawAlphaLine(canvas, pixelX1, point2Y, point2X, point2Y, this.lineColor, 1);
    }

    @Override
    public String getName() {
        return "삼등분선";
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

            // A null result means there are no values to place, so nothing is drawn.
            double[] values = retraceValues(point1IndexX, point2IndexX);
            if(values == null){
                return;
            }
            // Each value is cut to int before it becomes a pixel, so any fraction is dropped.
            int point1Y = toScreenY((int)values[0]);
            int point2Y = toScreenY((int)values[1]);

            canvas.save();
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());

            drawThirds(canvas, point1X, point1Y, point2X, point2Y);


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

    @Override
    public boolean hitTest(Point point) {
        if(points[1] == null){
            return false;
        }else{
            // The x positions use the stored indices directly, and y comes from the retraced
            // values.
            int pixelX1 = toScreenX(points[0].index);
            int pixelX2 = toScreenX(points[1].index);

            double[] values = retraceValues(toDataIndex(points[0].index), toDataIndex(points[1].index));

            if(values == null){
                return false;
            }

            int point1Y = toScreenY(values[0]);
            int point2Y = toScreenY(values[1]);

            int bottomY;
            int topY;
            // Ordering the two y values puts topY on the upper line, as drawThirds does.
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
            // Rect.contains is false for an inverted rectangle. This box therefore catches presses
            // only when anchor 1 is left of and above anchor 2; other layouts fall through to the
            // line checks.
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
