/*
 * Downloads one PDF on a background thread and reports back to NewsPage. It tags the given view
 * with its index, holds a wake lock while working, saves the file into a fixed folder, and updates
 * the progress bar as bytes arrive. A file already on disk with the server's length is reused
 * without downloading. Afterwards it resets the tag and, unless pendingReload is set, sends
 * downloadHandler a bundle with the success flag, folder and file name.
 */
package com.ss.galaxystock.news;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class PdfDownloadThread
  extends Thread
{
  final NewsPage page;
  private final View view;
  private final int index;
  private final ProgressBar progressBar;
  private final String url;
  private final String fileName;
  
  PdfDownloadThread(NewsPage paramNewsPage, View paramView, int paramInt, ProgressBar paramProgressBar, String paramString1, String paramString2)
  {
    this.page = paramNewsPage;
    this.view = paramView;
    this.index = paramInt;
    this.progressBar = paramProgressBar;
    this.url = paramString1;
    this.fileName = paramString2;
  }
  
  public void run()
  {
    PowerManager.WakeLock localWakeLock = null;
    InputStream localInputStream = null;
    FileOutputStream localFileOutputStream = null;
    String str2 = null;
    String str3 = null;
    boolean bool = false;
    try
    {
      // NewsListAdapter shows a row's progress bar while that row's tag equals its position; the
      // finally block resets the tag to -1.
      this.view.setTag(Integer.valueOf(this.index));
      this.progressBar.setProgress(0);
      // Each refresh message reloads the current page's list, so the bar state is drawn again.
      this.page.refreshHandler.sendMessage(this.page.refreshHandler.obtainMessage());
      localWakeLock = ((PowerManager)this.page.getActivity().getSystemService("power")).newWakeLock(26, "exampleStock");
      localWakeLock.acquire();
      URL localURL = new URL(this.url);
      URLConnection localURLConnection = localURL.openConnection();
      localURLConnection.connect();
      int i = localURLConnection.getContentLength();
      // The content length becomes the bar's maximum; it is -1 when the server sends no length.
      this.progressBar.setMax(i);
      str2 = this.page.getActivity().getFilesDir().getAbsolutePath();
      // External storage is used when it can be read; otherwise the app's files folder is used.
      // Either way the same subfolder is added.
      if (Environment.getExternalStorageDirectory().canRead()) {
        str2 = Environment.getExternalStorageDirectory().getAbsolutePath();
      }
      str2 = str2 + File.separator + "exampleStockPdf";
      // Slashes become underscores so the name stays one path segment, so "a/b" is saved as
      // "a_b.pdf".
      str3 = this.fileName.replaceAll("/", "_") + ".pdf";
      new File(str2).mkdir();
      File localFile = new File(str2 + File.separator + str3);
      // A file whose size equals the server's length counts as already downloaded and its bar is
      // shown full.
      if ((localFile.exists()) && (i == localFile.length()))
      {
        this.progressBar.setProgress(i);
        this.page.refreshHandler.sendMessage(this.page.refreshHandler.obtainMessage());
        bool = true;
      }
      else
      {
        localInputStream = localURL.openStream();
        localFileOutputStream = new FileOutputStream(localFile);
        int j = 0;
        // Copies in 3072-byte chunks, flushing and posting progress after each chunk.
        byte[] arrayOfByte = new byte[3072];
        int k;
        while ((k = localInputStream.read(arrayOfByte)) != -1)
        {
          // A set pendingReload stops the copy early. bool then stays false and no result is sent
          // below.
          if (this.page.pendingReload) {
            break;
          }
          localFileOutputStream.write(arrayOfByte, 0, k);
          localFileOutputStream.flush();
          j += k;
          this.progressBar.setProgress(j);
          this.page.refreshHandler.sendMessage(this.page.refreshHandler.obtainMessage());
        }
        // only a download that reached the end of the stream counts as done
        bool = k == -1;
      }
    }
    catch (Exception localException8)
    {
      localException8.printStackTrace();
    }
    finally
    {
      if (localWakeLock != null) {
        localWakeLock.release();
      }
      try
      {
        // Runs whether or not the download succeeded, so the view's tag is reset and the list is
        // redrawn.
        this.view.setTag(Integer.valueOf(-1));
        this.page.refreshHandler.sendMessage(this.page.refreshHandler.obtainMessage());
        if (localInputStream != null) {
          localInputStream.close();
        }
        if (localFileOutputStream != null) {
          localFileOutputStream.close();
        }
      }
      catch (Exception localException6) {}
    }
    try
    {
      // A failed download still reports here with isDone false, which DownloadResultHandler shows
      // as a toast. str2 and str3 stay null if the failure came before they were set.
      if (!this.page.pendingReload)
      {
        Message localMessage = this.page.downloadHandler.obtainMessage();
        Bundle localBundle = new Bundle();
        localBundle.putBoolean("isDone", bool);
        localBundle.putCharSequence("filePath", str2);
        localBundle.putCharSequence("fileName", str3);
        localMessage.setData(localBundle);
        this.page.downloadHandler.sendMessage(localMessage);
      }
    }
    catch (Exception localException7)
    {
      localException7.printStackTrace();
    }
  }
}
