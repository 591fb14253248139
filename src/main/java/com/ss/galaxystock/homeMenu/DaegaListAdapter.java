/*
 * Adapter for the daega widget list. It shows at most three rows and delegates each row's content
 * to WidgetDaegaListView.bindItemView.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltevia.mc.activity.R;

public class DaegaListAdapter extends BaseAdapter
{
  final WidgetDaegaListView listView;

  public DaegaListAdapter(WidgetDaegaListView listView)
  {
    this.listView = listView;    
  }

  @Override
  public int getCount()
  {
    // For example, five items give 3 rows and two items give 2 rows. A null dataList also gives 3
    // rows, which bindItemView must then fill without data.
    if(listView.dataList != null && listView.dataList.size() < 3)
    {
      return listView.dataList.size();
    }
    else
    {
      return 3;
    }
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater vi = (LayoutInflater) listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new layout is inflated on every call and convertView is ignored, so no row view is reused.
    View itemLayout = vi.inflate(R.layout.widget_daega_item, parent, false);

    listView.bindItemView(position, itemLayout);

    return itemLayout;
  }
}
