/*
 * Builds a small table of up to seven daily records for one item inside the detail pane, with a
 * header row whose captions and title depend on the item's kind. setupView binds layout_chuga and
 * setDailyData supplies the records; both must happen before showPane, which reads both.
 * setItemData stores the StockData and posts message 0 to the handler. updateMode turns the item's
 * gubun (and, for one-character codes, its market text) into a pane code and calls showPane, which
 * clears and rebuilds the rows. Each row is inflated by inflateRow, filled through createRow and
 * the fill helpers, and coloured by applyColors according to the sign of its change value.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

/**
 * Two numbering schemes meet here: row-layout codes 1–7 (used by inflateRow, createRow and
 * applyColors) and field counts 1–4 (used inside fillRow), plus the pane codes 3, 4, 5, 10, 11, 20
 * and 21 chosen by updateMode and handled by showPane.
 */
public class MyDetailViewWidthContentChuga extends DetailViewBase {

    /**
     * Created with a reference to this view; setItemData posts message 0 on it instead of drawing
     * directly.
     */
    private Handler handler = new ChugaHandler(this);
    Context context;
    String tag, kind, subKind;
    int mode;
    StockData data;
    /**
     * Raw list whose elements showPane casts to StockRecord; showPane may rewrite fields of these
     * records in place.
     */
    ArrayList dailyData;
    LinearLayout layoutChuga;

    /**
     * Colour resource applied to every header cell's text in showPane.
     */
    private int headColor = R.color.current_list_head;

    public MyDetailViewWidthContentChuga(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

        // Kept for inflateRow's LayoutInflater lookup; setupView later replaces it with the
        // context it is given.
        context = paramContext;

    }

    /**
     * Maps a row-layout code to the number of text fields it has: codes 1, 2, 3 and 7 get four, 4
     * gets two, 5 gets one, 6 gets three. For a code outside 1–7, inflateRow returns null and so
     * does this method.
     */
    private View createRow(int layout, String text1, String text2, String text3, String text4) {
        View view = inflateRow(layout);
        if (view != null) {
            switch (layout) {
                case 1:
                case 2:
                case 3:
                case 7:
                    fillFour(view, text1, text2, text3, text4);
                    break;

                case 4:
                    fillTwo(view, text1, text2);
                    break;

                case 5:
                    fillOne(view, text1);
                    break;

                case 6:
                    fillThree(view, text1, text2, text3);
                    break;
            }
        }
        return view;

    }

    /**
     * Here the switch value is a field count, not a row-layout code: case 2 writes
     * item_list_value_1 and _2, case 4 writes all four. Texts beyond the count are ignored, so
     * callers pad them with empty strings.
     */
    private View fillRow(View view, int layout, String text1, String text2, String text3, String text4) {
        if (view != null) {
            switch (layout) {
                case 1:
                    TextView textView1 = (TextView) view.findViewById(R.id.item_list_value_1);
                    textView1.setText(text1);
                    break;

                case 2:
                    TextView textView_1 = (TextView) view.findViewById(R.id.item_list_value_1);
                    TextView textView_2 = (TextView) view.findViewById(R.id.item_list_value_2);

                    textView_1.setText(text1);
                    textView_2.setText(text2);
                    break;

                case 3:
                    TextView textView_3 = (TextView) view.findViewById(R.id.item_list_value_1);
                    TextView textView_4 = (TextView) view.findViewById(R.id.item_list_value_2);
                    TextView textView_5 = (TextView) view.findViewById(R.id.item_list_value_3);

                    textView_3.setText(text1);
                    textView_4.setText(text2);
                    textView_5.setText(text3);
                    break;

                case 4:
                    TextView textView_6 = (TextView) view.findViewById(R.id.item_list_value_1);
                    TextView textView_7 = (TextView) view.findViewById(R.id.item_list_value_2);
                    TextView textView_8 = (TextView) view.findViewById(R.id.item_list_value_3);
                    TextView textView_9 = (TextView) view.findViewById(R.id.item_list_value_4);

                    textView_6.setText(text1);
                    textView_7.setText(text2);
                    textView_8.setText(text3);
                    textView_9.setText(text4);
                    break;
            }
        }
        return view;

    }

