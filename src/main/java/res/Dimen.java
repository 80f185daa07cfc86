/*
 * Names 605 int values, one per public static field of an abstract holder with no methods, so
 * other code reads them as Dimen.field_name. Values rise strictly from 2131099651 on the first
 * field to 2131100950 on the last, and the names run in character-code order, so name order and
 * numeric order agree and no two fields share a value. The fields are not final. They are set when
 * the class is first initialized, and any code may reassign them. Because they are not constant
 * expressions, the compiler cannot copy them into callers, so every read sees the value current at
 * that moment.
 */
package res;

/**
 * Declared abstract though it has no abstract member, which only stops direct construction with
 * new. The implicit constructor remains, so a subclass can still be written and can use every
 * field unqualified. No instance state exists, because all 605 fields are static and belong to the
 * class itself.
 */
public abstract class Dimen {
  /**
   * The six abc_dialog_ fields hold the unbroken run 2131099651 to 2131099656 in name order:
   * fixed_height, then fixed_width, then min_width, with major before minor in each pair. A value
   * in the run maps back by its offset from 2131099651; for example, 2131099654 is offset 3, which
   * is abc_dialog_fixed_width_minor.
   */
  public static int abc_dialog_fixed_height_major = 2131099651;
  public static int abc_dialog_fixed_height_minor = 2131099652;
  public static int abc_dialog_fixed_width_major = 2131099653;
  public static int abc_dialog_fixed_width_minor = 2131099654;
  public static int abc_dialog_min_width_major = 2131099655;
  public static int abc_dialog_min_width_minor = 2131099656;
  /**
   * Jumps 14 above the previous field, from 2131099656 to 2131099670, and no field here holds the
   * values between. appcompat sorts after abc because their second letters compare b before p.
   */
  public static int appcompat_dialog_background_inset = 2131099670;

  /**
   * Starts 51 values past 2131099670. These chip_ fields and the four after the blank line form
   * one unbroken run, 2131099721 to 2131099731, so the blank line splits names, not numbers. The
   * chip_group_ entries sit between chip_close_icon_size and chip_height because c precedes g and
   * g precedes h.
   */
  public static int chip_close_icon_size = 2131099721;
  public static int chip_group_bottom_padding = 2131099722;
  public static int chip_group_end_padding = 2131099723;
  public static int chip_group_min_height = 2131099724;
  public static int chip_group_start_padding = 2131099725;
  public static int chip_group_top_padding = 2131099726;
  public static int chip_height = 2131099727;

  /**
   * Continues straight from chip_height at 2131099727, so chip_spacing_horizontal takes
   * 2131099728. For example, 2131099729 minus 2131099721 is 8, which makes it the ninth chip field
   * counting from chip_close_icon_size: chip_spacing_vertical.
   */
  public static int chip_spacing_horizontal = 2131099728;
  public static int chip_spacing_vertical = 2131099729;
  public static int chip_start_width = 2131099730;
  public static int chip_text_size = 2131099731;

  /**
   * A lone entry at 2131099749, 18 above chip_text_size at 2131099731. clock_ sorts after chip_
   * because l follows h.
   */
  public static int clock_face_margin_start = 2131099749;

  /**
   * The 48 design_ fields run without a break from 2131099771 to 2131099818, one value per field
   * in name order. A field's value is therefore 2131099771 plus its zero-based position;
   * design_bottom_navigation_height, sixth in the block, is 2131099771 + 5 = 2131099776.
   */
  public static int design_appbar_elevation = 2131099771;
  public static int design_bottom_navigation_active_item_max_width = 2131099772;
  public static int design_bottom_navigation_active_item_min_width = 2131099773;
  public static int design_bottom_navigation_active_text_size = 2131099774;
  public static int design_bottom_navigation_elevation = 2131099775;
  public static int design_bottom_navigation_height = 2131099776;
  public static int design_bottom_navigation_icon_size = 2131099777;
  public static int design_bottom_navigation_item_max_width = 2131099778;
  public static int design_bottom_navigation_item_min_width = 2131099779;
  public static int design_bottom_navigation_label_padding = 2131099780;
  public static int design_bottom_navigation_margin = 2131099781;
  public static int design_bottom_navigation_shadow_height = 2131099782;
  public static int design_bottom_navigation_text_size = 2131099783;
  public static int design_bottom_sheet_elevation = 2131099784;
  public static int design_bottom_sheet_modal_elevation = 2131099785;
  public static int design_bottom_sheet_peek_height_min = 2131099786;
  /**
   * design_fab_ follows design_bottom_ and precedes design_navigation_ because f sorts between b
   * and n. The seven fab entries end with translation_z_pressed at 2131099793.
   */
  public static int design_fab_border_width = 2131099787;
  public static int design_fab_elevation = 2131099788;
  public static int design_fab_image_size = 2131099789;
  public static int design_fab_size_mini = 2131099790;
  public static int design_fab_size_normal = 2131099791;
  public static int design_fab_translation_z_hovered_focused = 2131099792;
  public static int design_fab_translation_z_pressed = 2131099793;
  public static int design_navigation_elevation = 2131099794;
  public static int design_navigation_icon_padding = 2131099795;
  public static int design_navigation_icon_size = 2131099796;
  public static int design_navigation_item_horizontal_padding = 2131099797;
  public static int design_navigation_item_icon_padding = 2131099798;
  public static int design_navigation_item_vertical_padding = 2131099799;
  public static int design_navigation_max_width = 2131099800;
  public static int design_navigation_padding_bottom = 2131099801;
  public static int design_navigation_separator_vertical_padding = 2131099802;
  /**
   * design_snackbar_ shows how suffixes order: padding_vertical at 2131099811 comes just before
   * padding_vertical_2lines at 2131099812, because a name sorts ahead of any longer name it is a
   * prefix of.
   */
  public static int design_snackbar_action_inline_max_width = 2131099803;
  public static int design_snackbar_action_text_color_alpha = 2131099804;
  public static int design_snackbar_background_corner_radius = 2131099805;
  public static int design_snackbar_elevation = 2131099806;
  public static int design_snackbar_extra_spacing_horizontal = 2131099807;
  public static int design_snackbar_max_width = 2131099808;
  public static int design_snackbar_min_width = 2131099809;
  public static int design_snackbar_padding_horizontal = 2131099810;
  public static int design_snackbar_padding_vertical = 2131099811;
  public static int design_snackbar_padding_vertical_2lines = 2131099812;
  public static int design_snackbar_text_size = 2131099813;
  /**
   * design_tab_ sorts before design_textinput_ since, after the shared t, a precedes e.
   * design_textinput_caption_translate_y closes the design_ run at 2131099818.
   */
  public static int design_tab_max_width = 2131099814;
  public static int design_tab_scrollable_min_width = 2131099815;
  public static int design_tab_text_size = 2131099816;
  public static int design_tab_text_size_2line = 2131099817;
  public static int design_textinput_caption_translate_y = 2131099818;

