package firebase.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import compat.NotificationDefaults;

import androidx.core.content.ContextCompat;

public final class DataCollectionConfig {
    public final boolean dataCollectionEnabled;

    /**
     * The flag comes from the stored preference if present, then from the manifest meta-data key,
     * and otherwise stays true.
     */
    public DataCollectionConfig(Context context, String str) {
        // Static read kept for its class initialization side effect.
        Object defaultValue = NotificationDefaults.defaultValue;
        Context safeContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // There is one preferences file per str value, named "com.google.firebase.common.prefs:" +
        // str; mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = safeContext.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = safeContext.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA; without it metaData is not filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(safeContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle != null) {
                            if (bundle.containsKey("firebase_data_collection_default_enabled")) {
                                // A key that is present takes effect even when false, so the
                                // manifest can turn collection off.
                                enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Falls back to the default value.
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
