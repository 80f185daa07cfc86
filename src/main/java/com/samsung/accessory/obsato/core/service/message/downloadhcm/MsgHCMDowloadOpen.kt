/*
 * Carries the open step of a download in both directions. The seven-argument constructor fills the
 * outgoing fields, and getExtraPayload writes them followed by one entry per listed file. The
 * buffer constructor instead reads a reply's header plus result and reason bytes. Fields that are
 * null are skipped when writing, so the written layout depends on which constructor filled the
 * instance.
 */
package com.samsung.accessory.obsato.core.service.message.downloadhcm

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.WHCMDownloadBinaryFile
import app.message.BaseMessage

class MsgHCMDowloadOpen : BaseMessage {

    private val TAG = "Pearl_MsgHCMDowloadOpen"

    var mSubMsgID: Byte? = null
    var mTarget: Int? = null
    var mRevision: Int? = null
    var mLength: Int? = null
    var mFileCrc32: Long? = null
    var mFileNum: Int? = null
    var mListFile: ArrayList<WHCMDownloadBinaryFile.Companion.FileCRC>? = null
    var mResult: Int? = null
    var mReason: Int? = null

    /**
     * Outgoing form. Result and reason stay null here and are never part of the payload.
     */
    constructor(
        mSubMsgID: Byte,
        mTarget: Int, mRevision: Int, mLength: Int,
        mFileCrc32: Long, mFileNum: Int, list: ArrayList<WHCMDownloadBinaryFile.Companion.FileCRC>
    ) : super(15.toByte()) {
        this.mSubMsgID = mSubMsgID
        this.mTarget = mTarget
        this.mRevision = mRevision
        this.mLength = mLength
        this.mFileCrc32 = mFileCrc32
        this.mFileNum = mFileNum
        this.mListFile = list
    }

    /**
     * Incoming form. The read order must match the sender: single bytes for sub id, target and
     * revision, then a two-byte length, then result and reason bytes.
     */
    constructor(buf: ByteArray?) : super(buf) {
        mSubMsgID = buffer.get()
        mTarget = buffer.get().toInt()
        mRevision = buffer.get().toInt()
        mLength = buffer.short.toInt()
        mResult = buffer.get().toInt()
        mReason = buffer.get().toInt()
    }

    /**
     * Writes a fourteen-byte header: sub id, target, revision, a two-byte length, an eight-byte
     * crc and a one-byte count. After it come mFileNum entries of one id byte and two four-byte
     * ints, so two files add 18 bytes for a total of 32.
     */
    override fun getExtraPayload(): ByteArray {
        var i = 0
        val data = BufferBuilder()

        if (mSubMsgID != null) data.put(mSubMsgID!!)
        if (mTarget != null) data.put(mTarget!!.toByte())
        if (mRevision != null) data.put(mRevision!!.toByte())
        // Values above 32767 wrap when narrowed to a short, so 40000 becomes -25536.
        if (mLength != null) data.putShort(mLength!!.toShort())
        if (mFileCrc32 != null) data.putLong(mFileCrc32!!.toLong())
        if (mFileNum != null) data.put(mFileNum!!.toByte())

        // One id / size / crc entry per file
        val end = mFileNum!! - 1
        if (end >= 0) {
            do {
                if (mListFile?.get(i) != null) {
                    data.put(mListFile?.get(i)?.id!!.toByte())
                }
                if (mListFile?.get(i) != null) {
                    data.putInt(mListFile?.get(i)?.size!!.toInt())
                }
                if (mListFile?.get(i) != null) {
                    data.putInt(mListFile?.get(i)?.crc32!!.toInt())
                }
                // The loop covers indexes 0 through end inclusive, so mFileNum of 1 writes exactly
                // one entry and 0 writes none.
                if (i == end) {
                    break
                }
                i++
            } while (true)
        }

        return data.array()
    }
}
