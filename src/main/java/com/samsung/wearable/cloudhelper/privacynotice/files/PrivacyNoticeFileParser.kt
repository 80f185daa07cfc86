/*
 * Reads a whole file as UTF-8 text, returning null instead of throwing when it is missing or
 * unreadable.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object PrivacyNoticeFileParser {

    fun readText(file: File): String? {
        return try {
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).buffered().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

}
