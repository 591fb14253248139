/*
 * OK handler for the confirm popup: when one is open, it confirms through chartSaveView, dismisses
 * the popup, clears both shared fields and returns orientation to the sensor.
 */
package app.chart.util;

import android.content.pm.ActivityInfo;
import android.view.View;

// -- Confirm popup OK
class ConfirmDialogOkListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ChartUtil.chartPopup != null) {
            // Only chartPopup is checked, so chartSaveView must be set whenever chartPopup is.
            ChartUtil.chartSaveView.confirm();
            ChartUtil.chartPopup.dismiss();
            ChartUtil.chartPopup = null;
            ChartUtil.chartSaveView = null;
            ChartUtil.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
