/*
 * Handler callback that drives StartActivity's self-update. Message 300 starts the update thread;
 * 301 creates and shows a horizontal download dialog whose maximum is arg1; 302 sets its progress
 * from arg2. Message 303 closes the dialog, installs the downloaded APK and finishes; 310 shows an
 * error popup with tag 101.
 */
package com.eltevia.mc.activity;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.netcheck.dialog.SimpleDialog;

class StartMessageCallback implements Handler.Callback {
    final StartActivity activity;

    StartMessageCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 300:
                activity.startUpdateThread();
                break;
            case 301:
                // 301 must arrive before 302 and 303, which use progressDialog without a null
                // check.
                activity.progressDialog = SimpleDialog.createProgressDialog(activity, "설치파일 다운로드 중", msg.arg1);
                activity.progressDialog.show();
                break;
            case 302:
                activity.progressDialog.setProgress(msg.arg2);
                break;
            case 303:
                activity.progressDialog.dismiss();
                activity.installApk("SECStrock.apk");
                activity.finish();
                break;
            case 310: {
                if (null != activity.progressDialog)
                    activity.progressDialog.dismiss();

                PopupDialog dialog = new PopupDialog(activity);

                dialog.initPopup("오류", "어플리케이션 업그레이드가 실패하였습니다.\n잠시후 다시 시도해주세요.", "확인", 101);
                dialog.setOnPopupClickListener(activity);
                dialog.show();
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
