/*
 * Each message reloads the memo, refreshes all views and applies the stock, in that order. An
 * IndexOutOfBoundsException from any step is swallowed, and the remaining steps are skipped.
 */
package com.ss.galaxystock.current;

import android.os.Handler;
import android.os.Message;

class MemoHandler extends Handler{
	final CurrentDetailView view;
	MemoHandler(CurrentDetailView view){
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try{
			view.memo = view.getMemo();
			view.updateAllViews();
			view.applyStock();
		}catch(IndexOutOfBoundsException ex){}
	}
}
