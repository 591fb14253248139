/*
 * Adapter for the gaprise widget list. It caps the list at three rows and leaves row content to
 * WidgetGapriseListView.bindItemView.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltevia.mc.activity.R;

public class GapriseListAdapter extends BaseAdapter
{
  final WidgetGapriseListView listView;

  public GapriseListAdapter(WidgetGapriseListView listView)
  {
    this.listView = listView;    
  }

  @Override
  public int getCount()
  {
    // With items null the count is still 3, so bindItemView is called for positions that have no
    // data.
    if(listView.items != null && listView.items.size() < 3)
    {
      return listView.items.size();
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
    // A new row is inflated each time and convertView is not reused.
    LayoutInflater vi = (LayoutInflater) listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View itemLayout = vi.inflate(R.layout.widget_gaprise_item, parent, false);

    listView.bindItemView(position, itemLayout);

    return itemLayout;
  }
}
