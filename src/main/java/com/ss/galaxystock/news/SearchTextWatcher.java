/*
 * Stores newsPage.keyword on every change to the search box; no search is started from here.
 */
package com.ss.galaxystock.news;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the page's search keyword in step with the search box; empty text gives null.
 */
class SearchTextWatcher implements TextWatcher {
  final NewsPagerAdapter pagerAdapter;

  SearchTextWatcher(NewsPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    String word = text.toString();
    // Example: "abc" is stored as typed. Deleting its last letter stores null, not an empty
    // string.
    pagerAdapter.newsPage.keyword = word.length() > 0 ? word : null;
  }
}
