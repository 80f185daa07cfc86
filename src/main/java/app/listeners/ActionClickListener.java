/*
 * Routes taps from many settings screens through one listener. The constructor fixes an integer
 * kind and a target object, and onSingleClick switches on kind, casts target to the type that kind
 * expects, then opens a screen, shows a dialog or posts a message. Most branches first call d_2.a1
 * with two identifiers and then start an activity from the target's context or fragment. A few
 * branches check state before acting: an active call blocks two settings screens, battery levels
 * choose between two reset dialogs, and region codes choose the terms-and-conditions path. Kind
 * and target must be paired by the caller, since a mismatched target fails its cast at click time.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.core.bigdata.SA.Screen;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;
import com.samsung.accessory.obsato.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.obsato.module.mainmenu.WelnetixVoiceWakeUpActivity;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.obsato.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.obsato.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.obsato.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchGuideActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchReminderActivity;
import com.samsung.accessory.obsato.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.obsato.module.mainmenu.SoundDetectActivity;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.adapter.ServiceHolder;
import app.calibration.GyroCalibrationCallback;
import app.calibration.GyroCalibrationDialogClickListener;
import app.calibration.NeckEventHandler;
import app.calibration.SettingsMainMenuFragment;
import util.AppUtils;
import app.listeners2.DialogClickListener;
import app.listeners2.OnSingleClickListener;
import logging.AppLog;
import app.notification.NotificationConstants;
import app.persistence.StateHolder;
import app.persistence.TypedHolder;
import res.StringRes;
import app.settings.rows.AmbientRowBinder;
import app.settings.rows.DetectionRowBinder;
import app.settings.rows.FitTestRowBinder;
import app.device.DeviceSettings;

/**
 * Shared click handler for several screens; {@code kind} selects the target type and action.
 */
