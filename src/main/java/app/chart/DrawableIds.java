/*
 * Holds a flat table of int constants, one per name, that other code reads by qualified name such
 * as DrawableIds.back. Every field is public static final and set from an int literal, so each is
 * a compile-time constant that javac copies into any class referencing it; such a class keeps the
 * old number until it is itself recompiled. The class has no methods and no mutable state, so
 * there is no call order or shared state to manage. Field names run in ascending character-code
 * order, values rise with them, and no value repeats.
 */
package app.chart;

/**
 * Being final, the class cannot be subclassed; it declares no constructor, so Java supplies a
 * default one, but an instance would carry no instance state, and every use goes through the
 * static fields.
 */
public final class DrawableIds {

	/**
	 * This is the lowest value in the table, 2130837528. The highest, widget_img_refresh_o at the
	 * end, is 2130839522, which is 1994 above it and still 16,644,125 below Integer.MAX_VALUE, so
	 * every value here is a positive int with room to spare.
	 */
	public static final int alarm_ju = 2130837528;

	public static final int alarm_shin = 2130837536;

	/**
	 * Each field is a constant expression, so any of them may serve as a case label in a switch.
	 * Java rejects two case labels with the same value in one switch; because no two fields here
	 * share a value, any mix of them can sit in one switch, for example anal_arrow_down
	 * (2130837537) and anal_arrow_up (2130837538).
	 */
	public static final int anal_arrow_down = 2130837537;

	public static final int anal_arrow_up = 2130837538;

	/**
	 * Values are not contiguous: arrow_down is 2130837540 but the next field, arrow_downlimit, is
	 * 2130837546. Adding one to a field's value therefore does not in general give the next
	 * field's value, so each field has to be referenced by its own name.
	 */
	public static final int arrow_down = 2130837540;

	public static final int arrow_downlimit = 2130837546;

	public static final int arrow_up = 2130837556;

	public static final int arrow_uplimit = 2130837562;

	/**
	 * back (2130837582), back_nb_pad (2130837583) and back_top (2130837584) show the prefix rule
	 * of the ordering: a bare stem sorts before every longer name that starts with it, so it gets
	 * the lowest value of its group.
	 */
	public static final int back = 2130837582;

	public static final int back_nb_pad = 2130837583;

	public static final int back_top = 2130837584;

	public static final int bg_bottom = 2130837587;

	public static final int bg_box = 2130837588;

	public static final int bg_memo = 2130837589;

	public static final int bg_memo2 = 2130837590;

	public static final int bg_top = 2130837591;

	public static final int bg_type = 2130837592;

	public static final int bottom_btn_close_n = 2130837593;

	public static final int bottom_btn_close_o = 2130837594;

	/**
	 * The btn groups show that digits sort below the underscore character. btn01_change through
	 * btn3th_up (2130837600 to 2130837610) come before btn_07 (2130837624), because the character
	 * after "btn" is a digit in the first set and '_' in the second.
	 */
	public static final int btn01_change = 2130837600;

	public static final int btn01_dn = 2130837601;

	public static final int btn01_up = 2130837602;

	public static final int btn02_dn = 2130837603;

	public static final int btn02_up = 2130837604;

	public static final int btn2th_change = 2130837605;

	public static final int btn2th_dn = 2130837606;

	public static final int btn2th_up = 2130837607;

	public static final int btn3th_change = 2130837608;

	public static final int btn3th_dn = 2130837609;

	public static final int btn3th_up = 2130837610;

	/**
	 * btn_07, btn_07_change and btn_07_dn take three consecutive values, 2130837624 to 2130837626,
	 * in the order base, _change, _dn.
	 */
	public static final int btn_07 = 2130837624;

	public static final int btn_07_change = 2130837625;

	public static final int btn_07_dn = 2130837626;

	public static final int btn_add = 2130837627;

	/**
	 * btn_add2 (2130837628) and btn_add2_sel (2130837629) come before btn_add_sel (2130837632)
	 * because '2' has a lower character code than '_'. The gap from 2130837629 to 2130837632 shows
	 * that neighbouring fields can be more than one apart even inside a group of similar names.
	 */
	public static final int btn_add2 = 2130837628;

	public static final int btn_add2_sel = 2130837629;

	public static final int btn_add_sel = 2130837632;

	public static final int btn_bg = 2130837640;

	public static final int btn_bg2 = 2130837641;

	public static final int btn_box = 2130837646;

	/**
	 * The btn_chart_sync triple takes 2130837652 to 2130837654 in the order _change, _n, _o. The
	 * same three-suffix pattern repeats for btn_multichart_sync further down, at 2130837735 to
	 * 2130837737.
	 */
	public static final int btn_chart_sync_change = 2130837652;

	public static final int btn_chart_sync_n = 2130837653;

