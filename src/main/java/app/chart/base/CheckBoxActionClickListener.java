/*
 * Swaps the check box's button image to match its new checked state, then reports the click to the
 * toolbar owner's onSecondaryCheckChanged.
 */
package app.chart.base;

import android.view.View;
import android.widget.CheckBox;
import app.chart.DrawableIds;

class CheckBoxActionClickListener implements View.OnClickListener {
    final ChartToolbar chartView;

    CheckBoxActionClickListener(ChartToolbar chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        // The cast requires that this listener is set only on a CheckBox. By the time the click
        // arrives, the box has already toggled, so isChecked gives the new state.
        CheckBox checkBox = (CheckBox) view;
        if (checkBox.isChecked()) {
            checkBox.setButtonDrawable(DrawableIds.checkbox_on);
        } else {
            checkBox.setButtonDrawable(DrawableIds.checkbox_off);
        }
        this.chartView.owner.onSecondaryCheckChanged(view);
    }
}
