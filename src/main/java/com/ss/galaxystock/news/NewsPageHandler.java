/*
 * Switches on message.what to drive the news page's feedback: the bottom bar's spinner and update
 * time, error popups with retry, a mobile-data toast, and a loading dialog. The loading dialog
 * lives in the static NewsPage.mProgress, which message 2000 creates and shows. Message 2001, or
 * any unlisted code, dismisses it.
 */
package com.ss.galaxystock.news;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;

class NewsPageHandler extends Handler {

  final NewsPage newsPage;

  NewsPageHandler(NewsPage newspage) {
    newsPage = newspage;
  }

  @Override
  public void handleMessage(Message message) {
    String message2;
    if (message.what == 1) {
      if (newsPage.mBottomView != null) {
        newsPage.mBottomView.setProgressVisible(true);
      }
    } else if (message.what == 2) {
      if (newsPage.mBottomView != null) {
        message2 = (String) message.obj;
        newsPage.mBottomView.setTime(message2);
      }
    } else if (message.what == 3) {
      // Error feedback appears only when GalaxyStockMenu maps the page's class name to a nonzero
      // value; otherwise the message is dropped.
      if (GalaxyStockMenu.getMenuClassName(newsPage.getClassName()) != 0) {
        NetworkTask request = (NetworkTask) message.obj;

        message2 = request.getResultCode();
        String msg = "";
        // A non-empty result code from the task becomes the text, and dev mode appends arg2 and
        // arg1, for example "E01 (5,3)". Outside dev mode the single %s uses only the first
        // argument.
        if (message2.length() > 0) {
          if (NewsPage.mDevMode) {
            msg = String.format("%s (%d,%d)", new Object[] {message2, message.arg2, message.arg1});
          } else {
            msg = String.format("%s", new Object[] {message2, message.arg1});
          }
        } else if (NewsPage.mDevMode) {
          msg = String
              .format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", new Object[] {message.arg2, message.arg1});
        } else {
          msg = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
        }
        PopupDialog popupDialog = new PopupDialog(newsPage);
        // An arg1 of 8 skips the popup: the page's onErrorCode runs and the text is shown as a
        // short toast. Any other value offers cancel or retry, handled by
        // NetworkRetryPopupListener.
        if (message.arg1 != 8) {
          popupDialog.initPopup("오류", msg, "취소", "재시도", 0);
          PopupCloseListener listener = new NetworkRetryPopupListener(this, request);
          popupDialog.setOnPopupClickListener(listener);

          popupDialog.show();
        } else {
          newsPage.onErrorCode();
          CommonUtil.makeToast(newsPage, msg, Toast.LENGTH_SHORT).show();
        }
      }
    } else if (message.what == 4) {
      CommonUtil.makeToast(newsPage, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. "
              + "요금제에 따라 데이터 통화료가 부과될 수  있습니다.", Toast.LENGTH_LONG)
          .show();
    } else if (message.what == 2000) {
      // A dialog that is already showing is kept, so repeated 2000 messages do not stack spinners.
      // An exception from isShowing is ignored and a new dialog is built.
      if (NewsPage.mProgress != null) {
        try {
          if (NewsPage.mProgress.isShowing()) {
            return;
          }
        } catch (Exception exception) {
          // pass
        }
      }
      // The new dialog replaces the static reference, so later 2001 or unlisted messages dismiss
      // this instance.
      NewsPage.mProgress = new ProgressDialog(newsPage, R.style.Dialog);
      NewsPage.mProgress.setCanceledOnTouchOutside(false);
      NewsPage.mProgress.setMessage("로딩 중...");
      NewsPage.mProgress.setIndeterminate(true);
      NewsPage.mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      if (NewsPage.mProgress != null) {
        try {
          if (!NewsPage.mProgress.isShowing()) {
            NewsPage.mProgress.show();
          }
        } catch (Exception localException) {
          // pass
        }
      }
    } else if (message.what == 2001) {
      if (NewsPage.mProgress != null) {
        try {
          if (NewsPage.mProgress.isShowing()) {
            NewsPage.mProgress.dismiss();
          }
        } catch (Exception localException) {
          // pass
        }
      }
    } else {
      // Every unlisted what value acts as a finish signal: it hides the bottom bar's spinner and
      // dismisses the loading dialog if it is showing.
      if (newsPage.mBottomView != null) {
        newsPage.mBottomView.setProgressVisible(false);
      }
      if (NewsPage.mProgress != null) {
        try {
          if (NewsPage.mProgress.isShowing()) {
            NewsPage.mProgress.dismiss();
          }
        } catch (Exception localException) {
          // pass
        }
      }
    }
  }
}
