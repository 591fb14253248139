package com.ss.galaxystock.join;

import android.view.View;

class InformationConfirmFocusListener implements View.OnFocusChangeListener {
	final InformationConfirm activity;

	InformationConfirmFocusListener(InformationConfirm activity) {
		this.activity = activity;
	}

	/**
	 * v에 해당하는 view에 focus가 주어졌을 경우, activity의 선택 필드를 변경한다. 
	 * @param v
	 * @param hasFocus
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {	
		if(hasFocus){
			// Only gaining focus changes the selection; losing focus leaves the selected field as
			// it was, so field 3 stays selected until another listener picks a different one.
			activity.setSelectedField(3);
		}
	}
}
