/*
 * Handles a tap on the first of three options. It sets page.interestMode to 1 and restyles the
 * controls: the first label takes the highlight color and radio1 the on image, while radio2 and
 * radio3 turn off and the second and third labels take the plain color. The mode is only stored on
 * the page here. ViewModePopupCloseListener writes page.interestMode to the interest_info_set
 * preference when its popup closes.
 */
package com.ss.galaxystock.page;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class SelectFirstRadioListener implements View.OnClickListener {
    final MyPage page;
    private final TextView first;
    private final ImageView radio1;
    private final ImageView radio2;
    private final TextView second;
    private final ImageView radio3;
    private final TextView third;

    SelectFirstRadioListener(MyPage mypage, TextView first, ImageView radio1, ImageView radio2, TextView second, ImageView radio3, TextView third) {
        this.page = mypage;
        this.first = first;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.second = second;
        this.radio3 = radio3;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        page.interestMode = 1;

        first.setTextColor(Color.parseColor("#cb1d76"));
        radio1.setBackgroundResource(R.drawable.radiobtn_on);
        radio2.setBackgroundResource(R.drawable.radiobtn_off);
        second.setTextColor(Color.parseColor("#333333"));
        radio3.setBackgroundResource(R.drawable.radiobtn_off);
        third.setTextColor(Color.parseColor("#333333"));
    }
}
