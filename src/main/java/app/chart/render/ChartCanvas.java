/*
 * Keeps the layout, colour and state settings of a chart and draws shapes, text and bitmaps onto
 * an Android Canvas with them. Most draw methods share one Paint and one Path and set style and
 * colour on each call, so a call can leave antialiasing or stroke settings in place for the next
 * one. Colours travel as int arrays whose first three entries are red, green and blue. Setting the
 * text size, selection, level, main colours or grid colours fires an event whose code
 * notifyListeners turns into one of four listener callbacks. maxValue, set by setSelection or
 * fitToCount, is the divisor behind valueToRatio and getUnitWidth.
 */
package app.chart.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import drfn.chart.events.ChartEventSource;
import drfn.chart.events.ChartEvent;
import drfn.chart.events.ChartListener;
import app.chart.util.ChartUtil;
import app.chart.util.ColorPalette;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Drawing helper and event source. Setters with side effects fire ChartEvent codes that
 * notifyListeners maps onto listener callbacks.
 */
public class ChartCanvas implements ChartEventSource {
	
	public ChartCanvas() {
        this.listeners = new Vector();
        // Field initializers run before this body, so the vertex arrays already exist here: each
        // buffer gets four bytes per float, which is 16, 32 and 24 bytes for 4, 8 and 6 floats.
        this.rectByteBuf = ByteBuffer.allocateDirect(rectVertices.length * 4);
        this.lineByteBuf = ByteBuffer.allocateDirect(lineVertices.length * 4);
        this.triByteBuf = ByteBuffer.allocateDirect(triVertices.length * 4);
        this.cache = new Vector(); 
        // The shared Paint of the shape methods, with stroke width 1 until setStrokeWidth or
        // setStrokeWidthScaled changes it.
        paint = new Paint();
        paint.setStrokeWidth(1);
        // Labels get their own antialiased Paint, so text colour and alignment changes never reach
        // the shape Paint; measureWidth measures with it too.
        textPaint = new Paint();
        if (ChartUtil.chartTypeface != null)
        	textPaint.setTypeface(ChartUtil.chartTypeface);
        textPaint.setTextSize(ChartUtil.textSizeSmall);
        textPaint.setAntiAlias(true);
        path = new Path();
        
        // On the "honeycomb" device type the 20dp padding from the field initializer is replaced
        // by 16dp.
        if (ChartUtil.deviceType.equals("honeycomb"))
            padding = (int)ChartUtil.dipToPx(16); 
	} 
	
	private FloatBuffer rectFloatBuf = null;
	private ByteBuffer rectByteBuf = null;
	private float[] rectVertices = new float[4]; 
	
	private FloatBuffer lineFloatBuf = null;
	private ByteBuffer lineByteBuf = null;
	private float[] lineVertices = new float[8]; 
	
	private FloatBuffer triFloatBuf = null;
	private ByteBuffer triByteBuf = null;	
	private float[] triVertices = new float[6];
	
	/**
	 * Drops every registered listener and all entries and rewinds the three vertex buffers;
	 * listeners have to be added again to get events afterwards. entries is checked because the
	 * field starts null.
	 */
	public void clearBuffers() {      
        listeners.removeAllElements(); 
        if (entries != null)
        	entries.removeAllElements(); 
        // clear only resets position and limit; the bytes already in the buffer are left as they
        // were.
        this.rectByteBuf.clear();
        this.lineByteBuf.clear();         
        this.triByteBuf.clear();
	}
        	
	public int getSpacing() {
		return spacing;
	}
	
	public int getGap() {
		return gap;
	}
	
	public void setSpacing(int value) {
		spacing = value;
	}
	
	public void setGap(int value) {
		gap = value;
	}
	
	public void setScale(float scaleValue) {
		this.scale = scaleValue;
	}
	
	/**
	 * Zero hides and any other value, negative ones included, shows.
	 */
	public void setShown(int value) {
		if (value == 0) 
			this.shown = false;
		else
			this.shown = true;
	}
	
	public int getCount() {
		return countValue;
	}
	
	public float getScale() {
		return scale;
	}