  /**
   * Four expansion_button_ fields take 2131099849 to 2131099852, starting 31 above the last
   * design_ value. margin_right precedes margin_top because r sorts before t.
   */
  public static int expansion_button_elevation = 2131099849;
  public static int expansion_button_margin_right = 2131099850;
  public static int expansion_button_margin_top = 2131099851;
  public static int expansion_button_size = 2131099852;

  /**
   * The m3_ block is the longest unbroken run in the table: 207 fields from 2131099895 to
   * 2131100101, each one above the last. So m3_alert_dialog_title_bottom_margin, seventh here,
   * holds 2131099895 + 6 = 2131099901.
   */
  public static int m3_alert_dialog_action_bottom_padding = 2131099895;
  public static int m3_alert_dialog_action_top_padding = 2131099896;
  public static int m3_alert_dialog_corner_size = 2131099897;
  public static int m3_alert_dialog_elevation = 2131099898;
  public static int m3_alert_dialog_icon_margin = 2131099899;
  public static int m3_alert_dialog_icon_size = 2131099900;
  public static int m3_alert_dialog_title_bottom_margin = 2131099901;
  public static int m3_appbar_expanded_title_margin_bottom = 2131099902;
  public static int m3_appbar_expanded_title_margin_horizontal = 2131099903;
  public static int m3_appbar_scrim_height_trigger = 2131099904;
  public static int m3_appbar_scrim_height_trigger_large = 2131099905;
  public static int m3_appbar_scrim_height_trigger_medium = 2131099906;
  public static int m3_appbar_size_compact = 2131099907;
  public static int m3_appbar_size_large = 2131099908;
  public static int m3_appbar_size_medium = 2131099909;
  /**
   * Within m3_badge_, the plain entries precede the with_text_ ones because h, r and v all sort
   * before w. The six fields take 2131099910 to 2131099915.
   */
  public static int m3_badge_horizontal_offset = 2131099910;
  public static int m3_badge_radius = 2131099911;
  public static int m3_badge_vertical_offset = 2131099912;
  public static int m3_badge_with_text_horizontal_offset = 2131099913;
  public static int m3_badge_with_text_radius = 2131099914;
  public static int m3_badge_with_text_vertical_offset = 2131099915;
  /**
   * m3_bottom_nav_ comes first among the bottom names because n sorts before s, giving its six
   * fields 2131099916 to 2131099921.
   */
  public static int m3_bottom_nav_item_active_indicator_height = 2131099916;
  public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131099917;
  public static int m3_bottom_nav_item_active_indicator_width = 2131099918;
  public static int m3_bottom_nav_item_padding_bottom = 2131099919;
  public static int m3_bottom_nav_item_padding_top = 2131099920;
  public static int m3_bottom_nav_min_height = 2131099921;
  /**
   * m3_bottom_sheet_ sorts before m3_bottomappbar_ because the underscore has a lower character
   * code than any lowercase letter. Names that continue past bottom with _ therefore come first.
   */
  public static int m3_bottom_sheet_drag_handle_bottom_padding = 2131099922;
  public static int m3_bottom_sheet_elevation = 2131099923;
  public static int m3_bottom_sheet_modal_elevation = 2131099924;
  public static int m3_bottomappbar_fab_cradle_margin = 2131099925;
  public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131099926;
  public static int m3_bottomappbar_fab_cradle_vertical_offset = 2131099927;
  public static int m3_bottomappbar_fab_end_margin = 2131099928;
  public static int m3_bottomappbar_height = 2131099929;
  public static int m3_bottomappbar_horizontal_padding = 2131099930;
  /**
   * m3_btn_ runs from 2131099931 to 2131099955, 25 fields. elevated_btn_elevation precedes
   * elevation because at the seventh letter d sorts before i, and disabled_elevation precedes
   * disabled_translation_z by e before t.
   */
  public static int m3_btn_dialog_btn_min_width = 2131099931;
  public static int m3_btn_dialog_btn_spacing = 2131099932;
  public static int m3_btn_disabled_elevation = 2131099933;
  public static int m3_btn_disabled_translation_z = 2131099934;
  public static int m3_btn_elevated_btn_elevation = 2131099935;
  public static int m3_btn_elevation = 2131099936;
  public static int m3_btn_icon_btn_padding_left = 2131099937;
  public static int m3_btn_icon_btn_padding_right = 2131099938;
  public static int m3_btn_icon_only_default_padding = 2131099939;
  public static int m3_btn_icon_only_default_size = 2131099940;
  public static int m3_btn_icon_only_icon_padding = 2131099941;
  public static int m3_btn_icon_only_min_width = 2131099942;
  public static int m3_btn_inset = 2131099943;
  public static int m3_btn_max_width = 2131099944;
  public static int m3_btn_padding_bottom = 2131099945;
  public static int m3_btn_padding_left = 2131099946;
  public static int m3_btn_padding_right = 2131099947;
  public static int m3_btn_padding_top = 2131099948;
  public static int m3_btn_stroke_size = 2131099949;
  public static int m3_btn_text_btn_icon_padding_left = 2131099950;
  public static int m3_btn_text_btn_icon_padding_right = 2131099951;
  public static int m3_btn_text_btn_padding_left = 2131099952;
  public static int m3_btn_text_btn_padding_right = 2131099953;
  public static int m3_btn_translation_z_base = 2131099954;
  public static int m3_btn_translation_z_hovered = 2131099955;
  /**
   * m3_card_elevated_ entries sit between dragged_z and elevation for the same character-order
   * reason. The seven card fields end at m3_card_stroke_width, 2131099962, and m3_chip_ continues
   * the same run at 2131099963.
   */
  public static int m3_card_dragged_z = 2131099956;
  public static int m3_card_elevated_dragged_z = 2131099957;
  public static int m3_card_elevated_elevation = 2131099958;
  public static int m3_card_elevated_hovered_z = 2131099959;
  public static int m3_card_elevation = 2131099960;
  public static int m3_card_hovered_z = 2131099961;
  public static int m3_card_stroke_width = 2131099962;
  public static int m3_chip_checked_hovered_translation_z = 2131099963;
  public static int m3_chip_corner_size = 2131099964;
  public static int m3_chip_disabled_translation_z = 2131099965;
  public static int m3_chip_dragged_translation_z = 2131099966;
  public static int m3_chip_elevated_elevation = 2131099967;
  public static int m3_chip_hovered_translation_z = 2131099968;
  public static int m3_chip_icon_size = 2131099969;
  /**
   * m3_comp_ groups sort bottom_app_bar, extended_fab, fab, switch. Within each group, container_
   * precedes focus_, hover_, icon_ and pressed_, as in m3_comp_fab_primary_ from 2131099981 to
   * 2131099992.
   */
  public static int m3_comp_bottom_app_bar_container_elevation = 2131099970;
  public static int m3_comp_bottom_app_bar_container_height = 2131099971;
  public static int m3_comp_extended_fab_primary_container_elevation = 2131099972;
  public static int m3_comp_extended_fab_primary_container_height = 2131099973;
  public static int m3_comp_extended_fab_primary_focus_container_elevation = 2131099974;
  public static int m3_comp_extended_fab_primary_focus_state_layer_opacity = 2131099975;
  public static int m3_comp_extended_fab_primary_hover_container_elevation = 2131099976;
  public static int m3_comp_extended_fab_primary_hover_state_layer_opacity = 2131099977;
  public static int m3_comp_extended_fab_primary_icon_size = 2131099978;
  public static int m3_comp_extended_fab_primary_pressed_container_elevation = 2131099979;
  public static int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 2131099980;
  public static int m3_comp_fab_primary_container_elevation = 2131099981;
  public static int m3_comp_fab_primary_container_height = 2131099982;
  public static int m3_comp_fab_primary_focus_state_layer_opacity = 2131099983;
  public static int m3_comp_fab_primary_hover_container_elevation = 2131099984;
  public static int m3_comp_fab_primary_hover_state_layer_opacity = 2131099985;
  public static int m3_comp_fab_primary_icon_size = 2131099986;
  public static int m3_comp_fab_primary_large_container_height = 2131099987;
  public static int m3_comp_fab_primary_large_icon_size = 2131099988;
  public static int m3_comp_fab_primary_pressed_container_elevation = 2131099989;
  public static int m3_comp_fab_primary_pressed_state_layer_opacity = 2131099990;
  public static int m3_comp_fab_primary_small_container_height = 2131099991;
  public static int m3_comp_fab_primary_small_icon_size = 2131099992;
  /**
   * The 16 m3_comp_switch_ fields hold 2131099993 through 2131100008, with the disabled_ names
   * first. The value crosses from 2131099999 to 2131100000 between
   * disabled_unselected_icon_opacity and handle_elevation, and the step is still one.
   */
  public static int m3_comp_switch_disabled_handle_elevation = 2131099993;
  public static int m3_comp_switch_disabled_handle_opacity = 2131099994;
  public static int m3_comp_switch_disabled_selected_handle_opacity = 2131099995;
  public static int m3_comp_switch_disabled_selected_icon_opacity = 2131099996;
  public static int m3_comp_switch_disabled_track_opacity = 2131099997;
  public static int m3_comp_switch_disabled_unselected_handle_opacity = 2131099998;
  public static int m3_comp_switch_disabled_unselected_icon_opacity = 2131099999;
  public static int m3_comp_switch_handle_elevation = 2131100000;
  public static int m3_comp_switch_selected_focus_state_layer_opacity = 2131100001;
  public static int m3_comp_switch_selected_hover_state_layer_opacity = 2131100002;
  public static int m3_comp_switch_selected_pressed_state_layer_opacity = 2131100003;
  public static int m3_comp_switch_track_height = 2131100004;
  public static int m3_comp_switch_track_width = 2131100005;
  public static int m3_comp_switch_unselected_focus_state_layer_opacity = 2131100006;
  public static int m3_comp_switch_unselected_hover_state_layer_opacity = 2131100007;
  public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131100008;
  /**
   * The run continues through single-purpose m3_ names in character order.
   * m3_extended_fab_top_padding at 2131100017 sits just below m3_fab_border_width at 2131100018
   * because e sorts before f.
   */
  public static int m3_datepicker_elevation = 2131100009;
  public static int m3_divider_heavy_thickness = 2131100010;
  public static int m3_exposed_dropdown_menu_popup_elevation = 2131100011;
  public static int m3_extended_fab_bottom_padding = 2131100012;
  public static int m3_extended_fab_end_padding = 2131100013;
  public static int m3_extended_fab_icon_padding = 2131100014;
  public static int m3_extended_fab_min_height = 2131100015;
  public static int m3_extended_fab_start_padding = 2131100016;
  public static int m3_extended_fab_top_padding = 2131100017;
  public static int m3_fab_border_width = 2131100018;
  public static int m3_fab_corner_size = 2131100019;
  public static int m3_fab_translation_z_hovered_focused = 2131100020;
  public static int m3_fab_translation_z_pressed = 2131100021;
  public static int m3_large_fab_max_image_size = 2131100022;
  public static int m3_large_fab_size = 2131100023;
  public static int m3_menu_elevation = 2131100024;
  /**
   * m3_navigation_item_ precedes menu_, which precedes rail_, since i, m and r sort in that order.
   * These 16 fields take 2131100025 to 2131100041 together with the drawer entry.
   */
  public static int m3_navigation_drawer_layout_corner_size = 2131100025;
  public static int m3_navigation_item_horizontal_padding = 2131100026;
  public static int m3_navigation_item_icon_padding = 2131100027;
  public static int m3_navigation_item_shape_inset_bottom = 2131100028;
  public static int m3_navigation_item_shape_inset_end = 2131100029;
  public static int m3_navigation_item_shape_inset_start = 2131100030;
  public static int m3_navigation_item_shape_inset_top = 2131100031;
  public static int m3_navigation_item_vertical_padding = 2131100032;
  public static int m3_navigation_menu_divider_horizontal_padding = 2131100033;
  public static int m3_navigation_menu_headline_horizontal_padding = 2131100034;
  public static int m3_navigation_rail_default_width = 2131100035;
  public static int m3_navigation_rail_item_active_indicator_height = 2131100036;
  public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131100037;
  public static int m3_navigation_rail_item_active_indicator_width = 2131100038;
  public static int m3_navigation_rail_item_min_height = 2131100039;
  public static int m3_navigation_rail_item_padding_bottom = 2131100040;
  public static int m3_navigation_rail_item_padding_top = 2131100041;
  /**
   * Seven alpha fields, ripple_ then simple_item_, hold 2131100042 to 2131100048.
   * ripple_pressed_alpha precedes ripple_selectable_pressed_alpha because p sorts before s.
   */
  public static int m3_ripple_default_alpha = 2131100042;
  public static int m3_ripple_focused_alpha = 2131100043;
  public static int m3_ripple_hovered_alpha = 2131100044;
  public static int m3_ripple_pressed_alpha = 2131100045;
  public static int m3_ripple_selectable_pressed_alpha = 2131100046;
  public static int m3_simple_item_color_hovered_alpha = 2131100047;
  public static int m3_simple_item_color_selected_alpha = 2131100048;
  public static int m3_slider_thumb_elevation = 2131100049;
  public static int m3_small_fab_max_image_size = 2131100050;
  public static int m3_small_fab_size = 2131100051;
  public static int m3_snackbar_action_text_color_alpha = 2131100052;
  public static int m3_snackbar_margin = 2131100053;
  /**
   * Six m3_sys_elevation_level fields with suffixes 0 through 5 take 2131100054 to 2131100059, so
   * each value is 2131100054 plus its digit; level3, for example, is 2131100057.
   */
  public static int m3_sys_elevation_level0 = 2131100054;
  public static int m3_sys_elevation_level1 = 2131100055;
  public static int m3_sys_elevation_level2 = 2131100056;
  public static int m3_sys_elevation_level3 = 2131100057;
  public static int m3_sys_elevation_level4 = 2131100058;
  public static int m3_sys_elevation_level5 = 2131100059;
  /**
   * The 36 m3_sys_motion_easing_ fields come in nine groups of four, with suffixes x1, x2, y1, y2
   * in that order, from 2131100060 to 2131100095. Within a group a value is the group's x1 value
   * plus 0 to 3, so standard_control_y1 is 2131100088 + 2 = 2131100090.
   */
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131100060;
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131100061;
  public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131100062;
  public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131100063;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131100064;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131100065;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131100066;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131100067;
  /**
   * legacy_control_ sits between legacy_accelerate_ and legacy_decelerate_ because c falls between
   * a and d, so the variant without a direction word is not first.
   */
  public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131100068;
  public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131100069;
  public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131100070;
  public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131100071;
  public static int m3_sys_motion_easing_legacy_control_x1 = 2131100072;
  public static int m3_sys_motion_easing_legacy_control_x2 = 2131100073;
  public static int m3_sys_motion_easing_legacy_control_y1 = 2131100074;
  public static int m3_sys_motion_easing_legacy_control_y2 = 2131100075;
  public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131100076;
  public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131100077;
  public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131100078;
  public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131100079;
  public static int m3_sys_motion_easing_linear_control_x1 = 2131100080;
  public static int m3_sys_motion_easing_linear_control_x2 = 2131100081;
  public static int m3_sys_motion_easing_linear_control_y1 = 2131100082;
  public static int m3_sys_motion_easing_linear_control_y2 = 2131100083;
  public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131100084;
  public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131100085;
  public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131100086;
  public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131100087;
  public static int m3_sys_motion_easing_standard_control_x1 = 2131100088;
  public static int m3_sys_motion_easing_standard_control_x2 = 2131100089;
  public static int m3_sys_motion_easing_standard_control_y1 = 2131100090;
  public static int m3_sys_motion_easing_standard_control_y2 = 2131100091;
  public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131100092;
  public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131100093;
  public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131100094;
  public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131100095;
  /**
   * Four m3_sys_state_ opacity fields in plain alphabetical order take 2131100096 to 2131100099.
   * The two timepicker fields after them, at 2131100100 and 2131100101, close the m3_ run.
   */
  public static int m3_sys_state_dragged_state_layer_opacity = 2131100096;
  public static int m3_sys_state_focus_state_layer_opacity = 2131100097;
  public static int m3_sys_state_hover_state_layer_opacity = 2131100098;
  public static int m3_sys_state_pressed_state_layer_opacity = 2131100099;
  public static int m3_timepicker_display_stroke_width = 2131100100;
  public static int m3_timepicker_window_elevation = 2131100101;

