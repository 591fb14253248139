/*
 * Forwards clicks on the search button to the owning page's btnDropBox, reaching the page through
 * the pager adapter.
 */
package com.ss.galaxystock.news;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
  final NewsPagerAdapter pagerAdapter;

  SearchButtonClickListener(NewsPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override
  public void onClick(View view) {
    pagerAdapter.newsPage.btnDropBox(view);
  }
}
