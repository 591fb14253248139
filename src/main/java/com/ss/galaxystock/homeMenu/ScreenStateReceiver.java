package com.ss.galaxystock.homeMenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {
	final HomePage page;
	public ScreenStateReceiver(HomePage page) {
		this.page = page;
	}
	
	//OS에서 intent를 broadcast할때 호출되는 callback 함수
    public void onReceive(Context context, Intent intent) {
    	// getAction() is used without a null check, so an intent without an action throws here.
    	if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
    		// Screen off calls onScreenOff() and screen on calls onScreenOn(), and neither runs before the request
    		// manager exists.
    		if(HomePage.mRequestManager!=null)
    			HomePage.mRequestManager.onScreenOff();
        }
    	else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
    		if(HomePage.mRequestManager!=null)
    			HomePage.mRequestManager.onScreenOn();
        }
    }
}