  /**
   * material_ fields form a separate run of 37, from 2131100112 to 2131100148, starting 11 above
   * the last m3_ value. material_clock_size at 2131100123 follows
   * material_clock_period_toggle_width because p sorts before s.
   */
  public static int material_bottom_sheet_max_width = 2131100112;
  public static int material_clock_display_padding = 2131100113;
  public static int material_clock_face_margin_top = 2131100114;
  public static int material_clock_hand_center_dot_radius = 2131100115;
  public static int material_clock_hand_padding = 2131100116;
  public static int material_clock_hand_stroke_width = 2131100117;
  public static int material_clock_number_text_padding = 2131100118;
  public static int material_clock_number_text_size = 2131100119;
  public static int material_clock_period_toggle_height = 2131100120;
  public static int material_clock_period_toggle_margin_left = 2131100121;
  public static int material_clock_period_toggle_width = 2131100122;
  public static int material_clock_size = 2131100123;
  public static int material_cursor_inset_bottom = 2131100124;
  public static int material_cursor_inset_top = 2131100125;
  public static int material_cursor_width = 2131100126;
  public static int material_divider_thickness = 2131100127;
  /**
   * material_emphasis_disabled at 2131100128 precedes material_emphasis_disabled_background at
   * 2131100129, since a name comes before any longer name it begins. high_type and medium follow
   * by their first letters.
   */
  public static int material_emphasis_disabled = 2131100128;
  public static int material_emphasis_disabled_background = 2131100129;
  public static int material_emphasis_high_type = 2131100130;
  public static int material_emphasis_medium = 2131100131;
  /**
   * Names with digits also order by character code, so the font_1_3 entries precede the font_2_0
   * entries. material_filled_edittext_ precedes material_font_ because i sorts before o.
   */
  public static int material_filled_edittext_font_1_3_padding_bottom = 2131100132;
  public static int material_filled_edittext_font_1_3_padding_top = 2131100133;
  public static int material_filled_edittext_font_2_0_padding_bottom = 2131100134;
  public static int material_filled_edittext_font_2_0_padding_top = 2131100135;
  public static int material_font_1_3_box_collapsed_padding_top = 2131100136;
  public static int material_font_2_0_box_collapsed_padding_top = 2131100137;
  public static int material_helper_text_default_padding_top = 2131100138;
  public static int material_helper_text_font_1_3_padding_horizontal = 2131100139;
  public static int material_helper_text_font_1_3_padding_top = 2131100140;
  public static int material_input_text_to_prefix_suffix_padding = 2131100141;
  public static int material_textinput_default_width = 2131100142;
  public static int material_textinput_max_width = 2131100143;
  public static int material_textinput_min_width = 2131100144;
  /**
   * material_time_input_ precedes material_time_picker_, which precedes material_timepicker_,
   * because i sorts before p and the underscore sorts below p.
   * material_timepicker_dialog_buttons_margin_top ends the run at 2131100148.
   */
  public static int material_time_input_padding_bottom = 2131100145;
  public static int material_time_picker_minimum_screen_height = 2131100146;
  public static int material_time_picker_minimum_screen_width = 2131100147;
  public static int material_timepicker_dialog_buttons_margin_top = 2131100148;

