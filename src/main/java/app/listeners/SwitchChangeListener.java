/*
 * Switch-change callback shared by thirteen settings screens, with type choosing the case and the
 * ConnectionActivity subclass that target is cast to. Most cases store the new value in the
 * screen's DeviceSettings. Many send it as an SPP message through Application.coreService, bring
 * the screen's switch bar back in line with the stored value, and report the change through d_2.
 * Several screens carry a one-shot flag that, when set, skips the send for one change and is then
 * cleared. Some cases refuse to turn a setting on when a requirement is missing and set the switch
 * back to off instead.
 */
package app.listeners;

import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.i4_2;

import logging.AppLog;

import app.base.ConnectionActivity;

import welnetix.AomManager;

import cards.CardRefresher;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.core.bigdata.SA.Screen;
import com.samsung.accessory.obsato.core.bigdata.SA.Status;
import com.samsung.accessory.obsato.module.aboutmenu.DoubleTapSideActivity;
import com.samsung.accessory.obsato.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.obsato.module.mainmenu.WelnetixVoiceWakeUpActivity;
import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;
import com.samsung.accessory.obsato.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.obsato.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchReminderActivity;
import com.samsung.accessory.obsato.module.mainmenu.NoiseControlsWithOneEarBudActivity;
import com.samsung.accessory.obsato.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.obsato.module.mainmenu.SoundDetectActivity;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.obsato.module.mainmenu.VoiceDetectActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;

import app.message.BooleanListSetting;
import app.message.BooleanSetting;
import app.message.SingleOptionMessage;
import app.message.TouchpadLockSettings;

import app.device.DeviceSettings;

import pearl.CoreService;
import pearl.NeckManagerImpl;

import com.samsung.sensor.hptlib.NeckPostureTrackingImpl;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;

import text.StringUtils;

public final class SwitchChangeListener implements i4_2 {
    public final int type;
    public final ConnectionActivity target;

