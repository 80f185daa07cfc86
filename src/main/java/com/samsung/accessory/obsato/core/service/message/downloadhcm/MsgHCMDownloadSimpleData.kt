/*
 * Parses a received message made of a five-byte header and a result byte, and reuses the same
 * instance as the reply. toSendData sets a value and returns this, and getExtraPayload then echoes
 * the header it read, followed by that value.
 */
package com.samsung.accessory.obsato.core.service.message.downloadhcm

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder
import app.message.BaseMessage

class MsgHCMDownloadSimpleData(buf: ByteArray) : BaseMessage(buf) {
    private val TAG = "Pearl_MsgHCMDownloadNeed"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mData: Int? = null
    var mResult: Int = -1

    init {
        mResult = -1
        mSubMsgID = buffer.get().toInt()
        mTarget = buffer.get().toInt()
        mRevision = buffer.get().toInt()
        mLength = buffer.short.toInt()
        mResult = buffer.get().toInt()

    }

    fun toSendData(data: Int): MsgHCMDownloadSimpleData {
        mData = data
        return this
    }

    override fun getExtraPayload(): ByteArray {
        val data = BufferBuilder()
        if (mSubMsgID != null) data.put(mSubMsgID!!.toByte())
        if (mTarget != null) data.put(mTarget!!.toByte())
        if (mRevision != null) data.put(mRevision!!.toByte())
        if (mLength != null) data.putShort(mLength!!.toShort())
        // Without toSendData, mData stays null and the payload is the header alone.
        if (mData != null) data.put(mData!!.toByte())
        return data.array()
    }
}
