/*
 * Shows a read-only notice screen: onCreate sets the layout and initAgreementView fills the text
 * view from a string resource and sets up the title bar with the given title. The remaining
 * methods handle the close button, home, the global menu and the menu and back keys.
 */
package com.ss.galaxystock.support;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.eltevia.mc.activity.R;

public class SettingAgreementPage extends BaseActivity implements GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, ReloadEventListener{

    protected TitleMenuScrollView titleMenu = null;
    protected int displayMode = 0;
    protected ListPopupMenu settingPopup; 
    protected TextView agreementText;
	
    /**
     * Being protected, this can be called with another title after a layout with the same view ids
     * is set. The text view is optional, but titleMenuLayout must exist because it is used without
     * a null check.
     */
    protected void initAgreementView(String titleStr) {
    	agreementText = (TextView)findViewById(R.id.tv_agreement);
    	if(agreementText != null) {
    		Resources r = getResources();
    		String msg1 = r.getString(R.string.inform_individual_text);
			// A trailing newline is added to the resource text before it is shown.
			String msg = msg1 + "\n";
			agreementText.setText(msg);
    	}
		
        titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
        titleMenu.setRightTopMenuType(6);
        String[] tmpStr1 = {titleStr};
        // The title is passed as a one-entry array with selected index 0.
        titleMenu.setTitleMenu(tmpStr1, 0);
        titleMenu.setCalbacks(this);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support_setting_agreement);

		initAgreementView("개인정보 유의사항");
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * finish is called only when goHome returns true, so this screen stays open if going home did
	 * not happen.
	 */
	public void onHomeMenuSelected(View v) {

		if(goHome()) {
			finish();
		}
	}

	public void onSubMenuSelected(View v, int idx) {

	}

	public void onGnbMenuSelected(View v, int idx) {
		// Indexes other than 0 to 2 do nothing.
		switch(idx) {
		case 0 : 
		{
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this,1003);
			openActivity(intent);
			break;
		}
		case 1 : 
		{
			goPushMenu("A2200", "");
			break;
		}
		case 2 : 
		{
			goPushMenu("A2000", null);
			break;
		}
		}
	}

	public void onRightTopMenuSelected(View v) {

		int id = v.getId();
		if(id == R.id.btn_close) {
			finish();
		}
	}
	public void onGnbBack() {
		if(GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
		}
	}
	/**
	 * The menu key rebuilds the static global menu with this screen as its callback and opens
	 * screen 9500. The back key consumes the event after super.onBackPressed, and other keys go to
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	  	if(keyCode == KeyEvent.KEYCODE_MENU) {
	  		GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
	  		int s[] = 	{ R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now }; 
	  		GlobalMenuLayout.gnbLayout.setGnbMenu(
	  				s );
	  		GlobalMenuLayout.gnbLayout.setCalbacks(this);
	  		
	  		SSIntent intent = new SSIntent();
			intent.setScreenNo(this,9500);
			openActivity(intent);
			
	  		return true;
	  	}
		if ( (keyCode == KeyEvent.KEYCODE_BACK)) {			
			super.onBackPressed();
			return true;
		}		
		return  super.onKeyDown(keyCode, event);
	}
	
	protected void onStop() {
		super.onStop();
	}

    public void onClickReloadEvent() {
        
    }
    
	protected void onResume() {
		super.onResume();
	
	}
	
	protected void onPause() {
		super.onPause();
	}



}
