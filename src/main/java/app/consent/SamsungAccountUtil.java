package app.consent;

import android.content.Context;

import res.StringRes;

public abstract class SamsungAccountUtil {
    /**
     * Lower 16 bits of the class hash, so always within 0..65535.
     */
    public static final int classTag = SamsungAccountUtil.class.hashCode() & 0xffff;

    public static final String getAppId(Context context) {
        return context.getString(StringRes.samsung_account_app_id);
    }
}
