/*
 * After each edit of the nickname field, copies the text into InformationConfirm's nicknameValue
 * and toggles the nickname delete button according to whether any text is left.
 */
package com.ss.galaxystock.join;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NicknameTextWatcher implements TextWatcher {
	final InformationConfirm activity;

	/**
	 * 닉네임 editText에서 텍스트 변경시 화면 처리를 담당하는 NicknameTextWatcher 생성자
	 * @param activity
	 */
	NicknameTextWatcher(InformationConfirm activity) {
		this.activity = activity;
	}

	/**
	 * 닉네임 editText에서 텍스트 변경시 입력값을 저장하고, 텍스트 길이에 따라 삭제 버튼을 보이거나 숨기는 메소드
	 *
	 * @param s
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();

		// The value is stored before the button check, so it stays current even when the button is
		// null.
		activity.nicknameValue = text;
		if(activity.nicknameDeleteButton != null){
			// Example: deleting the last character gives length 0 and INVISIBLE, and the button
			// keeps its layout space.
			activity.nicknameDeleteButton.setVisibility(text.length() == 0 ? View.INVISIBLE : View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
