/*
 * Sets MyPage.interestMode to 2 and restyles three options: the first text takes the highlight
 * colour, the first icon turns on while its radio turns off, the second and third texts go dark
 * grey, and the second icon turns off.
 */
package com.ss.galaxystock.page;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class RadioButtonClickListener implements View.OnClickListener {
    final MyPage page;
    private final TextView firstText;
    private final ImageView firstIcon;
    private final ImageView firstRadio;
    private final TextView secondText;
    private final ImageView secondIcon;
    private final TextView thirdText;

    RadioButtonClickListener(MyPage page, TextView firstText, ImageView firstIcon, ImageView firstRadio, TextView secondText, ImageView secondIcon, TextView thirdText) {
        this.page = page;
        this.firstText = firstText;
        this.firstIcon = firstIcon;
        this.firstRadio = firstRadio;
        this.secondText = secondText;
        this.secondIcon = secondIcon;
        this.thirdText = thirdText;
    }

    @Override
    public void onClick(View v) {
        // The current state of the views is never read, so repeated clicks give the same result.
        page.interestMode = 2;

        firstText.setTextColor(Color.parseColor("#cb1d76"));
        firstIcon.setBackgroundResource(R.drawable.radiobtn_on);
        firstRadio.setBackgroundResource(R.drawable.radiobtn_off);

        secondText.setTextColor(Color.parseColor("#333333"));
        secondIcon.setBackgroundResource(R.drawable.radiobtn_off);

        thirdText.setTextColor(Color.parseColor("#333333"));
    }
}
