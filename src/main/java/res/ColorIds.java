/*
 * Gives each color the code reads its own int, copied from the same-named R.color field once, when
 * the class initializes. The fields are static but not final, so they are not compile-time
 * constants. They can't be switch case labels, and a write to one changes what every later reader
 * sees while R.color keeps its value. Each value is a resource id, not a color. Callers turn it
 * into a color through the platform's resource lookup for their context, and the result can differ
 * by theme or configuration.
 */
package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's color resources under the names the code reads (see R.color). */
public final class ColorIds {
    /**
     * colorPrimary here and color_primary further down are separate fields copied from separate
     * R.color entries. Swapping one name for the other changes which entry is read, even if both
     * hold the same color.
     */
    public static int colorPrimary = R.color.colorPrimary;
    public static int color_background = R.color.color_background;
    /**
     * Only a low-battery text color is named here. Any other battery text color comes from a field
     * outside this class.
     */
    public static int color_battery_text_low = R.color.color_battery_text_low;
    public static int color_black_opacity_80 = R.color.color_black_opacity_80;
    public static int color_button_text = R.color.color_button_text;
    public static int color_button_text_grey = R.color.color_button_text_grey;
    /**
     * The calibration red and the functional red below are distinct entries, so changing one
     * leaves the other untouched.
     */
    public static int color_calibration_red = R.color.color_calibration_red;
    public static int color_calibration_text_progress = R.color.color_calibration_text_progress;
    public static int color_functional_red = R.color.color_functional_red;
    public static int color_primary = R.color.color_primary;
    public static int color_primary_dark = R.color.color_primary_dark;
    public static int color_primary_dark_dim = R.color.color_primary_dark_dim;
    public static int color_text_ear_adaptation_select_sound = R.color.color_text_ear_adaptation_select_sound;
    public static int color_text_ear_adaptation_unselect_sound = R.color.color_text_ear_adaptation_unselect_sound;
    public static int color_white = R.color.color_white;
    public static int dashboard_current_device_color = R.color.dashboard_current_device_color;
    public static int dashboard_icon_color = R.color.dashboard_icon_color;
    /**
     * The error and normal underline colors form a pair. Code that switches an edit field between
     * them must read both fields from this class to stay consistent.
     */
    public static int edit_text_error_under_line_color = R.color.edit_text_error_under_line_color;
    public static int edit_text_normal_under_line_color = R.color.edit_text_normal_under_line_color;
    public static int fit_test_text_loose_color = R.color.fit_test_text_loose_color;
    public static int fit_test_text_normal_color = R.color.fit_test_text_normal_color;
    public static int progress_tint_color = R.color.progress_tint_color;
    public static int search_hint_color = R.color.search_hint_color;
    public static int search_history_items_layout_color = R.color.search_history_items_layout_color;
    public static int search_item_text_color = R.color.search_item_text_color;
    public static int search_result_show_more_text_color = R.color.search_result_show_more_text_color;
    /**
     * The odd prefixed name is kept as it stands because it must match the R.color field it
     * copies.
     */
    public static int sec_widget_glance_settings_bg_shape_selected_color = R.color.sec_widget_glance_settings_bg_shape_selected_color;
    public static int selector_list_setting_value_color = R.color.selector_list_setting_value_color;
    public static int selector_list_title_color = R.color.selector_list_title_color;
    public static int selector_primary_color = R.color.selector_primary_color;
    public static int settings_sa_desc_text = R.color.settings_sa_desc_text;
    public static int title_text_normal_color = R.color.title_text_normal_color;
    /**
     * The widget colors come in black and white variants (battery text, divider, title). Each
     * variant is its own field, so editing one never changes its partner.
     */
    public static int widget_battery_text_color_black = R.color.widget_battery_text_color_black;
    public static int widget_battery_text_color_white = R.color.widget_battery_text_color_white;
    public static int widget_divider_color_black = R.color.widget_divider_color_black;
    public static int widget_divider_color_white = R.color.widget_divider_color_white;
    public static int widget_setting_background_color = R.color.widget_setting_background_color;
    public static int widget_title_color_style_black = R.color.widget_title_color_style_black;
    public static int widget_title_color_style_white = R.color.widget_title_color_style_white;
}
