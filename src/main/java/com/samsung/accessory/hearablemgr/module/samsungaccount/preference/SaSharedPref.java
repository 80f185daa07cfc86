/*
 * Base for the account preference classes: every instance opens the same private SharedPreferences
 * file, so all subclasses share one key space and clear() on any of them erases the others' values
 * too. Writes use apply(), which updates memory at once and saves to disk in the background.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.preference;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SaSharedPref {

    /**
     * Opened once per instance, in the constructor.
     */
    public final SharedPreferences pref;

    public SaSharedPref(Context context) {
        this.pref = getPreference(context);
    }

    public final SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences("samsung_account_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return pref.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        pref.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void clear() {
        pref.edit().clear().apply();
    }
}
