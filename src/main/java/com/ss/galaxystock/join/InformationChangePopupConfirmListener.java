package com.ss.galaxystock.join;

import android.view.View;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;

/**
 * 팝업의 확인 버튼 click 에 대한 이벤트 처리를 위한 listener class
 */
class InformationChangePopupConfirmListener implements PopupCloseListener {
    final InformationChange owner;

    InformationChangePopupConfirmListener(InformationChange owner) {
        this.owner = owner;
    }

    @Override
    public void onCustomPopupClose(int mode, int result) {
        // Only result 1 acts; the fake view carries the ok button id so onClick takes the same
        // path as a real press.
        if (result == 1) {
            View view = new View(InformationChange.mContext);
            view.setId(R.id.btn_inform_ok); // 확인 버튼의 이벤트 동작을 동일하게 하기 위함.
            owner.onClick(view);
        }
    }
}
