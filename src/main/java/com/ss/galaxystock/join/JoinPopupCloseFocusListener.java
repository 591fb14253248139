/*
 * Moves focus to the JoinActivity phone input whenever a popup closes, whatever mode or result it
 * reports.
 */
package com.ss.galaxystock.join;

import com.ss.galaxystock.component.listener.PopupCloseListener;

/**
 * @desc 팝업이 닫힐때 Focus처리를 해주는 이벤트 리스너 클래스
 */
class JoinPopupCloseFocusListener implements PopupCloseListener {

    final JoinActivity owner;

    JoinPopupCloseFocusListener(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCustomPopupClose(int mode, int result) {

        owner.phoneInput.requestFocus();

    }
}
