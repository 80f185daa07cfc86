/*
 * Runs each Request on a newly started CloudTask thread, logging around request.execute. execute
 * returns at once, without waiting for the request or reporting its result.
 */
package com.samsung.wearable.cloudhelper.basic

import android.util.Log

object RequestManager {
    private val TAG = "CloudHelper_" + RequestManager::class.java.simpleName

    @JvmStatic
    fun execute(request: Request) {
        val task = Runnable {
            Log.d(TAG, "execute() -- start")
            request.execute()
            Log.d(TAG, "execute() -- end")
        }

        val thread = CloudTask(task)
        thread.start()
    }
}
