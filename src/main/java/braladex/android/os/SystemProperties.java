package braladex.android.os;

/** The vendor's system-property calls (the platform's SystemProperties.getCountryIso on its phones). */
public class SystemProperties {
    /** The country code of the phone's sales region ("ro.csc.countryiso_code"), empty when unset. */
    public static String getCountryIso() {
        return android.os.SystemProperties.get("ro.csc.countryiso_code", "");
    }
}
