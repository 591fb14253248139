package com.ss.galaxystock.join;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.eltevia.mc.util.CommonUtil;

class SmsReceiver extends BroadcastReceiver {
	final InformationExtendReg2Activity activity;

	SmsReceiver(InformationExtendReg2Activity activity) {
		this.activity = activity;
	}

	/**
	 * 수신된 sms메시지 중 지정된 발신 문구가 포함된 메시지에서 인증번호만 String 추출.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Only the SMS-received broadcast is handled; any other action is ignored. A null action
		// would throw here.
		if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			// 문자 array객체인 pdus에 bundle에서 가져온 문자를 넣음.
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus");
				// 가져온 문자가 null이 아닐 경우 String 추출 로직 진행.
				if (pdus != null) {
					SmsMessage[] message = new SmsMessage[pdus.length];

					// Each PDU is handled on its own, so a message split across several PDUs is
					// searched piece by piece. The tag or "인증" may not be found if they fall in
					// different pieces.
					for (int i = 0; i < message.length; i++) {
						// 문자 array로 가져온 값을 SmsMessage[]에 가져옴.
						message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

						String sms = message[i].getDisplayMessageBody();
						String tag = "예시회사";
						if (sms.contains(tag)) {

							// '인증' 글자 위치.
							int certAuthCharIndex = sms.indexOf("인증");
							// Text that has the tag but no "인증" is skipped, so substring never
							// gets a negative index.
							if (certAuthCharIndex < 0) {
								continue;
							}
							// 메시지에서 인증번호 부분만 떼 substring처리.
							String certText = sms.substring(certAuthCharIndex);
							// genderCode "2" passes the number to onInputChanged; any other value
							// writes it into certNumEdit, and does nothing if certNumEdit is null.
							if (activity.genderCode.equals("2")) {
								// 인증번호만 보이고 인증 글자 지우기
								certText = CommonUtil.parseCertNumber(certText);
								activity.onInputChanged(certText);
							} else {
								if (activity.certNumEdit != null) {
									// 인증번호만 보이고 인증 글자 지우기
									certText = CommonUtil
											.parseCertNumber(certText);
									activity.certNumEdit.setText(certText);
								}
							}
						}
					}
				}
			}
		}
	}
}
