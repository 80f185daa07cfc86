package com.samsung.accessory.obsato.module.setupwizard.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.samsung.accessory.hearablemgr.common.util.Util
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset.PrivacyNotice
import java.util.Locale

object SetupWizardUtils {
    private val TAG = "OOB:" + this::class.java.getSimpleName()

    /**
     * Entries are uppercase, and lookups uppercase the country code first.
     */
    private val GDPR_EUR_SET = hashSetOf(
        "GR", // country set GDPR for Greece
        "NL", // country set GDPR for Netherland
        "DK", // country set GDPR for Denmark
        "DE", // country set GDPR for Germany
        "LV", // country set GDPR for Latvia
        "RO", // country set GDPR for ROMANIA
        "LU", // country set GDPR for Luxembourg
        "LT", // country set GDPR for Lithuania
        "MT", // country set GDPR for Malta
        "BE", // country set GDPR for Belgium
        "BG", // country set GDPR for Bulgaria
        "SE", // country set GDPR for sweden
        "ES", // country set GDPR for spain
        "SK", // country set GDPR for Slovakia
        "SI", // country set GDPR for Slovenia
        "IE", // country set GDPR for Ireland
        "EE", // country set GDPR for Estonia
        "GB", // country set GDPR for United Kingdom
        "AT", // country set GDPR for Austria
        "IT", // country set GDPR for Italy
        "CZ", // country set GDPR for Czech
        "HR", // country set GDPR for Croatia
        "CY", // country set GDPR for Cyprus
        "PT", // country set GDPR for Portugal
        "PL", // country set GDPR for Poland
        "FR", // country set GDPR for France
        "FI", // country set GDPR for Finland
        "HU", // country set GDPR for Hungary
        "IS", // country set GDPR for Iceland
        "LI", // country set GDPR for Liechtenstein
        "NO", // country set GDPR for Norway
        "CH" // country set GDPR for Switzerland
    )

    private val LATIN_SET = hashSetOf(
        "AI", // country code for Anguilla,
        "AG", // country code for Antigua and Barbuda,
        "AR", // country code for Argentina,
        "AW", // country code for Aruba,
        "BS", // country code for Bahamas,
        "BB", // country code for Barbados,
        "BZ", // country code for Belize,
        "BM", // country code for Bermuda,
        "BO", // country code for Bolivia,
        "VG", // country code for British Virgin Islands,
        "KY", // country code for Cayman Islands,
        "CL", // country code for Chile,
        "CO", // country code for Colombia,
        "CR", // country code for Costa Rica,
        "CU", // country code for Cuba,
        "DM", // country code for Dominica,
        "DO", // country code for Dominican Republic,
        "EC", // country code for Ecuador,
        "SV", // country code for El Salvador,
        "GF", // country code for French Guiana,
        "GD", // country code for Grenada,
        "GT", // country code for Guatemala,
        "GY", // country code for Guyana,
        "HT", // country code for Haiti,
        "HN", // country code for Honduras,
        "JM", // country code for Jamaica,
        "MX", // country code for Mexico,
        "MS", // country code for Montserrat,
        "AN", // country code for Netherlands Antilles,
        "NI", // country code for Nicaragua,
        "PA", // country code for Panama,
        "PY", // country code for Paraguay,
        "PE", // country code for Peru,
        "PR", // country code for Puerto Rico,
        "KN", // country code for Saint Kitts and Nevis,
        "LC", // country code for Saint Lucia,
        "VC", // country code for Saint Vincent and the Grenadines,
        "SR", // country code for Suriname,
        "TT", // country code for Trinidad and Tobago,
        "TC", // country code for Turks and Caicos Islands,
        "UY", // country code for Uruguay,
        "VE" // country code for Venezuela
    )

    /**
     * Brazil is kept outside GDPR_EUR_SET, but isSupportGDPR treats it the same.
     * getPrivacyNoticeKey then sends it to its own P06 notice.
     */
    private val GDPR_BRAZIL = "BR" // country set GDPR for BRAZIL
    /**
     * Returns false for a null context or a null or empty country code. The check uses the
     * uppercased code.
     */
    fun isSupportGDPR(context: Context?): Boolean {
        context?.let {
            var country = getCountryISO2(it)

            Log.i(TAG, "isSupportGDPR() country : $country")

            country?.let {
                if (it.isNotEmpty()) {
                        return GDPR_EUR_SET.contains(it.uppercase()) || GDPR_BRAZIL == it.uppercase()
                    }
                }
        }
        return false
    }

    fun isLatinCountry(context: Context?): Boolean {
        context?.let {
            var country = getCountryISO2(it)

            Log.i(TAG, "isSupportGDPR() country : $country")

            country?.let {
                if (it.isNotEmpty()) {
                    return LATIN_SET.contains(it.uppercase())
                }
            }
        }
        return false
    }

    fun getPrivacyText(context: Context?, isConsent: Boolean): String {
        val privacyNoticeKey: String = getPrivacyNoticeKey(context, isConsent)

        return getPrivacyText(context, privacyNoticeKey)
    }

    fun getPrivacyText(context:Context?, privacyNoticeKey: String): String {
        return PrivacyNoticeInfoUtil.parsingKeyIntoValue(context, privacyNoticeKey) ?: ""
    }

