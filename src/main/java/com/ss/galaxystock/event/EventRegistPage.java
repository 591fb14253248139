/*
 * Activity where the user enters an HTS ID and either a phone number or an email address to claim
 * an event prize through a hidden web view. onCreate binds the buttons, fields and two checkboxes,
 * and initWebView prepares the web view. When a claim passes validation, joinRequested is set and
 * a server page is loaded. onServerPageFinished then pushes the stored mail token and the three
 * field values into that page as a JavaScript call. The putResult overloads show the outcome as
 * popups or open another screen. onCustomPopupClose handles the email list popup and the
 * manual-entry popup, told apart by listRequestCode and inputRequestCode.
 */
package com.ss.galaxystock.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

public class EventRegistPage extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PopupCloseListener, ResultSink {

	/**
	 * Request code for the email list popup; onCustomPopupClose compares against it to treat the
	 * second argument as the chosen row index.
	 */
	private static int listRequestCode = 1200;
	/**
	 * Request code for the manual email entry popup, kept distinct from listRequestCode so the two
	 * closes take different branches.
	 */
	private static int inputRequestCode = 1201;
	/**
	 * Token reloaded from preferences on every onResume and sent as the first argument of
	 * setMessageToken.
	 */
	private String mailToken = "";
	/**
	 * Time of the last accepted click in milliseconds; 0 means no click has been accepted yet,
	 * which onClick lets through without the 1000 ms check.
	 */
	private long lastClickTime;
	/**
	 * Rows of the email list popup: the stored addresses followed by one manual-entry row, so the
	 * last index means "type an address".
	 */
	private ArrayList options;
	/**
	 * Reset on every accepted click and set true just before the claim page loads, so page loads
	 * for any other reason send nothing.
	 */
	private boolean joinRequested = false;
	private int selectedIndex = -1;
	private PopupDialog inputPopup = null;
	private Button createAccountButton = null;
	private Button findBranchButton = null;
	private Button registIdButton = null;
	private Button receivePrizeButton = null;

	private Button closeButton = null;

	EditText idEdit = null;
	EditText phoneEdit = null;
	EditText emailEdit = null;
	private LinearLayout emailLayout = null;
	private LinearLayout phoneLayout = null;
	private CheckBox emailCheck = null;
	private CheckBox phoneCheck = null;

	/**
	 * Marks at most one of the three fields as selected; an id other than the three known ones
	 * leaves every field unchanged.
	 */
	final void highlightField(int paramInt) {
		if (paramInt == R.id.id) {
			this.idEdit.setSelected(true);
			this.emailEdit.setSelected(false);
			this.phoneEdit.setSelected(false);
		} else if (paramInt == R.id.phone) {
			this.idEdit.setSelected(false);
			this.emailEdit.setSelected(false);
			this.phoneEdit.setSelected(true);
		} else if (paramInt == R.id.email) {
			this.idEdit.setSelected(false);
			this.emailEdit.setSelected(true);
			this.phoneEdit.setSelected(false);
		}
	}

