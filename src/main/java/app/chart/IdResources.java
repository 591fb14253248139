/*
 * Re-exports the app's R.id view identifiers as public static final int constants, each named
 * exactly like the R.id field it copies. Each value is read from R.id when the class initializes,
 * and the class has no methods or other state. Code can therefore name a view id through this
 * class instead of through R. Removing or renaming an id in the resources breaks compilation on
 * its line here until that line is changed, and a new id is reachable through this class only
 * after a line for it is added.
 */
package app.chart;

/**
 * Holds only static constants, so it is used through its fields and never needs an instance;
 * nothing in it groups related ids into arrays or maps.
 */
public final class IdResources {
    /**
     * imageView1 and ImageView01 further down are separate identifiers bound to separate R.id
     * fields, because Java names are case-sensitive; the exact spelling picks the id.
     */
    public static final int imageView1 = R.id.imageView1;

    /**
     * frameaTitle differs from frameatitle further down only in letter case; each copies its own
     * R.id field, so swapping one for the other still compiles but yields the other field's id.
     */
    public static final int frameaTitle = R.id.frameaTitle;
    public static final int changebutton = R.id.changebutton;

    /**
     * LinearLayout01 to LinearLayout03 are one numbered series; linearLayout1, linearLayout2,
     * linearLayout3, linearLayout5 and linearlayout1 further down are separate fields despite the
     * similar spelling.
     */
    public static final int LinearLayout01 = R.id.LinearLayout01;
    public static final int LinearLayout02 = R.id.LinearLayout02;
    public static final int LinearLayout03 = R.id.LinearLayout03;

    /**
     * TextViewA01/A02 and TextViewB01/B02 form two pairs; the fcta_, fctb_, fctd_ and fcte_
     * TextView constants reuse the same letter-and-number suffixes but are distinct fields.
     */
    public static final int TextViewA01 = R.id.TextViewA01;
    public static final int TextViewA02 = R.id.TextViewA02;

    public static final int TextViewB01 = R.id.TextViewB01;
    public static final int TextViewB02 = R.id.TextViewB02;

    public static final int RelativeLayout02 = R.id.RelativeLayout02;

    public static final int autotrend_bglayout = R.id.autotrend_bglayout;

    public static final int codefield = R.id.codefield;
    public static final int frameaBtnInit = R.id.frameaBtnInit;
    public static final int frameaBtnClose = R.id.frameaBtnClose;

    /**
     * jipyolist here and jipyoList further down differ only in the case of one letter and copy two
     * different R.id fields.
     */
    public static final int jipyolist = R.id.jipyolist;
    /**
     * Button01 to Button04 here and Button05 to Button11 further down make one uppercase series of
     * eleven. The lowercase button01 to button32 are a separate set. button1, button2 and button3
     * are different again from button01, button02 and button03, differing only by the leading
     * zero.
     */
    public static final int Button01 = R.id.Button01;
    public static final int Button02 = R.id.Button02;
    public static final int Button03 = R.id.Button03;
    public static final int Button04 = R.id.Button04;

    public static final int codelist = R.id.codelist;

    /**
     * The lowercase button constants are spread across the class. button16, button01, button08 and
     * button31 sit in this opening block, while button02 to button07, button09, button10 to
     * button15, button17 to button29 and button32 appear in the sorted block below.
     */
    public static final int button16 = R.id.button16;
    public static final int button01 = R.id.button01;

    /**
     * analtooltextfield_middle is declared here, analtooltextfield_right a few lines down and
     * analtooltextfield_left in the sorted block, so the three related ids are not adjacent.
     */
    public static final int analtooltextfield_middle = R.id.analtooltextfield_middle;

    public static final int button08 = R.id.button08;
    public static final int endnamefield = R.id.endnamefield;

    public static final int button31 = R.id.button31;

    public static final int analtooltextfield_right = R.id.analtooltextfield_right;
    /**
     * btnminus is here, while its counterpart btnplus sits in the sorted block below.
     */
    public static final int btnminus = R.id.btnminus;
    /**
     * seekBar1 is declared here, but seekBar2 to seekBar6 are near the end of the class;
     * l_seekBar1 to l_seekBar6 are a separate series of six.
     */
    public static final int seekBar1 = R.id.seekBar1;