    /**
     * The four wrappers pick the field count for fillRow and pad unused texts with "".
     */
    private View fillOne(View view, String text1) {
        return fillRow(view, 1, text1, "", "", "");

    }

    private View fillTwo(View view, String text1, String text2) {
        return fillRow(view, 2, text1, text2, "", "");

    }

    private View fillThree(View view, String text1, String text2, String text3) {
        return fillRow(view, 3, text1, text2, text3, "");

    }

    private View fillFour(View view, String text1, String text2, String text3, String text4) {
        return fillRow(view, 4, text1, text2, text3, text4);

    }

    /**
     * Formats the number with CommonUtil.formatNumber, then drops every '-' and '+' it contains,
     * so the cell shows only the magnitude; showPane conveys the sign through colour instead.
     */
    private String converThousandText(String strToConvert) {
        String text = CommonUtil.formatNumber(strToConvert);

        return text.replace("-", "").replace("+", "");

    }

    /**
     * Uses the same row-layout code mapping as createRow (four, two, one or three fields). A
     * colour argument of 0 leaves that field's current colour untouched, which is how callers
     * colour only some columns.
     */
    private void applyColors(View view, int layout,
            int l1, int l2, int l3, int l4) {

        if (view != null) {
            switch (layout) {
                case 1:
                case 2:
                case 3:
                case 7:
                    TextView textView_1 = (TextView) view.findViewById(R.id.item_list_value_1);
                    TextView textView_2 = (TextView) view.findViewById(R.id.item_list_value_2);
                    TextView textView_3 = (TextView) view.findViewById(R.id.item_list_value_3);
                    TextView textView_4 = (TextView) view.findViewById(R.id.item_list_value_4);
                    if (l1 != 0) textView_1.setTextColor(getResources().getColor(l1));
                    if (l2 != 0) textView_2.setTextColor(getResources().getColor(l2));
                    if (l3 != 0) textView_3.setTextColor(getResources().getColor(l3));
                    if (l4 != 0) textView_4.setTextColor(getResources().getColor(l4));
                    break;

                case 4:
                    TextView txt_1 = (TextView) view.findViewById(R.id.item_list_value_1);
                    TextView txt_2 = (TextView) view.findViewById(R.id.item_list_value_2);
                    if (l1 != 0) txt_1.setTextColor(getResources().getColor(l1));
                    if (l2 != 0) txt_2.setTextColor(getResources().getColor(l2));
                    break;

                case 5:
                    TextView txt_3 = (TextView) view.findViewById(R.id.item_list_value_1);
                    if (l1 != 0) txt_3.setTextColor(getResources().getColor(l1));
                    break;

                case 6:
                    TextView txt_4 = (TextView) view.findViewById(R.id.item_list_value_1);
                    TextView txt_5 = (TextView) view.findViewById(R.id.item_list_value_2);
                    TextView txt_6 = (TextView) view.findViewById(R.id.item_list_value_3);
                    if (l1 != 0) txt_4.setTextColor(getResources().getColor(l1));
                    if (l2 != 0) txt_5.setTextColor(getResources().getColor(l2));
                    if (l3 != 0) txt_6.setTextColor(getResources().getColor(l3));
                    break;
            }
        }
    }

    // -1 for a negative value, 1 for a positive one, 0 otherwise
    private int signOf(String paramString) {
        int i = 0;
        if (paramString != null) {
            // Commas and plus signs are removed before parsing, e.g. "+1,250" becomes "1250" and
            // yields 1, while "-30" yields -1 from the '-' test without parsing. Any other text
            // must parse as a double, or Double.parseDouble throws NumberFormatException.
            paramString = paramString.replace(",", "").replace("+", "");

            if (paramString.indexOf("-") > -1) {
                i = -1;
            }
            else if (Double.parseDouble(paramString) > 0D) {
                i = 1;
            }
        }

        return i;
    }

