/*
 * Exposes the gaming-mode flag in the shared device status as an on/off control. getData2 reads
 * the flag. doAction2 stores the new value, sends it to the device as a one-byte option message,
 * then asks the listener to refresh.
 */
package app.controller

import app.logging.ErrorLog
import app.message.SingleOptionMessage
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import update.UiUpdateListener

class GameModeController : PearlController {
    var lstnUIUpdate: UiUpdateListener? = null

    override fun getData2(): Boolean {
        d_2.z("GameModeController","getData()")
        return Application.coreService.deviceStatus.gamingMode
    }

    override fun setUiUpdateListener(listener:UiUpdateListener) {
        d_2.z("GameModeController","setOnUIUpdate()")
        lstnUIUpdate = listener
    }

    override fun doAction2(index:Int, value:Boolean?) {
        // A null value fails here, before the guarded block
        val booleanValue = value as Boolean
        d_2.z("GameModeController","doAction()")
        d_2.z("GameModeController","checked : " + value)
        d_2.z("GameModeController","index : " + index)
        try {
            // Stored first, so the q1 call and the message below both read the new value back.
            Application.coreService.deviceStatus.gamingMode = booleanValue

            d_2.q1("2339", if (Application.coreService.deviceStatus.gamingMode) "1" else "0")
            // 133 is outside the signed Byte range, so toByte wraps it to -123. The payload is 1
            // for on, 0 for off.
            Application.coreService.sendSppMessage(SingleOptionMessage(133.toByte(), (if (Application.coreService.deviceStatus.gamingMode) 1 else 0).toByte()))
        } catch (th: Throwable) {
            ErrorLog.logException("doAction() : Exception : ", th, "GameModeController")
        }
        // Reached even after a caught exception. It throws if setUiUpdateListener was never
        // called.
        lstnUIUpdate!!.onUpdate()
    }
}
