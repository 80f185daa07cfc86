/*
 * Builds the diagnostic and usage data notice. Its version string depends on the device's country,
 * and its text is made of four string resources separated by blank lines. The text passes through
 * the shared brand substitution in StmsNotice before it is returned.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.LegalNoticeVersion;
import com.samsung.accessory.pearlmgr.R;

public class DiagnosticNotice extends StmsNotice {
    @Override
    public String getVersion() {
        // The country code is placed inside the version, so each country gets its own version
        // string; a code of 12 would give D12.00.00.
        String isoCode = LegalNoticeVersion.countryToCode(Util.getCountryIso());
        return new StringBuilder()
                .append("D")
                .append(isoCode)
                .append(".00.00")
                .toString();
    }

    @Override
    public String toString() {
        String text = new StringBuilder()
                .append(getString(R.string.diagnostic_and_usage_data_01))
                .append("\n\n")
                .append(getString(R.string.diagnostic_and_usage_data_02))
                .append("\n\n")
                .append(getString(R.string.diagnostic_and_usage_data_03))
                .append("\n\n")
                .append(getString(R.string.diagnostic_and_usage_data_04)).toString();
        return processForJapanModel(text);
    }
}
