/*
 * Binds the owning MyListView's StockData rows to item views, reading its data list, sortKey, mode
 * flags, shared candle renderer and enabled flag directly. An empty list shows one add row, or
 * none when sortKey parses below 1. Each row picks a short or long layout from the saved view_mode
 * preference and fills in the name, getCurrentPrc, getDaebi and getRate, colored by change sign.
 * It also adds a detail field that depends on gubun and subgubun, an optional candle image and an
 * optional badge icon. The gubun and subgubun codes drive most of these choices and must parse as
 * integers.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

public class MyListAdapter extends BaseAdapter {
	/**
	 * Owner whose data and flags are read fresh on every call, never copied here.
	 */
	final MyListView listView;
	
	public MyListAdapter(MyListView listView) {
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if (listView.listData != null) {
			if (listView.listData.size() == 0) {
				// With no data, a null sortKey or one that parses to 1 or more yields a single add
				// row, while 0 or below yields no rows. A null list counts as 0 rows.
				if (listView.sortKey == null || Integer.parseInt(listView.sortKey) >= 1)
					count = 1;
				else
					count = 0;
			} else {
				count = listView.listData.size();
			}
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return listView.listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The saved view mode picks the short layout (0) or the long one (any other value); a
		// non-selectable list always uses the short layout.
		int viewMode = PrefUtil.getIntPref(listView.getContext(), "view_mode");
		
		if (!listView.selectable)
			viewMode = 0;
		
		// Tags 0 to 3 record which layout a view holds: short add, long add, short item and long
		// item. A recycled view is reused only when its tag matches the needed layout; otherwise a
		// new one is inflated.
		if (convertView == null) {
	        if (listView.listData == null || listView.listData.size() == 0) {
	        	if (viewMode == 0) {
		        	convertView = mInflater.inflate(R.layout.my_listitem_add, parent, false);
		        	convertView.setTag(0);
		        } else {
		        	convertView = mInflater.inflate(R.layout.my_listitem_add_long, parent, false);
		        	convertView.setTag(1);
		        }
	        	// The add row has no data to bind, so it returns before any list access.
	        	return convertView;
	        } else {
		        if (viewMode == 0) {
		           	convertView = mInflater.inflate(R.layout.my_listitem, parent, false);
		           	convertView.setTag(2);
			    } else {
			      	convertView = mInflater.inflate(R.layout.my_listitem_long, parent, false);
		           	convertView.setTag(3);
			    } 
	        }
	    } else {
	    	if (listView.listData == null || listView.listData.size() == 0) {
	    		if (viewMode == 0) {
	    			if (((Integer)convertView.getTag()) != 0) {
	    				convertView = mInflater.inflate(R.layout.my_listitem_add, parent, false);
	    				convertView.setTag(0);
	    			}
	    		} else {
	    			if (((Integer)convertView.getTag()) != 1) {
	    				convertView = mInflater.inflate(R.layout.my_listitem_add_long, parent, false);
	    				convertView.setTag(1);
	    			}
	    		}
	    		return convertView;
	    	} else {
	    		if (viewMode == 0) {
	    			if (((Integer)convertView.getTag()) != 2) {
	    				convertView = mInflater.inflate(R.layout.my_listitem, parent, false);
	    			      convertView.setTag(2);
	    			}
	    		} else {
	    			if (((Integer)convertView.getTag()) != 3) {
	    				convertView = mInflater.inflate(R.layout.my_listitem_long, parent, false);
	    				convertView.setTag(3);
	    			}
	    		}
	    	}
	    }
		// Resets state a recycled view may carry before this row is bound.
		convertView.findViewById(R.id.my_listitem_cue).setVisibility(View.INVISIBLE);
		// A row whose code name is the marker removeView keeps its space but hides its content.
		if ("removeView".equals(listView.listData.get(position).getCodeName())) {
			convertView.findViewById(R.id.my_listitem_layout).setVisibility(View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.my_listitem_layout).setVisibility(View.VISIBLE);
			if (viewMode == 0) {
				convertView.findViewById(R.id.my_listitem_layout).setBackgroundResource(R.drawable.mylist_item_bg);
		    } else {
		    	convertView.findViewById(R.id.my_listitem_layout).setBackgroundResource(R.drawable.mylist_item_bg_long);
		    }
			
			
			
			ImageView candleImage = (ImageView) convertView.findViewById(R.id.candle);
			ImageView arrow = (ImageView) convertView.findViewById(R.id.item_arrow);
			ImageView iconView = (ImageView) convertView.findViewById(R.id.item_icon);
			
			//코드명
			TextView itemTitle = (TextView) convertView.findViewById(R.id.item_title);
			
			//현재가
			TextView itemSubText1 = (TextView) convertView.findViewById(R.id.item_subtext1);
			
			//등락+등락률
			TextView itemSubText2 = (TextView) convertView.findViewById(R.id.item_subtext2);			
			TextView itemSubText3 = (TextView) convertView.findViewById(R.id.item_subtext3);
			
			String gubun = "";
			String subgubun = "";
			
			if (listView.listData != null && listView.listData.size() > position) {
				StockData ele = listView.listData.get(position);
				itemTitle.setText(ele.getCodeName());
				
				// A two-character gubun splits into gubun and subgubun; for example, 21 gives
				// gubun 2 and subgubun 1. Any other length keeps the whole code as gubun and takes
				// subgubun from getMarketText.
				String gu = ele.getGubun();
				if (gu.length() == 1) {
					gubun = ele.getGubun();
					subgubun = ele.getMarketText();
				}
				else if (gu.length() == 2) {
					gubun = gu.substring(0, 1);
					subgubun = gu.substring(1, 2);
				}
				else {
					gubun = ele.getGubun();
					subgubun = ele.getMarketText();
				}
				
				itemSubText1.setText(ele.getCurrentPrc());
				
				// Gubun 4 shows only getDaebi and blanks the rate field.
				if (Integer.parseInt(gubun) == 4) {
					itemSubText2.setText(CommonUtil.formatNumber(ele.getDaebi()));
					itemSubText3.setText("");
				} else {
					itemSubText2.setText(CommonUtil.formatNumber(ele.getDaebi()));
					itemSubText3.setText(CommonUtil.formatNumber(ele.getRate()));
				}
				
				// Long layouts fill one more field: getAccumTrdVol for gubun 1 subgubun 0, and
				// getDate for gubun 2 with nonzero subgubun or for gubun above 3. For gubun 3 it
				// uses getDate, falling back to getTime; in every other case the field is empty.
				if (viewMode != 0) {
					TextView itemFundState = (TextView) convertView.findViewById(R.id.item_subtext4);
					String fState = "";
					if (Integer.parseInt(gubun) == 1 && Integer.parseInt(subgubun) == 0) {
						fState = ele.getAccumTrdVol();
					} else if (Integer.parseInt(gubun) == 2 && Integer.parseInt(subgubun) != 0) {
						fState = ele.getDate();
					} else if (Integer.parseInt(gubun) == 3) {
						fState = (ele.getDate() != null) ? ele.getDate() : ele.getTime();
					} else if (Integer.parseInt(gubun) > 3) {
						fState = ele.getDate();
					}
					
					itemFundState.setText(fState);
				}
				
				ColorStateList color;
				
				// A sign of 1 or 2 gives an up arrow and the upper color, and -1 or -2 gives a
				// down arrow and the lower color. Anything else gives the flat arrow and the
				// normal color. The chosen color then tints the first three text fields.
				switch (CommonUtil.getChangeSign(ele.getRate())) {
				case 1:
					arrow.setBackgroundResource(R.drawable.arrow_up_01);
					color = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
					break;
				case -1:
					arrow.setBackgroundResource(R.drawable.arrow_down_01);
					color = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
					break;
				case 2:
					arrow.setBackgroundResource(R.drawable.arrow_up_02);
					color = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
					break;
				case -2:
					arrow.setBackgroundResource(R.drawable.arrow_down_02);
					color = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
					break;
				default :
					arrow.setBackgroundResource(R.drawable.arrow_same);
					color = listView.getContext().getResources().getColorStateList(R.color.nomal_text_color);
					break;
				}
				
				itemSubText1.setTextColor(color);
				itemSubText2.setTextColor(color);
				itemSubText3.setTextColor(color);
				
				//거래량 and 시가총액
				TextView itemSubText5 = (TextView) convertView.findViewById(R.id.item_subtext5);
				TextView itemSubText6 = (TextView) convertView.findViewById(R.id.item_subtext6);
				
				// Hidden first so a recycled row never keeps it; only the interestMode 2 branch
				// below shows it again.
				convertView.findViewById(R.id.item_subtext7).setVisibility(View.GONE);
				
				/********************************************************************************************** 
				* item candle
				**********************************************************************************************/
				if ((Integer.parseInt(gubun) == 2 && Integer.parseInt(subgubun) == 0) 
						|| Integer.parseInt(gubun) == 1 
						|| Integer.parseInt(gubun) > 1000) {
					// The candle renderer is shared by all rows, so its 9 by 18 dp bounds are set
					// before each render from the open, high, low and current prices. Candles
					// appear for gubun 1, for gubun 2 subgubun 0, or for gubun above 1000.
					listView.backgroundView.setBounds(0, 0, CommonUtil.dpToPx(9, listView.getContext()), CommonUtil.dpToPx(18, listView.getContext()));
					candleImage.setVisibility(View.VISIBLE );
					
					candleImage.setImageBitmap(listView.backgroundView.renderBitmap(
							CommonUtil.toDouble(ele.getOpenPrc()), CommonUtil.toDouble(ele.getHighPrc()),
							CommonUtil.toDouble(ele.getLowPrc()), CommonUtil.toDouble(ele.getCurrentPrc())));
				} else {
					candleImage.setVisibility(View.GONE);
				}
				
				
				/********************************************************************************************** 
				* item right
				**********************************************************************************************/
				//거래량 
				if (viewMode == 0 && listView.interestMode == 1) {
					// interestMode 1 on the short layout: the volume text appears only for gubun 1
					// subgubun 0; otherwise the field is visible but empty.
					String tStr = "";
					if (Integer.parseInt(gubun) == 1 && Integer.parseInt(subgubun) == 0)
						tStr = "거래량 " + ele.getAccumTrdVol();
					
					itemSubText5.setVisibility(View.GONE);
					itemSubText6.setVisibility(View.VISIBLE);
					itemSubText6.setText(tStr);
					itemSubText6.setTextColor(listView.getContext().getResources().getColorStateList(R.color.nomal_text_color));
				} else if ((viewMode == 1 || viewMode == 2) && listView.interestMode == 1) {
					// interestMode 1 with viewMode 1 or 2 hides both right-side fields while
					// keeping their space.
					itemSubText6.setVisibility(View.INVISIBLE);
					itemSubText5.setVisibility(View.INVISIBLE);
				} else  if (listView.interestMode == 2) {
					// interestMode 2: for gubun 1 subgubun 0 with a non-empty extraInfo04, it
					// shows that value formatted with extraInfo05 as a percent. All other rows get
					// empty text.
					String tStr = "";
					if (Integer.parseInt(gubun) == 1 && Integer.parseInt(subgubun) == 0) {
						if (ele.getExtraInfo04() != null && !"".equals(ele.getExtraInfo04())) {
							tStr =  listView.formatNumber(ele.getExtraInfo04(), false) + " (" + ele.getExtraInfo05() + "%)";
							
							// extraInfo04 must parse as a long; its sign picks the normal, upper
							// or lower color, so for example -150 takes the lower color.
							Long mod = Long.parseLong(ele.getExtraInfo04());
							if (mod == 0) {
								itemSubText6.setTextColor(listView.getContext().getResources().getColorStateList(R.color.nomal_text_color));
							} else if (mod > 0) {
								itemSubText6.setTextColor(listView.getContext().getResources().getColorStateList(R.color.upperlimit_color));
							} else {
								itemSubText6.setTextColor(listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color));
							}
							convertView.findViewById(R.id.item_subtext7).setVisibility(View.VISIBLE);
						} else {
							convertView.findViewById(R.id.item_subtext7).setVisibility(View.GONE);
						}
						
					}
					
					itemSubText5.setVisibility(View.GONE);
					itemSubText6.setVisibility(View.VISIBLE);
					itemSubText6.setText(tStr);
				
				} else {
					//시가총액
					if (ele.getMktPrcTAmt() == null || "".equals(ele.getMktPrcTAmt())) {
						// 시가총액이 없으면 표시하지 않는다
						itemSubText6.setVisibility(View.GONE);
						itemSubText5.setVisibility(View.INVISIBLE);
					}
					//외국주식
					else if (Integer.parseInt(gubun) == 1 && Integer.parseInt(subgubun) == 1) {
						// Gubun 1 subgubun 1 shows getMktPrcTAmt with HKD when the code starts
						// with HKS, and with USD otherwise.
						String tStr = "";
						if (ele.getCode().startsWith("HKS")) 
							tStr = "시총 " + ele.getMktPrcTAmt() + "억,HKD"; 
						else
							tStr = "시총 " + ele.getMktPrcTAmt() + "억,USD";
						itemSubText6.setVisibility(View.GONE);
						itemSubText5.setVisibility(View.VISIBLE);
						itemSubText5.setText(tStr);
						itemSubText5.setTextColor(listView.getContext().getResources().getColorStateList(R.color.nomal_text_color));
					}
					
					else if (Integer.parseInt(gubun) == 2) {
						// Gubun 2 shows the getMktPrcTAmt text only for subgubun 0; other subgubun
						// values hide it.
						String tStr = "";
						if (Integer.parseInt(subgubun) == 0) {
							tStr = "시총 " + ele.getMktPrcTAmt() + "억원"; 
							itemSubText6.setVisibility(View.GONE);
							itemSubText5.setVisibility(View.VISIBLE);
							itemSubText5.setText(tStr);
							itemSubText5.setTextColor(listView.getContext().getResources().getColorStateList(R.color.nomal_text_color));
						} else {
							itemSubText6.setVisibility(View.GONE);
							itemSubText5.setVisibility(View.INVISIBLE);
						}
					}
					else if (Integer.parseInt(gubun) == 3 || Integer.parseInt(gubun) == 4 || Integer.parseInt(gubun) == 5) {
						// Gubun 3, 4 and 5 never show the getMktPrcTAmt text.
						itemSubText6.setVisibility(View.GONE);
						itemSubText5.setVisibility(View.INVISIBLE);
					} 
					else {
						//시가총액
						String tStr = "시총 " + ele.getMktPrcTAmt() + "억원"; 
						// Every other gubun, including gubun 1 subgubun 0, uses the same amount
						// text as gubun 2 subgubun 0.
						itemSubText6.setVisibility(View.GONE);
						itemSubText5.setVisibility(View.VISIBLE);
						itemSubText5.setText(tStr);
						itemSubText5.setTextColor(listView.getContext().getResources().getColorStateList(R.color.nomal_text_color));
					}
				}

				//icon view
				if (ele.getExtraInfo02() != null && !"".equals(ele.getExtraInfo02())) {
					// A non-empty extraInfo02 must parse as an int: 0 and 1 share the first box, 2
					// takes the second and 4 the third.
					iconView.setVisibility(View.VISIBLE);
					switch (Integer.parseInt(ele.getExtraInfo02())) {
						case 0:
						case 1:
							iconView.setBackgroundResource(R.drawable.item_sign_box_01);
							break;
						case 2:
							iconView.setBackgroundResource(R.drawable.item_sign_box_02);
							break;
						case 4:
							iconView.setBackgroundResource(R.drawable.item_sign_box_03);
							break;
					}
				} else if (ele.getExtraInfo03() != null && ele.getExtraInfo03().length() > 0) {
					// Otherwise, any non-empty extraInfo03 shows the fourth box; with neither
					// value present, the icon is removed.
					iconView.setVisibility(View.VISIBLE);
					iconView.setBackgroundResource(R.drawable.item_sign_box_04);
				} else {
					iconView.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row, including the add row, shares the owner's single enabled flag.
		return listView.enabled;
	}
	
}
