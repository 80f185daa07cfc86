package com.samsung.accessory.obsato.core.service.message.downloadhcm

import com.samsung.accessory.obsato.core.service.message.Msg

class MsgHCM(buf: ByteArray?) : Msg(buf) {

    private val TAG = "Pearl_MsgHCM"

    var mSubMsgID: Byte? = null

    init {
        // The sub message id is the first payload byte, read once on construction.
        mSubMsgID = recvDataByteBuffer.get()
    }
}
