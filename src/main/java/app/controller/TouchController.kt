/*
 * Exposes the double-tap-side flag in the shared device status as an on/off control. doAction2
 * stores the value, sends it as a one-byte option message, records it through two d_2 calls, then
 * asks the listener to refresh.
 */
package app.controller

import app.logging.ErrorLog
import app.message.SingleOptionMessage
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import update.UiUpdateListener

class TouchController : PearlController {
    var lstnUIUpdate: UiUpdateListener? = null

    override fun getData2(): Boolean {
        d_2.z("TouchController","getData() : "+Application.coreService.deviceStatus.doubleTapSide)
        return Application.coreService.deviceStatus.doubleTapSide
    }

    override fun setUiUpdateListener(listener:UiUpdateListener) {
        d_2.z("TouchController","setOnUIUpdate()")
        this.lstnUIUpdate = listener
    }

    override fun doAction2(index:Int, value:Boolean?) {
        d_2.z("TouchController","doAction() value : " + value + ", index : " + index)
        try {
            // The cast sits inside the try, so a null value is logged rather than thrown. The flag
            // and message are then skipped.
            Application.coreService.deviceStatus.doubleTapSide = value as Boolean
            // 149 wraps to -107 through toByte. The payload is 1 when set, else 0.
            Application.coreService.sendSppMessage(SingleOptionMessage(149.toByte(), (if (Application.coreService.deviceStatus.doubleTapSide) 1 else 0).toByte()))
            d_2.a1("2348", "264", null, if (Application.coreService.deviceStatus.doubleTapSide) "b" else "a")
            d_2.q1("2349", if (Application.coreService.deviceStatus.doubleTapSide) "1" else "0")
        } catch (th: Throwable) {
            ErrorLog.logException("doAction() : Exception : ", th, "TouchController")
        }
        // Runs whether or not the try block failed. It throws if no listener was set.
        lstnUIUpdate!!.onUpdate()
    }
}
