/*
 * Runs the sign-up screen, where the user picks or types an email, enters a phone number and
 * toggles between new and existing customer. The go button validates those fields, then loads an
 * auth dialog page into the WebView with a JavaScript bridge. The page reports back through the
 * WebScriptListener callbacks. A result then does one of three things: it stores a mail token and
 * posts messages to tokenHandler, it opens InformationExtendRegActivity, or it saves the user data
 * and finishes. Popup results return through onCustomPopupClose, keyed by the static popup codes.
 */
package com.ss.galaxystock.join;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DeviceInfo;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

@SuppressLint("ResourceAsColor")
public class JoinActivity extends BaseActivity implements View.OnClickListener, WebScriptListener, PopupCloseListener {
    /**
     * Popup codes tell onCustomPopupClose which dialog closed; they count up from 1200, so the
     * email list is 1200 and manual input 1201.
     */
    private static int		emailPopupCode = 1200;
    private static int		inputPopupCode = emailPopupCode + 1;
    private static int		facebookPopupCode = emailPopupCode + 2;
    private static int		phonePopupCode = emailPopupCode + 3;
    /**
     * Static, so the last new/existing choice (0 new, 1 existing) is shared by every instance of
     * this screen.
     */
    private static int customerType = 0;

    private LinearLayout	facebookButton		= null;
    private LinearLayout	contentLayout		= null;

    TextView				emailText = null;
    /**
     * Choices shown in the email list popup; the manual-input item is always appended last, and
     * onCustomPopupClose recognises it by that index.
     */
    private ArrayList emailList;
    /**
     * -1 means no entry has been picked.
     */
    private int selectedEmailIndex = -1;
    private PopupDialog		inputPopup = null;

    Context		context = null;

    EditText	phoneInput = null;
    String pendingTargetNo = "";

    private Button emailDeleteButton = null;
    Button phoneDeleteButton = null;

    private LinearLayout	joinGoButton		= null;
    private TextView joinGoText = null;
    private Button startButton = null;

    private int		loginType			= 0; // 0:email, 1:facebook, 2:twitter
    /**
     * Holds the token for whichever social login is chosen; while it is empty and loginType is
     * above 0, onResume reloads it from preferences.
     */
    private String	facebookToken		= "";
    private String	tokenSecret			= "";
    private String	userId = "";

    private ListDataSet	memberInfo = null;

    private LinearLayout emailBody = null;
    private LinearLayout phoneBody = null;

    private String		serviceCode;
    private String		deviceId;
    private String userName;

    private ListDataSet authInfo = null;
    /**
     * "1" for a new customer and "2" for an existing one; set by the toggle buttons and re-derived
     * from the go-button label when the page finishes.
     */
    String checkType = "1";
    private String mobileNo = "";
    /**
     * Filled from the launching intent in initWebView; null when that extra is absent.
     */
    private String targetNo = "";
    private boolean eventYn = false;
    private String sendIntentCid = null;

    protected Button newCustButton = null;
    protected Button oldCustButton	= null;
    private Handler	tokenHandler;
    Handler serverHandler;
    /**
     * From the "JOIN" extra; when true, registration is started for a result so that a 1004 result
     * can close this screen as well.
     */
    private boolean	joinMode = false;

    private Handler loginErrorHandler;
    private Handler messageHandler;

    public JoinActivity(){
        super();
        // Each handler receives this activity; tokenHandler and loginErrorHandler are later driven
        // by messages posted from the page and popup callbacks.
        tokenHandler = new JoinWebMessageHandler(this);
        serverHandler = new JoinHideMessageHandler(this);
        loginErrorHandler = new JoinErrorMessageHandler(this);
        messageHandler = new JoinEmptyMessageHandler(this);
        serviceCode = "9";
        deviceId = "";
        userName = "";
        checkType = "1";
        mobileNo = "";
        targetNo = "";
        eventYn = false;
        sendIntentCid = null;
        oldCustButton = null;
        joinMode = false;
    }

