/*
 * Holds the content URI of a device-info provider's dashboard table.
 */
package app.dashboard;

import android.net.Uri;

public abstract class DashboardProviderInfo {

    public static final Uri DASHBOARD_URI =
            Uri.parse("content://com.samsung.android.wearable.deviceinfocontentprovider.provider/dashboard_table");
}
