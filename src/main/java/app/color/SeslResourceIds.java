/*
 * Holds a table of named integer ids, one public static int per name, with no methods and no
 * logic; the class's own doc calls them dimension resource ids. A caller reads a field by its name
 * to get the number. Every value has the same upper half, 0x7f06, and the lower half rises
 * strictly from each field to the next, so the fields' order matches their numbers and no two
 * fields hold the same value. No field is final, so none is a compile-time constant: each read
 * fetches the field's current value, and a write to a field is seen by every later read.
 */
package app.color;

/**
 * Dimension resource ids.
 */
public abstract class SeslResourceIds {
  /**
   * The class is abstract but declares no abstract members, so it cannot be built with new; its
   * fields are reached through the class name, as in SeslResourceIds.abc_star_big. This field
   * opens the abc_ group, whose first seven values run without a break from 0x7f060000 to
   * 0x7f060006.
   */
  public static int abc_cascading_menus_min_smallest_width =
      0x7f060000;

  public static int abc_config_prefDialogWidth =
      0x7f060001;

  public static int abc_dialog_corner_radius_material =
      0x7f060002;

  public static int abc_dialog_fixed_height_major =
      0x7f060003;

  public static int abc_dialog_fixed_height_minor =
      0x7f060004;

  public static int abc_dialog_fixed_width_major =
      0x7f060005;

  public static int abc_dialog_fixed_width_minor =
      0x7f060006;

  /**
   * The numbering jumps here from 0x7f060006 to 0x7f060009. No field in this class uses 0x7f060007
   * or 0x7f060008. The abc_ group then runs without a break up to 0x7f060011, which makes 16 abc_
   * fields in all: seven before the jump and nine after it.
   */
  public static int abc_dialog_padding_top_material =
      0x7f060009;

  public static int abc_dialog_title_divider_material =
      0x7f06000a;

  public static int abc_star_big =
      0x7f06000b;

  public static int abc_star_medium =
      0x7f06000c;

  public static int abc_star_small =
      0x7f06000d;

  public static int abc_text_size_body_1_material =
      0x7f06000e;

  public static int abc_text_size_body_2_material =
      0x7f06000f;

  public static int abc_text_size_button_material =
      0x7f060010;

  public static int abc_text_size_caption_material =
      0x7f060011;

  /**
   * After abc_text_size_caption_material at 0x7f060011, the values jump to 0x7f0602fb. No field in
   * this class uses any value in between. From here a run of 24 consecutive values reaches
   * sesl_appbar_bottom_padding at 0x7f060312. That is 0x312 minus 0x2fb, which is 0x17 or 23, plus
   * one for the first value.
   */
  public static int sesl_action_bar_background_divider_height =
      0x7f0602fb;

  public static int sesl_action_bar_content_inset =
      0x7f0602fc;

  public static int sesl_action_bar_content_inset_with_nav =
      0x7f0602fd;

  public static int sesl_action_bar_default_height =
      0x7f0602fe;

  public static int sesl_action_bar_elevation =
      0x7f0602ff;

  public static int sesl_action_bar_height_with_padding =
      0x7f060300;

  public static int sesl_action_bar_last_padding =
      0x7f060301;

  public static int sesl_action_bar_overflow_padding_end =
      0x7f060302;

  public static int sesl_action_bar_overflow_padding_start =
      0x7f060303;

  public static int sesl_action_bar_overflow_side_padding =
      0x7f060304;

  public static int sesl_action_bar_top_padding =
      0x7f060305;

  public static int sesl_action_button_icon_size =
      0x7f060306;

  public static int sesl_action_button_min_width =
      0x7f060307;

  public static int sesl_action_button_padding_horizontal =
      0x7f060308;

  public static int sesl_action_button_side_padding =
      0x7f060309;

  public static int sesl_action_item_icon_show_button_background_padding_horizontal =
      0x7f06030a;

