package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.app.Activity;
import android.app.AlertDialog;

import com.samsung.accessory.pearlmgr.R;

import logging.AppLog;

/**
 * The routine config screens' answers when no value can be picked: the earbuds are not connected
 * (-110), setup is not finished (-111), the action is not supported; or an extra option such as
 * 101 (voice wake-up not available). The screen closes with the dialog.
 */
public final class RoutineUtils {
    public static final int EXTRA_OPTION_VOICE_WAKE_UP_UNAVAILABLE = 101;

    private RoutineUtils() {
    }

    public static void showErrorDialog(Activity activity, int validState) {
        AppLog.log("Pearl_RoutineUtils", "showErrorDialog() : " + validState);
        int message = validState == -110 ? R.string.routine_error_not_connected
                : validState == -111 ? R.string.routine_error_setup : R.string.routine_error_unavailable;
        show(activity, message);
    }

    public static void showExtraOption(Activity activity, int extraOption) {
        AppLog.log("Pearl_RoutineUtils", "showExtraOption() : " + extraOption);
        show(activity, extraOption == EXTRA_OPTION_VOICE_WAKE_UP_UNAVAILABLE ? R.string.routine_voice_wake_up_unavailable : R.string.routine_error_unavailable);
    }

    private static void show(Activity activity, int message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> activity.finish())
                .show();
    }
}
