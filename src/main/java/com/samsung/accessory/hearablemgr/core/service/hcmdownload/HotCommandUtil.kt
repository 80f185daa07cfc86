/*
 * Shared constants and helpers for the hot command download: a preference flag, download states,
 * bundled asset paths, language display names, broadcast action strings, sub-message ids with
 * their parameter values, and logging helpers that prefix every tag with "[VoiceCommand]".
 * HCMVersion holds the four version bytes that WHCMDownloadBinaryFile.open() reads from a binary's
 * header. LISTPATH and LIST_HOT_COMMAND_LANGUAGE each hold two entries, listing English (US) first
 * and Korean second.
 */
package com.samsung.accessory.hearablemgr.core.service.hcmdownload

import com.samsung.accessory.hearablemgr.common.preference.Preferences

import braladex.android.util.Log

class HotCommandUtil {
    companion object {
        /**
         * Each field is set from a single header byte by WHCMDownloadBinaryFile.open(), so each
         * normally holds 0 to 255.
         */
        class HCMVersion {
            var idx = 0
            var major = 0
            var minor = 0
            var patch = 0

            /** The version as the file's header gives it, for example "0.1.0.0". */
            override fun toString() = "$idx.$major.$minor.$patch"
        }

        val KEY_HCM_REQUEST_NUM = "hcm_reuqest_num"
        val KEY_HCM_INDEX_REQUEST_NUM = "hcm_index_reuqest_num"
        const val STATE_NEED_TO_DOWNLOAD = 1
        const val STATE_DOWNLOADING = 2
        const val STATE_DOWNLOADING_PAUSE = 3
        const val STATE_INSTALLING = 4

        /**
         * Stores the flag under the fixed key "preference_need_download_hot_command", overwriting
         * any earlier value.
         */
        fun saveNeedUpdate(value: Boolean) {
            Preferences.putBoolean("preference_need_download_hot_command", value)
        }

        /**
         * These are asset-relative paths, the form WHCMDownloadBinaryFile opens through the asset
         * manager; the private setter stops outside code from replacing the array, but its
         * elements can still be changed.
         */
        var LISTPATH = arrayOf(
            "HotCommand/mkwd_normal_enUS_gwapp.bin",
            "HotCommand/mkwd_normal_koKR_gwapp.bin"
        )
            private set

        /**
         * Exposed to Java as a plain static field instead of through a getter.
         */
        @JvmField
        val LIST_HOT_COMMAND_LANGUAGE = arrayOf(
            "English (United States)",
            "한국어 (대한민국)"
        )

        // broadcast actions
        val ACTION_HCM_LANGUAGE_MISMATCH = "com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_LANGUAGE_MISMATCH"
        val ACTION_HCM_DOWNLOADING_OPEN = "com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_OPEN"
        val ACTION_HCM_DOWNLOADING_UPADATE_PERCENT = "com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_UPADATE_PERCENT"
        val ACTION_HCM_DOWNLOADING_UPADATE_RESULT = "com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_UPADATE_RESULT"
        val ACTION_HCM_DOWNLOADING_NOTIFY_RESULT = "com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_NOTIFY_RESULT"
        val ACTION_HCM_DOWNLOADING_DATA_FILE = "com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_DATA_FILE"
        val ACTION_HCM_IN_CASE_DOWNLOADING_CHANGE_HALL_IC = "com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_IN_CASE_DOWNLOADING_CHANGE_HALL_IC"

        // message ids
        val SUB_MSG_ID_LR_VERSION_MISMATCH: Byte = 0
        /**
         * Hex literals above 0x7f turn into negative Bytes, for example 0xa0 becomes -96, so
         * received ids must be compared as Byte and not as Int.
         */
        val SUB_MSG_ID_DOWNLOADING_OPEN = 0xa0.toByte()
        val SUB_MSG_ID_DOWNLOADING_CTRL = 0xa1.toByte()
        val SUB_MSG_ID_DOWNLOADING_DATA = 0xa2.toByte()
        val SUB_MSG_ID_DOWNLOADING_UPDATE = 0xa3.toByte()
        val SUB_MSG_ID_DOWNLOADING_ABORT = 0xa4.toByte()
        val SUB_MSG_ID_DOWNLOADING_NOTIFY_RESULT = 0xa5.toByte()
        val SUB_MSG_ID_DOWNLOADING_EMERGENCY = 0xa6.toByte()
        val SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED = 0xb0.toByte()
        val SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS = 0xb1.toByte()
        val SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN = 0xb2.toByte()

        //param
        val RESULT_SUCCESS = 0
        val RESULT_FALSE = 1
        val INCASE_CLOSE = 1
        const val INCASE_NEED = 1
        const val DOWNLOADING_OPEN_REASON_BRIDE_DISCONNECT = 1
        const val DOWNLOADING_OPEN_REASON_SPP_DISCONECT = 2
        const val DOWNLOADING_OPEN_REASON_VERSION_NAME = 3
        const val DOWNLOADING_OPEN_REASON_NOT_NEED = 4
        val DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE = 1
        val DOWNLOADING_CTRL_SUBCMD_MTU = 0
        val DOWNLOADING_UPDATE_PERCENT = 0
        val DOWNLOADING_UPDATE_RESULT = 1


        fun logHCM(logTAG: String, logContent: String) {
            Log.i("[VoiceCommand]$logTAG", logContent)
        }

        /**
         * Logs at the same info level as logHCM; only the "Error: " prefix on the content tells
         * the two apart.
         */
        fun logHCMError(logTAG: String, logContent: String) {
            Log.i("[VoiceCommand]$logTAG", "Error: $logContent")
        }
    }
}
