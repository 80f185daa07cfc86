/*
 * Gives each dimension the code reads its own non-final static int, copied from the same-named
 * R.dimen field when the class initializes. Each value is a resource id, not a size. A caller gets
 * the size in pixels through the platform's dimension lookup for its context, so the result
 * follows the screen's density and configuration.
 */
package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's dimen resources under the names the code reads (see R.dimen). */
public final class DimenRes {
    public static int device_bar_min_width = R.dimen.device_bar_min_width;
    /**
     * The three view pager indicator fields give the dot sizes (animated and plain) and the dot
     * margin.
     */
    public static int main_viewpager_indicator_animation_dot_size = R.dimen.main_viewpager_indicator_animation_dot_size;
    public static int main_viewpager_indicator_dot_lr_margin = R.dimen.main_viewpager_indicator_dot_lr_margin;
    public static int main_viewpager_indicator_dot_size = R.dimen.main_viewpager_indicator_dot_size;
    public static int popupmenu_margin_elevation = R.dimen.popupmenu_margin_elevation;
    public static int popupmenu_margin_start = R.dimen.popupmenu_margin_start;
    public static int widget_padding_start = R.dimen.widget_padding_start;
    public static int widget_padding_start_min_width = R.dimen.widget_padding_start_min_width;
    /**
     * The suffixes 2x2, 3x1 and 4x1 are part of the resource names. Each widget grid size reads
     * its own entry, so a new size needs a new field here.
     */
    public static int widget_portrait_bt_name_padding_bottom_2x2 = R.dimen.widget_portrait_bt_name_padding_bottom_2x2;
    public static int widget_portrait_content_padding_top_3x1 = R.dimen.widget_portrait_content_padding_top_3x1;
    public static int widget_portrait_content_padding_top_4x1 = R.dimen.widget_portrait_content_padding_top_4x1;
    public static int widget_portrait_option_padding_top = R.dimen.widget_portrait_option_padding_top;
    public static int widget_portrait_padding_large = R.dimen.widget_portrait_padding_large;
    public static int widget_portrait_padding_top = R.dimen.widget_portrait_padding_top;
    /**
     * Each preview size has its own entry, including a separate 1x1 variant marked label_false.
     */
    public static int widget_setting_preview_portrait_1x1 = R.dimen.widget_setting_preview_portrait_1x1;
    public static int widget_setting_preview_portrait_1x1_label_false = R.dimen.widget_setting_preview_portrait_1x1_label_false;
    public static int widget_setting_preview_portrait_2_columns = R.dimen.widget_setting_preview_portrait_2_columns;
    public static int widget_setting_preview_portrait_2_rows = R.dimen.widget_setting_preview_portrait_2_rows;
}
