package app.chart.base;

import android.view.View;

/**
 * Delegates to the owner with the clicked view, so one listener serves every tool button.
 */
class AnalToolClickListener implements View.OnClickListener {
    
    final ChartOwner owner;
    
    AnalToolClickListener(ChartOwner chartOwner) {
        owner = chartOwner;
    }

    @Override
    public void onClick(View view) {
        
        owner.setAnalTool(view);
    }
}
