/*
 * Shows the app's and the plugin's versions and an update-status area. onCreate fills in the
 * versions, wires the click listeners and calls startUpdateCheck, which requests plugin info,
 * shows a progress indicator and, 500 ms later, calls refreshUpdateState. refreshUpdateState picks
 * one of three outcomes: update available, latest installed, or a failure view whose button reads
 * Retry. The updateCheckPending flag is shared between the delayed callback and onResume, so a
 * resume during the wait does not refresh early.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.receiver.ActionClickListener
import app.base.PermissionCheckActivity
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import util.AppUtils
import app.logging.ErrorLog
import app.listeners.AppHelper
import listeners.ActivityClickListener
import logging.AppLog
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.consent.TouchAreaExpander
import app.consent.TouchSizeUtil
import app.ui.UhmInformation

class AboutGalaxyWearableActivity : PermissionCheckActivity() {
    companion object {
        const val DEFAULT_STATE = 0
    }
    @JvmField
    var updateStep = 0
    lateinit var textUpdateState: TextView
    lateinit var buttonAppUpdate: FrameLayout
    lateinit var textAppUpdate: TextView
    @JvmField
    var uhmInfoValid = false
    private var updateCheckPending = false
    lateinit var imageAppInfo: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("Pearl_AboutGalaxyWearableActivity", "onCreate()")
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_about_galaxy_wearable)
        val toolbar = findViewById<Toolbar>(IdRes.toolbar)
        setSupportActionBar(toolbar)
        // Hides only the first TextView child of the toolbar; the loop breaks there and leaves
        // later children untouched.
        val count = toolbar.childCount
        var i = 0
        while (i < count) {
            val child = toolbar.getChildAt(i)
            if (child is TextView) {
                child.visibility = View.GONE
                break
            } else {
                i++
            }
        }
        textUpdateState = findViewById(IdRes.text_update_state)
        buttonAppUpdate =
            findViewById<View>(IdRes.button_app_update) as FrameLayout
        textAppUpdate = findViewById(IdRes.text_app_update)
        val text = getString(StringRes.app_name)
        var uhmVersion: String? = null
        var appVersion: String? = null
        // The app version is looked up before the plugin version. A failed plugin lookup leaves
        // only the plugin version null.
        try {
            appVersion = Application.instance.packageManager
                .getPackageInfo(Application.instance.packageName, 0).versionName
            uhmVersion = Application.instance.packageManager
                .getPackageInfo(AppUtils.getPluginPackageName(), 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        (findViewById<View>(IdRes.text_uhm_version) as TextView).text =
            getString(StringRes.download_update_version) + " " + uhmVersion
        // The underline spans the whole app name, from index 0 to its length.
        val content = SpannableString(text)
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        (findViewById<View>(IdRes.text_plugin_title) as TextView).text = content
        (findViewById<View>(IdRes.text_plugin_version) as TextView).text =
            getString(StringRes.download_update_version) + " " + appVersion
        // Called after the status views are looked up, because it changes their visibility at
        // once.
        startUpdateCheck()
        findViewById<View>(IdRes.text_uhm_title)
            .setOnClickListener(ActionClickListener(5, this))
        findViewById<View>(IdRes.layout_plugin_name_version)
            .setOnClickListener(ActivityClickListener(this, 0))
        buttonAppUpdate.setOnClickListener(ActivityClickListener(this, 1))
        imageAppInfo = findViewById(IdRes.image_app_info)
        imageAppInfo.setOnClickListener(ActivityClickListener(this, 2))
        val isTestModeEnabled = TouchSizeUtil.debugEnabled
        // Enlarge the info icon's touch area once its parent has been laid out
        try {
            (imageAppInfo.parent as View).post(
                TouchAreaExpander(imageAppInfo,
                    null,
                    null,
                    null,
                    null,
                    imageAppInfo.parent as View
                )
            )
        } catch (e2: Throwable) {
            // A failure here is only logged, so onCreate goes on and the licenses listener below
            // is still attached.
            e2.printStackTrace()
            ErrorLog.log("expand() : Exception : ", e2.message, "Pearl_TouchExpansionUtil")
        }
        findViewById<TextView>(IdRes.text_open_source_licenses)
            .setOnClickListener(ActivityClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AppLog.log("Pearl_AboutGalaxyWearableActivity", "onResume")
        // Rechecked on each resume, so the icon appears or disappears if the plugin was installed
        // or removed while this screen was away.
        imageAppInfo.visibility =
            if (AppUtils.isPackageInstalled(AppUtils.getPluginPackageName())) View.VISIBLE else View.GONE
        d_2.b1("237")
        // While a check is pending, the delayed callback in startUpdateCheck does the refresh
        // instead.
        if (!updateCheckPending) refreshUpdateState()
    }

    public override fun onSupportNavigateUp(): Boolean {
        d_2.a1("1000", "237", null, null)
        finish()
        return true
    }

    fun startUpdateCheck() {
        UhmInformation.requestPluginInfo()
        updateCheckPending = true
        textUpdateState.visibility = View.INVISIBLE
        buttonAppUpdate.visibility = View.INVISIBLE
        findViewById<View>(IdRes.progress_app_update).visibility = View.VISIBLE
        // A no-argument Handler runs on the calling thread's Looper, the main thread when this is
        // called from onCreate. The wait is a fixed 500 ms and is not tied to the request
        // finishing, so refreshUpdateState reads whatever state exists by then.
        Handler().postDelayed({
            updateCheckPending = false
            refreshUpdateState()
        }, 500L)
    }

    /**
     * Here the update button is reused as a Retry button, and the spinner shown by
     * startUpdateCheck is hidden again.
     */
    fun showUpdateCheckFailed() {
        buttonAppUpdate.visibility = View.VISIBLE
        textUpdateState.visibility = View.VISIBLE
        textAppUpdate.setText(StringRes.retry)
        textUpdateState.setText(StringRes.couldnt_check_for_app_update)
        findViewById<View>(IdRes.progress_app_update).visibility = View.INVISIBLE
    }

    fun refreshUpdateState() {
        AppLog.log("Pearl_AboutGalaxyWearableActivity","UhmInformation.runtimeCheckDone : "+UhmInformation.runtimeCheckDone)
        // Valid only if the saved version is at least 0 and the runtime check is either
        // unsupported or already done. For example, a saved version of 3 with runtime update
        // supported but runtimeCheckDone false is invalid and shows the failure view; an
        // unsupported runtime with a saved version of -1 is invalid too.
        uhmInfoValid =(!UhmInformation.isSupportedRuntimeUpdate()||UhmInformation.runtimeCheckDone)&&AppUtils.getSavedVersion()>=0
        if (uhmInfoValid) {
            // This flag is read per device key and defaults to false, so a device with no stored
            // flag shows the latest-installed message.
            if (AppHelper.getBooleanPreference(
                    "preference_about_galaxy_wearable.existed_new_version_plugin",
                    AppUtils.getPreferenceDeviceKey(),
                    false
                )
            ) {
                textUpdateState.setText(StringRes.update_available)
                textUpdateState.visibility = View.VISIBLE
                buttonAppUpdate.visibility = View.VISIBLE
            } else {
                textUpdateState.setText(StringRes.latest_gw_and_apps_installed)
                textUpdateState.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                buttonAppUpdate.visibility = View.INVISIBLE
            }
        } else {
            showUpdateCheckFailed()
        }
    }

}
