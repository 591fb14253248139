/*
 * Chart kinds; only COMPARE_CHART changes ChartController's flags and header.
 */
package com.ss.galaxystock.current;

public enum ChartType {
    BASE_CHART,
    MINI_CHART,
    COMPARE_CHART,
    LINEFILL_CHART;
}
