/*
 * Intent that keeps a request code as the "request_code" extra, read back as -1 when absent, plus
 * a context and screen number held in plain fields.
 */
package com.ss.galaxystock.base;

import android.content.Context;
import android.content.Intent;

public class SSIntent
  extends Intent
{
  public static final String REQUEST_CODE = "request_code";
  private Context mContext;
  private int mMenuNo;
  
  public Context getContext()
  {
    return this.mContext;
  }
  
  public int getRequestCode()
  {
    return getIntExtra("request_code", -1);
  }
  
  public int getScreenNo()
  {
    return this.mMenuNo;
  }
  
  public void setRequestCode(int paramInt)
  {
    putExtra("request_code", paramInt);
  }
  
  public void setScreenNo(Context paramContext, int paramInt)
  {
    // These are fields, not extras, so they are not carried in the intent's bundle.
    this.mContext = paramContext;
    this.mMenuNo = paramInt;
  }
}
