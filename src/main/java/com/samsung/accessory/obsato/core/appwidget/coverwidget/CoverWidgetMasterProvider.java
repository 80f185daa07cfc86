/*
 * Handles the cover-screen widget's broadcasts, applies a tapped quick control to the earbuds, and
 * rebuilds the widget. onReceive lets the base class handle the intent first, then switches on the
 * action. Option taps run the matching onClickQuickControlOption method only while connected, and
 * refresh actions just call updateUI. createRemoteViews and fillWidgetModel both use fillView to
 * load the current device state into a fresh CoverWidgetView, which then either renders
 * RemoteViews or has its fields copied into a CoverWidget model. The message returned by the noise
 * control step is stored in WidgetActionUpdateTimer under this class and shown until a dismiss tap
 * clears it.
 */
package com.samsung.accessory.obsato.core.appwidget.coverwidget;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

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

import braladex.android.app.SemKeyguardManager;
import widget.CoverWidget;
import braladex.android.util.Log;

public class CoverWidgetMasterProvider extends WidgetBaseProvider {
  private static final String TAG = "Pearl_CoverWidgetMasterProvider";

  // Debounces repeated noise control taps for one second.
  public static boolean isBlocked;

  @Override
  public void onReceive(Context context, Intent intent) {

    // The base class sees every intent first; actions not listed below end here after that call.
    super.onReceive(context, intent);
    Log.d(TAG, "onReceive : " + intent.getAction());
    String action = intent.getAction();
        switch (action) {
         case "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY":
                // If the companion package is missing, the widget shows a toast and returns before
                // updateUI and analytics, so the widget is not refreshed for this tap.
                if (!WidgetUtilMain.isInstalledPackage(UhmFwUtil.getUhmPackageName())) {
                    Log.d(TAG, "it's not installed galaxy wearable");
                    SingleToast.show(context, Application.getContext().getString(R.string.cant_open_galaxy_wearable), 0);
                    return;
                }
                WidgetUtilMain.startActivity(context);
                updateUI(context);
                SamsungAnalyticsUtil.sendEvent("WIDG0004", "WIDG002");
                return;
         // Each of these actions only redraws the widget from current state; nothing is changed on
         // the device.
         case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL":
         case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES":
        case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO":
        case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY":
         case "android.appwidget.action.APPWIDGET_UPDATE":
            updateUI(context);
             return;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2":
                // A tap while disconnected changes nothing but still refreshes, so the widget
                // drops any stale on/off state.
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption2(context);
                }
                updateUI(context);
                    return;
                case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1":
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption1(context);
                }
                updateUI(context);
                return;

