/*
 * Adapter for the watch-list group popup. Each group in owner.stocks gets a row with its name, a
 * count out of 50 and a checkbox taken from checkedStates, and while there are fewer than 20
 * groups one extra add row follows them. getCount sets owner.hasMany, which getView then reads to
 * tell the add row apart.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

import java.util.ArrayList;

class PopupListAdapter extends BaseAdapter {

    final WatchListPopup owner;

    public PopupListAdapter(WatchListPopup view) {
        owner = view ;
    }

    /**
     * Collects every row view getView creates, in creation order; getItem indexes into this list.
     */
    ArrayList items = new ArrayList();

    @Override
    public int getCount() {
        // With 5 groups, hasMany is false and the count is 6, so position 5 is the add row. With
        // 20 or more groups, hasMany is true and there is no add row. getView depends on this
        // having run first.
        int count = owner.stocks.size();
        // below the limit an extra "add" row is shown
        if(count < 20) {
            owner.hasMany = false;
            count++;
        }else{
            owner.hasMany = true;
        }
        return count;
    }

    @Override
    public Object getItem(int position) { return items.get(position); }

    @Override
    public long getItemId(int position) { return 0 ; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Positions past the last group reach this branch only while hasMany is false, which makes
        // it the single add row.
        if(position >= owner.stocks.size() && owner.hasMany == false) {
            RelativeLayout itemView = new RelativeLayout(owner.context);
            itemView = (RelativeLayout) owner.inflater.inflate(R.layout.watch_llist_management_popup_item_add, null);
            items.add(itemView);
            return itemView;
        }else{
            RelativeLayout itemView = new RelativeLayout(owner.context);
            itemView = (RelativeLayout) owner.inflater.inflate(R.layout.watch_llist_management_popup_item, null);
            TextView title = (TextView)itemView.findViewById(R.id.tv_wlm_title);
            TextView cnt = (TextView)itemView.findViewById(R.id.tv_wlm_cnt);
            CheckBox checker = (CheckBox)itemView.findViewById(R.id.cb_check);
            title.setText(owner.stocks.get(position).getGroupName());
            cnt.setText(owner.stocks.get(position).getGroupCode()+"/50");
            checker.setChecked(owner.checkedStates.get(position));
            final ArrayList ids = (ArrayList)owner.groups.get(position);

            if(owner.checkedStates.get(position)) {
                // A checked group shows its count plus the pending selection, so group code "12"
                // with 3 selectedItems gives "15/50". The code must parse as an int, or parseInt
                // throws NumberFormatException.
                String s = String.valueOf(Integer.parseInt(owner.stocks.get(position).getGroupCode())+owner.selectedItems.size());
                cnt.setText(s+"/50");
            }else {
                cnt.setText(owner.stocks.get(position).getGroupCode()+"/50");
            }

            items.add(itemView);
            return itemView;
        }
    }
}
