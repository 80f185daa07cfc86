/*
 * Represents the download-result notification. The buffer constructor reads a header plus an
 * update-result byte and a two-byte download result, and the int constructor holds the reply
 * value. sendData must copy the received header onto the reply before getExtraPayload runs, or
 * only the single reply byte is written.
 */
package com.samsung.accessory.obsato.core.service.message.downloadhcm

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder
import app.message.BaseMessage

class MsgHCMDownloadNotifyResult : BaseMessage {
    private val TAG = "Pearl_MsgHCMDownloadNotifyResult"

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mResultUpdate: Int? = null
    var mResultDownload: Int? = null
    var mRecvice: Int? = null

    constructor(result: Int) : super(15.toByte()) {
        mRecvice = result
    }

    /**
     * The incoming download result is read as two bytes, while the reply value goes out as one
     * byte, so 300 is written as 44.
     */
    constructor(buf: ByteArray) : super(buf) {

        mSubMsgID = buffer.get().toInt()
        mTarget = buffer.get().toInt()
        mRevision = buffer.get().toInt()
        mLength = buffer.short.toInt()
        mResultUpdate = buffer.get().toInt()
        mResultDownload = buffer.short.toInt()

    }

    // Copies the header fields of a received message for the reply
    fun sendData(msg: MsgHCMDownloadNotifyResult) {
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
        if (mRecvice != null) data.put(mRecvice!!.toByte())

        return data.array()
    }
}