    public SwitchChangeListener(ConnectionActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * checked is the switch's new state. Each case returns after its own work, so no case falls
     * through into another.
     */
    @Override
    public final void a(boolean checked) {
        switch (this.type) {
            case 0:
                DoubleTapSideActivity doubleTapSideActivity = (DoubleTapSideActivity) this.target;
                doubleTapSideActivity.earbudsSettings.doubleTapSide = checked;
                // -107 is the message id, and the value byte is 1 for on and 0 for off. This case
                // has no skip flag, so every call sends.
                Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -107, checked ? (byte) 1 : (byte) 0));
                boolean doubleTapSide = doubleTapSideActivity.earbudsSettings.doubleTapSide;
                // setCheckedInternal runs only when switchBar.b() differs from the stored value,
                // so a matching state leads to no second call.
                if (doubleTapSideActivity.doubleTapSwitchBar.b() != doubleTapSide) {
                    doubleTapSideActivity.doubleTapSwitchBar.setCheckedInternal(doubleTapSide);
                    return;
                }
                return;
            case 1:
                AmbientDuringCallsActivity ambientDuringCallsActivity = (AmbientDuringCallsActivity) this.target;
                ambientDuringCallsActivity.settings.sideToneOn = checked;
                if (ambientDuringCallsActivity.switchBar.b() != checked) {
                    ambientDuringCallsActivity.switchBar.setCheckedInternal(checked);
                }
                // When updating is set, the send is skipped and the flag is cleared, so the flag
                // suppresses exactly one send. Otherwise -117 carries sideToneOn as 1 or 0.
                if (!ambientDuringCallsActivity.updating) {
                    Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -117, ambientDuringCallsActivity.settings.sideToneOn ? (byte) 1 : (byte) 0));
                } else {
                    ambientDuringCallsActivity.updating = false;
                }
                // Off is reported as "a" and on as "b"; cases 5, 8, 9 and 11 use the same letters.
                d_2.a1("2345", "SET002", null, !ambientDuringCallsActivity.settings.sideToneOn ? "a" : "b");
                d_2.o1(ambientDuringCallsActivity.settings.sideToneOn ? 1 : 0, "2346");
                return;
            case 2:
                WelnetixVoiceWakeUpActivity welnetixVoiceWakeUpActivity = (WelnetixVoiceWakeUpActivity) this.target;
                int welnetixDefaultValue = WelnetixVoiceWakeUpActivity.DEFAULT_VALUE;
                // getClass on the activity and on getAomManager() throws NullPointerException if
                // either is null, before any other step runs.
                welnetixVoiceWakeUpActivity.getClass();
                Application.getAomManager().getClass();
                // Without support, turning on stores the preference flag and opens the Welnetix voice
                // home by deep link. It then resets the switch to off, so the setting is never
                // turned on here. Turning off still applies.
                if (AomManager.isSupported()) {
                    welnetixVoiceWakeUpActivity.onVoiceWakeUpToggled(checked);
                    return;
                } else if (checked) {
                    // The flag is stored for the current device under
                    // preference_aom_first_settings before the deep link is opened.
                    AppHelper.putBooleanForCurrentDevice("preference_aom_first_settings", Boolean.TRUE);
                    welnetixVoiceWakeUpActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bixbyvoice://com.samsung.android.welnetix.agent/GoToFeature?featureName=AssistantHome")));
                    welnetixVoiceWakeUpActivity.switchBar.setChecked(false);
                    welnetixVoiceWakeUpActivity.syncSwitchState(false);
                    return;
                } else {
                    welnetixVoiceWakeUpActivity.onVoiceWakeUpToggled(false);
                    return;
                }
            case 3:
                CustomizeSoundActivity customizeSoundActivity = (CustomizeSoundActivity) this.target;
                int customizeDefaultValue = CustomizeSoundActivity.DEFAULT_VALUE;
                customizeSoundActivity.getClass();
                Log.i("Pearl_CustomizeSoundActivity", "Amplify ambient sound : " + checked);
                // Turning off always applies. Turning on applies only when
                // isConversationBoostSupported() is true; otherwise the switch bar is set back to
                // false and nothing is stored.
                if (!checked || customizeSoundActivity.isConversationBoostSupported()) {
                    customizeSoundActivity.settings.customizeAmbientOn = checked;
                    customizeSoundActivity.setControlsEnabled(checked);
                    customizeSoundActivity.delayedUpdater.trigger();
                    DeviceSettings earBudsInfo = customizeSoundActivity.settings;
                    // With ambient customizing on, ambient sound is switched on through
                    // NoiseControlUtil unless noiseControls already equals 2.
                    if (earBudsInfo.customizeAmbientOn && earBudsInfo.noiseControls != 2) {
                        NoiseControlUtil.setAmbientSound(customizeSoundActivity, true);
                    }
                    d_2.a1("SET2720", "272", null, null);
                    return;
                }
                customizeSoundActivity.switchBar.setChecked(false);
                return;
            case 4:
                GamingModeActivity gamingModeActivity = (GamingModeActivity) this.target;
                int gamingDefaultState = GamingModeActivity.defaultState;
                gamingModeActivity.getClass();
                AppLog.log("Pearl_GamingModeActivity", "GamingMode change: " + checked);
                gamingModeActivity.settings.gamingMode = checked;
                d_2.q1("2339", checked ? "1" : "0");
                // Here updating is cleared whether or not the send was skipped, which gives the
                // same one-shot effect as case 1.
                if (!gamingModeActivity.updating) {
                    Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -123, gamingModeActivity.settings.gamingMode ? (byte) 1 : (byte) 0));
                }
                gamingModeActivity.updating = false;
                boolean gamingMode = gamingModeActivity.settings.gamingMode;
                if (gamingModeActivity.switchBar.b() != gamingMode) {
                    gamingModeActivity.switchBar.setCheckedInternal(gamingMode);
                    return;
                }
                return;
            case 5:
                InEarDetectionActivity inEarDetectionActivity = (InEarDetectionActivity) this.target;
                int inEarDefaultState = InEarDetectionActivity.defaultState;
                inEarDetectionActivity.getClass();
                Log.i("Pearl_InEarDetectionActivity", "initInEarForCalls() setOnCheckedChangeListener : " + checked);
                // The stored field is inverted: inEarOff holds the opposite of the switch, and
                // message 110 carries 1 when the switch is off. Example: checked true gives
                // inEarOff false and value byte 0.
                inEarDetectionActivity.settings.inEarOff = !checked;
                if (!inEarDetectionActivity.updating) {
                    Application.coreService.sendSppMessage(new SingleOptionMessage((byte) 110, !checked ? (byte) 1 : (byte) 0));
                } else {
                    inEarDetectionActivity.updating = false;
                }
                // The switch bar is compared against detection being on, that is, !inEarOff.
                boolean inEarDetection = !inEarDetectionActivity.settings.inEarOff;
                if (inEarDetectionActivity.switchBar.b() != inEarDetection) {
                    inEarDetectionActivity.switchBar.setCheckedInternal(inEarDetection);
                }
                d_2.a1(Event.IN_EAR_DETECTION_SWITCH, Screen.IN_EAR_DETECTION, null, !checked ? "a" : "b");
                d_2.o1(checked ? 1 : 0, Status.IN_EAR_DETECTION_STATUS);
                return;
            case 6:
                NeckStretchReminderActivity neckStretchReminderActivity = (NeckStretchReminderActivity) this.target;
                int neckDefaultState = NeckStretchReminderActivity.DEFAULT_STATE;
                neckStretchReminderActivity.getClass();
                AppLog.log("Pearl_NeckStretchReminderActivity", "onSwitchChanged() : " + checked + "_mEarBudsInfo.neckStretchCalibration : " + neckStretchReminderActivity.getNeckSettings().neckStretchCalibration);
                // Turning on needs calibration data from the neck posture tracker. Without it, the
                // calibration screen is launched through resultLauncher, the switch is set back
                // off, and setNeckStretchEnabled is not called.
                if (checked) {
                    NeckManagerImpl neckManagerImpl = Application.coreService.getNeckPostureManager().neckManager;
                    // A missing neck manager ends in throwLateinitError, and the throw null after
                    // it means this path never continues.
                    if (neckManagerImpl == null) {
                        AppHelper.throwLateinitError("mNeckPostureManagerImpl");
                        throw null;
                    }
                    if (!((NeckPostureTrackingImpl) neckManagerImpl.neckPosture.nptImpl).isExistCalibrationData()) {
                        neckStretchReminderActivity.resultLauncher.launch(new Intent(neckStretchReminderActivity, (Class<?>) NeckCalibrationActivity.class));
                        neckStretchReminderActivity.updateSwitchBarState(false);
                        return;
                    }
                }
                // Turning off, or turning on with calibration data present, goes straight to
                // setNeckStretchEnabled.
                neckStretchReminderActivity.setNeckStretchEnabled(checked);
                return;
            case 7:
                // Sends and broadcasts only when the value differs from the stored one. The message
                // (BooleanSetting) writes the stored field.
                if (((NoiseControlsWithOneEarBudActivity) this.target).settings.singleBudMode != checked) {
                    Application.coreService.sendSppMessage(new BooleanSetting(checked));
                    StringUtils.broadcast("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED", Application.instance);
                    return;
                }
                return;
            case 8:
                SeamlessConnectionActivity seamlessConnectionActivity = (SeamlessConnectionActivity) this.target;
                seamlessConnectionActivity.settings.autoSwitchOn = checked;
                // isChecked works as the one-shot skip flag here, like updating elsewhere. The
                // value byte is inverted: checked true sends 0 for message -81, and checked false
                // sends 1.
                if (!seamlessConnectionActivity.isChecked) {
                    Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -81, !checked ? (byte) 1 : (byte) 0));
                } else {
                    seamlessConnectionActivity.isChecked = false;
                }
                boolean seamlessConnection = seamlessConnectionActivity.settings.autoSwitchOn;
                if (seamlessConnectionActivity.switchBar.b() != seamlessConnection) {
                    seamlessConnectionActivity.switchBar.setCheckedInternal(seamlessConnection);
                }
                d_2.a1("2364", "266", null, !checked ? "a" : "b");
                d_2.o1(checked ? 1 : 0, "2365");
                return;
            case 9:
                SoundDetectActivity soundDetectActivity = (SoundDetectActivity) this.target;
                soundDetectActivity.settings.soundDetectOn = checked;
                // Every toggle sends the on state together with the screen's optionStates in one
                // BooleanListSetting; there is no skip flag.
                Application.coreService.sendSppMessage(new BooleanListSetting(checked, soundDetectActivity.optionStates));
                if (soundDetectActivity.switchBar.b() != checked) {
                    // This case resyncs with setChecked rather than setCheckedInternal, as do
                    // cases 2, 3 and 11.
                    soundDetectActivity.switchBar.setChecked(checked);
                }
                // The option container and both description views are each passed to c_2.N0 with
                // the new state.
                c_2.N0(soundDetectActivity.optionContainer, checked);
                c_2.N0(soundDetectActivity.description1View, checked);
                c_2.N0(soundDetectActivity.description2View, checked);
                d_2.a1(Event.VOICE_DETECT_SWITCH, "267", null, !checked ? "a" : "b");
                return;
            case 10:
                SpatialAudioActivity spatialAudioActivity = (SpatialAudioActivity) this.target;
                int spatialDefaultValue = SpatialAudioActivity.DEFAULT_VALUE;
                AppHelper.checkParamNotNull(spatialAudioActivity, "this$0");
                AppLog.log("Pearl_SpatialAudioActivity", "onSwitchChanged() : " + checked);
                // Only turning on checks calibration, and only when _360_AUDIO_CALIBRATION is
                // supported. Any Throwable from the check is logged as a warning, and the change
                // still goes on to enableSpatialAudio.
                if (checked) {
                    try {
                        if (FeatureManager.isSupported(Feature._360_AUDIO_CALIBRATION)) {
                            CardRefresher.checkCalibration();
                        }
                    } catch (Throwable throwable) {
                        Log.w("Pearl_SpatialAudioActivity", "needToCalibration() : " + throwable);
                    }
                    AppLog.log("Pearl_SpatialAudioActivity", "needToCalibration() : false");
                }
                spatialAudioActivity.enableSpatialAudio(checked);
                ViewGroup headTrackingLayout = spatialAudioActivity.headTrackingLayout;
                // headTrackingLayout may be null; then only enableSpatialAudio has run.
                if (headTrackingLayout != null) {
                    c_2.N0(headTrackingLayout, checked);
                    return;
                }
                return;
            case 11:
                VoiceDetectActivity voiceDetectActivity = (VoiceDetectActivity) this.target;
                int[] optionValues = VoiceDetectActivity.optionValues;
                voiceDetectActivity.getClass();
                CoreService coreService = Application.coreService;
                // Unlike the other cases, the value is stored in the service's deviceStatus rather
                // than in a screen's settings object, and this happens before message 122 is sent.
                coreService.deviceStatus.voiceDetect = checked;
                coreService.sendSppMessage(new SingleOptionMessage((byte) 122, checked ? (byte) 1 : (byte) 0));
                if (voiceDetectActivity.switchBar.b() != checked) {
                    voiceDetectActivity.switchBar.setChecked(checked);
                }
                // The options layout is hidden (8, View.GONE) when off and shown (0) when on.
                voiceDetectActivity.detectOptionsLayout.setVisibility(!checked ? 8 : 0);
                d_2.o1(checked ? 1 : 0, "2382");
                d_2.a1(Event.VOICE_DETECT_SWITCH, "267", null, !checked ? "a" : "b");
                return;
            // Default covers touch controls and any type without its own case, so the target must
            // then be a TouchControlsActivity.
            default:
                TouchControlsActivity touchControlsActivity = (TouchControlsActivity) this.target;
                DeviceSettings touchSettings = touchControlsActivity.settings;
                touchSettings.touchControls = checked;
                if (!touchControlsActivity.getUpdateSuppressed()) {
                    // The message carries the master touch switch together with all six current
                    // tap and hold flags, so one toggle resends the whole touch set. When
                    // getUpdateSuppressed() is true, the send is skipped and nothing is cleared
                    // here.
                    Application.coreService.sendSppMessage(new TouchpadLockSettings(checked, touchSettings.tapOn, touchSettings.doubleTapOn, touchSettings.tripleTapOn, touchSettings.touchAndHoldOn, touchSettings.callsDoubleTapOn, touchSettings.callsTouchAndHoldOn));
                }
                boolean touchControlsEnabled = touchControlsActivity.settings.touchControls;
                if (touchControlsActivity.switchBar.b() != touchControlsEnabled) {
                    touchControlsActivity.switchBar.setCheckedInternal(touchControlsEnabled);
                }
                // Each of the three option layouts is passed to c_2.N0 with the stored
                // touchControls value, and then the touch-and-hold text colour is refreshed.
                c_2.N0(touchControlsActivity.findViewById(IdRes.visible_layout_tap_list), touchControlsActivity.settings.touchControls);
                c_2.N0(touchControlsActivity.findViewById(IdRes.visible_layout_for_calls_list), touchControlsActivity.settings.touchControls);
                c_2.N0(touchControlsActivity.findViewById(IdRes.visible_layout_touch_and_hold_list), touchControlsActivity.settings.touchControls);
                touchControlsActivity.refreshTouchAndHoldTextColor();
                d_2.a1("SET0013", "SET003", null, null);
                return;
        }
    }
}
