/*
 * Dismisses the chart view's second popup on click and clears the reference, so clicks after
 * dismissal find null and do nothing.
 */
package app.chart.base;

import app.chart.ChartView;

import android.view.View;

public class SecondPopupDismissListener implements View.OnClickListener {
    
    final ChartView owner;
    
    public SecondPopupDismissListener(ChartView chartOwner) {
        owner = chartOwner;
    }

    @Override
    public void onClick(View v) {
        
        if (owner.secondPopup != null) {
            
            owner.secondPopup.dismiss();
            owner.secondPopup = null;
        }
    }
}
