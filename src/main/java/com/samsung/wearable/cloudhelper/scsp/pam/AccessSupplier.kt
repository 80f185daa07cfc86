/*
 * Assembles the ScspSuppliers used for Scsp initialization: the Builder creates an
 * AccountInfoSupplier for the app id and, when the bundle asks for it, an OkHttp-based network
 * function, then build hands these to ScspSuppliers.Builder.
 */
package com.samsung.wearable.cloudhelper.scsp.pam

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.scsp.framework.core.ScspSuppliers
import com.samsung.scsp.framework.core.identity.DeviceIdSupplier
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier
import com.samsung.scsp.framework.core.identity.PushInfoSupplier
import com.samsung.scsp.framework.core.network.NetworkFunction
import com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl

class AccessSupplier {

    class Builder(private val context: Context, appId: String, private val bundle: Bundle) {
        private var accountInfoSupplier: AccountInfoSupplier
        /**
         * The push, device id and E2EE suppliers are never assigned here, so build passes null for
         * each of them.
         */
        private var pushInfoSupplier: PushInfoSupplier? = null
        private var deviceIdSupplier: DeviceIdSupplier? = null
        private var e2eeInfoSupplier: E2eeInfoSupplier? = null
        private var http2Supplier: NetworkFunction? = null

        init {
            accountInfoSupplier = AccountInfoSupplier(appId)

            // Runs during construction, so the network choice is fixed from the bundle before
            // build can be called.
            checkHttp()
        }

        fun build(): ScspSuppliers {
            return ScspSuppliers.Builder(context, accountInfoSupplier)
                .with(pushInfoSupplier)
                .with(deviceIdSupplier)
                .with(e2eeInfoSupplier)
                .with(http2Supplier)
                .build()
        }

        private fun checkHttp() {
            // A missing "use_http2" key counts as false, which leaves http2Supplier null and logs
            // HTTP 1.1.
            val useHttp2 = bundle.getBoolean("use_http2", false)
            if (useHttp2) {
                http2Supplier = NetworkFunction { OkHttpNetworkImpl(it) }
            }
            Log.d(TAG, if (http2Supplier == null) "use http 1.1" else "use http2")
        }
    }

    companion object {
        val TAG: String = "CloudHelper_" + AccessSupplier::class.java.simpleName
    }
}
