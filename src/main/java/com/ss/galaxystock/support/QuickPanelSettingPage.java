/*
 * Builds a settings screen for a quick panel with four controls: a switch for the on/off flag kept
 * in the "quick_panel" int preference, and rows for how many items to show, the refresh interval
 * and the background colour. onCreate reads the stored values from QuickPanelSettings and
 * NotificationPrefs and maps each one back to an index in parallel label and value arrays, then
 * shows the matching label. A row click opens a PopupDialog tagged 100, 101 or 102 with the
 * current index preselected. onCustomPopupClose receives the choice, updates the index and label,
 * and writes the mapped value back through QuickPanelSettings.
 */
package com.ss.galaxystock.support;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.quickpanel.NotificationPrefs;
import com.ss.galaxystock.quickpanel.QuickPanelSettings;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class QuickPanelSettingPage extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		GlobalMenuLayout.Callbacks, TitleMenuScrollView.Callbacks, PopupCloseListener, ReloadEventListener{

	private TitleMenuScrollView titleMenu = null;
	private Switch swSetQuick = null;
	private LinearLayout itemNumLayout = null;
	private LinearLayout refreshIntervalLayout = null;
	private LinearLayout colorLayout = null;
	private TextView itemNumText = null;
	private TextView refreshIntervalText = null;
	private TextView layoutColorText = null;
	/**
	 * Index into displayCountList, or into displayCountOneList below Jelly Bean; onCreate sets it,
	 * the popup preselects it and onCustomPopupClose uses it to pick the count to store.
	 */
	private int selectedItemIndex = 0;
	private int refreshIntervalIndex = 0;
	private int layoutColorIndex = 0;

	private boolean isQuickPanelOn = false;
	/**
	 * One-entry label and count arrays used below Jelly Bean, so only index 0 is valid on those
	 * versions.
	 */
	private final String[] itemNumOneList = {"1줄"};
	private final int[] displayCountOneList = {1};
	/**
	 * Labels and counts are parallel: index i shows itemNumList[i] and stores displayCountList[i],
	 * so index 2 stores 3.
	 */
	private final String[] itemNumList = {"1줄", "2줄", "3줄", "4줄", "5줄"};
	private final int[] displayCountList = {1, 2, 3, 4, 5};

	/**
	 * Parallel to intervalSecondArray: index 0 pairs with 0 seconds and index 3 with 30.
	 */
	private final String[] refreshIntervalArray = {"갱신 없음.", "5초", "10초", "30초", "60초"};
	private final int[] intervalSecondArray = {0, 5, 10, 30, 60};
	/**
	 * Indexed directly by the value from NotificationPrefs.getBgColor and by the index passed to
	 * setBgColor, so stored colour values are positions in this array.
	 */
	private final String[] layoutColorArray = {"black", "white"};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_panel_setting);
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);
		titleMenu.setTitleMenu("Quick 패널 설정");
		titleMenu.setCalbacks(this);

		swSetQuick = (Switch)findViewById(R.id.bt_quick_set);
		if(swSetQuick != null) {
			// A stored 1 means on and any other value means off. The checked state is set before
			// the listener is attached, so this initial setChecked does not reach onCheckedChanged
			// and does not write the preference again.
			if(PrefUtil.getIntPref(this, "quick_panel") == 1) {
				swSetQuick.setChecked(true);
				setQuickPanel(true);
			} else {
				swSetQuick.setChecked(false);
				setQuickPanel(false);
			}
			swSetQuick.setOnCheckedChangeListener(this); 
		}

		itemNumLayout = (LinearLayout)findViewById(R.id.ll_item_num);
		itemNumLayout.setOnClickListener(this);
		refreshIntervalLayout = (LinearLayout)findViewById(R.id.ll_refresh_interval);
		refreshIntervalLayout.setOnClickListener(this);
		refreshIntervalLayout = (LinearLayout)findViewById(R.id.ll_layout_color);
		refreshIntervalLayout.setOnClickListener(this);

		itemNumText = (TextView)findViewById(R.id.text_item_num);

		QuickPanelSettings quickPanelSettings = new QuickPanelSettings(this);
		int count = quickPanelSettings.getDisplayCount();

		// On Jelly Bean and later the stored count is searched in displayCountList, and a value
		// not in the list leaves the index at its initial 0. Below Jelly Bean the index is forced
		// to 0 to match the one-entry list.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			for (int i = 0; i < displayCountList.length; i = i + 1) {
				if (displayCountList[i] == count) {
					selectedItemIndex = i;
					break;
				}
			}
		}
		else {
			selectedItemIndex = 0;
		}
		updateItemNumText();

		int interval = quickPanelSettings.getIntervalSeconds();
		refreshIntervalText = (TextView)findViewById(R.id.text_refresh_interval);
		// Same lookup for the interval: a stored 10 maps to index 2, and an unmatched value leaves
		// index 0, the first label.
		for(int i=0; i<intervalSecondArray.length; i++){
			if(intervalSecondArray[i] == interval){
				refreshIntervalIndex = i;
				break;
			}
		}
		refreshIntervalText.setText(refreshIntervalArray[refreshIntervalIndex]);

		// The stored colour is used directly as an array index, so it must be 0 or 1 for
		// layoutColorArray to have an entry.
		layoutColorIndex = new NotificationPrefs(mContext).getBgColor();
		layoutColorText = (TextView)findViewById(R.id.text_layout_color);
		layoutColorText.setText(layoutColorArray[layoutColorIndex]);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bt_quick_set) {
		}
		else if (view.getId() == R.id.ll_item_num) {
			ArrayList<String> list = new ArrayList<String>();
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				for(int i=0; i<itemNumList.length; i++){
					list.add(itemNumList[i]);
				}
			}
			else {
				for(int i=0; i<itemNumOneList.length; i++){
					list.add(itemNumOneList[i]);
				}
			}

			PopupDialog popupList  = new PopupDialog(QuickPanelSettingPage.this, R.layout.list_popup, R.layout.list_popup_item, list, selectedItemIndex);
			popupList.initPopupList("조회 종목 수", "취소", 100);
			// The cast needs mContext to implement PopupCloseListener; this class does, and that
			// is how the choice reaches onCustomPopupClose.
			popupList.setOnPopupClickListener((PopupCloseListener)(mContext));
			popupList.show();
		}
		else if (view.getId() == R.id.ll_refresh_interval) {
			ArrayList<String> list = new ArrayList<String>();
			for(int i=0; i<refreshIntervalArray.length; i++){
				list.add(refreshIntervalArray[i]);
			}

			PopupDialog popupList = new PopupDialog(QuickPanelSettingPage.this, R.layout.list_popup, R.layout.list_popup_item, list, refreshIntervalIndex);
			popupList.initPopupList("시세 갱신 주기", "취소", 101);
			popupList.setOnPopupClickListener((PopupCloseListener)(mContext));
			popupList.show();
		}
		else if (view.getId() == R.id.ll_layout_color) {
			ArrayList<String> list = new ArrayList<String>();
			for(String item : layoutColorArray) {
				list.add(item);
			}

			PopupDialog popupList = new PopupDialog(QuickPanelSettingPage.this,
					R.layout.list_popup, R.layout.list_popup_item, list, layoutColorIndex);
			popupList.initPopupList("배경 색상", "취소", 102);
			popupList.setOnPopupClickListener((PopupCloseListener)(mContext));
			popupList.show();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if(compoundButton.getId() == R.id.bt_quick_set) {
			if (isChecked) {
				PrefUtil.setIntPref(this, "quick_panel", 1);
				setQuickPanel(true);
			} else {
				PrefUtil.setIntPref(this, "quick_panel", 0);
				setQuickPanel(false);
			}
		}
	}

	@Override
	public void onRightTopMenuSelected(View v) {
		if(v.getId() == R.id.btn_close) {
			finish();
		}
	}

	@Override
	public void onSubMenuSelected(View v, int idx) {
	}

	@Override
	public void onHomeMenuSelected(View v) {
		goHome();
	}

	/* popup 종료 */
	@Override
	public void onCustomPopupClose(int popupId, int selectedIdx) {
		if (selectedIdx >= 0) {
			if (popupId == 100) {
				// 팝업 item 선택
				if(selectedIdx != -1) {
					selectedItemIndex = selectedIdx;
				}
				updateItemNumText();
				QuickPanelSettings quickPanelSettings = new QuickPanelSettings(this);
				// The version check matches the one used when the list was built, so the index is
				// read from the same array that supplied the labels.
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					quickPanelSettings.setDisplayCount(displayCountList[selectedItemIndex]);
				}
				else {
					quickPanelSettings.setDisplayCount(displayCountOneList[selectedItemIndex]);
				}
			} else if (popupId == 101) {
				// 팝업 item 선택
				if(selectedIdx != -1) {
					refreshIntervalIndex = selectedIdx;
				}
				refreshIntervalText.setText(refreshIntervalArray[refreshIntervalIndex]);
				QuickPanelSettings quickPanelSettings = new QuickPanelSettings(this);
				quickPanelSettings.setIntervalSeconds(intervalSecondArray[refreshIntervalIndex]);
			} else if (popupId == 102) {
				if(selectedIdx != -1) {
					layoutColorIndex = selectedIdx;
				}
				layoutColorText.setText(layoutColorArray[layoutColorIndex]);
				new QuickPanelSettings(this).setBgColor(layoutColorIndex);
			}
		}
	}

	@Override
	public void onGnbMenuSelected(View v, int idx) {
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

	@Override
	public void onGnbBack() {
		// gnbLayout is static and is created only when the menu key is handled; the null check
		// covers the case where it was never built.
		if(GlobalMenuLayout.gnbLayout != null) {
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
			int s[] = 	{ R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now };
			GlobalMenuLayout.gnbLayout.setGnbMenu(
					s );
			GlobalMenuLayout.gnbLayout.setCalbacks(this);
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 9500);
			openActivity(intent);
			return true;
		}
		if ( (keyCode == KeyEvent.KEYCODE_BACK)) {
			super.onBackPressed();
			return true;
		}
		return  super.onKeyDown(keyCode, event);
	}

	/**
	 * The label comes from the array that matches the platform version, so selectedItemIndex must
	 * be valid for that array, which below Jelly Bean means 0.
	 */
	private void updateItemNumText() {
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			itemNumText.setText(itemNumList[selectedItemIndex]);
		}
		else {
			itemNumText.setText(itemNumOneList[selectedItemIndex]);
		}
	}

	@Override
	public void onClickReloadEvent() {

	}
}
