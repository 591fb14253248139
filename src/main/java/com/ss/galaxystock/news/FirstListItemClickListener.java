/*
 * Handles a pick in the news category popup list. It sets the page's filter from the chosen
 * category and reloads the list with the current keyword and news code. It then copies the row's
 * text onto the button that opened the popup and closes the popup.
 */
package com.ss.galaxystock.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListSubItem;

class FirstListItemClickListener implements AdapterView.OnItemClickListener {
  final NewsPage newsPage;
  private final Button button;

  FirstListItemClickListener(NewsPage newspage, Button button) {
    this.newsPage = newspage;
    this.button = button;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    newsPage.filterValue = null;
    // Row 0 has no category, so the filter stays null. Row n maps to category n-1; for example,
    // row 2 picks newsCategories.get(1).
    if ((position > 0) && (newsPage.newsCategories.size() > 0)) {
      ListSubItem listSubItem = newsPage.newsCategories.get(position - 1);
      newsPage.filterValue = listSubItem.getLabel();
    }
    newsPage.requestList(null, null, newsPage.keyword, newsPage.newsCode, newsPage.filterValue);
    TextView textView = (TextView) view.findViewById(R.id.tv_item);
    button.setText(textView.getText());
    newsPage.menuPopup.dismiss();
  }
}
