/*
 * Supplies the China privacy notice from asset folder "P05", switching between two filename sets
 * by whether setup is done: the "[Consent]" variants before and the plain ones after. Both maps
 * share the same language keys, so the locale match is the same in either state.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import com.samsung.accessory.obsato.common.util.SetupWizardUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PrivacyNoticeChina extends AssetNotice {
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME = new HashMap<>();
    /**
     * Same keys as the map above, holding the files used once setup is done.
     */
    public static final Map<String, String> MAP_LANGUAGE_TO_FILENAME_AFTER = new HashMap<>();

    static {
        MAP_LANGUAGE_TO_FILENAME.put("zh", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Chinese Simplified.txt");
        // zh_HK gives "zh-rHK", which matches here before the bare "zh" key is tried.
        MAP_LANGUAGE_TO_FILENAME.put("zh-rHK", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_HongKong.txt");
        MAP_LANGUAGE_TO_FILENAME.put("zh-rTW", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_Taiwan.txt");
        MAP_LANGUAGE_TO_FILENAME.put("en", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 English_UK.txt");
        MAP_LANGUAGE_TO_FILENAME.put("ko", "[P05][Consent] Galaxy Wearable Privacy Notice P05.05.03 Korean.txt");

        MAP_LANGUAGE_TO_FILENAME_AFTER.put("zh", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Chinese Simplified.txt");
        MAP_LANGUAGE_TO_FILENAME_AFTER.put("zh-rHK", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_HongKong.txt");
        MAP_LANGUAGE_TO_FILENAME_AFTER.put("zh-rTW", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Chinese Traditional_Taiwan.txt");
        MAP_LANGUAGE_TO_FILENAME_AFTER.put("en", "[P05] Galaxy Wearable Privacy Notice P05.05.03 English_UK.txt");
        MAP_LANGUAGE_TO_FILENAME_AFTER.put("ko", "[P05] Galaxy Wearable Privacy Notice P05.05.03 Korean.txt");
    }

    @Override
    public String getAssetFilename(String language) {
        // The state is read on each call, but the notice text is read once in the constructor, so
        // an instance keeps the set chosen when it was built; a new instance is needed to reflect
        // a change.
        if(SetupWizardUtil.isDone()) {
            return MAP_LANGUAGE_TO_FILENAME_AFTER.get(language);
        }
        return MAP_LANGUAGE_TO_FILENAME.get(language);
    }

    @Override
    public String getDefaultAssetFilename() {
        if(SetupWizardUtil.isDone()) {
            return MAP_LANGUAGE_TO_FILENAME_AFTER.get("zh");
        }
        return MAP_LANGUAGE_TO_FILENAME.get("zh");
    }

    public PrivacyNoticeChina(Locale[] locales) {
        super("P05", locales);
    }
}
