package app.chart.util;

/**
 * Number texts of the chart axes and labels. The format code gives the decimals (code % 10);
 * the integer digits are grouped by three.
 */
public class NumberFormatter {

    /** Unit shown by an axis, by scale type (1 prices, 2 volumes). */
    public static String[] unitString = { "", "원", "주", "", "", "", "", "", "", "", "", "" };

    public static String format(double value, int code) {
        return ChartUtil.formatDoubleString(String.valueOf(value), code % 10, 3);
    }

    public static String format(String value, int code) {
        return ChartUtil.formatDoubleString(value, code % 10, 3);
    }
}
