/*
 * Receives the widget's broadcasts: refresh requests, taps on its three quick-control buttons, and
 * requests to open the app after unlocking. Each refresh builds a new FaceWidgetView in
 * getFaceView, fills it from current WidgetUtil and WidgetUtilMain state, and sends both a normal
 * and an "aod" RemoteViews to com.android.systemui in one broadcast. A tap changes a setting only
 * while connected, then always refreshes so the widget shows the result. The unlock actions
 * register a PendingIntent with the keyguard, which comes back to this receiver as the launch
 * action once the device is unlocked.
 */
package com.samsung.accessory.obsato.core.appwidget.facewidget;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.common.ui.SingleToast;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.app.SemKeyguardManager;
import braladex.android.util.Log;

public class FaceWidgetProvider extends BroadcastReceiver {


    // Debounces repeated noise control taps.
    public static boolean isBlocked;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Pearl_FaceWidgetProvider", "onReceive : " + intent.getAction());

        // A switch on a String throws NullPointerException for a null action; actions not listed
        // here are ignored.
        switch (intent.getAction()) {
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
            case "com.samsung.android.intent.action.REQUEST_SERVICEBOX_REMOTEVIEWS":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY":
                updateUI(context);
                break;
            // The tap is applied only while connected, but the widget is refreshed either way so
            // it matches the real state.
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1":
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption1(context);
                }
                updateUI(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2":
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption2(context);
                }
                updateUI(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3":
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption3(context);
                }
                updateUI(context);
                break;
            // Does not open anything directly; it defers the launch broadcast until the keyguard
            // is dismissed.
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK":
                requestDismissKeyguard(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD":
                // From the always-on display, the device is woken before the unlock request is
                // made.
                WidgetUtilMain.semWakeUp(context, 0);
                requestDismissKeyguard(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY":
                // The launch needs the package reported by UhmFwUtil; without it, only a toast is
                // shown and no refresh is sent.
                if (!WidgetUtilMain.isInstalledPackage(UhmFwUtil.getUhmPackageName())) {
                    Log.d("Pearl_FaceWidgetProvider", "it's not installed galaxy wearable");
                    SingleToast.show(context, Application.getContext().getString(R.string.cant_open_galaxy_wearable), 0);
                } else {
                    WidgetUtilMain.startActivity(context);
                    updateUI(context);
                }
                break;
        }
    }


    /**
     * Calls getFaceView twice, so each extra gets its own FaceWidgetView and the theme changes
     * made by getAODRemoteView cannot leak into the "origin" view.
     */
    public final void updateUI(Context context) {
        Intent sendIntent = new Intent("com.samsung.android.intent.action.RESPONSE_SERVICEBOX_REMOTEVIEWS");
        sendIntent.setPackage("com.android.systemui");
        sendIntent.putExtra("package", Application.getContext().getPackageName());
        sendIntent.putExtra("pageId", "budscontroller");
        sendIntent.putExtra("show", true);
        sendIntent.putExtra("origin", getFaceView(context).getRemoteView());
        sendIntent.putExtra("aod", getFaceView(context).getAODRemoteView());
        context.sendBroadcast(sendIntent);
    }

