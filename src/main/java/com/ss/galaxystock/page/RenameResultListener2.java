/*
 * Handles the quick-edit dialog closing for a group rename: only a saved result that differs from
 * the current group's name is written to the database, and a toast reports success or failure.
 */
package com.ss.galaxystock.page;

import com.ss.galaxystock.component.view.OnQuickEditDismissListener;
import com.eltevia.mc.activity.R;

class RenameResultListener2 implements OnQuickEditDismissListener {
    final EditPage editPage;

    RenameResultListener2(EditPage page) {
        this.editPage = page;
    }

    @Override
    public void onDismissed(String result, boolean saved) {
        if (saved && !this.editPage.groups.get(this.editPage.currentGroupIndex).getGroupName().equals(result)) {
            // A renameGroup return above 0 counts as success; the groups are reloaded before the
            // success toast is shown.
            if (this.editPage.stockDb.renameGroup(this.editPage.groups.get(this.editPage.currentGroupIndex).getGroupId(), result) > 0) {
                this.editPage.reloadGroups();
                this.editPage.toast.setText(R.string.edit_rename_ok_message);
                // Duration 0 is Toast.LENGTH_SHORT.
                this.editPage.toast.setDuration(0);
                this.editPage.toast.show();
                return;
            }
            this.editPage.toast.setText(R.string.edit_rename_fail_message);
            this.editPage.toast.setDuration(0);
            this.editPage.toast.show();
        }
    }
}
