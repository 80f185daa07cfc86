/*
 * Estimates a yaw offset (psi) for an earbud from buffered accelerometer samples, given the bud's
 * roll and pitch. Callers fill the buffer with putAcc, then startThread posts Process onto
 * sensor_handler's thread. Process first runs validityDetermination over the samples. If that
 * passes, it sweeps candidate yaw angles, rotates every sample by the combined roll/pitch/yaw
 * matrix, and looks for the angle where the summed tilt turns from falling to rising. The result,
 * or -1000 on failure, goes to the Callback and the sample count is reset; the static success flag
 * is shared by every instance.
 */
package com.samsung.sensor.hptlib.calibration;

import android.os.Handler;

import com.samsung.sensor.hptlib.Calibrator;
import com.samsung.sensor.hptlib.log.HptLog;

public class FindPsi {
	/**
	 * Shared by all instances: validityDetermination sets it true at the start of each pass and
	 * checkEulerChangeCalibration clears it on an out-of-order head movement; once it is false,
	 * the rest of that pass skips the check.
	 */
	public static boolean CALIBRATION_EULER_CHANGE_SUCCESS = false;

	public CalcYawThread calcYawThread;

	public Callback cb;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs FindPsi, so
	 * Process and the callback run on that thread, which must have a Looper.
	 */
	public Handler sensor_handler = new Handler();

	/**
	 * C1Mat is fixed in the constructor from phi and theta; C2Mat is rebuilt for each candidate
	 * yaw in Process.
	 */
	public float[][] C1Mat = new float[3][3];
	public float[][] C2Mat = new float[3][3];
	
	public float roll_n;
	public float pitch_n;
	/**
	 * Scratch values reused for every candidate yaw: Cbn = C1Mat·C2Mat, its transpose, and the
	 * rotated sample Fn.
	 */
	public float[][] Cbn = new float[3][3];
	public float[][] Cbn_Trans = new float[3][3];

	public float[] Fn = new float[3];

	public float sumRoll;
	public float sumPitch;
	public float prevSumRoll;
	public float prevSumPitch;

	/**
	 * Number of LPF_accBuf rows filled by putAcc; Process only reads rows below it and sets it
	 * back to 0 when done.
	 */
	public int total_acc_i;
	public int accBufSize;
	public float[][] LPF_accBuf;

	public float initAccX;
	public float initAccY;

	/**
	 * fUp is +1 when sumRoll grew versus the previous candidate yaw and -1 otherwise; fUp_p does
	 * the same for sumPitch. The prev_ copies hold the last candidate's values and start at 0 in
	 * Process, so the first candidate can never finish.
	 */
	public int fUp, fUp_p;
	public int prev_fUp, prev_fUp_p;

	public float final_psi_result = 0;
	public float prevPsi; // e_psi

	public float phi; // roll
	public float theta; // pitch

	/**
	 * Per-candidate record of tilt swings. signPitch and signRoll store up to two events as
	 * decimal digits, the first in the ones place: a negative swing adds 2 and a positive one adds
	 * 1, times 10^count. fValue and fValue2 stay set while a swing is in progress.
	 */
	public class Sign {
		public int fValue = 0; 
		public int cntCal = 0;
		public int fValue2 = 0;  
		public int cntCal2 = 0; 
		
		public int signRoll = 0;
		public int signPitch = 0;
	}

	/**
	 * Scratch state for one validityDetermination pass, created fresh on each call.
	 */
	public class ValidationDeterminationData {
		// validation determination Phase 1
		public int sumIdx;
		public int cntPass = 0;
		public int cntMean = 0;
		
		public float meanInitAccX = 0;
		public float meanAccX = 0;
		public float sumAccX = 0;
		public float meanInitAccY = 0;
		public float meanAccY = 0;
		public float sumAccY = 0;
		
		public float absDiff2Init_Y = 0;
		public int cntRepeatPlus = 0;
		public int cntRepeatMinus = 0;
		public int cntRepeatStable = 0;
		public int Phase = 0; 
		public float prevMeanAccX = 0;
		public float diffMeanAccX = 0;
		public float diffToInit_X = 0;
		public float absDiffMeanAccX = 0;
			
		//buds3 validity calibration
		public float currEulerAngles[] = new float[3];
		public boolean FLAG_PITCH_DOWN  = false;
		public boolean FLAG_PITCH_MIDDLE = false;
		public boolean FLAG_PITCH_MIDDLE_SECOND = false;
		public float MAX_PITCH_VAL = -10000;
		
		
		public float MIN_PITCH_VAL = 10000;
		public boolean FLAG_PITCH_UP = false;
		
