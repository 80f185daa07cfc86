/*
 * Keeps one application Context in a static field for app-wide use. initialize must run before
 * get, or reading the lateinit field throws.
 */
package com.samsung.wearable.cloudhelper

import android.annotation.SuppressLint
import android.content.Context

class CloudContext {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var context: Context

        fun initialize(context: Context) {
            CloudContext.context = context
        }

        fun get(): Context {
            return context
        }
    }
}
