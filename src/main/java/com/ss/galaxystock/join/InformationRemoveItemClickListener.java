/*
 * Handles taps on the drawer menu of an InformationRemove screen. It first closes the owner's
 * subMenu. For positions 0 to 4 it builds an SSIntent with a screen number, opens it through the
 * owner and finishes the owner.
 */
package com.ss.galaxystock.join;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

/**
 * drawer menu click 의 이벤트 처리를 위한 class
 */
class InformationRemoveItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Screen whose subMenu and navigation methods every branch uses; set once in the constructor.
     */
    final InformationRemove owner;

    InformationRemoveItemClickListener(InformationRemove owner) {
        this.owner = owner;
    }

    /**
     * The menu is dismissed before the switch, so it closes even for a position outside 0 to 4,
     * which opens nothing.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // drawer menu 처리
        owner.subMenu.dismiss();
        SSIntent intent;
        // drawer menu item 별 선택시 처리
        switch (position) {
            // Every branch takes its context from the static InformationRemove.mContext, not from
            // the owner instance.
            case 0:
                intent = new SSIntent();
                intent.setScreenNo(InformationRemove.mContext, 5001);
                owner.openActivity(intent);
                owner.finish();
                break;
            case 1:
                intent = new SSIntent();
                intent.setScreenNo(InformationRemove.mContext, 5002);
                owner.openActivity(intent);
                owner.finish();
                break;
            // Positions 2 and 3 both go to screen 5010 and differ only in the "title" extra, 0 or
            // 1.
            case 2:
                intent = new SSIntent();
                intent.putExtra("title", 0);
                intent.setScreenNo(InformationRemove.mContext, 5010);
                owner.openActivity(intent);
                owner.finish();
                break;
            case 3:
                intent = new SSIntent();
                intent.putExtra("title", 1);
                intent.setScreenNo(InformationRemove.mContext, 5010);
                owner.openActivity(intent);
                owner.finish();
                break;
            case 4:
                intent = new SSIntent();
                intent.setScreenNo(InformationRemove.mContext, 5003);
                owner.openActivity(intent);
                owner.finish();
                break;
        }

    }
}
