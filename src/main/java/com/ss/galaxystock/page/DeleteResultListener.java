/*
 * Deletes the selected group after its confirm popup returns 1 and shows a toast naming it. If the
 * removed group was the last one, currentGroupIndex steps back so it stays inside the list that
 * reloadGroups rebuilds.
 */
package com.ss.galaxystock.page;

import android.widget.Toast;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class DeleteResultListener implements PopupCloseListener {
    final EditPage page;

    DeleteResultListener(EditPage editpage) {
        page = editpage;
    }

    @Override
    public void onCustomPopupClose(int screenno, int result) {
        if (result == 1) {
            page.stockDb.deleteGroup(page.groups.get(page.currentGroupIndex).getGroupId());
            // groups is not reloaded until the end, so the name read here is still that of the
            // deleted group.
            page.toast.setText(new StringBuilder(String.valueOf(page.groups.get(page.currentGroupIndex).getGroupName())).append(" 삭제 완료").toString());
            page.toast.setDuration(Toast.LENGTH_SHORT);
            page.toast.show();
            // E.g. with 4 groups and index 3 (the last), only 3 remain after deletion, so the
            // index becomes 2.
            if ((-1 + page.groups.size()) == page.currentGroupIndex) {
                page.currentGroupIndex = -1 + page.currentGroupIndex;
                page.groupListView.setindex(page.currentGroupIndex);
            }
            page.reloadGroups();
        }
    }

}
