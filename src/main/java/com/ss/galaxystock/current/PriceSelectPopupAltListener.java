/*
 * When the item popup closes with a result other than -1, it looks up the name and code at that
 * index in the second page's lists. It sets them as the current pane's calc pair with a first
 * argument of false. It then zeroes the calc values and refreshes the calc with updateDepth raised
 * by one.
 */
package com.ss.galaxystock.current;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class PriceSelectPopupAltListener
        implements PopupCloseListener {

    final CurrentPage2 page2;

    PriceSelectPopupAltListener(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int resultCode) {
        if (resultCode != -1) {
            int position = this.page2.currentPosition;

            String selectedName = "";
            String selectedCode = "";

            // A bad index, a missing list or a non-string entry is caught and leaves both strings
            // empty, so the pair is still set, to empty name and code.
            try {
                selectedName = (String) this.page2.itemNames.get(resultCode);
                selectedCode = (String) this.page2.itemCodes.get(resultCode);
            } catch (Exception e) {
                e.printStackTrace();
                selectedCode = "";
                selectedName = "";
            }

            CurrentView2 view2 = (CurrentView2) this.page2.findPageView(this.page2.viewPager,
                    position);
            if (view2 != null) {
                CurrentDetailView2 detailView = view2.getDetail();

                detailView.setCalcPair(false, selectedName, selectedCode);
                // The range is set to 0.0, 0.0 before activation, so refreshCalc never shows the old
                // item's range.
                detailView.setCalcValue(0.0, 0.0);
                page2.updateDepth = page2.updateDepth + 1;
                detailView.refreshCalc(true);
                page2.updateDepth = page2.updateDepth - 1;
            }
        }
    }
}