  public static int sesl_action_item_show_button_background_inset_horizontal =
      0x7f06030b;

  public static int sesl_action_item_show_button_background_inset_vertical =
      0x7f06030c;

  public static int sesl_action_item_show_button_background_padding_horizontal =
      0x7f06030d;

  public static int sesl_action_menu_item_text_ripple_radius =
      0x7f06030e;

  public static int sesl_alert_dialog_button_bar_height =
      0x7f06030f;

  /**
   * Despite the word alpha in its name, this field stores the id 0x7f060310 and not an alpha
   * amount. Its light partner directly below is 0x7f060311. Code that compares the two fields
   * compares ids, not the amounts those names describe.
   */
  public static int sesl_ambient_shadow_alpha_dark =
      0x7f060310;

  public static int sesl_ambient_shadow_alpha_light =
      0x7f060311;

  public static int sesl_appbar_bottom_padding =
      0x7f060312;

  /**
   * The numbering skips eight values here, 0x7f060313 through 0x7f06031a, between
   * sesl_appbar_bottom_padding and this field. The three fields from here through
   * sesl_badge_default_width run without a break, from 0x7f06031b to 0x7f06031d.
   */
  public static int sesl_background_dim =
      0x7f06031b;

  public static int sesl_badge_additional_width =
      0x7f06031c;

  public static int sesl_badge_default_width =
      0x7f06031d;

  /**
   * This starts a run of seven sesl_button and sesl_checked fields, from 0x7f06033c to 0x7f060342.
   * The jump from 0x7f06031d skips thirty values, 0x7f06031e through 0x7f06033b, and no field here
   * uses any of them.
   */
  public static int sesl_button_corner_radius =
      0x7f06033c;

  public static int sesl_button_inset_horizontal =
      0x7f06033d;

  public static int sesl_button_inset_vertical =
      0x7f06033e;

  public static int sesl_button_padding_horizontal =
      0x7f06033f;

  public static int sesl_button_padding_vertical =
      0x7f060340;

  public static int sesl_button_text_size =
      0x7f060341;

  public static int sesl_checked_text_padding =
      0x7f060342;

  /**
   * This field ends in the same name as abc_config_prefDialogWidth, but it holds 0x7f060347 while
   * the abc_ field holds 0x7f060001. The two are separate ids, and one cannot stand in for the
   * other.
   */
  public static int sesl_config_prefDialogWidth =
      0x7f060347;

  public static int sesl_context_menu_title_bottom_padding =
      0x7f060349;

  public static int sesl_context_menu_title_end_padding =
      0x7f06034a;

  public static int sesl_context_menu_title_start_padding =
      0x7f06034b;

  public static int sesl_context_menu_title_text_size =
      0x7f06034c;

  public static int sesl_context_menu_title_top_padding =
      0x7f06034d;

  /**
   * sesl_control_corner, sesl_control_inset and sesl_control_padding take three consecutive
   * values, 0x7f06034e to 0x7f060350. After them the numbering jumps to 0x7f060370 for
   * sesl_description_text_size.
   */
  public static int sesl_control_corner =
      0x7f06034e;

  public static int sesl_control_inset =
      0x7f06034f;

  public static int sesl_control_padding =
      0x7f060350;

  public static int sesl_description_text_size =
      0x7f060370;

  /**
   * This starts the longest unbroken run in the table, made of the sesl_dialog fields and
   * sesl_disabled_color_alpha. It covers 47 values from 0x7f060379 to 0x7f0603a7, since 0x3a7
   * minus 0x379 is 0x2e, or 46, plus one. Inserting a field in the middle with a fresh value would
   * break the rising order unless every later value moved up.
   */
  public static int sesl_dialog_background_corner_radius =
      0x7f060379;

  public static int sesl_dialog_background_inset_horizontal =
      0x7f06037a;

  public static int sesl_dialog_background_inset_vertical =
      0x7f06037b;

