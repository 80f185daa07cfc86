package com.samsung.wearable.cloudhelper

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.scsp.framework.core.ScspException
import com.samsung.wearable.cloudhelper.basic.Request
import com.samsung.wearable.cloudhelper.basic.RequestManager
import com.samsung.wearable.cloudhelper.scsp.pam.AccessManager

object CloudHelper {
    const val TAG = "CloudHelper"

    /**
     * @see CloudHelper.initialize()
     */
    @JvmStatic
    @Throws(ScspException::class)
    fun initialize(context: Context, appId: String) {
        // Defaults to not using HTTP/2.
        initialize(context, appId, false)
    }

    /**
     * Initializes the access manager and the cloud context.
     *
     * @param context
     * [Context]
     * @param appId
     * [String] application id
     * @param useHttp2
     * specifies which HTTP protocol to use.
     */
    @JvmStatic
    @Throws(ScspException::class)
    fun initialize(context: Context, appId: String, useHttp2: Boolean) {
        Log.d(TAG, "initialize()")

        // specifies which HTTP protocol to use.
        val bundle = Bundle()
        bundle.putBoolean("use_http2", useHttp2)

        // The application context is stored, so the static reference does not hold an activity. If
        // AccessManager throws, CloudContext stays uninitialized.
        AccessManager.initialize(context.applicationContext, appId, bundle)
        CloudContext.initialize(context.applicationContext)
    }

    /**
     * Runs request in separate thread.
     */
    @JvmStatic
    fun executeRequest(request: Request) {
        Log.d(TAG, "executeRequest()")

        // Returns at once. The request runs on its own thread.
        RequestManager.execute(request)
    }
}