	/**
	 * Creates the web view, enables JavaScript, exposes a DialogBridge under the name HybridApp,
	 * and disables caching (mode 2 is WebSettings.LOAD_NO_CACHE) with cache, form data and history
	 * cleared. An exception during setup is only printed, and the page is still registered as the
	 * web event listener.
	 */
	private void initWebView() {
		this.mWebView = new LocalWebView(this);
		try {
			if (this.mWebView != null) {
				this.mWebView.getSettings().setJavaScriptEnabled(true);
				this.mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");
				this.mWebView.getSettings().setCacheMode(2);
				this.mWebView.getSettings().setPluginsEnabled(true);
				this.mWebView.clearCache(true);
				this.mWebView.clearFormData();
				this.mWebView.clearHistory();

				this.mWebView.setVerticalScrollbarOverlay(true);
				this.mWebView.setBackgroundColor(Color.WHITE);

				this.mWebView.setWebViewClient(new CustomScheme(this, this));
				this.mWebView.setWebChromeClient(new CustomWebChormeClient(this));
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		setWebEventListener(this);
	}

	/**
	 * 이메일 팝업를 설정화면을 활성화한다.
	 */
	final void showEmailPopup() {
		// The list is rebuilt on every call so the manual-entry row stays last; with two stored
		// addresses, rows 0 and 1 are addresses and row 2 is manual entry.
		this.options = new ArrayList();
		ArrayList localArrayList = CommonUtil.getEmailList(this);

		if (!localArrayList.isEmpty())
			for (int i = 0;; i++) {
				if (i >= localArrayList.size())
					break;
				this.options.add((String) localArrayList.get(i));
			}

		this.options.add("직접 입력");
		// Reset before the popup opens; onCustomPopupClose overwrites it with the index actually
		// chosen.
		this.selectedIndex = -1;
		PopupDialog popup = new PopupDialog(this, R.layout.list_popup_event, R.layout.list_popup_item, this.options, this.selectedIndex);
		// Tagging the popup with listRequestCode routes its close to the list branch of
		// onCustomPopupClose.
		popup.initPopupList("이메일 선택 ", "취소", listRequestCode);
		popup.setOnPopupClickListener(this);
		popup.show();
	}

	/**
	 * 현재 시간을 업데이트한다.
	 */
	public void updateClickTime() {
		this.lastClickTime = System.currentTimeMillis();
	}

	// 자바스크립트 문자열 리터럴에 들어갈 값을 이스케이프한다.
	private static String escapeScript(String value) {
		if (value == null)
			return null;
		// Backslashes are doubled before quotes are escaped; in the reverse order, the backslash
		// added before each quote would be doubled again. Example: a'b becomes a\'b. A null value
		// passes through and is formatted as the text null.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Wraps the four escaped values in a javascript: URL calling setMessageToken and loads it into
	 * the web view. The caller passes them in the order token, ID, email, phone.
	 */
	protected void sendTokenMessage(String paramString1, String paramString2, String paramString3, String paramString4) {
		final String url = String.format("javascript:setMessageToken('%s','%s','%s','%s')", new Object[] { escapeScript(paramString1), escapeScript(paramString2), escapeScript(paramString3), escapeScript(paramString4) });
		// Logs only the function name, so the token and personal fields are not printed.
		DebugLog.debug("url : javascript:setMessageToken");
		this.mWebView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Keeps the email and phone boxes mutually exclusive. setChecked on the other box fires this
	 * listener again with the opposite state when that box actually changes. So switching, for
	 * example, from phone to email clears both text fields and ends with only the email field
	 * enabled and highlighted.
	 */
	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
		if (paramCompoundButton.getId() == R.id.imageemail) {
			this.phoneCheck.setChecked(!paramBoolean);
			this.phoneEdit.setEnabled(!paramBoolean);
			this.phoneEdit.setText("");
			this.emailEdit.setEnabled(paramBoolean);
			highlightField(this.emailEdit.getId());
		} else if (paramCompoundButton.getId() == R.id.imagephone) {
			emailCheck.setChecked(!paramBoolean);
			this.phoneEdit.setEnabled(paramBoolean);
			this.emailEdit.setEnabled(!paramBoolean);
			this.emailEdit.setText("");
			highlightField(this.phoneEdit.getId());
		}
	}

	/**
	 * Accepts a click only if 1000 ms have passed since the last accepted one; clicks at 5000 ms
	 * and 5600 ms give one action, because 600 < 1000. It then dispatches on the view id.
	 */
	@Override
	public void onClick(View v) {
		// 더블클릭 막음
		if(((System.currentTimeMillis() - this.lastClickTime) >= 1000 ) || this.lastClickTime == 0)
		{
			updateClickTime();
			this.joinRequested = false;
			if (v.getId() == R.id.close) {
				// Shows a toast telling where the notice can be found again, then closes the
				// screen.
				CommonUtil.makeToast(this, "메뉴 > 지원센터 > 공지사항/이벤트에서 다시 볼 수 있습니다.", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				if (v.getId() == R.id.createaccountinfo) {
					// These three buttons open fixed pages in an external viewer through
					// ACTION_VIEW.
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse("http://m.broker.example/homepage/web/center.do?cmd=ep&sc=CA10"));
					startActivity(it);
				} else {
					if (v.getId() == R.id.findnearbranch) {
						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setData(Uri.parse("http://m.broker.example/homepage/web/center.do?cmd=ep&sc=CD12"));
						startActivity(it);
					} else {
						if (v.getId() == R.id.registid) {
							Intent it = new Intent(Intent.ACTION_VIEW);
							it.setData(Uri.parse("http://m.broker.example/homepage/web/center.do?cmd=ep&sc=CB40"));
							startActivity(it);
						} else {
							if (v.getId() == R.id.receiveprize) {
								// When the inherited isJoinGo check returns true, the claim stops
								// before any validation.
								if (isJoinGo(null))
									return;
								// The ID is required first; only after that is at least one of
								// phone or email required. Each failure shows its own alert.
								if (this.idEdit.getText().toString().equals("")) {
									PopupDialog alert = new PopupDialog(this);
									alert.initPopup("알림", "HTS ID를 입력해주세요.", "확인", 0);
									alert.setOnPopupClickListener(new EventRegistNoopCloseListener(this));
									alert.show();
								} else {
									if ((this.phoneEdit.getText().toString().equals("")) && (this.emailEdit.getText().toString().equals(""))) {
										PopupDialog alert = new PopupDialog(this);
										alert.initPopup("알림", "휴대폰번호 또는 이메일을 입력해주세요.", "확인", 0);
										alert.setOnPopupClickListener(new EventRegistSecondCloseListener(this));
										alert.show();
									} else {
										// The flag must be set before the page loads, since
										// onServerPageFinished checks it to decide whether to send
										// the field values.
										this.joinRequested = true;
										setURL(this.mWebView, "common/event/DialogWinPop2Event.do", true);
									}
								}
							} else {
								// A tap on the email field highlights it and offers the stored
								// addresses.
								if (v.getId() == R.id.email) {
									highlightField(v.getId());
									showEmailPopup();
								} else {
									// A tap on either row only checks its box; onCheckedChanged
									// then does the field switching.
									if (v.getId() == R.id.layout_email) {
										this.emailCheck.setChecked(true);
									} else {
										if (v.getId() == R.id.layout_phone)
											this.phoneCheck.setChecked(true);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before findViewById. The web view is created before any field
		// exists, but it reads fields only in onServerPageFinished.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventregist);
		initWebView();
		this.createAccountButton = (Button) findViewById(R.id.createaccountinfo);
		this.createAccountButton.setOnClickListener(this);
		this.findBranchButton = ((Button) findViewById(R.id.findnearbranch));
		this.findBranchButton.setOnClickListener(this);
		this.registIdButton = ((Button) findViewById(R.id.registid));
		this.registIdButton.setOnClickListener(this);
		this.receivePrizeButton = ((Button) findViewById(R.id.receiveprize));
		this.receivePrizeButton.setOnClickListener(this);
		this.closeButton = ((Button) findViewById(R.id.close));
		this.closeButton.setOnClickListener(this);
		this.idEdit = ((EditText) findViewById(R.id.id));
		// The ID field starts with TYPE_NULL; a task posted 500 ms later receives the page.
		this.idEdit.setInputType(InputType.TYPE_NULL);
		this.idEdit.setOnFocusChangeListener(new EventRegistFocusListener(this));
		this.idEdit.addTextChangedListener(new EventRegistIdWatcher(this));
		this.idEdit.postDelayed(new EventRegistInputTypeTask(this), 500L);
		this.phoneEdit = ((EditText) findViewById(R.id.phone));
		this.phoneEdit.setOnFocusChangeListener(new EventRegistPhoneFocusListener(this));
		this.phoneEdit.addTextChangedListener(new EventRegistPhoneWatcher(this));
		this.emailEdit = ((EditText) findViewById(R.id.email));
		this.emailEdit.setOnFocusChangeListener(new EventRegistCodeFocusListener(this));
		this.emailEdit.setOnClickListener(this);
		this.emailLayout = ((LinearLayout) findViewById(R.id.layout_email));
		this.emailLayout.setOnClickListener(this);
		this.phoneLayout = ((LinearLayout) findViewById(R.id.layout_phone));
		this.phoneLayout.setOnClickListener(this);
		this.emailCheck = ((CheckBox) findViewById(R.id.imageemail));
		this.emailCheck.setOnCheckedChangeListener(this);
		this.phoneCheck = ((CheckBox) findViewById(R.id.imagephone));
		this.phoneCheck.setOnCheckedChangeListener(this);
		// Phone starts as the chosen contact method; this fires onCheckedChanged if the box was
		// not already checked.
		this.phoneCheck.setChecked(true);
	}

	/**
	 * The first argument is the request code the popup was opened with, and the second is the
	 * chosen index or button.
	 */
	@Override
	public void onCustomPopupClose(int paramInt1, int paramInt2) {

		if (paramInt1 == listRequestCode) {
			this.selectedIndex = paramInt2;

			// With three rows (two addresses plus manual entry), index 2 opens the input popup,
			// prefilled with the current email text when it is not empty.
			if (paramInt2 == this.options.size() - 1) {
				inputPopup = new PopupDialog(mContext, R.layout.inputpopup);
				inputPopup.initPopupInput("직접 입력", "취소", "확인",inputRequestCode);
				if (this.emailEdit.length() > 0) {
					this.inputPopup.setInputText(this.emailEdit.getText().toString());
				}
				this.inputPopup.setOnPopupClickListener(this);
				this.inputPopup.show();
			} else {
				// A negative index leaves the email field unchanged.
				if (paramInt2 >= 0)
					this.emailEdit.setText((CharSequence) this.options.get(paramInt2));
			}
		} else if (paramInt1 == inputRequestCode) {
			if (inputPopup != null) {
			// Only button 1 with non-empty text copies the typed address; any other close just
			// dismisses the popup.
			if (paramInt2 == 1) {
				if (inputPopup.getInputText().length() > 0) {
					this.emailEdit.setText(inputPopup.getInputText());
				}
			}
			this.inputPopup.dismiss();
		  }
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		 // The menu key is consumed so it has no effect here; other keys go to the base class.
		 if (keyCode == KeyEvent.KEYCODE_MENU) {
                return bool;
          }
          return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume so the latest stored token is the one sent with the claim.
		this.mailToken = PrefUtil.getStringPref(this, "mailToken");
	}

	@Override
	public void onServerPageError(String paramString) {
		super.onServerPageError(paramString);
	}

	@Override
	public void onServerPageFinished(String paramString) {
		// Sends the fields only for a claim that passed validation in onClick.
		if (this.joinRequested)
			sendTokenMessage(this.mailToken, this.idEdit.getText().toString(), this.emailEdit.getText().toString(), this.phoneEdit.getText().toString());
	}

	@Override
	public void putResult(String tokenKey, String resultCode, String resultMsg) {
		// Raises the debug level to 1 just for these log lines, then sets it back to 0.
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + tokenKey);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;
		// Result code "0" shows the fixed success notice; any other code shows the server's
		// message. Each case uses its own close listener.
		if ("0".equals(resultCode)) {
			PopupDialog alert = new PopupDialog(this);
			alert.initPopup("알림", "당첨금은 익월 15일 이내 입금 예정!\nmPOP easy에서 거래내역을\n확인해 보세요.", "확인", 0);
			alert.setOnPopupClickListener(new EventRegistFinishCloseListener(this));
			alert.show();
		} else {
		PopupDialog alert = new PopupDialog(this);
		alert.initPopup("알림", resultMsg, "확인", 0);
		alert.setOnPopupClickListener(new EventRegistCloseListener(this));
		alert.show();
		}
	}

	@Override
	public void putResult(String tokenKey, String result, String resultCode, String resultMsg) {
		// Logs the four values; nothing else is done with this form of the result.
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + tokenKey);
		DebugLog.debug("result : " + result);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;
	}
	
	@Override
	public void putResult(String tokenKey, String winYn, String todayYn, String resultCode, String resultMsg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + tokenKey);
		DebugLog.debug("winYn : " + winYn);
		DebugLog.debug("todayYn : " + todayYn);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;
		
		// Opens screen 9301 only when neither flag is "Y" and the result code is "0"; every other
		// combination does nothing beyond logging.
		if(!"Y".equals(winYn) && !"Y".equals(todayYn))
		{
			if("0".equals(resultCode))
			{
				SSIntent it = new SSIntent();
				it.setScreenNo((Context)this, 9301);
				openActivity(it);
			}
		}
	}
}
