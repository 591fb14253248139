/*
 * Locks the activity to portrait, stores the display size in ChartUtil's shared fields and calls
 * ignoreEvent, then opens MainTabActivity for a result with request code 2.
 */
package app.chart.util;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Display;
import android.view.View;

import drfn.chart.ui.MainTabActivity;

// -- Start stock list button click handler
class StartStockListClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ChartUtil.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Display display = ChartUtil.activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ChartUtil.screenWidth = width;
        ChartUtil.screenHeight = height;
        ChartUtil.ignoreEvent("");
        Intent intent = new Intent(ChartUtil.activity, MainTabActivity.class);
        // The extra is the string "0", not an int, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("selectRowItem", "0");
        ChartUtil.activity.startActivityForResult(intent, 2);
    }
}
