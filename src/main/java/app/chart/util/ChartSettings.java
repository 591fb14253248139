/*
 * Mutable holder of chart setting strings in public fields; chartType starts as "2", orientation
 * as "1" and every other field as an empty string.
 */
package app.chart.util;

public class ChartSettings {
    public String chartType = "2";
    public String orientation = "1";
    public String memo = "";
    public String remark = "";
    public String stockName = "";
    public String stockCode = "";
    public String period = "";
    public String startDate = "";
    public String endDate = "";
    public String market = "";
    public String currency = "";
    public String exchange = "";
    public String category = "";
    public String note = "";
}
