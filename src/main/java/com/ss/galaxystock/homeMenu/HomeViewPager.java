/*
 * Makes page swiping switchable: while lockSwipe is in effect onInterceptTouchEvent always returns
 * false, so the pager never takes a gesture from its children, and unlockSwipe restores normal
 * interception. When unlocked, an event is still declined if its pointer id is not below the
 * current pointer count.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeViewPager extends ViewPager {

    private boolean swipeLocked = false;

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void lockSwipe() {
        swipeLocked = true;
    }

    public void unlockSwipe() {
        swipeLocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeLocked) {
            final int action = ev.getAction();
            final int actionMasked = action & MotionEvent.ACTION_MASK;
            // The pointer index is packed into the upper bits of the action value. For example,
            // when a second finger goes down, shifting the masked bits yields index 1.
            final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int pointerId = ev.getPointerId(index);
            int numberOfTouchs = ev.getPointerCount();
            // only intercept while the pointer id is within the pointer count
            if (numberOfTouchs > pointerId) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