	public static final int btn_chart_sync_o = 2130837654;

	public static final int btn_close2 = 2130837657;

	public static final int btn_close_pad_change = 2130837658;

	public static final int btn_close_transparent = 2130837659;

	/**
	 * btn_dn (2130837670) comes before btn_down_pad (2130837671); the two names first differ at
	 * 'n' against 'o', and 'n' is lower.
	 */
	public static final int btn_dn = 2130837670;

	public static final int btn_down_pad = 2130837671;

	public static final int btn_edit = 2130837672;

	public static final int btn_edit_pad_change = 2130837674;

	public static final int btn_edit_sel = 2130837675;

	public static final int btn_gipyo = 2130837695;

	public static final int btn_gipyo_dn = 2130837696;

	public static final int btn_interest = 2130837717;

	public static final int btn_interest_sel = 2130837718;

	public static final int btn_multichart_sync_change = 2130837735;

	public static final int btn_multichart_sync_n = 2130837736;

	public static final int btn_multichart_sync_o = 2130837737;

	/**
	 * btn_pop_saveload (2130837752) precedes btn_popup_chart (2130837754) because, after the
	 * shared "btn_pop", the underscore sorts below 'u'.
	 */
	public static final int btn_pop_saveload = 2130837752;

	public static final int btn_popup_chart = 2130837754;

	public static final int btn_popup_down = 2130837755;

	public static final int btn_popup_headline = 2130837756;

	public static final int btn_popup_up = 2130837757;

	public static final int btn_prev_pad_change = 2130837758;

	/**
	 * The btn_refresh group fills four consecutive values, 2130837760 to 2130837763: base,
	 * _change, _dn and _pad_change.
	 */
	public static final int btn_refresh = 2130837760;

	public static final int btn_refresh_change = 2130837761;

	public static final int btn_refresh_dn = 2130837762;

	public static final int btn_refresh_pad_change = 2130837763;

	public static final int btn_save = 2130837764;

	public static final int btn_save_dn = 2130837765;

	public static final int btn_saveload_pad_change = 2130837766;

	public static final int btn_type = 2130837787;

	public static final int btn_type_change = 2130837788;

	public static final int btn_type_sel = 2130837789;

	public static final int btn_up_pad = 2130837790;

	/**
	 * btncombo_change (2130837801) follows btn_up_pad (2130837790) because the 'c' after "btn"
	 * sorts above '_', so every btn_ name comes first.
	 */
	public static final int btncombo_change = 2130837801;

	public static final int bullet = 2130837802;

	public static final int button_change = 2130837803;

	/**
	 * c_option_01 through c_option_31 each have six names in a fixed suffix order, base, _change,
	 * _change_pad, _dn, _dn_pad, _pad, with values running without gaps. Group n's base is
	 * 2130837804 + 6 × (n − 1) and the suffixes add 0 to 5. For n = 1: the base is 2130837804 and
	 * c_option_01_pad is 2130837809; c_option_02 then starts at 2130837810.
	 */
	public static final int c_option_01 = 2130837804;

	public static final int c_option_01_change = 2130837805;

	public static final int c_option_01_change_pad = 2130837806;

	public static final int c_option_01_dn = 2130837807;

	public static final int c_option_01_dn_pad = 2130837808;

	public static final int c_option_01_pad = 2130837809;

	public static final int c_option_02 = 2130837810;

	public static final int c_option_02_change = 2130837811;

	public static final int c_option_02_change_pad = 2130837812;

	public static final int c_option_02_dn = 2130837813;

	public static final int c_option_02_dn_pad = 2130837814;

	public static final int c_option_02_pad = 2130837815;

	public static final int c_option_03 = 2130837816;

	public static final int c_option_03_change = 2130837817;

	public static final int c_option_03_change_pad = 2130837818;

	public static final int c_option_03_dn = 2130837819;

	public static final int c_option_03_dn_pad = 2130837820;

	public static final int c_option_03_pad = 2130837821;

	public static final int c_option_04 = 2130837822;

	public static final int c_option_04_change = 2130837823;

	public static final int c_option_04_change_pad = 2130837824;

	public static final int c_option_04_dn = 2130837825;

	public static final int c_option_04_dn_pad = 2130837826;

	public static final int c_option_04_pad = 2130837827;

	public static final int c_option_05 = 2130837828;

	public static final int c_option_05_change = 2130837829;

	public static final int c_option_05_change_pad = 2130837830;

	public static final int c_option_05_dn = 2130837831;

	public static final int c_option_05_dn_pad = 2130837832;

	public static final int c_option_05_pad = 2130837833;

	public static final int c_option_06 = 2130837834;

	public static final int c_option_06_change = 2130837835;

	public static final int c_option_06_change_pad = 2130837836;

	public static final int c_option_06_dn = 2130837837;

