/*
 * Holds two parallel sets of configuration values, one per earbud side, plus a shared revision and
 * extra string. Each side has a serial number, token, finding support, e2e, secret key, iv, maxN,
 * region, and lost-mode state, prefix and link. logConfig writes every field to the log, passing
 * tokens and secret keys through maskValue. updateLostDeviceState derives a lost flag from both
 * lost-mode states and the core service's support level, and stores it as a per-device preference.
 * copy returns a field-by-field clone.
 */
package app.fmm2;

import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;

import app.listeners.AppHelper;
import logutil.LogUtil;

public final class FmmConfig implements Cloneable {
    public String extra;
    public String leftE2e;
    public String leftFindingSupport;
    public String leftFmmToken;
    public String leftIv;
    public int leftMaxN;
    public String leftSecretKey;
    public String leftSerialNumber;
    public int revision;
    public String rightE2e;
    public String rightFindingSupport;
    public String rightFmmToken;
    public String rightIv;
    public int rightMaxN;
    public String rightSecretKey;
    public String rightSerialNumber;
    public String leftLostModeState;
    public String leftLostModePrefix;
    public String leftLostModeLink;
    public String rightLostModeState;
    public String rightLostModePrefix;
    public String rightLostModeLink;
    public int leftRegion;
    public int rightRegion;

    public final void logConfig() {
        LogUtil.logInt(" : revision : ", this.revision, "Pearl_FmmConfig");
        LogUtil.logValue(" : extra : ", this.extra, "Pearl_FmmConfig");
        LogUtil.logValue(" : left_serial_number : ", this.leftSerialNumber, "Pearl_FmmConfig");
        // Tokens and secret keys go through maskValue, so only their length and a few characters
        // reach the log; serial numbers and ivs are written as they are.
        LogUtil.logValue(" : left_fmmToken : ", maskValue(this.leftFmmToken), "Pearl_FmmConfig");
        LogUtil.logValue(" : left_findingSupport : ", this.leftFindingSupport, "Pearl_FmmConfig");
        LogUtil.logValue(" : left_e2e : ", this.leftE2e, "Pearl_FmmConfig");
        LogUtil.logValue(" : left_secretKey : ", maskValue(this.leftSecretKey), "Pearl_FmmConfig");
        LogUtil.logValue(" : left_iv : ", this.leftIv, "Pearl_FmmConfig");
        LogUtil.logInt(" : left_maxN : ", this.leftMaxN, "Pearl_FmmConfig");
        LogUtil.logInt(" : left_region : ", this.leftRegion, "Pearl_FmmConfig");
        LogUtil.logValue(" : left_iv : ", this.leftIv, "Pearl_FmmConfig");
        LogUtil.logInt(" : left_maxN : ", this.leftMaxN, "Pearl_FmmConfig");
        LogUtil.logInt(" : left_region : ", this.leftRegion, "Pearl_FmmConfig");
        LogUtil.logValue(" : left_lostmode_state : ", this.leftLostModeState, "Pearl_FmmConfig");
        LogUtil.logValue(" : left_lostmode_prefix : ", this.leftLostModePrefix, "Pearl_FmmConfig");
        LogUtil.logValue(" : left_lostmode_link : ", this.leftLostModeLink, "Pearl_FmmConfig");
        LogUtil.logValue(" : right_serial_number : ", this.rightSerialNumber, "Pearl_FmmConfig");
        LogUtil.logValue(" : right_fmmToken : ", maskValue(this.rightFmmToken), "Pearl_FmmConfig");
        LogUtil.logValue(" : right_findingSupport : ", this.rightFindingSupport, "Pearl_FmmConfig");
        LogUtil.logValue(" : right_e2e : ", this.rightE2e, "Pearl_FmmConfig");
        LogUtil.logValue(" : right_secretKey : ", maskValue(this.rightSecretKey), "Pearl_FmmConfig");
        LogUtil.logValue(" : right_iv : ", this.rightIv, "Pearl_FmmConfig");
        LogUtil.logInt(" : right_maxN : ", this.rightMaxN, "Pearl_FmmConfig");
        LogUtil.logInt(" : right_region : ", this.rightRegion, "Pearl_FmmConfig");
        LogUtil.logValue(" : right_lostmode_state : ", this.rightLostModeState, "Pearl_FmmConfig");
        LogUtil.logValue(" : right_lostmode_prefix : ", this.rightLostModePrefix, "Pearl_FmmConfig");
        LogUtil.logValue(" : right_lostmode_link : ", this.rightLostModeLink, "Pearl_FmmConfig");
    }

    // Shortens a value for logging: its length followed by a few of its characters.
    public static String maskValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length();
        // Cases by length: null or empty gives ""; over 8, e.g. "abcdefghij" (10), gives
        // "(10)abc**fg**hij"; 5 to 8, e.g. "abcdef", gives "(6)ab**ef"; exactly 1, "a", gives
        // "(1)**a"; 2 to 4, e.g. "abc", gives "(3)**bc".
        return length > 8 ? "(" + length + ")" + str.substring(0, 3) + "**" + str.substring(5, 7) + "**" + str.substring(length - 3, length) : length > 4 ? "(" + length + ")" + str.substring(0, 2) + "**" + str.substring(length - 2, length) : length == 1 ? "(" + length + ")**" + str.charAt(0) : "(" + length + ")**" + str.substring(length - 2, length);
    }

    public final void updateLostDeviceState() {
        // The support level is clamped to at most 4, and zero or negative becomes 4; the flag
        // below needs the result above 3. So level 2 always stores false, while level 7 becomes 4
        // and 0 becomes 4, letting the lost-mode states decide.
        int i = Application.coreService.deviceState.supportLevel;
        if (i > 0) {
            i = (int) Math.min(i, 4.0d);
        } else {
            i = 4;
        }
        // Lost only when either earbud reports lost mode "Y".
        AppHelper.putPreference("fmm_is_lost_device", i > 3 && (AppHelper.equalsNullSafe("Y", this.leftLostModeState) || AppHelper.equalsNullSafe("Y", this.rightLostModeState)), Application.coreService.deviceState.address, false);
    }

    /** A copy of every field, which the rollback after a refused setup restores. */
    public FmmConfig copy() {
        try {
            // Every field is a String or an int, so the shallow clone already gives a copy whose
            // fields can be reassigned without touching the source.
            return (FmmConfig) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable, so it surfaces as an
            // AssertionError rather than a checked exception.
            throw new AssertionError(e);
        }
    }
}
