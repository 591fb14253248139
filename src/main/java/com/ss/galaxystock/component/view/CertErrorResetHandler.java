/*
 * Handler whose every message clears the host PopupDialog's bCertError flag, whatever the message
 * carries.
 */
package com.ss.galaxystock.component.view;

import android.os.Handler;
import android.os.Message;

class CertErrorResetHandler extends Handler {
	final PopupDialog host;

	CertErrorResetHandler(PopupDialog host) {
		super();
		this.host = host;
	}

	@Override
	public void handleMessage(Message message) {

		host.bCertError = false;
	}

}
