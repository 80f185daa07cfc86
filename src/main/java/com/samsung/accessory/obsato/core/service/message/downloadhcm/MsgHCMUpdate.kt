/*
 * Handles an update message. The buffer constructor reads a header, a sub command byte and a
 * two-byte value, while the boolean constructor builds the reply, which gets its header from
 * sendData. getExtraPayload always ends with one status byte chosen by mRecvice.
 */
package com.samsung.accessory.obsato.core.service.message.downloadhcm

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder
import app.message.BaseMessage

class MsgHCMUpdate : BaseMessage {
    private val TAG = "Pearl_MsgHCMUpdate"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mSubCmd: Int? = null
    var mData: Int? = null
    var mRecvice: Boolean = false

    /**
     * Only mRecvice is set here, so without sendData the reply payload is that single byte.
     */
    constructor(mRecvice: Boolean) : super(15.toByte()) {
        this.mRecvice = mRecvice
    }

    /**
     * mSubCmd and mData are read here but are not part of the reply that getExtraPayload writes.
     */
    constructor(buf: ByteArray) : super(buf) {
        mSubMsgID = buffer.get().toInt()
        mTarget = buffer.get().toInt()
        mRevision = buffer.get().toInt()
        mLength = buffer.short.toInt()
        mSubCmd = buffer.get().toInt()
        mData = buffer.short.toInt()
    }

    // Copies the header fields of a received message for the reply
    fun sendData(msg: MsgHCMUpdate) {
        mSubMsgID = msg.mSubMsgID
        mTarget = msg.mTarget
        mRevision = msg.mRevision
        mLength = msg.mLength
    }

    override fun getExtraPayload(): ByteArray {
        val data = BufferBuilder()

        if (mSubMsgID != null) data.put(mSubMsgID!!.toByte())
        if (mTarget != null) data.put(mTarget!!.toByte())
        if (mRevision != null) data.put(mRevision!!.toByte())
        if (mLength != null) data.putShort(mLength!!.toShort())

        // 0 when received, 1 otherwise
        if (mRecvice) {
            data.put(0.toByte())
        } else {
            data.put(1.toByte())
        }

        return data.array()
    }
}
