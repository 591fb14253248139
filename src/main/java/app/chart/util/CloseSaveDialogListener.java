/*
 * Closes the shared load/save popup if one is open, clears ChartUtil.loadPopup, logs the saved
 * orientation and hands screen orientation back to the sensor.
 */
package app.chart.util;

import android.content.pm.ActivityInfo;
import android.view.View;

// -- Load/Save dialog close
class CloseSaveDialogListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ChartUtil.loadPopup != null) {
            ChartUtil.loadPopup.dismiss();
            // Clearing the field turns a second click into a no-op through the null check above.
            ChartUtil.loadPopup = null;
            System.out.println("saveChart orientation : " + ChartUtil.savedOrientation);
            ChartUtil.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
