/*
 * On an Enter key press, copies the toolbar's codeField text into ChartUtil.stockCode and then
 * calls ChartUtil.requestChartData with "S31".
 */
package app.chart.base;

import android.view.KeyEvent;
import android.view.View;
import app.chart.util.ChartUtil;

class EnterKeySubmitListener implements View.OnKeyListener {
    final ChartToolbar chartView;

    EnterKeySubmitListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key code 66 is KeyEvent.KEYCODE_ENTER. Key-up events and other keys return false, so the
        // view still handles them normally.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != 66) {
            return false;
        }
        ChartUtil.stockCode = this.chartView.codeField.getText().toString();
        ChartUtil.requestChartData("S31");
        return true;
    }
}
