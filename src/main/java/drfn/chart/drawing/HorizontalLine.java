/*
 * Draws a horizontal price line at one anchor's value across the value area. The value is
 * formatted to the data source's precision and printed near the right edge, and an optional handle
 * sits at the middle. hitTest accepts the middle handle or a band around the line. Both set
 * dragHandle to 0, so a drag always moves the whole line.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;
import app.chart.util.NumberFormatter;

public class HorizontalLine extends ChartSeries {



    /**
     * One anchor slot is created. Only its value is read; its index plays no part.
     */
    public HorizontalLine(IndicatorPanel panel) {
        super(panel);
        pointCount = 1;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    @Override
    public String getName() {
        return "수평선";
    }

    @Override
    public void draw(Canvas canvas) {
        this.bounds =this.panel.getValueRect();
        this.style = this.panel.settings.getMode();

        if(points[0] != null){
            // Only the vertical position comes from the anchor; the horizontal span comes from the
            // panel bounds.
            int point1Y = toScreenY(points[0].value);

            canvas.save();
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());

            this.panel.settings.drawAlphaLine(canvas, this.bounds.left, point1Y, this.bounds.left + this.bounds.right, point1Y, ColorPalette.greenTextRgb, 1);


            // The value is turned into text first and then formatted with the data source's
            // precision.
            String price = ""+points[0].value;
            String formattedPrice = NumberFormatter.format(price, this.panel.dataSource.getPrecision());

            int priceWidth = this.panel.settings.measureWidth(formattedPrice);

            // The label's right end sits 10 pixels inside bounds.right, and its y is 7 pixels
            // lower than the line's.
            int offsetX =   priceWidth + 10;
            this.panel.settings.drawText(canvas, this.lineColor, this.bounds.right - offsetX, point1Y + 7, formattedPrice);

            if(showHandles){
                // The handle sits at half the value area's width, shifted 2 pixels left, at the
                // line's height.
                this.panel.settings.drawAlphaRect(canvas,
                        this.bounds.width()/2 - 2 - this.handleSize/2, point1Y - 2 - this.handleSize/2,
                        this.handleSize, this.handleSize,
                        this.lineColor, 1f);
            }

            canvas.restore();
        }
    }

    @Override
    public boolean hitTest(Point point) {
        if(points[0] == null){
            return false;
        }else{
            int pixelY = toScreenY(points[0].value);

            Rect midpoint = new Rect(this.bounds.width()/2 - 2 - this.handleSize/2, pixelY - 2 - this.handleSize/2, this.bounds.width()/2 - 2 - this.handleSize/2 + handleSize, pixelY - 2 - this.handleSize/2 + this.handleSize);
            // This band reaches 10 pixels above and 10 pixels below the line and is as wide as the
            // value area.
            Rect lineBoundary = new Rect(this.bounds.left, pixelY - 10, this.bounds.left + this.bounds.width(), pixelY + 10);


            if(midpoint.contains(point.x, point.y)){
                dragHandle = 0;
                return true;
            }
            else if(lineBoundary.contains(point.x, point.y)) {
                dragHandle = 0;
                return true;
            }
            else return false;
        }
    }

}