  /**
   * mtrl_ is the second-longest run: 195 fields with no break from 2131100171 to 2131100365. Any
   * field's value is 2131100171 plus its zero-based place in the block, so mtrl_badge_radius,
   * eighth, holds 2131100178.
   */
  public static int mtrl_alert_dialog_background_inset_bottom = 2131100171;
  public static int mtrl_alert_dialog_background_inset_end = 2131100172;
  public static int mtrl_alert_dialog_background_inset_start = 2131100173;
  public static int mtrl_alert_dialog_background_inset_top = 2131100174;
  public static int mtrl_alert_dialog_picker_background_inset = 2131100175;
  public static int mtrl_badge_horizontal_edge_offset = 2131100176;
  public static int mtrl_badge_long_text_horizontal_padding = 2131100177;
  public static int mtrl_badge_radius = 2131100178;
  public static int mtrl_badge_text_horizontal_edge_offset = 2131100179;
  public static int mtrl_badge_text_size = 2131100180;
  public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131100181;
  public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131100182;
  public static int mtrl_badge_with_text_radius = 2131100183;
  /**
   * Mixed-case names follow the same character order. mtrl_bottomappbar_fabOffsetEndMode at
   * 2131100184 comes before mtrl_bottomappbar_fab_bottom_margin at 2131100185 because uppercase O
   * has a lower code than the underscore.
   */
  public static int mtrl_bottomappbar_fabOffsetEndMode = 2131100184;
  public static int mtrl_bottomappbar_fab_bottom_margin = 2131100185;
  public static int mtrl_bottomappbar_fab_cradle_margin = 2131100186;
  public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131100187;
  public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131100188;
  public static int mtrl_bottomappbar_height = 2131100189;
  /**
   * mtrl_btn_ takes 24 values, 2131100190 to 2131100213. mtrl_btn_z is last because z sorts after
   * every other suffix here, while the _z state names sit in place by their prefixes; focused_z,
   * for example, directly follows elevation.
   */
  public static int mtrl_btn_corner_radius = 2131100190;
  public static int mtrl_btn_dialog_btn_min_width = 2131100191;
  public static int mtrl_btn_disabled_elevation = 2131100192;
  public static int mtrl_btn_disabled_z = 2131100193;
  public static int mtrl_btn_elevation = 2131100194;
  public static int mtrl_btn_focused_z = 2131100195;
  public static int mtrl_btn_hovered_z = 2131100196;
  public static int mtrl_btn_icon_btn_padding_left = 2131100197;
  public static int mtrl_btn_icon_padding = 2131100198;
  public static int mtrl_btn_inset = 2131100199;
  public static int mtrl_btn_letter_spacing = 2131100200;
  public static int mtrl_btn_max_width = 2131100201;
  public static int mtrl_btn_padding_bottom = 2131100202;
  public static int mtrl_btn_padding_left = 2131100203;
  public static int mtrl_btn_padding_right = 2131100204;
  public static int mtrl_btn_padding_top = 2131100205;
  public static int mtrl_btn_pressed_z = 2131100206;
  public static int mtrl_btn_snackbar_margin_horizontal = 2131100207;
  public static int mtrl_btn_stroke_size = 2131100208;
  public static int mtrl_btn_text_btn_icon_padding = 2131100209;
  public static int mtrl_btn_text_btn_padding_left = 2131100210;
  public static int mtrl_btn_text_btn_padding_right = 2131100211;
  public static int mtrl_btn_text_size = 2131100212;
  public static int mtrl_btn_z = 2131100213;
  /**
   * The 42 mtrl_calendar_ fields span 2131100214 to 2131100255. day_width precedes
   * days_of_week_height because the underscore sorts below s. Where a base name exists, its
   * _fullscreen variant follows it directly, as with header_height at 2131100230 and
   * header_height_fullscreen at 2131100231.
   */
  public static int mtrl_calendar_action_confirm_button_min_width = 2131100214;
  public static int mtrl_calendar_action_height = 2131100215;
  public static int mtrl_calendar_action_padding = 2131100216;
  public static int mtrl_calendar_bottom_padding = 2131100217;
  public static int mtrl_calendar_content_padding = 2131100218;
  public static int mtrl_calendar_day_corner = 2131100219;
  public static int mtrl_calendar_day_height = 2131100220;
  public static int mtrl_calendar_day_horizontal_padding = 2131100221;
  public static int mtrl_calendar_day_today_stroke = 2131100222;
  public static int mtrl_calendar_day_vertical_padding = 2131100223;
  public static int mtrl_calendar_day_width = 2131100224;
  public static int mtrl_calendar_days_of_week_height = 2131100225;
  public static int mtrl_calendar_dialog_background_inset = 2131100226;
  public static int mtrl_calendar_header_content_padding = 2131100227;
  public static int mtrl_calendar_header_content_padding_fullscreen = 2131100228;
  public static int mtrl_calendar_header_divider_thickness = 2131100229;
  public static int mtrl_calendar_header_height = 2131100230;
  public static int mtrl_calendar_header_height_fullscreen = 2131100231;
  public static int mtrl_calendar_header_selection_line_height = 2131100232;
  public static int mtrl_calendar_header_text_padding = 2131100233;
  public static int mtrl_calendar_header_toggle_margin_bottom = 2131100234;
  public static int mtrl_calendar_header_toggle_margin_top = 2131100235;
  public static int mtrl_calendar_landscape_header_width = 2131100236;
  public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131100237;
  public static int mtrl_calendar_month_horizontal_padding = 2131100238;
  public static int mtrl_calendar_month_vertical_padding = 2131100239;
  public static int mtrl_calendar_navigation_bottom_padding = 2131100240;
  public static int mtrl_calendar_navigation_height = 2131100241;
  public static int mtrl_calendar_navigation_top_padding = 2131100242;
  public static int mtrl_calendar_pre_l_text_clip_padding = 2131100243;
  public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131100244;
  public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131100245;
  public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131100246;
  public static int mtrl_calendar_selection_text_baseline_to_top = 2131100247;
  public static int mtrl_calendar_text_input_padding_top = 2131100248;
  public static int mtrl_calendar_title_baseline_to_top = 2131100249;
  public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131100250;
  public static int mtrl_calendar_year_corner = 2131100251;
  public static int mtrl_calendar_year_height = 2131100252;
  public static int mtrl_calendar_year_horizontal_padding = 2131100253;
  public static int mtrl_calendar_year_vertical_padding = 2131100254;
  public static int mtrl_calendar_year_width = 2131100255;
  /**
   * Six mtrl_card_ fields take 2131100256 to 2131100261, and the two mtrl_chip_ fields take
   * 2131100262 and 2131100263.
   */
  public static int mtrl_card_checked_icon_margin = 2131100256;
  public static int mtrl_card_checked_icon_size = 2131100257;
  public static int mtrl_card_corner_radius = 2131100258;
  public static int mtrl_card_dragged_z = 2131100259;
  public static int mtrl_card_elevation = 2131100260;
  public static int mtrl_card_spacing = 2131100261;
  public static int mtrl_chip_pressed_translation_z = 2131100262;
  public static int mtrl_chip_text_size = 2131100263;
  public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131100264;
  public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131100265;
  public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131100266;
  /**
   * mtrl_extended_fab_ has 16 fields from 2131100267 to 2131100282. end_padding precedes
   * end_padding_icon, and start_padding precedes start_padding_icon, with the shorter name first
   * in each pair.
   */
  public static int mtrl_extended_fab_bottom_padding = 2131100267;
  public static int mtrl_extended_fab_disabled_elevation = 2131100268;
  public static int mtrl_extended_fab_disabled_translation_z = 2131100269;
  public static int mtrl_extended_fab_elevation = 2131100270;
  public static int mtrl_extended_fab_end_padding = 2131100271;
  public static int mtrl_extended_fab_end_padding_icon = 2131100272;
  public static int mtrl_extended_fab_icon_size = 2131100273;
  public static int mtrl_extended_fab_icon_text_spacing = 2131100274;
  public static int mtrl_extended_fab_min_height = 2131100275;
  public static int mtrl_extended_fab_min_width = 2131100276;
  public static int mtrl_extended_fab_start_padding = 2131100277;
  public static int mtrl_extended_fab_start_padding_icon = 2131100278;
  public static int mtrl_extended_fab_top_padding = 2131100279;
  public static int mtrl_extended_fab_translation_z_base = 2131100280;
  public static int mtrl_extended_fab_translation_z_hovered_focused = 2131100281;
  public static int mtrl_extended_fab_translation_z_pressed = 2131100282;
  public static int mtrl_fab_elevation = 2131100283;
  public static int mtrl_fab_min_touch_target = 2131100284;
  public static int mtrl_fab_translation_z_hovered_focused = 2131100285;
  public static int mtrl_fab_translation_z_pressed = 2131100286;
  /**
   * Eight ripple alpha fields fall in two groups of four, high_ then low_, from 2131100287 to
   * 2131100294, each group ordered default, focused, hovered, pressed. A low_ value is its high_
   * twin plus 4; for focused, that is 2131100288 and 2131100292.
   */
  public static int mtrl_high_ripple_default_alpha = 2131100287;
  public static int mtrl_high_ripple_focused_alpha = 2131100288;
  public static int mtrl_high_ripple_hovered_alpha = 2131100289;
  public static int mtrl_high_ripple_pressed_alpha = 2131100290;
  public static int mtrl_low_ripple_default_alpha = 2131100291;
  public static int mtrl_low_ripple_focused_alpha = 2131100292;
  public static int mtrl_low_ripple_hovered_alpha = 2131100293;
  public static int mtrl_low_ripple_pressed_alpha = 2131100294;
  /**
   * mtrl_min_touch_target_size lands at 2131100295, after the low_ripple fields, since m follows
   * l. Next, navigation_bar_ precedes navigation_elevation because b sorts before e.
   */
  public static int mtrl_min_touch_target_size = 2131100295;
  public static int mtrl_navigation_bar_item_default_icon_size = 2131100296;
  public static int mtrl_navigation_bar_item_default_margin = 2131100297;
  public static int mtrl_navigation_elevation = 2131100298;
  public static int mtrl_navigation_item_horizontal_padding = 2131100299;
  public static int mtrl_navigation_item_icon_padding = 2131100300;
  public static int mtrl_navigation_item_icon_size = 2131100301;
  public static int mtrl_navigation_item_shape_horizontal_margin = 2131100302;
  public static int mtrl_navigation_item_shape_vertical_margin = 2131100303;
  /**
   * The nine mtrl_navigation_rail_ fields run 2131100304 to 2131100312, with active_text_size
   * first and text_size last.
   */
  public static int mtrl_navigation_rail_active_text_size = 2131100304;
  public static int mtrl_navigation_rail_compact_width = 2131100305;
  public static int mtrl_navigation_rail_default_width = 2131100306;
  public static int mtrl_navigation_rail_elevation = 2131100307;
  public static int mtrl_navigation_rail_icon_margin = 2131100308;
  public static int mtrl_navigation_rail_icon_size = 2131100309;
  public static int mtrl_navigation_rail_margin = 2131100310;
  public static int mtrl_navigation_rail_text_bottom_margin = 2131100311;
  public static int mtrl_navigation_rail_text_size = 2131100312;
  /**
   * Twelve mtrl_progress_circular_ fields take 2131100313 to 2131100324. Each base name leads its
   * size variants in character order, for example inset, inset_extra_small, inset_medium,
   * inset_small.
   */
  public static int mtrl_progress_circular_inset = 2131100313;
  public static int mtrl_progress_circular_inset_extra_small = 2131100314;
  public static int mtrl_progress_circular_inset_medium = 2131100315;
  public static int mtrl_progress_circular_inset_small = 2131100316;
  public static int mtrl_progress_circular_radius = 2131100317;
  public static int mtrl_progress_circular_size = 2131100318;
  public static int mtrl_progress_circular_size_extra_small = 2131100319;
  public static int mtrl_progress_circular_size_medium = 2131100320;
  public static int mtrl_progress_circular_size_small = 2131100321;
  public static int mtrl_progress_circular_track_thickness_extra_small = 2131100322;
  public static int mtrl_progress_circular_track_thickness_medium = 2131100323;
  public static int mtrl_progress_circular_track_thickness_small = 2131100324;
  public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131100325;
  public static int mtrl_progress_track_thickness = 2131100326;
  /**
   * The three shape corner fields, ordered large, medium, small, hold 2131100327 to 2131100329.
   */
  public static int mtrl_shape_corner_size_large_component = 2131100327;
  public static int mtrl_shape_corner_size_medium_component = 2131100328;
  public static int mtrl_shape_corner_size_small_component = 2131100329;
  /**
   * Nine mtrl_slider_ fields take 2131100330 to 2131100338. label_padding, label_radius and
   * label_square_side keep p, r, s order.
   */
  public static int mtrl_slider_halo_radius = 2131100330;
  public static int mtrl_slider_label_padding = 2131100331;
  public static int mtrl_slider_label_radius = 2131100332;
  public static int mtrl_slider_label_square_side = 2131100333;
  public static int mtrl_slider_thumb_elevation = 2131100334;
  public static int mtrl_slider_thumb_radius = 2131100335;
  public static int mtrl_slider_track_height = 2131100336;
  public static int mtrl_slider_track_side_padding = 2131100337;
  public static int mtrl_slider_widget_height = 2131100338;
  /**
   * Six mtrl_snackbar_ fields take 2131100339 to 2131100344, and five mtrl_switch_ fields follow
   * at 2131100345 to 2131100349.
   */
  public static int mtrl_snackbar_action_text_color_alpha = 2131100339;
  public static int mtrl_snackbar_background_corner_radius = 2131100340;
  public static int mtrl_snackbar_background_overlay_color_alpha = 2131100341;
  public static int mtrl_snackbar_margin = 2131100342;
  public static int mtrl_snackbar_message_margin_horizontal = 2131100343;
  public static int mtrl_snackbar_padding_horizontal = 2131100344;
  public static int mtrl_switch_text_padding = 2131100345;
  public static int mtrl_switch_thumb_elevation = 2131100346;
  public static int mtrl_switch_thumb_size = 2131100347;
  public static int mtrl_switch_track_height = 2131100348;
  public static int mtrl_switch_track_width = 2131100349;
  /**
   * Nine mtrl_textinput_ fields take 2131100350 to 2131100358, with the box_ entries first because
   * b leads c, e, o and s.
   */
  public static int mtrl_textinput_box_corner_radius_medium = 2131100350;
  public static int mtrl_textinput_box_corner_radius_small = 2131100351;
  public static int mtrl_textinput_box_label_cutout_padding = 2131100352;
  public static int mtrl_textinput_box_stroke_width_default = 2131100353;
  public static int mtrl_textinput_box_stroke_width_focused = 2131100354;
  public static int mtrl_textinput_counter_margin_start = 2131100355;
  public static int mtrl_textinput_end_icon_margin_start = 2131100356;
  public static int mtrl_textinput_outline_box_expanded_padding = 2131100357;
  public static int mtrl_textinput_start_icon_margin_end = 2131100358;
  /**
   * The mtrl_ run ends with toolbar, then five tooltip fields whose camel-case suffixes still sort
   * by character code, then transition at 2131100365.
   */
  public static int mtrl_toolbar_default_height = 2131100359;
  public static int mtrl_tooltip_arrowSize = 2131100360;
  public static int mtrl_tooltip_cornerSize = 2131100361;
  public static int mtrl_tooltip_minHeight = 2131100362;
  public static int mtrl_tooltip_minWidth = 2131100363;
  public static int mtrl_tooltip_padding = 2131100364;
  public static int mtrl_transition_shared_axis_slide_distance = 2131100365;

