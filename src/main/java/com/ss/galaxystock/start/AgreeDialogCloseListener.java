/*
 * Handles the close of a confirmation dialog. Only button index 1 finishes the activity, returning
 * result code 4 and a "data" extra of 4. Any other index leaves the activity open.
 */
package com.ss.galaxystock.start;

import android.content.Intent;
import android.os.Bundle;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;

class AgreeDialogCloseListener implements DialogCloseListener {

    final StartDialogAgreeFullActivity activity;

    AgreeDialogCloseListener(StartDialogAgreeFullActivity startDialogAgreeFullActivity) {
        super();
        this.activity = startDialogAgreeFullActivity;
    }

    @Override
    public void OnClose(int i) {

        Bundle bundle = new Bundle();
        Intent intent = new Intent();

        if(i == 1) {
            bundle.putInt("data", 4);
            intent.putExtras(bundle);
            activity.setResult(4,intent);
            activity.finish();
        }
    }
}
