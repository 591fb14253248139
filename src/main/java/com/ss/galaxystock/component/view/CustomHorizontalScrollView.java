package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Reports through OnCheckedListener when a finger-driven scroll starts and when the touch ends.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
	private OnCheckedListener scrollListener;
	boolean scrolling = false;
	MotionEvent lastEvent;
	
	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// A scroll that happens before any touch event has set lastEvent is not finger-driven
		// and is not reported.
		if(lastEvent != null && lastEvent.getAction() != MotionEvent.ACTION_UP && lastEvent.getAction() != MotionEvent.ACTION_CANCEL) {
			// The listener hears true once per gesture, not on every scroll step.
			if(!scrolling) {
				scrolling = true;
				if(scrollListener != null) scrollListener.onChecked(scrolling);
			}
		}

		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		
		// The event reference is kept after dispatch, so onScrollChanged reads whatever action it
		// last carried.
		lastEvent = ev;
		
		switch(action) {
		case MotionEvent.ACTION_DOWN:	
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			scrolling = false;
			if(scrollListener != null) scrollListener.onChecked(scrolling); 
			break;
		case MotionEvent.ACTION_MOVE :
            break;
		}
		return super.onTouchEvent(ev);
	}

	public void setScrollEventListener(OnCheckedListener listener) {
		scrollListener = listener;
	}
}
