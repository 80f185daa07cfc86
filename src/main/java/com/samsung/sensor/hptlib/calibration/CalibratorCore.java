/*
 * Runs a two-stage calibration, a front stage and then a neck-motion stage. Public start, stop and
 * done methods post command messages to a Handler on the Looper given to the constructor, so the
 * matching Callback methods run on that Looper's thread. Accelerometer samples passed to
 * setAccData are buffered in a FindPsi until the buffer is full. Then its thread starts, and
 * findPsiCallback posts the resulting angle and a status back through the same handler. Call
 * setEuler before startToFindPsi, because the FindPsi copies the saved front values when it is
 * built. Samples are ignored while mFindPsi is null.
 */
package com.samsung.sensor.hptlib.calibration;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.sensor.hptlib.Calibrator;
import com.samsung.sensor.hptlib.log.HptLog;

public class CalibratorCore {
	private final String TAG = "hpt_CalibratorCore";
	/**
	 * Set when the buffer fills and the FindPsi thread starts; while true, incoming samples are
	 * dropped until handleNeckMotionStart clears it.
	 */
	public boolean mStartFindPsiCore;
	/**
	 * Counts completed 50-sample steps in the current neck-motion run; sendNeckMotionAlert maps
	 * the count to events.
	 */
	public int mSecCount;
	public FindPsi mFindPsi;
	/**
	 * Last angle from CMD_PSI_UPDATE, read by the success branch of CMD_FIND_PSI_STATUS.
	 */
	public float mPsi;

	public float mSaveRoll = 0;
	public float mSavePitch = 0;
	public float mSaveInitX = 0;
	public float mSaveInitY = 0;

	public CalibrationHandler mHandler;

	public Callback mCallback;

	private static final int CMD_FRONT_START = 1;
	private static final int CMD_NECK_MOTION_START = 3;
	private static final int CMD_FIND_PSI_STATUS = 4;
	private static final int CMD_PSI_UPDATE = 5;
	private static final int CMD_RESET_CALIBRATION_DATA = 6;
	private static final int CMD_FORCE_STOP_FRONT_CALIBRATION = 7;
	private static final int CMD_FORCE_STOP_NECK_MOTION_CALIBRATION = 8;
	private static final int CMD_DONE_FRONT_CALIBRATION = 9;
	private static final int CMD_DONE_NECK_MOTION_CALIBRATION = 10;

	private static final int NECK_MOTION_EVENT_CALIBRATION_ON_FRONT = 0;
	private static final int NECK_MOTION_EVENT_CALIBRATION_FINISHED = 1;
	private static final int NECK_MOTION_EVENT_CALIBRATION_ON_DONE = 2;
	private static final int NECK_MOTION_EVENT_CALIBRATION_OFF = 3;

	public interface Callback {
		void onFrontCalibrationOn();

		void onNeckMotionCalibrationGuideOn();

		void onNeckMotionCalibrationGuideOff();

		void onNeckMotionEvent(int event);

		void onNeckMotionCalibrationFinished(boolean isSuccess, float roll, float pitch, float psi);

		void onDoneFrontCalibration();

		void onDoneNeckMotionCalibration();

		void onResetCalibrationData();

		void onForceStopFrontCalibration();

		void onForceStopNeckMotionCalibration();
	}

	public CalibratorCore(Looper looper, Callback callback) {
		mHandler = new CalibrationHandler(looper);
		mCallback = callback;
	}

