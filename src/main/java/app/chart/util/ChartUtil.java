/*
 * A static hub for the chart screens. Its fields hold the current activity, the ChartManager and
 * ChartView, the stock code and name, the toolbar popup flags and the auto trend settings, and
 * other screens read and write them directly. The methods format text and numbers; build the
 * indicator and chart type menus and look them up by numeric tag; close or toggle toolbar layouts
 * by their view tags; save and load chart settings in SQLite, with settingValues and applySettings
 * as the shared write and read format; and download fixed-width master files. Most methods return
 * early while activity, chartManager or chartData is null, so setActivity and the chart must be
 * set first.
 */
package app.chart.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import com.eltevia.mc.net.UrlConstants;
import app.chart.ChartManager;
import app.chart.LayoutRes;
import app.chart.R;
import app.chart.ChartView;
import app.chart.base.ChartLoadView;
import app.chart.base.ChartProLastSaveDbHelper;
import app.chart.base.ChartSaveDbHelper;
import app.chart.base.HistoryDbHelper;
import drfn.chart.indicator.Indicator;
import drfn.chart.realtime.ChartHolder;

/**
 * Static state shared by the chart screens: the current activity and chart, the stock being
 * shown, the popup flags of the toolbar, and the helpers for sizes, number formats, the master
 * code download and the saved chart settings.
 */
public class ChartUtil {

    public static Activity activity;
    public static ViewGroup rootView;
    public static RelativeLayout chartLayout;
    public static Toast toast;
    public static Typeface chartTypeface;

    public static ChartManager chartManager;
    /** The main chart view, the one that holds the panels and their data. */
    public static ChartView chartData;
    public static ChartHolder chartHolder;

    /** Save and load popups; chartSaveView is the list shown in the save popup. */
    public static PopupWindow chartPopup;
    public static PopupWindow loadPopup;
    public static ChartLoadView chartSaveView;

    /** "honeycomb" on tablets, where the larger layouts are used; "phone" otherwise. */
    public static String deviceType = "phone";
    /**
     * Compare mode of the chart canvas (ChartCanvas.mode 0 and 1 are the black and white skins),
     * where values are shown as percent changes; as appMode, the one-chart screen.
     */
    public static final int modeSingle = 2;
    public static int appMode = modeSingle;
    public static String deviceName = "";
    /** The chart vendor's master folder (the code files such as koreautf.dat). */
    public static String chartBaseUrl = "http://svn.vendor.example/master/";
    public static String uploadPath = "";
    public static int savedOrientation;
    public static int savedIndex;

    public static int screenWidth;
    public static int screenHeight;
    public static int chartOffset;
    public static int chartBarWidth = 20;
    public static float textSizeLarge = 10f;
    public static float textSizeSmall = 10f;

    /**
     * The symbol requestChartData sends; ChartLoadView.confirm, applySettings and
     * loadChartSettings change it.
     */
    public static String stockCode = "";
    public static String stockName = "";
    public static String currentMarketCode = "";
    public static String currentSubCode = "";
    public static String tickerType = "StockType";

    /** Request codes: stock, stock with the real-time feed, index, future. */
    public static String codeStockMain = "S31";
    public static String codeStockSecond = "SC0";
    public static String codeStockAlt = "S32";
    public static String codeIndexMain = "U31";
    public static String codeFutureSecond = "F31";
    public static String codeFutureAlt = "F32";

    /** Names of the packet layouts the DataParser reads (see parseFieldSpecs). */
    public static String tickerKey = "ticker";
    public static String tickerTypeKey = "tickerType";
    public static String tickerItemKey = "tickerItem";
    public static String tickerItemFutureKey = "tickerItemFuture";
    public static String tickerItemForeignKey = "tickerItemForeign";
    public static String gwansimKey = "gwansim";
    public static String gwansimItemKey = "gwansimItem";

    /** Codes of the tables passed to the chart's TableCallback. */
    public static final int chartTypeCode1 = 101;
    public static final int chartTypeCode2 = 102;
    public static final int chartTypeCode5 = 105;
    public static final int chartTypeCode10 = 110;
    /** First tag of the minute buttons in the period menu. */
    public static final int indicatorCode10 = 1010;

    public static final int menuIndicator = 0;
    public static final int menuDivide = 1;
    public static final int menuSave = 2;
    public static final int menuSync = 3;
    public static final int menuComparison = 4;
    public static final int menuComparisonEdit = 5;
    public static final int menuTools = 6;
    public static final int menuFull = 7;

    /**
     * Auto trend settings of the candle chart: bars that confirm a signal bar (rowCount), bars a
     * signal must top (columnCount), and the three lines shown (1) or not (-1).
     */
    public static int rowCount = 3;
    public static int columnCount = 3;
    public static int tickCount = 1;
    public static int tickIndex = 1;
    public static int valueIndex = 1;
    /** 1-based baseline tab, -1 for none. */
    public static int currentPosition = -1;
    public static int currentType;

