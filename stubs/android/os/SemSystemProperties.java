// Stand-in for the vendor's system-properties call (android.os.SemSystemProperties, on the
// vendor's phones only): the properties are read through the platform's own SystemProperties.
package android.os;

public class SemSystemProperties {
    public static String get(String key) {
        return SystemProperties.get(key);
    }

    /** The vendor's country code of the phone's sales region ("ro.csc.countryiso_code"). */
    public static String getCountryIso() {
        return SystemProperties.get("ro.csc.countryiso_code", "");
    }
}
