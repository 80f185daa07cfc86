package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.Locale;

/**
 * The bundled privacy notice for Korea (the P04 set of SetupWizardUtils).
 */
public class PrivacyNoticeKorea extends AssetNotice {
    @Override
    public String getDefaultAssetFilename() {
        return "[P04] Galaxy Wearable Privacy Notice Korean.txt";
    }

    public PrivacyNoticeKorea(Locale[] locales) {
        super("P04", locales);
    }
}
