package com.ss.galaxystock.join;

import android.view.View;

/**
 * 두 번째 입력 필드가 포커스를 받았을 때 이벤트 처리를 위한 이벤트 class
 */
class InformationConfirmTabTwoFocusListener implements View.OnFocusChangeListener {
    final InformationConfirm owner;

    InformationConfirmTabTwoFocusListener(InformationConfirm owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Focus selects field 2; losing focus changes nothing.
        if (hasFocus)
            owner.setSelectedField(2);

    }
}