  /**
   * padding_view_width stands alone at 2131100382, 17 past the last mtrl_ value.
   */
  public static int padding_view_width = 2131100382;

  /**
   * The eight sesl_appbar_ fields take 2131100435 to 2131100442, starting 53 past
   * padding_view_width. title_text_size precedes title_text_size_with_subtitle, which precedes
   * title_text_view_height, since a shorter prefix comes first and s sorts before v.
   */
  public static int sesl_appbar_elevation = 2131100435;
  public static int sesl_appbar_extended_subtitle_text_size = 2131100436;
  public static int sesl_appbar_extended_title_extra_line_space = 2131100437;
  public static int sesl_appbar_extended_title_padding = 2131100438;
  public static int sesl_appbar_extended_title_text_size = 2131100439;
  public static int sesl_appbar_extended_title_text_size_with_subtitle = 2131100440;
  public static int sesl_appbar_extended_title_text_view_height = 2131100441;
  public static int sesl_appbar_height_proportion = 2131100442;
  /**
   * Jumps 7, from 2131100442 to 2131100449, without a blank line, and the 27
   * sesl_bottom_navigation_ fields then run to 2131100475 with no break. Capital N sorts before
   * lowercase a, so the two N_badge margins come first.
   */
  public static int sesl_bottom_navigation_N_badge_start_margin = 2131100449;
  public static int sesl_bottom_navigation_N_badge_top_margin = 2131100450;
  public static int sesl_bottom_navigation_active_item_max_width = 2131100451;
  public static int sesl_bottom_navigation_active_item_min_width = 2131100452;
  public static int sesl_bottom_navigation_baseline_margin_top = 2131100453;
  public static int sesl_bottom_navigation_disabled_color_alpha = 2131100454;
  public static int sesl_bottom_navigation_dot_badge_size = 2131100455;
  public static int sesl_bottom_navigation_elevation = 2131100456;
  public static int sesl_bottom_navigation_icon_inset = 2131100457;
  public static int sesl_bottom_navigation_icon_mode_height = 2131100458;
  public static int sesl_bottom_navigation_icon_mode_min_padding_horizontal = 2131100459;
  public static int sesl_bottom_navigation_icon_mode_padding_horizontal = 2131100460;
  public static int sesl_bottom_navigation_icon_mode_text_size = 2131100461;
  public static int sesl_bottom_navigation_icon_size = 2131100462;
  public static int sesl_bottom_navigation_item_max_width = 2131100463;
  public static int sesl_bottom_navigation_item_min_width = 2131100464;
  public static int sesl_bottom_navigation_label_padding_bottom = 2131100465;
  public static int sesl_bottom_navigation_label_padding_horizontal = 2131100466;
  public static int sesl_bottom_navigation_label_padding_vertical = 2131100467;
  public static int sesl_bottom_navigation_margin = 2131100468;
  public static int sesl_bottom_navigation_shadow_height = 2131100469;
  public static int sesl_bottom_navigation_show_button_shapes_inset_vertical = 2131100470;
  public static int sesl_bottom_navigation_show_button_shapes_padding_horizontal = 2131100471;
  public static int sesl_bottom_navigation_text_mode_height = 2131100472;
  public static int sesl_bottom_navigation_text_mode_padding_horizontal = 2131100473;
  public static int sesl_bottom_navigation_text_mode_text_size = 2131100474;
  public static int sesl_bottom_navigation_width_proportion = 2131100475;

