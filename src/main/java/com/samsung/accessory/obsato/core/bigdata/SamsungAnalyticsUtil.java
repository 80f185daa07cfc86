package com.samsung.accessory.obsato.core.bigdata;

import android.util.Log;

import com.samsung.accessory.obsato.core.EarBudsInfo;

import app.listeners.AppHelper;

/**
 * Analytics of the screens and the earbuds settings (ids in {@link SA}). Nothing leaves the phone:
 * each page, event and status is written to the log as it would be sent.
 */
public class SamsungAnalyticsUtil {
    private static final String TAG = "Pearl_SamsungAnalyticsUtil";

    public static boolean reportDiagnosticInfo;

    public static void setReportDiagnosticInfo(boolean agreed) {
        reportDiagnosticInfo = agreed;
        // The legal, terms and consent screens read the choice back from here.
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", agreed);
        Log.d(TAG, "setReportDiagnosticInfo() : " + agreed);
    }

    public static void sendPage(String screenId) {
        Log.d(TAG, "sendPage() : " + screenId);
    }

    public static void sendEvent(String eventId) {
        sendEvent(eventId, null, null, null);
    }

    public static void sendEvent(String eventId, String screenId) {
        sendEvent(eventId, screenId, null, null);
    }

    public static void sendEvent(String eventId, String screenId, String detail) {
        sendEvent(eventId, screenId, null, detail);
    }

    public static void sendEvent(String eventId, String screenId, long value) {
        sendEvent(eventId, screenId, Long.valueOf(value), null);
    }

    public static void sendEvent(String eventId, String screenId, Long value, String detail) {
        Log.d(TAG, "sendEvent() : event=" + eventId + ", screen=" + screenId + ", value=" + value + ", detail=" + detail);
    }

    public static void setStatusInt(String statusId, int value) {
        Log.d(TAG, "setStatus() : " + statusId + "=" + value);
    }

    public static void setStatusString(String statusId, String value) {
        Log.d(TAG, "setStatus() : " + statusId + "=" + value);
    }

    public static int toValueOnOff(boolean on) {
        return on ? 1 : 0;
    }

    public static String toDetailsOnOff(boolean on) {
        return on ? SA.Detail.ON : SA.Detail.OFF;
    }

    /**
     * Noise control state 0 off, 1 active noise canceling, 2 ambient sound, 3 adaptive.
     */
    public static String noiseControlsToStatusDetail(int noiseControls) {
        switch (noiseControls) {
            case 0:
                return SA.Detail.NOISE_CONTROL_STATUS_OFF;
            case 1:
                return SA.Detail.NOISE_CONTROL_STATUS_ANC;
            case 2:
                return SA.Detail.NOISE_CONTROL_STATUS_AMBIENT;
            case 3:
                return SA.Detail.NOISE_CONTROL_STATUS_ADAPTIVE;
            default:
                return "null";
        }
    }

    /**
     * The wearing state holds one bit per earbud (0x10 left, 0x01 right): both worn reports the
     * noise controls status, one worn the single-earbud status, none worn nothing.
     */
    public static void setNoiseControlsStatusWithWearingState(int noiseControls, int wearingState) {
        if (wearingState == 17) {
            setStatusString(SA.Status.NOISE_CONTROLS_STATUS, noiseControlsToStatusDetail(noiseControls));
        } else if ((wearingState & 17) != 0) {
            setStatusString(SA.Status.NOISE_CONTROLS_STATUS_SINGLE, noiseControlsToStatusDetail(noiseControls));
        }
    }

    public static void setNoiseControlsStatusWithWearingState(int noiseControls, EarBudsInfo earBudsInfo) {
        int wearingState = (earBudsInfo.wearingL ? 16 : 0) | (earBudsInfo.wearingR ? 1 : 0);
        setNoiseControlsStatusWithWearingState(noiseControls, wearingState);
    }

    /**
     * Equalizer type 0 normal, 1 bass boost, 2 soft, 3 dynamic, 4 clear, 5 treble boost.
     */
    public static String equalizerTypeToDetail(int equalizerType) {
        switch (equalizerType) {
            case 1:
                return SA.Detail.EQUALIZER_DETAIL_A_BASS_BOOST;
            case 2:
                return SA.Detail.EQUALIZER_DETAIL_B_SOFT;
            case 3:
                return SA.Detail.EQUALIZER_DETAIL_C_DYNAMIC;
            case 4:
                return SA.Detail.EQUALIZER_DETAIL_D_CLEAR;
            case 5:
                return SA.Detail.EQUALIZER_DETAIL_E_TREBLE_BOOST;
            default:
                return SA.Detail.EQUALIZER_DETAIL_F_NORMAL;
        }
    }

