/*
 * Click handler for the overlay expand button. It picks the button's icon from whether the overlay
 * list is showing before the toggle. It then asks ChartUtil to toggle the list against the parent
 * layout given at construction. The icon is set on the clicked view itself.
 */
package app.chart.base;

import android.view.View;
import android.widget.RelativeLayout;

import app.chart.util.ChartUtil;

class OverlayLayoutToggleListener implements View.OnClickListener {
    final IndicatorView owner;

    OverlayLayoutToggleListener(IndicatorView indicatorView, RelativeLayout relativelayout) {
        owner = indicatorView;
        this.layout = relativelayout;
    }

    @Override
    public void onClick(View view) {
        int overlayLayoutId = view.getContext().getResources().getIdentifier("overlayLayout", "id", view.getContext().getPackageName());
        // isShown is also false when any ancestor is hidden, so the icon follows what is actually
        // on screen.
        boolean overlayLayoutShown = ((RelativeLayout) owner.rootView.findViewById(overlayLayoutId)).isShown();
        int resourceId;
        int i;
        // If the list is showing when clicked, the ic_cl02 icon is used, otherwise ic_cl01;
        // honeycomb devices use the _pad variant of each.
        if (overlayLayoutShown) {
            if (ChartUtil.deviceType.equals("honeycomb")) {
                i = view.getContext().getResources().getIdentifier("ic_cl02_pad", "drawable", view.getContext().getPackageName());
                resourceId = i;
            } else {
                i = view.getContext().getResources().getIdentifier("ic_cl02", "drawable", view.getContext().getPackageName());
                resourceId = i;
            }
        } else if (ChartUtil.deviceType.equals("honeycomb")) {
            i = view.getContext().getResources().getIdentifier("ic_cl01_pad", "drawable", view.getContext().getPackageName());
            resourceId = i;
        } else {
            i = view.getContext().getResources().getIdentifier("ic_cl01", "drawable", view.getContext().getPackageName());
            resourceId = i;
        }

        view.setBackgroundResource(resourceId);
        ChartUtil.toggleOverlayLayout(view, this.layout);
    }

    private final RelativeLayout layout;
}
