/*
 * Handles the age dialog's close result. A non-negative position is stored on the picker and its
 * label is sent to the activity. A negative result leaves the earlier choice in place.
 */
package com.ss.galaxystock.start;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;

class AgeGroupSelectListener implements DialogCloseListener {

    final AgeGroupPicker picker;

    AgeGroupSelectListener(AgeGroupPicker agegrouppicker) {
        super();
        picker = agegrouppicker;
    }

    @Override
    public void OnClose(int i) {

        if(i >= 0) {
            picker.selectedIndex = i;
            picker.activity.setAge(picker.items[picker.selectedIndex]);
        }
    }
}
