/*
 * Models the control step of a download, where the sub command decides whether the value is an MTU
 * size or the id of the file being downloaded. The two-argument constructor builds an outgoing
 * command, and the buffer constructor parses a received one. sendData copies that received header
 * onto an outgoing instance before getExtraPayload writes the header, sub command and value. Any
 * other sub command is only logged, and its payload omits both.
 */
package com.samsung.accessory.obsato.core.service.message.downloadhcm

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil
import app.message.BaseMessage

import braladex.android.util.Log

class MsgHCMDownloadCtrl : BaseMessage {
    private val TAG = "Pearl_MsgHCMDownloadCtrl"

    var mSubCMD: Int? = null
    var mData: Int? = null

    var mMTUsize: Int? = null
    var mId: Int? = null

    var mSubMsgID: Int? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null

    /**
     * For example, the MTU sub command with data 600 leaves mData and mMTUsize both at 512, and
     * 512 is the value getExtraPayload writes.
     */
    constructor(subCmd: Int, data: Int) : super(15.toByte()) {
        mSubCMD = subCmd
        mData = data

        if (mSubCMD == HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_MTU) {
            // MTU is capped at 512
            if (mData!! > 512) {
                mData = 512
            }
            mMTUsize = mData
        } else if (mSubCMD == HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE) {
            mId = mData
        } else {
            Log.i(TAG, "mSubCMD = " + mSubCMD)
        }
    }

    /**
     * Reads a five-byte header, then the sub command byte and a two-byte value. Bytes are signed,
     * so a target byte of 0xFF reads as -1.
     */
    constructor(buf: ByteArray) : super(buf) {

        mSubMsgID = buffer.get().toInt()
        mTarget = buffer.get().toInt()
        mRevision = buffer.get().toInt()
        mLength = buffer.short.toInt()
        mSubCMD = buffer.get().toInt()
        mData = buffer.short.toInt()

        if (mSubCMD == HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_MTU) {
            mMTUsize = mData
        } else if (mSubCMD == HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE) {
            mId = mData
        } else {
            Log.i(TAG, "mSubCMD = " + mSubCMD)
        }
    }

    // Copies the header fields of a received message for the reply
    fun sendData(msg: MsgHCMDownloadCtrl) {
        mSubMsgID = msg.mSubMsgID
        mTarget = msg.mTarget
        mRevision = msg.mRevision
        mLength = msg.mLength
    }

    /**
     * The header is written only after sendData has copied it. A fresh outgoing instance yields
     * just the sub command byte and the two-byte value.
     */
    override fun getExtraPayload(): ByteArray {
        val data = BufferBuilder()

        if (mSubMsgID != null) data.put(mSubMsgID!!.toByte())
        if (mTarget != null) data.put(mTarget!!.toByte())
        if (mRevision != null) data.put(mRevision!!.toByte())
        if (mLength != null) data.putShort(mLength!!.toShort())

        // The sub command and the value are written together, so the value is dropped whenever the
        // sub command is neither of the two known ones.
        if (mSubCMD == HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_MTU || mSubCMD == HotCommandUtil.DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE) {
            data.put(mSubCMD!!.toByte())
            if (mData != null) data.putShort(mData!!.toShort())
        } else {
            Log.i(TAG, "mSubCMD = " + mSubCMD)
        }

        return data.array()
    }

}
