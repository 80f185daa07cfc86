package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's string resources under the names the code reads (see R.string). */
public final class SeslStringRes {
    public static int sesl_date_picker_decrement_month = R.string.sesl_date_picker_decrement_month;
    public static int sesl_date_picker_increment_month = R.string.sesl_date_picker_increment_month;
    public static int sesl_date_picker_switch_to_calendar_description = R.string.sesl_date_picker_switch_to_calendar_description;
    public static int sesl_date_picker_switch_to_month_day_year_view_description = R.string.sesl_date_picker_switch_to_month_day_year_view_description;
}