  public static int sesl_dialog_body_text_line_spacing_extra =
      0x7f06037c;

  public static int sesl_dialog_body_text_margin_end =
      0x7f06037d;

  public static int sesl_dialog_body_text_margin_start =
      0x7f06037e;

  public static int sesl_dialog_body_text_padding_bottom =
      0x7f06037f;

  public static int sesl_dialog_body_text_padding_top =
      0x7f060380;

  public static int sesl_dialog_body_text_scroll_margin_bottom =
      0x7f060381;

  public static int sesl_dialog_body_text_scroll_margin_top =
      0x7f060382;

  public static int sesl_dialog_body_text_scroll_padding_end =
      0x7f060383;

  public static int sesl_dialog_body_text_scroll_padding_start =
      0x7f060384;

  public static int sesl_dialog_body_text_size =
      0x7f060385;

  public static int sesl_dialog_button_bar_margin_bottom =
      0x7f060386;

  public static int sesl_dialog_button_bar_padding_bottom =
      0x7f060387;

  public static int sesl_dialog_button_bar_padding_horizontal =
      0x7f060388;

  public static int sesl_dialog_button_min_height =
      0x7f060389;

  public static int sesl_dialog_button_min_width =
      0x7f06038a;

  public static int sesl_dialog_button_padding_horizontal =
      0x7f06038b;

  public static int sesl_dialog_button_padding_horizontal_with_three_button =
      0x7f06038c;

  public static int sesl_dialog_button_padding_vertical =
      0x7f06038d;

  public static int sesl_dialog_button_shape_corner =
      0x7f06038e;

  public static int sesl_dialog_button_shape_inset_horizontal =
      0x7f06038f;

  public static int sesl_dialog_button_shape_inset_vertical =
      0x7f060390;

  public static int sesl_dialog_button_shape_padding_horizontal =
      0x7f060391;

  public static int sesl_dialog_button_show_background_inset_horizontal =
      0x7f060392;

  public static int sesl_dialog_button_show_background_inset_vertical =
      0x7f060393;

  public static int sesl_dialog_button_text_size =
      0x7f060394;

  public static int sesl_dialog_button_text_size_with_three_button =
      0x7f060395;

  /**
   * Each of these four sesl_dialog_fixed fields shares a name ending with one of the
   * abc_dialog_fixed fields, yet the numbers differ. For example, height_major is 0x7f060396 here
   * and 0x7f060003 in the abc_ group, so the two families cannot be swapped by name alone.
   */
  public static int sesl_dialog_fixed_height_major =
      0x7f060396;

  public static int sesl_dialog_fixed_height_minor =
      0x7f060397;

  public static int sesl_dialog_fixed_width_major =
      0x7f060398;

  public static int sesl_dialog_fixed_width_minor =
      0x7f060399;

  public static int sesl_dialog_list_padding_bottom_no_buttons =
      0x7f06039a;

  public static int sesl_dialog_list_padding_top_no_title =
      0x7f06039b;

  public static int sesl_dialog_min_width_major =
      0x7f06039c;

  public static int sesl_dialog_min_width_minor =
      0x7f06039d;

  public static int sesl_dialog_padding =
      0x7f06039e;

  public static int sesl_dialog_padding_horizontal =
      0x7f06039f;

  public static int sesl_dialog_padding_top =
      0x7f0603a0;

  public static int sesl_dialog_padding_vertical =
      0x7f0603a1;

  public static int sesl_dialog_title_padding_bottom =
      0x7f0603a2;

  public static int sesl_dialog_title_padding_top =
      0x7f0603a3;

  public static int sesl_dialog_title_text_size =
      0x7f0603a4;

  public static int sesl_dialog_width_with_large_screen =
      0x7f0603a5;

  public static int sesl_dialog_window_elevation =
      0x7f0603a6;

