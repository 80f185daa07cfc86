/*
 * Runs neck posture calibration between the app and the earbuds over a Bluetooth SPP link. Parsed
 * link messages from SppRecvHelper and progress events from a Calibrator on its own thread are
 * posted as messages to one core HandlerThread. HptHandler handles them in posting order: it
 * answers the earbuds through SppSendHelper, drives the Calibrator, and stores finished angles in
 * app preferences. onCreate must run first, since it starts the core thread and posts
 * MSG_ON_CREATE to build the components. Fields such as mEuler, the two result flags and
 * lastContextState carry state from one message to the next.
 */
package com.samsung.sensor.hptlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.accessory.hearablemgr.necklibrary.NeckPostureTrackingInterface;
import com.samsung.sensor.hptlib.calibration.CalibratorCore;
import com.samsung.sensor.hptlib.calibration.FrontCaliData;
import com.samsung.sensor.hptlib.log.HptLog;
import com.samsung.sensor.hptlib.spp.SppRecvHelper;
import com.samsung.sensor.hptlib.spp.SppSendHelper;

import java.util.Arrays;

public class NeckPostureTrackingImpl {

    private static final String TAG = "NeckPostureTrackingImpl";
    /**
     * Equals 180/π; used only to log radian angles as degrees.
     */
    private static final float RAD_TO_DEG = 57.295776F;

    // HandlerThread
    public HandlerThread mThread;
    public HandlerThread calibratorThread;
    public HandlerThread mMobileContextMonitorThread;

    // Handler
    public Handler mHandler;

    public NeckPostureTrackingInterface.SupportApi mApi;
    public String mBtAddress;
    public Context mContext;

    public SppSendHelper mSppSendHelper;
    public SppRecvHelper mSppRecvHelper;
    /**
     * Receive-side callbacks: each turns an event parsed from the earbuds into a message for the
     * core handler, so the work runs on the core thread and not on the caller's thread.
     */
    public SppRecvHelper.Callback mSppRecvHelperCallback = new SppRecvHelper.Callback() {
        @Override
        public void onFrontCalibrationFinished(int result, float roll, float pitch, float x, float y) {
            // Only result code 1 counts as success; MSG_SEND_FRONT_CALI_RESULT_TO_SPP and
            // MSG_ON_FRONT_CALIBRATION_RESULT later report this flag.
            if (result == 1) {
                mGetFrontCalibrationRet = true;
            } else {
                mGetFrontCalibrationRet = false;
            }

            // The pitch sign is flipped before storage; roll, x and y pass through unchanged.
            FrontCaliData frontCaliData = new FrontCaliData(result, roll, -pitch, x, y);
            mHandler.obtainMessage(MSG_ON_FRONT_CALIBRATION_EULER_UPDATED, frontCaliData).sendToTarget();
        }

        @Override
        public void onGettingAccData(float[] accData, int size) {
            // The size travels with the array in arg1; the handler stores it in mBatchSize when
            // MSG_ON_ACC_DATA_UPDATED is handled.
            mHandler.obtainMessage(MSG_ON_ACC_DATA_UPDATED, size, 0, accData).sendToTarget();
        }

        @Override
        public void onNeckMotionCalibrationAck(boolean isSuccess) {
            // The boolean is boxed into msg.obj, and handleCalibration unboxes it with a (boolean)
            // cast.
            mHandler.obtainMessage(MSG_NECK_MOTION_CALIBRATION_STOP, isSuccess).sendToTarget();
        }

        @Override
        public void onContextEvent(short context) {
            // The short is boxed here and cast back with (short) in HptHandler, so the types on
            // both sides must match.
            mHandler.obtainMessage(MSG_ON_CONTEXT, context).sendToTarget();
        }

    };

