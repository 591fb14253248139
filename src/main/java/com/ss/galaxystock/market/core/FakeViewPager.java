/*
 * LinearLayout that accepts pager-style calls: setAdapter and setOnPageChangeListener ignore their
 * argument, and only the current item index is stored. Window focus changes are overridden with an
 * empty body, so the superclass handling never runs.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FakeViewPager extends LinearLayout {

    public FakeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowFocusChanged (boolean hasWindowFocus) {
    }
    
    public void setOnPageChangeListener(Object listener) {
    }
    
    public void setAdapter(Object adapter) {
    }
    
    int currentItem = 0;
    public void setCurrentItem(int pos) {
        currentItem = pos;
    }

    public int getCurrentItem() {
        return currentItem;
    }

}
