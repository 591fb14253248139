/*
 * Opens the sub-area list for the main area chosen through the activity's areaClickListener. A
 * main index of -1 asks the user to pick a main area first, and -99 reports the fallback area. Any
 * other index loads the sub names from areaInfo's item at that index. SubAreaSelectListener stores
 * the pick, and reset clears it and blanks the activity's sub-area text.
 */
package com.ss.galaxystock.start;

import android.view.View;

import com.eltevia.mc.netcheck.dialog.SimpleDialog;
import com.eltevia.mc.util.StockPopItem;

class SubAreaPicker implements View.OnClickListener {

    final StartDialogAgreeFullActivity activity;
    StockPopItem subArea;
    int selectedIndex;

    SubAreaPicker(StartDialogAgreeFullActivity startdialogagreefullactivity) {
        super();
        activity = startdialogagreefullactivity;
        selectedIndex = -1;
    }

    public void reset() {
        selectedIndex = -1;
        subArea = null;
        activity.setAreaSub("");
    }

    public String getSubAreaName() {
        // The main-area item is fetched again on each call, so the result follows the current main
        // pick.
        int check = activity.areaClickListener.getSelectedIndex();
        subArea = activity.areaInfo.getItem(check);
        return subArea.getSubCodeOrEmpty(selectedIndex);
    }

    @Override
    public void onClick(View view) {

        int index = activity.areaClickListener.getSelectedIndex();
        if(index == -1) {
            SimpleDialog.showOkDialog(activity, "확인", "지역을 설정해주세요.", null);
        } else if(index == -99) {
            SimpleDialog.showOkDialog(activity, "확인", "기타지역으로 설정되었습니다.", null);
        } else {

            subArea = activity.areaInfo.getItem(index);
            // This same array goes to the listener, so the pick is resolved against exactly the
            // names shown.
            final String subAreas[] = subArea.getSubNames();
            SimpleDialog.showListDialog(activity, "세부지역 설정", subAreas, new SubAreaSelectListener(this, subAreas));

        }
    }
}
