/*
 * Checks that the unpacked map table is usable. execute returns true only when the table parses as
 * JSON, holds an integer "version", and every value under "file_map_table" names a file that
 * exists in the files folder. A missing table, bad JSON, a missing key or an absent file instead
 * sets false and stores an empty etag.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import com.samsung.wearable.cloudhelper.privacynotice.util.Preferences
import org.json.JSONObject
import java.io.File

class PrivacyNoticeFileValidator {

    /**
     * Each execute path ends in onValidateSuccess or onValidateFail, so this value is always set
     * fresh by the time it is returned.
     */
    private var result = false

    internal fun execute(): Boolean {
        try {
            PrivacyNoticeFile.mapTableString?.let {
                val mapTable = JSONObject(it)
                checkMapTableVersion(mapTable)
                checkAllFilesExist(mapTable)
            } ?: run {
                PNLog.d(TAG, "map_table file is not exist!")
                onValidateFail()
            }
        } catch (exception: Exception) {
            PNLog.e(TAG, exception.toString())
            onValidateFail()
        }
        return result
    }

    private fun checkMapTableVersion(mapTable: JSONObject) {
        // getInt throws if the key is missing or not numeric, and that exception reaches the catch
        // in execute and counts as failure.
        val version = mapTable.getInt(KEY_VERSION)
        PNLog.i(TAG, "map table version=$version")
    }

    private fun checkAllFilesExist(mapTable: JSONObject) {
        val filesMap = mapTable.getJSONObject(KEY_FILES_MAP_TABLE)
        // An empty map skips the loop and counts as success.
        for (key in filesMap.keys()) {
            val fileName = filesMap.getString(key)
            if (!File(PrivacyNoticeFile.filesPath + fileName).exists()) {
                PNLog.w(TAG, "there is no file =$fileName")
                onValidateFail()
                return
            }
        }
        onValidateSuccess()
    }

    private fun onValidateSuccess() {
        PNLog.i(TAG, "onValidateSuccess()")
        result = true
    }

    private fun onValidateFail() {
        PNLog.i(TAG, "onValidateFail()")
        result = false
        Preferences.putString(Preferences.KEY_ETAG, "") // reset etag
    }

    companion object {
        val TAG: String? = PrivacyNoticeFileValidator::class.simpleName
        private const val KEY_VERSION = "version"
        private const val KEY_FILES_MAP_TABLE = "file_map_table"
    }
}
