/*
 * Shows a menu view that the calling screen built earlier and left in a static field. The activity
 * closes on the menu key, the back key, or a touch release that reaches it. While open it records
 * itself in GlobalMenuLayout.gnbActivity, and on destroy it clears that field only if the field
 * still points to this activity.
 */
package com.ss.galaxystock.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Global 메뉴 화면 (9500)
 * 호출한 화면이 만들어 둔 GlobalMenuLayout.gnbLayout 을 반투명 화면 위에 띄운다.
 */
public class GlobalMenuActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GlobalMenuLayout layout = GlobalMenuLayout.gnbLayout;
		if (layout == null) {
			// Without a prepared layout there is nothing to show, so the activity ends at once.
			finish();
			return;
		}

		// 이전 메뉴 화면에 붙어 있던 경우 먼저 떼어 낸다.
		if (layout.getParent() instanceof ViewGroup) {
			((ViewGroup) layout.getParent()).removeView(layout);
		}
		setContentView(layout);
		GlobalMenuLayout.gnbActivity = this;
	}

	@Override
	protected void onDestroy() {
		if (GlobalMenuLayout.gnbActivity == this) {
			GlobalMenuLayout.gnbActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 메뉴 키와 뒤로 키는 메뉴를 닫는다.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 메뉴 밖을 누르면 닫는다.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
