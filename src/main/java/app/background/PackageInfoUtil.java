/*
 * Looks up this app's own PackageInfo with flags from PackageQueryFlags.create(), throwing
 * NameNotFoundException when the package manager cannot find it.
 */
package app.background;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.compat.PackageQueryFlags;

public abstract class PackageInfoUtil {
    public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        return packageManager.getPackageInfo(packageName, PackageQueryFlags.create());
    }
}
