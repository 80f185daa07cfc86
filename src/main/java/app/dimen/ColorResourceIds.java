/*
 * Maps each named color to one fixed int identifier through a public static field, and has no
 * methods, so callers simply read the field they need. The field names run in ascending character
 * order, and the values rise strictly in that same order. Runs of consecutive numbers are split by
 * gaps where the sequence jumps ahead. The class is abstract, so it cannot be instantiated
 * directly; its fields are reached through the class name. The fields are not final, so they are
 * ordinary shared static state: any code with access can overwrite one, and every later reader
 * sees the new value instead of a compile-time constant.
 */
package app.dimen;

/* Resource identifiers of the color values. */
public abstract class ColorResourceIds {
    /**
     * The design_ run begins here and rises by exactly one per field up to
     * design_snackbar_background_color at 0x7f0500b2, so its 37 fields take every number from
     * 0x7f05008e to that value with none skipped. If a field is inserted mid-run without
     * renumbering the fields after it, the insert must reuse a neighbour's number or break the
     * one-step pattern.
     */
    public static int design_box_stroke_color = 0x7f05008e;
    /**
     * The dark_default set comes before the default set because "da" sorts before "de". Both sets
     * have the same 13 suffixes in the same order, so each dark field is exactly 13 below its
     * light partner. For example, design_dark_default_color_primary is 0x7f050096 and
     * design_default_color_primary is 0x7f050096 + 13 = 0x7f0500a3.
     */
    public static int design_dark_default_color_background = 0x7f05008f;
    public static int design_dark_default_color_error = 0x7f050090;
    public static int design_dark_default_color_on_background = 0x7f050091;
    public static int design_dark_default_color_on_error = 0x7f050092;
    public static int design_dark_default_color_on_primary = 0x7f050093;
    public static int design_dark_default_color_on_secondary = 0x7f050094;
    public static int design_dark_default_color_on_surface = 0x7f050095;
    public static int design_dark_default_color_primary = 0x7f050096;
    public static int design_dark_default_color_primary_dark = 0x7f050097;
    public static int design_dark_default_color_primary_variant = 0x7f050098;
    public static int design_dark_default_color_secondary = 0x7f050099;
    public static int design_dark_default_color_secondary_variant = 0x7f05009a;
    public static int design_dark_default_color_surface = 0x7f05009b;
    /**
     * This first field of the default set, 0x7f05009c, follows 0x7f05009b, the last dark_default
     * value, directly. The two sets therefore form one unbroken span of 26 numbers.
     */
    public static int design_default_color_background = 0x7f05009c;
    public static int design_default_color_error = 0x7f05009d;
    public static int design_default_color_on_background = 0x7f05009e;
    public static int design_default_color_on_error = 0x7f05009f;
    public static int design_default_color_on_primary = 0x7f0500a0;
    public static int design_default_color_on_secondary = 0x7f0500a1;
    public static int design_default_color_on_surface = 0x7f0500a2;
    public static int design_default_color_primary = 0x7f0500a3;
    public static int design_default_color_primary_dark = 0x7f0500a4;
    public static int design_default_color_primary_variant = 0x7f0500a5;
    public static int design_default_color_secondary = 0x7f0500a6;
    public static int design_default_color_secondary_variant = 0x7f0500a7;
    public static int design_default_color_surface = 0x7f0500a8;
    /**
     * Sits between design_default_color_surface (0x7f0500a8) and the design_fab_ fields only
     * because "e" sorts after "d" and before "f". It belongs to neither set, and its value
     * 0x7f0500a9 simply takes the next free slot.
     */
    public static int design_error = 0x7f0500a9;
    /**
     * The seven fab fields run from 0x7f0500aa to 0x7f0500b0. The three shadow names precede the
     * four stroke names in character order, so end, mid and start sit alphabetically, not in any
     * drawing order.
     */
    public static int design_fab_shadow_end_color = 0x7f0500aa;
    public static int design_fab_shadow_mid_color = 0x7f0500ab;
    public static int design_fab_shadow_start_color = 0x7f0500ac;
    public static int design_fab_stroke_end_inner_color = 0x7f0500ad;
    public static int design_fab_stroke_end_outer_color = 0x7f0500ae;
    public static int design_fab_stroke_top_inner_color = 0x7f0500af;
    public static int design_fab_stroke_top_outer_color = 0x7f0500b0;
    public static int design_icon_tint = 0x7f0500b1;
    public static int design_snackbar_background_color = 0x7f0500b2;
    /**
     * The m3_ run starts 0x6f (111) above design_snackbar_background_color's 0x7f0500b2, so no
     * field in this class holds any of the 110 numbers in between. From here to
     * m3_tonal_button_ripple_color_selector at 0x7f050267, values again climb by one per field
     * with no gaps: 0x267 − 0x121 = 326, giving 327 fields.
     */
    public static int m3_appbar_overlay_color = 0x7f050121;
    public static int m3_assist_chip_icon_tint_color = 0x7f050122;
    public static int m3_assist_chip_stroke_color = 0x7f050123;
    public static int m3_button_background_color_selector = 0x7f050124;
    public static int m3_button_foreground_color_selector = 0x7f050125;
    public static int m3_button_outline_color_selector = 0x7f050126;
    /**
     * The plain name precedes its _selector twin because a shorter prefix sorts first. Here
     * m3_button_ripple_color is 0x7f050127 and m3_button_ripple_color_selector is 0x7f050128, two
     * distinct numbers.
     */
    public static int m3_button_ripple_color = 0x7f050127;
    public static int m3_button_ripple_color_selector = 0x7f050128;
    public static int m3_calendar_item_disabled_text = 0x7f050129;
    public static int m3_calendar_item_stroke_color = 0x7f05012a;
    public static int m3_card_foreground_color = 0x7f05012b;
    public static int m3_card_ripple_color = 0x7f05012c;
    public static int m3_card_stroke_color = 0x7f05012d;
    public static int m3_checkbox_button_icon_tint = 0x7f05012e;
    public static int m3_checkbox_button_tint = 0x7f05012f;
    public static int m3_chip_assist_text_color = 0x7f050130;
    public static int m3_chip_background_color = 0x7f050131;
    public static int m3_chip_ripple_color = 0x7f050132;
    public static int m3_chip_stroke_color = 0x7f050133;
    public static int m3_chip_text_color = 0x7f050134;
    /**
     * The five m3_dark_ text fields here share suffixes with the m3_dynamic_dark_ fields at
     * 0x7f05013c and the m3_dynamic_ fields at 0x7f050141. Their plain m3_ partners are scattered
     * instead: m3_highlighted_text is 0x7f05014c, m3_hint_foreground is 0x7f05014d and
     * m3_primary_text_disable_only is 0x7f050157. Related names are therefore not adjacent, and
     * their numbers cannot be derived from one another by a fixed offset.
     */
    public static int m3_dark_default_color_primary_text = 0x7f050135;
    public static int m3_dark_default_color_secondary_text = 0x7f050136;
    public static int m3_dark_highlighted_text = 0x7f050137;
    public static int m3_dark_hint_foreground = 0x7f050138;
    public static int m3_dark_primary_text_disable_only = 0x7f050139;
    /**
     * Only two m3_default_ fields exist, the primary and secondary text pair, unlike the
     * five-field m3_dark_ group just above. That is why m3_dynamic_dark_default_color_primary_text
     * lands at 0x7f05013a + 2 = 0x7f05013c.
     */
    public static int m3_default_color_primary_text = 0x7f05013a;
    public static int m3_default_color_secondary_text = 0x7f05013b;
    public static int m3_dynamic_dark_default_color_primary_text = 0x7f05013c;
    public static int m3_dynamic_dark_default_color_secondary_text = 0x7f05013d;
    public static int m3_dynamic_dark_highlighted_text = 0x7f05013e;
    public static int m3_dynamic_dark_hint_foreground = 0x7f05013f;
    public static int m3_dynamic_dark_primary_text_disable_only = 0x7f050140;
    public static int m3_dynamic_default_color_primary_text = 0x7f050141;
    public static int m3_dynamic_default_color_secondary_text = 0x7f050142;
    public static int m3_dynamic_highlighted_text = 0x7f050143;
    public static int m3_dynamic_hint_foreground = 0x7f050144;
    public static int m3_dynamic_primary_text_disable_only = 0x7f050145;
    public static int m3_efab_ripple_color_selector = 0x7f050146;
    public static int m3_elevated_chip_background_color = 0x7f050147;
    public static int m3_fab_efab_background_color_selector = 0x7f050148;
    public static int m3_fab_efab_foreground_color_selector = 0x7f050149;
    public static int m3_fab_ripple_color_selector = 0x7f05014a;
    public static int m3_filled_icon_button_container_color_selector = 0x7f05014b;
    /**
     * m3_highlighted_text sorts after m3_fab_ and m3_filled_ and before m3_hint_foreground ("hig"
     * before "hin"), which places it at 0x7f05014c, far from the dark and dynamic text fields
     * above.
     */
    public static int m3_highlighted_text = 0x7f05014c;
    public static int m3_hint_foreground = 0x7f05014d;
    public static int m3_icon_button_icon_color_selector = 0x7f05014e;
    public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f05014f;
    public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f050150;
    public static int m3_navigation_bar_ripple_color_selector = 0x7f050151;
    public static int m3_navigation_item_background_color = 0x7f050152;
    public static int m3_navigation_item_icon_tint = 0x7f050153;
    public static int m3_navigation_item_ripple_color = 0x7f050154;
    public static int m3_navigation_item_text_color = 0x7f050155;
    public static int m3_popupmenu_overlay_color = 0x7f050156;
    public static int m3_primary_text_disable_only = 0x7f050157;
    public static int m3_radiobutton_button_tint = 0x7f050158;
    public static int m3_radiobutton_ripple_tint = 0x7f050159;
    /**
     * m3_ref_palette_black opens the palette block at 0x7f05015a. Five dynamic tonal families
     * follow, each of 13 fields, then six non-dynamic families (the extra one being error), and
     * finally white. That makes 1 + 65 + 78 + 1 = 145 fields, from 0x7f05015a to 0x7f0501ea.
     */
    public static int m3_ref_palette_black = 0x7f05015a;
    /**
     * Within a family, tones follow character order, not numeric order: 0, 10, 100, 20, 30, 40,
     * 50, 60, 70, 80, 90, 95, 99. Tone 100 therefore sits between 10 and 20; neutral100 is
     * 0x7f05015d, between neutral10 (0x7f05015c) and neutral20 (0x7f05015e). A tone's value is its
     * family's tone-0 value plus its position in that list.
     */
    public static int m3_ref_palette_dynamic_neutral0 = 0x7f05015b;
    public static int m3_ref_palette_dynamic_neutral10 = 0x7f05015c;
    public static int m3_ref_palette_dynamic_neutral100 = 0x7f05015d;
    public static int m3_ref_palette_dynamic_neutral20 = 0x7f05015e;
    public static int m3_ref_palette_dynamic_neutral30 = 0x7f05015f;
    public static int m3_ref_palette_dynamic_neutral40 = 0x7f050160;
    public static int m3_ref_palette_dynamic_neutral50 = 0x7f050161;
    public static int m3_ref_palette_dynamic_neutral60 = 0x7f050162;
    public static int m3_ref_palette_dynamic_neutral70 = 0x7f050163;
    public static int m3_ref_palette_dynamic_neutral80 = 0x7f050164;
    public static int m3_ref_palette_dynamic_neutral90 = 0x7f050165;
    public static int m3_ref_palette_dynamic_neutral95 = 0x7f050166;
    public static int m3_ref_palette_dynamic_neutral99 = 0x7f050167;
    /**
     * The neutral_variant family comes after neutral because "neutral9…" sorts before "neutral_"
     * ('9' is below '_'). It starts at 0x7f050168, exactly 13 above dynamic_neutral0 at
     * 0x7f05015b.
     */
    public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f050168;
    public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f050169;
    public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f05016a;
    public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f05016b;
    public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f05016c;
    public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f05016d;
    public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f05016e;
    public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f05016f;
    public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f050170;
    public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f050171;
    public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f050172;
    public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f050173;
    public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f050174;
    /**
     * Worked lookup: dynamic_primary0 is 0x7f050175 and 40 is sixth in the tone order (position
     * 5), so dynamic_primary40 = 0x7f050175 + 5 = 0x7f05017a, which matches the field below.
     */
    public static int m3_ref_palette_dynamic_primary0 = 0x7f050175;
    public static int m3_ref_palette_dynamic_primary10 = 0x7f050176;
    public static int m3_ref_palette_dynamic_primary100 = 0x7f050177;
    public static int m3_ref_palette_dynamic_primary20 = 0x7f050178;
    public static int m3_ref_palette_dynamic_primary30 = 0x7f050179;
    public static int m3_ref_palette_dynamic_primary40 = 0x7f05017a;
    public static int m3_ref_palette_dynamic_primary50 = 0x7f05017b;
    public static int m3_ref_palette_dynamic_primary60 = 0x7f05017c;
    public static int m3_ref_palette_dynamic_primary70 = 0x7f05017d;
    public static int m3_ref_palette_dynamic_primary80 = 0x7f05017e;
    public static int m3_ref_palette_dynamic_primary90 = 0x7f05017f;
    public static int m3_ref_palette_dynamic_primary95 = 0x7f050180;
    public static int m3_ref_palette_dynamic_primary99 = 0x7f050181;
    public static int m3_ref_palette_dynamic_secondary0 = 0x7f050182;
    public static int m3_ref_palette_dynamic_secondary10 = 0x7f050183;
    public static int m3_ref_palette_dynamic_secondary100 = 0x7f050184;
    public static int m3_ref_palette_dynamic_secondary20 = 0x7f050185;
    public static int m3_ref_palette_dynamic_secondary30 = 0x7f050186;
    public static int m3_ref_palette_dynamic_secondary40 = 0x7f050187;
    public static int m3_ref_palette_dynamic_secondary50 = 0x7f050188;
    public static int m3_ref_palette_dynamic_secondary60 = 0x7f050189;
    public static int m3_ref_palette_dynamic_secondary70 = 0x7f05018a;
    public static int m3_ref_palette_dynamic_secondary80 = 0x7f05018b;
    public static int m3_ref_palette_dynamic_secondary90 = 0x7f05018c;
    public static int m3_ref_palette_dynamic_secondary95 = 0x7f05018d;
    public static int m3_ref_palette_dynamic_secondary99 = 0x7f05018e;
    public static int m3_ref_palette_dynamic_tertiary0 = 0x7f05018f;
    public static int m3_ref_palette_dynamic_tertiary10 = 0x7f050190;
    public static int m3_ref_palette_dynamic_tertiary100 = 0x7f050191;
    public static int m3_ref_palette_dynamic_tertiary20 = 0x7f050192;
    public static int m3_ref_palette_dynamic_tertiary30 = 0x7f050193;
    public static int m3_ref_palette_dynamic_tertiary40 = 0x7f050194;
    public static int m3_ref_palette_dynamic_tertiary50 = 0x7f050195;
    public static int m3_ref_palette_dynamic_tertiary60 = 0x7f050196;
    public static int m3_ref_palette_dynamic_tertiary70 = 0x7f050197;
    public static int m3_ref_palette_dynamic_tertiary80 = 0x7f050198;
    public static int m3_ref_palette_dynamic_tertiary90 = 0x7f050199;
    public static int m3_ref_palette_dynamic_tertiary95 = 0x7f05019a;
    public static int m3_ref_palette_dynamic_tertiary99 = 0x7f05019b;
    /**
     * The non-dynamic families begin here, directly after dynamic_tertiary99 (0x7f05019b), because
     * "dynamic" sorts before "error". Each family again spans 13 numbers, so error0 (0x7f05019c)
     * is 0x0d below neutral0 (0x7f0501a9).
     */
    public static int m3_ref_palette_error0 = 0x7f05019c;
    public static int m3_ref_palette_error10 = 0x7f05019d;
    public static int m3_ref_palette_error100 = 0x7f05019e;
    public static int m3_ref_palette_error20 = 0x7f05019f;
    public static int m3_ref_palette_error30 = 0x7f0501a0;
    public static int m3_ref_palette_error40 = 0x7f0501a1;
    public static int m3_ref_palette_error50 = 0x7f0501a2;
    public static int m3_ref_palette_error60 = 0x7f0501a3;
    public static int m3_ref_palette_error70 = 0x7f0501a4;
    public static int m3_ref_palette_error80 = 0x7f0501a5;
    public static int m3_ref_palette_error90 = 0x7f0501a6;
    public static int m3_ref_palette_error95 = 0x7f0501a7;
    public static int m3_ref_palette_error99 = 0x7f0501a8;
    public static int m3_ref_palette_neutral0 = 0x7f0501a9;
    public static int m3_ref_palette_neutral10 = 0x7f0501aa;
    public static int m3_ref_palette_neutral100 = 0x7f0501ab;
    public static int m3_ref_palette_neutral20 = 0x7f0501ac;
    public static int m3_ref_palette_neutral30 = 0x7f0501ad;
    public static int m3_ref_palette_neutral40 = 0x7f0501ae;
    public static int m3_ref_palette_neutral50 = 0x7f0501af;
    public static int m3_ref_palette_neutral60 = 0x7f0501b0;
    public static int m3_ref_palette_neutral70 = 0x7f0501b1;
    public static int m3_ref_palette_neutral80 = 0x7f0501b2;
    public static int m3_ref_palette_neutral90 = 0x7f0501b3;
    public static int m3_ref_palette_neutral95 = 0x7f0501b4;
    public static int m3_ref_palette_neutral99 = 0x7f0501b5;
    public static int m3_ref_palette_neutral_variant0 = 0x7f0501b6;
    public static int m3_ref_palette_neutral_variant10 = 0x7f0501b7;
    public static int m3_ref_palette_neutral_variant100 = 0x7f0501b8;
    public static int m3_ref_palette_neutral_variant20 = 0x7f0501b9;
    public static int m3_ref_palette_neutral_variant30 = 0x7f0501ba;
    public static int m3_ref_palette_neutral_variant40 = 0x7f0501bb;
    public static int m3_ref_palette_neutral_variant50 = 0x7f0501bc;
    public static int m3_ref_palette_neutral_variant60 = 0x7f0501bd;
    public static int m3_ref_palette_neutral_variant70 = 0x7f0501be;
    public static int m3_ref_palette_neutral_variant80 = 0x7f0501bf;
    public static int m3_ref_palette_neutral_variant90 = 0x7f0501c0;
    public static int m3_ref_palette_neutral_variant95 = 0x7f0501c1;
    public static int m3_ref_palette_neutral_variant99 = 0x7f0501c2;
    /**
     * Same rule as the dynamic families: primary40 = 0x7f0501c3 + 5 = 0x7f0501c8.
     */
    public static int m3_ref_palette_primary0 = 0x7f0501c3;
    public static int m3_ref_palette_primary10 = 0x7f0501c4;
    public static int m3_ref_palette_primary100 = 0x7f0501c5;
    public static int m3_ref_palette_primary20 = 0x7f0501c6;
    public static int m3_ref_palette_primary30 = 0x7f0501c7;
    public static int m3_ref_palette_primary40 = 0x7f0501c8;
    public static int m3_ref_palette_primary50 = 0x7f0501c9;
    public static int m3_ref_palette_primary60 = 0x7f0501ca;
    public static int m3_ref_palette_primary70 = 0x7f0501cb;
    public static int m3_ref_palette_primary80 = 0x7f0501cc;
    public static int m3_ref_palette_primary90 = 0x7f0501cd;
    public static int m3_ref_palette_primary95 = 0x7f0501ce;
    public static int m3_ref_palette_primary99 = 0x7f0501cf;
    public static int m3_ref_palette_secondary0 = 0x7f0501d0;
    public static int m3_ref_palette_secondary10 = 0x7f0501d1;
    public static int m3_ref_palette_secondary100 = 0x7f0501d2;
    public static int m3_ref_palette_secondary20 = 0x7f0501d3;
    public static int m3_ref_palette_secondary30 = 0x7f0501d4;
    public static int m3_ref_palette_secondary40 = 0x7f0501d5;
    public static int m3_ref_palette_secondary50 = 0x7f0501d6;
    public static int m3_ref_palette_secondary60 = 0x7f0501d7;
    public static int m3_ref_palette_secondary70 = 0x7f0501d8;
    public static int m3_ref_palette_secondary80 = 0x7f0501d9;
    public static int m3_ref_palette_secondary90 = 0x7f0501da;
    public static int m3_ref_palette_secondary95 = 0x7f0501db;
    public static int m3_ref_palette_secondary99 = 0x7f0501dc;
    public static int m3_ref_palette_tertiary0 = 0x7f0501dd;
    public static int m3_ref_palette_tertiary10 = 0x7f0501de;
    public static int m3_ref_palette_tertiary100 = 0x7f0501df;
    public static int m3_ref_palette_tertiary20 = 0x7f0501e0;
    public static int m3_ref_palette_tertiary30 = 0x7f0501e1;
    public static int m3_ref_palette_tertiary40 = 0x7f0501e2;
    public static int m3_ref_palette_tertiary50 = 0x7f0501e3;
    public static int m3_ref_palette_tertiary60 = 0x7f0501e4;
    public static int m3_ref_palette_tertiary70 = 0x7f0501e5;
    public static int m3_ref_palette_tertiary80 = 0x7f0501e6;
    public static int m3_ref_palette_tertiary90 = 0x7f0501e7;
    public static int m3_ref_palette_tertiary95 = 0x7f0501e8;
    public static int m3_ref_palette_tertiary99 = 0x7f0501e9;
    /**
     * white sorts after every tertiary name, so it closes the palette block. It is 0x7f0501ea, one
     * past tertiary99.
     */
    public static int m3_ref_palette_white = 0x7f0501ea;
    public static int m3_selection_control_ripple_color_selector = 0x7f0501eb;
    public static int m3_simple_item_ripple_color = 0x7f0501ec;
    public static int m3_slider_active_track_color = 0x7f0501ed;
    public static int m3_slider_halo_color = 0x7f0501ee;
    public static int m3_slider_inactive_track_color = 0x7f0501ef;
    public static int m3_slider_thumb_color = 0x7f0501f0;
    public static int m3_switch_thumb_tint = 0x7f0501f1;
    public static int m3_switch_track_tint = 0x7f0501f2;
    /**
     * The m3_sys_color_ block holds four sets in character order: dark (26 fields), dynamic_dark
     * (22), dynamic_light (22) and light (26). Each dark field is therefore 26 + 22 + 22 = 70
     * (0x46) below the light field with the same suffix. For example, dark_primary 0x7f050205 +
     * 0x46 = 0x7f05024b, which is light_primary.
     */
    public static int m3_sys_color_dark_background = 0x7f0501f3;
    /**
     * The four error-related suffixes appear only in the plain dark and light sets: error,
     * error_container, on_error and on_error_container. This is why those sets hold 26 fields
     * against 22 in the dynamic sets, and why dark-to-dynamic_dark offsets change partway through
     * the list.
     */
    public static int m3_sys_color_dark_error = 0x7f0501f4;
    public static int m3_sys_color_dark_error_container = 0x7f0501f5;
    public static int m3_sys_color_dark_inverse_on_surface = 0x7f0501f6;
    public static int m3_sys_color_dark_inverse_primary = 0x7f0501f7;
    public static int m3_sys_color_dark_inverse_surface = 0x7f0501f8;
    public static int m3_sys_color_dark_on_background = 0x7f0501f9;
    public static int m3_sys_color_dark_on_error = 0x7f0501fa;
    public static int m3_sys_color_dark_on_error_container = 0x7f0501fb;
    public static int m3_sys_color_dark_on_primary = 0x7f0501fc;
    public static int m3_sys_color_dark_on_primary_container = 0x7f0501fd;
    public static int m3_sys_color_dark_on_secondary = 0x7f0501fe;
    public static int m3_sys_color_dark_on_secondary_container = 0x7f0501ff;
    public static int m3_sys_color_dark_on_surface = 0x7f050200;
    public static int m3_sys_color_dark_on_surface_variant = 0x7f050201;
    public static int m3_sys_color_dark_on_tertiary = 0x7f050202;
    public static int m3_sys_color_dark_on_tertiary_container = 0x7f050203;
    public static int m3_sys_color_dark_outline = 0x7f050204;
    public static int m3_sys_color_dark_primary = 0x7f050205;
    public static int m3_sys_color_dark_primary_container = 0x7f050206;
    public static int m3_sys_color_dark_secondary = 0x7f050207;
    public static int m3_sys_color_dark_secondary_container = 0x7f050208;
    public static int m3_sys_color_dark_surface = 0x7f050209;
    public static int m3_sys_color_dark_surface_variant = 0x7f05020a;
    public static int m3_sys_color_dark_tertiary = 0x7f05020b;
    public static int m3_sys_color_dark_tertiary_container = 0x7f05020c;
    /**
     * The dynamic_dark set starts at 0x7f05020d. Each of its fields is exactly 22 (0x16) below the
     * dynamic_light field with the same suffix. For example, dynamic_dark_primary is 0x7f05021b
     * and dynamic_light_primary is 0x7f050231.
     */
    public static int m3_sys_color_dynamic_dark_background = 0x7f05020d;
    public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f05020e;
    public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f05020f;
    public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f050210;
    public static int m3_sys_color_dynamic_dark_on_background = 0x7f050211;
    public static int m3_sys_color_dynamic_dark_on_primary = 0x7f050212;
    public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f050213;
    public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f050214;
    public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f050215;
    public static int m3_sys_color_dynamic_dark_on_surface = 0x7f050216;
    public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f050217;
    public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f050218;
    public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f050219;
    public static int m3_sys_color_dynamic_dark_outline = 0x7f05021a;
    public static int m3_sys_color_dynamic_dark_primary = 0x7f05021b;
    public static int m3_sys_color_dynamic_dark_primary_container = 0x7f05021c;
    public static int m3_sys_color_dynamic_dark_secondary = 0x7f05021d;
    public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f05021e;
    public static int m3_sys_color_dynamic_dark_surface = 0x7f05021f;
    public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f050220;
    public static int m3_sys_color_dynamic_dark_tertiary = 0x7f050221;
    public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f050222;
    public static int m3_sys_color_dynamic_light_background = 0x7f050223;
    public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f050224;
    public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f050225;
    public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f050226;
    public static int m3_sys_color_dynamic_light_on_background = 0x7f050227;
    public static int m3_sys_color_dynamic_light_on_primary = 0x7f050228;
    public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f050229;
    public static int m3_sys_color_dynamic_light_on_secondary = 0x7f05022a;
    public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f05022b;
    public static int m3_sys_color_dynamic_light_on_surface = 0x7f05022c;
    public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f05022d;
    public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f05022e;
    public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f05022f;
    public static int m3_sys_color_dynamic_light_outline = 0x7f050230;
    public static int m3_sys_color_dynamic_light_primary = 0x7f050231;
    public static int m3_sys_color_dynamic_light_primary_container = 0x7f050232;
    public static int m3_sys_color_dynamic_light_secondary = 0x7f050233;
    public static int m3_sys_color_dynamic_light_secondary_container = 0x7f050234;
    public static int m3_sys_color_dynamic_light_surface = 0x7f050235;
    public static int m3_sys_color_dynamic_light_surface_variant = 0x7f050236;
    public static int m3_sys_color_dynamic_light_tertiary = 0x7f050237;
    public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f050238;
    /**
     * Start of the light set at 0x7f050239, which is 0x7f0501f3 + 0x46, 70 above
     * m3_sys_color_dark_background.
     */
    public static int m3_sys_color_light_background = 0x7f050239;
    public static int m3_sys_color_light_error = 0x7f05023a;
    public static int m3_sys_color_light_error_container = 0x7f05023b;
    public static int m3_sys_color_light_inverse_on_surface = 0x7f05023c;
    public static int m3_sys_color_light_inverse_primary = 0x7f05023d;
    public static int m3_sys_color_light_inverse_surface = 0x7f05023e;
    public static int m3_sys_color_light_on_background = 0x7f05023f;
    public static int m3_sys_color_light_on_error = 0x7f050240;
    public static int m3_sys_color_light_on_error_container = 0x7f050241;
    public static int m3_sys_color_light_on_primary = 0x7f050242;
    public static int m3_sys_color_light_on_primary_container = 0x7f050243;
    public static int m3_sys_color_light_on_secondary = 0x7f050244;
    public static int m3_sys_color_light_on_secondary_container = 0x7f050245;
    public static int m3_sys_color_light_on_surface = 0x7f050246;
    public static int m3_sys_color_light_on_surface_variant = 0x7f050247;
    public static int m3_sys_color_light_on_tertiary = 0x7f050248;
    public static int m3_sys_color_light_on_tertiary_container = 0x7f050249;
    public static int m3_sys_color_light_outline = 0x7f05024a;
    public static int m3_sys_color_light_primary = 0x7f05024b;
    public static int m3_sys_color_light_primary_container = 0x7f05024c;
    public static int m3_sys_color_light_secondary = 0x7f05024d;
    public static int m3_sys_color_light_secondary_container = 0x7f05024e;
    public static int m3_sys_color_light_surface = 0x7f05024f;
    public static int m3_sys_color_light_surface_variant = 0x7f050250;
    public static int m3_sys_color_light_tertiary = 0x7f050251;
    public static int m3_sys_color_light_tertiary_container = 0x7f050252;
    /**
     * After the sys colors, the m3_ run ends with tabs, text button, textfield and timepicker
     * fields. These stay contiguous through m3_tonal_button_ripple_color_selector at 0x7f050267.
     */
    public static int m3_tabs_icon_color = 0x7f050253;
    public static int m3_tabs_ripple_color = 0x7f050254;
    public static int m3_text_button_background_color_selector = 0x7f050255;
    public static int m3_text_button_foreground_color_selector = 0x7f050256;
    public static int m3_text_button_ripple_color_selector = 0x7f050257;
    public static int m3_textfield_filled_background_color = 0x7f050258;
    public static int m3_textfield_indicator_text_color = 0x7f050259;
    public static int m3_textfield_input_text_color = 0x7f05025a;
    public static int m3_textfield_label_color = 0x7f05025b;
    public static int m3_textfield_stroke_color = 0x7f05025c;
    public static int m3_timepicker_button_background_color = 0x7f05025d;
    public static int m3_timepicker_button_ripple_color = 0x7f05025e;
    public static int m3_timepicker_button_text_color = 0x7f05025f;
    public static int m3_timepicker_clock_text_color = 0x7f050260;
    public static int m3_timepicker_display_background_color = 0x7f050261;
    public static int m3_timepicker_display_ripple_color = 0x7f050262;
    public static int m3_timepicker_display_stroke_color = 0x7f050263;
    public static int m3_timepicker_display_text_color = 0x7f050264;
    public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f050265;
    public static int m3_timepicker_secondary_text_button_text_color = 0x7f050266;
    public static int m3_tonal_button_ripple_color_selector = 0x7f050267;
    /**
     * The material_ names are not one contiguous run. This field is 0x7f05026f, eight above the
     * last m3_ value, so 0x7f050268 to 0x7f05026e go unused here. The next field jumps again, past
     * 0x7f050270 and 0x7f050271.
     */
    public static int material_cursor_color = 0x7f05026f;
    public static int material_divider_color = 0x7f050272;
    /**
     * The material_dynamic_ families use the same 13-tone order as the m3_ref_palette_dynamic_
     * families, in the same family order. Each field is therefore exactly 0x118 (280) above its m3
     * counterpart. For example, m3_ref_palette_dynamic_primary0 0x7f050175 + 0x118 = 0x7f05028d =
     * material_dynamic_primary0.
     */
    public static int material_dynamic_neutral0 = 0x7f050273;
    public static int material_dynamic_neutral10 = 0x7f050274;
    public static int material_dynamic_neutral100 = 0x7f050275;
    public static int material_dynamic_neutral20 = 0x7f050276;
    public static int material_dynamic_neutral30 = 0x7f050277;
    public static int material_dynamic_neutral40 = 0x7f050278;
    public static int material_dynamic_neutral50 = 0x7f050279;
    public static int material_dynamic_neutral60 = 0x7f05027a;
    public static int material_dynamic_neutral70 = 0x7f05027b;
    public static int material_dynamic_neutral80 = 0x7f05027c;
    public static int material_dynamic_neutral90 = 0x7f05027d;
    public static int material_dynamic_neutral95 = 0x7f05027e;
    public static int material_dynamic_neutral99 = 0x7f05027f;
    public static int material_dynamic_neutral_variant0 = 0x7f050280;
    public static int material_dynamic_neutral_variant10 = 0x7f050281;
    public static int material_dynamic_neutral_variant100 = 0x7f050282;
    public static int material_dynamic_neutral_variant20 = 0x7f050283;
    public static int material_dynamic_neutral_variant30 = 0x7f050284;
    public static int material_dynamic_neutral_variant40 = 0x7f050285;
    public static int material_dynamic_neutral_variant50 = 0x7f050286;
    public static int material_dynamic_neutral_variant60 = 0x7f050287;
    public static int material_dynamic_neutral_variant70 = 0x7f050288;
    public static int material_dynamic_neutral_variant80 = 0x7f050289;
    public static int material_dynamic_neutral_variant90 = 0x7f05028a;
    public static int material_dynamic_neutral_variant95 = 0x7f05028b;
    public static int material_dynamic_neutral_variant99 = 0x7f05028c;
    /**
     * Tone lookup works as in the palette block: material_dynamic_primary40 = 0x7f05028d + 5 =
     * 0x7f050292.
     */
    public static int material_dynamic_primary0 = 0x7f05028d;
    public static int material_dynamic_primary10 = 0x7f05028e;
    public static int material_dynamic_primary100 = 0x7f05028f;
    public static int material_dynamic_primary20 = 0x7f050290;
    public static int material_dynamic_primary30 = 0x7f050291;
    public static int material_dynamic_primary40 = 0x7f050292;
    public static int material_dynamic_primary50 = 0x7f050293;
    public static int material_dynamic_primary60 = 0x7f050294;
    public static int material_dynamic_primary70 = 0x7f050295;
    public static int material_dynamic_primary80 = 0x7f050296;
    public static int material_dynamic_primary90 = 0x7f050297;
    public static int material_dynamic_primary95 = 0x7f050298;
    public static int material_dynamic_primary99 = 0x7f050299;
    public static int material_dynamic_secondary0 = 0x7f05029a;
    public static int material_dynamic_secondary10 = 0x7f05029b;
    public static int material_dynamic_secondary100 = 0x7f05029c;
    public static int material_dynamic_secondary20 = 0x7f05029d;
    public static int material_dynamic_secondary30 = 0x7f05029e;
    public static int material_dynamic_secondary40 = 0x7f05029f;
    public static int material_dynamic_secondary50 = 0x7f0502a0;
    public static int material_dynamic_secondary60 = 0x7f0502a1;
    public static int material_dynamic_secondary70 = 0x7f0502a2;
    public static int material_dynamic_secondary80 = 0x7f0502a3;
    public static int material_dynamic_secondary90 = 0x7f0502a4;
    public static int material_dynamic_secondary95 = 0x7f0502a5;
    public static int material_dynamic_secondary99 = 0x7f0502a6;
    public static int material_dynamic_tertiary0 = 0x7f0502a7;
    public static int material_dynamic_tertiary10 = 0x7f0502a8;
    public static int material_dynamic_tertiary100 = 0x7f0502a9;
    public static int material_dynamic_tertiary20 = 0x7f0502aa;
    public static int material_dynamic_tertiary30 = 0x7f0502ab;
    public static int material_dynamic_tertiary40 = 0x7f0502ac;
    public static int material_dynamic_tertiary50 = 0x7f0502ad;
    public static int material_dynamic_tertiary60 = 0x7f0502ae;
    public static int material_dynamic_tertiary70 = 0x7f0502af;
    public static int material_dynamic_tertiary80 = 0x7f0502b0;
    public static int material_dynamic_tertiary90 = 0x7f0502b1;
    public static int material_dynamic_tertiary95 = 0x7f0502b2;
    public static int material_dynamic_tertiary99 = 0x7f0502b3;
    /**
     * The harmonized fields restart 8 above material_dynamic_tertiary99 (0x7f0502b3), leaving
     * 0x7f0502b4 to 0x7f0502ba unassigned. From here to material_timepicker_modebutton_tint at
     * 0x7f0502d3, the 25 fields are contiguous.
     */
    public static int material_harmonized_color_error = 0x7f0502bb;
    public static int material_harmonized_color_error_container = 0x7f0502bc;
    public static int material_harmonized_color_on_error = 0x7f0502bd;
    public static int material_harmonized_color_on_error_container = 0x7f0502be;
    /**
     * Three groups, on_background, on_primary and on_surface, each hold disabled,
     * emphasis_high_type and emphasis_medium in that order, three numbers apart group to group.
     * on_surface alone has a fourth entry, on_surface_stroke, at 0x7f0502c8.
     */
    public static int material_on_background_disabled = 0x7f0502bf;
    public static int material_on_background_emphasis_high_type = 0x7f0502c0;
    public static int material_on_background_emphasis_medium = 0x7f0502c1;
    public static int material_on_primary_disabled = 0x7f0502c2;
    public static int material_on_primary_emphasis_high_type = 0x7f0502c3;
    public static int material_on_primary_emphasis_medium = 0x7f0502c4;
    public static int material_on_surface_disabled = 0x7f0502c5;
    public static int material_on_surface_emphasis_high_type = 0x7f0502c6;
    public static int material_on_surface_emphasis_medium = 0x7f0502c7;
    public static int material_on_surface_stroke = 0x7f0502c8;
    /**
     * The material_slider_ set has six fields, adding active and inactive tick marks to the track,
     * halo and thumb names that also appear under m3_slider_. The two sets hold unrelated numbers:
     * m3_slider_halo_color is 0x7f0501ee and material_slider_halo_color is 0x7f0502cb.
     */
    public static int material_slider_active_tick_marks_color = 0x7f0502c9;
    public static int material_slider_active_track_color = 0x7f0502ca;
    public static int material_slider_halo_color = 0x7f0502cb;
    public static int material_slider_inactive_tick_marks_color = 0x7f0502cc;
    public static int material_slider_inactive_track_color = 0x7f0502cd;
    public static int material_slider_thumb_color = 0x7f0502ce;
    public static int material_timepicker_button_background = 0x7f0502cf;
    public static int material_timepicker_button_stroke = 0x7f0502d0;
    public static int material_timepicker_clock_text_color = 0x7f0502d1;
    public static int material_timepicker_clockface = 0x7f0502d2;
    public static int material_timepicker_modebutton_tint = 0x7f0502d3;
    /**
     * The mtrl_ run begins at 0x7f0502d6, skipping 0x7f0502d4 and 0x7f0502d5. It then climbs by
     * one per field to mtrl_textinput_hovered_box_stroke_color at 0x7f050304: 0x304 − 0x2d6 = 46,
     * giving 47 fields.
     */
    public static int mtrl_btn_bg_color_selector = 0x7f0502d6;
    public static int mtrl_btn_ripple_color = 0x7f0502d7;
    public static int mtrl_btn_stroke_color_selector = 0x7f0502d8;
    /**
     * mtrl_btn_stroke_color_selector sorts before this field because "s" precedes "t". This field
     * in turn precedes mtrl_btn_text_color_selector because "text_b" precedes "text_c".
     */
    public static int mtrl_btn_text_btn_bg_color_selector = 0x7f0502d9;
    public static int mtrl_btn_text_btn_ripple_color = 0x7f0502da;
    public static int mtrl_btn_text_color_selector = 0x7f0502db;
    public static int mtrl_calendar_item_stroke_color = 0x7f0502dc;
    public static int mtrl_calendar_selected_range = 0x7f0502dd;
    public static int mtrl_card_view_foreground = 0x7f0502de;
    public static int mtrl_card_view_ripple = 0x7f0502df;
    public static int mtrl_chip_background_color = 0x7f0502e0;
    public static int mtrl_chip_close_icon_tint = 0x7f0502e1;
    public static int mtrl_chip_surface_color = 0x7f0502e2;
    public static int mtrl_chip_text_color = 0x7f0502e3;
    public static int mtrl_choice_chip_background_color = 0x7f0502e4;
    public static int mtrl_choice_chip_ripple_color = 0x7f0502e5;
    public static int mtrl_choice_chip_text_color = 0x7f0502e6;
    public static int mtrl_error = 0x7f0502e7;
    public static int mtrl_fab_bg_color_selector = 0x7f0502e8;
    public static int mtrl_fab_icon_text_color_selector = 0x7f0502e9;
    public static int mtrl_fab_ripple_color = 0x7f0502ea;
    public static int mtrl_filled_background_color = 0x7f0502eb;
    public static int mtrl_filled_icon_tint = 0x7f0502ec;
    public static int mtrl_filled_stroke_color = 0x7f0502ed;
    public static int mtrl_indicator_text_color = 0x7f0502ee;
    /**
     * The navigation bar tints come as colored and plain pairs, with the colored names first. Item
     * tint and ripple color alternate, giving four consecutive numbers, 0x7f0502ef to 0x7f0502f2.
     */
    public static int mtrl_navigation_bar_colored_item_tint = 0x7f0502ef;
    public static int mtrl_navigation_bar_colored_ripple_color = 0x7f0502f0;
    public static int mtrl_navigation_bar_item_tint = 0x7f0502f1;
    public static int mtrl_navigation_bar_ripple_color = 0x7f0502f2;
    public static int mtrl_navigation_item_background_color = 0x7f0502f3;
    public static int mtrl_navigation_item_icon_tint = 0x7f0502f4;
    public static int mtrl_navigation_item_text_color = 0x7f0502f5;
    public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f0502f6;
    public static int mtrl_on_surface_ripple_color = 0x7f0502f7;
    public static int mtrl_outlined_icon_tint = 0x7f0502f8;
    public static int mtrl_outlined_stroke_color = 0x7f0502f9;
    public static int mtrl_popupmenu_overlay_color = 0x7f0502fa;
    public static int mtrl_scrim_color = 0x7f0502fb;
    public static int mtrl_switch_thumb_icon_tint = 0x7f0502fc;
    public static int mtrl_switch_thumb_tint = 0x7f0502fd;
    public static int mtrl_switch_track_decoration_tint = 0x7f0502fe;
    public static int mtrl_switch_track_tint = 0x7f0502ff;
    public static int mtrl_text_btn_text_color_selector = 0x7f050300;
    public static int mtrl_textinput_default_box_stroke_color = 0x7f050301;
    public static int mtrl_textinput_disabled_color = 0x7f050302;
    public static int mtrl_textinput_focused_box_stroke_color = 0x7f050303;
    public static int mtrl_textinput_hovered_box_stroke_color = 0x7f050304;
    /**
     * The sesl_ run starts 0x5b (91) above the last mtrl_ value and is broken into several short
     * runs. The badge pair takes 0x7f05035f and 0x7f050360; then the numbers jump to 0x7f050368.
     */
    public static int sesl_badge_background_color = 0x7f05035f;
    public static int sesl_badge_text_color = 0x7f050360;
    /**
     * The 22 sesl_bottom_nav fields run contiguously from 0x7f050368 to 0x7f05037d. The
     * sesl_bottom_nav_ names come before the sesl_bottom_navigation_ names because '_' sorts below
     * 'i'.
     */
    public static int sesl_bottom_nav_color_dark = 0x7f050368;
    public static int sesl_bottom_nav_color_light = 0x7f050369;
    public static int sesl_bottom_nav_colored_item_tint = 0x7f05036a;
    public static int sesl_bottom_nav_colored_ripple_color = 0x7f05036b;
    public static int sesl_bottom_nav_icon_color_dark = 0x7f05036c;
    public static int sesl_bottom_nav_icon_color_light = 0x7f05036d;
    public static int sesl_bottom_nav_ripple_color = 0x7f05036e;
    public static int sesl_bottom_nav_text_color_dark = 0x7f05036f;
    public static int sesl_bottom_nav_text_color_light = 0x7f050370;
    public static int sesl_bottom_navigation_background_dark = 0x7f050371;
    public static int sesl_bottom_navigation_background_light = 0x7f050372;
    public static int sesl_bottom_navigation_icon_dark = 0x7f050373;
    public static int sesl_bottom_navigation_icon_light = 0x7f050374;
    /**
     * The bottom navigation block has both ripple_dark and ripple_light plus a shadow_color, while
     * the navigation bar block at 0x7f050421 lists only ripple_light and no shadow entry. Matching
     * names in the two blocks therefore do not keep one offset. For example, the color_dark pair
     * differs by 0xb0 (0x7f050368 to 0x7f050418), but the text_dark pair differs by 0xae
     * (0x7f050378 to 0x7f050426).
     */
    public static int sesl_bottom_navigation_ripple_dark = 0x7f050375;
    public static int sesl_bottom_navigation_ripple_light = 0x7f050376;
    public static int sesl_bottom_navigation_shadow_color = 0x7f050377;
    public static int sesl_bottom_navigation_text_dark = 0x7f050378;
    public static int sesl_bottom_navigation_text_disable_dark = 0x7f050379;
    public static int sesl_bottom_navigation_text_disable_light = 0x7f05037a;
    public static int sesl_bottom_navigation_text_light = 0x7f05037b;
    public static int sesl_bottom_navigation_text_text_dark = 0x7f05037c;
    public static int sesl_bottom_navigation_text_text_light = 0x7f05037d;
    /**
     * The snackbar text pair sits alone at 0x7f0503a4 and 0x7f0503a5. Unlisted numbers surround
     * it: 0x26 below, back to the bottom navigation block, and 0x73 above, up to
     * sesl_navbar_color_dark.
     */
    public static int sesl_design_snackbar_action_text_color = 0x7f0503a4;
    public static int sesl_design_snackbar_text_color = 0x7f0503a5;
    /**
     * The navbar and navigation bar block holds 20 contiguous fields, 0x7f050418 to 0x7f05042b.
     * The nine navbar names mirror the nine bottom_nav names in the same order, so those nine
     * pairs all differ by 0xb0.
     */
    public static int sesl_navbar_color_dark = 0x7f050418;
    public static int sesl_navbar_color_light = 0x7f050419;
    public static int sesl_navbar_colored_item_tint = 0x7f05041a;
    public static int sesl_navbar_colored_ripple_color = 0x7f05041b;
    public static int sesl_navbar_icon_color_dark = 0x7f05041c;
    public static int sesl_navbar_icon_color_light = 0x7f05041d;
    public static int sesl_navbar_ripple_color = 0x7f05041e;
    public static int sesl_navbar_text_color_dark = 0x7f05041f;
    public static int sesl_navbar_text_color_light = 0x7f050420;
    public static int sesl_navigation_bar_background_dark = 0x7f050421;
    public static int sesl_navigation_bar_background_light = 0x7f050422;
    public static int sesl_navigation_bar_icon_dark = 0x7f050423;
    public static int sesl_navigation_bar_icon_light = 0x7f050424;
    public static int sesl_navigation_bar_ripple_light = 0x7f050425;
    public static int sesl_navigation_bar_text_dark = 0x7f050426;
    public static int sesl_navigation_bar_text_disable_dark = 0x7f050427;
    public static int sesl_navigation_bar_text_disable_light = 0x7f050428;
    public static int sesl_navigation_bar_text_light = 0x7f050429;
    public static int sesl_navigation_bar_text_text_dark = 0x7f05042a;
    public static int sesl_navigation_bar_text_text_light = 0x7f05042b;
    /**
     * This lone field at 0x7f050487 is 0x5c above the navigation bar block and 0x30 below the tab
     * layout block. No neighbouring value can be worked out from it.
     */
    public static int sesl_snackbar_action_ripple_color = 0x7f050487;
    /**
     * The tab layout and tabs block is 37 contiguous fields, from 0x7f0504b7 to
     * sesl_tabs_ripple_color at 0x7f0504db. A base name and its _dark twin usually sit side by
     * side because the suffix sorts right after the shorter name. For example, text_color_selected
     * is 0x7f0504d6 and text_color_selected_dark is 0x7f0504d7.
     */
    public static int sesl_tablayout_main_tab_indicator_color = 0x7f0504b7;
    public static int sesl_tablayout_main_tab_indicator_color_dark = 0x7f0504b8;
    public static int sesl_tablayout_selected_indicator_color = 0x7f0504b9;
    public static int sesl_tablayout_selected_indicator_color_dark = 0x7f0504ba;
    public static int sesl_tablayout_selected_text_color = 0x7f0504bb;
    public static int sesl_tablayout_selected_text_color_dark = 0x7f0504bc;
    public static int sesl_tablayout_subtab_background_stroke_color_dark = 0x7f0504bd;
    public static int sesl_tablayout_subtab_background_stroke_color_light = 0x7f0504be;
    public static int sesl_tablayout_subtab_indicator_background = 0x7f0504bf;
    public static int sesl_tablayout_subtab_indicator_background_dark = 0x7f0504c0;
    public static int sesl_tablayout_subtab_sub_text_color_dark = 0x7f0504c1;
    public static int sesl_tablayout_subtab_sub_text_color_default = 0x7f0504c2;
    public static int sesl_tablayout_subtab_sub_text_color_default_dark = 0x7f0504c3;
    /**
     * sub_text_color_disabled is followed directly by sub_text_color_light, with no _dark partner
     * among these fields. The subtab text_color_disabled at 0x7f0504cb, by contrast, does have one
     * at 0x7f0504cc.
     */
    public static int sesl_tablayout_subtab_sub_text_color_disabled = 0x7f0504c4;
    public static int sesl_tablayout_subtab_sub_text_color_light = 0x7f0504c5;
    public static int sesl_tablayout_subtab_sub_text_color_selected = 0x7f0504c6;
    public static int sesl_tablayout_subtab_sub_text_color_selected_dark = 0x7f0504c7;
    public static int sesl_tablayout_subtab_text_color_dark = 0x7f0504c8;
    public static int sesl_tablayout_subtab_text_color_default = 0x7f0504c9;
    public static int sesl_tablayout_subtab_text_color_default_dark = 0x7f0504ca;
    public static int sesl_tablayout_subtab_text_color_disabled = 0x7f0504cb;
    public static int sesl_tablayout_subtab_text_color_disabled_dark = 0x7f0504cc;
    public static int sesl_tablayout_subtab_text_color_light = 0x7f0504cd;
    public static int sesl_tablayout_subtab_text_color_selected = 0x7f0504ce;
    public static int sesl_tablayout_subtab_text_color_selected_dark = 0x7f0504cf;
    public static int sesl_tablayout_text_color = 0x7f0504d0;
    public static int sesl_tablayout_text_color_dark = 0x7f0504d1;
    public static int sesl_tablayout_text_color_default = 0x7f0504d2;
    public static int sesl_tablayout_text_color_default_dark = 0x7f0504d3;
    public static int sesl_tablayout_text_color_disabled = 0x7f0504d4;
    public static int sesl_tablayout_text_color_disabled_dark = 0x7f0504d5;
    public static int sesl_tablayout_text_color_selected = 0x7f0504d6;
    public static int sesl_tablayout_text_color_selected_dark = 0x7f0504d7;
    /**
     * The sesl_tabs_ fields follow every sesl_tablayout_ name because "tabl" sorts before "tabs".
     * This field takes 0x7f0504d8, directly after text_color_selected_dark.
     */
    public static int sesl_tabs_colored_ripple_color = 0x7f0504d8;
    public static int sesl_tabs_icon_color_selector = 0x7f0504d9;
    public static int sesl_tabs_icon_color_selector_colored = 0x7f0504da;
    public static int sesl_tabs_ripple_color = 0x7f0504db;
    /**
     * This last field holds the highest value in the class, 0x7f0504e8, which is 0x0d above
     * sesl_tabs_ripple_color. Keeping both the name order and the rising values means a new field
     * placed after it needs a name that sorts later and a number above 0x7f0504e8.
     */
    public static int sesl_text_input_layout_hint_text_color = 0x7f0504e8;
}
