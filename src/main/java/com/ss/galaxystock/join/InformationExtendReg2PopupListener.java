package com.ss.galaxystock.join;

import android.view.View;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;

class InformationExtendReg2PopupListener implements PopupCloseListener {
    final InformationExtendReg2Activity activity;
	
	InformationExtendReg2PopupListener(InformationExtendReg2Activity activity) {
		this.activity = activity;
	}

	/**
	 *  팝업이 확인(1)으로 닫히면 actionStep에 따라 가입 버튼 또는 인증번호 요청 버튼의 클릭을 대신 발생시키는 메소드  
	 * @param PopupID
	 * @param resultCode
	 */
	@Override
	public void onCustomPopupClose(int PopupID, int resultCode) {
		if (resultCode == 1) {
			// A bare View carries only the button id, so onClick can act as if that button had
			// been pressed. For any actionStep other than 1 or 2 the id stays unset and onClick
			// gets a view with no id.
			View v = new View(activity.context);
			if (activity.actionStep == 2) {
				v.setId(R.id.btn_inform_join);
			} else if (activity.actionStep == 1) {
				v.setId(R.id.btn_inform_cert_ask);
			}

			activity.onClick(v);
		}

	}
}