    /**
     * Accepts text of at least 10 characters starting with "01": "0101234567" passes, while
     * "0212345678" fails at the prefix check. The length test runs first, so substring(0,2) stays
     * in range. Other characters are not checked, and null input would throw.
     */
    private boolean isValidPhone(String phone) {
        // 최소 10자리 이상
        if(phone.length() < 10) {
            return false;
        }
        // 01로 시작하는지 확인
        else if(!phone.substring(0,2).equals("01")) {
            return false;
        }

        return true;
    }

    private void readIntentExtras() {
        this.joinMode = this.getIntent().getBooleanExtra("JOIN", false);
        this.eventYn = this.getIntent().getBooleanExtra("eventYn", false);
    }

    /**
     * Clears the stored Facebook prefs and the in-memory token, id and secret. With the token
     * empty, onResume reads the social login values again.
     */
    private void clearSocialSession() {
        Context activityContext = this.context;
        PrefUtil.setStringPref(activityContext, "facebook_token", "");
        PrefUtil.setStringPref(activityContext, "facebook_id", "");
        this.facebookToken = "";
        this.userId = "";
        this.tokenSecret = "";
    }

    private void goToRegistration() {
        // 5 falls to setTabState's default branch and deselects both rows.
        this.setTabState(5);
        Intent intent = new Intent();
        intent.setClass(this.context, InformationExtendRegActivity.class);
        if(this.joinMode) {
            intent.putExtra("notfinishall", true);
        }

        // For email login the typed address is passed on; for social login the user id is. Either
        // one is also copied to StartActivity.currentUrl.
        if(this.loginType == 0) {
            StartActivity.currentUrl = this.emailText.getText().toString();
            intent.putExtra("email", this.emailText.getText().toString());
        } else {
            StartActivity.currentUrl = this.userId;
            intent.putExtra("email", this.userId);
        }

        intent.putExtra("type", this.loginType);
        intent.putExtra("phone", this.phoneInput.getText().toString());
        // targetNo is null when the launching intent carried no such extra.
        if(this.targetNo != null) {
            intent.putExtra("targetNo", this.targetNo);
        }

        if(this.eventYn) {
            intent.putExtra("eventYn", this.eventYn);
        }

        // Request code 1009; onActivityResult finishes this screen when the child returns 1004.
        if(this.joinMode) {
            intent.putExtra("notfinishall", true);
            this.startActivityForResult(intent, 1009);
        } else {
            this.startActivity(intent);
        }
    }

    private void showEmailPopup() {
        // Rebuilt on every open with the selection reset to -1; each entry is cast to String, so a
        // non-String element would throw ClassCastException.
        this.emailList = new ArrayList();
        ArrayList emailArray = CommonUtil.getEmailList(this);
        for(int index = 0; index < emailArray.size(); ++index) {
            this.emailList.add((String)emailArray.get(index));
        }

        // Must stay the last entry, since onCustomPopupClose treats the last index as manual
        // input.
        this.emailList.add("직접 입력");
        this.selectedEmailIndex = -1;
        PopupDialog popup = new PopupDialog(this, R.layout.list_popup_ex, R.layout.list_popup_item, this.emailList, this.selectedEmailIndex);
        popup.initPopupList("이메일 선택 ", "취소", emailPopupCode);
        popup.setOnPopupClickListener(this);
        popup.show();
    }



    final void resetPopupState() {
    }

