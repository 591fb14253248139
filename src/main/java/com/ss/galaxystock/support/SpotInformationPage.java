/*
 * Shows the branch-information web page inside the NoticeNEventPage web view. The base URL depends
 * on test mode and the stored "ServerType", is passed through UrlConstants.rebase, and is then
 * loaded under its title. The submenu links to the other support pages.
 */
package com.ss.galaxystock.support;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class SpotInformationPage extends NoticeNEventPage implements
		Callbacks, ReloadEventListener {
	protected int[] menuIds2 = new int[] {};

	protected ListPopupMenu subMenu2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is in place while the parent's onCreate runs.
		setSkipInit(true);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.noice_event);

		if (NetworkUtil.isTestMode(this)) {
			String serverType = PrefUtil
					.getStringPref(this, "ServerType");

			// In test mode, a "ServerType" other than the two known values leaves baseUrl as
			// inherited before rebasing.
			if (serverType.equals("TestServer"))
				baseUrl = "http://test.broker.example/homepage/web/center.do?cmd=ep&sc=CD12&type=POP";
			else if (serverType.equals("RealServer"))
				baseUrl = "http://mobile.broker.example/homepage/web/center.do?cmd=ep&sc=CD12&type=POP";
		} else {
			baseUrl = "http://mobile.broker.example/homepage/web/center.do?cmd=ep&sc=CD12&type=POP";

		}

		baseUrl = UrlConstants.rebase(baseUrl);
		setupWebView("지점안내", baseUrl);
	}

	@Override
	public void onHomeMenuSelected(View view) {
		super.onHomeMenuSelected(view);
	}

	/**
	 * Indexes 0 and 1 build the same popup listing events/notices, backup, restore and settings,
	 * handled by SpotInformationItemClickListener. Other indexes are ignored.
	 */
	@Override
	public void onSubMenuSelected(View view, int index) {
		switch (index) {
		case 0:
		case 1:
			ArrayList<String> items = new ArrayList<String>();

			items.add("이벤트/공지사항");
			items.add("백업하기");
			items.add("복원하기");
			items.add("설정");

			subMenu2 = new ListPopupMenu(this,
					items, R.layout.menu_sub_1,
					new SpotInformationItemClickListener(this));
			subMenu2.showAtAnchor(view, 0);

			break;
		}
	}

}
