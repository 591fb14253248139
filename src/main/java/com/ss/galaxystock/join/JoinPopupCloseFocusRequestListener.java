package com.ss.galaxystock.join;

import com.ss.galaxystock.component.listener.PopupCloseListener;

/**
 * @desc 팝업이 닫힐때 포커스를 휴대폰 입력 필드에 요청을 해주는 이벤트 리스너 클래스
 */
class JoinPopupCloseFocusRequestListener implements PopupCloseListener {

    final JoinActivity owner;

    JoinPopupCloseFocusRequestListener(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCustomPopupClose(int mode, int result) {
        // Focus moves to the phone field on every close, regardless of mode or result.
        owner.phoneInput.requestFocus();
    }


}
