package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import java.util.Locale;

/**
 * The bundled privacy notice for Turkey (the P07 set of SetupWizardUtils).
 */
public class PrivacyNoticeTurkey extends AssetNotice {
    @Override
    public String getDefaultAssetFilename() {
        return "[P07] Galaxy Wearable Privacy Notice Turkish.txt";
    }

    public PrivacyNoticeTurkey(Locale[] locales) {
        super("P07", locales);
    }
}
