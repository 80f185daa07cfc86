package com.samsung.accessory.obsato.module.setupwizard;

import android.widget.Button;
import android.widget.TextView;

/**
 * What a region variant of the terms page (TermsAndConditionsActivityImpl*) asks of the terms
 * screen: open the notices, show the auto-update notes, and reach its Continue and Cancel buttons.
 */
public interface TermsAndConditionsActivityApis {
    void onClickPrivacyPolicy();

    void onClickEULA();

    void onClickPermissions();

    void onClickReportDiagnosticInfo();

    void onClickAUFGalaxyBudsInfor();

    void onClickAUFGalaxyWearableInfor();

    Button getContinueButton();

    TextView getCancelButton();
}
