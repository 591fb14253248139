/*
 * Shows a PopupDialog with the mpop_link_check text as soon as the activity is created, with no
 * layout of its own. Result 0 calls passTomPOP and finishes the activity 1000 ms later through
 * mHandler; result 1 or the back key finishes it at once.
 */
package com.ss.galaxystock.competition;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;

public class CompetitionMyScoreActivity extends BaseActivity
{
    protected Context context = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = this;

        final PopupDialog dialog = new PopupDialog(context);

        dialog.initPopup("알림", getString(R.string.mpop_link_check), "확인", "취소", 0);
        // Back while the popup is up finishes the activity and consumes the key; other keys are
        // passed on.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    CompetitionMyScoreActivity.this.finish();
                    flag = true;
                }
                return flag;
            }
        });
        dialog.setOnPopupClickListener(new PopupCloseListener() {
            @Override
            public void onCustomPopupClose(int id, int result)
            {
                switch (result)
                {
                    case 0:
                        passTomPOP();
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                        break;
                    case 1:
                        CompetitionMyScoreActivity.this.finish();
                        break;
                    // Any other result leaves the activity running.
                    default:
                        break;
                }
            }
        });
        dialog.show();

    }


    /**
     * Finishes the activity on any message; only the delayed 0 sent after passTomPOP reaches it.
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            CompetitionMyScoreActivity.this.finish();
        }
    };
}
