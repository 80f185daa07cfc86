/*
 * Reports whether the lock screen is disabled for the current user. On SEP devices it asks
 * SemLockPatternUtils, and if that throws an Exception or its class cannot be loaded it falls
 * back, as on other devices, to building the framework LockPatternUtils by reflection and calling
 * its isLockScreenDisabled.
 */
package braladex.com.samsung.android.widget;

import android.content.Context;

import com.samsung.accessory.obsato.Application;
import com.samsung.android.widget.SemLockPatternUtils;

import braladex.Reflection;
import braladex.BralaDexUtil;
import braladex.android.os.UserHandle;
import braladex.android.util.Log;

public class LockPatternUtils {
    public static String TAG = "Pearl_LockPatternUtils";

    public static boolean isLockScreenDisabled(){
        boolean ret;
        if(BralaDexUtil.isSEPDevice()){
            try {
                SemLockPatternUtils mLockUtils = new SemLockPatternUtils(Application.getContext());
                ret = mLockUtils.isLockScreenDisabled(UserHandle.myUserId());
            } catch (Exception e) {
                ret = getIsLockNoneByReflection();
                e.printStackTrace();
            } catch (NoClassDefFoundError ncdfe){
                ret = getIsLockNoneByReflection();
                ncdfe.printStackTrace();
            }
        } else {
            ret = getIsLockNoneByReflection();
        }
        return ret;
    }

    // Falls back to the hidden framework LockPatternUtils via reflection
    public static boolean getIsLockNoneByReflection() {
        // Stays false if reflection fails with an Error, so the lock screen then counts as
        // enabled.
        boolean isLockNone = false;
        try {
            Object mLockSettingsService;

            mLockSettingsService = Reflection.getConstructor("com.android.internal.widget.LockPatternUtils", Context.class)
                    .newInstance(Application.getContext());

            isLockNone = (boolean) Reflection.callMethod(mLockSettingsService, "isLockScreenDisabled", UserHandle.myUserId());
            Log.d(TAG,"getIsLockNoneByReflection - " + isLockNone);
        } catch (Error error) {
            error.printStackTrace();
        }
        return isLockNone;
    }
}
