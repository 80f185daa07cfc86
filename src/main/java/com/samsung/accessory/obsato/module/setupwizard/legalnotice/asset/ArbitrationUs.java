/*
 * Supplies the arbitration text stored under asset folder "A01", choosing an English or Spanish
 * file from the device locales and using English when neither language matches.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ArbitrationUs extends AssetNotice {
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();

    static {
        // Only bare language keys exist here, so es_US misses "es-rUS" and then matches "es".
        MAP_LANGUAGE_TO_FILENAME.put("en", "Arbitration Agreement ON DEVICE.txt");
        MAP_LANGUAGE_TO_FILENAME.put("es", "Arbitration Agreement ON DEVICE_SP.txt");
    }

    @Override
    public String getAssetFilename(String language) {
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    @Override
    public String getDefaultAssetFilename() {
        return MAP_LANGUAGE_TO_FILENAME.get("en");
    }

    public ArbitrationUs(Locale[] locales) {
        super("A01", locales);
    }

    /**
     * Uses the device's locale preference list, so the file is chosen by the user's current
     * languages.
     */
    public static ArbitrationUs create() {
        return new ArbitrationUs(PrivacyNotice.getLocaleList());
    }
}
