/*
 * Click handler for the clear button; it asks its BaselineTabView to deselect all four baseline
 * buttons and redraw the chart.
 */
package app.chart.base;

import android.view.View;

class BaselineClearListener implements View.OnClickListener {
    
    final BaselineTabView owner;
    
    BaselineClearListener(BaselineTabView baselineTabView) {
        owner = baselineTabView;
    }

    @Override
    public void onClick(View v) {
        
        owner.clearSelection();
    }
}
