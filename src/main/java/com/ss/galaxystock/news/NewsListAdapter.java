/*
 * Binds a NewsListView's items, which are DetailRecord objects, to the news row layout. Each row
 * shows the record's group as its title and a second line built from its rank plus fields chosen
 * by owner code. A row whose view tag equals its own position shows its progress bar;
 * PdfDownloadThread sets such a tag on the view it is given and resets it to -1 when it ends. Near
 * the end of the list the adapter asks the list's callback for more rows.
 */
package com.ss.galaxystock.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.DetailRecord;

public class NewsListAdapter
        extends BaseAdapter {

    final NewsListView listView;

    public NewsListAdapter(NewsListView paramNewsListView) {
        this.listView = paramNewsListView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return this.listView.items == null ? 0 : this.listView.items.size();
    }

    @Override
    public Object getItem(int location) {
        // Rows are read straight from listView.items in getView; getItem always returns null and
        // every id is 0.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // A recycled row is reused as it is; only a missing view is inflated.
        if (paramView == null) {
            LayoutInflater localLayoutInflater = (LayoutInflater) this.listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            paramView = localLayoutInflater.inflate(R.layout.news_list_item, paramViewGroup, false);
        }
        TextView localTextView1 = (TextView) paramView.findViewById(R.id.item_news_title);
        TextView localTextView2 = (TextView) paramView.findViewById(R.id.item_news_date);
        ProgressBar localObject1 = (ProgressBar) paramView.findViewById(R.id.pdfProgressBar);
        // Hidden first because a recycled row may still show the bar it had at another position.
        localObject1.setVisibility(View.GONE);
        try {
            Object localObject2 = paramView.getTag();
            // A non-Integer tag throws inside the try and is caught, which leaves the bar hidden.
            if ((localObject2 != null) && (((Integer) localObject2).intValue() == paramInt)) {
                localObject1.setVisibility(View.VISIBLE);
            }
        } catch (Exception localException1) {
        }
        // A position past the current list size sets no text, so a recycled row keeps what it
        // showed before.
        if ((this.listView.items != null) && (this.listView.items.size() > paramInt)) {
            String localString = ((DetailRecord) this.listView.items.get(paramInt)).getDetailOwner();
            StringBuffer localObject2 = new StringBuffer();
            // Owner "0" gives the rank plus a fixed label; "1" gives rank, tag and remark; "2"
            // gives rank, tag and a fixed label; any other owner gives the rank alone. For
            // example, owner "1" with rank "3", tag "A" and remark "B" gives "3 A  B".
            if (localString.equals("0")) {
                localObject2.append(((DetailRecord) this.listView.items.get(paramInt)).getDetailRank());
                localObject2.append("  ");
                localObject2.append("예시투자");
            } else if (localString.equals("1")) {
                localObject2.append(((DetailRecord) this.listView.items.get(paramInt)).getDetailRank());
                localObject2.append(" ");
                localObject2.append(((DetailRecord) this.listView.items.get(paramInt)).getDetailTag());
                localObject2.append("  ");
                localObject2.append(((DetailRecord) this.listView.items.get(paramInt)).getDetailRemark());
            } else if (localString.equals("2")) {
                localObject2.append(((DetailRecord) this.listView.items.get(paramInt)).getDetailRank());
                localObject2.append(" ");
                localObject2.append(((DetailRecord) this.listView.items.get(paramInt)).getDetailTag());
                localObject2.append("  ");
                localObject2.append("공시");
            } else {
                localObject2.append(((DetailRecord) this.listView.items.get(paramInt)).getDetailRank());
            }
            // The title line comes from the group field, while the built text goes in the date
            // view.
            localTextView1.setText(((DetailRecord) this.listView.items.get(paramInt)).getDetailGroup());
            localTextView2.setText(localObject2.toString());
            // Asks for more once the last visible position is two short of the end, e.g. 20 items
            // and last visible 18. Passes the list's tab (its page's tag % 4) and this row's unit and
            // owner as the paging keys.
            if ((((ListView) paramViewGroup).getLastVisiblePosition() + 2 == this.listView.items.size()) && (this.listView.callback != null)) {
                this.listView.callback.onMoreRequested(((Integer) ((View) this.listView.getParent()).getTag()).intValue() % 4, ((DetailRecord) this.listView.items.get(paramInt)).getDetailUnit(), ((DetailRecord) this.listView.items.get(paramInt)).getDetailOwner());
            }
        }
        return paramView;
    }

}