	public void startFrontCalibration() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(CMD_FRONT_START);
		}
	}

	public void startNeckMotionCalibration() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(CMD_NECK_MOTION_START);
		}
	}

	/**
	 * Only two counts raise an event: after 50 samples the count is 1 and sends ON_DONE, and after
	 * 350 samples it is 7 and sends OFF. Other counts send nothing.
	 */
	public final void sendNeckMotionAlert(int secCount) {
		switch (secCount) {
		case 1:
			mCallback.onNeckMotionEvent(NECK_MOTION_EVENT_CALIBRATION_ON_DONE);
			break;
		case 7:
			mCallback.onNeckMotionEvent(NECK_MOTION_EVENT_CALIBRATION_OFF);
			break;
		default:
			break;
		}
	}

	public final void neckMotionCalibrationProcess(float[] acc_data, int cnt) {
		if (mStartFindPsiCore) {
			return;
		}

		if (mFindPsi == null) {
			return;
		}
		// The loop below stops at TOTAL_ACC_BUF_SIZE - 1 samples, so the thread starts on the next
		// call. The samples passed in that call are discarded.
		if (mFindPsi.getAccNum() >= Calibrator.TOTAL_ACC_BUF_SIZE - 1) {

			HptLog.i(TAG, "START FindPsi thread: " + mSecCount + ", AccNum("
					+ mFindPsi.getAccNum() + ")");
			mStartFindPsiCore = true;
			mFindPsi.startThread();

			mCallback.onNeckMotionCalibrationGuideOff();
			mSecCount = 0;
			return;
		}

		// Stops at cnt or at a full buffer, whichever comes first, so extra samples in this call
		// are not stored.
		for (int i = 0; i < cnt && mFindPsi.getAccNum() < Calibrator.TOTAL_ACC_BUF_SIZE - 1; i++) {
			mFindPsi.putAcc(acc_data, i);

			// one alert step per 50 samples
			if (mFindPsi.getAccNum() % 50 == 0) {
				mSecCount++;

				HptLog.i(TAG, "mSecCount: " + mSecCount + ", accNum("
						+ mFindPsi.getAccNum() + ")");
				sendNeckMotionAlert(mSecCount);
			}
		}
	}

	public void setAccData(float[] acc_data, int cnt) {
		neckMotionCalibrationProcess(acc_data, cnt);
	}

	public void setEuler(FrontCaliData front_data) {
		mSaveRoll = front_data.getRoll();
		mSavePitch = front_data.getPitch();

		mSaveInitX = front_data.getInitX();
		mSaveInitY = front_data.getInitY();

		// The factor 57.295776 is 180/π; it converts roll and pitch from radians to degrees for
		// the log only, while the stored values stay unchanged.
		HptLog.i(
				TAG,
				String.format(
						"Front Cal Data:: ROLL=%.3f, PITCH=%.3f, INIT_X=%.3f, INIT_Y=%.3f",
						(mSaveRoll * 57.295776F),
						(mSavePitch * 57.295776F),
						(mSaveInitX),
						(mSaveInitY)
						));
	}

	public FindPsi.Callback findPsiCallback;
	public void startToFindPsi() {
		findPsiCallback = new FindPsi.Callback() {

			@Override
			public void onPsiCalcFinish(float angle) {

				// -1000 marks a failed calculation and becomes the failure status; the handler
				// forwards -1000 as psi.
				if (angle == -1000) {
					mHandler.obtainMessage(CMD_FIND_PSI_STATUS, false)
							.sendToTarget();
				} else {
					mHandler.obtainMessage(CMD_PSI_UPDATE, angle).sendToTarget();

					Message message = mHandler.obtainMessage(
							CMD_FIND_PSI_STATUS, true);
					// The update is queued first and the status 20 ms later, so mPsi already holds
					// the new angle when the status is handled.
					mHandler.sendMessageDelayed(message, 20);
				}
			}
		};

		// Roll, pitch and init values are passed by value, so setEuler calls made after this point
		// do not reach this FindPsi.
		mFindPsi = new FindPsi(mSaveRoll, mSavePitch,
				Calibrator.TOTAL_ACC_BUF_SIZE, findPsiCallback, mSaveInitX,
				mSaveInitY);
	}

	public final void handleFrontStart() {
		if (mCallback != null) {
			HptLog.i(TAG, "CalibrationStart");
			mCallback.onFrontCalibrationOn();
		}

	}

	public void forceStopFrontCalibration() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(CMD_FORCE_STOP_FRONT_CALIBRATION);
		}
	}

	public void forceStopNeckMotionCalibration() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(CMD_FORCE_STOP_NECK_MOTION_CALIBRATION);
		}
	}

	public void doneFrontCalibration() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(CMD_DONE_FRONT_CALIBRATION);
		}
	}

	public void doneNeckMotionCalibration() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(CMD_DONE_NECK_MOTION_CALIBRATION);
		}
	}

	/**
	 * Clears the run state so that samples are accepted again; mFindPsi is kept, not rebuilt.
	 */
	public final void handleNeckMotionStart() {
		mStartFindPsiCore = false;
		mSecCount = 0;
		mPsi = 0f;

		if (mCallback != null) {
			mCallback.onNeckMotionCalibrationGuideOn();
		}
	}

	/**
	 * Roll and pitch come from the saved front data. A failed run reports the ON_FRONT event
	 * instead of FINISHED.
	 */
	public final void handleNeckMotionFinished(boolean isSuccess, float psi) {
		if (mCallback != null) {
			mCallback.onNeckMotionCalibrationFinished(isSuccess, mSaveRoll,
					mSavePitch, psi);

			if (isSuccess) {
				mCallback
						.onNeckMotionEvent(NECK_MOTION_EVENT_CALIBRATION_FINISHED);
			} else {
				mCallback
						.onNeckMotionEvent(NECK_MOTION_EVENT_CALIBRATION_ON_FRONT);
			}
		}
	}

	public final void handleCalibrationDataReset() {
		if (mCallback != null) {
			mCallback.onResetCalibrationData();
		}
	}

	/**
	 * Any cmd other than the two force-stop codes is ignored.
	 */
	public final void handleCalibrationForceStop(int cmd) {
		if (cmd == CMD_FORCE_STOP_FRONT_CALIBRATION) {
			mCallback.onForceStopFrontCalibration();
		} else if (cmd == CMD_FORCE_STOP_NECK_MOTION_CALIBRATION) {
			mCallback.onForceStopNeckMotionCalibration();
		}
	}

	public final void handleCalibrationDone(int cmd) {
		if (cmd == CMD_DONE_FRONT_CALIBRATION) {
			mCallback.onDoneFrontCalibration();
		} else if (cmd == CMD_DONE_NECK_MOTION_CALIBRATION) {
			mCallback.onDoneNeckMotionCalibration();
		}
	}

	/**
	 * Each handle* method called from here runs on the constructor's Looper thread. In contrast,
	 * neckMotionCalibrationProcess runs on whichever thread calls setAccData.
	 */
	public class CalibrationHandler extends Handler {

		public CalibrationHandler(Looper loop) {
			super(loop);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case CMD_FRONT_START:
				handleFrontStart();
				break;
			case CMD_NECK_MOTION_START:
				handleNeckMotionStart();
				break;
			case CMD_FIND_PSI_STATUS:
				// obj is the Boolean that findPsiCallback boxed in obtainMessage.
				boolean isSuccess = (Boolean) msg.obj;
				if (isSuccess) {
					handleNeckMotionFinished(true, mPsi);
				} else {
					handleNeckMotionFinished(false, -1000);
				}
				break;
			case CMD_PSI_UPDATE:
				mPsi = (Float) msg.obj;
				break;
			case CMD_RESET_CALIBRATION_DATA:
				handleCalibrationDataReset();
				break;
			case CMD_FORCE_STOP_FRONT_CALIBRATION:
			case CMD_FORCE_STOP_NECK_MOTION_CALIBRATION:
				handleCalibrationForceStop(msg.what);
				break;
			case CMD_DONE_FRONT_CALIBRATION:
			case CMD_DONE_NECK_MOTION_CALIBRATION:
				handleCalibrationDone(msg.what);
				break;
			default:
				break;
			}
		}
	}
}
