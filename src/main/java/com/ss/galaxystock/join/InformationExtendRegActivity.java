/*
 * Shows the consent step of sign-up: three top checkboxes (all, service use, marketing use) and a
 * marketing block of four channel boxes (total, phone, SMS, email). Each tap in onClick changes
 * the box images and the matching flags together. The join button is enabled by checking all or
 * the use box and disabled when use is unchecked. startNextActivity packs the flags into a termYn
 * string and starts InformationExtendReg2Activity for a result, forwarding the email, phone, type,
 * recommend code and event flag read by readIntent. When that step returns 1004, this screen
 * passes the code on and finishes.
 */
package com.ss.galaxystock.join;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class InformationExtendRegActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Set to the current time each time a marketing consent toast is shown.
	 */
	Calendar													calendar;
	protected TextView											titleView = null;

	protected ScrollView										scrollView = null;
	
	protected Button											prevButton = null;

	protected Button											joinButton = null;

	protected Context											context = null;

	protected TextView											useAgreePopup = null;

	protected TextView											individualPopup = null;

	protected Button											allCheck = null;

	protected Button											useCheck = null; //서비스 이용약관 동의

	protected Button											individualCheck = null;  //개인정보 수집 ,이용동의 및 마케팅 활용동의
	
	protected LinearLayout										marketingLayout = null;
	
	protected Button											totalCheck = null;
	
	protected Button											phoneCheck = null;
	
	protected Button											smsCheck = null;
	
	protected Button											emailCheck = null;

	/**
	 * Read from the "type" extra, defaulting to 0, and passed on to the next step.
	 */
	protected int												type = 0;

	/**
	 * Becomes true when the all box is checked, or when use and marketing consent are both on; it
	 * is cleared when any of them is turned off.
	 */
	protected boolean 											allChecked = false;

	protected String											joinType = "1";

	protected int												pageIndex = 0;

	/**
	 * Read from the "notfinishall" extra, false when the extra is absent.
	 */
	private boolean												notFinishAll;
	
	protected LinearLayout										personalSetLayout = null;

	protected String											email = "";

	protected String											phone = "";
	
	/**
	 * Becomes null when the caller sends no "targetNo" extra; startNextActivity forwards it only
	 * when it is non-null.
	 */
	private String												targetNo = "";	// 추천코드
	private boolean												eventYn = false; 	//무료이벤트 여부
	
	/**
	 * These consent flags are static, so their values are shared by every instance and outlive
	 * this screen; onCreate resets them so a new instance starts with every box off.
	 */
	protected static String										totalAgreed = "N";	//통합회원 수신동의
	
	protected static String										phoneAgreed = "N";	//일반회원 전화수신동의
	
	protected static String										smsAgreed = "N";	//일반회원 SMS수신동의
	
	protected static String										emailAgreed = "N";	//일반회원 이메일수신 대체동의
	
	protected static boolean									useAgreed = false;		//이용약관동의

	protected static boolean									individualAgreed = false;	//마케팅활용 

	private boolean												confirmedAll = false;

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.information_extend);
		// The static flags are reset before the views are wired, so the first taps start from a
		// state where every box is off.
		totalAgreed = "N";
		phoneAgreed = "N";
		smsAgreed = "N";
		emailAgreed = "N";
		useAgreed = false;
		individualAgreed = false;
		DeviceInfo.init(this);
		// Views are wired before readIntent, and no intent value changes the initial box state.
		initViews();

		this.readIntent(this.getIntent());
    }

    protected void initViews()
	{
		this.allCheck = (Button)findViewById(R.id.inform_all_check);
		if (this.allCheck != null)
		{
			this.allCheck.setOnClickListener(this);
		}
		this.useCheck =	(Button)findViewById(R.id.inform_use_check);
		if (this.useCheck != null)
		{
			this.useCheck.setOnClickListener(this);
		}
				
		this.individualCheck = (Button)findViewById(R.id.inform_individual_check);
		if (this.individualCheck != null)
		{
			this.individualCheck.setOnClickListener(this);
		}
		
		this.marketingLayout = (LinearLayout)findViewById(R.id.marketing_check);
		// The marketing channel block stays hidden until a path that grants marketing consent
		// shows it.
		this.marketingLayout.setVisibility(View.GONE);
		this.totalCheck = (Button)findViewById(R.id.total_check);
		if (this.totalCheck != null)
		{
			this.totalCheck.setOnClickListener(this);
		}
		this.phoneCheck = (Button)findViewById(R.id.phone_check);
		if (this.phoneCheck != null)
		{
			this.phoneCheck.setOnClickListener(this);
		}
		this.smsCheck = (Button)findViewById(R.id.SMS_check);
		if (this.smsCheck != null)
		{
			this.smsCheck.setOnClickListener(this);
		}
		this.emailCheck = (Button)findViewById(R.id.email_check);
		if (this.emailCheck != null)
		{
			this.emailCheck.setOnClickListener(this);
		}
		
		
		this.prevButton = (Button)findViewById(R.id.btn_inform_prev);
		if (this.prevButton != null)
		{
			this.prevButton.setOnClickListener(this);
		}

		this.joinButton = (Button)findViewById(R.id.btn_inform_join);
		if (this.joinButton != null)
		{
			this.joinButton.setOnClickListener(this);
			// The button stays disabled until the use box or the all box is checked.
			this.joinButton.setEnabled(false);
			this.joinButton.setText("다음");
		}


		this.useAgreePopup = (TextView)findViewById(R.id.inform_use_popup);
		if (this.useAgreePopup != null)
		{
			// Html.fromHtml turns the <u> tag into an underline span, so the label reads as a
			// tappable link.
			final String name = "<u>개인 정보 수집 · 이용</u>";
			this.useAgreePopup.setText(Html.fromHtml(name));

			this.useAgreePopup.setOnClickListener(this);
		}

		this.individualPopup = (TextView)findViewById(R.id.inform_individual_popup);
		if (this.individualPopup != null)
		{
			final String name = "<u>상품안내 등 마케팅 활용 </u>";
			this.individualPopup.setText(Html.fromHtml(name));

			this.individualPopup.setOnClickListener(this);
		}

		this.personalSetLayout = (LinearLayout)findViewById(R.id.ll_personal_set);
		if (this.personalSetLayout != null)
		{
			this.personalSetLayout.setOnClickListener(this);
		}
    }

    /**
     * getStringExtra returns null for a missing key, so email, phone and targetNo replace their ""
     * defaults with null when the caller omits them.
     */
    protected void readIntent(Intent intent)
    {
    	this.notFinishAll = intent.getBooleanExtra("notfinishall", false);
    	this.email = intent.getStringExtra("email");
    	this.phone = intent.getStringExtra("phone");
    	this.type = intent.getIntExtra("type", 0);
    	this.targetNo = intent.getStringExtra("targetNo");
    	this.eventYn = intent.getBooleanExtra("eventYn", false);
    }

	/**
	 * Creates a new SimpleDateFormat on each call, using the default locale. The pattern
	 * "yyyy년MM월dd일" gives a four-digit year and two-digit month and day, each followed by its unit
	 * character.
	 */
	public static String formatDate(Calendar calendar, String format)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format( calendar.getTime() );
	}
    
    /**
     * termYn is "use|phone|sms|email", with a Y or N in each slot. When allChecked is set, the
     * first slot is forced to Y; otherwise it follows useAgreed. For example, with all unset, use
     * on, phone Y, SMS N and email Y, it is "Y|Y|N|Y". totalAgreed is not included.
     */
    protected void startNextActivity()
    {
    	String termYn = "";
    	if(allChecked) {
    		termYn = "Y|" + phoneAgreed + "|" + smsAgreed + "|" + emailAgreed;
    	} else {
			String joinWithAdditionalOptions = useAgreed?"Y":"N";
    		
    		termYn = joinWithAdditionalOptions + "|" + phoneAgreed + "|" + smsAgreed + "|" + emailAgreed;
    	}

        Intent intent = new Intent(this, InformationExtendReg2Activity.class);
        // An event sign-up also sends notfinishall=true to the next screen.
        if (this.eventYn == true)
		{
            intent.putExtra("notfinishall", true);
        }

        intent.putExtra("email", this.email);

        intent.putExtra("type", this.type);
        
        intent.putExtra("phone", this.phone);
        		
    	if(this.targetNo!=null){//추천코드가 존재하면
    		intent.putExtra("targetNo", this.targetNo);
    	}
    	if(this.eventYn == true){//무료이벤트 여부 추가
    		intent.putExtra("eventYn", this.eventYn);
    	}

    	intent.putExtra("termYn", termYn);

        // The request code must match the one checked in onActivityResult.
        this.startActivityForResult(intent, 2630123);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Only result 1004 from the next step is passed up, after which this screen closes. Any
    	// other result, such as backing out, leaves this screen open.
    	if (requestCode == 2630123 && resultCode == 1004)
    	{
    			this.setResult(resultCode);
    			this.finish();
    	}
    }

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Consumes the menu key so it has no effect on this screen.
			case KeyEvent.KEYCODE_MENU:
				return true;
		}

		return super.onKeyDown(keyCode, event);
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
    protected void onStop()
    {

        super.onStop();
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }

	@Override
	public void onClick(View v)
	{
		// Toggles the whole set. Turning it on sets use, marketing and all four channels to
		// agreed, shows the marketing block, shows a dated toast and enables join. Turning it off
		// reverses each of these except the toast.
		if (v.getId() == R.id.inform_all_check)
		{
			if (this.allChecked == false)
			{
				this.allCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.useCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.individualCheck.setBackgroundResource(R.drawable.checkbox_on);
				
			    calendar = Calendar.getInstance();
			    
				// The date in the toast comes from formatDate with the calendar set just above.
				Toast.makeText(this, "[예시금융] 고객님은 " + formatDate(calendar, "yyyy년MM월dd일") + " 증권정보POP 마케팅 수신에 동의하셨습니다.",
				Toast.LENGTH_SHORT).show();

				this.allChecked = true;
				this.useAgreed = true;
				this.individualAgreed = true;
				
				this.marketingLayout.setVisibility(View.VISIBLE);
				
				this.totalCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.phoneCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.smsCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.emailCheck.setBackgroundResource(R.drawable.checkbox_on);

				this.totalAgreed = "Y";
				this.phoneAgreed = "Y";
				this.smsAgreed = "Y";
				this.emailAgreed = "Y";

				this.joinButton.setEnabled(true);
				this.joinButton.setTextColor(Color.parseColor("#ffffffff"));

				this.confirmedAll  = true;
			}
			else
			{
				this.allCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.useCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.individualCheck.setBackgroundResource(R.drawable.checkbox_off);

				this.allChecked = false;
				this.useAgreed = false;
				this.individualAgreed = false;
				
				this.marketingLayout.setVisibility(View.GONE);
				
				this.totalCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.phoneCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.smsCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.emailCheck.setBackgroundResource(R.drawable.checkbox_off);
				
				this.totalAgreed = "N";
				this.phoneAgreed = "N";
				this.smsAgreed = "N";
				this.emailAgreed = "N";
				
				this.joinButton.setEnabled(false);
				this.joinButton.setTextColor(Color.parseColor("#999999"));
			}
		}
		else if (v.getId() == R.id.inform_use_check)
		{
			// Turning use on enables join. If marketing consent is already on, the all box is also
			// checked. Turning use off unchecks all and disables join whatever the marketing
			// state.
			if (this.useAgreed == false)
			{
				this.useCheck.setBackgroundResource(R.drawable.checkbox_on);
				
				this.useAgreed = true;

				if(this.allChecked == true || this.individualAgreed == true)
				{
					this.allChecked = true;
					this.allCheck.setBackgroundResource(R.drawable.checkbox_on);
				}
				
				this.joinButton.setEnabled(true);
				this.joinButton.setTextColor(Color.parseColor("#ffffffff"));
			}
			else
			{
				this.allCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.allChecked = false;
				
				this.useCheck.setBackgroundResource(R.drawable.checkbox_off);
				
				this.useAgreed = false;
				this.allChecked = false;

				this.joinButton.setEnabled(false);
				this.joinButton.setTextColor(Color.parseColor("#999999"));
			}
		}
		else if (v.getId() == R.id.inform_individual_check)
		{
			// Turning marketing consent on also turns on all four channels and shows the block,
			// but it does not enable join; only use or all does that.
			if (this.individualAgreed == false)
			{
				this.marketingLayout.setVisibility(View.VISIBLE);
				this.individualCheck.setBackgroundResource(R.drawable.checkbox_on);

			    calendar = Calendar.getInstance();

				Toast.makeText(this, "[예시금융] 고객님은 " + formatDate(calendar, "yyyy년MM월dd일") + " 증권정보POP 마케팅 수신에 동의하셨습니다.",
								Toast.LENGTH_SHORT).show();

				this.individualAgreed = true;

				// The all box is checked only when use consent is already on, or all was already
				// checked.
				if(this.allChecked == true || this.useAgreed == true)
				{
					this.allChecked = true;
					this.allCheck.setBackgroundResource(R.drawable.checkbox_on);
				}
				
				this.totalCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.phoneCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.smsCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.emailCheck.setBackgroundResource(R.drawable.checkbox_on);

				this.totalAgreed = "Y";
				this.phoneAgreed = "Y";
				this.smsAgreed = "Y";
				this.emailAgreed = "Y";
			}
			else
			{
				// Turning marketing consent off clears all four channels and the all box, and
				// hides the block.
				this.allCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.allChecked = false;
				
				this.individualCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.individualAgreed = false;
				this.allChecked = false;
				
				this.marketingLayout.setVisibility(View.GONE);
				
				this.totalCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.phoneCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.smsCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.emailCheck.setBackgroundResource(R.drawable.checkbox_off);
				
				this.totalAgreed = "N";
				this.phoneAgreed = "N";
				this.smsAgreed = "N";
				this.emailAgreed = "N";
			}
		}
		else if (v.getId() == R.id.total_check) {
			// Turning total off also drops marketing consent and the all box, and hides the block.
			// useAgreed and the join button stay as they are. Turning total on sets only the four
			// channels.
			if(this.totalAgreed.equals("Y")) {
				this.marketingLayout.setVisibility(View.GONE);
				
				this.totalCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.phoneCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.smsCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.emailCheck.setBackgroundResource(R.drawable.checkbox_off);

				// 개인정보 수집 이용 동의 off 처리
				this.individualCheck.setBackgroundResource(R.drawable.checkbox_off);
				this.allCheck.setBackgroundResource(R.drawable.checkbox_off);
				
				this.allChecked = false;
				this.individualAgreed = false;
				this.totalAgreed = "N";
				this.phoneAgreed = "N";
				this.smsAgreed = "N";
				this.emailAgreed = "N";
				
			}
			else {
				this.totalCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.phoneCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.smsCheck.setBackgroundResource(R.drawable.checkbox_on);
				this.emailCheck.setBackgroundResource(R.drawable.checkbox_on);
				
				this.totalAgreed = "Y";
				this.phoneAgreed = "Y";
				this.smsAgreed = "Y";
				this.emailAgreed = "Y";
				
			}
		}
		else if (v.getId() == R.id.phone_check) {
			// With total on, unchecking phone clears only total and phone. With total off, when
			// SMS and email are already N, phone was the last channel on, so marketing consent,
			// the all box and the block go too. For example, phone Y, SMS N, email N, total N: one
			// tap leaves no channel and no marketing consent.
			if(this.phoneAgreed.equals("Y")) {
				if(this.totalAgreed.equals("Y")) {
					this.totalCheck.setBackgroundResource(R.drawable.checkbox_off);
					this.phoneCheck.setBackgroundResource(R.drawable.checkbox_off);
					
					this.totalAgreed = "N";
					this.phoneAgreed = "N";
				} else {
					//SMS, 이메일모두 수신거부라면 수신관련 마케팅 활용동의 disabled 처리 필요
					if(this.smsAgreed.equals("N") && this.emailAgreed.equals("N")) {
						this.individualCheck.setBackgroundResource(R.drawable.checkbox_off);
						this.individualAgreed = false;
						this.marketingLayout.setVisibility(View.GONE);
						
						this.allCheck.setBackgroundResource(R.drawable.checkbox_off);
						this.allChecked = false;
					}
					
					this.phoneCheck.setBackgroundResource(R.drawable.checkbox_off);
					
					this.phoneAgreed = "N";
				}			
			}
			else {				
				// Checking phone sets total to Y only when SMS and email are both already Y.
				if(this.smsAgreed.equals("Y") && this.emailAgreed.equals("Y")) {
					this.totalCheck.setBackgroundResource(R.drawable.checkbox_on);

					this.totalAgreed = "Y";
				}
				
				this.phoneCheck.setBackgroundResource(R.drawable.checkbox_on);
				
				this.phoneAgreed = "Y";
				
			}
		}
		else if (v.getId() == R.id.SMS_check) {			
			// Same rules as the phone box, with SMS as the changed channel and phone and email as
			// the others.
			if(this.smsAgreed.equals("Y")) {
				if(this.totalAgreed.equals("Y")) {
					this.totalCheck.setBackgroundResource(R.drawable.checkbox_off);
					this.smsCheck.setBackgroundResource(R.drawable.checkbox_off);
					
					this.totalAgreed = "N";
					this.smsAgreed = "N";
				} else {
					//phone, email 모두 수신거부라면 수신관련 마케팅 활용동의 disabled 처리 필요
					if(this.phoneAgreed.equals("N") && this.emailAgreed.equals("N")) {
						this.individualCheck.setBackgroundResource(R.drawable.checkbox_off);
						this.individualAgreed = false;
						this.marketingLayout.setVisibility(View.GONE);
						
						this.allCheck.setBackgroundResource(R.drawable.checkbox_off);
						this.allChecked = false;
					}
					
					this.smsCheck.setBackgroundResource(R.drawable.checkbox_off);
					
					this.smsAgreed = "N";
				}
			}
			else {
				if(this.phoneAgreed.equals("Y") && this.emailAgreed.equals("Y")) {
					this.totalCheck.setBackgroundResource(R.drawable.checkbox_on);

					this.totalAgreed = "Y";
				}
				
				this.smsCheck.setBackgroundResource(R.drawable.checkbox_on);
				
				this.smsAgreed = "Y";				
				
			}
		}
		else if (v.getId() == R.id.email_check) {
			// Same rules again, with email as the changed channel and phone and SMS as the others.
			if(this.emailAgreed.equals("Y")) {
				if(this.totalAgreed.equals("Y")) {
					this.totalCheck.setBackgroundResource(R.drawable.checkbox_off);
					this.emailCheck.setBackgroundResource(R.drawable.checkbox_off);
					
					this.totalAgreed = "N";
					this.emailAgreed = "N";
				} else {
					//phone, sms 모두 수신거부라면 수신관련 마케팅 활용동의 disabled 처리 필요
					if(this.phoneAgreed.equals("N") && this.smsAgreed.equals("N")) {
						this.individualCheck.setBackgroundResource(R.drawable.checkbox_off);
						this.individualAgreed = false;
						this.marketingLayout.setVisibility(View.GONE);
						
						this.allCheck.setBackgroundResource(R.drawable.checkbox_off);
						this.allChecked = false;
					}
					
					this.emailCheck.setBackgroundResource(R.drawable.checkbox_off);
					
					this.emailAgreed = "N";
				}
				
			}
			else {
				if(this.phoneAgreed.equals("Y") && this.smsAgreed.equals("Y")) {
					this.totalCheck.setBackgroundResource(R.drawable.checkbox_on);

					this.totalAgreed = "Y";
				}
				
				this.emailCheck.setBackgroundResource(R.drawable.checkbox_on);
				
				this.emailAgreed = "Y";				
				
			}
		}
		else if (v.getId() == R.id.btn_inform_prev)
		{
				this.finish();
		}
		else if (v.getId() == R.id.btn_inform_join)
		{
            // Ignores taps within MENU_CLICK_TIME of the last accepted one. The timestamp is saved
            // before the next activity starts, so a quick second tap cannot launch it twice.
            if (System.currentTimeMillis() - lPreviousJoinBtnClickTime > MENU_CLICK_TIME)
            {
            	lPreviousJoinBtnClickTime = System.currentTimeMillis();
            	this.startNextActivity();
            }
		}
		else if (v.getId() == R.id.ll_personal_set)
		{
			// Each policy popup is a PopupDialog with left-aligned, vertically centred body text
			// from a string resource and a single 확인 button.
			PopupDialog dialog = new PopupDialog(this);
		    dialog.setAlign(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		    dialog.initPopup("개인정보 취급 · 처리방침", context.getResources().getString(R.string.inform_individual_text), "확인", 0);
		    dialog.show();
		}
		//개인 정보 수집 · 이용동의
		else if (v.getId() == R.id.inform_use_popup)
		{
			PopupDialog dialog = new PopupDialog(this);
		    dialog.setAlign(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		    dialog.initPopup("수집 · 이용 · 활용 동의서", context.getResources().getString(R.string.inform_agreement_text), "확인", 0);
		    dialog.show();
		}
		//개인 마케팅 활용 동의서
		else if (v.getId() == R.id.inform_individual_popup)
		{
			PopupDialog dialog = new PopupDialog(this);
		    dialog.setAlign(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		    // Uses the same title and inform_agreement_text resource as the use-agreement link
		    // above.
		    dialog.initPopup("수집 · 이용 · 활용 동의서", context.getResources().getString(R.string.inform_agreement_text), "확인", 0);

		    dialog.show();
		}

	}


}
