/*
 * Draws a series as a polyline, one dot per value, or segments split in colour at a threshold, on
 * the shared ChartCanvas. The ChartSeries render methods set pointWidth, scale and halfWidth, then
 * call drawPoints, drawSeries, drawSeriesXY or drawMatrix here. Each walks the values through
 * toScreenY, moves x one pointWidth per value and skips segments ending below bottom. getSlot()
 * picks the look, both in those switches and in drawStyled, which sets the stroke to lineWidth for
 * one segment and restores 1. drawPoints and drawSeries keep the array for hitTest and may draw a
 * last-value tag.
 */
package app.chart.series;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;

public class LineSeries extends ChartSeries {

    int style = 0;

    public LineSeries (ChartCanvas cc, ChartData dataSource) {
        super(cc, dataSource);
        // getSlot() is still 0 here, as the superclass constructor does not set slot, so style
        // starts at 0; the drawing switches read getSlot(), not style.
        setStyle(getSlot());
        setLineWidth(1);
    }

    private void drawDot(Canvas canvas, int left, int top) {
        // A filled oval in a square 4+lineWidth pixels wide from (left, top): 5 pixels at the
        // default width 1.
        int width = 4 + lineWidth;
        chart.drawOval(canvas, left, top, left+width, top+width, true, primaryColors);
    }

    private void drawStyled(Canvas canvas, int leftx, int top, int rightx, int bottom) {

        chart.setStrokeWidth(lineWidth);
        // Slots 1 to 3 split the segment where it crosses thresholds[0] mapped to pixels; slot 6
        // and any unlisted slot fall to the plain line.
        switch (getSlot()) {
            case 0:     // plain line
                chart.drawBar(canvas, leftx, top, rightx, bottom, primaryColors, 1);
                break;
            case 1:     // split at threshold
                drawRisingStep(canvas, leftx, top, rightx, bottom, (int)toScreenY(thresholds[0]));
                break;
            case 2:     // split at threshold
                drawFallingStep(canvas, leftx, top, rightx, bottom, (int)toScreenY(thresholds[0]));
                break;
            case 3:     // split at threshold
                drawPlateauStep(canvas, leftx, top, rightx, bottom, (int)toScreenY(thresholds[0]));
                break;
            case 4:     // translucent line
                chart.drawBar(canvas, leftx, top, rightx, bottom, primaryColors, 0.5f);
                break;
            case 5:     // dot
                // Only leftx and top are used; the dot box is moved left by halfWidth.
                drawDot(canvas, leftx-(int)halfWidth, top);
                break;
            default:    // default: plain line
                chart.drawBar(canvas, leftx, top, rightx, bottom, primaryColors, 1);
                break;
        }
        chart.setStrokeWidth(1);
    }

    /**
     * Draws (leftx, border) to (rightx, lower) split at pixel level y0: parts above it use
     * primaryColors, parts at or below it highlightColors. For leftx 100, rightx 110, border 20,
     * lower 0 and y0 10 the split falls at x 105, highlight first, then primary.
     */
    private void drawRisingStep(Canvas canvas, int leftx, int border, int rightx, int lower, int y0) {
            int xPoints[] = new int[4];
            int yPoints[] = new int[4];
            xPoints[0] = leftx;
            xPoints[1] = leftx;
            xPoints[2] = rightx;
            xPoints[3] = rightx;
            yPoints[0] = border;
            yPoints[1] = y0;
            yPoints[2] = y0;
            yPoints[3] = lower;

            // Screen y grows downward, so lower < y0 means the segment ends above the level.
            if (lower < y0) {
                if (border < y0)
                    chart.drawBar(canvas, leftx, border, rightx, lower, primaryColors, 1);
                else {
                    xPoints[2] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    chart.drawBar(canvas, leftx, border, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, highlightColors, 1);

                    xPoints[0] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    xPoints[1] = rightx;
                    xPoints[2] = rightx;
                    yPoints[0] = y0;
                    yPoints[1] = lower;
                    yPoints[2] = y0;
                    chart.drawBar(canvas, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, rightx, lower, primaryColors, 1);
                }
            }
            else {
                // Ends at or below the level: all highlight if it starts below too, else primary
                // up to the split and highlight after it.
                if (border > y0)
                    chart.drawBar(canvas, leftx, border, rightx, lower, highlightColors, 1);
                else {
                    xPoints[2] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    chart.drawBar(canvas, leftx, border, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, primaryColors, 1);

                    xPoints[0] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    xPoints[1] = rightx;
                    xPoints[2] = rightx;
                    yPoints[0] = y0;
                    yPoints[1] = lower;
                    yPoints[2] = y0;
                    chart.drawBar(canvas, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, rightx, lower, highlightColors, 1);
                }
            }
    }

