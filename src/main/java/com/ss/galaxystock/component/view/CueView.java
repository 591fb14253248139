/*
 * Queues views inflated from a configured layout for CueShowTask and CueHideTask, which both
 * receive this view. enqueueView does nothing until setLayout has set a non-zero resource id.
 * duration is only stored here, for use by those tasks.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.Queue;

public class CueView extends FrameLayout {
    Context context = null;
    private int layoutResId = 0;
	int duration = 0;
	FrameLayout container = null;
	Queue viewQueue = new LinkedList();
	
	public CueView(Context context) {
		super(context);
		this.context = context;
		container = this;
	}
	
	public CueView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		container = this;
	}

	public void enqueueView() {
		if(layoutResId != 0) {
	    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	View v = inflater.inflate(layoutResId, null);
	    	
	    	viewQueue.add(v);
	    	
	    	// The show task is posted only when the queue has just gone from empty to one entry,
	    	// so a run already in progress is not started a second time.
	    	if(viewQueue.size() == 1) {
	    		CueView.this.post(showNextTask);
	    	}
		}
	}
	
	Runnable showNextTask = new CueShowTask(this);
	
	Runnable hideTask = new CueHideTask(this);
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setLayout(int layoutId) {
		layoutResId = layoutId;
	}
}
