package flags;

import android.os.Build;

/** Whether the platform draws "button shapes" (an accessibility display option of Samsung phones). */
public final class ButtonShapeFlags {
    public static final boolean enabled = "samsung".equalsIgnoreCase(Build.MANUFACTURER);

    private ButtonShapeFlags() {
    }
}
