/*
 * Any message makes the owner activity update its sub-category text; the message contents are not
 * read.
 */
package com.ss.galaxystock.market.core;

import android.os.Handler;
import android.os.Message;

class RefreshSourceHandler extends Handler {

	final MyPageActivity owner;

	RefreshSourceHandler(MyPageActivity owner) {

		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		this.owner.updateSubCategoryText();
	}
}
