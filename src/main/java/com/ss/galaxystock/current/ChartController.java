/*
 * Feeds table events and row data to a ChartManager view. createChart builds the view, writes the
 * static ChartUtil settings it reads and registers this object as the chart callback, so chart
 * events come back through onTableReceived. onTableReceived updates period, unit and dataType and
 * forwards the event to the listener given at construction. requestData turns the first category's
 * entries into price arrays plus a fixed-width text header for setChartData, and sendRealPacket
 * packs the newest entry into a fixed-width update for setRealData. Both builders size fields with
 * padLeft, padRight and byteLength, which count EUC-KR bytes, and both need createChart to have
 * run first so chartView exists.
 */
package com.ss.galaxystock.current;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.TextBuffers;
import trading.TableCallback;
import app.chart.ChartManager;
import app.chart.util.ChartUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChartController implements TableCallback {

    /**
     * Only read in this class, so it must be set before createChart, which copies it into
     * ChartUtil.rootView, and before showMenuNearView, which measures its root view and passes it
     * on.
     */
    protected ViewGroup parentView;
    /**
     * Receives the events onTableReceived passes on; the code 5 path calls it without a null test,
     * so a listener is required there.
     */
    TableCallback listener = null;

    protected String lastSymbol = "";
    protected byte dataMarker = '0';

    public int[] intervals = {1, 3, 5, 10, 15, 30, 60, 0};
    public int[] shortIntervals = {1, 3, 5, 10, 15, 30};

    protected int anchorIndex;
    protected int lastIndex;
    protected int hoverIndex;
    protected int focusIndex;
    /**
     * Holds the first byte of the period text, 50 (the byte for '2') by default; requestData
     * treats 49, the byte for '1', as the case whose unit takes the 1:1 or 1:0 form.
     */
    protected byte dataType;
    protected String unit;
    protected byte kindCode;
    protected int dataCount;

    protected String skinType;
    protected boolean visible;

    /**
     * Only COMPARE_CHART changes behaviour here: it sets ChartUtil.isCompareChart and drops one
     * 10-character field from the requestData header.
     */
    protected ChartType chartType;
    /**
     * Must be non-null when createChart runs; a non-empty value turns titles on and is applied as
     * a chart setting.
     */
    protected String chartOptions;
    protected String extraInfo;
    protected String displayTitle;

    private int rowCount;

    private float scale;
    private float baseSize;

    /**
     * Counts bytes in EUC-KR, where a Korean syllable takes two bytes and ASCII one, so
     * fixed-width fields line up by byte; null, empty or an unavailable charset give 0.
     */
    public static int byteLength(String message) {
        int byteLength = 0;
        String test = message;
        if(test == null || test.length() == 0) {
            byteLength = 0;
        } else {
            byte[] data = (byte[])null;

            try {
                data = test.getBytes("EUC-KR");
            } catch (UnsupportedEncodingException ignored) {
                ;
            }

            byteLength = data == null?0:data.length;
        }

        return byteLength;
    }

    /**
     * Right-aligns buffer in a field of length bytes. Null gives length pad characters. Text still
     * too long after zero stripping is cut to its first length characters; shorter text gets
     * length minus its byte count pad characters in front, so padLeft("12", 5, ' ') gives three
     * spaces then 12.
     */
    public static String padLeft(String buffer, int length, char padchar) {
        String pad = null;
        if(buffer == null) {
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < length; ++i) {
                sb.append(padchar);
            }

            pad = sb.toString();
        } else {
            int charstr;
            // drop leading zeros that do not fit into the field
            if(buffer.length() > length) {
                // Stops at the first non-zero character or once charstr reaches the excess; e.g.
                // 000123 with length 4 has excess 2 and becomes 0123.
                for(charstr = 0; buffer.charAt(charstr) == 48 && charstr < buffer.length() - length; ++charstr) {
                    ;
                }

                buffer = buffer.substring(charstr);
            }

            // Width is measured in EUC-KR bytes, while the cut below counts characters, so a
            // two-byte character takes two pad places.
            charstr = byteLength(buffer);
            if(charstr > length) {
                buffer = buffer.substring(0, length);
                pad = buffer;
            } else if(charstr != length) {
                int buff = length - charstr;
                StringBuffer sb = new StringBuffer();

                for(int i = 0; i < buff; ++i) {
                    sb.append(padchar);
                }

                sb.append(buffer);
                pad = sb.toString();
            } else {
                pad = buffer;
            }
        }

        return pad;
    }

    /**
     * Left-aligns: the same null and too-long handling as padLeft but with no zero stripping, and
     * padding goes after the text; padRight("AB", 5, ' ') gives AB plus three spaces.
     */
    public static String padRight(String buffer, int length, char padchar) {
        String pad = null;
        String temp;
        if(buffer == null) {
            StringBuffer sb = new StringBuffer();

            for(int charstr = 0; charstr < length; ++charstr) {
                sb.append(padchar);
            }

            temp = sb.toString();
            pad = temp;
        } else {
            int byteLen;
            if((byteLen = byteLength(buffer)) > length) {
                temp = buffer.substring(0, length);
                pad = temp;
            } else if(byteLen != length) {
                int padCount = length - byteLen;
                StringBuffer sb = new StringBuffer(buffer);

                for(byteLen = 0; byteLen < padCount; ++byteLen) {
                    sb.append(padchar);
                }

                pad = sb.toString();
            } else {
                pad = buffer;
            }
        }

        return pad;
    }

    protected RelativeLayout chartLayout;
    protected ChartManager chartView;
    /**
     * True after createChart applied non-empty options; while true, a code 1 event is forwarded
     * only when selIndex is above zero. requestData clears it after sending data.
     */
    private boolean settingApplied;
    private String period;
    /**
     * Per-row chart columns filled by requestData and nulled again once handed to setChartData.
     */
    private String[] names;
    private double[] opens;
    private double[] highs;
    private double[] lows;
    private double[] closes;
    private double[] volumes;
    private double[] amounts;
    /**
     * Set by a code 2 event; with a non-empty lastSymbol the next requestData header uses UM=A
     * instead of UM=E. Cleared after data is sent.
     */
    private boolean addDataRequested;
    boolean multiChart;

    /**
     * Defaults: period 2, unit 1, kindCode 48 and dataType 50 (the bytes for '0' and '2'), indexes
     * -1, base chart and empty options. chartView stays null until createChart.
     */
    public ChartController(TableCallback listener) {
        this.settingApplied = false;
        this.period = "2";
        this.dataType = 50;
        this.unit = "1";
        this.kindCode = 48;
        this.dataCount = 0;
        this.displayTitle = "";
        this.anchorIndex = -1;
        this.lastIndex = -1;
        this.hoverIndex = -1;
        this.focusIndex = -1;
        this.skinType = ChartUtil.getAutoScaleFlag();
        this.visible = true;
        this.chartType = ChartType.BASE_CHART;
        this.extraInfo = "";
        this.rowCount = 0;
        this.addDataRequested = false;
        this.scale = 1.0F;
        this.baseSize = 14.0F;
        this.chartLayout = null;
        this.chartView = null;
        this.chartOptions = "";
        this.multiChart = false;
        this.listener = listener;
    }

    /**
     * Maps the stored period to the code written after UD= in the header: 2→1, 3→2, 4→3, 1→4, 0→5,
     * 6→8. Null counts as 2, and any other value gives an empty string.
     */
    private String convertCode(String period) {
        String ret = "";
        if(period == null){
            period = "2";
        }
        if(period.equals("2")) {
            ret = "1";
        } else if(period.equals("3")) {
            ret = "2";
        } else if(period.equals("4")) {
            ret = "3";
        } else if(period.equals("1")) {
            ret = "4";
        } else if(period.equals("0")) {
            ret = "5";
        } else if(period.equals("6")) {
            ret = "8";
        }

        return ret;
    }

    /**
     * Takes a code that has already passed through convertCode, not the raw period. So period 1
     * reaches MMDDHHMM by way of code 4; null counts as 1 and unknown codes give an empty string.
     */
    private String getDateFormat(String period) {
        String ret = "";
        if(period == null){
            period = "1";
        }
        if(period.equals("1")) {
            ret = "YYYYMMDD";
        } else if(period.equals("2")) {
            ret = "YYYYMMDD";
        } else if(period.equals("3")) {
            ret = "YYYYMM";
        } else if(period.equals("4")) {
            ret = "MMDDHHMM";
        } else if(period.equals("5")) {
            ret = "DDHHMMSS";
        }

        return ret;
    }

    private boolean isReady() {
        return false;
    }

    /**
     * Empty here; onTableReceived calls it for slots 0, 1 and 2 before forwarding a period change
     * from a code 5 event.
     */
    public void resetSlot(int slot) {
    }

    @Override
    public void onTableReceived(int code, Hashtable message) {
        String symbol;
        int currentIndex;
        String updateKey;
        if (code == ChartUtil.chartTypeCode2) {
            this.addDataRequested = true;
        } else if(code == ChartUtil.chartTypeCode5) {
            // throws if selIndex is missing or not numeric
            Integer.parseInt((String) message.get("selIndex"));
            // priceInfo must be present and, unless its first field is empty, hold at least four
            // fields: the third is the period and the fourth the unit.
            String[] infoArray = ((String) message.get("priceInfo")).split(";");
            // This compares contents, so any empty first field takes this branch.
            if (infoArray[0].equals("")) {
                this.listener.onTableReceived(code, message);
            } else {
                // dataType keeps the first byte of the period text, e.g. 49 for period 1.
                this.dataType = infoArray[2].getBytes()[0];
                this.period = infoArray[2];
                if (this.period.equals("1")) {
                    // For period 1 the unit may be value:flag. Flag 1 turns it into 0 and any
                    // other flag keeps the value, so 5:1 gives 0 and 5:0 gives 5; a unit with no
                    // colon is kept whole.
                    String[] unitArray = infoArray[3].split(":");
                    if (unitArray.length > 1) {
                        if (unitArray[1].equals("1")) {
                            this.unit = "0";
                        } else {
                            this.unit = unitArray[0];
                        }
                    } else {
                        this.unit = infoArray[3];
                    }
                } else {
                    this.unit = infoArray[3];
                }

                // All three slots are reset before the listener hears of the period change.
                this.resetSlot(0);
                this.resetSlot(1);
                this.resetSlot(2);
                this.listener.onTableReceived(code, message);
            }
        } else if (code == ChartUtil.chartTypeCode1) {
            // message must carry period, and also unit whenever period is 1, since unit is split
            // below.
            symbol = (String) message.get("symbol");
            this.unit = (String) message.get("unit");
            this.lastSymbol = "";
            this.dataMarker = 48;
            this.period = (String) message.get("period");
            String index = (String) message.get("selIndex");
            if (index == null)
                index = "1";
            String[] unitArray;
            // Same value:flag rule as the code 5 path, except that a unit with no colon is left as
            // received.
            if(this.period.equals("1")) {
                unitArray = this.unit.split(":");
                if(unitArray.length > 1) {
                    if(unitArray[1].equals("1")) {
                        this.unit = "0";
                    } else {
                        this.unit = unitArray[0];
                    }
                }
            }
            updateKey = symbol + ";" + this.period + ";" + this.unit;
            // Forwards when no setting is applied, or when one is and selIndex is above zero; a
            // missing selIndex defaults to 1 and so always passes. With a setting applied, a
            // non-numeric selIndex throws NumberFormatException.
            if (!settingApplied || (settingApplied && index != null && Integer.parseInt(index) > 0)) {
                currentIndex = Integer.parseInt(index) + 1;
                if (listener != null)
                    listener.onTableReceived(code, message);

                // dataType changes only on the forwarded path, taken from the first byte of the
                // stored period.
                this.dataType = period.getBytes()[0];
            }

        } else if (code == ChartUtil.chartTypeCode10) {

        }

    }

    /**
     * Must run before the data and menu methods, which use chartView. Sizes, flags and the
     * activity go into static ChartUtil fields shared by every instance. It then builds a width by
     * height RelativeLayout, creates the ChartManager inside it and adds that layout to rootView
     * last.
     */
    public void createChart(Activity activity, RelativeLayout rootView, int width, int height) {
        ChartUtil.isEditMode = true;
        ChartUtil.setActivity(activity);
        ChartUtil.rootView = this.parentView;
        ChartUtil.chartLayout = rootView;

        // Any occurrence of multi in the options turns multi-chart mode on. The static flag is
        // rewritten on every call, so a value set for an earlier chart does not carry over.
        if(this.chartOptions != null && this.chartOptions.contains("multi")) {
            multiChart = true;
            ChartUtil.isMultiChart = true;
        } else {
            ChartUtil.isMultiChart = false;
        }

        if(this.chartType == ChartType.COMPARE_CHART) {
            ChartUtil.isCompareChart = true;
        } else {
            ChartUtil.isCompareChart = false;
        }

        if(this.chartOptions != null && this.chartOptions.length() > 0) {
            ChartUtil.isShowTitle = true;
        } else {
            ChartUtil.isShowTitle = false;
        }
        chartLayout = new RelativeLayout(activity);
        chartLayout.setTag("chartLayout");
        chartLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        Log.d("CtlChartEx","createChart1");

        ChartUtil.screenWidth = width;
        ChartUtil.screenHeight = height;
        ChartUtil.savedIndex = 1;
        ChartUtil.uploadPath = "ceil";

        // With the default base size 14 and scale 1, getRowHeight(-4) is 14 + (-4 × 1) = 10. The
        // small size is that value converted from sp to pixels with the display metrics.
        ChartUtil.textSizeLarge = getRowHeight(-4);
        ChartUtil.textSizeSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ChartUtil.textSizeLarge, activity.getResources().getDisplayMetrics());

        chartView = new ChartManager(activity, chartLayout);
        chartView.callback = this;

        chartView.initChart();

        chartView.setSkinType("white");

        this.lastSymbol = "";
        // chartOptions is dereferenced here without a null test. Non-empty options apply
        // combChartSetting first, then the options themselves.
        if(this.chartOptions.length() > 0) {
            this.settingApplied = true;
            chartView.applySetting("combChartSetting");
            chartView.applySetting(this.chartOptions);
        }
        rootView.addView(chartLayout);
    }

    /**
     * Adds _markerCnt markers for symbol through chartView, with 10 as the second argument. A zero
     * or negative count does nothing, and a null or empty symbol falls back to a fixed default
     * code.
     */
    public void setMarker(String symbol, int _markerCnt) {
        if(_markerCnt > 0) {
            if (symbol == null || symbol.length() <= 0) {
                symbol = "000660";
            }

            chartView.addMarkers(symbol, 10, _markerCnt);
        }
    }

    /**
     * Opens a chart menu placed below targetView. type selects the menu, and unknown types fall
     * back to the indicator menu. The position comes from summed view offsets; the tag,
     * parentView, layout params and a triangle x offset go to chartView.showMenu in a Hashtable.
     */
    public void showMenuNearView(String type, View targetView) {

        // Only a type with exactly two parts is cut: indicator;x becomes indicator, while a;b;c
        // stays whole and matches no menu.
        String[] typeArray = type.split(";");
        if(typeArray.length==2) {
            type = typeArray[0];
        }
        Hashtable hash = new Hashtable();
        int tag = ChartUtil.menuIndicator;
        // The vertical start is a fixed 25dp rather than targetView's own top; the horizontal
        // start is targetView's left edge.
        int top = (int)ChartUtil.dipToPx(25);
        int left = targetView.getLeft();

        // accumulate the offsets of the enclosing LinearLayouts
        View checkView = (View) targetView.getParent();
        // Adds the direct parent's offsets, then climbs only while the next parent is a
        // LinearLayout, for at most 10 levels. The first ancestor that is not a LinearLayout ends
        // the walk without being added.
        for(int i=0; i<10; i++) {
            top += checkView.getTop();
            left += checkView.getLeft();

            if(checkView.getParent() instanceof LinearLayout) {
                checkView = (View) checkView.getParent();
                if(checkView==null)
                    break;
            } else {
                break;
            }
        }
        if(type.equals("indicator")) {
            tag = ChartUtil.menuIndicator;
        } else if(type.equals("divide")) {
            tag = ChartUtil.menuDivide;
        } else if(type.equals("save")) {
            tag = ChartUtil.menuSave;
        } else if(type.equals("sync")) {
            tag = ChartUtil.menuSync;
        } else if(type.equals("comparison")) {
            tag = ChartUtil.menuComparison;
        } else if(type.equals("comparisonEdit")) {
            tag = ChartUtil.menuComparisonEdit;
        } else if(type.equals("tools")) {
            tag = ChartUtil.menuTools;
        } else if(type.equals("full")) {
            tag = ChartUtil.menuFull;
        }
        // Default frame: a 100dp square at 0,0, kept for tools, full and the comparison menus.
        RelativeLayout.LayoutParams frame = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(100), (int)ChartUtil.dipToPx(100));

        frame.leftMargin = 0;
        frame.topMargin = 0;

        int[] location = {left, top};

        // Stays -1 unless a honeycomb branch below sets the triangle position.
        int pointX = -1;
        int w = targetView.getWidth();
        int h = targetView.getHeight();

        if (tag == ChartUtil.menuIndicator) {
            // -1 is MATCH_PARENT, so the indicator menu spans the root view's full width and its
            // parent's height.
            frame = new RelativeLayout.LayoutParams(parentView.getRootView().getWidth(), -1);
            frame.leftMargin = 0;
            frame.topMargin = 0;

        } else if (tag == ChartUtil.menuSave) {
            if (ChartUtil.deviceType.equals("honeycomb")) {
                frame = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(258), (int)ChartUtil.dipToPx(140));
                // Honeycomb places the save popup at the target's left minus its width minus
                // 200dp.
                frame.leftMargin = location[0] - w - (int)ChartUtil.dipToPx(200);
                frame.topMargin = location[1] + h;
                pointX = 235;

            } else {
                frame = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(106), (int)ChartUtil.dipToPx(70));
                // The popup's right edge lines up with the target's right edge: left minus the
                // 106dp popup width plus w.
                frame.leftMargin = location[0] - (int)ChartUtil.dipToPx(106) + w;
                frame.topMargin = location[1] +h;

            }
        } else if (tag == ChartUtil.menuDivide) {
            if (ChartUtil.deviceType.equals("honeycomb")) {
                frame = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(200), (int)ChartUtil.dipToPx(260));
                frame.leftMargin = location[0] - (int)ChartUtil.dipToPx(100);
                frame.topMargin = location[1] +h;
                pointX = 105;

            } else {
                frame = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(190), (int)ChartUtil.dipToPx(210));
                // The 190dp popup starts 175dp left of the target's right edge, so it reaches 15dp
                // past that edge.
                frame.leftMargin = location[0] - (int)ChartUtil.dipToPx(175) + w;
                frame.topMargin = location[1] + h;

            }
        } else if (tag == ChartUtil.menuSync) {
            if (ChartUtil.deviceType.equals("honeycomb")) {
                frame = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(186), (int)ChartUtil.dipToPx(170));
                frame.leftMargin = location[0] - w - (int)ChartUtil.dipToPx(50);
                frame.topMargin = location[1] + h;
                pointX = 85;

            } else {
                frame = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(122), (int)ChartUtil.dipToPx(110));
                // Same right-edge alignment as the save menu, using the 122dp popup width.
                frame.leftMargin = location[0] - (int)ChartUtil.dipToPx(122) + w;
                frame.topMargin = location[1] + h;

            }
        } else if(tag == ChartUtil.menuTools) {
            // Tools and full act on chartView directly and still fall through to showMenu with the
            // default frame.
            chartView.showTools();
        } else if(tag == ChartUtil.menuFull) {
            chartView.toggleFullScreen();
        }

        hash.put("tag", tag);
        hash.put("apiView", parentView);
        if (frame != null) {
            hash.put("frame", frame);
        }
        hash.put("triXpos", String.valueOf(pointX));
        chartView.showMenu(hash);
    }

    /**
     * Treats the last entry of list's first CategoryData as the newest row and writes it as one
     * fixed-width text record, encoded in ms949 and passed to chartView.setRealData. When
     * dataOption is 0 and there are at least two entries, the previous row is also copied into
     * ChartUtil.popupTexts. Nothing is sent if there are no entries or the charset is unavailable.
     */
    public void sendRealPacket(ArrayList list, boolean isStock, int dataOption, String userSymcode, String resType, String priceLimit, String orderQuantity) {
        CategoryData cd = (CategoryData)list.get(0);
        ArrayList entries = cd.getEntries();
        int count = 0;

        String realHeader;
        try{
            // A null entries list throws here and leaves count at 0, so nothing is sent.
            count = entries.size();
        } catch (Exception ignored) {
        }

        if(count >= 1) {
            TextBuffers b = (TextBuffers)entries.get(count - 1);
            String tmpDate = b.getName();
            String tmpTime = null;
            String tmpSubCode = null;
            String tmpBid = null;
            String tmpValue = null;
            String tmpVolume = null;
            String tmpPrice = null;
            String tmpOrderFlag = null;

            if(tmpDate == null || tmpDate.length() == 0) {
                tmpDate = "";
            }
            // An eight-character date gives a six-character time: 99 plus its last four
            // characters, e.g. 12345678 gives 995678. Any other length leaves tmpTime null.
            if (tmpDate.length() == 8) {
                tmpTime = "99" + tmpDate.substring(4);
            }
            // Summary, content, author, date and url fill tmpSubCode, tmpBid, tmpValue, tmpVolume
            // and tmpPrice in that order. Empty values become 0, and each getter must return
            // non-null.
            if (b.getSummary().isEmpty()) {
                tmpSubCode = "0";
            } else {
                tmpSubCode = b.getSummary();
            }
            if (b.getContent().isEmpty()) {
                tmpBid = "0";
            } else {
                tmpBid = b.getContent();
            }
            if (b.getAuthor().isEmpty()) {
                tmpValue = "0";
            } else {
                tmpValue = b.getAuthor();
            }
            if (b.getDate().isEmpty()) {
                tmpVolume = "0";
            } else {
                tmpVolume = b.getDate();
            }
            if (b.getUrl().isEmpty()) {
                tmpPrice = "0";
            } else {
                // dataOption 0 forces the price column to 0 while tmpOrderFlag still takes url; an
                // empty url leaves tmpOrderFlag null.
                if(dataOption==0){
                    tmpPrice = "0";
                } else {
                    tmpPrice = b.getUrl();
                }
                tmpOrderFlag = b.getUrl();
            }

            // Field widths sum to these totals when resType is one character: stock
            // 4+4+3+8+2+6+12+12+12+12+10+10+11+1+12+10+10 = 139, other
            // 4+4+3+6+6+1+9+9+7+9+9+9+9+9+12+8 = 114.
            int realMsgLength = 114;
            if(isStock){
                realMsgLength = 139;
            }
            StringBuffer realMsgBuffer = new StringBuffer(realMsgLength);
            realMsgBuffer.append("0001");
            // The length field leaves out the two leading 4-character fields: 139 - 8 = 131 for
            // stock, 114 - 8 = 106 otherwise.
            realMsgBuffer.append(ChartUtil.padZeroLeft(String.valueOf(realMsgLength - 4 - 4), 4));
            // resType must be non-null; a blank value becomes 3.
            if(resType.trim().length()<1){
                resType = "3";
            }
            if(isStock){
                realMsgBuffer.append("SC0");
                // The stock symbol is left-aligned in 8 characters, while the other market's
                // symbol is right-aligned in 6.
                realMsgBuffer.append(padRight(userSymcode, 8, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(" "), 2), 2, ' '));

                // A null tmpTime becomes the text null here. An 8-character time keeps its first
                // six characters, 7 gets a 0 before its first five, 5 gets a 0 prefix, and 6
                // passes unchanged; e.g. 1234567 becomes 012345.
                String timeText = String.valueOf(tmpTime);
                if (timeText.length() == 8) {
                    timeText = timeText.substring(0, 6);
                } else if (timeText.length() == 7) {
                    timeText = "0" + timeText.substring(0, 5);
                } else if (timeText.length() == 5) {
                    timeText = "0" + timeText;
                }
                realMsgBuffer.append(padLeft(timeText, 6, ' '));

                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpVolume), 12), 12, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpSubCode == null ? "0" : tmpSubCode), 12), 12, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpBid), 12), 12, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpValue), 12), 12, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpPrice), 10), 10, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(" "), 10), 10, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(" "), 11), 11, ' '));
                realMsgBuffer.append(resType);
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(priceLimit), 12), 12, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(orderQuantity, 10), 10, ' '));
                // When url was empty, String.valueOf writes the null text here; the other market's
                // branch writes 0 instead.
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpOrderFlag), 10), 10, ' '));
            } else {
                realMsgBuffer.append("S31");
                realMsgBuffer.append(padLeft(userSymcode, 6, ' '));
                String timeText = String.valueOf(tmpTime);
                if (timeText.length() == 8) {
                    timeText = timeText.substring(0, 6);
                } else if (timeText.length() == 7) {
                    timeText = "0" + timeText.substring(0, 5);
                } else if (timeText.length() == 5) {
                    timeText = "0" + timeText;
                }
                realMsgBuffer.append(padLeft(timeText, 6, ' '));
                realMsgBuffer.append(resType);
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(priceLimit), 9), 9, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpVolume), 9), 9, ' '));

                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(orderQuantity == null ? "0" : orderQuantity, 7), 7, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpSubCode == null ? "0" : tmpSubCode), 9), 9, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpBid == null ? "0" : tmpBid), 9), 9, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpValue == null ? "0" : tmpValue), 9), 9, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(" "), 9), 9, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(" "), 9), 9, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpPrice == null ? "0" : tmpPrice), 12), 12, ' '));
                realMsgBuffer.append(padLeft(ChartUtil.padZeroLeft(String.valueOf(tmpOrderFlag == null ? "0" : tmpOrderFlag), 8), 8, ' '));
            }

            realHeader = realMsgBuffer.toString();
            byte[] realSend = null;

            try {
                realSend = realHeader.getBytes("ms949");
            } catch (Exception ex) {
                return;
            }

            // popupTexts needs at least six slots, filled from the previous row in the same field
            // order, with empty fields stored as empty strings.
            if(dataOption == 0 && count > 1) {
                TextBuffers previous = (TextBuffers)entries.get(count - 2);
                String previousDate = previous.getName();
                if (previousDate == null) {
                    ChartUtil.popupTexts[0] = "";
                }
                // A null previous date clears slot 0 first, but whenever the newest date has eight
                // characters the previous date is stored in that slot instead.
                if (tmpDate.length() == 8) {
                    ChartUtil.popupTexts[0] = previousDate;
                }
                if (previous.getSummary().isEmpty()) {
                    ChartUtil.popupTexts[1] = "";
                } else {
                    ChartUtil.popupTexts[1] = previous.getSummary();
                }
                if (previous.getContent().isEmpty()) {
                    ChartUtil.popupTexts[2] = "";
                } else {
                    ChartUtil.popupTexts[2] = previous.getContent();
                }
                if (previous.getAuthor().isEmpty()) {
                    ChartUtil.popupTexts[3] = "";
                } else {
                    ChartUtil.popupTexts[3] = previous.getAuthor();
                }
                if (previous.getDate().isEmpty()) {
                    ChartUtil.popupTexts[4] = "";
                } else {
                    ChartUtil.popupTexts[4] = previous.getDate();
                }
                if (previous.getUrl().isEmpty()) {
                    ChartUtil.popupTexts[5] = "";
                } else {
                    ChartUtil.popupTexts[5] = previous.getUrl();
                }
            }

            chartView.setRealData(realSend);
        }
    }

    /**
     * Loads every entry of list's first category into per-row arrays. It then builds a fixed-width
     * header ending in a 252-character unit block, sets the market globals in ChartUtil and calls
     * chartView.setChartData. dataOption 0 selects period 1, anything else period 2. Returns false
     * only when ms949 encoding fails; otherwise it returns true, including when there are no
     * entries or a single undated entry.
     */
    public boolean requestData(ArrayList list, boolean isStock, int dataOption, String userSymcode) {
        boolean ret = false;
        if(dataOption==0){
            this.period = "1";
        }else{
            this.period = "2";
        }
        int count = 0;
        CategoryData cd = (CategoryData)list.get(0);
        ArrayList entries = cd.getEntries();

        try {
            // A null entries list throws here and leaves count at 0, which takes the no-data
            // branch.
            count = entries.size();
        } catch (Exception ignored) {
        }

        if(count > 0) {
            if(this.isReady()) {
            }

            this.rowCount = count;
            this.names = new String[this.rowCount];
            this.opens = new double[this.rowCount];
            this.highs = new double[this.rowCount];
            this.lows = new double[this.rowCount];
            this.closes = new double[this.rowCount];
            this.volumes = new double[this.rowCount];
            this.amounts = new double[this.rowCount];

            int idx;
            // Columns: summary→opens, content→highs, author→lows, date→closes, url→volumes;
            // amounts stays zero. An empty field stores 0.0; anything else must parse as a double,
            // or NumberFormatException propagates.
            for(idx = 0; idx < this.rowCount; ++idx) {
                TextBuffers entry = (TextBuffers)entries.get(idx);
                String date = entry.getName();
                // A single row with no date clears the arrays and returns true without touching
                // the chart. In a longer list a missing date is stored as an empty name.
                if((date == null || date.equals("")) && this.rowCount == 1) {
                    this.names = null;
                    this.opens = null;
                    this.highs = null;
                    this.lows = null;
                    this.closes = null;
                    this.volumes = null;
                    this.amounts = null;
                    return true;
                }

                if (date == null) {
                    date = "";
                }

                //Date
                this.names[idx] = date;

                //Open
                if (entry.getSummary().isEmpty()) {
                    this.opens[idx] = 0.0D;
                } else {
                    this.opens[idx] = Double.parseDouble(entry.getSummary());
                }
                //High
                if (entry.getContent().isEmpty()) {
                    this.highs[idx] = 0.0D;
                } else {
                    this.highs[idx] = Double.parseDouble(entry.getContent());
                }
                //Low
                if (entry.getAuthor().isEmpty()) {
                    this.lows[idx] = 0.0D;
                } else {
                    this.lows[idx] = Double.parseDouble(entry.getAuthor());
                }
                //Close
                if (entry.getDate().isEmpty()) {
                    this.closes[idx] = 0.0D;
                } else {
                    this.closes[idx] = Double.parseDouble(entry.getDate());
                }
                //volume
                if (entry.getUrl().isEmpty()) {
                    this.volumes[idx] = 0.0D;
                } else {
                    this.volumes[idx] = Double.parseDouble(entry.getUrl());
                }

            }
            // Header widths: 30, 10 (non-stock only), 10, 1, 10, 6, 10 (not for compare charts),
            // four of 10, 14, 6, 5, 4 and the 252-character unit block. That gives 398 for a
            // non-stock, non-compare chart, 388 for stock, and 10 less for compare charts.
            StringBuffer headerBuffer = new StringBuffer(398);
            String token;

            token = "0252";
            byte market = (byte)(isStock?1:0);
            StringBuffer b = headerBuffer.append(padRight(null, 30, ' '));
            if(!isStock){
                b.append(padRight("", 10, ' '));
            }
            b.append(padLeft(null, 10, ' '));
            b.append("0");
            b.append(padLeft(null, 10, ' '));
            b.append(padLeft(null, 6, ' '));
            if(this.chartType != ChartType.COMPARE_CHART) {
                b.append(padLeft(null, 10, ' '));
            }
            headerBuffer.append(padLeft(null, 10, ' '));
            headerBuffer.append(padLeft(null, 10, ' '));
            headerBuffer.append(padLeft(null, 10, ' '));
            headerBuffer.append(padLeft(null, 10, ' '));
            headerBuffer.append(padRight(null, 14, ' '));
            headerBuffer.append(padLeft("256", 6, ' '));
            // Row count right-aligned with zeros in 5 characters, e.g. 37 becomes 00037.
            headerBuffer.append(padLeft(String.valueOf(this.rowCount), 5, '0'));
            // 0252 equals the width the unit block is padded to below.
            headerBuffer.append(token);

            token = "E";
            if(addDataRequested && this.lastSymbol != ""){
                token = "A";
            } else {
                // When no add-data request applies and the chart code is requestAddData, the chart
                // title is cleared.
                if(ChartUtil.getChartCode().equals("requestAddData")) {
                    ChartUtil.setChartTitle("");
                }
            }
            String tmpPeriod = convertCode(this.period);
            // For dataType 49, unit 0 becomes 1:1 and unit 1 becomes 1:0; a null or empty unit
            // always gives 1. dataType comes from earlier events or the constructor, not from
            // dataOption. E.g. period 1, dataType 49 and unit 0 give
            // UM=E@UD=4@UT=1:1@RDATET=MMDDHHMM@MARKET=J@.
            String unitInfo = "UM=" + token + "@UD=" + tmpPeriod + "@UT=" + ((this.unit == null || this.unit.equals("")) ? "1" : ((this.dataType == 49) ? (this.unit.equals("0") ? "1:1" : (this.unit.equals("1") ? "1:0" : (this.unit).toString())) : (this.unit).toString())) + "@RDATET=" + this.getDateFormat(tmpPeriod) + "@MARKET=J@";
            try {
                // Pads to 252 characters; ASCII content passes the byte round trip unchanged, and
                // if decoding fails the unpadded text is kept.
                unitInfo = new String(padRight(unitInfo, 252, ' ').getBytes(), "EUC-KR");
            } catch (Exception ignored) {
            }
            headerBuffer.append(unitInfo);
            String headerText = headerBuffer.toString();
            byte[] chartinfo = (byte[])null;

            try {
                chartinfo = headerText.getBytes("ms949");
            } catch (Exception ex) {
                return ret;
            }

            if(userSymcode == null || userSymcode.length() <= 0) {
                userSymcode = "000660";
            }
            // These sub-codes, SC0 for stock and S31 otherwise, are the same ones sendRealPacket
            // writes for each market.
            if (market == 1) {
                ChartUtil.stockCode = userSymcode;
                ChartUtil.currentMarketCode = ChartUtil.codeStockSecond;
                ChartUtil.currentSubCode = "SC0";
            } else {
                ChartUtil.stockCode = userSymcode;
                ChartUtil.currentMarketCode = ChartUtil.codeStockMain;
                ChartUtil.currentSubCode = "S31";
            }
            chartView.setChartData(chartinfo, this.names, this.opens, this.highs, this.lows, this.closes, this.volumes, this.amounts, null);
            ret = true;
            // Clears the one-shot flags and drops this object's references to the arrays once they
            // are handed over.
            this.settingApplied = false;
            addDataRequested = false;
            this.names = null;
            this.opens = null;
            this.highs = null;
            this.lows = null;
            this.closes = null;
            this.volumes = null;
            this.amounts = null;
        } else {
            // With no entries, clears the chart title and reports success without sending
            // anything.
            if(count <= 0) {
                ChartUtil.setChartTitle("");
            }

            ret= true;
        }

        return ret;
    }


    /**
     * Text size offset from baseSize 14 at scale 1. Offsets up to 0 move by a full scale step per
     * row, 1 and 2 by 0.85, and higher offsets by 0.65. So -4 gives 10, 2 gives 15.7 and 4 gives
     * 16.6.
     */
    public float getRowHeight(int rowNum) {
        float size = 0.0F;
        if(rowNum <= 0) {
            size = this.baseSize + (float)rowNum * this.scale;
        } else if(rowNum <= 2) {
            size = this.baseSize + (float)rowNum * this.scale * 0.85F;
        } else {
            size = this.baseSize + (float)rowNum * this.scale * 0.65F;
        }

        return size;
    }

}
