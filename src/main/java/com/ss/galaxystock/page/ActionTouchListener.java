/*
 * On a press, opens the search keyboard when editMode is 0 and otherwise sets editMode back to 0;
 * either way the search area is then hidden.
 */
package com.ss.galaxystock.page;

import android.view.MotionEvent;
import android.view.View;

class ActionTouchListener implements View.OnTouchListener {
    final EditPage editPage;

    ActionTouchListener(EditPage page) {
        this.editPage = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.editPage.editMode == 0) {
                this.editPage.showSearchKeyboard();
            } else {
                this.editPage.setEditMode(0);
            }
            this.editPage.setSearchVisible(false);
        }
        // Every event is consumed, so the view's own touch handling never runs.
        return true;
    }
}
