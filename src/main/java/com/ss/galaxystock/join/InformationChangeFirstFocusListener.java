/*
 * When the email field gains focus, this marks only the email body as selected among the three
 * bodies. It then opens the email popup through the owner unless one exists and is showing.
 */
package com.ss.galaxystock.join;

import android.view.View;

/**
 * 이메일 입력 필드가 focus를 받았을 때의 이벤트 처리를 위한 class
 */
class InformationChangeFirstFocusListener implements View.OnFocusChangeListener {

    final InformationChange owner;

    InformationChangeFirstFocusListener(InformationChange owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.emailBody.setSelected(true);
            owner.phoneBody.setSelected(false);
            owner.nameBody.setSelected(false);

            // Empty branch: a popup that is already showing is left as it is.
            if (owner.emailPopup != null && owner.emailPopup.isShowing()) {
            } else {
                owner.showEmailPopup();
            }
        }
    }
}
