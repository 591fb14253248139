/*
 * Lets the user pick which of eight widgets to show, drawing one checkbox for each and saving each
 * choice as "1" or "0" under the keys widget_id_0 to widget_id_7. onCreate loads the saved states
 * through loadCheckStates and paints the checkboxes. Each row tap flips one entry of checkStates
 * and its image, and the done button writes all eight back and closes the screen. Storage keys 1
 * and 2 are swapped against screen order, and the load, tap and save code all apply the same swap.
 * The tab buttons and the menu key lead to other screens through the base activity.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class WidgetEdit extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks {
	final String tag = "WidgetEdit";
	private Context context = null;
	private Button totalMenuButton = null;
	private Button widgetButton = null;
	private Button myMenuButton = null;
	private ImageButton doneButton = null;
	/**
	 * Indexed in screen order, the same order as checkImages; entries 1 and 2 are stored under
	 * swapped keys.
	 */
	private boolean checkStates[] = new boolean[8];
	private ArrayList checkImages = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_edit);

		context = this;
		totalMenuButton = (Button) findViewById(R.id.btnTotalMenu);
		widgetButton = (Button) findViewById(R.id.btnWidget);
		myMenuButton = (Button) findViewById(R.id.btnMyMenu);

		totalMenuButton.setOnClickListener(this);
		widgetButton.setOnClickListener(this);
		myMenuButton.setOnClickListener(this);

		doneButton = (ImageButton) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(this);

		// The add order fixes each index's image: index 1 gets img_check_03 and index 2 gets
		// img_check_01, matching the layout ids that onClick maps to those indexes.
		checkImages.add((ImageView) findViewById(R.id.img_check_00));
		checkImages.add((ImageView) findViewById(R.id.img_check_03));
		checkImages.add((ImageView) findViewById(R.id.img_check_01));
		checkImages.add((ImageView) findViewById(R.id.img_check_04));
		checkImages.add((ImageView) findViewById(R.id.img_check_05));
		checkImages.add((ImageView) findViewById(R.id.img_check_06));
		checkImages.add((ImageView) findViewById(R.id.img_check_07));
		checkImages.add((ImageView) findViewById(R.id.img_check_08));
		
		findViewById(R.id.layout_check_00).setOnClickListener(this);
		findViewById(R.id.layout_check_01).setOnClickListener(this);
		findViewById(R.id.layout_check_03).setOnClickListener(this);
		findViewById(R.id.layout_check_04).setOnClickListener(this);
		findViewById(R.id.layout_check_05).setOnClickListener(this);
		findViewById(R.id.layout_check_06).setOnClickListener(this);
		findViewById(R.id.layout_check_07).setOnClickListener(this);
		findViewById(R.id.layout_check_08).setOnClickListener(this);

		// Runs after checkImages is filled and before the loop below, which paints one image per
		// index from the loaded states.
		loadCheckStates(this, checkStates);

		for (int i = 0; i < checkImages.size(); i++) {
			ImageView img = (ImageView) checkImages.get(i);
			img.setImageResource(checkStates[i] ? R.drawable.checkbox_on : R.drawable.checkbox_off);
		}

		updateTabSelection();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void updateTabSelection() {
		totalMenuButton.setSelected(false);
		widgetButton.setSelected(true);
		myMenuButton.setSelected(false);
	}

	/**
	 * Fills states from preferences and returns true when any entry differs from what was passed
	 * in, or when defaults had to be written. Passing the array currently shown therefore tells
	 * whether it is stale.
	 */
	public static boolean loadCheckStates(Context context, boolean[] states) {
		boolean changed = false;

		String temp = PrefUtil.getStringPref(context, "widget_id_1");
		// A missing or empty widget_id_1 is taken to mean nothing was ever saved, so all eight
		// keys are seeded to "1" and every widget starts checked.
		if (temp == null || temp.equals("")) {
			PrefUtil.setStringPref(context, "widget_id_0", "1");
			PrefUtil.setStringPref(context, "widget_id_1", "1");
			PrefUtil.setStringPref(context, "widget_id_2", "1");
			PrefUtil.setStringPref(context, "widget_id_3", "1");
			PrefUtil.setStringPref(context, "widget_id_4", "1");
			PrefUtil.setStringPref(context, "widget_id_5", "1");
			PrefUtil.setStringPref(context, "widget_id_6", "1");
			PrefUtil.setStringPref(context, "widget_id_7", "1");
			changed = true;
		}
		
		// 1번과 2번 항목은 저장 키와 화면 순서가 서로 바뀌어 있음
		for (int i = 0; i < states.length; i++) {
			// Example: widget_id_1 equal to "0" clears states[2], while widget_id_2 feeds
			// states[1]. The old value is read from the same swapped slot, so the change test
			// compares the same entry.
			String stat = PrefUtil.getStringPref(context, "widget_id_" + i);
			boolean pre = states[i];
			if (i == 1) {
				pre = states[2];
				states[2] = stat.equals("1");
				if (pre != states[2]) {
					changed = true;
				}
			} else if (i == 2) {
				pre = states[1];
				states[1] = stat.equals("1");
				if (pre != states[1]) {
					changed = true;
				}
			} else {
				states[i] = stat.equals("1");
				if (pre != states[i]) {
					changed = true;
				}
			}
		}

		return changed;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Stays -1 for the tab and done buttons, so the toggle at the end only runs for a checkbox
		// row.
		int checkIndex = -1;

		if (id == R.id.layout_check_00) {
			checkIndex = 0;
		} else if (id == R.id.layout_check_01) {
			// layout_check_01 maps to index 2 and layout_check_03 to index 1, following the
			// swapped image order set up in onCreate.
			checkIndex = 2;
		} else if (id == R.id.layout_check_03) {
			checkIndex = 1;
		} else if (id == R.id.layout_check_04) {
			checkIndex = 3;
		} else if (id == R.id.layout_check_05) {
			checkIndex = 4;
		} else if (id == R.id.layout_check_06) {
			checkIndex = 5;
		} else if (id == R.id.layout_check_07) {
			checkIndex = 6;
		} else if (id == R.id.layout_check_08) {
			checkIndex = 7;
		} else if (id == R.id.btnTotalMenu) {
			mainMenu(2);
		} else if (id == R.id.btnWidget) {
			mainMenu(0);
		} else if (id == R.id.btnMyMenu) {
			mainMenu(1);
		} else if (id == R.id.btn_done) {
			// Saving is refused while no box is checked: a toast is shown, nothing is written and
			// the screen stays open.
			int cnt = 0;
			for (int i = 0; i < checkStates.length; i++) {
				if (checkStates[i]) {
					cnt++;
				}
			}
			if (cnt == 0) {
				// 선택된 위젯이 없습니다.
				Toast toast = CommonUtil.makeToast(context, "선택된 위젯이 없습니다.", Toast.LENGTH_LONG);
				toast.show();

				checkIndex = -1;
				return;
			}

			// Writes with the same swap as loadCheckStates, so checkStates[2] lands in widget_id_1
			// and reads back into index 2.
			for (int i = 0; i < checkStates.length; i++) {
				if (i == 1) {
					PrefUtil.setStringPref(context, "widget_id_2", checkStates[i] ? "1" : "0");
				}else if(i == 2){
					PrefUtil.setStringPref(context, "widget_id_1", checkStates[i] ? "1" : "0");
				}else {
					PrefUtil.setStringPref(context, "widget_id_" + i, checkStates[i] ? "1" : "0");
				}
			}

			finish();
		}

		if (checkIndex != -1) {
			checkStates[checkIndex] = !checkStates[checkIndex];
			ImageView image = (ImageView) checkImages.get(checkIndex);
			image.setImageResource(checkStates[checkIndex] ? R.drawable.checkbox_on : R.drawable.checkbox_off);
		}

	}

	@Override
	public void onGnbMenuSelected(View view, int index) {
		// Each global menu index opens a fixed screen code; an index outside 0 to 2 does nothing.
		switch (index) {
			case 0 :
				goPushMenu("A4100", (String) null);
				break;

			case 1 :
				goPushMenu("A2200", "");
				break;

			case 2 :
				goPushMenu("A2000", (String) null);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and back are consumed and return true; every other key goes to the base class.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// A new layout is built on every menu press and kept in the static
			// GlobalMenuLayout.gnbLayout, which onGnbBack reads back; this activity becomes its
			// callback.
			GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
			GlobalMenuLayout.gnbLayout.setGnbMenu(new int[] {R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest,
					R.drawable.gnb_btn_now});

			GlobalMenuLayout.gnbLayout.setCalbacks(this);

			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 9500);
			openActivity(intent);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onBackPressed();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public void onGnbBack() {
		// Does nothing while the static layout is still null.
		if (GlobalMenuLayout.gnbLayout != null)
			GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
	}
}
