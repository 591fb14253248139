/*
 * Drags a list row to a new position and can also report a left swipe of a row. A drag starts
 * either on ACTION_DOWN over a row's visible R.id.icon handle or from onItemLongClick. The row is
 * copied into a bitmap, shown in a separate window, and the adapter row is replaced by
 * placeholderItem. While dragView is set, onTouchEvent moves that window, shifts the placeholder
 * to the row under the finger inside [rangeStart, rangeEnd), and autoscrolls near the top and
 * bottom thirds. On release draggedItem goes back in at dragPosition, the listeners and abstract
 * hooks run, and a swipe of over a third of the width to the left calls onPositionSelected.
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
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.model.StockQuote;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

/**
 * Same drag reordering as ChoiceListView. A drag can also start on long press, and a horizontal
 * swipe is reported through onPositionSelected.
 */
public abstract class BaseListView extends ListView implements OnItemLongClickListener
{

	/**
	 * Scaled touch slop in pixels. At drag start it widens the scroll bounds, so the first touch
	 * point never lies inside an autoscroll zone.
	 */
	private final int touchSlop; // 양수 값을 리턴함...
	/**
	 * Distance from the touched row's top to the touch point, so the floating view keeps the same
	 * grip on the row.
	 */
	private int touchOffsetY;
	/**
	 * Offset from list-local y to screen y; adding it to a local y places the window in screen
	 * coordinates.
	 */
	private int rawOffsetY;
	/**
	 * Autoscroll thresholds in list coordinates: above upperBound the list scrolls back, below
	 * lowerBound it scrolls forward.
	 */
	private int upperBound;
	private int lowerBound;

	private final String TAG = "TouchInterceptor";

	public Context context;
	private ImageView dragView;
	private Bitmap dragBitmap;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	private ItemDragListener dragListener;
	private ItemDropListener dropListener;

	private int startPosition; // 처음 Down event가 발생한 위치 저장
	private int dragPosition; // 현재 손가락이 움직이고 있는 위치 저장
	/**
	 * The placeholder is removed from this index each time it moves and when the drag ends.
	 */
	private int hoverPosition; // 마지막 location 위치 저장. drag가 종료되었을때 update할 position으로 사용된다.

	public boolean dragEnabled = false;
	/**
	 * Taken out of the adapter when a drag starts and inserted again at dragPosition on release.
	 */
	StockData draggedItem;
	/**
	 * Inserted where the dragged item was while a drag runs; the constructor creates one instance
	 * and every drag reuses it.
	 */
	StockData placeholderItem;

	/**
	 * Together with rangeEnd this forms the half-open range [rangeStart, rangeEnd) of rows that
	 * ACTION_MOVE may target.
	 */
	private int rangeStart; // drag component의 범위는 그룹별 순위 구분에서는 범위가 정해져 있음.
	private int rangeEnd; // 일반 정렬에서는 상관없음.

	private int headerCount; // 그룹 범위 앞에 있는 header 개수
	/**
	 * Height read at drag start; the scroll bounds and the autoscroll probes are computed from it.
	 */
	private int listHeight;

	private Rect tempRect = new Rect();
	private int itemLeft;
	/**
	 * A value of 1 limits a drag to the dragged item's group, 2 allows the whole list, and any
	 * other value stops a drag from starting.
	 */
	private int sortType = 2;

	/**
	 * The constructor replaces this with 25dp in pixels. The floating view is drawn this far above
	 * the row position, and its clamps shift by the same amount.
	 */
	int slideThreshold = 50;
	/**
	 * A value of -1 marks lastX, downX and downY as unset; removeDragView resets them for the next
	 * gesture.
	 */
	int lastX = -1;
	int downX = -1;
	int downY = -1;
	int dragDirection = -1; // 1: 수직, 0: 수평