    /**
     * Same tests and colouring as drawRisingStep, branch for branch.
     */
    private void drawFallingStep(Canvas canvas, int leftx, int border, int rightx, int lower, int y0) {

            int xPoints[] = new int[4];
            int yPoints[] = new int[4];
            xPoints[0] = leftx;
            xPoints[1] = leftx;
            xPoints[2] = rightx;
            xPoints[3] = rightx;
            yPoints[0] = border;
            yPoints[1] = y0;
            yPoints[2] = y0;
            yPoints[3] = lower;

            if (lower < y0) {
                if (border < y0)
                    chart.drawBar(canvas, leftx, border, rightx, lower, primaryColors, 1);
                else {
                    xPoints[2] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    chart.drawBar(canvas, leftx, border, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, highlightColors, 1);

                    xPoints[0] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    xPoints[1] = rightx;
                    xPoints[2] = rightx;
                    yPoints[0] = y0;
                    yPoints[1] = lower;
                    yPoints[2] = y0;
                    chart.drawBar(canvas, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, rightx, lower, primaryColors, 1);
                }
            }
            else {
                if (border > y0)
                    chart.drawBar(canvas, leftx, border, rightx, lower, highlightColors, 1);
                else {
                    xPoints[2] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    chart.drawBar(canvas, leftx, border, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, primaryColors, 1);

                    xPoints[0] = scaleIndex(y0, leftx, rightx, border, lower) + leftx;
                    xPoints[1] = rightx;
                    xPoints[2] = rightx;
                    yPoints[0] = y0;
                    yPoints[1] = lower;
                    yPoints[2] = y0;
                    chart.drawBar(canvas, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, rightx, lower, highlightColors, 1);
                }
            }
        }

    /**
     * Same split as drawRisingStep, but the part below y0 uses ColorPalette.emptyRgb instead of
     * highlightColors.
     */
    private void drawPlateauStep(Canvas canvas, int leftx, int border, int rightx, int lower, int y0) {

            if (lower < y0) {
                if (border < y0)
                    chart.drawBar(canvas, leftx, border, rightx, lower, primaryColors, 1);
                else {
                    chart.drawBar(canvas, leftx, border, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, ColorPalette.emptyRgb, 1);
                    chart.drawBar(canvas, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, rightx, lower, primaryColors, 1);
                }
            }
            else {
                if (border > y0)
                    chart.drawBar(canvas, leftx, border, rightx, lower, ColorPalette.emptyRgb, 1);
                else {
                    chart.drawBar(canvas, leftx, border, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, primaryColors, 1);
                    chart.drawBar(canvas, scaleIndex(y0, leftx, rightx, border, lower) + leftx, y0, rightx, lower, ColorPalette.emptyRgb, 1);
                }
            }
        }

    /**
     * Empty, so renderCurve on this class draws only the labels.
     */
    @Override
    public void drawBars(Canvas canvas, double values[]) {
        // blank
    }

