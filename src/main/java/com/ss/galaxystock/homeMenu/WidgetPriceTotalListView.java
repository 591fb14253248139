/*
 * ListView for the price-total widget: a ranked list of stocks, each row showing rank, fitted
 * name, price, change, trade amount, weight and rate. New lists arrive through setData and are
 * handed to PriceTotalHandler. Live ticks come through setSocketData, which finds the matching row
 * and posts a PriceTotalItemUpdater to the UI thread. That updater calls back into updateItem,
 * which rebinds only the on-screen child for that index through bindItemView, the same binder the
 * adapter uses.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

public class WidgetPriceTotalListView extends ListView implements AdapterView.OnItemClickListener
{
  final int                      viewType = 3;
  final String                   tag      = "WidgetPriceTotalListView";
  Context                        context  = null;
  PriceTotalItemListener         callbacks = null;
  private WidgetPriceTotalListView listView = null;

  PriceTotalListAdapter          adapter  = null;

  /**
   * items is what bindItemView and setSocketData read, and data holds the list last passed to
   * setData.
   */
  ArrayList                      items    = null;
  ArrayList                      data     = null;

  public WidgetPriceTotalListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    listView = this;
    adapter = new PriceTotalListAdapter(this);
    this.setAdapter(adapter);
    this.setOnItemClickListener(this);
  }

  public WidgetPriceTotalListView(Context context)
  {
    super(context);

    listView = this;
    adapter = new PriceTotalListAdapter(this);
    this.setAdapter(adapter);
    this.setOnItemClickListener(this);
  }

  public void setCallbacks(PriceTotalItemListener callbacks)
  {
    this.callbacks = callbacks;
  }

  public void setContext(Context context)
  {
    this.context = context;
  }

  public void setData(ArrayList data)
  {
    // data is assigned before the message is sent, so the handler works with the new list.
    this.data = data;
    handler.sendEmptyMessage(0);
  }

  // 특정 position의 아이템에 변경된 데이터를 반영해줌
  final void bindItemView(int position, View convertView)
  {
    // Fills a row view in place, used both when a row is built and when a single row is refreshed
    // after a tick. Because it only sets fields, it can safely be rerun on an already bound view.
    TextView rank = (TextView) convertView.findViewById(R.id.text_rank);
    TextView codeName = (TextView) convertView.findViewById(R.id.text_code_name);
    TextView price = (TextView) convertView.findViewById(R.id.text_price);
    ImageView img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
    TextView text_daebi = (TextView) convertView.findViewById(R.id.text_daebi);
    TextView money = (TextView) convertView.findViewById(R.id.text_total_price);
    TextView text_portion_pre = (TextView) convertView.findViewById(R.id.text_portion_pre);
    TextView text_portion = (TextView) convertView.findViewById(R.id.text_portion);
    TextView rate = (TextView) convertView.findViewById(R.id.text_rate);

    // 현재가에 따른 등락 형태 이미지
    if(items != null && items.size() > position)
    {
      StockData item = (StockData) items.get(position);
      // The rank is one-based, so position 0 shows "1". Placeholder rows are numbered the same
      // way.
      rank.setText(position + 1 + "");


      codeName.setText(item.getCodeName());
      // 리스트 종목명 길이 제한으로 크기 제한
      String codesName = item.getCodeName();
      // The width limit here is 136dp. A name wider than that at 18dp drops to 14dp and is trimmed
      // from the end until it fits, and a name that fits keeps 18dp.
      int codesNameLengh = HomePage.getStringWidthDp(codesName, 18);
      if(codesName != null)
      {
        if(codesNameLengh > 136)
        {
          // texview size 조절
          codeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
          // If even a single character exceeds 136dp at 14dp, the loop ends without a match and
          // the untrimmed name stays.
          for(int i = codesName.length(); i > 0; i--)
          {
            String codes = codesName.substring(0, i);
            int stringLength = HomePage.getStringWidthDp(codes, 14);

            if(stringLength <= 136)
            {
              codeName.setText(codes);
              break;
            }
          }
        }
        else
        {
          codeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
      }

      price.setText(item.getCurrentPrc());
      text_daebi.setText(CommonUtil.formatNumber(item.getDaebi()));

      // Rate signs -2 and -1 use the lower-limit colour, 1 and 2 the upper-limit colour, and
      // everything else the normal colour with a flat arrow. The chosen colour is shared by the
      // price, change and rate.
      int div = CommonUtil.getChangeSign(item.getRate());
      ColorStateList colors;
      switch (div)
      {
      case -2:
        img_arrow.setBackgroundResource(R.drawable.arrow_down_02);
        colors = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
        break;
      case -1:
        img_arrow.setBackgroundResource(R.drawable.arrow_down_01);
        colors = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
        break;
      case 1:
        img_arrow.setBackgroundResource(R.drawable.arrow_up_01);
        colors = getContext().getResources().getColorStateList(R.color.upperlimit_color);
        break;
      case 2:
        img_arrow.setBackgroundResource(R.drawable.arrow_up_02);
        colors = getContext().getResources().getColorStateList(R.color.upperlimit_color);
        break;
      default:
        img_arrow.setBackgroundResource(R.drawable.arrow_same);
        colors = getContext().getResources().getColorStateList(R.color.nomal_text_color);
        break;
      }
      price.setTextColor(colors);
      text_daebi.setTextColor(colors);
      // 거래대금이 비어 있거나 0이면 숨김
      String mktPrcTAmt = item.getMktPrcTAmt();
      // The value is trimmed before the tests, so " 0 " and "   " both hide the amount. The
      // original, untrimmed value is what gets displayed.
      if(mktPrcTAmt != null)
      {
        mktPrcTAmt = mktPrcTAmt.trim();
      }
      if(mktPrcTAmt == null || mktPrcTAmt.equals("") || mktPrcTAmt.equals("0"))
      {
        money.setVisibility(View.INVISIBLE);
      }
      else
      {
        money.setText(item.getMktPrcTAmt());
        money.setVisibility(View.VISIBLE);
      }

      rate.setText(CommonUtil.formatNumber(item.getRate()));
      rate.setTextColor(colors);

      // The same fixed prefix label is written in both branches.
      text_portion_pre.setText("\ube44\uc911 ");
      text_portion.setText(item.getMktWeight());
    }
    else
    {
      // Rows past the end of items, or any row when items is null, show dashes. The arrow and
      // colours keep their layout defaults.
      rank.setText(position + 1 + "");
      codeName.setText("--");
      price.setText("--");
      money.setText("--");
      text_daebi.setText("--");
      rate.setText("--");

      text_portion_pre.setText("\ube44\uc911 ");
      text_portion.setText("%");
    }
  }

  @Override
  public void onItemClick(AdapterView arg0, View arg1, int position, long arg3)
  {
    // A plain tap is forwarded to the listener's onItemLongClick. callbacks must be non-null by
    // then.
    callbacks.onItemLongClick(arg1, position, arg3);
  }

  // 소켓 데이터를 받아서 해당 아이템이 리스트에 있으면 업데이트한다.
  public void setSocketData(StockData item)
  {
    // Ticks that arrive before any list is loaded are ignored.
    if(item == null || items == null || items.size() == 0)
      return;

    int cursor = 0;
    boolean find = false;
    // Only the first row with a matching code is updated. For example, if items hold codes [A, B,
    // C] and a tick for B arrives, cursor becomes 1.
    for(int i = 0; i < items.size(); i++)
    {
      StockData data = (StockData) items.get(i);
      if(data.getCode().equals(item.getCode()))
      {
        cursor = i;
        find = true;
        break;
      }
    }
    if(find)
    {
      // View.post runs the updater on the UI thread, so the merge and redraw happen there even
      // when ticks arrive on a socket thread.
      listView.post(new PriceTotalItemUpdater(this, cursor, item));
    }
  }

  /**
   * Refreshes one row only if it is currently attached as a child, otherwise the row picks up the
   * merged data the next time it is bound.
   */
  final void updateItem(final int index)
  {

    // The index is the data position; the child position is offset by the first visible row.
    if(listView != null && index >= listView.getFirstVisiblePosition()
        && index - listView.getFirstVisiblePosition() < listView.getChildCount())
    {
      // For example, with the first visible position 2 and index 4, child 2 is rebound. An index
      // of 1 fails the range test and is skipped.
      View v = listView.getChildAt(index - listView.getFirstVisiblePosition());
      if(v != null)
      {
        try
        {
          bindItemView(index, v);
        }
        catch(Exception e)
        {
          // A failed bind is logged rather than thrown, so one bad tick cannot break the posted
          // runnable.
          DebugLog.errorSocket32(tag, "updateItem() error: " + e);
        }
      }
    }
  }

  // 핸들러 시작
  private Handler handler = new PriceTotalHandler(this);

}
