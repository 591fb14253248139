/*
 * Flips the tapped row's entry in the list view's shared checkedStates array and its selected
 * look. It then reports to the host whether every item is now checked, passing the row's repeat
 * flag as type.
 */
package com.ss.galaxystock.priceAlarm;

import android.view.View;

import com.eltevia.mc.db.AlarmSettings;

class CheckBoxClickListener implements View.OnClickListener {
    
    final AlarmListView listView;
    
    CheckBoxClickListener(AlarmListView owner) {
        listView = owner;        
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int position = (Integer)v.getTag();            
                        
            // 선택된 아이템 기록
            if (listView.checkedStates[position] == 0) {
                v.setSelected(true);
                listView.checkedStates[position] = 1;
            }
            else {
                v.setSelected(false);
                listView.checkedStates[position] = 0;
            }
            
            // 모두 선택 여부 확인
            boolean all = true;
            
            // Only the first items.size() entries count, and the scan stops at the first zero:
            // states 1,0,1 give false.
            for (int i = 0; i < listView.items.size(); ++i) {
                if (listView.checkedStates[i] == 0) {
                    all = false;
                    break;
                }
            }
            
            listView.callbacks.onCheckChanged(v, position, ((AlarmSettings)(listView.items.get(position))).getRepeatFlag(), all);
        }
    }
}
