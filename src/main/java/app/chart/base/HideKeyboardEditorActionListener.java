/*
 * When the editor reports the search action, gets the input method service from ChartUtil.activity
 * and hides the soft keyboard for the codeField's window.
 */
package app.chart.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import app.chart.util.ChartUtil;

class HideKeyboardEditorActionListener implements TextView.OnEditorActionListener {
    final ChartToolbar chartView;

    HideKeyboardEditorActionListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId,
                                  KeyEvent keyEvent) {
        // Action 3 is EditorInfo.IME_ACTION_SEARCH.
        if (actionId == 3) {
            ((InputMethodManager) ChartUtil.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.chartView.codeField.getWindowToken(), 0);
        }
        // Returning false lets the editor's default handling for the action still run.
        return false;
    }
}