  /**
   * A single field at 2131100488, 13 past the end of the bottom_navigation run.
   */
  public static int sesl_config_prefSnackWidth = 2131100488;

  /**
   * Eight sesl_design_snackbar_ fields take 2131100529 to 2131100536. action_ comes before layout_
   * and text_, and layout_padding_bottom precedes layout_sip_padding_bottom because p sorts before
   * s.
   */
  public static int sesl_design_snackbar_action_padding_left = 2131100529;
  public static int sesl_design_snackbar_action_padding_right = 2131100530;
  public static int sesl_design_snackbar_action_padding_top = 2131100531;
  public static int sesl_design_snackbar_action_text_size = 2131100532;
  public static int sesl_design_snackbar_layout_padding_bottom = 2131100533;
  public static int sesl_design_snackbar_layout_sip_padding_bottom = 2131100534;
  public static int sesl_design_snackbar_text_padding_left = 2131100535;
  public static int sesl_design_snackbar_text_padding_right = 2131100536;

  /**
   * A lone entry at 2131100591, 55 past the snackbar run.
   */
  public static int sesl_extended_appbar_bottom_padding = 2131100591;

  /**
   * A lone entry at 2131100722, 131 above the previous field.
   */
  public static int sesl_immersive_height_proportion = 2131100722;