	public static final int c_option_06_dn_pad = 2130837838;

	public static final int c_option_06_pad = 2130837839;

	/**
	 * Checking the formula for n = 7: 2130837804 + 6 × 6 = 2130837840, which matches c_option_07,
	 * and adding 2 for _change_pad gives 2130837842.
	 */
	public static final int c_option_07 = 2130837840;

	public static final int c_option_07_change = 2130837841;

	public static final int c_option_07_change_pad = 2130837842;

	public static final int c_option_07_dn = 2130837843;

	public static final int c_option_07_dn_pad = 2130837844;

	public static final int c_option_07_pad = 2130837845;

	public static final int c_option_08 = 2130837846;

	public static final int c_option_08_change = 2130837847;

	public static final int c_option_08_change_pad = 2130837848;

	public static final int c_option_08_dn = 2130837849;

	public static final int c_option_08_dn_pad = 2130837850;

	public static final int c_option_08_pad = 2130837851;

	public static final int c_option_09 = 2130837852;

	public static final int c_option_09_change = 2130837853;

	public static final int c_option_09_change_pad = 2130837854;

	public static final int c_option_09_dn = 2130837855;

	public static final int c_option_09_dn_pad = 2130837856;

	public static final int c_option_09_pad = 2130837857;

	public static final int c_option_10 = 2130837858;

	public static final int c_option_10_change = 2130837859;

	public static final int c_option_10_change_pad = 2130837860;

	public static final int c_option_10_dn = 2130837861;

	public static final int c_option_10_dn_pad = 2130837862;

	public static final int c_option_10_pad = 2130837863;

	public static final int c_option_11 = 2130837864;

	public static final int c_option_11_change = 2130837865;

	public static final int c_option_11_change_pad = 2130837866;

	public static final int c_option_11_dn = 2130837867;

	public static final int c_option_11_dn_pad = 2130837868;

	public static final int c_option_11_pad = 2130837869;

	public static final int c_option_12 = 2130837870;

	public static final int c_option_12_change = 2130837871;

	public static final int c_option_12_change_pad = 2130837872;

	public static final int c_option_12_dn = 2130837873;

	public static final int c_option_12_dn_pad = 2130837874;

	public static final int c_option_12_pad = 2130837875;

	public static final int c_option_13 = 2130837876;

	public static final int c_option_13_change = 2130837877;

	public static final int c_option_13_change_pad = 2130837878;

	public static final int c_option_13_dn = 2130837879;

	public static final int c_option_13_dn_pad = 2130837880;

	public static final int c_option_13_pad = 2130837881;

	public static final int c_option_14 = 2130837882;

	public static final int c_option_14_change = 2130837883;

	public static final int c_option_14_change_pad = 2130837884;

	public static final int c_option_14_dn = 2130837885;

	public static final int c_option_14_dn_pad = 2130837886;

	public static final int c_option_14_pad = 2130837887;

	/**
	 * Checking n = 15: 2130837804 + 6 × 14 = 2130837888 for c_option_15, and the _dn offset of 3
	 * gives 2130837891, the value of c_option_15_dn.
	 */
	public static final int c_option_15 = 2130837888;

	public static final int c_option_15_change = 2130837889;

	public static final int c_option_15_change_pad = 2130837890;

	public static final int c_option_15_dn = 2130837891;

	public static final int c_option_15_dn_pad = 2130837892;

	public static final int c_option_15_pad = 2130837893;

	public static final int c_option_16 = 2130837894;

	public static final int c_option_16_change = 2130837895;

	public static final int c_option_16_change_pad = 2130837896;

	public static final int c_option_16_dn = 2130837897;

	public static final int c_option_16_dn_pad = 2130837898;

	public static final int c_option_16_pad = 2130837899;

	public static final int c_option_17 = 2130837900;

	public static final int c_option_17_change = 2130837901;

	public static final int c_option_17_change_pad = 2130837902;

	public static final int c_option_17_dn = 2130837903;

	public static final int c_option_17_dn_pad = 2130837904;

	public static final int c_option_17_pad = 2130837905;

	public static final int c_option_18 = 2130837906;

	public static final int c_option_18_change = 2130837907;

	public static final int c_option_18_change_pad = 2130837908;

	public static final int c_option_18_dn = 2130837909;

	public static final int c_option_18_dn_pad = 2130837910;

	public static final int c_option_18_pad = 2130837911;

	public static final int c_option_19 = 2130837912;

	public static final int c_option_19_change = 2130837913;

	public static final int c_option_19_change_pad = 2130837914;

	public static final int c_option_19_dn = 2130837915;

	public static final int c_option_19_dn_pad = 2130837916;

	public static final int c_option_19_pad = 2130837917;

	public static final int c_option_20 = 2130837918;

	public static final int c_option_20_change = 2130837919;

