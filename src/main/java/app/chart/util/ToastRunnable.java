/*
 * Shows a short, centred toast with the message, reusing one shared ChartUtil.toast so repeated
 * messages replace the text instead of stacking new toasts.
 */
package app.chart.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

// -- Runnable: show short toast message
class ToastRunnable implements Runnable {

    private final Context context;
    private final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (ChartUtil.toast == null) {
            // The context is used only when the first toast is created; later runs ignore it.
            ChartUtil.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            ChartUtil.toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            ChartUtil.toast.setText(message);
        }
        ChartUtil.toast.show();
    }
}
