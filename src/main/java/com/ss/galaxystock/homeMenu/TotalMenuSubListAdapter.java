/*
 * Adapter for a menu sub-list backed by TotalMenuSubListView.items of MenuIndex entries. Each row
 * gets an icon from the entry's position field, a title looked up in searchCategories, and either
 * a divider or, on the last row, a shadow. Unlike the widget adapters it reuses convertView.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

public class TotalMenuSubListAdapter extends BaseAdapter
{
  final TotalMenuSubListView listView;

  public TotalMenuSubListAdapter(TotalMenuSubListView listView)
  {
    this.listView = listView;    
  }

  @Override
  public int getCount()
  {
    // Unlike the widget adapters there is no cap, and a null list gives zero rows.
    return (listView.items == null ? 0 : listView.items.size());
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
    // A layout is inflated only when no recycled view is supplied. Every field below is then
    // reset, so reused rows carry nothing over.
    if(convertView == null)
    {
      LayoutInflater inflater = (LayoutInflater) listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.total_menu_sublist_item, parent, false);
    }

    ImageView icon = (ImageView) convertView.findViewById(R.id.item_icon);
    ImageView divider = (ImageView) convertView.findViewById(R.id.item_divider);
    ImageView bottom = (ImageView) convertView.findViewById(R.id.item_shadow);
    TextView title = (TextView) convertView.findViewById(R.id.item_title);

    MenuIndex item = (MenuIndex) listView.items.get(position);
    // The entry's position field is used directly as the drawable resource id.
    icon.setBackgroundResource(item.position);
    // offset and extra index into searchCategories, and index 0 of that entry is the title shown.
    title.setText(TotalMenuSubListView.searchCategories[item.offset][item.extra][0]);

    // For example, with three items, rows 0 and 1 show the divider and row 2 shows the shadow.
    // Both visibilities are set in each branch because rows are recycled.
    if(position < listView.items.size() - 1)
    {
      bottom.setVisibility(View.GONE);
      divider.setVisibility(View.VISIBLE);
    }
    else
    {
      bottom.setVisibility(View.VISIBLE);
      divider.setVisibility(View.GONE);
    }

    return convertView;
  }
}