	public static final int c_option_20_change_pad = 2130837920;

	public static final int c_option_20_dn = 2130837921;

	public static final int c_option_20_dn_pad = 2130837922;

	public static final int c_option_20_pad = 2130837923;

	public static final int c_option_21 = 2130837924;

	public static final int c_option_21_change = 2130837925;

	public static final int c_option_21_change_pad = 2130837926;

	public static final int c_option_21_dn = 2130837927;

	public static final int c_option_21_dn_pad = 2130837928;

	public static final int c_option_21_pad = 2130837929;

	public static final int c_option_22 = 2130837930;

	public static final int c_option_22_change = 2130837931;

	public static final int c_option_22_change_pad = 2130837932;

	public static final int c_option_22_dn = 2130837933;

	public static final int c_option_22_dn_pad = 2130837934;

	public static final int c_option_22_pad = 2130837935;

	public static final int c_option_23 = 2130837936;

	public static final int c_option_23_change = 2130837937;

	public static final int c_option_23_change_pad = 2130837938;

	public static final int c_option_23_dn = 2130837939;

	public static final int c_option_23_dn_pad = 2130837940;

	public static final int c_option_23_pad = 2130837941;

	public static final int c_option_24 = 2130837942;

	public static final int c_option_24_change = 2130837943;

	public static final int c_option_24_change_pad = 2130837944;

	public static final int c_option_24_dn = 2130837945;

	public static final int c_option_24_dn_pad = 2130837946;

	public static final int c_option_24_pad = 2130837947;

	public static final int c_option_25 = 2130837948;

	public static final int c_option_25_change = 2130837949;

	public static final int c_option_25_change_pad = 2130837950;

	public static final int c_option_25_dn = 2130837951;

	public static final int c_option_25_dn_pad = 2130837952;

	public static final int c_option_25_pad = 2130837953;

	public static final int c_option_26 = 2130837954;

	public static final int c_option_26_change = 2130837955;

	public static final int c_option_26_change_pad = 2130837956;

	public static final int c_option_26_dn = 2130837957;

	public static final int c_option_26_dn_pad = 2130837958;

	public static final int c_option_26_pad = 2130837959;

	public static final int c_option_27 = 2130837960;

	public static final int c_option_27_change = 2130837961;

	public static final int c_option_27_change_pad = 2130837962;

	public static final int c_option_27_dn = 2130837963;

	public static final int c_option_27_dn_pad = 2130837964;

	public static final int c_option_27_pad = 2130837965;

	public static final int c_option_28 = 2130837966;

	public static final int c_option_28_change = 2130837967;

	public static final int c_option_28_change_pad = 2130837968;

	public static final int c_option_28_dn = 2130837969;

	public static final int c_option_28_dn_pad = 2130837970;

	public static final int c_option_28_pad = 2130837971;

	public static final int c_option_29 = 2130837972;

	public static final int c_option_29_change = 2130837973;

	public static final int c_option_29_change_pad = 2130837974;

	public static final int c_option_29_dn = 2130837975;

	public static final int c_option_29_dn_pad = 2130837976;

	public static final int c_option_29_pad = 2130837977;

	public static final int c_option_30 = 2130837978;

	public static final int c_option_30_change = 2130837979;

	public static final int c_option_30_change_pad = 2130837980;

	public static final int c_option_30_dn = 2130837981;

	public static final int c_option_30_dn_pad = 2130837982;

	public static final int c_option_30_pad = 2130837983;

	/**
	 * The last numbered group, n = 31: 2130837804 + 6 × 30 = 2130837984; its _pad adds 5 to give
	 * 2130837989. Across the 31 groups that is 186 consecutive values, 2130837804 through
	 * 2130837989.
	 */
	public static final int c_option_31 = 2130837984;

	public static final int c_option_31_change = 2130837985;

	public static final int c_option_31_change_pad = 2130837986;

	public static final int c_option_31_dn = 2130837987;

	public static final int c_option_31_dn_pad = 2130837988;

	public static final int c_option_31_pad = 2130837989;

	/**
	 * The six-per-group formula stops at c_option_31_pad. c_option_comp has only three names
	 * (2130837990 to 2130837992: base, _change, _dn). c_option_gijunsun and c_option_jadongchuse
	 * each have five, lacking _change_pad, so their values cannot be derived from the
	 * numbered-group formula.
	 */
	public static final int c_option_comp = 2130837990;

	public static final int c_option_comp_change = 2130837991;

	public static final int c_option_comp_dn = 2130837992;

	public static final int c_option_gijunsun = 2130837993;

	public static final int c_option_gijunsun_change = 2130837994;

	public static final int c_option_gijunsun_dn = 2130837995;

	public static final int c_option_gijunsun_dn_pad = 2130837996;

