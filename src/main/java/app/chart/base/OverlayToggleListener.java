/*
 * Click handler for the overlay header row, doing the same icon choice and toggle as the expand
 * button's handler. Since the clicked view is the header, it looks up overlayBtn in the owner's
 * rootView and sets the icon there instead.
 */
package app.chart.base;

import android.view.View;
import android.widget.RelativeLayout;

import app.chart.util.ChartUtil;

class OverlayToggleListener implements View.OnClickListener {
    final IndicatorView owner;

    OverlayToggleListener(IndicatorView indicatorView, RelativeLayout relativelayout) {
        owner = indicatorView;
        this.layout = relativelayout;
    }

    @Override
    public void onClick(View view) {
        int overlayBtnId = view.getContext().getResources().getIdentifier("overlayBtn", "id", view.getContext().getPackageName());
        View overlayBtn = owner.rootView.findViewById(overlayBtnId);
        int overlayLayoutId = view.getContext().getResources().getIdentifier("overlayLayout", "id", view.getContext().getPackageName());
        // The icon is chosen from the state before toggleOverlayLayout runs: shown gives ic_cl02,
        // hidden gives ic_cl01, with the _pad variants on honeycomb.
        boolean currentShown = ((RelativeLayout) owner.rootView.findViewById(overlayLayoutId)).isShown();
        int resourceId;
        int i;
        if (currentShown) {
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

        overlayBtn.setBackgroundResource(resourceId);
        // The header view, not overlayBtn, is what gets passed to the toggle.
        ChartUtil.toggleOverlayLayout(view, this.layout);
    }

    private final RelativeLayout layout;
}