    @Override
    public void drawPoints(Canvas canvas, double values[]) {

        if ((values == null) || (values.length < 1))
            return;

        // Kept for hitTest, which indexes it relative to the chart's start index.
        this.values = values;

        // The chart's start index is the first visible value; a negative value is clamped to 0 for
        // the start index only.
        int skips = chart.getStartIndex();
        int start = skips;
        if (skips < 0)
            start = 0;
        // The visible window is skip offset plus chart.getMaxValue() plus chart.innerRight, capped
        // at the array length.
        int stop = skips + chart.getMaxValue() + chart.innerRight;
        if (stop > values.length)
            stop = values.length;
        if (start >= stop)
            return;

        float screenY = 0;
        // left starts halfWidth in from the bounds and moves to the first non-zero visible value
        // below, so leading zeros are not drawn.
        float left = getBounds().left + halfWidth;

        int i = 0;
        for (i = start; i < stop; i++)
            if ((stop > (i)) && (values[i] != 0)) {
                // The offset uses skips, not start: with skips -3 and i 0 the line starts 3
                // columns right of the bounds. The sum is truncated to a whole pixel.
                left = (int)(left + ((i-skips) * pointWidth));
                break;
            }
        // no non-zero value found: start at the first visible index
        if (i >= stop)
            i = start;

        // start < stop here, so i is in range.
        float y = this.toScreenY(values[i]);

        // Slot 6 draws piece by piece, slot 5 a dot per value; every other slot, 1, 2 and 4
        // included, goes to one plain drawLines call, so no threshold split happens here.
        switch (getSlot()) {

            case 6:

                for (; i < stop; i++) {
                    // x2 is the next column, placed like left from the bounds' left offset and the
                    // skip offset.
                    int x2 = (int)(getBounds().left + halfWidth + ((i+1-skips) * pointWidth));
                    // On the first pass screenY equals y, so the first piece is level. left and y
                    // advance only when neither end is below bottom, so the next piece starts from
                    // the last kept point.
                    screenY = this.toScreenY(values[i]);
                    if ((y <= bottom) && (screenY <= bottom)) {
                        drawStyled(canvas, (int)left, (int)y, x2, (int)screenY);
                        if (isHighlighted() && ((i % 5) == 0)) {
                        }
                        left = x2;
                        y = screenY;
                    }
                }

                break;

            case 5:     // one dot per value

                for (; i < stop; i++) {
                    screenY = this.toScreenY(values[i]);
                    // The dot at this value's y is drawn only if this and the previous y both lie
                    // within top-1 to bottom; x moves one column either way.
                    if ((y >= (top-1)) && (screenY >= (top-1)) && (y <= bottom) && (screenY <= bottom))
                        drawStyled(canvas, (int)left, (int)screenY, (int)(left+pointWidth), (int)screenY);
                    left += pointWidth;
                    y = screenY;
                }

                break;

            case 3:
            case 0:
            default:

                // collect all visible segments and draw them in one call
                float[] segments = new float[(stop - i - 1)*4];
                int segCount = 0;
                for (i = i+1; i < stop; i++) {
                    screenY = this.toScreenY(values[i]);
                    if ((y >= (top-1)) && (screenY >= (top-1)) && (y <= bottom) && (screenY <= bottom)) {
                        segments[segCount++] = left;
                        segments[segCount++] = y;
                        if (isHighlighted() && ((i % 5) == 0)) {
                        }
                        segments[segCount++] = left + pointWidth;
                        segments[segCount++] = screenY;
                    }
                    left += pointWidth;
                    y = screenY;
                }
                if (segCount > 0) {
                    chart.setStrokeWidth(lineWidth);
                    chart.drawLines(canvas, segments, primaryColors, 1);
                    chart.setStrokeWidth(1);
                }

                break;

        }

        // Tag at the chart's right: a 4dp pointer, a 51dp by 14dp box centred on the value's y,
        // and white text right-aligned 5dp inside. Clearing the flag stops later calls drawing it
        // until it is set again.
        if (chart.showLastLabel) {

            double value = values[stop-1];
            String label = formatLabel(stop-1);

            // draw the label

            float textTop = toScreenY(value);
            float textLeft = chart.getBounds().left + chart.getBounds().width() - chart.labelWidth + 6;
            int w = (int)ChartUtil.dipToPx(51);

            chart.drawFilledTriangle(canvas, textLeft - ChartUtil.dipToPx(4), textTop,
                    ChartUtil.dipToPx(4), (int)ChartUtil.dipToPx(14), primaryColors);
            chart.drawAlphaRect(canvas, textLeft, textTop - (int)ChartUtil.dipToPx(7),
                    w, (int)ChartUtil.dipToPx(14), primaryColors, 1);
            int numWidth = chart.measureWidth(label);
            chart.drawText(canvas, ColorPalette.whiteRgb, (int)textLeft + w - numWidth - (int)ChartUtil.dipToPx(5), (int)textTop, label);

            chart.showLastLabel = false;
        }

    }

