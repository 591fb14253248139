package com.ss.galaxystock.news;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltevia.mc.db.DetailRecord;

import java.util.ArrayList;

/**
 * The Class NewsListView.
 * 
 */
public class NewsListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /** The dataset. */
    ArrayList items;

    /** The adapter. */
    NewsListAdapter adapter;

    /** The context. */
    Context context;

    /** The need refresh */
    boolean needsRefresh = false;

    /** The handler. */
    private Handler dataHandler = new NewsListUpdateHandler(NewsListView.this);

    private Handler reloadHandler = new NewsListNotifyHandler(NewsListView.this);

    /** Listener Callback */
    NewsListListener callback;

    /**
     * Instantiates a new list view.
     * 
     * @param context
     *            the context
     */
    public NewsListView(Context context) {
        // Both constructors wire the same adapter and listeners, so a change made to one must also
        // be made to the other.
        super(context);
        adapter = new NewsListAdapter(this);
        setAdapter(adapter);
        setOnItemClickListener(this);
        setOnScrollListener(this);
    }

    /**
     * Instantiates a new list view.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new NewsListAdapter(this);
        setAdapter(adapter);
        setOnItemClickListener(this);
        setOnScrollListener(this);
    }

    /**
     * Posts a reload message to the list's handler.
     */
    public void reload() {
        // The reload happens on the handler's thread, so a caller on another thread does not touch
        // the list directly.
        reloadHandler.sendMessage(reloadHandler.obtainMessage());
    }

    /**
     * Sets the dataset.
     * 
     * @param dataset
     *            the dataset
     * @param isAppend
     *            whether the data is appended
     */
    public void setData(ArrayList dataset, boolean isAppend) {
        // A null dataset is ignored and leaves both the current items and the refresh flag
        // unchanged.
        if (dataset != null) {
            // A replace sets the refresh flag and an append clears it; the update handler reads
            // the flag once the posted message is handled.
            needsRefresh = false;
            if (!isAppend) {
                needsRefresh = true;
            }
            try {
                // The list is updated through the handler rather than here, so this method may be
                // called from a network thread: the handler sets the items and tells the adapter.
                dataHandler.sendMessage(dataHandler.obtainMessage(0, dataset));
            } catch (Exception e) {
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
        case SCROLL_STATE_IDLE:
            break;
        case SCROLL_STATE_FLING:
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
            break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The position indexes the last dataset passed to setData, so items must be set before any
        // click arrives.
        DetailRecord record = (DetailRecord) items.get(position);
        String status = record.getDetailStatus();
        // With no callback registered, the click only marks the row as checked.
        if (callback != null) {
            callback.onItemButtonClick(view, position);
        }
        setItemChecked(position, true);
    }

    /**
     * Sets the context.
     * 
     * @param context
     *            the new context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Setcallbak.
     * 
     * @param callback
     *            the callback
     */
    public void setCallbak(NewsListListener callback) {
        this.callback = callback;
    }

    /**
     * Setindex.
     * 
     * @param index
     *            the index
     */
    public void setindex(int index) {
        // The index is not range-checked here; it is passed straight to setItemChecked.
        setItemChecked(index, true);
    }

}
