/*
 * Feeds a home-screen widget with three quick options and handles the widget's broadcasts. The
 * options are noise control mode, touch controls and spatial audio. createRemoteViews reads the
 * current settings into a WidgetBudsControllerView, picks landscape and portrait layouts from its
 * size types, and returns them combined. onReceive dispatches by action. Option taps change a
 * setting through NoiseModeHelper, DeviceSettings or WidgetUtil, may show a toast, and pass event
 * codes to d_2.a1. Almost every path ends with updateAll to redraw. usesGlance reports true only
 * above API 34.
 */
package com.samsung.accessory.hearablemgr.core.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.RemoteViews;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;

import app.glance.widget.k_2;

import app.message.TouchpadLockSettings;

import app.listeners.AppHelper;

import app.update2.DelayedTask;

import util.CommonUtil;

import app.appwidget.ModeSwitchMap;
import app.appwidget.WidgetBudsControllerView;

import app.widget.WidgetBaseProvider;

import app.noise.NoiseModeHelper;
import app.noise.ToastScheduler;
import app.noise.WidgetUtil;
import widgetsupport.WidgetSize;

import pearl.CoreService;

import app.device.DeviceSettings;

import util.AppUtils;

import text.StringUtils;

import com.bumptech.glide.d_2;

import broadcast.BroadcastSender;

import glance.BudsControllerGlanceWidget;

import sizing.SizeSpec;

import logging.AppLog;

public final class WidgetBudsControllerProvider extends WidgetBaseProvider {
    /**
     * While true, option-1 taps only redraw the widgets. It is set after each mode cycle,
     * alongside a DelayedTask posted for one second later; nothing in this class clears it.
     */
    public static boolean updateBlocked;

    @Override
    public k_2 createStateDefinition() {
        return new BudsControllerGlanceWidget();
    }

