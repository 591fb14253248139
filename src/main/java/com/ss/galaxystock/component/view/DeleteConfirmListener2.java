/*
 * Acts on the result of a delete-confirmation popup. When the user confirms, it reports the
 * owner's stock item as deleted and shows a success toast.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.activity.R;

class DeleteConfirmListener2 implements OnPopupResultListener {
    final MyDetailViewWidthContent owner;

    DeleteConfirmListener2(MyDetailViewWidthContent owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean confirmed) {
        // If the popup is declined or no callback is set, the item stays and no toast appears. The
        // toast is shown only after the deletion callback returns.
        if (confirmed && owner.callback != null) {
            owner.callback.onItemDeleted(owner.stockInfo);
            owner.showToast(owner.getContext().getString(R.string.edit_del_ok_message));
        }
    }
}
