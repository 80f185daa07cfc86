/*
 * Chooses and loads the privacy notice text for the device's country and display language, and
 * pulls out its version. getNetworkCountry gets a country code from the telephony service or the
 * default locale. getPrivacyNoticeText maps that code and the English name of the default language
 * to a bracketed key, looks the key up in a JSON file table, and reads the matching file under
 * PrivacyNoticeInfoUtil.path. If any step fails it uses the built-in PrivacyNotice text instead.
 * getPrivacyVersion reads that same text and takes the version from its last "Version:" line,
 * falling back to the built-in notice in the same way.
 */
package privacy

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFile
import util.AppUtils
import java.io.File
import java.util.Locale
import org.json.JSONObject
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset.PrivacyNotice
import com.samsung.accessory.obsato.module.setupwizard.util.PrivacyNoticeInfoUtil

object PrivacyNoticeUtil {

    val TAG = "OOB:" + PrivacyNoticeUtil::class.java.simpleName

    /**
     * Prefers the SIM country once the SIM is ready, otherwise the network country, and uses the
     * default locale's country when the chosen value is empty; a null context gives an empty
     * string. Case is left as reported, so callers uppercase the code before comparing it.
     */
    fun getNetworkCountry(context: Context?): String {
        return context?.let {
            val di = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var country_string = di.networkCountryIso
            if (di.simState == TelephonyManager.SIM_STATE_READY) country_string = di.simCountryIso
            if (country_string.isEmpty()) country_string = Locale.getDefault().country
            country_string
        } ?: ""
    }

