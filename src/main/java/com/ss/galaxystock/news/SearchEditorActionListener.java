/*
 * Runs the page's search when the keyboard's search action fires in the search field. It returns
 * false in every case, so the action is never reported as consumed.
 */
package com.ss.galaxystock.news;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final NewsPagerAdapter pagerAdapter;

  SearchEditorActionListener(NewsPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      pagerAdapter.newsPage.search();
      return false;
    }
    return false;
  }
}
