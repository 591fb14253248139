/*
 * ListView that lets a row be long-pressed and dragged as a floating bitmap placed in its own
 * WindowManager window. A long click snapshots the row and opens the window. Later touch events
 * then move the image and track the target slot through the abstract hooks that subclasses
 * implement. The first move of more than 30 px locks the drag to vertical or horizontal. On
 * release, the item is moved to the last slot. A horizontal drag that leaves the image far enough
 * to the left also removes it. stopDrag tears down the window and resets the gesture state, so the
 * next drag starts clean.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

public abstract class ReorderListView extends ListView implements AdapterView.OnItemLongClickListener {

	private final String TAG = "TouchInterceptor";

	/**
	 * dragPosition is the current target slot. sourcePosition is the slot the drag began from.
	 * lastPosition is the slot last previewed. startPosition and endPosition bound the slots a
	 * move may target.
	 */
	private int dragPosition; // Which item is being dragged
	private int sourcePosition;
	private int lastPosition;
	private int startPosition;
	private int endPosition;
	/**
	 * The item held by the dragged row, passed to previewItemAt each time the target slot changes.
	 */
	StockData selectedItem = null;
	StockData tempItem;

	private int dragHalfHeight; // How much to offset dragged item by
	/**
	 * Screen Y of the list's parent, captured at long-click time and used to turn list-relative Y
	 * into window coordinates.
	 */
	private int listScreenY; // Offset from top of this view to top of window

	private WindowManager.LayoutParams dragLayoutParams; 

	private WindowManager windowManager;
	private ImageView dragView; // Visual representation of dragged item
	private Bitmap dragBitmap;

	private Rect tempRect = new Rect();

	/**
	 * While this is false, a long click starts no drag, and touches go to the normal ListView
	 * handling.
	 */
	public boolean dragEnabled = false;
	private int listHeight;
	public Context context;

	/**
	 * The constructor replaces this with 25dp in pixels. It is subtracted from every Y given to
	 * the drag window.
	 */
	int topOffset = 50;
	private int scaledWidth;
	/**
	 * originalX is the window X when the drag starts, and the image is never moved right of it.
	 * lastX, downX and downY are -1 until the first touch of a gesture.
	 */
	int originalX = 0;
	int lastX = -1;
	int downX = -1, downY = -1;

	final private int touchSlop; // Is a scroll if moved this much.

	// Drag direction: -1 undecided, 0 horizontal, 1 vertical
	int dragDirection = -1;
	private static final int DRAG_HORIZONTAL = 0;
	private static final int DRAG_VERTICAL = 1;

	private int sortType = 2;

	public ReorderListView(Context context, AttributeSet atts) {
		super(context, atts);

		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		@SuppressWarnings("deprecation")
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();

		// Screen width scaled by 360/480; for example, a 1080 px display gives 810.
		scaledWidth = (360 * width) / 480;

		tempItem = new StockData();
		tempItem.setCodeName("removeView");

		topOffset = CommonUtil.dpToPx(25, this.context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// ev.getAction() >> 8 is the index of the acting pointer. If that pointer's ID is not
		// below the pointer count, the event is never intercepted; otherwise ListView decides.
		if (ev.getPointerCount() <= ev.getPointerId(ev.getAction() >> 8)) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	/**
	 * The snapshot is placed so that its centre sits on y, which is the row centre in list
	 * coordinates.
	 */
	private void startDrag(Bitmap bm, int y) {

		// This removes any earlier floating image and resets direction tracking, so only one drag
		// window ever exists.
		stopDrag();
		// 좌표 구하기
		int loc[] = new int[2];

		this.getLocationOnScreen(loc);

		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		dragLayoutParams.x = loc[0];
		originalX = dragLayoutParams.x;

		// Example: row top 200 and height 100 give y = 250 and half = 50. With listScreenY 300 and
		// topOffset 50, the window Y is 250 - 50 + 300 - 50 = 450.
		dragLayoutParams.y = y - dragHalfHeight + listScreenY - topOffset;
		dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touchable, so touches pass through the floating image and keep
		// reaching this list's onTouchEvent.
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		dragLayoutParams.windowAnimations = 0;
		ImageView v = new ImageView(context);
		int backGroundColor = context.getResources().getColor(R.color.translucent_background);
		v.setBackgroundColor(backGroundColor);
		v.setImageBitmap(bm);

		dragBitmap = bm;

		windowManager = (WindowManager) context.getSystemService("window");
		windowManager.addView(v, dragLayoutParams);
		dragView = v;

		onDragStarted();

	}

	public abstract void onDragFinished();

	public abstract void onDragStarted();

	public abstract void onRemoved();

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		boolean isHandller = false;

		StockData tempStockData = null;

		tempStockData = (StockData) getItemAt(position);

		if (tempStockData == null) {
			isHandller = false;
			return isHandller;
		}

		requestFocus();

		ViewGroup item = (ViewGroup) view;

		selectedItem = (StockData) getItemAt(position);

		int loc[] = new int[2];
		parent.getLocationOnScreen(loc);

		// The row's vertical centre, relative to the list, used to place the floating image.
		int y = item.getTop() + (view.getHeight() / 2);

		dragHalfHeight = view.getHeight() / 2;
		listScreenY = loc[1];

		// dragView stays null when dragging is off, which sends the touch events that follow to
		// ListView.
		if (dragEnabled) {

			View v = item.findViewById(R.id.text_code_name);
			if (v == null) {
				dragView = null;
				return false;
			}

			View cueView = item.findViewById(R.id.my_listitem_layout);
			cueView.setBackgroundResource(R.drawable.list_bg_nor);

			View linear = item.findViewById(R.id.my_listitem_cue);
			linear.setVisibility(VISIBLE);

			// The cue and the pressed background are shown only while the snapshot is taken, then
			// switched back, so only the floating copy looks dragged.
			item.setDrawingCacheEnabled(true);
			Bitmap bm = Bitmap.createBitmap(item.getDrawingCache());

			item.setDrawingCacheEnabled(false);

			linear = item.findViewById(R.id.my_listitem_cue);
			linear.setVisibility(INVISIBLE);
			cueView = item.findViewById(R.id.my_listitem_layout);
			cueView.setBackgroundResource(R.drawable.home_list_bg);

			startDrag(bm, y);

			dragPosition = position;
			sourcePosition = dragPosition;

			lastPosition = dragPosition;

			// Targets accepted during a move lie in [0, getDragLimit()). With a limit of 5, slot 4
			// is accepted and slot 5 is not.
			startPosition = 0;
			endPosition = 0;
			endPosition = getDragLimit();
			DebugLog.debugTagged("thPark", "---------------------- s / e : " + startPosition + " / " + endPosition);

			listHeight = getHeight();

			// The source slot is marked with false when the drag begins. Later, the slot left
			// behind gets true and the new target gets false.
			setItemDragging(dragPosition, false);

			isHandller = true;
		} else {
			dragView = null;
			isHandller = false;
		}
		return isHandller;

	}

	public abstract int getDragLimit();
	public abstract void setItemDragging(int position, boolean isDragging);
	public abstract Object getItemAt(int position);

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = true;
		boolean isDropped = false;
		if (dragView != null) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:

				int x = (int) ev.getX();
				int y = (int) ev.getY();

				updateDragView(x, y);

				// Only track the target position unless dragging horizontally
				if (dragDirection != DRAG_HORIZONTAL) {
					// Only Y is probed. A point that falls on no child returns -1 and leaves the
					// target unchanged.
					int itemNum = getPositionForY(y);

					if (itemNum >= 0) {
						if (action == MotionEvent.ACTION_DOWN) {
							dragPosition = itemNum;
						} else if (itemNum != dragPosition && startPosition <= itemNum && endPosition > itemNum) {
							dragPosition = itemNum;
						}
						// When the target changes, the old slot is restored and the item is
						// previewed at the new one. The first such change locks an undecided
						// gesture to vertical.
						if (lastPosition != dragPosition) {
							restoreItem(lastPosition);
							previewItemAt(dragPosition, selectedItem);
							setItemDragging(lastPosition, true);
							setItemDragging(dragPosition, false);
							lastPosition = dragPosition;

							if (dragDirection == -1) {
								dragDirection = DRAG_VERTICAL;
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Rect r = tempRect;
				dragView.getDrawingRect(r);

				// The direction is copied first, because stopDrag resets dragDirection to -1.
				int d = dragDirection;

				stopDrag();

				// The move runs for horizontal drags as well, as long as the target is a valid
				// adapter position.
				if (dragPosition >= 0 && dragPosition < getCount()) {
					moveItem(sourcePosition, dragPosition);
				}

				// This holds when the window X is below -width/4. With a width of 480, 360 > 480 +
				// x needs x < -120. dragLayoutParams keeps its last X after stopDrag.
				if (d == DRAG_HORIZONTAL && (getWidth() * 3) / 4 > getWidth() + dragLayoutParams.x) {
					removeItem(dragPosition);
					isDropped = true;
				}

				onDragFinished();

				if (isDropped) {
					onRemoved();
				} else {
					// A row that was not removed gets setItemDragging(..., true) at its final
					// slot.
					setItemDragging(dragPosition, true);
				}
				break;
			}

		} else {
			ret = super.onTouchEvent(ev);
		}

		return ret;
	}

	public abstract void moveItem(int sourcePosition, int dragPosition);
	public abstract void removeItem(int position);
	public abstract void restoreItem(int lastPosition);
	public abstract void previewItemAt(int dragPosition, StockData selectedItem);

	/**
	 * Removes the window before recycling the bitmap it shows, then clears the gesture coordinates
	 * and direction so the next gesture measures from scratch.
	 */
	public void stopDrag() {
		if (dragView != null) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(dragView);
			dragView.setImageDrawable(null);
			dragView = null;
		}
		if (dragBitmap != null) {
			dragBitmap.recycle();
			dragBitmap = null;
		}

		this.lastX = -1;
		downX = -1;
		downY = -1;
		this.dragDirection = -1;
	}

	private void updateDragView(int x, int y) {

		dragLayoutParams.alpha = 100.0f;

		// Negative Y, above the list, is clamped to 0 before it is used for direction and
		// placement.
		if (y < 0) {
			y = 0;
		}

		if (downX == -1) {
			downX = x;
			downY = y;
		}
		// Thresholds are raw 30 px. Vertical is checked first, so it wins when both axes pass in
		// the same event.
		if (dragDirection == -1 && Math.abs(downY - y) > 30) {
			dragDirection = DRAG_VERTICAL;
		} else if (dragDirection == -1 && Math.abs(downX - x) > 30) {
			dragDirection = DRAG_HORIZONTAL;
		}

		// While undecided or horizontal, the image follows the finger's X delta but is capped at
		// originalX. Example: originalX 0, lastX 200 and x 150 give X = -50; a later move of +60
		// gives +10, which is capped to 0.
		if (dragDirection != DRAG_VERTICAL) {
			if (lastX == -1) {
				dragLayoutParams.x = originalX;
			} else {
				dragLayoutParams.x = dragLayoutParams.x + (x - lastX);
				if (dragLayoutParams.x > originalX) {
					dragLayoutParams.x = originalX;
				}
			}
		}
		lastX = x;

		// The vertical position is clamped between the list's top and its bottom minus the image
		// height, both shifted by topOffset.
		if (dragDirection != DRAG_HORIZONTAL) {
			dragLayoutParams.y = y - dragHalfHeight + listScreenY - topOffset;
			int loc[] = new int[2];
			this.getLocationOnScreen(loc);
			if (dragLayoutParams.y < loc[1] - topOffset) {
				dragLayoutParams.y = loc[1] - topOffset;
			} else if (dragLayoutParams.y > loc[1] + getHeight() - dragView.getHeight() - topOffset) {
				dragLayoutParams.y = loc[1] + getHeight() - dragView.getHeight() - topOffset;
			}
		}

		windowManager.updateViewLayout(dragView, dragLayoutParams);
	}

	/**
	 * Children are scanned from last to first using their hit rects in list coordinates. The
	 * matching child index plus the first visible position gives the adapter position, or -1 when
	 * nothing contains the point.
	 */
	private int getPositionAtPoint(int x, int y) {

		final Rect r = tempRect;
		int itemNum = -1;

		for (int i = this.getChildCount() - 1; i >= 0; i--) {
			final View v = this.getChildAt(i);
			v.getHitRect(r);
			if (r.contains(x, y)) {
				itemNum = i + getFirstVisiblePosition();
				break;
			}
		}

		return itemNum;
	}

	private int getPositionForY(int y) {
		int position = getPositionAtPoint(0, y);

		return position;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}
}
