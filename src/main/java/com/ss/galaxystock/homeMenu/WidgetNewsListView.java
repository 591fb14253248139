/*
 * ListView for the news widget that wires its own NewsListAdapter and forwards taps to a
 * NewsItemListener. New data arrives through setData, which stores it in data and signals the
 * NewsHandler. The adapter is given this view at construction, while callbacks and the context
 * field stay null until their setters are called.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivelio.view.CandleView;

import java.util.ArrayList;

public class WidgetNewsListView extends ListView implements AdapterView.OnItemClickListener
{
  final int                 viewType = 2;
  final String              tag      = "WidgetNewsListView";
  Context                   context  = null;
  NewsItemListener          callbacks = null;
  private WidgetNewsListView listView = null;
  NewsListAdapter           adapter  = null;
  private CandleView        background = null;

  /**
   * The two lists are kept separate: items is what the adapter reads, and data is the latest list
   * handed to setData.
   */
  ArrayList                 items    = null;
  ArrayList                 data     = null;

  public WidgetNewsListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    listView = this;
    adapter = new NewsListAdapter(this);
    this.setAdapter(adapter);
    this.setOnItemClickListener(this);

    // A CandleView with a transparent background is created in both constructors, but it is not
    // added to the layout here.
    background = new CandleView(context);
    background.setBGColor(getResources().getColor(android.R.color.transparent));
  }

  public WidgetNewsListView(Context context)
  {
    super(context);

    listView = this;
    adapter = new NewsListAdapter(this);
    this.setAdapter(adapter);
    this.setOnItemClickListener(this);

    background = new CandleView(context);
    background.setBGColor(getResources().getColor(android.R.color.transparent));
  }

  @Override
  public void onItemClick(AdapterView arg0, View arg1, int position, long arg3)
  {
    // callbacks must be set through setCallbacks before the first tap, since it is dereferenced
    // without a check.
    callbacks.onItemSelect(arg1, position, arg3);

  }

  public void setCallbacks(NewsItemListener callbacks)
  {
    this.callbacks = callbacks;
  }

  /**
   * This field is separate from View.getContext(), and it stays null unless this setter is called.
   */
  public void setContext(Context context)
  {
    this.context = context;
  }

  public void setData(ArrayList data)
  {
    this.data = data;
    // The list is stored first and the message is sent after, so the handler sees the new
    // reference.
    handler.sendEmptyMessage(0);
  }

  /**
   * Field initialisers run after super() and before each constructor body, so the handler exists
   * from construction. It binds to the Looper of the constructing thread.
   */
  private Handler handler = new NewsHandler(this);

}
