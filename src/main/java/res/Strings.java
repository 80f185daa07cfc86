package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's string resources under the names the code reads (see R.string). */
public final class Strings {
    public static int STR_COMMON_PLEASE_WAIT = R.string.STR_COMMON_PLEASE_WAIT;
    public static int STR_DM_CONNECTING_SERVER = R.string.STR_DM_CONNECTING_SERVER;
}