    /**
     * Each code 1–7 inflates current_pane_list_item_N; no parent is passed, so the row is detached
     * and showPane adds it to the list itself.
     */
    private View inflateRow(int layout) {
        LayoutInflater layoutinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        switch (layout) {
            case 1:
                view = layoutinflater.inflate(R.layout.current_pane_list_item_1, null);
                break;

            case 2:
                view = layoutinflater.inflate(R.layout.current_pane_list_item_2, null);
                break;

            case 3:
                view = layoutinflater.inflate(R.layout.current_pane_list_item_3, null);
                break;

            case 4:
                view = layoutinflater.inflate(R.layout.current_pane_list_item_4, null);
                break;

            case 5:
                view = layoutinflater.inflate(R.layout.current_pane_list_item_5, null);
                break;

            case 6:
                view = layoutinflater.inflate(R.layout.current_pane_list_item_6, null);
                break;
            case 7:
                view = layoutinflater.inflate(R.layout.current_pane_list_item_7, null);
                break;

            default:
                view = null;
                break;
        }

        return view;
    }

    /**
     * Does nothing until setItemData has stored a StockData. kind defaults to "0", which matches
     * no pane below.
     */
    final void updateMode() {
        if (data != null) {
            kind = "0";
            // A one-character gubun is the kind, and the first character of the market text
            // supplies the subkind (empty if there is no market text). A longer gubun carries
            // both, e.g. "21" gives kind "2" and subkind "1".
            if (data.getGubun().length() == 1) {
                kind = data.getGubun();
                subKind = "";
                if (data.getMarketText().length() > 0)
                    subKind = String.valueOf(data.getMarketText().charAt(0));
            } else {
                kind = String.valueOf(data.getGubun().charAt(0));
                subKind = String.valueOf(data.getGubun().charAt(1));
            }

            // Kind 1 shows pane 10 or 11 and kind 2 shows pane 20 or 21, by subkind 0 or 1; kinds
            // 3, 4 and 5 map straight to panes 3, 4 and 5. Any other combination shows no pane.
            if (kind.equals("1")) {
                if (subKind.equals("0")) ((MyDetailViewWidthContentChuga) getInstance()).showPane(10);
                else if (subKind.equals("1")) ((MyDetailViewWidthContentChuga) getInstance()).showPane(11);
            } else if (kind.equals("2")) {
                if (subKind.equals("0")) ((MyDetailViewWidthContentChuga) getInstance()).showPane(20);
                else if (subKind.equals("1")) ((MyDetailViewWidthContentChuga) getInstance()).showPane(21);
            } else if (kind.equals("3")) {
                ((MyDetailViewWidthContentChuga) getInstance()).showPane(3);
            } else if (kind.equals("4")) {
                ((MyDetailViewWidthContentChuga) getInstance()).showPane(4);
            } else if (kind.equals("5")) {
                ((MyDetailViewWidthContentChuga) getInstance()).showPane(5);
            }
        }
    }

    /**
     * Checks for '-' before '+', so text containing both is treated as falling; text with neither
     * gives the base colour. showPane only ever passes "+" or "-".
     */
    private int colorFor(String paramString) {
        int i = R.color.current_list_base;
        if (paramString.indexOf("-") > -1) {
            i = R.color.current_list_low;
        }
        else if (paramString.indexOf("+") > -1) {
            i = R.color.current_list_high;
        }
        return i;
    }

    /**
     * refresh, reset and the other empty overrides below do nothing in this view; only setupView,
     * setItemData and setDailyData change its state.
     */
    @Override
    public void refresh() {
    }

    public void showPane(int paramInt) {
        // The container is made visible even when there is no daily data, so the pane then shows
        // with its previous rows or none.
        set_Layout_juga_Visivility(View.VISIBLE);
        if (dailyData == null || dailyData.size() == 0) return;

        final LinearLayout layout = (LinearLayout) layoutChuga.findViewById(R.id.item_list);

        // Earlier rows are removed so that repeated calls rebuild the table instead of appending
        // to it.
        layout.removeAllViews();
        View view = null;

        // Each supported pane gets a header row with its own captions and a title string on
        // tv_chuga. Pane 4 uses row layout 6 with three captions; every other pane uses layout 2
        // with four.
        switch (paramInt) {
            case 3:
                view = createRow(2, "날짜", "환율", "등락폭", "등락률");
                ((TextView) findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_7));
                break;

            case 4:
                view = createRow(6, "날짜", "금리(%)", "등락폭", "");
                ((TextView) findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_8));
                break;

