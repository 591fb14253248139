/*
 * Layout for one paged item. It binds stock data into its child CurrentDetailView2 and relays that
 * child's requests to a CurrentViewCallback. Every forward method does nothing while no callback
 * is set, and every status query returns false, so the view works with no callback but stays
 * inert. The touch intercept reads those queries to decide whether the page keeps a gesture or
 * passes it to its children.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.DebugLog;

public class CurrentView2 extends RelativeLayout {
	
	private Context context;
	public CurrentView2(Context context) {
		super(context);
		this.context = context;
	}

	public CurrentView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void log(String msg) {
		DebugLog.debugTagged("CP2", "CV2/" + msg);
	}

	private CurrentPage2 page;
	private CurrentDetailView2 detail;
	private int position = 0;
	/**
	 * Becomes true on bindData and can be changed through setDataLoaded.
	 */
	private boolean dataLoaded = false;
	private String gubun = "";
	private float scale = 0.0f;
	
	private CurrentViewCallback callback;
	
	public void forwardIndexes(int index, int target) {
		if(callback != null) callback.updateItem(index, target);
	}
	
	/**
	 * Call only after the layout holding item_detail_container has been inflated. The detail view
	 * is bound to its page and parent before it receives the data, and the category string is
	 * copied last.
	 */
	public void bindData(CurrentPage2 page, int position, StockData data, boolean starred, String idx) {
		this.page = page;
		this.position = position;
		log("initData :: position = " + this.position + ", codeName = " + data.getCodeName());
		detail = (CurrentDetailView2) findViewById(R.id.item_detail_container);
		detail.bind(this.page, this, starred, idx);
		detail.setDetailData(data);
		dataLoaded = true;
		gubun = new String(data.getGubun());
	}
	
	public void forwardString(String string) {
		if(callback != null) callback.setCode(string);
	}
	
	public void forwardPair(String arg1, String arg2) {
		if(callback != null) callback.showToast(arg1, arg2);
	}
	
	public void forwardQuad(String arg1, String arg2, String arg3, String arg4) {
		if(callback != null) callback.addTrade(arg1, arg2, arg3, arg4);
	}
	
	public void forwardFlag(boolean flag) {
		if(callback != null) callback.setEnabled(flag);
	}
	
	public void forwardFlagWithText(boolean flag, String string) {
		if(callback != null) callback.setStatus(flag, string);
	}
	
	/**
	 * Reports the callback's isReady, or false when no callback is set.
	 */
	public boolean isDetailShown() {
		return callback == null ? false : callback.isReady();
	}
	
	public void forwardOffsets(int arg1, int arg2) {
		if(callback != null) callback.onDetailChartChanged(arg1, arg2);
	}
	
	public void forwardTitled(String arg1, String arg2) {
		if(callback != null) callback.showMessage(arg1, arg2);
	}
	
	public void forwardQuadAlt(String arg1, String arg2, String arg3, String arg4) {
		if(callback != null) callback.showDialog(arg1, arg2, arg3, arg4);
	}
	
	/**
	 * Gates all touch interception: with no callback, or when the callback is not loaded, children
	 * get every event.
	 */
	public boolean isInterceptEnabled() {
		return callback == null ? false : callback.isLoaded();
	}
	
	/**
	 * Returns the value just assigned, so the caller can use the new flag directly.
	 */
	public boolean setDataLoaded(boolean flag) {
		return dataLoaded = flag;
	}
	
	public void resetCallback() {
		if(callback != null) callback.release();
	}
	
	public void forwardFlagAlt(boolean flag) {
		if(callback != null) callback.recalculate(flag);
	}
	
	public void forwardSizes(int arg1, int arg2) {
		if(callback != null) callback.onDetailTabChanged(arg1, arg2);
	}
	
	public void refreshDetail() {
		if(callback != null) callback.requestRefresh();
	}
	
	public void hideDetail() {
		if(callback != null) callback.start();
	}
	
	public void showDetail() {
		if(callback != null) callback.stop();
	}
	
	public void clearDetail() {
		if(callback != null) callback.reset();
	}
	
	public CurrentDetailView2 getDetail() {
		return detail;
	}
	
	public String getGubun() {
		return gubun;
	}
	
	public CurrentView2 getInstance() {
		return this;
	}
	
	// @formatter:off
	@Override public boolean onInterceptTouchEvent(MotionEvent event) {
		// The returned value tells the parent whether this layout takes the gesture away from its
		// children.
		int action = event.getAction();
		if (isInterceptEnabled()) {
			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					// A press lower than 300 pixels from the top enables the callback but is still
					// passed to the children. For example, y = 450 goes through to the child
					// views.
					if(event.getY() > 300.0f) {
						forwardFlag(true);
						return false;	
					}
					// A press in the top band flips the callback's enabled state from
					// isDetailShown and is intercepted.
					if (isDetailShown()) {
						forwardFlag(false);
					} else 
						forwardFlag(true);
					return true;
				}
				case MotionEvent.ACTION_CANCEL:
				// Releasing or cancelling always disables the callback and is intercepted.
				case MotionEvent.ACTION_UP: {
					forwardFlag(false);
					return true;
				}
				case MotionEvent.ACTION_MOVE: {
					// Drags are not intercepted, so children can scroll.
					return false;
				}
				default:
					return true;
			}
		}
		return false;
	}
	// @formatter:on
	
	public void setCallbak(CurrentViewCallback callback) {
		// May be null, which switches all forwarding off.
		this.callback = callback;
	}
}