  /**
   * This field closes the 47-value dialog run at 0x7f0603a7. The next field,
   * sesl_dropdown_list_item_min_width, is 0x7f0603aa, so 0x7f0603a8 and 0x7f0603a9 are held by no
   * field in this class.
   */
  public static int sesl_disabled_color_alpha =
      0x7f0603a7;

  public static int sesl_dropdown_list_item_min_width =
      0x7f0603aa;

  public static int sesl_edit_text_inset_bottom_material =
      0x7f0603ab;

  public static int sesl_edit_text_inset_horizontal_material =
      0x7f0603ac;

  public static int sesl_edit_text_inset_top_material =
      0x7f0603ad;

  public static int sesl_edit_text_size =
      0x7f0603ae;

  /**
   * The numbering jumps here from sesl_edit_text_size at 0x7f0603ae to 0x7f060422. The three
   * go_to_top fields then take 0x7f060422 to 0x7f060424.
   */
  public static int sesl_go_to_top_elevation =
      0x7f060422;

  public static int sesl_go_to_top_scrollable_view_gap =
      0x7f060423;

  public static int sesl_go_to_top_scrollable_view_size =
      0x7f060424;

  /**
   * 0x7f060425 is skipped. From here twelve hover fields run without a break, from 0x7f060426 to
   * 0x7f060431, since 0x431 minus 0x426 is 11, plus one.
   */
  public static int sesl_hover_popup_corner_radius =
      0x7f060426;

  public static int sesl_hover_popup_elevation =
      0x7f060427;

  public static int sesl_hover_popup_padding_bottom =
      0x7f060428;

  public static int sesl_hover_popup_padding_left =
      0x7f060429;

  public static int sesl_hover_popup_padding_right =
      0x7f06042a;

  public static int sesl_hover_popup_padding_top =
      0x7f06042b;

  public static int sesl_hover_popup_text_size =
      0x7f06042c;

  public static int sesl_hover_tooltip_popup_area_margin =
      0x7f06042d;

  public static int sesl_hover_tooltip_popup_bottom_margin =
      0x7f06042e;

  public static int sesl_hover_tooltip_popup_left_margin =
      0x7f06042f;

  public static int sesl_hover_tooltip_popup_right_margin =
      0x7f060430;

  public static int sesl_hover_tooltip_popup_top_margin =
      0x7f060431;

  /**
   * This starts a run of nineteen sesl_list fields, from 0x7f06043a to 0x7f06044c. The value just
   * before the run, 0x7f060439, and the two values just after it, 0x7f06044d and 0x7f06044e, are
   * held by no field here.
   */
  public static int sesl_list_divider_height =
      0x7f06043a;

  public static int sesl_list_divider_inset =
      0x7f06043b;

  public static int sesl_list_dropdown_item_start_padding =
      0x7f06043c;

  public static int sesl_list_image_end_padding =
      0x7f06043d;

  public static int sesl_list_item_padding_end =
      0x7f06043e;

  public static int sesl_list_item_padding_horizontal =
      0x7f06043f;

  public static int sesl_list_menu_item_dot_badge_end_margin =
      0x7f060440;

  public static int sesl_list_menu_item_dot_badge_top_margin =
      0x7f060441;

  public static int sesl_list_preferred_item_height =
      0x7f060442;

  public static int sesl_list_preferred_item_height_small =
      0x7f060443;

  public static int sesl_list_primary_text_size =
      0x7f060444;

  public static int sesl_list_secondary_text_size =
      0x7f060445;

  public static int sesl_list_subheader_min_height =
      0x7f060446;

  public static int sesl_list_subheader_padding_bottom =
      0x7f060447;

  public static int sesl_list_subheader_padding_top =
      0x7f060448;

  public static int sesl_list_subheader_text_size =
      0x7f060449;

  public static int sesl_list_switch_sreen_start_padding =
      0x7f06044a;

  public static int sesl_list_widget_end_padding =
      0x7f06044b;

  public static int sesl_list_widget_start_padding =
      0x7f06044c;

