/*
 * Forwards clicks on the news dropdown button to the owning page's btnDropBox, reaching the page
 * through the pager adapter it holds.
 */
package com.ss.galaxystock.news;

import android.view.View;

class DropdownButtonClickListener implements View.OnClickListener {
  final NewsPagerAdapter pagerAdapter;

  DropdownButtonClickListener(NewsPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override
  public void onClick(View view) {
    pagerAdapter.newsPage.btnDropBox(view);
  }
}
