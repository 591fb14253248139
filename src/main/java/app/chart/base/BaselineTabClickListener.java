/*
 * Toggles the shared baseline position when a baseline button is clicked, then syncs each button's
 * selected state and refreshes the chart.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;
import app.chart.util.ChartUtil;

class BaselineTabClickListener implements View.OnClickListener {
    
    final BaselineTabView owner;
    
    BaselineTabClickListener(BaselineTabView baselineTabView) {
        owner = baselineTabView;
    }

    @Override
    public void onClick(View view) {
        
        // Each button's tag must be a string holding an integer, or parseInt throws; the tag is
        // the 1-based position of that button.
        int selected = Integer.parseInt((String) view.getTag());
        
        // Clicking the selected tab again clears the selection
        if (ChartUtil.currentPosition == selected) ChartUtil.currentPosition = -1;
        else ChartUtil.currentPosition = selected;
        
        for (int i = 0; i < 4; i++) {
            
            // Positions are 1-based, so button i is selected only when currentPosition equals i+1,
            // and a value of -1 leaves all four unselected.
            if (ChartUtil.currentPosition != i+1) {
                
                Button bt = owner.buttons[i];
                bt.setSelected(false);
            } else {
                
                Button bt = owner.buttons[i];
                bt.setSelected(true);
            }
        }
        ChartUtil.chartManager.refresh();
    }
}
