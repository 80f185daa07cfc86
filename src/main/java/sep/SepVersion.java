package sep;

import android.os.Build;

/** The vendor platform (SEP) version, e.g. 110100 for 11.1; 0 on a phone without it. */
public final class SepVersion {
    public static int getVersion() {
        try {
            return Build.VERSION.class.getField("SEM_PLATFORM_INT").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
