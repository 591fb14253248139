/*
 * Shows the popup for a tapped push notification. onCreate reads the "PUSH" string array, and
 * showPopup checks that element 2 is a four-character code. getPopupType maps that code to a
 * PopupType by its position in popupCodes. EASY codes hand the whole array to another app; the
 * rest go through dispatchPopup to a browser, confirm or error dialog. Dialogs with id 910 or 1000
 * report back to onCustomPopupClose, which opens the stored targetUrl or finishes. The overridden
 * startActivity always finishes this activity after trying to launch.
 */
package com.eltevia.mc.c2dm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

public class PushPopupActivity extends BaseActivity implements PopupCloseListener {

	public static final String className = PushPopupActivity.class.getSimpleName();

	/**
	 * getPopupType uses the index: 0–3 are EASY, 4–5 POP, 6 BROWSER, 7 EMERGENCE, 8 MPOP and 9
	 * JDAL, so inserting or moving an entry changes the mapping.
	 */
	final static String[] popupCodes = { "FFFF", "PQM0", "EQM0", "JJM0", "PN00", "PNM0", "PWM0", "PEMG", "MPOP", "JDAL" };
	/**
	 * Set by the browser and install dialogs and read when a 910 dialog is confirmed; only the
	 * most recently set URL is kept.
	 */
	private String targetUrl = "";
	private String[] pushData = null;
	
	private void showBrowserDialog(PopupDialog popup, final String title, String msg, String scode, final String target_url) {
		log("setBrowserDialog");
		targetUrl = target_url;
		popup.initPopup(title, msg, "취소", "확인", 910);
		popup.setOnPopupClickListener(this);
	}

	private void showPopDialog(PopupDialog popup, final String title, String msg, String scode, final String actid, final String sscode) {
		log("setPopDialog");
		
		final Intent intent = new Intent();
		// JDAL launches an activity of another package by explicit class name; every other code
		// starts this app's StartActivity.
		if (scode.equals("JDAL")) {
			intent.setClassName("com.ss.hfwe", "com.ss.hfwe.start.StartActivity");
		} else {
			intent.setClass(this, StartActivity.class);
		}
		intent.putExtra("DEFAULT_TAB", actid);
		intent.putExtra("DEFAULT_CODE", sscode);

		popup.initPopup(title, msg, "취소", "확인", 0);
		// Closing goes to PopDialogCloseListener rather than this activity; dialog id 0 has no
		// case in onCustomPopupClose anyway.
		popup.setOnPopupClickListener(new PopDialogCloseListener(this, scode, intent, actid, sscode));
	}

	private void showInstallDialog(final String msg, final String packageName) {
		// A market: URI, so confirming the 910 dialog opens the store page for the given package.
		targetUrl = "market://details?id=" + packageName;
		
		PopupDialog popup = new PopupDialog(this);
		popup.initPopup("설치", msg, "취소", "설치", 910);
		popup.setOnPopupClickListener(this);
		popup.show();
	}

	private void showPopup(String[] pushData) {
		log("showPopup");
		
		for ( int i=0; i<pushData.length; i++) {
			DebugLog.logTab("[" + i + "]" + pushData[i]);
		}

		 String scode = pushData[2];
		// Any code that is not exactly four characters, such as a three-letter one, shows the
		// error dialog before any type lookup.
		if (scode.length() != 4) {
			showErrorPopup();
			return;
		}

		if (getPopupType(scode) == PopupType.EASY) {
			passPushToEasy(pushData);
		} else {
			dispatchPopup(pushData);
		}
	}
	
