/*
 * Answers broadcast queries from a fixed allowlist of outside packages about earbud wearing state,
 * battery levels and noise canceling, and lets them switch noise canceling. The constructor
 * registers a receiver, and destroy must be called to unregister it. Each request must name its
 * sender in package_name. The sender is stored in mPackageName, and the reply goes back to it with
 * the same action and the caller's request_id. The values come from the core service's
 * EarBudsInfo, and an "Not ready" error is returned while that data is unavailable.
 */
package com.samsung.accessory.obsato.core.service

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.samsung.accessory.obsato.Application
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil
import com.samsung.accessory.obsato.core.EarBudsInfo
import com.samsung.accessory.obsato.core.service.message.MsgNoiseControls

import braladex.android.util.Log

class ThirdPartyAppSupport {
    val TAG = "Pearl_ThirdPartyAppSupport"
    val PACKAGE_NAME = "com.samsung.accessory.pearlmgr"
    /**
     * Only these exact package names are served; a request from any other sender is ignored.
     */
    var LIST_PACKAGE = arrayOf("com.galaxy.wearable.buds", "com.srbr.budscontroller")

    val EXTRA_PACKAGE_NAME = "package_name"
    val EXTRA_REQUEST_ID = "request_id"
    val EXTRA_NOISE_CANCELING = "noise_canceling"
    val EXTRA_WEARING_L = "wearing_left"
    val EXTRA_WEARING_R = "wearing_right"
    val EXTRA_BATTERY_L = "battery_left"
    val EXTRA_BATTERY_R = "battery_right"
    val EXTRA_BATTERY_CASE = "battery_case"
    val EXTRA_ERROR = "error"


    /**
     * Each action string serves both as the incoming request and as the outgoing reply.
     */
    val ACTION_STATUS_LR_WEARING = "$PACKAGE_NAME.ACTION_STATUS_LR_WEARING"
    val ACTION_BATTERY_INFORMATION = "$PACKAGE_NAME.ACTION_BATTERY_INFORMATION"
    val ACTION_GET_ANC_STATUS = "$PACKAGE_NAME.ACTION_GET_ANC_STATUS"
    val ACTION_SET_ANC_STATUS = "$PACKAGE_NAME.ACTION_SET_ANC_STATUS"

    /**
     * Sender of the most recently accepted request; each new request overwrites it before its
     * handler runs.
     */
    var mPackageName = ""

    var mContext : Context? = null

    /**
     * Registration happens at once, so the receiver is live until destroy is called with the same
     * context.
     */
    constructor(context: Context) {
        mContext = context
        BroadcastReceiverUtil.register(context, mReceiver)
    }

