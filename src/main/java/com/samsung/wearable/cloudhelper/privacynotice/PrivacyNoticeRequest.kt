/*
 * Checks a remote resource for the privacy notice zip at most once per ignore period, then gives
 * the current local notice info to every waiting callback. The running flag and callback set live
 * in the companion object, so all instances share them. A call made while a check is running only
 * registers its callback and returns, and it is answered when that run ends. Control goes from
 * execute to an optional ResourceRequest that sends the saved etag with a file-name filter. Both
 * onComplete and onError end in onExecuteEnd, which clears the flag and delivers the callbacks.
 * The check time and etag are kept in Preferences between runs.
 */
package com.samsung.wearable.cloudhelper.privacynotice

import com.samsung.wearable.cloudhelper.basic.Request
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFile
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFileUpdater
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFileValidator
import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import com.samsung.wearable.cloudhelper.privacynotice.util.Preferences
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

class PrivacyNoticeRequest(private val contentKey: String) : Request() {

    companion object {
        internal val TAG = PrivacyNoticeRequest::class.java.simpleName

        private const val EMPTY = ""
        private const val RESOURCE_DOWNLOAD_SUCCESS = 200

        /**
         * Shared by every instance, so that only one check runs at a time.
         */
        private var isRunning = false
        /**
         * Holds callbacks from every instance that called execute before the current run finished.
         * All of them get the result of the run that ends next.
         */
        private val callbacks: MutableSet<PrivacyNoticeRequest.Callback> = HashSet()
    }

    private var callback: Callback? = null

    /**
     * Days to wait between checks. onExecuteStart sets it to 0 when the local files fail
     * validation.
     */
    private var ignoreDay = 1

    /**
     * Accepts only the resource whose name plus extension equals the zip file name, so other files
     * are not downloaded.
     */
    private val fileNameFilter = object : ResourceFilter {
        override fun describe(resource: ResourceFile): Boolean {
            val fileName = resource.name + "." + resource.extension
            PNLog.d(TAG, "name= $fileName, tag=${resource.tag}")
            return "wearable_privacy_notice_files.zip" == fileName
        }
    }

    override fun execute() {
        // The callback is registered before the running test, so a caller who arrives mid-run is
        // still notified when the active run ends.
        synchronized(callbacks) {
            addCallback()

            if (isRunning()) {
                return
            }
            isRunning = true
        }

        onExecuteStart()

        // A skipped check still ends through onExecuteEnd, so waiting callbacks receive the local
        // info that already exists.
        if (hasIgnoreDayPassed().not()) {
            PNLog.i(TAG, "hasIgnoreDayPassed() It's not passed ignore time")
            onExecuteEnd()
            return
        }

        val request = ResourceRequest(contentKey, PrivacyNoticeFile.downloadPath)
        request.addFilter(fileNameFilter)

        // The saved etag from the last 200 response is sent with the request. A missing one is
        // replaced by EMPTY.
        var etag = Preferences.getString("etag")
        if (etag == null) {
            etag = EMPTY
        }
        request.etag = etag

        request.callback = object : ResourceRequest.Callback {
            override fun onComplete(resourceInfo: ResourceInfo) {
                PNLog.i(TAG, "status = ${resourceInfo.status}")
                onResponseComplete()
                // Only status 200 installs new files. Any other status still records the check
                // time and keeps the current files.
                if (resourceInfo.status == RESOURCE_DOWNLOAD_SUCCESS) {
                    onResponseSuccess(resourceInfo.etag)
                }
                onExecuteEnd()
            }

            // No timestamp is saved here, so the next execute does not wait out the ignore period.
            override fun onError(code: Int, msg: String) {
                PNLog.w(TAG, "onError code:$code, msg:$msg")
                onExecuteEnd()
            }
        }
        request.execute()
    }

    private fun addCallback() {
        callback?.let { callbacks.add(it) }
    }

    private fun isRunning(): Boolean {
        PNLog.d(TAG, "isRunning : $isRunning")
        return isRunning
    }

    private fun hasIgnoreDayPassed(): Boolean {
        // With no saved time, lastCheckTime is 0, so passTime is the whole current epoch time and
        // the check passes. With ignoreDay 1, more than 86,400,000 ms must have passed. With
        // ignoreDay 0, any positive gap is enough.
        val lastCheckTime = Preferences.getLong("timestamp", 0)
        val passTime = getCurrentTimestamp() - lastCheckTime
        val dateFormat = SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault())
        val stringDate = dateFormat.format(Date(lastCheckTime))

        PNLog.i(TAG, "hasIgnoreDayPassed() last check time = $stringDate (passed ${passTime / 1000 / 60 / 60 / 24}days)")
        // one day in milliseconds
        return passTime > 86400000L * ignoreDay
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    private fun onExecuteStart() {
        isRunning = true

        // Missing or damaged local files set ignoreDay to 0, which forces a download whatever the
        // saved timestamp.
        if (PrivacyNoticeFileValidator().execute().not()) {
            ignoreDay = 0
        }
        PNLog.i(TAG, "onExecuteStart() ignoreDay=$ignoreDay")
    }

    private fun onExecuteEnd() {
        synchronized(callbacks) {
            isRunning = false
        }

        executeCallback()
    }

    private fun executeCallback() {
        PNLog.d(TAG, "executeCallback() : " + callbacks.size)
        // The set is cleared as the callbacks are taken for sending, so each callback fires once.
        sendAllCallbacks(getCurrentPrivacyNoticeInfo())
    }

    private fun getCurrentPrivacyNoticeInfo(): PrivacyNoticeInfo {
        return PrivacyNoticeInfo(PrivacyNoticeFile.mapTableString, PrivacyNoticeFile.filesPath)
    }

    private fun sendAllCallbacks(info: PrivacyNoticeInfo) {
        // The callbacks are copied and the set cleared under the lock, then invoked after the lock
        // is released. A callback added later waits for the next run.
        val pending = synchronized(callbacks) { callbacks.toList().also { flushCallbacks() } }
        for (callback in pending) callback.onComplete(info)
    }

    private fun flushCallbacks() {
        callbacks.clear()
    }

    /**
     * The new etag is saved first, then the downloaded files are copied into place and validated,
     * in that order.
     */
    private fun onResponseSuccess(etag: String?) {
        // save new etag
        Preferences.putString("etag", etag)

        // copy files to use folder
        PrivacyNoticeFileUpdater().execute()
        // check the integrity of the file
        PrivacyNoticeFileValidator().execute()
    }

    private fun onResponseComplete() {
        // save check time
        Preferences.putLong("timestamp", getCurrentTimestamp())
    }

    /**
     * Returns this for chaining. Set it before execute, because addCallback reads it only at that
     * point.
     */
    fun setCallback(callback: Callback): PrivacyNoticeRequest {
        this.callback = callback
        return this
    }

    interface Callback {
        fun onComplete(info: PrivacyNoticeInfo)
    }

    /**
     * Set ignoreDay
     *
     * @param day
     * PrivacyNotice request is ignored within the set day unless there is missing file.
     */
    fun setRequestIgnoreTime(day: Int) {
        ignoreDay = day
    }
}
