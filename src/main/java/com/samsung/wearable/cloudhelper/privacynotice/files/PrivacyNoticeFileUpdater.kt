/*
 * Replaces the unpacked privacy notice files with the contents of the downloaded zip. execute
 * first deletes the files folder recursively, then extracts every non-directory entry into it.
 * Extraction errors are logged and swallowed, so after a failure the folder may be empty or only
 * partly filled.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Enumeration
import java.util.zip.ZipFile

class PrivacyNoticeFileUpdater {

    internal fun execute() {
        deleteExistFiles()
        unzipFiles()
    }

    private fun deleteExistFiles() {
        PrivacyNoticeFile.filesDir.deleteRecursively()
    }

    private fun unzipFiles() {
        try {
            val zipFile = PrivacyNoticeFile.zipFile
            // Reading filesDir here calls mkdir again on the folder that deleteExistFiles just
            // removed.
            val destDir = PrivacyNoticeFile.filesDir.absolutePath
            unzip(zipFile, destDir)
            PNLog.d(TAG, "unzip success")
        } catch (e: Exception) {
            PNLog.d(TAG, "unzip fail : $e")
        }
    }

    private fun unzip(zipFile: File, destDir: String) {
        ZipFile(zipFile).use { zip ->
            zip.entries().forEach { zipEntry ->
                if (!zipEntry.isDirectory) {
                    val outFile = File(destDir, zipEntry.name)
                    // reject entries that resolve outside the destination directory
                    if (!outFile.canonicalPath.startsWith(File(destDir).canonicalPath + File.separator)) {
                        throw IOException("invalid zip entry : ${zipEntry.name}")
                    }
                    zip.getInputStream(zipEntry).use { inputStream ->
                        FileOutputStream(outFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String? = PrivacyNoticeFileUpdater::class.simpleName
    }

    /**
     * Collections.list copies all entries into a list before the loop runs.
     */
    private inline fun <E> Enumeration<E>.forEach(function: (E) -> Unit) {
        for (element in Collections.list(this)) {
            function(element)
        }
    }

}