    public static final int fctb_LinearLayout01 = R.id.fctb_LinearLayout01;
    public static final int colortv = R.id.colortv;

    public static final int custom_textfield_dummy = R.id.custom_textfield_dummy;
    /**
     * autotitle01 is here and autotitle02 to autotitle05 are in the sorted block, giving five in
     * all, the same count as autotrendlinear01 to autotrendlinear05.
     */
    public static final int autotitle01 = R.id.autotitle01;

    /**
     * The fcta_ ids comprise TextViewA01 to A03 and TextViewB01 to B02 here, plus
     * fcta_ImageViewA01/A02 and fcta_AbsoluteLayout01 elsewhere.
     */
    public static final int fcta_TextViewA01 = R.id.fcta_TextViewA01;
    public static final int close = R.id.close;
    public static final int fcta_TextViewA02 = R.id.fcta_TextViewA02;
    public static final int fcta_TextViewA03 = R.id.fcta_TextViewA03;
    public static final int fcta_TextViewB01 = R.id.fcta_TextViewB01;
    public static final int fcta_TextViewB02 = R.id.fcta_TextViewB02;

    public static final int fctb_TextViewA01 = R.id.fctb_TextViewA01;
    public static final int fctb_TextViewA02 = R.id.fctb_TextViewA02;
    public static final int fctb_TextViewB01 = R.id.fctb_TextViewB01;
    public static final int fctb_TextViewB02 = R.id.fctb_TextViewB02;

    /**
     * There are four convenient_check ids, numbered 1 to 4, while the convenient_rowlinear ids
     * further down run from 1 to 5, so the two series differ in length.
     */
    public static final int convenient_check_1 = R.id.convenient_check_1;
    public static final int convenient_check_2 = R.id.convenient_check_2;
    public static final int convenient_check_3 = R.id.convenient_check_3;
    public static final int convenient_check_4 = R.id.convenient_check_4;

    /**
     * fcta_ImageViewA02 is declared before A01; declaration order does not affect any value, since
     * each line only copies its R.id field.
     */
    public static final int fcta_ImageViewA02 = R.id.fcta_ImageViewA02;
    public static final int fcta_ImageViewA01 = R.id.fcta_ImageViewA01;

    public static final int sc_sigallenvsetup = R.id.sc_sigallenvsetup;
    public static final int fctc_ImageView01 = R.id.fctc_ImageView01;
    /**
     * fctd_TextViewA04 is declared here, apart from fctd_TextViewA01 to A03 and fctd_TextViewB01
     * in the sorted block.
     */
    public static final int fctd_TextViewA04 = R.id.fctd_TextViewA04;

    /**
     * Black and white each have three ids (radio, _text and _btn) with matching suffixes, so any
     * code handling one color must be changed in step with the other.
     */
    public static final int bns_gbn_black_radio = R.id.bns_gbn_black_radio;
    public static final int bns_gbn_black_radio_text = R.id.bns_gbn_black_radio_text;
    public static final int bns_gbn_black_radio_btn = R.id.bns_gbn_black_radio_btn;
    public static final int bns_gbn_white_radio = R.id.bns_gbn_white_radio;
    public static final int bns_gbn_white_radio_text = R.id.bns_gbn_white_radio_text;
    public static final int bns_gbn_white_radio_btn = R.id.bns_gbn_white_radio_btn;

    /**
     * The gc_ ids are split between here (sigview01, clear) and the sorted block (allorone,
     * gwanview01, sigallenvsetup01, sigsetup01). The sc_ ids with similar stems (sc_sigallenvsetup
     * above, sc_gwanview, sc_sigsetup, sc_sigview, sc_tabexit below) are separate fields.
     */
    public static final int gc_sigview01 = R.id.gc_sigview01;
    public static final int gc_clear = R.id.gc_clear;
    public static final int linearLayout1 = R.id.linearLayout1;
    public static final int linearLayout2 = R.id.linearLayout2;
    public static final int tickerLayout2 = R.id.tickerLayout2;

