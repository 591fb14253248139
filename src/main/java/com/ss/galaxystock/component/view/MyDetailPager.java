/*
 * A ViewPager that, while LOCK is true, never intercepts touch events, leaving them to its child
 * views; otherwise it defers to ViewPager.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyDetailPager extends ViewPager {

    private boolean LOCK = false;

    public MyDetailPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (LOCK)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }
}
