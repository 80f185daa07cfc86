/*
 * Dispatches each incoming SPP message to one of two device protocols, chosen by `kind`: a nonzero
 * kind runs the hot-command download exchange for a HotCommandSession, and zero runs the firmware
 * transfer exchange for a FotaTransferManager. The hot-command path reads a sub-message ID from
 * the raw bytes, moves the session's `state` (0 after an end or failure, 1 after a successful
 * open, 2 on control, 3 on data, 5 on progress), updates per-device preferences, broadcasts
 * intents and sends replies. The firmware path stops and starts transfer timers, and a control
 * message stores the MTU and entry ID in the manager. Data requests then read those two values to
 * cut fragments, so control has to arrive before data. Update and result messages finish the
 * session, reset device info and send reports.
 */
package pearl

import android.app.NotificationManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.samsung.accessory.pearlmgr.R
import app.card.CardRefresher
import app.core.CommonHelpers
import app.crash.CrashLogger
import app.device.DeviceInfoData
import app.fota.FotaRequestController
import app.fota.FotaSession
import app.hcm.DownloadingCtrl
import app.hcm.DownloadingEmergency
import app.hcm.DownloadingNotify
import app.hcm.DownloadingOpen
import app.hcm.DownloadingUpdate
import app.hcm.HotCommandHeader
import app.hcm.HotCommandRequest
import app.hcm.LanguageMismatchInfo
import app.hotcommand.HotCommandDataFile
import app.hotcommand.HotCommandManager
import app.hotcommand.HotCommandSession
import logging.AppLog
import logutil.LogUtil
import app.message.AgingTestReportMessage
import app.message.BaseMessage
import app.message.FotaBinaryInfo
import app.message.FotaControl
import app.message.FotaDownloadData
import app.message.FotaUpdateStatus
import app.message.PairStatus
import app.noise.BudsLogWriter
import app.listeners.AppHelper.getBooleanForCurrentDevice
import app.listeners.AppHelper.putBooleanForCurrentDevice
import app.listeners.AppHelper.putStringForCurrentDevice
import app.progress.ProgressManager
import app.receiver.TaskRunner
import app.report.ReportTask
import app.schedule.ReportScheduler
import text.StringUtils
import util.CommonUtil.showToast
import app.update2.DelayedTask
import app.update2.UpdateTarget
import util.AppUtils
import com.bumptech.glide.c_2
import com.samsung.accessory.obsato.Application
import fota.FotaUtil
import java.util.Calendar
import java.util.Locale

private const val TAG_HCM = "Pearl_HotCommandManager"

/**
 * Opcodes compared with `msg.opcode` in the firmware branch. Kotlin `Byte` is signed, so opcode
 * values above 127 are written here as negative literals.
 */
private const val MSG_ID_FOTA_OPEN: Byte = -69
private const val MSG_ID_FOTA_CONTROL: Byte = -68
private const val MSG_ID_FOTA_DOWNLOAD_DATA: Byte = -67
private const val MSG_ID_FOTA_UPDATE: Byte = -66
private const val MSG_ID_FOTA_RESULT: Byte = -71

/**
 * Only messages with this opcode are handled in the hot-command branch. Messages with any other
 * opcode are dropped there with no log and no reply.
 */
private const val HOT_COMMAND_MSG_ID_LR: Byte = 15
/**
 * Sub-message IDs compared with `HotCommandHeader(rawData).subId` to choose a branch. An ID not
 * listed here matches no branch and is ignored.
 */
private const val SUB_MSG_ID_LR_VERSION_MISMATCH: Byte = 0
private const val SUB_MSG_ID_DOWNLOADING_OPEN: Byte = -96
private const val SUB_MSG_ID_DOWNLOADING_CTRL: Byte = -95
private const val SUB_MSG_ID_DOWNLOADING_DATA: Byte = -94
private const val SUB_MSG_ID_DOWNLOADING_UPDATE: Byte = -93
private const val SUB_MSG_ID_DOWNLOADING_NOTIFY_RESULT: Byte = -91
private const val SUB_MSG_ID_DOWNLOADING_EMERGENCY: Byte = -90
private const val SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED: Byte = -80
private const val SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC: Byte = -79
private const val SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN: Byte = -78

/**
 * `owner` must be a HotCommandSession when `kind` is nonzero and a FotaTransferManager when it is
 * zero. Any other pairing makes the cast at the top of that branch throw ClassCastException.
 */
class SppMessageHandler2(@JvmField val kind: Int, @JvmField val owner: Any) : PostponeInfo {

