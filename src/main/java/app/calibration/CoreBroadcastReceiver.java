/*
 * Keeps several settings screens in step with broadcasts. The type chosen at construction picks
 * which screen's handling runs in onReceive, and data holds that screen, which is cast to the
 * matching activity class inside each case. Types 0 to 5 serve the seamless connection, spatial
 * audio, voice detect, notification, settings and touch controls screens; any other type reacts
 * only to a power connected intent. Each case first matches the intent action and then copies
 * state from the screen's settings or from Application.coreService into its controls. The data
 * object must be of the class its type expects, or the cast throws ClassCastException.
 */
package app.calibration;

import app.core.CommonHelpers;
import app.device.DeviceSettings;
import app.listeners.AppHelper;
import logging.AppLog;
import app.message.DeviceStrings;
import app.persistence.TypedHolder;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.obsato.module.mainmenu.VoiceDetectActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;

public final class CoreBroadcastReceiver extends BroadcastReceiver {
    /**
     * Screen object this receiver updates; its runtime class must match what the case for type
     * casts it to.
     */
    public final Object data;
    /**
     * Selects the branch of onReceive; it is final, so one receiver instance always serves the
     * same screen.
     */
    public final int type;

    public CoreBroadcastReceiver(int i, Object obj) {
        super();
        this.type = i;
        this.data = obj;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.type;
        Object obj = this.data;
        switch (i) {
            case 0:
                AppLog.debug("Pearl_SeamlessConnectionActivity", "onReceive() : " + intent.getAction());
                String seamlessAction = intent.getAction();
                // Only the seamless connection update action is handled; any other action returns
                // with no change.
                if (seamlessAction.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SEAMLESS_CONNECTION_UPDATED")) {
                    SeamlessConnectionActivity seamlessConnectionActivity = (SeamlessConnectionActivity) obj;
                    SeslSwitchBar seslSwitchBar = seamlessConnectionActivity.switchBar;
                    // The bar can still be null if the screen has not built it yet, and then the
                    // broadcast is ignored.
                    if (seslSwitchBar != null) {
                        boolean switchBarChecked = seslSwitchBar.b();
                        boolean seamlessConnection = seamlessConnectionActivity.settings.autoSwitchOn;
                        // The bar is written only when it differs from settings.autoSwitchOn. For
                        // example, with the bar at false and the setting true, isChecked becomes
                        // true first and then the bar is set to true; when both match, nothing is
                        // touched.
                        if (switchBarChecked != seamlessConnection) {
                            seamlessConnectionActivity.isChecked = true;
                            seamlessConnectionActivity.switchBar.setChecked(seamlessConnection);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AppLog.debug("Pearl_SpatialAudioActivity", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                String action = intent.getAction();
                // The hashCode test is only a quick precheck; equals still decides whether the
                // action matches.
                if (action != null && action.hashCode() == 2018852971 && action.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")) {
                    SpatialAudioActivity spatialAudioActivity = (SpatialAudioActivity) obj;
                    // Returns early while either control is unset; after this check the layout and
                    // switch are passed through checkNotNullNpe before each use.
                    if (spatialAudioActivity.headTrackingSwitch == null || spatialAudioActivity.switchBar == null) {
                        return;
                    }
                    ViewGroup viewGroup = spatialAudioActivity.headTrackingLayout;
                    AppHelper.checkNotNullNpe(viewGroup);
                    // Both listeners are cleared first so the visibility, bar and switch updates
                    // below do not run the screen's own click and change handlers; both are
                    // installed again later in this branch.
                    viewGroup.setOnClickListener(null);
                    SwitchCompat switchCompat = spatialAudioActivity.headTrackingSwitch;
                    AppHelper.checkNotNullNpe(switchCompat);
                    switchCompat.setOnCheckedChangeListener(null);
                    ViewGroup viewGroup2 = spatialAudioActivity.headTrackingLayout;
                    AppHelper.checkNotNullNpe(viewGroup2);
                    // The head tracking row is shown only when the HEAD_TRACKING_ON_OFF feature is
                    // supported, and is otherwise removed from layout with GONE.
                    viewGroup2.setVisibility(FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF) ? View.VISIBLE : View.GONE);
                    ViewGroup viewGroup3 = spatialAudioActivity.headTrackingLayout;
                    AppHelper.checkNotNullNpe(viewGroup3);
                    viewGroup3.setOnClickListener(new SpatialAudioClickListener(spatialAudioActivity, 2));
                    DeviceSettings deviceSettings = spatialAudioActivity.settings;
                    // The bar takes the stored spatialAudio value without its listener, and then
                    // its b() value is read back and passed with the row to c_2.N0.
                    spatialAudioActivity.setSwitchBarWithoutListener(deviceSettings.spatialAudio);
                    SeslSwitchBar seslSwitchBar2 = spatialAudioActivity.switchBar;
                    AppHelper.checkNotNullNpe(seslSwitchBar2);
                    boolean spatialAudioChecked = seslSwitchBar2.b();
                    ViewGroup viewGroup4 = spatialAudioActivity.headTrackingLayout;
                    if (viewGroup4 != null) {
                        com.bumptech.glide.c_2.N0(viewGroup4, spatialAudioChecked);
                    }
                    boolean headTracking = deviceSettings.spatialAudioHeadTracking;
                    CommonHelpers.logWithBoolean("setEnableHeadTrackingWithoutChangeListener() : ", headTracking, "Pearl_SpatialAudioActivity");
                    SwitchCompat switchCompat2 = spatialAudioActivity.headTrackingSwitch;
                    AppHelper.checkNotNullNpe(switchCompat2);
                    switchCompat2.setOnCheckedChangeListener(null);
                    SwitchCompat switchCompat3 = spatialAudioActivity.headTrackingSwitch;
                    AppHelper.checkNotNullNpe(switchCompat3);
                    // The switch mirrors the stored spatialAudioHeadTracking value while its
                    // change listener is still detached.
                    switchCompat3.setChecked(headTracking);
                    // If the sensor manager implementation is unset, throwLateinitError is called;
                    // throw null is reached only if that call returns, and it then raises a
                    // NullPointerException.
                    if (Application.coreService.getSpatialSensorManager().mSpatialSensorManagerImpl != null) {
                        com.bumptech.glide.d_2.o1(headTracking ? 1 : 0, "SET48");
                        SwitchCompat switchCompat4 = spatialAudioActivity.headTrackingSwitch;
                        AppHelper.checkNotNullNpe(switchCompat4);
                        // The change listener goes back on last, so only later user toggles reach
                        // enableHeadTracking.
                        switchCompat4.setOnCheckedChangeListener(new SpatialAudioCheckListener(spatialAudioActivity, 1));
                        return;
                    }
                    AppHelper.throwLateinitError("mSpatialSensorManagerImpl");
                    throw null;
                }
                return;
            case 2:
                AppLog.debug("Pearl_VoiceDetectActivity", "onReceive() : " + intent.getAction());
                String voiceAction = intent.getAction();
                if (voiceAction.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED")) {
                    VoiceDetectActivity voiceDetectActivity = (VoiceDetectActivity) obj;
                    // The bar is compared with earbudsStatus.voiceDetect and written only when the
                    // two differ.
                    boolean detectConversations = Application.coreService.earbudsStatus.voiceDetect;
                    if (voiceDetectActivity.switchBar.b() != detectConversations) {
                        voiceDetectActivity.switchBar.setChecked(detectConversations);
                    }
                    boolean detectConversationsNow = Application.coreService.earbudsStatus.voiceDetect;
                    // The options layout is visible only while voice detect is on. The status is
                    // read again here, so it uses the value current after the bar update.
                    voiceDetectActivity.detectOptionsLayout.setVisibility(detectConversationsNow ? View.VISIBLE : View.GONE);
                    voiceDetectActivity.updateDuration(Application.coreService.earbudsStatus.voiceDetectDuration);
                    return;
                }
                return;
            case 3:
                String notificationAction = CommonHelpers.getActionChecked(context, "context", intent, "intent");
                if (notificationAction != null) {
                    // A list update posts a message with what = 2 to the screen's retrieveHandler.
                    // If the handler is null, the broadcast is dropped.
                    if (AppHelper.equalsNullSafe(notificationAction, "android.intent.action.NOTIFICATION_LIST_UPDATE")) {
                        Log.i("Pearl_NotificationActivity", "ACTION_NOTIFICATION_LIST_UPDATE");
                        Handler handler = ((NewNotificationActivity) obj).retrieveHandler;
                        if (handler != null) {
                            handler.sendMessage(Message.obtain(handler, 2));
                            return;
                        }
                        return;
                    } else if (AppHelper.equalsNullSafe(notificationAction, "android.intent.action.NOTIFICATION_SETTTING_UPDATE")) {
                        Log.i("Pearl_NotificationActivity", "ACTION_NOTIFICATION_SETTING_UPDATE");
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 4:
                AppLog.debug("Pearl_SettingsActivity", "onReceive() : " + intent.getAction());
                String action2 = intent.getAction();
                // The equalizer update action is accepted but does no work here. Only the profile
                // change action refreshes the account item.
                if (!action2.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")) {
                    if (action2.equals("com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED")) {
                        AppLog.debug("Pearl_SettingsActivity", "Samsung account profile updated broadcast received");
                        SettingsActivity settingsActivity = (SettingsActivity) obj;
                        settingsActivity.updateSamsungAccountItem();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                AppLog.debug("Pearl_TouchControlsActivity", "onReceive() : " + intent.getAction());
                String action3 = intent.getAction();
                // A status update refreshes the touch and hold text color. A lock touchpad update
                // refreshes the switches.
                if (!action3.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                    if (action3.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")) {
                        TouchControlsActivity touchControlsActivity = (TouchControlsActivity) obj;
                        // refreshSwitches runs with update suppression on, and suppression is
                        // turned off again right after it returns.
                        touchControlsActivity.setUpdateSuppressed(true);
                        touchControlsActivity.refreshSwitches();
                        touchControlsActivity.setUpdateSuppressed(false);
                        return;
                    }
                    return;
                }
                ((TouchControlsActivity) obj).refreshTouchAndHoldTextColor();
                return;
            default:
                // Unlike the other cases, this one allows a null intent, which is logged as "null"
                // and then ignored.
                AppUtils.logDebugOnly("receive BR " + (intent != null ? intent.getAction() : "null"));
                if (intent != null && "android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())) {
                    // The work is handed to DeviceStrings as a TypedHolder that carries this
                    // receiver and the context.
                    DeviceStrings.getInstance().submitCallback(new TypedHolder(this, context, 27));
                    return;
                }
                return;
        }
    }
}