	public static final int c_option_gijunsun_pad = 2130837997;

	public static final int c_option_jadongchuse = 2130837998;

	public static final int c_option_jadongchuse_change = 2130837999;

	public static final int c_option_jadongchuse_dn = 2130838000;

	public static final int c_option_jadongchuse_dn_pad = 2130838001;

	public static final int c_option_jadongchuse_pad = 2130838002;

	/**
	 * cert_list_n is 2130838017, fifteen above c_option_jadongchuse_pad (2130838002). Gaps of this
	 * kind between groups mean that a group's first value cannot be worked out from the previous
	 * group's last one.
	 */
	public static final int cert_list_n = 2130838017;

	public static final int chart_arrow_l_blue = 2130838018;

	public static final int chart_arrow_l_pink = 2130838019;

	public static final int chart_arrow_r_blue = 2130838020;

	public static final int chart_arrow_r_pink = 2130838021;

	/**
	 * The chart_bg fields alternate a base and a _select name for 1 through 4, taking eight
	 * consecutive values from 2130838022 to 2130838029, so each _select is its base plus one.
	 */
	public static final int chart_bg_1 = 2130838022;

	public static final int chart_bg_1_select = 2130838023;

	public static final int chart_bg_2 = 2130838024;

	public static final int chart_bg_2_select = 2130838025;

	public static final int chart_bg_3 = 2130838026;

	public static final int chart_bg_3_select = 2130838027;

	public static final int chart_bg_4 = 2130838028;

	public static final int chart_bg_4_select = 2130838029;

	public static final int chart_full_reduce_change = 2130838030;

	public static final int chart_full_reduce_white_change = 2130838031;

	public static final int chart_init_button = 2130838032;

	public static final int chart_rotate_left = 2130838033;

	public static final int chart_rotate_play = 2130838034;

	public static final int chart_rotate_right = 2130838035;

	public static final int chart_rotate_stop = 2130838036;

	/**
	 * The checkbox group is eleven consecutive values, 2130838041 to 2130838051. Within it,
	 * checkbox_off_background2 follows checkbox_off_background because a name sorts after any of
	 * its own prefixes.
	 */
	public static final int checkbox_change = 2130838041;

	public static final int checkbox_change_rotate = 2130838042;

	public static final int checkbox_change_small = 2130838043;

	public static final int checkbox_off = 2130838044;

	public static final int checkbox_off_background = 2130838045;

	public static final int checkbox_off_background2 = 2130838046;

	public static final int checkbox_off_small_background = 2130838047;

	public static final int checkbox_on = 2130838048;

	public static final int checkbox_on_background = 2130838049;

	public static final int checkbox_on_background2 = 2130838050;

	public static final int checkbox_on_small_background = 2130838051;

	public static final int close = 2130838052;

	public static final int close_white = 2130838055;

	public static final int codehelperbg = 2130838056;

	/**
	 * combo_img_history_button_black (2130838089) comes before the common_ names because "comb"
	 * sorts below "comm" at the fourth character.
	 */
	public static final int combo_img_history_button_black = 2130838089;

	public static final int common_combo_left_black = 2130838090;

	public static final int common_combo_middle = 2130838091;

	public static final int common_combo_middle_black = 2130838092;

	public static final int common_combo_right_black = 2130838093;

	public static final int common_img_history_button = 2130838094;

	public static final int common_listtitle_middle = 2130838095;

	public static final int common_tab_off_middle = 2130838096;

	public static final int common_tab_on_middle = 2130838097;

	public static final int common_title_bg = 2130838098;

	/**
	 * config, config_2dep, config_dn, configbg and configclose take 2130838116 to 2130838120.
	 * config_dn comes before configbg because '_' sorts below every lowercase letter.
	 */
	public static final int config = 2130838116;

	public static final int config_2dep = 2130838117;

	public static final int config_dn = 2130838118;

	public static final int configbg = 2130838119;

	public static final int configclose = 2130838120;

	public static final int ctl_btn_minus_n_pad = 2130838121;

	public static final int ctl_btn_plus_n_pad = 2130838122;

	public static final int ctl_cmb_btn_n = 2130838123;

	public static final int ctl_cmb_n = 2130838124;

	public static final int ctl_cmb_o = 2130838125;

	public static final int ctl_radio_n = 2130838126;

	public static final int ctl_radio_o = 2130838127;

	public static final int dataviewbar = 2130838142;

	public static final int exppander_more = 2130838225;

	public static final int facebook_icon_drfn = 2130838226;

	public static final int find = 2130838227;

	public static final int gabline = 2130838230;

	/**
	 * hback is 2130838480, 250 above the previous field gabline (2130838230). Because of gaps like
	 * this, the spread of values says nothing about how many fields the table holds.
	 */
	public static final int hback = 2130838480;

