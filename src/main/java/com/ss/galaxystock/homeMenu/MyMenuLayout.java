/*
 * Hosts a MyMenuScrollView and a MyMenuView, relays their events to a MenuStateListener, and sizes
 * the menu view to fit its cells. initViews must run before the other methods that use the
 * children, since scrollView and menuView stay null until it finds them and registers this layout
 * as callback on both. A scroll while the menu is not in edit mode cancels any drag. Entering edit
 * mode turns the scroll view's edge auto-scroll off, and leaving it turns auto-scroll on.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltevia.mc.activity.R;

public class MyMenuLayout extends LinearLayout implements MenuBoundsListener, MenuEventListener {

	private MyMenuScrollView scrollView = null;
	private MyMenuView menuView = null;

	private MenuStateListener listener = null;

	public MyMenuLayout(Context context) {
		super(context);
	}

	public MyMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Height is entry 1 plus entry 3 of one cell's values, plus 7 dp. Up to 12 items use cell 11,
	 * so the view is never shorter than that. Beyond 12, r = (count - 1) / 3 * 3 + 3; for example,
	 * 13 to 15 items all give r = 15.
	 */
	private void resizeMenuView() {
		int h = 0;
		int count = menuView.getItemCount();
		if (count <= 12) {
			h = menuView.cellRects[11][1] + menuView.cellRects[11][3] + dpToPx(7);
		} else {
			int r = (count - 1) / 3 * 3 + 3;
			int pos = menuView.getCellValue(r, 1);
			h = pos + menuView.getCellValue(r, 3) + dpToPx(7);
		}
		menuView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
	}

	public void resetView() {
		if (menuView != null) {
			menuView.resetDrag();
		}
	}
	
	/**
	 * Multiplies by the display density and truncates. For example, 7 dp at density 2.0 gives 14
	 * px.
	 */
	private int dpToPx(float dp) {
		Resources r = getContext().getResources();
		float px = r.getDisplayMetrics().density;
		return (int)(dp * px);
	}

	/**
	 * Any scroll outside edit mode resets the drag.
	 */
	public void onBoundsChanged(int l, int t, int oldl, int oldt) {
		if (menuView != null && menuView.editMode == false) {
			resetView();
		}
	}

	public void initViews(View root) {
		scrollView = ((MyMenuScrollView) findViewById(R.id.my_menu_scrollview));
		scrollView.setCalbacks(this);
		menuView = ((MyMenuView) findViewById(R.id.my_menu_view));
		menuView.setCalbacks(this);
		menuView.resetDrag();
		resizeMenuView();
	}

	public void onClose() {
		if (listener != null)
			listener.openSearch();
	}

	public void onPositionChanged(int newpos, int oldpos) {
		if (listener != null) {
			listener.openSubMenu(newpos, oldpos);
		}
	}

	public void onReset() {
		resizeMenuView();
	}

	/**
	 * Nothing happens at all, not even the auto-scroll switch, until a listener is set.
	 */
	public void onToggle(boolean editmode) {
		if (listener != null) {
			if (editmode) {
				scrollView.disableAutoScroll();
			} else {
				scrollView.enableAutoScroll();
			}
			listener.setLoading(editmode);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && menuView != null) {
			// The resize follows the refresh so the height is computed from the refreshed state.
			menuView.refresh();
			resizeMenuView();
		}
	}

	public void setCalbacks(MenuStateListener listener) {
		this.listener = listener;
	}

}
