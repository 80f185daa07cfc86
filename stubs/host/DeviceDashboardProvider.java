// Stand-in for the host wearable manager's device-info provider (authority
// com.samsung.android.wearable.deviceinfocontentprovider.provider, table dashboard_table): the device dashboard's
// rows, one per wearable (package_name, device_name, alias_name, device_id, last_launch, connection_status,
// battery_info, fota_update_available, image, watchface, paring_time, device_order, revision), kept in an in-memory
// database for as long as the provider lives. It answers the queries (all rows or by selection; a selection that is
// a bare column name, as the plug-ins pass "device_id", matches that column to the argument), inserts, updates and
// deletes of that table and tells the observers of each change; the host's other tables are not served. It is the
// registry stand-in (DeviceRegistryProvider) with its own table, columns and selection form.
package host;

public class DeviceDashboardProvider extends DeviceRegistryProvider {
    public static final String AUTHORITY = "com.samsung.android.wearable.deviceinfocontentprovider.provider";
    static final String TABLE = "dashboard_table";

    @Override
    String table() {
        return TABLE;
    }

    @Override
    String columns() {
        return "package_name TEXT, device_name TEXT, alias_name TEXT, device_id TEXT, last_launch INTEGER DEFAULT 0,"
                + " connection_status INTEGER DEFAULT 0, battery_info INTEGER DEFAULT 0, fota_update_available INTEGER DEFAULT 0, image BLOB, watchface BLOB,"
                + " paring_time INTEGER DEFAULT 0, device_order INTEGER DEFAULT -1, revision INTEGER DEFAULT 1";
    }

    @Override
    String where(String selection) {
        return selection != null && selection.matches("\\w+") ? selection + " = ?" : selection;
    }
}
