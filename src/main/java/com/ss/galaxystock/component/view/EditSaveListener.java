/*
 * On order confirmation, shows only simulNum and profit, leaving the first two fields blank and
 * ignoring edPrice and asset. It then asks the callback, if set, to reset.
 */
package com.ss.galaxystock.component.view;

class EditSaveListener implements OrderConfirmListener {

	final MyDetailView owner;

	EditSaveListener(MyDetailView view) { owner = view; }

	public void onConfirm(String edPrice, String asset, String simulNum, String profit) {

		owner.showMesuInfo("", "", simulNum, profit);
		if (owner.callback != null) {
			owner.callback.onReset();
		}
	}
}
