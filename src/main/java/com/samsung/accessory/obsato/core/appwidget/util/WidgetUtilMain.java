package com.samsung.accessory.obsato.core.appwidget.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import com.samsung.accessory.pearlmgr.R;

import app.message.HearableAction;

import java.util.Locale;

import braladex.android.util.Log;

/**
 * State and helpers shared by the buds controller, cover and face widgets: the earbuds' state as
 * the core service holds it, the widget colours from the stored widget settings, the text and
 * bitmaps the RemoteViews show, and the refresh of placed widgets.
 */
public class WidgetUtilMain {

    private static final String TAG = "Pearl_WidgetUtilMain";

    /** A level under this is shown in the low-battery colour. */
    public static final int LOW_BATTERY_LEVEL = 10;

    /** WidgetInfo.color value of the white widget; 20 is the dark one. */
    public static final int WIDGET_COLOR_WHITE = 10;
    public static final int WIDGET_COLOR_DARK = 20;

    public static EarBudsInfo getEarBudsInfo() {
        return Application.getCoreService().getEarBudsInfo();
    }

    public static boolean isConnected() {
        return Application.getCoreService().isConnected();
    }

    public static boolean isConnected(Context context) {
        return isConnected();
    }

    // battery: a level of 0 or less means the part is not reported
    public static boolean isConnectedLeftDevice() {
        return isConnected() && getEarBudsInfo().batteryLeft > 0;
    }

    public static boolean isConnectedRightDevice() {
        return isConnected() && getEarBudsInfo().batteryRight > 0;
    }

    public static boolean isConnectedCase() {
        return isConnected() && getEarBudsInfo().batteryCase > 0;
    }

    public static int getBatteryGaugeLeft() {
        return getEarBudsInfo().batteryLeft;
    }

    public static int getBatteryGaugeRight() {
        return getEarBudsInfo().batteryRight;
    }

    public static int getBatteryGaugeCase() {
        return getEarBudsInfo().batteryCase;
    }

    /**
     * Both earbuds report the same level, so one figure is shown for the pair.
     */
    public static boolean isCommonBattery() {
        return isConnectedLeftDevice() && isConnectedRightDevice()
                && getBatteryGaugeLeft() == getBatteryGaugeRight();
    }

    public static int getBatteryGaugeCommon() {
        return getBatteryGaugeLeft();
    }

    public static boolean isChargingLeftDevice() {
        return isConnectedLeftDevice() && getEarBudsInfo().leftCharging;
    }

    public static boolean isChargingRightDevice() {
        return isConnectedRightDevice() && getEarBudsInfo().rightCharging;
    }

    public static boolean isChargingCase() {
        return isConnectedCase() && getEarBudsInfo().caseCharging;
    }

    public static boolean isLowBatteryLeft() {
        return isConnectedLeftDevice() && getBatteryGaugeLeft() < LOW_BATTERY_LEVEL;
    }

    public static boolean isLowBatteryRight() {
        return isConnectedRightDevice() && getBatteryGaugeRight() < LOW_BATTERY_LEVEL;
    }

    public static boolean isLowBatteryCase() {
        return isConnectedCase() && getBatteryGaugeCase() < LOW_BATTERY_LEVEL;
    }

    /** "80%" in the colour and relative size given; empty while the part is not reported. */
    public static SpannableStringBuilder getLeftBatteryFormat(int color, float proportion) {
        return getBatteryFormat(isConnectedLeftDevice(), getBatteryGaugeLeft(), color, proportion);
    }

    public static SpannableStringBuilder getRightBatteryFormat(int color, float proportion) {
        return getBatteryFormat(isConnectedRightDevice(), getBatteryGaugeRight(), color, proportion);
    }

    public static SpannableStringBuilder getCaseBatteryFormat(int color, float proportion) {
        return getBatteryFormat(isConnectedCase(), getBatteryGaugeCase(), color, proportion);
    }

    private static SpannableStringBuilder getBatteryFormat(boolean connected, int level, int color, float proportion) {
        if (!connected) {
            return new SpannableStringBuilder();
        }
        return getSpannableStringBuilder(String.format(Locale.getDefault(), "%d%%", level), color, proportion);
    }

