package com.bumptech.glide;

import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.core.content.ContextCompat;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.SpacerKt;

import com.samsung.accessory.obsato.common.uhm.SettingsDBProvider;
import com.samsung.accessory.obsato.common.util.remotename.RemoteNameChangeUtil;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.consent.RegisteredReceiver;
import app.core.AppComponents;
import app.device.DeviceSettings;
import app.fota.FotaController;
import app.listeners.AppHelper;
import connection.ConnectionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging.AppLog;

/**
 * The app's merged static helpers (not part of the image library, despite the package): analytics
 * events and status (logged here, nothing leaves the phone), search logging, receiver
 * registration, reflection, parcels and compose/glance helpers.
 * It is also the base of the firmware-update connection (FotaConnectionController): the update
 * code starts, checks and stops the connection through it.
 */
public abstract class d_2 {
    private static final String SA_TAG = "Pearl_SamsungAnalyticsUtil";

    // ---- firmware-update connection ----

    /** Whether the connection is up. */
    public abstract boolean V1();

    /** Connects and reports the outcome to the callback. */
    public abstract void W1(ConnectionCallback callback);

    /** Releases the connection. */
    public abstract void X1();

    public final boolean isStarted() {
        return V1();
    }

    public final void start(ConnectionCallback callback) {
        W1(callback);
    }

    public final void stop() {
        X1();
    }

    // ---- analytics (SamsungAnalyticsUtil: logged only) ----

    /** Sends an event of a screen, with an optional value and detail. */
    public static void a1(String eventId, String screenId, String value, String detail) {
        SamsungAnalyticsUtil.sendEvent(eventId, screenId, value == null ? null : Long.valueOf(value), detail);
    }

    /** Sends an event with a numeric value. */
    public static void Z0(long value, String eventId, String screenId) {
        SamsungAnalyticsUtil.sendEvent(eventId, screenId, value);
    }

    /** Sends a screen view. */
    public static void b1(String screenId) {
        SamsungAnalyticsUtil.sendPage(screenId);
    }

    /** Records a numeric status. */
    public static void o1(int value, String statusId) {
        SamsungAnalyticsUtil.setStatusInt(statusId, value);
    }

    /** Records a text status. */
    public static void q1(String statusId, String value) {
        SamsungAnalyticsUtil.setStatusString(statusId, value);
    }

    /** Records the noise control mode for the earbuds worn now (16 left, 1 right). */
    public static void j1(int noiseControls, DeviceSettings settings) {
        SamsungAnalyticsUtil.setNoiseControlsStatusWithWearingState(noiseControls,
                (settings.wearingLeft ? 16 : 0) | (settings.wearingRight ? 1 : 0));
    }

    /** Stores the report-diagnostic-info consent that the legal and setup screens read back. */
    public static void m1(boolean agreed) {
        SamsungAnalyticsUtil.setReportDiagnosticInfo(agreed);
    }