  /**
   * These first eight sesl_navigation_bar_ names, from 2131100772 to 2131100779, repeat the first
   * eight sesl_bottom_navigation_ names in the same order. Each sits 2131100772 - 2131100449 = 323
   * above its namesake.
   */
  public static int sesl_navigation_bar_N_badge_start_margin = 2131100772;
  public static int sesl_navigation_bar_N_badge_top_margin = 2131100773;
  public static int sesl_navigation_bar_active_item_max_width = 2131100774;
  public static int sesl_navigation_bar_active_item_min_width = 2131100775;
  public static int sesl_navigation_bar_baseline_margin_top = 2131100776;
  public static int sesl_navigation_bar_disabled_color_alpha = 2131100777;
  public static int sesl_navigation_bar_dot_badge_size = 2131100778;
  public static int sesl_navigation_bar_elevation = 2131100779;

  /**
   * Resumes at 2131100781 after elevation at 2131100779, so no field here holds 2131100780. From
   * this point each entry sits 324 above its sesl_bottom_navigation_ namesake, as icon_inset shows
   * at 2131100457 and 2131100781.
   */
  public static int sesl_navigation_bar_icon_inset = 2131100781;
  public static int sesl_navigation_bar_icon_mode_height = 2131100782;
  public static int sesl_navigation_bar_icon_mode_min_padding_horizontal = 2131100783;
  public static int sesl_navigation_bar_icon_mode_padding_horizontal = 2131100784;
  public static int sesl_navigation_bar_icon_mode_text_size = 2131100785;
  public static int sesl_navigation_bar_icon_size = 2131100786;
  public static int sesl_navigation_bar_item_max_width = 2131100787;
  public static int sesl_navigation_bar_item_min_width = 2131100788;
  public static int sesl_navigation_bar_label_padding_bottom = 2131100789;
  public static int sesl_navigation_bar_label_padding_horizontal = 2131100790;
  public static int sesl_navigation_bar_label_padding_vertical = 2131100791;
  public static int sesl_navigation_bar_margin = 2131100792;
  /**
   * num_badge_size at 2131100793 has no sesl_bottom_navigation_ namesake, so the entries after it
   * sit 325 above theirs. shadow_height, for example, is 2131100469 there and 2131100794 here.
   */
  public static int sesl_navigation_bar_num_badge_size = 2131100793;
  public static int sesl_navigation_bar_shadow_height = 2131100794;
  public static int sesl_navigation_bar_show_button_shapes_inset_vertical = 2131100795;
  public static int sesl_navigation_bar_show_button_shapes_padding_horizontal = 2131100796;
  public static int sesl_navigation_bar_text_mode_height = 2131100797;
  public static int sesl_navigation_bar_text_mode_padding_horizontal = 2131100798;
  public static int sesl_navigation_bar_text_mode_text_size = 2131100799;
  public static int sesl_navigation_bar_width_proportion = 2131100800;

