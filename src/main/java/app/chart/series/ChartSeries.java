/*
 * Holds the shared state of one chart series: value range, pixel mapping, column width, label
 * rectangle and colour arrays, while subclasses supply the six abstract draw methods. A caller
 * sets the area with setBounds and the value range with setRange, then calls a render method. That
 * method derives pointWidth and scale, runs updateScale (all but renderCurve), draws the label and
 * hands off to the matching draw method. toScreenY turns a value into a pixel y from maxValue,
 * scale, top and bottom, and hitTest reuses it on the array a subclass last stored. The
 * ChartCanvas given to the constructor does all drawing and text measuring.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import chart.comp.TextCellView;
import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;
import app.chart.util.MathUtil;

public abstract class ChartSeries {

    public final int colorRed = 0xFFFF0000;     // ARGB
    public final int colorBlue = 0xFF0000FF;    // ARGB
    public final int colorGreen = 0xFF00FF00;   // ARGB

    public abstract void drawSeries(Canvas canvas, double values[]);

    public abstract void drawSeriesXY(Canvas canvas, double valuesX[], double valuesY[]);

    public abstract void drawBars(Canvas canvas, double values[]);

    public abstract void drawPoints(Canvas canvas, double values[]);

    public abstract void drawMatrix(Canvas canvas, double values[][]);

    public abstract void drawValue(Canvas canvas, double value);

    /**
     * Primary and secondary start on row 0 of the table, highlight and marker on row 1, fill on
     * row 2. activeColors is set from primaryColors here and later only by init, so
     * setPrimaryColors leaves it on the earlier array.
     */
    int[] primaryColors = ColorPalette.seriesColorTable[0];
    int[] secondaryColors = ColorPalette.seriesColorTable[0];
    int[] highlightColors = ColorPalette.seriesColorTable[1];
    int[] markerColors = ColorPalette.seriesColorTable[1];
    int[] fillColors = ColorPalette.seriesColorTable[2];
    int[] activeColors = primaryColors;

    /**
     * The array a subclass last drew; hitTest returns false while it is null.
     */
    double values[] = null;

    /**
     * Kept in the units toScreenY compares against: raw values, or (int)(ln(v)*1000) when logScale
     * was on at setRange time.
     */
    double minValue;
    double maxValue;
    double range[];

    public int top;
    public int bottom;

    public float pointWidth;
    public float scale;

    private Rect bounds;

    public String title;
    public String subtitle;
    public String key;

    public float halfWidth = 1.0f;
    private boolean showTitles = true;
    private boolean showValues = true;
    private boolean showMarkers = true;
    private boolean showLegend = true;

    boolean logScale;
    boolean visible = true;
    boolean highlighted;
    private boolean drawEnabled = true;
    boolean reversed;

    int position;
    int slot;
    protected int lineWidth = 0;

    public boolean boxed;

    ChartCanvas chart;
    TextCellView view = null;
    boolean hovered = false;
    boolean pressed = false;
    Paint paint;
    Rect labelRect = new Rect();
    Rect scratchRect = new Rect();
    ChartData dataSource;
    /**
     * LineSeries reads thresholds[0] as the split level for its threshold styles, passing it
     * through toScreenY.
     */
    public int thresholds[] = new int[3];

    // generic initialization code for all chart subtypes


    public ChartSeries(ChartCanvas cc, ChartData dataSource) {
        paint = new Paint();
        chart = cc;
        this.dataSource = dataSource;
    }
    // generic functions for all chart subtypes

    public float toScreenY(double val) {
        // In log mode a non-zero value becomes (int)(ln(v)*1000), as in setRange, and 0 stays 0.
        // The distance below maxValue times scale is then measured down from top, or up from
        // bottom when reversed: with maxValue 100, scale 2, top 10 and bottom 210, the value 25
        // gives 10+150 = 160, or 210-150 = 60 reversed.
        if (logScale && val != 0)
            val = (int)(Math.log(val)*1000);
        double scaledVal = (maxValue - val) * scale;
        return isReversed() ? bottom - (float)scaledVal : (float)scaledVal + top;
    }

    /**
     * Returns (i - maxIndex) divided by (maxIndex - minIndex)/(min - max), truncated; the inner
     * division is float because min and max are. LineSeries passes (y0, leftx, rightx, border,
     * lower) and adds leftx to get the split x: leftx 100, rightx 110, border 20, lower 0 and y0
     * 10 give 10/((-20)/(-10)) = 5, so x 105. If minIndex, maxIndex and i are equal, 0/0 is NaN
     * and the cast returns 0.
     */
    public int scaleIndex(int i, float min, float max, int minIndex, int maxIndex) {
        return (int)((i - maxIndex)/((maxIndex - minIndex)/(min - max)));
    }

    public String formatLabel(int i) {
        return dataSource.getString(key, i);

    }

    public String getSecondaryLabel(int i) {
        String key2 = key + "_1";
        return ChartUtil.formatDoubleString(dataSource.getString(key2, i), 2, 3);
    }
    public void setLabelPosition(int x, int y) {
        // The dangling else binds to the outer if. A non-null subtitle gives 0 when empty, or its
        // width plus 13dp. A null subtitle gives the title width plus 13dp for a non-empty title,
        // and otherwise the title width plus 2.
        int w = chart.measureWidth(title) + 2;
        if (subtitle != null)
            if (subtitle.equals(""))
                w = 0;
            else
                w = chart.measureWidth(subtitle) + (int) ChartUtil.dipToPx(13);
            else if (title != null && title.length() > 0)
                w = chart.measureWidth(title) + (int) ChartUtil.dipToPx(13);
        // The bottom edge is the absolute coordinate 15 whatever y is; drawLabels compares this
        // rect's right edge with the bounds.
        labelRect.set(x,y,x+w,15);
    }

    public void onPrepare() {
    }

    public void reset() {
    }

    public void drawLabels(Canvas canvas) {

        // setBounds must have run before any other path, because bounds is read below.
        if ((chart.getMode() == ChartUtil.modeSingle) || chart.frozen)
            return;

        Rect r = getLabelRect();
        if (r == null)
            return;
        int colors[] = primaryColors;
        // A non-null subtitle replaces the title. An empty one draws nothing, and
        // setSubtitle(null) stores "", so it hides the title too. Each label is drawn only if the
        // label rect ends strictly left of the bounds' right edge.
        if (subtitle != null) {
            if (subtitle.length() > 0) {
                if (!boxed) {
                    if (labelRect.left+labelRect.width() < (bounds.left + bounds.width())) {
                        chart.drawAlphaRect(canvas, r.left + 1, r.top + (int) ChartUtil.dipToPx(7), (int) ChartUtil.dipToPx(6), (int) ChartUtil.dipToPx(6), colors, 1);
                        chart.drawText(canvas, colors, r.left + (int) ChartUtil.dipToPx(9), r.top + (int) ChartUtil.dipToPx(9), subtitle);
                    }
                } else {
                    if (labelRect.left+labelRect.width() < (bounds.left + bounds.width())) {
                        chart.drawAlphaRect(canvas, r.left + 8, r.top + (int) ChartUtil.dipToPx(3), r.width() - 8, (int) ChartUtil.dipToPx(13), ColorPalette.blueLineRgb, 0.5f);
                        chart.drawText(canvas, ColorPalette.whiteRgb, r.left + (int) ChartUtil.dipToPx(9), r.top + (int) ChartUtil.dipToPx(9), this.subtitle);
                    }
                }
            }
        } else {
            // With no subtitle, the title is drawn unless the chart is prices-only and the title
            // is not "PRICE", so title must be non-null here. An empty title skips the marker
            // square, but the text call still runs.
            if (title.equals("PRICE") || !chart.pricesOnly)
                if (labelRect.left+labelRect.width() < (bounds.left + bounds.width())) {
                    if (title.length() > 0)
                        chart.drawAlphaRect(canvas, r.left + (int) ChartUtil.dipToPx(1), r.top + (int) ChartUtil.dipToPx(7), (int) ChartUtil.dipToPx(6), (int) ChartUtil.dipToPx(6), colors, 1);
                    chart.drawText(canvas, colors, r.left + (int) ChartUtil.dipToPx(9), r.top + (int) ChartUtil.dipToPx(9), title);
                }
        }
    }

    /**
     * Writes 16 floats from index segmentCount, four x1,y1,x2,y2 segments: the left, right, bottom
     * and top edges. segmentCount is a copy, so the caller adds 16 itself.
     */
    public void putOutline(float[] lineSegments, int segmentCount,
                           float left, float top, float right, float bottom) {

        lineSegments[segmentCount++] = left;
        lineSegments[segmentCount++] = top;
        lineSegments[segmentCount++] = left;
        lineSegments[segmentCount++] = bottom;

        lineSegments[segmentCount++] = right;
        lineSegments[segmentCount++] = bottom;
        lineSegments[segmentCount++] = right;
        lineSegments[segmentCount++] = top;

        lineSegments[segmentCount++] = right;
        lineSegments[segmentCount++] = bottom;
        lineSegments[segmentCount++] = left;
        lineSegments[segmentCount++] = bottom;

        lineSegments[segmentCount++] = right;
        lineSegments[segmentCount++] = top;
        lineSegments[segmentCount++] = left;
        lineSegments[segmentCount++] = top;
    }

    /** The name the legend shows, in place of the one taken from the key. */
    public void setName(String name) {
        this.title = name;
    }

    /** Bars the series is shifted by (후행스팬 back, 선행스팬 ahead). */
    int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Title is the text after the first '/', or the whole key: "A/Close" gives "Close". A null key
     * throws here.
     */
    public void setKey(String key) {
        this.key = key;
        if (this.key.indexOf("/") >= 0)
            title = new String(this.key.substring(this.key.indexOf("/") + 1));
        else
            title = key;
    }

    /**
     * Makes a new Rect each call and copies top and bottom into the fields toScreenY and the
     * render scale use.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Derives key and title as setKey does, normalises the title through ChartUtil.normalizeType,
     * and points both primaryColors and activeColors at pcolors.
     */
    public void init(int pos, int slot, String key, int pcolors[]) {
        this.position = pos;
        this.slot = slot;
        this.title = key;
        this.key = key;
        if (this.key.indexOf("/") >= 0)
            this.title = new String(this.key.substring(this.key.indexOf("/") + 1));
        this.title = ChartUtil.normalizeType(this.title);
        this.primaryColors = pcolors;
        this.activeColors = primaryColors;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public void setPrimaryColors(int colors[]) {
        primaryColors = colors;
    }
    public void setSecondaryColors(int colors[]) {
        secondaryColors = colors;
    }
    public void setMarkerColors(int colors[]) {
        markerColors = colors;
    }
    public void setHighlightColors(int colors[]) {
        highlightColors = colors;
    }
    public void setFillColors(int colors[]) {
        fillColors = colors;
    }

    /**
     * Stores the range in toScreenY's units, so logScale must be set first; turning it on later
     * leaves these raw while toScreenY logs each value. In log mode a bound of 0 gives negative
     * infinity, which the cast makes Integer.MIN_VALUE.
     */
    public void setRange(double minMax[]) {
        if (logScale) {
            minValue = (int)(Math.log(minMax[0])*1000.0);
            maxValue = (int)(Math.log(minMax[1])*1000.0);
        }
        else {
            minValue = minMax[0];
            maxValue = minMax[1];
        }
    }

    public double getRangeMin() {
        return range == null ? -1 : range[0];
    }

    public double getRangeMax() {
        return range == null ? -1 : range[1];
    }

    public void setLogScale(boolean value) {
        logScale = value;
    }

    public void setSlot(int n) {
        this.slot = n;
    }

    public void setSubtitle(String subtitle) {
        if (subtitle == null)
            this.subtitle = "";
        else
            this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPositionIndex(int n) {
        this.position = n;
    }

    public void setShowTitles(boolean value) {
        showTitles = value;
    }
    public void setShowValues(boolean value) {
        showValues = value;
    }

    public void setShowMarkers(boolean value) {
        showMarkers = value;
    }

    public void setLineWidth(int value) {
        lineWidth = value;
    }

    public void setShowLegend(boolean value) {
        showLegend = value;
    }

    public void setDrawEnabled(boolean value) {
        drawEnabled = value;
    }
    public boolean isVisible() {
        return visible;
    }

    public void setHighlighted(boolean value) {
        highlighted = value;
    }

    /**
     * i is an absolute column; subtracting the start index indexes values. A point within 5px of
     * the value's y hits. Otherwise the test uses two rectangles, each one column wide: the
     * vertical run from the prior value, then the run to the next. End indices clamp to
     * themselves.
     */
    public boolean hitTest(Point pt, int i) {
        boolean retval = false;
        if ((values != null) && (isDrawEnabled())) {
            i -= chart.getStartIndex();
            if ((i < values.length) && (i >= 0)) {
                float y = toScreenY(values[i]);
                if ((pt.y > (y-5)) && (pt.y < (y+5)))
                    retval = true;
                else {
                    int iprior = i-1;
                    int inext = i+1;
                    if (iprior < 0)
                        iprior = 0;
                    if (inext >= values.length)
                        inext = values.length-1;
                    float yp = toScreenY(values[iprior]);
                    float yn = toScreenY(values[inext]);
                    // With pointWidth 10 and i 3, the prior run spans x 25 to 35 and the next 35
                    // to 45. A level run has zero height, and Rect.contains is false for it.
                    int priorX = (int)((iprior * pointWidth) + (pointWidth / 2.0f));
                    Rect r = yp > y ? new Rect(priorX, (int)y, priorX + (int)pointWidth, (int)y + (int)(yp-y)) :
                            new Rect(priorX, (int)yp, priorX + (int)pointWidth, (int)yp + (int)(y-yp));
                    if (r.contains(pt.x, pt.y))
                        retval = true;
                    else {
                        int currentX = (int)((i * pointWidth) + (pointWidth / 2.0f));
                        r = y > yn ? new Rect(currentX, (int)yn, currentX + (int)pointWidth, (int)yn + (int)(y-yn)) :
                                new Rect(currentX, (int)y, currentX + (int)pointWidth, (int)y + (int)(yn-y));
                        if (r.contains(pt.x, pt.y))
                            retval = true;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * One segment, (left,top) to (right,bottom), as four floats; the caller advances its own count
     * by 4.
     */
    public void putQuad(float[] segments, int segCount,
                        float left, float top, float right, float bottom) {
        segments[segCount++] = left;
        segments[segCount++] = top;
        segments[segCount++] = right;
        segments[segCount++] = bottom;
    }

    public void renderCurve(Canvas canvas, double values[]) {
        // Column width is bounds.right minus 5 over the second element MathUtil.minMax returns.
        // updateScale is not called, so halfWidth and the canvas scale keep their last values.
        double mm[] = MathUtil.minMax(values);
        pointWidth = (float) ((bounds.right-5.0f) / mm[1]);
        scale = (bottom-top)*1.0f/(float)(maxValue-minValue);
        if (isDrawEnabled()) {
            drawLabels(canvas);
            drawBars(canvas, values);
        }
    }

    public void render(Canvas canvas, double valuesX[], double valuesY[]) {
        // Scale spreads the value range over bottom-top pixels, e.g. 200 pixels over 0 to 100
        // gives 2; equal minValue and maxValue make it infinite.
        pointWidth = chart.valueToRatio(bounds.width());
        scale = (bottom-top)*1.0f/(float)(maxValue-minValue);
        updateScale();
        if (isDrawEnabled()) {
            drawLabels(canvas);
            drawSeriesXY(canvas, valuesX, valuesY);
        }
    }

    public void renderMatrix(Canvas canvas, double values[][]) {
        pointWidth = chart.valueToRatio(bounds.width());
        scale = (bottom-top)*1.0f/(float)(maxValue-minValue);
        updateScale();
        if (isDrawEnabled()) {
            drawLabels(canvas);
            drawMatrix(canvas, values);
        }
    }

    public void renderLine(Canvas canvas, double values[]) {
        pointWidth = chart.valueToRatio(bounds.width());
        scale = (bottom-top)*1.0f/(float)(maxValue-minValue);
        updateScale();
        if (isDrawEnabled()) {
            drawLabels(canvas);
            drawSeries(canvas, values);
        }
    }

    public void renderValues(Canvas canvas, double values[]) {
        pointWidth = chart.valueToRatio(bounds.width());
        scale = (bottom-top)*1.0f/(float)(maxValue-minValue);
        updateScale();
        if (isDrawEnabled()) {
            drawLabels(canvas);
            drawPoints(canvas, values);
        }
    }

    public void setValues(double values[]) {
        // The array is kept as range, so getRangeMin and getRangeMax return its first two
        // elements.
        range = null;
        range = values;
    }

    public void updateScale() {
        chart.setScale(pointWidth);
        // Takes (pointWidth - 1)/2, floored at 2 when one dip is at least 3px and at 1 otherwise:
        // pointWidth 4 gives 1.5, raised to 2 on such screens.
        halfWidth = (pointWidth - 1)/2;
        if (ChartUtil.dipToPx(1) >= 3) {
            if (halfWidth < 2)
                halfWidth = 2;
        }
        else {
            if (halfWidth < 1)
                halfWidth = 1;
        }
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isDrawEnabled() {
        return drawEnabled;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getKey() {
        return key;
    }

    public String getFullKey() {
        return key;
    }

    /**
     * Candle bodies: the up and down candles of the first kind are filled when upFilled and
     * downFilled are set, those of the second kind are drawn as outlines when upOutlined and
     * downOutlined are set.
     */
    boolean upFilled = true;
    boolean downFilled = true;
    boolean upOutlined = false;
    boolean downOutlined = false;

    public void setUpFilled(boolean filled) {
        upFilled = filled;
    }
    public void setDownFilled(boolean filled) {
        downFilled = filled;
    }
    public void setUpOutlined(boolean outlined) {
        upOutlined = outlined;
    }
    public void setDownOutlined(boolean outlined) {
        downOutlined = outlined;
    }
    /**
     * isPrimaryFilled is upFilled, isSecondaryFilled is not upOutlined, isDownTailFilled is
     * downFilled, isDownFilled is not downOutlined; with the defaults all four are true.
     */
    public boolean isPrimaryFilled() {
        return upFilled;
    }
    public boolean isSecondaryFilled() {
        return !upOutlined;
    }
    public boolean isDownTailFilled() {
        return downFilled;
    }
    public boolean isDownFilled() {
        return !downOutlined;
    }
    public int[] getPrimaryColors() {
        return primaryColors;
    }
    public int[] getSecondaryColors() {
        return secondaryColors;
    }
    public int[] getActiveColors() {
        return activeColors;
    }

    public int[] getHighlightColors() {
        return highlightColors;
    }
    public int[] getMarkerColors() {
        return markerColors;
    }
    public int[] getFillColors() {
        return fillColors;
    }

    public int getSlot() {
        return slot;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShowTitles() {
        return showTitles;
    }

    public boolean isShowValues() {
        return showValues;
    }

    public boolean isShowMarkers() {
        return showMarkers;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setViewHidden(boolean value) {
        // No-op without a view; GONE also frees its layout space.
        if (view != null)
            if (value)
                view.setVisibility(View.GONE);
            else
                view.setVisibility(View.VISIBLE);
    }

    public Rect getLabelRect() {
        return labelRect;
    }

}
