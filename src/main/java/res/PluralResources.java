/*
 * Gives each plurals text the code reads its own non-final static int, copied from R.plurals when
 * the class initializes. The platform's quantity-string lookup takes the id and a count, and the
 * count picks the grammatical form.
 */
package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's plurals resources under the names the code reads (see R.plurals). */
public final class PluralResources {
    public static int earbud_calibration_description_01 = R.plurals.earbud_calibration_description_01;
    public static int how_to_stretch_guide_text4 = R.plurals.how_to_stretch_guide_text4;
    public static int neck_earbud_calibration_description_02 = R.plurals.neck_earbud_calibration_description_02;
    public static int neck_stretch_notification_expl_02 = R.plurals.neck_stretch_notification_expl_02;
    public static int postpone_install_count = R.plurals.postpone_install_count;
    public static int voice_detect_card_desc = R.plurals.voice_detect_card_desc;
}