                case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3":
                if (WidgetUtilMain.isConnected(context)) {
                    onClickQuickControlOption3(context);
                }
                updateUI(context);
                    return;
                case "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST":
                // Setting the stored action to null for this class makes updateAction in
                // CoverWidgetView hide the message row on the next render.
                WidgetActionUpdateTimer.action(getClass(), null);
                updateUI(context);
                    return;
                case "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK":
                // No redraw here: the launch happens later, after the keyguard is unlocked.
                setUnlockToast(context);
                    return;
            default:
                break;
        }
    }

    @Override
    public RemoteViews getRemoteView(Context context, int appWidgetId, String text) {
        return createRemoteViews(appWidgetId, context, text);
    }

    /** The 2x2 and 4x2 cover providers (B52X2, B54X2) build their CoverWidget model here instead. */
    public RemoteViews createRemoteViews(int appWidgetId, Context context, String text) {
        CoverWidgetView view = new CoverWidgetView(context, appWidgetId, getClass());
        fillView(view, context);

        Log.d(TAG, "getRemoteView ()");

        return view.getRemoteView();
    }

    /** The CoverWidget model gets the options, states, labels and message that CoverWidgetView gets. */
    public final void fillWidgetModel(CoverWidget widget, Context context, int appWidgetId) {
        // A throwaway view is used only as a holder for the computed values; its RemoteViews are
        // never built on this path.
        CoverWidgetView view = new CoverWidgetView(context, appWidgetId, getClass());
        fillView(view, context);
        widget.option1Icon = view.option1DrawableResId;
        widget.option2Icon = view.option2DrawableResId;
        widget.option3Icon = view.option3DrawableResId;
        widget.option1On = view.option1On;
        widget.option2On = view.option2On;
        widget.option3On = view.option3On;
        widget.option1Text = view.option1Text;
        widget.option2Text = view.option2Text;
        widget.option3Text = view.option3Text;
        widget.option1Description = view.option1ContentDescText;
        widget.option2Description = view.option2ContentDescText;
        widget.option3Description = view.option3ContentDescText;
        widget.actionText = view.action;
        // The title tap goes through the unlock step, the same as the title and disconnected areas
        // of the RemoteViews layout.
        widget.titleClickIntent = getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK");
    }

    private void fillView(CoverWidgetView view, Context context) {
        view.setOptionDrawable(WidgetUtil.getNoiseControlResourceId(context), R.drawable.widget_ic_touch_controls, WidgetUtilMain.getSpatialAudioResourceId());
        view.setOptionOnOff(WidgetUtil.getNoiseControls(context) != 0, WidgetUtil.getTouchControls(), WidgetUtilMain.getSpatialAudio());

        // While disconnected the label falls back to the generic noise control string, and the
        // check below relies on that exact string.
        String noiseControlValueText = WidgetUtilMain.isConnected(context) ? WidgetUtil.getNoiseControlStateText(context) : context.getString(R.string.noise_controls);
        String touchControlText = context.getString(R.string.widget_touch_controls);
        String spatialAudioText = context.getString(R.string.advanced_spatial_audio);
        view.setOptionText(noiseControlValueText, touchControlText, spatialAudioText);

        // This is the no-argument overload, while the label above used the context overload; both
        // feed the on/off wording.
        boolean isConnected = WidgetUtilMain.isConnected();
        String commonNoiseControlText;
        // Example: disconnected gives "<noise controls>, <off>"; connected with a state text S
        // gives "<noise controls>, S".
        if (noiseControlValueText.equals(context.getString(R.string.noise_controls))) {
            commonNoiseControlText = noiseControlValueText + ", " + context.getString(R.string.va_off);
        } else {
            commonNoiseControlText = context.getString(R.string.noise_controls) + ", " + (!isConnected ? context.getString(R.string.va_off) : noiseControlValueText);
        }
        String commonTouchControlText = touchControlText + ", " + context.getString(isConnected && WidgetUtil.getTouchControls() ? R.string.va_on : R.string.va_off);
        String spatialAudioOnoffText = spatialAudioText + ", " + context.getString(isConnected && WidgetUtilMain.getSpatialAudio() ? R.string.va_on : R.string.va_off);
        view.setOptionContentDescText(commonNoiseControlText, commonTouchControlText, WidgetUtil.add360AudioSubTextDesciption(context, spatialAudioOnoffText));

        // Reads the message stored for this exact class, so a subclass gets its own slot.
        view.setAction(WidgetActionUpdateTimer.getAction(getClass()));
    }

    public final void onClickQuickControlOption1(Context context) {
        // isBlocked is static, so one tap blocks option 1 on every widget of every provider class
        // for the next second.
        if (isBlocked) {
            Log.d(TAG, "Blocked " + 1000 + " milliseconds.");
            return;
        }
        // A null result means there is no message to show; otherwise it goes to the timer below.
        String action = WidgetUtil.setNextNoiseControlsForCover();
        // The detail is built from the noise control value read after the change, so it records
        // the new mode.
        SamsungAnalyticsUtil.sendEvent("WIDG0005", "WIDG002", SamsungAnalyticsUtil.makeTouchControlDetail(WidgetUtil.getNoiseControls(context)));
        isBlocked = true;

        // The reset runs on the looper of the receiving thread; until it fires, later taps return
        // at the check above.
        new Handler().postDelayed(() -> isBlocked = false, 1000);

        if (action != null) {
            WidgetActionUpdateTimer.action(getClass(), action);
        }
    }

    public final void onClickQuickControlOption2(Context context) {
        // Toggles by reading the current value, so two quick taps can cancel each other out.
        boolean changeToOnState = !WidgetUtil.getTouchControls();

        WidgetUtil.setTouchControls(context, changeToOnState);
        SamsungAnalyticsUtil.sendEvent("WIDG0006", "WIDG002", SamsungAnalyticsUtil.toDetailsOnOff(changeToOnState));
    }

    public final void onClickQuickControlOption3(Context context) {
        // When an update is needed for spatial audio, the tap is ignored without any feedback.
        if (WidgetUtilMain.needToUpdateForSpatialAudio()) {
            return;
        }
        // Calibration is checked only when turning the feature on; an active feature can always be
        // switched off.
        if (!WidgetUtilMain.getSpatialAudio() && WidgetUtilMain.needToCalibration()) {
            WidgetUtilMain.startActivity(context, new Intent(context, SpatialAudioActivity.class));
            return;
        }
        WidgetUtilMain.setNextSpatialAudio(context);
        SamsungAnalyticsUtil.sendEvent("WIDG0008", "WIDG002", SamsungAnalyticsUtil.make360AudioDetail(WidgetUtilMain.getSpatialAudioState()));
    }

    public final void setUnlockToast(Context context) {
        Log.d(TAG, "setUnlockToast");

        // The extras ask the lock screen to show the cover toast and to act regardless of keyguard
        // state.
        KeyguardManager kManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        Intent i = new Intent();
        i.putExtra("showCoverToast", true);
        i.putExtra("ignoreKeyguardState", true);
        // After unlock the system sends the START_LAUNCH_ACTIVITY pending intent, which returns to
        // onReceive and opens the app.
        SemKeyguardManager.proxySemSetPendingIntentAfterUnlock(kManager, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"), i);
    }
}
