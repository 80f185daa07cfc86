/*
 * Receives service replies on the main thread and turns two reply codes into one per-device
 * boolean stored under KEY through AppHelper.putPreference. Code 2001 copies the updateAvailable
 * flag of this app's entry in the plug-in list. Code 2003 sets UhmInformation.runtimeCheckDone
 * and, on success, stores whether any relevant package reports "2". Other codes go to Handler's
 * default handling. The kind field is stored, but handleMessage never reads it.
 */
package v4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.AppHelper;
import app.ui.UhmInformation;
import util.AppUtils;

/**
 * Handles the replies that arrive on a Messenger. Kind 5: the host's plug-in info service
 * (UhmInformation), whose replies tell whether an update of this app or of the host is available.
 */
public final class MessageHandler extends Handler {
    private static final String TAG = "Pearl_UhmInformation";
    private static final String KEY = "preference_about_galaxy_wearable.existed_new_version_plugin";
    public final int kind;

    public MessageHandler(int kind) {
        // Binding to the main looper makes replies run on the main thread, whatever thread builds
        // the handler.
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 2001:
                    // The plug-in list: the entry of this app tells whether it has an update.
                    Log.d(TAG, "Received MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO_RESULT message from service");
                    JSONArray list = new JSONArray(message.getData().getString("result"));
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        // Every entry that matches writes the preference, so when entries repeat,
                        // the last one wins.
                        if ("earbud".equals(item.getString("pluginType")) && "com.samsung.accessory.pearlmgr".equalsIgnoreCase(item.getString("packageName"))) {
                            // getBoolean throws JSONException when the flag is missing or not a
                            // boolean; writes made for earlier entries stay in place.
                            AppHelper.putPreference(KEY, item.getBoolean("updateAvailable"), AppUtils.getCurrentDeviceId(), false);
                        }
                    }
                    return;
                case 2003:
                    // The runtime update check: "2" marks an available update of this app or the host.
                    Log.d(TAG, "Received MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_RESPONSE message from service");
                    // This is set before the data check, so a failed reply clears runtimeCheckDone
                    // and leaves the preference as it was.
                    UhmInformation.runtimeCheckDone = "success".equalsIgnoreCase(message.getData().getString("result"));
                    String data = message.getData().getString("data");
                    if (UhmInformation.runtimeCheckDone && data != null) {
                        // A successful reply with no matching "2" entry writes false and clears an
                        // earlier true.
                        boolean available = false;
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            String packageName = item.getString("package_name");
                            // Because contains is used, package names that only contain either
                            // name also match.
                            if ((packageName.contains("com.samsung.accessory.pearlmgr") || packageName.contains(AppUtils.getWatchManagerPackageName()))
                                    && "2".equals(item.getString("update_available"))) {
                                available = true;
                            }
                        }
                        // The preference is written once per reply, after all entries have been
                        // checked.
                        AppHelper.putPreference(KEY, available, AppUtils.getCurrentDeviceId(), false);
                    }
                    return;
                default:
                    super.handleMessage(message);
            }
        } catch (JSONException e) {
            // When parsing fails, code 2003 writes nothing, while code 2001 keeps the writes made
            // before the failure.
            Log.e(TAG, "handleMessage() : Exception : " + e);
        }
    }
}
