/*
 * Turns a confirmed popup close into the same handling as InformationFind's OK button.
 */
package com.ss.galaxystock.join;

import android.view.View;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;

class FindPopupCloseListener implements PopupCloseListener {
    final InformationFind find;

    FindPopupCloseListener(InformationFind informationFind) {
        find = informationFind;
    }

    public void onCustomPopupClose(int popupCode, int result) {
        // Only result 1 acts: a throwaway View with the btn_inform_ok id, built on the static
        // InformationFind.mContext, makes find.onClick take its OK-button branch.
        if(result == 1) {
            View view = new View(InformationFind.mContext);
            view.setId(R.id.btn_inform_ok);
            find.onClick(view);
        }

    }
}
