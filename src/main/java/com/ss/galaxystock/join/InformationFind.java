/*
 * Looks up the email account tied to a phone number and name. onClick requires a filled phone
 * field that passes isValidPhone and a filled name field, and only then calls initWebView, which
 * loads the lookup page and registers this activity as its script listener. When a page finishes,
 * onServerPageFinished sends the typed phone number and name into the page's script, each escaped
 * by escapeScriptString. The outcome comes back through onPutResult, which shows the found address
 * in emailBody or shows an error popup. The title-menu, global-menu and key handlers take care of
 * navigation and closing.
 */
package com.ss.galaxystock.join;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.WebScriptListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.GCMIntentService;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

/**
 * This one object is the listener handed to titleMenu, both buttons, the WebView script hook and
 * GlobalMenuLayout, so every callback below runs here and shares these fields.
 */
public class InformationFind extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, WebScriptListener, ReloadEventListener
{
    // 팝업 요청 코드
    protected static int requestCode = 1000;
    protected static int secondRequestCode = 1001;
    // 네트워크 요청
    private NetworkTask networkRequest = null;
    // 이메일 계좌
    protected LinearLayout emailBody = null;
    // 휴대폰 계정
    protected LinearLayout phoneBody = null;
    // 성명 계정
    protected LinearLayout nameBody = null;
    // 이메일
    protected TextView emailView = null;
    // 휴대폰 번호
    protected EditText phoneInput = null;
    // 성명
    protected EditText nameInput = null;
    // 취소
    protected Button cancelButton = null;
    // 확인
    protected Button okButton = null;

    // 목록
    protected ArrayList itemList = null;
    // 선택 위치
    protected int selectedIndex = -1;
    // Menu 
    protected TitleMenuScrollView titleMenu = null;
    // Menu 위치
    protected int menuIndex = 0;
    // 서브 메뉴
    protected ListPopupMenu subMenu = null;
    // 오류창
    protected PopupDialog errorPopup = null;
    // 개인 정보 팝업
    protected PopupDialog infoPopup = null;
    
    /**
     * 초기 Menu 표시
     */
    protected void initViews() {
        // 메뉴 설정
        titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
        // setTitleMenu gets the three labels plus index 2, which is the position of the last
        // label, "E-mail 찾기".
        titleMenu.setRightTopMenuType(6);       
        String[] titleList = {"지원센터", "설정", "E-mail 찾기"};
        titleMenu.setTitleMenu(titleList, 2);
        titleMenu.setCalbacks(this);

        // 이메일 체크
        emailBody = (LinearLayout)findViewById(R.id.inform_email_body);

        // 휴대폰 번호 
        phoneBody = (LinearLayout)findViewById(R.id.inform_phone_body);
        phoneInput = (EditText)findViewById(R.id.inform_input_phone);

        // 이름
        nameBody = (LinearLayout)findViewById(R.id.inform_name_body);
        nameInput = (EditText)findViewById(R.id.inform_input_name);

        // 입력 주소
        emailView = (TextView)findViewById(R.id.inform_input_email);
 
        // 포커스 처리
        if (phoneInput != null) {
            // Each input field gets its own focus listener built with this activity. The null
            // checks let the screen still load when a layout lacks that field.
            phoneInput.setOnFocusChangeListener(new SelectSecondTabListener(InformationFind.this));
        }
        if (nameInput != null) {
            nameInput.setOnFocusChangeListener(new SelectThirdTabListener(InformationFind.this));
        }

        // 확인 / 취소
        cancelButton = (Button)findViewById(R.id.btn_inform_cancel);
        okButton = (Button)findViewById(R.id.btn_inform_ok);

        // 이벤트 설정
        if (cancelButton != null) {
            // Both buttons route to onClick, which tells them apart by view id.
            cancelButton.setOnClickListener(this);
        }
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
    }
    
