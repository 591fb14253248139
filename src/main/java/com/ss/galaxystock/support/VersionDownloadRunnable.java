/*
 * Downloads from page.downloadUrl and stores the bytes in the app-private file SECStrock.apk,
 * reporting to page.handler along the way. It sends 301 with the total size, 302 with progress
 * after each read, then 303 once saved or 310 on any failure; VersionHandlerCallback turns these
 * codes into dialogs.
 */
package com.ss.galaxystock.support;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

import com.eltevia.mc.util.FileDownloader;

class VersionDownloadRunnable implements Runnable {
    final VersionPage page;

    VersionDownloadRunnable(VersionPage acc) {
        this.page = acc;
    }

    @Override
    public void run() {
        try {
            page.settingsData = new FileDownloader(page.downloadUrl, 16384);
            int filesize = (int) page.settingsData.getContentLength();
            // 301 is sent before any 302, so the receiver can build its progress dialog before
            // updates arrive.
            page.handler.sendMessage(page.handler.obtainMessage(301, filesize, 0));
            // The loop ends when the downloader reports completion or a read returns a negative
            // count; each successful read posts 302 with the total in arg1 and the bytes so far in
            // arg2.
            while (true) {
                if (!page.settingsData.isComplete()) {
                    int read = (int) page.settingsData.read();
                    if (read < 0) {
                        break;
                    }
                    page.handler.sendMessage(page.handler.obtainMessage(302, filesize, (int) page.settingsData.getDownloadedSize()));
                } else {
                    break;
                }
            }
            // A size mismatch, such as a stream that ends early, sends 310 and writes nothing.
            if (page.settingsData.getDownloadedSize() != filesize) {
                page.handler.sendMessage(page.handler.obtainMessage(310));
                return;
            }
            // MODE_PRIVATE overwrites any earlier file of the same name with the full buffer from
            // getData.
            FileOutputStream fos = page.openFileOutput("SECStrock.apk", Context.MODE_PRIVATE);
            fos.write(page.settingsData.getData());
            fos.flush();
            fos.close();
            page.handler.sendEmptyMessage(303);
        } catch (IOException e) {
            e.printStackTrace();
            page.handler.sendMessage(page.handler.obtainMessage(310));
        }
    }
}
