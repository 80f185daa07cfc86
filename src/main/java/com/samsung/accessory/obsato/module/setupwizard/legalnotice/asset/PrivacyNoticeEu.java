/*
 * Supplies the privacy notice for countries treated as GDPR ones from asset folder "P02", with one
 * file per language and a US English default. Locale matching is by exact, case-sensitive key:
 * lowercase language codes, plus one "-r" country key for United States English.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PrivacyNoticeEu extends AssetNotice {
    /**
     * Static, so it is filled before the AssetNotice constructor calls getAssetFilename. Keys must
     * use the forms Language produces: a lowercase language, and "-r" plus an uppercase country.
     */
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();

    static {
        MAP_LANGUAGE_TO_FILENAME.put("sq", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Albanian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("bs", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Bosnian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("bg", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Bulgarian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("ca", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Catalan.txt");
        MAP_LANGUAGE_TO_FILENAME.put("hr", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Croatian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("cs", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Czech.txt");
        MAP_LANGUAGE_TO_FILENAME.put("da", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Danish.txt");
        MAP_LANGUAGE_TO_FILENAME.put("nl", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Dutch.txt");
        // Because the country key is tried first, en_US gets the US file from the entry below,
        // while en_GB, en_IE and English with no country fall back to this UK file.
        MAP_LANGUAGE_TO_FILENAME.put("en", "[P02] Galaxy Wearable Privacy Notice P02.03.03 English_UK.txt");
        // Reached only for a locale whose language is en and whose country is US.
        MAP_LANGUAGE_TO_FILENAME.put("en-rUS", "[P02] Galaxy Wearable Privacy Notice P02.03.03 English_US.txt");
        MAP_LANGUAGE_TO_FILENAME.put("et", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Estonian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("fi", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Finnish.txt");
        MAP_LANGUAGE_TO_FILENAME.put("fr", "[P02] Galaxy Wearable Privacy Notice P02.03.03 French.txt");
        MAP_LANGUAGE_TO_FILENAME.put("de", "[P02] Galaxy Wearable Privacy Notice P02.03.03 German.txt");
        MAP_LANGUAGE_TO_FILENAME.put("el", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Greek.txt");
        MAP_LANGUAGE_TO_FILENAME.put("hu", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Hungarian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("is", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Icelandic.txt");
        MAP_LANGUAGE_TO_FILENAME.put("it", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Italian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("lv", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Latvian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("lt", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Lithuanian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("mk", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Macedonian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("no", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Norwegian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("pl", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Polish.txt");
        MAP_LANGUAGE_TO_FILENAME.put("pt", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Portuguese.txt");
        MAP_LANGUAGE_TO_FILENAME.put("ro", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Romanian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("sr", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Serbian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("sk", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Slovak.txt");
        MAP_LANGUAGE_TO_FILENAME.put("sl", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Slovenian.txt");
        MAP_LANGUAGE_TO_FILENAME.put("es", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Spanish.txt");
        MAP_LANGUAGE_TO_FILENAME.put("sv", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Swedish.txt");
    }

    /**
     * A miss returns null, which makes getAssetFilename try the next key and then the next locale.
     */
    @Override
    public String getAssetFilename(String language) {
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    /**
     * Used only when none of the device locales matches a key above, for example a device set to a
     * single language not listed here.
     */
    @Override
    public String getDefaultAssetFilename() {
        return "[P02] Galaxy Wearable Privacy Notice P02.03.03 English_US.txt";
    }

    /**
     * The folder name is joined with the chosen file, for example "LegalNotice/P02/[P02] Galaxy
     * Wearable Privacy Notice P02.03.03 English_UK.txt".
     */
    public PrivacyNoticeEu(Locale[] locales) {
        super("P02", locales);
    }
}