    fun destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver)
    }

    /**
     * Uses exact, case-sensitive matching, e.g. "com.srbr.budscontroller" passes and
     * "COM.SRBR.BUDSCONTROLLER" does not.
     */
    fun checkPackageName(packageName: String): Boolean {
        for (i in LIST_PACKAGE) {
            if (packageName.equals(i))
                return true
        }
        return false
    }

    val mReceiver: BroadcastReceiverUtil.Receiver =
        object : BroadcastReceiverUtil.Receiver() {
            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction(ACTION_STATUS_LR_WEARING)
                intentFilter.addAction(ACTION_BATTERY_INFORMATION)
                intentFilter.addAction(ACTION_GET_ANC_STATUS)
                intentFilter.addAction(ACTION_SET_ANC_STATUS)
            }

            override fun onReceive(context: Context, intent: Intent) {
                Log.d(TAG, "onReceive() : ${intent.action}")
                // A request without package_name is dropped without any reply.
                val packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME) ?: return
                if (!checkPackageName(packageName))
                    return

                mPackageName = packageName
                val action = intent.action
                if (action == ACTION_STATUS_LR_WEARING) {
                    handleActionStatusLRWearing(intent)
                } else if (action == ACTION_BATTERY_INFORMATION) {
                    handleActionSendBatteryInfor(intent)
                } else if (action == ACTION_GET_ANC_STATUS) {
                    handleActionGetANCInfor(intent)
                } else if (action == ACTION_SET_ANC_STATUS) {
                    handleActionSetANCInfor(intent)
                }
            }
        }

    fun handleActionStatusLRWearing(intent: Intent) {
        Log.d(TAG, "handleActionStatusLRWearing")

        val service = Application.getCoreService()
        val earBudsInfo = service.earBudsInfo
        val requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0)

        // Wearing state is reported only after the service reports extended status as ready.
        if (!service.isExtendedStatusReady || earBudsInfo == null) {
            sendStatusLRWearing(mContext!!, mPackageName, earBudsInfo, requestId, "Not ready")
        } else {
            sendStatusLRWearing(mContext!!, mPackageName, earBudsInfo, requestId, null)
        }
    }

    /**
     * With a null or empty package name, the same intent is addressed to each allowlisted package
     * in turn and sent once per package.
     */
    fun sendStatusLRWearing(context: Context, packageName: String?, info: EarBudsInfo?    , requestId: Int, error: String?) {
        Log.d(TAG, "sendStatusLRWearing")
        val intent = Intent(ACTION_STATUS_LR_WEARING)
        if (packageName == null || packageName.length == 0) {
            for (pkg in LIST_PACKAGE) {
                intent.setPackage(pkg)
                intent.putExtra(EXTRA_REQUEST_ID, requestId)
                // A null info always yields "Not ready", even when no error was passed, so wearing
                // extras are written only when data exists.
                if (info == null) {
                    intent.putExtra(EXTRA_ERROR, "Not ready")
                } else if (error != null) {
                    intent.putExtra(EXTRA_ERROR, error)
                } else {
                    intent.putExtra(EXTRA_WEARING_L, info.wearingL)
                    intent.putExtra(EXTRA_WEARING_R, info.wearingR)
                }
                context.sendBroadcast(intent)
            }
        } else {
            intent.setPackage(packageName)
            intent.putExtra(EXTRA_REQUEST_ID, requestId)
            if (info == null) {
                intent.putExtra(EXTRA_ERROR, "Not ready")
            } else if (error != null) {
                intent.putExtra(EXTRA_ERROR, error)
            } else {
                intent.putExtra(EXTRA_WEARING_L, info.wearingL)
                intent.putExtra(EXTRA_WEARING_R, info.wearingR)
            }
            context.sendBroadcast(intent)
        }
    }

    fun handleActionSendBatteryInfor(intent: Intent) {
        Log.d(TAG, "handleActionSendBatteryInfor")
        val service = Application.getCoreService()
        val earBudsInfo = service.earBudsInfo
        val requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0)

        if (!service.isExtendedStatusReady || earBudsInfo == null) {
            sendBatteryInfor(earBudsInfo, requestId, "Not ready")
        } else {
            sendBatteryInfor(earBudsInfo, requestId, null)
        }
    }

    /**
     * The reply goes to mPackageName, and an error replaces the battery extras entirely.
     */
    fun sendBatteryInfor(info: EarBudsInfo?, requestId: Int, error: String?) {
        Log.d(TAG, "sendBatteryInfor")
        val intent = Intent(ACTION_BATTERY_INFORMATION)
        intent.setPackage(mPackageName)
        intent.putExtra(EXTRA_REQUEST_ID, requestId)
        if (error != null) {
            intent.putExtra(EXTRA_ERROR, error)
        } else {
            // The handler passes a null error only when earBudsInfo is non-null, so these values
            // come from live data.
            intent.putExtra(EXTRA_BATTERY_L, info?.batteryL)
            intent.putExtra(EXTRA_BATTERY_R, info?.batteryR)
            intent.putExtra(EXTRA_BATTERY_CASE, info?.batteryCase)
        }
        mContext?.sendBroadcast(intent)
    }

    fun handleActionGetANCInfor(intent: Intent) {
        Log.d(TAG, "handleActionSendANCInfor")
        val service = Application.getCoreService()
        val earBudsInfo = service.earBudsInfo
        val requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0)

        if (!service.isExtendedStatusReady || earBudsInfo == null) {
            sendANCInfor(earBudsInfo, requestId, "Not ready")
        } else {
            sendANCInfor(earBudsInfo, requestId, null)
        }
    }

    fun sendANCInfor(info: EarBudsInfo?, requestId: Int, error: String?) {
        Log.d(TAG, "sendANCInfor")
        val intent = Intent(ACTION_GET_ANC_STATUS)
        intent.setPackage(mPackageName)
        intent.putExtra(EXTRA_REQUEST_ID, requestId)
        if (error != null) {
            intent.putExtra(EXTRA_ERROR, error)
        } else {
            // Carries the current noise-control value; the set handler also answers through this
            // method.
            intent.putExtra(EXTRA_NOISE_CANCELING, info?.infoNoiseControls)
        }
        mContext?.sendBroadcast(intent)
    }

    fun handleActionSetANCInfor(intent: Intent) {
        Log.d(TAG, "handleActionSendANCInfor")
        // A missing extra defaults to -1, which falls into the "Error value" reply below.
        val value = intent.getIntExtra(EXTRA_NOISE_CANCELING, -1)
        val requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0)
        val service = Application.getCoreService()
        val earBudsInfo = service.earBudsInfo

        // Unlike the query handlers, this path checks only that EarBudsInfo exists, not
        // isExtendedStatusReady.
        if (earBudsInfo == null) {
            sendANCInfor(earBudsInfo, requestId, "Not ready")
            return
        }

        // Only 0 and 1 are accepted; e.g. 2 leaves the stored value unchanged, sends no message to
        // the device and replies "Error value".
        if (value >= 0 && value <= 1) {
            earBudsInfo.infoNoiseControls = value
        } else {
            sendANCInfor(earBudsInfo, requestId, "Error value")
            return
        }

        // The local value is updated first and then sent to the earbuds as a single byte. The
        // reply reports the new value right away, without waiting for the earbuds to confirm.
        Application.getCoreService()
            .sendSppMessage(MsgNoiseControls(earBudsInfo.infoNoiseControls.toByte()))
        sendANCInfor(earBudsInfo, requestId, null)
    }
}
