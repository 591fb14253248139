/*
 * Click handler that calls the panel's forward method with the panel's own input field.
 */
package app.chart.base;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    
    final InputPanel owner;
    
    ForwardClickListener(InputPanel panel) {
        owner = panel;
    }

    @Override
    public void onClick(View v) {
        
        owner.forward(owner.input);
    }
}
