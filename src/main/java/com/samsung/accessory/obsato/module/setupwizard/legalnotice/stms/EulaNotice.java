/*
 * Supplies the end user license agreement with a fixed version and a text built from string
 * resources that changes with the country. toString reads the country once and, for the US, puts
 * the arbitration text first. It then appends the numbered EULA parts, adds a closing clause
 * chosen by country, and applies the shared brand substitution from StmsNotice.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset.ArbitrationUs;
import com.samsung.accessory.pearlmgr.R;

public class EulaNotice extends StmsNotice {
    @Override
    public String getVersion() {
        // Constant version that the re-agreeing dialogs compare with the stored agreed version.
        // Users are asked again only when LegalNoticeVersion reads a larger major part here than
        // in the stored value.
        return "E01.01.00";
    }

    @Override
    public String toString() {
        String countryIso = Util.getCountryIso();

        // Stays empty outside the US, so the builder below starts directly with the first EULA
        // part.
        String arbitration = "";
        if (Util.isUSA(countryIso)) {
            arbitration = new StringBuilder()
                    .append(ArbitrationUs.create().toString())
                    .append("\n\n").toString();
        }

        // Parts are joined with no separators except the blank line after part 02, so any spacing
        // between later parts must come from the resources themselves. Part 22 is picked with the
        // same brand flag that processForJapanModel checks.
        String notice = new StringBuilder()
                .append(arbitration)
                .append(getString(R.string.end_user_license_agreement_01))
                .append(getString(R.string.end_user_license_agreement_02))
                .append("\n\n")
                .append(getString(R.string.end_user_license_agreement_03))
                .append(getString(R.string.end_user_license_agreement_04))
                .append(getString(R.string.end_user_license_agreement_05))
                .append(getString(R.string.end_user_license_agreement_06))
                .append(getString(R.string.end_user_license_agreement_07))
                .append(getString(R.string.end_user_license_agreement_08))
                .append(getString(R.string.end_user_license_agreement_09))
                .append(getString(R.string.end_user_license_agreement_10))
                .append(getString(R.string.end_user_license_agreement_11))
                .append(getString(R.string.end_user_license_agreement_12))
                .append(getString(R.string.end_user_license_agreement_13))
                .append(getString(R.string.end_user_license_agreement_14))
                .append(getString(R.string.end_user_license_agreement_15))
                .append(getString(R.string.end_user_license_agreement_16))
                .append(getString(R.string.end_user_license_agreement_17))
                .append(getString(R.string.end_user_license_agreement_18))
                .append(getString(R.string.end_user_license_agreement_19))
                .append(getString(R.string.end_user_license_agreement_20))
                .append(getString(R.string.end_user_license_agreement_21))
                .append(getString(Util.hasReplaceBrandAsGalaxy() ? R.string.end_user_license_agreement_22 : R.string.end_user_license_agreement_22_jp))
                .append(getString(R.string.end_user_license_agreement_23))
                .append(getString(R.string.end_user_license_agreement_24))
                .append(getString(R.string.end_user_license_agreement_25))
                .append(getString(R.string.end_user_license_agreement_26))
                .append(getString(R.string.end_user_license_agreement_27))
                .toString();

        // The closing clause is the US version for the US, nothing for GDPR countries or Brazil,
        // and the global version everywhere else. For a Brazilian ISO code both branches fail, so
        // the text ends at part 27.
        if (Util.isUSA(countryIso)) {
            notice += getString(R.string.end_user_license_agreement_28_us);
        } else if (!Util.isGDPRCountry(countryIso) && !Util.isBrazil(countryIso)) {
            notice += getString(R.string.end_user_license_agreement_28_global);
        }

        return processForJapanModel(notice);
    }
}
