/*
 * Shows a screen of buttons that open push menus, an external web page or a store page, and a
 * title menu whose first two entries pop up a two-row submenu. Button clicks are throttled through
 * lastClickTime, and submenu rows go to LifeMenuItemClickListener, which dismisses the popup held
 * in subMenuPopup.
 */
package com.ss.galaxystock.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.eltevia.mc.activity.R;

import java.util.ArrayList;

public class LifePage extends BaseActivity implements com.ss.galaxystock.base.TitleMenuScrollView.Callbacks{
    /**
     * Replaced each time the submenu opens; the item listener dismisses whichever popup is
     * current.
     */
    ListPopupMenu subMenuPopup;
    /**
     * Time of the last accepted button click in milliseconds; 0 lets the first click through.
     */
    long lastClickTime = 0;

	@Override
	public void onRightTopMenuSelected(View view) {
		if(view.getId() == R.id.btn_share) {
			share(view, null);
		}
    }

	@Override
	public void onSubMenuSelected(final View view, int menuPos) {

		switch(menuPos) {
        case 0:
        case 1:
            // Both menu positions build the same two rows and anchor the popup to the tapped view,
            // scrolled to its first row.
            ArrayList<String> menuList = new ArrayList<String>();
            menuList.add("mPOP");
            menuList.add("홈페이지");
            subMenuPopup = new ListPopupMenu(LifePage.this, menuList, R.layout.menu_sub_1, itemClickListener);
            subMenuPopup.setDismissListener(new MenuDismissListener(this));
            subMenuPopup.showAtAnchor(view, 3);
            subMenuPopup.scrollToItem(0);
            break;
		default:
			break;
		}
	}

	/**
	 * Set when the page is constructed, before onSubMenuSelected can hand it to a popup.
	 */
	AdapterView.OnItemClickListener itemClickListener = new LifeMenuItemClickListener(this);

    public void updateClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

    @Override
	public void onHomeMenuSelected(View v) {
		goHome();
	}

	public void btnClick(View v)
	{
        // ignore clicks within one second of the previous one
        if((System.currentTimeMillis()-lastClickTime) >= 1000) {
            // E.g. a click 800 ms after the last one is dropped, while one after 1000 ms is
            // accepted and starts a new window.
            updateClickTime();

            if (v.getId() == R.id.music_bt) {
                goPushMenu("A8300", "");
            } else if (v.getId() == R.id.golf_bt) {
                goPushMenu("A8400", "");
            } else if (v.getId() == R.id.fortune_bt) {
                goPushMenu("A8500", "");
            } else if (v.getId() == R.id.culture_bt) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://m.brokerage.example/homepage/web/culture.do?cmd=LM10&sc=LM11"));
                startActivity(intent);
            } else if (v.getId() == R.id.down_bt) {
                goMargetForPackageName("com.samsungpop.android.mpop.main");
            }
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.life_main);
		
		TitleMenuScrollView titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
        titleMenu.setRightTopMenuType(2);
		titleMenu.setCalbacks(this);
        titleMenu.setTitleMenu(new String[]{"예시투자","mPOP LIFE"},1);
	}

}
