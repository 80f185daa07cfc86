/*
 * Posts device details as JSON, with a bearer token, to a fixed products endpoint. It then
 * remembers in private shared preferences whether that device is registered for the current login.
 * Each response is still handed to the superclass for normal parsing, whatever the status.
 */
package obsato.samsungaccount.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import util.CommonUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import auth.AccessToken;

import components.ComponentFactory;

import java.util.HashMap;
import java.util.Map;

import net.HttpResult;

import org.json.JSONObject;

import result.ParsedResponse;

import toolbox.TextRequest;

public final class SaUploadDeviceRequest extends TextRequest {
    public final Context context;
    public final JSONObject body;
    public final String deviceKey;
    public final AccessToken token;

    public SaUploadDeviceRequest(ComponentFactory factory, SaUploadErrorListener listener, AccessToken token, Context ctx, JSONObject body, String key) {
        // The URL is fixed, so callers only supply the JSON body and identifiers.
        super(1, "https://api.account.example/v2/products", factory, listener);
        this.token = token;
        this.context = ctx;
        this.body = body;
        this.deviceKey = key;
    }

    @Override
    public final byte[] getBody() {
        JSONObject object = this.body;
        SALog.i("SaUploadDeviceInformation", "Post data " + object.toString());
        // String.getBytes() uses the platform default charset, UTF-8 on Android, which matches the
        // declared Content-Type.
        return object.toString().getBytes();
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Content-Type", "application/json;charset=UTF-8");
        AccessToken accessToken = this.token;
        hashMap.put("Authorization", "Bearer " + accessToken.value);
        hashMap.put("x-app-id", CommonUtil.getAppId(this.context));
        hashMap.put("Accept", "application/json");
        hashMap.put("Accept-Charset", "utf-8");
        return hashMap;
    }

    @Override
    public final ParsedResponse parseNetworkResponse(HttpResult response) {
        int n = response.statusCode;
        String message = "Status code = " + n;
        Log.i("Pearl_SamsungAccount(B)", message);
        Context context = this.context;
        // Mode 0 is Context.MODE_PRIVATE, so the flag is visible only to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("samsung_account_prefs", 0);
        // The flag key joins the login id and device key directly. Login "u1" with device "SN9"
        // gives key "u1SN9", so each account tracks each device separately.
        String string = CommonUtil.getLoginId(context) + this.deviceKey;
        // 201 (created) and 409 (already registered) both mean the device is known to the server
        if (n != 201 && n != 409) {
            sharedPreferences.edit().putBoolean(string, false).apply();
            Log.i("Pearl_SamsungAccount(B)", "Set false");
            // Any status other than 201 or 409, including other 2xx codes, overwrites an earlier
            // true with false.
            return super.parseNetworkResponse(response);
        }
        sharedPreferences.edit().putBoolean(string, true).apply();
        Log.i("Pearl_SamsungAccount(B)", "Set true");
        return super.parseNetworkResponse(response);
    }
}
