/*
 * Works out where privacy notice data lives on disk: a root folder under the app's files
 * directory, with a "files" folder for unpacked notices and a "download" folder for the zip. Each
 * getter rebuilds its path on every access and calls mkdir on the root and subfolder if they are
 * missing. mapTableString reads the map table from the files folder and yields null if it can't be
 * read.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import android.content.Context
import com.samsung.wearable.cloudhelper.CloudContext
import java.io.File

object PrivacyNoticeFile {

    private const val ROOT_DIR_NAME = "privacy_notice"
    private const val FILES_DIR_NAME = "files"
    private const val DOWNLOAD_DIR_NAME = "download"
    const val PRIVACY_NOTICE_MAP_TABLE_NAME = "wearable_privacy_notice_map_table.json"
    const val PRIVACY_NOTICE_ZIP_NAME = "wearable_privacy_notice_files.zip"

    val mapTableString: String?
        get() = PrivacyNoticeFileParser.readText(mapTableFile)

    val mapTableFile: File
        get() = File(filesPath + PRIVACY_NOTICE_MAP_TABLE_NAME)

    val filesPath: String
        get() = getPathFromFile(filesDir)

    val filesDir: File
        get() = makeDir(File(rootPath + FILES_DIR_NAME))

    internal val zipFile: File
        get() = File(downloadPath + PRIVACY_NOTICE_ZIP_NAME)

    internal val downloadPath: String
        get() = getPathFromFile(downloadDir)

    private val downloadDir: File
        get() = makeDir(File(rootPath + DOWNLOAD_DIR_NAME))

    private val rootPath: String
        get() = getPathFromFile(RootDir(CloudContext.get()))

    /**
     * The trailing separator lets the name constants be joined by plain concatenation, e.g.
     * ".../privacy_notice/" + "files".
     */
    private fun getPathFromFile(file: File): String {
        return file.absolutePath + File.separator
    }

    /**
     * mkdir creates only the last level and its result is ignored, so this relies on the parent
     * folder already existing.
     */
    private fun makeDir(file: File): File {
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    /**
     * Building a RootDir creates the root folder, so every read of rootPath ensures the parent
     * exists before a subfolder is made.
     */
    class RootDir(context: Context) : File(context.filesDir.absolutePath + File.separator + ROOT_DIR_NAME) {
        init {
            makeDir(this)
        }
    }

}