    public static boolean isAutoScale;
    public static boolean isShowVolume = true;
    public static boolean isShowGrid = true;
    public static boolean isShowLegend = true;
    public static boolean isShowTitle;
    public static boolean isCrossLineOn;
    public static boolean isRealtime;
    public static boolean isLoading;
    public static boolean isEditMode;
    public static boolean isDebugMode;
    public static boolean isMultiChart;
    public static boolean isCompareChart;
    public static boolean isCompareMode;
    public static boolean isItemEightOn;

    /** One flag a toolbar popup, in the order of layoutNames. */
    public static boolean isPeriodShown;
    public static boolean isHistoryShown;
    public static boolean isIndicatorShown;
    public static boolean isOverlayShown;
    public static boolean isSignalShown;
    public static boolean isConfigShown;
    public static boolean isDivideShown;

    public static String periodLayoutName = "periodLayout";
    public static String historyLayoutName = "historyLayout";
    public static String indicatorLayoutName = "indicatorLayout";
    public static String saveLoadLayoutName = "saveloadLayout";
    public static String signalLayoutName = "signalLayout";
    public static String setInquiryViewLayoutName = "setInquiryViewLayout";
    /**
     * A name's index here is its flag index in setFlagByCode and flagByCode, which
     * refreshAllChartLayouts relies on; reordering one without the others removes the wrong popup.
     */
    public static String[] layoutNames = { periodLayoutName, historyLayoutName,
            indicatorLayoutName, saveLoadLayoutName, signalLayoutName,
            setInquiryViewLayoutName };

    public static String[] periodNamesMinute = { "1", "3", "5", "10", "15", "30", "60" };
    /** Date, open, high, low, close and volume of the bar before the newest one. */
    public static String[] popupTexts = new String[6];
    /** The master code table once downloaded: code and name a row. */
    public static String[][] chartRows;
    public static IntTable timeChart;

    private static String chartCode = "";
    private static String chartTitle = "";

    /** Indicator menu: name and tag; the last 9 entries are the price overlays. */
    private static final String[] indicatorNames = { "거래량", "거래량이동평균", "MACD", "MACD OSC",
            "A/B Ratio", "ADX", "Slow Stochastic", "Fast Stochastic", "DMI", "RSI", "OBV",
            "Reverse", "Sonar", "STDEV", "VR", "이격도", "심리도", "William's %R", "Momentum", "CCI",
            "Chaikin's OSC", "MAC", "MFI", "NVI", "TRIX", "Mass Index", "Volume OSC", "외국인지분율",
            "외국인순매수", "기관누적", "기관순매수", "개인누적", "거래대금",
            "주가이동평균", "Bollinger Band", "Envelope", "일목균형표", "Parabolic SAR", "그물망차트",
            "Pivot", "매물대분석", "지그재그차트" };
    private static final String[] chartTypeNames = { "가격차트", "바차트", "라인차트", "일본식봉",
            "미결제증감", "삼선전환도", "P&F차트", "스윙", "렌코" };
    /**
     * Built on the first call to getIndicatorList or getChartTypeList and then reused, so every
     * caller shares the same Vector.
     */
    private static Vector indicatorList;
    private static Vector chartTypeList;

    /** A table of named int values. */
    public static class IntTable {
        private final Hashtable<String, Integer> values = new Hashtable<String, Integer>();

        public void add(String key, int value) {
            values.put(key, value);
        }

        /** 0 for a key never added. */
        public int get(String key) {
            Integer v = values.get(key);
            return v == null ? 0 : v.intValue();
        }
    }

    /**
     * Fixed-width field layouts of the quote packets by name: field name and byte width, in
     * packet order. "JS0" is the real-time index quote.
     */
    private static final String[][] packetLayouts = {
        { "ticker", "count:3" },
        { "tickerType", "TYPE:3" },
        { "tickerItem", "JISU:9;sign:1;change:9;chgrate:6" },
        { "tickerItemFuture", "price:9;sign:1;change:9;chgrate:6" },
        { "tickerItemForeign", "price:9;change:9;chgrate:6" },
        { "gwansim", "count:4;filler:4" },
        { "gwansimItem", "code:6;price:9;sign:1;chgrate:6;volume:12" },
        { "JS0", "code:4;time:6;price:9;sign:1;change:9;chgrate:6" },
    };

