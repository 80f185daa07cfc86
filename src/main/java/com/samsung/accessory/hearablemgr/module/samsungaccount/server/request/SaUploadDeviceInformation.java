/*
 * Registers the connected earbuds as a product on the account server, once per serial number.
 * uploadDeviceInformation checks sign-in, reads the last activated serial and the right bud's
 * model code, and skips the upload when DeviceInfoPref already marks that serial as done.
 * updatePRS then gets an account token and POSTs a JSON product record. The status of a response
 * passed to parseNetworkResponse is stored as the per-serial flag that the next check reads.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.samsungaccount.preference.DeviceInfoPref;
import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.VolleyHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SaUploadDeviceInformation {
    private final String TAG = "SaUploadDeviceInformation";

    /**
     * Does nothing when signed out, when no serial is stored (the default is an empty string), or
     * when the model code is empty. Any exception on the way, such as from the core service
     * lookup, is logged and not rethrown.
     */
    public void uploadDeviceInformation(Context context) {
        SALog.i(TAG, "uploadDeviceInformation");
        if(SaCommonUtils.isSignedIn(context))
        {
            try {

                String serialNumber = Preferences.getStringSecure("preference_sell_out.last_activate_serial_number1", "");
                SALog.d(TAG, "SerialNumber: " + serialNumber);
                if (!TextUtils.isEmpty(serialNumber)) {
                    // The flag key comes from getDeviceInfoPrefKey with this serial;
                    // parseNetworkResponse writes under the same key, so both places must derive
                    // it the same way.
                    if (!new DeviceInfoPref(context).getInfoUpdatedFlag(SaCommonUtils.getDeviceInfoPrefKey(context, serialNumber))) {
                        // Only the right bud's SKU is used as the model code.
                        String modelCode = Application.getCoreService().getEarBudsInfo().skuRight;
                        if (!TextUtils.isEmpty(modelCode)) {
                            SALog.d(TAG, "ModelNumber: " + modelCode);
                            updatePRS(serialNumber, modelCode, context);
                        }
                    }
                    else{
                        SALog.i(TAG, "Info already uploaded");
                    }
                }
            } catch (Exception e) {
                SALog.i(TAG, "error occurred when trying to upload deviceInfo to prs: " + e.getMessage());
            }
        }
    }

    /**
     * Public and performs no sign-in or already-uploaded check of its own; those live only in
     * uploadDeviceInformation.
     */
    public final void updatePRS(String serialNumber, String modelCode, Context context) {
        SALog.i(TAG, "updatePRS");

        // The third argument to requestSaToken is null. The request is built and queued only
        // inside the token callback.
        SaPublicInterface.requestSaToken(context, false, null, data -> {
            RequestQueue requestQueue = VolleyHelper.getRequestQueue();
            // Built once here and captured by getBody, so retries send the same body.
            JSONObject postDatajsonObject = getPostData(serialNumber, modelCode);

            // The endpoint is fixed rather than read from preferences as in SaUrlManager. Both
            // listeners only log, so the upload's result is kept only through
            // parseNetworkResponse.
            final StringRequest request = new StringRequest(Request.Method.POST, "https://api.account.samsung.com/v2/products",
                    response -> SALog.i(TAG, "Response returned"),
                    error -> SALog.i(TAG, "Error Response found: " + error.getMessage())) {
                // The bearer token comes from the token callback; the app id is the client id for
                // the passed context.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    header.put(
                            "Content-Type",
                            "application/json;charset=UTF-8");
                    header.put(
                            "Authorization",
                            "Bearer " + data.getAccessToken());
                    header.put(
                            "x-app-id",
                            SaCommonUtils.getClientId(context));
                    header.put(
                            "Accept", "application/json");
                    header.put(
                            "Accept-Charset", "utf-8");
                    return header;
                }

                @Override
                public byte[] getBody() {
                    SALog.d(TAG, "Post data " + postDatajsonObject.toString() );
                    // String.getBytes() without a charset uses the platform default, which is
                    // UTF-8 on Android.
                    return postDatajsonObject.toString().getBytes();
                }


                // Runs on a Volley network thread for a response Volley passes here. Status 201 or
                // 409 stores true under the serial's key, so later calls skip the upload; any
                // other status stores false, so the next uploadDeviceInformation call sends it
                // again.
                @Override
                public Response<String> parseNetworkResponse(final NetworkResponse response) {
                    if (response != null) {
                        final int statusCode = response.statusCode;
                        SALog.i("Status code = " + statusCode);
                        DeviceInfoPref deviceInfoPref =new DeviceInfoPref(context);
                        String key = SaCommonUtils.getDeviceInfoPrefKey(context, serialNumber);
                        if(statusCode == 201 || statusCode == 409)
                        {
                            deviceInfoPref.setInfoUpdatedFlag(key, true);
                            SALog.i("Set true");
                        }
                        else
                        {
                            deviceInfoPref.setInfoUpdatedFlag(key, false);
                            SALog.i("Set false");
                        }
                        return super.parseNetworkResponse(response);
                    } else {
                        SALog.i("Network response is null");
                        // Turns a missing response into a Volley error with a fixed message, which
                        // reaches the error listener and leaves the flag unchanged.
                        return Response.error(new VolleyError("PRS registration failed"));
                    }
                }
            };
            requestQueue.add(request);
        });
    }

    /**
     * With string values, JSONObject.put is not expected to throw, so the catch should not run. A
     * null serial or model removes that key instead of storing JSON null. With the two strings
     * set, the result is the four keys productType, serialNumber, modelCode and type.
     */
    public JSONObject getPostData(String serialNumber, String modelCode)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productType", "Earbuds");
            jsonObject.put("serialNumber", serialNumber);
            jsonObject.put("modelCode", modelCode);
            jsonObject.put("type", "auto");
        } catch (Exception e) {
            SALog.i(TAG, e.getMessage());
        }
        return jsonObject;
    }
}
