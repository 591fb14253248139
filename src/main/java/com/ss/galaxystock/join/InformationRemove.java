/*
 * Collects an email address and phone number after an agreement step and sends them in a network
 * request together with the stored mail token, then reacts to the reply code. The screen starts on
 * warningLayout, where agreeCheckButton toggles whether agreeButton is usable, and agreeButton
 * swaps in removeLayout with the input fields. The email field takes no typing: it is filled from
 * a list popup built by showEmailPopup, whose last entry opens a text-input popup, and both popups
 * report back through onCustomPopupClose, told apart by requestCode and secondRequestCode. The ok
 * button validates the form and calls requestRemove, and NetworkEvent turns the reply into
 * resultHandler messages.
 */
package com.ss.galaxystock.join;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseData;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

/**
 * This activity is the listener for its buttons, title menu, global menu, popups and NetworkTask,
 * so every callback below runs on this one object and shares its fields.
 */
public class InformationRemove extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, PopupCloseListener, ReloadEventListener, NetworkEventListener
{
    /**
     * These codes tag which popup is closing in onCustomPopupClose: 1000 for the email list and
     * 1001 for the text-input popup. Both fields are static, so every instance shares the same
     * values.
     */
    protected static int requestCode = 1000;
    protected static int secondRequestCode = 1001;
    private NetworkTask networkRequest = null;

    protected LinearLayout warningLayout = null;
    protected LinearLayout removeLayout = null;
    // 이메일 계좌
    protected LinearLayout emailBody = null;
    // 휴대폰 계정
    protected LinearLayout phoneBody = null;
    // 이메일
    protected EditText emailInput = null;
    // 휴대폰 번호
    protected EditText phoneInput = null;
    // 취소, 확인
    protected Button cancelButton = null;
    protected Button okButton = null;
    // 동의하기버튼
    protected Button agreeButton = null;
    // 동의하기 체크 버튼
    protected Button agreeCheckButton = null;

    // 이메일 리스트
    protected ArrayList items = null;
    // 선택 위치
    protected int selectedIndex = -1;
    // Title 메뉴
    protected TitleMenuScrollView titleMenu = null;
    // Menu 위치
    protected int menuIndex = 0;
    // Sub 메뉴
    protected ListPopupMenu subMenu =  null;
    // 입력 팝업
    protected PopupDialog inputPopup = null;
    // 리스트 팝업
    protected PopupDialog listPopup = null;

    // 에러 메시지
    private Handler popupHandler = new InformationRemoveErrorHandler(InformationRemove.this);
    /**
     * Holds the value read with getAmount from a reply whose code is "9". It is set just before
     * resultHandler receives message 1.
     */
    String serverToken = null;
    /**
     * Both handlers are built with this activity. NetworkEvent and onCustomPopupClose post
     * numbered messages to them rather than changing the screen themselves.
     */
    private Handler resultHandler = new InformationRemoveDeleteHandler(InformationRemove.this);
    
