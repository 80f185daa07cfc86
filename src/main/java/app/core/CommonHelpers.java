package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.listeners.AppHelper;

import app.crash.CrashLogger;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import ha.NullableRef;

import m0.OptionalValue;

import util.ArrayFactory;

import logging.AppLog;

public abstract class CommonHelpers {

    public static String modeName( int mode) {
        if (mode == 1) return "NONE";
        if (mode == 2) return "DEFAULT";
        if (mode == 3) return "CUSTOM";
        return "null";
    }

   public static String jsonTokenName(int token) {
        if (token == 1) return "BEGIN_ARRAY";
        if (token == 2) return "END_ARRAY";
        if (token == 3) return "BEGIN_OBJECT";
        if (token == 4) return "END_OBJECT";
        if (token == 5) return "NAME";
        if (token == 6) return "STRING";
        if (token == 7) return "NUMBER";
        if (token == 8) return "BOOLEAN";
        if (token == 9) return "NULL";
        if (token == 10) return "END_DOCUMENT";
        return "null";
    }

    public static int[] _values() {
        return ArrayFactory.ordinals(8);
    }

    public static String firstCode(int tier) {
        if (tier == 1) return "\u0002";
        if (tier == 2) return "\u0004";
        if (tier != 3) throw null;
        return "\u0006";
    }

    public static boolean isFlagSet(int code) {
        if (code == 1) {
            return false;
        }
        if (code == 2) {
            return false;
        }
        if (code == 3) {
            return false;
        }
        if (code == 4) {
            return true;
        }
        if (code != 5) throw null;
        return true;
    }

    public static String secondCode(int tier) {
        if (tier == 1) return "\u0003";
        if (tier == 2) return "\u0005";
        if (tier != 3) throw null;
        return "\u0007";
    }

    public static int mapToOption(int s) {
        if (s == 1) return 1;
        if (s == 2) return 2;
        throw null;
    }

    public static String getActionChecked(Context context, String contextName, Intent intent,String intentName) {
        AppHelper.checkParamNotNull(context, contextName);
        AppHelper.checkParamNotNull(intent, intentName);
        return intent.getAction();
    }

    public static String concatWithInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder concatFive(
            String a, String b, String c,
            String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

  public static   Iterator loadServices() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void doNothing() {
    }

    public static void checkNotNull(int i, String string) {
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(AppHelper.buildNullMessage(string));
            AppHelper.trimStackTrace(AppHelper.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    public static void putThreeEntries(
            long id1, HashMap target,
            Integer value1, long id2,
            Integer value2, long id3,
            Integer value3) {
        target.put(id1, value1);
        target.put(id2, value2);
        target.put(id3, value3);
    }

    public static void requireNullParcelable(Parcelable parcelable) {
        // Throws ClassCastException unless parcelable is null
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void requireNullRef(NullableRef ref) {
        // Throws ClassCastException unless ref is null
        if (ref != null) {
            throw new ClassCastException();
        }
    }

    public static void logDebugInt(String prefix, int value) {
        CrashLogger.log(new StringBuilder(prefix).append(value).toString());
    }

    public static void logWithTag(String prefix, String suffix, String category) {
        AppLog.log(category, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logWithBoolean(String prefix, boolean value, String category) {
        AppLog.log(category, new StringBuilder(prefix).append(value).toString());
    }

    public static void throwClassCast(OptionalValue value) {
        // Always throws ClassCastException
        throw new ClassCastException();
    }
    public static   Iterator loadSecondaryServices() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
    public static void noopInit() {
    }

    public static String autoSyncPolicyName(int i) {
        if (i == 1) return "NEVER";
        if (i == 2) return "WIFI_ONLY";
        if (i != 3) return "null";
        return "WIFI_AND_MOBILE";
    }

    public static String measurePhaseName(int value) {
        if (value == 1) return "Measuring";
        if (value == 2) return "LookaheadMeasuring";
        if (value == 3) return "LayingOut";
        if (value == 4) return "LookaheadLayingOut";
        if (value == 5) return "Idle";
        return "null";
    }

    public static String registrationStateName(int i) {
        if (i == 1) return "UNREGISTERED";
        if (i == 2) return "PARTIALLY_REGISTERED";
        if (i != 3) return "null";
        return "REGISTERED";
    }
    public static String setupStepName(int i) {
        if (i == 1) return "NONE";
        if (i == 2) return "START";
        if (i == 3) return "CHECK_PERMISSIONS";
        if (i == 4) return "CHECK_PERMISSIONS_ING";
        if (i == 5) return "CHECK_PERMISSIONS_DONE";
        if (i == 6) return "CHECK_CDM_DONE";
        if (i == 7) return "CHECK_NOTIFICATION_ACCESS";
        if (i == 8) return "CHECK_NOTIFICATION_ACCESS_ING";
        if (i == 9) return "CHECK_NOTIFICATION_ACCESS_DONE";
        if (i != 10) return "null";
        return "STATE_DONE";
    }

    public static String maskModeName(int mode) {
        if (mode == 1) return "MERGE";
        if (mode == 2) return "ADD";
        if (mode == 3) return "SUBTRACT";
        if (mode == 4) return "INTERSECT";
        if (mode == 5) return "EXCLUDE_INTERSECTIONS";
        return "null";
    }


    public static String layerTypeName(int i) {
        if (i == 1) return "PRE_COMP";
        if (i == 2) return "SOLID";
        if (i == 3) return "IMAGE";
        if (i == 4) return "NULL";
        if (i == 5) return "SHAPE";
        if (i == 6) return "TEXT";
        if (i != 7) return "null";
        return "UNKNOWN";
    }

}
