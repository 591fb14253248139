/*
 * Collects an email, mobile number and name, checks them, then loads a server page in the web view
 * and passes the values into it through JavaScript; the page's outcome comes back through
 * onPutResult. The email field takes no keyboard input: focusing or tapping it opens a popup of
 * saved emails plus a final direct-input entry, and both popups report back to onCustomPopupClose,
 * keyed by popup code. The OK handler validates the fields in order and calls loadFindUserPage,
 * which registers this activity as script listener before setting the URL, so that
 * onServerPageFinished can inject the values once the page loads. A successful result stores the
 * mail token, saves the user data, opens the next screen and closes this one.
 */
package com.ss.galaxystock.join;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.WebScriptListener;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.GCMIntentService;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

/**
 * Receives callbacks from its own buttons, the title and global menus, the web page script bridge
 * and the popups, so each interface method below is driven by one of those sources.
 */
public class InformationChange extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks , WebScriptListener, PopupCloseListener, ReloadEventListener {
	protected LinearLayout emailBody = null;		//이메일 layout
	protected LinearLayout phoneBody = null;		//휴대폰 layout
	protected LinearLayout nameBody = null;			//이름 layout
	protected EditText emailInput = null;
	protected EditText phoneInput = null;			//휴대폰 번호 입력창
	protected EditText nameInput = null;			//이름 입력창
	protected Button cancelButton = null;			//취소 버튼
	protected Button okButton = null;				//확인 버튼
	/**
	 * Rebuilt on each popup opening; the last element is always the direct-input label, so its
	 * index is size minus one.
	 */
	protected ArrayList emailList = null;
	/**
	 * Is -1 while nothing is chosen; reset on every popup opening and set from the index the popup
	 * returns.
	 */
	protected int selectedIndex = -1;
	protected TitleMenuScrollView titleMenu = null;
	protected int pendingState = 0;
	protected ListPopupMenu subMenu = null;
	protected PopupDialog inputPopup  = null;										//직접입력을 위한 EditText 팝업
	protected PopupDialog emailPopup = null;
	/**
	 * onCustomPopupClose compares the closing popup's code with these two values to tell which
	 * popup closed, so they must differ.
	 */
	protected static int emailPopupCode = 1000;										//이메일 전용 코드
	protected static int inputPopupCode = 1001;										//직접입력 팝업의 전용 코드 

	/**
	 * Receives message 0 or 1 when the direct-input popup closes with index -2 or -3.
	 */
	private Handler handler = new LoginErrorHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there would
		// otherwise return null.
		setContentView(R.layout.join_change);
		
