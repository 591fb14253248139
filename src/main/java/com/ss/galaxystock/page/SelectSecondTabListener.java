/*
 * Sets page.interestMode to 0 on click and restyles the options. The first label is highlighted
 * and radio1 shows the on image, while radio2 and radio3 show off and the second and third labels
 * return to the plain color. Nothing is saved here; ViewModePopupCloseListener later copies
 * page.interestMode into the interest_info_set preference.
 */
package com.ss.galaxystock.page;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class SelectSecondTabListener implements View.OnClickListener {
    final MyPage page;
    private final TextView first;
    private final ImageView radio1;
    private final ImageView radio2;
    private final TextView second;
    private final ImageView radio3;
    private final TextView third;

    SelectSecondTabListener(MyPage mypage, TextView first, ImageView radio1, ImageView radio2, TextView second, ImageView radio3, TextView third) {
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
        page.interestMode = 0;

        first.setTextColor(Color.parseColor("#cb1d76"));
        radio1.setBackgroundResource(R.drawable.radiobtn_on);
        radio2.setBackgroundResource(R.drawable.radiobtn_off);
        second.setTextColor(Color.parseColor("#333333"));
        radio3.setBackgroundResource(R.drawable.radiobtn_off);
        third.setTextColor(Color.parseColor("#333333"));
    }
}
