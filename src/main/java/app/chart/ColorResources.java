/*
 * Re-exports five color resource IDs from the generated R class as public static final int
 * constants, under the same names.
 */
package app.chart;

public final class ColorResources {
    public static final int prettyTextColor = R.color.prettyTextColor;
    public static final int white = R.color.white;
    public static final int stockupColor = R.color.stockupColor;
    public static final int stockdnColor = R.color.stockdnColor;
    public static final int stockeqColor = R.color.stockeqColor;
}
