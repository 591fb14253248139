/*
 * Receives the bundle PdfDownloadThread posts when a PDF download ends. On success it passes the
 * saved folder and file name to the page's PDF viewer chooser; otherwise it shows a short toast
 * with a fixed failure message.
 */
package com.ss.galaxystock.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.util.CommonUtil;

class DownloadResultHandler
  extends Handler
{
  final NewsPage page;
  
  DownloadResultHandler(NewsPage paramNewsPage)
  {
    this.page = paramNewsPage;
  }
  
  public void handleMessage(Message paramMessage)
  {
    try
    {
		Bundle localBundle = paramMessage.getData();
		if (localBundle.getBoolean("isDone")) {
		  String localObject = localBundle.getCharSequence("filePath").toString();
		  String str = localBundle.getCharSequence("fileName").toString();
		  this.page.showPdfChooser(localObject, str);
		} else {
		  CharSequence localObject = "다운로드 실패";
		  CommonUtil.makeToast((Context) this.page.getActivity(), localObject, 0).show();
		}
    }
    catch (Exception localException) {}
  }
}
