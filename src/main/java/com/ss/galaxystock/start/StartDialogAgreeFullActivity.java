/*
 * Collects the user's name, phone, email, sex, age band, region and sub-region, along with two
 * yes/no consents, and sends them to a server page held in a WebView by calling its
 * setMessageToken JavaScript function. The page answers through the "HybridApp" interface, and the
 * result arrives in onAgreeResult. On success, the values go to preferences and the activity
 * closes; while the request is pending, the requesting flag blocks a second OK. Once both consent
 * preferences are stored, the input section is hidden, OK just closes, and back no longer asks for
 * confirmation. onCreate also loads region data from a stored file and checks the app's expiry
 * date.
 */
package com.ss.galaxystock.start;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.LocalWebView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.c2dm.RegistrationStore;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.netcheck.dialog.SimpleDialog;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.util.StockPopData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 약관동의화면
 * start_dialog_agree_full.xml
 */
public class StartDialogAgreeFullActivity extends Activity implements View.OnClickListener {

	/**
	 * Assigned in setupReadOnlyRow type 0; onClick maps them to "M", "F" or "" when sending.
	 */
	RadioButton maleRadio;
	RadioButton femaleRadio;

	/**
	 * Built by loadAreaData from the decoded file text and parsed right away.
	 */
	StockPopData areaInfo;

	NetworkTask dialogHelper = null;

	Button okButton = null;
	CheckBox showInfoCheck = null;
	RadioGroup confirmRadio1 = null;
	RadioGroup confirmRadio2 = null;

	WebView webView = null;
	Handler handler = new Handler();

	/**
	 * Obtained in onResume, so it is null before the first resume; onClick checks it before hiding
	 * the keyboard.
	 */
	InputMethodManager inputMethodManager = null;

	/**
	 * Indexed by input type 0 to 2 (name, phone, email); titles drop the last character, e.g.
	 * "고객명을" becomes "고객명", while hints and error messages use the whole label.
	 */
	String[] inputLabels = new String[] {"고객명을", "연락처를", "이메일을"};

	private LinearLayout nameSection = null;
	private LinearLayout phoneSection = null;
	private LinearLayout emailSection = null;
	private LinearLayout userInfoSection = null;
	private LinearLayout sexSection = null;
	private LinearLayout ageSection = null;
	private LinearLayout areaSection = null;
	private LinearLayout subAreaSection = null;

	/**
	 * Set true once setMessageToken is sent and cleared in onAgreeResult; while true, OK only
	 * shows a wait toast and the activity is not finished.
	 */
	boolean requesting = false;

	/**
	 * getSelectedValue reads the selected index and names from these pickers; each one is given
	 * this activity.
	 */
	AgeGroupPicker ageClickListener = new AgeGroupPicker(this);
	MainAreaPicker areaClickListener = new MainAreaPicker(this);
	SubAreaPicker subAreaClickListener = new SubAreaPicker(this);

	/** 고객명 */
	private String userName = "";
	/** 연락처 */
	private String userPhone = "";
	/** 이메일 */
	private String userEmail = "";
	/** 이용안내동의 */
	private String agreeInfo = "";
	/** 마케팅동의 */
	private String agreeMarketing = "";

