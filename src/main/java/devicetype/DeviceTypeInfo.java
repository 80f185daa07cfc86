package devicetype;

import android.content.res.Resources;

/** Whether the app runs on a phone or a tablet (smallest width of 600 dp or more). */
public enum DeviceTypeInfo {
    PHONE,
    TABLET;

    public static final DeviceTypeInfo current = Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? TABLET : PHONE;
}