    /** The fields of packet layout name as {name, width} pairs, or null for an unknown name. */
    public static String[][] parseFieldSpecs(String name) {
        for (int i = 0; i < packetLayouts.length; i++) {
            if (packetLayouts[i][0].equals(name)) {
                // Example: "gwansim" gives {{"count", "4"}, {"filler", "4"}}; the widths stay
                // strings for the caller to parse.
                String[] fields = packetLayouts[i][1].split(";");
                String[][] specs = new String[fields.length][];
                for (int k = 0; k < fields.length; k++)
                    specs[k] = fields[k].split(":");
                return specs;
            }
        }
        return null;
    }

    public static void setActivity(Activity a) {
        activity = a;
        // A null activity is stored, and deviceType and deviceName keep their last values.
        if (a == null)
            return;
        // Only the size bits of screenLayout count; LARGE and XLARGE both select the "honeycomb"
        // layouts.
        int size = a.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        deviceType = size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "honeycomb" : "phone";
        // The model name is stored as the userid of saved charts through settingValues.
        deviceName = Build.MODEL;
    }

    public static float dipToPx(int dip) {
        // Without an activity there are no display metrics, so the dip number is returned
        // unchanged as pixels.
        if (activity == null)
            return dip;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                activity.getResources().getDisplayMetrics());
    }

    public static float dpToPx(int dip) {
        return dipToPx(dip);
    }

    // ---- text and numbers

    /**
     * Formats value with the given number of decimals, grouping the integer digits by group
     * (0: no grouping). A value that is not a number is returned as it is.
     */
    public static String formatDoubleString(String value, int decimals, int group) {
        if (value == null)
            return "";
        String s = value.trim();
        double d;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            // The original, untrimmed text comes back when it does not parse.
            return value;
        }
        // Formatting the absolute value keeps the minus sign out of the grouping; the sign is put
        // back at the end.
        String text = String.format("%." + decimals + "f", Math.abs(d));
        String intPart = text;
        String fraction = "";
        int dot = text.indexOf('.');
        if (dot >= 0) {
            intPart = text.substring(0, dot);
            fraction = text.substring(dot);
        }
        if (group > 0) {
            StringBuffer sb = new StringBuffer();
            int len = intPart.length();
            for (int i = 0; i < len; i++) {
                // Example: "1234567.891" with 2 decimals and group 3 gives text "1234567.89", and
                // commas go before each digit whose remaining count is a multiple of 3:
                // "1,234,567.89".
                if (i > 0 && (len - i) % group == 0)
                    sb.append(',');
                sb.append(intPart.charAt(i));
            }
            intPart = sb.toString();
        }
        // A value that rounds to all zeros, such as -0.004 with 2 decimals ("0.00"), gets no minus
        // sign.
        boolean negative = d < 0 && !text.matches("[0.]*");
        return (negative ? "-" : "") + intPart + fraction;
    }

    /**
     * Example: ("42", 5) gives "00042"; a value already at or over length comes back unchanged,
     * and null is padded as "".
     */
    public static String padZeroLeft(String value, int length) {
        StringBuffer sb = new StringBuffer();
        String s = value == null ? "" : value;
        for (int i = s.length(); i < length; i++)
            sb.append('0');
        return sb.append(s).toString();
    }

    /** "000123" gives "123", "-00045" gives "-45", and zeros alone give "0". */
    public static String stripLeadingZeros(String value) {
        if (value == null)
            return "";
        String s = value.trim();
        String sign = "";
        if (s.startsWith("-") || s.startsWith("+")) {
            sign = s.substring(0, 1);
            s = s.substring(1);
        }
        int i = 0;
        // Stopping one character before the end leaves a single "0" from a run of zeros, and a
        // zero followed by '.' is kept, so "000.5" gives "0.5".
        while (i < s.length() - 1 && s.charAt(i) == '0' && s.charAt(i + 1) != '.')
            i++;
        s = s.substring(i);
        // A lone sign leaves nothing, which becomes "0".
        if (s.length() == 0)
            s = "0";
        // A "+" sign is dropped; only "-" is put back.
        return sign.equals("-") ? sign + s : s;
    }

    /** Series titles: the type names the data keys use, as shown to the user. */
    public static String normalizeType(String title) {
        if (title == null)
            return "";
        return title.trim();
    }

    /** Stock codes may come with the market prefix "A" ("A005930"). */
    public static String normalizeCode(String code) {
        if (code == null)
            return "";
        String s = code.trim();
        // Only a 7-character code starting with 'A' is trimmed, "A005930" giving "005930"; any
        // other length keeps its A.
        if (s.length() == 7 && s.charAt(0) == 'A')
            s = s.substring(1);
        return s;
    }

    public static boolean isNumeric(String s) {
        if (s == null || s.length() == 0)
            return false;
        // Character.isDigit also accepts non-ASCII digits, while a sign or decimal point gives
        // false.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i)))
                return false;
        }
        return true;
    }

    /** Text read by fetchTableOverHttp keeps the raw bytes; this decodes them as UTF-8 (koreautf.dat). */
    public static String toUtf8(String s) {
        if (s == null)
            return "";
        try {
            // ISO-8859-1 maps each character back to one byte, so the bytes read earlier are
            // recovered exactly and then decoded as UTF-8.
            return new String(s.getBytes("ISO-8859-1"), "UTF-8");
        } catch (Exception e) {
            // Both charsets are standard on every Java platform, so this catch only meets the
            // checked exception.
            return s;
        }
    }

    public static String urlDecode(String s) {
        if (s == null)
            return "";
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static String removeSubstring(String s, String part) {
        if (s == null)
            return "";
        // Every occurrence of part is removed, matched literally.
        return s.replace(part, "");
    }

    public static String decodeBytes(byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, "MS949");
        } catch (Exception e) {
            // When MS949 is unavailable, the platform's default charset decodes the bytes.
            return new String(data, offset, length);
        }
    }

    public static void showToast(Context context, String message) {
        ToastRunnable r = new ToastRunnable(context, message);
        // With an activity the toast is posted to the UI thread; without one it runs on the
        // calling thread.
        if (activity != null)
            activity.runOnUiThread(r);
        else
            r.run();
    }

    // ---- the chart

    public static void setChartCode(String code) {
        // Null is stored as "".
        chartCode = code == null ? "" : code;
    }

    public static String getChartCode() {
        return chartCode;
    }

    public static void setChartTitle(String title) {
        chartTitle = title == null ? "" : title;
        // The title is stored even when there is no chart to pass it to.
        if (chartData != null)
            chartData.setTitle(chartTitle);
    }

    public static String getAutoScaleFlag() {
        return isAutoScale ? "1" : "0";
    }

    /** "일", "주", "월", "5분" or "틱", after the period of the data shown. */
    public static String getPeriodLabel() {
        if (chartManager == null)
            return "일";
        // Period codes as in ChartData.setPeriod: 2 week, 3 month, 4 minute, 5 tick.
        String period = chartManager.period;
        if ("2".equals(period))
            return "주";
        if ("3".equals(period))
            return "월";
        // Example: unit "5" gives "5분".
        if ("4".equals(period))
            return chartManager.unit + "분";
        if ("5".equals(period))
            return "틱";
        return "일";
    }

    /**
     * Asks the chart's owner for new data: a table with the symbol, period and unit goes to the
     * callback under chartTypeCode1; code tells which request (a TR code or "storageType").
     */
    public static void requestChartData(String code) {
        if (chartManager == null || chartManager.callback == null)
            return;
        Hashtable table = new Hashtable();
        table.put("code", code == null ? "" : code);
        table.put("symbol", stockCode == null ? "" : stockCode);
        // the chart keeps the request's period code (UD); the owner takes the page's code
        String[] ud = { "1", "2", "3", "4", "5", "8" };
        String[] page = { "2", "3", "4", "1", "0", "6" };
        String period = "2";
        // Example: period "4" (minute) sends "1", "8" sends "6", and an unknown code keeps the
        // default "2", the same as daily.
        for (int i = 0; i < ud.length; i++) {
            if (ud[i].equals(chartManager.period))
                period = page[i];
        }
        table.put("period", period);
        table.put("unit", chartManager.unit);
        table.put("selIndex", "1");
        // isLoading is raised before the request goes out; nothing in this class clears it.
        isLoading = true;
        chartManager.callback.onTableReceived(chartTypeCode1, table);
    }

    public static Vector getIndicatorList() {
        if (indicatorList == null)
            indicatorList = buildList(indicatorNames, 1000);
        return indicatorList;
    }

    public static Vector getChartTypeList() {
        if (chartTypeList == null)
            chartTypeList = buildList(chartTypeNames, 2000);
        return chartTypeList;
    }

    /**
     * Tags are consecutive decimal strings from firstTag: indicators start at "1000" (거래량 is
     * "1000") and chart types at "2000".
     */
    private static Vector buildList(String[] names, int firstTag) {
        Vector v = new Vector();
        for (int i = 0; i < names.length; i++) {
            Hashtable h = new Hashtable();
            h.put("name", names[i]);
            h.put("tag", String.valueOf(firstTag + i));
            v.add(h);
        }
        return v;
    }

    /** Name of the indicator or chart type a tag stands for, or null. */
    private static String nameOfTag(Object tag) {
        if (tag == null)
            return null;
        // Indicators are searched before chart types; their tag ranges (1000 to 1041 and 2000 to
        // 2008) do not overlap.
        Vector[] lists = { getIndicatorList(), getChartTypeList() };
        for (int k = 0; k < lists.length; k++) {
            for (int i = 0; i < lists[k].size(); i++) {
                Hashtable h = (Hashtable) lists[k].get(i);
                // Tags are compared as strings, so an Integer tag 1005 matches "1005".
                if (h.get("tag").equals(tag.toString()))
                    return (String) h.get("name");
            }
        }
        return null;
    }

    /** A checked indicator is added to the chart, an unchecked one removed. */
    public static void onIndicatorCheckChanged(CheckBox checkBox) {
        String name = nameOfTag(checkBox.getTag());
        // Unknown tags and a missing chart are ignored.
        if (name == null || chartData == null)
            return;
        // Only the box's checked state decides between adding and removing; no check is made for
        // whether the chart already shows the indicator.
        if (checkBox.isChecked())
            chartData.addIndicator(name);
        else
            chartData.removeIndicator(name);
    }

    /**
     * The view's tag names the chart type (price, line, P&F ...) to show, or the skin of the
     * indicator menu's radios: 500001 black, 500000 white.
     */
    public static void setChartFromXML(View view) {
        if (chartData == null || view == null)
            return;
        // The skin tags are tested first because neither list contains them.
        if ("500001".equals(view.getTag()) || "500000".equals(view.getTag())) {
            chartManager.setSkinType("500001".equals(view.getTag()) ? "black" : "white");
            return;
        }
        String name = nameOfTag(view.getTag());
        if (name != null)
            chartData.setChartType(name);
        // The chart is refreshed even when the tag named nothing.
        chartData.refresh();
    }

    /**
     * The index follows layoutNames; any other index is ignored.
     */
    public static void setFlagByCode(int index, boolean flag) {
        switch (index) {
        case 0: isPeriodShown = flag; break;
        case 1: isHistoryShown = flag; break;
        case 2: isIndicatorShown = flag; break;
        case 3: isOverlayShown = flag; break;
        case 4: isSignalShown = flag; break;
        case 5: isConfigShown = flag; break;
        }
    }

    private static boolean flagByCode(int index) {
        switch (index) {
        case 0: return isPeriodShown;
        case 1: return isHistoryShown;
        case 2: return isIndicatorShown;
        case 3: return isOverlayShown;
        case 4: return isSignalShown;
        case 5: return isConfigShown;
        }
        return false;
    }

    /** Closes every toolbar popup whose flag is off. */
    public static void refreshAllChartLayouts() {
        if (chartManager == null || chartManager.pageItems == null)
            return;
        for (int i = 0; i < layoutNames.length; i++) {
            // Example: with isIndicatorShown false, the view tagged "indicatorLayout" (the
            // ChartFragment list) is removed and its drawables are unbound.
            if (!flagByCode(i)) {
                View v = chartManager.pageItems.findViewWithTag(layoutNames[i]);
                if (v != null) {
                    chartManager.pageItems.removeView(v);
                    recycleView(v);
                }
            }
        }
        if (chartData != null)
            chartData.repaint();
    }

    /** Closes every toolbar popup. */
    public static void resetChartLayout() {
        if (activity == null)
            return;
        // Each removal is posted to the UI thread, since views may only be changed there.
        for (int i = 0; i < layoutNames.length; i++)
            activity.runOnUiThread(new RemoveChartViewRunnable(i));
    }

    public static void toggleChartLayout(View v, RelativeLayout layout) {
        toggleLayout(v, layout, "chartLayout");
    }

    public static void toggleJipyoLayout(View v, RelativeLayout layout) {
        toggleLayout(v, layout, "jipyoLayout");
    }

    public static void toggleOverlayLayout(View v, RelativeLayout layout) {
        toggleLayout(v, layout, "overlayLayout");
    }

    /** Shows or hides the child of layout named by id, the list of one settings tab. */
    private static void toggleLayout(View v, RelativeLayout layout, String idName) {
        if (layout == null)
            return;
        Context ctx = layout.getContext();
        // The child is looked up by resource name at run time.
        int id = ctx.getResources().getIdentifier(idName, "id", ctx.getPackageName());
        // isShown is also false when an ancestor is hidden, so a child that is VISIBLE under a
        // hidden parent is set VISIBLE again rather than hidden.
        View child = layout.findViewById(id);
        if (child != null)
            child.setVisibility(child.isShown() ? View.GONE : View.VISIBLE);
    }

    /** A pick in the division menu: the chart is one division, so the menu only closes. */
    public static void onDivisionSelected(View v) {
        if (chartManager != null)
            chartManager.hidePopup();
    }

    /** Saves the current chart settings into chartsavedata.db. */
    public static void showSaveDialog(View v) {
        // The menu is hidden even when nothing can be saved.
        if (chartManager != null)
            chartManager.hidePopup();
        if (chartData == null || activity == null)
            return;
        // Each save inserts a new row and older rows remain; ChartLoadView lists them newest
        // first.
        SQLiteDatabase db = new ChartSaveDbHelper(activity).getWritableDatabase();
        try {
            ContentValues values = settingValues();
            // chartItem is written only here, not by saveChartSettings.
            values.put("chartItem", chartData.chartTypeName);
            db.insert("chartsavedata", null, values);
        } finally {
            db.close();
        }
        showToast(activity, "차트 설정을 저장했습니다.");
    }

    /** Loads the newest saved chart settings from chartsavedata.db. */
    public static void showLoadDialog(View v) {
        if (chartManager != null)
            chartManager.hidePopup();
        if (chartData == null || activity == null)
            return;
        SQLiteDatabase db = new ChartSaveDbHelper(activity).getReadableDatabase();
        try {
            // Only the newest row, the highest _id, is read.
            Cursor c = db.rawQuery("SELECT symbol, codename, jipyodata, chartItem, analInfo FROM chartsavedata ORDER BY _id DESC LIMIT 1", null);
            if (c.moveToFirst())
                applySettings(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4));
            c.close();
        } finally {
            db.close();
        }
        // the saved chart's stock is shown again
        requestChartData(stockCode);
    }

    private static ContentValues settingValues() {
        ContentValues values = new ContentValues();
        // A 14-digit local timestamp, year down to seconds.
        values.put("savedate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        values.put("userid", deviceName);
        values.put("codename", stockName);
        values.put("symbol", stockCode);
        values.put("lcode", currentSubCode);
        values.put("count", String.valueOf(chartData.getDataCount()));
        values.put("viewCount", String.valueOf(chartData.getVisibleCount()));
        // each indicator as name:settings (Indicator.getSettings), where it has settings
        StringBuffer sb = new StringBuffer();
        Vector graphs = chartData.getGraphList();
        for (int i = 0; i < graphs.size(); i++) {
            if (i > 0)
                sb.append(';');
            // Example: 거래량 with no settings and MACD with settings {12, 26, 9} give
            // "거래량;MACD:12,26,9", which applyGraphs splits back apart.
            sb.append(graphs.get(i));
            Indicator item = chartData.findIndicator((String) graphs.get(i));
            int[] settings = item == null ? null : item.getSettings();
            for (int k = 0; settings != null && k < settings.length; k++)
                sb.append(k == 0 ? ':' : ',').append(settings[k]);
        }
        values.put("jipyodata", sb.toString());
        values.put("analInfo", chartData.getAnalInfo());
        values.put("chartMode", appMode);
        return values;
    }

    private static void applySettings(String symbol, String name, String graphs, String chartType, String analInfo) {
        // An empty symbol keeps the current stock, while any non-null name, even "", replaces
        // stockName.
        if (symbol != null && symbol.length() > 0)
            stockCode = symbol;
        if (name != null)
            stockName = name;
        // loadChartSettings passes null here, which leaves the chart type as it is.
        if (chartType != null && chartType.length() > 0)
            chartData.setChartType(chartType);
        if (graphs != null)
            applyGraphs(graphs);
        if (analInfo != null)
            chartData.setAnalInfo(analInfo);
    }

    /** Shows the indicators of a saved jipyodata ("name" or "name:settings", split by ';'), each with its settings. */
    public static void applyGraphs(String graphs) {
        // Example: "거래량;MACD:12,26,9" gives names [거래량, MACD] and settings [null, "12,26,9"]; an
        // empty string gives the single name "".
        String[] names = graphs.split(";");
        String[] settings = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            if (names[i].indexOf(':') >= 0) {
                settings[i] = names[i].substring(names[i].indexOf(':') + 1);
                names[i] = names[i].substring(0, names[i].indexOf(':'));
            }
        }
        // The graph list is set first; the loop below then looks each indicator up by name to
        // apply its settings.
        chartData.setGraphList(names);
        for (int i = 0; i < names.length; i++) {
            Indicator item = settings[i] == null ? null : chartData.findIndicator(names[i]);
            if (item == null)
                continue;
            String[] parts = settings[i].split(",");
            int[] values = new int[parts.length];
            // Integer.parseInt throws NumberFormatException on a part that is not an integer, and
            // nothing in this method catches it.
            for (int k = 0; k < parts.length; k++)
                values[k] = Integer.parseInt(parts[k]);
            item.applySettings(values);
        }
        // The chart is redrawn once, after all settings are applied.
        chartData.refresh();
    }

    /** Writes the chart's state into the last-state table name. */
    public static void saveChartSettings(String name) {
        if (chartData == null || activity == null)
            return;
        SQLiteDatabase db = new ChartProLastSaveDbHelper(activity, name).getWritableDatabase();
        try {
            // Deleting every row before the insert leaves the table holding only the latest state.
            db.delete(name, null, null);
            ContentValues values = settingValues();
            // Stored as period:unit, such as "4:5", and split again by loadChartSettings.
            values.put("periodConfig", chartManager == null ? "" : chartManager.period + ":" + chartManager.unit);
            db.insert(name, null, values);
        } finally {
            db.close();
        }
    }

    /** Reads the last-state table name into the chart; false when nothing was saved. */
    public static boolean loadChartSettings(String name) {
        if (chartData == null || activity == null)
            return false;
        boolean found = false;
        SQLiteDatabase db = new ChartProLastSaveDbHelper(activity, name).getReadableDatabase();
        try {
            Cursor c = db.rawQuery("SELECT symbol, codename, jipyodata, periodConfig, analInfo FROM " + name + " ORDER BY _id DESC LIMIT 1", null);
            if (c.moveToFirst()) {
                // The chart type is passed as null because the last-state row is written without a
                // chartItem column.
                applySettings(c.getString(0), c.getString(1), c.getString(2), null, c.getString(4));
                String period = c.getString(3);
                // indexOf > 0 needs a non-empty period before the colon; "4:5" sets period "4" and
                // unit "5". No data is requested here.
                if (chartManager != null && period != null && period.indexOf(':') > 0) {
                    chartManager.period = period.substring(0, period.indexOf(':'));
                    chartManager.unit = period.substring(period.indexOf(':') + 1);
                }
                // found is true even when some of the columns were null.
                found = true;
            }
            c.close();
        } finally {
            db.close();
        }
        return found;
    }

    /** Shows the chart named name in layout, with the last saved state of the chart. */
    public static void loadChart(String name, RelativeLayout layout) {
        // chartLayout is stored first; showIntro later hands it to ChartClickListener.
        chartLayout = layout;
        // With no activity, nothing is loaded.
        if (activity != null)
            activity.runOnUiThread(new LoadSavedDataRunnable(name));
    }

    /**
     * The intro row in layout: the chart again (from its last state), the signal stock list
     * (MainTabActivity) and the signal settings (SettingsActivity).
     */
    public static void showIntro(ViewGroup layout) {
        // Inflated without attaching, then added at index 0 below.
        View intro = LayoutInflater.from(layout.getContext()).inflate(LayoutRes.intro, layout, false);
        // chartLayout is read now, so loadChart must have set it before showIntro runs.
        intro.findViewById(R.id.intro_btn01).setOnClickListener(new ChartClickListener(chartLayout));
        intro.findViewById(R.id.intro_btn01).setOnTouchListener(new IntroBtn01TouchListener());
        intro.findViewById(R.id.intro_btn02).setOnClickListener(new StartStockListClickListener());
        intro.findViewById(R.id.intro_btn02).setOnTouchListener(new IntroBtn02TouchListener());
        intro.findViewById(R.id.intro_btn03).setOnClickListener(new StartSettingsClickListener());
        intro.findViewById(R.id.intro_btn03).setOnTouchListener(new IntroBtn03TouchListener());
        ((LinearLayout) layout).setOrientation(LinearLayout.VERTICAL); // the intro row above the signal list
        layout.addView(intro, 0);
    }

    /** The one event handler that does nothing: the drfn screens take the events themselves. */
    public static void ignoreEvent(String event) {
    }

    /** Redraws the time chart after its "devide" value changed. */
    public static void drawTimeGraph(int mode) {
        // Every call redraws the whole chart.
        if (chartData != null)
            chartData.refresh();
    }

    public static HistoryDbHelper getLocalDbHelper(Context context) {
        // A new helper on every call; each caller closes the database it opens.
        return new HistoryDbHelper(context);
    }

    /** Puts the stock shown into the recent codes (historydata.db), newest last, each code once. */
    public static void addHistory(Context context, String lcode, String symbol, String name) {
        if (symbol == null || symbol.length() == 0 || name == null || name.length() == 0)
            return;
        SQLiteDatabase db = getLocalDbHelper(context).getWritableDatabase();
        try {
            // Deleting the code before the insert keeps it in the table once, and the new row gets
            // a fresh row id, so it sorts last by id.
            db.delete("historydata", "symbol=?", new String[] { symbol });
            ContentValues values = new ContentValues();
            values.put("lcode", lcode);
            values.put("symbol", symbol);
            values.put("codename", name);
            db.insert("historydata", null, values);
        } finally {
            db.close();
        }
    }

    /** Name of code in the downloaded master table, or "". */
    public static String getReferenceCodeName(String code) {
        if (chartRows == null || code == null)
            return "";
        for (int i = 0; i < chartRows.length; i++) {
            // Codes are compared after trimming the fixed-width padding, and names are decoded
            // with toUtf8, so chartRows must come from fetchTableOverHttp.
            if (chartRows[i][0].trim().equals(code))
                return toUtf8(chartRows[i][1]).trim();
        }
        return "";
    }

    // ---- resources

    public static void recycleDrawable(Drawable d) {
        // Clearing the callback means the drawable no longer refers back to the view it was drawn
        // for.
        if (d != null)
            d.setCallback(null);
    }

    /** Unbinds the backgrounds of view and its children, and empties the groups. */
    public static void recycleView(View view) {
        if (view == null)
            return;
        recycleDrawable(view.getBackground());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are recycled before the group is emptied.
            for (int i = 0; i < group.getChildCount(); i++)
                recycleView(group.getChildAt(i));
            // a list's rows belong to its adapter
            if (!(view instanceof AdapterView))
                group.removeAllViews();
        }
    }

    public static Drawable loadRawDrawable(int id) {
        // Requires setActivity to have been called.
        return activity.getResources().getDrawable(id);
    }

    /**
     * Draws text at (x, y) in textColor on bitmap, or on a new width by height bitmap filled with
     * bgColor when bitmap is null.
     */
    public static Bitmap drawTextOnBitmap(Object bitmap, int width, int height, String text,
            int x, int y, int bgColor, int textColor) {
        // A bitmap that is passed in is drawn on in place and must be mutable; width, height and
        // bgColor are then ignored.
        Bitmap b = bitmap instanceof Bitmap ? (Bitmap) bitmap
                : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        if (!(bitmap instanceof Bitmap))
            canvas.drawColor(bgColor);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        // y is the text baseline, not its top.
        canvas.drawText(text, x, y, paint);
        return b;
    }

    // ---- the master files

    /**
     * Downloads a text file of fixed-width records and cuts each line into columns of the given
     * byte widths. The columns keep the raw bytes (ISO-8859-1); toUtf8 decodes them. Null on
     * failure.
     */
    public static String[][] fetchTableOverHttp(String url, int[] widths) {
        return fetchTable(url, widths, "ISO-8859-1");
    }

    /** As fetchTableOverHttp, with the columns decoded as EUC-KR. */
    public static String[][] fetchTableWithEncoding(String url, int[] widths) {
        return fetchTable(url, widths, "EUC-KR");
    }

    private static String[][] fetchTable(String url, int[] widths, String encoding) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UrlConstants.rebase(url)).openConnection();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The whole body is buffered in memory before any line is parsed.
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            in.close();
            // ISO-8859-1 keeps a one-to-one byte and character mapping, so getBytes below returns
            // each line's original bytes, and widths count bytes, not characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new ByteArrayInputStream(out.toByteArray()), "ISO-8859-1"));
            ArrayList<String[]> rows = new ArrayList<String[]>();
            String line;
            while ((line = reader.readLine()) != null) {
                byte[] bytes = line.getBytes("ISO-8859-1");
                String[] row = new String[widths.length];
                int offset = 0;
                for (int i = 0; i < widths.length; i++) {
                    // Example: widths {6, 40} on a 30-byte line give bytes 0 to 5, then bytes 6 to
                    // 29 (24, short of 40); any further column would be "".
                    int len = Math.max(0, Math.min(widths[i], bytes.length - offset));
                    row[i] = new String(bytes, offset, len, encoding);
                    offset += len;
                }
                rows.add(row);
            }
            return rows.toArray(new String[rows.size()][]);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    /** Sorts rows lo..hi (inclusive) by column col, ascending or descending. */
    public static String[][] quickSortRows(String[][] rows, int col, int lo, int hi, boolean ascending) {
        // Null rows or a range of fewer than two rows come back unchanged; otherwise rows is
        // sorted in place and also returned.
        if (rows == null || lo >= hi)
            return rows;
        // Partitions around the middle row's value with String.compareTo, which is lexicographic,
        // so "10" sorts before "9".
        String pivot = rows[(lo + hi) >>> 1][col];
        int i = lo, j = hi;
        while (i <= j) {
            // Both scans stop at the pivot value, and the swap below moves i and j past each
            // other, which ends the loop with j < i.
            if (ascending) {
                while (rows[i][col].compareTo(pivot) < 0) i++;
                while (rows[j][col].compareTo(pivot) > 0) j--;
            } else {
                while (rows[i][col].compareTo(pivot) > 0) i++;
                while (rows[j][col].compareTo(pivot) < 0) j--;
            }
            if (i <= j) {
                String[] t = rows[i];
                rows[i] = rows[j];
                rows[j] = t;
                i++;
                j--;
            }
        }
        quickSortRows(rows, col, lo, j, ascending);
        quickSortRows(rows, col, i, hi, ascending);
        return rows;
    }
}