    public Calibrator mCalibrator;
    /**
     * Calibrator callbacks: most only forward to the core handler, so every reply to the earbuds
     * is sent from the core thread.
     */
    public CalibratorCore.Callback mCalibratorCallback = new CalibratorCore.Callback() {
        @Override
        public void onNeckMotionCalibrationGuideOn() {
            mHandler.obtainMessage(MSG_NECK_MOTION_CALIBRATION_ON).sendToTarget();
        }

        @Override
        public void onNeckMotionCalibrationGuideOff() {
            mHandler.obtainMessage(MSG_NECK_MOTION_CALIBRATION_OFF).sendToTarget();
        }

        @Override
        public void onNeckMotionCalibrationFinished(boolean isSuccess, float roll, float pitch, float yaw) {
            float[] euler = {roll, pitch, yaw};
            mHandler.obtainMessage(MSG_NECK_MOTION_CALIBRATION_RESULT, euler).sendToTarget();
            // handleCalibration never reads this result; sendNeckMotionCalibrationResult does. The
            // angles reach mEuler only through the RESULT message above.
            mNeckMotionCalRet = isSuccess;
        }

        @Override
        public void onResetCalibrationData() {
            mHandler.sendEmptyMessage(MSG_RESET_CALIB_DATA);
        }

        @Override
        public void onFrontCalibrationOn() {
            mHandler.obtainMessage(MSG_ON_FRONT_CALIBRATION).sendToTarget();
        }

        @Override
        public void onNeckMotionEvent(int eventCode) {
            mHandler.obtainMessage(MSG_NECK_MOTION_EVENT, eventCode).sendToTarget();
        }

        @Override
        public void onForceStopFrontCalibration() {
            mHandler.sendEmptyMessage(MSG_FORCE_FRONT_CALIBRATION_STOP);
        }

        @Override
        public void onForceStopNeckMotionCalibration() {
            mHandler.sendEmptyMessage(MSG_FORCE_NECK_MOTION_CALIBRATION_STOP);
        }

        @Override
        public void onDoneFrontCalibration() {
            mHandler.sendEmptyMessage(MSG_DONE_FRONT_CALIBRATION);
        }

        @Override
        public void onDoneNeckMotionCalibration() {
            mHandler.sendEmptyMessage(MSG_DONE_NECKMOTION_CALIBRATION);
        }
    };

    /**
     * Built in handleOnCreate; stays null until MSG_ON_CREATE has been handled, and handleContext
     * ignores contexts until then.
     */
    public EarbudsContextDetector mContextDetector;

    // Calibration
    public boolean mGetFrontCalibrationRet;
    public boolean mNeckMotionCalRet;
    /**
     * Roll, pitch and yaw in radians from the last neck motion calibration; null until
     * MSG_NECK_MOTION_CALIBRATION_RESULT is handled.
     */
    public float[] mEuler;
    public float[] mAcc;
    /**
     * Number of three-float samples in mAcc; it is zero after clearAccBuffer.
     */
    public int mBatchSize;
    /**
     * Step of the front calibration guide timer: 1 and 2 send guide events, and 3 posts the
     * result.
     */
    public int countForFrontCalibrationTimer;
    /**
     * 0 after initContextState; otherwise the last context accepted by handleContext. Value 1
     * blocks a repeated 1.
     */
    public short lastContextState;
    /**
     * Set by a forced front stop so that a pending MSG_COUNT_FRONT_CALIBRATION_GUIDE stops the
     * timer chain.
     */
    public boolean mFrontForceStopFlag;

    // message
    private static final int MSG_ON_CREATE = 0;
    private static final int MSG_ON_SETTING_UPDATED = 1;
    private static final int MSG_START_FRONT_CALIBRATION = 4;
    private static final int MSG_ON_FRONT_CALIBRATION = 5;
    private static final int MSG_ON_FRONT_CALIBRATION_RESULT = 6;
    private static final int MSG_ON_FRONT_CALIBRATION_EULER_UPDATED = 7;
    private static final int MSG_NECK_MOTION_CALIBRATION_ON = 8;
    private static final int MSG_NECK_MOTION_CALIBRATION_RESULT = 9;
    private static final int MSG_NECK_MOTION_CALIBRATION_OFF = 10;
    private static final int MSG_NECK_MOTION_CALIBRATION_FINISHED = 11;
    private static final int MSG_NECK_MOTION_EVENT = 12;
    private static final int MSG_ON_ACC_DATA_UPDATED = 13;
    private static final int MSG_NECK_MOTION_CALIBRATION_STOP = 14;
    private static final int MSG_ON_CONTEXT = 15;
    private static final int MSG_ON_DESTROY = 16;
    private static final int MSG_NOTIFY_EULER_ANGLE = 17;
    private static final int MSG_COUNT_FRONT_CALIBRATION_GUIDE = 18;
    private static final int MSG_RESET_CALIB_DATA = 19;
    private static final int MSG_FORCE_FRONT_CALIBRATION_STOP = 20;
    private static final int MSG_FORCE_NECK_MOTION_CALIBRATION_STOP = 21;
    private static final int MSG_DONE_FRONT_CALIBRATION = 22;
    private static final int MSG_DONE_NECKMOTION_CALIBRATION = 23;
    private static final int MSG_SEND_FRONT_CALI_RESULT_TO_SPP = 24;
    private static final int MSG_NECK_MOTION_SEND_ACK_TO_SPP = 25;

