/*
 * Wraps a received buffer and reads its first byte as the sub message id.
 */
package com.samsung.accessory.obsato.core.service.message.downloadhcm

import app.message.BaseMessage

class MsgHCM(buf: ByteArray?) : BaseMessage(buf) {

    private val TAG = "Pearl_MsgHCM"

    var mSubMsgID: Byte? = null

    init {
        mSubMsgID = buffer.get()
    }
}
