/*
 * Both overloads pass the text, the decimal count and a group size of 3 to
 * ChartUtil.formatDoubleString; doubles first become text through String.valueOf.
 */
package app.chart.util;

/**
 * Number texts of the chart axes and labels. The format code gives the decimals (code % 10);
 * the integer digits are grouped by three.
 */
public class NumberFormatter {

    /** Unit an axis shows, by scale type (see ChartData.getDataType): 11 volumes, 12 and 18 won. */
    public static String[] unitString = { "", "", "", "", "", "", "", "", "", "", "", "주", "원",
            "", "", "", "", "", "원" };

    /**
     * Only the last digit of code counts, so code 12 gives 2 decimals and code 18 gives 8.
     */
    public static String format(double value, int code) {
        return ChartUtil.formatDoubleString(String.valueOf(value), code % 10, 3);
    }

    public static String format(String value, int code) {
        return ChartUtil.formatDoubleString(value, code % 10, 3);
    }
}