	public static final int hback_dn = 2130838481;

	public static final int hbg = 2130838482;

	public static final int hfore = 2130838483;

	public static final int hfore_dn = 2130838484;

	/**
	 * ic_back2_pad (2130838544) comes before ic_back_pad (2130838546) for the same
	 * digit-before-underscore reason, and each is followed by an _o name one higher.
	 */
	public static final int ic_back2_pad = 2130838544;

	public static final int ic_back2_pad_o = 2130838545;

	public static final int ic_back_pad = 2130838546;

	public static final int ic_back_pad_o = 2130838547;

	public static final int ic_cl01 = 2130838548;

	public static final int ic_cl01_pad = 2130838549;

	public static final int ic_cl02 = 2130838550;

	public static final int ic_cl02_pad = 2130838551;

	public static final int ic_cl2_1 = 2130838552;

	public static final int ic_cl2_1_pad = 2130838553;

	public static final int ic_cl2_1_pad_o = 2130838554;

	public static final int ic_edit_pad = 2130838555;

	public static final int ic_edit_pad_o = 2130838556;

	/**
	 * ico_sort follows ic_edit_pad_o because after "ic" the '_' sorts below 'o'; icon_drfn follows
	 * ico_sort_black because after "ico" the '_' sorts below 'n'.
	 */
	public static final int ico_sort = 2130838564;

	public static final int ico_sort_black = 2130838565;

	public static final int icon_drfn = 2130838569;

	public static final int icons_dot = 2130838580;

	public static final int icons_dot_s = 2130838581;

	public static final int inbox = 2130838586;

	public static final int indicator_list_bg_change = 2130838588;

	/**
	 * input_02 (2130838613) and input_03 (2130838616) stand alone. input_06 through input_11 each
	 * pair a base with a _dn name, filling 2130838617 to 2130838628 without gaps.
	 */
	public static final int input_02 = 2130838613;

	public static final int input_03 = 2130838616;

	public static final int input_06 = 2130838617;

	public static final int input_06_dn = 2130838618;

	public static final int input_07 = 2130838619;

	public static final int input_07_dn = 2130838620;

	public static final int input_08 = 2130838621;

	public static final int input_08_dn = 2130838622;

	public static final int input_09 = 2130838623;

	public static final int input_09_dn = 2130838624;

	public static final int input_10 = 2130838625;

	public static final int input_10_dn = 2130838626;

	public static final int input_11 = 2130838627;

	public static final int input_11_dn = 2130838628;

	public static final int intro = 2130838643;

	public static final int intro_btn01 = 2130838644;

	public static final int intro_btn01_sel = 2130838645;

	public static final int intro_btn02 = 2130838646;

	public static final int intro_btn02_sel = 2130838647;

	public static final int intro_btn03 = 2130838648;

	public static final int intro_btn03_sel = 2130838649;

	public static final int iphone_title = 2130838658;

	public static final int jipyo_close = 2130838685;

	public static final int kakaotalk_icon = 2130838701;

	public static final int land_title_bg = 2130838713;

	public static final int lineimg = 2130838723;

	public static final int list1 = 2130838726;

	public static final int list2 = 2130838727;

	public static final int list_bg = 2130838729;

	public static final int list_bg_press = 2130838738;

	public static final int listbg = 2130838797;

	public static final int listleftbg2 = 2130838798;

	public static final int loadimg = 2130838799;

	/**
	 * m01 to m12 each pair a base with a _dn name, giving a base of 2130838801 + 2 × (n − 1) and a
	 * _dn one higher. For m12: 2130838801 + 22 = 2130838823, and m12_dn is 2130838824.
	 */
	public static final int m01 = 2130838801;

	public static final int m01_dn = 2130838802;

	public static final int m02 = 2130838803;

	public static final int m02_dn = 2130838804;

	public static final int m03 = 2130838805;

	public static final int m03_dn = 2130838806;

	public static final int m04 = 2130838807;

	public static final int m04_dn = 2130838808;

	public static final int m05 = 2130838809;

	public static final int m05_dn = 2130838810;

	public static final int m06 = 2130838811;

	public static final int m06_dn = 2130838812;

	public static final int m07 = 2130838813;

	public static final int m07_dn = 2130838814;

	public static final int m08 = 2130838815;

	public static final int m08_dn = 2130838816;

	public static final int m09 = 2130838817;

	public static final int m09_dn = 2130838818;

	public static final int m10 = 2130838819;

	public static final int m10_dn = 2130838820;

	public static final int m11 = 2130838821;

	public static final int m11_dn = 2130838822;

	public static final int m12 = 2130838823;

	public static final int m12_dn = 2130838824;

	public static final int main_bg = 2130838825;

