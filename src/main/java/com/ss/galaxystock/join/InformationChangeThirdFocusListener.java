/*
 * On focus, selects only the name body among the email, phone and name bodies. Losing focus
 * changes nothing, because each of the three focus listeners sets all three bodies.
 */
package com.ss.galaxystock.join;

import android.view.View;

/**
 * 이름 입력 필드가 fcous를 받았을 때의 이벤트 처리를 위한 class
 */
class InformationChangeThirdFocusListener implements View.OnFocusChangeListener {
    final InformationChange owner;

    InformationChangeThirdFocusListener(InformationChange owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.emailBody.setSelected(false);
            owner.phoneBody.setSelected(false);
            owner.nameBody.setSelected(true);
        }

    }
}
