/*
 * Downloads the file at activity.downloadUrl in 16 KB reads and reports progress to
 * activity.messageHandler: 301 with the total length first, 302 with total and bytes so far after
 * each read, then 303 on success or 310 on a short transfer or IOException. The FileDownloader is
 * stored in activity.apkDownloader, so the activity shares it while this runs. The bytes are held
 * in memory and written to a private app file only once the downloaded size equals the reported
 * length.
 */
package com.eltevia.mc.activity;

import android.content.Context;

import com.eltevia.mc.util.FileDownloader;

import java.io.FileOutputStream;
import java.io.IOException;

// APK 다운로드 후 진행 상태를 핸들러로 전달하고 파일로 저장
class ApkDownloader implements Runnable {
    final StartActivity activity;

    ApkDownloader(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.apkDownloader = new FileDownloader(activity.downloadUrl, 16 * 1024);
            // The long length is cast to int once; this same value goes into every progress
            // message and the final size check.
            int contentLen = (int) activity.apkDownloader.getContentLength();
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(301, contentLen, 0));
            while (!activity.apkDownloader.isComplete()) {
                int bytesRead = (int) activity.apkDownloader.read();
                // A negative read ends the loop early; the size comparison below then decides
                // whether the transfer counts as complete.
                if (bytesRead < 0) break;
                activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(302, contentLen, (int) activity.apkDownloader.getDownloadedSize()));
            }
            // Any mismatch, including a stopped read, sends 310 and returns before anything is
            // written.
            if (activity.apkDownloader.getDownloadedSize() != contentLen) {
                activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(310));
                return;
            }
            FileOutputStream fos = activity.openFileOutput("SECStrock.apk", Context.MODE_PRIVATE);
            byte[] bs = activity.apkDownloader.getData();
            fos.write(bs);
            fos.flush();
            fos.close();
            activity.messageHandler.sendEmptyMessage(303);
        } catch (IOException e) {
            e.printStackTrace();
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(310));
        }
    }
}
