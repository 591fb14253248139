/*
 * Turns the owning AlarmListView's items into inflated alarm rows, working on state it shares with
 * that view: items, checkedStates, editMode, rowViews and two click listeners. The row parts that
 * listeners handle are tagged with their position, so taps map back to an item. Times are shown on
 * a 12-hour clock with an AM/PM prefix, and a volume of "1" highlights the row as on.
 */
package com.ss.galaxystock.priceAlarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.AlarmSettings;

public class AlarmListAdapter extends BaseAdapter {
    
    /**
     * Owner whose items, rowViews, checkedStates, editMode and listeners this adapter reads or
     * writes directly.
     */
    final AlarmListView listView;
    
    public AlarmListAdapter(AlarmListView owner) {
        super();
        listView = owner;
    }

    @Override
    public int getCount() {
        // A null items list is shown as an empty list.
        return listView.items != null ? listView.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listView.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        // A new row is inflated on each call without reusing convertView, so rowViews keeps the
        // view built last for each position.
        View alarm = inflater.inflate(R.layout.price_alarm_set_item, parent, false);
        alarm.setTag(position);
        // Toggle handlers reach a row's time texts through this array by position, so it must be
        // sized for every item.
        listView.rowViews[position] = alarm;
        
        TextView codeNameText = (TextView)alarm.findViewById(R.id.text_code_name);
        TextView notiTimeText = (TextView)alarm.findViewById(R.id.text_noti_time);
        TextView ampmText = (TextView)alarm.findViewById(R.id.text_ampm);
        View layoutOnOff = alarm.findViewById(R.id.layout_onoff);
        View layoutIcon = alarm.findViewById(R.id.layout_icon);
        View layoutCheck = alarm.findViewById(R.id.layout_check);
        TextView[] checkViews = new TextView[6];
        checkViews[0] = (TextView)alarm.findViewById(R.id.text_day01);
        checkViews[1] = (TextView)alarm.findViewById(R.id.text_day02);
        checkViews[2] = (TextView)alarm.findViewById(R.id.text_day03);
        checkViews[3] = (TextView)alarm.findViewById(R.id.text_day04);
        checkViews[4] = (TextView)alarm.findViewById(R.id.text_day05);
        checkViews[5] = (TextView)alarm.findViewById(R.id.text_day06);
        
        // Position tags let each click handler cast getTag() back to an index into items.
        layoutOnOff.setTag(position);
        layoutOnOff.setOnClickListener(listView.checkClickListener);
        layoutCheck.setTag(position);
        layoutCheck.setOnClickListener(listView.rowClickListener);
        
        if (listView.items != null && listView.items.size() > position) {
            AlarmSettings item = (AlarmSettings)(listView.items.get(position));
            String volume = item.getVolume();
            
            // The getEnabledFlag value is read as an HHMM integer: 1430 gives hour 14 and minutes
            // 30.
            int alarmTimeInt = Integer.parseInt(item.getEnabledFlag());
            int hour = alarmTimeInt / 100;
            
            if (alarmTimeInt < 1200) {
                ampmText.setText("오전 ");
            }
            else {
                ampmText.setText("오후 ");
            }
            
            // Converts to a 12-hour clock: 1430 prints 오후 02:30, and 5 (00:05) gets hour 12 and
            // prints 오전 12:05.
            if (hour == 0) {
                hour = 12;
            }
            else if (hour > 12) {
                hour = hour - 12;
            }
            
            notiTimeText.setText(String.format("%02d:%02d", hour, alarmTimeInt % 100));
            
            // Volume "1" highlights icon and time as on, other non-empty values clear it, and null
            // or empty leaves the inflated state.
            if (volume != null && volume.length() > 0) {
                if (volume.equals("1")) {
                    layoutIcon.setSelected(true);
                    ampmText.setSelected(true);
                    notiTimeText.setSelected(true);
                }
                else {
                    layoutIcon.setSelected(false);
                    ampmText.setSelected(false);
                    notiTimeText.setSelected(false);
                }
            }
            
            if (listView.checkedStates[position] == 0) {
                layoutCheck.setSelected(false);
            }
            else {
                layoutCheck.setSelected(true);
            }
            
            codeNameText.setTag(position);
            // A repeat flag of "0" labels the row with getDetail(), anything else with
            // getSoundName().
            if (((AlarmSettings)(listView.items.get(position))).getRepeatFlag().equals("0")) {
                codeNameText.setText(item.getDetail());
            }
            else {
                codeNameText.setText(item.getSoundName());
            }
            
            listView.updateCheckViews(checkViews, Integer.parseInt(item.getWeekdayMask()));
            
            // Edit mode shows the check area and hides the on/off area; normal mode does the
            // reverse.
            if (listView.editMode) {
                layoutCheck.setVisibility(View.VISIBLE);
                layoutOnOff.setVisibility(View.GONE);
            }
            else {
                layoutCheck.setVisibility(View.GONE);
                layoutOnOff.setVisibility(View.VISIBLE);
            }
        }
            
        return alarm;
    }
}
