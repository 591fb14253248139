/*
 * Holds integer string identifiers, one constant per name. The names are alphabetical but the
 * values do not follow that order, and javac inlines each constant into every class that reads it.
 */
package app.chart;

public final class StringRes {
    public static final int app_name = 0x7f0a0001;
    public static final int closeName = 0x7f0a000d;
    public static final int codeHelperText = 0x7f0a0010;
    public static final int defaultName = 0x7f0a000e;
    public static final int detailJipyoLeft = 0x7f0a000c;
    /**
     * hello has the lowest value, 0x7f0a0000, even though it is listed mid-way.
     */
    public static final int hello = 0x7f0a0000;
    public static final int name_oneclickframe = 0x7f0a0007;
    public static final int name_oneclickview = 0x7f0a0008;
    public static final int name_sigframe = 0x7f0a0006;
    public static final int sigviewTitle = 0x7f0a000f;
    public static final int title01 = 0x7f0a0002;
    public static final int title02 = 0x7f0a0003;
    public static final int title03 = 0x7f0a0004;
    public static final int title04 = 0x7f0a0005;
    public static final int title_above = 0x7f0a000a;
    public static final int title_bellow = 0x7f0a000b;
    public static final int title_noselection = 0x7f0a0009;
}
