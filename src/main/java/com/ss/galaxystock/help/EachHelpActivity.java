/*
 * Shows a single help image for one menu, chosen by the menu id in the launching intent, and lets
 * the user mark it hidden before closing. onCreate must find the views before it reads the intent,
 * because reading the intent puts the image on helpImage. On close the hidden flag is stored under
 * the preference key that GalaxyStockMenu.getMenuInfo gives for that menu id.
 */
package com.ss.galaxystock.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;

public class EachHelpActivity extends BaseActivity implements View.OnClickListener {

	private Button hideButton = null;
	private Button closeButton = null;
	public static String helpMenuIdKey = "menu_id";
	/**
	 * Mirrors the hide button's selected state and is read only when closing.
	 */
	private boolean hidden = false;
	private ImageView helpImage = null;
	private int menuId = -1;

	private void initViews() {
		hideButton = (Button) findViewById(R.id.btn_help_hide);

		if (hideButton != null) {
			hideButton.setOnClickListener(this);
		}
		closeButton = (Button) findViewById(R.id.btn_help_close);

		if (closeButton != null) {
			closeButton.setOnClickListener(this);
		}

		helpImage = (ImageView) findViewById(R.id.iv_each_help);
	}

	protected void readIntent(Intent intent) {
		menuId = intent.getIntExtra(helpMenuIdKey, -1);
		// Id 1 shows info_img_01 and id 2 shows info_img_04. Any other id, including the -1
		// default when the extra is missing, finishes the activity.
		switch (menuId) {
		case 1:
			helpImage.setBackgroundResource(R.drawable.info_img_01);
			break;

		case 2:
			helpImage.setBackgroundResource(R.drawable.info_img_04);
			break;
		default:
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.each_help);
		initViews();
		readIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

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

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_help_hide) {
			if (!hidden) {
				hidden = true;
				hideButton.setSelected(true);
			} else {
				hidden = false;
				hideButton.setSelected(false);
			}
		} else if (v.getId() == R.id.btn_help_close) {
			if (hidden) {
				// Stores 1 when marked hidden and 0 otherwise, so closing without toggling resets
				// an earlier choice to 0.
				PrefUtil.setIntPref(this, GalaxyStockMenu.getMenuInfo(menuId), 1);
			} else {
				PrefUtil.setIntPref(this, GalaxyStockMenu.getMenuInfo(menuId), 0);
			}
			finish();
		}

	}

}
