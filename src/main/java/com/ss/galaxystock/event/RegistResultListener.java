/*
 * Callback that receives the registration ID, phone number and email when the registration form is
 * confirmed.
 */
package com.ss.galaxystock.event;

public interface RegistResultListener {
	void onResult(String registId, String mobileNo, String eMail);
}