    fun getPrivacyNoticeVersion(context: Context): String {
        return try {
            // Always reads the non-consent notice. A missing "Version:" line or any exception
            // returns the bundled notice version.
            val lines: List<String> = getPrivacyText(context, false).lines()
            var line = ""
            // Scans from the last line, so the final "Version:" line wins.
            for (i in lines.size - 1 downTo 0) {
                if (lines[i].contains("Version:")) {
                    line = lines[i]
                    break
                }
            }

            return if (line != "") {
                // Takes the text between the first and second colon, untrimmed, so "Version: 2.1"
                // gives " 2.1". The line contains "Version:", so index 1 always exists.
                val version = line.split(":")[1]
                Log.i(TAG, "getPrivacyVersion version $version")
                version
            } else {
                Log.i(TAG, "getPrivacyVersion version not found in the file")
                PrivacyNotice.create().version;
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(TAG, "getPrivacyVersion error " + e.localizedMessage)
            PrivacyNotice.create().version;
        }
    }

    /**
     * Get Privacy resource path reference
     *
     * @param context
     * @return privacy resource path string
     */
    fun getPrivacyNoticeKey(context: Context?, isConsent: Boolean): String {
        // The order is GDPR countries (Brazil included) first, then Latin American countries, then
        // KR, TR, US and JP by country, then the display language. A null context gives an empty
        // key.
        var privacyNoticeKey: String
        context?.let {
            // This default survives only in the Japan paths: country JP or a Japanese language
            // where the isSupportOneUIVersion(50100)/isSamsungDevice condition is false and no
            // other language rule overrides it.
            privacyNoticeKey = "[P08][OneUI5_1][Japanese]"

            var isGDPR = isSupportGDPR(it)
            var isLatinCountry = isLatinCountry(it)
            var countryCode = getCountryISO2(it)?.uppercase()
            // This is the English name of the default locale's language and does not depend on the
            // country. A German locale gives "German", so a GDPR country yields "[P02][German]".
            var languageName = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
            Log.i(TAG, "getPrivacyNoticeKey() isGDPR : $isGDPR, isLatinCountry : $isLatinCountry countryCode : $countryCode, languageName : $languageName")
            if (isGDPR) {
                if ("BR".equals(countryCode, true)) {
                    privacyNoticeKey = if ("Portuguese".equals(languageName, true)) {
                        "[P06][Portuguese]"
                    } else {
                        "[P06][English_US]"
                    }
                } else {
                    privacyNoticeKey = "[P02][$languageName]"
                    if ("English".equals(languageName, true)) {
                        privacyNoticeKey = if ("GB".equals(countryCode, true)) {
                            "[P02][English_UK]"
                        } else {
                            "[P02][English_US]"
                        }
                    }
                }
            } else if (isLatinCountry) {
                privacyNoticeKey = if ("Spanish".equals(languageName, true)) {
                    "[P09][Spanish_Latin]"
                } else {
                    "[P09][English_US]"
                }
            } else {
                // isConsent changes the key only for KR.
                privacyNoticeKey = if ("KR".equals(countryCode, true)) {
                    if (isConsent) "[P04][Consent][Korean]" else "[P04][Korean]"
                } else if ("TR".equals(countryCode, true)) {
                    "[P07][Turkish]"
                } else if ("US".equals(countryCode, true)) {
                    if ("Spanish".equals(languageName, true)) {
                        "[P03][Spanish_Latin]"
                    } else {
                        "[P03][English_US]"
                    }
                } else if ("JP".equals(countryCode, true)) {
                    // Japan
                    if (!Util.isSupportOneUIVersion(50100) && Util.isSamsungDevice()) {
                        privacyNoticeKey = "[P08][Japanese]"
                    }
                    if ("English".equals(languageName, true)) {
                        privacyNoticeKey = "[P08][English_US]"
                    } else if ("Korean".equals(languageName, true)) {
                        privacyNoticeKey = "[P08][Korean]"
                    }
                    // The value of the JP branch is the variable as set above, including the
                    // default.
                    privacyNoticeKey
                } else {
                    // Other countries: [P01] notice in the display language
                    val languageKey = "[P01][$languageName]"
                    // and evaluates both comparisons, and the Bangladesh key applies only when
                    // both match.
                    if ("Bengali".equals(languageName, true) and "BD".equals(countryCode, true)) {
                        privacyNoticeKey = "[P01][Bengali_Bangladesh]"
                    } else if ("English".equals(languageName, true)) {
                        privacyNoticeKey = if ("CA".equals(countryCode, true)) {
                            "[P01][English_Canada]"
                        } else if ("GB".equals(countryCode, true)) {
                            "[P01][English_UK]"
                        } else {
                            "[P01][English_US]"
                        }
                    } else if ("French".equals(languageName, true)) {
                        privacyNoticeKey = if ("CA".equals(countryCode, true)) {
                            "[P01][French_Canada]"
                        } else {
                            "[P01][French]"
                        }
                    } else if ("Japanese".equals(languageName, true)) {
                        // When this condition is false, the default key set at the start is kept.
                        if (!Util.isSupportOneUIVersion(50100) && Util.isSamsungDevice()) {
                            privacyNoticeKey = "[P01][Japanese]"
                        }
                    } else {
                        privacyNoticeKey = languageKey
                    }
                    privacyNoticeKey
                }
            }
        } ?: run {
            privacyNoticeKey = ""
        }
        Log.i(TAG, "getPrivacyDataFilePath() return path : $privacyNoticeKey");
        return privacyNoticeKey;
    }

    @SuppressLint("ServiceCast")
    fun getCountryISO2(context: Context?): String? {
        var iso2 = ""
        context?.let {
            val manager: TelephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            iso2 = manager.networkCountryIso
            if (TelephonyManager.SIM_STATE_READY == manager.simState) {
                iso2 = manager.simCountryIso
            }
            // The network country can be empty, and the locale country is the last resort, which
            // may itself be empty.
            if (iso2 == null || iso2.isEmpty()) {
                iso2 = Locale.getDefault().country
            }
        }
        return iso2
    }
}