		initViews();
	}
	
	protected void initViews() {
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);
		String[] menuItems = {"지원센터", "설정", "개인정보 변경"}; 
		titleMenu.setTitleMenu(menuItems, 2);
		titleMenu.setCalbacks(this);
		emailBody = (LinearLayout) findViewById(R.id.inform_email_body);	//xml에 있는 emailBody를 LinearLayout형태로 가져온다
		phoneBody = (LinearLayout) findViewById(R.id.inform_phone_body);	//xml에 있는 phoneBody를 LinearLayout형태로 가져온다
		nameBody = (LinearLayout) findViewById(R.id.inform_name_body);		//xml에 있는 nameBody를 LinearLayout형태로 가져온다
		emailInput = (EditText) findViewById(R.id.inform_input_email);	//emailInput에 xml에 있는 EditText 연결
		phoneInput = (EditText) findViewById(R.id.inform_input_phone);	//phoneInput에 xml에 있는 EditText 연결
		nameInput = (EditText) findViewById(R.id.inform_input_name);	//nameInput에 xml에 있는 EditText 연결
		if (emailInput != null) {
			//키보드 입력 비활성화
			emailInput.setInputType(InputType.TYPE_NULL);
			// Opening on focus as well as on click covers both reaching the field and tapping it
			// again while it already has focus.
			emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            @Override
	            public void onFocusChange(View v, boolean hasFocus) {
	               if (hasFocus) {
	                  showEmailPopup();
	               }
	            }
	         });
			emailInput.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            	showEmailPopup();
	            }
	        });
		}
		if (phoneInput != null) {
			 phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				 @Override
				 public void onFocusChange(View v, boolean hasFocus) {
				 }
			 });
		}
		if (nameInput != null) {
			nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener(){
	            @Override
	            public void onFocusChange(View v, boolean hasFocus) {
		         }   
		      });
		}
		cancelButton = (Button)findViewById(R.id.btn_inform_cancel);		//cancelButton을 xml에 있는 Button형태로 가져온다
		okButton = (Button)findViewById(R.id.btn_inform_ok);				//okButton을 xml에 있는 Button형태로 가져온다
		if (cancelButton != null)
			cancelButton.setOnClickListener(this);							//Button을 눌렀을 시 화면을 종료하게 설정
		if (okButton != null)
			okButton.setOnClickListener(this);								//Button을 눌렀을 시 입력 값을 확인하게 설정
	}
	
	/**
	 * Accepts at least 10 characters beginning with "01": "01012345678" passes, "0212345678" fails
	 * on the prefix and "010123456" fails on length.
	 */
	private boolean isValidPhone(String phone) {
		boolean valid = false;
		// Because && short-circuits, substring(0, 2) runs only after the length check, so short
		// input cannot throw.
		if (phone.length() >= 10 && phone.substring(0, 2).equals("01"))
			valid = true;
		return valid;
	}
	/*
	 * 저장된 이메일 목록으로 팝업 리스트를 구성한다.
	 * 키보드 대신 팝업창을 띄운다.
	 */
	final void showEmailPopup() {
		// A fresh list each time picks up newly saved emails and keeps the direct-input entry from
		// being appended twice.
		this.emailList = new ArrayList();
		ArrayList _list = CommonUtil.getEmailList(this);
		
		for (int i=0; i<_list.size(); i++) {
			emailList.add((String)_list.get(i));
		}
		this.emailList.add("직접 입력");

		this.selectedIndex = -1;
		//레이아웃 파라미터 : 팝업 레이아웃, 팝업 항목 레이아웃, emailList는 팝업의 내용, 선택 인덱스
		this.emailPopup = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, this.emailList, this.selectedIndex);
		// 팝업 제목 이메일선택, 팝업 왼쪽 버튼 취소, emailpopupcode 팝업 코드
		this.emailPopup.initPopupList("이메일 선택 ", "취소", this.emailPopupCode);
		// The choice is delivered to onCustomPopupClose together with emailPopupCode.
		this.emailPopup.setOnPopupClickListener(this);
		this.emailPopup.show();
	}
	protected void loadFindUserPage(){
		mWebView = (LocalWebView)findViewById(R.id.wv_content);								// xml의 웹뷰 할당
		try{
			if(mWebView != null){
				mWebView.getSettings().setJavaScriptEnabled(true);
				// Page script reaches the DialogBridge methods through the name HybridApp.
				mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");		// 웹페이지에서 "HybridApp"이라는 객체로 사용 가능
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				mWebView.getSettings().setPluginsEnabled(true);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(-1);
				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
 			}
		}catch(Exception e) {
			// A failure while configuring the view is only logged, and the URL below is still set.
			e.printStackTrace();
		}
		// Registering the listener before setURL lets the page-finished and result callbacks reach
		// this activity for this load.
		setScriptListener(this);
		setURL(mWebView, "common/user/DialogFindPop2User.do", true);
	}
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.btn_inform_cancel) {	finish();	}  			//취소버튼을 눌렀을 시 화면이 종료되게 설정
		
		else if (view.getId() == R.id.btn_inform_ok)	{
				
			// Taps closer together than MENU_CLICK_TIME are ignored; the time is stored before
			// validation, so a failed attempt also starts the window.
			if(System.currentTimeMillis() - lPreviousJoinBtnClickTime <= MENU_CLICK_TIME) return;
			lPreviousJoinBtnClickTime = System.currentTimeMillis();
				/*
				 * 입력 값 체크
				 */
			if(emailInput.length() == 0)								//이메일란에 입력한 값이 0일때 (입력값 없을때)
			{
				CommonUtil.makeToast(this, "이메일을 입력하세요.", Toast.LENGTH_SHORT).show();//Toast 메시지를 띄움
				emailInput.requestFocus();
				return;
			}
			// Checks run as email, phone empty, phone format, then name; the first failure shows a
			// toast, focuses that field and stops.
			if(phoneInput.length() == 0)
			{
				CommonUtil.makeToast(this, "휴대폰 번호를 입력하세요.", Toast.LENGTH_SHORT).show();	//call Toast
				phoneInput.requestFocus();
				return;
			}
			if(!isValidPhone(phoneInput.getText().toString())) {
				CommonUtil.makeToast(this, "휴대폰 번호를 다시 확인해 주세요.", Toast.LENGTH_SHORT).show();	//call Toast
				phoneInput.requestFocus();
				return;
			}			
			if(nameInput.length() == 0)								//이름란에 입력한 값이 0일때 (입력값 없을때)
			{
				CommonUtil.makeToast(this, "이름을 입력하세요.", Toast.LENGTH_SHORT).show();//Toast 메시지를 띄움
				nameInput.requestFocus();
				return;
			}
			// Reached only when all four checks pass.
			loadFindUserPage();			//사용자 조회 페이지 로드
		}
	}
	@Override
	public void onClickReloadEvent() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	
	/*
	 * GNB Menu 선택 시 호출
	 */
	@Override
	public void onGnbMenuSelected(View view, int menuIndex) {
		// Indexes 0 to 2 map to one screen and two push-menu codes; any other index does nothing.
		switch (menuIndex) {
        case 0:
	       	SSIntent intent1 = new SSIntent();
	       	intent1.setScreenNo(this, 1003);
	        openActivity(intent1);
           break;
        case 1:
           goPushMenu("A2200","");
           break;
        case 2:
        	goPushMenu("A2000",null);
           break;
		}
	}
	
	/*
	 * 서브 Menu 선택 시 호출
	 */
	@Override
	public void onSubMenuSelected(View view, int position) {
		if (position ==  0) {
			ArrayList itemList = new ArrayList();
			itemList.add("이벤트/공지사항");
			itemList.add("지점안내");
        	itemList.add("백업하기");
        	itemList.add("복원하기");	
        	itemList.add("설정");
			// The five labels are shown in a popup anchored to the tapped view, and item taps go
			// to InformationChangeItemClickListener.
			this.subMenu = new ListPopupMenu(this, itemList, R.layout.menu_sub_1, new InformationChangeItemClickListener(this));
			this.subMenu.showAtAnchor(view, 3);
		}
		else if (position ==  1) {
			this.finish();
		}
	}

	@Override
	public void onCustomPopupClose(int result, int index) {
		if (result == this.emailPopupCode) {
			 this.selectedIndex = index;
			 if (index >= 0) {
	               // With two saved emails the list has three items, so index 2 opens direct input
	               // while 0 or 1 copy that email into the field.
	               if (this.selectedIndex == this.emailList.size() - 1) {
	            	   	//직접 입력을 선택하면 입력 팝업을 띄운다.
	            	   	this.inputPopup = new PopupDialog(mContext, R.layout.inputpopup);
	            	    // The input popup reports back with inputPopupCode, handled in the branch
	            	    // below.
	            	    this.inputPopup.initPopupInput("직접 입력", "취소", "확인", inputPopupCode);
	            	   	//입력된 값이 있으면 입력 팝업에 채워준다.
	            	    if (this.emailInput.length() > 0) {
	            	         // Prefills the current email so the user can edit it instead of
	            	         // retyping.
	            	         this.inputPopup.setInputText(this.emailInput.getText().toString());
	              		}
	                    this.inputPopup.setOnPopupClickListener(this);
	                    this.inputPopup.show();
	                }
	            	else {
	            		//리스트에서 선택한 이메일을 입력창에 넣는다.
	            		this.emailInput.setText((CharSequence) this.emailList.get(index));
	            	}
			}	
		}					
		else if (result == this.inputPopupCode) {
			if (this.inputPopup != null) {                          
				if (index == 1) {
					// Index 1 copies the typed text only when it is non-empty, so an empty entry
					// leaves the field as it was.
					if(this.inputPopup.getInputText().length() > 0) {
						this.emailInput.setText(this.inputPopup.getInputText());
					}
				}
				else if (index == -2) {
	        		// Indexes -2 and -3 return before dismiss, leaving the popup open and handing
	        		// message 0 or 1 to the handler.
	        		this.handler.sendEmptyMessage(0);
	        		return;
				}
				else if (index == -3) {
	        		this.handler.sendEmptyMessage(1);
	        		return;
				}
	            // Any other index closes the popup without changing the email.
	            this.inputPopup.dismiss();
			}
	 	}
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		if (view.getId() == R.id.btn_close) {
			finish();
		}
	}

	@Override
	public void onGnbBack() {
		if (GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
		}
	}
	@Override
	public void onServerPageFinished(String url) {
		String localUrl = null;
		String fcmToken = null;
		// Builds the same page path that loadFindUserPage loads, prefixed with the host.
		localUrl = getHost(true) + "common/user/DialogFindPop2User.do";
		fcmToken = GCMIntentService.registrationId;
		
		// Exact string equality, so the finished URL must match host and path character for
		// character.
		if (url.equals(localUrl)) {
			sendUserInfoToken(phoneInput.getText().toString(), emailInput.getText().toString(), nameInput.getText().toString());
		} else {
			// Any other finished page is given the mail token saved by an earlier successful
			// result.
			sendMessageToken(PrefUtil.getStringPref(this, "mailToken"));
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			//메뉴 키: GNB 메뉴 화면을 띄운다
	        GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
			int[] menuItems = { R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now };
			GlobalMenuLayout.gnbLayout.setGnbMenu(menuItems);
			GlobalMenuLayout.gnbLayout.setCalbacks(this);
			SSIntent intent = new SSIntent();	
        	intent.setScreenNo(InformationChange.this, 9500);
        	openActivity(intent);
			// Returning true marks the menu key as handled after screen 9500 is opened.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key also falls through to return true after onBackPressed.
			super.onBackPressed();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	@Override
	public void onHomeMenuSelected(View view) {
		if (goHome()) finish();
	}

	@Override
	public void onPutResult(String data, String type, String saveID) {
	}
	
	@Override
	public void onPutResult(String mailToken, String email, String phone,
			String userName, String date, String symbol, String unique, String joinType,
			String url, String result, String cause) {
		// Result and joinType must be non-null, because equals is called on them; any result other
		// than "0" only shows the server's cause.
		if (!result.equals("0")) {
			PopupDialog popup = new PopupDialog(this);
			popup.initPopup("로그인 오류", cause, "확인", 0);
			popup.show();
		} else {
			if (result.equals("0")) {
				PrefUtil.setStringPref(this, "mailToken", mailToken);
				setUserData(email, phone, userName, date, symbol, unique, joinType, url);  
			}
			int selector = 0;
            // "EML" gives type 0 and every other join type gives 1, passed on with phone and email
            // to screen 5031.
            if (joinType.equals("EML"))		{	selector = 0;	} 
            else 								selector = 1;
			
			SSIntent intent = new SSIntent();
		    intent.putExtra("type", selector);
			intent.putExtra("phone", phone);
			intent.putExtra("email", email);
			intent.setScreenNo(InformationChange.this, 5031);
			openActivity(intent);
			finish();
		}
	}
	@Override
	public void onPutSmsResult(String name, String phone, String cause) {
	}
	@Override
	public void onPutTokenResult(String smtpToken, String email, String phone) {	
	}

	@Override
	public void onPutSmsCode(String type, String name, String phone) {	
	}
	
	@Override
	public void onServerPageError(String error) {
		PopupDialog popup = new PopupDialog(this);
		// Retry handling lives in InformationChangePopupConfirmListener.
		popup.initPopup("오류", "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.", "취소", "재시도", 0);
		popup.setOnPopupClickListener(new InformationChangePopupConfirmListener(this));
		popup.show();
	} 
	
	/*
	 * 정보변경 웹페이지에 사용자의 휴대폰 번호,이메일 주소,이름을 전달.
	 */
	protected void sendUserInfoToken(String phone, String email, String name) {
		// Each value is escaped so that, for example, a name with an apostrophe cannot end the
		// single-quoted JavaScript string early.
		String _send = String.format("javascript:setMessageToken('%s','%s','%s')", escapeScript(phone), escapeScript(email), escapeScript(name));
		mWebView.loadUrl(_send);
	}
	protected void sendMessageToken(String token) {
		String _send = String.format("javascript:setMessageToken('%s')", token);
		mWebView.loadUrl(_send);		
	}

	// 자바스크립트 문자열 안에 넣을 값의 역슬래시와 따옴표를 이스케이프한다.
	private static String escapeScript(String value) {
		// Null input returns null, which String.format then writes as the text null.
		if (value == null) return null;
		// Backslashes must be doubled first: O'Neil becomes O\'Neil, whereas replacing quotes
		// first would have the added backslash doubled again.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
