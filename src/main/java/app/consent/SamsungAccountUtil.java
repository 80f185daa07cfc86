package app.consent;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import appcontext.AppContextHolder;

import res.StringRes;

public abstract class SamsungAccountUtil {
    /**
     * Lower 16 bits of the class hash, so always within 0..65535.
     */
    public static final int classTag = SamsungAccountUtil.class.hashCode() & 0xffff;

    public static final String getAppId(Context context) {
        return context.getString(StringRes.samsung_account_app_id);
    }

    public static boolean isSignedIn() {
        return AccountManager.get(AppContextHolder.context).getAccountsByType("com.sybebex.app.signin").length > 0;
    }

    /**
     * True when the account app answers the newer settings action.
     */
    public static boolean isSettingSupport() {
        Context context = AppContextHolder.context;
        return new Intent("com.samsung.android.samsungaccount.action.OPEN_SASETTINGS")
                .resolveActivity(context.getPackageManager()) != null;
    }
}
