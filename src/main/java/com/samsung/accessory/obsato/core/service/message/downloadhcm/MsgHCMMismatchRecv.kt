/*
 * Parses a received message whose byte after the five-byte header flags a language mismatch, and
 * logs that byte.
 */
package com.samsung.accessory.obsato.core.service.message.downloadhcm

import app.message.BaseMessage

import braladex.android.util.Log

class MsgHCMMismatchRecv(buf: ByteArray?) : BaseMessage(buf) {

    val TAG = "Pearl_MsgHCMLanguageMisMatch"
    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mLanguageMisMatch: Int? = null

    init {
        mSubMsgID = buffer.get().toInt()
        mTarget = buffer.get().toInt()
        mRevision = buffer.get().toInt()
        mLength = buffer.short.toInt()
        mLanguageMisMatch = buffer.get().toInt()
        Log.i(TAG, "mLanguageMisMatch : $mLanguageMisMatch")
    }

    /**
     * True only for a flag byte of 0; any other value, including negative ones from signed bytes,
     * counts as a mismatch.
     */
    fun sameVersion(): Boolean {
        return mLanguageMisMatch != null && mLanguageMisMatch == 0
    }

}
