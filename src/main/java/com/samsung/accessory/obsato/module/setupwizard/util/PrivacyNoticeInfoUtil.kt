/*
 * Fetches privacy notice files through CloudHelper and turns a notice key into that notice's text.
 * updatePrivacyNotice starts an asynchronous request whose callback stores the map table and base
 * path in the shared fields. parsingKeyIntoValue then looks the key up in a JSON map table, reads
 * the matching file under path, and falls back to the bundled PrivacyNotice text when any step
 * fails.
 */
package com.samsung.accessory.obsato.module.setupwizard.util

import android.content.Context
import android.util.Log
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset.PrivacyNotice
import com.samsung.wearable.cloudhelper.CloudHelper
import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeInfo
import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeRequest
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFile
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import org.json.JSONObject

object PrivacyNoticeInfoUtil {

    val TAG: String = "OOB:" + this::class.java.simpleName

    /**
     * Set only by the request callback; both stay null until onComplete has run.
     */
    var mapTable: String? = null
    var path: String? = null

    fun updatePrivacyNotice(context: Context) {
        Log.i(TAG, "XXX updatePrivacyNotice")

        val request = PrivacyNoticeRequest("buds-privacy-notice-files-6afd")
        request.setRequestIgnoreTime(2)
        val callback: PrivacyNoticeRequest.Callback = object : PrivacyNoticeRequest.Callback {
            override fun onComplete(info: PrivacyNoticeInfo) {
                // Logs the previous values, before the new ones are assigned.
                Log.i(TAG, "XXX updatePrivacyNotice : onComplete() $mapTable, $path")
                mapTable = info.mapTable
                path = info.path
            }
        }
        request.setCallback(callback)
        CloudHelper.executeRequest(request)
    }

    /**
     * Read Cloud data text from path by mapping-tables json and resource id's
     */
    fun parsingKeyIntoValue(context: Context?, key: String): String {
        Log.i(TAG, "mapTable : $mapTable")
        Log.i(TAG, "path : $path")
        Log.i(TAG, "key : $key")

        // Falls back to the bundled PrivacyNotice when the cloud lookup yields null.
        return getCloudPrivacyNoticeText(key) ?: PrivacyNotice.create().toString()
    }

    fun getCloudPrivacyNoticeText(key: String): String? {
        try {
            // Reads the map from PrivacyNoticeFile, not from the mapTable field.
            val mapTableString = PrivacyNoticeFile.mapTableString
            if (mapTableString != null) {
                val jsonObject = JSONObject(mapTableString)
                // For example, {"file_map_table":{"[P02][German]":"de.txt"}} with path "/d/" reads
                // "/d/de.txt"; the path is joined without a separator, and a missing key throws.
                var fileName = jsonObject.getJSONObject("file_map_table").getString(key)
                Log.i(TAG, "getCloudPrivacyNoticeText() fileName=$fileName")
                return readText(File(path + fileName))
            }
        } catch (e: Exception) {
            Log.e(TAG, "getCloudPrivacyNoticeText() error!")
            Log.e(TAG, "$e")
        }
        return null
    }

    /**
     * Reads the whole file as UTF-8, and use closes the reader afterwards.
     */
    fun readText(f: File): String =
        BufferedReader(InputStreamReader(FileInputStream(f), Charsets.UTF_8)).use { it.readText() }
}
