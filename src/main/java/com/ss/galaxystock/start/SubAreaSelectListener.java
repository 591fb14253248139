/*
 * Keeps the name array the dialog showed. A non-negative pick is looked up in it and sent to the
 * activity as the sub-area, while negative results change nothing.
 */
package com.ss.galaxystock.start;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;

class SubAreaSelectListener implements DialogCloseListener {

    final SubAreaPicker picker;
    private final String subAreaNames[];

    SubAreaSelectListener(SubAreaPicker subareapicker, String as[]) {
        super();
        picker = subareapicker;
        subAreaNames = as;
    }

    @Override
    public void OnClose(int i) {
        if(i >= 0) {
            picker.selectedIndex = i;
            picker.activity.setAreaSub(subAreaNames[picker.selectedIndex]);
        }
    }
}
