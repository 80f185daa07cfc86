package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's integer resources under the names the code reads (see R.integer). */
public final class IntegerRes {
    public static int cradle_battery_current = R.integer.cradle_battery_current;
    public static int cradle_battery_rated_capacity = R.integer.cradle_battery_rated_capacity;
    public static int cradle_battery_typical_capacity = R.integer.cradle_battery_typical_capacity;
    public static int earbuds_battery_rated_capacity = R.integer.earbuds_battery_rated_capacity;
    public static int earbuds_battery_typical_capacity = R.integer.earbuds_battery_typical_capacity;
}
