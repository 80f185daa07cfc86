/*
 * Supplies the Brazil privacy notice from asset folder "P06", in Portuguese for any "pt" locale
 * and otherwise in US English.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PrivacyNoticeBrazil extends AssetNotice {
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();

    static {
        // Matches only English with country US; pt_BR misses "pt-rBR" and then hits "pt".
        MAP_LANGUAGE_TO_FILENAME.put("en-rUS", "[P06] Galaxy Wearable Privacy Notice P06.03.02 English_US.txt");
        MAP_LANGUAGE_TO_FILENAME.put("pt", "[P06] Galaxy Wearable Privacy Notice P06.03.02 Portuguese.txt");
    }

    @Override
    public String getAssetFilename(String language) {
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    /**
     * Same file as the "en-rUS" entry, so every unmatched locale gets US English.
     */
    @Override
    public String getDefaultAssetFilename() {
        return "[P06] Galaxy Wearable Privacy Notice P06.03.02 English_US.txt";
    }

    public PrivacyNoticeBrazil(Locale[] locales) {
        super("P06", locales);
    }
}
