/*
 * Home-screen widget provider that turns broadcast intents into actions on the connected earbuds
 * and then redraws the widget. onReceive dispatches each action. The three click actions apply a
 * change only while connected, and always redraw afterwards. The launch action opens the companion
 * app, or shows a toast if its package is missing, and otherwise falls into the shared redraw
 * branch. getRemoteView rebuilds the three option buttons (noise control, touch controls, spatial
 * audio) from current settings. The static isBlocked flag is set by the noise-control click and
 * cleared one second later, so repeat clicks in that window are dropped.
 */
package com.samsung.accessory.obsato.core.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.common.ui.SingleToast;
import com.samsung.accessory.obsato.core.appwidget.base.WidgetBaseProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetActionUpdateTimer;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class WidgetBudsControllerProvider extends WidgetBaseProvider {
    private static final String TAG = "Pearl_" + WidgetBaseProvider.class.getSimpleName();
    private static final String ACTION_WIDGET_CLICK_OPTION_1 = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"; // Noise control
    private static final String ACTION_WIDGET_CLICK_OPTION_2 = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"; // Touchpad option
    private static final String ACTION_WIDGET_CLICK_OPTION_3 = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"; // Advanced Spatial Audio
    private static final String ACTION_WIDGET_START_LAUNCH_ACTIVITY = "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY";
    private static final String ACTION_WIDGET_UPDATE_BATTERY = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY";
    private static final String ACTION_WIDGET_UPDATE_BLOCK_TOUCHES = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES";
    private static final String ACTION_WIDGET_UPDATE_NOISE_CONTROL = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL";
    private static final String ACTION_WIDGET_UPDATE_SPATIAL_AUDIO = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO";

    /**
     * Static, so every instance of this provider shares it and repeated broadcasts see the same
     * flag.
     */
    public static boolean isBlocked = false;
    private static final int BLOCK_DELAY_MILLISECONDS = 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver runs first, before this class handles its own actions.
        super.onReceive(context, intent);
        Log.d(TAG, "onReceive : " + intent.getAction());
        // Expects a non-null action, since switching on a null String throws NullPointerException.
        switch (intent.getAction()) {
            case ACTION_WIDGET_CLICK_OPTION_1:
                // A click while disconnected changes nothing, but the redraw below still runs so
                // the widget shows the current disconnected state.
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption1(context);
                }
                updateUI(context);
                break;
            case ACTION_WIDGET_CLICK_OPTION_2:
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption2(context);
                }
                updateUI(context);
                break;
            case ACTION_WIDGET_CLICK_OPTION_3:
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption3(context);
                }
                updateUI(context);
                break;
            case ACTION_WIDGET_START_LAUNCH_ACTIVITY:
                if (!WidgetUtilMain.isInstalledPackage(UhmFwUtil.getUhmPackageName())) {
                    Log.d(TAG, "it's not installed galaxy wearable");
                    SingleToast.show(context, Application.getContext().getString(R.string.cant_open_galaxy_wearable), Toast.LENGTH_SHORT);
                    // Leaving here skips opening the activity, the redraw and the analytics event.
                    break;
                }

                // No break follows, so control falls into the redraw branch, which also sends the
                // launch analytics event.
                WidgetUtilMain.startActivity(context);
                // fall through to refresh the widget
            case ACTION_WIDGET_UPDATE_BATTERY:
            case ACTION_WIDGET_UPDATE_BLOCK_TOUCHES:
            case ACTION_WIDGET_UPDATE_NOISE_CONTROL:
            case ACTION_WIDGET_UPDATE_SPATIAL_AUDIO:
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                updateUI(context);
                // Only the launch action sends this event; the plain update actions sharing this
                // branch just redraw.
                if (intent.getAction().equals(ACTION_WIDGET_START_LAUNCH_ACTIVITY)) {
                    SamsungAnalyticsUtil.sendEvent("WIDG0001", "WIDG001");
                }
                break;
        }
    }

    @Override
    public RemoteViews getRemoteView(Context context, int appWidgetId, String widgetDeviceId) {
        WidgetBudsControllerView view = new WidgetBudsControllerView(context, appWidgetId, this.getClass(), widgetDeviceId);

        view.setOptionDrawable(WidgetUtil.getNoiseControlResourceId(context),
                R.drawable.widget_ic_touch_controls,
                WidgetUtilMain.getSpatialAudioResourceId());

        // Noise control counts as on for any non-zero value, which means every mode except off.
        view.setOptionOnOff(WidgetUtil.getNoiseControls(context) != 0,
                WidgetUtil.getTouchControls(),
                WidgetUtilMain.getSpatialAudio());

        // When disconnected, the button shows the generic "noise controls" label instead of the
        // current mode text.
        String strNcText = WidgetUtilMain.isConnected(context) ? WidgetUtil.getNoiseControlStateText(context) : context.getString(R.string.noise_controls);
        String strTouchpadText = context.getString(R.string.widget_touch_controls);
        String strSpatialAudioText = context.getString(R.string.advanced_spatial_audio);
        view.setOptionText(strNcText, strTouchpadText, strSpatialAudioText);

        boolean connected = WidgetUtilMain.isConnected();
        // If the label equals the generic one, the description is "label, off". Otherwise it is
        // "Noise controls, <mode>" when connected. For example, a connected mode text "Ambient
        // sound" gives "Noise controls, Ambient sound".
        String prevNCStateDesc = strNcText.equals(context.getString(R.string.noise_controls))
                ? (strNcText+", "+context.getString(R.string.va_off))
                : (context.getString(R.string.noise_controls) + ", " + (connected ? strNcText : context.getString(R.string.va_off)));
        // Touch and spatial audio read as "on" only when connected and the setting is true;
        // otherwise they read "off".
        view.setOptionContentDescText(prevNCStateDesc,
                strTouchpadText+", "+(connected && WidgetUtil.getTouchControls() ?
                        context.getString(R.string.va_on) :
                        context.getString(R.string.va_off)),
                WidgetUtil.add360AudioSubTextDesciption(context,
                        strSpatialAudioText+", "+
                                (connected && WidgetUtilMain.getSpatialAudio() ? context.getString(R.string.va_on) : context.getString(R.string.va_off))));

        // Passes the timer's pending action text into the view, so a recent action's description
        // appears on the redrawn widget.
        view.setAction(WidgetActionUpdateTimer.getAction());

        return view.getRemoteView();
    }

    public final void onClickQuickControlOption1(Context context) {
        // The flag is still set within one second of the previous noise-control click, so this
        // click is ignored without changing anything.
        if (isBlocked) {
            Log.d(TAG, "Blocked " + BLOCK_DELAY_MILLISECONDS + " milliseconds.");
            return;
        }

        int preNcValue = WidgetUtil.getNoiseControls(context);
        // setNextNoiseControls returns the new mode, which is compared with the earlier value
        // below.
        int currNcValue = WidgetUtil.setNextNoiseControls(context);

        SamsungAnalyticsUtil.sendEvent("WIDG0002", "WIDG001",
                SamsungAnalyticsUtil.makeTouchControlDetail(currNcValue));

        // Block touches for a second
        isBlocked = true;
        // The no-argument Handler binds to the calling thread's looper, which for a receiver is
        // the main thread. After 1000 ms the flag is cleared and clicks are accepted again.
        new Handler().postDelayed(() -> isBlocked = false, BLOCK_DELAY_MILLISECONDS);

        // Action text is shown only when the mode actually changed. Value 0 maps to off, 1 to
        // noise canceling on, and any other value to ambient sound on.
        if (preNcValue != currNcValue && WidgetUtilMain.isSupportedNewWidget()) {
            String ncModeText = context.getString(currNcValue == 0 ? R.string.widget_noise_controls_off : currNcValue == 1 ? R.string.widget_active_noise_canceling_on : R.string.widget_ambient_sound_on);
            WidgetActionUpdateTimer.action(ncModeText);
        }
    }

    public final void onClickQuickControlOption2(Context context) {
        // Inverts the current touch-control setting. The setter returns the text used for the
        // action description.
        boolean tapEnabled = !WidgetUtil.getTouchControls();
        String widgetActionDesc = WidgetUtil.setTouchControls(context, tapEnabled);

        SamsungAnalyticsUtil.sendEvent("WIDG0003", "WIDG001",
                SamsungAnalyticsUtil.toDetailsOnOff(tapEnabled));
        if (WidgetUtilMain.isSupportedNewWidget()) {
            WidgetActionUpdateTimer.action(widgetActionDesc);
        }
    }

    public final void onClickQuickControlOption3(Context context) {
        // While this check is true, the click does nothing at all.
        if (WidgetUtilMain.needToUpdateForSpatialAudio()) {
            return;
        }
        // Calibration applies only when turning spatial audio on while calibration is needed. That
        // path opens the spatial audio screen instead of toggling, and sends no analytics.
        boolean performCalibration = !WidgetUtilMain.getSpatialAudio() && WidgetUtilMain.needToCalibration();
        if (performCalibration) {
            Intent spatialIntent = new Intent(context, SpatialAudioActivity.class);
            WidgetUtilMain.startActivity(context, spatialIntent);
        } else {
            String widgetActionDesc = WidgetUtilMain.setNextSpatialAudio(context);
            WidgetActionUpdateTimer.action(widgetActionDesc);

            // The state is read after setNextSpatialAudio, so the event reports the new setting.
            SamsungAnalyticsUtil.sendEvent("WIDG0009", "WIDG001",
                    SamsungAnalyticsUtil.make360AudioDetail(WidgetUtilMain.getSpatialAudioState()));
        }
    }
}
