/*
 * Draws a diamond lattice. Grid origins are placed every spacing data indices across the data, all
 * at the anchor's screen height. From each origin, lines at angle degrees run up and down to the
 * right edge, and two more lines reach the origin from the left edge. draw places the anchor
 * marker and passes the anchor's data index and y to drawGrid. hitTest checks the handle and a
 * band at the anchor's height.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.DataPoint;

public class GannGrid extends ChartSeries {

    /**
     * This is the slope of every grid line in degrees; 45 makes each line move one pixel
     * vertically per pixel of run.
     */
    double angle = 45.0;
    /**
     * This is the gap between grid origins, measured in data indices rather than pixels.
     */
    int spacing = 20;

    public GannGrid(IndicatorPanel panel) {
        super(panel);
        pointCount = 1;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    /**
     * xstart lines the grid up with the anchor, so every origin index leaves the same remainder as
     * pointIndex when divided by spacing. Example: pointIndex 47 with spacing 20 gives xstart 7,
     * so origins run -53, -33, -13, 7, 27, 47 and onward while below count + 60.
     */
    private void drawGrid(Canvas canvas, int pointIndex, int gy1){
        int count = this.panel.dataSource.getCount();
        int xspacing = this.spacing;

        int xstart = pointIndex % xspacing;

        int x1 = this.bounds.left;
        int x2 = this.bounds.left + this.bounds.width();
        double tan = Math.tan(this.angle*Math.PI/180.0);
        // The loop runs three spacings past both ends of the data, so lines from origins outside
        // the data range still cross the view.
        for(int x = xstart - (xspacing * 3); x < (count + xspacing*3); x = x + xspacing){
            int x2g = x2;  // use the absolute edge of the chart
            int x1g = toScreenX(x);

            // The right-going lines rise and fall by the pixel run to the right edge times
            // tan(angle).
            int xdiff = Math.abs(x2g-x1g);
            double slant = xdiff * tan;

            int y1g = gy1;
            int yut = (int)(y1g - slant);
            int ydt = (int)(y1g + slant);

            this.panel.settings.drawAlphaLine(canvas, x1g, y1g, x2g, yut, this.lineColor, 1);  // up-right
            this.panel.settings.drawAlphaLine(canvas, x1g, y1g, x2g, ydt, this.lineColor, 1);  // down-right

            // The left-side lines use x1g, the origin's pixel x, as their run. Their far ends sit
            // at the origin's height plus and minus x1g times tan(angle).
            double leftSlant = x1g * -tan;
            int yul = (int)(y1g - leftSlant);
            int ydl = (int)(y1g + leftSlant);

            // lines from the left edge to the grid point
            this.panel.settings.drawAlphaLine(canvas, x1, yul, x1g, y1g, this.lineColor, 1);
            this.panel.settings.drawAlphaLine(canvas, x1, ydl, x1g, y1g, this.lineColor, 1);
        }
    }

    @Override
    public String getName() {
        return "갠선";
    }

    @Override
    public void draw(Canvas canvas) {
        this.bounds =this.panel.getValueRect();
        this.style = this.panel.settings.getMode();

        if(points[0] != null){
            int point1IndexX = toDataIndex(points[0].index);
            int point1X = toScreenX(point1IndexX);
            int point1Y = toScreenY(points[0].value);

            canvas.save();
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());

            this.panel.settings.drawAlphaRect(canvas, point1X - 2, point1Y - 2, 5, 5, this.lineColor, 1f);


            drawGrid(canvas, point1IndexX, point1Y);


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
     * dragHandle to 0.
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
