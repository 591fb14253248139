/*
 * Handles the name chosen for a new group. It stores the group through stockDb, points
 * currentGroupIndex at it and reloads the groups. It then shows a short toast and moves the group
 * list to that index.
 */
package com.ss.galaxystock.page;

import android.widget.Toast;

import com.ss.galaxystock.component.view.OnNameSelectedListener;
import com.eltevia.mc.activity.R;

class AddResultListener implements OnNameSelectedListener {
    final EditPage page;

    AddResultListener(EditPage editpage) {
        page = editpage;
    }

    @Override
    public void onNameSelected(String name) {
        page.stockDb.addGroup(name);
        // Read before reloadGroups, so this is the old group count, one past the old last index;
        // e.g. 3 existing groups give index 3.
        page.currentGroupIndex = page.groups.size();
        page.reloadGroups();
        page.toast.setText(R.string.editpage_add_ok_massage01);
        page.toast.setDuration(Toast.LENGTH_SHORT);
        page.toast.show();
        page.groupListView.setindex(page.currentGroupIndex);
        page.groupListView.setSelection(page.currentGroupIndex);
    }
}
