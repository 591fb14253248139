package com.ss.galaxystock.join;

import android.view.View;

/**
 * 이메일 입력 필드가 click 을 받았을 때의 이벤트 처리를 위한 class
 */
class InformationRemoveClickListener implements View.OnClickListener {
    final InformationRemove owner;

    InformationRemoveClickListener(InformationRemove owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // email drop list popup 상태가 아닌 경우 drop list open
        if (owner.listPopup == null || !owner.listPopup.isShowing()) {
            owner.showEmailPopup();
        }
    }

}