	/**
	 * mainbtn01 to mainbtn04 alternate a base and a _sel name, from 2130838826 to 2130838833.
	 * main_bg (2130838825) sorts just before them because '_' sorts below 'b'.
	 */
	public static final int mainbtn01 = 2130838826;

	public static final int mainbtn01_sel = 2130838827;

	public static final int mainbtn02 = 2130838828;

	public static final int mainbtn02_sel = 2130838829;

	public static final int mainbtn03 = 2130838830;

	public static final int mainbtn03_sel = 2130838831;

	public static final int mainbtn04 = 2130838832;

	public static final int mainbtn04_sel = 2130838833;

	public static final int menu_bar = 2130838860;

	public static final int menu_img_section_landscape = 2130838866;

	public static final int menu_img_section_press_landscape = 2130838867;

	public static final int minus = 2130838904;

	public static final int more = 2130838905;

	public static final int more2 = 2130838906;

	public static final int news_dropdown_bg_02_nor = 2130839001;

	public static final int oneclick_in = 2130839020;

	public static final int oneclick_out = 2130839021;

	public static final int pad_back = 2130839034;

	public static final int pad_back_top = 2130839035;

	/**
	 * The pop_ names (2130839036 to 2130839041) sort before popbg3x3 (2130839042), which sorts
	 * before the popup_ names, because at the fourth character '_' sorts below 'b' and 'b' below
	 * 'u'.
	 */
	public static final int pop_back = 2130839036;

	public static final int pop_bottom = 2130839037;

	public static final int pop_center = 2130839038;

	public static final int pop_line = 2130839039;

	public static final int pop_selbg = 2130839040;

	public static final int pop_top = 2130839041;

	public static final int popbg3x3 = 2130839042;

	public static final int popup_bg_bottom = 2130839045;

	public static final int popup_bg_middle = 2130839047;

	public static final int popup_bg_top = 2130839048;

	public static final int popup_btn_bottom = 2130839057;

	public static final int popup_btn_bottom_dn = 2130839058;

	public static final int popup_input = 2130839086;

	public static final int popup_list_line = 2130839092;

	/**
	 * popupbg1 through popupbg5 (2130839113 to 2130839117) come before popupbg_divide (2130839118)
	 * because each digit sorts below '_'.
	 */
	public static final int popupbg1 = 2130839113;

	public static final int popupbg2 = 2130839114;

	public static final int popupbg3 = 2130839115;

	public static final int popupbg4 = 2130839116;

	public static final int popupbg5 = 2130839117;

	public static final int popupbg_divide = 2130839118;

	public static final int popupbg_saveload = 2130839119;

	public static final int popupbg_sync = 2130839120;

	public static final int radiobtn_change = 2130839201;

	public static final int round_desc_popup = 2130839205;

	public static final int roundbox_length = 2130839206;

	public static final int roundbox_width = 2130839207;

	/**
	 * The screen fields mostly form triples of base, __change and _sel. screen03_3 has a fourth
	 * name, screen03_3_selpng, so from screen03_4 on the bases sit one higher than pure triples
	 * would give: screen01 is 2130839208, six triples on would be 2130839226, but screen03_4 is
	 * 2130839227.
	 */
	public static final int screen01 = 2130839208;

	public static final int screen01_change = 2130839209;

	public static final int screen01_sel = 2130839210;

	public static final int screen02_1 = 2130839211;

	/**
	 * The doubled underscore is part of this identifier and of every __change name in the screen
	 * groups, so a reference spelled with one underscore does not compile.
	 */
	public static final int screen02_1__change = 2130839212;

	public static final int screen02_1_sel = 2130839213;

	public static final int screen02_2 = 2130839214;

	public static final int screen02_2__change = 2130839215;

	public static final int screen02_2_sel = 2130839216;

	public static final int screen03_1 = 2130839217;

	public static final int screen03_1__change = 2130839218;

	public static final int screen03_1_sel = 2130839219;

	public static final int screen03_2 = 2130839220;

	public static final int screen03_2__change = 2130839221;

	public static final int screen03_2_sel = 2130839222;

	public static final int screen03_3 = 2130839223;

	public static final int screen03_3__change = 2130839224;

	public static final int screen03_3_sel = 2130839225;

	public static final int screen03_3_selpng = 2130839226;

	public static final int screen03_4 = 2130839227;

	public static final int screen03_4__change = 2130839228;

	public static final int screen03_4_sel = 2130839229;

	public static final int screen03_5 = 2130839230;

	public static final int screen03_5__change = 2130839231;

	public static final int screen03_5_sel = 2130839232;

	public static final int screen03_6 = 2130839233;

	public static final int screen03_6__change = 2130839234;

	public static final int screen03_6_sel = 2130839235;

	public static final int screen04_1 = 2130839236;

	public static final int screen04_1__change = 2130839237;

	public static final int screen04_1_sel = 2130839238;

