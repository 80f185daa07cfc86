/*
 * Classifies the running app by its package name, using an exact match for one fixed name, or a
 * fixed prefix plus a fixed substring for the earbuds check.
 */
package com.samsung.android.fotaprovider.util.type;

import android.content.Context;

public class AccessoryTypeSupportUtils {

    public static boolean isNeatPlugin(Context context) {
        return "com.samsung.android.neatplugin".equals(context.getPackageName());
    }

    public static boolean isEarbudsPlugin(Context context) {
        // The second test is contains, not endsWith. Both com.samsung.accessory.abcmgr and
        // com.samsung.accessory.xmgrz pass.
        return context.getPackageName().startsWith(getEarbudsPackageNamePrefix()) &&
                context.getPackageName().contains(getEarbudsPackageNamePostfix());
    }

    public static String getEarbudsPackageNamePostfix() {
        return "mgr";
    }

    public static String getEarbudsPackageNamePrefix() {
        return "com.samsung.accessory.";
    }

}
