/*
 * Shows the activity's main-area names in a list dialog, reloading them from areaInfo on each
 * click. selectedIndex is -1 before any choice and the picked position once MainAreaSelectListener
 * reports one. It is -99 when no names were available and the area was set to the fallback label.
 * SubAreaPicker reads this value to decide what its own click does.
 */
package com.ss.galaxystock.start;

import android.view.View;

import com.eltevia.mc.netcheck.dialog.SimpleDialog;
import com.eltevia.mc.util.DebugLog;

class MainAreaPicker implements View.OnClickListener {

    final StartDialogAgreeFullActivity activity;
    String areas[];
    int selectedIndex;

    MainAreaPicker(StartDialogAgreeFullActivity activity) {
        super();
        this.activity = activity;
        selectedIndex = -1;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedAreaName() {
        String s;
        // -1 means nothing has been picked, so the name is empty.
        if(selectedIndex == -1) {
            s = "";
        } else if(areas == null || areas.length == 0) {
            s = "기타";
        } else {
            s = areas[selectedIndex];
        }

        return s;
    }

    @Override
    public void onClick(View view) {

        areas = activity.areaInfo.getItemNames();
        DebugLog.debug((new StringBuilder()).append("mainAreas:").append(areas == null ? 0 : areas.length).toString());
        if (areas == null || areas.length == 0) {
            SimpleDialog.showOkDialog(activity, "확인", "문제가 발생하여 기타로 설정됩니다.", null);
            activity.setAreaMain("기타");
            selectedIndex = -99; // marks the fallback area
        } else {

            SimpleDialog.showListDialog(activity, "지역 설정", areas, new MainAreaSelectListener(this));
        }

    }
}
