/*
 * Forwards clicks on the report dropdown button to the owning page's btnDropBox, reaching the page
 * through the pager adapter.
 */
package com.ss.galaxystock.news;

import android.view.View;

class ReportDropdownClickListener implements View.OnClickListener {
  final NewsPagerAdapter pagerAdapter;

  ReportDropdownClickListener(NewsPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }

  @Override
  public void onClick(View view) {
    pagerAdapter.newsPage.btnDropBox(view);
  }
}