	private PopupType getPopupType(String scode) {
		log("nextTo");
	
		int actID = 0;
		
		// On no match the loop ends with actID equal to popupCodes.length (10), which fails every
		// branch below and leaves NULL.
		for (actID = 0; actID < popupCodes.length; actID++) {
			if (scode.equals(popupCodes[actID])) {
				break;
			}
		}

		DebugLog.logTab("actID:" + actID);
		
		PopupType nextTo = PopupType.NULL;
		if (0 <= actID && actID < 4) {
			nextTo = PopupType.EASY;
		}

		else if (4 <= actID && actID < 6) {
			nextTo = PopupType.POP;
		}

		else if (6 == actID) {
			nextTo = PopupType.BROWSER;
		}

		else if (7 == actID) {
			nextTo = PopupType.EMERGENCE;
		}
		/* Mobile pop type  */
		else if (8 == actID) {
			nextTo = PopupType.MPOP;
		}
		/* JDAL type  */
		else if (9 == actID) {
			nextTo = PopupType.JDAL;
		}

		DebugLog.logTab("nextTo:" + nextTo);
		return nextTo;
	}

	private void showErrorPopup() {
		log("errorPopup");
		PopupDialog popup = new PopupDialog(this);
		popup.initPopup("에러", "정보가 없습니다.", "확인", 1000);
		popup.setOnPopupClickListener(this);
		popup.show();
	}

	private void passPushToEasy(String[] pushData) {
		log("passToEasy");

		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// Both failing checks go through showInstallDialog, so confirming opens the store page and
		// cancelling finishes the activity.
		if (!CommonUtil.isPackageInstalled(this, "com.initech.android.smsfn")) {
			// PiugIn is not Installed
			showInstallDialog("예시투자  mPOP이 설치되어 있지 않습니다.\n설치하시겠습니까?", "com.initech.android.smsfn");
		} else if (!CommonUtil.isVersionAtLeast(this, "com.initech.android.smsfn", 329)) {
			// Upgrade is needed ( code under 329 )
			showInstallDialog("예시투자  mPOP의 업그레이드가 필요합니다.\n설치하시겠습니까?", "com.initech.android.smsfn");
		} else {
			// Installed 
			intent.setClassName("com.initech.android.smsfn", "com.initech.android.smsfn.sns.PushPopupActivity");

			intent.putExtra("PUSH", pushData);
			// Goes through the overridden startActivity, so this activity finishes right after
			// handing the array off.
			startActivity(intent);
		}
		
	}

	private void finishActivity() {
		finish();

		// Zero for both animations makes the activity close without a transition.
		overridePendingTransition(0, 0);
	}

	private void dispatchPopup(String[] pushData) {
		PopupDialog popup = new PopupDialog(this);
		
		// EMERGENCE and unknown codes return early after showing the error dialog, so the
		// PopupDialog built above is never shown for them.
		switch (getPopupType(pushData[2])) {
		case EASY:
			break;
		case BROWSER:
			// Element 3 is taken as the target URL here, while showPopDialog below takes the same
			// element as the default tab.
			showBrowserDialog(popup, pushData[0], pushData[1], pushData[2], pushData[3]);
			break;
		case EMERGENCE:
			showErrorPopup();
			return;
		case POP:
		case MPOP: 
		case JDAL:
			showPopDialog(popup, pushData[0], pushData[1], pushData[2], pushData[3], pushData[4]);
			break;
		default:
			showErrorPopup();
			return;
		}
		
		popup.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log("onCreate");
		super.onCreate(savedInstanceState);

		// With no extras at all nothing is shown and the activity stays open; extras without a
		// "PUSH" array show the error dialog.
		if (getIntent().getExtras() != null) {
			pushData = getIntent().getStringArrayExtra("PUSH");
			if (pushData != null) {
				showPopup(pushData);
			} else {
				showErrorPopup();
			}
		}
	}

	@Override
	public void onCustomPopupClose(int popupCode, int retValue) {
		switch (popupCode) {
		// A confirm opens targetUrl through the overridden startActivity, which then finishes this
		// activity; any other result finishes directly.
		case 910: {
			if (retValue == 1) { // Yes
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
			} else {
				finish();
			}
		}
			break;
		// The error dialog finishes the activity whichever button closes it.
		case 1000: {
			finish();
		}
			break;
		}
	}

	void log(String msg) {
		DebugLog.info(className + "::" + msg);
	}
	
	@Override
	public void startActivity(Intent intent) {
		// ActivityNotFoundException is caught so that finishActivity runs whether or not the
		// launch succeeded.
		try {
			super.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			
		}
		
		finishActivity();
	}
}
