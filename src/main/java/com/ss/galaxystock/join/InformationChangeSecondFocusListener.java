/*
 * On focus, selects only the phone body among the email, phone and name bodies. Losing focus
 * changes nothing, because each of the three focus listeners sets all three bodies.
 */
package com.ss.galaxystock.join;

import android.view.View;

/**
 * 휴대폰 입력 필드가 focus를 받았을 때의 이벤트 처리를 위한 class
 */
class InformationChangeSecondFocusListener implements View.OnFocusChangeListener {
    final InformationChange owner;

    InformationChangeSecondFocusListener(InformationChange owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.emailBody.setSelected(false);
            owner.phoneBody.setSelected(true);
            owner.nameBody.setSelected(false);
        }

    }
}
