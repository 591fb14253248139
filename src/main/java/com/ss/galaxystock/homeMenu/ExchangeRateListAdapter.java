/*
 * Adapter that draws up to two exchange-rate rows from WidgetExchangeRateListView.itemList. Each
 * row shows a memo badge, a name fitted to a fixed width, the price, the change and the rate. The
 * price, change and rate are coloured and given an arrow according to the sign of the rate.
 * Positions without data get placeholder text, so the widget always shows its fixed number of
 * rows.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

public class ExchangeRateListAdapter extends BaseAdapter
{
  final WidgetExchangeRateListView listView;

  public ExchangeRateListAdapter(WidgetExchangeRateListView listView)
  {
    this.listView = listView;    
  }

  @Override
  public int getCount()
  {
    // The count is capped at two. A null itemList still yields two rows, which then take the
    // placeholder branch in getView.
    if(listView.itemList != null && listView.itemList.size() < 2)
    {
      return listView.itemList.size();
    }
    else
    {
      return 2;
    }
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Every call inflates a fresh row, and convertView is ignored.
    LayoutInflater vi = (LayoutInflater) this.listView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View itemLayout = vi.inflate(R.layout.widget_exchangerate_item, parent, false);

    ImageView memo = (ImageView) itemLayout.findViewById(R.id.img_memo);
    TextView codeName = (TextView) itemLayout.findViewById(R.id.text_code_name);
    TextView price = (TextView) itemLayout.findViewById(R.id.text_price);
    ImageView img_arrow = (ImageView) itemLayout.findViewById(R.id.img_arrow);
    TextView text_daebi = (TextView) itemLayout.findViewById(R.id.text_daebi);
    TextView rate = (TextView) itemLayout.findViewById(R.id.text_rate);

    // 입력 형태에 따른 메모아이콘 형태
    if(listView.itemList != null && listView.itemList.size() > position)
    {
      // The size check above means positions with no data fall through to the placeholder branch
      // instead of throwing.
      StockData item = (StockData) listView.itemList.get(position);

      // ExtraInfo02 takes priority over ExtraInfo03 in choosing the badge. A non-empty value here
      // is parsed as an int.
      if(item.getExtraInfo02() != null && !"".equals(item.getExtraInfo02()))
      {
        memo.setVisibility(View.VISIBLE);
        // The value maps to a badge as follows: 0 and 1 share box_01, 2 uses box_02 and 4 uses
        // box_03.
        switch (Integer.parseInt(item.getExtraInfo02()))
        {
        case 0:
        case 1:
          memo.setBackgroundResource(R.drawable.item_sign_box_01);
          break;
        case 2:
          memo.setBackgroundResource(R.drawable.item_sign_box_02);
          break;
        case 4:
          memo.setBackgroundResource(R.drawable.item_sign_box_03);
          break;
        // Any other number leaves the badge visible with whatever background the freshly inflated
        // layout has.
        default:
          break;
        }
      }
      else if(item.getExtraInfo03() != null && item.getExtraInfo03().length() > 0)
      {
        memo.setVisibility(View.VISIBLE);
        memo.setBackgroundResource(R.drawable.item_sign_box_04);
      }
      else
      {
        memo.setVisibility(View.INVISIBLE);
      }

      codeName.setText(item.getCodeName());
      // 종목명 사이즈 제한
      String codesName = item.getCodeName();
      // The name is first measured at 18dp. If it fits within 135dp it stays at 18dp untrimmed.
      int codesNameLengh = HomePage.getStringWidthDp(codesName, 18);
      if(codesName != null)
      {
        // A name wider than 135dp switches to 14dp and is then cut from the end until its 14dp
        // width is at most 135. For example, a name measuring 150dp at 18dp is re-measured at 14dp
        // and trimmed only if still over 135.
        if(codesNameLengh > 135)
        {
          // texview size 조절
          codeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
          // The loop tries prefixes from the full length down to one character. If none fits, the
          // text keeps the full name set above, at 14dp.
          for(int i = codesName.length(); i > 0; i--)
          {
            String codes = codesName.substring(0, i);
            int stringLength = HomePage.getStringWidthDp(codes, 14);

            if(stringLength <= 135)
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

      // The sign code chooses both the arrow image and one colour list. That list is applied to
      // the price, change and rate, so all three always match.
      int div = CommonUtil.getChangeSign(item.getRate());
      ColorStateList colors;
      // -2 and -1 both use the lower-limit colour but different down arrows. 1 and 2 use the
      // upper-limit colour with different up arrows.
      switch(div)
      {
      case -2:
        img_arrow.setBackgroundResource(R.drawable.arrow_down_02);
        colors = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
        break;
      case -1:
        img_arrow.setBackgroundResource(R.drawable.arrow_down_01);
        colors = listView.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
        break;
      case 1:
        img_arrow.setBackgroundResource(R.drawable.arrow_up_01);
        colors = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
        break;
      case 2:
        img_arrow.setBackgroundResource(R.drawable.arrow_up_02);
        colors = listView.getContext().getResources().getColorStateList(R.color.upperlimit_color);
        break;
      // Any other code, including zero, gets the flat arrow and normal text colour.
      default:
        img_arrow.setBackgroundResource(R.drawable.arrow_same);
        colors = listView.getContext().getResources().getColorStateList(R.color.nomal_text_color);
        break;
      }
      price.setTextColor(colors);
      text_daebi.setTextColor(colors);
      rate.setText(CommonUtil.formatNumber(item.getRate()));
      rate.setTextColor(colors);
    }
    else
    {
      // Placeholder row: the memo badge, arrow and colours keep their layout defaults.
      codeName.setText("--");
      price.setText("--");
      text_daebi.setText("--");
      rate.setText("%");
    }

    return itemLayout;
  }
}