    /**
     * Option 1 is noise control, option 2 is touch controls and option 3 is spatial audio; every
     * call reads fresh state. Noise control counts as on for any nonzero getNoiseControls value.
     */
    public FaceWidgetView getFaceView(Context context) {
        FaceWidgetView faceWidgetView = new FaceWidgetView(this.getClass());

        faceWidgetView.setOptionDrawable(WidgetUtil.getNoiseControlResourceId(context), R.drawable.widget_ic_touch_controls, WidgetUtilMain.getSpatialAudioResourceId());
        faceWidgetView.setOptionOnOff(WidgetUtil.getNoiseControls(context) != 0, WidgetUtil.getTouchControls(), WidgetUtilMain.getSpatialAudio());

        String noiseControlText;
        // When disconnected, the generic noise controls label is shown instead of a state text.
        if (WidgetUtilMain.isConnected(context)) {
            noiseControlText = WidgetUtil.getNoiseControlStateText(context);
        } else {
            noiseControlText = context.getString(R.string.noise_controls);
        }
        String touchControlText = context.getString(R.string.widget_touch_controls);
        String spatialAudioTitle = context.getString(R.string.advanced_spatial_audio);
        faceWidgetView.setOptionText(noiseControlText, touchControlText, spatialAudioTitle);

        // Uses the no-argument isConnected, unlike the context-taking check above; the
        // descriptions below depend on it.
        boolean isConnected = WidgetUtilMain.isConnected();

        String noiseControlDescription;
        // If the shown text is the generic label, the description reads "label, off". Otherwise it
        // is "label, state text" when connected, or "label, off" when not.
        if (noiseControlText.equals(context.getString(R.string.noise_controls))) {
            noiseControlDescription = noiseControlText + ", " + context.getString(R.string.va_off);
        } else {
            noiseControlDescription = context.getString(R.string.noise_controls) + ", " + (isConnected ? noiseControlText : context.getString(R.string.va_off));
        }
        // A toggle is described as on only when connected and enabled; disconnected always reads
        // as off.
        String touchControlDescription = touchControlText + ", " + context.getString(isConnected && WidgetUtil.getTouchControls() ? R.string.va_on : R.string.va_off);
        String spatialAudioDescription = spatialAudioTitle + ", " + context.getString(isConnected && WidgetUtilMain.getSpatialAudio() ? R.string.va_on : R.string.va_off);
        spatialAudioDescription = WidgetUtil.add360AudioSubTextDesciption(context, spatialAudioDescription);
        faceWidgetView.setOptionContentDescText(noiseControlDescription, touchControlDescription, spatialAudioDescription);

        return faceWidgetView;
    }

    /**
     * setNextNoiseControls moves to the next mode and its return value becomes the analytics
     * detail. Taps within 1000 ms of an accepted one are only logged.
     */
    public final void onClickQuickControlOption1(Context context) {
        if (isBlocked) {
            Log.d("Pearl_FaceWidgetProvider", "Blocked " + 1000 + " milliseconds.");
        } else {
            SamsungAnalyticsUtil.sendEvent("LckrWidg0010",
                    "WIDG003",
                    SamsungAnalyticsUtil.makeTouchControlDetail(WidgetUtil.setNextNoiseControls(context)));
            isBlocked = true;
            // Handler() binds to the looper of the calling thread, which for onReceive is the main
            // thread.
            new Handler().postDelayed(() -> isBlocked = false, 1000);
        }
    }

    public final void onClickQuickControlOption2(Context context) {
        // Holds the new, flipped value, not the current one; it is both logged and written.
        boolean currentState = !WidgetUtil.getTouchControls();
        SamsungAnalyticsUtil.sendEvent("LckrWidg0011", "WIDG003", SamsungAnalyticsUtil.toDetailsOnOff(currentState));
        WidgetUtil.setTouchControls(context, currentState);
    }

    public final void onClickQuickControlOption3(Context context) {
        // Spatial audio is left unchanged while an update is needed. Turning it on when
        // calibration is required opens SpatialAudioActivity instead of toggling.
        if (WidgetUtilMain.needToUpdateForSpatialAudio()) {
            return;
        }
        if (!WidgetUtilMain.getSpatialAudio() && WidgetUtilMain.needToCalibration()) {
            WidgetUtilMain.startActivity(context, new Intent(context, SpatialAudioActivity.class));
        } else {
            WidgetUtilMain.setNextSpatialAudio(context);
            SamsungAnalyticsUtil.sendEvent("LckrWidg0012", "WIDG003", SamsungAnalyticsUtil.make360AudioDetail(WidgetUtilMain.getSpatialAudioState()));
        }

    }

    /**
     * The extra asks the keyguard to dismiss when no secure lock is set; the PendingIntent fires
     * after unlock.
     */
    public void requestDismissKeyguard(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = new Intent();
        intent.putExtra("dismissIfInsecure", true);
        SemKeyguardManager.proxySemSetPendingIntentAfterUnlock(km, getPendingIntent(context), intent);
    }

    public final PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, getClass());
        intent.setAction("com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY");
        // Request code 0 with the same component and action, so repeated calls yield an equivalent
        // PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
