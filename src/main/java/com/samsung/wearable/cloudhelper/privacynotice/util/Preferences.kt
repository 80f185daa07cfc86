/*
 * Key-value store over a private SharedPreferences file named by PREFERENCE. Writes use apply, so
 * later reads in this process see them at once while the disk write happens later.
 */
package com.samsung.wearable.cloudhelper.privacynotice.util

import android.content.Context
import com.samsung.wearable.cloudhelper.CloudContext

internal object Preferences {

    /**
     * Opened on the first use of this object, so CloudContext must return a context by then.
     */
    private val preferences = CloudContext.get().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        preferences.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    /**
     * Yields null when the key was never written.
     */
    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    const val KEY_TIMESTAMP = "timestamp"
    const val KEY_ETAG = "etag"
    private const val PREFERENCE = "wpn_preference"
}
