/*
 * Exposes a manager's parsed binary, which may be null, and its teardown.
 */
package com.samsung.accessory.hearablemgr.core.service.hcmdownload

interface IHotCommandManager {
    val binaryFile: WHCMDownloadBinaryFile?
    fun destroy()
}