            case 5:
                view = createRow(2, "날짜", "가격(USD)", "등락폭", "등락률");
                ((TextView) findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_9));
                break;

            case 10:
                view = createRow(2, "날짜", "주가", "등락폭", "거래량");
                ((TextView) findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_2));
                break;
            case 20:
                view = createRow(2, "날짜", "주가", "등락폭", "금액(억)");
                ((TextView) findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_6));
                break;

            case 11:
            case 21:
                view = createRow(2, "날짜", "주가", "등락폭", "등락률");
                if (paramInt == 11) {
                    ((TextView) findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_2));
                } else {
                    ((TextView) findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_6));
                }
                break;
        }

        // Header text gets headColor in every column. For layout 6, applyColors uses only the
        // first three colours.
        if (paramInt == 4) {
            applyColors(view, 6, headColor, headColor, headColor, headColor);
        } else {
            applyColors(view, 2, headColor, headColor, headColor, headColor);
        }

        LinearLayout title_layout = (LinearLayout) view.findViewById(R.id.item_list_bg);
        title_layout.setBackgroundResource(R.color.current_list_head_bg);

        LinearLayout titleline_layout = (LinearLayout) view.findViewById(R.id.item_list_underline);
        titleline_layout.setBackgroundResource(R.color.current_underline_head);

        if (view != null) {
            layout.addView(view);
        }

        // Only the first seven records are shown: the loop breaks once i reaches 7.
        for (int i = 0; i < dailyData.size(); i++) {
            if (i > 6) {
                break;
            }

            StockRecord stockRecord = (StockRecord) dailyData.get(i);
            String[] arrayOfString = new String[4];
            // Column 1 comes from getVolumeText and column 2 from getNameText; columns 3 and 4 are
            // derived below.
            arrayOfString[0] = stockRecord.getVolumeText();
            arrayOfString[1] = stockRecord.getNameText();

            // records without this value carry their data one field further along
            if (stockRecord.getHighText() == null || stockRecord.getHighText().length() == 0) {
                // The shift writes into the record held in dailyData, so it persists. On a later
                // call the high text is already filled, and the shift is not applied a second time
                // unless the rate text was empty too.
                stockRecord.setHighText(stockRecord.getRateText());
                stockRecord.setRateText(stockRecord.getPriceText());
                stockRecord.setLowText(stockRecord.getPriceText());
            }

            // Column 3 keeps its sign here because signOf reads this value; only the displayed
            // copy has its sign stripped.
            arrayOfString[2] = CommonUtil.formatNumber(stockRecord.getHighText());

            // Column 4 depends on the pane: panes 3, 5, 11 and 21 show the rate text, pane 10 and
            // 20 show the low text, and pane 4 leaves it empty because its three-field row has no
            // fourth cell.
            switch (paramInt) {
                case 3:
                case 5:
                case 11:
                case 21:
                    arrayOfString[3] = CommonUtil.formatNumber(stockRecord.getRateText());
                    break;

                case 4:
                    arrayOfString[3] = "";
                    break;
                case 10:
                    arrayOfString[3] = CommonUtil.formatNumber(stockRecord.getLowText());
                    break;
                case 20:
                    arrayOfString[3] = CommonUtil.formatNumber(stockRecord.getLowText());
                    break;
            }

            // Column 3 is passed through converThousandText, so the cell shows an unsigned amount,
            // e.g. a change of "-1,250" displays as "1,250".
            if (paramInt == 4) {
                view = createRow(6, arrayOfString[0], arrayOfString[1],
                        converThousandText(arrayOfString[2]), arrayOfString[3]
                );
            } else {
                view = createRow(2, arrayOfString[0], arrayOfString[1],
                        converThousandText(arrayOfString[2]), arrayOfString[3]
                );
            }

            // The sign of column 3 drives both the colour and the arrow for the whole row.
            int intSign = signOf(arrayOfString[2]);
            // Rising rows get the high colour on columns 2 and 3, and also on column 4 for panes
            // whose fourth column is a rate; column 1 keeps its layout colour.
            if (intSign > 0) {
                if (paramInt == 4) {
                    applyColors(view, 6, 0, colorFor("+"), colorFor("+"), 0);
                } else {
                    switch (paramInt) {
                        case 3:
                        case 5:
                        case 11:
                        case 21:
                            applyColors(view, 2, 0, colorFor("+"), colorFor("+"), colorFor("+"));
                            break;

                        default:
                            applyColors(view, 2, 0, colorFor("+"), colorFor("+"), 0);
                            break;
                    }
                }
            } else if (intSign < 0) {
                if (paramInt == 4) {
                    applyColors(view, 6, 0, colorFor("-"), colorFor("-"), 0);
                } else {
                    switch (paramInt) {
                        case 3:
                        case 5:
                        case 11:
                        case 21:
                            applyColors(view, 2, 0, colorFor("-"), colorFor("-"), colorFor("-"));
                            break;

                        default:
                            applyColors(view, 2, 0, colorFor("-"), colorFor("-"), 0);
                            break;
                    }
                }
            } else {
                // A zero or unsigned change passes only zeros, so the row keeps the colours
                // defined in its layout.
                if (paramInt == 4) {
                    applyColors(view, 6, 0, 0, 0, 0);
                } else {
                    applyColors(view, 2, 0, 0, 0, 0);
                }
            }

            ImageButton imageButton = (ImageButton) view.findViewById(R.id.item_btn_arrow);
            // Only layouts that contain item_btn_arrow get an arrow, so the null check lets rows
            // without one pass.
            if (imageButton != null) {
                // The arrow is chosen from the signed change: an amount, not a rate, so it marks no
                // limit (±2). A sign of 0 leaves the button as the layout defines it.
                switch (intSign) {
                    case -2:
                        imageButton.setImageResource(R.drawable.arrow_down_02);
                        imageButton.setVisibility(View.VISIBLE);
                        break;
                    case -1:
                        imageButton.setImageResource(R.drawable.arrow_down_01);
                        imageButton.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        imageButton.setImageResource(R.drawable.arrow_up_01);
                        imageButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        imageButton.setImageResource(R.drawable.arrow_up_02);
                        imageButton.setVisibility(View.VISIBLE);
                        break;
                }
            }


            // Each data row is appended after the header, in the order the records appear in
            // dailyData.
            if (view != null) {
                layout.addView(view);
            }
        }
    }

    @Override
    public void setupView(Context context, View view, String tag, int mode) {
        // Must run before showPane or set_Layout_juga_Visivility, since both dereference
        // layoutChuga. The context given here replaces the one from the constructor for later
        // inflation.
        this.context = context;
        this.tag = tag;
        this.mode = mode;

        // Looked up on this view itself; the view parameter passed in is not used.
        layoutChuga = (LinearLayout) findViewById(R.id.layout_chuga);
    }

    @Override
    public void setItem(ResponseBuffer paramPsBuffer) {

    }

    @Override
    public void setItemData(StockData paramStockData, String paramString) {
        // A null StockData is still stored, but no message is sent, so updateMode would then find
        // nothing to show.
        this.data = paramStockData;
        if (data != null) {
            // Drawing is deferred through the handler instead of happening inside this call.
            handler.sendMessage(handler.obtainMessage(0));
        }
    }

    @Override
    public void setItemWithFlag(ResponseBuffer paramPsBuffer, boolean paramBoolean) {
    }

    @Override
    public void setListData(ArrayList paramArrayList, boolean paramBoolean) {
    }

    /**
     * Returns this view; updateMode casts the result back to this class to call showPane.
     */
    public Object getInstance() {
        return this;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setDailyData(ArrayList paramStockRecord) {
        // Stored as given, without a copy; showPane returns early while this is null or empty, and
        // it rewrites some record fields in place.
        this.dailyData = paramStockRecord;
    }

    @Override
    public void setEventMode(boolean paramBoolean) {
    }

    @Override
    public void setInvestorData(ArrayList paramArrayList) {
    }

    public void set_Layout_juga_Visivility(int state) {
        // Accepts any View visibility constant, such as View.VISIBLE, which showPane passes on
        // every call.
        layoutChuga.setVisibility(state);
    }


}
