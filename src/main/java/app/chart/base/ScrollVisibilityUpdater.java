/*
 * Shows or hides the chart's top and bottom scroll arrows from the scroll view's current offset,
 * running on the UI thread. It reaches the chart through the owner chain UiThreadRunner,
 * TouchDelayListener, ChartView.
 */
package app.chart.base;

import android.view.View;
import android.widget.LinearLayout;

class ScrollVisibilityUpdater implements Runnable {
    
    final UiThreadRunner owner;
    
    ScrollVisibilityUpdater(UiThreadRunner uiThreadRunner) {
        owner = uiThreadRunner;
    }

    // Shows the up/down arrows depending on the current scroll position
    @Override
    public void run() {
        
        int relativeLayoutId = owner.owner.owner.context.getResources().getIdentifier("relativeLayout1", "id", owner.owner.owner.context.getPackageName());
        LinearLayout relativeLayout= (LinearLayout) owner.owner.owner.scrollView.findViewById(relativeLayoutId);

        // If the content layout is not found, the arrows keep their current visibility.
        if (relativeLayout != null) {
            
            // At offset zero only the down arrow shows; while the visible bottom is above the
            // content height both show; otherwise only the up arrow shows. E.g. scrollY 100,
            // height 400, content 600: 500 < 600, so both are visible.
            if (owner.owner.owner.scrollView.getScrollY() == 0) {
                
                owner.owner.owner.topArrow.setVisibility(View.INVISIBLE);
                owner.owner.owner.bottomArrow.setVisibility(View.VISIBLE);
            } else if (owner.owner.owner.scrollView.getScrollY() + owner.owner.owner.scrollView.getHeight() < relativeLayout.getHeight()) {
                
                owner.owner.owner.topArrow.setVisibility(View.VISIBLE);
                owner.owner.owner.bottomArrow.setVisibility(View.VISIBLE);
            } else {
                
                owner.owner.owner.topArrow.setVisibility(View.VISIBLE);
                owner.owner.owner.bottomArrow.setVisibility(View.INVISIBLE);
            }
        }
    }
}
