package com.ss.galaxystock.join;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InformationConfirmTextWatcher implements TextWatcher {	
	final InformationConfirm activity;

	/**
	 * 전화번호 editText에서 텍스트 변경시 화면 처리를 담당하는 InformationConfirmTextWatcher 생성자 
	 * @param activity
	 */
	InformationConfirmTextWatcher(InformationConfirm activity) {
		this.activity = activity;
	}

	/**
	 * 전화번호 editText에서 텍스트 변경시 텍스트 길이에 따라 삭제 버튼을 보이거나 숨기는 메소드
	 * 
	 * @param s
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// editText의 String변경.
		String text = s.toString();

		// An empty field stores "" rather than null, so readers of phoneValue can call methods on
		// it without a null check; the delete button is hidden only while the field is empty.
		if (text.length() == 0) {
			activity.phoneValue = "";
			// 입력된 text길이가 0일 때 삭제버튼(phoneDeleteButton)을 보이지 않게 한다.
			if(activity.phoneDeleteButton != null){
				activity.phoneDeleteButton.setVisibility(View.INVISIBLE);
			}
		} else {
			activity.phoneValue = text;
			// 입력된 text에 값이 있을 경우 삭제버튼(phoneDeleteButton)을 보이게 한다.
			if(activity.phoneDeleteButton != null){
				activity.phoneDeleteButton.setVisibility(View.VISIBLE);
			}
		}		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }	
}
