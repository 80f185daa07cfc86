/*
 * Lets the user turn earbud touch gestures on and off, with one switch per gesture (tap, double
 * tap, triple tap, touch and hold, and two call gestures) under a master switch bar. Every switch
 * reads its state from the DeviceSettings taken from Application.coreService. onCreate seeds the
 * switches from those settings, attaches indexed listeners, and registers a receiver for two
 * core-service broadcasts, which stays registered until onDestroy. onResume re-syncs every switch,
 * refills the left and right touch-and-hold labels and their colors, and sets accessibility focus
 * for the touchpad-lock case. trySetTouchOption applies a single gesture change, keeps at least
 * one gesture on, and sends the full state back through the core service.
 */
package com.samsung.accessory.obsato.module.touchcontrols

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import app.base.ConnectionActivity
import app.calibration.CoreBroadcastReceiver
import app.consent.TouchAreaExpander
import app.listeners.AppHelper
import app.listeners.DelayedActionRunnable
import app.listeners.SwitchChangeListener
import app.logging.ErrorLog
import app.message.TouchpadLockSettings
import app.observable.SearchUtil

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.obsato.common.ui.FocusBlockLayout

import res.ColorIds
import res.IdRes
import res.LayoutIds
import res.StringRes

import compat.NotificationDefaults

import util.AppUtils

import app.device.DeviceSettings

import touchcontrols.TipsLinkClickListener
import touchcontrols.TouchControlsCheckedListener
import touchcontrols.TouchControlsClickListener

import logging.AppLog

class TouchControlsActivity : ConnectionActivity() {
    lateinit var switchBar: SeslSwitchBar
    /**
     * Given the touch-and-hold description layout in onResume while touch and hold is on, and null
     * otherwise.
     */
    lateinit var focusBlockLayout: FocusBlockLayout
    lateinit var switchTap: SwitchCompat
    lateinit var switchDoubleTap: SwitchCompat
    lateinit var switchTripleTap: SwitchCompat
    lateinit var switchTouchAndHold: SwitchCompat
    lateinit var switchForCallsDoubleTap: SwitchCompat
    lateinit var switchForCallsTouchAndHold: SwitchCompat
    /**
     * Taken once in onCreate from the core service. Every switch state is read from it, and
     * trySetTouchOption writes gesture changes into it.
     */
    lateinit var settings: DeviceSettings
    lateinit var touchAndHoldDescLayout: LinearLayout
    lateinit var touchAndHoldSubTxt1: TextView
    lateinit var touchAndHoldSubTxt2: TextView

