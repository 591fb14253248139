/*
 * Handles the answer of a delete prompt. Only a positive answer with a callback set reports
 * currentItem as deleted and shows the success toast.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.activity.R;

class DeleteConfirmListener implements OnPopupResultListener {

	final MyDetailView owner;

	DeleteConfirmListener(MyDetailView view) {
		owner = view;
	}

	public void onResult(boolean ok) {
		if (ok && owner.callback != null) {
			owner.callback.onDeleteResult(owner.currentItem);
			owner.showToast(owner.getContext().getString(R.string.edit_del_ok_message));
		}
	}
}
