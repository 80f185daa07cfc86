/*
 * Gives each raw file the code reads its own non-final static int, copied from R.raw when the
 * class initializes. Each value is an id that is opened as a raw resource stream or handed to a
 * media player.
 */
package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's raw resources under the names the code reads (see R.raw). */
public final class RawIds {
    public static int ear_adaptation_result = R.raw.ear_adaptation_result;
    public static int ear_adaptation_test = R.raw.ear_adaptation_test;
    /**
     * The four hearing test tones differ only in the frequency suffix, from 270hz to 6700hz. A
     * standard entry follows them.
     */
    public static int hearing_test_270hz = R.raw.hearing_test_270hz;
    public static int hearing_test_4000hz = R.raw.hearing_test_4000hz;
    public static int hearing_test_6700hz = R.raw.hearing_test_6700hz;
    public static int hearing_test_800hz = R.raw.hearing_test_800hz;
    public static int hearing_test_standard = R.raw.hearing_test_standard;
    public static int neck_calibration_complete = R.raw.neck_calibration_complete;
    public static int tips_how_to_wear = R.raw.tips_how_to_wear;
}
