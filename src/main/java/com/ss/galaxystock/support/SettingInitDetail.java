/*
 * Lets the user pick which screen the app opens on, keeping the choice as a string code under the
 * "homepageRecall" preference. onCreate creates the label list and then calls initViews. initViews
 * reads the stored code, turns it into a list position, and fills the title bar and the list.
 * Tapping a row turns the position back into a code and saves it. Codes "0", "1" and "2" swap
 * places with positions, while "3" to "5" match their positions.
 */
package com.ss.galaxystock.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class SettingInitDetail extends BaseActivity implements AdapterView.OnItemClickListener, TitleMenuScrollView.Callbacks, ReloadEventListener {
	protected TitleMenuScrollView titleMenu = null;
	
	protected int index = 0;
	
	protected ListPopupMenu menu = null;
	protected LayoutInflater inflater;
	
	private ListView listView = null;
	private SettingInitAdapter adapter = null;
	
	int homepageIndex = 0;
	ArrayList menuItems;

	protected void initViews() {
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);
		
		menuItems.add("전체메뉴");
		menuItems.add("홈");
		menuItems.add("마이메뉴");
		menuItems.add("관심종목");
		menuItems.add("현재가");
		menuItems.add("시가총액");
		
		// Map the stored home page code to its position in the list
		String recall = PrefUtil.getStringPref(SettingInitDetail.this, "homepageRecall");

		// With no stored code, homepageIndex stays 0, so the first row is selected.
		if(recall != null)
		{
			if(recall.equals("0"))
			{
				homepageIndex = 1;
			}
			else if (recall.equals("1"))
			{
				homepageIndex = 2;
			}
			else if (recall.equals("2"))
			{
				homepageIndex = 0;
			}
			else if (recall.equals("3"))
			{
				homepageIndex = 3;
			}
			else if (recall.equals("4"))
			{
				homepageIndex = 4;
			}
			else if (recall.equals("5"))
			{
				homepageIndex = 5;
			}
			else 
			{
				// Any unrecognised code falls back to position 1, the same as code "0".
				homepageIndex = 1;
			}
		}

		listView = (ListView) findViewById(R.id.list_init);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		adapter = new SettingInitAdapter(this);
		
		listView.setAdapter(adapter);
		listView.setSelection(homepageIndex);
		
		listView.setOnItemClickListener(this);
		
		String title = "초기화면";
		titleMenu.setTitleMenu(new String[]{title}, 0);
		titleMenu.setCalbacks(this);
		
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must be created before initViews runs, because initViews appends to it straight away.
		menuItems = new ArrayList();

		setContentView(R.layout.support_setting_init);

		initViews();
	}
	
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onHomeMenuSelected(View view) {
		// The screen closes only when goHome reports success, so a failed navigation keeps the
		// user here.
		if(goHome() == true)
			finish();
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		switch(view.getId()) {
		case R.id.btn_close:
			finish();
			break;
		}
	}

	@Override
	public void onSubMenuSelected(View view, int index) {
	}
	
	@Override
	public void onClickReloadEvent() {
	}

	@Override
	public void onItemClick(AdapterView argo, View view, int position, long id) {
		String recall = "";
		// Reverse of the mapping in initViews. For example, tapping position 0 stores "2", which
		// initViews turns back into position 0.
		switch (position) {
		case 0:
			recall = "2";
			break;
		case 1:
			recall = "0";
			break;
		case 2:
			recall = "1";
			break;
		case 3:
			recall = "3";
			break;
		case 4:
			recall = "4";
			break;
		case 5:
			recall = "5";
			break;

		// Any other position saves an empty string, which initViews later reads as an unknown code
		// and maps to position 1.
		default:
			break;
		}

		PrefUtil.setStringPref(SettingInitDetail.this, "homepageRecall", recall);
		homepageIndex = position;
		
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}
}