  /**
   * From here the menu item badge, menu popup and sesl_more fields form one run of 21 values, from
   * 0x7f06044f to 0x7f060463. That is 0x463 minus 0x44f, which is 0x14 or 20, plus one.
   */
  public static int sesl_menu_item_badge_end_margin =
      0x7f06044f;

  public static int sesl_menu_item_badge_size =
      0x7f060450;

  public static int sesl_menu_item_badge_text_size =
      0x7f060451;

  public static int sesl_menu_item_badge_top_margin =
      0x7f060452;

  public static int sesl_menu_item_number_badge_end_margin =
      0x7f060453;

  public static int sesl_menu_item_number_badge_top_margin =
      0x7f060454;

  public static int sesl_menu_popup_bottom_margin =
      0x7f060455;

  public static int sesl_menu_popup_bottom_padding =
      0x7f060456;

  public static int sesl_menu_popup_corner_radius =
      0x7f060457;

  public static int sesl_menu_popup_elevation =
      0x7f060458;

  public static int sesl_menu_popup_max_height =
      0x7f060459;

  public static int sesl_menu_popup_max_height_mobile_keyboard =
      0x7f06045a;

  public static int sesl_menu_popup_offset_horizontal =
      0x7f06045b;

  public static int sesl_menu_popup_offset_vertical =
      0x7f06045c;

  /**
   * The two pivot fields hold ids, 0x7f06045d for x and 0x7f06045e for y, not coordinates. Like
   * every field here, each is only a number to look up.
   */
  public static int sesl_menu_popup_scale_anim_pivot_x =
      0x7f06045d;

  public static int sesl_menu_popup_scale_anim_pivot_y =
      0x7f06045e;

  public static int sesl_menu_popup_stroke_width =
      0x7f06045f;

  public static int sesl_menu_popup_top_margin =
      0x7f060460;

  public static int sesl_menu_popup_top_padding =
      0x7f060461;

  public static int sesl_more_show_button_background_inset_left =
      0x7f060462;

  public static int sesl_more_show_button_background_inset_right =
      0x7f060463;

  /**
   * sesl_navigation_bar_height stands alone at 0x7f06046c, with gaps on both sides. The next
   * field, sesl_overflow_button_min_width, is 0x7f060485, and sesl_panel_menu_list_width follows
   * at 0x7f060486.
   */
  public static int sesl_navigation_bar_height =
      0x7f06046c;

  public static int sesl_overflow_button_min_width =
      0x7f060485;

  public static int sesl_panel_menu_list_width =
      0x7f060486;

  /**
   * This starts a run of 42 values, from 0x7f060489 to sesl_quick_controller_size at 0x7f0604b2.
   * It covers the popup menu, preference, progress bar, progress circle and progress dialog
   * fields, since 0x4b2 minus 0x489 is 0x29, or 41, plus one.
   */
  public static int sesl_popup_menu_divider_bottom_margin =
      0x7f060489;

  public static int sesl_popup_menu_divider_end_margin =
      0x7f06048a;

  public static int sesl_popup_menu_divider_start_margin =
      0x7f06048b;

  public static int sesl_popup_menu_divider_top_margin =
      0x7f06048c;

  public static int sesl_popup_menu_first_last_item_vertical_edge_padding =
      0x7f06048d;

  public static int sesl_popup_menu_item_bottom_padding =
      0x7f06048e;

  public static int sesl_popup_menu_item_end_padding =
      0x7f06048f;

  public static int sesl_popup_menu_item_min_height =
      0x7f060490;

  public static int sesl_popup_menu_item_min_width =
      0x7f060491;

  public static int sesl_popup_menu_item_start_padding =
      0x7f060492;

  public static int sesl_popup_menu_item_text_size =
      0x7f060493;

  public static int sesl_popup_menu_item_top_padding =
      0x7f060494;

