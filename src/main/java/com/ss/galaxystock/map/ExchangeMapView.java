/*
 * Draws a panned map bitmap with up to 24 fixed label slots that show exchange rates, and turns
 * taps on those slots into code selections. setItems copies code, name and price of each row into
 * items and posts a message whose handler calls invalidate; onDraw then paints the map, a
 * translucent top bar with the current currency name, and each price right-aligned in the slot of
 * the same index. Touch-down records the drag offset and the slot hit, move pans the map within
 * the view's bounds, and up reports the code through callbacks only when it lands in the slot
 * pressed at down.
 */
package com.ss.galaxystock.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class ExchangeMapView extends View
{
	private Paint paint = new Paint();
	private ExchangeMapCallback callbacks = null;
	private Bitmap mapBitmap = null;
	private boolean mapLoaded = false;
	private String currencyLabel = "한국(KRW)";
	/**
	 * Map placement as {x, y, width, height} in pixels; panning changes only x and y, and every
	 * slot position is drawn and hit-tested relative to them.
	 */
	private int[] mapRect = { 0, 0, toPixels(640.0F), toPixels(383.0F) };

	/**
	 * Slot rectangles {left, top, width, height} in dp, relative to the map's top-left; row i of
	 * items uses entry i. Field initializers run after View's constructor, so getContext() inside
	 * toPixels already has the context.
	 */
	private int[][] itemRects = { { toPixels(322.0F), toPixels(285.0F), toPixels(104.0F), toPixels(28.0F) }, { toPixels(287.0F), toPixels(82.0F), toPixels(61.0F), toPixels(27.0F) }, { toPixels(579.0F), toPixels(305.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(525.0F), toPixels(152.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(351.0F), toPixels(53.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(438.0F), toPixels(73.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(471.0F), toPixels(209.0F), toPixels(73.0F), toPixels(28.0F) }, { toPixels(95.0F), toPixels(183.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(82.0F), toPixels(119.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(180.0F), toPixels(257.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(287.0F), toPixels(54.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(285.0F), toPixels(109.0F), toPixels(53.0F), toPixels(25.0F) }, { toPixels(522.0F), toPixels(241.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(324.0F), toPixels(179.0F), toPixels(88.0F), toPixels(28.0F) }, { toPixels(220.0F), toPixels(81.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(362.0F), toPixels(108.0F), toPixels(59.0F), toPixels(28.0F) }, { toPixels(352.0F), toPixels(140.0F), toPixels(59.0F), toPixels(28.0F) }, { toPixels(412.0F), toPixels(164.0F), toPixels(47.0F), toPixels(28.0F) }, { toPixels(542.0F), toPixels(123.0F), toPixels(49.0F), toPixels(28.0F) }, { toPixels(421.0F), toPixels(126.0F), toPixels(37.0F), toPixels(28.0F) }, { toPixels(85.0F), toPixels(78.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(489.0F), toPixels(110.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(526.0F), toPixels(279.0F), toPixels(53.0F), toPixels(28.0F) }, { toPixels(459.0F), toPixels(151.0F), toPixels(53.0F), toPixels(28.0F) } };

	private String[][] items = (String[][]) null;
	private float touchOffsetX = 0.0F;
	private float touchOffsetY = 0.0F;
	/**
	 * Index of the slot hit at touch-down, or -1 when the touch began outside every slot.
	 */
	private float pressedIndex = 0.0F;
	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * Created during construction, so the handler posts to the looper of the thread that built the
	 * view and invalidate runs there.
	 */
	private Handler handler = new ExchangeMapViewHandler(this);

	public ExchangeMapView(Context context)
	{
		super(context);
	}

	public ExchangeMapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Converts dp to pixels and truncates toward zero: at density 1.5, 383 dp becomes 574.5 and
	 * then 574.
	 */
	private int toPixels(float DP_size)
	{
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int pixels = (int) (metrics.density * DP_size);
		return pixels;
	}

	public void loadMap()
	{
		this.touchOffsetX = 0.0F;
		this.touchOffsetY = 0.0F;
		// Resets pan state so a reloaded map starts at its top-left corner.
		this.viewWidth = (this.viewHeight = 0);
		this.mapBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_exchange);
		this.mapLoaded = true;
	}

	void drawColorRect(Canvas canvas, int x, int y, int w, int h, int color, int alpha)
	{
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(color);
		this.paint.setAlpha(alpha);
		canvas.drawRect(x, y, x + w, y + h, this.paint);
		this.paint.setAlpha(255);
	}

	void drawBitmapRect(Canvas canvas, int x, int y, int w, int h, Bitmap bitmap, int alpha)
	{
		Rect rect = new Rect();
		rect.set(x, y, x + w, y + h);
		this.paint.setAlpha(alpha);
		canvas.drawBitmap(bitmap, null, rect, this.paint);
		this.paint.setAlpha(255);
	}

	/**
	 * Treats y as the top of the text rather than its baseline by adding the measured text height,
	 * and shifts x by the bounds' left bearing so glyphs start exactly at x.
	 */
	void drawLabel(Canvas canvas, String title, float x, float y, Paint.Align align, int textSize, int color, boolean strokeEnabled, int outlineColor, int alpha)
	{
		this.paint.setTextAlign(align);
		this.paint.setTextSize(toPixels(textSize));
		Rect rect = new Rect();
		this.paint.getTextBounds(title, 0, title.length(), rect);
		float textHeight = rect.height();
		x -= rect.left;
		y += textHeight;

		// The outline is a 2-pixel stroke drawn first in outlineColor; the fill drawn over it
		// leaves only the outer edge visible.
		if (strokeEnabled)
		{
			this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
			this.paint.setColor(outlineColor);
			this.paint.setAlpha(alpha);
			this.paint.setStrokeWidth(2.0F);
			canvas.drawText(title, x, y, this.paint);
		}

		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(color);
		this.paint.setAlpha(alpha);
		this.paint.setStrokeWidth(1.0F);
		canvas.drawText(title, x, y, this.paint);
		// Paint is shared by every draw helper, so alpha is returned to opaque for the next
		// caller.
		this.paint.setAlpha(255);
	}

	public void setItems(ArrayList items, String selectedCode)
	{
		// Builds a String[n][3] holding code, name and price for each row.
		this.items = ((String[][]) Array.newInstance(String.class, new int[] { items.size(), 3 }));

		for (int i = 0; i < items.size(); i++)
		{
			StockData itemData = (StockData) items.get(i);
			this.items[i][0] = itemData.getCode();
			this.items[i][1] = itemData.getCodeName();
			this.items[i][2] = itemData.getCurrentPrc();
			// Only a row whose code equals selectedCode exactly has its price shown as 1.00.
			if (selectedCode.equals(this.items[i][0]))
			{
				this.items[i][2] = "1.00";// 선택된 기준 통화는 1.00으로 표시
			}
		}

		// Redraw is requested through the handler rather than by a direct invalidate.
		this.handler.sendMessage(this.handler.obtainMessage(0));
	}

	protected void onDraw(Canvas canvas)
	{
		this.paint.setAntiAlias(true);
		canvas.drawColor(-14408408);

		if (!this.mapLoaded)
		{
			return;
		}
		drawBitmapRect(canvas, this.mapRect[0], this.mapRect[1], this.mapRect[2], this.mapRect[3], this.mapBitmap, 255);
		// A black bar 33 dp high at alpha 80 darkens the top of the map behind the currency
		// caption.
		drawColorRect(canvas, 0, 0, toPixels(640.0F), toPixels(33.0F), Color.rgb(0, 0, 0), 80);

		drawLabel(canvas, "환산통화: " + this.currencyLabel, 20.0F, 14.0F, Paint.Align.LEFT, 18, Color.rgb(255, 255, 255), true, Color.rgb(0, 0, 0), 255);

		if (this.items == null)
		{
			return;
		}
		for (int i = 0; i < this.items.length; i++)
		{
			// Each price is right-aligned to its slot's right edge with its top 10 dp above the
			// slot bottom; at density 1 with the map at 0,0, slot 0 puts the text's right edge at
			// x 426 and its top at y 303.
			drawLabel(canvas, this.items[i][2], this.mapRect[0] + this.itemRects[i][0] + this.itemRects[i][2], this.mapRect[1] + this.itemRects[i][1] + this.itemRects[i][3] - toPixels(10.0F), Paint.Align.RIGHT, 13, Color.rgb(4, 93, 33), true, Color.rgb(255, 255, 255), 255);
		}
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		this.viewWidth = getWidth();
		this.viewHeight = getHeight();
		// Before layout the size is zero; the event is consumed without acting.
		if ((this.viewWidth == 0) && (this.viewHeight == 0))
		{
			return true;
		}
		int mouseX = (int) event.getX();
		int mouseY = (int) event.getY();

		switch (event.getAction())
		{
		// Action 0 is ACTION_DOWN: the offset between the finger and the map origin is stored so
		// later moves keep the same point under the finger.
		case 0:
			this.touchOffsetX = (event.getX() - this.mapRect[0]);
			this.touchOffsetY = (event.getY() - this.mapRect[1]);
			this.pressedIndex = -1.0F;

			if (this.items == null)
			{
				break;
			}
			for (int i = 0; i < this.items.length; i++)
			{
				int buttonLeft = this.mapRect[0] + this.itemRects[i][0];
				int buttonTop = this.mapRect[1] + this.itemRects[i][1];
				int buttonRight = this.mapRect[0] + this.itemRects[i][0] + this.itemRects[i][2];
				int buttonBottom = this.mapRect[1] + this.itemRects[i][1] + this.itemRects[i][3];

				// Bounds are exclusive, so a touch exactly on a slot edge counts as a miss.
				if ((mouseX <= buttonLeft) || (mouseX >= buttonRight) || (mouseY <= buttonTop) || (mouseY >= buttonBottom))
				{
					continue;
				}
				this.pressedIndex = i;
				break;
			}

			break;
		// Action 2 is ACTION_MOVE.
		case 2:
			int newX = (int) (event.getX() - this.touchOffsetX);
			int newY = (int) (event.getY() - this.touchOffsetY);

			// A move that would put the map's left edge right of the view's left edge, or its
			// right edge inside the view, is refused; the offset is rebased to the current finger
			// position instead. With a view 360 px wide and a map 640 px wide, newX -100 leaves
			// the right edge at 540 and is applied, while newX -300 leaves it at 340 and is
			// refused.
			if ((newX >= 0) || (this.mapRect[2] + newX <= this.viewWidth))
			{
				this.touchOffsetX = (event.getX() - this.mapRect[0]);
			}
			else
			{
				this.mapRect[0] = newX;
			}

			if ((newY >= 0) || (this.mapRect[3] + newY <= this.viewHeight))
			{
				this.touchOffsetY = (event.getY() - this.mapRect[1]);
			}
			else
			{
				this.mapRect[1] = newY;
			}

			break;
		// Action 1 is ACTION_UP: the first slot under the finger ends the search, and a selection
		// happens only if that slot matches the one pressed at down.
		case 1:
			if (this.items == null)
			{
				break;
			}
			for (int j = 0; j < this.items.length; j++)
			{
				int buttonLeft = this.mapRect[0] + this.itemRects[j][0];
				int buttonTop = this.mapRect[1] + this.itemRects[j][1];
				int buttonRight = this.mapRect[0] + this.itemRects[j][0] + this.itemRects[j][2];
				int buttonBottom = this.mapRect[1] + this.itemRects[j][1] + this.itemRects[j][3];

				if ((mouseX <= buttonLeft) || (mouseX >= buttonRight) || (mouseY <= buttonTop) || (mouseY >= buttonBottom))
				{
					continue;
				}
				if ((this.pressedIndex == j) && (this.callbacks != null))
				{
					CommonUtil.makeToast(getContext(), this.items[j][1], 0).show();

					this.callbacks.onCodeSelected(this.items[j][0]);
					// The caption in the top bar switches to the chosen row's name.
					this.currencyLabel = this.items[j][1];
				}

				break;
			}

		}

		// Every handled event triggers a redraw so panning shows immediately.
		invalidate();
		return true;
	}

	/**
	 * Regaining or losing window focus posts a redraw through the handler.
	 */
	public void onWindowFocusChanged(boolean hasFocus)
	{
		this.handler.sendMessage(this.handler.obtainMessage(0));
	}

	public void setCalbacks(ExchangeMapCallback calbacks)
	{
		this.callbacks = calbacks;
	}
}
