/*
 * Shows the main_menu layout and turns taps on its buttons and sections into screen changes. Each
 * handled tap builds an SSIntent, sets a screen number that appears as a key in GalaxyStockMenu's
 * table (for example 4000 for NewsPage or 5003 for SettingPage), and may add a string "position"
 * extra. It then calls openActivity and finishes this activity. The close button only finishes it.
 */
package com.ss.galaxystock.base.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;

public class MainMenuActivity extends BaseActivity implements View.OnClickListener
{
	private LinearLayout ll_price = null;
	private LinearLayout ll_technical = null;
	private LinearLayout ll_daytrading = null;
	private LinearLayout ll_news = null;
	private LinearLayout ll_support = null;
	
	private Button btn_setting = null;
	
	private Button btn_mypage = null;
	private Button btn_currentPage = null;
	private Button btn_total = null;
	private Button btn_index = null;
	private Button btn_exchange = null;
	private Button btn_rate = null;
	private Button btn_raw = null;
	private Button mBtnClose = null;
	

   /**
    * Each branch makes a new SSIntent, so extras never carry over from one tap to the next.
    */
   @Override
   public void onClick(View v)
   {
		if (v.getId() == R.id.btn_close)
		{
			finish();
		}
		else if (v.getId() == R.id.btn_mypage)
		{
			// Only the my-page branch calls finishAll(false) before opening screen 1. It also
			// passes send_intent_g_id as the string "-1".
			finishAll(false);
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 1);
            intent.putExtra("send_intent_g_id", "-1");
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.btn_currentPage)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 2001);
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.btn_total)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 3005);
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.btn_index)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 1001);
            // The "position" extras are strings, not ints: the exchange family 1004, 1005 and 1006
            // gets "0", "1" and "2"; technical 3004 gets "0"; and day trading 3003 gets "1".
            intent.putExtra("position", "0");
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.btn_exchange)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 1004);
            intent.putExtra("position", "0");
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.btn_rate)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 1005);
            intent.putExtra("position", "1");
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.btn_raw)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 1006);
            intent.putExtra("position", "2");
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.ll_technical)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 3004);
            intent.putExtra("position", "0");
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.ll_daytrading)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 3003);
            intent.putExtra("position", "1");
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.ll_news)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 4000);
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.ll_support)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 5001);
	        openActivity(intent);
	        finish();
		}
		else if (v.getId() == R.id.btn_setting)
		{
			SSIntent intent = new SSIntent();
            intent.setScreenNo(this , 5003);
	        openActivity(intent);
	        finish();
		}
		
   }

   
   /**
    * findViewById returns null for an id missing from the inflated layout, so every lookup is
    * checked before a listener is attached. A layout without one of these views then loads without
    * a NullPointerException.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
	   super.onCreate(savedInstanceState);
	   
	   setContentView(R.layout.main_menu);
   
	   mBtnClose = (Button)findViewById(R.id.btn_close);
	   if(mBtnClose!=null)
		mBtnClose.setOnClickListener(this);
	   
	   ll_price = (LinearLayout)findViewById(R.id.ll_price);
	   if(ll_price != null)
		ll_price.setOnClickListener(this);
	   
	   ll_technical = (LinearLayout)findViewById(R.id.ll_technical);
	   if(ll_technical != null)
		   ll_technical.setOnClickListener(this);
	   
	   ll_daytrading = (LinearLayout)findViewById(R.id.ll_daytrading);
	   if(ll_daytrading != null)
		   ll_daytrading.setOnClickListener(this);
	   
	   ll_news = (LinearLayout)findViewById(R.id.ll_news);
	   if(ll_news != null)
		   ll_news.setOnClickListener(this);
	   
	   ll_support = (LinearLayout)findViewById(R.id.ll_support);
	   if(ll_support != null)
		   ll_support.setOnClickListener(this);
	   
	   btn_setting = (Button)findViewById(R.id.btn_setting);
	   if(btn_setting != null)
		   btn_setting.setOnClickListener(this);
	   
	   btn_mypage = (Button)findViewById(R.id.btn_mypage);
	   if(btn_mypage != null)
		   btn_mypage.setOnClickListener(this);
	   
	   btn_currentPage = (Button)findViewById(R.id.btn_currentPage);
	   if(btn_currentPage != null)
		   btn_currentPage.setOnClickListener(this);
	   
	   btn_total = (Button)findViewById(R.id.btn_total);
	   if(btn_total != null)
		   btn_total.setOnClickListener(this);
	   

	   btn_index = (Button)findViewById(R.id.btn_index);
	   if(btn_index != null)
		   btn_index.setOnClickListener(this);
	   
	   btn_exchange = (Button)findViewById(R.id.btn_exchange);
	   if(btn_exchange != null)
		   btn_exchange.setOnClickListener(this);

	   btn_rate = (Button)findViewById(R.id.btn_rate);
	   if(btn_rate != null)
		   btn_rate.setOnClickListener(this);

	   btn_raw = (Button)findViewById(R.id.btn_raw);
	   if(btn_raw != null)
		   btn_raw.setOnClickListener(this);

	   
   }

   /**
    * These lifecycle overrides only call the superclass and add no behavior of their own.
    */
   @Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	
}