    /**
     * Touch and hold option n (from 1) is reported as the n-th letter of the TOUCH_AND_HOLD_DETAIL
     * list.
     */
    public static String touchPadOptionToDetail(int option) {
        return (option >= 1 && option <= 9) ? String.valueOf((char) ('a' + option - 1)) : String.valueOf(option);
    }

    public static String touchPadOptionToDetailLegacy(int option) {
        return touchPadOptionToDetail(option);
    }

    /**
     * The music apps offered for touch and hold; any other package is reported by its name.
     */
    public static String touchPadTapAndHoldOthersPkgNameToDetail(String packageName) {
        switch (packageName) {
            case "com.iloen.melon":
                return SA.Detail.TAP_AND_HOLD_OTHERS_APP_B_MELON;
            case "com.ktmusic.geniemusic":
                return SA.Detail.TAP_AND_HOLD_OTHERS_APP_C_GENIE;
            case "skplanet.musicmate":
                return SA.Detail.TAP_AND_HOLD_OTHERS_APP_D_FLO;
            case "com.neowiz.android.bugs":
                return SA.Detail.TAP_AND_HOLD_OTHERS_APP_E_BUGS;
            default:
                return packageName;
        }
    }

    /**
     * The modes that touch and hold switches between.
     */
    public static String toNoiseControlsModeDetails(boolean anc, boolean ambient, boolean off) {
        if (anc && ambient && off) {
            return SA.Detail.PINCH_AND_HOLD_DETAIL_ANC_AMBIENT_OFF;
        } else if (anc && ambient) {
            return SA.Detail.PINCH_AND_HOLD_DETAIL_ANC_AMBIENT;
        } else if (anc && off) {
            return SA.Detail.PINCH_AND_HOLD_DETAIL_ANC_OFF;
        } else if (ambient && off) {
            return SA.Detail.PINCH_AND_HOLD_DETAIL_AMBIENT_OFF;
        }
        return "null";
    }

    /**
     * Noise control state 0 off, 1 active noise canceling, 2 ambient sound.
     */
    public static String makeTouchControlDetail(int noiseControls) {
        switch (noiseControls) {
            case 1:
                return SA.Detail.TOUCH_CONTROL_C_ACTIVE_NOISE_CANCELING;
            case 2:
                return SA.Detail.TOUCH_CONTROL_A_AMBIENT_SOUND;
            default:
                return SA.Detail.TOUCH_CONTROL_B_OFF;
        }
    }

    /**
     * Spatial audio state 0 off, 1 on without head tracking, 2 on with head tracking.
     */
    public static String make360AudioDetail(int spatialAudioState) {
        switch (spatialAudioState) {
            case 1:
                return SA.Detail._360_AUDIO_B_ON_HEAD_TRACKING_OFF;
            case 2:
                return SA.Detail._360_AUDIO_C_ON_HEAD_TRACKING_ON;
            default:
                return SA.Detail._360_AUDIO_A_OFF;
        }
    }

    public static String makeSoundBalanceDetail(int soundBalance) {
        return String.valueOf(soundBalance);
    }

    public static String toAutoAdjustSoundDetails(boolean autoAdjustSound, int dallaLinValue) {
        return autoAdjustSound ? String.valueOf(dallaLinValue) : SA.Detail.OFF;
    }

    public static String toWhichWidgetInstalledDetails(boolean installed) {
        return installed ? SA.Detail.WIDGET_COMBINED : SA.Detail.WIDGET_NONE;
    }

    /**
     * Notification app list filter 0 most recent, 1 most frequent, 2 allowed, 3 blocked, 4 all.
     */
    public static String listIndexToDetail(int index) {
        switch (index) {
            case 0:
                return SA.Detail.LIST_MOST_RECENT;
            case 1:
                return SA.Detail.LIST_MOST_FREQUENT;
            case 2:
                return SA.Detail.LIST_ALLOWED;
            case 3:
                return SA.Detail.LIST_BLOCKED;
            default:
                return SA.Detail.LIST_ALL;
        }
    }
}
