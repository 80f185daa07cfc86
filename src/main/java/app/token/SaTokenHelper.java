package app.token;

import android.content.Context;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.obsato.Application;

import app.sa.aidl.SaService;
import app.sa.aidl.SaServiceProxy;

/**
 * The account service's token request (PluginServiceConnection of any type but 0): once the
 * service is bound, the access token is asked for, and it comes back to the callback.
 */
public final class SaTokenHelper {
    public static SaService service;
    public static SaTokenCallback callback;

    public static void handleServiceConnected() {
        Context context = Application.getContext();
        try {
            ((SaServiceProxy) service).requestAuthToken(SaCommonUtils.getClientId(context), "", context.getPackageName(), callback);
        } catch (Exception e) {
            SALog.e("SaSamsungTokenHelper", "requestAccessToken : " + e.getMessage());
        }
    }
}
