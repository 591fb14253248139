/*
 * Runs the second signup screen: it collects a name, age band, gender, region and consent ticks,
 * verifies the phone number by SMS code, and then asks a web page for a member token. Each server
 * action sets actionStep and reloads the agreement page in the WebView. onServerPageFinished then
 * calls a JavaScript function chosen by actionStep. The page answers through the WebScriptListener
 * callbacks: onPutSmsResult delivers the code and opens popup 120, whose close starts the
 * five-minute timer, and onPutTokenResult stores the token and closes the flow. certPending,
 * certCode and the timer flags are shared between the click handler, the popups and these
 * callbacks.
 */
package com.ss.galaxystock.join;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.WebScriptListener;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.GCMIntentService;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.CryptoUtil;
import com.eltevia.mc.util.DeviceInfo;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.util.StockPopData;
import com.eltevia.mc.util.StockPopItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

/**
 * Click, web-script and popup-close events all come back to this one instance, so every handler
 * reads and writes the same fields.
 */
public class InformationExtendReg2Activity extends BaseActivity implements View.OnClickListener, WebScriptListener, PopupCloseListener {

	protected LinearLayout certBody = null;
	protected LinearLayout nameBody = null;
	protected TextView titleText = null;
	protected ScrollView scrollView = null;
	protected Button prevButton = null;
	protected Button joinButton = null;
	protected TextView emailView = null;
	protected EditText phoneEdit = null;
	protected Button certAskButton = null;
	protected Context context = null;
	protected TextView errorAskText = null;
	protected LinearLayout errorAskCap = null;
	protected LinearLayout errorAskLayout = null;

	protected Button manButton = null;
	protected Button womanButton = null;
	protected Button localButton = null;
	protected Button localDetailButton = null;

	protected LinearLayout phoneLayout = null;

	protected TextView useAgreePopup = null;
	protected TextView individualPopup = null;

	protected Button certOkButton = null;
	protected EditText certNumEdit = null;
	protected EditText nameEdit = null;

	protected Button certDelButton = null;
	protected Button nameDelButton = null;

	protected Button allCheck = null;
	protected Button useCheck = null;
	protected Button individualCheck = null;

	/**
	 * Taken from the "type" extra and turned into the token type name: 1 gives "FCB", and 0 or any
	 * other value gives "EML".
	 */
	protected int type = 0;

	protected Button ageButton = null;

	/**
	 * Five-minute countdown started when popup 120 closes. It is cancelled and cleared on back, on
	 * the previous button, on a successful match and when an expired code is confirmed.
	 */
	protected CountDownTimer authTimer = null;

	/**
	 * Checked first by the confirm button, so an expired code is rejected before it is compared.
	 * The previous button sets it when it cancels a running timer, and closing popup 120 resets
	 * it.
	 */
	protected boolean timeExpired = false;
	protected boolean certFailed = false;

	protected boolean allChecked = false;
	protected boolean useChecked = false;
	protected boolean individualChecked = false;

	protected LinearLayout modifyOnly = null;

	/**
	 * Decrypted code from onPutSmsResult, compared character for character with the typed input.
	 * It is cleared in onDestroy.
	 */
	protected String certCode = "";
	protected String channelCode = "9";

	protected String extraInfo1 = "";
	protected String extraInfo2 = "";
	protected String extraInfo3 = "";

	/**
	 * Stays true until the typed code equals certCode. While it is true, updateJoinButton keeps
	 * the join button disabled.
	 */
	protected boolean certPending = true;

	protected boolean nameOpen = true;

	/**
	 * Built on first use as the rows of list popups. The selected row index comes back as
	 * resultCode in onCustomPopupClose.
	 */
	protected ArrayList ageList = null;
	protected ArrayList localList = null;
	protected ArrayList localDetailList = null;

	/**
	 * A value of -1 means nothing is chosen. Choosing a new region resets localDetailPos to -1 so
	 * a detail from the old region is never kept.
	 */
	protected int agePos = -1;
	protected int localPos = -1;
	protected int localDetailPos = -1;

	/**
	 * Sent as the race argument of the token call. When it is "2", the age popup preselects
	 * StartActivity.lastResultCode.
	 */
	protected String genderCode = "1";

	protected String localName = "";
	protected String localDetailName = "";

