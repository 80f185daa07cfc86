// Stand-in for the vendor platform's lock screen helper (com.samsung.android.widget.SemLockPatternUtils),
// which exists only on Samsung phones: it reports whether the phone has no screen lock.
package com.samsung.android.widget;

import android.app.KeyguardManager;
import android.content.Context;

public class SemLockPatternUtils {
    public final Context context;

    public SemLockPatternUtils(Context context) {
        this.context = context;
    }

    public boolean isLockScreenDisabled(int userId) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return !keyguardManager.isDeviceSecure();
    }
}
