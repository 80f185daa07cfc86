/*
 * Static helpers for the account sign-in flow: they build the intents for the sign-in, sign-in
 * popup and settings screens, make random state strings, and decide whether a user is signed in
 * and under which login id. Most decisions split on Util.isSamsungDevice(). When it is true the
 * platform AccountManager is the source; otherwise tokens stored through SaDataHelper are.
 * getLoginId checks isSignedIn before reading, and getDeviceInfoPrefKey builds preference keys
 * from that id.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.consent.SamsungAccountUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.home.drawer.Drawer;
import com.samsung.accessory.pearlmgr.R;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public class SaCommonUtils {
    private static final String LOG_PREFIX = "SaCommonUtils";

    public static boolean isSaSupported() {
        return true;
    }

    /**
     * Both sign-in intents carry the same client id, client secret, package name and OSP_VER
     * extras; only the action and the MODE extra differ.
     */
    public static Intent getSignInIntent(Context context) {
        return new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT")
            .putExtra("client_id", getClientId(context)).putExtra("MODE", "ADD_ACCOUNT")
            .putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
            .putExtra("mypackage", context.getPackageName()).putExtra("OSP_VER", "OSP_02");
    }

    public static Intent getSignInPopUpIntent(Context context) {
        return new Intent("com.msc.action.samsungaccount.SIGNIN_POPUP")
                .putExtra("client_id", getClientId(context))
                .putExtra("client_secret", "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456")
                .putExtra("mypackage", context.getPackageName())
                .putExtra("OSP_VER", "OSP_02");
    }

    /**
     * The first action is replaced by OPEN_SASETTINGS when SamsungAccountUtil.isSettingSupport()
     * is true.
     */
    public static Intent getSettingsIntent() {
        Intent intent = new Intent("com.msc.action.samsungaccount.accountsetting");
        if (SamsungAccountUtil.isSettingSupport()) {
            intent.setAction("com.samsung.android.samsungaccount.action.OPEN_SASETTINGS");
        }

        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent be started from a
        // non-Activity context; setFlags replaces any earlier flags.
        intent.setFlags(0x10000000);
        return intent;
    }

    /**
     * Fills the array from the last index down to 0 and re-increments the counter on each rejected
     * draw, so the same slot is tried again. Synchronized on the class. A zero length returns an
     * empty string. A null length fails at unboxing, and a negative one fails at array creation,
     * inside the try, so both, like an unavailable SHA1PRNG, return null.
     */
    public static synchronized String generateStateValue(Integer stringLength) {
        SALog.i(LOG_PREFIX, "generateStateValue of length: " + stringLength);
        try {
            SecureRandom randomGenerator = SecureRandom.getInstance("SHA1PRNG");
            // For RANDOM_STATE_LENGTH 20 the loop fills indices 19 down to 0.
            char[] stateChars = new char[stringLength];

            // Each iteration may produce one or two chars.  Iterate until we've got them all.
            while (stringLength > 0) {
                // Generate a random number in the range (32..122), inclusive, and convert
                // to char.
                stringLength--;
                // nextInt(91) gives 0..90, so codes run from 32 (space) to 122 ('z'). For example,
                // 65 becomes 'A' and is kept, while 33 '!' fails the letter/digit test and is
                // drawn again.
                char nextChar = (char) (randomGenerator.nextInt(122 - 32 + 1) + 32);

                // Accept only letters and digits.
                if (Character.isLetter(nextChar) || Character.isDigit(nextChar)) {

                    if (nextChar >= 56320 && nextChar <= 57343) {
                        // Need a preceding high surrogate.
                        if (stringLength != 0) {
                            stateChars[stringLength] = nextChar;

                            // Move to allow room for the 'lo'.
                            stringLength--;

                            // Generate the 'hi'.
                            stateChars[stringLength] = (char) (randomGenerator.nextInt(128) + 55296);
                        } else {
                            // Skip this 'lo' char and try again.
                            stringLength++;
                        }
                    } else if (nextChar >= 55296 && nextChar <= 56191) {
                        // Need a following low surrogate.
                        if (stringLength != 0) {
                            // Generate the 'lo'.
                            stateChars[stringLength] = (char) (randomGenerator.nextInt(128) + 56320);

                            // Move to allow room for 'hi'.
                            stringLength--;

                            stateChars[stringLength] = nextChar;
                        } else {
                            // Skip this 'hi' char and try again.
                            stringLength++;
                        }
                    } else if (nextChar >= 56192 && nextChar <= 56319) {
                        // Need to skip these.  Skip this 'hi' char and try again.
                        stringLength++;
                    } else {
                        // An accepted letter or digit goes into the slot the counter was just
                        // decremented to.
                        stateChars[stringLength] = nextChar;
                    }
                } else {
                    // Skip this char and try again.
                    stringLength++;
                }
            }
            return new String(stateChars);
        } catch (GeneralSecurityException e) {
            SALog.e(LOG_PREFIX, "GeneralSecurityException occurred" + e);
        } catch (Exception e) {
            SALog.e(LOG_PREFIX, "Exception occurred" + e);
        }
        return null;
    }

    /**
     * On those devices, any account of the sign-in account type counts as signed in; the lookup
     * uses Application.getContext() rather than the argument. Elsewhere, the stored refresh token
     * must pass isRefreshTokenValid, which also erases the token when it fails.
     */
    public static boolean isSignedIn(Context context) {
        boolean result = false;
        if (Util.isSamsungDevice()) {
            Account[] accounts = AccountManager.get(Application.getContext()).getAccountsByType("com.sybebex.app.signin");
            if (accounts.length > 0) {
                result = true;
            }
            SALog.i(LOG_PREFIX, "Samsung device isSignedIn(): "+result);
        } else {
            SaDataHelper saDataHelper = new SaDataHelper(context);
            result = saDataHelper.isRefreshTokenValid();
            SALog.i(LOG_PREFIX, "non-Samsung device isSignedIn(): "+result);
        }
        return result;
    }

    /**
     * Falls back to the device_name string when the drawer has no name for the last launched
     * device id, or when the lookup throws anything.
     */
    public static String getBlueToothAliasName(Context context) {
        String blueToothName = context.getString(R.string.device_name);
        try {
            String aliasName = Drawer.getDrawerListName(UhmFwUtil.getLastLaunchDeviceId());
            if (!TextUtils.isEmpty(aliasName)) {
                blueToothName = aliasName;
            }
        } catch (Throwable e) {
            SALog.e(LOG_PREFIX, "getBlueToothAliasName failed: "+e.getMessage());
        }

        return blueToothName;
    }

    /**
     * Returns null when not signed in. Otherwise it returns the first account's name, which exists
     * because isSignedIn has just found at least one, or the stored login id, which
     * SaDataHelper.setUserInfo saves from preferredUsername.
     */
    public static String getLoginId(Context context) {
        SALog.i(LOG_PREFIX, "getLoginId");
        String result = null;
        if(!isSignedIn(context)) {
            return null;
        }
        if (Util.isSamsungDevice()) {
            final AccountManager am = AccountManager.get(context);
            final Account[] accounts = am.getAccountsByType("com.sybebex.app.signin");
            result = accounts[0].name;
        } else {
            SaDataHelper saDataHelper = new SaDataHelper(context);
            result = saDataHelper.authPref.getLoginId();
        }
        return result;
    }

    /**
     * Picks the app id resource for the device type; the sign-in intents and the profile session
     * both use it.
     */
    public static String getClientId(Context context) {
        SALog.i(LOG_PREFIX, "getClientId()");
        String clientId = "";
        if (Util.isSamsungDevice()) {
            clientId = context.getString(R.string.samsung_account_app_id);
        } else {
            clientId = context.getString(R.string.non_samsung_account_app_id);
        }
        return clientId;
    }

    /**
     * Joins the login id and macUuid with no separator; when not signed in, the null login id
     * becomes the text "null" in the key.
     */
    public static String getDeviceInfoPrefKey(Context context, String macUuid) {
        return getLoginId(context) + macUuid;
    }

    public static String getRedirectUri() {
        return "sawebsdk://pearl.buds.samsungaccount.auth";
    }
}