    public NeckPostureTrackingImpl() {
    }

    /**
     * Starts the core thread, then defers component creation to it with MSG_ON_CREATE. Until that
     * message is handled, mSppRecvHelper, mSppSendHelper and mCalibrator are still null.
     */
    public void onCreate(NeckPostureTrackingInterface.SupportApi s_api, String btAddress, boolean setting) {
        HptLog.i(TAG, "onCreate() : " + s_api + ", " + btAddress + ", " + setting);

        mApi = s_api;
        mThread = new HandlerThread(":hptCoreThread");
        mThread.start();
        mHandler = new HptHandler(mThread.getLooper());

        mBtAddress = btAddress;

        mContext = s_api.getContext();

        mHandler.sendEmptyMessage(MSG_ON_CREATE);
    }

    /**
     * The address is updated at once, but the setting acts only on the core thread; before
     * onCreate or after destroy, mHandler is null and the setting is dropped.
     */
    public void onSettingUpdated(String btAddress, boolean setting) {
        mBtAddress = btAddress;
        HptLog.i(TAG, "onSettingUpdated() : " + btAddress + ", " + setting);
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_ON_SETTING_UPDATED, setting).sendToTarget();
        }
    }

    public void onSppConnected(String btAddress) {
        mBtAddress = btAddress;
        HptLog.i(TAG, "onSppConnected() : " + btAddress);
    }

    /**
     * Parsing runs on the caller's thread; results reach the core thread through
     * mSppRecvHelperCallback. Messages are dropped while mSppRecvHelper is null.
     */
    public void onSppMessageReceived(String btAddress, byte messageId, byte[] payload) {
        if (mSppRecvHelper != null) {
            mSppRecvHelper.handleRecvMessage(messageId, payload);
        }
    }

    /**
     * Later sends pass this null address until onSppConnected or onSettingUpdated sets it again.
     */
    public void onSppDisconnected(String btAddress) {
        mBtAddress = null;
        HptLog.i(TAG, " : " + btAddress);
    }

    /**
     * The calibrator and context threads quit right away if they exist, and again when
     * MSG_ON_DESTROY runs. The core thread quits only when MSG_ON_DESTROY reaches the front of
     * its queue.
     */
    public void onDestroy() {
        HptLog.i(TAG, "onDestroy()");
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_ON_DESTROY).sendToTarget();
        }
        if (calibratorThread != null) {
            calibratorThread.quitSafely();
            calibratorThread = null;
        }
        if (mMobileContextMonitorThread != null) {
            mMobileContextMonitorThread.quitSafely();
            mMobileContextMonitorThread = null;
        }
    }

    public Calibrator getCalibrator() {
        return mCalibrator;
    }

    /**
     * Same answer as isExistEulerData: true only when all three stored angles are non-zero.
     */
    public boolean isExistCalibrationData() {
        return isExistEulerData();
    }

    public EarbudsContextDetector getEarbudsContextDetector() {
        return mContextDetector;
    }

    public void onNeckWearingStatus(String btAddress, boolean wearingL, boolean wearingR) {
        HptLog.i(TAG, "onWear State Changed : " + wearingL + ", " + wearingR);
    }

    public final void sendFrontCalibrationResult() {
        mHandler.sendEmptyMessage(MSG_SEND_FRONT_CALI_RESULT_TO_SPP);
    }

    public final void stopCalibration() {
        if (calibratorThread != null) {
            HptLog.i(TAG, "Stop calibration");
        }
    }

    /**
     * A forced front stop reports event 4 and a failed off message. It also sets the flag that
     * stops the guide timer. A forced neck stop reports event 4 and failed angle data with yaw 0.
     */
    public final void handleForceCalibrationStop(int what) {
        if (what == MSG_FORCE_FRONT_CALIBRATION_STOP) {
            mCalibrator.updateFrontCalibrationEvent(4);
            mSppSendHelper.sendFrontCalibrationOffMsg(mBtAddress, mApi, false);
            mFrontForceStopFlag = true;
        } else if (what == MSG_FORCE_NECK_MOTION_CALIBRATION_STOP) {
            mCalibrator.updateNeckMotionCalibrationEvent(4);
            mSppSendHelper.sendNeckMotionCalibrationEulerDataMsg(mBtAddress, mApi, false, 0f);
        }
    }

    /**
     * Front completion re-posts to send the stored success flag. Neck completion reports the
     * result and, on success, the angles.
     */
    public final void handleDoneCalibration(int what){
        if (what == MSG_DONE_FRONT_CALIBRATION) {
            sendFrontCalibrationResult();
        } else if (what == MSG_DONE_NECKMOTION_CALIBRATION) {
            sendNeckMotionCalibrationResult();
        }
    }

    /**
     * Run when neck motion calibration starts, so a batch from an earlier run is not kept.
     */
    public final void clearAccBuffer() {
        mAcc = null;
        mBatchSize = 0;
    }

    /**
     * The 1000 ms delay lets the FINISHED message go out before the full angles are sent as type
     * 7; MSG_NOTIFY_EULER_ANGLE reads mEuler again when it runs.
     */
    public final void sendNeckMotionCalibrationResult() {
        mHandler.obtainMessage(MSG_NECK_MOTION_CALIBRATION_FINISHED, mNeckMotionCalRet).sendToTarget();
        if (mNeckMotionCalRet == true) {
            Message message = mHandler.obtainMessage(MSG_NOTIFY_EULER_ANGLE, mEuler);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * Handles the calibration-related messages that HptHandler routes here, on the core thread.
     * Most cases skip their work when the Calibrator or send helper is not built yet.
     */
    public final void handleCalibration(Message msg) {
        switch (msg.what) {
            case MSG_START_FRONT_CALIBRATION:
                if (mCalibrator != null) {
                    mCalibrator.firstCalibrationGuide();
                    HptLog.i(TAG, "Send First Calibration guide to Hearable mgr");
                }
                break;
            case MSG_ON_FRONT_CALIBRATION:
                // Reset both flags, so a new run does not inherit an old success or force stop.
                mGetFrontCalibrationRet = false;
                mFrontForceStopFlag = false;
                mSppSendHelper.sendFrontCalibrationOnMsg(mBtAddress, mApi);
                // The timer starts at step 1 and runs at once. Guide events then go out at 0 s and
                // 5 s, and the result at about 10 s.
                countForFrontCalibrationTimer = 1;
                mHandler.sendEmptyMessage(MSG_COUNT_FRONT_CALIBRATION_GUIDE);
                // If the earbuds last reported context 1, the detector gets context 2 and the
                // state is cleared before calibrating.
                if (lastContextState == 1) {
                    mContextDetector.contextDetect((short) 2);
                    initContextState();
                }
                break;

            case MSG_ON_FRONT_CALIBRATION_RESULT:
                // Event 1 reports success and 0 reports failure, based on the flag set when the
                // earbuds' finished message arrived; no earbuds result by then means failure.
                if (mCalibrator != null && mSppSendHelper != null) {
                    if (mGetFrontCalibrationRet) {
                        mCalibrator.updateFrontCalibrationEvent(1);
                    } else {
                        mCalibrator.updateFrontCalibrationEvent(0);
                    }
                }
                HptLog.i(TAG, "MSG_ON_FRONT_CALIBRATION_RESULT : " + mGetFrontCalibrationRet);
                break;

            case MSG_ON_FRONT_CALIBRATION_EULER_UPDATED:
                if (mCalibrator != null) {
                    FrontCaliData frontCaliData = (FrontCaliData) msg.obj;
                    mCalibrator.setEuler(frontCaliData);
                    // print euler data (Degree Based)
                    HptLog.i(TAG, "MSG_ON_FRONT_CALIBRATION_EULER_UPDATED");
                    // Example: a pitch of 0.5 rad is logged as 28.648 degrees; init x and y are
                    // logged unconverted.
                    HptLog.i(TAG, String.format(
                            " ROLL=%.3f, PITCH=%.3f, INIT_X=%.3f, INIT_Y=%.3f",
                            frontCaliData.getRoll() * RAD_TO_DEG,
                            frontCaliData.getPitch() * RAD_TO_DEG,
                            frontCaliData.getInitX(),
                            frontCaliData.getInitY()
                    ));
                }
                break;

            case MSG_NECK_MOTION_CALIBRATION_ON:
                if (mSppSendHelper != null && mCalibrator != null) {
                    // Tells the earbuds to start (1) and the Calibrator to begin, then drops old
                    // acceleration data.
                    mSppSendHelper.sendNeckMotionCalibrationOnOffMsg(mBtAddress, mApi, (byte) 1);
                    mCalibrator.startToFindPsi();
                    clearAccBuffer();
                }
                break;

            case MSG_NECK_MOTION_CALIBRATION_RESULT:
                // keep roll, pitch, yaw of the finished neck motion calibration
                mEuler = Arrays.copyOf((float[]) msg.obj, 3);
                break;

            case MSG_NECK_MOTION_CALIBRATION_OFF:
                if (mSppSendHelper != null) {
                    mSppSendHelper.sendNeckMotionCalibrationOnOffMsg(mBtAddress, mApi, (byte) 0);
                }
                break;

            case MSG_SEND_FRONT_CALI_RESULT_TO_SPP:
                // Sends the flag from onFrontCalibrationFinished; it stays false if the earbuds
                // never reported success.
                mSppSendHelper.sendFrontCalibrationOffMsg(mBtAddress, mApi, mGetFrontCalibrationRet);
                break;

            case MSG_NECK_MOTION_CALIBRATION_FINISHED:
                if (mSppSendHelper != null) {
                    // send euler data
                    mSppSendHelper.sendNeckMotionCalibrationEulerDataMsg(mBtAddress, mApi, (boolean) msg.obj, mEuler[2]);
                    if ((boolean) msg.obj) {
                        HptLog.i(TAG, String.format("Save euler(Deg) %.3f, %.3f, %.3f", mEuler[0] * RAD_TO_DEG, mEuler[1] * RAD_TO_DEG, mEuler[2] * RAD_TO_DEG));
                        // Only a successful run overwrites the stored angles, which handleSetting
                        // later sends to the earbuds.
                        saveEulerDataToAppData(mEuler);
                    }
                }
                break;

            case MSG_NECK_MOTION_EVENT:
                if (mCalibrator != null) {
                    mCalibrator.updateNeckMotionCalibrationEvent((int) msg.obj);
                }
                break;

            case MSG_NOTIFY_EULER_ANGLE:
                if (mSppSendHelper != null) {
                    // send euler data
                    mSppSendHelper.sendEulerDataMsg(mBtAddress, mApi, (byte) 7, mEuler);
                }
                break;

            // Each step sends one guide event and re-posts itself after 5000 ms. Step 3 posts the
            // result, and a force stop breaks the chain at the next tick.
            case MSG_COUNT_FRONT_CALIBRATION_GUIDE:
                if (!mFrontForceStopFlag) {
                    if (countForFrontCalibrationTimer == 1) {
                        mCalibrator.updateFrontCalibrationEvent(2);
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_FRONT_CALIBRATION_GUIDE, 5000);
                        countForFrontCalibrationTimer = 2;
                    } else if (countForFrontCalibrationTimer == 2) {
                        mCalibrator.updateFrontCalibrationEvent(3);
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_FRONT_CALIBRATION_GUIDE, 5000);
                        countForFrontCalibrationTimer = 3;
                    } else if (countForFrontCalibrationTimer == 3) {
                        mHandler.sendEmptyMessage(MSG_ON_FRONT_CALIBRATION_RESULT);
                    }
                }
                break;

            case MSG_ON_ACC_DATA_UPDATED:
                if (mCalibrator != null) {
                    mBatchSize = msg.arg1;
                    // Example: size 25 copies the first 75 floats (x, y, z per sample); copyOf
                    // pads with zeros if the array is shorter.
                    mAcc = Arrays.copyOf((float[]) msg.obj, mBatchSize * 3);
                    mCalibrator.setAccData(mAcc, mBatchSize);
                }
                break;

            case MSG_NECK_MOTION_CALIBRATION_STOP:
                // On failure the calibration is left as it is and only logged, so the user has to
                // start again.
                if ((boolean) msg.obj) {
                    stopCalibration();
                } else {
                    HptLog.i(TAG, "calibration 실패. 버튼 다시 시작 요망");
                }
                break;

            case MSG_FORCE_FRONT_CALIBRATION_STOP:
            case MSG_FORCE_NECK_MOTION_CALIBRATION_STOP:
                handleForceCalibrationStop(msg.what);
                break;

            case MSG_DONE_FRONT_CALIBRATION:
            case MSG_DONE_NECKMOTION_CALIBRATION:
                handleDoneCalibration(msg.what);
                break;

            default:
                break;
        }
    }

    /**
     * Stores roll, pitch and yaw as a boxed array under "SaveEuler"; the same key is read by
     * internalStorageHasEuler and getEulerData.
     */
    public final void saveEulerDataToAppData(float[] euler) {
        if (mApi != null) {
            Float[] data = new Float[3];
            data[0] = euler[0];
            data[1] = euler[1];
            data[2] = euler[2];
            mApi.putPreferenceCalibration("SaveEuler", data);
        }
    }

    public final boolean internalStorageHasEuler() {
        if (mApi != null) {
            Float[] data = mApi.getPreferenceCalibration("SaveEuler");
            // A stored set counts only when all three angles are non-zero, so a set with any angle
            // exactly 0 is treated as missing.
            if (data[0] != 0 && data[1] != 0 && data[2] != 0) {
                return true;
            }
        }
        HptLog.i(TAG, "SaveEuler not exist");
        return false;
    }

    public final boolean isExistEulerData() {
        if (internalStorageHasEuler()) {
            return true;
        }
        return false;
    }

    /**
     * Reads "SaveEuler" without checks; handleSetting calls it only after isExistEulerData
     * returned true.
     */
    public final float[] getEulerData() {
        Float data[] = mApi.getPreferenceCalibration("SaveEuler");
        return new float[] {data[0], data[1], data[2]};
    }

    public final void initContextState() {
        lastContextState = 0;
    }

    /**
     * Enabling sends stored angles as type 1 and clears the context state; disabling tells the
     * earbuds to turn the feature off.
     */
    public final void handleSetting(boolean setting) {
        if (setting) {
            if (isExistEulerData()) {
                if (mSppSendHelper != null) {
                    // send existing Euler Data to earbuds
                    float[] euler = getEulerData();
                    if ((euler[0] != 0) && (euler[1] != 0) && (euler[2] != 0)) {
                        // The zero check repeats internalStorageHasEuler on the freshly read
                        // values before they are sent.
                        mSppSendHelper.sendEulerDataMsg(mBtAddress, mApi, (byte) 1, euler);
                        initContextState();
                    } else {
                        HptLog.e(TAG, "error. no euler data in app data");
                    }
                }
            } else {
                HptLog.i(TAG, "no euler data in app data");
            }
        } else {
            // send disable msg
            if (mSppSendHelper != null) {
                mSppSendHelper.sendDisableMsg(mBtAddress, mApi);
            }
        }
    }

    /**
     * Feeds earbud contexts to the detector and acknowledges them: context 1 is answered with 0x09
     * and context 2 with 0x0A. Other values still reach the detector and lastContextState but get
     * no ack.
     */
    public final void handleContext(short context) {
        if (mContextDetector != null) {
            // A second context 1 in a row is not passed to the detector, but the earbuds still get
            // the 0x09 ack.
            if (lastContextState == 1 && context == 1) {
                HptLog.i(TAG, "prev state is already WARNING. Denied context update");
                mHandler.obtainMessage(MSG_NECK_MOTION_SEND_ACK_TO_SPP, (byte) 0x09).sendToTarget();
                return;
            }
            mContextDetector.contextDetect(context);
            // This stored value is what a later MSG_ON_FRONT_CALIBRATION checks before resetting
            // the context to 2.
            lastContextState = context;

            if (context == 1) {
                mHandler.obtainMessage(MSG_NECK_MOTION_SEND_ACK_TO_SPP, (byte) 0x09).sendToTarget();

            } else if (context == 2) {
                mHandler.obtainMessage(MSG_NECK_MOTION_SEND_ACK_TO_SPP, (byte) 0x0A).sendToTarget();

            } else {
                HptLog.i(TAG, "Get not defined context from earbuds, " + context);
            }
        }
    }

    public final void handleAck(byte context) {
        // send ack
        mSppSendHelper.sendAckMsg(mBtAddress, mApi, context);
    }

    /**
     * Runs on the core thread from MSG_ON_CREATE. The calibrator needs its thread's looper, so
     * that thread is started first.
     */
    public final void handleOnCreate() {
        HptLog.i(TAG, "HandleOnCreate()");
        // Create calibration thread
        calibratorThread = new HandlerThread("hpt:CalibratorThread");
        calibratorThread.start();

        // Create components
        mCalibrator = new Calibrator(calibratorThread.getLooper(), mCalibratorCallback);
        mSppRecvHelper = new SppRecvHelper(mSppRecvHelperCallback, mApi.getContext());
        mSppSendHelper = new SppSendHelper();
        mMobileContextMonitorThread = new HandlerThread("hpt:ContextThread");
        mMobileContextMonitorThread.start();
        mContextDetector = new EarbudsContextDetector();

        initContextState();

        // The detector exists now: the app's neck manager may set its context listener on it
        // (sent from the main thread, so after the manager that started the library has registered for it).
        new Handler(Looper.getMainLooper()).post(() -> mContext.sendBroadcast(new Intent("com.samsung.accessory.obsato.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER")
                .setPackage(mContext.getPackageName())));
    }

    /**
     * Clearing mHandler makes onSettingUpdated and onDestroy skip posting, and clearing
     * mSppRecvHelper makes incoming link messages drop. quitSafely still lets messages already due
     * run.
     */
    public final void handleOnDestroy() {
        if (mHandler != null) {
            mSppRecvHelper = null;
            mHandler = null;
            mThread.quitSafely();
            HandlerThread calibrator = calibratorThread;
            if (calibrator != null) {
                calibrator.quitSafely();
            }
            HandlerThread monitor = mMobileContextMonitorThread;
            if (monitor != null) {
                monitor.quitSafely();
            }
        }
    }

    /**
     * Dispatches every core-thread message. Lifecycle, setting, context and ack messages are
     * handled here; the calibration set goes to handleCalibration, and unknown codes are logged as
     * errors.
     */
    public class HptHandler extends Handler {
        public HptHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ON_CREATE:
                    handleOnCreate();
                    break;
                case MSG_ON_DESTROY:
                    handleOnDestroy();
                    break;

                case MSG_ON_SETTING_UPDATED:
                    handleSetting((boolean) msg.obj);
                    break;

                case MSG_ON_CONTEXT:
                    handleContext((short) msg.obj);
                    break;

                case MSG_NECK_MOTION_SEND_ACK_TO_SPP:
                    handleAck((byte) msg.obj);
                    break;

                case NeckPostureTrackingImpl.MSG_START_FRONT_CALIBRATION:
                case NeckPostureTrackingImpl.MSG_ON_FRONT_CALIBRATION:
                case NeckPostureTrackingImpl.MSG_ON_FRONT_CALIBRATION_RESULT:
                case NeckPostureTrackingImpl.MSG_ON_FRONT_CALIBRATION_EULER_UPDATED:
                case NeckPostureTrackingImpl.MSG_NECK_MOTION_CALIBRATION_ON:
                case NeckPostureTrackingImpl.MSG_NECK_MOTION_CALIBRATION_RESULT:
                case NeckPostureTrackingImpl.MSG_NECK_MOTION_CALIBRATION_OFF:
                case NeckPostureTrackingImpl.MSG_NECK_MOTION_EVENT:
                case NeckPostureTrackingImpl.MSG_ON_ACC_DATA_UPDATED:
                case NeckPostureTrackingImpl.MSG_NOTIFY_EULER_ANGLE:
                case NeckPostureTrackingImpl.MSG_COUNT_FRONT_CALIBRATION_GUIDE:
                case NeckPostureTrackingImpl.MSG_NECK_MOTION_CALIBRATION_FINISHED:
                case NeckPostureTrackingImpl.MSG_NECK_MOTION_CALIBRATION_STOP:
                case NeckPostureTrackingImpl.MSG_RESET_CALIB_DATA:
                case NeckPostureTrackingImpl.MSG_FORCE_FRONT_CALIBRATION_STOP:
                case NeckPostureTrackingImpl.MSG_FORCE_NECK_MOTION_CALIBRATION_STOP:
                case NeckPostureTrackingImpl.MSG_DONE_FRONT_CALIBRATION:
                case NeckPostureTrackingImpl.MSG_DONE_NECKMOTION_CALIBRATION:
                case NeckPostureTrackingImpl.MSG_SEND_FRONT_CALI_RESULT_TO_SPP:
                    handleCalibration(msg);
                    break;

                default:
                    HptLog.e(TAG, "Handler : wrong msg");
            }
        }
    }
}
