/*
 * Toggles the email choice on an InformationConfirm screen. It clears the phone text, then
 * switches emailVerified, the email radio image and, through the owner's handler, whether the
 * email field can take focus. A press turns the choice on only when neither flag is set.
 * Otherwise, and for a click not marked as pressed, it turns the choice off.
 */
package com.ss.galaxystock.join;

import android.view.View;

import com.eltevia.mc.activity.R;

/**
 * 이메일 입력 필드가 toggle 되었을 때 이벤트 처리를 위한 class
 */
class InformationConfirmFirstToggleListener implements View.OnClickListener {
    final InformationConfirm owner;

    InformationConfirmFirstToggleListener(InformationConfirm owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.phoneEdit != null) { // edit 이 null 이 아닌 경우만.
            owner.phoneEdit.setText("");
        }
        if (v.isPressed()) {
            // Message 1 makes the email field unfocusable and 0 makes it focusable. The radio
            // image and the flag follow the same state.
            if (owner.emailVerified || owner.phoneVerified) {
                owner.handler.sendEmptyMessage(1);
                owner.emailRadio.setBackgroundResource(R.drawable.list_btn_radio_off);
                owner.emailVerified = false;
            } else {

                owner.handler.sendEmptyMessage(0);
                owner.emailRadio.setBackgroundResource(R.drawable.list_btn_radio_on);
                owner.emailVerified = true;
            }

        } else {
            owner.handler.sendEmptyMessage(1);
            owner.emailRadio.setBackgroundResource(R.drawable.list_btn_radio_off);
            owner.emailVerified = false;
        }
    }
}
