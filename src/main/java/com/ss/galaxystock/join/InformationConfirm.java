/*
 * Runs a screen with four input rows (email, phone, name, nickname), each with a clear button, and
 * a WebView that loads a dialog page when the screen is built. onCreate inflates the layout and
 * then calls initViews, which first sets up the WebView and then looks up every row and attaches
 * listeners. Focus, text and toggle handling live in separate listener classes, each built with a
 * reference to this activity, so several view and value fields are package-private rather than
 * private. Clear buttons are handled in onClick here. Popup results arrive in onCustomPopupClose,
 * which may finish the activity.
 */
package com.ss.galaxystock.join;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDataSet;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

public class InformationConfirm extends BaseActivity implements View.OnClickListener, PopupCloseListener
{
    private Context							context = null;

	private LinearLayout					emailBody = null;

	private LinearLayout					phoneBody = null;

	private LinearLayout					nameBody = null;
	
	private LinearLayout					nicknameBody = null;	

	private LinearLayout 					bottomLayout1 = null;

	private FrameLayout 					bottomFrame2 = null;

	private RelativeLayout					emailEditLayout = null;

	private RelativeLayout					phoneEditLayout = null;

	private RelativeLayout					nameEditLayout = null;
	
	private RelativeLayout					nicknameEditLayout = null;	

	private TextView						bodyText = null;

	private TextView						emailLabel = null;

	private TextView						phoneLabel = null;

	private TextView						nameLabel = null;	
	
	private TextView						nicknameLabel = null;	

	Button									emailDeleteButton = null;
	
	Button									phoneDeleteButton = null;
	
	Button									nameDeleteButton = null;

	Button									nicknameDeleteButton = null;	
	
	
	private Button							okButton = null;

	private Button							loginButton = null;

	private Button							changeButton = null;

	EditText								emailEdit = null;

	EditText								phoneEdit = null;

	private EditText						nameEdit = null;

	private EditText						nicknameEdit = null;	

	ImageView								emailRadio = null;		// 통합회원

	ImageView								phoneRadio = null; 		// 일반회원
	
	String									emailValue = "";		// 이메일
	
	String									phoneValue = "";		// 핸드폰번호

	String									nameValue = "";			// 이름

	String									nicknameValue = "";		// 닉네임
	
	/**
	 * Starts at "9", and onDestroy sets it back to "9".
	 */
	private String							statusCode = "9";

	/**
	 * The three cached strings start empty and are emptied again in onDestroy.
	 */
	private String							cachedPhone = "";

	private String							cachedName = "";

	private String							cachedNickname = "";	

	private ListDataSet						dialogHelper = null;
	
	/**
	 * Both flags start false; nothing in this class changes them.
	 */
	boolean									emailVerified = false;	

	boolean									phoneVerified = false;			

	private WebView 						webView = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		// The layout must be inflated before initViews, because findViewById returns null for
		// views not yet in the content view.
		setContentView(R.layout.information_confirm);