    protected void sendMessageToken(String aParam)
    {
        String url = String.format("javascript:setMessageToken('%s')", escapeScriptString(aParam));
        // A javascript: URL runs the call in the page already loaded in mWebView, so this depends
        // on initWebView having assigned mWebView.
        mWebView.loadUrl(url);
    }
    /**
     * Calls setMessageToken2 with the fixed first argument '4', the escaped first value, an empty
     * third argument and the escaped second value. onServerPageFinished passes the phone number
     * first and the name second.
     */
    protected void sendMessageTokenPair(String aParam1, String aParam2)
    {
    	System.out.println("FIND : setMessageToken!!");
        String url = String.format("javascript:setMessageToken2('4','%s','%s','%s')", escapeScriptString(aParam1), "", escapeScriptString(aParam2));
        mWebView.loadUrl(url);
    }

    /**
     * 스크립트 문자열 리터럴용 변환
     */
    private static String escapeScriptString(String aValue)
    {
        // String.valueOf turns a null argument into the four letters "null", so the loop never
        // receives null.
        String value = String.valueOf(aValue);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * 웹페이지 설정
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView()
    {   	
    	// WebView Init
        mWebView = (LocalWebView) findViewById(R.id.wv_content);
        // Turns JavaScript on, exposes a bridge object under the name "HybridApp", disables the
        // cache and installs the two custom clients. An exception during this setup is only
        // printed, and the listener registration and page load below still run.
        try {
            if (mWebView != null) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWebView.getSettings().setPluginsEnabled(true);
                mWebView.setVerticalScrollbarOverlay(true);
                mWebView.setBackgroundColor(Color.WHITE);
                mWebView.setWebViewClient(new CustomScheme(this,this));
                mWebView.setWebChromeClient(new CustomWebChormeClient(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }        
    	
    	// WebScript용 콜백 설정
    	setScriptListener(this);

        // onServerPageFinished recognises the finished page by appending this same relative path
        // to getHost(true), so the two strings must change together.
        String url = "common/user/DialogFindPop2User.do";
        setURL(mWebView, url, true);
    }
        
    /**
     * 휴대폰 확인 체크
     */
    private boolean isValidPhone(String aTxt){
        // Accepts input of ten or more characters whose first two are "01". The length test runs
        // first, so substring(0, 2) is never called on a shorter string. For example,
        // "01012345678" passes, while "0212345678" fails on its prefix and "010123" fails on its
        // length. Only the length and prefix are tested, not whether the rest are digits.
        boolean isResult = false;

        // 글자수 체크
        if(aTxt.length() >= 10){
            // 번호 체크
            String strTmp = aTxt.substring(0, 2);
            if(strTmp.equals("01")){
                isResult = true;
            }
        }
        return isResult;
    }
    
    //////////////////////////////////////////////////////////////////
    ////////////////// CallBack Function 영역  ///////////////////////
    //////////////////////////////////////////////////////////////////
    
    @Override
    public void onClick(View v) 
    {
        // Cancel closes the screen. Ok is debounced with the inherited lPreviousJoinBtnClickTime
        // and MENU_CLICK_TIME: a press within MENU_CLICK_TIME of the last accepted press returns
        // without updating the time, so only accepted presses restart the window.
        if(v.getId() == R.id.btn_inform_cancel) { // 취소 버튼 클릭
            // 종료
            finish();
        }
        // 확인 버튼 클릭
        else if(v.getId() == R.id.btn_inform_ok) {
            // 확인 버튼 시간 체크
            if (System.currentTimeMillis() - lPreviousJoinBtnClickTime <=  MENU_CLICK_TIME)
                 return ;
            lPreviousJoinBtnClickTime = System.currentTimeMillis();
            // The checks run in this order: empty phone, malformed phone, empty name. The first
            // failure shows a toast and moves focus to that field. Only when all three pass is
            // initWebView called, so every accepted press reloads the lookup page.
            if(phoneInput.length() == 0){ // 휴대폰 번호 체크
                CharSequence cs = "휴대폰 번호를 입력하세요.";
                
                Toast t = CommonUtil.makeToast(InformationFind.this, cs, Toast.LENGTH_SHORT);
                t.show();
                phoneInput.requestFocus();
            }
            else if(isValidPhone(phoneInput.getText().toString()) == false){ // 휴대폰 번호 체크
                CharSequence cs = "휴대폰 번호를 다시 확인해 주세요.";
                
                Toast t = CommonUtil.makeToast(InformationFind.this, cs, Toast.LENGTH_SHORT);
                t.show();
                phoneInput.requestFocus();
            }
            else if(nameInput.length() == 0){ // 고객명 체크
                CharSequence cs = "이름을 입력하세요.";
                
                Toast t = CommonUtil.makeToast(InformationFind.this, cs, Toast.LENGTH_SHORT);
                t.show();
                nameInput.requestFocus();
            }
            else {
                // 웹 연결
                initWebView();
            }
        }
    }

    /* (non-Javadoc)
	 * @see com.ss.galaxystock.base.BaseActivity#onServerPageFinished(java.lang.String)
	 */
	@Override
	public void onServerPageFinished(String aUrl) {
		// Compares the finished URL with the full lookup address. On a match, the phone and name
		// are read from the fields at this moment and sent with sendMessageTokenPair; any other
		// URL receives the stored "mailToken" preference through sendMessageToken. The match is
		// exact string equality, so a URL that adds a query string falls into the else branch.
		String url = getHost(true) + "common/user/DialogFindPop2User.do";     
		String registrationId = GCMIntentService.registrationId;
		
		if (aUrl.equals(url)) {           			
			// 휴대폰 번호, 이름 전송
			sendMessageTokenPair(phoneInput.getText().toString(), nameInput.getText().toString());
        } else {
        	// 메일 토큰 전송
			sendMessageToken(PrefUtil.getStringPref(this, "mailToken"));
        }
	}

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.BaseActivity#onServerPageError(java.lang.String)
	 */
	@Override
	public void onServerPageError(String aUrl) {
        // A new dialog is built on each failure, with the buttons "취소" and "재시도". Its close events
        // go to FindPopupCloseListener, which is built with this activity.
        PopupDialog noticePopup = new PopupDialog(this);
        noticePopup.initPopup("오류",
                "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.",
                "취소", "재시도", 0);
        noticePopup.setOnPopupClickListener(new FindPopupCloseListener(this));
        noticePopup.show();
	}
	
    /**
     * 이메일 전달
     */
    @Override
    public void onPutResult(final String param1, final String param2, final String param6, final String param7, final String param8, final String param9, final String param10, final String param11, final String param12, final String param13, final String param14) {
        // param13 is treated as the result code and param14 as its message. Any code other than
        // "0" hides emailBody and shows param14 in a popup with a single "확인" label. A code of "0"
        // hides the soft keyboard from nameInput's window and shows param2 as the found address.
        // The other parameters are not read.
        System.out.println("resultCode : " + param13);
        System.out.println("resultMsg : " + param14);
    	if (!param13.equals("0")) {
            emailBody.setVisibility(View.GONE);
            
            // 오류 팝업
            PopupDialog noticePopup = new PopupDialog(this);
            noticePopup.initPopup("오류",
                   param14,
                    "확인", 0);
            noticePopup.show();
        }
        else{
            if(param13.equals("0")){ // 성공 여부
                // 키보드 숨김
                InputMethodManager KeyboardManager; 
                KeyboardManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                KeyboardManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                KeyboardManager = null;

                // 이메일 계정 표시
                emailBody.setVisibility(View.VISIBLE);
                emailView.setText(param2);                       
            }
        }
    }
    
    
    /**
     * The SMS, token and three-argument result callbacks are overridden with empty bodies, except
     * the three-argument onPutResult, which only prints a line.
     */
    @Override
    public void onPutSmsResult(final String param1, final String param2, final String param3) {

    }

    @Override
    public void onPutSmsCode(final String param1, final String param2, final String param3) {

    }
    
	@Override  
    public void onPutResult(final String param1, final String param2, final String param3) {
     	System.out.println("onPutResult2!!");
    }
        
    @Override
    public void onPutTokenResult(final String param1, final String param2, final String param3) {
    }
        
    /**
     * 버튼 처리 이벤트
     */
    @Override
    public void onGnbMenuSelected(View v, int aIndex) {
        // GNB 이벤트 선택        
        switch(aIndex){
            // Index 0 opens screen 1003 through SSIntent. Index 1 calls goPushMenu with "A2200"
            // and an empty string, and index 2 calls it with "A2000" and null. Any other index
            // does nothing.
            case 0:
                SSIntent intent = new SSIntent();
                intent.setScreenNo(this, 1003);
                openActivity(intent);
                break;
            case 1:
                goPushMenu("A2200", "");
                break;
            case 2:
                goPushMenu("A2000" ,null);
                break;
        }
    }

    /**
     * 버튼 처리 이벤트
     */
    @Override
    public void onGnbBack() {
        // gnbLayout is a static field that onKeyDown assigns, and the check skips the call while
        // it is still null.
        if (GlobalMenuLayout.gnbLayout != null){
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }                
    }
    
    /**
     * Option Menu 생성
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key replaces the static GlobalMenuLayout.gnbLayout with a new three-icon layout
        // whose callbacks point here, then opens screen 9500. The back key goes straight to
        // onBackPressed. Both return true, so the key is consumed; every other key is passed to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            // Option Menu 설정
            GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
            int[] menuList = {R.drawable.gnb_btn_stocksearch,
                    R.drawable.gnb_btn_interest,
                    R.drawable.gnb_btn_now};

            GlobalMenuLayout.gnbLayout.setGnbMenu(menuList);
            GlobalMenuLayout.gnbLayout.setCalbacks(this);
            SSIntent intent = new SSIntent();
            intent.setScreenNo(this, 9500);
            openActivity(intent);
        }
        else if(keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
        } 
        else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 버튼 처리 이벤트
     */
    @Override
    public void onHomeMenuSelected(View v) {
        // 홈메뉴
        if(goHome()) finish();
    }
    
    /**
     * 버튼 처리 이벤트
     */
    @Override
    public void onRightTopMenuSelected(View v) {
        // 타이틀 메뉴
        if(v.getId() == R.id.btn_close){
            // 종료
            finish();
        }
    }
    
    /**
     * 버튼 처리 이벤트
     */
    @Override
    public void onSubMenuSelected(View v, int aIndex){
        // 서브 메뉴 선택
        if(aIndex == 0){
            // Index 0 builds a five-entry list popup, keeps it in subMenu and anchors it at the
            // tapped view, with item clicks going to InformationFindItemClickListener. Index 1
            // closes the screen.
            ArrayList items = new ArrayList();
            
            // 메뉴 항목
            items.add("이벤트/공지사항");
            items.add("지점안내");
            items.add("백업하기");
            items.add("복원하기");
            items.add("설정");
            
            subMenu = new ListPopupMenu(this, items, R.layout.menu_sub_1, new InformationFindItemClickListener(InformationFind.this));
            subMenu.showAtAnchor(v, 3);
        }
        else if(aIndex == 1){
            // 종료
            finish();
        }
    }

    /**
     * 리로드 이벤트
     */
    @Override
    public void onClickReloadEvent() {
    }
    
	/**
	 * These lifecycle overrides only call the superclass; the view setup happens in onCreate.
	 */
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
        // The layout must be set before initViews, because every findViewById call there searches
        // the join_find views.
        setContentView(R.layout.join_find);
		
		// View 설정
		initViews();
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
