package registry;

import android.net.Uri;

import com.samsung.accessory.obsato.common.uhm.SettingsDBProvider;

/**
 * Tables of the host's device registry provider: one row per wearable (bt_id, package_name,
 * device_name, device_fixed_name, last_launch, connected), and the key/value settings table.
 */
public final class DeviceRegistryContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/DeviceRegistry");
    public static final Uri contentUri = SettingsDBProvider.CONTENT_URI;
}
