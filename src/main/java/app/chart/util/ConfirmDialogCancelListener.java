/*
 * Cancel handler for the confirm popup: it cancels through chartSaveView, dismisses the popup,
 * clears both shared fields and returns orientation to the sensor.
 */
package app.chart.util;

import android.content.pm.ActivityInfo;
import android.view.View;

// -- Confirm popup Cancel
class ConfirmDialogCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // There is no null check here, so chartSaveView and chartPopup must both be set when this
        // runs.
        ChartUtil.chartSaveView.cancel();
        ChartUtil.chartPopup.dismiss();
        ChartUtil.chartPopup = null;
        ChartUtil.chartSaveView = null;
        ChartUtil.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
