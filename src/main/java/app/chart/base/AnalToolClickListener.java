/*
 * Passes every click on the view it is attached to straight to the chart view's setAnalTool,
 * handing over the clicked view.
 */
package app.chart.base;

import app.chart.ChartView;

import android.view.View;

public class AnalToolClickListener implements View.OnClickListener {
    
    final ChartView owner;
    
    public AnalToolClickListener(ChartView chartOwner) {
        owner = chartOwner;
    }

    @Override
    public void onClick(View view) {
        
        owner.setAnalTool(view);
    }
}
