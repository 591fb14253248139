/*
 * Test screen whose five buttons exercise the app's stock content provider. Get runs a query and
 * keeps the cursor in m_cursor. List logs that cursor's column names and then every row under the
 * tag "GY". Insert, Delete and Update each send one fixed change and log what the resolver
 * returns.
 */
package com.ss.galaxystock.start;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ss.galaxystock.base.BaseActivity;
import com.eltevia.mc.activity.R;

public class WidgetSample extends BaseActivity implements View.OnClickListener {
	
	Button              m_getBtn         = null;
	Button              m_ListBtn        = null;
	Button              m_InsertBtn      = null;
	Button              m_deleteBtn      = null;
	Button              m_updateBtn      = null;
	Cursor              m_cursor         = null;
	
	public WidgetSample() {

	}
	
	/**
	 * This must run after setContentView, because findViewById looks the buttons up in that
	 * layout.
	 */
	private void bindButtons() {
		m_getBtn = (Button)this.findViewById(R.id.get);
		m_getBtn.setOnClickListener(this);
		m_ListBtn = (Button)this.findViewById(R.id.list);
		m_ListBtn.setOnClickListener(this);
		m_InsertBtn = (Button)this.findViewById(R.id.insert);
		m_InsertBtn.setOnClickListener(this);
		m_deleteBtn = (Button)this.findViewById(R.id.delete);
		m_deleteBtn.setOnClickListener(this);
		m_updateBtn = (Button)this.findViewById(R.id.update);
		m_updateBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		switch  (id) {
			case R.id.get: {

				Uri    uri = Uri.parse("content://com.eltevia.mc.activity.stockprovider/stock");
				
				try {
					// The cursor stays open in m_cursor so that a later List click can read it. If
					// the query throws, m_cursor keeps its previous value.
					m_cursor = getContentResolver().query(uri, null, null, null, null);
				} catch(Exception e) {
					e.printStackTrace();
					break;
				}
				
				break;
			}
			case R.id.list: {
				
				// Nothing happens until Get has stored a cursor. Each click starts again from the
				// first row, because moveToFirst resets the position.
				if(null != m_cursor) {
					for(int i = 0; i < m_cursor.getColumnCount(); i++) {
						Log.i("GY", m_cursor.getColumnName(i));
					}
					Log.i("GY", "========================");
					// The count check keeps moveToFirst and the do-while loop from running on an
					// empty result.
					if(m_cursor.getCount() > 0) {
						m_cursor.moveToFirst();
						

						do {
							for(int i = 0; i < m_cursor.getColumnCount(); i++) {
								Log.i("GY", m_cursor.getColumnName(i) + " : " + m_cursor.getString(i));
							}
							Log.i("GY", "-------------------------");
						} while(m_cursor.moveToNext());

					}
				}
				break;
			}
			case R.id.insert: {
				Uri    uri = Uri.parse("content://com.eltevia.mc.activity.stockprovider/stock");
				try {
					
					ContentValues values = new ContentValues();
					values.put("gubun",  "10");
					values.put("code",   "005930");
					
					// Logs the URI the resolver returns for the inserted row.
					Uri newUri = getContentResolver().insert(uri, values);
					Log.i("GY", "index : " + newUri);
					
				} catch(Exception e) {
					e.printStackTrace();
					break;
				}
				
				break;
			}
			
			case R.id.delete: {
				
				Uri    uri = Uri.parse("content://com.eltevia.mc.activity.stockprovider/stock");
				try {
					
					// The code value is bound through the selection argument rather than written
					// into the selection string. The logged number is how many rows were deleted.
					String strWhere = "code = ?";
					String strWhereValue[] = new String[] {"005930"};
					int index = getContentResolver().delete(uri, strWhere, strWhereValue);
					Log.i("GY", "index : " + index);
					
				} catch(Exception e) {
					e.printStackTrace();
					break;
				}
				
				break;
			}
			
			case R.id.update: {
				
				Uri    uri = Uri.parse("content://com.eltevia.mc.activity.stockprovider/stock");
				try {
					
					ContentValues values = new ContentValues();
					// Update matches on SYMBOL and writes CURRENT_PRICE, whereas Insert and Delete
					// use the lower-case gubun and code columns. The logged number is the count of
					// rows updated.
					values.put("CURRENT_PRICE", "2,000,000");
					
					String strWhere = "SYMBOL = ?";
					String strWhereValue[] = new String[] {"005930"};
					int index = getContentResolver().update(uri, values, strWhere, strWhereValue);
					Log.i("GY", "index : " + index);
					
				} catch(Exception e) {
					e.printStackTrace();
					break;
				}
				
				break;
			}
		}
	}
	
	/**
	 * onReceive is empty, so the two sync broadcasts registered in onCreate have no effect.
	 */
	BroadcastReceiver     changeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		getPackageManager();
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.widgettest);
		
		bindButtons();
		
		IntentFilter   filter = new IntentFilter();
		filter.addAction("com.eltevia.mc.activity.SYNC_PAUSE");
		filter.addAction("com.eltevia.mc.activity.SYNC_FINISH");
		
		registerReceiver(changeReceiver, filter);
	}
	
}