	/**
	 * Divides by the bars in view plus innerRight, which lets getUnitWidth get pixels per bar: a
	 * width of 600 with maxValue 100 and innerRight 20 gives 600 / 120 = 5.0. While both are 0 the
	 * float division yields Infinity, or NaN for a value of 0, and does not throw.
	 */
	public float valueToRatio(int value) {
		return ((float)value * 1.0f) / (maxValue + innerRight);
	}

	public int getMaxValue() {
		return maxValue;
	}
	
	public void setEnabled(boolean flag) {
		this.enabled = flag;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setActive(boolean flag) {
		this.active = flag;
	}

	public void setFrozen(boolean flag) {
		this.frozen = flag;
	}
	
	public void setCollapsed(boolean flag) {
		this.collapsed = flag;
	}
	
	public void setExpanded(boolean flag) {
		this.expanded = flag;
	}
	
	public void setLocked(boolean flag) {
		this.locked = flag;
	}
	
	public void setMovable(boolean flag) {
		this.movable = flag;
	}
	
	public void setSelectable(boolean flag) {
		this.selectable = flag;
	}
	
	public boolean isShown() {
		return shown;
	}

    public boolean isFocused() {
    	return focused;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public boolean isMovable() {
		return movable;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public boolean isCollapsed() {
		return collapsed;
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public boolean isVisible() {
		return visible;
	}

	public boolean isHighlighted() {
		return highlighted;
	}
	
	public boolean isSelectable() {
		return selectable;
	}
	
	public boolean isEditable() {
		return editable;
	}

	/**
	 * Puts back the same six periods the field starts with; periodEnabled is left as it is.
	 */
	public void resetSizes() {
		this.periods = new int[] { 5, 20, 60, 120, 200, 300 };
	}

	/**
	 * Values under defaultWidth are raised to it, so setWidth(150) leaves 200; direct writes to
	 * the public field skip this floor.
	 */
	public void setWidth(int value) {
		this.width = value;
		if (this.width < defaultWidth) 
			this.width = defaultWidth;
	}
	
	public void setLimit(int value) {
		this.limit = value;
	}

	public int getLimit() {
		return this.limit;
	}
	  
 	public void setMarginLeft(int value) {
		leftMargin = value;
	}
	
	public void setMarginRight(int value) {
		rightMargin = value;
	}
	
	public void setMarginBottom(int value) {
		bottomMargin = value;
	}

	public void setMarginTop(int value) {
		topMargin = value;
	} 
	
	public void setInnerLeft(int value) {
		innerLeft = value;
	}
	
	public void setInnerTop(int value) {
		innerTop = value;
	}
	
	/**
	 * Mode 0 picks the light grey text colours and every other mode the slate ones, replacing
	 * whatever setTextColors set before.
	 */
	public void setMode(int value) {
		mode = value;
		if (mode == 0)
			textColors = ColorPalette.lightGrayRgb;
		else
			textColors = ColorPalette.slateRgb;
	}
	
	public int getMode() {
		return mode;
	}
	
	/**
	 * Zero or negative values are ignored and fire nothing. A positive value always becomes
	 * maxValue and fires code 2, which notifyListeners sends to onClosed, even when the selection
	 * itself is not kept.
	 */
	public void setSelection(int value) {
		if (value > 0) {
			// the selection is only kept while neither frozen nor shown
			if (!frozen && !shown) 
				selection = value;
			maxValue = value;
			notifyListeners(new ChartEvent(this, this, 2)); 
		}
	}
	
	/**
	 * Cuts the bars shown at once to the count there are: the selection, or all of them when
	 * there are fewer or no selection was made.
	 */
	public void fitToCount(int count) {
		// With count 100: selection 30 gives 30, selection 150 gives 100, and the unset selection
		// -1 gives 100.
		maxValue = selection > 0 && selection < count ? selection : count;
	}
	
	public int getSelection() {
		return selection;
	}
	
	/**
	 * Fires code 4, which notifyListeners passes to onFailed; setGridColors does the same, while
	 * the accent, line and text colour setters fire nothing.
	 */
	public void setColors(int[] value) {
		colors = value;
		notifyListeners(new ChartEvent(this, this, 4));
	}
	
	public int[] getColors() {
		return colors;
	}
	
	public void setGridColors(int[] value) {
		gridColors = value;
		notifyListeners(new ChartEvent(this, this, 4));
	}
	
	public void setAccentColors(int[] value) {
		accentColors = value;
	} 
	
	public void setLineColors(int[] value) {
		lineColors = value;
	}
	
	public void setTextColors(int[] value) {
		textColors = value;
	}
	
	/**
	 * Code 3 reaches listeners through onChanged.
	 */
	public void setLevel(int value) {
		spareLevel = value;
		notifyListeners(new ChartEvent(this, this, 3));
	}
	
	public int getLevel() {
		return spareLevel;
	}
 
	public void setCount(int value) {
		countValue = value;
	}
	
	/**
	 * Only stores the size and fires code 1, delivered as onOpened; textPaint keeps the size set
	 * in the constructor, so measureWidth and drawText are not affected.
	 */
	public void setTextSize(int value) {
		textSize = value;
		notifyListeners(new ChartEvent(this, this, 1));
	} 	
	
	public int getTextSize() {
		return textSize;
	}
	
	/**
	 * Each call builds a new Rect from left, top, right and bottom, so a Rect returned earlier by
	 * getBounds keeps its old values.
	 */
	public void setBounds(int l, int t, int r, int b) {
		bounds = new Rect(l, t, r, b);
	}

	public Rect getBounds() {
		return bounds;
	} 

	/**
	 * The float width is truncated toward zero, so 42.7 pixels gives 42.
	 */
	public int measureWidth(String text) {
		return (int)textPaint.measureText(text);
	}
	
	public void setStrokeWidth(float value) {
		paint.setStrokeWidth(value);
	}
	
	/**
	 * Doubles the width on screens with at least 3 pixels per dip: 1.5 becomes 3.0 there and stays
	 * 1.5 elsewhere.
	 */
	public void setStrokeWidthScaled(float value) {
		float multi = 1.0f;
		if (ChartUtil.dipToPx(1) >= 3)
			multi = 2.0f;
		paint.setStrokeWidth(value * multi);
	} 
	
	private boolean visible = true; 
	public int mode; 
	public int anchor = 0;
	public int offset = 0;
	public final int defaultWidth = 200;
	public final int rowHeight = 40;
	public int width = defaultWidth; 
	private int limit = 9999;
	private int spareLevel = 1; 
	public int startIndex = 0;
	public int padding = (int)ChartUtil.dipToPx(20);
	private boolean collapsed = false; 
	private boolean expanded = false; 	
	public int leftMargin = 0; 
	public int topMargin = 0; 
	public int rightMargin = 0; 
	public int bottomMargin = 0; 
	public int innerLeft = 0; 
	public int innerTop = 0; 
	public int innerRight = 0;
	private boolean highlighted = false; 
	/**
	 * Like every colour field these are RGB triples, and the draw methods read entries 0 to 2 of
	 * them.
	 */
	public int[] frameColors = ColorPalette.emptyRgb; 	 
	private int[] colors = ColorPalette.emptyRgbTable; 	 
	public int[] gridColors = ColorPalette.grayRgb;
	public int[] accentColors = new int[] { 39, 147, 13 };
	public int[] lineColors = new int[] { 225, 225, 225 };
	public int[] textColors = new int[] { 255, 255, 255 };
	private int[][] colorTable = new int[][] { ColorPalette.baseRgb, ColorPalette.baseRgb, ColorPalette.baseRgb, ColorPalette.baseRgb };
	public int[] periods = new int[] { 5, 20, 60, 120, 200, 300 }; 
	public boolean[] periodEnabled = new boolean[] { true, true, true, true, false, false };
	public Vector entries; 
	public int spareIndex = 0;
	public String title;
	public Vector extraItems = null;
	public boolean loaded = false; 
	public Bitmap bitmap = null;
	public Vector items; 
	public boolean redrawing = false;
	public boolean busy = false;
	Paint paint;
	public Paint textPaint;
	Path path;
    private int textSize;
    public int hoverIndex = -1;
    public int pressedIndex = -1;
    Rect bounds;
	private boolean visibleFlag = false; 
	public boolean dragging = false; 
    private float scale;
	public Vector cache; 
	private boolean initialFlag = true;
	public boolean active = false;
	boolean locked = false;
	public boolean enabled = false;
	private boolean shown = false;
	private int spacing = 1;
	private int gap = 0;
	private int countValue = 3;
    public int stateCode = 0;
	/**
	 * -1 stands for no selection: setSelection never stores a value of 0 or below, and fitToCount
	 * treats any such value as unset.
	 */
	private int selection = -1;
	public boolean lastFlag = false;
    private boolean focused = false; 
	private boolean selectable = false;
    boolean movable = false;
    private boolean dirty = false;
	public boolean frozen = false;
	private boolean editable = true;
    /**
     * Bars in view and divisor of valueToRatio; it stays 0 until setSelection or fitToCount runs.
     */
    private int maxValue = 0;
    /**
     * Created in the constructor and emptied by clearBuffers; notifyListeners walks it in the
     * order listeners were added.
     */
    private Vector listeners; 
    /** Colour of the axis and zero lines. */
    public int[] axisColor = ColorPalette.grayRgb;
    /** Whether the series label their last value at the right edge (cleared once drawn). */
    public boolean showLastLabel = true;
    /** Draw the volume bars in one colour. */
    public boolean monochrome = false;
    /** Width of the right label column. */
    public int labelWidth = (int)ChartUtil.dipToPx(50);
    /** Label only the price series. */
    public boolean pricesOnly = false;
    /** Draw the line chart as a filled area. */
    public boolean areaMode = false;
    /** Bar style of the volume series: 0 up/down colours, 10 against the base line. */
    public int defaultStyle = 0;
    /** Price series form: 0 candles, 1 OHLC bars (the candle type of the settings). */
    public int positionIndex = 0;
    /** Flags an indicator sets for the series it adds next. */
    public boolean primary = false;
    public boolean needsRedraw = false;
    public boolean drawFirst = false;
    public boolean thresholds = false;
    /** Tablet layout, with wider axis columns. */
    public boolean largeLayout = ChartUtil.deviceType.equals("honeycomb");
    /** Skin: 0 black, 1 white. */
    public int colorScheme = 0;
    /** Lowest and highest value of the panel being drawn. */
    public double[] valueRange = new double[2];
    /** Area the panels draw in. */
    public Rect clipRect = new Rect();
    public int canvasWidth = 0;
    /** Top of the price graph, where the date ticks start. */
    public int graphTop = 0;
    public int[] tickColor = ColorPalette.midGrayRgb;
    /** Value labels on the right side of the axis. */
    public boolean rightAligned = false;
    public boolean showMarkers = false;
    /** Left offset of the legends. */
    public int labelOffset = 0;
    public boolean hideCandles = false;
    public boolean forceHourLabels = false;
    /** Width of the second chart of a dual (compare) chart, 0 for a single chart. */
    public int dualOffset = 0;
    /** Base line period of the 일목균형표. */
    public int baseLinePeriod = 26;
    private boolean showHighPrice = true;
    private boolean showLowPrice = true;

    /**
     * The outline spans x to x + width and y to y + height, drawn with whatever stroke width the
     * shared Paint holds.
     */
    public void drawOutlineRect(Canvas canvas, float x, float y, float width, float height, int[] rgb) {
    	paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }
    
    /**
     * alpha runs from 0 to 1 and is scaled to 0..255 with truncation, so 0.5 gives 127. It is put
     * back to 255 afterwards because the Paint is shared with the other methods.
     */
    public void drawAlphaRect(Canvas canvas, float x, float y, float width, float height, int[] rgb, float alpha) {
    	paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        paint.setAlpha((int)(255 * alpha));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
        paint.setAlpha(255);
    }
    
    /**
     * bound holds groups of left, top, right, bottom; the group count is bound.length / 4 rounded
     * down, so 10 floats draw 2 rectangles and the last 2 are skipped.
     */
    public void drawRects(Canvas canvas, float[] bound, int[] rgb, float alpha) {   	
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));         
        for (int i = 0; i < bound.length / 4; i++) {
        	canvas.drawRect(bound[4 * i], bound[4 * i + 1], bound[4 * i + 2], bound[4 * i + 3], paint);
        }    
    }
    
    /**
     * bound holds x0, y0, x1, y1 for each separate segment, as Canvas.drawLines expects. The
     * earlier stroke width is restored, but antialiasing stays on for later calls on the shared
     * Paint.
     */
    public void drawLines(Canvas canvas, float[] bound, int[] rgb, float strokeWidth) {
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setAntiAlias(true);
    	paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
    	float previousWidth = paint.getStrokeWidth();
    	paint.setStrokeWidth(strokeWidth);
    	canvas.drawLines(bound, paint);
    	paint.setStrokeWidth(previousWidth);
    }	
    
    // positive radius draws the lower half, negative the upper half
    public void drawHalfArc(Canvas canvas, int value, Point center, boolean flag, int[] rgb) {
        paint.setStyle(Paint.Style.STROKE); 
        paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        // Both branches build the same square around center; for a negative value adding it gives
        // left and top, so -10 at (50, 50) still yields 40, 40 to 60, 60.
        if (value > 0)
        	canvas.drawArc(new RectF(center.x - value, center.y - value, center.x + value, center.y + value), 0, 180, false, paint);
        else 
        	canvas.drawArc(new RectF(center.x + value, center.y + value, center.x - value, center.y - value), 180, 180, false, paint);        	
    } 
      
    /**
     * value1 to value4 are the left, top, right and bottom of the bounding box; flag chooses a
     * filled oval over an outline.
     */
    public void drawOval(Canvas canvas, int value1, int value2, float value3, float value4, boolean flag, int[] rgb) { 
    	if (flag)
    		paint.setStyle(Paint.Style.FILL); 
    	else
    		paint.setStyle(Paint.Style.STROKE);
    	paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        canvas.drawOval(new RectF(value1, value2, value3, value4), paint);
    }

    /**
     * alpha here runs from 0 to 255, not 0 to 1 as in drawAlphaRect. A null source Rect scales the
     * whole bitmap into the target box.
     */
    public void drawBitmap(Canvas canvas, int left, int top, int width, int height, Bitmap bitmap, int alpha) {
    	Rect bound = new Rect();   
		bound.set(left, top, left + width, top + height); 
		paint.setAlpha(alpha);
		canvas.drawBitmap(bitmap, null, bound, paint);
		paint.setAlpha(255);
	}
 
    public void drawText(Canvas canvas, int[] rgb, int x, int y, String text) {
        textPaint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The baseline is shifted 4dp below y, so the text sits lower than the given point.
        canvas.drawText(text, x, y + ChartUtil.dipToPx(4), textPaint);
	} 

    /**
     * points holds x, y pairs and length counts floats, not points. The path follows every pair,
     * drops to startY under the last one, runs along startY back to the first x and ends at the
     * first point: length 6 gives (x0,y0), (x1,y1), (x2,y2), (x2,startY), (x0,startY), (x0,y0).
     * Under 2 floats nothing is drawn.
     */
    public void drawArea(Canvas canvas, float[] points, float startY, int[] rgb, int alpha, int length) {    	
    	if (length < 2) 
    		return;
    	Path path = new Path(); 
    	// The path begins at the first point.
    	path.moveTo(points[0], points[1]);
    	// Starting at i = 0 repeats the first point after moveTo, which adds no length to the
    	// path.
    	for (int i = 0; i < length; i += 2) 
    		path.lineTo(points[i], points[i + 1]); 
    	path.lineTo(points[length - 2], startY);
    	path.lineTo(points[0], startY);
    	path.lineTo(points[0], points[1]);
    	// A fresh antialiased Paint with the default fill style, so the shared Paint and the field
    	// Path stay untouched.
    	Paint tmpPaint = new Paint();
    	tmpPaint.setAntiAlias(true);
    	tmpPaint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
    	tmpPaint.setAlpha(alpha);
    	canvas.drawPath(path, tmpPaint);
    	tmpPaint.setAlpha(255);
    } 

	/**
	 * The apex is at (x, y) and the triangle opens to the right: its vertical base lies at x +
	 * width and spans height centred on y. The shared Path is reset first so earlier shapes are
	 * not drawn again.
	 */
	public void drawFilledTriangle(Canvas canvas, float x, float y, float width, float height, int[] rgb) {
		paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2])); 
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + width, y - height / 2);
        path.lineTo(x + width, y + height / 2);        
        path.lineTo(x, y);
        path.close();
        canvas.drawPath(path, paint);
      }
        
	/**
	 * alpha runs from 0 to 1 as in drawAlphaRect and is reset to 255 afterwards; antialiasing is
	 * left on.
	 */
	public void drawAlphaLine(Canvas canvas, float x1, float y1, float x2, float y2, int[] rgb, float alpha) {
    	paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        paint.setAlpha((int)(255 * alpha));
        paint.setAntiAlias(true);
    	paint.setStyle(Paint.Style.STROKE);
    	canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setAlpha(255);
    } 
	
	/**
	 * Unlike drawFilledTriangle, (x, y) is the top-left of the box: the apex is at the top centre
	 * and the base runs along y + height, drawn as three separate lines.
	 */
	public void drawTriangleOutline(Canvas canvas, float x, float y, float width, float height, int[] rgb) {
	    paint.setStyle(Paint.Style.STROKE);
	    paint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
	    canvas.drawLine(x + width / 2, y, x, y + height, paint);
	    canvas.drawLine(x + width / 2, y, x + width, y + height, paint);
	    canvas.drawLine(x, y + height, x + width, y + height, paint);
	} 
	  
	/**
	 * A bar given by its edges (left, top, right, bottom) instead of a width and a height.
	 */
	public void drawBar(Canvas canvas, float left, float top, float right, float bottom, int[] rgb, float alpha) {
		// Left 10, right 14, top 50 and bottom 80 become a rectangle 4 wide and 30 high.
		drawAlphaRect(canvas, left, top, right - left, bottom - top, rgb, alpha);
	}

	/**
	 * A box given by its edges, filled or outlined.
	 */
	public void drawBox(Canvas canvas, int left, int top, int right, int bottom, boolean fill, int[] rgb) {
		if (fill)
			drawAlphaRect(canvas, left, top, right - left, bottom - top, rgb, 1f);
		else
			drawOutlineRect(canvas, left, top, right - left, bottom - top, rgb);
	}

	/**
	 * A filled dot of width by height centred on (x, y).
	 */
	public void drawMarkerDot(Canvas canvas, int x, int y, int width, int height, int[] rgb) {
		// Left and top halve with integer division, right and bottom with float: width 5 at x 10
		// spans 8 to 12.5, so odd sizes come out half a pixel narrower on the left.
		drawOval(canvas, x - width / 2, y - height / 2, x + width / 2f, y + height / 2f, true, rgb);
	}

	public int getDefaultStyle() {
		return defaultStyle;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public Rect getCurrentClip() {
		return clipRect;
	}

	/**
	 * Zero or a negative offset both read as a single chart.
	 */
	public boolean isDualChart() {
		return dualOffset > 0;
	}

	/** Pixels of one bar across the bounds. */
	public float getUnitWidth() {
		// Without bounds the width counts as 0, so the result is 0 as long as maxValue +
		// innerRight is not 0.
		return valueToRatio(bounds == null ? 0 : bounds.width());
	}

	public void setCandleType(int type) {
		positionIndex = type;
	}

	public void setVolumeType(int type) {
		defaultStyle = type;
	}

	public void setShowHighPrice(boolean show) {
		showHighPrice = show;
	}

	public void setShowLowPrice(boolean show) {
		showLowPrice = show;
	}

	/**
	 * Nothing checks for duplicates, so a listener added twice gets each event twice.
	 */
	public void addListener(ChartListener listener) {
		listeners.addElement(listener);
	}
		  
	/**
	 * Holds this object's lock while delivering. Code 1 goes to onOpened, 2 to onClosed, 3 to
	 * onChanged and 4 to onFailed; any other code reaches no listener.
	 */
	protected synchronized void notifyListeners(ChartEvent object) {	
		Enumeration objs = listeners.elements();
		while (objs.hasMoreElements()) {
			ChartListener ls = (ChartListener)objs.nextElement();	
			switch (object.getIndex()) {
				case 1:
					ls.onOpened(object);
					break;
				case 2:
					ls.onClosed(object);
					break;
				case 3:
					ls.onChanged(object);
					break;
				case 4:
					ls.onFailed(object);
					break;
			}			
		} 
	}   
	  
}