    /**
     * 초기 Menu 표시
     */
    protected void initViews() {
        // 메뉴 설정
        titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
        // The header is set up as in InformationFind: three labels with index 2, the position of
        // "개인정보 삭제".
        titleMenu.setRightTopMenuType(6);        
        String[] titleList = {"지원센터", "설정", "개인정보 삭제"};
        titleMenu.setTitleMenu(titleList, 2);
        titleMenu.setCalbacks(this);	            

        // 이메일 체크
        emailBody = (LinearLayout)findViewById(R.id.inform_email_body);
                
        // 휴대폰 번호 
        phoneBody = (LinearLayout)findViewById(R.id.inform_phone_body);

        // 동의하기 팝업
        warningLayout = (LinearLayout)findViewById(R.id.layout_warning);
        removeLayout = (LinearLayout)findViewById(R.id.layout_remove);
        
        // 이메일, 번호
        emailInput = (EditText)findViewById(R.id.inform_input_email);
        phoneInput = (EditText)findViewById(R.id.inform_input_phone);

        // 안내 문구 버튼
        agreeButton = (Button)findViewById(R.id.btn_remove_agree);
        // The agree button starts disabled at half opacity and the check button starts unselected,
        // matching the unchecked state of the toggle in onClick.
        agreeButton.setEnabled(false);
        agreeButton.setAlpha(0.5f);
        
        // 동의하기 체크 버튼
        agreeCheckButton = (Button)findViewById(R.id.btnIsAgreed);
        agreeCheckButton.setSelected(false);
        
        // 이벤트 설정
        if (agreeButton != null) {
            agreeButton.setOnClickListener(this);
        }
        if (agreeCheckButton != null) {
            agreeCheckButton.setOnClickListener(this);
        }
        
        // 포커스 처리
        if (emailInput != null) {
            // TYPE_NULL gives the email field no input type, so the soft keyboard does not edit
            // it. Its text is set by onCustomPopupClose, and its focus and click listeners are
            // built with this activity.
            emailInput.setInputType(InputType.TYPE_NULL);
            emailInput.setOnFocusChangeListener(new InformationRemoveFirstFocusListener(InformationRemove.this));
            emailInput.setOnClickListener(new InformationRemoveClickListener(InformationRemove.this));
        }
        if (phoneInput != null) {
            phoneInput.setOnFocusChangeListener(new InformationRemoveSecondFocusListener(InformationRemove.this));
        }

        // 취소, 확인
        cancelButton = (Button)findViewById(R.id.btn_inform_cancel);
        okButton = (Button)findViewById(R.id.btn_inform_ok);

        // 이벤트 설정
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
    }
    
    /**
     * 개인정보 삭제 요청
     */
    public void requestRemove() {
        // Only one request is kept: an earlier NetworkTask still held in networkRequest is passed
        // to CommonUtil.cancelRequest before it is replaced. The new request carries "6", "2", the
        // "mailToken" preference and the current email and phone text. Its reply reaches
        // NetworkEvent because this activity is set as the event listener.
        if(networkRequest != null)
            CommonUtil.cancelRequest(networkRequest);
                
        // 메일 토큰
        String registrationId = PrefUtil.getStringPref(this, "mailToken");
        
        networkRequest = new NetworkTask(this, mUIHandler);
        networkRequest.setEventListener(this);
        networkRequest.requestNetwork("6", "2", registrationId, emailInput.getText().toString(), phoneInput.getText().toString());
    }
    