    /**
     * When true, trySetTouchOption applies a change without the at-least-one check and without
     * sending a message.
     */
    var updateSuppressed = false
    /**
     * Limits the delayed search action to one run per activity instance. It is cleared in onCreate
     * and set when the action is posted in onResume.
     */
    var searchIntentHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_touch_controls)
        // Must be read before any switch is seeded, because every setChecked below reads from it.
        settings = Application.coreService.deviceSettings
        setupToolbar(findViewById<Toolbar>(IdRes.toolbar))
        switchBar = findViewById<SeslSwitchBar>(IdRes.switch_bar)
        switchBar.setChecked(settings.touchControls)
        switchBar.a(SwitchChangeListener(this, 12))

        // These counts are only logged here; trySetTouchOption recomputes the same six-way sum on
        // each change. For example, with tap and calls double tap on, this logs 2 and 1.
        val countOfEnabledSwitch = (if (settings.tapOn) 1 else 0) +
                (if (settings.doubleTapOn) 1 else 0) +
                (if (settings.tripleTapOn) 1 else 0) +
                (if (settings.touchAndHoldOn) 1 else 0) +
                (if (settings.callsDoubleTapOn) 1 else 0) +
                (if (settings.callsTouchAndHoldOn) 1 else 0)
        val countOfEnabledCallSwitch = (if (settings.callsDoubleTapOn) 1 else 0) +
                (if (settings.callsTouchAndHoldOn) 1 else 0)
        AppLog.logInfo(
            TAG,
            "countOfEnabledSwitch : " + countOfEnabledSwitch + ", countOfEnabledCallSwitch : " + countOfEnabledCallSwitch
        )
        c_2.N0(
            findViewById<View>(IdRes.visible_layout_tap_list),
            settings.touchControls
        )
        c_2.N0(
            findViewById<View>(IdRes.visible_layout_touch_and_hold_list),
            settings.touchControls
        )
        switchTap = findViewById<SwitchCompat>(IdRes.switch_tap)
        switchTap.setChecked(settings.tapOn)
        // Each switch and its row get separate listeners with their own index, and the two indices
        // differ for the same gesture: tap is 2 on the switch and 3 on the row.
        switchTap.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 2))
        findViewById<View>(IdRes.visible_layout_tap)
            .setOnClickListener(TouchControlsClickListener(this, 3))

        switchDoubleTap = findViewById<SwitchCompat>(IdRes.switch_double_tap)
        switchDoubleTap.setChecked(settings.doubleTapOn)
        switchDoubleTap.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 3))
        findViewById<View>(IdRes.visible_layout_double_tap)
            .setOnClickListener(TouchControlsClickListener(this, 4))

        switchTripleTap = findViewById<SwitchCompat>(IdRes.switch_triple_tap)
        switchTripleTap.setChecked(settings.tripleTapOn)
        switchTripleTap.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 4))
        findViewById<View>(IdRes.visible_layout_triple_tap)
            .setOnClickListener(TouchControlsClickListener(this, 5))

        focusBlockLayout = findViewById<FocusBlockLayout>(IdRes.layout_focus_block_touch_and_hold_desc)
        touchAndHoldDescLayout =
            findViewById<LinearLayout>(IdRes.layout_touch_and_hold_desc)
        touchAndHoldSubTxt1 = findViewById<TextView>(IdRes.touch_and_hold_sub_txt1)
        touchAndHoldSubTxt2 = findViewById<TextView>(IdRes.touch_and_hold_sub_txt2)
        switchTouchAndHold = findViewById<SwitchCompat>(IdRes.switch_touch_and_hold)
        switchTouchAndHold.setChecked(settings.touchAndHoldOn)
        switchTouchAndHold.setOnCheckedChangeListener(
            TouchControlsCheckedListener(this, 5)
        )
        // The touch-and-hold switch has both a checked listener and a click listener. A tap on it
        // toggles the switch, which fires the checked listener, and then runs the click listener.
        switchTouchAndHold.setOnClickListener(TipsLinkClickListener(this, 1))

        findViewById<View>(IdRes.switch_layout_touch_and_hold)
            .setOnClickListener(TouchControlsClickListener(this, 6))
        findViewById<View>(IdRes.layout_touch_and_hold_switch)
            .setOnClickListener(TouchControlsClickListener(this, 0))
        val tipsView = findViewById<View>(IdRes.image_tips)
        tipsView.setOnClickListener(TipsLinkClickListener(this, 0))
        // Enlarge the touch area of the tips icon once its parent is laid out
        try {
            // The cast throws if the parent is not a View. The catch logs it and the rest of
            // onCreate still runs.
            val parent = tipsView.parent as View
            parent.post(TouchAreaExpander(tipsView, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
        }

        // Enable/disable the "For calls" section
        findViewById<View>(IdRes.visible_layout_for_calls_list).visibility = View.VISIBLE
        c_2.N0(
            findViewById<View>(IdRes.visible_layout_for_calls_list),
            settings.touchControls
        )
        switchForCallsDoubleTap = findViewById<SwitchCompat>(IdRes.switch_for_calls_double_tap)
        switchForCallsDoubleTap.setChecked(settings.callsDoubleTapOn)
        switchForCallsDoubleTap.setOnCheckedChangeListener(
            TouchControlsCheckedListener(this, 0)
        )
        findViewById<View>(IdRes.visible_layout_for_calls_double_tap)
            .setOnClickListener(TouchControlsClickListener(this, 1))
        switchForCallsTouchAndHold =
            findViewById<SwitchCompat>(IdRes.switch_for_calls_touch_and_hold)
        switchForCallsTouchAndHold.setChecked(settings.callsTouchAndHoldOn)
        switchForCallsTouchAndHold.setOnCheckedChangeListener(
            TouchControlsCheckedListener(this, 1)
        )
        findViewById<View>(IdRes.visible_layout_for_calls_touch_and_hold)
            .setOnClickListener(TouchControlsClickListener(this, 2))

        // Both actions are handled by statusReceiver. The registration here must stay paired with
        // the unregister in onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")
        NotificationDefaults.registerReceiverCompat(this, statusReceiver, intentFilter, null, 4)
        // Cleared so this instance can run the search action once, on the first onResume that
        // carries a search intent.
        searchIntentHandled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. Unregistering a receiver that is not registered
        // throws, so the two calls must stay matched.
        unregisterReceiver(statusReceiver)
    }

    override fun onResume() {
        super.onResume()
        d_2.b1("SET003")

        // Read the touch and hold row as one description and keep the switches out of focus
        if (AppUtils.isTouchpadLockEnabled()) {
            // A stored option of 0 on the device settings falls back to the per-device value read
            // under the touchpad_option_left key. The right side below follows the same rule.
            var touchLeftPayload: Int =
                Application.coreService.deviceSettings.touchpadOptionLeft
            if (touchLeftPayload == 0) {
                touchLeftPayload = AppHelper.getIntForCurrentDevice(
                    2, "preference_touchpad.touchpad_option_left"
                )
            }
            var touchRightPayload: Int =
                Application.coreService.deviceSettings.touchpadOptionRight
            if (touchRightPayload == 0) {
                touchRightPayload = AppHelper.getIntForCurrentDevice(
                    2, "preference_touchpad.touchpad_option_right"
                )
            }

            // The spoken text is the menu title, then the left option label, then the right option
            // label, joined with ", ".
            val touchAndHoldTalkbackText =
                Application.instance.getString(StringRes.settings_touchpad_option_menu) + ", " +
                        (Application.instance.getString(StringRes.touch_and_hold_option_left,
                            TouchAndHoldActivity.getOptionLabel(
                                Application.instance, 0, touchLeftPayload
                            )
                        ) + ", " +
                                Application.instance.getString(StringRes.touch_and_hold_option_right,
                                    TouchAndHoldActivity.getOptionLabel(
                                        Application.instance, 1, touchRightPayload
                                    )))

            val layout =
                findViewById<View>(IdRes.layout_touch_and_hold_switch)
            layout.setContentDescription(touchAndHoldTalkbackText)
            // Because the row carries that description, all seven switches are made unfocusable
            // and unclickable so the screen reader stops on the row rather than on each switch.
            // The else branch restores all seven.
            switchBar.setFocusable(false)
            switchBar.setClickable(false)
            switchTap.setFocusable(false)
            switchTap.setClickable(false)
            switchDoubleTap.setFocusable(false)
            switchDoubleTap.setClickable(false)
            switchTripleTap.setFocusable(false)
            switchTripleTap.setClickable(false)
            switchTouchAndHold.setFocusable(false)
            switchTouchAndHold.setClickable(false)
            switchForCallsDoubleTap.setFocusable(false)
            switchForCallsDoubleTap.setClickable(false)
            switchForCallsTouchAndHold.setFocusable(false)
            switchForCallsTouchAndHold.setClickable(false)
        } else {
            switchBar.setFocusable(true)
            switchBar.setClickable(true)
            switchTap.setFocusable(true)
            switchTap.setClickable(true)
            switchDoubleTap.setFocusable(true)
            switchDoubleTap.setClickable(true)
            switchTripleTap.setFocusable(true)
            switchTripleTap.setClickable(true)
            switchTouchAndHold.setFocusable(true)
            switchTouchAndHold.setClickable(true)
            switchForCallsDoubleTap.setFocusable(true)
            switchForCallsDoubleTap.setClickable(true)
            switchForCallsTouchAndHold.setFocusable(true)
            switchForCallsTouchAndHold.setClickable(true)
        }

        // Initialize switches according to global state
        refreshSwitches()

        TouchAndHoldActivity.refreshState(Application.instance)

        // populate the texts with selected options (for left and right though)
        var touchLeftValue: Int =
            Application.coreService.deviceSettings.touchpadOptionLeft
        // Same zero-means-fallback rule as in the lock branch. It is applied again here so the
        // labels are filled whether or not the lock is enabled.
        if (touchLeftValue == 0) {
            touchLeftValue = AppHelper.getIntForCurrentDevice(
                2, "preference_touchpad.touchpad_option_left"
            )
        }
        var touchRightValue: Int =
            Application.coreService.deviceSettings.touchpadOptionRight
        if (touchRightValue == 0) {
            touchRightValue = AppHelper.getIntForCurrentDevice(
                2, "preference_touchpad.touchpad_option_right"
            )
        }
        touchAndHoldSubTxt1.setText(
            Application.instance.getString(StringRes.touch_and_hold_option_left,
                TouchAndHoldActivity.getOptionLabel(
                    Application.instance, 0, touchLeftValue
                )
            )
        )
        touchAndHoldSubTxt2.setText(
            Application.instance.getString(StringRes.touch_and_hold_option_right,
                TouchAndHoldActivity.getOptionLabel(
                    Application.instance, 1, touchRightValue
                )
            )
        )

        // freeze the touch and hold section as necessary
        focusBlockLayout.setView(if (settings.touchAndHoldOn) touchAndHoldDescLayout else null)
        // Runs after the labels are set, because their colors depend on the master switch and on
        // each side's value.
        refreshTouchAndHoldTextColor()

        // The search action runs only on the first resume that carries a search intent. Later
        // resumes fall through to the log branch even when the intent is unchanged.
        if (!searchIntentHandled && SearchUtil.isSearchIntent(intent)) {
            searchIntentHandled = true
            // Posted to the current thread's looper with a 1000 ms delay, so it runs after the
            // switches and labels above have been refreshed.
            Handler().postDelayed(DelayedActionRunnable(8, this), 1000)
        } else {
            AppLog.logInfo(
                TAG,
                "onResume : Intent is not from the search Activity"
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        d_2.a1("1000", null, null, null)
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * With the master switch on, each label is dark when its side's value is above 0 and dim
     * otherwise; with it off, both labels are dim. For example, left 0 and right 3 with the master
     * on gives a dim left label and a dark right label.
     */
    fun refreshTouchAndHoldTextColor() {
        AppLog.logInfo(
            TAG,
            "setTouchAndHoldSubTextColor() : "
        )
        if (settings.touchControls) {
            touchAndHoldSubTxt1.setTextColor(
                NotificationDefaults.getColorCompat(
                    Application.instance,
                    if (settings.touchAndHoldLeftValue > 0) ColorIds.color_primary_dark else ColorIds.color_primary_dark_dim
                )
            )
            touchAndHoldSubTxt2.setTextColor(
                NotificationDefaults.getColorCompat(
                    Application.instance,
                    if (settings.touchAndHoldRightValue > 0) ColorIds.color_primary_dark else ColorIds.color_primary_dark_dim
                )
            )
        } else {
            touchAndHoldSubTxt1.setTextColor(
                NotificationDefaults.getColorCompat(
                    Application.instance,
                    ColorIds.color_primary_dark_dim
                )
            )
            touchAndHoldSubTxt2.setTextColor(
                NotificationDefaults.getColorCompat(
                    Application.instance,
                    ColorIds.color_primary_dark_dim
                )
            )
        }
    }

    /**
     * Re-applies all seven checked states from settings. A SwitchCompat calls its change listener
     * only when setChecked actually changes the state, so the listeners attached in onCreate can
     * fire from here.
     */
    fun refreshSwitches() {
        switchBar.setChecked(settings.touchControls)
        switchTap.setChecked(settings.tapOn)
        switchDoubleTap.setChecked(settings.doubleTapOn)
        switchTripleTap.setChecked(settings.tripleTapOn)
        switchTouchAndHold.setChecked(settings.touchAndHoldOn)
        switchForCallsDoubleTap.setChecked(settings.callsDoubleTapOn)
        switchForCallsTouchAndHold.setChecked(settings.callsTouchAndHoldOn)
    }

    /**
     * Created along with the activity, so it already exists when onCreate registers it.
     */
    val statusReceiver = CoreBroadcastReceiver(5, this)

    companion object {
        const val DEFAULT_VALUE = 0
        private val TAG = "Pearl_${TouchControlsActivity::class.java.simpleName}"

        @JvmStatic
        fun trySetTouchOption(activity: TouchControlsActivity?, state: Boolean, option: Int): Boolean {
            // Prevent turning off the last enabled switch.
            val countOfEnabledSwitch = (if (activity!!.settings.tapOn) 1 else 0) +
                    (if (activity.settings.doubleTapOn) 1 else 0) +
                    (if (activity.settings.tripleTapOn) 1 else 0) +
                    (if (activity.settings.touchAndHoldOn) 1 else 0) +
                    (if (activity.settings.callsDoubleTapOn) 1 else 0) +
                    (if (activity.settings.callsTouchAndHoldOn) 1 else 0)

            // Turning a switch on is always allowed, but turning one off needs at least two of the
            // six on, so one gesture always stays enabled. Example: with only tap on and state
            // false, the count is 1, so the snackbar shows and nothing changes. The count includes
            // the target itself, so switching off an already-off option is also refused when
            // exactly one other is on. A change the earbuds sent (updateSuppressed) is never
            // refused.
            if (countOfEnabledSwitch > 1 || state || activity.updateSuppressed) {
                // An option outside 1 to 6 changes no field, but the current state is still sent
                // below.
                when (option) {
                    1 -> activity.settings.tapOn = state
                    2 -> activity.settings.doubleTapOn = state
                    3 -> activity.settings.tripleTapOn = state
                    4 -> activity.settings.touchAndHoldOn = state
                    5 -> activity.settings.callsDoubleTapOn = state
                    6 -> activity.settings.callsTouchAndHoldOn = state
                }
                // The message carries all seven flags, including the master switch, not just the
                // one that changed.
                if (!activity.updateSuppressed) {
                    val coreService = Application.coreService
                    val settings = activity.settings
                    val payload = TouchpadLockSettings(
                        settings.touchControls, settings.tapOn,
                        settings.doubleTapOn, settings.tripleTapOn,
                        settings.touchAndHoldOn, settings.callsDoubleTapOn,
                        settings.callsTouchAndHoldOn
                    )
                    coreService.sendMessage(payload)
                }
                return false
            } else {
                // A refusal leaves settings untouched and only shows the snackbar.
                AppUtils.showMessageSnackbar(
                    activity, Application.instance.getString(
                        StringRes.touch_controls_options_toast
                    )
                )
                return true
            }
        }
    }
}
