/*
 * Produces the version code and full text of one of two legal notices, chosen by the variant
 * passed at construction: variant 0 is the diagnostic and usage data notice, and any other value
 * is the end user license agreement. Both methods read the country code from AppUtils on every
 * call, so the output follows region changes without rebuilding the object. Text is assembled from
 * string resources through the inherited getString, with regional sections added or dropped and
 * the account wording rewritten for Japan.
 */
package legal;

import app.logging.ErrorLog;

import com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset.ArbitrationUs;

import com.samsung.accessory.obsato.Application;

import res.StringRes;

import util.AppUtils;

import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.StmsNotice;

import text.StringUtils;

import app.core.CommonHelpers;

import privacy.PrivacyNoticeUtil;

public final class LegalTextProvider extends StmsNotice {

    /**
     * Fixed at construction; in both getVersion and toString, 0 selects the data notice and every
     * other value selects the license agreement.
     */
    public final int variant;

    public LegalTextProvider(int variant) {
        this.variant = variant;
    }

    public final String getVersion() {
        switch (variant) {
            case 0:
                String countryCode = AppUtils.getCountryCode();
                String suffix = "01";

                // The first matching region test wins, so this order decides the suffix for a code
                // that passes more than one test, and a code that passes none keeps "01". For
                // example, a US code fails the first test and then sets "03".
                if (AppUtils.isRegion02(countryCode)) {
                    suffix = "02";
                } else if (AppUtils.isUs(countryCode)) {
                    suffix = "03";
                } else if (AppUtils.isRegion04(countryCode)) {
                    suffix = "04";
                } else if (AppUtils.isRegion05(countryCode)) {
                    suffix = "05";
                } else if (AppUtils.isRegion06(countryCode)) {
                    suffix = "06";
                } else if (AppUtils.isRegion07(countryCode)) {
                    suffix = "07";
                }

                // The suffix is passed to ErrorLog.buildCode between the prefix "D" and the tail
                // ".00.00".
                return ErrorLog.buildCode(new StringBuilder("D"), suffix, ".00.00");
            default:
                // Every non-zero variant shares this one fixed version code, which has no regional
                // part.
                return "E01.01.00";
        }
    }

    @Override
    public final String toString() {
        switch (variant) {
            case 0:
                String text = getString(StringRes.diagnostic_and_usage_data_01) + "\n\n" +
                        getString(StringRes.diagnostic_and_usage_data_02) + "\n\n" +
                        getString(StringRes.diagnostic_and_usage_data_03) + "\n\n" +
                        getString(StringRes.diagnostic_and_usage_data_04);

                if (AppUtils.isJapan()) {
                    // replaceAll takes a regular expression, but this pattern has no special
                    // characters, so it matches the account name literally.
                    text = text.replaceAll("Samsung Account", "Galaxy account");
                }
                return text;
            default:
                StringBuilder result;
                // The code is read once and used for both the arbitration prefix and the closing
                // section, so the two choices agree.
                String country = AppUtils.getCountryCode();
                if (AppUtils.isUs(country)) {
                    // For the US, the arbitration notice comes first, followed by a blank line;
                    // other countries start with an empty builder.
                    result = CommonHelpers.startBuilder(
                            ArbitrationUs.create().toString() + "\n\n");
                } else {
                    result = CommonHelpers.startBuilder("");
                }

                // Sections 01 to 27 are appended in a fixed order, and the only inserted blank
                // line comes after section 02.
                result.append(getString(StringRes.end_user_license_agreement_01))
                        .append(getString(StringRes.end_user_license_agreement_02)).append("\n\n")
                        .append(getString(StringRes.end_user_license_agreement_03))
                        .append(getString(StringRes.end_user_license_agreement_04))
                        .append(getString(StringRes.end_user_license_agreement_05))
                        .append(getString(StringRes.end_user_license_agreement_06))
                        .append(getString(StringRes.end_user_license_agreement_07))
                        .append(getString(StringRes.end_user_license_agreement_08))
                        .append(getString(StringRes.end_user_license_agreement_09))
                        .append(getString(StringRes.end_user_license_agreement_10))
                        .append(getString(StringRes.end_user_license_agreement_11))
                        .append(getString(StringRes.end_user_license_agreement_12))
                        .append(getString(StringRes.end_user_license_agreement_13))
                        .append(getString(StringRes.end_user_license_agreement_14))
                        .append(getString(StringRes.end_user_license_agreement_15))
                        .append(getString(StringRes.end_user_license_agreement_16))
                        .append(getString(StringRes.end_user_license_agreement_17))
                        .append(getString(StringRes.end_user_license_agreement_18))
                        .append(getString(StringRes.end_user_license_agreement_19))
                        .append(getString(StringRes.end_user_license_agreement_20))
                        .append(getString(StringRes.end_user_license_agreement_21))
                        .append(getString(
                                AppUtils.isJapan() ? StringRes.end_user_license_agreement_22 :
                                        StringRes.end_user_license_agreement_22_jp))
                        .append(getString(StringRes.end_user_license_agreement_23))
                        .append(getString(StringRes.end_user_license_agreement_24))
                        .append(getString(StringRes.end_user_license_agreement_25))
                        .append(getString(StringRes.end_user_license_agreement_26))
                        .append(getString(StringRes.end_user_license_agreement_27));

                // Section 28 depends on region: the US gets the US variant, Region02 and Region06
                // get no section 28, and every other country gets the global variant.
                if (AppUtils.isUs(country)) {
                    result.append(getString(StringRes.end_user_license_agreement_28_us));
                } else if (!AppUtils.isRegion02(country) && !AppUtils.isRegion06(country)) {
                    // The China case is decided by the network country from PrivacyNoticeUtil, not
                    // by the country code above, and the comparison ignores case.
                    String countryIso = PrivacyNoticeUtil.INSTANCE.getNetworkCountry(Application.instance);
                    if (StringUtils.equalsIgnoreCase("CN", countryIso)) {
                        // China uses its own account host
                        result.append(getString(StringRes.end_user_license_agreement_28_global).
                                replace("account.samsung.com", "account.samsung.cn"));
                    } else {
                        result.append(getString(StringRes.end_user_license_agreement_28_global));
                    }
                }

                String resultStr = result.toString();
                // The Japan rewrite runs on the joined text, so it also reaches the arbitration
                // prefix and every section.
                if (AppUtils.isJapan()) {
                    resultStr = resultStr.replaceAll("Samsung Account", "Galaxy account");
                }
                return resultStr;
        }
    }
}
