/*
 * ScrollView whose interception of touch gestures can be switched off and on, and which reports
 * every scroll change to an optional RefreshListener. Scrolling starts enabled.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class WidgetScrollView extends ScrollView
{
  final String           tag            = "WidgetScrollView";
  private boolean        scrollEnabled;
  private RefreshListener scrollListener = null;

  public WidgetScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    scrollEnabled = true;
  }

  public void enableScrolling()
  {
    scrollEnabled = true;
  }

  public void disableScrolling()
  {
    scrollEnabled = false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // When disabled, it never intercepts, so child views keep the gesture. onTouchEvent is not
    // overridden, so only interception is blocked.
    return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    super.onScrollChanged(l, t, oldl, oldt);

    // The listener is called on every scroll offset change, not only once movement ends, and
    // nothing is called while no listener is set.
    if(scrollListener != null)
    {
      scrollListener.onScrollStopped();
    }
  }

  public void setCalbacks(RefreshListener listener)
  {
    this.scrollListener = listener;
  }
}