    /**
     * 휴대폰 확인 체크
     */
    private boolean isValidPhone(String aTxt){
        // Uses the same rule as InformationFind.isValidPhone: ten or more characters beginning
        // with "01", with the length checked before substring. For example, "0101234567" passes
        // and "0112345" fails on its length.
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

    /**
     * 현재 화면 반환
     */
    final InformationRemove getActivity()
    {
        // Returns the outer instance. This method and showEmailPopup have package access, so other
        // classes in this package can call them.
        return InformationRemove.this;
    }
    
    /**
     * 이메일 선택 팝업 표시
     */
    final void showEmailPopup()
    {
        // 리스트
        items = new ArrayList();
        // items is rebuilt on each call from CommonUtil.getEmailList with "직접 입력" appended, so
        // that entry is always the last index, which onCustomPopupClose relies on. For example,
        // two stored addresses give a list of size 3, where index 2 means direct input. Each
        // element taken from getEmailList is cast to String.
        ArrayList temp = CommonUtil.getEmailList(getActivity());
        for(int i = 0; i < temp.size(); i ++){
            items.add((String)temp.get(i));
        }
        items.add("직접 입력");

        // Selected        
        selectedIndex = -1;

        // Popup
        listPopup = new PopupDialog(getActivity(), R.layout.list_popup, R.layout.list_popup_item, items, selectedIndex);
        // The list opens with no selection (index -1). Closing it calls onCustomPopupClose with
        // requestCode 1000.
        listPopup.initPopupList("이메일 선택 ", "취소", requestCode);
        listPopup.setOnPopupClickListener(this);
        listPopup.show(); 	
    }
    
    //////////////////////////////////////////////////////////////////
    ////////////////// CallBack Function 영역  ///////////////////////
    //////////////////////////////////////////////////////////////////
    
    @Override
    public void NetworkEvent(boolean result, String commandType) {
    }

    /**
     * Only successful events with command "6" are handled. The code read with getRate decides the
     * branch: "1" posts message 0 to resultHandler and then logs out through BaseActivity, "9"
     * stores the getAmount value in serverToken before posting message 1, and a code that
     * CommonUtil.isEmpty reports as empty, or any other value, does nothing.
     */
    @Override
    public void NetworkEvent(boolean result, String commandType, String subCommand, String subCommand2, Object responseData) {
        if(result) {
            if(commandType.equals("6")){
                ResponseData data = (ResponseData) responseData;
                String resCode = data.getRate();

                if(!CommonUtil.isEmpty(resCode)){
                    if(resCode.equals("1")) {
                        resultHandler.sendMessage(resultHandler.obtainMessage(0));
                        
                        // 로그아웃
                        super.logout();
                    }
                    else if(resCode.equals("9")) {
                        serverToken = data.getAmount();

                        resultHandler.sendMessage(resultHandler.obtainMessage(1));
                    }
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) 
    {
        // Ok is debounced as in InformationFind, but here the time check wraps the work: a press
        // within MENU_CLICK_TIME of the last accepted one is ignored without resetting the time.
        // The checks run as empty email, empty phone, then malformed phone; the first failure
        // shows a toast and focuses that field, and only a fully valid form reaches requestRemove.
        if(v.getId() == R.id.btn_inform_cancel) { // 취소 버튼 클릭
            // 취소 
            finish();
        } 
        else if(v.getId() == R.id.btn_inform_ok) { // 확인 버튼 클릭
            // 버튼 시간 체크
            if (System.currentTimeMillis() - lPreviousJoinBtnClickTime > MENU_CLICK_TIME) {
                lPreviousJoinBtnClickTime = System.currentTimeMillis();

                if(emailInput.length() == 0){ // 이메일
                    CharSequence cs = "이메일을 입력하세요.";
                    
                    Toast t = CommonUtil.makeToast(InformationRemove.this, cs, Toast.LENGTH_SHORT);
                    t.show();
                    emailInput.requestFocus();
                }
                else if(phoneInput.length() == 0){ // 휴대폰 번호 체크
                    CharSequence cs = "휴대폰 번호를 입력하세요.";
                    
                    Toast t = CommonUtil.makeToast(InformationRemove.this, cs, Toast.LENGTH_SHORT);
                    t.show();
                    phoneInput.requestFocus();
                }
                else if(isValidPhone(phoneInput.getText().toString()) == false){ // 휴대폰 번호 체크
                    CharSequence cs = "휴대폰 번호를 다시 확인해 주세요.";
                    
                    Toast t = CommonUtil.makeToast(InformationRemove.this, cs, Toast.LENGTH_SHORT);
                    t.show();
                    phoneInput.requestFocus();
                }
                else {
                	// 개인정보 삭제
                	requestRemove();
                }
           }
        }
        // 동의하기
        else if(v.getId() == R.id.btn_remove_agree) { 
            // Agreeing hides warningLayout and shows removeLayout, which holds the email and phone
            // form.
            warningLayout.setVisibility(View.GONE);
            removeLayout.setVisibility(View.VISIBLE);
        }
        // 동의하기 버튼 처리
        else if(v.getId() == R.id.btnIsAgreed) { 
            // 체크 박스
            if(agreeCheckButton.isSelected() == true){
                agreeCheckButton.setSelected(false);
                agreeButton.setEnabled(false);
                agreeButton.setAlpha(0.5f);
            }
            else{
                agreeCheckButton.setSelected(true);
                agreeButton.setEnabled(true);
                agreeButton.setAlpha(1.0f);
            }
        }
    }
        
	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.GlobalMenuLayout.Callbacks#onGnbMenuSelected(android.view.View, int)
	 */
    @Override
    public void onGnbMenuSelected(View v, int index) {
     // GNB 이벤트 선택        
        switch(index){
            // Navigation matches InformationFind: 0 opens screen 1003, 1 and 2 call goPushMenu
            // with "A2200" and "A2000", and any other index is ignored.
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

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.GlobalMenuLayout.Callbacks#onGnbBack()
	 */
    @Override
    public void onGnbBack() {
        // The static gnbLayout is assigned in onKeyDown, and the check skips the call while it is
        // still null.
        if (GlobalMenuLayout.gnbLayout != null){
            GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
        }
    }

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // The menu key installs a new static three-icon GlobalMenuLayout whose callbacks point
        // here and opens screen 9500. The back key calls onBackPressed. Both consume the key;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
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
        else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.GlobalMenuLayout.Callbacks#onHomeMenuSelected(android.view.View)
	 */
    @Override
    public void onHomeMenuSelected(View v) {
        // 홈메뉴
    	if(goHome()) finish();
    }

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.TitleMenuScrollView.Callbacks#onRightTopMenuSelected(android.view.View)
	 */
    @Override
    public void onRightTopMenuSelected(View v) {
        // 타이틀 메뉴
        if(v.getId() == R.id.btn_close){
            // 종료
            finish();
        }
    }

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.TitleMenuScrollView.Callbacks#onSubMenuSelected(android.view.View, int)
	 */
    @Override
    public void onSubMenuSelected(View v, int index) {
        // 서브 메뉴 선택
        if(index == 0) {
            // Index 0 shows a five-entry list popup anchored at the tapped view, with clicks going
            // to InformationRemoveItemClickListener. Index 1 closes the screen.
            ArrayList items = new ArrayList();

            // 메뉴 항목
            items.add("이벤트/공지사항");
            items.add("지점안내");
            items.add("백업하기");
            items.add("복원하기");
            items.add("설정");

            // Layout 설정
            subMenu = new ListPopupMenu(this, items, R.layout.menu_sub_1, new InformationRemoveItemClickListener(InformationRemove.this));		
            subMenu.showAtAnchor(v, 3);

        }
        else if(index == 1) {
            // 종료
            finish();
        }
    }
    
    /**
     * 팝업 닫힘 이벤트 처리
     */
    @Override
    public void onCustomPopupClose(int aRequestCode, int aResultCode) {
        // For the list popup, aResultCode is the chosen index. The last index opens a text-input
        // popup tagged secondRequestCode, pre-filled with any email already entered. Any other
        // index of 0 or more copies that item into emailInput, and a negative index leaves the
        // field unchanged. items is the list built by the showEmailPopup call that opened this
        // popup.
        if (aRequestCode == requestCode) { // 목록 선택 창
            selectedIndex = aResultCode;

            // 선택 항목에 따라 표시
            if(selectedIndex == items.size() - 1){ // 직접 입력
                // Popup 설정
                inputPopup = new PopupDialog(mContext, R.layout.inputpopup);
                inputPopup.initPopupInput("직접 입력", "취소", "확인", secondRequestCode);

                if(emailInput.length()  > 0){
                    // 입력값이 있으면 그 입력값으로
                    inputPopup.setInputText(emailInput.getText().toString());
                }

                inputPopup.setOnPopupClickListener(this);
                // 팝업 표시
                inputPopup.show(); 
            }
            else{
                // 목록에 선택된 값으로 
                if(selectedIndex >= 0){
                    // 선택 값 입력
                    emailInput.setText((CharSequence) items.get(selectedIndex));
                }
            }
        }
        else if (aRequestCode == secondRequestCode) { // 입력창
            // For the input popup, code 1 copies non-empty text into emailInput. Codes -2 and -3
            // post messages 0 and 1 to popupHandler and return early, leaving the popup open.
            // Every other code, including 1, ends by dismissing the popup.
            if(inputPopup != null){
                if (aResultCode == 1) {
                    if(inputPopup.getInputText().length() > 0){
                        // 직접 입력한 이메일 표시
                        emailInput.setText(inputPopup.getInputText());
                    }
                }
                else if(aResultCode == -2) {
                	popupHandler.sendEmptyMessage(0);
                        
                    return;
                }
                else if(aResultCode == -3) {
                	popupHandler.sendEmptyMessage(1);

                    return;
                }

                // 인풋 팝업 닫기
                inputPopup.dismiss();
            }
        }
    }

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.component.listener.ReloadEventListener#onClickReloadEvent()
	 */
    @Override
    public void onClickReloadEvent() {
    }
    
	/**
	 * These lifecycle overrides only call the superclass; the views are set up in onCreate.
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

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.BaseActivity#onCreate(android.os.Bundle)	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
        // The layout must be set before initViews, because every findViewById call there searches
        // the join_remove views.
        setContentView(R.layout.join_remove);
        
		// View 설정
		initViews();
	}

	/* (non-Javadoc)
	 * @see com.ss.galaxystock.base.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