    /**
     * From here to the end, the constants appear in case-sensitive string order. Uppercase
     * initials come before lowercase ones, and digits are compared character by character, so
     * button1 precedes button10 and button19 precedes button2. A new constant placed by the same
     * rule keeps the block searchable.
     */
    public static final int Button05 = R.id.Button05;
    public static final int Button06 = R.id.Button06;
    public static final int Button07 = R.id.Button07;
    public static final int Button08 = R.id.Button08;
    public static final int Button09 = R.id.Button09;
    public static final int Button10 = R.id.Button10;
    public static final int Button11 = R.id.Button11;
    public static final int CommonDownScrollButton = R.id.CommonDownScrollButton;
    public static final int CommonUpScrollButton = R.id.CommonUpScrollButton;
    public static final int FrameLayout01 = R.id.FrameLayout01;
    public static final int ImageView01 = R.id.ImageView01;
    public static final int ListView01 = R.id.ListView01;
    public static final int RelativeLayout01 = R.id.RelativeLayout01;
    /**
     * TextView01, textview01, textView1 and textview are four different fields; only exact
     * spelling and case select the intended one.
     */
    public static final int TextView01 = R.id.TextView01;
    public static final int acceptbtn = R.id.acceptbtn;
    public static final int analtoolmenuScrollView = R.id.analtoolmenuScrollView;
    public static final int analtooltextfield_left = R.id.analtooltextfield_left;
    public static final int autotitle02 = R.id.autotitle02;
    public static final int autotitle03 = R.id.autotitle03;
    public static final int autotitle04 = R.id.autotitle04;
    public static final int autotitle05 = R.id.autotitle05;
    public static final int autotrendlinear01 = R.id.autotrendlinear01;
    public static final int autotrendlinear02 = R.id.autotrendlinear02;
    public static final int autotrendlinear03 = R.id.autotrendlinear03;
    public static final int autotrendlinear04 = R.id.autotrendlinear04;
    public static final int autotrendlinear05 = R.id.autotrendlinear05;
    public static final int basechart_xml = R.id.basechart_xml;
    public static final int baselinear01 = R.id.baselinear01;
    public static final int baselinear02 = R.id.baselinear02;
    public static final int baselinear03 = R.id.baselinear03;
    public static final int baselinear04 = R.id.baselinear04;
    public static final int baselinear05 = R.id.baselinear05;
    public static final int btn_baseline_refresh = R.id.btn_baseline_refresh;
    public static final int btn_edit = R.id.btn_edit;
    public static final int btnchartsettingclose = R.id.btnchartsettingclose;
    public static final int btnchartsettingreset = R.id.btnchartsettingreset;
    public static final int btnplus = R.id.btnplus;
    public static final int button02 = R.id.button02;
    public static final int button03 = R.id.button03;
    public static final int button04 = R.id.button04;
    public static final int button05 = R.id.button05;
    public static final int button06 = R.id.button06;
    public static final int button07 = R.id.button07;
    public static final int button09 = R.id.button09;
    public static final int button1 = R.id.button1;
    public static final int button10 = R.id.button10;
    public static final int button11 = R.id.button11;
    public static final int button12 = R.id.button12;
    public static final int button13 = R.id.button13;
    public static final int button14 = R.id.button14;
    public static final int button15 = R.id.button15;
    public static final int button17 = R.id.button17;
    public static final int button18 = R.id.button18;
    public static final int button19 = R.id.button19;
    public static final int button2 = R.id.button2;
    public static final int button20 = R.id.button20;
    public static final int button21 = R.id.button21;
    public static final int button22 = R.id.button22;
    public static final int button23 = R.id.button23;
    public static final int button24 = R.id.button24;
    public static final int button25 = R.id.button25;
    public static final int button26 = R.id.button26;
    public static final int button27 = R.id.button27;
    public static final int button28 = R.id.button28;
    public static final int button29 = R.id.button29;
    public static final int button3 = R.id.button3;
    public static final int button32 = R.id.button32;
    /**
     * The candle ids comprise two button groups (baseprice and samecolor, each with a _text
     * partner). Four variants (eumha, eumsang, yangha, yangsang) each get a candle_..._check id
     * and a candlecolor_ id.
     */
    public static final int candle_baseprice_layout = R.id.candle_baseprice_layout;
    public static final int candle_button_baseprice = R.id.candle_button_baseprice;
    public static final int candle_button_baseprice_text = R.id.candle_button_baseprice_text;
    public static final int candle_button_samecolor = R.id.candle_button_samecolor;
    public static final int candle_button_samecolor_text = R.id.candle_button_samecolor_text;
    public static final int candle_eumha_check = R.id.candle_eumha_check;
    public static final int candle_eumsang_check = R.id.candle_eumsang_check;
    public static final int candle_log_check = R.id.candle_log_check;
    public static final int candle_minmax_check = R.id.candle_minmax_check;
    public static final int candle_relative_top = R.id.candle_relative_top;
    public static final int candle_yangha_check = R.id.candle_yangha_check;
    public static final int candle_yangsang_check = R.id.candle_yangsang_check;
    public static final int candlecolor_eumha = R.id.candlecolor_eumha;
    public static final int candlecolor_eumsang = R.id.candlecolor_eumsang;
    public static final int candlecolor_yangha = R.id.candlecolor_yangha;
    public static final int candlecolor_yangsang = R.id.candlecolor_yangsang;
    public static final int candlesetting = R.id.candlesetting;
    public static final int chartBtn = R.id.chartBtn;
    public static final int chartBtn999 = R.id.chartBtn999;
    public static final int chartLayout = R.id.chartLayout;
    public static final int chartList = R.id.chartList;
    public static final int checkBox = R.id.checkBox;
    public static final int closeBtn = R.id.closeBtn;
    public static final int code_AbsoluteLayout01 = R.id.code_AbsoluteLayout01;
    public static final int code_TextViewA01 = R.id.code_TextViewA01;
    public static final int code_TextViewA02 = R.id.code_TextViewA02;
    public static final int color_change_scrollview = R.id.color_change_scrollview;
    public static final int color_change_tablelayout = R.id.color_change_tablelayout;
    public static final int colorlinear = R.id.colorlinear;
    public static final int colortextview = R.id.colortextview;
    public static final int convenientBtn = R.id.convenientBtn;
    /**
     * The five convenient_rowlinear ids pair by number with convenient_check_1 to 4 only up to 4;
     * row 5 has no check id in this class.
     */
    public static final int convenient_rowlinear_1 = R.id.convenient_rowlinear_1;
    public static final int convenient_rowlinear_2 = R.id.convenient_rowlinear_2;
    public static final int convenient_rowlinear_3 = R.id.convenient_rowlinear_3;
    public static final int convenient_rowlinear_4 = R.id.convenient_rowlinear_4;
    public static final int convenient_rowlinear_5 = R.id.convenient_rowlinear_5;
    public static final int delbutton = R.id.delbutton;
    public static final int divide01 = R.id.divide01;
    public static final int divide02 = R.id.divide02;
    public static final int divide03 = R.id.divide03;
    public static final int dividesync_linear_jongmok = R.id.dividesync_linear_jongmok;
    public static final int dividesync_linear_jugi = R.id.dividesync_linear_jugi;
    public static final int editText = R.id.editText;
    public static final int editText1 = R.id.editText1;
    public static final int editText2 = R.id.editText2;
    public static final int fcta_AbsoluteLayout01 = R.id.fcta_AbsoluteLayout01;
    public static final int fctb_AbsoluteLayout01 = R.id.fctb_AbsoluteLayout01;
    public static final int fctb_ImageViewA01 = R.id.fctb_ImageViewA01;
    public static final int fctc_AbsoluteLayout01 = R.id.fctc_AbsoluteLayout01;
    public static final int fctc_Layout01 = R.id.fctc_Layout01;
    public static final int fctc_TextViewA01 = R.id.fctc_TextViewA01;
    public static final int fctd_AbsoluteLayout01 = R.id.fctd_AbsoluteLayout01;
    public static final int fctd_ImageViewA01 = R.id.fctd_ImageViewA01;
    public static final int fctd_TextViewA01 = R.id.fctd_TextViewA01;
    public static final int fctd_TextViewA02 = R.id.fctd_TextViewA02;
    public static final int fctd_TextViewA03 = R.id.fctd_TextViewA03;
    public static final int fctd_TextViewB01 = R.id.fctd_TextViewB01;
    public static final int fcte_TextViewA01 = R.id.fcte_TextViewA01;
    public static final int fcte_TextViewA02 = R.id.fcte_TextViewA02;
    public static final int ffb_Button01 = R.id.ffb_Button01;
    public static final int ffb_spinner1 = R.id.ffb_spinner1;
    public static final int ffb_spinner2 = R.id.ffb_spinner2;
    public static final int frameLayout1 = R.id.frameLayout1;
    public static final int frameaBtnBack = R.id.frameaBtnBack;
    /**
     * frameaBtnFunction, frameaBtnfunction and frameabtnfunction differ only in letter case and
     * copy three distinct R.id fields. A change of case in calling code still compiles but picks
     * another field.
     */
    public static final int frameaBtnFunction = R.id.frameaBtnFunction;
    public static final int frameaBtnfunction = R.id.frameaBtnfunction;
    public static final int frameabtnfunction = R.id.frameabtnfunction;
    public static final int frameatitle = R.id.frameatitle;
    public static final int gc_allorone = R.id.gc_allorone;
    public static final int gc_gwanview01 = R.id.gc_gwanview01;
    public static final int gc_sigallenvsetup01 = R.id.gc_sigallenvsetup01;
    public static final int gc_sigsetup01 = R.id.gc_sigsetup01;
    /**
     * gsetItem, gsetSubLayout, gsetcolorSubLayout, l_gsetItem and l_seekBar each run from 1 to 6,
     * making five parallel series of six. Code that walks them by number has to list each constant
     * itself.
     */
    public static final int gsetItem1 = R.id.gsetItem1;
    public static final int gsetItem2 = R.id.gsetItem2;
    public static final int gsetItem3 = R.id.gsetItem3;
    public static final int gsetItem4 = R.id.gsetItem4;
    public static final int gsetItem5 = R.id.gsetItem5;
    public static final int gsetItem6 = R.id.gsetItem6;
    public static final int gsetSubLayout1 = R.id.gsetSubLayout1;
    public static final int gsetSubLayout2 = R.id.gsetSubLayout2;
    public static final int gsetSubLayout3 = R.id.gsetSubLayout3;
    public static final int gsetSubLayout4 = R.id.gsetSubLayout4;
    public static final int gsetSubLayout5 = R.id.gsetSubLayout5;
    public static final int gsetSubLayout6 = R.id.gsetSubLayout6;
    public static final int gsetcolorSubLayout1 = R.id.gsetcolorSubLayout1;
    public static final int gsetcolorSubLayout2 = R.id.gsetcolorSubLayout2;
    public static final int gsetcolorSubLayout3 = R.id.gsetcolorSubLayout3;
    public static final int gsetcolorSubLayout4 = R.id.gsetcolorSubLayout4;
    public static final int gsetcolorSubLayout5 = R.id.gsetcolorSubLayout5;
    public static final int gsetcolorSubLayout6 = R.id.gsetcolorSubLayout6;
    public static final int historyLayout = R.id.historyLayout;
    public static final int historyview = R.id.historyview;
    public static final int indicatorBtn = R.id.indicatorBtn;
    public static final int indicator_charttype = R.id.indicator_charttype;
    public static final int indicator_convenient = R.id.indicator_convenient;
    public static final int indicator_jipyo = R.id.indicator_jipyo;
    public static final int indicator_overlay = R.id.indicator_overlay;
    public static final int indicator_periodsetting = R.id.indicator_periodsetting;
    public static final int indicatorscroll = R.id.indicatorscroll;
    public static final int initbtn = R.id.initbtn;
    public static final int jipyoBtn = R.id.jipyoBtn;
    public static final int jipyoLayout = R.id.jipyoLayout;
    public static final int jipyoList = R.id.jipyoList;
    public static final int jipyoblank = R.id.jipyoblank;
    public static final int l_gsetItem1 = R.id.l_gsetItem1;
    public static final int l_gsetItem2 = R.id.l_gsetItem2;
    public static final int l_gsetItem3 = R.id.l_gsetItem3;
    public static final int l_gsetItem4 = R.id.l_gsetItem4;
    public static final int l_gsetItem5 = R.id.l_gsetItem5;
    public static final int l_gsetItem6 = R.id.l_gsetItem6;
    public static final int l_seekBar1 = R.id.l_seekBar1;
    public static final int l_seekBar2 = R.id.l_seekBar2;
    public static final int l_seekBar3 = R.id.l_seekBar3;
    public static final int l_seekBar4 = R.id.l_seekBar4;
    public static final int l_seekBar5 = R.id.l_seekBar5;
    public static final int l_seekBar6 = R.id.l_seekBar6;
    /**
     * The line ids are line01 to line04 and then line12; the numbers are not contiguous.
     */
    public static final int line01 = R.id.line01;
    public static final int line02 = R.id.line02;
    public static final int line03 = R.id.line03;
    public static final int line04 = R.id.line04;
    public static final int line12 = R.id.line12;
    public static final int linearLayout3 = R.id.linearLayout3;
    public static final int linearLayout5 = R.id.linearLayout5;
    /**
     * linearlayout1 differs from linearLayout1 only in the case of the L and copies a different
     * R.id field.
     */
    public static final int linearlayout1 = R.id.linearlayout1;
    public static final int list = R.id.list;
    public static final int loadimg = R.id.loadimg;
    public static final int loadlist = R.id.loadlist;
    public static final int loadtextview = R.id.loadtextview;
    public static final int loadtop = R.id.loadtop;
    public static final int main = R.id.main;
    public static final int memoLayout = R.id.memoLayout;
    public static final int memo_box = R.id.memo_box;
    public static final int overlayBtn = R.id.overlayBtn;
    public static final int overlayLayout = R.id.overlayLayout;
    public static final int overlayList = R.id.overlayList;
    public static final int paramlinear = R.id.paramlinear;
    public static final int paramtv = R.id.paramtv;
    public static final int periodlinear = R.id.periodlinear;
    public static final int periodscrollview = R.id.periodscrollview;
    /**
     * There are seven periodsetting_minedit ids (1 to 7) but only six periodsetting_tikedit ids (1
     * to 6), so one bound cannot serve both series.
     */
    public static final int periodsetting_minedit1 = R.id.periodsetting_minedit1;
    public static final int periodsetting_minedit2 = R.id.periodsetting_minedit2;
    public static final int periodsetting_minedit3 = R.id.periodsetting_minedit3;
    public static final int periodsetting_minedit4 = R.id.periodsetting_minedit4;
    public static final int periodsetting_minedit5 = R.id.periodsetting_minedit5;
    public static final int periodsetting_minedit6 = R.id.periodsetting_minedit6;
    public static final int periodsetting_minedit7 = R.id.periodsetting_minedit7;
    public static final int periodsetting_tikedit1 = R.id.periodsetting_tikedit1;
    public static final int periodsetting_tikedit2 = R.id.periodsetting_tikedit2;
    public static final int periodsetting_tikedit3 = R.id.periodsetting_tikedit3;
    public static final int periodsetting_tikedit4 = R.id.periodsetting_tikedit4;
    public static final int periodsetting_tikedit5 = R.id.periodsetting_tikedit5;
    public static final int periodsetting_tikedit6 = R.id.periodsetting_tikedit6;
    public static final int prenamefield = R.id.prenamefield;
    public static final int public_checkbox01 = R.id.public_checkbox01;
    public static final int public_checkbox02 = R.id.public_checkbox02;
    public static final int public_checkbox03 = R.id.public_checkbox03;
    public static final int public_checkbox04 = R.id.public_checkbox04;
    /**
     * relativeLayout1 to relativeLayout6 are separate from RelativeLayout01 and RelativeLayout02,
     * which differ in case and in zero padding.
     */
    public static final int relativeLayout1 = R.id.relativeLayout1;
    public static final int relativeLayout2 = R.id.relativeLayout2;
    public static final int relativeLayout3 = R.id.relativeLayout3;
    public static final int relativeLayout4 = R.id.relativeLayout4;
    public static final int relativeLayout5 = R.id.relativeLayout5;
    public static final int relativeLayout6 = R.id.relativeLayout6;
    public static final int rotate_Chk = R.id.rotate_Chk;
    public static final int rotate_Tv = R.id.rotate_Tv;
    public static final int rotate_linear = R.id.rotate_linear;
    public static final int savebottom = R.id.savebottom;
    public static final int savebutton = R.id.savebutton;
    public static final int savechart_image = R.id.savechart_image;
    public static final int savedatetitle = R.id.savedatetitle;
    public static final int savemain = R.id.savemain;
    public static final int savetitle = R.id.savetitle;
    public static final int savetop = R.id.savetop;
    public static final int sc_gwanview = R.id.sc_gwanview;
    public static final int sc_sigsetup = R.id.sc_sigsetup;
    public static final int sc_sigview = R.id.sc_sigview;
    public static final int sc_tabexit = R.id.sc_tabexit;
    public static final int scrollview = R.id.scrollview;
    /**
     * seekBar2 to seekBar6 continue the series started by seekBar1 in the opening block.
     */
    public static final int seekBar2 = R.id.seekBar2;
    public static final int seekBar3 = R.id.seekBar3;
    public static final int seekBar4 = R.id.seekBar4;
    public static final int seekBar5 = R.id.seekBar5;
    public static final int seekBar6 = R.id.seekBar6;
    /**
     * The ses_CheckBox ids are A01 to A04, four in all, alongside one ses_TextView01 and one
     * ses_spinner1.
     */
    public static final int ses_CheckBoxA01 = R.id.ses_CheckBoxA01;
    public static final int ses_CheckBoxA02 = R.id.ses_CheckBoxA02;
    public static final int ses_CheckBoxA03 = R.id.ses_CheckBoxA03;
    public static final int ses_CheckBoxA04 = R.id.ses_CheckBoxA04;
    public static final int ses_TextView01 = R.id.ses_TextView01;
    public static final int ses_spinner1 = R.id.ses_spinner1;
    public static final int settingList = R.id.settingList;
    public static final int sigList = R.id.sigList;
    public static final int sinfo_display = R.id.sinfo_display;
    public static final int skin_gbn_radio_group = R.id.skin_gbn_radio_group;
    public static final int spinner = R.id.spinner;
    /**
     * The standard-scale table has three rows, and each row has a colortextview, a linear and a
     * title id named standscale_row_N_...; standscalelinear is a single id outside the rows.
     */
    public static final int standscale_row_1_colortextview = R.id.standscale_row_1_colortextview;
    public static final int standscale_row_1_linear = R.id.standscale_row_1_linear;
    public static final int standscale_row_1_title = R.id.standscale_row_1_title;
    public static final int standscale_row_2_colortextview = R.id.standscale_row_2_colortextview;
    public static final int standscale_row_2_linear = R.id.standscale_row_2_linear;
    public static final int standscale_row_2_title = R.id.standscale_row_2_title;
    public static final int standscale_row_3_colortextview = R.id.standscale_row_3_colortextview;
    public static final int standscale_row_3_linear = R.id.standscale_row_3_linear;
    public static final int standscale_row_3_title = R.id.standscale_row_3_title;
    public static final int standscalelinear = R.id.standscalelinear;
    public static final int tabhost = R.id.tabhost;
    public static final int textView1 = R.id.textView1;
    public static final int textView2 = R.id.textView2;
    public static final int textView3 = R.id.textView3;
    public static final int textView4 = R.id.textView4;
    public static final int textview = R.id.textview;
    public static final int textview01 = R.id.textview01;
    public static final int tickerLayout1 = R.id.tickerLayout1;
    public static final int title01 = R.id.title01;
    public static final int title02 = R.id.title02;
    public static final int title03 = R.id.title03;
    public static final int title04 = R.id.title04;
    public static final int top = R.id.top;
    /**
     * The usf_CheckBox, usf_EditText and usf_TextView ids each come in six variants, A01, A11,
     * B01, B11, C01 and C11, so a given letter and number names one id of each kind.
     * usf_TextView01 to 03 carry no letter and stand apart from that scheme.
     */
    public static final int usf_Button01 = R.id.usf_Button01;
    public static final int usf_Button02 = R.id.usf_Button02;
    public static final int usf_CheckBoxA01 = R.id.usf_CheckBoxA01;
    public static final int usf_CheckBoxA11 = R.id.usf_CheckBoxA11;
    public static final int usf_CheckBoxB01 = R.id.usf_CheckBoxB01;
    public static final int usf_CheckBoxB11 = R.id.usf_CheckBoxB11;
    public static final int usf_CheckBoxC01 = R.id.usf_CheckBoxC01;
    public static final int usf_CheckBoxC11 = R.id.usf_CheckBoxC11;
    public static final int usf_CodeTag = R.id.usf_CodeTag;
    public static final int usf_EditTextA01 = R.id.usf_EditTextA01;
    public static final int usf_EditTextA11 = R.id.usf_EditTextA11;
    public static final int usf_EditTextB01 = R.id.usf_EditTextB01;
    public static final int usf_EditTextB11 = R.id.usf_EditTextB11;
    public static final int usf_EditTextC01 = R.id.usf_EditTextC01;
    public static final int usf_EditTextC11 = R.id.usf_EditTextC11;
    public static final int usf_FrameLayout01 = R.id.usf_FrameLayout01;
    public static final int usf_TextView01 = R.id.usf_TextView01;
    public static final int usf_TextView02 = R.id.usf_TextView02;
    public static final int usf_TextView03 = R.id.usf_TextView03;
    public static final int usf_TextViewA01 = R.id.usf_TextViewA01;
    public static final int usf_TextViewA11 = R.id.usf_TextViewA11;
    public static final int usf_TextViewB01 = R.id.usf_TextViewB01;
    public static final int usf_TextViewB11 = R.id.usf_TextViewB11;
    public static final int usf_TextViewC01 = R.id.usf_TextViewC01;
    public static final int usf_TextViewC11 = R.id.usf_TextViewC11;
    public static final int usf_mainFrame01 = R.id.usf_mainFrame01;
    public static final int usf_mainFrame02 = R.id.usf_mainFrame02;
    public static final int view1 = R.id.view1;
    /**
     * The volume ids comprise five rows (1 to 5), each with a volume_radio, a volume_radio_btn and
     * a volume_title id. They are followed by three volumecolor ids (down, equal, up) and the two
     * volumesetting ids.
     */
    public static final int volume_radio_1 = R.id.volume_radio_1;
    public static final int volume_radio_2 = R.id.volume_radio_2;
    public static final int volume_radio_3 = R.id.volume_radio_3;
    public static final int volume_radio_4 = R.id.volume_radio_4;
    public static final int volume_radio_5 = R.id.volume_radio_5;
    public static final int volume_radio_btn_1 = R.id.volume_radio_btn_1;
    public static final int volume_radio_btn_2 = R.id.volume_radio_btn_2;
    public static final int volume_radio_btn_3 = R.id.volume_radio_btn_3;
    public static final int volume_radio_btn_4 = R.id.volume_radio_btn_4;
    public static final int volume_radio_btn_5 = R.id.volume_radio_btn_5;
    public static final int volume_title_1 = R.id.volume_title_1;
    public static final int volume_title_2 = R.id.volume_title_2;
    public static final int volume_title_3 = R.id.volume_title_3;
    public static final int volume_title_4 = R.id.volume_title_4;
    public static final int volume_title_5 = R.id.volume_title_5;
    public static final int volumecolor_down = R.id.volumecolor_down;
    public static final int volumecolor_equal = R.id.volumecolor_equal;
    public static final int volumecolor_up = R.id.volumecolor_up;
    public static final int volumesetting = R.id.volumesetting;
    public static final int volumesetting_radio_group = R.id.volumesetting_radio_group;
}
