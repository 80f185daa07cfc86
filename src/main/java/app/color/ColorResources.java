/*
 * Holds a flat table of named int codes, one public static field per name. Each is set from a
 * hexadecimal literal whose upper 16 bits are 0x7f05 and whose lower 16 bits lie between 0x0000
 * and 0x04fc. No code here reads or writes them. Other code reads a field through the class name,
 * so all readers share the single static copy. Every field is assigned when the class is
 * initialized, so the first access to any one of them sets them all at once. None is final, so a
 * later assignment anywhere changes the value every later reader sees.
 */
package app.color;

/**
 * The class is abstract but declares no abstract methods, so it cannot be instantiated with new.
 * It still gets an implicit constructor that a subclass could call. A subclass name reaches these
 * same static fields, not copies of them.
 */
public abstract class ColorResources {
    /**
     * Declaration order does not follow numeric order. This field holds 0x7f050002 but comes
     * before the fields holding 0x7f050000 and 0x7f050001, so code that scans or searches these
     * values cannot assume they are sorted. The fields are static but not final, so they are not
     * compile-time constants. Other classes read the current value at run time instead of
     * embedding it, and no field here can be used as a case label in a switch.
     */
    public static int abc_tint_btn_checkable = 0x7f050002;
    /**
     * As a decimal int this is 0x7f * 16777216 + 0x05 * 65536 = 2130706432 + 327680 = 2131034112.
     * The top byte 0x7f keeps the sign bit clear, so every value in this table is a positive int
     * and compares the same signed or unsigned.
     */
    public static int abc_decor_view_status_guard = 0x7f050000;
    public static int abc_decor_view_status_guard_light = 0x7f050001;
    /**
     * The low halves are not contiguous. After 0x0000 through 0x0002 the next value is 0x000b, so
     * the eight codes 0x0003 through 0x000a are held by no field here. An array indexed by value &
     * 0xFFFF therefore needs 0x04fd = 1277 slots, far more than there are fields.
     */
    public static int accent_material_dark = 0x7f05000b;
    public static int accent_material_light = 0x7f05000c;
    public static int background_floating_material_dark = 0x7f050010;
    public static int background_floating_material_light = 0x7f050011;
    public static int background_material_dark = 0x7f050012;
    public static int background_material_light = 0x7f050013;
    /**
     * The low half jumps from 0x0013 on the line above to 0x00ca here, another wide gap in the
     * numbering.
     */
    public static int foreground_material_dark = 0x7f0500ca;
    public static int foreground_material_light = 0x7f0500cb;
    public static int material_blue_grey_800 = 0x7f05026c;
    public static int material_blue_grey_900 = 0x7f05026d;
    public static int material_blue_grey_950 = 0x7f05026e;
    public static int material_deep_teal_200 = 0x7f050270;
    public static int material_deep_teal_500 = 0x7f050271;
    /**
     * In this group the low halves follow the string order of the names, not their numeric suffix.
     * grey_100 is 0x02b4, grey_300 is 0x02b5 and grey_50 is 0x02b6, so grey_50 compares greater
     * than grey_300. No value can be computed from the number in its name.
     */
    public static int material_grey_100 = 0x7f0502b4;
    public static int material_grey_300 = 0x7f0502b5;
    public static int material_grey_50 = 0x7f0502b6;
    public static int material_grey_600 = 0x7f0502b7;
    public static int material_grey_800 = 0x7f0502b8;
    public static int material_grey_850 = 0x7f0502b9;
    public static int material_grey_900 = 0x7f0502ba;
    public static int primary_dark_material_dark = 0x7f05030f;
    public static int primary_dark_material_light = 0x7f050310;
    public static int primary_material_dark = 0x7f050311;
    public static int primary_material_light = 0x7f050312;
    /**
     * The names ending in _dark and _light here hold 0x0313 and 0x0314. In pairs like this one and
     * accent_material at 0x000b and 0x000c, the _dark value is one lower because the two names sit
     * next to each other in string order. This is a pattern of the listed values, not a formula to
     * compute with.
     */
    public static int primary_text_default_material_dark = 0x7f050313;
    public static int primary_text_default_material_light = 0x7f050314;
    public static int secondary_text_default_material_dark = 0x7f050340;
    public static int secondary_text_default_material_light = 0x7f050341;
    public static int sesl_action_bar_background_color_dark = 0x7f05034e;
    public static int sesl_action_bar_background_color_light = 0x7f05034f;
    public static int sesl_action_bar_ripple_color = 0x7f050350;
    public static int sesl_action_bar_text_color_menu_dark = 0x7f050351;
    public static int sesl_action_bar_text_color_menu_light = 0x7f050352;
    public static int sesl_action_bar_text_color_subtitle_dark = 0x7f050353;
    public static int sesl_action_bar_text_color_subtitle_light = 0x7f050354;
    public static int sesl_action_bar_text_color_title_dark = 0x7f050355;
    public static int sesl_action_bar_text_color_title_light = 0x7f050356;
    public static int sesl_action_bar_toast_text_color_light = 0x7f050357;
    public static int sesl_action_menu_text_dark = 0x7f050358;
    public static int sesl_action_menu_text_light = 0x7f050359;
    public static int sesl_background_cache_hint_selector = 0x7f05035a;
    /**
     * For every field, value >>> 16 gives 0x7f05 and value & 0xFFFF gives the low half. For this
     * field that is 0x035b, which is 3 * 256 + 5 * 16 + 11 = 859.
     */
    public static int sesl_background_color_dark = 0x7f05035b;
    public static int sesl_background_color_light = 0x7f05035c;
    public static int sesl_background_floating_dark = 0x7f05035d;
    public static int sesl_background_floating_light = 0x7f05035e;
    /**
     * These two hold 0x0387 and 0x0388 but are declared before sesl_black at 0x0363. Even where
     * the names run alphabetically, declaration order and value order can disagree.
     */
    public static int sesl_check_off = 0x7f050387;
    public static int sesl_check_on = 0x7f050388;
    public static int sesl_black = 0x7f050363;
    public static int sesl_blue_color_dark = 0x7f050364;
    public static int sesl_blue_color_light = 0x7f050365;
    public static int sesl_blue_dark_color_dark = 0x7f050366;
    public static int sesl_blue_dark_color_light = 0x7f050367;
    public static int sesl_btn_background_color_dark = 0x7f05037e;
    public static int sesl_btn_background_color_light = 0x7f05037f;
    public static int sesl_btn_colored_borderless_text = 0x7f050380;
    public static int sesl_btn_default_color_dark = 0x7f050381;
    public static int sesl_btn_default_color_light = 0x7f050382;
    public static int sesl_btn_default_text_color_dark = 0x7f050383;
    public static int sesl_btn_default_text_color_light = 0x7f050384;
    public static int sesl_btn_text_color_dark = 0x7f050385;
    public static int sesl_btn_text_color_light = 0x7f050386;
    public static int sesl_chip_background = 0x7f050389;
    public static int sesl_chip_text_color = 0x7f05038a;
    public static int sesl_context_menu_title_text_color = 0x7f05038d;
    public static int sesl_context_menu_title_text_color_dark = 0x7f05038e;
    public static int sesl_control_activated_color = 0x7f05038f;
    public static int sesl_control_normal_color_light = 0x7f050390;
    public static int sesl_description_text_color_dark = 0x7f0503a2;
    public static int sesl_description_text_color_light = 0x7f0503a3;
    public static int sesl_dialog_body_text_color_dark = 0x7f0503a6;
    public static int sesl_dialog_body_text_color_light = 0x7f0503a7;
    public static int sesl_dialog_button_red_text_dark = 0x7f0503a8;
    public static int sesl_dialog_button_red_text_light = 0x7f0503a9;
    public static int sesl_dialog_button_text_color_dark = 0x7f0503aa;
    public static int sesl_dialog_button_text_color_light = 0x7f0503ab;
    public static int sesl_dialog_divider_color_material_dark = 0x7f0503ac;
    public static int sesl_dialog_divider_color_material_light = 0x7f0503ad;
    public static int sesl_dialog_list_text_color_dark = 0x7f0503ae;
    public static int sesl_dialog_list_text_color_light = 0x7f0503af;
    public static int sesl_dialog_scrollbar_handle_tint_color_mtrl_dark = 0x7f0503b0;
    public static int sesl_dialog_scrollbar_handle_tint_color_mtrl_light = 0x7f0503b1;
    public static int sesl_dialog_show_button_background_color = 0x7f0503b2;
    public static int sesl_dialog_sub_text_color_material_dark = 0x7f0503b3;
    public static int sesl_dialog_sub_text_color_material_light = 0x7f0503b4;
    public static int sesl_dialog_title_text_color_dark = 0x7f0503b5;
    public static int sesl_dialog_title_text_color_light = 0x7f0503b6;
    public static int sesl_dialog_window_background_color_material_dark = 0x7f0503b7;
    public static int sesl_dialog_window_background_color_material_light = 0x7f0503b8;
    public static int sesl_dropdown_scrollbar_handle_color_dark = 0x7f0503ba;
    public static int sesl_dropdown_scrollbar_handle_color_light = 0x7f0503bb;
    public static int sesl_edge_effect_device_default_dark = 0x7f0503bc;
    public static int sesl_edge_effect_device_default_light = 0x7f0503bd;
    /**
     * Writes to a non-final static field from one thread are not guaranteed to be visible to
     * another thread without synchronization under the Java memory model. If a value is reassigned
     * while other threads read it, those threads may keep seeing the old number.
     */
    public static int sesl_edit_text_color_dark = 0x7f0503be;
    public static int sesl_edit_text_color_disabled_dark = 0x7f0503bf;
    public static int sesl_edit_text_color_disabled_light = 0x7f0503c0;
    public static int sesl_edit_text_color_light = 0x7f0503c1;
    public static int sesl_edit_text_dark = 0x7f0503c2;
    public static int sesl_edit_text_hint_color_dark = 0x7f0503c3;
    public static int sesl_edit_text_hint_color_light = 0x7f0503c4;
    public static int sesl_edit_text_light = 0x7f0503c5;
    public static int sesl_edit_text_tint_color_dark = 0x7f0503c6;
    public static int sesl_edit_text_tint_color_disabled_dark = 0x7f0503c7;
    public static int sesl_edit_text_tint_color_disabled_light = 0x7f0503c8;
    public static int sesl_edit_text_tint_color_light = 0x7f0503c9;
    public static int sesl_edit_text_tint_color_unfocused_dark = 0x7f0503ca;
    public static int sesl_edit_text_tint_color_unfocused_light = 0x7f0503cb;
    public static int sesl_error_color = 0x7f0503cc;
    public static int sesl_extended_appbar_subtitle_dark = 0x7f0503cd;
    public static int sesl_extended_appbar_subtitle_light = 0x7f0503ce;
    public static int sesl_fast_scrollbar_bg_color = 0x7f0503cf;
    public static int sesl_functional_green_dark = 0x7f0503d3;
    public static int sesl_functional_green_light = 0x7f0503d4;
    public static int sesl_functional_green_text_dark = 0x7f0503d5;
    public static int sesl_functional_orange_dark = 0x7f0503d6;
    public static int sesl_functional_orange_light = 0x7f0503d7;
    public static int sesl_functional_orange_text_dark = 0x7f0503d8;
    public static int sesl_functional_red_dark = 0x7f0503d9;
    public static int sesl_functional_red_light = 0x7f0503da;
    public static int sesl_functional_red_text_dark = 0x7f0503db;
    /**
     * D10 is 0x03e8, between D1 at 0x03e7 and D2 at 0x03e9, again following string order. The D
     * series ends with D9 at 0x03f0, and the L series continues directly from 0x03f1 in the same
     * order.
     */
    public static int sesl_gray_D1 = 0x7f0503e7;
    public static int sesl_gray_D10 = 0x7f0503e8;
    public static int sesl_gray_D2 = 0x7f0503e9;
    public static int sesl_gray_D3 = 0x7f0503ea;
    public static int sesl_gray_D4 = 0x7f0503eb;
    public static int sesl_gray_D5 = 0x7f0503ec;
    public static int sesl_gray_D6 = 0x7f0503ed;
    public static int sesl_gray_D7 = 0x7f0503ee;
    public static int sesl_gray_D8 = 0x7f0503ef;
    public static int sesl_gray_D9 = 0x7f0503f0;
    public static int sesl_gray_L1 = 0x7f0503f1;
    public static int sesl_gray_L10 = 0x7f0503f2;
    public static int sesl_gray_L2 = 0x7f0503f3;
    public static int sesl_gray_L3 = 0x7f0503f4;
    public static int sesl_gray_L4 = 0x7f0503f5;
    public static int sesl_gray_L5 = 0x7f0503f6;
    public static int sesl_gray_L6 = 0x7f0503f7;
    public static int sesl_gray_L7 = 0x7f0503f8;
    public static int sesl_gray_L8 = 0x7f0503f9;
    public static int sesl_gray_L9 = 0x7f0503fa;
    public static int sesl_highlighted_text_color_dark = 0x7f0503fd;
    public static int sesl_highlighted_text_color_light = 0x7f0503fe;
    public static int sesl_input_method_navigation_guard = 0x7f0503ff;
    public static int sesl_list_divider_color_dark = 0x7f050400;
    public static int sesl_list_divider_color_light = 0x7f050401;
    public static int sesl_list_go_to_top_arrow_bottom_dark = 0x7f050402;
    public static int sesl_list_go_to_top_arrow_bottom_light = 0x7f050403;
    public static int sesl_list_go_to_top_arrow_top_dark = 0x7f050404;
    public static int sesl_list_go_to_top_arrow_top_light = 0x7f050405;
    public static int sesl_list_go_to_top_inner_round_dark = 0x7f050406;
    public static int sesl_list_go_to_top_inner_round_light = 0x7f050407;
    public static int sesl_list_go_to_top_outer_round_dark = 0x7f050408;
    public static int sesl_list_go_to_top_outer_round_light = 0x7f050409;
    public static int sesl_list_go_to_top_ripple_dark = 0x7f05040a;
    public static int sesl_list_go_to_top_ripple_light = 0x7f05040b;
    public static int sesl_list_ripple_color_dark = 0x7f05040c;
    public static int sesl_list_ripple_color_light = 0x7f05040d;
    /**
     * This field holds 0x0414 yet comes before the fields holding 0x040e through 0x0413. The field
     * ending in _dark with the same stem, declared further down, holds the next number, 0x0415.
     */
    public static int sesl_menu_popup_background_color = 0x7f050414;
    public static int sesl_list_subheader_text_color = 0x7f05040e;
    public static int sesl_list_subheader_text_color_dark = 0x7f05040f;
    public static int sesl_loading_progress_color1 = 0x7f050410;
    public static int sesl_loading_progress_color2 = 0x7f050411;
    public static int sesl_menu_badge_background_color = 0x7f050412;
    public static int sesl_menu_badge_text_color = 0x7f050413;
    public static int sesl_menu_popup_background_color_dark = 0x7f050415;
    public static int sesl_menu_popup_background_stroke_color = 0x7f050416;
    public static int sesl_menu_popup_background_stroke_color_dark = 0x7f050417;
    /**
     * These two hold 0x043c and 0x043d but come before the popup menu fields that run from 0x0432
     * to 0x043b. In value order they follow that run.
     */
    public static int sesl_popup_menu_item_text_dark = 0x7f05043c;
    public static int sesl_popup_menu_item_text_light = 0x7f05043d;
    public static int sesl_popup_menu_blur_background = 0x7f050432;
    public static int sesl_popup_menu_blur_background_dark = 0x7f050433;
    public static int sesl_popup_menu_divider_color_dark = 0x7f050434;
    public static int sesl_popup_menu_divider_color_light = 0x7f050435;
    public static int sesl_popup_menu_item_text_color_checked_dark = 0x7f050436;
    public static int sesl_popup_menu_item_text_color_checked_light = 0x7f050437;
    public static int sesl_popup_menu_item_text_color_disabled_dark = 0x7f050438;
    public static int sesl_popup_menu_item_text_color_disabled_light = 0x7f050439;
    public static int sesl_popup_menu_item_text_color_normal = 0x7f05043a;
    public static int sesl_popup_menu_item_text_color_normal_dark = 0x7f05043b;
    public static int sesl_primary_color_dark = 0x7f05043e;
    public static int sesl_primary_color_light = 0x7f05043f;
    public static int sesl_primary_dark_color_dark = 0x7f050440;
    public static int sesl_primary_dark_color_light = 0x7f050441;
    public static int sesl_primary_text_color_dark = 0x7f050442;
    public static int sesl_primary_text_color_light = 0x7f050443;
    public static int sesl_primary_text_dark = 0x7f050444;
    public static int sesl_primary_text_light = 0x7f050445;
    public static int sesl_progress_control_color_activated_dark = 0x7f050448;
    public static int sesl_progress_control_color_activated_light = 0x7f050449;
    public static int sesl_progress_control_color_background = 0x7f05044a;
    public static int sesl_progress_control_color_normal_dark = 0x7f05044b;
    public static int sesl_progress_control_color_normal_light = 0x7f05044c;
    public static int sesl_progress_dialog_background_color_light = 0x7f05044d;
    public static int sesl_progress_dialog_circle_text_color_light = 0x7f05044e;
    public static int sesl_progress_dialog_horizontal_text_color = 0x7f05044f;
    public static int sesl_progress_dialog_text_body_color = 0x7f050450;
    public static int sesl_ripple_color_dark = 0x7f050451;
    public static int sesl_ripple_color_light = 0x7f050452;
    public static int sesl_round_and_bgcolor_dark = 0x7f050453;
    public static int sesl_round_and_bgcolor_light = 0x7f050454;
    public static int sesl_scrollbar_handle_tint_color_dark = 0x7f050455;
    public static int sesl_scrollbar_handle_tint_color_light = 0x7f050456;
    public static int sesl_scrollbar_index_tip_color = 0x7f050457;
    public static int sesl_scrollbar_index_tip_color_dark = 0x7f050458;
    public static int sesl_search_result_subtitle_text_color = 0x7f050459;
    public static int sesl_search_result_title_text_color = 0x7f05045a;
    public static int sesl_search_textfield_color = 0x7f05045b;
    public static int sesl_search_textfield_color_dark = 0x7f05045c;
    public static int sesl_search_url_text = 0x7f05045d;
    public static int sesl_search_url_text_default = 0x7f05045e;
    public static int sesl_search_url_text_pressed = 0x7f05045f;
    public static int sesl_search_url_text_selected = 0x7f050460;
    public static int sesl_search_view_background_hint_text_color_dark = 0x7f050461;
    public static int sesl_search_view_background_hint_text_color_light = 0x7f050462;
    public static int sesl_search_view_background_icon_color_dark = 0x7f050463;
    public static int sesl_search_view_background_icon_color_light = 0x7f050464;
    public static int sesl_search_view_background_text_color_dark = 0x7f050465;
    public static int sesl_search_view_background_text_color_light = 0x7f050466;
    public static int sesl_search_view_hint_text_color = 0x7f050467;
    public static int sesl_search_view_hint_text_color_dark = 0x7f050468;
    public static int sesl_search_view_icon_color = 0x7f050469;
    public static int sesl_search_view_icon_color_dark = 0x7f05046a;
    public static int sesl_search_view_text_color = 0x7f05046b;
    public static int sesl_search_view_text_color_dark = 0x7f05046c;
    public static int sesl_secondary_text_color_dark = 0x7f05046d;
    public static int sesl_secondary_text_color_light = 0x7f05046e;
    public static int sesl_secondary_text_dark = 0x7f05046f;
    public static int sesl_secondary_text_light = 0x7f050470;
    public static int sesl_seekbar_control_color_activated = 0x7f050471;
    public static int sesl_seekbar_control_color_default = 0x7f050472;
    public static int sesl_seekbar_control_color_secondary = 0x7f050473;
    public static int sesl_seekbar_disable_color_activated_dark = 0x7f050474;
    public static int sesl_seekbar_disable_color_activated_light = 0x7f050475;
    public static int sesl_seekbar_level_control_color_default = 0x7f050476;
    public static int sesl_seekbar_overlap_color_activated_dark = 0x7f050477;
    public static int sesl_seekbar_overlap_color_activated_light = 0x7f050478;
    public static int sesl_seekbar_overlap_color_default_dark = 0x7f050479;
    public static int sesl_seekbar_overlap_color_default_light = 0x7f05047a;
    public static int sesl_seekbar_ripple_color = 0x7f05047b;
    public static int sesl_select_dialog_list_item_text_dark = 0x7f05047c;
    public static int sesl_select_dialog_list_item_text_light = 0x7f05047d;
    public static int sesl_show_button_background_color = 0x7f05047e;
    public static int sesl_show_button_background_stroke_color = 0x7f05047f;
    public static int sesl_show_button_shapes_color_default = 0x7f050480;
    public static int sesl_show_button_shapes_color_disabled = 0x7f050481;
    public static int sesl_show_button_shapes_stroke_color_default = 0x7f050482;
    public static int sesl_show_button_shapes_stroke_color_disabled = 0x7f050483;
    public static int sesl_spinner_dropdown_item_checkmark = 0x7f050488;
    public static int sesl_spinner_dropdown_item_text_color_disabled_dark = 0x7f050489;
    public static int sesl_spinner_dropdown_item_text_color_disabled_light = 0x7f05048a;
    public static int sesl_spinner_dropdown_item_text_color_normal_dark = 0x7f05048b;
    public static int sesl_spinner_dropdown_item_text_color_normal_light = 0x7f05048c;
    public static int sesl_spinner_dropdown_text_color_dark = 0x7f05048d;
    public static int sesl_spinner_dropdown_text_color_light = 0x7f05048e;
    public static int sesl_spinner_icon_color_default_dark = 0x7f05048f;
    public static int sesl_spinner_icon_color_default_light = 0x7f050490;
    public static int sesl_spinner_icon_color_disabled_dark = 0x7f050491;
    public static int sesl_spinner_icon_color_disabled_light = 0x7f050492;
    public static int sesl_spinner_item_text_color_disabled_dark = 0x7f050493;
    public static int sesl_spinner_item_text_color_disabled_light = 0x7f050494;
    public static int sesl_spinner_item_text_color_normal_dark = 0x7f050495;
    public static int sesl_spinner_item_text_color_normal_light = 0x7f050496;
    public static int sesl_spinner_item_text_dark = 0x7f050497;
    public static int sesl_spinner_item_text_light = 0x7f050498;
    public static int sesl_status_bar_color_dark = 0x7f050499;
    public static int sesl_status_bar_color_light = 0x7f05049a;
    public static int sesl_switch_divider_color_dark = 0x7f05049b;
    public static int sesl_switch_divider_color_light = 0x7f05049c;
    /**
     * This field holds 0x04ae, placed among switch fields that start at 0x049d. The field holding
     * the next value, 0x04af, is sesl_switch_track_on_disabled_color further down, after two
     * unrelated fields.
     */
    public static int sesl_switch_track_on_color_light = 0x7f0504ae;
    public static int sesl_switch_thumb_off_color = 0x7f05049d;
    public static int sesl_switch_thumb_off_disabled_color = 0x7f05049e;
    public static int sesl_switch_thumb_off_disabled_color_dark = 0x7f05049f;
    public static int sesl_switch_thumb_off_disabled_stroke_color = 0x7f0504a0;
    public static int sesl_switch_thumb_off_disabled_stroke_color_dark = 0x7f0504a1;
    public static int sesl_switch_thumb_off_stroke_color = 0x7f0504a2;
    public static int sesl_switch_thumb_off_stroke_color_dark = 0x7f0504a3;
    public static int sesl_switch_thumb_on_color = 0x7f0504a4;
    public static int sesl_switch_thumb_on_disabled_color = 0x7f0504a5;
    public static int sesl_switch_thumb_on_disabled_color_dark = 0x7f0504a6;
    public static int sesl_switch_thumb_on_disabled_stroke_color = 0x7f0504a7;
    public static int sesl_switch_thumb_on_disabled_stroke_color_dark = 0x7f0504a8;
    public static int sesl_switch_thumb_on_stroke_color_light = 0x7f0504a9;
    public static int sesl_switch_track_off_color = 0x7f0504aa;
    public static int sesl_switch_track_off_color_dark = 0x7f0504ab;
    public static int sesl_switch_track_off_disabled_color = 0x7f0504ac;
    public static int sesl_switch_track_off_disabled_color_dark = 0x7f0504ad;
    /**
     * These two hold 0x7f0504fb and 0x7f0504fc, the largest values in the table, though they are
     * declared in the middle of the switch group. Any bound on the low half must be at least
     * 0x04fc.
     */
    public static int switch_thumb_normal_material_dark = 0x7f0504fb;
    public static int switch_thumb_normal_material_light = 0x7f0504fc;
    public static int sesl_switch_track_on_disabled_color = 0x7f0504af;
    public static int sesl_switchbar_off_background_color_dark = 0x7f0504b0;
    public static int sesl_switchbar_off_background_color_light = 0x7f0504b1;
    public static int sesl_switchbar_off_text_color_dark = 0x7f0504b2;
    public static int sesl_switchbar_off_text_color_light = 0x7f0504b3;
    public static int sesl_switchbar_on_background_color_dark = 0x7f0504b4;
    public static int sesl_switchbar_on_background_color_light = 0x7f0504b5;
    public static int sesl_switchbar_on_text_color_light = 0x7f0504b6;
    /**
     * The tooltip fields hold 0x04ef through 0x04f2. They are declared before the text series,
     * which starts lower at 0x04dc.
     */
    public static int sesl_tooltip_background_dark = 0x7f0504ef;
    public static int sesl_tooltip_background_light = 0x7f0504f0;
    public static int sesl_tooltip_foreground_dark = 0x7f0504f1;
    public static int sesl_tooltip_foreground_light = 0x7f0504f2;
    /**
     * The twelve text fields run consecutively from 0x04dc to 0x04e7, alternating _dark and
     * _light. For N from 1 to 6, textN_dark is 0x04dc + 2 * (N - 1) and textN_light is one more.
     * For example, text3_dark is 0x04dc + 4 = 0x04e0 and text6_light is 0x04dc + 11 = 0x04e7.
     */
    public static int sesl_text1_dark = 0x7f0504dc;
    public static int sesl_text1_light = 0x7f0504dd;
    public static int sesl_text2_dark = 0x7f0504de;
    public static int sesl_text2_light = 0x7f0504df;
    public static int sesl_text3_dark = 0x7f0504e0;
    public static int sesl_text3_light = 0x7f0504e1;
    public static int sesl_text4_dark = 0x7f0504e2;
    public static int sesl_text4_light = 0x7f0504e3;
    public static int sesl_text5_dark = 0x7f0504e4;
    public static int sesl_text5_light = 0x7f0504e5;
    public static int sesl_text6_dark = 0x7f0504e6;
    public static int sesl_text6_light = 0x7f0504e7;
    /**
     * This group is out of value order: 0x04ec and 0x04ed come first, then 0x04e9 through 0x04eb,
     * then 0x04ee. No field in the table holds 0x04e8, which falls between text6_light and the
     * first thumb control field.
     */
    public static int sesl_thumb_tint_color_disabled = 0x7f0504ec;
    public static int sesl_tick_mark_disable_seekbar_level = 0x7f0504ed;
    /**
     * Within the three thumb fields the values 0x04e9, 0x04ea and 0x04eb again follow name string
     * order.
     */
    public static int sesl_thumb_control_color_activated = 0x7f0504e9;
    public static int sesl_thumb_control_fill_color_activated = 0x7f0504ea;
    public static int sesl_thumb_disable_seekbar_level = 0x7f0504eb;
    public static int sesl_tick_mark_seekbar_level = 0x7f0504ee;
    /**
     * This field holds 0x04f3, one more than the last tooltip field at 0x04f2, though it is
     * declared last. It is not the largest value; the two switch_thumb_normal fields above are
     * higher.
     */
    public static int sesl_white = 0x7f0504f3;

}
