package com.ss.galaxystock.join;

import android.view.View;

class InformationExtendReg2FocusListener implements View.OnFocusChangeListener {
	final InformationExtendReg2Activity activity;	
	
	InformationExtendReg2FocusListener(InformationExtendReg2Activity activity) {
		this.activity = activity;
	}

	/**
	 * v에 해당하는 view에 focus가 주어졌을 경우, 탭 선택을 변경한다. 
	 * @param v
	 * @param hasFocus
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// Only gaining focus changes the tab selection to 1; losing focus changes nothing.
			activity.updateTabSelection(1);
		}
	}
}