  public static int sesl_preference_item_padding_vertical =
      0x7f060495;

  public static int sesl_preference_seekbar_value_width =
      0x7f060496;

  public static int sesl_preference_switch_padding_vertical =
      0x7f060497;

  /**
   * The progress bar fields take consecutive values in name order, from height at 0x7f060498
   * through size_xlarge at 0x7f0604a1. The size words in their names describe them, but each int
   * is an id, not a measure.
   */
  public static int sesl_progress_bar_height =
      0x7f060498;

  public static int sesl_progress_bar_indeterminate_large =
      0x7f060499;

  public static int sesl_progress_bar_indeterminate_medium =
      0x7f06049a;

  public static int sesl_progress_bar_indeterminate_small =
      0x7f06049b;

  public static int sesl_progress_bar_indeterminate_xsmall =
      0x7f06049c;

  public static int sesl_progress_bar_min_height =
      0x7f06049d;

  public static int sesl_progress_bar_size_large =
      0x7f06049e;

  public static int sesl_progress_bar_size_small =
      0x7f06049f;

  public static int sesl_progress_bar_size_small_title =
      0x7f0604a0;

  public static int sesl_progress_bar_size_xlarge =
      0x7f0604a1;

  public static int sesl_progress_circle_size =
      0x7f0604a2;

  public static int sesl_progress_circle_size_large_padding =
      0x7f0604a3;

  public static int sesl_progress_circle_size_large_width =
      0x7f0604a4;

  public static int sesl_progress_circle_size_small_padding =
      0x7f0604a5;

  public static int sesl_progress_circle_size_small_title_padding =
      0x7f0604a6;

  public static int sesl_progress_circle_size_small_title_width =
      0x7f0604a7;

  public static int sesl_progress_circle_size_small_width =
      0x7f0604a8;

  public static int sesl_progress_circle_size_xlarge_padding =
      0x7f0604a9;

  public static int sesl_progress_circle_size_xlarge_width =
      0x7f0604aa;

  public static int sesl_progress_circle_thickness =
      0x7f0604ab;

  public static int sesl_progress_dialog_circle_message_text_size =
      0x7f0604ac;

  public static int sesl_progress_dialog_circle_message_width =
      0x7f0604ad;

  public static int sesl_progress_dialog_circle_size =
      0x7f0604ae;

  public static int sesl_progress_dialog_padding_horizontal =
      0x7f0604af;

  public static int sesl_progress_dialog_padding_vertical =
      0x7f0604b0;

  public static int sesl_progress_dialog_text_size =
      0x7f0604b1;

  public static int sesl_quick_controller_size =
      0x7f0604b2;

  /**
   * 0x7f0604b3 is skipped. A run of forty values starts here at 0x7f0604b4 and ends with
   * sesl_show_button_background_stroke_width at 0x7f0604db. It spans the search, seekbar and
   * select dialog fields.
   */
  public static int sesl_rounded_corner_radius =
      0x7f0604b4;

  public static int sesl_search_dropdown_item_icon_width =
      0x7f0604b5;

  public static int sesl_search_margin_end =
      0x7f0604b6;

  public static int sesl_search_margin_start =
      0x7f0604b7;

  public static int sesl_search_plate_height =
      0x7f0604b8;

  public static int sesl_search_plate_margin =
      0x7f0604b9;

  public static int sesl_search_plate_radius_size =
      0x7f0604ba;

  public static int sesl_search_result_subtitle_text_size =
      0x7f0604bb;

  public static int sesl_search_result_title_text_size =
      0x7f0604bc;

  public static int sesl_search_view_icon_height =
      0x7f0604bd;

  public static int sesl_search_view_icon_width =
      0x7f0604be;

  public static int sesl_search_view_preferred_height =
      0x7f0604bf;

  public static int sesl_search_view_preferred_width =
      0x7f0604c0;

  public static int sesl_search_view_search_text_size =
      0x7f0604c1;

