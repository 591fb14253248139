/*
 * Renames the selected group to the chosen name. A positive count from renameGroup reloads the
 * group list and shows the success toast. Zero or less leaves the list unchanged and shows the
 * failure toast.
 */
package com.ss.galaxystock.page;

import android.widget.Toast;

import com.ss.galaxystock.component.view.OnNameSelectedListener;
import com.eltevia.mc.activity.R;

class RenameResultListener implements OnNameSelectedListener {
    final EditPage page;

    RenameResultListener(EditPage editpage) {
        this.page = editpage;
    }

    @Override
    public void onNameSelected(String name) {
        if (page.stockDb.renameGroup(page.groups.get(page.currentGroupIndex).getGroupId(), name) > 0) {
            page.reloadGroups();
            page.toast.setText(R.string.edit_rename_ok_message);
            page.toast.setDuration(Toast.LENGTH_SHORT);
            page.toast.show();
        } else {
            page.toast.setText(R.string.edit_rename_fail_message);
            page.toast.setDuration(Toast.LENGTH_SHORT);
            page.toast.show();
        }
    }
}
