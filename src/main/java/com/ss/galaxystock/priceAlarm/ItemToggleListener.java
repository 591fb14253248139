/*
 * Toggles the tapped alarm's volume between "0" and "1" in the list view's items, updates the icon
 * and time highlight, then reports the toggle with the item's repeat flag as type. The time texts
 * come from rowViews, which the adapter fills when it builds each row.
 */
package com.ss.galaxystock.priceAlarm;

import android.view.View;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.AlarmSettings;

class ItemToggleListener implements View.OnClickListener {
    
    final AlarmListView listView;
    
    ItemToggleListener(AlarmListView owner) {
        listView = owner;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int position = (Integer)v.getTag();
            View iconLayout = v.findViewById(R.id.layout_icon);
            TextView ampmText = (TextView)listView.rowViews[position].findViewById(R.id.text_ampm);
            TextView timeText = (TextView)listView.rowViews[position].findViewById(R.id.text_noti_time);
            
            AlarmSettings item = (AlarmSettings)(listView.items.get(position));
            
            if (item.getVolume().equals("0")) {
                item.setVolume("1");
                iconLayout.setSelected(true);
                ampmText.setSelected(true);
                timeText.setSelected(true);
            }
            else {
                item.setVolume("0");
                iconLayout.setSelected(false);
                ampmText.setSelected(false);
                timeText.setSelected(false);
            }
            
            // The item is already changed when the callback runs, so the host sees the new volume.
            listView.callbacks.onAlarmToggle(v, position, ((AlarmSettings)(listView.items.get(position))).getRepeatFlag());
        }
    }
}
