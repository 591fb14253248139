/*
 * Callbacks for the member web pages. Each carries a result code and a message, plus the fields of
 * its step: member data, SMS code, SMS result or token.
 */
package com.ss.galaxystock.base;

/**
 * Receives the results that the member web pages hand to the "HybridApp" script bridge
 * (BaseActivity.DialogBridge); set with BaseActivity.setScriptListener.
 */
public interface WebScriptListener {
	void onPutResult(String key, String code, String msg);

	void onPutResult(String key, String mail, String phoneNum, String userName, String userAge,
			String userArea, String userSex, String userCfmcd, String usertermYn, String code, String msg);

	void onPutSmsCode(String mail, String code, String msg);

	void onPutSmsResult(String no, String code, String msg);

	void onPutTokenResult(String key, String code, String msg);
}
