/*
 * When the first menu popup is dismissed, returns its button to unselected with dark grey text,
 * RGB 51, 51, 51.
 */
package com.ss.galaxystock.news;

import android.graphics.Color;
import android.widget.Button;

import com.ss.galaxystock.component.view.ButtonResetCallback;

class ResetFirstButtonStyle implements ButtonResetCallback {

  final NewsPage newsPage;
  private final Button button;

  ResetFirstButtonStyle(NewsPage newspage, Button button) {
    this.newsPage = newspage;
    this.button = button;
  }

  @Override
  public void onMenuPopupDismissed() {
    button.setSelected(false);
    button.setTextColor(Color.rgb(51, 51, 51));
  }
}
