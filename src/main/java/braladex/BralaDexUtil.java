package braladex;

import android.os.Build;

/** Tells the vendor platform (SEP, on Samsung phones) apart from plain Android. */
public class BralaDexUtil {

    public static boolean isSEPDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
