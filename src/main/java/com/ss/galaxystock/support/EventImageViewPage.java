/*
 * Shows a fixed event image screen with a close-style top menu. Taps on the image go to
 * ImageClickListener, and the back key and close button simply leave the activity. The title menu
 * is set up after setContentView because it is looked up in the inflated layout.
 */
package com.ss.galaxystock.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.activity.R;

public class EventImageViewPage extends BaseActivity implements TitleMenuScrollView.Callbacks, ReloadEventListener {
	private TitleMenuScrollView titleMenu = null;
	private ImageView iamge = null;
	private String serverMode = "";
	private int port = 8600;
	private String eventScheme = null;
	private ImageView eventImage = null;

	private void setupTitleMenu() {
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(6);
		String[] subMenu = { "삼성증권", "이벤트" };

		titleMenu.setTitleMenu(subMenu, 1);
		titleMenu.setCalbacks(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventimageview_layout);
		eventImage = (ImageView) findViewById(R.id.event_1year_image);
		// The image view must exist in eventimageview_layout, or this call fails before the title
		// menu is set up.
		eventImage.setOnClickListener(new ImageClickListener(this));
		
		
		setupTitleMenu();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}





	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		// Only the close button finishes the activity; other top-right views are ignored.
		if (view.getId() == R.id.btn_close) {
			this.finish();
		}
	}

	@Override
	public void onSubMenuSelected(View view, int position) {

	}

	@Override
	public void onClickReloadEvent() {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes straight to the default back handling, and the key is reported as consumed so
		// it is not handled again.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			super.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
