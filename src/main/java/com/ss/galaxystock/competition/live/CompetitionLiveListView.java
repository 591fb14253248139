/*
 * Shows a list of live alarm setting rows, each with a time label, an on/off toggle, a weekday
 * pattern and a delete checkbox. Row taps, on/off taps and checkbox taps all go to the Callbacks
 * object from setCallbacks, so it must be set before the user can tap; setContext must also be
 * called before the unset-time popup can open. Per-row check flags and the latest row views are
 * kept in the check and itemView arrays, which grow to fit the data. setMode and setCheckAll reset
 * or fill those flags. Each data change also fixes the list height to fit every row.
 */
package com.ss.galaxystock.competition.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.LiveAlarmSettings;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

/**
 * 종목 알람 설정 ListView
 */
public class CompetitionLiveListView extends ListView implements AdapterView.OnItemClickListener, CompetitionLiveAlarmConfig
{
	private final String TAG = "CompetitionLiveListView";
	
	private final int KEY_CHECK	= 100;
	private final int KEY_PARENT	= 101;

	// ListView Item Click Callbacks
	public interface Callbacks
	{
		/**
		 * Each callback gets the tapped view, its row position and that row's repeat flag string.
		 */
		public void onAlarmItemClick(View v, int position, String repeatFlag);
		public void onAlarmOnoffClick(View v, int position, String repeatFlag);
		/**
		 * isLastChecked is true when, after the tap, no row within the data size has a check flag
		 * of 0.
		 */
		public void onAlarmCheckClick(View v, int position, String repeatFlag, boolean isLastChecked);
	}
	
	/**
	 * Every click path calls this directly, so setCallbacks must run before rows can be tapped.
	 */
	Callbacks 		mCallbacks			= null;

	// View 객체
	Context 		mContext			= null;
	private View			mParent				= null;
	/**
	 * Holds a reference to this view, which is passed to listViewHeightSet.
	 */
	private CompetitionLiveListView		mListview			= null;
	private CompAlarmAdapter	mAdapter			= null;
	private boolean 			delete_mode			= false;
	
	// 데이터 객체
	ArrayList		mData 				= null;

	
	/*-------------------------------------------- Constructor --------------------------------------------------------*/
	
	public CompetitionLiveListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        // 삭제 체크 버퍼 설정
        check = new int[10];
        // Both buffers start with ten slots and only grow, through ensureBuffers, when the data
        // has more rows.
        itemView = new View[10];
        for (int i = 0; i < check.length; i++) {
        	check[i] = 0;
        	itemView[i] = null;
        }

