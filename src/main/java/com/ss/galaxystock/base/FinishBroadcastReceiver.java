/*
 * Closes its bound activity when a broadcast arrives. The "unfinish_classname" extra exempts
 * matching activities, and the "finish_classname" extra limits closing to one exact class name.
 */
package com.ss.galaxystock.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltevia.mc.util.DebugLog;

/**
 * BroadcastReceiver for all Activity.
 * onReceive 
 * @identifier unfinish_classname, finish_classname
 * ex) intent.putExtra("unfinish_classname", "({ActivityClassName})")
 * ex) intent.putExtra("finish_classname", "({ActivityClassName})")
 */
public class FinishBroadcastReceiver extends BroadcastReceiver {
	
	public static final String TAG = FinishBroadcastReceiver.class.getSimpleName();
	BaseActivity mActivity = null;
	
	/**
	 * Being private, this constructor forces outside code to bind an activity, so mActivity is set
	 * whenever onReceive runs.
	 */
	private FinishBroadcastReceiver() {}
	
	FinishBroadcastReceiver(BaseActivity activity) {
		this();
		mActivity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.debugTagged(TAG, "onReceive: " + intent);
		final String unfinish  = intent.getStringExtra("unfinish_classname");
		final String finish  = intent.getStringExtra("finish_classname");
	
		// contains is a substring test, so one extra can list several class names; it runs first
		// so an exemption overrides finish_classname.
		if(unfinish != null && unfinish.contains(mActivity.getClassName())) {
			DebugLog.debugTagged(TAG, "onReceive - except classname: " + unfinish);
			return;
		}
		
		if(finish != null) {
			if( finish.equals(mActivity.getClassName()) ) {
				mActivity.finish();
			}
		} else {
			DebugLog.debugTagged(TAG, "onReceive - finish: " + mActivity);
			mActivity.finish();
		}
	}
}
