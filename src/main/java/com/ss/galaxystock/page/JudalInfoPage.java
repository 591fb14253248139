/*
 * Shows an intro screen with a two-entry title menu and a download label in which two characters
 * are coloured and bolded through HTML. The share button shares, the home menu goes home and
 * submenu picks do nothing.
 */
package com.ss.galaxystock.page;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.eltevia.mc.activity.R;

public class JudalInfoPage extends BaseActivity implements com.ss.galaxystock.base.TitleMenuScrollView.Callbacks{
	@Override
	public void onRightTopMenuSelected(View view) {
		if(view.getId() == R.id.btn_share) {
			share(view, null);
		}
    }

	@Override
	public void onSubMenuSelected(View view, int menuPos) {
	}

    @Override
	public void onHomeMenuSelected(View v) {
		goHome();
	}

    /**
     * Every button click ends in passToEasy; down_bt first opens a store page for a fixed package
     * name.
     */
    public void btnClick(View v)
    {
        if(v.getId() == R.id.down_bt){
            goMargetForPackageName("com.ss.hfwe");
        }

        passToEasy();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.judalinfo_main);

		TitleMenuScrollView titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
        titleMenu.setRightTopMenuType(2);
		titleMenu.setCalbacks(this);
        titleMenu.setTitleMenu(new String[]{"주식의 달인","소개"}, 1);

		TextView downText = (TextView)findViewById(R.id.down_bt_text);
        downText.setText(Html.fromHtml("<font color=\"#4c71c2\"><b>주</b></font>식의 <font color=\"#d94c45\"><b>달</b></font>인 다운로드"));
	}

}
