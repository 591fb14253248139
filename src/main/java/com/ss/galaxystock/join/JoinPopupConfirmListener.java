/*
 * When a popup closes with result 1, builds a throwaway View with the join_go id and passes it to
 * the owner's onClick. Confirming therefore follows the same path as tapping that button. Any
 * other result does nothing.
 */
package com.ss.galaxystock.join;

import android.view.View;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;

/**
 * @desc 확인 버튼 Click이벤트 발생시 리스너를 처리하는 클래스
 */

class JoinPopupConfirmListener implements PopupCloseListener {

    final JoinActivity owner;

    JoinPopupConfirmListener(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCustomPopupClose(int mode, int result) {

        if (result == 1) {
            View view = new View(owner.context);
            view.setId(R.id.join_go);
            owner.onClick(view);
        }
    }
}