		public boolean fStart = true;
	}

	/**
	 * The angles go straight into Math.cos/sin, so bud_roll and bud_pitch are in radians. initX
	 * and initY are the X/Y values that validityDetermination compares its block means against.
	 */
	public FindPsi(float bud_roll, float bud_pitch, int accBufSize, Callback cb, float initX, float initY) {
		phi = bud_roll;
		theta = bud_pitch;
		this.accBufSize = accBufSize;
		LPF_accBuf = new float[accBufSize][3];
		total_acc_i = 0;
		this.cb = cb;
		C1Mat[0][0] = (float)(Math.cos(theta));
		C1Mat[0][1] = 0.0f;
		C1Mat[0][2] = -(float)(Math.sin(theta));
		C1Mat[1][0] = (float)(Math.sin(phi)) * (float)(Math.sin(theta));
		C1Mat[1][1] = (float)(Math.cos(phi));
		C1Mat[1][2] = (float)(Math.sin(phi)) * (float)(Math.cos(theta));
		C1Mat[2][0] = (float)(Math.cos(phi)) * (float)(Math.sin(theta));
		C1Mat[2][1] = -(float)(Math.sin(phi));
		C1Mat[2][2] = (float)(Math.cos(phi)) * (float)(Math.cos(theta));
		this.initAccX = initX;
		this.initAccY = initY;
	}
	
	public final float getInitX() {
		return initAccX;
	}
	
	public final float getInitY() {
		return initAccY;
	}

	public void startThread() {
		calcYawThread = new CalcYawThread();
		calcYawThread.setDaemon(true);
		calcYawThread.start();
	}

	/**
	 * Copies sample idx from an interleaved x,y,z array (elements 3*idx to 3*idx+2) into the next
	 * row. Callers must add at most accBufSize samples before Process resets the count; one more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void putAcc(float[] accBuf, int idx) {
		LPF_accBuf[total_acc_i] = new float[3];
		LPF_accBuf[total_acc_i][0] = accBuf[3 * idx + 0];
		LPF_accBuf[total_acc_i][1] = accBuf[3 * idx + 1];
		LPF_accBuf[total_acc_i][2] = accBuf[3 * idx + 2];
		HptLog.i("hpt_FindPsi", String.format("CAL_ACC %.3f, %.3f, %.3f, %d", LPF_accBuf[total_acc_i][0], LPF_accBuf[total_acc_i][1], LPF_accBuf[total_acc_i][2], total_acc_i));
		total_acc_i++;
	}
	
	public int getAccNum() {
		return total_acc_i;
	}
 
	public interface Callback {
		void onPsiCalcFinish(float psi);
	}

	public class CalcYawThread extends Thread {
		private CalcYawThread() {
		}

		@Override
		public void run() {
			try {
				sensor_handler.post(new Runnable() {
					@Override
					public void run() {
						Process();
					}
				});
				Thread.sleep(20); 
			} catch (InterruptedException e) {
			} finally{
				HptLog.i("hpt_FindPsi", "CalcYaw Thread End");
			}
		}
	}


	/**
	 * R = C·Acc_b. R must be a different array from Acc_b, because R's entries are written while
	 * Acc_b is still being read.
	 */
	public final void MatrixProduct_3_1(float[] R, float[][] C, float[] Acc_b) {
		R[0] = C[0][0] * Acc_b[0] + C[0][1] * Acc_b[1] + C[0][2] * Acc_b[2];
		R[1] = C[1][0] * Acc_b[0] + C[1][1] * Acc_b[1] + C[1][2] * Acc_b[2];
		R[2] = C[2][0] * Acc_b[0] + C[2][1] * Acc_b[1] + C[2][2] * Acc_b[2];
	}


