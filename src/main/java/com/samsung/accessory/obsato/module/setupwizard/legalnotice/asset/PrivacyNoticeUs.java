/*
 * Chooses the bundled text file of the P03 privacy notice: only Spanish maps to its own file,
 * getAssetFilename returns null for every other language, and the default is US English.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The bundled privacy notice for the USA (the P03 set of SetupWizardUtils).
 */
public class PrivacyNoticeUs extends AssetNotice {
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();

    static {
        MAP_LANGUAGE_TO_FILENAME.put("es", "[P03] Galaxy Wearable Privacy Notice Spanish_Latin.txt");
    }

    @Override
    public String getAssetFilename(String language) {
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[P03] Galaxy Wearable Privacy Notice English_US.txt";
    }

    public PrivacyNoticeUs(Locale[] locales) {
        // P03 is passed to AssetNotice with the locales.
        super("P03", locales);
    }
}
