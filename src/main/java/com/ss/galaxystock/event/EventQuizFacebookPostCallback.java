/*
 * Finishes the Facebook feed post started by EventQuizFacebookSessionCallback. It toasts success
 * or failure depending on whether the response carries an error, and then queues message 0 on the
 * page's requestHandler.
 */
package com.ss.galaxystock.event;

import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.eltevia.mc.util.CommonUtil;

class EventQuizFacebookPostCallback implements Request.Callback {
	final EventQuizFacebookSessionCallback parent;

	EventQuizFacebookPostCallback(final EventQuizFacebookSessionCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(final Response response) {
		if (response.getError() == null)
			CommonUtil.makeToast(this.parent.page.appContext,
					"페이스북에 포스팅이 등록되었습니다.", Toast.LENGTH_SHORT)
					.show();
		else
			CommonUtil.makeToast(this.parent.page.appContext,
					"페이스북 포스팅 등록이 실패하였습니다.", Toast.LENGTH_SHORT)
					.show();
		// The hasMessages check keeps at most one pending message 0 in the queue.
		if (!this.parent.page.requestHandler.hasMessages(0))
			this.parent.page.requestHandler
					.sendEmptyMessage(0);
	}
}
