/*
 * Dismisses the chart view's first popup on click and clears the reference, so clicks after
 * dismissal find null and do nothing.
 */
package app.chart.base;

import app.chart.ChartView;

import android.view.View;

public class FirstPopupDismissListener implements View.OnClickListener {
    
    final ChartView owner;
    
    public FirstPopupDismissListener(ChartView chartOwner) {
        owner = chartOwner;
    }

    @Override
    public void onClick(View v) {
        
        if (owner.firstPopup != null) {
            
            owner.firstPopup.dismiss();
            owner.firstPopup = null;
        }
    }
}