  /**
   * Twelve sesl_tab_ fields take 2131100931 to 2131100942, starting 131 above the navigation_bar
   * run's end. text_size precedes text_size_2line as the shorter name.
   */
  public static int sesl_tab_badge_dot_size = 2131100931;
  public static int sesl_tab_badge_number_height = 2131100932;
  public static int sesl_tab_badge_number_min_width = 2131100933;
  public static int sesl_tab_badge_number_text_size = 2131100934;
  public static int sesl_tab_badge_offset_y = 2131100935;
  public static int sesl_tab_icon_size = 2131100936;
  public static int sesl_tab_max_width = 2131100937;
  public static int sesl_tab_min_side_space = 2131100938;
  public static int sesl_tab_scrollable_min_width = 2131100939;
  public static int sesl_tab_sub_text_size = 2131100940;
  public static int sesl_tab_text_size = 2131100941;
  public static int sesl_tab_text_size_2line = 2131100942;
  /**
   * Eight sesl_tablayout_ fields follow at 2131100943, since tab_ sorts ahead of tablayout_ by
   * underscore before l. indicator_2nd_height precedes indicator_height because the digit 2 has a
   * lower code than h.
   */
  public static int sesl_tablayout_over_screen_max_width_rate = 2131100943;
  public static int sesl_tablayout_subtab_dot_badge_offset_x = 2131100944;
  public static int sesl_tablayout_subtab_indicator_2nd_height = 2131100945;
  public static int sesl_tablayout_subtab_indicator_height = 2131100946;
  public static int sesl_tablayout_subtab_indicator_radius = 2131100947;
  public static int sesl_tablayout_subtab_indicator_stroke_width = 2131100948;
  public static int sesl_tablayout_subtab_n_badge_xoffset = 2131100949;
  /**
   * The last and highest value in the table. 2131100950 minus 2131099651 is 1299, so the table
   * spans 1300 values, and 605 of them have fields here.
   */
  public static int sesl_tablayout_subtab_side_space = 2131100950;
}
