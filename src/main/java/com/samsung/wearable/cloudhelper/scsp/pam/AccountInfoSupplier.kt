/*
 * Implements the Scsp account identity contract with a fixed app id and a mutable token and user
 * id, which stay null until their setters run; unauthorized notices go to a single registered
 * callback.
 */
package com.samsung.wearable.cloudhelper.scsp.pam

class AccountInfoSupplier(private var appId: String) : com.samsung.scsp.framework.core.identity.AccountInfoSupplier {
    private var token: String? = null
    private var userId: String? = null
    private var unauthorizedCallBack: UnauthorizedCallBack? = null

    override fun getAppId(): String {
        return appId
    }

    override fun getAccessToken(): String? {
        return token
    }

    fun setAccessToken(token: String) {
        this.token = token
    }

    override fun getUserId(): String? {
        return userId
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun onUnauthorized() {
        unauthorizedCallBack?.onUnauthorized()
    }

    /**
     * Replaces any earlier callback; with none registered, onUnauthorized does nothing.
     */
    fun addUnauthorizedCallBack(callback: UnauthorizedCallBack) {
        this.unauthorizedCallBack = callback
    }

    fun interface UnauthorizedCallBack {
        fun onUnauthorized()
    }
}
