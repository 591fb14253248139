/*
 * Lists the choices in the detail page's menuItems as rows of a radio icon and a label, with the
 * row at homepageIndex shown as selected; count and items are read straight from the page's list,
 * so the adapter always reflects its current contents.
 */
package com.ss.galaxystock.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class SettingInitAdapter extends BaseAdapter {
    final SettingInitDetail detailPage;

    SettingInitAdapter(SettingInitDetail setting_settingInitDetail) {
        this.detailPage = setting_settingInitDetail;
    }

    @Override
    public int getCount() {
        return this.detailPage.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.detailPage.menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused, and only a missing view is inflated from init_screen_item.
        if (view == null) {
            view = (FrameLayout) this.detailPage.inflater.inflate(R.layout.init_screen_item, null);
        }

        ImageView iv_radio = (ImageView) view.findViewById(R.id.iv_radio);
        TextView tv_item = (TextView) view.findViewById(R.id.tv_item);

        // The label is set only when the radio image is found in the row.
        if (iv_radio != null) {
            // Only the row matching homepageIndex gets the on image; every other row is set back
            // to off, because a recycled row may still show the old state.
            if (position == this.detailPage.homepageIndex) {
                iv_radio.setBackgroundResource(R.drawable.radiobtn_on);
            } else {
                iv_radio.setBackgroundResource(R.drawable.radiobtn_off);
            }

            if (this.detailPage.menuItems != null) {
                tv_item.setText((CharSequence) this.detailPage.menuItems.get(position));
            }
        }

        return view;
    }
}
