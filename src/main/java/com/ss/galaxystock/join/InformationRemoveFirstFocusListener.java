package com.ss.galaxystock.join;

import android.view.View;

/**
 * 이메일 입력 필드가 focus를 받았을 때의 이벤트 처리를 위한 class
 */
class InformationRemoveFirstFocusListener implements View.OnFocusChangeListener {
    final InformationRemove owner;

    InformationRemoveFirstFocusListener(InformationRemove owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // focus 받은 경우
        if (hasFocus) {
            // selected 효과 적용
            owner.emailBody.setSelected(true);
            owner.phoneBody.setSelected(false);
            // email drop list popup 상태가 아닌 경우 drop list open
            if (owner.listPopup == null || !owner.listPopup.isShowing()) {
                owner.showEmailPopup();
            }
        }
    }
}
