// Stand-in for the host wearable manager's plug-in info service (action com.samsung.uhm.action.PLUGIN_INFO_SERVICE),
// which the plug-ins reach through its Messenger. Asked for the plug-in list (1001), it answers 2001 with "result", a
// JSON list of one entry per row of its device registry (DeviceRegistryProvider: bt_id as deviceId, package_name as
// packageName, connected as isConnected, pluginType "earbud", isEnabled) and one for the host itself; asked for a
// runtime update check (1003, the packages under "request_package"), it answers 2003 with "result" success and
// "data", one entry per package (package_name, update_available "2" for an update, "0" for none). A package has an
// update when it is in the app store's list of waiting updates, which the host is given: the store.updates setting
// (PACKAGE,...; none when unset). The store itself is not rebuilt.
package host;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public class PluginInfoService extends Service {
    public static final String ACTION = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE";
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::answer));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** The packages the store has an update waiting for. */
    static List<String> updates() {
        return Arrays.asList(System.getProperty("store.updates", "").split(","));
    }

    private boolean answer(Message request) {
        Bundle data = new Bundle();
        try {
            if (request.what == 1001) {
                data.putString("result", plugins().toString());
            } else if (request.what == 1003) {
                JSONArray packages = new JSONArray();
                for (String name : request.getData().getStringArray("request_package")) {
                    packages.put(new JSONObject().put("package_name", name).put("update_available", updates().contains(name) ? "2" : "0"));
                }
                data.putString("result", "success");
                data.putString("data", packages.toString());
            } else {
                return false;
            }
            Message reply = Message.obtain(null, request.what + 1000);
            reply.setData(data);
            request.replyTo.send(reply);
        } catch (JSONException | RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** One entry per registry row, then the host's own. */
    private JSONArray plugins() throws JSONException {
        JSONArray plugins = new JSONArray();
        Uri registry = Uri.parse("content://" + DeviceRegistryProvider.AUTHORITY + "/" + DeviceRegistryProvider.TABLE);
        try (Cursor rows = getContentResolver().query(registry, new String[] {"bt_id", "package_name", "connected"}, null, null, null)) {
            while (rows != null && rows.moveToNext()) {
                plugins.put(plugin(rows.getString(0), rows.getString(1), "earbud", rows.getInt(2)));
            }
        }
        return plugins.put(plugin("", AppUtils.WATCH_MANAGER_PACKAGE, "host", 1));
    }

    private static JSONObject plugin(String deviceId, String packageName, String pluginType, int connected) throws JSONException {
        return new JSONObject().put("deviceId", deviceId).put("packageName", packageName).put("pluginType", pluginType)
                .put("isEnabled", "true").put("isConnected", connected).put("updateAvailable", updates().contains(packageName));
    }
}
