/*
 * Handles messages for the registration activity: a message whose what is 3000 sets
 * activity.certFailed to false, and every other message is ignored.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

/**
 * 메시지 핸들러
 */
class InformationExtendReg2Handler extends Handler {
	final InformationExtendReg2Activity activity;

	InformationExtendReg2Handler(InformationExtendReg2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 3000:
			activity.certFailed = false;
			break;
		default:
			break;
		}
	}
}