    /**
     * Called from onClick only after the go button passes validation, so the WebView is configured
     * and the page requested at that point.
     */
    protected void initWebView() {
        mWebView = (LocalWebView)findViewById(R.id.wv_content);
        try {
            if (mWebView != null ) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                // The page calls into DialogBridge under the name HybridApp.
                mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");
                // LOAD_NO_CACHE makes each load fetch the page from the network.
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
        this.setScriptListener(this);
        // Requests the auth dialog page; setScriptListener routes its results back to the
        // onPutResult callbacks here.
        this.setURL(this.mWebView, "common/user/DialogAuthPop2.do", true);
        Intent intent = this.getIntent();
        // Read here rather than in onCreate, so targetNo and sendIntentCid are only set once the
        // page has been requested.
        this.targetNo = intent.getStringExtra("targetNo");
        this.sendIntentCid = intent.getStringExtra("send_intent_c_id");
    }

    protected void setTabState(int tabIndex) {
        // 1 selects the email row, 2 selects the phone row, and any other value, such as 5,
        // deselects both; each row is null-checked first.
        switch (tabIndex) {
            case 1:
                if(this.emailBody != null ) {
                    this.emailBody.setSelected(true);
                }

                if(this.phoneBody != null ) {
                    this.phoneBody.setSelected(false);
                }
                return;
            case 2:
                if(this.emailBody != null ) {
                    this.emailBody.setSelected(false);
                }

                if(this.phoneBody != null ) {
                    this.phoneBody.setSelected(true);
                }
                return;
            default:
                if(this.emailBody != null ) {
                    this.emailBody.setSelected(false);
                }

                if(this.phoneBody != null ) {
                    this.phoneBody.setSelected(false);
                }
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                    || c == '%' || c == '&' || c == 0x7f || c == 0x2028 || c == 0x2029) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    protected void sendTokenToWeb(String message) {
        // Calls the page's setMessageToken with the single escaped value.
        String jsCode = String.format("javascript:setMessageToken('%s')", new Object[]{escapeJsString(message)});
        this.mWebView.loadUrl(jsCode);
    }

    protected void sendMemberDataToWeb(String memberName, String memberId, String phoneNumber, String memberEmail) {
        try {
            // The four member values are JS-escaped. The device id (with CR and LF removed), OS
            // version, app version and model are URL-encoded as UTF-8 instead, whose output
            // contains no quote that could close an argument.
            String jsCode = String.format("javascript:setMessageToken('%s','%s','%s','%s','%s','%s','%s','%s')",
                    new Object[]{escapeJsString(memberName), escapeJsString(memberId), escapeJsString(phoneNumber), escapeJsString(memberEmail),
                            URLEncoder.encode(DeviceInfo.getEncryptedDeviceId().replaceAll("\r", "").replaceAll("\n", ""), "UTF-8"),
                            URLEncoder.encode(CommonUtil.getOsVersion(), "UTF-8"),
                            URLEncoder.encode(CommonUtil.getAppVersion(JoinActivity.this), "UTF-8"),
                            URLEncoder.encode(NetworkUtil.getModel(), "UTF-8")});
            this.mWebView.loadUrl(jsCode);
        } catch (UnsupportedEncodingException UsupEE) {
            UsupEE.printStackTrace();
        }
    }


    protected void initViews() {
        this.newCustButton = (Button)this.findViewById(R.id.new_cust);
        if(this.newCustButton != null) {
            this.newCustButton.setOnClickListener(this);
            // New customer starts active and existing customer inactive, matching the defaults
            // customerType 0 and checkType "1".
            this.newCustButton.setActivated(true);
        }


        this.oldCustButton = (Button)this.findViewById(R.id.old_cust);
        if(this.oldCustButton != null) {
            this.oldCustButton.setOnClickListener(this);
            this.oldCustButton.setActivated(false);
        }

        this.facebookButton = (LinearLayout) findViewById(R.id.join_facebook);
        if ( this.facebookButton != null ) {
            this.facebookButton.setOnClickListener(this);
        }

        this.emailBody = (LinearLayout)this.findViewById(R.id.join_email_body);
        this.emailText = (TextView)findViewById(R.id.join_email);
        if(this.emailText != null) {
            this.emailText.setOnClickListener(this);
        }

        this.emailDeleteButton = (Button)findViewById(R.id.join_email_del);
        if(this.emailDeleteButton != null) {
            this.emailDeleteButton.setOnClickListener(this);
        }

        this.phoneBody = (LinearLayout)this.findViewById(R.id.join_phone_body);
        this.phoneDeleteButton = (Button)findViewById(R.id.join_phone_del);
        if (this.phoneDeleteButton != null ) {
            this.phoneDeleteButton.setOnClickListener(this);
        }

        this.phoneInput = (EditText)findViewById(R.id.join_phone);
        if ( this.phoneInput != null ) {
            // Prefills the device phone number, which relies on onCreate calling DeviceInfo.init
            // before initViews.
            this.phoneInput.setText(DeviceInfo.getPhoneNumber());
            if(DeviceInfo.getPhoneNumber().length() > 0) {
            }
            // Clicks on the phone field go to JoinButtonClickListener, not to this activity's
            // onClick.
            this.phoneInput.setOnClickListener(new JoinButtonClickListener(this));
        }

        if(this.phoneInput != null) {
            this.phoneInput.setOnEditorActionListener(new JoinEditorActionListener(this));
            this.phoneInput.addTextChangedListener(new JoinPhoneTextWatcher(this));
        }

        this.joinGoButton = (LinearLayout)findViewById(R.id.join_go);
        if ( this.joinGoButton != null ) {
            this.joinGoButton.setOnClickListener(this);
        }

        this.joinGoText = (TextView)findViewById(R.id.tv_join_go);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code: a 1004 result from the registration screen started with request 1009
        // closes this one too.
        if (resultCode == 1004) {
            this.finish();
        }

    }

    @Override
    public void onClick(View view) {
        // Picking Facebook only drops the old session and sets loginType 1; onResume later loads
        // the token and id from preferences.
        if (view.getId() == R.id.join_facebook) {
            this.clearSocialSession();
            this.loginType = 1;
        } else if ( view.getId() == R.id.join_email ) {
            this.setTabState(1);
            this.clearSocialSession();
            this.loginType = 0;
            this.showEmailPopup();
        } else if ( view.getId() == R.id.join_phone ) {
            this.setTabState(2);
            this.clearSocialSession();
        } else if ( view.getId() == R.id.join_email_del ) {
            this.setTabState(1);
            this.clearSocialSession();
            this.emailText.setText("");
            this.emailDeleteButton.setVisibility(View.INVISIBLE);
            this.resetPopupState();
       } else if ( view.getId() == R.id.join_phone_del ) {
            this.setTabState(2);
            this.clearSocialSession();
            this.phoneInput.setText("");
            this.phoneDeleteButton.setVisibility(View.INVISIBLE);
            this.resetPopupState();
        } else if ( view.getId() == R.id.new_cust ) {
            if(this.newCustButton != null) {
                this.newCustButton.setActivated(true);
            }

            if(this.oldCustButton != null) {
                this.oldCustButton.setActivated(false);
            }

            // The label matters later, because onServerPageFinished re-reads checkType from this
            // text.
            this.joinGoText.setText(R.string.join_start);
            this.customerType = 0;
            this.checkType = "1";
        } else if (view.getId() == R.id.old_cust) {
            if(this.newCustButton != null) {
                this.newCustButton.setActivated(false);
            }

            if(this.oldCustButton != null) {
                this.oldCustButton.setActivated(true);
            }

            this.joinGoText.setText(R.string.join_auth);
            this.customerType = 1;
            this.checkType = "2";
        } else if (view.getId() == R.id.join_go) {
            // Debounce: a press within MENU_CLICK_TIME of the last accepted press is ignored, and
            // the timestamp only moves for accepted presses.
            if(System.currentTimeMillis() - this.lPreviousJoinBtnClickTime <= MENU_CLICK_TIME) {
                return;
            }

            this.lPreviousJoinBtnClickTime = System.currentTimeMillis();

            PopupDialog popup;
            // Checks run in a fixed order: empty email, then empty phone, then phone format. The
            // first failure shows its popup and returns, so only valid input reaches initWebView.
            if(this.emailText.getText().toString().length() == 0) {
                popup = new PopupDialog(this);
                popup.initPopup("로그인 오류", "이메일을 입력하세요.", "확인", 0);
                popup.setOnPopupClickListener(new JoinRetryPopupListener(this));
                popup.show();
                return;
            }

            if(this.phoneInput.getText().toString().length() == 0) {
                popup = new PopupDialog(this);
                popup.initPopup("로그인 오류", "휴대폰 번호를 입력하세요.", "확인", 0);
                popup.setOnPopupClickListener(new JoinPopupCloseFocusRequestListener(this));
                popup.show();
                return;
            }

            if (!isValidPhone(this.phoneInput.getText().toString())) {
                popup = new PopupDialog(this);
                popup.initPopup("로그인 오류", "휴대폰 번호를 다시 확인해 주세요.", "확인", 0);
                popup.setOnPopupClickListener(new JoinPopupCloseFocusListener(this));
                popup.show();
                return;
            }

            // 회원가입
            this.initWebView();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.join);
        // context must be set before initViews, because clearSocialSession and the popups read it.
        this.context = this;
        DeviceInfo.init(this);
        this.readIntentExtras();
        this.initViews();
    }

    @Override
    public void onCustomPopupClose(int popupCode, int result) {
        // Example: with two account emails the list holds three entries. Result 2 opens the
        // manual-input popup prefilled with the current email, and 0 or 1 copies that email into
        // the field. A negative result changes nothing.
        if (popupCode == emailPopupCode) {
            this.selectedEmailIndex = result;
            if (result == this.emailList.size() - 1) {
                this.inputPopup = new PopupDialog(this.context, R.layout.inputpopup);
                this.inputPopup.initPopupInput("직접 입력", "취소", "확인", inputPopupCode);
                if (this.emailText.length() > 0) {
                    this.inputPopup.setInputText(this.emailText.getText().toString());
                }

                this.inputPopup.setOnPopupClickListener(this);
                this.inputPopup.show();
            } else if (result >= 0) {
                this.emailText.setText((CharSequence) this.emailList.get(result));
                this.resetPopupState();
            }
        } else if (popupCode == inputPopupCode && this.inputPopup != null) {
            // On confirm with non-empty text, checkHostItem returning true keeps the popup open;
            // otherwise the text becomes the email and the popup is dismissed.
            if (result == 1) {
                if (this.inputPopup.getInputText().length() > 0) {
                    if (checkHostItem(this.inputPopup.getInputText())) {
                        return;
                    }

                    this.emailText.setText(this.inputPopup.getInputText());
                    this.resetPopupState();
                }
            } else {
                // -2 and -3 post messages 0 and 1 to loginErrorHandler and also leave the popup
                // open.
                if (result == -2) {
                    this.loginErrorHandler.sendEmptyMessage(0);
                    return;
                }

                if (result == -3) {
                    this.loginErrorHandler.sendEmptyMessage(1);
                    return;
                }
            }

            // Reached after a successful confirm, on a confirm with empty text, and for any other
            // result such as cancel.
            this.inputPopup.dismiss();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed; every other key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_MENU ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPutResult(String containerMail, String fallingPoint, String memberName) {
        // A fallingPoint other than "0" is an error, and its text arrives in memberName. On "0", a
        // non-empty containerMail is stored as mailToken before the token-find page is scheduled.
        // Without a mail token the user goes on to registration.
        if(!fallingPoint.equals("0")) {
            PopupDialog popup = new PopupDialog(this);
            popup.initPopup("로그인 오류", memberName, "확인", 0);
            popup.show();
        } else {
            if(containerMail.length() > 0) {
                PrefUtil.setStringPref(this, "mailToken", containerMail);
                // Message 100 with arg1 1 carries the token-find page path, 50 ms later; when that
                // page finishes, onServerPageFinished recognises the path and posts 102.
                Message msg = this.tokenHandler.obtainMessage(100, 1, 0, "common/user/DialogFindPop2ByToken.do");
                this.tokenHandler.sendMessageDelayed(msg, 50);
            } else {
                this.goToRegistration();
            }
        }

    }

    @Override
    public void onPutResult(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10) {
        // s9 "0" means success: s is saved as mailToken, s1 to s8 go to setUserData, a welcome
        // toast shows, a push target is opened if one came with the intent, and the screen closes.
        // Any other s9 shows s10 as a toast.
        if(s9.equals("0")) {
            PrefUtil.setStringPref(this, "mailToken", s);
            this.setUserData(s1, s2, s3, s4, s5, s6, s7, s8);
            Toast info1 = CommonUtil.makeToast(this, "환영합니다. 증권정보 POP은 회원님의 성공 투자를 기원합니다.",Toast.LENGTH_SHORT);
            info1.show();
            if(this.targetNo != null && this.targetNo.length() > 0) {
                this.goPushMenu(this.targetNo, this.sendIntentCid);
            }
            this.finish();
        } else {
            Toast info = CommonUtil.makeToast(this, s10,Toast.LENGTH_SHORT);
            info.show();
        }
    }

    /**
     * The SMS and token callbacks take no action on this screen.
     */
    @Override
    public void onPutSmsCode(String s, String s1, String s2) {

    }

    @Override
    public void onPutSmsResult(String s, String s1, String s2) {

    }

    @Override
    public void onPutTokenResult(String s, String s1, String s2) {

    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs after returning from a social login. Only when no token is held and type 1 or 2 is
        // chosen are the token, id and (for type 2) the secret read from preferences.
        if(this.facebookToken.length() == 0 && this.loginType > 0) {
            Context activityContext = this.context;
            if(this.loginType == 1) {
                this.facebookToken = PrefUtil.getStringPref(activityContext, "facebook_token");
                this.userId = PrefUtil.getStringPref(activityContext, "facebook_id");
            } else if(this.loginType == 2) {
                this.facebookToken = PrefUtil.getStringPref(activityContext, "twitter_token");
                this.userId = PrefUtil.getStringPref(activityContext, "twitter_id");
                this.tokenSecret = PrefUtil.getStringPref(activityContext, "twitter_token_secret");
            }

            // Type 1 shows the id itself as the email, while type 2 shows a fixed label instead of
            // an address.
            if(this.userId.length() > 0) {
                String email = "";
                if(this.loginType == 1) {
                    email = this.userId;
                } else if(this.loginType == 2) {
                    email = "트위터 이메일로 사용";
                }

                this.emailText.setText(email);
                this.resetPopupState();
            }
        }

    }

    @Override
    public void onServerPageError(String url) {
        PopupDialog popup = new PopupDialog(this);
        // Two-button popup offering cancel and retry; JoinPopupConfirmListener receives the
        // choice.
        popup.initPopup("오류", "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.", "취소", "재시도", 0);
        popup.setOnPopupClickListener(new JoinPopupConfirmListener(this));
        popup.show();
    }

    @Override
    public void onServerPageFinished(String url) {
        // The finished URL is compared with getHost(true) plus the token-find path. A match means
        // the flow began in onPutResult with a stored mail token, so message 102 is posted; any
        // other page is handled as the sign-up page.
        if(url.equals(new StringBuilder(String.valueOf(this.getHost(true))).append("common/user/DialogFindPop2ByToken.do").toString())) {
            String token = PrefUtil.getStringPref(this, "mailToken");
            String fcmToken = GCMIntentService.registrationId;
            this.tokenHandler.sendEmptyMessageDelayed(102, 50);
        } else {
            int phoneLength = this.phoneInput.getText().length();
            int emailLength = this.emailText.getText().length();
            // Both fields must be non-empty again here, since either may have been cleared after
            // the go button was pressed.
            if(phoneLength > 0 && emailLength > 0) {
                String userEmail;
                if(this.loginType == 0) {
                    userEmail = this.emailText.getText().toString();
                } else {
                    switch(this.loginType) {
                        case 1:
                        case 2:
                        default:
                            userEmail = this.userId;
                    }
                }

                // checkType stays "1" only while the label equals this literal; any other label
                // gives "2".
                if ( this.joinGoText.getText().toString().equals("시작하기")) {
                    this.checkType = "1";
                } else {
                    this.checkType = "2";
                }

                String fcmToken = GCMIntentService.registrationId; // GCM서버에서 발급받은 토큰..
                Log.w("Price", "JoinActivity  mCheckType: " + this.checkType);
                // Message 101 reaches tokenHandler 50 ms later.
                this.tokenHandler.sendEmptyMessageDelayed(101, 50);
            } else {
                PopupDialog joinError = new PopupDialog(this);
                // Phone is checked first, so with both fields empty only the phone message
                // appears.
                if(phoneLength <= 0) {
                    joinError.initPopup("로그인 오류", "휴대폰 번호를 입력 하세요.", "확인", 0);
                    joinError.show();
                } else if(emailLength <= 0) {
                    joinError.initPopup("로그인 오류", "이메일을 입력 하세요.", "확인", 0);
                    joinError.show();
                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
