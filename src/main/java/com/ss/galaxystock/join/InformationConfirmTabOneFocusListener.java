package com.ss.galaxystock.join;

import android.view.View;

/**
 * 첫 번째 입력 필드가 포커스를 받았을 때 이벤트 처리를 위한 이벤트 class
 */
class InformationConfirmTabOneFocusListener implements View.OnFocusChangeListener {
    final InformationConfirm owner;

    InformationConfirmTabOneFocusListener(InformationConfirm owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            // Focus selects field 1; losing focus changes nothing.
            owner.setSelectedField(1);
        }

    }
}