  public static int sesl_search_view_text_min_height =
      0x7f0604c2;

  public static int sesl_search_view_text_min_width =
      0x7f0604c3;

  /**
   * The twelve seekbar fields sit inside that run, from 0x7f0604c4 to 0x7f0604cf. Their order
   * follows their names, so the two track_height fields come last, at 0x7f0604ce and 0x7f0604cf.
   */
  public static int sesl_seekbar_level_progress_padding_start_end =
      0x7f0604c4;

  public static int sesl_seekbar_level_progress_radius =
      0x7f0604c5;

  public static int sesl_seekbar_level_tick_mark_height_width =
      0x7f0604c6;

  public static int sesl_seekbar_mode_expand_thumb_radius =
      0x7f0604c7;

  public static int sesl_seekbar_mode_expand_track_height =
      0x7f0604c8;

  public static int sesl_seekbar_mode_expand_track_height_expand =
      0x7f0604c9;

  public static int sesl_seekbar_padding_horizontal =
      0x7f0604ca;

  public static int sesl_seekbar_ripple_radius =
      0x7f0604cb;

  public static int sesl_seekbar_thumb_radius =
      0x7f0604cc;

  public static int sesl_seekbar_thumb_stroke =
      0x7f0604cd;

  public static int sesl_seekbar_track_height =
      0x7f0604ce;

  public static int sesl_seekbar_track_height_expand =
      0x7f0604cf;

  public static int sesl_select_dialog_item_padding_horizontal =
      0x7f0604d0;

  public static int sesl_select_dialog_item_padding_vertical =
      0x7f0604d1;

  public static int sesl_select_dialog_list_item_text_disabled_alpha =
      0x7f0604d2;

  public static int sesl_select_dialog_list_item_text_size =
      0x7f0604d3;

  public static int sesl_select_dialog_list_item_text_size_secondary =
      0x7f0604d4;

  public static int sesl_select_dialog_padding_bottom =
      0x7f0604d5;

  public static int sesl_select_dialog_padding_end =
      0x7f0604d6;

  public static int sesl_select_dialog_padding_start =
      0x7f0604d7;

  public static int sesl_select_dialog_padding_top =
      0x7f0604d8;

  public static int sesl_select_dialog_single_multi_item_padding_start =
      0x7f0604d9;

  /**
   * These two show_button fields close the forty-value run at 0x7f0604da and 0x7f0604db. No field
   * uses the fifteen values from 0x7f0604dc to 0x7f0604ea; the spinner fields resume at
   * 0x7f0604eb.
   */
  public static int sesl_show_button_background_radius =
      0x7f0604da;

  public static int sesl_show_button_background_stroke_width =
      0x7f0604db;

  /**
   * Twelve spinner fields run without a break from 0x7f0604eb to 0x7f0604f6. The narrow ones come
   * last because they sort after item in name order.
   */
  public static int sesl_spinner_arrow_icon_end_padding =
      0x7f0604eb;

  public static int sesl_spinner_arrow_icon_entire_width =
      0x7f0604ec;

  public static int sesl_spinner_arrow_icon_width =
      0x7f0604ed;

  public static int sesl_spinner_item_bottom_padding =
      0x7f0604ee;

  public static int sesl_spinner_item_end_padding =
      0x7f0604ef;

  public static int sesl_spinner_item_start_padding =
      0x7f0604f0;

  public static int sesl_spinner_item_text_size =
      0x7f0604f1;

  public static int sesl_spinner_item_top_padding =
      0x7f0604f2;

  public static int sesl_spinner_narrow_icon_end_padding =
      0x7f0604f3;

  public static int sesl_spinner_narrow_icon_entire_width =
      0x7f0604f4;

  public static int sesl_spinner_narrow_item_end_padding =
      0x7f0604f5;

  public static int sesl_spinner_narrow_item_start_padding =
      0x7f0604f6;

