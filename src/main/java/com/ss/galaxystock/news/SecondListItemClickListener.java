/*
 * Handles a pick in the report category popup list. It sets the page's filter from the chosen
 * category, reloads the list, shows the row's text on the button and closes the popup.
 */
package com.ss.galaxystock.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListSubItem;

class SecondListItemClickListener implements AdapterView.OnItemClickListener {

  final NewsPage newsPage;
  private final Button button;

  SecondListItemClickListener(NewsPage newspage, Button button) {
    this.newsPage = newspage;
    this.button = button;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    newsPage.filterValue = null;
    // Row 0 means no category and leaves the filter null. Row n picks reportCategories.get(n-1);
    // for example, row 1 picks index 0.
    if (position > 0 && newsPage.reportCategories.size() > 0) {
      ListSubItem listSubItem = newsPage.reportCategories.get(position - 1);
      newsPage.filterValue = listSubItem.getLabel();
    }
    // Unlike the news list, keyword and code are passed as null, so this request carries only the
    // filter.
    newsPage.requestList((String) null,(String)  null,(String)  null,(String)  null, newsPage.filterValue);
    TextView textView = (TextView) view.findViewById(R.id.tv_item);
    button.setText(textView.getText());
    newsPage.menuPopup.dismiss();
  }
}
