/*
 * Runs the screen for changing a member's stored details, reusing the registration activity it
 * extends but hiding its join-only sections and relabelling its buttons. On creation it finds the
 * saved region code in regionData, then prefills name, gender, age, region and the four consent
 * flags from static fields of StartActivity. The consent buttons and checkboxes keep the static
 * totalAgreed, phoneAgreed, smsAgreed and emailAgreed strings of InformationExtendRegActivity in
 * step with their drawables. A phone change goes through a popup: onPutSmsResult stores the
 * decoded code and starts a countdown, and onCustomPopupClose checks the entered code against it
 * before updating the phone field.
 */
package com.ss.galaxystock.join;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.WebScriptListener;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.CryptoUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class InformationChangeDetail extends InformationExtendReg2Activity implements View.OnClickListener, TitleMenuScrollView.Callbacks,  WebScriptListener, PopupCloseListener, ReloadEventListener {
	
	/**
	 * Title bar with the breadcrumb and the right-top menu; set up in bindViews before the
	 * superclass binds its own views.
	 */
	protected TitleMenuScrollView titleMenuView = null;
	
	protected int menuIndex = 0;
	protected ListPopupMenu subMenuPopup = null;
	/**
	 * The phone-change popup, created on each press of the cert button; callbacks null-check it
	 * because they can arrive before it exists.
	 */
	protected PopupDialog certPopup = null;
	/**
	 * Region names found by findSelectedItem and shown by disableJoinButton; empty when no sub
	 * code matches.
	 */
	private String selectedName = "", selectedCode = "" ;
	
	private Button agreeButton = null, disagreeButton = null;
    protected LinearLayout modifyOnlyLayout = null, marketingCheckLayout = null;
    protected Button totalCheckButton = null, phoneCheckButton = null,smsCheckButton = null, emailCheckButton = null;
    
    /**
     * Receives the delayed message 0 posted three seconds after a wrong code is entered.
     */
    private Handler handler = new InformationChangeDetailHandler(this);        
    
    // restarts the five-minute certification countdown, ticking every second
    private void startCertTimer() {
		// The popup label is reset to the full time first so it does not keep the text of an
		// earlier attempt.
		if ( certPopup != null ) {
			certPopup.setCertError("남은시간 : 5:00");
		}
		// Any running countdown is cancelled before a new one starts, so two timers never tick
		// together.
		if ( authTimer != null ) {
			authTimer.cancel();
			authTimer = null;
		}
		// Both flags are cleared so onCustomPopupClose judges only the new code against the new
		// deadline.
		timeExpired = false;
		certFailed = false;
		// 300000 ms with a 1000 ms interval gives 300 ticks.
		authTimer = new InformationChangeDetailTimer(this, 300000L, 1000L).start();
	}    
    
    /**
     * Fills the form from values cached in StartActivity and enables the finish button; it needs
     * findSelectedItem to have run first, since it shows selectedName and selectedCode.
     */
    protected void disableJoinButton() {

		if ( nameEdit != null && StartActivity.appVersionCache != null ) {
			nameEdit.setText(StartActivity.appVersionCache);
		}
		// lastStatus 0 activates the man button, 1 the woman button, and any other value leaves
		// both off.
		if ( StartActivity.lastStatus == 0 ) {
			manButton.setActivated(true);
			womanButton.setActivated(false);
		} else if ( StartActivity.lastStatus == 1 ) {
			manButton.setActivated(false);
			womanButton.setActivated(true);
		} else {
			manButton.setActivated(false);
			womanButton.setActivated(false);
		}
		
		String strAge = "";
		// lastResultCode 0 to 5 picks an age band label; any other value leaves the label empty
		// while agePos still takes the raw value.
		switch ( StartActivity.lastResultCode ) {
		case 0:
			strAge = "20대 미만";
			break;
		case 1:
			strAge = "20 대";
			break;
		case 2:
			strAge = "30 대";
			break;
		case 3:
			strAge = "40 대";
			break;
		case 4:
			strAge = "50 대";
			break;
		case 5:
			strAge = "60 대 이상";
			break;
		}
		ageButton.setText(strAge);
		agePos = StartActivity.lastResultCode;

		localButton.setText(selectedName);
		localDetailButton.setText(selectedCode);
		joinButton.setEnabled(true);
		joinButton.setTextColor(Color.parseColor("#ffffffff"));
		// genderCode is set to "2" whichever gender button was activated above.
		genderCode = "2";       
		
		// 약관 동의 "이용|전화|SMS|이메일" (예: Y|Y|N|Y)
		String[] result = StartActivity.serverCode.split("\\|");
		
		// The first field is the overall consent; "N" shows disagree and hides the marketing
		// checkboxes without reading the other fields.
		if ( (result[0]).toString().equals("N" )) {
			if ( agreeButton != null ) {
				agreeButton.setActivated(false);
			}
			if ( disagreeButton != null ) {
				disagreeButton.setActivated(true);
				marketingCheckLayout.setVisibility(View.GONE);
			}
		} else if ( !((result[1]).toString().equals("Y" )) && !((result[2]).toString().equals("Y" )) && !((result[3]).toString().equals("Y" )) ){
			if ( agreeButton != null ) {
				agreeButton.setActivated(false);
			}
			if ( disagreeButton != null ) {
				disagreeButton.setActivated(true);
				marketingCheckLayout.setVisibility(View.GONE);
			}
		} else {
			// At least one marketing channel is "Y", so agree is shown with the checkbox panel.
			if ( agreeButton != null ) {
				marketingCheckLayout.setVisibility(View.VISIBLE);
				agreeButton.setActivated(true);
			}
			if ( disagreeButton != null ) {
				disagreeButton.setActivated(false);
			}
		}
		
		//phone controller
		if ( (result[1]).toString().equals("Y" )) {
			// Each channel writes its static flag and sets only its "on" drawable; "N" leaves the
			// drawable as the layout had it.
			InformationExtendRegActivity.phoneAgreed = "Y";
			marketingCheckLayout.setVisibility(View.VISIBLE);
			phoneCheckButton.setBackgroundResource(R.drawable.checkbox_on);
		} else {
			InformationExtendRegActivity.phoneAgreed = "N";
		}
		//sms controller      	
		if ( (result[2]).toString().equals("Y" )) {
			InformationExtendRegActivity.smsAgreed = "Y";          	
			marketingCheckLayout.setVisibility(View.VISIBLE);
			smsCheckButton.setBackgroundResource(R.drawable.checkbox_on);
		} else {
			InformationExtendRegActivity.smsAgreed = "N";
		}
		//email controller        
		if ( (result[3]).toString().equals("Y" )) {
			InformationExtendRegActivity.emailAgreed = "Y";             	
			marketingCheckLayout.setVisibility(View.VISIBLE);
			emailCheckButton.setBackgroundResource(R.drawable.checkbox_on);
		} else {
			InformationExtendRegActivity.emailAgreed = "N"; 
		}

		// The total checkbox is drawn on only when all three channels are "Y"; for "Y|N|Y|N" only
		// the SMS box is turned on.
		if ( (result[1]).toString().equals("Y" ) && (result[2]).toString().equals("Y" ) && (result[3]).toString().equals("Y" )) {
			marketingCheckLayout.setVisibility(View.VISIBLE);
			totalCheckButton.setBackgroundResource(R.drawable.checkbox_on);
		}
		
      }	
    
    /**
     * Called with the number to verify; the state below must be set before the reload so the
     * page-finished handler sends the SMS to this target.
     */
    public void onAuthCodeSent(String targetValue) {
		if ( certPopup != null ) {
			certPopup.setCertError("인증번호 발송 완료");
		}
    	pendingTarget = targetValue;
    	actionStep = 3;
    	requestServer();
	} 
    
    /**
     * 회원 페이지를 다시 불러온다. 페이지가 열리면 onServerPageFinished 가 actionStep 3 에 따라
     * pendingTarget 으로 인증번호 SMS 를 요청한다.
     */
    private void requestServer() {
    	initWebView();
    }

    /**
     * Scans every region and its sub entries for the sub code equal to StartActivity.lastMessage,
     * recording both positions and the display names.
     */
    protected void findSelectedItem() {
		  if ( regionData != null ) {
			  for(int i=0;i<regionData.getItemCount();i++){
				for(int j=0;j<regionData.getItem(i).getSubCount();j++){
					if ( StartActivity.lastMessage.equals(regionData.getItem(i).getSubCode(j)) ) {
						localPos = i;
						selectedName = regionData.getItem(i).getMainName();
						localDetailPos = j;
						selectedCode = regionData.getItem(i).getSubName(j);
						// This break leaves only the inner loop; the outer loop carries on with
						// the next region.
						break;
					}
				}
			}
			// localDetailPos of -1 means no sub entry matched, so the main region selection is
			// cleared as well.
			if ( localDetailPos == -1 ) {
				localPos = -1;
				selectedName = "";
			}
		}
	}

	@Override
	protected void onInputChanged(String key) {
		// Passes text typed on the input to the cert popup only while a popup is showing.
		if ( certPopup != null && PopupDialog.isShow() ) {
			certPopup.setCertNo(key);
		}
	}
	
	@Override
	protected void bindViews() {
		
      	ImageView informTitleLine;     	
        LinearLayout informTitle, informCheckContent, informCertBodyAll, informErrorAskCap, informBottomCap, joinOnly;

	    // No phone change is pending when the views are first bound.
	    certPending = false;

        titleMenuView = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
	    titleMenuView.setRightTopMenuType(6);         
	    
	    // Third entry, index 2, is the title marked as current.
	    String[] titles = { "지원센터", "설정", "개인정보 변경" };
	    titleMenuView.setTitleMenu(titles, 2);
	      
	    titleMenuView.setCalbacks(this);
	    
	    super.bindViews();
        
		// The sections below belong only to sign-up; each is hidden when the layout contains it.
		informTitle = (LinearLayout)findViewById(R.id.inform_title);
        if ( informTitle != null ) {
        	informTitle.setVisibility(View.GONE);
        }
        
        joinOnly = (LinearLayout)findViewById(R.id.joinonly);
        if ( joinOnly != null ) {
        	joinOnly.setVisibility(View.GONE);
        }
        
        informTitleLine = (ImageView)findViewById(R.id.inform_title_line);
        if ( informTitleLine != null ) {
        	informTitleLine.setVisibility(View.GONE);
        }
        
        informCheckContent = (LinearLayout)findViewById(R.id.inform_check_content);
        if ( informCheckContent != null ) {
        	informCheckContent.setVisibility(View.GONE);
        }
        
        informCertBodyAll = (LinearLayout)findViewById(R.id.inform_cert_body_all);
        if ( informCertBodyAll != null ) {
        	informCertBodyAll.setVisibility(View.GONE);
        }
        
        informErrorAskCap = (LinearLayout)findViewById(R.id.inform_error_ask_cap);
        if ( informErrorAskCap != null ) {
        	informErrorAskCap.setVisibility(View.GONE);
        }
        
        informBottomCap = (LinearLayout)findViewById(R.id.inform_bottom_cap);
        if ( informBottomCap != null ) {
        	informBottomCap.setVisibility(View.GONE);
        }
        
        agreeButton = (Button)findViewById(R.id.inform_agree);
        if ( agreeButton != null ) {
        	agreeButton.setOnClickListener(this); 
        }
        
        disagreeButton = (Button)findViewById(R.id.inform_disagree);
        if ( disagreeButton != null ) {
        	disagreeButton.setOnClickListener(this); 
        }
        
        // Not null-checked, so the layout must contain modify_only.
        modifyOnlyLayout = (LinearLayout)findViewById(R.id.modify_only);
    	modifyOnlyLayout.setVisibility(View.VISIBLE);    	
        marketingCheckLayout =  (LinearLayout)findViewById(R.id.marketing_check);
        
        totalCheckButton = (Button)findViewById(R.id.total_check);
        if ( totalCheckButton != null ) {
        	totalCheckButton.setOnClickListener(this);
        	}
        
        phoneCheckButton = (Button)findViewById(R.id.phone_check);
        if ( phoneCheckButton != null ) {
        	phoneCheckButton.setOnClickListener(this);
        	}
        
        smsCheckButton = (Button)findViewById(R.id.SMS_check);
        if ( smsCheckButton != null ) {
        	smsCheckButton.setOnClickListener(this);
        	}
        emailCheckButton = (Button)findViewById(R.id.email_check);
        if ( emailCheckButton != null ) {
        	emailCheckButton.setOnClickListener(this);
        	}

        // The cert-ask button opens the phone-change popup instead of the sign-up check, and the
        // previous button becomes cancel.
        if ( certAskButton != null ) {
        	certAskButton.setText("변경");
        	certAskButton.setOnClickListener(this);
        }
        if ( prevButton != null ) {
        	prevButton.setText("취소");          
        	prevButton.setOnClickListener(this);
        }
        if ( joinButton != null ) {
        	joinButton.setText("완료 ");
        }
        
	}	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

        if (v.getId() == R.id.btn_inform_cert_ask) {
        	
        	// The popup opens prefilled with the current phone number; its id 3000 is the case
        	// handled in onCustomPopupClose.
        	certPopup = new PopupDialog(this, R.layout.phone_change_popup, phoneEdit.getText().toString() );
    		certPopup.initPopupCert("휴대폰 번호 변경", "취소", "확인", 3000);
    		certPopup.setOnPopupClickListener(this);
    		certPopup.show();
    		
        } else if ( v.getId() == R.id.btn_inform_prev ) {
        	this.finish();
        
        } else if ( v.getId() == R.id.btn_inform_join ) {
            // 완료버튼 눌렀을때 동작
        	if ( nameEdit.length() == 0 ) {
        		CommonUtil.makeToast(this, "이름을 입력하세요.", Toast.LENGTH_SHORT).show();
          		nameEdit.requestFocus();
          	} else {
				super.onClick(v);
		    }
        	
        } else if ( v.getId() == R.id.total_check ) {
        	// Total acts as a master switch: turning it off also switches the screen to disagree
        	// and clears every channel, turning it on checks every channel.
        	if ( InformationExtendRegActivity.totalAgreed.equals("Y") ) {
				marketingCheckLayout.setVisibility(View.GONE);
				if ( agreeButton != null ) {
					agreeButton.setActivated(false);
				}
				if ( disagreeButton != null ) {
					disagreeButton.setActivated(true);
				}
				totalCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        		phoneCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        		smsCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        		emailCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        		InformationExtendRegActivity.totalAgreed = "N";
        		InformationExtendRegActivity.phoneAgreed = "N";
        		InformationExtendRegActivity.smsAgreed = "N";
        		InformationExtendRegActivity.emailAgreed = "N";
        		
        	} else {
        		totalCheckButton.setBackgroundResource(R.drawable.checkbox_on);
        		phoneCheckButton.setBackgroundResource(R.drawable.checkbox_on);
        		smsCheckButton.setBackgroundResource(R.drawable.checkbox_on);
        		emailCheckButton.setBackgroundResource(R.drawable.checkbox_on);
        		InformationExtendRegActivity.totalAgreed = "Y";
        		InformationExtendRegActivity.phoneAgreed = "Y";
        		InformationExtendRegActivity.smsAgreed = "Y";
        		InformationExtendRegActivity.emailAgreed = "Y";
        	}

        } else if( v.getId() == R.id.phone_check ) {
        	// Unchecking a channel while total is on only drops total and that channel; with total
        	// off and the other two channels already "N", the screen falls back to disagree and
        	// hides the panel.
        	if ( InformationExtendRegActivity.phoneAgreed.equals("Y") ) {
        		if ( InformationExtendRegActivity.totalAgreed.equals("Y") ) {
        			totalCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			phoneCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			InformationExtendRegActivity.totalAgreed = "N";
        			InformationExtendRegActivity.phoneAgreed = "N";
        		} else {
        			if ( InformationExtendRegActivity.smsAgreed.equals("N") && InformationExtendRegActivity.emailAgreed.equals("N")) {
            			marketingCheckLayout.setVisibility(View.GONE);
            			if ( agreeButton != null ) {
            				agreeButton.setActivated(false);
            			}
            			if ( disagreeButton != null ) {
            				disagreeButton.setActivated(true);
        				}
            		}
        			phoneCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			InformationExtendRegActivity.phoneAgreed = "N";
        		}
        	} else {
        		// Checking phone turns total on only when SMS and e-mail are already "Y"; with SMS
        		// "Y" and e-mail "N" only the phone box changes.
        		if ( InformationExtendRegActivity.smsAgreed.equals("Y") && InformationExtendRegActivity.emailAgreed.equals("Y") ) {
    				totalCheckButton.setBackgroundResource(R.drawable.checkbox_on);
                	InformationExtendRegActivity.totalAgreed = "Y";
        		}
        		phoneCheckButton.setBackgroundResource(R.drawable.checkbox_on);
            	InformationExtendRegActivity.phoneAgreed = "Y";
        	}

        } else if( v.getId() == R.id.SMS_check ) {
        	// Same rules as phone, with phone and e-mail as the other two channels.
        	if ( InformationExtendRegActivity.smsAgreed.equals("Y") ) {
        		if ( InformationExtendRegActivity.totalAgreed.equals("Y") ) {
        			totalCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			smsCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			InformationExtendRegActivity.totalAgreed = "N";
        			InformationExtendRegActivity.smsAgreed = "N";
        		} else {
        			if ( InformationExtendRegActivity.phoneAgreed.equals("N") && InformationExtendRegActivity.emailAgreed.equals("N")) {
            			marketingCheckLayout.setVisibility(View.GONE);
            			if ( agreeButton != null ) {
            				agreeButton.setActivated(false);
            			}
            			if ( disagreeButton != null ) {
            				disagreeButton.setActivated(true);
        				}
            		}
        			smsCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			InformationExtendRegActivity.smsAgreed = "N";
        		}
        	} else {
        		if ( InformationExtendRegActivity.phoneAgreed.equals("Y") && InformationExtendRegActivity.emailAgreed.equals("Y") ) {
    				totalCheckButton.setBackgroundResource(R.drawable.checkbox_on);
                	InformationExtendRegActivity.totalAgreed = "Y";
        		}
        		smsCheckButton.setBackgroundResource(R.drawable.checkbox_on);
            	InformationExtendRegActivity.smsAgreed = "Y";
        	}
        	
        } else if( v.getId() == R.id.email_check ) {
        	// Same rules as phone, with phone and SMS as the other two channels.
        	if ( InformationExtendRegActivity.emailAgreed.equals("Y") ) {
        		if ( InformationExtendRegActivity.totalAgreed.equals("Y") ) {
        			totalCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			emailCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			InformationExtendRegActivity.totalAgreed = "N";
        			InformationExtendRegActivity.emailAgreed = "N";
        		} else {
        			if ( InformationExtendRegActivity.phoneAgreed.equals("N") && InformationExtendRegActivity.smsAgreed.equals("N")) {
            			marketingCheckLayout.setVisibility(View.GONE);
            			if ( agreeButton != null ) {
            				agreeButton.setActivated(false);
            			}
            			if ( disagreeButton != null ) {
            				disagreeButton.setActivated(true);
        				}
            		}
        			emailCheckButton.setBackgroundResource(R.drawable.checkbox_off);
        			InformationExtendRegActivity.emailAgreed = "N";
        		}
        	} else {
        		if ( InformationExtendRegActivity.phoneAgreed.equals("Y") && InformationExtendRegActivity.smsAgreed.equals("Y") ) {
    				totalCheckButton.setBackgroundResource(R.drawable.checkbox_on);
                	InformationExtendRegActivity.totalAgreed = "Y";
        		}
        		emailCheckButton.setBackgroundResource(R.drawable.checkbox_on);
            	InformationExtendRegActivity.emailAgreed = "Y";
        	}

        } else if( v.getId() == R.id.inform_agree ) {
			// Agree shows the panel and checks every channel, so all four flags become "Y".
			if ( agreeButton != null ) {
				agreeButton.setActivated(true);
			}
			if ( disagreeButton != null ) {
				disagreeButton.setActivated(false);
        	}
			marketingCheckLayout.setVisibility(View.VISIBLE);
        	totalCheckButton.setBackgroundResource(R.drawable.checkbox_on);
    		phoneCheckButton.setBackgroundResource(R.drawable.checkbox_on);
    		smsCheckButton.setBackgroundResource(R.drawable.checkbox_on);
    		emailCheckButton.setBackgroundResource(R.drawable.checkbox_on);
    		InformationExtendRegActivity.totalAgreed = "Y";
    		InformationExtendRegActivity.phoneAgreed = "Y";
    		InformationExtendRegActivity.smsAgreed = "Y";
    		InformationExtendRegActivity.emailAgreed = "Y";
        	
        } else if( v.getId() == R.id.inform_disagree ) {
			// Disagree hides the panel and clears all four flags but leaves the checkbox drawables
			// as they were.
			if ( agreeButton != null ) {
				agreeButton.setActivated(false);
			}
			if ( disagreeButton != null ) {
				disagreeButton.setActivated(true);
        	}
			marketingCheckLayout.setVisibility(View.GONE);
			InformationExtendRegActivity.totalAgreed = "N";
			InformationExtendRegActivity.phoneAgreed = "N";
    		InformationExtendRegActivity.smsAgreed = "N";
    		InformationExtendRegActivity.emailAgreed = "N";

        } else {
			// Views not handled here go to the superclass handler.
			super.onClick(v);
        }
        		
	}

	@Override
	public void onClickReloadEvent() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findSelectedItem must precede disableJoinButton, which reads the names it sets.
		super.onCreate(savedInstanceState);
    	findSelectedItem();
		disableJoinButton();
		setScriptListener(this);
	}	
	
	@Override
	public void onCustomPopupClose(int popup, int buttonID) {
		
		switch (popup) {
		case 3000:
			// Only button 1 is handled, and only once a code has arrived from the server.
			if ( buttonID == 1 && certCode.length() > 0 ) {
				// After expiry the entered code is not compared; the popup shows the time error
				// and the timer is dropped, so a new code has to be requested.
				if ( timeExpired ) {
					if ( certPopup != null ) {
						certPopup.setCertError(context.getResources().getString(R.string.inform_cert_time_error));
					}
					if ( authTimer != null ) {
						authTimer.cancel();
						authTimer = null;
					}
				} else {
					// A match clears the pending flag, copies the popup's number into the phone
					// field and stops the countdown.
					if ( certCode.equals(certPopup.getCertNumber()) ) {
						certPending = false;
						CommonUtil.makeToast(this, "휴대폰 번호가 변경 되었습니다.", Toast.LENGTH_SHORT).show();
						phoneEdit.setText(certPopup.getPhoneNumber());
						certPopup.dismiss();
						if ( authTimer != null ) {
							authTimer.cancel();
							authTimer = null;
						}
					} else {
						if ( certPopup != null ) {
							certPopup.setCertError("요청된 인증번호와 입력한 인증번호가 일치하지 않습니다.");
						}
						// A mismatch keeps the popup open and the timer running, so the user can
						// retry before it expires.
						certFailed = true;
						handler.sendEmptyMessageDelayed(0, 3000L);
					}
				}
			}
			break;
		default:
			super.onCustomPopupClose(popup, buttonID);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHomeMenuSelected(View v) {
		// The screen closes only when goHome reports true.
		if ( goHome() ) {
			this.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Registration results are not used on this screen.
	 */
	@Override
	public void onPutResult(String result, String ck, String code) {
	}

	@Override
	public void onPutResult(String KeyIn, String KidIn, String nameIn, String menuIn, String cacheIn, String Ebapp, String EbappToken, String Ebdata, String Ebto, String kdata, String key) {
	}

	@Override
	public void onPutSmsCode(String context, String number, String confirm) {
	}

	@Override
	public void onPutSmsResult(String code, String result, String message) {
		try {
			// The server code is decrypted with CryptoUtil.keyString; if that throws, the code is
			// used exactly as received.
			certCode = CryptoUtil.decrypt(CryptoUtil.keyString, code);
		} catch (Exception e) {
			certCode = code;
		}
		// Each new code restarts the countdown, so a resent code gets a full five minutes.
		startCertTimer();
		if ( PrefUtil.getIntPref(this, "SERVER_TEST_MODE") == 1 ) {
			if ( certPopup != null && PopupDialog.isShow() ) {
				certPopup.setCertNo(certCode);
			}
		}
	}

	@Override
	public void onPutTokenResult(String token, String result, String message) {
		// Any result other than "0" shows the server message in a new local dialog, leaving the
		// certPopup field unchanged.
		if ( !result.equals("0") ) {
			PopupDialog certPopup = new PopupDialog(this);
			certPopup.initPopup("오류", message, "확인", 0);
			certPopup.show();
		} else if ( token.length() > 0 ) {
			PrefUtil.setStringPref(this, "mailToken", token);
			CommonUtil.makeToast(this, "회원정보 변경 완료", Toast.LENGTH_SHORT).show();
			this.finish();
		}		

	}

	@Override
	public void onRightTopMenuSelected(View v) {
		// Only the close button is handled; other right-top items do nothing.
		if ( v.getId() == R.id.btn_close ) {
			this.finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onSubMenuSelected(View v, int position) {
		// Position 0 opens the support sub menu anchored under the tapped view; position 1 closes
		// the screen, and other positions do nothing.
		if ( position == 0 ) {
			ArrayList<String> items = new ArrayList<String>();
			items.add("이벤트/공지사항");
			items.add("지점안내");
			items.add("백업하기");
			items.add("복원하기");
			items.add("설정");
			
			// Item taps are handled by InformationChangeDetailItemClickListener, which is given
			// this activity.
			subMenuPopup = new ListPopupMenu(this, items, R.layout.menu_sub_1, new InformationChangeDetailItemClickListener(this));
			subMenuPopup.showAtAnchor(v, 3);
		} else if ( position == 1 ) {
			this.finish();
		}
	}

}