	/**
	 * R = C1·C2 entry by entry. R must not be either input, or later entries would read values
	 * that were already overwritten.
	 */
	public final void MatrixProduct_3_3(float[][] R, float[][] C1, float[][] C2) {
		R[0][0] = C1[0][0] * C2[0][0] + C1[0][1] * C2[1][0] + C1[0][2]
				* C2[2][0];
		R[0][1] = C1[0][0] * C2[0][1] + C1[0][1] * C2[1][1] + C1[0][2]
				* C2[2][1];
		R[0][2] = C1[0][0] * C2[0][2] + C1[0][1] * C2[1][2] + C1[0][2]
				* C2[2][2];

		R[1][0] = C1[1][0] * C2[0][0] + C1[1][1] * C2[1][0] + C1[1][2]
				* C2[2][0];
		R[1][1] = C1[1][0] * C2[0][1] + C1[1][1] * C2[1][1] + C1[1][2]
				* C2[2][1];
		R[1][2] = C1[1][0] * C2[0][2] + C1[1][1] * C2[1][2] + C1[1][2]
				* C2[2][2];

		R[2][0] = C1[2][0] * C2[0][0] + C1[2][1] * C2[1][0] + C1[2][2]
				* C2[2][0];
		R[2][1] = C1[2][0] * C2[0][1] + C1[2][1] * C2[1][1] + C1[2][2]
				* C2[2][1];
		R[2][2] = C1[2][0] * C2[0][2] + C1[2][1] * C2[1][2] + C1[2][2]
				* C2[2][2];
	}

	public final void MatrixTrans3_3(float[][] C, float[][] C_Trans) {
		C_Trans[0][0] = C[0][0];
		C_Trans[0][1] = C[1][0];
		C_Trans[0][2] = C[2][0];
		C_Trans[1][0] = C[0][1];
		C_Trans[1][1] = C[1][1];
		C_Trans[1][2] = C[2][1];
		C_Trans[2][0] = C[0][2];
		C_Trans[2][1] = C[1][2];
		C_Trans[2][2] = C[2][2];
	}

	/**
	 * Rotation about the z axis by e_psi radians, the yaw candidate for one step of the sweep.
	 */
	public final void UpdateC2Mat(float e_psi) {
		C2Mat[0][0] = (float)(Math.cos(e_psi));
		C2Mat[0][1] = (float)(Math.sin(e_psi));
		C2Mat[0][2] = 0.0f;
		C2Mat[1][0] = -(float)(Math.sin(e_psi));
		C2Mat[1][1] = (float)(Math.cos(e_psi));
		C2Mat[1][2] = 0.0f;
		C2Mat[2][0] = 0.0f;
		C2Mat[2][1] = 0.0f;
		C2Mat[2][2] = 1.0f;
	}

	/**
	 * Tilt of the rotated sample in degrees: roll = atan2(y, z) in (-180, 180] and pitch =
	 * atan2(x, sqrt(y²+z²)) in [-90, 90]. For example, (0, 0, 9.8) gives 0 and 0, and (9.8, 0, 0)
	 * gives pitch 90.
	 */
	public final void UpdateRollPitch(float[] Gac) {
		roll_n = (float)(Math.atan2(Gac[1], Gac[2])) * (180.0f / (float)Math.PI);
		pitch_n = (float)(Math.atan2(Gac[0], Math.sqrt(Math.pow(Gac[1], 2) + Math.pow(Gac[2], 2)))) * (180.0f / (float)Math.PI);
	}
	
	/**
	 * Uses the same formulas as UpdateRollPitch but leaves the fields alone and returns {0, roll,
	 * pitch}; checkEulerChangeCalibration reads index 2 as pitch.
	 */
	public final float[] getRollPitch(float[] Gac) {
		
		float roll = (float)(Math.atan2(Gac[1], Gac[2])) * (180.0f / (float)Math.PI);
		float pitch = (float)(Math.atan2(Gac[0], Math.sqrt(Math.pow(Gac[1], 2) + Math.pow(Gac[2], 2)))) * (180.0f / (float)Math.PI);
		float[] result = new float[3];
		result[0] = 0;
		result[1] = roll;
		result[2] = pitch;
		
		return result;
	}

