/*
 * Shows the neck stretch reminder setting, with the switch bar reflecting
 * neckSettings.neckStretchCalibration. setNeckStretchEnabled stores a new value in memory, in
 * per-device preferences and on the device itself. While this screen is open, postureListener is
 * the shared calibrator's listener; onDestroy removes it only if it is still in place. The options
 * menu offers recalibration, which opens NeckCalibrationActivity, only when calibration data
 * exists.
 */
package com.samsung.accessory.obsato.module.mainmenu

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SeslSwitchBar
import app.adapter.ServiceHolder
import app.base.ConnectionActivity
import app.bridge.TaskDispatcher
import app.consent.TouchAreaExpander
import app.consent.TouchSizeUtil
import app.listeners.ActionClickListener
import app.listeners.AppHelper
import app.listeners.SwitchChangeListener
import logging.AppLog
import app.logging.ErrorLog
import app.message.SingleOptionMessage
import com.samsung.sensor.hptlib.NeckPostureTrackingImpl
import logutil.LogUtil
import util.AppUtils
import com.samsung.accessory.obsato.Application
import pearl.NeckManagerHolder
import res.IdRes
import res.LayoutIds
import res.MenuIds
import res.PluralResources

class NeckStretchReminderActivity() : ConnectionActivity() {
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Read once when the activity is constructed. Later reads and writes go through this same
     * object.
     */
    val neckSettings = Application.coreService.deviceSettings
    val switchChangeListener = SwitchChangeListener(this,6)
    val postureListener = ServiceHolder(this)
    lateinit var switchBar : SeslSwitchBar
    override fun onCreate(bundle: Bundle?) {
        AppLog.debug("Pearl_NeckStretchReminderActivity", "onCreate()")
        super.onCreate(bundle)
        setContentView(LayoutIds.activity_neck_posture_tracking)
        setupToolbar(findViewById(IdRes.toolbar))
        val neckCalibrator = NeckManagerHolder.getCalibrator2()
        neckCalibrator!!.listener = this.postureListener
        AppLog.debug("Pearl_NeckStretchReminderActivity", "neckStretchCalibration : " + this.neckSettings.neckStretchCalibration)
        // Quantity 10 chooses the plural form, and the second 10 fills its number placeholder.
        findViewById<TextView>(IdRes.text_neck_stretch_notification_expl_02).setText(resources.getQuantityString(PluralResources.neck_stretch_notification_expl_02, 10, 10))
        switchBar = findViewById<SeslSwitchBar>(IdRes.switch_bar).also {
            // The checked state is set before a(switchChangeListener) is called on the bar.
            it.setChecked(this.neckSettings.neckStretchCalibration)
            it.a(switchChangeListener)
        }
        findViewById<TextView>(IdRes.textview_neck_stretch_guide_button).also {
            it.setOnClickListener(ActionClickListener(4,this))
            val debugEnabled = TouchSizeUtil.debugEnabled
            try {
                val parent = it.getParent() as View
                parent.post(
                    TouchAreaExpander(
                        it,
                        null as Int?,
                        null as Int?,
                        null as Int?,
                        null as Int?,
                        parent
                    )
                )
            } catch (t: Throwable) {
                t.printStackTrace()
                ErrorLog.logError(
                    "expand() : Exception : ",
                    t.message,
                    "Pearl_TouchExpansionUtil"
                )
            }
        }
        val contract = ActivityResultContracts.StartActivityForResult()
        val callback = TaskDispatcher(16,this)
        // Must stay in onCreate, because registering after the activity is started throws
        // IllegalStateException.
        resultLauncher = registerForActivityResult(contract) { callback.onActivityResult(it) }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_neck_stretch, menu)
        val neckManager = Application.coreService.getNeckPostureManager().neckManager
        val neckPosture = neckManager.neckPosture
        // The cast throws if nptImpl is another type. Without stored calibration data the
        // recalibrate item is hidden, so onOptionsItemSelected only receives it when data exists.
        if (!(neckPosture.nptImpl as NeckPostureTrackingImpl).isExistCalibrationData()) {
            menu.findItem(IdRes.menu_recalibrate)?.setVisible(false)
        }
        return true
    }


    fun updateSwitchBarState(isChecked: Boolean) {
        LogUtil.logWithFlag("setSwitchBarWithoutChangeListener() : ", isChecked, "Pearl_NeckStretchReminderActivity")
        val switchBar = switchBar
        // setChecked is bracketed by c and a on the same listener; keep that order when changing
        // this method.
        switchBar.c(switchChangeListener)
        switchBar.setChecked(isChecked)
        switchBar.a(switchChangeListener)
    }

    override fun onDestroy() {
        AppLog.debug("Pearl_NeckStretchReminderActivity", "onDestroy()")
        val neckCalibrator = NeckManagerHolder.getCalibrator2()
        // Clears only its own listener. NeckCalibrationActivity, opened from the menu, installs
        // its own listener in onCreate, and this check leaves that one untouched.
        if (neckCalibrator != null && neckCalibrator.listener === this.postureListener) {
            neckCalibrator.listener = null
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected( item: MenuItem): Boolean {
         if (item.itemId == IdRes.menu_recalibrate) {
            AppLog.debug("Pearl_NeckStretchReminderActivity", "menu_recalibrate")
            startActivity(Intent(this, NeckCalibrationActivity::class.java))
            com.bumptech.glide.d_2.a1("SET138", "SET010", null as String?,null  as String?)
            return true
        }
        // Other items return false without calling super.
        return false
    }

    override fun onResume() {
        AppLog.debug("Pearl_NeckStretchReminderActivity", "onResume()")
        super.onResume()
        // Re-evaluated on each resume, so a lock that changes while the screen is hidden takes
        // effect on return. The switch stays visible either way.
        val isEnabled = !AppUtils.isSettingLocked()
        switchBar.setFocusable(isEnabled)
        switchBar.setClickable(isEnabled)
    }

    override fun onToolbarNavigateUp(): Boolean {
        // Finishes before delegating, so the screen closes whatever the super call returns.
        finish()
        return super.onToolbarNavigateUp()
    }

    fun setNeckStretchEnabled(isEnabled: Boolean) {
        LogUtil.logWithFlag("enableNeckStretch() : ", isEnabled, "Pearl_NeckStretchReminderActivity")
        val deviceSettings = this.neckSettings
        // Order: in-memory setting, per-device preference, device message, then the holder
        // notification. The message payload is 1 for true and 0 for false, read back from the
        // setting just written.
        deviceSettings.neckStretchCalibration = isEnabled
        AppHelper.putBooleanForCurrentDevice("preference_neck_stretch_settings", isEnabled)
        Application.coreService.sendMessage(SingleOptionMessage((-55).toByte(),if (deviceSettings.neckStretchCalibration) 1.toByte() else 0.toByte()))
        NeckManagerHolder.notifyNeckSettingUpdated(AppUtils.getCurrentDevice(), isEnabled)
        com.bumptech.glide.d_2.a1("SET136", "SET010", null, if (isEnabled) "b" else "a")
        com.bumptech.glide.d_2.o1(if (isEnabled) 1 else 0, "SET53")
    }
    companion object {
        const val DEFAULT_STATE = 0
    }
}
