/*
 * A ViewPager whose swiping can be switched off and on. While disableSwipe is in effect, both
 * touch interception and touch handling return false, so the pager neither takes gestures from its
 * children nor changes pages.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CustomViewPager extends ViewPager {
    private boolean swipeEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void enableSwipe() {
    	swipeEnabled = true;
    }
    
    public void disableSwipe() {
    	swipeEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Any exception from the ViewPager's own touch handling is logged with its full stack
    	// trace under the tag INFO, and the event is reported as unhandled instead of being thrown
    	// on.
    	try {
	        return swipeEnabled ? super.onTouchEvent(event) : false;
    	}
    	catch(Exception e) {
    		StringWriter writer = new StringWriter();
	    	e.printStackTrace(new PrintWriter(writer));
	    	Log.e("INFO", writer.toString());
	    	
	    	return false;
    	}
    }
}
