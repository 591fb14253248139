package app.chart.base;

import android.view.View;

class FirstPopupDismissListener implements View.OnClickListener {
    
    final ChartOwner owner;
    
    FirstPopupDismissListener(ChartOwner chartOwner) {
        owner = chartOwner;
    }

    @Override
    public void onClick(View v) {
        
        // The null check and reset make a second click a no-op instead of dismissing twice.
        if (owner.firstPopup != null) {
            
            owner.firstPopup.dismiss();
            owner.firstPopup = null;
        }
    }
}
