package app.chart.base;

import android.view.View;

class SecondPopupDismissListener implements View.OnClickListener {
    
    final ChartOwner owner;
    
    SecondPopupDismissListener(ChartOwner chartOwner) {
        owner = chartOwner;
    }

    @Override
    public void onClick(View v) {
        
        // Same guard as the first popup, so repeated clicks do nothing once dismissed.
        if (owner.secondPopup != null) {
            
            owner.secondPopup.dismiss();
            owner.secondPopup = null;
        }
    }
}
