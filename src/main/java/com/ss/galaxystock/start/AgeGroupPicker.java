/*
 * Opens a list dialog of six age-group labels when its view is clicked. AgeGroupSelectListener
 * writes the chosen position back into selectedIndex and passes that label to the activity's
 * setAge.
 */
package com.ss.galaxystock.start;

import android.view.View;

import com.eltevia.mc.netcheck.dialog.SimpleDialog;

class AgeGroupPicker implements View.OnClickListener {

    final StartDialogAgreeFullActivity activity;
    int selectedIndex;
    String items[];

    AgeGroupPicker(StartDialogAgreeFullActivity startdialogagreefullactivity1) {
        super();
        activity = startdialogagreefullactivity1;
        selectedIndex = -1;   //not selected.
        items = new String[] {"10대 이하", "20대", "30대", "40대", "50대", "60대 이상"};
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View view) {

        // The listener gets this picker so that it can resolve the picked position against items.
        SimpleDialog.showListDialog(activity, "연령대", items, new AgeGroupSelectListener(this));

    }

}
