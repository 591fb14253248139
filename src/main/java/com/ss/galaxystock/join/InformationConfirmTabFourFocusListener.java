package com.ss.galaxystock.join;

import android.view.View;

/**
 * 네 번째 입력 필드가 포커스를 받았을 때 이벤트 처리를 위한 이벤트 class
 */
class InformationConfirmTabFourFocusListener implements View.OnFocusChangeListener {

    final InformationConfirm owner;

    InformationConfirmTabFourFocusListener(InformationConfirm owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            // Any focus on this field selects field 4; losing focus changes nothing.
            owner.setSelectedField(4);
        }

    }
}
