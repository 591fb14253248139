/*
 * Holds integer layout identifiers, one public static final int per name. The names are listed
 * alphabetically and the values rise strictly with them, so no two names share a value, though
 * some neighbours skip numbers between them. Every value is below 0x80000000, so each one is a
 * positive int.
 */
package app.chart;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * A changed value reaches other classes only after they are recompiled.
 */
public final class LayoutRes {
    /**
     * Values are written in hexadecimal. Keep new entries in name order with an unused value,
     * because a switch over two constants with the same value would not compile.
     */
    public static final int analtoolmenu = 0x7f030002;
    public static final int analtoolmenuclose = 0x7f030003;
    public static final int analtoolmenupad = 0x7f030004;
    public static final int analtoolsubbar = 0x7f030005;
    public static final int analtooltextfield = 0x7f030006;
    public static final int base11 = 0x7f03000a;
    public static final int basechart = 0x7f03000c;
    public static final int cellsigview = 0x7f030018;
    public static final int changebuttonview = 0x7f030019;
    public static final int chart_autotrend = 0x7f03001a;
    /**
     * Several names come in pairs with a _tab suffix. Each pair is two separate ids, and nothing
     * here chooses between them.
     */
    public static final int chart_autotrend_tab = 0x7f03001b;
    public static final int chart_baseline = 0x7f03001c;
    public static final int chart_baseline_tab = 0x7f03001d;
    public static final int chart_candle_b = 0x7f03001e;
    public static final int chart_candle_b_tab = 0x7f03001f;
    public static final int chart_codehelper = 0x7f030020;
    public static final int chart_jipyo_a = 0x7f030021;
    public static final int chart_jipyo_b = 0x7f030022;
    public static final int chart_jipyo_b_tab = 0x7f030023;
    public static final int chart_load = 0x7f030024;
    public static final int chart_load_celltype = 0x7f030025;
    public static final int chart_load_celltype_tab = 0x7f030026;
    public static final int chart_load_tab = 0x7f030027;
    public static final int chart_save = 0x7f030028;
    public static final int chart_save_tab = 0x7f030029;
    public static final int chart_volume_b = 0x7f03002a;
    public static final int chart_volume_b_tab = 0x7f03002b;
    public static final int code_celltype = 0x7f03002c;
    public static final int colorchangepalette = 0x7f03002d;
    public static final int delbuttonview = 0x7f03007a;
    public static final int devideview = 0x7f03007c;
    public static final int devideview_tab = 0x7f03007d;
    public static final int dividesync = 0x7f03007e;
    public static final int dividesync_tab = 0x7f03007f;
    public static final int find_celltype_a = 0x7f0300a3;
    public static final int find_celltype_b = 0x7f0300a4;
    public static final int find_celltype_c = 0x7f0300a5;
    public static final int find_celltype_d = 0x7f0300a6;
    public static final int find_celltype_e = 0x7f0300a7;
    public static final int find_frame_a = 0x7f0300a8;
    public static final int find_frame_b = 0x7f0300a9;
    public static final int find_frame_c = 0x7f0300aa;
    public static final int find_tabframe = 0x7f0300ab;
    public static final int find_usersetupframe = 0x7f0300ac;
    public static final int historyview = 0x7f0300b2;
    public static final int indicatorview = 0x7f0300b6;
    public static final int indicatorview_tab = 0x7f0300b7;
    public static final int indicatorviewfordefault = 0x7f0300b8;
    public static final int intro = 0x7f0300bf;
    public static final int jipyo_celltype_b = 0x7f0300cc;
    public static final int jipyo_celltype_b_tab = 0x7f0300cd;
    public static final int jipyo_celltype_c = 0x7f0300ce;
    public static final int jipyocontrol = 0x7f0300cf;
    public static final int loadpopover = 0x7f0300dc;
    public static final int mainbase = 0x7f0300df;
    public static final int mainframe = 0x7f0300e0;
    public static final int myblankactivity = 0x7f030103;
    public static final int oneclickframeactivity = 0x7f030138;
    public static final int oneclickview = 0x7f030139;
    public static final int periodsetting = 0x7f03013a;
    public static final int periodsetting_tab = 0x7f03013b;
    public static final int periodsettingcontroller = 0x7f03013c;
    public static final int rotation_celltype_b = 0x7f030149;
    public static final int saveloadmenu = 0x7f03014c;
    public static final int saveloadmenu_tab = 0x7f03014d;
    public static final int savepopover = 0x7f03014e;
    public static final int setinquiryview = 0x7f03014f;
    public static final int settingmin_celltype = 0x7f030150;
    public static final int settingperiodminute = 0x7f030151;
    public static final int sigenvsetup = 0x7f030152;
    public static final int sigframeactivity = 0x7f030153;
    public static final int signalview = 0x7f030154;
    public static final int textview = 0x7f030167;
    public static final int tickerpanellarge = 0x7f030168;
    public static final int tickerpanelnormal = 0x7f030169;
    public static final int twitterloginview = 0x7f030171;
    /**
     * This is the last and largest value, so a name sorting after it needs a value above
     * 0x7f030172 to keep the order.
     */
    public static final int viewpanel = 0x7f030172;
}
