/*
 * Toggles an alarm's volume between "0" and "1" in the edit activity's alarmList and mirrors it in
 * the row's icon and time highlight. The time texts come from the activity's spareViews at the
 * tapped position, the icon from the clicked view itself; the change is neither saved nor reported
 * here.
 */
package com.ss.galaxystock.priceAlarm;

import android.view.View;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.AlarmSettings;

class EditItemToggleListener implements View.OnClickListener {
    
    final PriceAlarmEditActivity owner;
    
    EditItemToggleListener(PriceAlarmEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int position = (Integer)v.getTag();
            View iconLayout = v.findViewById(R.id.layout_icon);
            TextView ampmText = (TextView)owner.spareViews[position].findViewById(R.id.text_ampm);
            TextView timeText = (TextView)owner.spareViews[position].findViewById(R.id.text_noti_time);
            
            AlarmSettings item = (AlarmSettings)owner.alarmList.get(position);
            
            // Any value other than "0" counts as on and becomes "0".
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
        }
    }
    
}
