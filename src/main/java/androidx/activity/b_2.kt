package androidx.activity

import util.AppUtils
import pearl.BluetoothSocketConnector
import app.ui2.RoutineQueue
import logging.AppLog

/**
 * v selects the action and w is its target, cast to the type each case expects. A mismatched
 * target throws ClassCastException.
 */
class b_2(@JvmField val v: Int, @JvmField val w: Any?) : Runnable {

    override fun run() {
        when (v) {
            27 -> {
                val queue = w as RoutineQueue
                try {
                    // This blocks the calling thread for 3 seconds, and an interruption does not
                    // cancel the step. The started flag makes startQueueAction run only once, and
                    // nothing starts while instance is null.
                    Thread.sleep(3000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (RoutineQueue.instance != null) {
                    AppLog.log("Pearl_RoutineQueue", "QUEUE_REMOVED_TIME")
                    AppLog.log("Pearl_RoutineQueue", "startQueueAction()")
                    if (!queue.started) {
                        queue.started = true
                        queue.startQueueAction()
                    }
                }
            }
            else -> {
                // Any value without its own case lands here (BluetoothSocketConnector passes 29): the
                // connect attempt took too long, so its socket is closed and connect() fails.
                val connector = w as BluetoothSocketConnector
                AppUtils.closeQuietly(connector.socket)
            }
        }
    }
}
