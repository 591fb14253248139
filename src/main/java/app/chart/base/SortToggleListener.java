/*
 * Click handler shared by the two colour radio buttons and their text labels. The clicked view's
 * tag decides the choice, and the radios and label colours are updated to match. Every chart
 * panel's change button then gets the matching icon, and finally ChartUtil applies the setting
 * from the clicked view.
 */
package app.chart.base;

import app.chart.ChartView;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.ChartUtil;

class SortToggleListener implements View.OnClickListener {
    final IndicatorView owner;

    SortToggleListener(IndicatorView indicatorView) {
        owner = indicatorView;
    }

    @Override
    public void onClick(View view) {
        // The clicked view needs a String tag; the radio and label views are looked up by name on
        // each click.
        String tag = (String) view.getTag();
        int white_radio_id = owner.context.getResources().getIdentifier("bns_gbn_white_radio_btn", "id", owner.context.getPackageName());
        Button white_radio = (Button) owner.rootView.findViewById(white_radio_id);
        int black_radio_id = owner.context.getResources().getIdentifier("bns_gbn_black_radio_btn", "id", owner.context.getPackageName());
        Button black_radio = (Button) owner.rootView.findViewById(black_radio_id);
        int wtext_id = owner.context.getResources().getIdentifier("bns_gbn_white_radio_text", "id", owner.context.getPackageName());
        TextView wtext = (TextView) owner.rootView.findViewById(wtext_id);
        int btext_id = owner.context.getResources().getIdentifier("bns_gbn_black_radio_text", "id", owner.context.getPackageName());
        TextView btext = (TextView) owner.rootView.findViewById(btext_id);
        String iconName = "";
        ChartView dm = ChartUtil.chartManager.chartView;
        // Tag "500001" selects the black option; any other tag selects white. The selected label
        // gets the highlight colour rgb(203, 29, 118) and the other gets rgb(21, 21, 21), matching
        // the initial state set in IndicatorView.
        if (tag.equals("500001")) {
            wtext.setTextColor(Color.rgb(21, 21, 21));
            btext.setTextColor(Color.rgb(203, 29, 118));
            black_radio.setSelected(true);
            white_radio.setSelected(false);
            iconName = "ico_sort_black";
        } else {
            wtext.setTextColor(Color.rgb(203, 29, 118));
            btext.setTextColor(Color.rgb(21, 21, 21));
            black_radio.setSelected(false);
            white_radio.setSelected(true);
            iconName = "ico_sort";
        }

        int iHead = owner.context.getResources().getIdentifier(iconName, "drawable", owner.context.getPackageName());
        // Panels without a change button are skipped; setAlpha(80) draws the icon at 80 of 255,
        // about 31 percent opacity.
        for (int s = 0; s < dm.panels.size(); s++) {
            IndicatorPanel panel = dm.panels.get(s);
            if (panel.changeButton != null) {
                panel.changeButton.setBackgroundResource(iHead);
                panel.changeButton.getBackground().setAlpha(80);
            }
        }
        // Runs last, after the radios and panel icons already show the new choice.
        ChartUtil.setChartFromXML(view);
    }
}
