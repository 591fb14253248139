package com.ss.galaxystock.join;

import android.view.View;

/**
 * 이메일 입력 필드가 click 을 받았을 때의 이벤트 처리를 위한 class
 */
class InformationChangeClickListener implements View.OnClickListener {
    final InformationChange owner;

    InformationChangeClickListener(InformationChange owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Opens the email popup only when none exists or it is hidden.
        if (owner.emailPopup != null && owner.emailPopup.isShowing()) {
        } else {
            owner.showEmailPopup();
        }

    }
}