    fun getPrivacyVersion(context: Context): String {
        return try {
            val noticeText = getPrivacyNoticeText(context).lineSequence()
            val lines: List<String> = noticeText.toList()
            var version = ""
            // Scanning from the end means that when several lines contain "Version:", the last one
            // wins.
            for (i in lines.size - 1 downTo 0) {
                val line = lines[i]
                if (line.contains("Version:")) {
                    version = line
                    break
                }
            }

            if (version != "") {
                val delimiters = arrayOf(":")
                // Only the piece after the first colon is kept and it is not trimmed, so "Version:
                // 2.0" yields " 2.0", and "Notice Version: 2.0" yields the same.
                val splitStr: List<String> = version.split(*delimiters)
                val version2 = splitStr[1]
                Log.i(TAG, "getPrivacyVersion version $version2")
                version2
            } else {
                Log.i(TAG, "getPrivacyVersion version not found in the file")
                PrivacyNotice.create().getVersion()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(TAG, "getPrivacyVersion error " + e.localizedMessage)
            PrivacyNotice.create().getVersion()
        }
    }

    /**
     * Brazil is tested alongside gdprCountries, so it takes the GDPR branch but gets its own P06
     * keys.
     */
    val brazilCountryCode = "BR"
    /**
     * Holds uppercase two-letter codes; callers uppercase the country before testing membership.
     */
    val gdprCountries = hashSetOf(
        "GR",
        "NL",
        "DK",
        "DE",
        "LV",
        "RO",
        "LU",
        "LT",
        "MT",
        "BE",
        "BG",
        "SE",
        "ES",
        "SK",
        "SI",
        "IE",
        "EE",
        "GB",
        "AT",
        "IT",
        "CZ",
        "HR",
        "CY",
        "PT",
        "PL",
        "FR",
        "FI",
        "HU",
        "IS",
        "LI",
        "NO",
        "CH"
    )
    /**
     * Consulted only when the country is outside the GDPR group, so a code in both sets would take
     * the GDPR branch.
     */
    val latinCountries = hashSetOf(
        "AI",
        "AG",
        "AR",
        "AW",
        "BS",
        "BB",
        "BZ",
        "BM",
        "BO",
        "VG",
        "KY",
        "CL",
        "CO",
        "CR",
        "CU",
        "DM",
        "DO",
        "EC",
        "SV",
        "GF",
        "GD",
        "GT",
        "GY",
        "HT",
        "HN",
        "JM",
        "MX",
        "MS",
        "AN",
        "NI",
        "PA",
        "PY",
        "PE",
        "PR",
        "KN",
        "LC",
        "VC",
        "SR",
        "TT",
        "TC",
        "UY",
        "VE"
    )


    /**
     * Each country's language may have more than one type (e.g. French_Canada)
     */
    fun getPrivacyNoticeText(context: Context?): String {
        // path stays empty until the loaded text is appended at the end, so the value returned is
        // the notice text itself.
        var path = ""
        var privacyNoticeKey = ""

        // With a null context no key is built and privacyNoticeKey stays empty.
        context?.let {
            // use the privacy notice key
            privacyNoticeKey = run {
                var returnKey = ""

                // Check if the app supports GDPR
                val isGDPR = run {
                    // Each check reads the country through getNetworkCountry on its own, so the
                    // telephony service is queried three times per call.
                    val country = getNetworkCountry(context)
                    Log.i(TAG, "isSupportGDPR() country : $country")
                    country.isNotEmpty() && (gdprCountries.contains(country.uppercase()) || brazilCountryCode == country.uppercase())
                }

                // Check if the country is in Latin America
                val isLatinCountry = run {
                    val country = getNetworkCountry(context)
                    Log.i(TAG, "isSupportGDPR() country : $country")
                    country.isNotEmpty() && (latinCountries.contains(country.uppercase()))
                }

                // Check the country code and return the corresponding file path
                val countryCode = getNetworkCountry(context).uppercase()

                // The English display name of the default language, such as "English" or
                // "Portuguese", is compared against exact names below or placed into the key as
                // is.
                val languageName = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
                Log.i(
                    TAG,
                    "getPrivacyNoticeKey() isGDPR : " + isGDPR + ", isLatinCountry : " + isLatinCountry + " countryCode : " + countryCode + ", languageName : " + languageName
                )

                // Branch order matters: the GDPR group including Brazil is tested first, then
                // Latin America, then single countries, and everything else gets a P01 key. For
                // example, country "ca" with French gives "[P01][French_Canada]".
                if (isGDPR) {
                    returnKey = if (brazilCountryCode.equals(countryCode)) {
                        if (languageName.equals("Portuguese")) {
                            "[P06][Portuguese]"
                        } else {
                            "[P06][English_US]"
                        }
                    } else {
                        "[P02][$languageName]".let {
                            var filePath = it

                            if (languageName.equals("English")) {
                                filePath = if (countryCode.equals("GB")) {
                                    /**
                                     * United Kingdom uses English_UK Privacy Notice
                                     */
                                    "[P02][English_UK]"
                                } else {
                                    "[P02][English_US]"
                                }
                            }

                            filePath
                        }
                    }
                } else if (isLatinCountry) {
                    returnKey = if (languageName.equals("Spanish")) {
                        "[P09][Spanish_Latin]"
                    } else {
                        "[P09][English_US]"
                    }
                } else {
                    if (countryCode.equals("KR")) {    // Korean disclaimer doesn't depend on OS version.
                        returnKey = "[P04][Korean]"
                    } else if (countryCode.equals("TR")) {
                        returnKey = "[P07][Turkish]"
                    } else if (countryCode.equals("US")) {
                        returnKey = if (languageName.equals("Spanish")) {
                            "[P03][Spanish_Latin]"
                        } else {
                            "[P03][English_US]"
                        }
                    } else if (countryCode.equals("JP")) {
                        // The Japanese key depends on the AppUtils device and version checks; an
                        // English or Korean language then replaces it whatever those checks
                        // returned.
                        returnKey = if (!AppUtils.isOneUiVersionAtLeast(50100) && AppUtils.isOneUiDevice()) {
                            "[P08][Japanese]"
                        } else {
                            "[P08][OneUI5_1][Japanese]"
                        }

                        if (languageName.equals("English")) {
                            returnKey = "[P08][English_US]"
                        } else if (languageName.equals("Korean")) {
                            returnKey = "[P08][Korean]"
                        }
                    } else {
                        returnKey = "[P01][$languageName]".let {
                            var filePath = it

                            // Bengali gets a Bangladesh-specific key only in BD; elsewhere it
                            // stays "[P01][Bengali]".
                            if (languageName.equals("Bengali") and countryCode.equals("BD")) {
                                filePath = "[P01][Bengali_Bangladesh]"
                            } else if (languageName.equals("English")) {
                                /**
                                 * United Kingdom uses English_UK Privacy Notice
                                 */
                                filePath = if (countryCode.equals("CA")) {
                                    "[P01][English_Canada]"
                                } else if (countryCode.equals("GB")) {
                                    "[P01][English_UK]"
                                } else {
                                    "[P01][English_US]"
                                }
                            } else if (languageName.equals("French")) {
                                filePath = if (countryCode.equals("CA")) {
                                    "[P01][French_Canada]"
                                } else {
                                    "[P01][French]"
                                }
                            } else if (languageName.equals("Japanese")) {
                                // Japanese outside JP chooses between a P01 key and the P08 key
                                // used by the JP branch, using the same AppUtils checks.
                                filePath = if (!AppUtils.isOneUiVersionAtLeast(50100) && AppUtils.isOneUiDevice()) {
                                    "[P01][Japanese]"
                                } else {
                                    "[P08][OneUI5_1][Japanese]"
                                }
                            }

                            filePath
                        }
                    }
                }

                returnKey
            }
        }

        Log.i(TAG, "getPrivacyDataFilePath() return path : $privacyNoticeKey")

        Log.i(PrivacyNoticeInfoUtil.TAG, "mapTable : ${PrivacyNoticeInfoUtil.mapTable}")
        Log.i(PrivacyNoticeInfoUtil.TAG, "path : ${PrivacyNoticeInfoUtil.path}")
        Log.i(PrivacyNoticeInfoUtil.TAG, "key : $privacyNoticeKey")


        // Stays null unless a mapped file is found and read; null triggers the built-in fallback
        // below.
        var privacy_text: String? = null
        try {
            val file_name = PrivacyNoticeFile.mapTableString?.let {
                // The key names an entry in the "file_map_table" object of
                // PrivacyNoticeFile.mapTableString. getString throws when the key is absent, and
                // the catch then leaves the text null. A null map string skips the lookup
                // entirely.
                JSONObject(it).getJSONObject("file_map_table").getString(privacyNoticeKey)
            }
            file_name?.let {
                Log.i(PrivacyNoticeInfoUtil.TAG, "getCloudPrivacyNoticeText() fileName=${file_name}")
                // The file name is appended directly to PrivacyNoticeInfoUtil.path, so that path
                // must end with a separator.
                val file = File(PrivacyNoticeInfoUtil.path + file_name)
                // The whole file is read into memory, and use closes the reader even if reading
                // throws.
                file.bufferedReader().use {
                    privacy_text = it.readText()
                }
            }
        } catch (e: Exception) {
            Log.e(PrivacyNoticeInfoUtil.TAG, "getCloudPrivacyNoticeText() error!")
            Log.e(PrivacyNoticeInfoUtil.TAG, e.toString())
        }

        /**
         * Loading CloudPrivacyNotice failed then load built-in
         */
        val s =
            privacy_text ?: PrivacyNotice.create()
                .toString()

        path += s

        // For a CN country, every .com account host in the text is swapped for its .cn
        // counterpart, whichever source the text came from.
        if ("CN".equals(getNetworkCountry(context), ignoreCase = true)) {
            return path.replace("account.samsung.com", "account.samsung.cn")
        }

        return path
    }
}
