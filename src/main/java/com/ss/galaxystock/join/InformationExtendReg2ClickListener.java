package com.ss.galaxystock.join;

import android.text.InputType;
import android.view.View;

class InformationExtendReg2ClickListener implements View.OnClickListener {
	final InformationExtendReg2Activity activity;
	
	InformationExtendReg2ClickListener(InformationExtendReg2Activity activity) {
		this.activity = activity;
	}

	/**
	 * 클릭시 탭 선택을 변경하고 휴대전화 번호 입력 형식으로 바꾼다.
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// The tab change happens first, and then the phone field switches to the phone keypad
		// input type.
		activity.updateTabSelection(3);

		// 사용자의 핸드폰 번호 입력.
		activity.phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		
	}	
}