	public static final int screen04_2 = 2130839239;

	public static final int screen04_2__change = 2130839240;

	public static final int screen04_2_sel = 2130839241;

	public static final int screen04_3 = 2130839242;

	public static final int screen04_3__change = 2130839243;

	public static final int screen04_3_sel = 2130839244;

	public static final int screen04_4 = 2130839245;

	public static final int screen04_4__change = 2130839246;

	public static final int screen04_4_sel = 2130839247;

	public static final int screen04_5 = 2130839248;

	public static final int screen04_5__change = 2130839249;

	public static final int screen04_5_sel = 2130839250;

	public static final int search = 2130839258;

	public static final int search_bg = 2130839259;

	public static final int searchbar = 2130839267;

	public static final int selectpopbtn = 2130839268;

	public static final int settitle_bg = 2130839282;

	/**
	 * The five shape_ fields take consecutive values from 2130839283 to 2130839287, in character
	 * order of the text after "shape_".
	 */
	public static final int shape_autotrend_round = 2130839283;

	public static final int shape_baseline_round = 2130839284;

	public static final int shape_popup_round = 2130839285;

	public static final int shape_roundlistview = 2130839286;

	public static final int shape_savemainimageview = 2130839287;

	public static final int small_back = 2130839288;

	public static final int stock_rotate_list_bg = 2130839300;

	public static final int sub_bg = 2130839301;

	public static final int subbar = 2130839305;

	/**
	 * synch, synch_dn, synch_no and synch_no_dn take 2130839309 to 2130839312; synch_dn sorts
	 * before synch_no because 'd' is lower than 'n'.
	 */
	public static final int synch = 2130839309;

	public static final int synch_dn = 2130839310;

	public static final int synch_no = 2130839311;

	public static final int synch_no_dn = 2130839312;

	/**
	 * tab01 to tab04 each pair _off with _on, filling 2130839313 to 2130839320. tab_sel then jumps
	 * to 2130839350, and sorts after them because '_' is above every digit.
	 */
	public static final int tab01_off = 2130839313;

	public static final int tab01_on = 2130839314;

	public static final int tab02_off = 2130839315;

	public static final int tab02_on = 2130839316;

	public static final int tab03_off = 2130839317;

	public static final int tab03_on = 2130839318;

	public static final int tab04_off = 2130839319;

	public static final int tab04_on = 2130839320;

	public static final int tab_sel = 2130839350;

	public static final int tickerbarlarge = 2130839354;

	public static final int tickerbarnormal = 2130839355;

	public static final int title_bg = 2130839359;

	/**
	 * title_btn_close_change is 2130839375 and title_btn_close_press_tem1 is 2130839377. Value
	 * 2130839376 is held by no field in this table, another case where neighbouring names are not
	 * one apart.
	 */
	public static final int title_btn_close_change = 2130839375;

	public static final int title_btn_close_press_tem1 = 2130839377;

	public static final int title_btn_reset_change = 2130839440;

	public static final int title_btn_reset_nor_tem1 = 2130839441;

	public static final int title_btn_reset_press_tem1 = 2130839442;

	/**
	 * The toolbar names take 2130839485 to 2130839489, followed by the toolbg pair at 2130839490
	 * and 2130839491. toolbar_pad sorts after toolbar_open_pad because 'p' is above 'o'.
	 */
	public static final int toolbar = 2130839485;

	public static final int toolbar_line = 2130839486;

	public static final int toolbar_line_pad = 2130839487;

	public static final int toolbar_open_pad = 2130839488;

	public static final int toolbar_pad = 2130839489;

	public static final int toolbg_close = 2130839490;

	public static final int toolbg_open = 2130839491;

	public static final int topbg = 2130839492;

	public static final int twitter_icon = 2130839494;

	public static final int valuebox = 2130839509;

	public static final int valueline = 2130839510;

	/**
	 * view_full and view_reduce each have four names in the order base, _dn, _dn_white, _white,
	 * filling 2130839511 to 2130839518. So view_reduce's base is view_full's base plus four.
	 */
	public static final int view_full = 2130839511;

	public static final int view_full_dn = 2130839512;

	public static final int view_full_dn_white = 2130839513;

	public static final int view_full_white = 2130839514;

	public static final int view_reduce = 2130839515;

	public static final int view_reduce_dn = 2130839516;

	public static final int view_reduce_dn_white = 2130839517;

	public static final int view_reduce_white = 2130839518;

	public static final int whiteskin = 2130839519;

	public static final int wholebg = 2130839520;

	/**
	 * The widget_img_refresh pair closes the table. Its _o name holds the highest value,
	 * 2130839522, one above its _n partner.
	 */
	public static final int widget_img_refresh_n = 2130839521;

	public static final int widget_img_refresh_o = 2130839522;
}