    @Override
    public void drawSeries(Canvas canvas, double values[]) {

        if ((values == null) || (values.length < 1))
            return;

        this.values = values;

        int count = values.length;
        float screenY = 0;
        float left = getBounds().left + halfWidth;
        // skips stays 0, so the whole array is drawn from the bounds' left edge.
        int skips = 0;

        int i = 0;
        // Leading zeros are skipped only for a hidden series; a visible one starts at index 0 even
        // if that value is 0.
        if (!isVisible()) {
            for (i = skips; i < count; i++)
                if ((count > (i)) && (values[i] != 0)) {
                    left = (int)(left + ((i-skips) * pointWidth));
                    break;
                }
            // no non-zero value found: start at the first value
            if (i >= count)
                i = 0;
        }

        float y = this.toScreenY(values[i]);

        // No dot case here: slot 5 falls to the default loop, where drawStyled draws one dot per
        // segment start, and slots 1 to 3 get their threshold split.
        switch (getSlot()) {

            case 6:

                float nextx;
                for (; i < count; i++) {
                    nextx = (int)(getBounds().left + halfWidth + ((i+1) * pointWidth));
                    screenY = this.toScreenY(values[i]);
                    // Zero values are skipped as well as points below bottom; left and y stay on
                    // the last drawn point, so the line bridges the gap.
                    if ((y <= bottom) && (screenY <= bottom))
                        if (values[i] != 0) {
                            drawStyled(canvas, (int)left, (int)y, (int)nextx, (int)screenY);
                            if (isHighlighted() && ((i % 5) == 0)) {
                            }
                            left = nextx;
                            y = screenY;
                        }
                }

                break;

            case 3:
            case 0:
            default:

                for (i = i+1; i < count; i++) {
                    screenY = this.toScreenY(values[i]);
                    // As in drawPoints, left and y advance whether or not the segment is drawn.
                    if ((y >= top-1) && (screenY >= top-1) && (y <= bottom) && (screenY <= bottom)) {
                        drawStyled(canvas, (int)left, (int)y, (int)(left+pointWidth), (int)screenY);
                        if (isHighlighted() && ((i % 5) == 0)) {
                        }
                    }
                    left += pointWidth;
                    y = screenY;
                }

                break;

        }

        if (chart.showLastLabel) {

            double value = values[count-1];
            String label = formatLabel(count-1);

            // draw the label

            float textTop = toScreenY(value);
            float textLeft = chart.getBounds().left + chart.getBounds().width() - chart.labelWidth + 6;
            int w = (int)ChartUtil.dipToPx(51);

            chart.drawFilledTriangle(canvas, textLeft - ChartUtil.dipToPx(4), textTop,
                    ChartUtil.dipToPx(4), (int)ChartUtil.dipToPx(14), primaryColors);
            chart.drawAlphaRect(canvas, textLeft, textTop - (int)ChartUtil.dipToPx(7),
                    w, (int)ChartUtil.dipToPx(14), primaryColors, 1);
            int numWidth = chart.measureWidth(label);
            // Unlike drawPoints, the text sits flush with the box's right edge.
            chart.drawText(canvas, ColorPalette.whiteRgb, (int)textLeft + w - numWidth, (int)textTop, label);

            chart.showLastLabel = false;
        }

    }

    @Override
    public void drawSeriesXY(Canvas canvas, double values[], double valuesY[]) {

        if ((values == null) || (values.length < 1))
            return;

        float screenY = 0;
        float left = getBounds().left + halfWidth;
        float y0 = 0;
        // Each pass overwrites y0, so it ends as the pixel y of the last valuesY element, or 0 for
        // an empty array.
        for (int i = 0; i < valuesY.length; i++)
            y0 = this.toScreenY(valuesY[i]);
        // A mid-grey rule at y0 across the bounds; y0 is also the split level of every plateau
        // step below. This method does not store values for hitTest.
        chart.drawBar(canvas, getBounds().left, y0, getBounds().left + getBounds().width(), y0, ColorPalette.midGrayRgb, 1);
        float y = this.toScreenY(values[0]);

        for (int i = 1; i < values.length; i++) {
            screenY = this.toScreenY(values[i]);
            if ((y <= bottom) && (screenY <= bottom)) {
                drawPlateauStep(canvas, (int)left, (int)y, (int)(left+pointWidth), (int)screenY, (int)y0);
                if (isHighlighted() && ((i % 5) == 0)) {
                    chart.drawOutlineRect(canvas, (int)left-2, y, 5, 5, ColorPalette.midGrayRgb);
                }
            }
            left += pointWidth;
            y = screenY;
        }
    }

    @Override
    public void drawMatrix(Canvas canvas, double values[][]) {

        if ((values == null) || (values.length < 1))
            return;

        float screenY = 0;
        float left = getBounds().left + halfWidth;
        // Only column 0 of each row is plotted, through drawStyled; an empty row throws.
        float y = this.toScreenY(values[0][0]);

        for (int i = 1; i < values.length; i++) {
            screenY = this.toScreenY(values[i][0]);
            if ((y <= bottom) && (screenY <= bottom)) {
                drawStyled(canvas, (int)left, (int)y, (int)(left+pointWidth), (int)screenY);
                if (isHighlighted() && ((i % 5) == 0)) {
                    chart.drawOutlineRect(canvas, (int)left-2, y, 5, 5, primaryColors);
                }
            }
            left += pointWidth;
            y = screenY;
        }
    }

    @Override
    public void drawValue(Canvas canvas, double value) {
        float screenY = this.toScreenY(value);
        // Drawn only when not more than one pixel below bottom; there is no top check.
        if (screenY <= (bottom+1) ) {
            chart.drawBar(canvas, getBounds().left, screenY, getBounds().right, screenY, ColorPalette.seriesColorTable[0], 1);
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }


}