	/**
	 * Replaces every "#param1#" in the string resource with diffDay+1, e.g. 6 becomes "7"; passing
	 * -1 leaves the text as it is.
	 */
	private void showMessageWithDiff(int stringResId, long diffDay)
	{
	    String msg = getResources().getString(stringResId);
	    if(diffDay != -1)
	    {
	    	msg = msg.replaceAll("#param1#", String.valueOf(diffDay+1));
	    }

		CommonUtil.makeToast(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * type must be 0 to 2 because it indexes inputLabels. The phone field is prefilled from
	 * getPhoneOrMacAddress and the email field from the first entry of getEmailList.
	 */
	private void setupInputRow(LinearLayout sectionItem, int type){
		TextView txtTitle = (TextView)sectionItem.findViewById(R.id.text_title);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(inputLabels[type].substring(0, inputLabels[type].length() - 1));

		EditText txtInput = (EditText)sectionItem.findViewById(R.id.search_edit);
		txtInput.setHint(inputLabels[type] + " 입력하세요.");
		switch(type){
			case 0:
				txtInput.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
			case 1:
				txtInput.setInputType(InputType.TYPE_CLASS_PHONE);
				txtInput.setText(NetworkUtil.getPhoneOrMacAddress(this));
				break;
			case 2:
				txtInput.setInputType(InputType.TYPE_CLASS_TEXT);
				txtInput.setText((CharSequence) CommonUtil.getEmailList(this).get(0));
				break;
		}

	}

	/**
	 * Numbers the row as "1)", "2)" and so on, renders the HTML string resource, and routes clicks
	 * to onClick, where they fall into the keyboard-hiding branch.
	 */
	private void setupInfoItem(LinearLayout infoItem, int position, int infoIndex){
		TextView txtNumber = (TextView)infoItem.findViewById(R.id.textnumber);
		txtNumber.setText(String.valueOf(position) + ")");

		TextView txtDesc = (TextView)infoItem.findViewById(R.id.textdesc);
		txtDesc.setText(Html.fromHtml(getString(infoIndex)));
		txtDesc.setOnClickListener(this);
	}

	/**
	 * Both consent keys are non-empty only after saveUserInfo has run, whether on a successful
	 * server reply or on the decline path.
	 */
	public boolean isUserInfoConfirmed(){
		String newUserConfirm1	= PrefUtil.getStringPref(this, "newUserConfirm1");
		String newUserConfirm2	= PrefUtil.getStringPref(this, "newUserConfirm2");

		return !CommonUtil.isEmpty(newUserConfirm1) && !CommonUtil.isEmpty(newUserConfirm2);
	}

	/**
	 * Parameter order is name, phone, email, info consent, marketing consent, then an optional
	 * expiry date and expiry flag; both callers here pass five values, so the expiry keys are left
	 * untouched.
	 */
	private void saveUserInfo(String... params){
		PrefUtil.setStringPref(this, "userInfoName", params[0]);
		PrefUtil.setStringPref(this, "userInfoPhone", params[1]);
		PrefUtil.setStringPref(this, "userInfoEmail", params[2]);
		PrefUtil.setStringPref(this, "newUserConfirm1", params[3]);
		PrefUtil.setStringPref(this, "newUserConfirm2", params[4]);
		if(params.length > 5){
			PrefUtil.setStringPref(this, "apkExpireDate", params[5]);
		}
		if(params.length > 6){
			PrefUtil.setStringPref(this, "apkExpireYN", params[6]);
		}
	}

	/**
	 * 약관동의 페이지의 결과(HybridApp.putResult). "0" 이면 입력한 정보와 동의 여부를 저장하고 닫고,
	 * 아니면 받은 메시지를 보여 주고 다시 보낼 수 있게 한다.
	 */
	void onAgreeResult(String code, String msg) {
		// Cleared before the code is checked, so a failed reply lets the user press OK again.
		requesting = false;
		if ("0".equals(code)) {
			saveUserInfo(userName, userPhone, userEmail, agreeInfo, agreeMarketing);
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			CommonUtil.makeToast(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The edit field is made non-typeable and non-focusable, so a tap reaches the picker listener
	 * instead of opening the keyboard. Type 0 swaps the edit row for the sex radio layout; types 1
	 * to 3 attach the age, region and sub-region pickers.
	 */
	private void setupReadOnlyRow(LinearLayout sectionItem, int type){
	    TextView txtTitle = (TextView) sectionItem.findViewById(R.id.text_title);
        txtTitle.setVisibility(View.VISIBLE);

        EditText txtInput = (EditText) sectionItem.findViewById(R.id.search_edit);
        txtInput.setInputType(InputType.TYPE_NULL);
        txtInput.setFocusable(false);
        txtInput.setFocusableInTouchMode(false);

		if (type == 0) {
			// sex
			sectionItem.findViewById(R.id.title_dot).setVisibility(View.INVISIBLE);
			txtTitle.setText("성별");
			sectionItem.findViewById(R.id.layout_sex).setVisibility(View.VISIBLE);
			sectionItem.findViewById(R.id.layout_edit).setVisibility(View.GONE);

			maleRadio = (RadioButton) sectionItem.findViewById(R.id.male);
			femaleRadio = (RadioButton) sectionItem.findViewById(R.id.female);

		}else if (type == 1) {
			// age
			sectionItem.findViewById(R.id.title_dot).setVisibility(View.INVISIBLE);
			txtTitle.setText("연령대");
			txtInput.setHint("연령대를  입력하세요.");
			txtInput.setOnClickListener(ageClickListener);
		}else if (type == 2){
			// area main
			txtTitle.setText("지역    ");
			txtInput.setHint("지역을  입력하세요.");
			txtInput.setOnClickListener(areaClickListener);
		}else if (type == 3){
			// area sub
			txtTitle.setText("");
			sectionItem.findViewById(R.id.title_dot).setVisibility(View.INVISIBLE);
			txtInput.setHint("세부지역을  입력하세요.");
			txtInput.setOnClickListener(subAreaClickListener);
		}
	}

	/**
	 * Age index i gives (i+1)*10, e.g. index 2 gives "30", and a negative index gives "". The
	 * sub-region case checks the main region picker's index: -1 gives "", -99 gives "99999", and
	 * any other value gives the sub-region picker's name.
	 */
	private String getSelectedValue(LinearLayout sectionItem, int type) {

		String selectedValue = "";
		if (type == 1) {
			selectedValue = ageClickListener.getSelectedIndex() < 0 ? "" : String.format("%d", (ageClickListener.getSelectedIndex()+1)*10);
		} else if (type == 2) {
			selectedValue = areaClickListener.getSelectedIndex() == -1 ? "" : areaClickListener.getSelectedAreaName();
		} else if (type == 3) {
			int index = areaClickListener.getSelectedIndex();
			// -1: 미선택, -99: 전체 지역
			if(index == -1){
				selectedValue =  "";
			}else if(index == -99){
				selectedValue =  "99999";
			}else{
				selectedValue =  subAreaClickListener.getSubAreaName();
			}
		}

		return selectedValue;
	}

	/**
	 * Returns at once when no expiry date is stored. A negative day difference shows the expired
	 * message and sets "apkExpireYN" to "Y". A difference of exactly 29, or anything below 7,
	 * shows the countdown message with diffDay+1, e.g. 3 shows 4. An exception from date parsing
	 * leaves the flag unchanged.
	 */
	private void checkApkExpire(){
		String apkExpireDate = PrefUtil.getStringPref(this, "apkExpireDate");
		if(CommonUtil.isEmpty(apkExpireDate)) return;

		String cuurentDate = CommonUtil.formatDate(System.currentTimeMillis(), "yyyy/MM/dd");

		try {
			long diffDay = CommonUtil.getDayDiff(cuurentDate, apkExpireDate, "yyyy/MM/dd");

			if (diffDay < 0) {
				showMessageWithDiff(R.string.msg_expire, -1);
				PrefUtil.setStringPref(this, "apkExpireYN", "Y");
			} else if (diffDay == 29 || diffDay < 7) {
				showMessageWithDiff(R.string.msg_expire_diff, diffDay);
				PrefUtil.setStringPref(this, "apkExpireYN", "N");
			} else {
				PrefUtil.setStringPref(this, "apkExpireYN", "N");
			}
		}catch(Exception e){
		}
	}

	/**
	 * Returns the field's text when it is valid; otherwise it shows a dialog, focuses the field
	 * and returns "", which onClick treats as a signal to stop.
	 */
	private String validateInput(LinearLayout sectionItem, int type){
		EditText txtInput = (EditText)sectionItem.findViewById(R.id.search_edit);
		String inputValue = "";
		String errorMessage = "";
		boolean validateResult = false;
        if(CommonUtil.isEmpty(txtInput.getText().toString())){
			errorMessage = inputLabels[type] + " 입력해 주세요.";
			SimpleDialog.showOkDialog(this, "알림", errorMessage, null);
			txtInput.requestFocus();
		}else{
        	switch(type){
				case 0:
					validateResult = true;
					break;
				case 1:
					// Dashes are removed and the number is regrouped only for the check, e.g.
					// "0212345678" becomes "02-1234-5678" and "01012345678" becomes
					// "010-1234-5678". A string too short for the substrings throws and counts as
					// invalid; the value returned is still the text as typed.
					String telNumberValue = txtInput.getText().toString().replaceAll("\\-", "");
					try{
						telNumberValue = telNumberValue.substring(0, 2).equals("02") ? (telNumberValue.substring(0, 2) + "-" + telNumberValue.substring(2, telNumberValue.length() - 4) + "-" + telNumberValue.substring(telNumberValue.length() - 4)) : (telNumberValue.substring(0, 3) + "-" + telNumberValue.substring(3, telNumberValue.length() - 4) + "-" + telNumberValue.substring(telNumberValue.length() - 4));
						validateResult = !CommonUtil.isInvalidPhone(telNumberValue);
					}catch(Exception e){
						validateResult = false;
					}
					break;
				case 2:
					validateResult = CommonUtil.isValidEmail(txtInput.getText().toString());
					break;
			}
			if(!validateResult){
				errorMessage = inputLabels[type] + " 정확히 입력해 주세요.";
				SimpleDialog.showOkDialog(this, "알림", errorMessage, null);
				txtInput.requestFocus();
			}else{
				inputValue = txtInput.getText().toString();
			}
		}
		return inputValue;
	}

	private void confirmExit(){
		SimpleDialog.showYesNoDialog(this, "확인", "종료하시겠습니까?", new AgreeDialogCloseListener(this));
	}

	private static String escapeJsString(String value) {
		if (value == null) return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>' || c < 0x20 || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The file name comes from the "saveAreaVersion" preference. All bytes are gathered before
	 * decoding as EUC-KR and trimming; if the file is missing or unreadable, an empty string is
	 * parsed instead.
	 */
	void loadAreaData() {
		// read area data
		StringBuilder readBuffer = new StringBuilder();
		String fileName = PrefUtil.getStringPref(this, "saveAreaVersion");
		try {
			File file = this.getFileStreamPath(fileName);
			FileInputStream instream = new FileInputStream(file);
			byte[] buffer = new byte[1024 * 10];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int len;
			while ((len = instream.read(buffer)) > 0) {
				// Only the bytes actually read are kept, and the whole file is decoded once so
				// characters split across reads stay whole.
				bytes.write(buffer, 0, len);
			}
			instream.close();
			readBuffer.append(new String(bytes.toByteArray(), "euc-kr").trim());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		areaInfo = new StockPopData(readBuffer.toString());
		areaInfo.parse();

	}

	public void setAge(String ageStr) {
		EditText txtInput = (EditText)ageSection.findViewById(R.id.search_edit);
		txtInput.setText(ageStr);
	}

	/**
	 * Resets the sub-region picker, so a sub-region chosen under the previous region does not
	 * carry over.
	 */
	public void setAreaMain(String areaStr) {
		EditText txtInput = (EditText)areaSection.findViewById(R.id.search_edit);
		txtInput.setText(areaStr);

		subAreaClickListener.reset();
	}

	public void setAreaSub(String areaStr) {
		EditText txtInput = (EditText)subAreaSection.findViewById(R.id.search_edit);
		txtInput.setText(areaStr);
	}


	@Override
	public void onBackPressed(){
		// Before consent is stored, back asks for confirmation instead of closing.
		if (isUserInfoConfirmed()) {
			super.onBackPressed();
		} else {
			confirmExit();
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.buttonOk){
			boolean isConfirmed = isUserInfoConfirmed();
			if(isConfirmed){
				// On this already-confirmed path, the activity finishes without setting a result.
				if(showInfoCheck.isChecked()){
					PrefUtil.setStringPref(this, "showInfo", "N");
				}
				finish();
			} else {
				if (requesting) {
					CommonUtil.makeToast(StartDialogAgreeFullActivity.this, "서버와 통신중입니다. 잠시만 기다려 주세요.",
							Toast.LENGTH_SHORT).show();
				} else {
					// Marketing consent is "Y" only when the yes button is checked; any other
					// state gives "N".
					if(confirmRadio2.getCheckedRadioButtonId() == R.id.confirm_y){
						agreeMarketing = "Y";
					}else if(confirmRadio2.getCheckedRadioButtonId() == R.id.confirm_n){
						agreeMarketing = "N";
					}else{
						agreeMarketing = "N";
					}
					// Name, phone and email are validated in that order, stopping at the first
					// failure. Sex and age may be blank, but region and sub-region are required.
					if(confirmRadio1.getCheckedRadioButtonId() == R.id.confirm_y){

						userName = validateInput(nameSection, 0);
						if(CommonUtil.isEmpty(userName))return;
						userPhone = validateInput(phoneSection, 1);
						if(CommonUtil.isEmpty(userPhone))return;
						userEmail = validateInput(emailSection, 2);
						if(CommonUtil.isEmpty(userEmail))return;
						String sex = "";
						if (maleRadio.isChecked()) {
							sex = "M";
						} else if (femaleRadio.isChecked()){
							sex = "F";
						} else {
							// not selected
							sex = "";
						}
						DebugLog.debug("PersexSectCd:"+sex);

						String infoAge = getSelectedValue(ageSection, 1);
						DebugLog.debug("Age:"+infoAge);

						String area = getSelectedValue(areaSection, 2);
						if (CommonUtil.isEmpty(area)) {
							SimpleDialog.showOkDialog(this, "확인", "지역을 설정해주세요", null);
							return;
						}
						String subArea = getSelectedValue(subAreaSection, 3);
						DebugLog.info("AreaSectCd:"+subArea);
						if (CommonUtil.isEmpty(subArea)) {
							SimpleDialog.showOkDialog(this, "확인", "세부 지역을 설정해주세요", null);
							return;
						}

						agreeInfo = "Y";

						String iccid  	= CommonUtil.getSimSerial(this);
						String regid  	= RegistrationStore.getRegistrationId(this);
						String useYn  	= "Y";
						String buildver = CommonUtil.getOsVersion();
						String conncode = CommonUtil.getConnCode(this);

						String url;

						// Fourteen placeholders: thirteen escaped values and the literal "HTSID",
						// which is passed unescaped.
						url =
							String.format("javascript:setMessageToken('%s','%s','%s','%s','%s','%s','%s','%s','%s','%s', '%s','%s','%s','%s')", escapeJsString(userName), escapeJsString(userPhone), escapeJsString(userEmail), escapeJsString(agreeInfo), escapeJsString(agreeMarketing), escapeJsString(iccid), escapeJsString(regid), escapeJsString(useYn), escapeJsString(buildver), escapeJsString(conncode), escapeJsString(sex), escapeJsString(subArea), escapeJsString(infoAge), "HTSID");

						DebugLog.debug("url:javascript:setMessageToken");

						webView.loadUrl(url);

						requesting = true;
					}else if(confirmRadio1.getCheckedRadioButtonId() == R.id.confirm_n){
						agreeInfo = "N";
						saveUserInfo("", "", "", agreeInfo, agreeMarketing);
					}
					if(showInfoCheck.isChecked()){
						PrefUtil.setStringPref(this, "showInfo", "N");
					}
					// Skipped after setMessageToken is sent; the close then happens in
					// onAgreeResult.
					if (!requesting) {
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
			}
		}
		else
		{
			// Clicks on the checkbox, the radio groups or the info texts hide the keyboard, using
			// the name field's window token.
			if(inputMethodManager != null && inputMethodManager.isActive()){
				EditText txtInput = (EditText)nameSection.findViewById(R.id.search_edit);
				inputMethodManager.hideSoftInputFromWindow(txtInput.getWindowToken(), 0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_dialog_agree_full);
		overridePendingTransition(R.anim.fade, R.anim.hold);

		LinearLayout topLayout = (LinearLayout)findViewById(R.id.titletoplayer);
		topLayout.findViewById(R.id.checkSelection).setVisibility(View.INVISIBLE);
		topLayout.findViewById(R.id.buttonOrder).setVisibility(View.INVISIBLE);
		((TextView)topLayout.findViewById(R.id.labelTitleTop)).setText("이용안내");

		TextView txtTitle = (TextView)findViewById(R.id.infotext_title);
		txtTitle.setText(Html.fromHtml(getString(R.string.infotext_title)));

		LinearLayout infoItems = (LinearLayout)findViewById(R.id.menu_info_text_title1);
		setupInfoItem(infoItems, 1, R.string.infotext_text_title1);
		infoItems = (LinearLayout)findViewById(R.id.menu_info_text_title2);
		setupInfoItem(infoItems, 2, R.string.infotext_text_title2);
		infoItems = (LinearLayout)findViewById(R.id.menu_info_text_title3);
		setupInfoItem(infoItems, 3, R.string.infotext_text_title3);

		TextView txtInfotext1 = (TextView)findViewById(R.id.infotext1);
		TextView txtInfotext2 = (TextView)findViewById(R.id.infotext2);


		LinearLayout menuInfoText1 = (LinearLayout)findViewById(R.id.menu_info_text1);
		LinearLayout menuInfoText2 = (LinearLayout)findViewById(R.id.menu_info_text2);
		LinearLayout menuInfoText3 = (LinearLayout)findViewById(R.id.menu_info_text3);

		nameSection = (LinearLayout)findViewById(R.id.start_dialog_input1);
		phoneSection = (LinearLayout)findViewById(R.id.start_dialog_input2);
		emailSection = (LinearLayout)findViewById(R.id.start_dialog_input3);

		userInfoSection = (LinearLayout)findViewById(R.id.userinfoSection);

		setupInputRow(nameSection, 0);
		setupInputRow(phoneSection, 1);
		setupInputRow(emailSection, 2);


		// The input rows are set up first and then hidden as a block once consent is already
		// stored.
		if(isUserInfoConfirmed()){
			userInfoSection.setVisibility(View.GONE);
		}

		webView	= (LocalWebView)findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The interface is registered before the page loads, so the page can reach "HybridApp"
		// from its first script.
		webView.addJavascriptInterface(new StartDialogHolder(this), "HybridApp");
		String toURL = NetworkTask.serverUrl + "common/user/DialogAgreePop2Sec.do";

		DebugLog.debug("toURL :"+toURL);

		webView.loadUrl(toURL);

		webView.setWebViewClient(new SameViewWebClient(this));

		okButton = (Button)findViewById(R.id.buttonOk);
		showInfoCheck = (CheckBox)findViewById(R.id.checkShowInfo);

		confirmRadio1 = (RadioGroup)findViewById(R.id.radio_confirm1);
		// Both consent groups start on yes.
		confirmRadio1.check(R.id.confirm_y);
		confirmRadio2 = (RadioGroup)findViewById(R.id.radio_confirm2);
		confirmRadio2.check(R.id.confirm_y);

		okButton.setOnClickListener(this);
		showInfoCheck.setOnClickListener(this);
		confirmRadio1.setOnClickListener(this);
		confirmRadio2.setOnClickListener(this);

		// 성별, 연령대, 지역, 세분화지역
		loadAreaData();
		sexSection = (LinearLayout)findViewById(R.id.start_dialog_input_sex);
		sexSection.setVisibility(View.VISIBLE);
		ageSection = (LinearLayout)findViewById(R.id.start_dialog_input_age);
		ageSection.setVisibility(View.VISIBLE);
		areaSection = (LinearLayout)findViewById(R.id.start_dialog_input_area_main);
		areaSection.setVisibility(View.VISIBLE);
		subAreaSection = (LinearLayout)findViewById(R.id.start_dialog_input_area_sub);
		subAreaSection.setVisibility(View.VISIBLE);

		setupReadOnlyRow(sexSection, 0);
		setupReadOnlyRow(ageSection, 1);
		setupReadOnlyRow(areaSection, 2);
		setupReadOnlyRow(subAreaSection, 3);

		checkApkExpire();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first steps back through the WebView's history and leaves the activity only
		// when there is none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		// The fields are looked up again here. If all three hold the same trimmed text, e.g. all
		// empty, name and email are cleared and the phone field is prefilled again.
		LinearLayout nameSectionCurrent = (LinearLayout) findViewById(R.id.start_dialog_input1);
		LinearLayout phoneSectionCurrent = (LinearLayout) findViewById(R.id.start_dialog_input2);
		LinearLayout emailSectionCurrent = (LinearLayout) findViewById(R.id.start_dialog_input3);

		if(nameSectionCurrent != null && phoneSectionCurrent != null && emailSectionCurrent != null){

			EditText txtInput1 = (EditText) nameSectionCurrent.findViewById(R.id.search_edit);
			EditText txtInput2 = (EditText) phoneSectionCurrent.findViewById(R.id.search_edit);
			EditText txtInput3 = (EditText) emailSectionCurrent.findViewById(R.id.search_edit);

			if (txtInput1 != null && txtInput2 != null && txtInput3 != null) {

				String input1 = txtInput1.getText().toString().trim();
				String input2 = txtInput2.getText().toString().trim();
				String input3 = txtInput3.getText().toString().trim();

				if(input1.equals(input2) && input1.equals(input3)) {
					txtInput1.setText("");
					txtInput2.setText(NetworkUtil.getPhoneOrMacAddress(this));
					txtInput3.setText("");
				}
			}
		}

		// Fetched before super.onResume, so onClick can use it after the first resume.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		super.onResume();
	}
}