	/**
	 * Tells onServerPageFinished what to send once the page has reloaded: 1 sends the SMS request,
	 * 2 sends the token request and 3 sends the SMS request for pendingTarget.
	 */
	protected int actionStep = 0;

	protected String pendingTarget = "";
	/**
	 * Request codes passed to the list popups and matched in onCustomPopupClose. The code notice
	 * popup uses the literal 120 instead.
	 */
	protected static int REQ_AGE = 1000;
	protected static int REQ_LOCAL = 1001;
	protected static int REQ_LOCAL_DETAIL = 1002;

	protected LinearLayout personalSetLayout = null;

	private String targetNo = "";

	private boolean eventYn = false;

	/**
	 * Region names and codes parsed from the saved area file. Both region popups and the token
	 * call read from it.
	 */
	protected StockPopData regionData = null;

	private String termYn;

	/**
	 * Chooses whether a successful token result closes only this screen or calls finishAll(false).
	 */
	private boolean notFinishAll;

	/**
	 * Greys the label as well as disabling the button, so the button also looks inactive.
	 */
	private void disableJoinButton() {
		joinButton.setEnabled(false);
		joinButton.setTextColor(Color.parseColor("#999999"));
	}

	/**
	 * Highlights one input section: 1 selects certBody and 2 selects nameBody. onClick passes 4,
	 * which reaches default and clears all three. Views missing from the layout are skipped.
	 */
	protected void updateTabSelection(int step) {
		switch (step) {
		case 1:
			if (certBody != null) {
				certBody.setSelected(true);
			}

			if (nameBody != null) {
				nameBody.setSelected(false);
			}

			if (phoneLayout != null) {
				phoneLayout.setSelected(false);
			}
			break;
		case 2:
			if (certBody != null) {
				certBody.setSelected(false);
			}

			if (nameBody != null) {
				nameBody.setSelected(true);
			}

			if (phoneLayout != null) {
				phoneLayout.setSelected(false);
			}
			break;
		case 3:
			if (certBody != null) {
				certBody.setSelected(false);
			}

			if (nameBody != null) {
				nameBody.setSelected(false);
			}

			if (phoneLayout != null) {
				phoneLayout.setSelected(true);
			}

		default:
			if (certBody != null) {
				certBody.setSelected(false);
			}

			if (nameBody != null) {
				nameBody.setSelected(false);
			}

			if (phoneLayout != null) {
				phoneLayout.setSelected(false);
			}
			break;
		}
	}

	/**
	 * Must run after bindViews, because it writes the email and phone extras into the views
	 * bindViews looks up. onCreate keeps that order.
	 */
	protected void readIntentExtras(Intent intent) {
		notFinishAll = intent.getBooleanExtra("notfinishall", false);
		String email = intent.getStringExtra("email");
		String phone = intent.getStringExtra("phone");

		if (emailView != null) {
			emailView.setText(email);
		}

		if (phoneEdit != null) {
			phoneEdit.setText(phone);
		}

		type = intent.getIntExtra("type", 0);
		targetNo = intent.getStringExtra("targetNo");
		eventYn = intent.getBooleanExtra("eventYn", false);
		termYn = intent.getStringExtra("termYn");
	}

	/**
	 * onClick posts a message with what 3000, delayed by 3000 ms, after a wrong code.
	 */
	private Handler delayHandler = new InformationExtendReg2Handler(this);