	public final void UpdateSign(Sign sig) {
		
		// Pitch is checked first. A pitch swing beyond 20° is recorded only when neither axis is
		// latched, and only until two events are stored (signPitch 10 or more). Example: pitch
		// -25, then 0, then 30 gives 2, then unlatch, then 2+10 = 12.
		if (Math.abs(pitch_n) > 20 && sig.fValue == 0 && sig.cntCal >= 0 && sig.fValue2 == 0) {
			if (sig.signPitch < 10) {
				if (pitch_n < 0) {
					sig.signPitch += (int)Math.pow(10, sig.cntCal) * 2;
					sig.fValue = -1;
				} else {
					sig.signPitch += (int)Math.pow(10, sig.cntCal);
					sig.fValue = 1;
				}
				sig.cntCal += 1;

				return;
			}
		}

		// Roll swings use the same code with fValue2 = ±2. Example: roll +30, back within 5°, then
		// -30 gives 1+20 = 21.
		if (Math.abs(roll_n) > 20 && sig.fValue2 == 0 && sig.cntCal2 >= 0 && sig.fValue == 0) {
			if (sig.signRoll < 10) {
				if (roll_n < 0) {
					sig.signRoll += (int)Math.pow(10, sig.cntCal2) * 2;
					sig.fValue2 = -2;
				} else {
					sig.signRoll += (int)Math.pow(10, sig.cntCal2);
					sig.fValue2 = 2;
				}
				sig.cntCal2 += 1;

				return;
			}
		}

		// A latch clears only when its angle falls back under 5°, and at most one latch clears per
		// call, roll first.
		if (Math.abs(roll_n) < 5 &&  Math.abs(sig.fValue2) == 2) {
			sig.fValue2 = 0;
		}
		else if (Math.abs(pitch_n) < 5 && Math.abs(sig.fValue) == 1) {
			sig.fValue = 0;
		}

		return;
	}

	public final void UpdateSum() {
		sumRoll += Math.abs(roll_n);
		sumPitch += Math.abs(pitch_n);
	}

	/**
	 * Process always passes iPsi of at least 1, so both directions are recomputed on every call. A
	 * change from -1 to +1 marks a minimum of the sum at the previous candidate, so the result is
	 * built from prevPsi in radians.
	 */
	public final boolean UpdateFinalResult(int iPsi, Sign sig) {
		if (iPsi > 0.5) {
			if (prevSumRoll < sumRoll) {
				fUp = 1;
			} else {
				fUp = -1;
			}

			if (prevSumPitch < sumPitch) {
				fUp_p = 1;
			}
			else {
				fUp_p = -1;
			}
		}

		// At a minimum of summed roll, the pitch code picks the half-turn: 21 subtracts π, 12
		// keeps prevPsi, and any other code fails this candidate.
		if (fUp == 1 && prev_fUp == -1) {
			if (sig.signPitch == 21) {
				final_psi_result = prevPsi - 180.0f * ((float)Math.PI / 180.0f); // pi
			} else if (sig.signPitch == 12) {
				final_psi_result = prevPsi; // 0
			} else {
				HptLog.i("hpt_FindPsi", "Something wrong for PTICH calc (" + sig.signPitch + ")");
				return false;
			}

			return true;
		}
		else if (fUp_p == 1 && prev_fUp_p == -1) {
			if (sig.signRoll == 21) {
				final_psi_result = prevPsi + 90.0f * ((float)Math.PI / 180.0f); // 90.0f
			} else if (sig.signRoll == 12) {
				final_psi_result = prevPsi - 90.0f * ((float)Math.PI / 180.0f); // -90.0f
			} else {
				HptLog.i("hpt_FindPsi", "Something wrong for ROLL calc (" + sig.signRoll + ")");
				return false;
			}

			return true;
		}

		return false;
	}

	public final void UpdatePrevParam(float e_psi) {
		// track previous values
		prevPsi = e_psi;
		prevSumRoll = sumRoll;
		prevSumPitch = sumPitch;
		prev_fUp = fUp;
		prev_fUp_p = fUp_p;
	}

