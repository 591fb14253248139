package com.ss.galaxystock.join;

import android.view.View;

/**
 * 휴대폰 입력 필드가 focus를 받았을 때의 이벤트 처리를 위한 class
 */
class InformationRemoveSecondFocusListener implements View.OnFocusChangeListener {
    final InformationRemove owner;

    InformationRemoveSecondFocusListener(InformationRemove owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // focus 받은 경우 selected 효과 적용
        if (hasFocus) {
            // Mirrors the email focus listener but never opens the email drop list.
            owner.emailBody.setSelected(false);
            owner.phoneBody.setSelected(true);
        }
    }
}
