/*
 * A Handler whose kind, fixed at construction, picks the owner it works for and how each message
 * number is read; the stored target is cast to that owner's type on every message. For the neck
 * posture owners, messages from the calibration core are relayed under other numbers to the
 * tracker's own handler. There they drive the front calibration guide, collect sample triples into
 * a FindPsi buffer, start the search on a worker thread once the buffer is full, and report, save
 * and send the result. These steps share state on the tracker and the core (guideStep,
 * guideStopped, contextState, euler, batchSize, findingPsi, secCount), so order matters: 0 sets up
 * the threads, 7 and 8 must come before 13, and 9 before 11 and 17. The other kinds refresh a date
 * picker's header and its x0 and y0 views, run an immersive scroll animation, answer quick panel
 * clients with device JSON and apply settings they send back, and refresh the notification list
 * and its app names.
 */
package androidx.picker.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.appcompat.widget.e5
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ImmersiveOffsetListener
import calibration.CalibratorCore
import calibration.EulerData
import calibration.FindPsi
import cards.CardRefresher
import com.bumptech.glide.d_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.SeslImmersiveScrollBehavior
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.obsato.core.budscontroller.BudsControllerQuickPanelService
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity
import util.CommonUtil
import datepicker.DatePickerHelper
import app.calibration.NeckEventHandler
import app.support.MultiTypeHolder
import app.fmm3.FmmHelper
import listeners.ItemClickListener
import logging.AppLog
import manager.NeckManager
import neck.CalibrationHandler
import neck.NeckPostureTracker
import app.notification.NotificationCache
import app.notification.NotificationConstants
import app.notification.NotificationItem
import app.notification.NotificationTtsCore
import org.json.JSONException
import org.json.JSONObject
import posture.ContextMonitor
import prefs.Prefs
import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerQuickPanelManager
import res.SeslStringRes
import app.search2.CardItem
import search.SearchPresenter
import search.SearchTask
import app.search3.SettingItemsAdapter
import spp.SppSendHelper
import res.SearchStrings
import text.StringUtils
import worker.WorkerThread
import java.util.Arrays
import java.util.Calendar

/**
 * The other cases merged into e_2 (library copies: 0 SeslDatePicker, 1 SeslImmersiveScrollBehavior;
 * second copies of handlers the tree holds: 2 the obsato BudsControllerQuickPanelService, 5
 * NewNotificationActivity, 6 NeckPostureTracker and any other value CalibratorCore). Moved out of e_2
 * unchanged; nothing constructs them; not built (README).
 */
class e_2MergedCases : Handler {
    // Selects which owner's messages this handler dispatches.
    @JvmField
    val a: Int

    /**
     * The owner object. Every message casts it to the type its kind expects: SeslDatePicker for 0,
     * SeslImmersiveScrollBehavior for 1, BudsControllerQuickPanelService for 2,
     * NewNotificationActivity for 5, NeckPostureTracker for 6, and CalibratorCore for any other
     * kind. A target of another type makes that cast throw ClassCastException when the first
     * message arrives.
     */
    @JvmField
    val b: Any?

    constructor(kind: Int, target: Any?) : super() {
        // Handler() with no looper binds to the Looper of the constructing thread. This form
        // therefore has to be built on a thread that already has one, such as the main thread.
        this.a = kind
        this.b = target
    }

    /**
     * Messages given to this form run on the thread of the looper passed in, not on the thread
     * that created the handler.
     */
    constructor(target: Any?, looper: Looper, kind: Int) : super(looper) {
        this.a = kind
        this.b = target
    }


