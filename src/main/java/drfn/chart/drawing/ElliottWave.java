/*
 * Draws a five-leg zigzag from two anchor points. The first leg joins the anchors, and each later
 * leg is built in screen pixels by scaling an earlier leg's offset by 0.382 (a pullback) or 1.618
 * (an extension). retracePoint and extensionPoint take a pixel offset and an end point and return
 * the next vertex. draw chains them together, then adds markers, value labels and optional
 * handles. hitTest uses only the anchors and the first leg, and it writes dragHandle so a drag
 * moves one anchor or the whole shape.
 */
package drfn.chart.drawing;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import drfn.chart.block.IndicatorPanel;
import app.chart.util.ColorPalette;
import app.chart.util.DataPoint;

public class ElliottWave extends ChartSeries {

    /**
     * Two anchor slots are created; nothing is drawn or hit until points[1] is set.
     */
    public ElliottWave(IndicatorPanel panel) {
        super(panel);
        pointCount = 2;
        points = new DataPoint[pointCount];
        pointsCopy = new DataPoint[pointCount];
    }

    /**
     * The offset is scaled by 0.382 and the casts truncate toward zero. The x part is added to gx2
     * and the y part is subtracted from gy2, so the vertex keeps going in x but turns back in y.
     * Example: offset (100, -50) from (200, 150) gives (238, 169).
     */
    public Point retracePoint(int startPixelX, int startPixelY, int gx2, int gy2) {
        int gx1 = (int)(startPixelX * 0.382);
        int gy1 = (int)(startPixelY * 0.382);
        gx1 += gx2;
        gy1 = gy2 - gy1;
        return new Point(gx1, gy1);
    }

    /**
     * The offset is scaled by 1.618 and both parts are added, so the vertex keeps moving in the
     * offset's direction. Example: offset (100, -50) from (238, 169) gives 161 and -80 after
     * truncation, so the result is (399, 89).
     */
    public Point extensionPoint(int startPixelX, int startPixelY, int gx2, int gy2) {
        int gx1 = (int)(startPixelX * 1.618);
        int gy1 = (int)(startPixelY * 1.618);
        gx1 += gx2;
        gy1 += gy2;
        return new Point(gx1, gy1);
    }



    @Override
    public String getName() {
        return "엘리어트파동선";
    }

    @Override
    public void draw(Canvas canvas) {
        if(this.panel == null) return;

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
            canvas.clipRect(this.bounds.left, this.bounds.top, this.bounds.left + this.bounds.width(), this.bounds.top + this.bounds.height());

            this.panel.settings.drawAlphaLine(canvas, point1X, point1Y, point2X, point2Y, ColorPalette.greenTextRgb, 1);

            // The second leg is a 0.382 pullback of the first leg and starts at the second anchor.
            Point retracePoint1 = retracePoint(point2X - point1X, point2Y - point1Y, point2X, point2Y);
            this.panel.settings.drawAlphaLine(canvas, point2X, point2Y, retracePoint1.x, retracePoint1.y, ColorPalette.greenTextRgb, 1);


            // The third leg is 1.618 times the first leg and starts where the pullback ended.
            Point extensionPoint1 = extensionPoint(point2X - point1X, point2Y - point1Y, retracePoint1.x, retracePoint1.y);
            this.panel.settings.drawAlphaLine(canvas, retracePoint1.x, retracePoint1.y, extensionPoint1.x, extensionPoint1.y, ColorPalette.greenTextRgb, 1);


            // The fourth leg pulls back 0.382 of the third leg, not of the first.
            Point retracePoint2 = retracePoint(extensionPoint1.x - retracePoint1.x, extensionPoint1.y - retracePoint1.y, extensionPoint1.x, extensionPoint1.y);
            this.panel.settings.drawAlphaLine(canvas, extensionPoint1.x, extensionPoint1.y, retracePoint2.x, retracePoint2.y, ColorPalette.greenTextRgb, 1);

            // The fifth leg again scales the first leg's offset by 1.618, so the third and fifth
            // legs are parallel and have the same length.
            Point extensionPoint2 = extensionPoint(point2X - point1X, point2Y - point1Y, retracePoint2.x, retracePoint2.y);
            this.panel.settings.drawAlphaLine(canvas, retracePoint2.x, retracePoint2.y, extensionPoint2.x, extensionPoint2.y, ColorPalette.greenTextRgb, 1);

            // Fixed 5x5 markers sit at each anchor and are drawn whether or not handles are shown.
            this.panel.settings.drawAlphaRect(canvas, point1X - 5, point1Y - 2, 5, 5, this.lineColor, 1);
            this.panel.settings.drawAlphaRect(canvas, point2X - 5, point2Y - 2, 5, 5, this.lineColor, 1);


            // Each label shows the anchor's stored value converted straight to text, with no
            // precision formatting.
            drawValueLabel(canvas, point1X, point1Y, point1IndexX, ""+points[0].value);
            drawValueLabel(canvas, point2X, point2Y, point2IndexX, ""+points[1].value);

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
     * The first match wins: the first handle sets dragHandle to 1, the second to 2, and the first
     * leg to 0. The later legs are not hit targets.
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

            // The first handle's hit box matches the drawn handle around the point.
            Rect handle1 = new Rect(pixelX1 - gap - this.handleSize/2, pixelY1 - this.handleSize/2, pixelX1 - gap - this.handleSize/2 + handleSize, pixelY1 - this.handleSize/2 + this.handleSize);
            // The second anchor gets the same kind of box: a handleSize square moved 2 pixels
            // left.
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
