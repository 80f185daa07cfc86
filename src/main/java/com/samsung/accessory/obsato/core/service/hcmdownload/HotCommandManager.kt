/*
 * Runs the phone side of a hot command language file transfer to the earbuds over SPP. Everything
 * starts in mSppListener, which keeps only messages with opcode 15 and dispatches on their sub
 * message ID. A version check or emergency report can ask the user to update. The earbuds then
 * drive the transfer step by step: open, MTU, pick a file entry, pull data packets, and report
 * percent and result. Each step is echoed back as an acknowledgement and announced through
 * permission broadcasts and notifications. The instance fields MTU_SIZE, mCurEntryId and
 * mBinaryFile carry state between those messages, so their order matters.
 */
package com.samsung.accessory.obsato.core.service.hcmdownload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.samsung.accessory.obsato.Application
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil
import com.samsung.accessory.hearablemgr.common.util.Util
import com.samsung.accessory.obsato.core.notification.NotificationListener
import com.samsung.accessory.obsato.core.service.CoreService
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.ACTION_HCM_DOWNLOADING_DATA_FILE
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.ACTION_HCM_DOWNLOADING_NOTIFY_RESULT
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.ACTION_HCM_DOWNLOADING_OPEN
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.ACTION_HCM_DOWNLOADING_UPADATE_PERCENT
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.ACTION_HCM_DOWNLOADING_UPADATE_RESULT
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.ACTION_HCM_IN_CASE_DOWNLOADING_CHANGE_HALL_IC
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.ACTION_HCM_LANGUAGE_MISMATCH
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.DOWNLOADING_CTRL_SUBCMD_MTU
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.DOWNLOADING_UPDATE_PERCENT
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.DOWNLOADING_UPDATE_RESULT
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.INCASE_CLOSE
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.KEY_HCM_INDEX_REQUEST_NUM
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.KEY_HCM_REQUEST_NUM
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.LISTPATH
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.RESULT_FALSE
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.RESULT_SUCCESS
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_DOWNLOADING_ABORT
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_DOWNLOADING_CTRL
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_DOWNLOADING_DATA
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_DOWNLOADING_EMERGENCY
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_DOWNLOADING_NOTIFY_RESULT
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_DOWNLOADING_OPEN
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_DOWNLOADING_UPDATE
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.SUB_MSG_ID_LR_VERSION_MISMATCH
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.logHCM
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.logHCMError
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil.Companion.saveNeedUpdate
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgHCM
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgHCMDowloadOpen
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgHCMDownloadCtrl
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgHCMDownloadNotifyResult
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgHCMDownloadSimpleData
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgHCMMismatchRecv
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgHCMUpdate
import com.samsung.accessory.obsato.core.service.message.downloadhcm.MsgWHCMDownloadData
import com.samsung.accessory.pearlmgr.R

import braladex.android.util.Log
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.IHotCommandManager
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.WHCMDownloadBinaryFile

/**
 * Construction registers both the SPP listener and the broadcast receiver in init, so a new
 * instance starts handling messages at once. destroy() is the only place that detaches them again;
 * createInstance() is the factory that builds one.
 */
class HotCommandManager(coreService: CoreService, context: Context) : IHotCommandManager {

    var mContext = context
    var mService: CoreService = coreService

    /**
     * Set only by getBinaryFile(). The data branch dereferences it with !!, so getBinaryFile()
     * must have run before the earbuds request data, or that branch throws.
     */
    var mBinaryFile: WHCMDownloadBinaryFile? = null

    /**
     * Written for every packet sent in the data loop, together with mLastFragment, and only logged
     * afterwards.
     */
    var mLastEntryOffset: Long = 0
    /**
     * Checked after each packet; when true it ends the current data request loop early.
     */
    var mLastFragment: Boolean = false

    // MTU size
    var MTU_SIZE: Int = 0

    /**
     * Taken from the most recent DOWNLOADING_FILE control message and put into every data packet
     * until the next such message replaces it.
     */
    var mCurEntryId: Int = 0