	/**
	 * Checks that the head goes down, back to the middle, then up, relative to Theeta, which is
	 * -theta in degrees. Example: theta = -0.1745 rad gives Theeta ≈ 10; pitch 25 (15 above) marks
	 * Down, 12 (within 5) marks Middle, and -5 (15 below) marks Up. Going down again after Middle
	 * or Up, or going up before Down and Middle, clears the shared flag.
	 */
	public final void checkEulerChangeCalibration(ValidationDeterminationData vp) {
		int Slope = -1;
		float Theeta = Slope *  theta * (180 / (float)Math.PI);
		float CalHead = Math.abs(vp.currEulerAngles[2] - Theeta);
		
		HptLog.i("hpt_FindPsi", "# [Raw]changeInPitch = " + CalHead + " Pitch = " +  vp.currEulerAngles[2] + " theta = " + Theeta);	
		
		if (CalHead > 10 && vp.currEulerAngles[2] > Theeta) {
			if(!vp.FLAG_PITCH_DOWN){
				HptLog.i("hpt_FindPsi", "# [Success]User Head Down, Pitch = " +  vp.currEulerAngles[2] + " Theta = " + Theeta);
				vp.FLAG_PITCH_DOWN = true;
			}
			if(vp.FLAG_PITCH_UP ||  vp.FLAG_PITCH_MIDDLE){
				HptLog.i("hpt_FindPsi", "# [Fail]User Head Again Down Status Mid : " + vp.FLAG_PITCH_MIDDLE + " Up : " + vp.FLAG_PITCH_UP + " Theeta = " + Theeta);
				CALIBRATION_EULER_CHANGE_SUCCESS = false;
			}
		}
		
		if (!vp.FLAG_PITCH_MIDDLE && vp.FLAG_PITCH_DOWN && CalHead < 5) {
			vp.FLAG_PITCH_MIDDLE = true;
			HptLog.i("hpt_FindPsi", "# [Success]User Head Middle, Pitch = " +  vp.currEulerAngles[2] + " Theta = " + Theeta);
		}
		
		if (!vp.FLAG_PITCH_UP && CalHead > 10 && vp.currEulerAngles[2] < Theeta) {
			if (vp.FLAG_PITCH_MIDDLE && vp.FLAG_PITCH_DOWN) {
				vp.FLAG_PITCH_UP = true;
				HptLog.i("hpt_FindPsi", "# [Success]User Head Up, Pitch = " +  vp.currEulerAngles[2] + " Theeta = " + Theeta);
			} else {
				HptLog.i("hpt_FindPsi", "# [Fail]User Head Up Before Down, Theeta = " + Theeta);
				CALIBRATION_EULER_CHANGE_SUCCESS = false;
			}
		}
		// The extremes are kept only for the summary log.
		vp.MAX_PITCH_VAL = Math.max(vp.MAX_PITCH_VAL, vp.currEulerAngles[2]);
		vp.MIN_PITCH_VAL = Math.min(vp.MIN_PITCH_VAL, vp.currEulerAngles[2]);
	}

	/**
	 * With Calibrator.checkForBuds3 set, returns the success flag combined with a completed Up
	 * step; otherwise returns true. The Phase values feed the log, and on the Buds3 path Phase -2
	 * also returns false at once.
	 */
	public final boolean validityDetermination() {
		ValidationDeterminationData param = new ValidationDeterminationData();
		CALIBRATION_EULER_CHANGE_SUCCESS = true;
		param.meanInitAccX = getInitX();
		param.meanInitAccY = getInitY();
		param.Phase = 1;
	
		for (int i = 0; i < total_acc_i; i++) {
			float accX = LPF_accBuf[i][0];
			float accY = LPF_accBuf[i][1];
			
			param.sumAccX += accX;
			param.sumAccY += accY;
			param.sumIdx++;
			param.currEulerAngles = getRollPitch(LPF_accBuf[i]);
			
			if(Calibrator.checkForBuds3 && CALIBRATION_EULER_CHANGE_SUCCESS) {
				checkEulerChangeCalibration(param);
			}
			
			// Every fifth sample closes a block: meanAccX becomes that block's average and
			// prevMeanAccX the previous one. The first block sets both, so its difference is 0,
			// and before the first block all means are 0.
			if (param.sumIdx % 5 == 0) {
				if (param.fStart) {
					param.fStart = false;
					param.meanAccX = param.sumAccX / 5;
					param.prevMeanAccX = param.meanAccX;
				} else {
					param.prevMeanAccX = param.meanAccX;
					param.meanAccX = param.sumAccX / 5;
				}

				param.meanAccY = param.sumAccY / 5;

				param.sumAccY = 0;
				param.sumAccX = 0;
			}	
			
			// These differences are recomputed for every sample but change only at block ends, so
			// one rising block counts as five positive samples below.
			param.diffMeanAccX = param.meanAccX - param.prevMeanAccX;
			param.diffToInit_X = param.meanAccX - param.meanInitAccX;
			param.absDiff2Init_Y = Math.abs(param.meanAccY - param.meanInitAccY);

			// While X is rising and at least 1 above its initial value, five samples are counted;
			// the next one moves Phase 1 to 2 if Y stays within 5 of its initial value, or to -4
			// if not.
			if (param.diffMeanAccX > 0) {
				param.cntRepeatMinus = 0;
				if (param.diffToInit_X >= 1 && param.Phase == 1) {
					if (param.cntRepeatPlus < 5) {
						param.cntRepeatPlus++;
					} else if (param.cntRepeatPlus == 5 && param.absDiff2Init_Y <= 5) { 
						param.Phase = 2;
					} else if (param.cntRepeatPlus == 5 && param.absDiff2Init_Y > 5) {
						param.Phase = -4;
					}
				}
			} else if (param.diffMeanAccX < 0) {
				// While X is falling and at least 1 below its initial value, the sixth such sample
				// sets Phase -2, which ends the pass with false on the Buds3 path.
				param.cntRepeatPlus = 0;
				if (param.diffToInit_X <= -1 && param.Phase == 1) {
					if (param.cntRepeatMinus < 5) {
						param.cntRepeatMinus++;
					} else if (param.cntRepeatMinus == 5) {
						param.Phase = -2;
						HptLog.i("hpt_FindPsi", "FailD Phase " + param.Phase);
						if(Calibrator.checkForBuds3) return false;
					}
				}
			} else {
				param.cntRepeatPlus = 0;
				param.cntRepeatMinus = 0;
			}

			param.absDiffMeanAccX = Math.abs(param.diffMeanAccX);

			// When block means hold steady (change ≤ 0.1) in Phase 1 or 2, samples with X more
			// than 1 above initial are counted. At ten, Phase becomes 3 if X is at least 1.5 above
			// and Y is within 5, -5 if Y drifted, and -3 otherwise.
			if (param.absDiffMeanAccX <= 0.1 && (param.Phase == 2 || param.Phase == 1)) { 
				if (param.cntRepeatStable < 10 && param.diffToInit_X > 1) {
					param.cntRepeatStable++;
				}
				if (param.cntRepeatStable == 10) {
					if (param.diffToInit_X >= 1.5 && param.absDiff2Init_Y <= 5) { 
						param.Phase = 3;
						param.cntRepeatStable = 0;
					} else if (param.diffToInit_X >= 1.5 && param.absDiff2Init_Y > 5) {
						param.Phase = -5;
						param.cntRepeatStable = 0;
					} else {
						param.Phase = -3;
						param.cntRepeatStable = 0;
						HptLog.i("hpt_FindPsi", "Fail Phase " + param.Phase);
					}
				}
			}
			//log
			HptLog.i("hpt_FindPsi", "Phase data, " + accX + ", " + accY + ", " + param.Phase);
		}
		if(Calibrator.checkForBuds3) {
			HptLog.i("hpt_FindPsi", "# Max_Pitch = " + param.MAX_PITCH_VAL + " MIN_Pitch = " + param.MIN_PITCH_VAL);
			return CALIBRATION_EULER_CHANGE_SUCCESS && param.FLAG_PITCH_UP;
		}
		
		return true;
	}

