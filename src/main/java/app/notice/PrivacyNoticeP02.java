/*
 * Maps locale keys to P02 privacy notice asset files for AssetNotice's lookup, covering many
 * European languages plus US English. Every key is a plain language code except "en-rUS", which
 * AssetNotice tries before plain "en" for a locale whose country is US.
 */
package app.notice;

import java.util.HashMap;
import java.util.Locale;

public final class PrivacyNoticeP02 extends AssetNotice {
    /**
     * Filled once in the static block below, before any constructor runs, so the lookup in
     * AssetNotice's constructor sees it complete.
     */
    public static final HashMap files;

    static {
        HashMap hashMap = new HashMap();
        files = hashMap;
        hashMap.put("sq", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Albanian.txt");
        files.put("bs", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Bosnian.txt");
        files.put("bg", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Bulgarian.txt");
        files.put("ca", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Catalan.txt");
        files.put("hr", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Croatian.txt");
        files.put("cs", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Czech.txt");
        files.put("da", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Danish.txt");
        files.put("nl", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Dutch.txt");
        // Plain "en" selects the UK English file; only a locale producing the "en-rUS" key gets
        // the US file.
        files.put("en", "[P02] Galaxy Wearable Privacy Notice P02.03.03 English_UK.txt");
        files.put("en-rUS", "[P02] Galaxy Wearable Privacy Notice P02.03.03 English_US.txt");
        files.put("et", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Estonian.txt");
        files.put("fi", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Finnish.txt");
        files.put("fr", "[P02] Galaxy Wearable Privacy Notice P02.03.03 French.txt");
        files.put("de", "[P02] Galaxy Wearable Privacy Notice P02.03.03 German.txt");
        files.put("el", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Greek.txt");
        files.put("hu", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Hungarian.txt");
        files.put("is", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Icelandic.txt");
        files.put("it", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Italian.txt");
        files.put("lv", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Latvian.txt");
        files.put("lt", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Lithuanian.txt");
        files.put("mk", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Macedonian.txt");
        files.put("no", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Norwegian.txt");
        files.put("pl", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Polish.txt");
        files.put("pt", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Portuguese.txt");
        files.put("ro", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Romanian.txt");
        files.put("sr", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Serbian.txt");
        files.put("sk", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Slovak.txt");
        files.put("sl", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Slovenian.txt");
        files.put("es", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Spanish.txt");
        files.put("sv", "[P02] Galaxy Wearable Privacy Notice P02.03.03 Swedish.txt");
    }

    public PrivacyNoticeP02(Locale[] locales) {
        super("P02", locales);
    }

    @Override
    public final String defaultFileName() {
        // When no locale key matches, the fallback is the US English file rather than the "en"
        // entry. This happens, for example, when the locale list holds no language from the table.
        return "[P02] Galaxy Wearable Privacy Notice P02.03.03 English_US.txt";
    }

    @Override
    public final String fileNameFor(String result) {
        // Returns null for an unknown or null key, which makes AssetNotice try its next key.
        return (String) files.get(result);
    }
}
