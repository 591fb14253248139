/*
 * Handles clicks on the option menu list. It passes the clicked position to the activity's
 * optionMenuSelect before dismissing optionMenu, so the selection is handled before the menu
 * closes.
 */
package com.ss.galaxystock.base;

import android.view.View;
import android.widget.AdapterView;

class OptionMenuItemClickListener
        implements AdapterView.OnItemClickListener {
    final BaseActivity activity;

    OptionMenuItemClickListener(final BaseActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.optionMenuSelect(position);
        activity.optionMenu.dismiss();
    }
}
