/*
 * A ScrollView that reports every scroll change to a MenuBoundsListener. While auto-scroll is
 * enabled it stops intercepting touches and instead nudges itself 60 px up or down when a touch
 * falls within 60 px of its top or bottom edge.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyMenuScrollView extends ScrollView {

    private MenuBoundsListener scrollListener = null;
    private boolean autoScrolling = false;

    public MyMenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableAutoScroll() {
        autoScrolling = true;
    }

    public void disableAutoScroll() {
        autoScrolling = false;
    }

    public void computeScroll() {
        super.computeScroll();
    }

    /**
     * With auto-scroll on, this always returns false so children keep the gesture. For example,
     * with a height of 800 a touch at y 770, which is above 740, scrolls down by 60; touches in
     * the middle band do nothing.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (autoScrolling) {
            if (ev.getY() < 60.0F) {
                smoothScrollTo(0, getScrollY() - 60);
            } else if (ev.getY() > getHeight() - 60) {
                smoothScrollTo(0, getScrollY() + 60);
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Passes the new and old offsets straight to the listener when one is set.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.scrollListener != null) {
            this.scrollListener.onBoundsChanged(l, t, oldl, oldt);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setCalbacks(MenuBoundsListener listener) {
        this.scrollListener = listener;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

}
