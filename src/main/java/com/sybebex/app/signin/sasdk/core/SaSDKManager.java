/*
 * Routes account requests from a host app. Each public request method passes a fixed service type
 * to executeAPI, which runs shared precondition checks, records the usable browsers and dispatches
 * by type: 103 to 108 to the stand-alone app or a CommonAPIThread, 109 to 111 to a
 * LinkingAPIThread, and 112 to an activity or a CommonAPIThread. Every failed check stores a code
 * in the shared mCode field, and sendSdkErrorResponse then gives the callback a Bundle with result
 * "false" and that code. All callers share one instance obtained through getInstance.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sybebex.app.signin.sasdk.browser.BrowserUtil;
import com.sybebex.app.signin.sasdk.browser.CustomTabBrowser;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;
import com.sybebex.app.signin.sasdk.common.Util;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.sybebex.app.signin.sasdk.test.TestProperty;

public class SaSDKManager  {
    /**
     * Code of the most recent failed check, read by sendSdkErrorResponse. No path resets it after
     * a successful check, so it only means something right after a check has returned a failure.
     * Because the manager is a singleton, concurrent requests write the same field.
     */
    public int mCode;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call, and JVM class initialization runs that creation once. The
     * throwing constructor makes any attempt to instantiate the holder itself fail.
     */
    public static class InstanceHolder {
        public static final SaSDKManager INSTANCE = new SaSDKManager();

        public InstanceHolder() throws IllegalAccessException {
            throw new IllegalAccessException("SaSDKManager InstanceHolder cannot be instantiated");
        }
    }

    public static SaSDKManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Type 103 falls in the group that checkCommonApiCallValidity requires a non-empty
     * code_verifier for, besides client_id and redirect_uri.
     */
    public void signUp(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(103, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Type 104 is the only type that also needs a non-empty ipt_login_id; without it the callback
     * gets code 1009.
     */
    public void signUpWithPartnerAcount(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(104, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Type 105 needs client_id, redirect_uri and code_verifier; a missing code_verifier gives code
     * 1012.
     */
    public void signIn(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(105, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Types 106, 107 and 108 need only client_id and redirect_uri among the common checks.
     */
    public void confirmPassword(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(106, context, activity, sdkResponseCallback, bundle);
    }

    public void signOut(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(107, context, activity, sdkResponseCallback, bundle);
    }

    public void changePassword(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(108, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Type 109 needs partner_client_id, access_token and client_id.
     */
    public void checkAccountLinkingStatus(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(109, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Type 111 needs partner_client_id, partner_name and the stand-alone app being installed (code
     * 1017 otherwise).
     */
    public void requestAccountAppLinking(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(111, context, activity, sdkResponseCallback, bundle);
    }

    public void startConnectedServicesList(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(112, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Type 110 needs partner_client_id and auth_code.
     */
    public void requestAccountWebLinking(Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        executeAPI(110, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Single entry point for every request. Shared checks run first, then the type picks a path
     * whose own checks may fail and report through the same callback.
     */
    public final void executeAPI(int serviceType,
            Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        // The shared checks come before any use of context, activity or bundle, so the later steps
        // can rely on all three being non-null and the callback being present.
        if (checkExceptionCases(context, activity, bundle, sdkResponseCallback)) {
            SDKLog.i(SaSDKManager.class.getSimpleName(), "Finish requested api because of the exception case.");
            sendSdkErrorResponse(sdkResponseCallback);
            return;
        }

        // Runs after the shared checks and before dispatch, so every hasNoUsableBrowser call made
        // later in this request comes after it.
        BrowserUtil.initUsableBrowsers(context);

        switch (serviceType) {
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
                executeCommonApi(serviceType, context, activity, sdkResponseCallback, bundle);
                break;
            case 109:
            case 110:
            case 111:
                executeLinkingAPI(serviceType, context, activity, sdkResponseCallback, bundle);
                break;
            case 112:
                executeConnectedServicesListAPI(serviceType, context, activity, sdkResponseCallback, bundle);
                break;
            // A type outside 103 to 112 passes the shared checks and then does nothing; the
            // callback is not called.
            default:
                break;
        }
    }

    /**
     * If the stand-alone SA app is installed and can handle the action, the request goes to it
     * through startActivityForResult and the callback is not called here. Otherwise
     * CommonAPIThread handles it with the callback.
     */
    public final void executeCommonApi(int serviceType,
            Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        // Both checks must pass before anything starts. For example, signIn with client_id and
        // redirect_uri set but no code_verifier: the client and browser check passes,
        // checkCommonApiCallValidity sets mCode to 1012, and the callback receives result "false"
        // with code 1012.
        if (checkSaClientAndBrowserStatus(context) && checkCommonApiCallValidity(serviceType, bundle)) {
            // Installation alone is not enough; canStartStandAloneSaApp also checks that an
            // activity in that package resolves the action for this type.
            if (Util.isStandAloneSaAppInstalled(context) && canStartStandAloneSaApp(context, serviceType)) {
                startStandAloneSaApp(activity, serviceType, bundle);
            } else {
                new CommonAPIThread(context, activity, serviceType, bundle, sdkResponseCallback).start();
            }
        } else {
            sendSdkErrorResponse(sdkResponseCallback);
        }
    }

    public final void executeLinkingAPI(int serviceType,
            Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        if (checkBrowserStatus() && checkLinkingApiCallValidity(context, serviceType, bundle)) {
            new LinkingAPIThread(context, activity, serviceType, bundle, sdkResponseCallback).start();
        } else {
            sendSdkErrorResponse(sdkResponseCallback);
        }
    }

    public final void executeConnectedServicesListAPI(int serviceType,
            Context context,
            Activity activity,
            ISaSDKResponse sdkResponseCallback,
            Bundle bundle) {
        // Unlike the common path, there is no client or browser status check here, only the
        // access_token and client_id values.
        if (checkServicesListApiCallValidity(bundle)) {
            Intent intent = makeConnectedServicesIntent(bundle);

            if (context.getPackageManager().resolveActivity(intent, PackageManager.GET_META_DATA) == null) { // no activity handles the connected services action
                new CommonAPIThread(context, activity, serviceType, bundle, sdkResponseCallback).start();
            } else {
                // Started with startActivity, not for a result, so on this branch the callback is
                // never called.
                activity.startActivity(intent);
            }
        } else {
            sendSdkErrorResponse(sdkResponseCallback);
        }
    }

    /**
     * Missing client_id or access_token become empty strings. The action comes from the
     * stand-alone action for type 112, with the target package fixed to the sign-in package.
     */
    public final Intent makeConnectedServicesIntent(Bundle bundle) {
        String clientId = bundle.getString("client_id", "");
        String accessToken = bundle.getString("access_token", "");

        Intent intent = new Intent(Util.getStandAloneAction(112));
        intent.setPackage("com.sybebex.app.signin");
        intent.putExtra("client_id", clientId);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("uri", "connected_service");

        return intent;
    }

    /**
     * Delegates entirely to Util.decrypt with the same arguments.
     */
    public String decrypt(String encryptedText, String secureKey) {
        return Util.decrypt(encryptedText, secureKey);
    }

    /**
     * Returns true when the request must stop, the reverse sense of the other check methods. A
     * null callback is tested first and sets 1005 directly; in that case sendSdkErrorResponse only
     * logs.
     */
    public final boolean checkExceptionCases(Context context,
            Activity activity,
            Bundle bundle,
            ISaSDKResponse sdkResponseCallback) {
        if (sdkResponseCallback == null) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkExceptionCases : sdkResponseCallback is null !!!");
            mCode = 1005;
            return true;
        }

        if (!checkApiCallValidity(context, activity, bundle)) {
            return true;
        }

        // Tested last because it needs a non-null context, which checkApiCallValidity has already
        // ensured.
        if (!Util.isNetworkConnected(context)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkExceptionCases : Network not available !!!");
            mCode = 1010;
            return true;
        }
        return false;
    }

    /**
     * Code 1002 is set when Util.canUseIotSaApp is true, even if a browser is usable. Code 1001 is
     * set only when there is neither a stand-alone app nor a usable browser, so either one alone
     * is enough to pass.
     */
    public final boolean checkSaClientAndBrowserStatus(Context context) {
        if (Util.canUseIotSaApp(context)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkSaClientAndBrowserStatus : IOT SA app is installed");
            mCode = 1002;
            return false;
        }

        if (!Util.isStandAloneSaAppInstalled(context) && BrowserUtil.hasNoUsableBrowser()) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkSaClientAndBrowserStatus : No Client and No Browsers are available");
            mCode = 1001;
            return false;
        }
        return true;
    }

    /**
     * Linking requests run in a worker with no stand-alone app route, so only browser availability
     * is checked.
     */
    public final boolean checkBrowserStatus() {
        if (BrowserUtil.hasNoUsableBrowser()) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkUsableBrowserStatus : No Browsers are available");
            mCode = 1001;
            return false;
        }
        return true;
    }

    /**
     * Launches the stand-alone app with request code 100, so its result reaches the calling
     * activity's onActivityResult rather than the callback. An empty action returns after logging,
     * with no callback.
     */
    public final void startStandAloneSaApp(Activity activity, int serviceType, Bundle bundle) {
        String action = Util.getStandAloneAction(serviceType);

        if (TextUtils.isEmpty(action)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "No actions for serviceType");
            return;
        }

        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage("com.sybebex.app.signin");
        // The whole request bundle is passed on, with client_id and the caller's package name also
        // set as separate extras.
        intent.putExtra("key_activity_bundle_extra", bundle);
        intent.putExtra("client_id", bundle.getString("client_id", ""));
        intent.putExtra("package_name", activity.getPackageName());

        try {
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // The exception is only logged; the callback is not notified.
            SDKLog.e(SaSDKManager.class.getSimpleName(), "ActivityNotFoundException occurred");
        }

    }

    /**
     * Asks the package manager whether an activity in the fixed sign-in package resolves the
     * type's action. An empty action counts as not startable.
     */
    private boolean canStartStandAloneSaApp(Context context, int serviceType) {
        String action = Util.getStandAloneAction(serviceType);
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage("com.sybebex.app.signin");
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    @Deprecated
    public boolean isSAInstalled(Context context) {
        return Util.isIotSaAppInstalled(context);
    }

    public boolean isSamsungAccountSignedIn(Context context, String clientId) {
        return Util.isSamsungAccountSignedIn(context, clientId);
    }

    /**
     * Does nothing when MetaManager holds no custom tab browser.
     */
    public void unBindCustomTabs() {
        CustomTabBrowser tabBrowser = MetaManager.getInstance().getCustomTabBrowser();

        if (tabBrowser != null) {
            tabBrowser.unbindCustomTabsService();
        }
    }

    /* Switches the test servers to the staging ones, or clears them. */
    public void setStagingServerEnabled(Context context, boolean stgRequest) {
        // Turning staging off writes empty strings for the three server keys instead of removing
        // them.
        Bundle bundle = new Bundle();
        if (stgRequest) {
            bundle.putString("test_api_server",
                    "https://api-staging.example");
            bundle.putString("test_idm_server",
                    "https://account-staging.example");
            bundle.putString("test_auth_server",
                    "https://api-staging.example");
        } else {
            bundle.putString("test_api_server", "");
            bundle.putString("test_idm_server", "");
            bundle.putString("test_auth_server", "");
        }

        // MetaManager is cleared before the new test properties are applied.
        MetaManager.getInstance().clear();
        TestProperty.setTestProperty(bundle);

        // The toast is optional; with a null context the server switch still happens.
        if (context != null) {
            Toast.makeText(context, "STG server is " + (stgRequest ? "enabled" : "disabled"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checked in order context (1003), activity (1004), bundle (1006), so only the first null is
     * reported.
     */
    public final boolean checkApiCallValidity(Context context,
            Activity activity,
            Bundle bundle) {
        if (context == null) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkApiCallValidity : context is null !!!");
            mCode = 1003;
            return false;
        }

        if (activity == null) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkApiCallValidity : activity is null !!!");
            mCode = 1004;
            return false;
        }

        if (bundle == null) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkApiCallValidity : bundle is null !!!");
            mCode = 1006;
            return false;
        }
        return true;
    }

    /**
     * Order of checks decides the reported code: client_id (1007), redirect_uri (1008),
     * code_verifier for 103, 104 and 105 (1012), then ipt_login_id for 104 (1009). A bundle
     * missing both client_id and redirect_uri reports 1007.
     */
    public final boolean checkCommonApiCallValidity(int serviceType,
            Bundle bundle) {
        String clientId = bundle.getString("client_id", "");
        String clientRedirectUrl = bundle.getString("redirect_uri", "");

        if (TextUtils.isEmpty(clientId)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkCommonApiCallValidity : client_id is null or empty !!!");
            mCode = 1007;
            return false;
        }

        if (TextUtils.isEmpty(clientRedirectUrl)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkCommonApiCallValidity : part_uri is null or empty !!!");
            mCode = 1008;
            return false;
        }

        if ((serviceType == 105
                || serviceType == 103
                || serviceType == 104)
                && TextUtils.isEmpty(bundle.getString("code_verifier", ""))) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkCommonApiCallValidity : code_verifier is null or empty !!!");
            mCode = 1012;
            return false;
        }

        if (serviceType == 104) {
            String iptLoginId = bundle.getString("ipt_login_id", "");
            if (TextUtils.isEmpty(iptLoginId)) {
                SDKLog.e(SaSDKManager.class.getSimpleName(), "checkCommonApiCallValidity : iptLoginId is null or empty !!!");
                mCode = 1009;
                return false;
            }
        }

        return true;
    }

    /**
     * partner_client_id is required for every linking type and is checked first (1015). For 109
     * the access token is checked before client_id, so a bundle missing both reports 1013.
     */
    public final boolean checkLinkingApiCallValidity(Context context,
            int serviceType,
            Bundle bundle) {
        String partnerClientId = bundle.getString("partner_client_id", "");
        if (TextUtils.isEmpty(partnerClientId)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkLinkingApiCallValidity : partnerClientId is null or empty!!!");
            mCode = 1015;
            return false;
        }

        switch (serviceType) {
            case 109:
                String clientId = bundle.getString("client_id", "");
                String accessToken = bundle.getString("access_token", "");

                if (TextUtils.isEmpty(accessToken)) {
                    SDKLog.e(SaSDKManager.class.getSimpleName(), "checkLinkingApiCallValidity : accessToken is null or empty!!!");
                    mCode = 1013;
                    return false;
                }

                if (TextUtils.isEmpty(clientId)) {
                    SDKLog.e(SaSDKManager.class.getSimpleName(), "checkLinkingApiCallValidity : client_id is null or empty!!!");
                    mCode = 1007;
                    return false;
                }
                break;
            case 111:
                // Uses the context rather than the bundle, which is why this check takes a context
                // argument.
                if (!Util.isStandAloneSaAppInstalled(context)) {
                    SDKLog.e(SaSDKManager.class.getSimpleName(), "checkLinkingApiCallValidity : Stand alone SA app is not installed");
                    mCode = 1017;
                    return false;
                }

                String copiedPartnerName =
                        bundle.getString("partner_name", "");
                if (TextUtils.isEmpty(copiedPartnerName)) {
                    SDKLog.e(SaSDKManager.class.getSimpleName(), "checkLinkingApiCallValidity : partnerName is null or empty!!!");
                    mCode = 1016;
                    return false;
                }
                break;
            case 110:

                String authCode = bundle.getString("auth_code", "");

                if (TextUtils.isEmpty(authCode)) {
                    SDKLog.e(SaSDKManager.class.getSimpleName(), "checkLinkingApiCallValidity : authCode is null or empty!!!");
                    mCode = 1014;
                    return false;
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Same order as the 109 linking check: access_token (1013) before client_id (1007).
     */
    public final boolean checkServicesListApiCallValidity(Bundle bundle) {
        String clientId = bundle.getString("client_id", "");
        String accessToken = bundle.getString("access_token", "");

        if (TextUtils.isEmpty(accessToken)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkServicesListApiCallValidity : accessToken is null or empty!!!");
            mCode = 1013;
            return false;
        }

        if (TextUtils.isEmpty(clientId)) {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "checkServicesListApiCallValidity : client_id is null or empty!!!");
            mCode = 1007;
            return false;
        }

        return true;
    }

    /**
     * The code sent is whatever mCode holds when this runs, so it must follow the check that
     * failed. The result value is the string "false", not a boolean.
     */
    public final void sendSdkErrorResponse(ISaSDKResponse sdkResponseCallback) {
        if (sdkResponseCallback != null) {
            Bundle data = new Bundle();
            data.putString("result", "false");
            data.putInt("code", mCode);
            sdkResponseCallback.onResponseReceived(data);
        } else {
            SDKLog.e(SaSDKManager.class.getSimpleName(), "sdkResponseCallback is null !!!");
        }
    }
}
