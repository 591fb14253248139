/*
 * Backs an expandable list for a four-tab screen whose state (currentTab, items, valuations,
 * selectedPosition, listView, selectedView) lives in the owner CoreBaseDetailViewGuru2. The
 * owner's per-tab builders make the group rows, and getGroupCount adds one extra group past the
 * end of the data. On tabs 0 and 2 each group gets a single child row: a strip of four buttons on
 * tab 0, six parsed label and price pairs on tab 2. Button taps go to small listener classes that
 * read the group position back from the view's tag and call a method on the owner. onGroupExpanded
 * collapses the previously opened group when another opens and shuts the extra trailing group.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;

public class CoreBaseExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Package-visible so the click listeners can reach the owner through adapter.owner.
     */
    final CoreBaseDetailViewGuru2 owner;

    public CoreBaseExpandableAdapter(CoreBaseDetailViewGuru2 owner) {
        this.owner = owner;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        // No child object is exposed; getChildView reads the owner's items list directly by group
        // position.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Index items.size() is the extra trailing group from getGroupCount; it gets no child
        // content, convertView comes back unchanged and selectedView is left as it was.
        if(groupPosition != this.owner.items.size()) {
            final StockData data;
            LayoutInflater li;
            TextView recommendText;
            TextView recommendPrice;

            TextView movingText;
            TextView movingPrice;

            ImageButton btn;
            Button bookBtn;
            Button buyBtn;
            Button sellBtn;

            // Tabs 1 and 3 have no children (getChildrenCount), so they build none here.
            switch (this.owner.currentTab) {
                case 0:
                    li = (LayoutInflater) this.owner.getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A fresh row is inflated on every call, so the passed-in convertView is never
                    // reused on tab 0.
                    convertView = li.inflate(R.layout.master_list_item_more, parent,false);

                    btn = (ImageButton) convertView.findViewById(R.id.master_list_item_more_btn_0);
                    btn.setOnClickListener(new FavoriteClickListener(this));
                    // Each button's tag holds the group position as a string, e.g. "4" for the
                    // fifth group, which the listener hands to the owner.
                    btn.setTag(String.valueOf(groupPosition));

                    // Group index equals item index, because the only extra group sits after the
                    // last item.
                    data = (StockData) this.owner.items.get(groupPosition);
                    if (data != null) {
                        // An item with an empty unit string shows the off icon, as does a null
                        // item.
                        if(data.getUnit().isEmpty()) {
                            btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
                        } else {
                            btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item);
                        }
                    } else {
                        btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
                    }

                    sellBtn = (Button) convertView.findViewById(R.id.master_list_item_more_btn_1);
                    sellBtn.setOnClickListener(new SecondButtonClickListener(this));
                    sellBtn.setTag(String.valueOf(groupPosition));

                    buyBtn = (Button) convertView.findViewById(R.id.master_list_item_more_btn_2);
                    buyBtn.setOnClickListener(new ThirdButtonClickListener(this));
                    buyBtn.setTag(String.valueOf(groupPosition));


                    bookBtn = (Button) convertView.findViewById(R.id.master_list_item_more_btn_3);
                    bookBtn.setOnClickListener(new FourthButtonClickListener(this));
                    bookBtn.setTag(String.valueOf(groupPosition));

                    break;
                case 1:
                    break;
                case 2:
                    li = (LayoutInflater) this.owner.getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Tab 2 also inflates a new row each time rather than reusing convertView.
                    convertView = li.inflate(R.layout.master_list_item_top_more, parent, false);

                    String[] array;

                    data = (StockData) this.owner.items.get(groupPosition);
                    if (data != null) {
                        recommendText = (TextView) convertView.findViewById(R.id.master_0);
                        recommendPrice = (TextView) convertView.findViewById(R.id.master_prc_0);

                        movingText = (TextView) convertView.findViewById(R.id.master_1);
                        movingPrice = (TextView) convertView.findViewById(R.id.master_prc_1);

                        TextView momentText = (TextView) convertView.findViewById(R.id.master_2);
                        TextView momentPrice = (TextView) convertView.findViewById(R.id.master_prc_2);

                        TextView consensusText = (TextView) convertView.findViewById(R.id.master_3);
                        TextView consensusPrice = (TextView) convertView.findViewById(R.id.master_prc_3);

                        TextView lineText = (TextView) convertView.findViewById(R.id.master_4);
                        TextView linePrice = (TextView) convertView.findViewById(R.id.master_prc_4);

                        TextView rankText = (TextView) convertView.findViewById(R.id.master_5);
                        TextView rankPrice = (TextView) convertView.findViewById(R.id.master_prc_5);

                        try {
                            // Each special list is a pipe-separated string whose second and third
                            // fields become the text and the price; "K|name|100" shows "name" and
                            // "100". A null string or fewer than three fields throws, and the
                            // catch sets both views to empty text.
                            array = data.getSpecialList01().split("\\|");
                            recommendText.setText(array[1]);
                            recommendPrice.setText(array[2]);

                            View mpoTopItemTitle = convertView.findViewById(R.id.master_0);
                            mpoTopItemTitle.setOnClickListener(new MasterTitleClickListener(this));
                            // Only this first row gets a click listener. Its tag is the group and
                            // the first field, so group 3 with "K|name|100" gives "3:K". If
                            // parsing fails before this point, the row has no listener.
                            mpoTopItemTitle.setTag(groupPosition + ":" + array[0]);
                        } catch (Exception e) {
                            // A three-element blank array keeps indexes 1 and 2 valid so the same
                            // two setText calls clear the views.
                            array = new String[] {"", "", ""};
                            recommendText.setText(array[1]);
                            recommendPrice.setText(array[2]);
                        }

                        try {
                            array = data.getSpecialList02().split("\\|");
                            movingText.setText(array[1]);
                            movingPrice.setText(array[2]);
                        } catch (Exception e) {
                            array = new String[] {"", "", ""};
                            movingText.setText(array[1]);
                            movingPrice.setText(array[2]);
                        }

                        try {
                            array = data.getSpecialList03().split("\\|");
                            momentText.setText(array[1]);
                            momentPrice.setText(array[2]);
                        } catch (Exception e) {
                            array = new String[] {"", "", ""};
                            momentText.setText(array[1]);
                            momentPrice.setText(array[2]);
                        }

                        try {
                            array = data.getSpecialList04().split("\\|");
                            consensusText.setText(array[1]);
                            consensusPrice.setText(array[2]);
                        } catch (Exception e) {
                            array = new String[] {"", "", ""};
                            consensusText.setText(array[1]);
                            consensusPrice.setText(array[2]);
                        }

                        try {
                            array = data.getSpecialList05().split("\\|");
                            lineText.setText(array[1]);
                            linePrice.setText(array[2]);
                        } catch (Exception e) {
                            array = new String[] {"", "", ""};
                            lineText.setText(array[1]);
                            linePrice.setText(array[2]);
                        }

                        try {
                            array = data.getSpecialList06().split("\\|");
                            rankText.setText(array[1]);
                            rankPrice.setText(array[2]);
                        } catch (Exception e) {
                            array = new String[] {"", "", ""};
                            rankText.setText(array[1]);
                            rankPrice.setText(array[2]);
                        }
                    }
                    break;
                case 3:
                    break;
            }

            // The owner keeps the last child row built for any data group, including on tabs 1 and
            // 3, where convertView is whatever was passed in.
            this.owner.selectedView = convertView;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int arg0) {
        // Every group of tabs 0 and 2 has exactly one child; tabs 1 and 3 build none, so a tapped
        // row there opens nothing.
        return (this.owner.currentTab == 1 || this.owner.currentTab == 3) ? 0 : 1;
    }

    @Override
    public Object getGroup(int arg0) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Tabs 0 and 2 count items and tab 1 counts valuations, each plus one extra group; an
        // empty list gives 0 groups. Any other tab gives exactly 1. For example, 5 items on tab 0
        // give 6 groups, with the extra group at index 5.
        int count = 0;

        if(this.owner.currentTab == 0) {
            if (this.owner.items.size() > 0)
                count = this.owner.items.size() + 1;

        } else if(this.owner.currentTab == 1) {
            if (this.owner.valuations.size() > 0)
                count = this.owner.valuations.size() + 1;

        } else if(this.owner.currentTab == 2) {
            if (this.owner.items.size() > 0)
                count = this.owner.items.size() + 1;

        } else {
            count = 1;
        }

        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = null;

        // A tab outside 0 to 3 leaves view null.
        switch (this.owner.currentTab) {
            case 0 :
                view = this.owner.buildChoiceView(groupPosition, convertView, parent);
                break;

            case 1 :
                view = this.owner.buildItemView(groupPosition, convertView, parent);
                break;

            case 2 :
                view = this.owner.buildTop10View(groupPosition, convertView, parent);
                break;

            case 3 :
                view = this.owner.buildIntroView(groupPosition, convertView, parent);
                break;
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions themselves, as getGroupId and getChildId return.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded (int groupPosition) {
        // With no items there is nothing to track, so selectedPosition is left unchanged.
        if(this.owner.items.size() == 0) {
            return;
        }

        // The trailing group never stays open: expanding it collapses it again at once.
        if(groupPosition == this.owner.items.size()) {
            this.owner.listView.collapseGroup(groupPosition);
        } else {
            final StockData item = (StockData) this.owner.items.get(groupPosition);
            if (item != null) {
                // -1 means no group is recorded as open. Opening group 2 while 5 is recorded
                // collapses 5 and records 2, while re-expanding the recorded group changes
                // nothing.
                if (this.owner.selectedPosition == -1) {
                    this.owner.selectedPosition = groupPosition;

                } else if (this.owner.selectedPosition != groupPosition) {
                    this.owner.listView.collapseGroup(this.owner.selectedPosition);
                    this.owner.selectedPosition = groupPosition;
                }
            } else {
                // A group whose item is null is closed straight away and is not recorded.
                this.owner.listView.collapseGroup(groupPosition);
            }
        }
    }
}