    /**
     * Handles the NeckPostureTracker's own message numbers for kind 6. Most cases read or write
     * tracker fields, and several post further numbers to tracker.handler, which forms a chain of
     * steps.
     */
    private fun a(message: Message) {
        // Handler's own handleMessage has an empty body, so this call adds nothing before the
        // switch.
        super.handleMessage(message)
        when (message.what) {
            // Set-up. This creates the calibration thread and its CalibrationHandler, the context
            // monitor, the send helper and the event handler, and puts contextState in its
            // starting value. Later cases check sppSendHelper and calibrationHandler for null, so
            // until this has run they send nothing.
            0 -> {
                val tracker = b as NeckPostureTracker
                AppLog.debug("NeckPostureTrackingImpl", "HandleOnCreate()")
                val calibratorThread = HandlerThread("hpt:CalibratorThread")
                tracker.calibratorThread = calibratorThread
                // The thread must be started before its looper is read. HandlerThread.getLooper
                // returns null for a thread that is not alive, and otherwise waits until the
                // looper exists, so CalibrationHandler gets a running looper here.
                calibratorThread.start()
                val looper = tracker.calibratorThread.looper
                tracker.calibrationHandler = CalibrationHandler(looper, tracker.calibrationCallback)
                tracker.contextMonitor = ContextMonitor(tracker.contextCallback)
                tracker.sppSendHelper = SppSendHelper(18)
                val contextThread = HandlerThread("hpt:ContextThread")
                tracker.contextThread = contextThread
                contextThread.start()
                tracker.eventHandler = NeckEventHandler(5)
                tracker.contextState = 0
            }
            // obj is a Boolean. true sends the saved calibration angles with byte 1; false sends
            // the single byte 0 that is logged as SendDisable. Neither happens while sppSendHelper
            // is null.
            1 -> {
                val tracker = b as NeckPostureTracker
                if (message.obj as Boolean) {
                    if (tracker.hasCalibrationData()) {
                        if (tracker.sppSendHelper != null) {
                            // The first three saved values are copied into a fresh array. A zero
                            // in any of them counts as missing data: saved values 0.4, 0.0 and 1.2
                            // are not sent, and only an error is logged.
                            val saved = NeckManager.getSavedEuler()
                            val euler = FloatArray(3)
                            euler[0] = saved[0]
                            euler[1] = saved[1]
                            euler[2] = saved[2]
                            if (euler[0] != 0.0f && euler[1] != 0.0f && euler[2] != 0.0f) {
                                SppSendHelper.sendEulerAngles(
                                    tracker.address,
                                    tracker.neckManager,
                                    1.toByte(),
                                    euler
                                )
                                // A successful send puts contextState back to 0, so message 15
                                // will take the next value of 1 even if the last one was also 1.
                                tracker.contextState = 0
                            } else {
                                Log.e("NeckPostureTrackingImpl", "(2.0.02)" + "error. no euler data in app data")
                            }
                        }
                    } else {
                        AppLog.debug("NeckPostureTrackingImpl", "no euler data in app data")
                    }
                } else if (tracker.sppSendHelper != null) {
                    SppSendHelper.send(tracker.address, tracker.neckManager, byteArrayOf(0))
                    AppLog.debug("hpt_SppSendHelper", "SendDisable")
                }
            }
            // Calibration steps. 5 starts the guide and queues 18. 18 re-posts itself every 5 s
            // and ends with 6. 23 queues 11 and then 17. 22 queues 24.
            4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 18, 19, 20, 21, 22, 23, 24 -> {
                val tracker = b as NeckPostureTracker
                val messageWhat: Int = message.what
                when (messageWhat) {
                    // The listener is told that calibration started only when a CalibrationHandler
                    // exists, that is after message 0.
                    4 -> {
                        val calibrationHandler = tracker.calibrationHandler
                        if (calibrationHandler != null) {
                            calibrationHandler.listener?.onCalibrationStart()
                            AppLog.debug("NeckPostureTrackingImpl", "Send First Calibration guide to Hearable mgr")
                        }
                    }
                    // Starts the front guide. It clears the pass and stop flags, sends byte 2,
                    // sets guideStep to 1 and queues message 18 at once, so the first guide event
                    // follows straight away.
                    5 -> {
                        tracker.frontCalibrationPassed = false
                        tracker.guideStopped = false
                        SppSendHelper.send(tracker.address, tracker.neckManager, byteArrayOf(2))
                        AppLog.debug("hpt_SppSendHelper", "SendFrontGuide")
                        tracker.guideStep = 1
                        tracker.handler.sendEmptyMessage(18)
                        // A held context value of 1 is handed to the event handler as 2 and
                        // contextState returns to 0, so message 15 will accept a new 1 afterwards.
                        if (tracker.contextState == 1) {
                            tracker.eventHandler.handleContext(2.toShort())
                            tracker.contextState = 0
                        }
                    }
                    // Runs when the 18 chain reaches step 3. The listener gets 1 if
                    // frontCalibrationPassed is set and 0 otherwise, but only while both the
                    // calibration handler and sppSendHelper exist. The log line is written in
                    // every case.
                    6 -> {
                        val calibrationHandler = tracker.calibrationHandler
                        if (calibrationHandler != null && tracker.sppSendHelper != null) {
                            if (tracker.frontCalibrationPassed) {
                                calibrationHandler.listener?.onFrontCalibrationEvent(1)
                            } else {
                                calibrationHandler.listener?.onFrontCalibrationEvent(0)
                            }
                        }
                        AppLog.debug(
                            "NeckPostureTrackingImpl",
                            "MSG_ON_FRONT_CALIBRATION_RESULT : " + tracker.frontCalibrationPassed
                        )
                    }
                    7 -> {
                        val calibrationHandler = tracker.calibrationHandler
                        if (calibrationHandler != null) {
                            // obj must be EulerData. Its roll, pitch, initX and initY become the
                            // core's starting values, which message 8 passes to the next FindPsi,
                            // so 7 has to arrive before 8.
                            val eulerData: EulerData = message.obj as EulerData
                            val core = calibrationHandler.core
                            if (core != null) {
                                core.roll = eulerData.roll
                                core.pitch = eulerData.pitch
                                core.initX = eulerData.initX
                                core.initY = eulerData.initY
                                // 57.295776 converts radians to degrees
                                AppLog.debug(
                                    "hpt_CalibratorCore",
                                    String.format(
                                        "Front Cal Data:: ROLL=%.3f, PITCH=%.3f, INIT_X=%.3f, INIT_Y=%.3f",
                                        core.roll * 57.295776f,
                                        core.pitch * 57.295776f,
                                        core.initX,
                                        core.initY
                                    )
                                )
                            }
                            AppLog.debug("NeckPostureTrackingImpl", "MSG_ON_FRONT_CALIBRATION_EULER_UPDATED")
                            AppLog.debug(
                                "NeckPostureTrackingImpl",
                                String.format(
                                    " ROLL=%.3f, PITCH=%.3f, INIT_X=%.3f, INIT_Y=%.3f",
                                    eulerData.roll * 57.295776f,
                                    eulerData.pitch * 57.295776f,
                                    eulerData.initX,
                                    eulerData.initY
                                )
                            )
                        }
                    }
                    // Opens a new sample run. Flag 1 is sent, and a fresh FindPsi is built from
                    // the core's roll, pitch and initial X and Y and sized by
                    // CalibrationHandler.requiredSamples. Its callback is a MultiTypeHolder of
                    // kind 29 wrapping the core. The old FindPsi and its collected samples are
                    // replaced.
                    8 -> {
                        if (tracker.sppSendHelper != null && tracker.calibrationHandler != null) {
                            SppSendHelper.sendCalibrationFlag(tracker.address, tracker.neckManager, 1.toByte())
                            val core = tracker.calibrationHandler.core
                            if (core != null) {
                                val callback = MultiTypeHolder(29, core)
                                core.findPsi = FindPsi(
                                    core.roll,
                                    core.pitch,
                                    CalibrationHandler.requiredSamples,
                                    callback,
                                    core.initX,
                                    core.initY
                                )
                            }
                            // batchSize is reset for the new run. Message 13 copies and reads
                            // batchSize triples, so while it is 0 a batch adds nothing.
                            tracker.batchSize = 0
                        }
                    }
                    9 -> {
                        // Only the first three floats are kept; Arrays.copyOf pads a shorter array
                        // with zeros. Messages 11 and 17 read this array, so 9 must come before
                        // them.
                        tracker.euler = Arrays.copyOf(message.obj as FloatArray, 3)
                    }
                    // Sends calibration flag 0. Message 13 posts this when it starts the search.
                    10 -> {
                        if (tracker.sppSendHelper != null) {
                            SppSendHelper.sendCalibrationFlag(tracker.address, tracker.neckManager, 0.toByte())
                        }
                    }
                    // obj is the success flag. It is sent together with the third angle. On true
                    // the three angles are also logged in degrees and stored in preferences under
                    // the device key, but only while neckManager is set.
                    11 -> {
                        if (tracker.sppSendHelper != null) {
                            SppSendHelper.sendEulerValue(
                                tracker.address,
                                tracker.neckManager,
                                message.obj as Boolean,
                                tracker.euler[2]
                            )
                            if (message.obj as Boolean) {
                                AppLog.debug(
                                    "NeckPostureTrackingImpl",
                                    String.format(
                                        "Save euler(Deg) %.3f, %.3f, %.3f",
                                        tracker.euler[0] * 57.295776f,
                                        tracker.euler[1] * 57.295776f,
                                        tracker.euler[2] * 57.295776f
                                    )
                                )
                                val euler = tracker.euler
                                if (tracker.neckManager != null) {
                                    val values = arrayOf(euler[0], euler[1], euler[2])
                                    AppLog.logInfo("Pearl_NeckManagerImpl", "putPreferenceCalibration()")
                                    // Each angle goes under its own key in order, value0 to
                                    // value2, scoped by CommonUtil.getDeviceKey(), and the three
                                    // writes are made one after another.
                                    Prefs.putFloat("preference_neck_stretch_value0", values[0], CommonUtil.getDeviceKey(), false)
                                    Prefs.putFloat("preference_neck_stretch_value1", values[1], CommonUtil.getDeviceKey(), false)
                                    Prefs.putFloat("preference_neck_stretch_value2", values[2], CommonUtil.getDeviceKey(), false)
                                }
                            }
                        }
                    }
                    12 -> {
                        val calibrationHandler = tracker.calibrationHandler
                        if (calibrationHandler != null) {
                            // obj must be an Int. It is passed to the listener unchanged as the
                            // neck motion event.
                            val value = message.obj as Int
                            calibrationHandler.listener?.onNeckMotionEvent(value)
                        }
                    }
                    // Feeds one batch of sample triples to the running FindPsi. obj holds the
                    // triples laid out flat, and copyOf trims it to batchSize * 3 floats or pads
                    // it with zeros.
                    13 -> {
                        if (tracker.calibrationHandler != null) {
                            val samples: FloatArray = Arrays.copyOf(message.obj as FloatArray, tracker.batchSize * 3)
                            val calibrationHandler = tracker.calibrationHandler
                            val batchSize = tracker.batchSize
                            val core = calibrationHandler.core
                            // Nothing is done while a search is already running or before message
                            // 8 has built a FindPsi.
                            if (core != null && !core.findingPsi) {
                                val findPsi = core.findPsi
                                if (findPsi != null) {
                                    val accCount = findPsi.accCount
                                    val limit = CalibrationHandler.requiredSamples - 1
                                    val callback = core.callback
                                    // The buffer holds at most requiredSamples - 1 triples. Once
                                    // it is full, the next batch starts the search instead of
                                    // being stored. The search runs on a daemon WorkerThread,
                                    // message 10 sends flag 0, and secCount starts again from 0.
                                    if (accCount >= limit) {
                                        AppLog.debug(
                                            "hpt_CalibratorCore",
                                            "START FindPsi thread: " + core.secCount + ", AccNum(" + core.findPsi.accCount + ")"
                                        )
                                        // findingPsi is set before the thread starts, so batches
                                        // arriving during the search are skipped by the check
                                        // above. CalibratorCore message 3 clears it again.
                                        core.findingPsi = true
                                        val psiTask = core.findPsi
                                        val thread = WorkerThread(psiTask, 0)
                                        psiTask.thread = thread
                                        thread.isDaemon = true
                                        psiTask.thread.start()
                                        (callback.tracker as NeckPostureTracker).handler.obtainMessage(10).sendToTarget()
                                        core.secCount = 0
                                    } else {
                                        // Otherwise the batch is copied triple by triple from
                                        // offset i * 3 until the buffer fills. With batchSize 4
                                        // the triples start at 0, 3, 6 and 9; if there is room for
                                        // only two more, the last two triples of the batch are
                                        // dropped.
                                        for (i in 0 until batchSize) {
                                            val psiTask = core.findPsi
                                            val index = psiTask.accCount
                                            if (index >= CalibrationHandler.requiredSamples - 1) {
                                                break
                                            }
                                            val sample = FloatArray(3)
                                            val accSamples = psiTask.accSamples
                                            // The empty array is placed in its slot first and
                                            // filled afterwards. Both refer to the same object, so
                                            // the slot ends up holding the three values.
                                            accSamples[index] = sample
                                            val offset = i * 3
                                            sample[0] = samples[offset + 0]
                                            sample[1] = samples[offset + 1]
                                            sample[2] = samples[offset + 2]
                                            AppLog.debug(
                                                "hpt_FindPsi",
                                                String.format(
                                                    "CAL_ACC %.3f, %.3f, %.3f, %d",
                                                    sample[0],
                                                    accSamples[psiTask.accCount][1],
                                                    accSamples[psiTask.accCount][2],
                                                    psiTask.accCount
                                                )
                                            )
                                            psiTask.accCount++
                                            if (core.findPsi.accCount % 50 == 0) {
                                                // secCount goes up by one for every 50 stored
                                                // triples. The callback gets step 2 when it reaches
                                                // 1 and step 3 when it reaches 7; for a run starting
                                                // at accCount 0, that happens at 50 and at 350.
                                                core.secCount++
                                                AppLog.debug(
                                                    "hpt_CalibratorCore",
                                                    "mSecCount: " + core.secCount + ", accNum(" + core.findPsi.accCount + ")"
                                                )
                                                val secCount = core.secCount
                                                if (secCount != 1) {
                                                    if (secCount == 7) {
                                                        callback.onCalibrationStep(3)
                                                    }
                                                } else {
                                                    callback.onCalibrationStep(2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only logs the outcome. true logs the stop when a calibrator thread exists,
                    // and false logs the failure text.
                    14 -> {
                        if (message.obj as Boolean) {
                            if (tracker.calibratorThread != null) {
                                AppLog.debug("NeckPostureTrackingImpl", "Stop calibration")
                            }
                        } else {
                            AppLog.debug(
                                "NeckPostureTrackingImpl",
                                "calibration 실패. 버튼 다시 시작 요망"
                            )
                        }
                    }
                    // Sends the stored angles with byte 7. Message 23 posts this 1 s after 11 on
                    // success; the angles come from tracker.euler, not from the message's obj.
                    17 -> {
                        if (tracker.sppSendHelper != null) {
                            SppSendHelper.sendEulerAngles(
                                tracker.address,
                                tracker.neckManager,
                                7.toByte(),
                                tracker.euler
                            )
                        }
                    }
                    // One step of the guide, skipped once message 20 has set guideStopped.
                    18 -> {
                        if (!tracker.guideStopped) {
                            val step = tracker.guideStep
                            if (step == 1) {
                                tracker.calibrationHandler.listener?.onFrontCalibrationEvent(2)
                                // Each step re-posts 18 after 5 s. Starting from message 5, the
                                // listener sees event 2 at once and event 3 after 5 s, and message
                                // 6 reports the result after 10 s.
                                tracker.handler.sendEmptyMessageDelayed(18, 5000L)
                                tracker.guideStep = 2
                            } else if (step == 2) {
                                tracker.calibrationHandler.listener?.onFrontCalibrationEvent(3)
                                tracker.handler.sendEmptyMessageDelayed(18, 5000L)
                                tracker.guideStep = 3
                            } else if (step == 3) {
                                tracker.handler.sendEmptyMessage(6)
                            }
                        }
                    }
                    // Stops the guide. The listener gets event 4, the guide command is sent with
                    // false, and guideStopped makes any 18 still queued do nothing, so the chain
                    // ends without reaching message 6.
                    20 -> {
                        tracker.calibrationHandler.listener?.onFrontCalibrationEvent(4)
                        SppSendHelper.sendCalibrationGuide(tracker.neckManager, tracker.address, false)
                        tracker.guideStopped = true
                    }
                    // The listener gets motion event 4, and sendEulerValue is called with false
                    // and an angle of 0.
                    21 -> {
                        tracker.calibrationHandler.listener?.onNeckMotionEvent(4)
                        SppSendHelper.sendEulerValue(tracker.address, tracker.neckManager, false, 0.0f)
                    }
                    // Sends the guide command through message 24, with the pass flag as it stands
                    // when 24 is handled.
                    22 -> {
                        tracker.handler.sendEmptyMessage(24)
                    }
                    // Message 11 is queued before the delayed 17. The success flag is therefore
                    // sent, and on success the angles saved, before the angles themselves follow 1
                    // s later.
                    23 -> {
                        tracker.handler.obtainMessage(11, tracker.calibrationSucceeded).sendToTarget()
                        if (tracker.calibrationSucceeded) {
                            val delayed = tracker.handler.obtainMessage(17, tracker.euler)
                            tracker.handler.sendMessageDelayed(delayed, 1000L)
                        }
                    }
                    24 -> {
                        SppSendHelper.sendCalibrationGuide(
                            tracker.neckManager,
                            tracker.address,
                            tracker.frontCalibrationPassed
                        )
                    }
                    else -> {}
                }
            }
            // Context values from the earbuds; obj must be a Short. Nothing happens until message
            // 0 has created the event handler.
            15 -> {
                val tracker = b as NeckPostureTracker
                val contextValue = message.obj as Short
                val eventHandler = tracker.eventHandler
                if (eventHandler != null) {
                    // A second 1 in a row is not handed to the event handler again, but it is
                    // still acknowledged with byte 9.
                    if (tracker.contextState == 1 && contextValue == 1.toShort()) {
                        AppLog.debug("NeckPostureTrackingImpl", "prev state is already WARNING. Denied context update")
                        tracker.handler.obtainMessage(25, 9.toByte()).sendToTarget()
                        return
                    }
                    eventHandler.handleContext(contextValue)
                    // contextState takes every value that reaches here, including ones outside 1
                    // and 2. Those values are only logged and get no acknowledgement.
                    tracker.contextState = contextValue.toInt()
                    if (contextValue == 1.toShort()) {
                        tracker.handler.obtainMessage(25, 9.toByte()).sendToTarget()
                    } else if (contextValue == 2.toShort()) {
                        tracker.handler.obtainMessage(25, 10.toByte()).sendToTarget()
                    } else {
                        AppLog.debug(
                            "NeckPostureTrackingImpl",
                            "Get not defined context from earbuds, " + contextValue.toInt()
                        )
                    }
                }
            }
            // Shuts the tracker's worker thread down once. The handler is cleared first, and the
            // null check makes a repeated 16 do nothing. quitSafely lets messages that are already
            // due be handled and drops delayed ones.
            16 -> {
                val tracker = b as NeckPostureTracker
                if (tracker.handler != null) {
                    tracker.handler = null
                    tracker.workerThread.quitSafely()
                }
            }
            // Sends the acknowledgement byte from obj as a one-byte payload. Message 15 posts it
            // with 9 or 10.
            25 -> {
                val tracker = b as NeckPostureTracker
                val ack = message.obj as Byte
                val payload = byteArrayOf(ack)
                AppLog.debug("hpt_SppSendHelper", "Send Ack for Context Event, " + ack.toInt())
                SppSendHelper.send(tracker.address, tracker.neckManager, payload)
            }
            else -> {
                // Any number not listed above is only logged.
                Log.e("NeckPostureTrackingImpl", "(2.0.02)" + "Handler : wrong msg")
            }
        }
    }


    /**
     * Dispatches on the kind a.
     */
    override fun handleMessage(message: Message) {
        when (a) {
            0 -> {
                super.handleMessage(message)
                when (message.what) {
                    1000 -> {
                        val picker = b as SeslDatePicker
                        if (picker.I.get(Calendar.YEAR) <= picker.maxYear && picker.I.get(Calendar.YEAR) >= picker.minYear) {
                            val headerText = SeslDatePicker.b(picker, picker.I)
                            picker.o0.text = headerText
                            if (!SeslDatePicker.b(picker, picker.I).equals(SeslDatePicker.b(picker, picker.F))) {
                                picker.m0.announceForAccessibility(picker.o0.text)
                            }
                            // The content description joins the header and a hint chosen by M: 0
                            // picks the switch-to-month-day-year text, and any other value picks
                            // the switch-to-calendar text.
                            val descriptionId =
                                if (picker.M == 0) SeslStringRes.sesl_date_picker_switch_to_month_day_year_view_description
                                else SeslStringRes.sesl_date_picker_switch_to_calendar_description
                            val description = picker.w.getString(descriptionId)
                            picker.o0.contentDescription = "$headerText, $description"
                        }
                    }
                    1001 -> {
                        val picker = b as SeslDatePicker
                        // With M at 1, SeslDatePicker.d and SeslDatePicker.a both get 0.0f and
                        // false, o0 sends an accessibility event, and x0 and y0 are left alone.
                        if (picker.M == 1) {
                            SeslDatePicker.d(picker, 0.0f, false)
                            SeslDatePicker.a(picker, 0.0f, false)
                            picker.o0.sendAccessibilityEvent(8)
                        } else {
                            val pickerValue = DatePickerHelper.getPickerValue()
                            // A value of -1 from getPickerValue leaves the hover type unset; any
                            // other value is applied to both x0 and y0.
                            if (pickerValue != -1) {
                                FmmHelper.setHoverPopupType(picker.x0, pickerValue)
                                FmmHelper.setHoverPopupType(picker.y0, pickerValue)
                            }
                            e5.a(
                                picker.x0,
                                picker.resources.getString(SeslStringRes.sesl_date_picker_decrement_month)
                            )
                            e5.a(
                                picker.y0,
                                picker.resources.getString(SeslStringRes.sesl_date_picker_increment_month)
                            )
                            // The calls depend on where g0 lies in 0 to h0 - 1. With h0 of 3: g0 1
                            // gives both calls 1.0f and true; g0 0 gives d 0.4f and false; g0 2
                            // gives a 0.4f and false. A single entry gives both 0.4f, and other
                            // positions change nothing.
                            val position = picker.g0
                            if (position > 0 && position < picker.h0 - 1) {
                                SeslDatePicker.d(picker, 1.0f, true)
                                SeslDatePicker.a(picker, 1.0f, true)
                            } else {
                                val count = picker.h0
                                // The count of 1 is tested before position 0, so a lone entry
                                // takes this branch even though its position is also 0. Each edge
                                // case ends with l().
                                if (count == 1) {
                                    SeslDatePicker.d(picker, 0.4f, false)
                                    SeslDatePicker.a(picker, 0.4f, false)
                                    picker.l()
                                } else if (position == 0) {
                                    SeslDatePicker.d(picker, 0.4f, false)
                                    SeslDatePicker.a(picker, 1.0f, true)
                                    picker.l()
                                } else if (position == count - 1) {
                                    SeslDatePicker.d(picker, 1.0f, true)
                                    SeslDatePicker.a(picker, 0.4f, false)
                                    picker.l()
                                }
                            }
                        }
                    }
                }
            }
            // Runs only for message 100, and only when S() returns true.
            1 -> if (message.what == 100) {
                val behavior = b as SeslImmersiveScrollBehavior
                if (behavior.S()) {
                    // b0 takes the negated up pre-scroll range of D before the animation is set
                    // up.
                    val offset = -behavior.D.getUpNestedPreScrollRange()
                    val layout: CoordinatorLayout = behavior.E
                    val appBarLayout: AppBarLayout = behavior.D
                    behavior.b0 = offset
                    val interpolator = PathInterpolator(0.17f, 0.17f, 0.2f, 1.0f)
                    val g = behavior.D.g()
                    // The end offset is -height + g(). A height of 200 and a g() of 48 give -152.
                    val end = -behavior.D.height + g
                    val start = intArrayOf(0)
                    val animator = behavior.c0
                    // The animator is created once and kept in c0 together with its two listeners.
                    // A later message cancels the running animator and reuses it, so listeners are
                    // never added twice.
                    if (animator == null) {
                        val created = ValueAnimator()
                        behavior.c0 = created
                        created.addUpdateListener(ImmersiveOffsetListener(behavior, start, layout, appBarLayout))
                        created.addListener(androidx.appcompat.widget.e_2(3, behavior))
                    } else {
                        animator.cancel()
                    }
                    behavior.c0.setDuration(150L)
                    behavior.c0.setInterpolator(interpolator)
                    behavior.c0.setStartDelay(0L)
                    // When Z is set, the value runs from -height to the end, for example from -200
                    // to -152. Otherwise start and end are equal and the value settles at the end
                    // at once.
                    behavior.c0.setIntValues(if (behavior.Z) -behavior.D.height else end.toInt(), end.toInt())
                    behavior.c0.start()
                }
            }
            2 -> when (message.what) {
                1001 -> {
                    AppLog.logInfo(
                        "Pearl_BudsControllerQuickPanelService",
                        "handleMessage: MSG_QUICK_PANEL_GET_DATA_REQUEST"
                    )
                    val service = b as BudsControllerQuickPanelService
                    // obj must be the client's Messenger. It becomes the service's replyMessenger
                    // and is added to the manager's list only if not already present, so a client
                    // that asks twice gets one entry.
                    val messengerCallback: Messenger = message.obj as Messenger
                    service.replyMessenger = messengerCallback
                    val quickPanelManager = BudsControllerQuickPanelManager.with(service.mContext)
                    if (quickPanelManager != null) {
                        val clients = quickPanelManager.mesageList
                        if (!clients.contains(messengerCallback)) {
                            clients.add(messengerCallback)
                        }
                    }
                    val replyManager = BudsControllerQuickPanelManager.with(service.mContext)
                    if (replyManager != null) {
                        AppLog.logInfo("Pearl_BudsControllerQuickPanelManager", "sendReponseToQuickPanelRequest")
                        // The reply is message 1002 with the device JSON as a string under
                        // "result". When no manager is returned, no reply is sent.
                        val bundle = Bundle()
                        val dataObject = replyManager.getDeviceJSONObject()
                        bundle.putString("result", dataObject.toString())
                        val reply = Message.obtain(null, 1002)
                        reply.data = bundle
                        AppLog.logInfo("Pearl_BudsControllerQuickPanelManager", bundle.toString())
                        try {
                            AppLog.logInfo("Pearl_BudsControllerQuickPanelManager", "Send msg :" + reply.what)
                            messengerCallback.send(reply)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            replyManager.mesageList.remove(messengerCallback)
                        }
                        // mLatestDevice takes the built object even when the send failed.
                        replyManager.mLatestDevice = dataObject
                    }
                }
                1003 -> {
                    AppLog.logInfo(
                        "Pearl_BudsControllerQuickPanelService",
                        "handleMessage: BUDS_CONTROLLER_DATA_SET_CHANGED"
                    )
                    val quickPanelManager =
                        BudsControllerQuickPanelManager.with((b as BudsControllerQuickPanelService).mContext)
                    if (quickPanelManager != null) {
                        // The "result" string from the message data is parsed as JSON. Each key is
                        // applied only if present.
                        val data = message.data
                        try {
                            val str = data.getString("result")
                            AppLog.logInfo(
                                "Pearl_BudsControllerQuickPanelManager",
                                "result : $str"
                            )
                            // A JSONException stops at the failing step, and earlier keys stay
                            // applied. For example, a valid equalizerList followed by a
                            // non-boolean spatialAudio updates the equalizer only.
                            val jSONObject = JSONObject(str)
                            if (jSONObject.has("equalizerList")) {
                                quickPanelManager.processEqualizerUpdated(jSONObject)
                            }
                            if (jSONObject.has("noiseControlsList")) {
                                quickPanelManager.processNoiseControlsUpdated(jSONObject)
                            }
                            val deviceSettings = Application.coreService.deviceSettings
                            if (jSONObject.has("spatialAudio")) {
                                deviceSettings.spatialAudio = jSONObject.getBoolean("spatialAudio")
                            }
                            if (jSONObject.has("headTracking")) {
                                deviceSettings.headTracking = jSONObject.getBoolean("headTracking")
                            }
                            // Either audio key refreshes mLatestDevice, passes the settings to
                            // SppSendHelper.sendSpatialAudioSettings and updates the card with the
                            // new spatialAudio value.
                            if (jSONObject.has("spatialAudio") || jSONObject.has("headTracking")) {
                                quickPanelManager.mLatestDevice = quickPanelManager.getDeviceJSONObject()
                                SppSendHelper.sendSpatialAudioSettings(deviceSettings)
                                CardRefresher.updateSpatialAudio(deviceSettings.spatialAudio)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            5 -> {
                when (message.what) {
                    1 -> {
                        Log.i("Pearl_NotificationActivity", "MSG_RETRIEVE_LIST_COMPLETE")
                        val activity = b as NewNotificationActivity
                        // UI work is skipped once the activity is finishing or destroyed, so a
                        // late message does not touch a closed screen.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.isRetrieving = false
                            activity.refreshUi()
                            val retrieveDialog = activity.retrieveDialog
                            if (retrieveDialog != null && retrieveDialog.isShowing) {
                                Log.i(
                                    "Pearl_NotificationActivity",
                                    "retrieveDialog = isShowing() && not null -> dismiss"
                                )
                                activity.retrieveDialog!!.dismiss()
                            }
                        }
                    }
                    2 -> {
                        Log.i("Pearl_NotificationActivity", "MSG_RETRIEVE_LIST_UPDATE")
                        val activity = b as NewNotificationActivity
                        // This case clears the flag and refreshes the cache and the UI without the
                        // finishing or destroyed check.
                        activity.isRetrieving = false
                        NotificationCache.getInstance(activity.activityContext).refresh(activity.activityContext)
                        activity.refreshUi()
                    }
                    3 -> {
                        val activity = b as NewNotificationActivity
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            Log.i("Pearl_NotificationActivity", "MSG_RETRIEVE_APPNAME_UPDATE")
                            val locale = activity.resources.configuration.locale.toString()
                            // The current locale is saved before names are rebuilt in that locale.
                            Prefs.putString("preference_notification.locale", locale)
                            val cache = NotificationCache.getInstance(activity.activityContext)
                            val context = activity.activityContext
                            val apps = cache.getApps()
                            AppLog.logInfo("Pearl_NotificationManager", "updateAppNameApp() " + apps.size)
                            if (apps.size > 0) {
                                // Each cached item's appName is set again. The six special
                                // packages take fixed names from resources by matching index;
                                // every other package takes the label that PackageManager reports.
                                for (entry in apps) {
                                    val item = entry as NotificationItem
                                    val specialPackages = NotificationConstants.specialPackages
                                    if (item.packageName.equals(specialPackages[0])) {
                                        item.appName = context.resources.getString(NotificationConstants.specialAppNames[0])
                                        continue
                                    }
                                    var packageName = item.packageName
                                    if (packageName.equals(specialPackages[1])) {
                                        item.appName = context.resources.getString(NotificationConstants.specialAppNames[1])
                                        continue
                                    }
                                    if (packageName.equals(specialPackages[2])) {
                                        item.appName = context.resources.getString(NotificationConstants.specialAppNames[2])
                                        continue
                                    }
                                    if (packageName.equals(specialPackages[3])) {
                                        item.appName = context.resources.getString(NotificationConstants.specialAppNames[3])
                                        continue
                                    }
                                    if (packageName.equals(specialPackages[4])) {
                                        item.appName = context.resources.getString(NotificationConstants.specialAppNames[4])
                                        continue
                                    }
                                    if (packageName.equals(specialPackages[5])) {
                                        item.appName = context.resources.getString(NotificationConstants.specialAppNames[5])
                                        continue
                                    }
                                    val packageManager = context.packageManager
                                    try {
                                        if (item.isDual) {
                                            // A dual item's package name is cut at the first _DUAL
                                            // before the lookup, so pkg_DUAL is looked up as pkg.
                                            packageName = packageName.substring(0, packageName.indexOf("_DUAL"))
                                        }
                                        item.appName = packageManager.getApplicationLabel(
                                            packageManager.getApplicationInfo(packageName, 0)
                                        ).toString()
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        // A package that is no longer installed keeps its previous
                                        // appName, and the loop goes on with the next item.
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // The flag is cleared and the UI refreshed after every name has been
                            // set, so the list is shown with the new names.
                            activity.isRetrieving = false
                            activity.refreshUi()
                        }
                    }
                }
            }
            // Kind 6 goes to a(), the tracker's own set of message numbers.
            6 -> a(message)
            else -> {
                super.handleMessage(message)
                val messageWhat = message.what
                // CalibratorCore messages are mostly relayed to the tracker's handler under other
                // numbers: 1 to 5, 3 to 8, 6 to 19, 7 to 20, 8 to 21, 9 to 22 and 10 to 23.
                when (messageWhat) {
                    1 -> {
                        // Only 1, 3 and 6 check callback for null; 7 to 10 expect it to be set.
                        val callback = (b as CalibratorCore).callback
                        if (callback != null) {
                            AppLog.debug("hpt_CalibratorCore", "CalibrationStart")
                            (callback.tracker as NeckPostureTracker).handler.obtainMessage(5).sendToTarget()
                        }
                    }
                    3 -> {
                        // Resets the search state before a new run. findingPsi false lets message
                        // 13 feed samples again, and message 8 on the tracker builds the new
                        // FindPsi.
                        val core = b as CalibratorCore
                        core.findingPsi = false
                        core.secCount = 0
                        core.psi = 0.0f
                        val callback = core.callback
                        if (callback != null) {
                            (callback.tracker as NeckPostureTracker).handler.obtainMessage(8).sendToTarget()
                        }
                    }
                    // obj is the result flag. Success finishes with the psi last stored by message
                    // 5; failure passes -1000.0f instead.
                    4 -> if (message.obj as Boolean) {
                        val core = b as CalibratorCore
                        CalibratorCore.finishCalibration(core, true, core.psi)
                    } else {
                        CalibratorCore.finishCalibration(b as CalibratorCore, false, -1000.0f)
                    }
                    // obj must be a Float. It stays in psi until message 3 resets it to 0.
                    5 -> (b as CalibratorCore).psi = message.obj as Float
                    6 -> {
                        val callback = (b as CalibratorCore).callback
                        if (callback != null) {
                            (callback.tracker as NeckPostureTracker).handler.sendEmptyMessage(19)
                        }
                    }
                    // 7 becomes 20, which stops the guide, and 8 becomes 21, which sends a motion
                    // event of 4.
                    7, 8 -> {
                        val callback = (b as CalibratorCore).callback
                        if (messageWhat == 7) {
                            (callback.tracker as NeckPostureTracker).handler.sendEmptyMessage(20)
                        } else if (messageWhat == 8) {
                            (callback.tracker as NeckPostureTracker).handler.sendEmptyMessage(21)
                        }
                    }
                    // 9 becomes 22, which sends the guide command, and 10 becomes 23, which
                    // reports the result and, on success, queues the angles.
                    9, 10 -> {
                        val callback = (b as CalibratorCore).callback
                        if (messageWhat == 9) {
                            (callback.tracker as NeckPostureTracker).handler.sendEmptyMessage(22)
                        } else if (messageWhat == 10) {
                            (callback.tracker as NeckPostureTracker).handler.sendEmptyMessage(23)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
