/*
 * Locks the activity to portrait, stores the display size in ChartUtil's shared fields and calls
 * ignoreEvent with an empty string, then opens SettingsActivity for a result.
 */
package app.chart.util;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Display;
import android.view.View;

import drfn.chart.ui.SettingsActivity;

// -- Start settings button click handler
class StartSettingsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ChartUtil.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Display display = ChartUtil.activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ChartUtil.screenWidth = width;
        ChartUtil.screenHeight = height;
        ChartUtil.ignoreEvent("");
        Intent intent = new Intent(ChartUtil.activity, SettingsActivity.class);
        // Request code 1 lets the activity's result handling tell this launch apart from the stock
        // list launch, which uses 2.
        ChartUtil.activity.startActivityForResult(intent, 1);
    }
}
