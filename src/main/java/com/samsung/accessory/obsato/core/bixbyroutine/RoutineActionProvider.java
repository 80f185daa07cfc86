package com.samsung.accessory.obsato.core.bixbyroutine;

import app.message.EqualizerType;
import app.message.SingleOptionMessage;
import app.message.TouchpadLockSettings;
import app.message.TouchpadOptionMessage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;

import app.listeners.AppHelper;

import app.ui2.RoutineItem;
import app.ui2.RoutineQueue;

import welnetix.AomManager;

import bluetooth.filter.GameModeManager;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.StringRes;

import util.AppUtils;

import app.device.DeviceSettings;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.fmm3.FmmHelper;

import logging.AppLog;

public class RoutineActionProvider extends ContentProvider {
    public static int performRoutineAction(String tag, String param) {
        int result = 1;
        if (!Application.coreService.wasConnected) {
            AppLog.log("Pearl_RoutineActionProvider", "Action fail :: ACT_ERR_SPP_CONNECTION_FAIL");
            return -110;
        } else if (!FmmHelper.isSetupWizardDone()) {
            AppLog.log("Pearl_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_OOBE_COMPLETED");
            return -111;
        } else {
            try {
                int rTagValue;
                switch (tag) {
                    case "pearl_equalizer":
                        rTagValue = 1;
                        break;
                    case "pearl_gaming_mode":
                        rTagValue = 3;
                        break;
                    case "pearl_noise_controls":
                        rTagValue = 0;
                        break;
                    case "pearl_touchpad_option":
                        rTagValue = 4;
                        break;
                    case "pearl_touch_controls":
                        rTagValue = 2;
                        break;
                    case "pearl_welnetix_voice_wake_up":
                        rTagValue = 5;
                        break;
                    default:
                        rTagValue = -1;
                        break;
                }
                if (rTagValue != 0) {
                    if (rTagValue == 1) {
                        int equalizer_type = Integer.parseInt(param);
                        Application.coreService.settings.equalizerType = equalizer_type;
                        d_2.q1("2329", d_2.E(equalizer_type));
                        Application.coreService.sendSppMessage(new EqualizerType((byte) equalizer_type));
                        AppUtils.sendBroadcast(Application.instance, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED"));
                    } else if (rTagValue == 2) {
                        boolean settings = Boolean.parseBoolean(param);
                        Application.coreService.settings.touchControls = settings;
                        Application.coreService.sendSppMessage(new TouchpadLockSettings(settings));
                    } else if (rTagValue == 3) {
                        if (!GameModeManager.isSupported()) {
                            AppLog.log("Pearl_RoutineActionProvider", "Action fail :: ACT_ERR_NOT_SUPPORTED_GAMING_MODE");
                            return -112;
                        }
                        boolean tSettings = Boolean.parseBoolean(param);
                        Application.coreService.settings.gamingMode = tSettings;
                        Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -123, (byte) (tSettings ? 1 : 0)));
                        AppUtils.sendBroadcast(Application.instance, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED"));
                    } else if (rTagValue == 4) {
                        try {
                            JSONObject jsonParams = new JSONObject(param);
                            int touchparLeftParams = jsonParams.getInt("touch_option_left");
                            int touchparRightParams = jsonParams.getInt("touch_option_right");
                            if (touchparLeftParams == 7) {
                                AppHelper.putStringForCurrentDevice("preference_touchpad_other_option_left.package_name", jsonParams.getString("package_name_left"));
                            }
                            if (touchparRightParams == 7) {
                                AppHelper.putStringForCurrentDevice("preference_touchpad_other_option_right.package_name", jsonParams.getString("package_name_right"));
                            }
                            Application.coreService.settings.touchpadOptionLeft = touchparLeftParams;
                            Application.coreService.settings.touchpadOptionRight = touchparRightParams;
                            Application.coreService.sendSppMessage(new TouchpadOptionMessage((byte) touchparLeftParams, (byte) touchparRightParams));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            result = -102;
                        }
                    } else if (rTagValue == 5) {
                        boolean voiceWakeUp = Boolean.parseBoolean(param);
                        Application.coreService.settings.voiceWakeUp = voiceWakeUp;
                        Application.coreService.sendSppMessage(new SingleOptionMessage(AomManager.MSG_ID_SET_VOICE_WAKE_UP, (byte) (voiceWakeUp ? 1 : 0)));
                    }
                } else {
                    int noise_control = Integer.parseInt(param);
                    if (noise_control != Application.coreService.settings.noiseControls && !d_2.i1(noise_control)) {
                        String expStr = "Action fail :: ACT_ERR_NOT_WEARING";
                        if (noise_control == 1) {
                            if (!Application.coreService.settings.singleBudMode) {
                                expStr = "Action fail :: ACT_ERR_NOT_BOTH_WEARING";
                            }
                            AppLog.log("Pearl_RoutineActionProvider", expStr);
                        } else if (noise_control == 2) {
                            AppLog.log("Pearl_RoutineActionProvider", expStr);
                        } else {
                            AppLog.log("Pearl_RoutineActionProvider", "Action fail :: unknown");
                        }
                        return -111;
                    }
                }
            } catch (Exception e) {
                AppLog.log("Pearl_RoutineActionProvider", "tag : " + tag + e.toString());
                result = -102;
            }
            return result;
        }
    }