    /**
     * @param msg 수신한 메시지 셋
     */
    override fun onSppMessage4(msg: BaseMessage?) {
        // Any nonzero `kind` takes the hot-command path; only zero reaches the firmware branch
        // below.
        if (kind != 0) {
            val handler = owner as HotCommandSession
            // Both `!!` throw NullPointerException if the message or its opcode is null. The
            // firmware branch instead lets a null opcode fall through to its final return.
            val msgID = msg!!.opcode!!
            if (msgID == HOT_COMMAND_MSG_ID_LR) {
                val lrList = HotCommandManager.sessions
                BudsLogWriter.debug(TAG_HCM, "Msg id = $msgID")
                val rawData = msg.rawBytes
                // sub msg id
                val subMsgID = HotCommandHeader(rawData).subId
                BudsLogWriter.debug(TAG_HCM, "OnSppMessageListener $subMsgID")
                // The session's context may be null. The mismatch and emergency branches force it
                // with `!!` before refreshing the card, so they throw on a null context.
                val context = handler.context
                if (SUB_MSG_ID_LR_VERSION_MISMATCH == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_LR_VERSION_MISMATCH")
                    val downloadingLanguageMismatch = LanguageMismatchInfo(rawData)
                    val result = downloadingLanguageMismatch.result
                    // Only a result of exactly 0 counts as "languages match". A null result takes
                    // the same mismatch path as any nonzero code.
                    if (result == null || result != 0) {
                        CardRefresher.refresh((context)!!)
                        putBooleanForCurrentDevice("preference_need_download_hot_command", true)
                        putBooleanForCurrentDevice("preference_hcm_language_mismatch", true)
                        // Before the mismatch broadcast goes out, this sends an
                        // AgingTestReportMessage with ID 0x64 and payload {1, 0} through the
                        // application-wide core service, not the session's own `coreService`.
                        Application.coreService.sendSppMessage(
                            AgingTestReportMessage(
                                0x64.toByte(),
                                byteArrayOf(1, 0)
                            )
                        )
                        // Receivers get the mismatched target, revision and length as extras, and
                        // can use them to offer a new download.
                        val intent = Intent("com.samsung.accessory.obsato.core.service.ACTION_HCM_LANGUAGE_MISMATCH")
                        intent.putExtra("target", downloadingLanguageMismatch.target)
                        intent.putExtra("revision", downloadingLanguageMismatch.revision)
                        intent.putExtra("length", downloadingLanguageMismatch.length)
                        AppUtils.sendBroadcastIntent(context, intent)
                    } else {
                        putBooleanForCurrentDevice("preference_need_download_hot_command", false)
                        // When the languages match, the session is reset to 0. In that state the
                        // data branch ignores incoming data requests.
                        handler.state = 0
                    }
                } else if (SUB_MSG_ID_DOWNLOADING_OPEN == subMsgID) {
                    val downloadingOpen = DownloadingOpen(rawData)
                    BudsLogWriter.debug(TAG_HCM, "ACTION_HCM_DOWNLOADING_OPEN")
                    val result2 = downloadingOpen.result
                    // A null result or any nonzero result ends the open attempt: the code is
                    // logged as text and the session returns to state 0. For example, result 3
                    // logs "Version Same", result 7 logs "NONE", and nothing is broadcast.
                    if (result2 == null || result2 != 0) {
                        val str = when (result2) {
                            1 -> "Bridge Disconnect"
                            2 -> "SPP Disconnect"
                            3 -> "Version Same"
                            4 -> "Downloading Not Need (Use Binary Data)"
                            else -> "NONE"
                        }
                        BudsLogWriter.info(TAG_HCM, "ACTION_HCM_DOWNLOADING_OPEN : $str")
                        handler.state = 0
                    } else {
                        val intent = Intent("com.samsung.accessory.obsato.core.service.ACTION_HCM_DOWNLOADING_OPEN")
                        intent.putExtra("hcm_result", result2)
                        intent.putExtra("hcm_reason", downloadingOpen.reason)
                        AppUtils.sendBroadcastIntent(context, intent)
                        handler.state = 1
                    }
                } else if (SUB_MSG_ID_DOWNLOADING_CTRL == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_DOWNLOADING_CTRL")
                    // The state becomes 2 before the subcommand is checked. An unknown or null
                    // subcommand still leaves the session at 2 and sends no reply.
                    handler.state = 2
                    val ctrl = DownloadingCtrl(rawData)
                    val subCommand = ctrl.subCmd
                    // Subcommand 0 (the else branch) negotiates the MTU and subcommand 1 selects a
                    // file. A null subcommand or any other value does nothing further.
                    if (subCommand == null || subCommand != 0) {
                        if (subCommand != null && subCommand == 1) {
                            // `fileNum!!` throws if a file-selection control has no file number.
                            val fileNum: Int = ctrl.fileNum!!
                            BudsLogWriter.debug(TAG_HCM, "DOWNLOADING_CTRL_SUBCMD_DOWNLOADING_FILE $fileNum")
                            // The reply echoes the subcommand and file number, and copies the
                            // request's extraF to extraI fields so the device gets the same values
                            // back.
                            val replyDownloadingCtrl = DownloadingCtrl(subCommand, fileNum)
                            replyDownloadingCtrl.extraF = ctrl.extraF
                            replyDownloadingCtrl.extraG = ctrl.extraG
                            replyDownloadingCtrl.extraH = ctrl.extraH
                            replyDownloadingCtrl.extraI = ctrl.extraI
                            // This uses `coreService!!` and throws when the service is absent. The
                            // update, notify and emergency replies use `?.` and are skipped
                            // silently instead.
                            handler.coreService!!.sendSppMessage(replyDownloadingCtrl)
                            handler.fileNum = fileNum
                        }
                    } else {
                        BudsLogWriter.debug(TAG_HCM, "DOWNLOADING_CTRL_SUBCMD_MTU")
                        // The MTU is echoed back and stored. `dataFile` is then rebuilt from the
                        // session's `binaryFile` with that MTU, replacing any data file from an
                        // earlier MTU control.
                        val mtu: Int = ctrl.mtu!!
                        val replyDownloadingCtrl2 = DownloadingCtrl(subCommand, mtu)
                        replyDownloadingCtrl2.extraF = ctrl.extraF
                        replyDownloadingCtrl2.extraG = ctrl.extraG
                        replyDownloadingCtrl2.extraH = ctrl.extraH
                        replyDownloadingCtrl2.extraI = ctrl.extraI
                        handler.coreService!!.sendSppMessage(replyDownloadingCtrl2)
                        handler.mtu = mtu
                        handler.dataFile = HotCommandDataFile(handler.binaryFile, mtu)
                    }
                } else if (SUB_MSG_ID_DOWNLOADING_DATA == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_DOWNLOADING_DATA " + handler.state)
                    // The request is parsed even when it is then ignored.
                    val hotCommandRequest = HotCommandRequest(rawData)
                    // Data requests are acted on only while the session is past state 0. The work
                    // runs on a new thread through TaskRunner with code 24, so this callback
                    // returns without waiting for it.
                    if (handler.state != 0) {
                        handler.state = 3
                        Thread(TaskRunner(hotCommandRequest, 24, handler)).start()
                    }
                } else if (SUB_MSG_ID_DOWNLOADING_UPDATE == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_DOWNLOADING_UPDATE")
                    val update = DownloadingUpdate(rawData)
                    val value = update.value
                    val resultCode = update.resultCode
                    // A resultCode of 0 reports progress (state 5, percent broadcast, ack) and 1
                    // reports the final result (state 0, result broadcast, ack). A null code or
                    // any other value sends nothing and leaves the state as it is.
                    if (resultCode == null || resultCode != 0) {
                        if (resultCode != null && resultCode == 1) {
                            handler.state = 0
                            val intent3 = Intent("com.samsung.accessory.obsato.core.service.ACTION_HCM_DOWNLOADING_UPADATE_RESULT")
                            intent3.putExtra("hcm_result", value)
                            AppUtils.sendBroadcastIntent(context, intent3)
                            // A value of 0 adds a success log line before the general result log.
                            if (value != null && value == 0) {
                                BudsLogWriter.debug(
                                    TAG_HCM,
                                    "DOWNLOADING_UPDATE_RESULT -> RESULT_SUCCESS : $value"
                                )
                            }
                            BudsLogWriter.debug(
                                TAG_HCM,
                                "DOWNLOADING_UPDATE_RESULT $value"
                            )
                            // The ack is a new DownloadingUpdate carrying the request's extraE to
                            // extraG fields with `ackFlag` 1. Progress acks are built the same way
                            // in the branch below.
                            val replyDownloadingUpdate = DownloadingUpdate()
                            replyDownloadingUpdate.extraE = update.extraE
                            replyDownloadingUpdate.extraF = update.extraF
                            replyDownloadingUpdate.extraG = update.extraG
                            replyDownloadingUpdate.ackFlag = 1
                            handler.coreService?.sendSppMessage(replyDownloadingUpdate)
                        }
                    } else {
                        handler.state = 5
                        // Receivers must register this exact action string to get progress.
                        val intent2 = Intent("com.samsung.accessory.obsato.core.service.ACTION_HCM_DOWNLOADING_UPADATE_PERCENT")
                        intent2.putExtra("hcm_percent", value)
                        AppUtils.sendBroadcastIntent(context, intent2)
                        BudsLogWriter.debug(TAG_HCM, "DOWNLOADING_UPDATE_PERCENT $value")
                        val replyDownloadingUpdate2 = DownloadingUpdate()
                        replyDownloadingUpdate2.extraE = update.extraE
                        replyDownloadingUpdate2.extraF = update.extraF
                        replyDownloadingUpdate2.extraG = update.extraG
                        replyDownloadingUpdate2.ackFlag = 1
                        handler.coreService?.sendSppMessage(replyDownloadingUpdate2)
                    }
                } else if (SUB_MSG_ID_DOWNLOADING_NOTIFY_RESULT == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_DOWNLOADING_NOTIFY_RESULT")
                    // Any notify-result message ends the session: state goes to 0 before the
                    // payload is even parsed.
                    handler.state = 0
                    val downloadingNotify = DownloadingNotify(rawData)
                    val resultUpdate = downloadingNotify.resultUpdate
                    // Only `resultUpdate` 1 is the failure path: a retry toast is shown and the
                    // download stays marked as needed. Any other value, including null, takes the
                    // success path, which clears the need flag, stores the version string and
                    // cancels notification 111.
                    if (resultUpdate == null || resultUpdate != 1) {
                        putBooleanForCurrentDevice("preference_need_download_hot_command", false)
                        // The version comes from the application core service's hot-command
                        // manager binary file, not from this session's `binaryFile`.
                        val version = Application.coreService.hotCommandManager.binaryFile.version
                        val version_string = version.toString()
                        // The stored value is "0/" followed by the binary file version. For
                        // example, version 0.1.0.0 is stored as "0/0.1.0.0".
                        putStringForCurrentDevice(
                            "preference_need_download_hot_command_noti",
                            "0/$version_string"
                        )
                        BudsLogWriter.debug(TAG_HCM, "clearNotificationDownloading 111")
                        val notificationManager = Application.instance.getSystemService("notification") as NotificationManager
                        notificationManager.cancel(111)
                        // The language-mismatch flag is cleared only if it was set.
                        if (getBooleanForCurrentDevice("preference_hcm_language_mismatch", false)) {
                            putBooleanForCurrentDevice("preference_hcm_language_mismatch", false)
                        }
                    } else {
                        BudsLogWriter.debug(TAG_HCM, "mResultUpdate RESULT_FALSE")
                        val appContext = Application.instance
                        showToast(
                            appContext,
                            Application.instance.getString(R.string.downloading_false_try_agian)
                        )
                        putBooleanForCurrentDevice("preference_need_download_hot_command", true)
                    }
                    // The notify broadcast goes out on both paths and carries both the update
                    // result and the download result.
                    val intent4 = Intent("com.samsung.accessory.obsato.core.service.ACTION_HCM_DOWNLOADING_NOTIFY_RESULT")
                    intent4.putExtra("hcm_result_update", resultUpdate)
                    val resultDownload = downloadingNotify.resultDownload
                    intent4.putExtra("hcm_result_download", resultDownload)
                    AppUtils.sendBroadcastIntent(context, intent4)
                    // The reply flag is 0 only when `resultUpdate` is exactly 0, and null or any
                    // other value gives 1. This test differs from the one above: a `resultUpdate`
                    // of 2 takes the success path there but still replies with flag 1.
                    var flag: Int = 0
                    if (resultUpdate == null || resultUpdate != 0) {
                        flag = 1
                    }
                    val replyDownloadingNotify = DownloadingNotify(flag)
                    replyDownloadingNotify.extraE = downloadingNotify.extraE
                    replyDownloadingNotify.extraF = downloadingNotify.extraF
                    replyDownloadingNotify.extraG = downloadingNotify.extraG
                    // The reply sets both `ackFlag` and `sendAck`, which the other replies do not
                    // do.
                    replyDownloadingNotify.ackFlag = 1
                    replyDownloadingNotify.sendAck = true
                    handler.coreService?.sendSppMessage(replyDownloadingNotify)
                } else if (SUB_MSG_ID_DOWNLOADING_EMERGENCY == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_DOWNLOADING_EMERGENCY")
                    val downloadingEmergency = DownloadingEmergency(rawData)
                    val resultCode2 = downloadingEmergency.resultCode
                    // Only resultCode 0 marks the download as needed and sends the
                    // language-mismatch broadcast with the emergency message's target, revision
                    // and length. Null or any other code skips this but is still acknowledged.
                    if (resultCode2 != null && resultCode2 == 0) {
                        CardRefresher.refresh((context)!!)
                        putBooleanForCurrentDevice("preference_need_download_hot_command", true)
                        val intent5 = Intent("com.samsung.accessory.obsato.core.service.ACTION_HCM_LANGUAGE_MISMATCH")
                        intent5.putExtra("target", downloadingEmergency.target)
                        intent5.putExtra("revision", downloadingEmergency.revision)
                        intent5.putExtra("length", downloadingEmergency.length)
                        AppUtils.sendBroadcastIntent(context, intent5)
                    }
                    // The received message object itself is changed to resultCode 0 and sent back
                    // as the reply, so its other parsed fields are echoed unchanged.
                    downloadingEmergency.resultCode = 0
                    handler.coreService?.sendSppMessage(downloadingEmergency)
                } else if (SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_IN_CASE_DOWNLOADING_NEED")
                    // This message is parsed and discarded: no state change, broadcast or reply
                    // follows.
                    DownloadingEmergency(rawData)
                } else if (SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC == subMsgID) {
                    BudsLogWriter.debug(
                        TAG_HCM,
                        "SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS"
                    )
                    val downloadingEmergency2 = DownloadingEmergency(rawData)
                    val resultCode3 = downloadingEmergency2.resultCode
                    // Only resultCode 1 is broadcast as the hall-IC change. Every other value,
                    // null included, is only logged. Either way the message is then echoed back
                    // with resultCode 0.
                    if (resultCode3 == null || resultCode3 != 1) {
                        BudsLogWriter.info(
                            TAG_HCM,
                            "SUB_MSG_ID_IN_CASE_DOWNLOADING_CHANGE_HALL_IC_STATUS : 1"
                        )
                    } else {
                        val intent6 = Intent("com.samsung.accessory.obsato.core.service.ACTION_HCM_IN_CASE_DOWNLOADING_CHANGE_HALL_IC")
                        intent6.putExtra("hcm_result", resultCode3)
                        AppUtils.sendBroadcastIntent(context, intent6)
                    }
                    downloadingEmergency2.resultCode = 0
                    handler.coreService?.sendSppMessage(downloadingEmergency2)
                } else if (SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN == subMsgID) {
                    BudsLogWriter.debug(TAG_HCM, "SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN")
                    val downloadingEmergency3 = DownloadingEmergency(rawData)
                    val resultCode4 = downloadingEmergency3.resultCode
                    // A null or nonzero code is refused: the same message is sent back with
                    // resultCode 1 and handling stops. Only code 0 goes on to open a download.
                    if (resultCode4 == null || resultCode4 != 0) {
                        BudsLogWriter.debug(
                            TAG_HCM,
                            "SUB_MSG_ID_IN_CASE_DOWNLOADING_OPEN : 1"
                        )
                        downloadingEmergency3.resultCode = 1
                        handler.coreService?.sendSppMessage(downloadingEmergency3)
                        return
                    }
                    BudsLogWriter.debug(TAG_HCM, "sendHCMDownloadOpen")
                    // The open request is built from the application core service's binary file.
                    // The CRC32 is passed in both the first and last positions, and `entrySize!!`
                    // throws if the entry size is missing.
                    val binaryFile = Application.coreService.hotCommandManager.binaryFile
                    val mBinaryFileCRC32 = binaryFile.getFile_crc32()
                    // `fileNum` is fixed at 1 and used only in the log line below, not in the sent
                    // message.
                    val fileNum: Int = 1
                    val entryID = binaryFile.entryID
                    val entrySize = binaryFile.entrySize
                    val crc32_2 = binaryFile.getFile_crc32()
                    val result3 = "mBinaryFile?.getFile_crc32()!! = $mBinaryFileCRC32 , mBinaryFile?.getFileNum()!! = $fileNum, binaryFile?.getEntryId()!! : $entryID, binaryFile?.getEntrySize()!! : $entrySize, binaryFile?.getFile_crc32()!! : $crc32_2"
                    BudsLogWriter.debug(
                        TAG_HCM,
                        result3
                    )
                    val coreService = Application.coreService
                    coreService.sendSppMessage(
                        DownloadingOpen(
                            binaryFile.getFile_crc32().toInt(),
                            binaryFile.entryID,
                            binaryFile.entrySize!!.toInt(),
                            binaryFile.getFile_crc32().toInt()
                        )
                    )
                }
            }
        } else {
            // The firmware path applies when `kind` is 0. Each opcode test below guards against
            // null, so a null opcode matches nothing and reaches the final return.
            val manager = owner as FotaTransferManager
            val msgID = msg!!.opcode
            if (msgID != null && msgID == MSG_ID_FOTA_OPEN) {
                Log.i("Pearl_FotaTransferManager", "== RECV : MSG_ID_FOTA_OPEN ==")
                val fotaManager = manager.transferHelper
                // Stops the timer keyed by the open opcode. `transferHelper!!` throws if the
                // manager has no helper.
                fotaManager!!.stopTimer(MSG_ID_FOTA_OPEN.toInt())
                val fotaBinaryInfo = msg as FotaBinaryInfo
                Log.i(
                    "Pearl_FotaTransferManager",
                    "MSG_ID_FOTA_OPEN : mErrorCode=[success=0, fail=1] " + fotaBinaryInfo.status
                )
                // Status 0 means the device accepted the open. The code then arms a 20000 ms timer
                // keyed by the control opcode, which the MTU control message below stops. Status
                // -112 finishes the session with 2, and any other nonzero status finishes it with
                // 3.
                val errorCode: Int = fotaBinaryInfo.status
                if (errorCode != 0) {
                    if (errorCode == -112) {
                        AppLog.log("Pearl_FotaTransferManager", "Fota_ErrorCode : UnCoupled")
                        // Like the other error path, this one finishes only when a request is
                        // active.
                        if ((FotaSession.current.getRequest()) != null) {
                            FotaSession.finish(2)
                        }
                    } else {
                        AppLog.log("Pearl_FotaTransferManager", "Fota_ErrorCode : else error")
                        if ((FotaSession.current.getRequest()) != null) {
                            FotaSession.finish(3)
                        }
                    }
                } else {
                    fotaManager.startTimer(
                        MSG_ID_FOTA_CONTROL.toInt(),
                        20000L
                    )
                }
            } else if (msgID != null && msgID == MSG_ID_FOTA_CONTROL) {
                Log.i("Pearl_FotaTransferManager", "== RECV : MSG_ID_FOTA_CONTROL ==")
                val fotaControl = msg as FotaControl
                StringUtils.logWithValue(
                    StringBuilder("ControlID = "),
                    fotaControl.controlId,
                    "Pearl_FotaTransferManager"
                )
                // Control ID 0 stops the control timer, stores the MTU in `connectState` and
                // echoes it. Control ID 1 echoes `altValue` and stores it in `transferState` as
                // the entry ID. Any other ID is only logged.
                val controlId: Int = fotaControl.controlId
                if (controlId == 0) {
                    val fotaManager2 = manager.transferHelper
                    fotaManager2!!.stopTimer(MSG_ID_FOTA_CONTROL.toInt())
                    val mtu: Int = fotaControl.value
                    manager.connectState = mtu
                    Log.i("Pearl_FotaTransferManager", "-- CONTROL_ID_SEND_MTU : $mtu --")
                    Application.coreService.sendSppMessage(FotaControl(controlId, mtu))
                } else {
                    if (controlId == 1) {
                        val alternativeValue: Int = fotaControl.altValue
                        Log.i(
                            "Pearl_FotaTransferManager",
                            "-- CONTROL_ID_READY_TO_DOWNLOAD --$alternativeValue"
                        )
                        val initResponse = FotaControl(controlId, alternativeValue)
                        Application.coreService.sendSppMessage(initResponse)
                        // `transferState` is read as the entry ID by every fragment built in the
                        // data branch below.
                        manager.transferState = alternativeValue
                    }
                }
            } else if (msgID != null && msgID == MSG_ID_FOTA_DOWNLOAD_DATA) {
                Log.i("Pearl_FotaTransferManager", "== RECV : MSG_ID_FOTA_DOWNLOAD_DATA ==")
                // Without a connected device the whole data request is dropped without a reply.
                val connectedDevice = manager.connectedDevice
                if (connectedDevice != null) {
                    val responseFotaDownloadData = msg as FotaDownloadData
                    // Sends up to `packetCount` fragments. Fragment i starts at the request offset
                    // plus i times the MTU; for example, offset 4096 with MTU 512 puts i = 2 at
                    // 5120. The MTU and entry ID are read again on each pass from the values the
                    // control branch stored.
                    for (i in 0 until responseFotaDownloadData.packetCount) {
                        val mMTUSize = manager.connectState
                        val mEntryId = manager.transferState
                        var mLastFragment: Boolean
                        var mOffset = (i * mMTUSize).toLong()
                        mOffset += responseFotaDownloadData.offset.toLong()
                        val fotaDownloadData2 =
                            FotaDownloadData(connectedDevice, mEntryId, mOffset, mMTUSize)
                        // the last fragment reaches the end of the entry
                        mLastFragment = try {
                            AppLog.log("Pearl_MsgWFotaDownloadData", "mOffset : $mOffset")
                            AppLog.log("Pearl_MsgWFotaDownloadData", "mMtuSize : $mMTUSize")
                            AppLog.log("Pearl_MsgWFotaDownloadData", "mEntryId : $mEntryId")
                            val imgSize: Long
                            val entry = fotaDownloadData2.findEntry(mEntryId)
                            if (entry == null) {
                                // If no entry matches the entry ID, the size is taken as 0, so the
                                // very first fragment counts as last.
                                imgSize = 0L
                            } else {
                                imgSize = entry.size
                            }
                            ((mOffset + mMTUSize) >= imgSize)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            Log.e("Pearl_MsgWFotaDownloadData", "isLastFragment() exception!!!")
                            true
                        }
                        // `active` holds the last-fragment flag and `startTime` holds the offset
                        // of the most recently sent fragment. The break below tests `active` only
                        // after the fragment has been sent.
                        manager.active = mLastFragment
                        manager.startTime = mOffset
                        CommonHelpers.logWithBoolean(
                            "mLastFragment : ",
                            mLastFragment,
                            "Pearl_FotaTransferManager"
                        )
                        AppLog.log(
                            "Pearl_FotaTransferManager",
                            "mLastEntryOffset : " + manager.startTime
                        )
                        StringUtils.logWithValue(
                            StringBuilder("msgFotaDownloadDataRecv.mReqeustPacketNum : "),
                            responseFotaDownloadData.packetCount,
                            "Pearl_FotaTransferManager"
                        )
                        Application.coreService.sendSppMessage(fotaDownloadData2)
                        if (manager.active)
                            break
                        try {
                            // The 2 ms pause spaces out consecutive fragment writes. An interrupt
                            // is printed and the loop goes on to the next fragment.
                            Thread.sleep(2)
                        } catch (e2: InterruptedException) {
                            e2.printStackTrace()
                        }
                    }
                }
            } else if (msgID != null && msgID == MSG_ID_FOTA_UPDATE) {
                Log.i("Pearl_FotaTransferManager", "== MSG_ID_FOTA_UPDATE ==")
                val fotaUpdateStatus = msg as FotaUpdateStatus
                // Update ID 1 reports the final state and update ID 0 reports copy progress. Any
                // other update ID is only logged.
                val updateId: Int = fotaUpdateStatus.updateId
                if (updateId == 1) {
                    val result: Int = fotaUpdateStatus.oneValue
                    val errorCode2 = fotaUpdateStatus.trailer
                    Log.i(
                        "Pearl_FotaTransferManager",
                        "-- MsgFotaUpdated.UPDATE_ID_STATE_CHANGED : $result, $errorCode2 --"
                    )
                    // The state change is acknowledged with an empty FotaUpdateStatus before the
                    // outcome is acted on.
                    Application.coreService.sendSppMessage(FotaUpdateStatus())
                    if (result == 0) {
                        // On success a DelayedTask(8) is posted to the main looper to run after
                        // 1000 ms. The transfer status and device info are reset immediately,
                        // before that task runs.
                        Handler(Looper.getMainLooper()).postDelayed(
                            DelayedTask(8),
                            1000
                        )
                        manager.resetFotaStatus()
                        AppLog.log("Pearl_FotaTransferManager", "====FOTA SEND SUCCESS====")
                        Application.coreService.sppInfo.reset()
                        val mRequestResultCallback = FotaRequestController.requestResultCallback
                        if (mRequestResultCallback == null) {
                            Log.e(
                                "Pearl_FotaTransferManager",
                                "FotaRequestController.mRequestResultCallback = null"
                            )
                        } else {
                            // These fields are read after `sppInfo.reset()` above, so the callback
                            // receives whatever the info holds after the reset.
                            val sppInfo = Application.coreService.sppInfo
                            val model: String = sppInfo.modelCode
                            val serial: String = sppInfo.uid
                            val firmware: String? = sppInfo.softwareVersion
                            val address: String = sppInfo.address
                            val connected: Boolean = Application.coreService.isConnected
                            mRequestResultCallback.initialize(
                                DeviceInfoData(
                                    model,
                                    serial,
                                    firmware,
                                    address,
                                    connected
                                )
                            )
                        }
                        AppLog.log(
                            "Pearl_FotaTransferManager",
                            "FotaRequestController.isInProgress false"
                        )
                        // `inProgress` is cleared under the controller's lock, and then the
                        // running mark is cleared. After this, the percent branch below ignores
                        // further progress messages.
                        synchronized(FotaRequestController.lock) {
                            FotaRequestController.inProgress = false
                        }
                        FotaUtil.clearFotaRunning()
                    } else {
                        LogUtil.logWithInt(
                            "fota_download_control>> close Download. download fail reason : ",
                            errorCode2,
                            "Pearl_FotaTransferManager"
                        )
                        // As with the open errors, the session is finished with 3 only when a
                        // request is active. The transfer status is reset either way.
                        if ((FotaSession.current.getRequest()) != null) {
                            FotaSession.finish(3)
                        }
                        manager.resetFotaStatus()
                    }
                } else if (updateId == 0) {
                    val updatePercentNumber: Int = fotaUpdateStatus.zeroValue
                    Log.e(
                        "Pearl_FotaTransferManager",
                        " -- MsgFotaUpdated.UPDATE_ID_PERCENT : $updatePercentNumber% --"
                    )
                    // Progress is ignored once no request is in progress.
                    if (!FotaRequestController.inProgress) {
                        return
                    }
                    val mCopyPercent: Short = updatePercentNumber.toShort()
                    manager.updateState = mCopyPercent.toInt()
                    val jobCallback = FotaRequestController.progressListener
                    if (jobCallback != null) {
                        CrashLogger.log(String.format(Locale.US, "Copying Percentage:%d%%", mCopyPercent))
                        jobCallback.target as UpdateTarget
                        val progressManager = ProgressManager.instance
                        // Progress reaches the ProgressManager only when a listener exists, the
                        // percent is above 0 and the total size is above 0. The byte count is
                        // multiplied before dividing: a total of 2,000,000 at 37% gives 740,000.
                        if (mCopyPercent > 0) {
                            val totalSize = progressManager.totalSize
                            if (totalSize > 0L) {
                                progressManager.update(
                                    mCopyPercent,
                                    totalSize * mCopyPercent / 100L
                                )
                            }
                        }
                    }
                    AppLog.log(
                        "Pearl_FotaTransferManager",
                        "[ACTION_FOTA_PROGRESS_COPYING] percent : $mCopyPercent%"
                    )
                }
            } else {
                // Handles the final result: a PairStatus is sent first, then the received message
                // is read as a PairStatus. `firstByte` 0 is success and any other value is
                // failure, with `secondByte` logged as the error code.
                if (msgID != null && msgID == MSG_ID_FOTA_RESULT) {
                    Log.i("Pearl_FotaTransferManager", "== MSG_ID_FOTA_RESULT ==")
                    Application.coreService.sendSppMessage(PairStatus())
                    val servicePairStatus =
                        msg as PairStatus
                    if (servicePairStatus.firstByte == 0) {
                        AppLog.log("Pearl_FotaTransferManager", "====FOTA UPDATE SUCCESS====")
                        Application.coreService.sppInfo.reset()
                        val versionUpdateInfo = FotaTransferManager.buildFotaInfo()
                        // A report is prepared only when `c_2.l0(versionUpdateInfo)` returns
                        // false. Its state is set to 65 and it is sent, then scheduled with 200 on
                        // success and -1 on failure.
                        if (!c_2.l0(versionUpdateInfo)) {
                            CrashLogger.log("set UPDATE_TO_REPORTING")
                            val mReportData = versionUpdateInfo.report
                            mReportData.reportState = 65
                            ReportTask(14)
                            ReportTask.send(mReportData)
                            ReportScheduler.scheduleReport(200)
                        }
                        AppLog.log(
                            "Pearl_FotaTransferManager",
                            "send report update result : true"
                        )
                    } else {
                        AppLog.log("Pearl_FotaTransferManager", "====FOTA FAIL====")
                        AppLog.log(
                            "Pearl_FotaTransferManager",
                            "ErrorCode : " + servicePairStatus.secondByte
                        )
                        val versionUpdateInfo = FotaTransferManager.buildFotaInfo()
                        if (!c_2.l0(versionUpdateInfo)) {
                            CrashLogger.log("set UPDATE_TO_REPORTING")
                            val mReportData = versionUpdateInfo.report
                            mReportData.reportState = 65
                            ReportTask(14)
                            ReportTask.send(mReportData)
                            ReportScheduler.scheduleReport(-1)
                        }
                    }
                    // The last-done time is recorded for both success and failure.
                    FotaUtil.setLastDoneTime(Calendar.getInstance().timeInMillis)
                    return
                }
            }
            // Opcodes that match none of the firmware branches end here without a reply.
            return
        }
    }
}
