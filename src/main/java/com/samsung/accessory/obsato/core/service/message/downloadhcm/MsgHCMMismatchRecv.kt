package com.samsung.accessory.obsato.core.service.message.downloadhcm

import com.samsung.accessory.obsato.core.service.message.Msg

import braladex.android.util.Log

class MsgHCMMismatchRecv(buf: ByteArray?) : Msg(buf) {

    val TAG = "Pearl_MsgHCMLanguageMisMatch"
    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mLanguageMisMatch: Int? = null

    init {
        mSubMsgID = recvDataByteBuffer.get().toInt()
        mTarget = recvDataByteBuffer.get().toInt()
        mRevision = recvDataByteBuffer.get().toInt()
        mLength = recvDataByteBuffer.short.toInt()
        mLanguageMisMatch = recvDataByteBuffer.get().toInt()
        Log.i(TAG, "mLanguageMisMatch : $mLanguageMisMatch")
    }

    /**
     * True only when the mismatch byte was read as 0; any other value, including a negative byte,
     * counts as a mismatch.
     */
    fun sameVersion(): Boolean {
        return mLanguageMisMatch != null && mLanguageMisMatch == 0
    }

}
