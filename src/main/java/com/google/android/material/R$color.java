/*
 * Holds 588 static final int color resource IDs, of the kind Android color lookups take in place
 * of a color value. There are no methods, no mutable state and no call order to respect. Names run
 * in alphabetical order and the values rise with them, but the run has jumps. Reach an ID only by
 * its field name, never by arithmetic on a neighbour. Every field is a compile-time constant, so
 * Java inlines it into any class compiled against this one, and changing a number here leaves
 * those classes holding the old number until they are recompiled.
 */
package com.google.android.material;

/**
 * Declared final with no constructor written, so Java supplies a public no-argument one whose
 * instances hold nothing. Every member is reached statically as R$color.name. The dollar sign is a
 * legal identifier character, so references must spell the class name exactly as declared.
 */
public final class R$color {
    /**
     * Opens a run of 37 consecutive values, from 2131034251 here to 2131034287 at
     * design_snackbar_background_color, rising by one per field. A raw ID saved outside the
     * process, for example in preferences, is only meaningful while this table keeps exactly these
     * numbers, so store a choice as your own key and map it to a field.
     */
    public static final int design_box_stroke_color = 2131034251;
    /**
     * The 13 design_dark_default_color_ fields run from 2131034252 to 2131034264, and the 13
     * design_default_color_ fields run from 2131034265 to 2131034277. Both sets carry the same
     * suffixes in the same alphabetical order, so each dark ID is 13 below its default twin. For
     * example, background is 2131034252 against 2131034265. That offset holds only for these two
     * blocks, so switch modes by picking the field.
     */
    public static final int design_dark_default_color_background = 2131034252;
    public static final int design_dark_default_color_error = 2131034253;
    public static final int design_dark_default_color_on_background = 2131034254;
    public static final int design_dark_default_color_on_error = 2131034255;
    public static final int design_dark_default_color_on_primary = 2131034256;
    public static final int design_dark_default_color_on_secondary = 2131034257;
    public static final int design_dark_default_color_on_surface = 2131034258;
    /**
     * Suffix sorting puts primary before primary_dark and primary_variant, because a shorter name
     * that is a prefix of a longer one sorts first. The IDs therefore read 2131034259, 2131034260
     * and 2131034261.
     */
    public static final int design_dark_default_color_primary = 2131034259;
    public static final int design_dark_default_color_primary_dark = 2131034260;
    public static final int design_dark_default_color_primary_variant = 2131034261;
    public static final int design_dark_default_color_secondary = 2131034262;
    public static final int design_dark_default_color_secondary_variant = 2131034263;
    public static final int design_dark_default_color_surface = 2131034264;
    public static final int design_default_color_background = 2131034265;
    /**
     * design_default_color_error (2131034266), design_error (2131034278) and mtrl_error
     * (2131034812) are three distinct IDs. Whether they resolve to the same color is not settled
     * by this class, so swapping one for another may change what is drawn.
     */
    public static final int design_default_color_error = 2131034266;
    public static final int design_default_color_on_background = 2131034267;
    public static final int design_default_color_on_error = 2131034268;
    public static final int design_default_color_on_primary = 2131034269;
    public static final int design_default_color_on_secondary = 2131034270;
    public static final int design_default_color_on_surface = 2131034271;
    public static final int design_default_color_primary = 2131034272;
    public static final int design_default_color_primary_dark = 2131034273;
    public static final int design_default_color_primary_variant = 2131034274;
    public static final int design_default_color_secondary = 2131034275;
    public static final int design_default_color_secondary_variant = 2131034276;
    public static final int design_default_color_surface = 2131034277;
    public static final int design_error = 2131034278;
    /**
     * Alphabetical order puts end before mid before start. The shadow IDs therefore run end
     * 2131034279, mid 2131034280, start 2131034281, which is the reverse of a start-to-end
     * reading. Code that builds an ordered array of these stops must list the fields explicitly
     * rather than count upward from one of them.
     */
    public static final int design_fab_shadow_end_color = 2131034279;
    public static final int design_fab_shadow_mid_color = 2131034280;
    public static final int design_fab_shadow_start_color = 2131034281;
    /**
     * The four stroke fields take 2131034282 to 2131034285 in the order end_inner, end_outer,
     * top_inner, top_outer. Positions inside a name do not map to adjacent values in any geometric
     * sense, only in string order.
     */
    public static final int design_fab_stroke_end_inner_color = 2131034282;
    public static final int design_fab_stroke_end_outer_color = 2131034283;
    public static final int design_fab_stroke_top_inner_color = 2131034284;
    public static final int design_fab_stroke_top_outer_color = 2131034285;
    public static final int design_icon_tint = 2131034286;
    /**
     * Last value of the first run. The next field jumps to 2131034358, so the 70 values from
     * 2131034288 to 2131034357 are not named by this class, and no loop should step from here into
     * the next block.
     */
    public static final int design_snackbar_background_color = 2131034287;
    /**
     * Starts an unbroken run of 327 fields, from 2131034358 here to 2131034684 at
     * m3_tonal_button_ripple_color_selector, one value per field in name order.
     */
    public static final int m3_appbar_overlay_color = 2131034358;
    public static final int m3_assist_chip_icon_tint_color = 2131034359;
    public static final int m3_assist_chip_stroke_color = 2131034360;
    public static final int m3_button_background_color_selector = 2131034361;
    public static final int m3_button_foreground_color_selector = 2131034362;
    public static final int m3_button_outline_color_selector = 2131034363;
    /**
     * m3_button_ripple_color (2131034364) and m3_button_ripple_color_selector (2131034365) are
     * separate IDs despite the shared stem. The suffix only lengthens the name, which is why it
     * sorts right after, and the two must not be treated as interchangeable.
     */
    public static final int m3_button_ripple_color = 2131034364;
    public static final int m3_button_ripple_color_selector = 2131034365;
    public static final int m3_calendar_item_disabled_text = 2131034366;
    public static final int m3_calendar_item_stroke_color = 2131034367;
    public static final int m3_card_foreground_color = 2131034368;
    public static final int m3_card_ripple_color = 2131034369;
    public static final int m3_card_stroke_color = 2131034370;
    public static final int m3_checkbox_button_icon_tint = 2131034371;
    public static final int m3_checkbox_button_tint = 2131034372;
    public static final int m3_chip_assist_text_color = 2131034373;
    public static final int m3_chip_background_color = 2131034374;
    public static final int m3_chip_ripple_color = 2131034375;
    public static final int m3_chip_stroke_color = 2131034376;
    public static final int m3_chip_text_color = 2131034377;
    /**
     * The dark text fields (2131034378 to 2131034382) and their non-dark counterparts do not sit a
     * fixed distance apart. m3_dark_default_color_primary_text is 2131034378 and
     * m3_default_color_primary_text is 2131034383, a gap of 5, but m3_dark_highlighted_text
     * 2131034380 to m3_highlighted_text 2131034401 is 21, because other m3 names sort between
     * them.
     */
    public static final int m3_dark_default_color_primary_text = 2131034378;
    public static final int m3_dark_default_color_secondary_text = 2131034379;
    public static final int m3_dark_highlighted_text = 2131034380;
    public static final int m3_dark_hint_foreground = 2131034381;
    public static final int m3_dark_primary_text_disable_only = 2131034382;
    public static final int m3_default_color_primary_text = 2131034383;
    public static final int m3_default_color_secondary_text = 2131034384;
    /**
     * The m3_dynamic_ text fields, 2131034385 to 2131034394, repeat the same ten suffixes as the
     * plain m3 text fields, split into a dark set and a default set. Selecting a dynamic or a
     * static variant is a choice between named fields, not a flag or offset.
     */
    public static final int m3_dynamic_dark_default_color_primary_text = 2131034385;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131034386;
    public static final int m3_dynamic_dark_highlighted_text = 2131034387;
    public static final int m3_dynamic_dark_hint_foreground = 2131034388;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131034389;
    public static final int m3_dynamic_default_color_primary_text = 2131034390;
    public static final int m3_dynamic_default_color_secondary_text = 2131034391;
    public static final int m3_dynamic_highlighted_text = 2131034392;
    public static final int m3_dynamic_hint_foreground = 2131034393;
    public static final int m3_dynamic_primary_text_disable_only = 2131034394;
    public static final int m3_efab_ripple_color_selector = 2131034395;
    public static final int m3_elevated_chip_background_color = 2131034396;
    public static final int m3_fab_efab_background_color_selector = 2131034397;
    public static final int m3_fab_efab_foreground_color_selector = 2131034398;
    public static final int m3_fab_ripple_color_selector = 2131034399;
    public static final int m3_filled_icon_button_container_color_selector = 2131034400;
    public static final int m3_highlighted_text = 2131034401;
    public static final int m3_hint_foreground = 2131034402;
    public static final int m3_icon_button_icon_color_selector = 2131034403;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131034404;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131034405;
    public static final int m3_navigation_bar_ripple_color_selector = 2131034406;
    public static final int m3_navigation_item_background_color = 2131034407;
    public static final int m3_navigation_item_icon_tint = 2131034408;
    public static final int m3_navigation_item_ripple_color = 2131034409;
    public static final int m3_navigation_item_text_color = 2131034410;
    public static final int m3_popupmenu_overlay_color = 2131034411;
    public static final int m3_primary_text_disable_only = 2131034412;
    public static final int m3_radiobutton_button_tint = 2131034413;
    public static final int m3_radiobutton_ripple_tint = 2131034414;
    /**
     * m3_ref_palette_black (2131034415) and m3_ref_palette_white (2131034559) bracket the palette.
     * "black" sorts before "dynamic" and "white" after "tertiary", so every m3_ref_palette_ field
     * lies between these two values.
     */
    public static final int m3_ref_palette_black = 2131034415;
    /**
     * Tone suffixes sort as strings, not numbers, so each family runs 0, 10, 100, 20, 30 through
     * 90, 95, 99, which is 13 fields. Here neutral10 is 2131034417, neutral100 is 2131034418 and
     * neutral20 is 2131034419. A loop over tones 0 to 100 in numeric order cannot add one to reach
     * the next tone.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131034416;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131034417;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131034418;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131034419;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131034420;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131034421;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131034422;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131034423;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131034424;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131034425;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131034426;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131034427;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131034428;
    /**
     * neutral_variant follows neutral99 because the character '9' sorts before '_'. Families with
     * a shared stem therefore stay contiguous: dynamic_neutral takes 2131034416 to 2131034428 and
     * dynamic_neutral_variant takes 2131034429 to 2131034441.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131034429;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131034430;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131034431;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131034432;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131034433;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131034434;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131034435;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131034436;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131034437;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131034438;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131034439;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131034440;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131034441;
    /**
     * Within one dynamic family, a tone's position matches the 13-entry string order. Tone 40 is
     * the sixth entry, five steps past tone 0. For example, dynamic_primary0 is 2131034442 and
     * dynamic_primary40 is 2131034447. This holds inside the shown block only, so referencing
     * m3_ref_palette_dynamic_primary40 by name is the robust route.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 2131034442;
    public static final int m3_ref_palette_dynamic_primary10 = 2131034443;
    public static final int m3_ref_palette_dynamic_primary100 = 2131034444;
    public static final int m3_ref_palette_dynamic_primary20 = 2131034445;
    public static final int m3_ref_palette_dynamic_primary30 = 2131034446;
    public static final int m3_ref_palette_dynamic_primary40 = 2131034447;
    public static final int m3_ref_palette_dynamic_primary50 = 2131034448;
    public static final int m3_ref_palette_dynamic_primary60 = 2131034449;
    public static final int m3_ref_palette_dynamic_primary70 = 2131034450;
    public static final int m3_ref_palette_dynamic_primary80 = 2131034451;
    public static final int m3_ref_palette_dynamic_primary90 = 2131034452;
    public static final int m3_ref_palette_dynamic_primary95 = 2131034453;
    public static final int m3_ref_palette_dynamic_primary99 = 2131034454;
    /**
     * The dynamic secondary family occupies 2131034455 to 2131034467, directly after
     * dynamic_primary99 at 2131034454. The next 13 values belong to dynamic tertiary, which ends
     * the dynamic palette at 2131034480.
     */
    public static final int m3_ref_palette_dynamic_secondary0 = 2131034455;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131034456;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131034457;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131034458;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131034459;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131034460;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131034461;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131034462;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131034463;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131034464;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131034465;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131034466;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131034467;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131034468;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131034469;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131034470;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131034471;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131034472;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131034473;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131034474;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131034475;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131034476;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131034477;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131034478;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131034479;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131034480;
    /**
     * The non-dynamic palette opens with error at 2131034481. No m3_ref_palette_dynamic_error
     * field exists in this class, so a lookup that mirrors a dynamic tone to an error tone has
     * only the m3_ref_palette_errorN IDs to use.
     */
    public static final int m3_ref_palette_error0 = 2131034481;
    public static final int m3_ref_palette_error10 = 2131034482;
    public static final int m3_ref_palette_error100 = 2131034483;
    public static final int m3_ref_palette_error20 = 2131034484;
    public static final int m3_ref_palette_error30 = 2131034485;
    public static final int m3_ref_palette_error40 = 2131034486;
    public static final int m3_ref_palette_error50 = 2131034487;
    public static final int m3_ref_palette_error60 = 2131034488;
    public static final int m3_ref_palette_error70 = 2131034489;
    public static final int m3_ref_palette_error80 = 2131034490;
    public static final int m3_ref_palette_error90 = 2131034491;
    public static final int m3_ref_palette_error95 = 2131034492;
    public static final int m3_ref_palette_error99 = 2131034493;
    /**
     * The same tone has different IDs in the static and dynamic palettes. m3_ref_palette_neutral40
     * is 2131034499 while m3_ref_palette_dynamic_neutral40 is 2131034421, a difference of 78.
     * Primary and tertiary show the same 78 only because error's 13 fields sit in between, so this
     * is not a rule to compute from.
     */
    public static final int m3_ref_palette_neutral0 = 2131034494;
    public static final int m3_ref_palette_neutral10 = 2131034495;
    public static final int m3_ref_palette_neutral100 = 2131034496;
    public static final int m3_ref_palette_neutral20 = 2131034497;
    public static final int m3_ref_palette_neutral30 = 2131034498;
    public static final int m3_ref_palette_neutral40 = 2131034499;
    public static final int m3_ref_palette_neutral50 = 2131034500;
    public static final int m3_ref_palette_neutral60 = 2131034501;
    public static final int m3_ref_palette_neutral70 = 2131034502;
    public static final int m3_ref_palette_neutral80 = 2131034503;
    public static final int m3_ref_palette_neutral90 = 2131034504;
    public static final int m3_ref_palette_neutral95 = 2131034505;
    public static final int m3_ref_palette_neutral99 = 2131034506;
    public static final int m3_ref_palette_neutral_variant0 = 2131034507;
    public static final int m3_ref_palette_neutral_variant10 = 2131034508;
    public static final int m3_ref_palette_neutral_variant100 = 2131034509;
    public static final int m3_ref_palette_neutral_variant20 = 2131034510;
    public static final int m3_ref_palette_neutral_variant30 = 2131034511;
    public static final int m3_ref_palette_neutral_variant40 = 2131034512;
    public static final int m3_ref_palette_neutral_variant50 = 2131034513;
    public static final int m3_ref_palette_neutral_variant60 = 2131034514;
    public static final int m3_ref_palette_neutral_variant70 = 2131034515;
    public static final int m3_ref_palette_neutral_variant80 = 2131034516;
    public static final int m3_ref_palette_neutral_variant90 = 2131034517;
    public static final int m3_ref_palette_neutral_variant95 = 2131034518;
    public static final int m3_ref_palette_neutral_variant99 = 2131034519;
    /**
     * Static primary runs from 2131034520 to 2131034532 in the 0, 10, 100, 20 order. Tone 100 at
     * 2131034522 sits third, not last, a frequent trap when picking a family's lightest or darkest
     * entry by index.
     */
    public static final int m3_ref_palette_primary0 = 2131034520;
    public static final int m3_ref_palette_primary10 = 2131034521;
    public static final int m3_ref_palette_primary100 = 2131034522;
    public static final int m3_ref_palette_primary20 = 2131034523;
    public static final int m3_ref_palette_primary30 = 2131034524;
    public static final int m3_ref_palette_primary40 = 2131034525;
    public static final int m3_ref_palette_primary50 = 2131034526;
    public static final int m3_ref_palette_primary60 = 2131034527;
    public static final int m3_ref_palette_primary70 = 2131034528;
    public static final int m3_ref_palette_primary80 = 2131034529;
    public static final int m3_ref_palette_primary90 = 2131034530;
    public static final int m3_ref_palette_primary95 = 2131034531;
    public static final int m3_ref_palette_primary99 = 2131034532;
    public static final int m3_ref_palette_secondary0 = 2131034533;
    public static final int m3_ref_palette_secondary10 = 2131034534;
    public static final int m3_ref_palette_secondary100 = 2131034535;
    public static final int m3_ref_palette_secondary20 = 2131034536;
    public static final int m3_ref_palette_secondary30 = 2131034537;
    public static final int m3_ref_palette_secondary40 = 2131034538;
    public static final int m3_ref_palette_secondary50 = 2131034539;
    public static final int m3_ref_palette_secondary60 = 2131034540;
    public static final int m3_ref_palette_secondary70 = 2131034541;
    public static final int m3_ref_palette_secondary80 = 2131034542;
    public static final int m3_ref_palette_secondary90 = 2131034543;
    public static final int m3_ref_palette_secondary95 = 2131034544;
    public static final int m3_ref_palette_secondary99 = 2131034545;
    public static final int m3_ref_palette_tertiary0 = 2131034546;
    public static final int m3_ref_palette_tertiary10 = 2131034547;
    public static final int m3_ref_palette_tertiary100 = 2131034548;
    public static final int m3_ref_palette_tertiary20 = 2131034549;
    public static final int m3_ref_palette_tertiary30 = 2131034550;
    public static final int m3_ref_palette_tertiary40 = 2131034551;
    public static final int m3_ref_palette_tertiary50 = 2131034552;
    public static final int m3_ref_palette_tertiary60 = 2131034553;
    public static final int m3_ref_palette_tertiary70 = 2131034554;
    public static final int m3_ref_palette_tertiary80 = 2131034555;
    public static final int m3_ref_palette_tertiary90 = 2131034556;
    public static final int m3_ref_palette_tertiary95 = 2131034557;
    public static final int m3_ref_palette_tertiary99 = 2131034558;
    /**
     * Closes the palette at 2131034559. The next field,
     * m3_selection_control_ripple_color_selector, is 2131034560 and is not part of any tone
     * family.
     */
    public static final int m3_ref_palette_white = 2131034559;
    public static final int m3_selection_control_ripple_color_selector = 2131034560;
    public static final int m3_simple_item_ripple_color = 2131034561;
    /**
     * The four m3_slider fields (2131034562 to 2131034565) cover active track, halo, inactive
     * track and thumb. The material_slider set at 2131034782 to 2131034787 has the same four names
     * plus active and inactive tick marks, so the two sets do not line up one to one.
     */
    public static final int m3_slider_active_track_color = 2131034562;
    public static final int m3_slider_halo_color = 2131034563;
    public static final int m3_slider_inactive_track_color = 2131034564;
    public static final int m3_slider_thumb_color = 2131034565;
    public static final int m3_switch_thumb_tint = 2131034566;
    public static final int m3_switch_track_tint = 2131034567;
    /**
     * m3_sys_color_dark_ holds 26 roles from 2131034568 to 2131034593. m3_sys_color_light_ holds
     * the same 26 suffixes in the same order from 2131034638 to 2131034663, so within these two
     * blocks each light ID is 70 above its dark twin. For example, dark_primary is 2131034586 and
     * light_primary is 2131034656.
     */
    public static final int m3_sys_color_dark_background = 2131034568;
    public static final int m3_sys_color_dark_error = 2131034569;
    public static final int m3_sys_color_dark_error_container = 2131034570;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131034571;
    public static final int m3_sys_color_dark_inverse_primary = 2131034572;
    public static final int m3_sys_color_dark_inverse_surface = 2131034573;
    public static final int m3_sys_color_dark_on_background = 2131034574;
    public static final int m3_sys_color_dark_on_error = 2131034575;
    public static final int m3_sys_color_dark_on_error_container = 2131034576;
    public static final int m3_sys_color_dark_on_primary = 2131034577;
    public static final int m3_sys_color_dark_on_primary_container = 2131034578;
    public static final int m3_sys_color_dark_on_secondary = 2131034579;
    public static final int m3_sys_color_dark_on_secondary_container = 2131034580;
    public static final int m3_sys_color_dark_on_surface = 2131034581;
    public static final int m3_sys_color_dark_on_surface_variant = 2131034582;
    public static final int m3_sys_color_dark_on_tertiary = 2131034583;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131034584;
    public static final int m3_sys_color_dark_outline = 2131034585;
    public static final int m3_sys_color_dark_primary = 2131034586;
    public static final int m3_sys_color_dark_primary_container = 2131034587;
    public static final int m3_sys_color_dark_secondary = 2131034588;
    public static final int m3_sys_color_dark_secondary_container = 2131034589;
    public static final int m3_sys_color_dark_surface = 2131034590;
    public static final int m3_sys_color_dark_surface_variant = 2131034591;
    public static final int m3_sys_color_dark_tertiary = 2131034592;
    public static final int m3_sys_color_dark_tertiary_container = 2131034593;
    /**
     * The dynamic dark block has 22 roles, 2131034594 to 2131034615. Unlike the static dark block,
     * it has no error, error_container, on_error or on_error_container, so code mapping a static
     * role name to its dynamic twin must handle those four having no field here.
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131034594;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131034595;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131034596;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131034597;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131034598;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131034599;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131034600;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131034601;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131034602;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131034603;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131034604;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131034605;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131034606;
    public static final int m3_sys_color_dynamic_dark_outline = 2131034607;
    public static final int m3_sys_color_dynamic_dark_primary = 2131034608;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131034609;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131034610;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131034611;
    public static final int m3_sys_color_dynamic_dark_surface = 2131034612;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131034613;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131034614;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131034615;
    /**
     * The dynamic light block likewise has the 22 non-error roles, 2131034616 to 2131034637, in
     * the same order as the dynamic dark block. Each dynamic light ID is therefore 22 above its
     * dynamic dark twin: background is 2131034594 against 2131034616.
     */
    public static final int m3_sys_color_dynamic_light_background = 2131034616;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131034617;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131034618;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131034619;
    public static final int m3_sys_color_dynamic_light_on_background = 2131034620;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131034621;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131034622;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131034623;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131034624;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131034625;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131034626;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131034627;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131034628;
    public static final int m3_sys_color_dynamic_light_outline = 2131034629;
    public static final int m3_sys_color_dynamic_light_primary = 2131034630;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131034631;
    public static final int m3_sys_color_dynamic_light_secondary = 2131034632;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131034633;
    public static final int m3_sys_color_dynamic_light_surface = 2131034634;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131034635;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131034636;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131034637;
    /**
     * The static light block, 2131034638 to 2131034663, restores the four error roles. Its error
     * fields sit at 2131034639, 2131034640, 2131034645 and 2131034646, interleaved with the others
     * by alphabetical order rather than grouped.
     */
    public static final int m3_sys_color_light_background = 2131034638;
    public static final int m3_sys_color_light_error = 2131034639;
    public static final int m3_sys_color_light_error_container = 2131034640;
    public static final int m3_sys_color_light_inverse_on_surface = 2131034641;
    public static final int m3_sys_color_light_inverse_primary = 2131034642;
    public static final int m3_sys_color_light_inverse_surface = 2131034643;
    public static final int m3_sys_color_light_on_background = 2131034644;
    public static final int m3_sys_color_light_on_error = 2131034645;
    public static final int m3_sys_color_light_on_error_container = 2131034646;
    public static final int m3_sys_color_light_on_primary = 2131034647;
    public static final int m3_sys_color_light_on_primary_container = 2131034648;
    public static final int m3_sys_color_light_on_secondary = 2131034649;
    public static final int m3_sys_color_light_on_secondary_container = 2131034650;
    public static final int m3_sys_color_light_on_surface = 2131034651;
    public static final int m3_sys_color_light_on_surface_variant = 2131034652;
    public static final int m3_sys_color_light_on_tertiary = 2131034653;
    public static final int m3_sys_color_light_on_tertiary_container = 2131034654;
    public static final int m3_sys_color_light_outline = 2131034655;
    public static final int m3_sys_color_light_primary = 2131034656;
    public static final int m3_sys_color_light_primary_container = 2131034657;
    public static final int m3_sys_color_light_secondary = 2131034658;
    public static final int m3_sys_color_light_secondary_container = 2131034659;
    public static final int m3_sys_color_light_surface = 2131034660;
    public static final int m3_sys_color_light_surface_variant = 2131034661;
    public static final int m3_sys_color_light_tertiary = 2131034662;
    public static final int m3_sys_color_light_tertiary_container = 2131034663;
    /**
     * From here the m3 run returns to per-widget fields: tabs, text buttons, text fields and the
     * time picker. The values continue the same unbroken sequence up to 2131034684.
     */
    public static final int m3_tabs_icon_color = 2131034664;
    public static final int m3_tabs_ripple_color = 2131034665;
    public static final int m3_text_button_background_color_selector = 2131034666;
    public static final int m3_text_button_foreground_color_selector = 2131034667;
    public static final int m3_text_button_ripple_color_selector = 2131034668;
    public static final int m3_textfield_filled_background_color = 2131034669;
    public static final int m3_textfield_indicator_text_color = 2131034670;
    public static final int m3_textfield_input_text_color = 2131034671;
    public static final int m3_textfield_label_color = 2131034672;
    public static final int m3_textfield_stroke_color = 2131034673;
    /**
     * Ten time picker fields take 2131034674 to 2131034683. The display group has background,
     * ripple, stroke and text, while the button group has background, ripple and text but no
     * stroke, so the two sets are not symmetrical.
     */
    public static final int m3_timepicker_button_background_color = 2131034674;
    public static final int m3_timepicker_button_ripple_color = 2131034675;
    public static final int m3_timepicker_button_text_color = 2131034676;
    public static final int m3_timepicker_clock_text_color = 2131034677;
    public static final int m3_timepicker_display_background_color = 2131034678;
    public static final int m3_timepicker_display_ripple_color = 2131034679;
    public static final int m3_timepicker_display_stroke_color = 2131034680;
    public static final int m3_timepicker_display_text_color = 2131034681;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131034682;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131034683;
    public static final int m3_tonal_button_ripple_color_selector = 2131034684;
    /**
     * material_cursor_color is 2131034692, after a jump of seven unnamed values from 2131034685.
     * material_divider_color is 2131034695, with 2131034693 and 2131034694 unnamed, so these two
     * fields share no contiguous block.
     */
    public static final int material_cursor_color = 2131034692;
    public static final int material_divider_color = 2131034695;
    /**
     * The material_dynamic_ palette repeats the five families and 13-tone string order of
     * m3_ref_palette_dynamic_, for 65 fields from 2131034696 to 2131034760. The IDs differ:
     * material_dynamic_primary40 is 2131034727 against 2131034447, 280 apart. Same-looking names
     * in the two sets are separate resources.
     */
    public static final int material_dynamic_neutral0 = 2131034696;
    public static final int material_dynamic_neutral10 = 2131034697;
    public static final int material_dynamic_neutral100 = 2131034698;
    public static final int material_dynamic_neutral20 = 2131034699;
    public static final int material_dynamic_neutral30 = 2131034700;
    public static final int material_dynamic_neutral40 = 2131034701;
    public static final int material_dynamic_neutral50 = 2131034702;
    public static final int material_dynamic_neutral60 = 2131034703;
    public static final int material_dynamic_neutral70 = 2131034704;
    public static final int material_dynamic_neutral80 = 2131034705;
    public static final int material_dynamic_neutral90 = 2131034706;
    public static final int material_dynamic_neutral95 = 2131034707;
    public static final int material_dynamic_neutral99 = 2131034708;
    public static final int material_dynamic_neutral_variant0 = 2131034709;
    public static final int material_dynamic_neutral_variant10 = 2131034710;
    public static final int material_dynamic_neutral_variant100 = 2131034711;
    public static final int material_dynamic_neutral_variant20 = 2131034712;
    public static final int material_dynamic_neutral_variant30 = 2131034713;
    public static final int material_dynamic_neutral_variant40 = 2131034714;
    public static final int material_dynamic_neutral_variant50 = 2131034715;
    public static final int material_dynamic_neutral_variant60 = 2131034716;
    public static final int material_dynamic_neutral_variant70 = 2131034717;
    public static final int material_dynamic_neutral_variant80 = 2131034718;
    public static final int material_dynamic_neutral_variant90 = 2131034719;
    public static final int material_dynamic_neutral_variant95 = 2131034720;
    public static final int material_dynamic_neutral_variant99 = 2131034721;
    public static final int material_dynamic_primary0 = 2131034722;
    public static final int material_dynamic_primary10 = 2131034723;
    public static final int material_dynamic_primary100 = 2131034724;
    public static final int material_dynamic_primary20 = 2131034725;
    public static final int material_dynamic_primary30 = 2131034726;
    public static final int material_dynamic_primary40 = 2131034727;
    public static final int material_dynamic_primary50 = 2131034728;
    public static final int material_dynamic_primary60 = 2131034729;
    public static final int material_dynamic_primary70 = 2131034730;
    public static final int material_dynamic_primary80 = 2131034731;
    public static final int material_dynamic_primary90 = 2131034732;
    public static final int material_dynamic_primary95 = 2131034733;
    public static final int material_dynamic_primary99 = 2131034734;
    public static final int material_dynamic_secondary0 = 2131034735;
    public static final int material_dynamic_secondary10 = 2131034736;
    public static final int material_dynamic_secondary100 = 2131034737;
    public static final int material_dynamic_secondary20 = 2131034738;
    public static final int material_dynamic_secondary30 = 2131034739;
    public static final int material_dynamic_secondary40 = 2131034740;
    public static final int material_dynamic_secondary50 = 2131034741;
    public static final int material_dynamic_secondary60 = 2131034742;
    public static final int material_dynamic_secondary70 = 2131034743;
    public static final int material_dynamic_secondary80 = 2131034744;
    public static final int material_dynamic_secondary90 = 2131034745;
    public static final int material_dynamic_secondary95 = 2131034746;
    public static final int material_dynamic_secondary99 = 2131034747;
    public static final int material_dynamic_tertiary0 = 2131034748;
    public static final int material_dynamic_tertiary10 = 2131034749;
    public static final int material_dynamic_tertiary100 = 2131034750;
    public static final int material_dynamic_tertiary20 = 2131034751;
    public static final int material_dynamic_tertiary30 = 2131034752;
    public static final int material_dynamic_tertiary40 = 2131034753;
    public static final int material_dynamic_tertiary50 = 2131034754;
    public static final int material_dynamic_tertiary60 = 2131034755;
    public static final int material_dynamic_tertiary70 = 2131034756;
    public static final int material_dynamic_tertiary80 = 2131034757;
    public static final int material_dynamic_tertiary90 = 2131034758;
    public static final int material_dynamic_tertiary95 = 2131034759;
    public static final int material_dynamic_tertiary99 = 2131034760;
    /**
     * The four harmonized error fields take 2131034768 to 2131034771, after seven unnamed values
     * from 2131034761. They carry error, error_container, on_error and on_error_container, the
     * same four roles the dynamic sys blocks lack.
     */
    public static final int material_harmonized_color_error = 2131034768;
    public static final int material_harmonized_color_error_container = 2131034769;
    public static final int material_harmonized_color_on_error = 2131034770;
    public static final int material_harmonized_color_on_error_container = 2131034771;
    /**
     * Each of on_background, on_primary and on_surface has disabled, emphasis_high_type and
     * emphasis_medium, occupying 2131034772 to 2131034780. on_surface alone adds stroke at
     * 2131034781, so a loop over the three surfaces cannot expect a stroke for each.
     */
    public static final int material_on_background_disabled = 2131034772;
    public static final int material_on_background_emphasis_high_type = 2131034773;
    public static final int material_on_background_emphasis_medium = 2131034774;
    public static final int material_on_primary_disabled = 2131034775;
    public static final int material_on_primary_emphasis_high_type = 2131034776;
    public static final int material_on_primary_emphasis_medium = 2131034777;
    public static final int material_on_surface_disabled = 2131034778;
    public static final int material_on_surface_emphasis_high_type = 2131034779;
    public static final int material_on_surface_emphasis_medium = 2131034780;
    public static final int material_on_surface_stroke = 2131034781;
    public static final int material_slider_active_tick_marks_color = 2131034782;
    public static final int material_slider_active_track_color = 2131034783;
    public static final int material_slider_halo_color = 2131034784;
    public static final int material_slider_inactive_tick_marks_color = 2131034785;
    public static final int material_slider_inactive_track_color = 2131034786;
    public static final int material_slider_thumb_color = 2131034787;
    /**
     * The five material_timepicker fields, 2131034788 to 2131034792, are separate from the
     * m3_timepicker fields above. material_timepicker_clock_text_color is 2131034790 while
     * m3_timepicker_clock_text_color is 2131034677.
     */
    public static final int material_timepicker_button_background = 2131034788;
    public static final int material_timepicker_button_stroke = 2131034789;
    public static final int material_timepicker_clock_text_color = 2131034790;
    public static final int material_timepicker_clockface = 2131034791;
    public static final int material_timepicker_modebutton_tint = 2131034792;
    /**
     * Starts the mtrl run of 47 fields, 2131034795 to 2131034841, after 2131034793 and 2131034794
     * go unnamed. It is one value per field in name order.
     */
    public static final int mtrl_btn_bg_color_selector = 2131034795;
    public static final int mtrl_btn_ripple_color = 2131034796;
    public static final int mtrl_btn_stroke_color_selector = 2131034797;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131034798;
    public static final int mtrl_btn_text_btn_ripple_color = 2131034799;
    public static final int mtrl_btn_text_color_selector = 2131034800;
    public static final int mtrl_calendar_item_stroke_color = 2131034801;
    public static final int mtrl_calendar_selected_range = 2131034802;
    public static final int mtrl_card_view_foreground = 2131034803;
    public static final int mtrl_card_view_ripple = 2131034804;
    public static final int mtrl_chip_background_color = 2131034805;
    public static final int mtrl_chip_close_icon_tint = 2131034806;
    public static final int mtrl_chip_surface_color = 2131034807;
    public static final int mtrl_chip_text_color = 2131034808;
    public static final int mtrl_choice_chip_background_color = 2131034809;
    public static final int mtrl_choice_chip_ripple_color = 2131034810;
    public static final int mtrl_choice_chip_text_color = 2131034811;
    public static final int mtrl_error = 2131034812;
    public static final int mtrl_fab_bg_color_selector = 2131034813;
    public static final int mtrl_fab_icon_text_color_selector = 2131034814;
    public static final int mtrl_fab_ripple_color = 2131034815;
    public static final int mtrl_filled_background_color = 2131034816;
    public static final int mtrl_filled_icon_tint = 2131034817;
    public static final int mtrl_filled_stroke_color = 2131034818;
    public static final int mtrl_indicator_text_color = 2131034819;
    /**
     * The navigation bar has a colored and a plain pair for both item tint and ripple, 2131034820
     * to 2131034823. "colored" sorts before "item" and "ripple", so the two colored fields come
     * first rather than each beside its plain twin.
     */
    public static final int mtrl_navigation_bar_colored_item_tint = 2131034820;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131034821;
    public static final int mtrl_navigation_bar_item_tint = 2131034822;
    public static final int mtrl_navigation_bar_ripple_color = 2131034823;
    public static final int mtrl_navigation_item_background_color = 2131034824;
    public static final int mtrl_navigation_item_icon_tint = 2131034825;
    public static final int mtrl_navigation_item_text_color = 2131034826;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034827;
    public static final int mtrl_on_surface_ripple_color = 2131034828;
    public static final int mtrl_outlined_icon_tint = 2131034829;
    public static final int mtrl_outlined_stroke_color = 2131034830;
    public static final int mtrl_popupmenu_overlay_color = 2131034831;
    public static final int mtrl_scrim_color = 2131034832;
    /**
     * The four switch fields take 2131034833 to 2131034836. The thumb icon tint sorts before the
     * thumb tint, because after "thumb_" the letter 'i' comes before 't'.
     */
    public static final int mtrl_switch_thumb_icon_tint = 2131034833;
    public static final int mtrl_switch_thumb_tint = 2131034834;
    public static final int mtrl_switch_track_decoration_tint = 2131034835;
    public static final int mtrl_switch_track_tint = 2131034836;
    public static final int mtrl_text_btn_text_color_selector = 2131034837;
    /**
     * The text input states do not follow a state sequence. default is 2131034838, disabled is
     * 2131034839, focused is 2131034840 and hovered is 2131034841, because "disabled" sorts
     * between "default" and "focused". Disabled also lacks the box_stroke part of the name.
     */
    public static final int mtrl_textinput_default_box_stroke_color = 2131034838;
    public static final int mtrl_textinput_disabled_color = 2131034839;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131034840;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034841;
    /**
     * The sesl fields begin at 2131034928, after 86 unnamed values from 2131034842. The two badge
     * fields are the only entries before the next jump of seven unnamed values.
     */
    public static final int sesl_badge_background_color = 2131034928;
    public static final int sesl_badge_text_color = 2131034929;
    /**
     * bottom_nav holds nine fields, 2131034937 to 2131034945. Each dark entry sits one below its
     * light entry, because "dark" sorts before "light". The three remaining fields,
     * colored_item_tint, colored_ripple_color and ripple_color, have no dark or light form.
     */
    public static final int sesl_bottom_nav_color_dark = 2131034937;
    public static final int sesl_bottom_nav_color_light = 2131034938;
    public static final int sesl_bottom_nav_colored_item_tint = 2131034939;
    public static final int sesl_bottom_nav_colored_ripple_color = 2131034940;
    public static final int sesl_bottom_nav_icon_color_dark = 2131034941;
    public static final int sesl_bottom_nav_icon_color_light = 2131034942;
    public static final int sesl_bottom_nav_ripple_color = 2131034943;
    public static final int sesl_bottom_nav_text_color_dark = 2131034944;
    public static final int sesl_bottom_nav_text_color_light = 2131034945;
    /**
     * bottom_navigation_ names follow all bottom_nav_ names because '_' sorts before 'i'. That
     * puts the 13 longer-prefixed fields at 2131034946 to 2131034958, a separate family rather
     * than a continuation of bottom_nav.
     */
    public static final int sesl_bottom_navigation_background_dark = 2131034946;
    public static final int sesl_bottom_navigation_background_light = 2131034947;
    public static final int sesl_bottom_navigation_icon_dark = 2131034948;
    public static final int sesl_bottom_navigation_icon_light = 2131034949;
    /**
     * ripple_dark and ripple_light are adjacent at 2131034950 and 2131034951. shadow_color at
     * 2131034952 is the only bottom_navigation field with neither a dark nor a light form.
     */
    public static final int sesl_bottom_navigation_ripple_dark = 2131034950;
    public static final int sesl_bottom_navigation_ripple_light = 2131034951;
    public static final int sesl_bottom_navigation_shadow_color = 2131034952;
    public static final int sesl_bottom_navigation_text_dark = 2131034953;
    /**
     * Besides plain text_dark and text_light, this family has text_disable_ and text_text_ pairs.
     * Sorting scatters them: text_dark 2131034953, then both disable fields, then text_light
     * 2131034956, then both text_text fields. A text state's dark and light IDs are not always
     * adjacent.
     */
    public static final int sesl_bottom_navigation_text_disable_dark = 2131034954;
    public static final int sesl_bottom_navigation_text_disable_light = 2131034955;
    public static final int sesl_bottom_navigation_text_light = 2131034956;
    public static final int sesl_bottom_navigation_text_text_dark = 2131034957;
    public static final int sesl_bottom_navigation_text_text_light = 2131034958;
    /**
     * The two sesl snackbar fields, 2131034997 and 2131034998, stand alone after 38 unnamed
     * values. They are distinct from design_snackbar_background_color (2131034287) and from
     * sesl_snackbar_action_ripple_color (2131035213).
     */
    public static final int sesl_design_snackbar_action_text_color = 2131034997;
    public static final int sesl_design_snackbar_text_color = 2131034998;
    /**
     * The navbar family mirrors bottom_nav's nine fields, 2131035102 to 2131035110, after 103
     * unnamed values. navbar_color_dark is 2131035102 against bottom_nav_color_dark at 2131034937,
     * so swapping the prefix means picking a different field, not adding an offset.
     */
    public static final int sesl_navbar_color_dark = 2131035102;
    public static final int sesl_navbar_color_light = 2131035103;
    public static final int sesl_navbar_colored_item_tint = 2131035104;
    public static final int sesl_navbar_colored_ripple_color = 2131035105;
    public static final int sesl_navbar_icon_color_dark = 2131035106;
    public static final int sesl_navbar_icon_color_light = 2131035107;
    public static final int sesl_navbar_ripple_color = 2131035108;
    public static final int sesl_navbar_text_color_dark = 2131035109;
    public static final int sesl_navbar_text_color_light = 2131035110;
    /**
     * The navigation_bar family has 11 fields, 2131035111 to 2131035121, against
     * bottom_navigation's 13. It has ripple_light but no ripple_dark, and no shadow_color, so code
     * that swaps the bottom_navigation prefix for this one finds no field for those two names.
     */
    public static final int sesl_navigation_bar_background_dark = 2131035111;
    public static final int sesl_navigation_bar_background_light = 2131035112;
    public static final int sesl_navigation_bar_icon_dark = 2131035113;
    public static final int sesl_navigation_bar_icon_light = 2131035114;
    public static final int sesl_navigation_bar_ripple_light = 2131035115;
    public static final int sesl_navigation_bar_text_dark = 2131035116;
    public static final int sesl_navigation_bar_text_disable_dark = 2131035117;
    public static final int sesl_navigation_bar_text_disable_light = 2131035118;
    public static final int sesl_navigation_bar_text_light = 2131035119;
    public static final int sesl_navigation_bar_text_text_dark = 2131035120;
    public static final int sesl_navigation_bar_text_text_light = 2131035121;
    /**
     * This single action ripple field sits at 2131035213, with 91 unnamed values before it and 47
     * after, up to the tab layout run.
     */
    public static final int sesl_snackbar_action_ripple_color = 2131035213;
    /**
     * Starts the tab layout and tabs run of 37 fields, 2131035261 to 2131035297, one value per
     * field. Most colors come as a base field plus a _dark twin one value higher, for example
     * main_tab_indicator_color 2131035261 and its dark twin 2131035262.
     */
    public static final int sesl_tablayout_main_tab_indicator_color = 2131035261;
    public static final int sesl_tablayout_main_tab_indicator_color_dark = 2131035262;
    public static final int sesl_tablayout_selected_indicator_color = 2131035263;
    public static final int sesl_tablayout_selected_indicator_color_dark = 2131035264;
    public static final int sesl_tablayout_selected_text_color = 2131035265;
    public static final int sesl_tablayout_selected_text_color_dark = 2131035266;
    /**
     * The subtab stroke pair uses explicit dark and light suffixes, while other subtab fields pair
     * a bare or default name with a _dark form. sub_text_color_disabled has no dark twin, but
     * subtab_text_color_disabled does (2131035282), so the two text sets are not symmetrical.
     */
    public static final int sesl_tablayout_subtab_background_stroke_color_dark = 2131035267;
    public static final int sesl_tablayout_subtab_background_stroke_color_light = 2131035268;
    public static final int sesl_tablayout_subtab_indicator_background = 2131035269;
    public static final int sesl_tablayout_subtab_indicator_background_dark = 2131035270;
    /**
     * The sub-text set orders its fields dark, default, default_dark, disabled, light, selected,
     * selected_dark at 2131035271 to 2131035277. The state and its dark form are adjacent, but
     * light and dark for the same role are not.
     */
    public static final int sesl_tablayout_subtab_sub_text_color_dark = 2131035271;
    public static final int sesl_tablayout_subtab_sub_text_color_default = 2131035272;
    public static final int sesl_tablayout_subtab_sub_text_color_default_dark = 2131035273;
    public static final int sesl_tablayout_subtab_sub_text_color_disabled = 2131035274;
    public static final int sesl_tablayout_subtab_sub_text_color_light = 2131035275;
    public static final int sesl_tablayout_subtab_sub_text_color_selected = 2131035276;
    public static final int sesl_tablayout_subtab_sub_text_color_selected_dark = 2131035277;
    public static final int sesl_tablayout_subtab_text_color_dark = 2131035278;
    public static final int sesl_tablayout_subtab_text_color_default = 2131035279;
    public static final int sesl_tablayout_subtab_text_color_default_dark = 2131035280;
    public static final int sesl_tablayout_subtab_text_color_disabled = 2131035281;
    public static final int sesl_tablayout_subtab_text_color_disabled_dark = 2131035282;
    public static final int sesl_tablayout_subtab_text_color_light = 2131035283;
    public static final int sesl_tablayout_subtab_text_color_selected = 2131035284;
    public static final int sesl_tablayout_subtab_text_color_selected_dark = 2131035285;
    /**
     * The main tab text colors come in four bases, plain, default, disabled and selected, each
     * followed by its _dark form. That gives eight fields, 2131035286 to 2131035293, where every
     * dark ID is its base plus one.
     */
    public static final int sesl_tablayout_text_color = 2131035286;
    public static final int sesl_tablayout_text_color_dark = 2131035287;
    public static final int sesl_tablayout_text_color_default = 2131035288;
    public static final int sesl_tablayout_text_color_default_dark = 2131035289;
    public static final int sesl_tablayout_text_color_disabled = 2131035290;
    public static final int sesl_tablayout_text_color_disabled_dark = 2131035291;
    public static final int sesl_tablayout_text_color_selected = 2131035292;
    public static final int sesl_tablayout_text_color_selected_dark = 2131035293;
    /**
     * The four tabs_ fields, 2131035294 to 2131035297, close the run. The colored ripple sorts
     * before the icon selectors and the plain ripple, and icon_color_selector_colored follows
     * icon_color_selector because it only extends that name.
     */
    public static final int sesl_tabs_colored_ripple_color = 2131035294;
    public static final int sesl_tabs_icon_color_selector = 2131035295;
    public static final int sesl_tabs_icon_color_selector_colored = 2131035296;
    public static final int sesl_tabs_ripple_color = 2131035297;
    /**
     * The last and highest value is 2131035310, after 12 unnamed values. It sits 1059 above the
     * first field's 2131034251, so the span covers 1060 values, of which these 588 fields name 588
     * and 472 are unnamed. All values stay well below Integer.MAX_VALUE (2147483647).
     */
    public static final int sesl_text_input_layout_hint_text_color = 2131035310;
}
