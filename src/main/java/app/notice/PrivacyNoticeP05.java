/*
 * Chooses P05 privacy notice files from one of two five-locale tables: the consent variant while
 * setup is not done, and the plain variant once FmmHelper reports setup done. Both hooks check
 * that flag at call time, and AssetNotice calls them only in its constructor. An instance
 * therefore keeps the text matching the state when it was created.
 */
package app.notice;

import java.util.HashMap;
import java.util.Locale;

import app.fmm3.FmmHelper;

public final class PrivacyNoticeP05 extends AssetNotice {
    /**
     * Consent-variant file names, used until setup is done.
     */
    public static final HashMap consentFiles;
    public static final HashMap plainFiles;

    static {
        HashMap hashMap = new HashMap();
        consentFiles = hashMap;
        hashMap.put("zh", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Chinese Simplified.txt");
        consentFiles.put("zh-rHK", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_HongKong.txt");
        consentFiles.put("zh-rTW", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_Taiwan.txt");
        consentFiles.put("en", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 English_UK.txt");
        consentFiles.put("ko", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Korean.txt");
        plainFiles = new HashMap();
        plainFiles.put("zh", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Chinese Simplified.txt");
        plainFiles.put("zh-rHK", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_HongKong.txt");
        plainFiles.put("zh-rTW", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_Taiwan.txt");
        plainFiles.put("en", "[P05] Galaxy Wearable Privacy Notice P05.05.03 English_UK.txt");
        plainFiles.put("ko", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Korean.txt");
    }

    public PrivacyNoticeP05(Locale[] locales) {
        super("P05", locales);
    }

    @Override
    public final String fileNameFor(String langCode) {
        // Traditional Chinese is reached only through "zh-rHK" or "zh-rTW"; other Chinese locales
        // get Simplified through "zh".
        return FmmHelper.isSetupWizardDone() ? (String) plainFiles.get(langCode) : (String) consentFiles.get(langCode);
    }

    @Override
    public final String defaultFileName() {
        // Falls back to Simplified Chinese in the current variant.
        return FmmHelper.isSetupWizardDone() ? (String) plainFiles.get("zh") : (String) consentFiles.get("zh");
    }
}