	/**
	 * Registered for SMS_RECEIVED in onCreate and unregistered in onDestroy; each register needs
	 * its matching unregister.
	 */
	BroadcastReceiver smsReceiver = new SmsReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before bindViews runs, and the region data must be loaded before
		// any region button is clicked.
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.information_extend_content);

		DeviceInfo.init(this);

		bindViews();

		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

		loadRegionData();
		
		readIntentExtras(getIntent());
	}

	private static String escapeScriptString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());

		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);

			if (Character.isLetterOrDigit(c) || c == ' ' || c == '@' || c == '.' || c == '-' || c == '_' || c == '+') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int)c));
			}
		}

		return sb.toString();
	}

	protected void sendMessageSms(String phone, String name) {
		// Calls the page's setMessageSMS with phone and name. mWebView must already hold the
		// loaded page, which is why this runs only from onServerPageFinished.
		String msg = String.format("javascript:setMessageSMS('%s','%s')", escapeScriptString(phone), escapeScriptString(name));
		
		mWebView.loadUrl(msg);
	}

	protected void onInputChanged(String value) {

	}

	/**
	 * Each listener is attached only when its view exists, except modifyOnly, which is used
	 * without a check.
	 */
	protected void bindViews() {
		certBody = (LinearLayout)findViewById(R.id.inform_cert_body);
		nameBody = (LinearLayout)findViewById(R.id.inform_name_body);
		allCheck = (Button)findViewById(R.id.inform_all_check);

		if (allCheck != null) {
			allCheck.setOnClickListener(this);
		}

		useCheck = (Button)findViewById(R.id.inform_use_check);

		if (useCheck != null) {
			useCheck.setOnClickListener(this);
		}

		individualCheck = (Button)findViewById(R.id.inform_individual_check);

		if (individualCheck != null) {
			individualCheck.setOnClickListener(this);
		}

		prevButton = (Button)findViewById(R.id.btn_inform_prev);

		if (prevButton != null) {
			prevButton.setOnClickListener(this);
		}

		joinButton = (Button)findViewById(R.id.btn_inform_join);

		if (joinButton != null) {
			joinButton.setOnClickListener(this);
			// The join button starts disabled; only updateJoinButton enables it.
			joinButton.setEnabled(false);
		}

		phoneLayout = (LinearLayout)findViewById(R.id.ll_inform_phone);
		emailView = (TextView)findViewById(R.id.inform_email);
		phoneEdit = (EditText)findViewById(R.id.inform_phone);

		useAgreePopup = (TextView)findViewById(R.id.inform_use_popup);

		if (useAgreePopup != null) {
			useAgreePopup.setText(Html.fromHtml("<u>개인 정보 수집 · 이용</u>"));
			useAgreePopup.setOnClickListener(this);
		}

		individualPopup = (TextView)findViewById(R.id.inform_individual_popup);

		if (individualPopup != null) {
			individualPopup.setText(Html.fromHtml("<u>상품안내 등 마케팅 활용 </u>"));
			individualPopup.setOnClickListener(this);
		}

		personalSetLayout = (LinearLayout)findViewById(R.id.ll_personal_set);

		if (personalSetLayout != null) {
			personalSetLayout.setOnClickListener(this);
		}

		if (phoneEdit != null) {
			// The phone number cannot be typed here; it arrives through the "phone" extra.
			phoneEdit.setEnabled(false);
			phoneEdit.setInputType(InputType.TYPE_NULL);
			phoneEdit.setOnClickListener(new InformationExtendReg2ClickListener(this));
		}

		certAskButton = (Button)findViewById(R.id.btn_inform_cert_ask);

		if (certAskButton != null) {
			certAskButton.setOnClickListener(this);
		}

		errorAskText = (TextView)findViewById(R.id.inform_error_ask_text);
		errorAskCap = (LinearLayout)findViewById(R.id.inform_error_ask_cap);
		errorAskLayout = (LinearLayout)findViewById(R.id.inform_error_ask_ll);

		manButton = (Button)findViewById(R.id.inform_man);

		if (manButton != null) {
			manButton.setOnClickListener(this);
		}

		womanButton = (Button)findViewById(R.id.inform_woman);

		if (womanButton != null) {
			womanButton.setOnClickListener(this);
		}

		localButton = (Button)findViewById(R.id.inform_local);

		if (localButton != null) {
			localButton.setOnClickListener(this);
		}

		localDetailButton = (Button)findViewById(R.id.inform_local_detail);

		if (localDetailButton != null) {
			localDetailButton.setOnClickListener(this);
		}

		certNumEdit = (EditText)findViewById(R.id.inform_input_certnum);
		nameEdit = (EditText)findViewById(R.id.inform_input_name);
		ageButton = (Button)findViewById(R.id.inform_input_age);

		if (ageButton != null) {
			ageButton.setOnClickListener(this);
		}

		if (certNumEdit != null) {
			certNumEdit.setOnFocusChangeListener(new InformationExtendReg2FocusListener(this));
			certNumEdit.addTextChangedListener(new RegisterTextWatcher(this));
		}

		if (nameEdit != null) {
			nameEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
			nameEdit.addTextChangedListener(new NameTextWatcher(this));
		}

		certDelButton = (Button)findViewById(R.id.inform_ok_del);

		if (certDelButton != null) {
			certDelButton.setOnClickListener(this);
		}

		nameDelButton = (Button)findViewById(R.id.inform_name_del);

		if (nameDelButton != null) {
			nameDelButton.setOnClickListener(this);
		}

		certOkButton = (Button)findViewById(R.id.btn_certnum_ok);

		if (certOkButton != null) {
			certOkButton.setOnClickListener(this);
			certOkButton.setBackgroundResource(R.drawable.btn_input_01);
			// Stays disabled until onPutSmsResult has a code to compare against.
			certOkButton.setEnabled(false);
		}

		modifyOnly = (LinearLayout)findViewById(R.id.modify_only);
		modifyOnly.setVisibility(View.GONE);
	}

	void loadRegionData() {
		StringBuilder builder = new StringBuilder();
		// The file name is the value stored under saveAreaVersion, and the file is opened from the
		// app's private files.
		String filename = PrefUtil.getStringPref(this, "saveAreaVersion");
		File file = null;

		try {
			file = getFileStreamPath(filename);

			FileInputStream fis = new FileInputStream(file);

			byte buffer[] = new byte[1024 * 10];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int read;

			// Reads in 10 KB chunks until read returns 0 or -1, then decodes the whole buffer as
			// EUC-KR and trims it.
			while ((read = fis.read(buffer)) > 0) {
				bytes.write(buffer, 0, read);
			}

			fis.close();
			builder.append(new String(bytes.toByteArray(), "euc-kr").trim());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		regionData = new StockPopData(builder.toString());
		regionData.parse();
	}

	/**
	 * Runs again on every join or code-request click. It reapplies the settings, exposes
	 * DialogBridge as HybridApp and reloads DialogAgreePop2.do, whose load completion leads to
	 * onServerPageFinished.
	 */
	protected void initWebView() {
		mWebView = (LocalWebView)findViewById(R.id.wv_content);

		try {
			if (mWebView != null) {
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				mWebView.getSettings().setPluginsEnabled(true);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);
				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setScriptListener(this);
		setURL(mWebView, "common/user/DialogAgreePop2.do", true);
	}

	/**
	 * Returns true only when the button was enabled. That requires a non-empty name and a matched
	 * code. Consent ticks, gender, region and age are not checked here.
	 */
	protected boolean updateJoinButton() {
		boolean bReturn = false;

		if (nameEdit.length() == 0) {
			disableJoinButton();
		} else if (certPending) {
			disableJoinButton();
		} else {
			joinButton.setEnabled(true);
			joinButton.setTextColor(Color.parseColor("#ffffffff"));

			bReturn = true;
		}

		return bReturn;
	}

	/**
	 * Cancels the countdown so it does not keep ticking after the screen is left.
	 */
	public void onBackPressed() {
		super.onBackPressed();

		if (authTimer != null) {
			authTimer.cancel();
			authTimer = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first clears the section highlight.
		updateTabSelection(4);

		if (v.getId() == R.id.inform_all_check) {
			// The all box sets or clears all three boxes together.
			if (allChecked == false) {
				allCheck.setBackgroundResource(R.drawable.checkbox_on);
				useCheck.setBackgroundResource(R.drawable.checkbox_on);
				individualCheck.setBackgroundResource(R.drawable.checkbox_on);

				allChecked = true;
				useChecked = true;
				individualChecked = true;
			} else {
				allCheck.setBackgroundResource(R.drawable.checkbox_off);
				useCheck.setBackgroundResource(R.drawable.checkbox_off);
				individualCheck.setBackgroundResource(R.drawable.checkbox_off);

				allChecked = false;
				useChecked = false;
				individualChecked = false;
			}

			updateJoinButton();
		} else if (v.getId() == R.id.inform_use_check) {
			if (useChecked == false) {
				useCheck.setBackgroundResource(R.drawable.checkbox_on);
				useChecked = true;
			} else {
				// Unticking a single box also unticks the all box, since not everything is agreed
				// any more.
				allCheck.setBackgroundResource(R.drawable.checkbox_off);
				allChecked = false;
				useCheck.setBackgroundResource(R.drawable.checkbox_off);
				useChecked = false;
				allChecked = false;
			}

			updateJoinButton();
		} else if (v.getId() == R.id.inform_individual_check) {
			if (individualChecked == false) {
				individualCheck.setBackgroundResource(R.drawable.checkbox_on);
				individualChecked = true;
			} else {
				allCheck.setBackgroundResource(R.drawable.checkbox_off);
				allChecked = false;
				individualCheck.setBackgroundResource(R.drawable.checkbox_off);
				individualChecked = false;
				allChecked = false;
			}

			updateJoinButton();
		} else if (v.getId() == R.id.btn_inform_prev) {
			if (authTimer != null) {
				authTimer.cancel();
				authTimer = null;

				timeExpired = true;
			}

			finish();
		} else if (v.getId() == R.id.btn_inform_join) {
			// Clicks within MENU_CLICK_TIME of the previous accepted click are ignored, so one tap
			// cannot send two token requests.
			if (System.currentTimeMillis() - lPreviousJoinBtnClickTime > MENU_CLICK_TIME) {
				lPreviousJoinBtnClickTime = System.currentTimeMillis();

				// The token is sent only after the page finishes reloading; see
				// onServerPageFinished.
				actionStep = 2;
				initWebView();
			}
		} else if (v.getId() == R.id.btn_inform_cert_ask) {
			actionStep = 1;

			initWebView();
		} else if (v.getId() == R.id.inform_man) {
			if (manButton != null) {
				// Gender is held as the activated state of the two buttons and read back when the
				// token request is built.
				manButton.setActivated(true);
			}

			if (womanButton != null) {
				womanButton.setActivated(false);
			}

			updateJoinButton();
		} else if (v.getId() == R.id.inform_woman) {
			if (manButton != null) {
				manButton.setActivated(false);
			}

			if (womanButton != null) {
				womanButton.setActivated(true);
			}

			updateJoinButton();
		} else if (v.getId() == R.id.inform_local) {
			// Changing the region discards the detail list and selection.
			if (localDetailList != null) {
				localDetailList.clear();
				localDetailPos = -1;

				if (localDetailButton != null) {
					localDetailButton.setText("");
				}
			}

			// The region list is built once. When the data has no names, the region is set to
			// "기타", a notice is shown and no list opens.
			if (localList == null) {
				String[] items = regionData.getItemNames();

				if (items != null && items.length != 0) {
					localList = new ArrayList();

					for (int i = 0; i < items.length; i++) {
						localList.add(items[i]);
					}
				} else {
					if (localButton != null) {
						localButton.setText("기타");
					}

					localDetailPos = -1;

					if (localDetailButton != null) {
						localDetailButton.setText("");
					}

					PopupDialog popup = new PopupDialog(this);

					popup.initPopup("확인", "문제가 발생하여 기타로 설정됩니다.", "확인", 0);
					popup.show();

					return;
				}
			}

			PopupDialog popup = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, localList, localPos);

			popup.initPopupList("지역 선택", "취소", REQ_LOCAL);
			popup.setOnPopupClickListener(this);
			popup.show();
		} else if (v.getId() == R.id.inform_local_detail) {
			// A detail area cannot be chosen until a region is picked.
			if (localPos == -1) {
				PopupDialog popup = new PopupDialog(this);

				popup.initPopup("확인", "지역을 설정해주세요", "확인", 0);
				popup.show();
			} else {
				String[] items = regionData.getItem(localPos).getSubNames();

				if (items == null || items.length == 0) {
					if (localButton != null) {
						localDetailButton.setText("기타");
					}

					PopupDialog popup = new PopupDialog(this);

					popup.initPopup("확인", "문제가 발생하여 기타로 설정됩니다.", "확인", 0);
					popup.show();
				} else {
					// Rebuilt each time from the sub-names of the currently chosen region.
					if (localDetailList != null) {
						localDetailList.clear();
					}

					localDetailList = null;
					localDetailList = new ArrayList();

					for (int i = 0; i < items.length; i++) {
						localDetailList.add(items[i]);
					}

					PopupDialog popup = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, localDetailList, localDetailPos);

					popup.initPopupList("세부 지역 선택", "취소", REQ_LOCAL_DETAIL);
					popup.setOnPopupClickListener(this);
					popup.show();
				}
			}
		} else if (v.getId() == R.id.btn_certnum_ok) {
			// An expired timer wins over the comparison. Otherwise a mismatch shows the error and
			// marks certFailed. A match, for example certCode "123456" and input "123456", clears
			// certPending, locks the code controls, stops the timer and re-evaluates the join
			// button.
			if (timeExpired) {
				errorAskLayout.setVisibility(View.VISIBLE);
				errorAskCap.setVisibility(View.GONE);

				errorAskText.setText(context.getResources().getString(R.string.inform_cert_time_error));

				if (authTimer != null) {
					authTimer.cancel();
					authTimer = null;
				}
			} else {
				if (certCode.equals(certNumEdit.getText().toString()) == false) {
					certFailed = true;

					errorAskLayout.setVisibility(View.VISIBLE);
					errorAskCap.setVisibility(View.GONE);

					errorAskText.setText(context.getResources().getString(R.string.inform_cert_error));

					delayHandler.sendEmptyMessageDelayed(3000, 3000);
				} else if (certCode.equals(certNumEdit.getText().toString())) {
					errorAskLayout.setVisibility(View.GONE);
					errorAskCap.setVisibility(View.VISIBLE);
					errorAskText.setText("");

					certPending = false;

					if (certAskButton != null) {
						certAskButton.setTextColor(Color.parseColor("#33333333"));
						certAskButton.setEnabled(false);
					}

					if (certOkButton != null) {
						certOkButton.setTextColor(Color.parseColor("#33333333"));
						certOkButton.setBackgroundResource(R.drawable.btn_input_01);
						certOkButton.setEnabled(false);
					}

					if (certNumEdit != null) {
						certNumEdit.setEnabled(false);
					}

					CommonUtil.makeToast(this, "인증번호 확인 완료", Toast.LENGTH_SHORT).show();

					if (authTimer != null) {
						authTimer.cancel();
						authTimer = null;
					}

					updateJoinButton();
				}
			}
		} else if (v.getId() == R.id.inform_ok_del) {
			if (certNumEdit != null) {
				// Clearing the input also clears the failure flag.
				certFailed = false;
				certNumEdit.setText("");
				certDelButton.setVisibility(View.INVISIBLE);
			}
		} else if (v.getId() == R.id.inform_name_del) {
			if (nameEdit != null) {
				nameEdit.setText("");
				nameDelButton.setVisibility(View.INVISIBLE);
			}
		} else if (v.getId() == R.id.inform_input_age) {
			// Row index 0 to 5 becomes ageName 10 to 60 in the token call.
			if (ageList == null) {
				ageList = new ArrayList();

				ageList.add("20대 미만");
				ageList.add("20대");
				ageList.add("30대");
				ageList.add("40대");
				ageList.add("50대");
				ageList.add("60대 이상");
			}

			if (genderCode.equals("2")) {
				agePos = StartActivity.lastResultCode;
			}

			PopupDialog popup = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, ageList, agePos);

			popup.initPopupList("연령대 선택", "취소", REQ_AGE);
			popup.setOnPopupClickListener(this);
			popup.show();
		} else if (v.getId() == R.id.inform_use_popup || v.getId() == R.id.inform_individual_popup) {
			PopupDialog popup = new PopupDialog(this);

			popup.setAlign(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			popup.initPopup("수집 · 이용 · 활용 동의서", context.getResources().getString(R.string.inform_agreement_text),
				"확인", 0);
			popup.show();
		} else if (v.getId() == R.id.ll_personal_set) {
			PopupDialog popup = new PopupDialog(this);

			popup.setAlign(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			popup.initPopup("개인정보 취급 · 처리방침", context.getResources().getString(R.string.inform_individual_text), "확인", 0);
			popup.show();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed, so it has no effect on this screen.
		if(keyCode == KeyEvent.KEYCODE_MENU){
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops the verification code and extras when the activity is destroyed.
		certCode = "";
		channelCode = "9";

		extraInfo1 = "";
		extraInfo2 = "";
		extraInfo3 = "";

		unregisterReceiver(smsReceiver);
	}

	@Override
	public void onCustomPopupClose(int reqCode, int resultCode) {
		// A resultCode of -1 is ignored for every popup.
		if (resultCode != -1) {
			// Popup 120 is the code notice. Closing it restarts a 300000 ms countdown with 1 s
			// ticks and resets both failure flags, so each new code gets a full five minutes.
			if (120 == reqCode) {
				errorAskLayout.setVisibility(View.VISIBLE);
				errorAskCap.setVisibility(View.GONE);

				errorAskText.setText("남은시간 : 5:00");

				if (authTimer != null) {
					authTimer.cancel();
					authTimer = null;
				}

				timeExpired = false;
				certFailed = false;

				authTimer = new AuthCountDownTimer(this, 5 * 60 * 1000, 1000).start();
			} else if (REQ_AGE == reqCode) {
				// resultCode is the chosen row and indexes the same list the popup was built from.
				agePos = resultCode;

				if (ageButton != null) {
					ageButton.setText((String)ageList.get(resultCode));
				}

				updateJoinButton();
			} else if (REQ_LOCAL == reqCode) {
				localPos = resultCode;

				if (localButton != null) {
					localButton.setText((String)localList.get(resultCode));
				}

				localDetailPos = -1;

				if (localDetailButton != null) {
					localDetailButton.setText("");
				}

				updateJoinButton();
			} else if (REQ_LOCAL_DETAIL == reqCode) {
				localDetailPos = resultCode;

				if (localDetailButton != null) {
					localDetailButton.setText((String)localDetailList.get(resultCode));
				}

				updateJoinButton();
			}
		}
	}

	@Override
	public void onPutResult(String title, String text, String url) {

	}

	@Override
	public void onPutResult(String title, String text, String className, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8) {

	}

	@Override
	public void onPutSmsCode(String code, String channelCode, String userPhone) {

	}

	@Override
	public void onPutSmsResult(String encryptCode, String channelCode, String userPhone) {
		// A code that fails to decrypt is used as received.
		String origin = "";

		try {
			origin = CryptoUtil.decrypt(CryptoUtil.keyString, encryptCode);
		} catch (Exception e) {
			origin = encryptCode;
		}

		certCode = origin;

		int test_mode = PrefUtil.getIntPref(this, "SERVER_TEST_MODE");

		// When the SERVER_TEST_MODE preference is 1, the code is filled into the input so it only
		// needs confirming.
		if (test_mode == 1) {
			if (certNumEdit != null) {
				certNumEdit.setText(certCode);
			}
		}

		if (certOkButton != null) {
			certOkButton.setTextColor(Color.parseColor("#ffffff"));
			certOkButton.setBackgroundResource(R.drawable.list_open_btn_02);
			certOkButton.setEnabled(true);
		}

		// 확인을 누르면 onCustomPopupClose(120)에서 5분 타이머가 시작된다.
		PopupDialog popup = new PopupDialog(this);
		popup.initPopup("확인", context.getResources().getString(R.string.inform_cert_ask_popup), "확인", 120);
		popup.setOnPopupClickListener(this);
		popup.show();

	}

	public void onPutTokenResult(String token, String errcd, String errmsg) {
		// Any error code other than "0" shows the server message and stops.
		if (!errcd.equals("0")) {
			PopupDialog popup = new PopupDialog(this);

			popup.initPopup("오류", errmsg, "확인", 0);
			popup.show();

			return;
		}

		// With errcd "0" but an empty token nothing happens. A non-empty token is saved as
		// mailToken, and the result 1004 is set before finishing.
		if (token.length() > 0) {
			PrefUtil.setStringPref(this, "mailToken", token);
			StartActivity.currentUrl = emailView.getText().toString();
			CommonUtil.makeToast(this, "환영합니다. 증권정보 POP은 회원님의 성공 투자를 기원합니다.", Toast.LENGTH_SHORT).show();
			
			setResult(1004);
			if(!notFinishAll)
				finishAll(false);
			else 
				finish();

			// Runs after finish has been requested, opening the push target passed in as targetNo.
			if (targetNo != null && targetNo.length() > 0) {
				goPushMenu(targetNo, null);
			}
		}
	}

	@Override
	public void onServerPageError(String errorHtml) {
		PopupDialog popup = new PopupDialog(this);

		// The retry choice is handled by InformationExtendReg2PopupListener.
		popup.initPopup("오류", "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.", "취소", "재시도", 0);
		popup.setOnPopupClickListener(new InformationExtendReg2PopupListener(this));
		popup.show();
	}

	@Override
	public void onServerPageFinished(String url) {
		// Dispatches on actionStep, which was set by the click that reloaded the page.
		if (actionStep == 1) {
			sendMessageSms(phoneEdit.getText().toString(), emailView.getText().toString());
		} else if (actionStep == 2) {
			// call token
			String addr = localButton.getText().toString() + " " + localDetailButton.getText().toString();
			String gender = "";

			// Sends F or M from the activated button, or an empty value when neither was chosen.
			if (womanButton.isActivated()) {
				gender = "F";
			} else if (manButton.isActivated()) {
				gender = "M";
			}

			String typeName = "EML";

			switch (type) {
			case 0:
			default:
				typeName = "EML";
				break;
			case 1:
				typeName = "FCB";
				break;
			}

			String ageName = "0";

			// Maps the age row to its decade. -1, meaning no choice, gives "0".
			switch (agePos) {
			case 0:
				ageName = "10";
				break;
			case 1:
				ageName = "20";
				break;
			case 2:
				ageName = "30";
				break;
			case 3:
				ageName = "40";
				break;
			case 4:
				ageName = "50";
				break;
			case 5:
				ageName = "60";
				break;
			}

			String agreeInfo = "";

			// Codes come from the region data rather than from the button text. If getSubCode
			// throws, the detail code is left empty.
			if (localPos != -1) {
				StockPopItem item = regionData.getItem(localPos);

				localName = item.getMainCode();

				try {
					localDetailName = item.getSubCode(localDetailPos);
				} catch (Exception e) {
					localDetailName = "";
				}
			}

			// Joins the flags in the form "Y|phone|sms|email", with N first when useAgreed is
			// false.
			if (InformationExtendRegActivity.useAgreed) {
				agreeInfo = "Y" + "|" + InformationExtendRegActivity.phoneAgreed + "|" + InformationExtendRegActivity.smsAgreed + "|" + InformationExtendRegActivity.emailAgreed;
			} else {
				agreeInfo = "N" + "|" + InformationExtendRegActivity.phoneAgreed + "|" + InformationExtendRegActivity.smsAgreed + "|" + InformationExtendRegActivity.emailAgreed;
			}

			String mailToken = PrefUtil.getStringPref(this, "mailToken");

			// The detail area code goes in as local, an empty alalogReceiptYN, genderCode as race,
			// and eventYn as "1" or "0" for uploadCarListYN.
			sendTokenToWeb(nameEdit.getText().toString(), phoneEdit.getText().toString(), emailView.getText().toString(), CommonUtil.getDeviceKey(), CommonUtil.getDeviceToken(this), gender,
					localDetailName, ageName, "", GCMIntentService.registrationId, typeName, genderCode, mailToken, agreeInfo, eventYn ? "1" : "0");
		} else if (actionStep == 3) {
			sendMessageSms(pendingTarget, emailView.getText().toString());
		}
	}

	/**
	 * Builds one setMessageToken call with 16 arguments: the 15 parameters escaped by
	 * escapeScriptString, then the device data.
	 */
	protected void sendTokenToWeb(String name, String phone, String email, String deviceKey, String phoneKey, String gender, String local, String age, String alalogReceiptYN,
			String pushKey, String type, String race, String mailToken, String agreeInfo, String uploadCarListYN) {
		try {
			// The device data has CR and LF removed and is URL-encoded as UTF-8, so it holds no
			// quote that could end its literal.
			String msg = String.format("javascript:setMessageToken('%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s')", escapeScriptString(name),
				escapeScriptString(phone), escapeScriptString(email), escapeScriptString(deviceKey), escapeScriptString(phoneKey), escapeScriptString(gender),
				escapeScriptString(local), escapeScriptString(age), escapeScriptString(alalogReceiptYN), escapeScriptString(pushKey), escapeScriptString(type),
				escapeScriptString(race), escapeScriptString(mailToken), escapeScriptString(agreeInfo), escapeScriptString(uploadCarListYN), URLEncoder.encode(
					DeviceInfo.getDeviceData().replaceAll("\r", "").replaceAll("\n", ""), "UTF-8"));

			mWebView.loadUrl(msg);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
