package com.ss.galaxystock.join;

import com.ss.galaxystock.component.listener.PopupCloseListener;

/**
 * @desc 팝업이 닫히면 이메일 입력 필드의 click 처리를 다시 수행하는 이벤트 리스너
 */

class JoinRetryPopupListener implements PopupCloseListener {

    final JoinActivity owner;

    JoinRetryPopupListener(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCustomPopupClose(int mode, int result) {
        // Popup close replays a click on the email field whatever the result, reopening the email
        // input flow.
        owner.onClick(owner.emailText);
    }
}
