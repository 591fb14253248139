/*
 * Flips the checked flag of the row whose position is the view's tag and mirrors it in the view's
 * selected state. It then recounts the checks to choose the global menu icons and to enable or
 * disable button 1.
 */
package com.ss.galaxystock.page;

import android.view.View;

/**
 * Toggles item selection state.
 */
class ToggleItemClickListener implements View.OnClickListener {
    final ExchangeCalculatorAdapter owner;


    ToggleItemClickListener(ExchangeCalculatorAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        owner.exchangePage.checkedItems[pos] = !owner.exchangePage.checkedItems[pos];
        v.setSelected(owner.exchangePage.checkedItems[pos]);

        // Counts only the first selectedItems.size() flags. E.g. with 3 rows, 1 checked shows the
        // selected icons and enables the button, 3 checked show the unselected icons, and 0
        // disables it.
        int selection = 0;
        for (int i = 0; i < owner.exchangePage.selectedItems.size(); i++) {
            if (owner.exchangePage.checkedItems[i] == true) {
                selection++;
            }
        }

        if (selection == 0) {
            owner.exchangePage.gnbMenuLayout.setGnbMenu(owner.exchangePage.gnbSelectedIcons);
            owner.exchangePage.gnbMenuLayout.setGnbButtonDisable(1);
        } else {
            if (selection == owner.exchangePage.selectedItems.size()) {
                owner.exchangePage.gnbMenuLayout.setGnbMenu(owner.exchangePage.gnbUnselectedIcons);
            } else {
                owner.exchangePage.gnbMenuLayout.setGnbMenu(owner.exchangePage.gnbSelectedIcons);
            }
            owner.exchangePage.gnbMenuLayout.setGnbButtonEnable(1);
        }
    }
}