	/**
	 * Sweeps e_psi from -0.5° to -90° in 0.5° steps; for example, idx 180 gives -π/2 rad. For each
	 * candidate, every sample is rotated by the transpose of Cbn, its tilt signs and absolute-tilt
	 * sums are gathered, and UpdateFinalResult decides whether the previous candidate was a
	 * minimum.
	 */
	public final void Process() {
		boolean flag = validityDetermination();
		
		if (flag == true) {
			prev_fUp = 0; prev_fUp_p = 0;
			for (int idx = 1; idx <= 180; idx++) {
				float iPsi = (float) idx;
				float e_psi = -iPsi * 0.500000f * (3.14159265f / 180.000000f); 

				UpdateC2Mat(e_psi);
				MatrixProduct_3_3(Cbn, C1Mat, C2Mat);
				MatrixTrans3_3(Cbn, Cbn_Trans);

				Sign sig = new Sign();

				sumRoll = 0;
				sumPitch = 0;

				for (int i = 0; i < total_acc_i; i++) {
					MatrixProduct_3_1(Fn, Cbn_Trans, LPF_accBuf[i]);

					UpdateRollPitch(Fn);

					UpdateSign(sig);

					UpdateSum();
				}

				boolean flag2 = UpdateFinalResult(idx, sig);
				if (flag2 == true) {
					HptLog.i("hpt_FindPsi", "GET CALI YAWW " + final_psi_result * (180.000000f / 3.14159265f) + String.format(", iPsi(%d)", idx));
					// Reports psi in radians; the count reset lets the buffer be refilled.
					cb.onPsiCalcFinish(final_psi_result);
					total_acc_i = 0;
					return;
				}

				// Must run after UpdateFinalResult, so that each check compares against the
				// previous candidate.
				UpdatePrevParam(e_psi);
			}
		}

		HptLog.i("hpt_FindPsi", "CANNNOT FIND CALI YAWW. SOMETHING WRONG, " + flag);
		// -1000 signals that validation failed or that no candidate qualified.
		cb.onPsiCalcFinish((float)-1000);
		total_acc_i = 0;
	}
}
