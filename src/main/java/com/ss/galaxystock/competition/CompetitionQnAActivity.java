/*
 * Shows a confirmation popup as soon as it is created; no content view is set. isOk 0 calls
 * passTomPOP and closes the activity one second later, while 1 or the back key closes it at once.
 */
package com.ss.galaxystock.competition;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;

public class CompetitionQnAActivity extends BaseActivity {
    protected Context context = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        PopupDialog dlg = new PopupDialog(context);
        dlg.initPopup("알림", getString(R.string.mpop_link_check), "확인", "취소", 0);
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean ret = false;
                // Back is consumed and closes the activity, so the popup can't be dismissed while
                // this activity stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ret = true;
                    finish();
                }
                return ret;
            }
        });
        dlg.setOnPopupClickListener(new PopupCloseListener() {
            @Override
            public void onCustomPopupClose(int isOutSide, int isOk) {
                // Values other than 0 and 1 leave the activity open.
                switch (isOk) {
                    case 0:
                        passTomPOP();
                        // Finishing waits 1000 ms instead of running at once; mHandler finishes on
                        // any message.
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                        break;
                    case 1:
                        finish();
                        break;
                }
            }
        });
        dlg.show();
    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            finish();
        }
    };
}