    public final Bundle handleCall(String method, String arg, Bundle extras) {
        Binder.clearCallingIdentity();
        Bundle bundle = new Bundle();
        char c = 65535;
        switch (method) {
            case "getLabelParam":
                c = 0;
                break;
            case "getCurrentParam":
                c = 1;
                break;
            case "onAct":
                c = 2;
                break;
            case "isSupport":
                c = 3;
                break;
            case "isValid":
                c = 4;
                break;
            default:
                break;
        }
        if (c != '\u0000') {
            int isValidVal = 1;
            if (c == 1) {
                String tag = extras.getString("tag");
                AppLog.log("Pearl_RoutineActionProvider", "getCurrentParam : " + tag);
                String currentParam = null;
                switch (tag) {
                    case "pearl_equalizer":
                        currentParam = String.valueOf(Application.coreService.settings.equalizerType);
                        break;
                    case "pearl_gaming_mode":
                        currentParam = String.valueOf(Application.coreService.settings.gamingMode);
                        break;
                    case "pearl_noise_controls":
                        currentParam = String.valueOf(Application.coreService.settings.noiseControls);
                        break;
                    case "pearl_touchpad_option": {
                        DeviceSettings settings = Application.coreService.settings;
                        currentParam = AppLog.createTouchpadOptionParam(AppHelper.getStringForCurrentDevice("preference_touchpad_other_option_left.package_name", ""), AppHelper.getStringForCurrentDevice("preference_touchpad_other_option_right.package_name", ""), settings.touchpadOptionLeft, settings.touchpadOptionRight).toString();
                        break;
                    }
                    case "pearl_touch_controls":
                        currentParam = String.valueOf(Application.coreService.settings.touchControls);
                        break;
                    case "pearl_welnetix_voice_wake_up":
                        currentParam = String.valueOf(Application.coreService.settings.voiceWakeUp);
                        break;
                    default:
                        break;
                }
                bundle.putString("return", currentParam);
                return bundle;
            } else if (c == 2) {
                String tag2 = extras.getString("tag");
                String param = extras.getString("param");
                boolean isNegative = extras.getBoolean("is_negative");
                boolean isRecovery = extras.getBoolean("is_recovery");
                ArrayList<String> allParam = extras.getStringArrayList("all_param");
                if (allParam != null) {
                    bundle.putString("return", String.valueOf(1));
                } else {
                    AppLog.log("Pearl_RoutineActionProvider", "onAct tag : " + tag2 + ", param : " + param + ", isNegative : " + isNegative + ", isRecovery : " + isRecovery);
                    if (param == null) {
                        AppLog.log("Pearl_RoutineActionProvider", "Action fail :: ACT_ERR_NONE_PARAM");
                        isValidVal = -102;
                    } else if (!Application.coreService.wasConnected) {
                        // Not connected: queue the action to run once the device is connected
                        RoutineQueue queue;
                        synchronized (RoutineQueue.class) {
                            synchronized (RoutineQueue.LOCK) {
                                if (RoutineQueue.instance == null) {
                                    RoutineQueue.instance = new RoutineQueue();
                                }
                                queue = RoutineQueue.instance;
                            }
                        }
                        RoutineItem item = new RoutineItem(tag2, param, isNegative, isRecovery);
                        synchronized (queue) {
                            AppLog.log("Pearl_RoutineQueue", "offer() tag : " + item.tag + ", param : " + item.param + ", isNegative : " + item.isNegative + ", isRecovery : " + item.isRecovery);
                            queue.items.offer(item);
                            AppHelper.putIntForCurrentDevice("preference_routine.routine_unknown_result_value".concat(item.tag), 0);
                            isValidVal = 0;
                        }
                    } else {
                        isValidVal = performRoutineAction(tag2, param);
                    }
                    if (isValidVal != 0) {
                        bundle.putString("return", String.valueOf(isValidVal));
                    } else {
                        bundle.putString("return", String.valueOf(0));
                    }
                }
                return bundle;
            } else if (c == 3) {
                String tag3 = extras.getString("tag");
                int isSupportVal = -2;
                if (Build.VERSION.SDK_INT >= 29) {
                    if (tag3.equals("pearl_gaming_mode")) {
                        if (!GameModeManager.isSupported()) {
                            isValidVal = -2;
                        }
                    } else if (tag3.equals("pearl_welnetix_voice_wake_up")) {
                        Application.getAomManager();
                        if (!AomManager.isVoiceWakeUpSupported()) {
                            isValidVal = -2;
                        }
                    }
                    AppLog.log("Pearl_RoutineActionProvider", "tag : " + tag3 + ", isSupport : " + isValidVal);
                    isSupportVal = isValidVal;
                }
                bundle.putString("return", String.valueOf(isSupportVal));
                return bundle;
            } else if (c != 4) {
                return super.call(method, arg, extras);
            } else {
                String tag4 = extras.getString("tag");
                String param2 = extras.getString("param");
                boolean isNegative2 = extras.getBoolean("is_negative");
                int result = AppHelper.getIntForCurrentDevice(0, "preference_routine.routine_unknown_result_value".concat(tag4));
                AppLog.log("Pearl_RoutineActionProvider", "isValid tag : " + tag4 + ", param : " + param2 + " isNegative : " + isNegative2 + ", result : " + result);
                bundle.putString("return", String.valueOf(result));
                return bundle;
            }
        } else {
            String tag5 = extras.getString("tag");
            String param3 = extras.getString("param");
            boolean isNegativeVal = extras.getBoolean("is_negative");
            AppLog.log("Pearl_RoutineActionProvider", "getLabelParam tag : " + tag5 + ", param : " + param3 + ", isNegative : " + isNegativeVal);
            String labelParam = null;
            c = 65535;
            switch (tag5) {
                case "pearl_equalizer":
                    c = 0;
                    break;
                case "pearl_gaming_mode":
                    c = 1;
                    break;
                case "pearl_noise_controls":
                    c = 2;
                    break;
                case "pearl_touchpad_option":
                    c = 3;
                    break;
                case "pearl_touch_controls":
                    c = 4;
                    break;
                case "pearl_welnetix_voice_wake_up":
                    c = 5;
                    break;
                default:
                    break;
            }
            if (c == 0) {
                if (param3 == null) {
                    labelParam = Application.instance.getString(StringRes.eq_preset_normal);
                } else {
                    switch (param3) {
                        case "1":
                            labelParam = Application.instance.getString(StringRes.eq_preset_bass_boost);
                            break;
                        case "2":
                            labelParam = Application.instance.getString(StringRes.eq_preset_soft);
                            break;
                        case "3":
                            labelParam = Application.instance.getString(StringRes.eq_preset_dynamic);
                            break;
                        case "4":
                            labelParam = Application.instance.getString(StringRes.eq_preset_clear);
                            break;
                        case "5":
                            labelParam = Application.instance.getString(StringRes.eq_preset_treble_boost);
                            break;
                        default:
                            labelParam = Application.instance.getString(StringRes.eq_preset_normal);
                            break;
                    }
                }
            } else if (c == 2) {
                int noise = 0;
                try {
                    noise = Integer.parseInt(param3);
                } catch (Exception e) {
                    AppLog.log("Pearl_RoutineActionProvider", e.toString());
                }
                if (noise == 0) {
                    labelParam = Application.instance.getString(StringRes.noise_control_off);
                } else if (noise == 1) {
                    labelParam = Application.instance.getString(StringRes.settings_noise_reduction_title);
                } else if (noise == 2) {
                    labelParam = Application.instance.getString(StringRes.settings_ambient_sound);
                } else {
                    labelParam = "";
                }
            } else if (c == 1 || c == 3 || c == 4 || c == 5) {
                labelParam = AppHelper.equalsNullSafe("false", param3) ? Application.instance.getString(StringRes.routine_off) : Application.instance.getString(StringRes.routine_on);
            }
            bundle.putString("label_params", labelParam);
            return bundle;
        }
    }

    public final int deleteRows(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public final String getMimeType(Uri uri) {
        return null;
    }

    public final Uri insertRow(Uri uri, ContentValues values) {
        return null;
    }

    public final boolean initialize() {
        return true;
    }

    public final Cursor queryRows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public final int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final boolean onCreate() {
        return initialize();
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return queryRows(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return deleteRows(uri, selection, selectionArgs);
    }

    @Override
    public final String getType(Uri uri) {
        return getMimeType(uri);
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return insertRow(uri, values);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return updateRows(uri, values, selection, selectionArgs);
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        return handleCall(method, arg, extras);
    }
}