  /**
   * The spot shadow pair, 0x7f0604fb and 0x7f0604fc, mirrors the ambient shadow pair at 0x7f060310
   * and 0x7f060311 in naming only. All four values are distinct.
   */
  public static int sesl_spot_shadow_alpha_dark =
      0x7f0604fb;

  public static int sesl_spot_shadow_alpha_light =
      0x7f0604fc;

  /**
   * The switch and switchbar fields continue straight on from the spot shadow pair, from
   * 0x7f0604fd to 0x7f060502. After them the numbering skips twenty values, 0x7f060503 through
   * 0x7f060516.
   */
  public static int sesl_switch_divider_height =
      0x7f0604fd;

  public static int sesl_switch_width =
      0x7f0604fe;

  public static int sesl_switchbar_height =
      0x7f0604ff;

  public static int sesl_switchbar_margin_end =
      0x7f060500;

  public static int sesl_switchbar_margin_start =
      0x7f060501;

  public static int sesl_switchbar_progress_margin_right =
      0x7f060502;

  public static int sesl_text_cursor_inset =
      0x7f060517;

  public static int sesl_text_cursor_width =
      0x7f060518;

  /**
   * The twelve text size fields run from 0x7f060519 to 0x7f060524. display_1 through display_4
   * take 0x7f06051a to 0x7f06051d in the same order as their digits.
   */
  public static int sesl_text_size_body_1 =
      0x7f060519;

  public static int sesl_text_size_display_1 =
      0x7f06051a;

  public static int sesl_text_size_display_2 =
      0x7f06051b;

  public static int sesl_text_size_display_3 =
      0x7f06051c;

  public static int sesl_text_size_display_4 =
      0x7f06051d;

  public static int sesl_text_size_headline =
      0x7f06051e;

  public static int sesl_text_size_large =
      0x7f06051f;

  public static int sesl_text_size_medium =
      0x7f060520;

  public static int sesl_text_size_menu =
      0x7f060521;

  public static int sesl_text_size_small =
      0x7f060522;

  public static int sesl_text_size_subhead =
      0x7f060523;

  public static int sesl_text_size_title =
      0x7f060524;

  /**
   * The numbering skips ten values here, 0x7f060525 through 0x7f06052e. The five toast fields then
   * take 0x7f06052f to 0x7f060533, and the toolbar and tooltip fields continue from there without
   * a break.
   */
  public static int sesl_toast_padding_bottom =
      0x7f06052f;

  public static int sesl_toast_padding_end =
      0x7f060530;

  public static int sesl_toast_padding_start =
      0x7f060531;

  public static int sesl_toast_padding_top =
      0x7f060532;

  public static int sesl_toast_text_size =
      0x7f060533;

  public static int sesl_toolbar_content_inset =
      0x7f060534;

  public static int sesl_toolbar_menu_text_size =
      0x7f060535;

  public static int sesl_toolbar_subtitle_margin_top =
      0x7f060536;

  public static int sesl_toolbar_subtitle_text_size =
      0x7f060537;

  public static int sesl_toolbar_title_text_size =
      0x7f060538;

  public static int sesl_toolbar_title_text_size_with_subtitle =
      0x7f060539;

  public static int sesl_tooltip_horizontal_padding =
      0x7f06053a;

  public static int sesl_tooltip_margin =
      0x7f06053b;

  public static int sesl_tooltip_precise_anchor_extra_offset =
      0x7f06053c;

  public static int sesl_tooltip_precise_anchor_threshold =
      0x7f06053d;

  public static int sesl_tooltip_vertical_padding =
      0x7f06053e;

  public static int sesl_tooltip_y_offset_non_touch =
      0x7f06053f;

  /**
   * This is the last field and, at 0x7f060540, the highest value in the table. A field added below
   * it keeps the values rising only if its value is greater than 0x7f060540.
   */
  public static int sesl_tooltip_y_offset_touch =
      0x7f060540;
}
