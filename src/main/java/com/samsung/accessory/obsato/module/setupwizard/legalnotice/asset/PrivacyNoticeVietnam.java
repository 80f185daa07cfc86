package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.Locale;

/**
 * The bundled privacy notice for Vietnam, which SetupWizardUtils serves from the global P01 set in Vietnamese.
 */
public class PrivacyNoticeVietnam extends AssetNotice {
    @Override
    public String getDefaultAssetFilename() {
        return "[P01] Galaxy Wearable Privacy Notice Vietnamese.txt";
    }

    public PrivacyNoticeVietnam(Locale[] locales) {
        super("P01", locales);
    }
}