    /** Applies the privacy notice just agreed to the analytics configuration. */
    public static void E1() {
        Log.d(SA_TAG, "updateSdkConfiguration() : report_diagnostic_info="
                + AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false));
    }

    /** Detail of an equalizer preset. */
    public static String E(int equalizerType) {
        return SamsungAnalyticsUtil.equalizerTypeToDetail(equalizerType);
    }

    /** Detail of the left/right sound balance. */
    public static String F0(int balance) {
        return SamsungAnalyticsUtil.makeSoundBalanceDetail(balance);
    }

    /** Detail of the noise control modes a touch and hold cycles through. */
    public static String w1(boolean anc, boolean ambient, boolean off) {
        return SamsungAnalyticsUtil.toNoiseControlsModeDetails(anc, ambient, off);
    }

    /** Detail of the auto-adjust sound setting: its level when on. */
    public static String u1(int level, boolean enabled) {
        return SamsungAnalyticsUtil.toAutoAdjustSoundDetails(enabled, level);
    }

    /** Detail of a touch and hold option. */
    public static String y1(int option) {
        return SamsungAnalyticsUtil.touchPadOptionToDetail(option);
    }

    /** Detail of a touch and hold option in the older numbering. */
    public static String z1(int option) {
        return SamsungAnalyticsUtil.touchPadOptionToDetailLegacy(option);
    }

    /** Detail of a spatial audio widget state. */
    public static String E0(int state) {
        return SamsungAnalyticsUtil.make360AudioDetail(state);
    }

    /** Detail of a noise control mode chosen on a widget. */
    public static String G0(int mode) {
        return SamsungAnalyticsUtil.makeTouchControlDetail(mode);
    }

    // ---- search logging ----

    public static void z(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void q0(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void B(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void B0(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void F1(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void C(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void G(String tag, String msg) {
        Log.e(tag, msg);
    }

    // ---- receivers ----

    /** Registers the receiver for the actions it adds itself; flags 2 exported, 4 not exported. */
    public static void V0(Context context, RegisteredReceiver receiver, int flags) {
        IntentFilter filter = new IntentFilter();
        receiver.register(filter);
        ContextCompat.registerReceiver(context, receiver, filter, flags);
        receiver.registered = true;
    }

    /** Unregisters a receiver that V0 registered; one never registered is left alone. */
    public static void C1(Context context, RegisteredReceiver receiver) {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    // ---- devices and screens ----

    /** Whether the earbuds take a new name from the phone, counted in bytes. */
    public static boolean z0(BluetoothDevice device) {
        return RemoteNameChangeUtil.isSupport(device);
    }

    /** Opens a screen the way a search result does, so it highlights the item clickId names. */
    public static void s1(Context context, Class<?> cls, String clickId) {
        Intent intent = new Intent(context, cls);
        Bundle bundle = new Bundle();
        bundle.putBoolean("launch_type_search", true);
        bundle.putString("click_id", clickId);
        intent.putExtras(bundle);
        intent.putExtra("class", cls.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Stores the wearable app's auto update choice (1002 on, 1001 off) where the setup screen reads it. */
    public static void T0(ContentResolver contentResolver, int option) {
        SettingsDBProvider.Helper.putInt(contentResolver, "auto_update_option", option);
    }

    // ---- noise controls (NoiseControlUtil) ----

    /** Sets the noise controls mode (0 off, 1 noise reduction, 2 ambient sound) where the earbuds are worn for it; false when not. */
    public static boolean i1(int noiseControls) {
        switch (noiseControls) {
            case 1:
                return NoiseControlUtil.setNoiseReduction(com.samsung.accessory.obsato.Application.getContext(), false);
            case 2:
                return NoiseControlUtil.setAmbientSound();
            default:
                return NoiseControlUtil.setNoiseControl(noiseControls);
        }
    }

    // ---- firmware-update agent ----

    /** Sets how often the update was put off for low battery. */
    public static void P1(int count) {
        util.AppUtils.getPreferences().edit().putInt("fumo_low_battery_count", count).apply();
    }

    /** The update provider's start with the process: its components, except on an emulator. */
    public static void s0(android.app.Application application) {
        AppLog.logDebug("Pearl_FotaProviderApplication", "init()");
        if (!com.samsung.accessory.obsato.Application.isEmulator) {
            AppComponents.instance = new FotaController();
        }
    }

    /** Reports that the update failed with the given error. */
    public static void n0(Object error) {
        Log.w("Pearl_FotaUpdate", "update failed : " + error);
    }

    // ---- reflection (platform extras that only some phones have) ----

    /** A public method, or null. */
    public static Method Y(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            Log.w("Pearl_Reflection", "getMethod() : " + name + " : " + e);
            return null;
        }
    }

    /** A method declared by the class itself, hidden ones included, or null. */
    public static Method S(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException | SecurityException e) {
            Log.w("Pearl_Reflection", "getDeclaredMethod() : " + name + " : " + e);
            return null;
        }
    }

    /** A public method of a class loaded by the given loader, or null. */
    public static Method X(ClassLoader loader, String className, String name, Class<?>... parameterTypes) {
        try {
            return Y(Class.forName(className, true, loader), name, parameterTypes);
        } catch (ClassNotFoundException e) {
            Log.w("Pearl_Reflection", "forName() : " + className + " : " + e);
            return null;
        }
    }

    /** A declared (hidden included) method of a class named by its name, or null. */
    public static Method T(String className, String name, Class<?>... parameterTypes) {
        try {
            return S(Class.forName(className), name, parameterTypes);
        } catch (ClassNotFoundException e) {
            Log.w("Pearl_Reflection", "forName() : " + className + " : " + e);
            return null;
        }
    }

    /** A public method of a class named by its name, or null. */
    public static Method Z(String className, String name, Class<?>... parameterTypes) {
        try {
            return Y(Class.forName(className), name, parameterTypes);
        } catch (ClassNotFoundException e) {
            Log.w("Pearl_Reflection", "forName() : " + className + " : " + e);
            return null;
        }
    }

    /** A public field, or null. */
    public static Field R(Class<?> cls, String name) {
        try {
            return cls.getField(name);
        } catch (NoSuchFieldException | SecurityException e) {
            Log.w("Pearl_Reflection", "getField() : " + name + " : " + e);
            return null;
        }
    }

    /** The field's value (target null for a static field), or null when it cannot be read. */
    public static Object H(Object target, Field field) {
        try {
            return field.get(target);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.w("Pearl_Reflection", "get() : " + field.getName() + " : " + e);
            return null;
        }
    }

    /** Calls the method (target null for a static one); null when the call fails. */
    public static Object t0(Object target, Method method, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            Log.w("Pearl_Reflection", "invoke() : " + method.getName() + " : " + e);
            return null;
        }
    }

    // ---- parcels ----

    /** Reads a nullable parcelable written with a presence flag first (the AIDL convention). */
    public static Object a(Parcel parcel, Parcelable.Creator<?> creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /** A parcelable as bytes. */
    public static byte[] H0(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** The parcelable that H0 made bytes of. */
    public static <T> T B1(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    // ---- compose runtime ----

    /** The changed flags a recomposing lambda passes on to its composable. */
    public static int D1(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** A glance Spacer (androidx.glance.layout.Spacer). */
    public static void k(GlanceModifier modifier, Composer composer, int changed, int defaults) {
        SpacerKt.Spacer(modifier, composer, changed, defaults);
    }

    /** Sets a node property when the value is new (Updater.set). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e1(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<Object, Object, Unit>) block);
        }
    }
}
