/*
 * Touch handler that consumes every touch event without acting on it, so touches never reach the
 * view's own handling.
 */
package com.ss.galaxystock.page;

import android.view.MotionEvent;
import android.view.View;

class BlockingTouchListener implements View.OnTouchListener {
    final EditPage editPage;

    BlockingTouchListener(EditPage page) {
        this.editPage = page;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
