/*
 * Draws a cycle tool from two anchor points. A line joins the anchors, and their distance in data
 * indices is repeated as full-height vertical lines: forward from the second anchor and backward
 * from the first. The constructor creates two point slots, and draw and hitTest act only once the
 * second slot is filled. hitTest records in dragHandle which part was hit, so a drag can move one
 * anchor or the whole shape. Drawing is clipped to the panel's value rectangle.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;

public class CycleSegment extends ChartSeries {

    /**
     * Two slots are created. While points[1] stays null the shape is still being placed, and both
     * draw and hitTest do nothing.
     */
    public CycleSegment(IndicatorPanel panel) {
        super(panel);
        this.pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    @Override
    public String getName() {
        return "사이클구간";
    }

    @Override
    public void draw(Canvas canvas) {
        if(this.panel == null) return;

        // Bounds and style are refreshed on every draw, so hitTest works against the rectangle
        // from the latest draw.
        this.bounds =this.panel.getValueRect();
        this.style = this.panel.settings.getMode();

        if(points[1] != null){
            int point1IndexX = toDataIndex(points[0].index);
            int point1X = toScreenX(point1IndexX);
            int point1Y = toScreenY(points[0].value);

            int point2IndexX = toDataIndex(points[1].index);
            int point2X = toScreenX(point2IndexX);
            int point2Y = toScreenY(points[1].value);

            canvas.save();
            // Clipping to the value area keeps lines that run past the edges inside the panel; the
            // matching restore comes at the end of this block.
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());

            this.panel.settings.drawAlphaLine(canvas, point1X, point1Y, point2X, point2Y, ColorPalette.greenTextRgb , 1);

            // maxX is the first index past the window that starts at startIndex and holds
            // getMaxValue() entries. Forward lines stop before maxX, and backward lines stop below
            // startIndex.
            int paddingPoints = this.panel.settings.startIndex;
            int dateRangeSize = this.panel.settings.getMaxValue();
            int maxX = paddingPoints + dateRangeSize;

            // repeat the cycle width as vertical lines in both directions
            int loopCount = Math.abs(point2IndexX - point1IndexX);
            // A width of zero would make both loops stall, so anchors on the same index draw only
            // the joining line. Example: anchors at indices 10 and 16 give a width of 6, so lines
            // fall at 16, 22, 28 and so on below maxX, and at 10 and 4 while the index is at least
            // startIndex.
            if(loopCount > 0){
                for(int groupX1 = point2IndexX; groupX1 < maxX; groupX1 += loopCount){
                    int groupX2 = toScreenX(groupX1);
                    this.panel.settings.drawAlphaLine(canvas,
                            groupX2, this.bounds.top,
                            groupX2, this.bounds.top + this.bounds.height(),
                            ColorPalette.greenTextRgb,
                            1);
                }
                for(int groupX1 = point1IndexX; groupX1 >= paddingPoints; groupX1 -= loopCount){
                    int groupX2 = toScreenX(groupX1);
                    this.panel.settings.drawAlphaLine(canvas,
                            groupX2, this.bounds.top,
                            groupX2, this.bounds.top + this.bounds.height(),
                            ColorPalette.greenTextRgb,
                            1);
                }
            }

            // Handles are handleSize squares centred on each anchor and shifted 2 pixels up and 2
            // pixels left.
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
     * The first handle is checked first, then the second, then the joining line, and the first
     * match wins. These set dragHandle to 1, 2 or 0. The vertical cycle lines are not hit targets.
     */
    @Override
    public boolean hitTest(Point point) {
        if(points[1] == null){
            return false;
        }else{
            int pixelX1 = toScreenX(points[0].index);
            int pixelY1 = toScreenY(points[0].value);

            int pixelX2 = toScreenX(points[1].index);
            int pixelY2 = toScreenY(points[1].value);

            int gap = 2;

            // Hit boxes are handleSize squares centred on each anchor and moved 2 pixels left.
            Rect handle1 = new Rect(pixelX1 - gap - this.handleSize/2, pixelY1 - this.handleSize/2, pixelX1 - gap - this.handleSize/2 + handleSize, pixelY1 - this.handleSize/2 + this.handleSize);
            Rect handle2 = new Rect(pixelX2 - 2 - this.handleSize/2, pixelY2 - this.handleSize/2, pixelX2 - 2 - this.handleSize/2 + this.handleSize, pixelY2 - this.handleSize/2 + this.handleSize);

            if(handle1.contains(point.x, point.y)){
                dragHandle = 1;
                return true;
            }else if(handle2.contains(point.x, point.y)){
                dragHandle = 2;
                return true;
            }
            else if(isNearLine(point, pixelX1, pixelY1, pixelX2, pixelY2, false)){
                dragHandle = 0;
                return true;
            }
            else return false;
        }
    }

}