    @Override
    public RemoteViews createRemoteViews(int mode, final Context context, final String s) {
        AppHelper.checkParamNotNull(context, "context");
        final WidgetBudsControllerView widgetBudsControllerView = new WidgetBudsControllerView(mode, context, s);
        // The mode parameter is reused: after going to the view constructor it holds the option-1
        // icon. A disconnected device, mode 0 or an unknown mode shows the general noise control
        // icon; mode 1 shows widget_ic_anc and mode 2 the ambient sound icon.
        if (!Application.coreService.isDeviceConnected()) {
            mode = res.DrawableIds.widget_ic_noise_control;
        }
        else {
            switch (NoiseModeHelper.getMode()) {
                default: {
                    mode = res.DrawableIds.widget_ic_noise_control;
                    break;
                }
                case 1: {
                    mode = res.DrawableIds.widget_ic_anc;
                    break;
                }
                case 0: {
                    mode = res.DrawableIds.widget_ic_noise_control;
                    break;
                }
                case 2: {
                    mode = res.DrawableIds.widget_ic_ambient_sound;
                    break;
                }
            }
        }
        final int widget_ic_touch_controls = res.DrawableIds.widget_ic_touch_controls;
        final int widgetIconRes = WidgetUtil.getWidgetIconRes();
        // The optionNColor fields receive drawable resource ids.
        widgetBudsControllerView.option1Color = mode;
        widgetBudsControllerView.option2Color = widget_ic_touch_controls;
        widgetBudsControllerView.option3Color = widgetIconRes;
        // Option 1 counts as active for any nonzero mode; the connection is not checked here,
        // unlike in the descriptions below.
        final boolean b = NoiseModeHelper.getMode() != 0;
        final boolean touchControlsOn = BroadcastSender.isTouchControlsOn();
        final boolean spatialAudioOn = WidgetUtil.isSpatialAudioOn();
        widgetBudsControllerView.option1Active = b;
        widgetBudsControllerView.option2Active = touchControlsOn;
        widgetBudsControllerView.option3Active = spatialAudioOn;
        String modeTitle;
        // When connected, the title is the current mode's title; otherwise it is the generic noise
        // controls label.
        if (WidgetUtil.isConnected()) {
            modeTitle = NoiseModeHelper.getModeTitle(context);
        }
        else {
            modeTitle = context.getString(res.StringRes.noise_controls);
            AppHelper.checkExpressionNotNull(modeTitle, "getString(...)");
        }
        final String string = context.getString(res.StringRes.widget_touch_controls);
        AppHelper.checkExpressionNotNull(string, "getString(...)");
        final String string2 = context.getString(res.StringRes.advanced_spatial_audio);
        AppHelper.checkExpressionNotNull(string2, "getString(...)");
        widgetBudsControllerView.optionText1 = modeTitle;
        widgetBudsControllerView.optionText2 = string;
        widgetBudsControllerView.optionText3 = string2;
        final boolean connected = WidgetUtil.isConnected();
        String s2;
        // Description 1 reads as label, comma, value. When the title equals the generic label, the
        // value is the off string. Otherwise the value is the mode title, or the off string when
        // disconnected. For example, connected with a mode titled X gives the noise controls
        // label, then ", X".
        if (AppHelper.equalsNullSafe(modeTitle, context.getString(res.StringRes.noise_controls))) {
            s2 = StringUtils.concat(modeTitle, ", ", context.getString(res.StringRes.va_off));
        }
        else {
            final String string3 = context.getString(res.StringRes.noise_controls);
            if (!connected) {
                modeTitle = context.getString(res.StringRes.va_off);
                AppHelper.checkExpressionNotNull(modeTitle, "getString(...)");
            }
            s2 = StringUtils.concat(string3, ", ", modeTitle);
        }
        String touchState;
        // The touch and spatial descriptions say on only when connected and the setting check
        // reports on, so a disconnected widget always reads off.
        if (connected && BroadcastSender.isTouchControlsOn()) {
            touchState = context.getString(res.StringRes.va_on);
        }
        else {
            touchState = context.getString(res.StringRes.va_off);
        }
        final String touchDescription = StringUtils.concat(string, ", ", touchState);
        String string4;
        if (connected && WidgetUtil.isSpatialAudioOn()) {
            string4 = context.getString(res.StringRes.va_on);
        }
        else {
            string4 = context.getString(res.StringRes.va_off);
        }
        final String spatialDescription = StringUtils.concat(string2, ", ", string4);
        String appendHeadTrackingState;
        // Head-tracking state is appended to the spatial description; if the concatenation yields
        // null, the third description stays null.
        if (spatialDescription != null) {
            appendHeadTrackingState = WidgetUtil.appendHeadTrackingState(context, spatialDescription);
        }
        else {
            appendHeadTrackingState = null;
        }
        widgetBudsControllerView.optionDescription1 = s2;
        widgetBudsControllerView.optionDescription2 = touchDescription;
        widgetBudsControllerView.optionDescription3 = appendHeadTrackingState;
        // The action text is whatever ToastScheduler currently holds in its static field.
        widgetBudsControllerView.actionText = ToastScheduler.actionText;
        final WidgetBudsControllerView widgetBudsControllerView2 = widgetBudsControllerView;
        final Context context2 = widgetBudsControllerView2.context;
        final String packageName = context2.getPackageName();
        AppHelper.checkExpressionNotNull(packageName, "getPackageName(...)");
        final WidgetSize landSize = widgetBudsControllerView2.landType;
        RemoteViews remoteViews;
        // For the landscape layout, the size type is mapped through
        // ModeSwitchMap.widgetSizeOrdinals. Cases 1 to 11 pick a size-specific layout. A null type
        // or any other value gives the plain buds controller layout.
        switch (landSize == null ? -1 : ModeSwitchMap.widgetSizeOrdinals[landSize.ordinal()]) {
            case 1:
            case 2: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_2x1);
                break;
            }
            case 3: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_4x1);
                break;
            }
            case 4: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_2x2_min);
                break;
            }
            case 5: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_2x2);
                break;
            }
            case 6: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_3x2);
                break;
            }
            case 7: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_4x2);
                break;
            }
            case 8:
            case 9: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_2x1_old);
                break;
            }
            case 10: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_3x1_old);
                break;
            }
            case 11: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller_land_4x1_old);
                break;
            }
            default: {
                remoteViews = new RemoteViews(packageName, res.LayoutIds.widget_view_buds_controller);
                break;
            }
        }
        final String packageName2 = context2.getPackageName();
        AppHelper.checkExpressionNotNull(packageName2, "getPackageName(...)");
        final WidgetSize portSize = widgetBudsControllerView2.portType;
        RemoteViews remoteViews2;
        // The portrait layout uses cases 16 to 27 of the same mapping, with the same fallback.
        switch (portSize != null ? ModeSwitchMap.widgetSizeOrdinals[portSize.ordinal()] : -1) {
            case 16:
            case 17: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_2x1);
                break;
            }
            case 18: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_3x1);
                break;
            }
            case 19: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_4x1);
                break;
            }
            case 20:
            case 21: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_2x2);
                break;
            }
            case 22: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_3x2_min);
                break;
            }
            case 23: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_3x2);
                break;
            }
            case 24: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_4x2);
                break;
            }
            case 25: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_2x1_old);
                break;
            }
            case 26: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_3x1_old);
                break;
            }
            case 27: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller_port_4x1_old);
                break;
            }
            default: {
                remoteViews2 = new RemoteViews(packageName2, res.LayoutIds.widget_view_buds_controller);
                break;
            }
        }
        // Both size types are required non-null from here on, even though the switches above
        // tolerated null. Landscape is sized from minWidth and minHeight with flag 1, and portrait
        // from maxWidth and maxHeight with flag 0. Each SizeSpec's imginal_left_width goes to
        // updateViews.
        AppHelper.checkNotNullNpe(widgetBudsControllerView2.landType);
        final int imginal_left_width = new SizeSpec(widgetBudsControllerView2.landType, widgetBudsControllerView2.minWidth, widgetBudsControllerView2.minHeight, 1).imginal_left_width;
        final WidgetSize landType = widgetBudsControllerView2.landType;
        widgetBudsControllerView2.updateViews(remoteViews, imginal_left_width, landType);
        AppHelper.checkNotNullNpe(widgetBudsControllerView2.portType);
        final int imginal_left_width2 = new SizeSpec(widgetBudsControllerView2.portType, widgetBudsControllerView2.maxWidth, widgetBudsControllerView2.maxHeight, 0).imginal_left_width;
        final WidgetSize portType = widgetBudsControllerView2.portType;
        widgetBudsControllerView2.updateViews(remoteViews2, imginal_left_width2, portType);
        // The two-argument RemoteViews holds a landscape and a portrait layout, and the host picks
        // one by orientation.
        return new RemoteViews(remoteViews, remoteViews2);
    }

    @Override
    public boolean usesGlance() {
        return Build.VERSION.SDK_INT > 34;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        AppHelper.checkParamNotNull(context, "context");
        AppHelper.checkParamNotNull(intent, "intent");
        // The base class handles the broadcast first; this method adds the widget-specific
        // actions.
        super.onReceive(context, intent);
        // One flag serves two cases. For option 2 it turns false below API 31 to skip the toast.
        // For the launch action it turns false when the app cannot be opened.
        boolean connected = true;
        AppLog.log("Pearl_WidgetBaseProvider", "onReceive : " + intent.getAction());
        final String action = intent.getAction();
        // A broadcast without an action is ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            // These state-change and system update actions only redraw every widget.
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL":
            case "android.appwidget.action.APPWIDGET_UPDATE":
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO":
                this.updateAll(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3":
                // When disconnected, or when enableAudioIfNeeded returns true, the widget is only
                // refreshed. Otherwise needToCalibration runs if spatial audio is off, and then a
                // toast and an analytics event follow.
                if (!WidgetUtil.isConnected() || WidgetUtil.enableAudioIfNeeded()) {
                    this.updateAll(context);
                    break;
                }
                if (!WidgetUtil.isSpatialAudioOn()) {
                    WidgetUtil.needToCalibration();
                }
                ToastScheduler.show(WidgetUtil.getSpatialAudioToastText(context));
                d_2.a1("WIDG0009", "WIDG001", null, d_2.E0(WidgetUtil.getWidgetState()));
                this.updateAll(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2":
                // Option 2 flips the touch-controls flag in the local settings first, then sends a
                // TouchpadLockSettings message with the new value. When disconnected, nothing
                // changes but the widget is still redrawn.
                if (Application.coreService.isDeviceConnected()) {
                    final CoreService coreService = Application.coreService;
                    final DeviceSettings deviceSettings = coreService.deviceSettings;
                    final boolean touchControlsOn = !deviceSettings.touchControlsOn;
                    deviceSettings.touchControlsOn = touchControlsOn;
                    coreService.sendSppMessage(new TouchpadLockSettings(touchControlsOn));
                    String string;
                    if (touchControlsOn) {
                        string = context.getString(res.StringRes.widget_touch_controls_on);
                    }
                    else {
                        string = context.getString(res.StringRes.widget_touch_controls_off);
                    }
                    AppHelper.checkExpressionNotNull(string, "getString(...)");
                    // The value passed with WIDG0003 is b when touch controls are now on and a
                    // when they are off.
                    String analyticsCategory = "a";
                    if (touchControlsOn) {
                        analyticsCategory = "b";
                    }
                    d_2.a1("WIDG0003", "WIDG001", null, analyticsCategory);
                    // The confirmation toast is shown only on API 31 and above.
                    if (Build.VERSION.SDK_INT < 31) {
                        connected = false;
                    }
                    if (connected) {
                        ToastScheduler.show(string);
                    }
                }
                this.updateAll(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1":
                // Option 1 only redraws when disconnected, or while updateBlocked is still set
                // from an earlier tap.
                if (!Application.coreService.isDeviceConnected()) {
                    this.updateAll(context);
                    break;
                }
                if (WidgetBudsControllerProvider.updateBlocked) {
                    AppLog.log("Pearl_WidgetBaseProvider", "Blocked 1000 milliseconds.");
                    this.updateAll(context);
                    break;
                }
                // The mode is read before cycling, so a toast appears only if cycleMode actually
                // changed it, and only on API 31 and above.
                final int mode = NoiseModeHelper.getMode();
                final int cycleMode = NoiseModeHelper.cycleMode(context);
                d_2.a1("WIDG0002", "WIDG001", null, d_2.G0(cycleMode));
                // The flag blocks further option-1 taps. Handler() binds the posted DelayedTask to
                // the calling thread's looper, one second later.
                WidgetBudsControllerProvider.updateBlocked = true;
                new Handler().postDelayed(new DelayedTask(3), 1000L);
                if (mode != cycleMode && Build.VERSION.SDK_INT >= 31) {
                    int n;
                    // A new mode of 0 picks widget_noise_controls_off, 1 picks
                    // widget_active_noise_canceling_on, and any other value picks
                    // widget_ambient_sound_on.
                    if (cycleMode != 0) {
                        if (cycleMode != 1) {
                            n = res.StringRes.widget_ambient_sound_on;
                        }
                        else {
                            n = res.StringRes.widget_active_noise_canceling_on;
                        }
                    }
                    else {
                        n = res.StringRes.widget_noise_controls_off;
                    }
                    final String string2 = context.getString(n);
                    AppHelper.checkExpressionNotNull(string2, "getString(...)");
                    ToastScheduler.show(string2);
                }
                this.updateAll(context);
                break;
            case "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY":
                // Opening is allowed when the last device is registered, or when the wearable app
                // is both installed and enabled. Otherwise the action is logged, a cannot-open
                // toast is shown, and the widgets are not redrawn.
                if (!AppUtils.isDeviceRegistered(AppUtils.getLastDeviceAddress()) && (!AppUtils.isWearableInstalled() || !AppUtils.isWearableEnabled())) {
                    connected = false;
                }
                if (connected) {
                    final Intent intent2 = new Intent(context, LaunchActivity.class);
                    intent2.putExtra("deviceid", AppUtils.getDeviceId());
                    intent2.addFlags(335577088);
                    context.startActivity(intent2);
                    this.updateAll(context);
                    d_2.a1("WIDG0001", "WIDG001", null, null);
                    break;
                }
                AppLog.log("Pearl_WidgetBaseProvider", "it's not installed galaxy wearable");
                CommonUtil.showToast(context, Application.instance.getString(res.StringRes.cant_open_galaxy_wearable));
                break;
        }
    }
}
