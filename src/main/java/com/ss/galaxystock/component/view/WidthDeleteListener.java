/*
 * On a confirmed delete with a callback set, reports stockData as deleted, shows the success toast
 * and updates the favorite state.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.activity.R;

class WidthDeleteListener implements OnPopupResultListener {

    final MyDetailViewWidth owner;

    WidthDeleteListener(MyDetailViewWidth view) { owner = view; }

    public void onResult(boolean ok) {
        if (ok && owner.callback != null) {
            owner.callback.onDeleteResult(owner.stockData);
            owner.showToast(owner.getContext().getString(R.string.edit_del_ok_message));
            // A null code is passed on as "no". stockData itself must be non-null here.
            if(owner.stockData.getCode() != null) {
                owner.updateFavorite(owner.stockData.getCode());
            }else{
                owner.updateFavorite("no");
            }
        }
    }
}
