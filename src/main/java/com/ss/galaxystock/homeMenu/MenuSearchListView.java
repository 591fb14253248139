/*
 * Shows menu search results in a ListView. It owns a MenuSearchAdapter built around this view,
 * receives result lists through showItems, and passes taps and scroll positions to the
 * MenuItemListener set by setCallbak. The adapter and the handler are field initialisers that hold
 * this view, so they exist before the constructor attaches the adapter and the listeners.
 * MenuSearchPage registers itself as the listener and hands in its own item list.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class MenuSearchListView extends ListView implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, HomeMenuConstants {
    /**
     * Set through setContext and kept apart from the context given to the constructor.
     */
    Context context;
    MenuSearchAdapter adapter = new MenuSearchAdapter(this);
    private String searchWord = null;
    private Handler handler = new MenuSearchListHandler(this);
    /**
     * This is the very list passed to showItems, not a copy. MenuSearchPage clears and refills
     * that same list on every search.
     */
    ArrayList resultItems;
    /**
     * MenuSearchPage passes true only while it is in add mode.
     */
    boolean checkable = false;
    private MenuItemListener callback;

    public MenuSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setAdapter(adapter);
        this.setOnItemClickListener(this);
        this.setOnScrollListener(this);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and keeps the previous results; otherwise the adapter is told at once,
     * before the list can lay out or scroll with the new count, and once more through the handler.
     */
    public void showItems(ArrayList items, boolean checkable) {
        if (items != null) {
            this.checkable = checkable;
            this.resultItems = items;
            adapter.notifyDataSetChanged();
            Message msg = handler.obtainMessage(0);
            handler.sendMessage(msg);
        }
    }

    public void setSearchWord(String keyword) {
        this.searchWord = keyword;
    }

    public void setCallbak(MenuItemListener listener) {
        this.callback = listener;
    }

    /**
     * The callback runs first, so the page can change checked flags and call showItems before the
     * row is marked checked in the list.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.callback != null) {
            this.callback.onItemClick(position);
        }
        setItemChecked(position, true);
    }

    /**
     * arg1 is the first visible position and getChildAt(0) is the topmost row on screen. When the
     * list has no children the callback is skipped.
     */
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        View curView = getChildAt(0);
        if (curView != null) {
            if (this.callback != null) {
                this.callback.onItemViewClick(arg1, curView);
            }
        }
    }

    /**
     * Only state 0 (idle) is matched, and it does nothing.
     */
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        switch (arg1) {
            case 0:
                break;
        }
    }
}
