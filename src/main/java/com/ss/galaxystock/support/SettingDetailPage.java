/*
 * Edits one of four on/off preferences, chosen by the int extra "title" in the launching intent: 0
 * is keepScreen, 1 push_info_set, 2 updateCycleAuto and 3 event_page_allday. initViews binds the
 * views and then calls applyPageType. applyPageType sets the option labels, the title and the
 * description rows (filled or hidden), and marks the use or no-use image from the stored value.
 * onClick on the use or no-use row writes 1 or 0 under the same key and flips the two images. The
 * remaining methods handle close, home, the global menu and the menu and back keys.
 */
package com.ss.galaxystock.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;

public class SettingDetailPage extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, ReloadEventListener{

	protected TitleMenuScrollView titleMenu = null;
	/**
	 * onClick switches on this value again, so it must select the same preference key that
	 * applyPageType read for it.
	 */
	protected int pageType = 0;
	protected ListPopupMenu settingPopup; 
	private LinearLayout useLayout = null;
	private LinearLayout noUseLayout = null;
	private LinearLayout text1Layout = null;
	private LinearLayout text2Layout = null;
    private ImageView imgUse = null;
    private ImageView imgNoUse = null;
    private TextView textUse = null;
    private TextView textNouse = null;
    private TextView text1 = null;
    private TextView text2 = null;


	protected void initViews() {
		useLayout = (LinearLayout)findViewById(R.id.ll_use);
		if(useLayout != null) {
			useLayout.setOnClickListener(this);
		}
		noUseLayout = (LinearLayout)findViewById(R.id.ll_nouse);
		if(noUseLayout != null) {
			noUseLayout.setOnClickListener(this);
		}

		text1Layout = (LinearLayout)findViewById(R.id.ll_text_1);
		text2Layout = (LinearLayout)findViewById(R.id.ll_text_2);

		textUse = (TextView) findViewById(R.id.tv_use);
		textNouse = (TextView) findViewById(R.id.tv_nouse);
		text1 = (TextView) findViewById(R.id.tv_text_1);
		text2 = (TextView) findViewById(R.id.tv_text_2);

        imgUse = (ImageView) findViewById(R.id.iv_use);
        imgNoUse = (ImageView) findViewById(R.id.iv_nouse);

		Intent i = getIntent();
		// A missing extra defaults to 0, the keepScreen page.
		pageType = i.getIntExtra("title", 0);
		applyPageType(pageType);
	}

	/**
	 * Types 2 and 3 hide both description rows instead of filling them. A type outside 0 to 3
	 * leaves the title empty and flag at 0, so no-use is shown as selected.
	 */
	protected void applyPageType(int type) {
		int flag = 0;
		String title = "";
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);
		switch(type) {
			case 0 :
			{
				if(textUse != null) {
					textUse.setText("사용");
				}
				if(textNouse != null) {
					textNouse.setText("미사용");
				}
				if(text1 != null) {
					text1.setText(getResources().getString(R.string.screen_light_1));
				}
				if(text2 != null) {
					text2.setText(getResources().getString(R.string.screen_light_2));
				}
				title = "화면 조명 항상 켜짐";

				flag = PrefUtil.getIntPref(this, "keepScreen");

				break;
			}
			case 1 :
			{
				if(textUse != null) {
					textUse.setText("수신");
				}
				if(textNouse != null) {
					textNouse.setText("미수신");
				}
				if(text1 != null) {
					text1.setText(getResources().getString(R.string.push_notice_1));
				}
				if(text2 != null) {
					text2.setText(getResources().getString(R.string.push_notice_2));
				}
				title = getResources().getString(R.string.setting_push_receive);

				flag = PrefUtil.getIntPref(this, "push_info_set");
				break;
			}
			case 2 :
			{
				if(textUse != null) {
					textUse.setText("자동");
				}
				if(textNouse != null) {
					textNouse.setText("수동");
				}
				if(text1Layout != null) {
					text1Layout.setVisibility(View.GONE);
				}
				if(text2Layout != null) {
					text2Layout.setVisibility(View.GONE);
				}
				title = "시세 업데이트 방식";

				flag = PrefUtil.getIntPref(this, "updateCycleAuto");
				break;
			}
			case 3 :
			{
				if(textUse != null) {
					textUse.setText(getString(R.string.setting_event_inform_visible));
				}
				if(textNouse != null) {
					textNouse.setText(getString(R.string.setting_event_inform_invisible));
				}
				if(text1Layout != null) {
					text1Layout.setVisibility(View.GONE);
				}
				if(text2Layout != null) {
					text2Layout.setVisibility(View.GONE);
				}
				title = getString(R.string.setting_event_inform);

				flag = PrefUtil.getIntPref(this, "event_page_allday");
				break;
			}
		}

		// Any non-zero stored value counts as use and only 0 selects no-use. Both image views must
		// exist in the layout for this step, since they are used here without a null check.
		if(flag == 0) {
			imgUse.setActivated(false);
			imgNoUse.setActivated(true);
		}
		else {
			imgUse.setActivated(true);
			imgNoUse.setActivated(false);
		}


		String titleStr[] = { title };
		// The title is passed as a one-entry array with selected index 0.
		titleMenu.setTitleMenu(titleStr, 0);
		titleMenu.setCalbacks(this);   
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support_setting_detail);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * finish is called only when goHome returns true.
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
			case 0 : {
				SSIntent intent = new SSIntent();
				intent.setScreenNo(this,1003);
				openActivity(intent);
				break;
			}
			case 1 : {
				goPushMenu("A2200", "");
				break;
			}
			case 2 : {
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The menu key builds a new static global menu with this screen as its callback and opens
		// screen 9500. The back key is consumed after super.onBackPressed.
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


	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.ll_use) {
			switch(pageType) {
				case 0 :
				{
					PrefUtil.setIntPref(this, "keepScreen", 1);
					break;
				}
				case 1 :
				{
					PrefUtil.setIntPref(this, "push_info_set", 1);
					break;
				}
				case 2 :
				{
					PrefUtil.setIntPref(this, "updateCycleAuto", 1);
					break;
				}
				case 3 :
				{
					PrefUtil.setIntPref(this, "event_page_allday", 1);
					break;
				}
			}
            // The image views are null-checked here, so the stored value changes even if the
            // layout lacks them.
            if(imgUse != null) {
                imgUse.setActivated(true);
            }
            if(imgNoUse != null) {
                imgNoUse.setActivated(false);
            }

		}
		else if(view.getId() == R.id.ll_nouse) {
			switch(pageType) {
				case 0 :
				{
					PrefUtil.setIntPref(this, "keepScreen", 0);
					break;
				}
				case 1 :
				{
					PrefUtil.setIntPref(this, "push_info_set", 0);
					break;
				}
				case 2 :
				{
					PrefUtil.setIntPref(this, "updateCycleAuto", 0);
					break;
				}
				case 3 :
				{
					PrefUtil.setIntPref(this, "event_page_allday", 0);
					break;
				}
			}
            if(imgUse != null) {
                imgUse.setActivated(false);
            }
            if(imgNoUse != null) {
                imgNoUse.setActivated(true);
            }
		}
	}
}
