/*
 * Chooses the bundled text file of the P01 privacy notice by language: getAssetFilename looks the
 * language up in a fixed map and yields null for any tag not in it, and getDefaultAssetFilename
 * names the US English file.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The bundled privacy notice for every country without its own notice (the P01 set of SetupWizardUtils).
 */
public class PrivacyNoticeGlobal extends AssetNotice {
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();

    static {
        // Keys use Android resource qualifier form, so a region is written as en-rGB.
        MAP_LANGUAGE_TO_FILENAME.put("en-rGB", "[P01] Galaxy Wearable Privacy Notice English_UK.txt");
        MAP_LANGUAGE_TO_FILENAME.put("en-rCA", "[P01] Galaxy Wearable Privacy Notice English_Canada.txt");
        MAP_LANGUAGE_TO_FILENAME.put("fr", "[P01] Galaxy Wearable Privacy Notice French.txt");
        MAP_LANGUAGE_TO_FILENAME.put("fr-rCA", "[P01] Galaxy Wearable Privacy Notice French_Canada.txt");
        MAP_LANGUAGE_TO_FILENAME.put("ja", "[P01] Galaxy Wearable Privacy Notice Japanese.txt");
    }

    @Override
    public String getAssetFilename(String language) {
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    @Override
    public String getDefaultAssetFilename() {
        return "[P01] Galaxy Wearable Privacy Notice English_US.txt";
    }

    public PrivacyNoticeGlobal(Locale[] locales) {
        // P01 is passed to AssetNotice with the locales.
        super("P01", locales);
    }
}