	public BaseListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		// Starting value of width*360/480 (a 1080 px display gives 810); each ACTION_DOWN
		// recomputes it from the handle view before using it.
		itemLeft = wm.getDefaultDisplay().getWidth() * 360 / 480;
		placeholderItem = new StockData();
		placeholderItem.setCodeName("removeView");
		slideThreshold = CommonUtil.dpToPx(25, this.context);
	}

	/**
	 * Scans the visible children from last to first and returns the adapter position of the first
	 * one whose hit rect contains (x, y). For example, child 2 with first visible position 10
	 * gives 12; if no child contains the point it returns -1.
	 */
	private int getPositionAt(int x, int y)
	{
		Rect sf = tempRect;
		int childCount = getChildCount();
		for (int i = childCount - 1; i >= 0; i--)
		{
			final View view = getChildAt(i);
			view.getHitRect(sf);
			if (sf.contains(x, y))
			{
				return i + getFirstVisiblePosition();
			}
		}
		return -1;
	}

	/**
	 * Probes at x = 0, so only the row's vertical span decides.
	 */
	private int getPositionAtY(int y)
	{
		return getPositionAt(0, y);
	}

	/**
	 * Moves the floating window for a touch at list coordinates (x, y). The gesture's first point
	 * is stored in downX/downY. A vertical move of more than 30 px locks the direction to
	 * vertical, and otherwise a horizontal move of more than 30 px locks it to horizontal.
	 * Vertical is tested first, so it wins when both are exceeded. Until the direction locks, both
	 * axes are updated.
	 */
	private void updateDragView(int x, int y)
	{
		layoutParams.alpha = 100;
		if (y < 0)
		{
			y = 0;
		}

		// Scroll lock 용...
		if (downX == -1)
		{
			downX = x;
			downY = y;
		}
		if (dragDirection == -1 && Math.abs(downY - y) > 30)
		{
			dragDirection = 1;
		}
		else if (dragDirection == -1 && Math.abs(downX - x) > 30)
		{
			dragDirection = 0;
		}

		// unlock scroll if we are swiping;
		if (dragDirection != 1)
		{
			// On the first call, or while the finger is in the right half, the offset is 0. In the
			// left half it grows by the change in x, with lastX capped at half the width. With
			// width 600, lastX 350 and x 280, the offset changes by 280 - 300 = -20.
			if (lastX == -1)
				layoutParams.x = 0;
			else if (x >= this.dragView.getWidth() / 2)
				layoutParams.x = 0;
			else
			{
				if (lastX >= this.dragView.getWidth() / 2)
					lastX = this.dragView.getWidth() / 2;
				layoutParams.x += (x - lastX);
			}
		}

		lastX = x;

		// unlock scroll if we are scrolling;
		if (dragDirection != 0)
		{
			// Same placement as in startDrag. Above the list's screen top it is set to that top
			// minus slideThreshold, and at the bottom the view stops slideThreshold above the
			// list's lower edge.
			layoutParams.y = y - touchOffsetY + rawOffsetY - slideThreshold;
			int[] screenLoc = new int[2];
			getLocationOnScreen(screenLoc);
			if (layoutParams.y < screenLoc[1])
				layoutParams.y = screenLoc[1] - slideThreshold;
			else if (layoutParams.y > screenLoc[1] + getHeight() - dragView.getHeight() - slideThreshold)
				layoutParams.y = screenLoc[1] + getHeight() - dragView.getHeight() - slideThreshold;
		}

		windowManager.updateViewLayout(dragView, layoutParams);
	}

	/**
	 * Once the finger reaches the middle third, each bound snaps to its third of listHeight.
	 * Example: height 900, a drag started at y 100 with slop 16 gives upperBound 84; after the
	 * finger passes y 300, upperBound becomes 300.
	 */
	private void updateScrollBounds(int y)
	{
		if (y >= listHeight / 3)
		{
			upperBound = listHeight / 3;
		}
		if (y <= listHeight * 2 / 3)
		{
			lowerBound = listHeight * 2 / 3;
		}
	}

	/**
	 * Shows the bitmap in a new window at y - touchOffsetY + rawOffsetY - slideThreshold, so both
	 * offsets must be set before this call. Any earlier window is removed first. The window is not
	 * touchable, so moves keep reaching the list. The bitmap is kept for removeDragView to
	 * recycle, and onScrollStarted runs last.
	 */
	private void startDrag(Bitmap bitmap, int y)
	{
		removeDragView();

		int[] location = new int[2];
		getLocationOnScreen(location);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.x = location[0];
		layoutParams.y = y - touchOffsetY + rawOffsetY - slideThreshold;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;

		ImageView v = new ImageView(context);
		v.setBackgroundColor(context.getResources().getColor(R.color.translucent_background));
		v.setImageBitmap(bitmap);
		dragBitmap = bitmap;

		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(v, layoutParams);
		dragView = v;
		onScrollStarted();
	}

	/**
	 * Removes the window and recycles the bitmap, each only if present, so a repeated call removes
	 * nothing more. It also clears the swipe state, so the next gesture starts with no direction.
	 */
	public void removeDragView()
	{
		if (dragView != null)
		{
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(dragView);
			dragView.setImageDrawable(null);
			dragView = null;
		}
		if (dragBitmap != null)
		{
			dragBitmap.recycle();
			dragBitmap = null;
		}

		lastX = -1;
		downX = -1;
		downY = -1;
		dragDirection = -1;
	}

	/**
	 * Only ACTION_DOWN is examined. A started drag returns false without calling super. Every
	 * other case goes to ListView's own handling, including an exception from these steps, which
	 * is dropped.
	 */
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev)
	{
		try
		{
			switch (ev.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				int itemNumber = pointToPosition(x, y);
				if (itemNumber == AdapterView.INVALID_POSITION)
				{
					break;
				}
				ViewGroup itemViewGroup = ((ViewGroup) getChildAt(itemNumber - getFirstVisiblePosition()));

				draggedItem = (StockData) getItem(itemNumber);

				// 1: 그룹별 정렬, 2: 일반 정렬
				if (this.sortType == 1 || this.sortType == 2)
				{
					// 드래그 가능한 상태라면...
				}
				else
				{
					// Sort types other than 1 and 2 end here with false and skip super.
					return false;
				}

				touchOffsetY = y - itemViewGroup.getTop();
				rawOffsetY = (int) (ev.getRawY()) - y;

				View dragHandle = itemViewGroup.findViewById(R.id.icon);

				if (dragHandle.getVisibility() == ImageView.INVISIBLE)
				{ // sub item일 경우 여기가 걸린다.
					break;
				}

				Rect r = tempRect;
				dragHandle.getDrawingRect(r); // touch event가 발생한 영역이 drag handle 영역이 아니면 처리를 무시한다. (handle 그림 사이즈로 판단)

				// The handle's x inside its parent plus the parent's own x gives the handle's left
				// edge one level further out.
				float iconX = dragHandle.getX();
				float parentX2 = ((View) dragHandle.getParent()).getX();
				itemLeft = (int) (iconX + parentX2);

				// Accepts x from half a handle width left of the handle to half a width past its
				// right edge, with r.right used as the width. A handle at 500 with r.right 40
				// accepts 481 to 559.
				if (x > itemLeft - r.right / 2 && x < (itemLeft + r.right + r.right / 2))
				{
					// Copies the row as it is drawn now; the drawing cache is turned off again
					// once the copy is made.
					itemViewGroup.setDrawingCacheEnabled(true);
					Bitmap bitmap = Bitmap.createBitmap(itemViewGroup.getDrawingCache());
					itemViewGroup.setDrawingCacheEnabled(false);

					startDrag(bitmap, y);

					dragPosition = itemNumber;
					startPosition = dragPosition;
					hoverPosition = dragPosition;

					headerCount = 0;

					rangeStart = 0;
					rangeEnd = 0;

					// 일반 구분은 범위 설정 필요없음. 전체 데이터 대상 -
					if (this.sortType == 1)
					{
						// Walks the rows in order, and a row with a null getValue counts as a
						// header. The first row whose title equals the dragged item's getGubun
						// sets rangeStart, and a header after any match ends the walk. A header at
						// 3, matches at 4 to 6 and a header at 7 give [4, 7).
						int nCnt = 0;
						for (int loop = 0; loop < getListCount(); loop++)
						{
							StockQuote itemData = (StockQuote) getItem(loop);

							if (itemData.getValue() == null)
							{ // header가 첨공...
								if (nCnt > 0)
								{ // 이미 start range값이 설정되었다면 loop를 빠져나감
									break;
								}
								headerCount++;
							}
							else
							{
								if (draggedItem.getGubun().equals(itemData.getTitle()) == true)
								{
									if (nCnt == 0)
										rangeStart = loop;

									nCnt++;
								}
							}
						}
						// 그룹별 구분일때 가장 처음 드래그된 위치가 범주의 끝을 넘어설 수 없도록 범주의 끝 값을 설정
						rangeEnd = rangeStart + nCnt;
					}
					else
					{
						// Whole list: [0, count).
						rangeEnd = getListCount();
					}

					DebugLog.debugTagged("dragTrace", "---------------------- s / e : " + rangeStart + " / " + rangeEnd);

					// The real item returns to the adapter only on drop.
					removeItem(dragPosition); // display되지 않도록 치환
					insertItem(dragPosition, placeholderItem);

					// The initial bounds keep at least touchSlop between the touch and each
					// autoscroll zone. For example, height 900, y 700 and slop 16 give lowerBound
					// 716.
					listHeight = getHeight();
					int y1 = touchSlop;
					upperBound = Math.min(y - y1, listHeight / 3);
					lowerBound = Math.max(y + y1, listHeight * 2 / 3);
					// With dragView now set, onTouchEvent treats the events it receives as drag
					// moves.
					return false;
				}
				else
				{
					dragView = null;
				}
				break;
			}
		}
		catch (Exception e)
		{

		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Second way to start a drag. It applies only to rows with R.id.item_title while dragEnabled
	 * is set, which is false by default. v_screenY is the row's middle, touchOffsetY half its
	 * height and rawOffsetY the parent's screen y, so the window starts at the row's top minus
	 * slideThreshold. Returns true only if a drag started.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id)
	{
		boolean result = false;
		requestFocus();
		ViewGroup itemViewGroup = (ViewGroup) view;

		draggedItem = (StockData) getItem(position);

		int[] screenloc = new int[2];
		parent.getLocationOnScreen(screenloc);

		int v_screenY = itemViewGroup.getTop() + view.getHeight() / 2;

		if (this.sortType == 1 || this.sortType == 2)
		{
			touchOffsetY = view.getHeight() / 2;
			rawOffsetY = screenloc[1];
		}
		else
		{
			return false;
		}

		if (dragEnabled && itemViewGroup.findViewById(R.id.item_title) != null)
		{
			// The background and cue change before the snapshot, so the floating image shows them.
			View background = itemViewGroup.findViewById(R.id.my_listitem_layout);
			background.setBackgroundResource(R.drawable.list_bg_nor);

			View cueView = itemViewGroup.findViewById(R.id.my_listitem_cue);
			cueView.setVisibility(View.VISIBLE);

			itemViewGroup.setDrawingCacheEnabled(true);
			Bitmap itembmp = Bitmap.createBitmap(itemViewGroup.getDrawingCache());
			itemViewGroup.setDrawingCacheEnabled(false);

			startDrag(itembmp, v_screenY);

			dragPosition = position;
			startPosition = dragPosition;
			hoverPosition = dragPosition;

			headerCount = 0;

			rangeStart = 0;
			rangeEnd = 0;

			// drag component의 구분이 일반/그룹별에 따라서 상이함. 그 범위를 설정해줌.
			// 일반 구분은 범위 설정 필요없음. 전체 데이터 대상 -
			if (this.sortType == 1)
			{ // 일반 그룹의 경우에'
				int nCnt = 0;
				for (int loop = 0; loop < getListCount(); loop++)
				{
					StockQuote itemData = (StockQuote) getItem(loop);
					if (itemData.getValue() == null)
					{ // header가 첨공...
						if (nCnt > 0)
						{ // 이미 start range값이 설정되었다면 loop를 빠져나감
							break;
						}
						headerCount++;
					}
					else
					{
						if (draggedItem.getGubun().equals(itemData.getTitle()) == true)
						{
							if (nCnt == 0)
								rangeStart = loop;
							nCnt++;
						}
					}
				}
				rangeEnd = rangeStart + nCnt;
			}
			else
			{
				rangeEnd = getListCount();
			}

			DebugLog.debugTagged("dragTrace", "---------------------- s / e : " + rangeStart + " / " + rangeEnd);

			removeItem(dragPosition);
			// display되지 않도록 치환
			insertItem(dragPosition, placeholderItem);

			// Same bound setup as the touch path, measured from the row's centre.
			listHeight = getHeight();
			int y1 = touchSlop;
			upperBound = Math.min(v_screenY - y1, listHeight / 3);
			lowerBound = Math.max(v_screenY + y1, listHeight * 2 / 3);

			result = true;
		}
		else
		{
			dragView = null;
		}

		return result;
	}

	/**
	 * While dragView is set, every event is handled here and the method returns true; otherwise
	 * ListView handles the event.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent ev)
	{
		boolean result;
		if (dragView != null)
		{
			int action = ev.getAction();
			switch (action)
			{
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Rect rect = tempRect;
				dragView.getDrawingRect(rect);

				// Read before removeDragView resets dragDirection to -1.
				int tmpDirection = this.dragDirection;

				removeDragView();

				if (dropListener != null && dragPosition >= 0 && dragPosition < getCount())
				{
					dropListener.onItemDropped(startPosition, dragPosition);
				}

				if (dragPosition >= 0 && dragPosition < getCount())
				{
					adjustChecked(startPosition, dragPosition);
				}

				// Here hoverPosition and dragPosition hold the same index, so draggedItem takes
				// the placeholder's slot.
				removeItem(hoverPosition);
				insertItem(dragPosition, draggedItem);
				refresh();
				// A horizontal gesture that ended with the window more than a third of the width
				// to the left selects dragPosition. For example, on a 900 px list x must be below
				// -300. layoutParams keeps its last values after the window is removed.
				if (tmpDirection == 0 && getWidth() * 2 / 3 > getWidth() + layoutParams.x)
					onPositionSelected(dragPosition);
				scheduleRefresh();
				break;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				updateDragView(x, y);
				// Horizontal swipes only move the window; the rows and the scroll position stay as
				// they are.
				if (dragDirection != 0)
				{ // swipe가 아니면..
					int itemNumber = getPositionAtY(y);
					if (itemNumber >= 0)
					{
						// ACTION_DOWN takes the row as it is, even outside the group range, while
						// ACTION_MOVE accepts only a different row inside [rangeStart, rangeEnd).
						if (action == MotionEvent.ACTION_DOWN)
						{
							if (dragListener != null)
							{
								dragListener.onItemDragged(dragPosition, itemNumber);
							}

							dragPosition = itemNumber;
						}
						else if (itemNumber != dragPosition && rangeStart <= itemNumber && rangeEnd > itemNumber)
						{
							if (dragListener != null)
							{
								dragListener.onItemDragged(dragPosition, itemNumber);
							}

							dragPosition = itemNumber;
						}

						// Moves the placeholder: it is removed from its old index and inserted at
						// the new one.
						if (hoverPosition != dragPosition)
						{
							removeItem(hoverPosition);
							insertItem(dragPosition, placeholderItem);

							hoverPosition = dragPosition;
						}
					}

					refresh();

					// Speed is 10dp past the midpoint between the bound and that edge, otherwise
					// 4dp, and positive values scroll forward. With height 900 and lowerBound 600
					// the midpoint is 750: y 700 gives 4dp and y 800 gives 10dp.
					int speed = 0;
					int dragSpeed;
					updateScrollBounds(y);
					if (y > lowerBound)
					{
						// scroll the list up a bit
						dragSpeed = y > (listHeight + lowerBound) / 2 ? CommonUtil.dpToPx(10, context) : CommonUtil.dpToPx(4, context);
						speed = dragSpeed;
					}
					else if (y < upperBound)
					{
						// scroll the list down a bit
						dragSpeed = y < upperBound / 2 ? -CommonUtil.dpToPx(10, context) : -CommonUtil.dpToPx(4, context);
						speed = dragSpeed;
					}
					if (speed != 0)
					{
						// Scrolls by re-anchoring the row at the list's vertical middle with its
						// top moved up by speed, so the content shifts by that many pixels.
						int ref = pointToPosition(0, listHeight / 2);
						if (ref == AdapterView.INVALID_POSITION)
						{
							// we hit a divider or an invisible view, check
							// somewhere else
							ref = pointToPosition(0, listHeight / 2 + getDividerHeight() + CommonUtil.dpToPx(30, context));
						}
						// If both probes missed, ref is -1, no child is found and nothing scrolls.
						View v = getChildAt(ref - getFirstVisiblePosition());
						if (v != null)
						{
							int pos = v.getTop();
							setSelectionFromTop(ref, pos - speed);
						}
					}
				}
				break;
			}
			result = true;
		}
		else
		{
			result = super.onTouchEvent(ev);
		}
		return result;
	}

	/**
	 * Row count used by the group-range walk in both drag-start paths.
	 */
	public abstract int getListCount();

	/**
	 * The drag code casts the result to StockData, and to StockQuote in the group walk.
	 */
	public abstract Object getItem(int index);

	/**
	 * Called on a valid drop with the start and final indexes, after dropListener.
	 */
	public abstract void adjustChecked(int fromPosition, int toPosition);

	/**
	 * The drag code always removes one row before inserting the other, so the row count stays the
	 * same.
	 */
	public abstract void insertItem(int position, StockData data);

	/**
	 * Called after every drag move and after the drop swap.
	 */
	public abstract void refresh();

	public abstract void removeItem(int position);

	/**
	 * Called last on drop.
	 */
	public abstract void scheduleRefresh();

	/**
	 * Receives dragPosition after a left swipe.
	 */
	public abstract void onPositionSelected(int position);

	/**
	 * Called by startDrag once the floating window is shown.
	 */
	public abstract void onScrollStarted();

	public void setDragListener(ItemDragListener l)
	{
		dragListener = l;
	}

	public void setDropListener(ItemDropListener l)
	{
		dropListener = l;
	}

	public void setSortType(int type)
	{
		sortType = type;
	}
}