    public static SpannableString getSpannableString(String text, int color, float proportion) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(proportion), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableStringBuilder getSpannableStringBuilder(String text, int color, float proportion) {
        return new SpannableStringBuilder(getSpannableString(text, color, proportion));
    }

    /**
     * Draws the drawable at its intrinsic size times proportion; null when it cannot be drawn.
     */
    public static Bitmap getBitmapFromVectorDrawable(int drawableId, float proportion) {
        try {
            Drawable drawable = ContextCompat.getDrawable(Application.getContext(), drawableId);
            if (drawable == null) {
                return null;
            }
            int width = (int) (drawable.getIntrinsicWidth() * proportion);
            int height = (int) (drawable.getIntrinsicHeight() * proportion);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "getBitmapFromVectorDrawable() : " + e);
            return null;
        }
    }

    /**
     * The earbuds' alias name; the product name while none is known.
     */
    public static String getDeviceAliasName(Context context) {
        String deviceName = context.getString(R.string.device_name);
        try {
            String aliasName = BluetoothUtil.getAliasName(Preferences.getLastLaunchDeviceId());
            return TextUtils.isEmpty(aliasName) ? deviceName : aliasName;
        } catch (Throwable e) {
            Log.e(TAG, "getDeviceAliasName() : Exception : " + e);
            return deviceName;
        }
    }

    // spatial audio
    /** The phone can run spatial audio (head-tracking sensor service present). */
    public static boolean isSupportedSpatialAudio() {
        return SpatialSensorManager.isSupported(Application.getContext());
    }

    /** The phone can, but the earbuds' software cannot yet: the tap is not acted on. */
    public static boolean needToUpdateForSpatialAudio() {
        boolean needToUpdate = isSupportedSpatialAudio() && !FeatureManager.has(Feature._360_AUDIO);
        Log.d(TAG, "needToUpdateForSpatialAudio() : " + needToUpdate);
        return needToUpdate;
    }

    public static boolean needToCalibration() {
        try {
            return FeatureManager.has(Feature._360_AUDIO_CALIBRATION)
                    && !SpatialSensorManager.getGyroCalibrator().hasGyroBias();
        } catch (Throwable th) {
            Log.w(TAG, "needToCalibration() : " + th);
        }
        return false;
    }

    public static boolean getSpatialAudio() {
        return getEarBudsInfo().spatialAudio;
    }

    /** Null where the earbuds have no head tracking switch. */
    public static Boolean getHeadTracking() {
        return FeatureManager.has(Feature.HEAD_TRACKING_ON_OFF) ? getEarBudsInfo().spatialAudioHeadTracking : null;
    }

    /** 0 off, 1 on without head tracking, 2 on with head tracking. */
    public static int getSpatialAudioState() {
        if (!getSpatialAudio()) {
            return 0;
        }
        return Boolean.TRUE.equals(getHeadTracking()) ? 2 : 1;
    }

    public static int getSpatialAudioResourceId() {
        return isConnected() && getSpatialAudio() && Boolean.TRUE.equals(getHeadTracking())
                ? R.drawable.widget_ic_head_tracking : R.drawable.widget_ic_360_audio;
    }

    /**
     * Steps off -> on -> on with head tracking -> off (off <-> on without the head tracking
     * switch), sends it to the earbuds and returns the text for the new state.
     */
    public static String setNextSpatialAudio(Context context) {
        EarBudsInfo earBudsInfo = getEarBudsInfo();
        Boolean headTracking = getHeadTracking();
        String text;
        if (headTracking == null) {
            earBudsInfo.spatialAudio = !earBudsInfo.spatialAudio;
            text = context.getString(earBudsInfo.spatialAudio ? R.string.widget_360_audio_on : R.string.widget_360_audio_off);
        } else if (!earBudsInfo.spatialAudio) {
            earBudsInfo.spatialAudio = true;
            earBudsInfo.spatialAudioHeadTracking = false;
            text = context.getString(R.string.widget_360_audio_on);
        } else if (!headTracking) {
            earBudsInfo.spatialAudioHeadTracking = true;
            text = context.getString(R.string.head_tracking_on);
        } else {
            earBudsInfo.spatialAudio = false;
            earBudsInfo.spatialAudioHeadTracking = false;
            text = context.getString(R.string.widget_360_audio_off);
        }
        sendSpatialAudio(earBudsInfo);
        SpatialSensorManager.notifySpatialAudioSettingUpdated(earBudsInfo.spatialAudio);
        return text;
    }

    /**
     * Sends spatialAudio and spatialAudioHeadTracking (the names the status message writes) to
     * the earbuds; the sender reads spatialAudio as spatialAudioOn.
     */
    public static void sendSpatialAudio(EarBudsInfo earBudsInfo) {
        earBudsInfo.spatialAudioOn = earBudsInfo.spatialAudio;
        HearableAction.sendSpatialAudioInfo(earBudsInfo);
    }

    // widget colours from the stored widget settings
    public static boolean isDeviceDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** 10 white or 20 dark; "match dark mode" follows the phone. */
    public static int getWidgetColor(Context context, WidgetInfo widgetInfo) {
        if (widgetInfo.darkmode) {
            return isDeviceDarkMode(context) ? WIDGET_COLOR_DARK : WIDGET_COLOR_WHITE;
        }
        return widgetInfo.color;
    }

    public static int getWidgetBgColor(Context context, WidgetInfo widgetInfo) {
        boolean isAndroid15Plus = Build.VERSION.SDK_INT > 34;
        if (getWidgetColor(context, widgetInfo) == WIDGET_COLOR_DARK) {
            return isAndroid15Plus ? 0xFF030303 : 0xFF272727;
        }
        return isAndroid15Plus ? 0xFFFEFEFE : 0xFFFCFCFC;
    }

    /** Opacity 0-100 of the background; WidgetInfo.alpha is its transparency. */
    public static int getWidgetBgAlpha(Context context, WidgetInfo widgetInfo) {
        return 100 - widgetInfo.alpha;
    }

    /** Light text on a background mostly see-through gets a shadow to stay readable. */
    public static boolean isNeedTextShadow(Context context, WidgetInfo widgetInfo) {
        return getWidgetColor(context, widgetInfo) == WIDGET_COLOR_DARK && getWidgetBgAlpha(context, widgetInfo) < 50;
    }

    public static boolean isSupportedNewWidget() {
        return Build.VERSION.SDK_INT >= 31;
    }

    // placed widgets
    public static int[] getAppWidgetIds(Context context, Class<?> clazz) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, clazz));
    }

    public static boolean isUsedWidget(Context context, Class<?> clazz) {
        int[] ids = getAppWidgetIds(context, clazz);
        return ids != null && ids.length > 0;
    }

    public static void updateWidgetProvider(Context context, Class<?> clazz) {
        updateWidgetProvider(context, clazz, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }

    /**
     * Sends the action to the provider with the ids of its placed widgets; nothing while none is
     * placed.
     */
    public static void updateWidgetProvider(Context context, Class<?> clazz, String action) {
        int[] ids = getAppWidgetIds(context, clazz);
        if (ids == null || ids.length == 0) {
            return;
        }
        Log.d(TAG, "updateWidgetProvider() : " + clazz.getSimpleName() + ", " + action);
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    public static boolean isRequestPinAppWidgetSupported() {
        return AppWidgetManager.getInstance(Application.getContext()).isRequestPinAppWidgetSupported();
    }

    public static boolean requestPinAppWidget(Class<?> clazz, Bundle extras, PendingIntent successCallback) {
        Context context = Application.getContext();
        return AppWidgetManager.getInstance(context)
                .requestPinAppWidget(new ComponentName(context, clazz), extras, successCallback);
    }

    // launching
    public static void startActivity(Context context) {
        startActivity(context, new Intent(context, LaunchActivity.class));
    }

    public static void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isInstalledPackage(String packageName) {
        try {
            Application.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Turns the screen on (from the always-on display) through the vendor call where the platform
     * has it.
     */
    public static void semWakeUp(Context context, int reason) {
        try {
            PowerManager powerManager = context.getSystemService(PowerManager.class);
            PowerManager.class.getMethod("semWakeUp", long.class, int.class, String.class)
                    .invoke(powerManager, SystemClock.uptimeMillis(), reason, "Wakeup to show " + context.getPackageName());
        } catch (Throwable th) {
            Log.w(TAG, "semWakeUp() : " + th);
        }
    }
}
