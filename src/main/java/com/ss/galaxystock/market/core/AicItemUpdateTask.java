/*
 * Runnable that redraws one list row in place, handing its current on-screen view back to the
 * owner's row builder for tab 0 or tab 1; other tabs leave the row as it is.
 */
package com.ss.galaxystock.market.core;

import android.view.View;
import android.view.ViewGroup;

import com.eltevia.mc.util.DebugLog;

// 보이는 아이템 view 를 현재 탭에 맞게 다시 그림
class AicItemUpdateTask implements Runnable {
    final CoreBaseDetailViewAIC2 owner;
    
    private final int index;

    AicItemUpdateTask(CoreBaseDetailViewAIC2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // index is a data position; the row on screen is found by subtracting the first visible
        // position.
        if (owner.listView != null && index >= owner.listView.getFirstVisiblePosition()
                && index - owner.listView.getFirstVisiblePosition() < owner.listView.getChildCount()) {
            // With first visible position 10 and 5 children, index 12 maps to child 2, while index
            // 15 fails the bounds check above and is skipped.
            View view = owner.listView.getChildAt(index - owner.listView.getFirstVisiblePosition());
            
            if (view != null) {
            	try {
	                if (owner.tabIndex == 0) {
	                	ViewGroup parent = (ViewGroup) view.getParent();
	                	owner.getItemView(index, view, parent);
	                } else if (owner.tabIndex == 1) {
	                	ViewGroup parent = (ViewGroup) view.getParent();
	                	owner.getItemViewAlt(index, view, parent);
	                }
            	} catch (Exception e) {
            		// A failing redraw is logged and swallowed, so the exception never leaves
            		// run().
            		DebugLog.debugTagged(owner.TAG, "updateItem() error: " + e);
            	}
            }
        }
    }

}
