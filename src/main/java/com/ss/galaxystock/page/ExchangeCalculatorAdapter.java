/*
 * List adapter for the exchange-rate calculator page, building one row per entry in the page's
 * selectedItems with a check image, a button naming the item and the converted amount. It reads
 * the page's fields on each getView call, so changes to editMode, checkedItems, the base item or
 * the typed amount appear once the list redraws. Each row's check image and button carry the row
 * position as their tag.
 */
package com.ss.galaxystock.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;

public class ExchangeCalculatorAdapter extends BaseAdapter {
    final ExchangecalculatorPage exchangePage;

    public ExchangeCalculatorAdapter(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are built before items load.
        return this.exchangePage.selectedItems != null ? this.exchangePage.selectedItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each redraw
        // rebuilds every row's views.
        LayoutInflater inflater = (LayoutInflater) ExchangecalculatorPage.mContext.getSystemService("layout_inflater");
        View mView = inflater.inflate(R.layout.calculator_item, parent, false);
        ImageView mCheckImage = (ImageView) mView.findViewById(R.id.img_check);
        mCheckImage.setTag(Integer.valueOf(position));
        // checkedItems is indexed by position, so it must hold at least as many entries as
        // selectedItems.
        mCheckImage.setSelected(this.exchangePage.checkedItems[position]);
        // In edit mode the check image shows and the item button is disabled; otherwise the check
        // is gone and the button is enabled.
        if (this.exchangePage.editMode) {
            mCheckImage.setVisibility(View.VISIBLE);
        } else {
            mCheckImage.setVisibility(View.GONE);
        }
        mCheckImage.setOnClickListener(new ToggleItemClickListener(this));
        Button mChangeBtn = (Button) mView.findViewById(R.id.bt_whan);
        mChangeBtn.setTag(Integer.valueOf(position));
        if (this.exchangePage.editMode) {
            mChangeBtn.setEnabled(false);
        } else {
            mChangeBtn.setEnabled(true);
        }
        mChangeBtn.setOnClickListener(new ExchangeRatePopupClickListener(this));
        TextView mPriceText = (TextView) mView.findViewById(R.id.text_price);
        // Past the end of selectedItems the price text is left unset.
        if (!(this.exchangePage.selectedItems == null || this.exchangePage.selectedItems.size() <= position)) {
            StockData tempData = this.exchangePage.selectedItems.get(position);
            mChangeBtn.setText(tempData.getCodeName());
            String input = this.exchangePage.amountInput.getText().toString();
            if (input == null || input.equals("")) {
                input = "0";
            }
            // The amount is parsed as a double; input that cannot be parsed counts as 0. The
            // value goes through the base rate: with a base rate of 1100, a row rate of 1 and an
            // input of 2, the row shows 2200.
            double amount;
            try {
                amount = Double.parseDouble(input);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // The typed amount is multiplied by the base item's rate, then divided by this row's
            // rate; a row rate of 0 makes the double division yield Infinity or NaN before
            // formatting.
            Double baseAmount = this.exchangePage.getRate(this.exchangePage.baseItem) * amount;
            String tempCalculate = Double.toString(baseAmount.doubleValue() / this.exchangePage.getRate(tempData).doubleValue());
            mPriceText.setText(this.exchangePage.formatNumber(tempCalculate, true));
        }
        return mView;
    }
}
