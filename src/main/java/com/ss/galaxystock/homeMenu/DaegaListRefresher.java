/*
 * Runnable that pushes HomePage.daegaList into the daega widget list. It hides the widget while
 * the list is empty and shows it otherwise.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

class DaegaListRefresher implements Runnable
{
  final HomePage                  page;
  private final WidgetDaegaListView listView;

  DaegaListRefresher(HomePage page, WidgetDaegaListView listView)
  {
    this.page = page;
    this.listView = listView;
  }

  @Override
  public void run()
  {
    // The view becomes INVISIBLE rather than GONE when the list is empty, so it keeps its layout
    // space.
    if(page.daegaList.size() == 0)
    {
      listView.setVisibility(View.INVISIBLE);
    }
    else
    {
      listView.setVisibility(View.VISIBLE);
    }

    listView.setDataList(page.daegaList, true);
  }
}