		this.initViews();
    }

	/**
	 * Built by a field initializer, so it exists from construction time, before onCreate or any
	 * view lookup runs.
	 */
	Handler handler = new InformationConfirmHandler(this);

	/**
	 * Views that are absent from the layout come back null, and the null checks then skip wiring
	 * their listeners. Each listener object gets this activity and reads or changes its fields
	 * through that reference.
	 */
	protected void initViews()
	{
		// Runs first, so the page starts loading while the input rows are still being wired.
		this.initWebView();
		
		this.bodyText = (TextView)findViewById(R.id.info_body_text);

		this.emailLabel = (TextView)findViewById(R.id.info_email_textview);

		this.phoneLabel = (TextView)findViewById(R.id.info_phone_textview);

		this.nameLabel = (TextView)findViewById(R.id.info_name_textview);

		this.nicknameLabel = (TextView)findViewById(R.id.info_nickname_textview);
		
		this.emailEditLayout = (RelativeLayout)findViewById(R.id.info_email_edit);

		this.phoneEditLayout = (RelativeLayout)findViewById(R.id.info_phone_edit);

		this.nameEditLayout = (RelativeLayout)findViewById(R.id.info_name_edit);

		this.nicknameEditLayout = (RelativeLayout)findViewById(R.id.info_nickname_edit);	
		
        this.bottomLayout1 = (LinearLayout)findViewById(R.id.info_bottom_1); 

        this.bottomFrame2 = (FrameLayout)findViewById(R.id.info_bottom_2);

        this.emailBody = (LinearLayout)findViewById(R.id.info_email_body);

		this.emailDeleteButton = (Button)findViewById(R.id.info_email_del);

		this.emailRadio = (ImageView)findViewById(R.id.info_email_radio);

        if (this.emailDeleteButton != null)
        {
        	this.emailDeleteButton.setOnClickListener(this);
        }

        if (this.emailRadio != null)
        {
        	// 클릭이벤트 등록
        	this.emailRadio.setOnClickListener(new InformationConfirmFirstToggleListener(this));
        	      	
        }

        this.emailEdit = (EditText)findViewById(R.id.info_email);

        //포커스 제거
        this.emailEdit.setFocusable(false);

        if (this.emailEdit != null)
        {
        	this.emailEdit.setOnFocusChangeListener(new InformationConfirmTabOneFocusListener(this));
        	// The watcher fires on every change to the text, including the empty string set by the
        	// clear button.
        	this.emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        }

        this.phoneBody = (LinearLayout)findViewById(R.id.info_phone_body);

		this.phoneDeleteButton = (Button)findViewById(R.id.info_phone_del);

		this.phoneRadio = (ImageView)findViewById(R.id.info_phone_radio);

        if (this.phoneDeleteButton != null)
        {
        	this.phoneDeleteButton.setOnClickListener(this);
        }

        if (this.phoneRadio != null)
        {
	        this.phoneRadio.setOnClickListener(new InformationConfirmSecondToggleListener(this));
        }

        this.phoneEdit = (EditText)findViewById(R.id.info_phone);

        //포커스 제거
        this.phoneEdit.setFocusable(false);


        if (this.phoneEdit != null)
        {
        	this.phoneEdit.setOnFocusChangeListener(new InformationConfirmTabTwoFocusListener(this));
        	this.phoneEdit.addTextChangedListener(new InformationConfirmTextWatcher(this));
        }

        this.nameBody = (LinearLayout)findViewById(R.id.info_name_body);

		this.nameDeleteButton = (Button)findViewById(R.id.info_name_del);


        if (this.nameDeleteButton != null)
        {
        	this.nameDeleteButton.setOnClickListener(this);
        }

        this.nameEdit = (EditText)findViewById(R.id.info_name);

        if (this.nameEdit != null)
        {
        	// Unlike email and phone, the name and nickname boxes stay focusable, so users can
        	// type into them.
        	this.nameEdit.setOnFocusChangeListener(new InformationConfirmFocusListener(this));
        	this.nameEdit.addTextChangedListener(new NameTextWatcher2(this));
        }

        this.nicknameBody = (LinearLayout)findViewById(R.id.info_nickname_body);

		this.nicknameDeleteButton = (Button)findViewById(R.id.info_nickname_del);


        if (this.nicknameDeleteButton != null)
        {
        	this.nicknameDeleteButton.setOnClickListener(this);
        }

        this.nicknameEdit = (EditText)findViewById(R.id.info_nickname);

        if (this.nicknameEdit != null)
        {
        	//리스너 추가
        	this.nicknameEdit.setOnFocusChangeListener(new InformationConfirmTabFourFocusListener(this));
        	this.nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        }
        
        // The OK, login and change buttons all route to onClick through this activity.
        this.okButton = (Button)findViewById(R.id.btn_info_ok);
        if (this.okButton != null)
        {
        	this.okButton.setOnClickListener(this);
        }

        this.loginButton = (Button)findViewById(R.id.btn_info_login);
        if (this.loginButton != null)
        {
        	this.loginButton.setOnClickListener(this);
        }

        this.changeButton = (Button)findViewById(R.id.btn_info_change);
        if (this.changeButton != null)
        {
        	this.changeButton.setOnClickListener(this);
        }
    }

	/**
	 * Looks up the WebView, enables JavaScript and applies custom page and chrome clients before
	 * loading. Any exception during setup is only printed. setURL still runs after that, and also
	 * when the view is null.
	 */
	protected void initWebView() {
		webView = (WebView)findViewById(R.id.wv_content);
		try{
			if(webView != null) {
				// JavaScript를 활성화시킨다.
				webView.getSettings().setJavaScriptEnabled(true);
				// Page JavaScript can call the bridge's methods through the global object named
				// HybridApp. It is registered here so it is in place before setURL below loads the
				// page.
				webView.addJavascriptInterface(new BaseActivity.DialogBridge(this), "HybridApp");
						
				// 캐시를 사용하지 않는다.
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				// 플러그인 사용
				webView.getSettings().setPluginsEnabled(true);
				webView.setVerticalScrollbarOverlay(true);
				webView.setBackgroundColor(0xFFFFFFFF);
				// CustomScheme gets this activity twice; as the shown code passes it, the activity
				// is used both as a Context and as the popup-close listener.
				webView.setWebViewClient(new CustomScheme(this, this));
				
				webView.setWebChromeClient(new CustomWebChormeClient(this));
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Passes a relative path, which BaseActivity.setURL resolves; what the true flag selects
		// is decided there.
		setURL(webView,"common/user/DialogFindPop2User.do",true);
	}	

	/**
	 * Gives the chosen row body the selected background and the others the normal one. 1 is email,
	 * 2 phone, 3 name and 4 nickname; 5 resets all four. For example, 3 highlights only the name
	 * body. Any other value leaves the backgrounds unchanged.
	 */
	protected void setSelectedField(int field)
	{
	    switch (field)
	    {
	        case 1:
	    		if(emailBody != null) emailBody.setBackgroundResource(R.drawable.home_inputbox_sel);
	    		if(phoneBody != null) phoneBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nameBody != null) nameBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nicknameBody != null) nicknameBody.setBackgroundResource(R.drawable.home_inputbox_nor);	    		
	    		break;
	        case 2:
	    		if(emailBody != null) emailBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(phoneBody != null) phoneBody.setBackgroundResource(R.drawable.home_inputbox_sel);
	    		if(nameBody != null) nameBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nicknameBody != null) nicknameBody.setBackgroundResource(R.drawable.home_inputbox_nor);	    		
	    		break;
	        case 3:
	    		if(emailBody != null) emailBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(phoneBody != null) phoneBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nameBody != null) nameBody.setBackgroundResource(R.drawable.home_inputbox_sel);
	    		if(nicknameBody != null) nicknameBody.setBackgroundResource(R.drawable.home_inputbox_nor);	    		
	    		break;
	        case 4:
	    		if(emailBody != null) emailBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(phoneBody != null) phoneBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nameBody != null) nameBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nicknameBody != null) nicknameBody.setBackgroundResource(R.drawable.home_inputbox_sel);
	    		break;	    		
	        case 5:
	    		if(emailBody != null) emailBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(phoneBody != null) phoneBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nameBody != null) nameBody.setBackgroundResource(R.drawable.home_inputbox_nor);
	    		if(nicknameBody != null) nicknameBody.setBackgroundResource(R.drawable.home_inputbox_nor);	    		
	    		break;
	    }
	}

	@Override
	public void onClick(View v)
	{
		 // Each clear button empties its own box and then hides itself. INVISIBLE keeps the
		 // button's space, so the row layout does not shift.
		 if (v.getId() == R.id.info_email_del)
         {
         	this.emailEdit.setText("");

         	this.emailDeleteButton.setVisibility(View.INVISIBLE);
         }
         else if (v.getId() == R.id.info_phone_del)
         {
         	this.phoneEdit.setText("");

         	this.phoneDeleteButton.setVisibility(View.INVISIBLE);
         }
         else if (v.getId() == R.id.info_name_del)
         {
         	this.nameEdit.setText("");

         	this.nameDeleteButton.setVisibility(View.INVISIBLE);
         }
         else if (v.getId() == R.id.info_nickname_del)//닉네임 값 지우기
         {
         	this.nicknameEdit.setText("");

         	this.nicknameDeleteButton.setVisibility(View.INVISIBLE);
         }        
         else if (v.getId() == R.id.btn_info_ok)
         {
         }
         else if (v.getId() == R.id.btn_info_login)
         {
         }
         else if (v.getId() == R.id.btn_info_change)
         {
         }		
	}

	@Override
    protected void onPause()
	{
        super.onPause();
    }
    
    @Override
    protected void onResume()
	{
        super.onResume();
    }

    @Override
    public void onCustomPopupClose(int requestCode, int retVal)
    {
    	// 101, 300 and 200 close the whole activity stack through finishAll(true). 500 closes only
    	// this screen. Any other code is ignored, and retVal is not read.
    	switch (requestCode)
        {
    		case 101:
    		case 300:
    		case 200:
    			this.finishAll(true);	//재실행이 아닌 완전 종료
    			break;
    		case 500:
    			this.finish();
    			break;
    	}
   }	
    
	@Override
    protected void onDestroy()
	{
        super.onDestroy();
        // Restores the starting status and empties the cached phone, name and nickname.
        this.statusCode = "9";
        this.cachedPhone = "";
        this.cachedName = "";	// 이름 cache 해제
        this.cachedNickname = ""; 
    }
}
