package chart.comp;

import android.text.Editable;
import android.text.TextWatcher;

import app.chart.util.ChartUtil;

class CodeTextWatcher implements TextWatcher {

	// 마지막으로 입력된 조건
	String previousText;
	final CodeHelperView2 owner;

	CodeTextWatcher(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

		// Here s is the text before the edit. consonantOnly therefore reflects the last character
		// typed before this change.
		previousText = s.toString();

		String code = s.toString();

		// 마지막 글자가 이전 문자열의 마지막 글자와 같으면 이전 문자열을 덧붙인다
		if(code.length() > 0 &&  code.charAt(code.length() - 1) 
				== previousText.charAt(previousText.length() - 1))
		{
			code += previousText;
		}

		// 문자열이 없으면 이전 문자열을 대입한다
		if(code.equals(""))  
		{
			// If the text is empty both before and after, consonantOnly keeps its old value.
			if(previousText.equals(""))
				return;

			code = previousText;
		}

		char[] codeValue = {code.charAt(code.length() - 1)};
		String utfCode = new String(codeValue); // UTF-16

		owner.consonantOnly = owner.isConsonantOnly(utfCode);

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String info = s.toString().toUpperCase();

		// 편집 후 문자열의 마지막 글자로 자모 여부를 정한다
		if(s.length() > 0)
			owner.consonantOnly = owner.isConsonantOnly(String.valueOf(s.charAt(s.length() - 1)));

		// Input is upper-cased before matching. Empty input or a repeat of lastQuery does not
		// search.
		if(info.equals(owner.lastQuery) || info.equals(""))
			return;


		if(owner.consonantOnly == true)
		{
			// 자모만 들어온 경우 자모 열로 찾는다
			owner.matchIndex = owner.findIndexByCode(info);
		}
		else {

			if(ChartUtil.isNumeric(info))
				owner.matchIndex = owner.findIndexBySymbol(info);
			else
				owner.matchIndex = owner.findIndexByName(info);

		}

		// When nothing matches (-1), the list keeps its current position.
		if(owner.matchIndex >= 0)
			owner.codeList.setSelection(owner.matchIndex);

	}

}