    /**
     * Each branch below first checks that mSubMsgID is non-null, so a header without a sub ID
     * falls through every branch and is ignored without a reply.
     */
    var mSppListener = CoreService.OnSppMessageListener {
        // only hot command messages (id 15) are handled here
        if (it.opcode.toInt() != 15)
            return@OnSppMessageListener

        logHCM(TAG, "Msg id = " + it.opcode)

        val msgFrameBuf = it.rawBytes
        // Parsed only to read the sub message ID; each branch parses rawBytes again with the type
        // that fits that sub message.
        var hcmMsg = MsgHCM(msgFrameBuf)
        logHCM(TAG, "OnSppMessageListener " + hcmMsg.mSubMsgID)

        // The earbuds report the language file version they hold; sameVersion() decides whether
        // the phone must prompt for an update.
        if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_LR_VERSION_MISMATCH) {
            logHCM(TAG, "SUB_MSG_ID_LR_VERSION_MISMATCH")
            var hcmMismatchMsgRecv = MsgHCMMismatchRecv(hcmMsg.rawBytes)

            if (!hcmMismatchMsgRecv.sameVersion()) {
                // The user prompt, the persisted need-update flag and the broadcast carrying
                // target, revision and length all happen together, so listeners and later sessions
                // see the same state.
                postNotiDownloadRequest(mContext)
                saveNeedUpdate(true)
                var intent: Intent = Intent(ACTION_HCM_LANGUAGE_MISMATCH)
                intent.putExtra("target", hcmMismatchMsgRecv.mTarget)
                intent.putExtra("revision", hcmMismatchMsgRecv.mRevision)
                intent.putExtra("length", hcmMismatchMsgRecv.mLength)
                Util.sendPermissionBroadcast(mContext, intent)
            } else {
                // Clearing the flag when versions match keeps an earlier mismatch from leaving a
                // stale update prompt behind.
                saveNeedUpdate(false)
            }

        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_DOWNLOADING_OPEN) {
            var msgOpen = MsgHCMDowloadOpen(hcmMsg.rawBytes)
            logHCM(TAG, "ACTION_HCM_DOWNLOADING_OPEN")


            // Only a successful open is broadcast, with result and reason; a failed open is just
            // logged.
            if (msgOpen.mResult == RESULT_SUCCESS) {
                var intent: Intent = Intent(ACTION_HCM_DOWNLOADING_OPEN)
                intent.putExtra("hcm_result", msgOpen.mResult)
                intent.putExtra("hcm_reason", msgOpen.mReason)
                Util.sendPermissionBroadcast(mContext, intent)
            } else {
                // The !! throws if a failed open message carries no reason.
                var reason:Int = msgOpen.mReason!!
                logHCMError(TAG, "ACTION_HCM_DOWNLOADING_OPEN : " +reason )
            }
        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_DOWNLOADING_CTRL) {
            logHCM(TAG, "SUB_MSG_ID_DOWNLOADING_CTRL")

            var msgCtrl = MsgHCMDownloadCtrl(hcmMsg.rawBytes)
            // The MTU sub command must arrive before any data request. MTU_SIZE starts at 0, and
            // with 0 every packet in a request would get the same offset and zero size.
            if (msgCtrl.mSubCMD == DOWNLOADING_CTRL_SUBCMD_MTU) {
                logHCM(TAG, "DOWNLOADING_CTRL_SUBCMD_MTU")

                // The reply echoes the sub command and the MTU the earbuds proposed, so the
                // earbuds' value is accepted as is.
                var response = MsgHCMDownloadCtrl(msgCtrl.mSubCMD!!, msgCtrl.mMTUsize!!)
                response.sendData(msgCtrl)
                mService.sendSppMessage(response)

                // Stored after the reply is sent; it sets both the chunk size and the offset step
                // in the data loop.
                MTU_SIZE = msgCtrl.mMTUsize!!

            } else if (msgCtrl.mSubCMD == DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE) {
                logHCM(TAG, "DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE")

                // The file selection reply reuses the same echo format, including the MTU field
                // from the request.
                var response = MsgHCMDownloadCtrl(msgCtrl.mSubCMD!!, msgCtrl.mMTUsize!!)
                response.sendData(msgCtrl)
                mService.sendSppMessage(response)

                // The entry ID chosen here is used for all following data packets.
                mCurEntryId = msgCtrl.mId!!

                // Shows the progress notification at 0% in its downloading state, as soon as a
                // file entry is selected.
                postNotiDownloadProgress(mContext, 0, false, true, false)

            }

        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_DOWNLOADING_DATA) {
            logHCM(TAG, "SUB_MSG_ID_DOWNLOADING_DATA")

            // One request asks for mReqeustPacketNum consecutive chunks starting at
            // mReceivedOffset.
            var msgData = MsgWHCMDownloadData(hcmMsg.rawBytes)
            var requestNum = msgData.mReqeustPacketNum
            // Worked example: with 3 requested packets, MTU_SIZE 200 and received offset 1000,
            // packets are built for offsets 1000, 1200 and 1400, each up to 200 bytes of entry
            // mCurEntryId.
            for (i in 0 until requestNum) {
                var currentOffset = i * MTU_SIZE
                var response = MsgWHCMDownloadData(mBinaryFile!!, mCurEntryId, msgData.mReceivedOffset + currentOffset, MTU_SIZE, true)
                // sendData(msgData) ties the response to the request before it is sent.
                response.sendData(msgData)

                // Both values are read from the request message, not from the response just built.
                mLastFragment = msgData.isLastFragment()
                mLastEntryOffset = msgData.getOffset()

                Log.d(TAG, "mLastFragment : $mLastFragment")
                Log.d(TAG, "mLastEntryOffset : $mLastEntryOffset")

                // Each packet is sent before its broadcast, so a listener that counts broadcasts
                // never runs ahead of the packets actually sent.
                mService.sendSppMessage(response)

                // Carries the index and the total, so a listener can track progress within the
                // request, e.g. index 2 of 3 is the last packet.
                var intent: Intent = Intent(ACTION_HCM_DOWNLOADING_DATA_FILE)
                intent.putExtra(KEY_HCM_INDEX_REQUEST_NUM, i)
                intent.putExtra(KEY_HCM_REQUEST_NUM, msgData.mReqeustPacketNum)

                Util.sendPermissionBroadcast(mContext, intent)

                try {
                    // Blocks the listener's thread about 2 ms per packet, so 50 packets add at
                    // least 100 ms. An interrupt is only printed and the loop goes on.
                    Thread.sleep(2)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                // Once the flag is true, the loop ends right after that packet is sent and
                // broadcast, even if fewer than the requested packets have gone out.
                if (mLastFragment) {
                    break
                }
            }

        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_DOWNLOADING_UPDATE) {
            logHCM(TAG, "SUB_MSG_ID_DOWNLOADING_UPDATE")

            var msgUpdate = MsgHCMUpdate(hcmMsg.rawBytes)
            // Percent updates are broadcast, acknowledged and shown in the notification.
            if (msgUpdate.mSubCmd == DOWNLOADING_UPDATE_PERCENT) {
                var intent: Intent = Intent(ACTION_HCM_DOWNLOADING_UPADATE_PERCENT)
                intent.putExtra("hcm_percent", msgUpdate.mData)
                Util.sendPermissionBroadcast(mContext, intent)

                Log.d(TAG, "DOWNLOADING_UPDATE_PERCENT " + msgUpdate.mData)

                // Every update, percent or result, is acknowledged with a fresh MsgHCMUpdate(true)
                // tied to the request by sendData.
                var response = MsgHCMUpdate(true)
                response.sendData(msgUpdate)
                mService.sendSppMessage(response)

                // The percent shown is the response's mData, read after sendData(msgUpdate); the
                // !! throws if it is null. The notification is shown in its copying state.
                postNotiDownloadProgress(mContext, response.mData!!, true, false, false)

            } else if (msgUpdate.mSubCmd == DOWNLOADING_UPDATE_RESULT) {
                // A result update is broadcast and acknowledged but leaves the notification
                // unchanged.
                var intent: Intent = Intent(ACTION_HCM_DOWNLOADING_UPADATE_RESULT)
                intent.putExtra("hcm_result", msgUpdate.mData)
                Util.sendPermissionBroadcast(mContext, intent)

                Log.d(TAG, "DOWNLOADING_UPDATE_PERCENT " + msgUpdate.mData)

                var response = MsgHCMUpdate(true)
                response.sendData(msgUpdate)
                mService.sendSppMessage(response)
            }

        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_DOWNLOADING_ABORT) {
            // an abort needs no handling


        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_DOWNLOADING_NOTIFY_RESULT) {
            logHCM(TAG, "SUB_MSG_ID_DOWNLOADING_UPDATE")

            var msgResult = MsgHCMDownloadNotifyResult(hcmMsg.rawBytes)
            // A failed update switches notification 112 to the copy-failed layout, which replaces
            // any earlier progress notification.
            if (msgResult.mResultUpdate == RESULT_FALSE) {
                logHCM(TAG, "mResultUpdate RESULT_FALSE")
                postNotiDownloadProgress(mContext, 0, false, false, true)
            }


            // Broadcast whatever the outcome, with both update and download results, so listeners
            // see success and failure alike.
            var intent: Intent = Intent(ACTION_HCM_DOWNLOADING_NOTIFY_RESULT)
            intent.putExtra("hcm_result_update", msgResult.mResultUpdate)
            intent.putExtra("hcm_result_download", msgResult.mResultDownload)
            Util.sendPermissionBroadcast(mContext, intent)

            // The acknowledgement is always RESULT_SUCCESS, even when the reported update failed.
            var response = MsgHCMDownloadNotifyResult(RESULT_SUCCESS)
            response.sendData(msgResult)
            mService.sendSppMessage(response)

        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_DOWNLOADING_EMERGENCY) {
            logHCM(TAG, "SUB_MSG_ID_DOWNLOADING_EMERGENCY")

            var msgSimpleData = MsgHCMDownloadSimpleData(hcmMsg.rawBytes)
            // Handled the same way as a version mismatch: prompt, set the need-update flag and
            // broadcast ACTION_HCM_LANGUAGE_MISMATCH, with fields taken from the simple data
            // message.
            if(msgSimpleData.mData == RESULT_SUCCESS) {
                postNotiDownloadRequest(mContext)
                saveNeedUpdate(true)
                var intent: Intent = Intent(ACTION_HCM_LANGUAGE_MISMATCH)
                intent.putExtra("target", msgSimpleData.mTarget)
                intent.putExtra("revision", msgSimpleData.mRevision)
                intent.putExtra("length", msgSimpleData.mLength)
                Util.sendPermissionBroadcast(mContext, intent)
            }

            // Acknowledged with RESULT_SUCCESS whether or not an update was flagged.
            var response = msgSimpleData.toSendData(RESULT_SUCCESS)
            mService.sendSppMessage(response)


        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED) {
            logHCM(TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED")

            MsgHCMDownloadSimpleData(hcmMsg.rawBytes)


        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS) {
            logHCM(TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS")

            var msgSimpleData = MsgHCMDownloadSimpleData(hcmMsg.rawBytes)


           // Only INCASE_CLOSE is broadcast; any other hall status is logged as an error.
           if (msgSimpleData.mData != INCASE_CLOSE)
           {
               logHCMError(TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS : " +RESULT_FALSE)
           }
           else {
               var intent: Intent = Intent(ACTION_HCM_IN_CASE_DOWNLOADING_CHANGE_HALL_IC)
               intent.putExtra("hcm_result", msgSimpleData.mData)
               Util.sendPermissionBroadcast(mContext, intent)
           }

            // The acknowledgement is sent for every hall status, not only for INCASE_CLOSE.
            var response = msgSimpleData.toSendData(RESULT_SUCCESS)
            mService.sendSppMessage(response)


        } else if (hcmMsg.mSubMsgID != null && hcmMsg.mSubMsgID!! == SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN) {
            logHCM(TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN")

            var msgSimpleData = MsgHCMDownloadSimpleData(hcmMsg.rawBytes)
            // On success no acknowledgement is sent here; the reply is the open request that
            // sendHCMDownloadOpen() builds. On failure the message is acknowledged with
            // RESULT_FALSE instead.
            if (msgSimpleData.mData == RESULT_SUCCESS) {
                sendHCMDownloadOpen()
            }
            else {
                logHCM(TAG, "SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN : " +RESULT_FALSE)

                var response = msgSimpleData.toSendData(RESULT_FALSE)
                mService.sendSppMessage(response)
            }


        }
    }

    /**
     * Lazily creates and opens the file for the language the earbuds report at the first call.
     * Later calls return the cached file, so a language change after that is not picked up by this
     * instance.
     */
    override fun getBinaryFile(): WHCMDownloadBinaryFile {
        if (mBinaryFile == null) {
            mBinaryFile = WHCMDownloadBinaryFile(LISTPATH[Application.getCoreService().earBudsInfo.hotCommandLanguage])
            mBinaryFile!!.open()
        }
        return mBinaryFile!!
    }

    /**
     * Undoes both registrations made in init; after it, this instance no longer reacts to SPP
     * messages.
     */
    override fun destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver)
        mService.unregisterSppMessageListener(mSppListener)
    }

    /**
     * Declared before init, so it is already built when init registers it; Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    val mReceiver: BroadcastReceiverUtil.Receiver = object : BroadcastReceiverUtil.Receiver() {
            override fun setIntentFilter(intentFilter: IntentFilter) {
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY")
            }

            // Only logs the action; the extended status ready event does not drive any transfer
            // step here.
            override fun onReceive(context: Context, intent: Intent) {
                logHCM(TAG, "onReceive() : " + intent.action)
            }
        }

    /**
     * Must stay below the mSppListener and mReceiver declarations. Above them, it would register
     * references that are not yet initialized.
     */
    init {
        logHCM(TAG, "Create")
        BroadcastReceiverUtil.register(context, mReceiver)
        mService.registerSppMessageListener(mSppListener)
    }

    companion object {
        val TAG = "Pearl_HotCommandManager"
        val CHANNEL_ID = "HOT_COMMAND_CHANNEL"
        /**
         * Companion properties shared by all instances; sendHCMDownloadOpen() puts mTarget,
         * mRevision and mLength into every open request.
         */
        var mRevision: Int = 0
        var mTarget: Int = 0x2
        var mLength = 1

        /**
         * Static, so the listener can call it without an instance. It reads the file from the core
         * service, not from this class's mBinaryFile.
         */
        fun sendHCMDownloadOpen() {
            logHCM(TAG, "sendHCMDownloadOpen")

            /// 로컬에 있는 파일을 읽는다
            var mBinaryFile: WHCMDownloadBinaryFile? = Application.getCoreService().binaryFile

            // Without a file no open request is sent. In the in-case open path the earbuds then
            // get no reply at all.
            if (mBinaryFile == null) {
                logHCMError(TAG, "False in case read file")
                return
            }

            logHCM(TAG, "mBinaryFile?.getFile_crc32()!! = ${mBinaryFile?.getFile_crc32()!!} , mBinaryFile?.getFileNum()!! = ${mBinaryFile?.getFileNum()!! }"
                     + ", binaryFile?.getEntryList()!! : ${mBinaryFile?.getEntryList()!!.size}" )

            // The open request carries the file's CRC32, its file count and its entry list. The !!
            // on each getter throws if one returns null.
            Application.getCoreService().sendSppMessage(MsgHCMDowloadOpen(
                SUB_MSG_ID_DOWNLOADING_OPEN,
                mTarget,
                mRevision,
                mLength,
                mBinaryFile?.getFile_crc32()!!,
                mBinaryFile?.getFileNum()!!,
                mBinaryFile?.getEntryList()!!
            ))

        }

        /**
         * Posts a tappable notification with id 111 that opens VoiceControlsActivity; it is called
         * whenever a mismatch or emergency requests an update.
         */
        fun postNotiDownloadRequest(context: Context) {
            logHCM(TAG, "postNotiDownloadRequest")

            var name: String = context.getString(R.string.app_name).toString()
            var description: String = context.getString(R.string.app_name).toString()
            var importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            var channel: NotificationChannel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // Creating a channel that already exists with the same ID does not reset the user's
            // settings, so calling this on every post is harmless.
            notificationManager!!.createNotificationChannel(channel)

            val notiLayout = RemoteViews(
                context.packageName,
                R.layout.notification_hot_command_update
            )

            // Class.forName throws ClassNotFoundException if that activity class is not in the
            // app.
            var notiIntent = Intent(
                context,
                Class.forName("com.samsung.accessory.obsato.module.mainmenu.VoiceControlsActivity")
            )
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; the implicit
            // intent is converted to an explicit one before wrapping.
            var notiPendingIntent: PendingIntent = PendingIntent.getActivity(
                context, 0,
                NotificationListener.convertImplicitToExplicitForActivity(
                    context,
                    notiIntent
                ),
                PendingIntent.FLAG_IMMUTABLE
            )

            val builder =
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentIntent(notiPendingIntent)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.icon_notification_gw)
                    .setCustomContentView(
                        notiLayout
                    )
                    .setAutoCancel(true)
                    .setDefaults(
                        Notification.DEFAULT_ALL
                    )
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())

            var notification: Notification = builder.build()

            var mNotificationManager: NotificationManager
            mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // Id 111 differs from the progress notification's 112, so the request prompt and
            // download progress can be shown at the same time; a repeat request replaces the
            // earlier prompt.
            mNotificationManager.notify(111, notification)
        }

        /**
         * The flags are checked in order: copying, then downloading, then copy failed, then a
         * paused text if none is set. Callers here pass (0, downloading), (percent, copying) and
         * (0, copy failed).
         */
        fun postNotiDownloadProgress(context: Context, percent: Int, isCopying: Boolean, isDownloading: Boolean, isCopyFailed: Boolean) {
            logHCM(TAG, "postNotiDownloadProgress")

            var name: CharSequence  = context.getString(R.string.app_name)
            var description = context.getString(R.string.app_name)
            var importance = NotificationManager.IMPORTANCE_DEFAULT
            var channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = description

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)

            val notiLayout = RemoteViews(
                context.packageName,
                R.layout.notification_hot_command_downloading
            )

            // The percent text and the bar are shown by default; only the copy-failed case hides
            // them again below.
            notiLayout.setTextViewText(R.id.hcm_decs_downloading_percent, percent.toString() + "%")
            notiLayout.setViewVisibility(R.id.hcm_decs_downloading_percent, View.VISIBLE)
            notiLayout.setViewVisibility(R.id.hcm_progress_bar, View.VISIBLE)
            if (isCopying) {
                notiLayout.setTextViewText(R.id.hcm_decs_downloading, context.getString(R.string.hcm_copying_update))
            }
            else if (isDownloading) {
                notiLayout.setTextViewText(R.id.hcm_decs_downloading, context.getString(R.string.hcm_downloading_update))
            }
            else if (isCopyFailed) {
                // Copy failure hides the percent and the bar, so only the failure message stays
                // visible.
                notiLayout.setViewVisibility(R.id.hcm_decs_downloading_percent, View.GONE)
                notiLayout.setViewVisibility(R.id.hcm_progress_bar, View.GONE)
                notiLayout.setTextViewText(R.id.hcm_decs_downloading, context.getString(R.string.hcm_could_not_copying_update))
            }
            else {
                notiLayout.setTextViewText(R.id.hcm_decs_downloading, context.getString(R.string.hcm_downloading_pause))
            }
            // The maximum is 100 and the bar is determinate, so percent is expected in 0..100.
            notiLayout.setProgressBar(
                R.id.hcm_progress_bar,
                100,
                percent,
                false
            )

            // Ongoing, so the user cannot swipe it away, and it has no content intent, so tapping
            // it opens nothing.
            var builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.icon_notification_gw)
                .setCustomContentView(
                    notiLayout
                )
                .setAutoCancel(true)
                .setDefaults(
                    Notification.DEFAULT_ALL
                )
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setOngoing(true)

            var notification = builder.build()

            var mNotificationManager: NotificationManager
            mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Fixed id 112, so each call replaces the previous progress notification instead of
            // stacking a new one.
            mNotificationManager.notify(112, notification)

        }

        /**
         * Returns the interface type, so callers depend only on IHotCommandManager.
         */
        fun createInstance(coreService: CoreService, context: Context): IHotCommandManager {
            return HotCommandManager(coreService, context)
        }
    }
}
