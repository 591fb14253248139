/*
 * Drags a list row by its handle to a new position. On ACTION_DOWN over a row's visible R.id.icon
 * handle, onInterceptTouchEvent copies the row into a bitmap shown in a separate window and puts
 * placeholderItem in the row's place. While dragView is set, onTouchEvent moves that window
 * vertically inside the list and shifts the placeholder to the row under the finger within
 * [rangeStart, rangeEnd). It also autoscrolls near the top and bottom thirds. On release
 * draggedItem goes back into the adapter at dragPosition, and the refresh hooks run.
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

public abstract class ChoiceListView extends ListView implements OnItemLongClickListener
{

	/**
	 * Scaled touch slop in pixels; it widens the initial scroll bounds around the first touch.
	 */
	private final int touchSlop; // 양수 값을 리턴함...
	private int touchOffsetY;
	/**
	 * Offset from list-local y to screen y for placing the window.
	 */
	private int rawOffsetY;
	private int upperBound;
	private int lowerBound;

	private final String TAG = "TouchInterceptor";

	private final Context context;
	private ImageView dragView;
	private Bitmap dragBitmap;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	private DragListener dragListener;
	private DropListener dropListener;

	private int startPosition; // 처음 Down event가 발생한 위치 저장
	private int dragPosition; // 현재 손가락이 움직이고 있는 위치 저장
	/**
	 * Index holding placeholderItem; it is kept equal to dragPosition after every move.
	 */
	private int lastPosition; // 마지막 location 위치 저장. drag가 종료되었을때 update할 position으로 사용된다.

	public boolean dragEnabled = true;
	StockData draggedItem;
	/**
	 * One instance, reused by every drag, occupies the dragged row's slot.
	 */
	StockData placeholderItem;

	/**
	 * With rangeEnd this forms the half-open range [rangeStart, rangeEnd) allowed for ACTION_MOVE.
	 */
	private int rangeStart; // drag component의 범위는 그룹별 순위 구분에서는 범위가 정해져 있음.
	private int rangeEnd; // 일반 정렬에서는 상관없음.

	private int headerCount; // 그룹 범위 앞에 있는 header 개수
	private int listHeight;

	private Rect tempRect = new Rect();
	private int itemLeft;
	/**
	 * A value of 1 limits a drag to the dragged item's group, 2 allows the whole list, and any
	 * other value blocks drag start.
	 */
	private int sortType = 2;

	public ChoiceListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		// Starting value only; each ACTION_DOWN recomputes it from the handle view.
		itemLeft = wm.getDefaultDisplay().getWidth() * 360 / 480;

		placeholderItem = new StockData();
		placeholderItem.setCodeName("removeView");

	}

	/**
	 * Shows the bitmap in a new window whose top is y - touchOffsetY + rawOffsetY, the row's
	 * screen top, so both offsets must be set first. Any earlier window is removed before the new
	 * one is added. The window is not touchable, so moves keep reaching the list.
	 */
	private void startDrag(Bitmap bitmap, int y)
	{
		removeDragView();

		int[] location = new int[2];
		getLocationOnScreen(location);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.x = location[0];
		layoutParams.y = y - touchOffsetY + rawOffsetY;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;

		ImageView v = new ImageView(context);
		v.setBackgroundColor(context.getResources().getColor(R.color.translucent_background));
		v.setImageBitmap(bitmap);
		dragBitmap = bitmap;

		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(v, layoutParams);
		dragView = v;
	}

	/**
	 * Removes the window and recycles the bitmap, each only if present.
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
	}

	/**
	 * Returns the adapter position of the last visible child whose hit rect contains (x, y), e.g.
	 * child 3 with first visible 8 gives 11, or -1 if none does.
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

	private int getPositionAtY(int y)
	{
		return getPositionAt(0, y);
	}

	/**
	 * Only y follows the finger; x keeps the value startDrag gave it. A negative y is raised to 0
	 * first.
	 */
	private void updateDragView(int x, int y)
	{
		layoutParams.alpha = 100;
		if (y < 0)
		{
			y = 0;
		}
		layoutParams.y = y - touchOffsetY + rawOffsetY;

		/*
		 * drag view가 리스트 영역을 벗어나지 않도록 수직좌표를 제한함
		 */
		int[] screenLoc = new int[2];
		getLocationOnScreen(screenLoc);
		if (layoutParams.y < screenLoc[1])
			layoutParams.y = screenLoc[1];
		else if (layoutParams.y > screenLoc[1] + getHeight() - dragView.getHeight())
			layoutParams.y = screenLoc[1] + getHeight() - dragView.getHeight();

		windowManager.updateViewLayout(dragView, layoutParams);
	}

	/**
	 * Once the finger reaches the middle third, each bound snaps to its third. With height 600 and
	 * a start at y 50 with slop 16, upperBound is 34 until y reaches 200.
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
	 * Only ACTION_DOWN is examined. A drag started on the handle returns false without calling
	 * super; any other case, including a dropped exception, falls through to ListView handling.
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

				draggedItem = (StockData) getItemAt(itemNumber);

				// 1: 그룹별 정렬, 2: 일반 정렬
				if (this.sortType == 1 || this.sortType == 2)
				{
					// 드래그 가능한 상태라면...
				}
				else
				{
					// Sort types other than 1 and 2 return false and skip super.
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

				// The handle's left edge, one level above its parent.
				float iconX = dragHandle.getX();
				float parentX2 = ((View) dragHandle.getParent()).getX();
				itemLeft = (int) (iconX + parentX2);

				// Accepts x from half a handle width left of the handle to half a width past its
				// right edge, with r.right as the width. A handle at 300 with r.right 60 takes 271
				// to 389.
				if (x > itemLeft - r.right / 2 && x < (itemLeft + r.right + r.right / 2))
				{
					itemViewGroup.setDrawingCacheEnabled(true);
					Bitmap bitmap = Bitmap.createBitmap(itemViewGroup.getDrawingCache());
					itemViewGroup.setDrawingCacheEnabled(false);

					startDrag(bitmap, y);

					dragPosition = itemNumber;
					startPosition = dragPosition;
					lastPosition = dragPosition;

					headerCount = 0;

					rangeStart = 0;
					rangeEnd = 0;
					
					// 일반 구분은 범위 설정 필요없음. 전체 데이터 대상 -
					if (this.sortType == 1)
					{
						// Rows with a null getValue are headers. The first row whose title equals
						// draggedItem's getGubun sets rangeStart, and a header after any match
						// stops the walk. A header at 0, matches at 1 to 2 and a header at 3 give
						// [1, 3).
						int nCnt = 0;
						for (int loop = 0; loop < getItemCount(); loop++)
						{
							StockQuote itemData = (StockQuote) getItemAt(loop);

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
						rangeEnd = getItemCount();
					}
					
					DebugLog.debugTagged("dragTrace", "---------------------- s / e : " + rangeStart + " / " + rangeEnd);

					// The dragged item leaves the adapter until drop.
					removeItem(dragPosition); // display되지 않도록 치환
					insertItem(dragPosition, placeholderItem);

					// The bounds start at least touchSlop away from the touch, so autoscroll does
					// not fire at once.
					listHeight = getHeight();
					int y1 = touchSlop;
					upperBound = Math.min(y - y1, listHeight / 3);
					lowerBound = Math.max(y + y1, listHeight * 2 / 3);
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
	 * Returns true and starts no drag; drags in this class begin only in onInterceptTouchEvent.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		return true;
	}

	/**
	 * While dragView is set, all events are handled here and return true.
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
			// The window is removed first. The listener and onItemMoved run only for a position
			// inside the list, and then the real item replaces the marker.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Rect rect = tempRect;
				dragView.getDrawingRect(rect);

				removeDragView();

				if (dropListener != null && dragPosition >= 0 && dragPosition < getCount())
				{
					dropListener.onItemDropped(startPosition, dragPosition);
				}

				if (dragPosition >= 0 && dragPosition < getCount())
				{
					onItemMoved(startPosition, dragPosition);
				}
				// lastPosition equals dragPosition here, so the item returns to the placeholder's
				// slot.
				removeItem(lastPosition);
				insertItem(dragPosition, draggedItem);
				refreshData();
				sendDelayedRefresh();
				break;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				updateDragView(x, y);
				int itemNumber = getPositionAtY(y);
				if (itemNumber >= 0)
				{
					// ACTION_DOWN accepts any row, while ACTION_MOVE accepts only a different row
					// inside [rangeStart, rangeEnd).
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

					// The placeholder follows: it is removed at the old index and inserted at the
					// new one.
					if (lastPosition != dragPosition)
					{
						removeItem(lastPosition);
						insertItem(dragPosition, placeholderItem);
						lastPosition = dragPosition;
					}
				}

				refreshData();

				// Speed is 10dp past the midpoint between the bound and that edge, otherwise 4dp.
				// With height 600 and lowerBound 400 the midpoint is 500: y 450 gives 4dp and y
				// 550 gives 10dp.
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
					// Re-anchors the middle row with its top moved up by speed, which scrolls the
					// content by that amount.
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
	 * Row count walked when the group range is computed.
	 */
	public abstract int getItemCount();

	public abstract Object getItemAt(int index);

	/**
	 * Called on a valid drop with the start and final indexes.
	 */
	public abstract void onItemMoved(int fromPosition, int toPosition);

	public abstract void insertItem(int position, StockData data);

	/**
	 * Called after every drag move and after the drop swap.
	 */
	public abstract void refreshData();

	public abstract void removeItem(int position);

	/**
	 * Called last on drop.
	 */
	public abstract void sendDelayedRefresh();

	public void setDragListener(DragListener l)
	{
		dragListener = l;
	}

	public void setDropListener(DropListener l)
	{
		dropListener = l;
	}

	public void setSortType(int type)
	{
		sortType = type;
	}
}
