/*
 * Supplies a device code that is computed once and cached in a static field for the rest of the
 * process. When Util.isSamsungDevice() is true, the code is a random 32-digit string saved under
 * DEVICE_SECURITY_CODE, so later processes reuse it. Otherwise it is the platform ANDROID_ID.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.samsungaccount.preference.SaAuthPref;

import java.security.SecureRandom;

public class SaDeviceSecurityCodeUtil {
    public static Context context;
    public static final SaAuthPref saAuthPref;
    public static String deviceSecurityCode = "";

    public SaDeviceSecurityCodeUtil() {
    }

    static {
        // Runs on the first use of the class, so Application.getContext() must already return a
        // usable context by then.
        context = Application.getContext();
        saAuthPref = new SaAuthPref(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceSecurityCode(Context context) {
        SALog.i("SaDeviceSecurityCodeUtil", "getDeviceSecurityCode");
        if (TextUtils.isEmpty(deviceSecurityCode)) {
            if (Util.isSamsungDevice()) {
                String pinCode = saAuthPref.getString("DEVICE_SECURITY_CODE", "");
                if(!pinCode.isBlank()) {
                    deviceSecurityCode = pinCode;
                } else {
                    StringBuilder random = new StringBuilder();
                    SecureRandom check = new SecureRandom();
                    // Four draws of nextInt(90000000) + 10000000 each fall in 10000000..99999999
                    // and so always have 8 digits; joined, they give exactly 32 digits.
                    for(int i = 0; i<=3; i++) {
                        random.append((check.nextInt(90000000) + 10000000));
                    }
                    pinCode = random.toString();
                    if(!pinCode.isBlank()) {
                        deviceSecurityCode = pinCode;
                        saAuthPref.setString("DEVICE_SECURITY_CODE", pinCode);
                    }
                }
            } else {
                // Uses the method's context argument, not the static one. A null or empty result
                // is not treated as cached, so the lookup repeats on the next call.
                deviceSecurityCode = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
            SALog.d("SaDeviceSecurityCodeUtil", "getDeviceSecurityCode, result empty = " + TextUtils.isEmpty(deviceSecurityCode));
        }
        return deviceSecurityCode;
    }
}
