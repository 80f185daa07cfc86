/*
 * Chooses the bundled text file of the P08 privacy notice: English and Korean have mapped files,
 * getAssetFilename returns null for other languages, and the default file is Japanese.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The bundled privacy notice for Japan (the P08 set of SetupWizardUtils).
 */
public class PrivacyNoticeJapan extends AssetNotice {
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();

    static {
        // Keys here are bare language codes with no region.
        MAP_LANGUAGE_TO_FILENAME.put("en", "[P08] Galaxy Wearable Privacy Notice English_US.txt");
        MAP_LANGUAGE_TO_FILENAME.put("ko", "[P08] Galaxy Wearable Privacy Notice Korean.txt");
    }

    @Override
    public String getAssetFilename(String language) {
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[P08] Galaxy Wearable Privacy Notice Japanese.txt";
    }

    public PrivacyNoticeJapan(Locale[] locales) {
        // P08 is passed to AssetNotice with the locales.
        super("P08", locales);
    }
}
