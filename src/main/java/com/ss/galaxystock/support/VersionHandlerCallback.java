/*
 * Turns the download codes into UI on the handler's thread: 300 starts the download, 301 creates a
 * progress dialog sized by arg1, 302 moves it to arg2, 303 installs the saved package and closes
 * all screens, and 310 shows an error popup.
 */
package com.ss.galaxystock.support;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.PopupDialog;

class VersionHandlerCallback implements Handler.Callback {
    final VersionPage page;

    VersionHandlerCallback(VersionPage acc) {
        this.page = acc;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 300:
                page.startDownloadThread();
                break;
            case 301:
                page.progressDialog = com.eltevia.mc.netcheck.dialog.SimpleDialog.createProgressDialog(page, "설치파일 다운로드 중", msg.arg1);
                page.progressDialog.show();
                break;
            case 302:
                // Relies on 301 having arrived first; the download sends it before any 302.
                page.progressDialog.setProgress(msg.arg2);
                break;
            case 303:
                page.progressDialog.dismiss();
                // Installs from the same file name the download wrote.
                page.installApk("SECStrock.apk");
                page.finishAll(true);
                break;
            case 310:
                // On failure the dialog may not exist yet, for example if the downloader threw
                // before 301 was sent.
                if (page.progressDialog != null) {
                    page.progressDialog.dismiss();
                }
                PopupDialog pp = new PopupDialog(page);
                pp.initPopup("오류", "어플리케이션 업그레이드가 실패하였습니다.\n잠시후 다시 시도해주세요.", "확인", 101);
                pp.setOnPopupClickListener(page);
                pp.show();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