		mListview	= this;
		mAdapter	= new CompAlarmAdapter();
		// getCount returns 0 while mData is null, so the adapter can be attached before any data
		// arrives.
		setAdapter(mAdapter);
		setOnItemClickListener(this); 
    }

	
	// WeekData를 UI상에 설정한다.
	final void refreshWeekCheck(TextView vWeek[], int week)
	{
	    // Bit i of week selects day view i, and the tag mirrors it as 1 or 0. For example, week 5
	    // (binary 101) selects views 0 and 2. Bits beyond the six views are ignored.
	    for(int i = 0; i < vWeek.length; i++){
	        if ((week & (1 << i)) != 0){
	            
	            vWeek[i].setSelected(true);
	                           
	            vWeek[i].setTag(1);
	        }else{
	            
	            vWeek[i].setSelected(false);
	            
	            vWeek[i].setTag(0);
	        }
	    }
	    
		String.format("%x", week);
	}
	
	public boolean getCheckState(int position)
	{
		// Positions at or past the data size report unchecked, even if a flag is left in the
		// buffer from a longer earlier list.
		if (position >= mData.size())
			return false;
		
		if (check[position] == 1)
			return true;
		else
			return false;
	}

	
	/**
	 * Unlike setData, this does not notify the adapter, so rows already on screen keep their old
	 * contents until something else redraws them. The height is still recomputed from the new
	 * count.
	 */
	public void setDataOnly(ArrayList data)
	{
		mData = data;
		ensureBuffers(data != null ? data.size() : 0);

		listViewHeightSet(mListview);
	}
	
	public void setData(ArrayList data)
	{
		mData = data;
		ensureBuffers(data != null ? data.size() : 0);
		// The redraw happens before the height is fixed, and both read the new mData.
		mAdapter.notifyDataSetChanged();

		listViewHeightSet(mListview);
	}

	public void setMode(boolean mode)
	{
		// The flag is only stored. The visible effect of switching mode is that every check flag
		// is cleared, including slots beyond the data, and then the rows are redrawn.
		delete_mode  = mode;

		for (int i = 0; i < check.length; i++)
			check[i] = 0;

		mAdapter.notifyDataSetChanged();
	}
	/* For Adapter */
	public class CompAlarmAdapter extends BaseAdapter
	{
		@Override public int 		getCount() { 
			return (CompetitionLiveListView.this.mData != null) ? CompetitionLiveListView.this.mData.size() : 0; }
		@Override public Object 	getItem(int position) { return CompetitionLiveListView.this.mData.get(position); }
		/**
		 * Every row reports id 0, so the id given to onItemClick carries no row identity.
		 */
		@Override public long 		getItemId(int position) { return 0; }

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// mData is the caller's list object, so it may have grown since setData; the buffers
			// are grown again here before they are indexed by position.
			CompetitionLiveListView.this.ensureBuffers(getCount());

			// A new row is inflated on every call and convertView is ignored, so
			// itemView[position] always holds the last view drawn for that row.
			convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.comp_alarm_set_item, parent, false);
			convertView.setTag(position);
			CompetitionLiveListView.this.itemView[position] = convertView;

			TextView code_name	= (TextView)convertView.findViewById(R.id.text_code_name);
			TextView noti_time	= (TextView)convertView.findViewById(R.id.text_noti_time);
			TextView text_ampm	= (TextView)convertView.findViewById(R.id.text_ampm);
			View onoff 			= convertView.findViewById(R.id.layout_onoff);
			View icon 			= convertView.findViewById(R.id.layout_icon);
			View check 			= convertView.findViewById(R.id.layout_check);
			
			TextView weekView[] = new TextView[]
				{ 	
				 	(TextView)convertView.findViewById(R.id.text_day01),
					(TextView)convertView.findViewById(R.id.text_day02),
					(TextView)convertView.findViewById(R.id.text_day03),
					(TextView)convertView.findViewById(R.id.text_day04),
					(TextView)convertView.findViewById(R.id.text_day05),
					(TextView)convertView.findViewById(R.id.text_day06)
				};

			// click
			onoff.setTag(position);
			onoff.setOnClickListener(onoffListener);
			
			// check
			check.setTag(position);
			check.setOnClickListener(checkListener);

			int hour = 0;
			int min = 0;
			if (CompetitionLiveListView.this.mData != null && CompetitionLiveListView.this.mData.size() > position) {
				LiveAlarmSettings data = (LiveAlarmSettings) CompetitionLiveListView.this.mData.get(position);
				
				String vol = data.getVolume();
				// The enabled flag is an HHMM number, where -1 means unset. For example, "1430"
				// gives hour 14 and min 30, gets the afternoon marker, and shows "02:30". "0005"
				// gives hour 0, which shows as "12:05" in the morning. 1200 stays 12 with the
				// afternoon marker.
				int noti_int		= Integer.parseInt(data.getEnabledFlag());

				// 시간
				String noti_str = null;

				// 미설정
				if (noti_int == -1) {
					noti_str =  String.format("--:--");
				}
				// 설정
				else 
				{

					hour  = noti_int / 100;
					min = noti_int % 100;

					if(noti_int>=1200)
					{
							text_ampm.setText("오후 ");
					}
					else
					{
							text_ampm.setText("오전 ");
					}
					if (hour == 0)
						hour = 12;
					else if (hour > 12)
						hour = hour - 12;

					noti_str =  String.format("%02d:%02d", hour, min);
				}
			
				if (noti_str != null)
					noti_time.setText(noti_str);
				
				// Volume "1" draws the row as on; any other non-empty value draws it as off. A
				// null or empty volume leaves the inflated default.
				if (vol != null && vol.length() > 0) {
					if (vol.equals("1")) {
						icon.setSelected(true);
						text_ampm.setSelected(true);
						noti_time.setSelected(true);
						
					}else {
						icon.setSelected(false);
						text_ampm.setSelected(false);
						noti_time.setSelected(false);
					}
				}
				
				// 체크밖스용 ;;
				if (CompetitionLiveListView.this.check[position] == 0)
					check.setSelected(false);
				else
					check.setSelected(true);

				code_name.setTag(position);
	
				//종목명으로 사용~!!!
				if (((LiveAlarmSettings)CompetitionLiveListView.this.mData.get(position)).getRepeatFlag().equals("0")){
					code_name.setText(data.getSoundName());
				} else {
					code_name.setText(data.getSoundName());
				}

				// The weekday mask string is parsed as a decimal number and then read bit by bit.
				CompetitionLiveListView.this.refreshWeekCheck(weekView, Integer.parseInt(data.getWeekdayMask()));

				onoff.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	
	
	// 설정 상태 반전
	final OnClickListener onoffListener;
	/**
	 * Both listeners are built in the instance initializer below, which runs before the
	 * constructor body. They read mData, check and itemView only when tapped.
	 */
	final OnClickListener checkListener;
	{
		// 알람 on/off 반전
		onoffListener = new OnClickListener() {
			public void onClick(View v) 
			{
				if (v == null)
					return;
				// The position comes from the tag set in getView. itemView[position] then gives
				// the row for the time and am/pm views.
				final int position = (Integer)v.getTag();
				final View view = v;
				
				final View icon 				= v.findViewById(R.id.layout_icon);
				final TextView text_ampm			=(TextView) itemView[position].findViewById(R.id.text_ampm);
				final TextView noti_time			= (TextView) itemView[position].findViewById(R.id.text_noti_time);
				LiveAlarmSettings data = (LiveAlarmSettings) mData.get(position);
				
				// "-001" is the unset time (it parses to -1 in getView). Instead of toggling, a
				// popup is shown, and only its button code 11, which matches initPopup, forwards
				// to the on/off callback.
				if (data.getEnabledFlag().equals("-001")) {
					final PopupDialog popup = new PopupDialog(mContext);
					popup.initPopup("알람 시간 확인","알람 시간 설정이 필요합니다.","설정",11);
					
					popup.setOnPopupClickListener(new PopupCloseListener()
					{
						public void onCustomPopupClose(int state, int extra) 
						{
							switch (state) 
							{
							case 11 :
								mCallbacks.onAlarmOnoffClick(view,position, ((LiveAlarmSettings)mData.get(position)).getRepeatFlag());
								break;
							}
						}
					});
					
					popup.show();
				} 
				
				else {
					
					// Volume flips between "0" and "1", and any value other than "0" becomes "0".
					// The data object is changed before the callback fires, so the callback sees
					// the new value.
					if (data.getVolume().equals("0")){
						data.setVolume("1");
						icon.setSelected(true);
						text_ampm.setSelected(true);
						noti_time.setSelected(true);
					}else{
						data.setVolume("0");
						icon.setSelected(false);
						text_ampm.setSelected(false);
						noti_time.setSelected(false);
					}
					
					mCallbacks.onAlarmOnoffClick(view, position, ((LiveAlarmSettings)mData.get(position)).getRepeatFlag());
				}
			}
		};

		// 탭시 체크박스 반전
		checkListener = new OnClickListener() {
			public void onClick(View v) {
				if (v != null) {
					int position = (Integer)v.getTag();

					// Flips this row's flag and its selected look together, so the buffer and the
					// screen stay in step until the next redraw.
					if (check[position] == 0) {
						v.setSelected(true);
						check[position] = 1;
					} else {
						v.setSelected(false);
						check[position] = 0;
					}

					boolean isLastCheck = true;
					for (int i = 0; i < mData.size(); i++) {
						if (check[i] == 0) {
							isLastCheck = false;
							break;
						}
					}
					
					mCallbacks.onAlarmCheckClick(v, position,  ((LiveAlarmSettings)mData.get(position)).getRepeatFlag(), isLastCheck);
				}
			}
		};
	}





	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		mCallbacks.onAlarmItemClick(v, position, ((LiveAlarmSettings)mData.get(position)).getRepeatFlag());	
	}





	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	int[] check;
	View[] itemView;

	/**
	 * Grows both arrays to exactly size and copies the old entries; it never shrinks them. With 10
	 * slots and 12 rows, the new arrays have 12 slots and keep the first ten flags and views.
	 */
	private void ensureBuffers(int size) {
		if (size <= check.length)
			return;
		int[] newCheck = new int[size];
		System.arraycopy(check, 0, newCheck, 0, check.length);
		View[] newItemView = new View[size];
		System.arraycopy(itemView, 0, newItemView, 0, itemView.length);
		check = newCheck;
		itemView = newItemView;
	}

	/**
	 * If every row is already checked, all flags are cleared; otherwise every flag is set. The
	 * method returns true when it set them. For example, 3 rows with one unchecked all become
	 * checked, and true is returned.
	 */
	public boolean setCheckAll() {
		boolean isAllCheck = true;

		for (int i = 0; i < mData.size(); i++) {
			if (check[i] == 0) {
				isAllCheck = false;
				break;
			}
		}

		if (isAllCheck) isAllCheck = false;
		else isAllCheck = true;

		// Fills the whole buffer, including slots past the data size.
		for (int i = 0; i < check.length; i++) {
			check[i] = isAllCheck ? 1 : 0;
		}

		mAdapter.notifyDataSetChanged();

		if (isAllCheck) {
			return true;
		}
		else  {
			return false;
		}
	}
	
	public void setParent(View parent) {
		mParent = parent;
	}
	
	public void listViewHeightSet(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter();
	    
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    int nTotalHeight = 0;
	    int nCount = listAdapter.getCount();
	     
	    if (nCount > 0) {
	        // 항목 높이와 항목 사이 Divider 높이 합산 (dp)
	        nTotalHeight = (63 * nCount + 7 * (nCount - 1));
	        params.height = CommonUtil.dpToPx(nTotalHeight, mContext);
	    } else {
	        params.height = 0;
	    }

	    listView.setLayoutParams(params);
	}
	
	public void setCallbacks(Callbacks callbacks) {

		mCallbacks = callbacks;
	}

}