public final class ActionClickListener extends OnSingleClickListener {
    /**
     * Selects the branch in onSingleClick; 0 to 17 have their own cases and any other value takes
     * the terms-and-conditions branch.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, for example a LabsActivity for kind 0, or a
     * GyroCalibrationCallback whose owner field holds the activity for kind 2.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSingleClick(View view) {
        int kind = this.kind;
        Integer integer = null;
        Object target = this.target;
        switch (kind) {
            case 0: {
                com.bumptech.glide.d_2.a1("2353", "264", null, null);
                // The Labs activity is itself the Context used both to build the intent and to
                // start it.
                Context context = (LabsActivity) target;
                context.startActivity(new Intent(context, GamingModeActivity.class));
                return;
            }
            case 1: {
                AppLog.trace();
                GyroCalibrationActivity activity = (GyroCalibrationActivity) target;
                int gyroMessageId = GyroCalibrationActivity.REQUEST_CODE;
                // Posts message 1 with zero delay through the activity's sendDelayedMessage, so
                // the calibration work happens in that message's handling rather than inside this
                // click.
                activity.sendDelayedMessage(1, 0L);
                return;
            }
            case 2: {
                com.bumptech.glide.d_2.a1("SET0081", "SET008", null, null);
                // Here the target is the callback, and the activity is reached through its owner
                // field.
                GyroCalibrationActivity activity = (GyroCalibrationActivity) ((GyroCalibrationCallback) target).owner;
                int gyroMessageId = GyroCalibrationActivity.REQUEST_CODE;
                activity.getClass();
                AppLog.trace();
                Dialog failureDialog = activity.getFailureDialog();
                // A new failure dialog is built only when none is stored or the stored one is not
                // showing, so repeated taps do not stack dialogs.
                if (failureDialog == null || !failureDialog.isShowing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(StringRes.if_you_are_shome_where_that_moves_or_vibrates);
                    builder.setNegativeButton(StringRes.contact_us, new GyroCalibrationDialogClickListener(activity, 1));
                    builder.setPositiveButton(StringRes.close, new DialogClickListener(8));
                    // builder.show() returns the dialog now on screen; storing it lets the check
                    // above see it on the next tap.
                    activity.setFailureDialog(builder.show());
                }
                return;
            }
            case 3: {
                NeckCalibrationActivity activity = (NeckCalibrationActivity) target;
                int initialState = NeckCalibrationActivity.INITIAL_STATE;
                // Same pattern as kind 1: message 1 is posted at once to the neck calibration
                // activity.
                activity.sendDelayedMessage(1, 0L);
                return;
            }
            case 4: {
                com.bumptech.glide.d_2.a1("SET137", "SET010", null, null);
                Context context = (NeckStretchReminderActivity) target;
                context.startActivity(new Intent(context, NeckStretchGuideActivity.class));
                return;
            }
            case 5: {
                com.bumptech.glide.d_2.a1(Event.HEARING_ENHANCEMENTS, Screen.EARBUDS_SETTINGS, null, null);
                Fragment fragment = (SettingsMainMenuFragment) target;
                // A fragment target supplies getActivity() as the intent's context but starts the
                // activity through the fragment itself.
                fragment.startActivity(new Intent(fragment.getActivity(), HearingEnhancementsActivity.class));
                return;
            }
            case 6: {
                AppLog.info("Pearl_SpatialAudioActivity", "onClickDescUHQ");
                SpatialAudioActivity activity = (SpatialAudioActivity) target;
                int defaultValue = SpatialAudioActivity.DEFAULT_VALUE;
                activity.getClass();
                try {
                    Log.i("Pearl_SpatialAudioActivity", "handle Click Desc UQH");
                    // The sound quality screen is looked up by name at run time; if the class is
                    // not present, the exception is printed and nothing opens.
                    Class clazz = Class.forName("com.samsung.accessory.obsato.module.soundeffect.AdvancedSoundQualityActivity");
                    // Application.instance, not the spatial audio activity, is the context for
                    // both the intent and startActivity.
                    Intent intent = new Intent(Application.instance, clazz);
                    // The extras tell the opened screen it was launched from spatial audio and
                    // carry its own class name.
                    intent.putExtra("LAUNCH_BY_SPATIAL", true);
                    intent.putExtra("class", clazz.getName());
                    intent.addFlags(262144);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                    // activity is started from a non-Activity context such as the application.
                    intent.addFlags(268435456);
                    Application.instance.startActivity(intent);
                    return;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 7:
                com.bumptech.glide.d_2.a1("SET0018", Screen.EARBUDS_SETTINGS, null, null);
                // During a call the ambient-during-calls screen is not opened, and a snackbar on
                // the fragment's activity explains why.
                if (AppUtils.isInCall()) {
                    util.AppUtils.showSnackbar(((AmbientRowBinder) target).fragment.getActivity(), StringRes.cant_change_settings_during_a_call);
                    return;
                } else {
                    AmbientRowBinder ambientRow = (AmbientRowBinder) target;
                    ambientRow.fragment.startActivity(new Intent(ambientRow.fragment.getActivity(), AmbientDuringCallsActivity.class));
                    return;
                }
            case 8: {
                com.bumptech.glide.d_2.a1(Event.EARBUDS_FIT_TEST, Screen.EARBUDS_SETTINGS, null, null);
                FitTestRowBinder fitTestRow = (FitTestRowBinder) target;
                fitTestRow.fragment.startActivity(new Intent(fitTestRow.fragment.getActivity(), FitTestActivity.class));
                return;
            }
            case 9: {
                com.bumptech.glide.d_2.a1(Event.EQUALIZER, Screen.EARBUDS_SETTINGS, null, null);
                // The fragment sits in the holder's primary field, typed as Object, so it is cast
                // before use.
                StateHolder holder = (StateHolder) target;
                ((Fragment) holder.primary).startActivity(new Intent(((Fragment) holder.primary).getActivity(), EqualizerActivity.class));
                return;
            }
            case 10: {
                com.bumptech.glide.d_2.a1(Event.IN_EAR_DETECTION, Screen.EARBUDS_SETTINGS, null, null);
                Application.coreService.deviceStatus.getClass();
                // As in kind 7, a call in progress shows the snackbar instead of opening the
                // in-ear detection screen.
                if (AppUtils.isInCall()) {
                    util.AppUtils.showSnackbar(((DetectionRowBinder) target).fragment.getActivity(), StringRes.cant_change_settings_during_a_call);
                    return;
                } else {
                    DetectionRowBinder detectionRow = (DetectionRowBinder) target;
                    detectionRow.fragment.startActivity(new Intent(detectionRow.fragment.getActivity(), InEarDetectionActivity.class));
                    return;
                }
            }
            case 11: {
                com.bumptech.glide.d_2.a1(Event.LABS, Screen.EARBUDS_SETTINGS, null, null);
                NeckEventHandler neckHandler = (NeckEventHandler) target;
                ((Fragment) neckHandler.payload).startActivity(new Intent(((Fragment) neckHandler.payload).getActivity(), LabsActivity.class));
                return;
            }
            case 12: {
                com.bumptech.glide.d_2.a1(Event.NOTIFICATIONS, Screen.EARBUDS_SETTINGS, null, null);
                ServiceHolder serviceHolder = (ServiceHolder) target;
                ((Fragment) serviceHolder.target).startActivity(new Intent(((Fragment) serviceHolder.target).getActivity(), NewNotificationActivity.class));
                return;
            }
            case 13: {
                com.bumptech.glide.d_2.a1(Event.RESET_EARBUDS, Screen.EARBUDS_SETTINGS, null, null);
                // The reset dialogs are methods of SettingsActivity, so the row's fragment must be
                // hosted by that activity or the cast fails.
                SettingsActivity activity = (SettingsActivity) ((AmbientRowBinder) target).fragment.getActivity();
                DeviceSettings deviceSettings = Application.coreService.deviceStatus;
                activity.getClass();
                int value = deviceSettings.batteryCombined;
                // A combined value of -1 leaves integer null. Example: combined -1 with left 10
                // and right 20 gives null, and right reaches 15, so the reset dialog opens. A
                // combined value of 12 opens the low battery dialog even if one earbud reads 80.
                if (value != -1) {
                    integer = Integer.valueOf(value);
                }
                // Reset needs at least 15% battery; fall back to per-earbud levels when no combined value is known.
                if ((integer == null && (deviceSettings.batteryLeft >= 15 || deviceSettings.batteryRight >= 15)) || (integer != null && integer.intValue() >= 15)) {
                    activity.resetDialog(view);
                    return;
                } else {
                    activity.batteryLowDialog(view);
                    return;
                }
            }
            case 14: {
                com.bumptech.glide.d_2.a1(Event.SEAMLESS_EARBUDS_CONNECTION_SWITCH, Screen.EARBUDS_SETTINGS, null, null);
                FitTestRowBinder fitTestRow = (FitTestRowBinder) target;
                fitTestRow.fragment.startActivity(new Intent(fitTestRow.fragment.getActivity(), SeamlessConnectionActivity.class));
                return;
            }
            case 15: {
                DetectionRowBinder detectionRow = (DetectionRowBinder) target;
                detectionRow.fragment.startActivity(new Intent(detectionRow.fragment.getActivity(), SoundDetectActivity.class));
                return;
            }
            case 16: {
                com.bumptech.glide.d_2.a1(Event.VOICE_WAKE_UP_SWITCH, Screen.EARBUDS_SETTINGS, null, null);
                TypedHolder typedHolder = (TypedHolder) target;
                ((Fragment) typedHolder.valueA).startActivity(new Intent(((Fragment) typedHolder.valueA).getActivity(), WelnetixVoiceWakeUpActivity.class));
                return;
            }
            case 17: {
                NotificationDetailActivity activity = (NotificationDetailActivity) target;
                // When entryFlag is set the click does nothing.
                if (activity.entryFlag) {
                    return;
                }
                String packageName = activity.appPackageName;
                String constant = NotificationConstants.VALUE;
                // Entries named "incoming call" or "missed call" are not sent to the app details
                // screen; any other name is used as a package name.
                if (packageName.equals("incoming call") || activity.appPackageName.equals("missed call")) {
                    return;
                }
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Example: a package name a.b gives the data URI package:a.b, which selects that
                // app on the system's application details screen.
                intent.setData(Uri.parse("package:" + activity.appPackageName));
                activity.startActivityForResult(intent, 0);
                return;
            }
            default: {
                TermsAndConditionsActivity activity = (TermsAndConditionsActivity) target;
                AnimatedVectorDrawable drawable = activity.animateProgress;
                // Without an animation drawable the progress image and button are left as they
                // are, but the continue flow below still runs.
                if (drawable != null) {
                    drawable.start();
                    // Visibility 0 is View.VISIBLE. Colour 0 is fully transparent, so the button
                    // text vanishes and the button stops taking clicks while the progress shows.
                    activity.mImageProgress.setVisibility(0);
                    activity.mButtonContinue.setTextColor(0);
                    activity.mButtonContinue.setClickable(false);
                }
                Log.i("Pearl_TermsAndConditionsActivity", "onClickButtonContinuePre()");
                // Consent and extended-consent regions go through the under-14 check. All
                // other regions go straight to onClickButtonContinueStart().
                if (AppUtils.isConsentRegion(AppUtils.getRegionCode()) || AppUtils.isExtendedConsentRegion(AppUtils.getRegionCode())) {
                    activity.onClickButtonContinueUnder14YearsOld();
                    return;
                } else {
                    activity.onClickButtonContinueStart();
                    return;
                }
            }
        }
    }
}
