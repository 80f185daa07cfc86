package com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview.SaWebViewRelayActivity;

public class SaPublicInterface {

    /**
     * Util.isSamsungDevice() selects the account client's own sign-in screens; otherwise a relay
     * activity opens in "sign-in" mode.
     */
    public static void launchSaSignIn(boolean isPopUp, ActivityResultLauncher<Intent> aResultLauncher) {
        Intent intent;
        SALog.i("SaPublicInterface", "launchSaSignIn isResultLauncherNull : " + (aResultLauncher==null));
        if (Util.isSamsungDevice()) {
            SALog.i("SaPublicInterface", "launchSaSignIn isPopUp: " + isPopUp);
            // isPopUp only chooses between the two client intents; the relay intent does not carry
            // it.
            if (isPopUp) {
                intent = SaCommonUtils.getSignInPopUpIntent(Application.getContext());
            } else {
                intent = SaCommonUtils.getSignInIntent(Application.getContext());
            }
        } else {
            intent = new Intent(Application.getContext(), SaWebViewRelayActivity.class);
            intent.putExtra("mode", "sign-in");
        }

        // With a null launcher, no sign-in result comes back to the caller.
        if (aResultLauncher != null) {
            aResultLauncher.launch(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Application.getContext().startActivity(intent);
        }
    }

    /**
     * Retrieves an access token for the app's Samsung account. On Samsung devices the token is
     * requested from the Samsung account client; on other devices a stored valid token is returned
     * or a new one is requested using the refresh token.
     *
     * @param context         : An Android context instance
     * @param isTokenExpired  : The flag to determine whether to request a new token
     *                          if the existing token has expired or needs to be renewed.
     * @param scope           : The scope passed to the Samsung account client on Samsung devices.
     *                          Not used on non-Samsung devices.
     * @param saDataConsumer  : Callback interface to handle the result of the token retrieval,
     *                          capturing both the access token and any relevant error information.
     */
    public static void requestSaToken(Context context,
                               boolean isTokenExpired,
                               String scope,
                               SaDataConsumer<SaTokenData> saDataConsumer) {
        SALog.i("SaPublicInterface", "requestSaToken() isTokenExpired: " + isTokenExpired
                + ", scope:" + scope);

        // Both helpers share the static consumer list in SaTokenHelper, so a result from either
        // path reaches every queued consumer.
        if (Util.isSamsungDevice()) {
            SaSamsungTokenHelper.requestSaToken(context, isTokenExpired, scope, saDataConsumer);
        } else {
            SaNonSamsungTokenHelper.requestSaToken(context, isTokenExpired, saDataConsumer);
        }
    }

}
