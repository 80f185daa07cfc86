/*
 * Builds SCSP suppliers from the context, app id and options bundle and initializes the Scsp
 * framework with them; an ScspException from initialization propagates to the caller.
 */
package com.samsung.wearable.cloudhelper.scsp.pam

import android.content.Context
import android.os.Bundle
import com.samsung.scsp.framework.core.Scsp
import com.samsung.scsp.framework.core.ScspException

object AccessManager {
    @Throws(ScspException::class)
    fun initialize(context: Context, appId: String, bundle: Bundle) {
        val scspSuppliers = AccessSupplier.Builder(context, appId, bundle).build()
        Scsp.initialize(scspSuppliers)
    }
}
