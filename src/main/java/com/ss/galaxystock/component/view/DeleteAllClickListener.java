/*
 * Opens a confirmation popup when the delete-all row is tapped, and hands the popup's close result
 * to a DeleteAllPopupListener, which does the deletion.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

class DeleteAllClickListener implements View.OnClickListener {

    final ItemSearchAdapter adapter;
    DeleteAllClickListener(ItemSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PopupDialog dig = new PopupDialog(adapter.context);
        dig.initPopup("전체삭제", "전체삭제 하시겠습니까?", "취소", "확인", 0);
        dig.setOnPopupClickListener(new DeleteAllPopupListener(this));
        dig.show();
    }

}
