/*
 * Stores a non-negative pick from the main-area dialog on the picker and sends that area name to
 * the activity. Negative results change nothing.
 */
package com.ss.galaxystock.start;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;

class MainAreaSelectListener implements DialogCloseListener {

    final MainAreaPicker picker;

    MainAreaSelectListener(MainAreaPicker mainareapicker) {
        super();
        picker = mainareapicker;

    }

    @Override
    public void OnClose(int i) {
        if(i >= 0) {
            picker.selectedIndex = i;
            picker.activity.setAreaMain(picker.areas[picker.selectedIndex]);
        }
    }
}
