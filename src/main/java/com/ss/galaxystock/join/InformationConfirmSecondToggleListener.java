/*
 * Toggles the phone choice on an InformationConfirm screen. It clears the email text, then
 * switches phoneVerified, the phone radio image and, through the owner's handler, whether the
 * phone field can take focus. A press turns the choice on only when neither flag is set.
 * Otherwise, and for a click not marked as pressed, it turns the choice off.
 */
package com.ss.galaxystock.join;

import android.view.View;

import com.eltevia.mc.activity.R;

/**
 * 휴대폰 입력 필드가 toggle 되었을 때 이벤트 처리를 위한 class
 */
class InformationConfirmSecondToggleListener implements View.OnClickListener {
    final InformationConfirm owner;

    InformationConfirmSecondToggleListener(InformationConfirm owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.emailEdit != null) { // edit 이 null 이 아닌 경우만.
            owner.emailEdit.setText("");
        }
        if (v.isPressed()) {
            // Message 3 makes the phone field unfocusable and 2 makes it focusable. The radio
            // image and the flag follow the same state.
            if (owner.phoneVerified || owner.emailVerified) {
                owner.handler.sendEmptyMessage(3);
                owner.phoneRadio.setBackgroundResource(R.drawable.list_btn_radio_off);
                owner.phoneVerified = false;
            } else {

                owner.handler.sendEmptyMessage(2);
                owner.phoneRadio.setBackgroundResource(R.drawable.list_btn_radio_on);
                owner.phoneVerified = true;
            }

        } else {
            owner.handler.sendEmptyMessage(3);
            owner.phoneRadio.setBackgroundResource(R.drawable.list_btn_radio_off);
            owner.phoneVerified = false;
        }
    }
}
