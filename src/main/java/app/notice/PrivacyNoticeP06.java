/*
 * Supplies P06 notice files for AssetNotice: a US English file keyed "en-rUS" and a Portuguese
 * file keyed "pt". Every other locale, including plain "en", falls back to the US English file.
 */
package app.notice;

import java.util.HashMap;
import java.util.Locale;

public final class PrivacyNoticeP06 extends AssetNotice {
    public static final HashMap files;

    static {
        HashMap hashMap = new HashMap();
        files = hashMap;
        hashMap.put("en-rUS", "[P06] Galaxy Wearable Privacy Notice P06.03.02 English_US.txt");
        files.put("pt", "[P06] Galaxy Wearable Privacy Notice P06.03.02 Portuguese.txt");
    }

    public PrivacyNoticeP06(Locale[] locales) {
        super("P06", locales);
    }

    @Override
    public final String defaultFileName() {
        return "[P06] Galaxy Wearable Privacy Notice P06.03.02 English_US.txt";
    }

    @Override
    public final String fileNameFor(String result) {
        return (String) files.get(result);
    }
}
