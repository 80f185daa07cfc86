/*
 * Runs one task chosen by the kind code fixed at construction, and that code also decides which
 * type target is cast to. A mismatched pair throws ClassCastException. Kinds 0 to 2 serve ear
 * adaptation (reset after playback, play test sound 1 or 2), kind 3 sends and stores a balance
 * value, and kind 4 posts a neck calibration step. Kind 5 closes a timed-out progress dialog. Any
 * other kind searches a PsiFinder's three-axis samples for a yaw angle: it first checks the
 * samples follow an expected motion pattern, then tries candidate rotations. It reports the yaw,
 * or -1000 on failure, through finder.callback and sets sampleCount to 0 either way.
 */
package hearing.earadaptation;

import app.message.SingleOptionMessage;

import android.app.Dialog;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;

import app.calibration.NeckCalibrationStep;
import util.CommonUtil;
import headtracking.PsiFinder;
import app.support.MultiTypeHolder;

public final class EarAdaptationRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EarAdaptationRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        final Object obj = this.target;
        switch (i) {
            case 0:
                PlaybackCompletionListener playbackCompletionListener = (PlaybackCompletionListener) obj;
                EarAdaptationActivity.resetToStart(playbackCompletionListener.activity);
                break;
            case 1:
                ((ModeSelectClickListener) obj).activity.playTestSound(1);
                break;
            case 2:
                ((ModeSelectClickListener) obj).activity.playTestSound(2);
                break;
            case 3:
                HearingEnhancementsActivity hearingEnhancementsActivity = (HearingEnhancementsActivity) obj;
                // The byte cast keeps only the low 8 bits of balance before sending; the full int
                // is what gets stored in settings.
                Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -113, (byte) hearingEnhancementsActivity.balance));
                int balance = hearingEnhancementsActivity.balance;
                hearingEnhancementsActivity.settings.balance = balance;
                d_2.q1("2711", d_2.F0(balance));
                break;
            case 4:
                NeckCalibrationStep neckCalibrationStep = (NeckCalibrationStep) obj;
                NeckCalibrationActivity neckCalibrationActivity = neckCalibrationStep.activity;
                neckCalibrationActivity.sendDelayedMessage(3, 0L);
                break;
            case 5:
                Log.i("Pearl_SettingsActivity", "resetProgressDialogTimeOut run");
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                // pendingFlag is cleared whether or not the dialog is still open, but the dialog
                // is cancelled and nulled only while it is showing.
                settingsActivity.pendingFlag = false;
                Dialog dialog = settingsActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    settingsActivity.progressDialog.cancel();
                    settingsActivity.progressDialog = null;
                    break;
                }
                break;
            default:
                MultiTypeHolder holder = (MultiTypeHolder) obj;
                PsiFinder finder = (PsiFinder) holder.payload;
                int fallCount = 0;
                int index = 0;
                int sampleCounter = 0;
                int riseCount = 0;
                int flatCount = 0;
                // Phase starts at 1; 2 follows a held rise, 3 follows a plateau, and negative
                // values record failed checks. Only six falls in a row, in the fall branch below,
                // set valid to false and stop the loop.
                int phase = 1;
                boolean firstAverage = true;
                float average = 0.0f;
                float sumX = 0.0f;
                float sumY = 0.0f;
                float prevAverage = 0.0f;
                float averageY = 0.0f;
                float[][] samples;
                boolean valid;
                // Check the motion phases of the samples, averaged over blocks of five.
                while (true) {
                    int count = finder.sampleCount;
                    samples = finder.samples;
                    if (index >= count) {
                        valid = true;
                        break;
                    }
                    float[] sample = samples[index];
                    float x = sample[0];
                    float y = sample[1];
                    sumX += x;
                    sumY += y;
                    sampleCounter++;
                    double rollAngle = Math.atan2(y, sample[2]);
                    double pitchAngle = Math.atan2(sample[0], Math.sqrt(Math.pow(sample[2], 2.0d) + Math.pow(sample[1], 2.0d)));
                    float current;
                    // Every fifth sample closes a block: current becomes the block's mean x and
                    // averageY its mean y. Between closes, current keeps the last block mean, so
                    // delta repeats the last block-to-block change for five samples. Before the
                    // first close, and at the first close itself, delta is 0.
                    if (sampleCounter % 5 == 0) {
                        if (firstAverage) {
                            average = sumX / 5.0f;
                            current = average;
                            firstAverage = false;
                        } else {
                            current = sumX / 5.0f;
                        }
                        averageY = sumY / 5.0f;
                        prevAverage = average;
                        sumX = 0.0f;
                        sumY = 0.0f;
                    } else {
                        current = average;
                    }
                    float delta = current - prevAverage;
                    // offset is how far the current x mean sits from referenceX. yOffset is how
                    // far the last y mean sits from referenceY, and it stays measured from 0 until
                    // the first block closes.
                    float offset = current - finder.referenceX;
                    float yOffset = Math.abs(averageY - finder.referenceY);
                    // Rises count per sample, only in phase 1 and only with offset at least 1.
                    // After five counted rises the next one moves to phase 2 if yOffset is within
                    // 5, or to -4 otherwise. Example: if the block means go 0 then 2 with
                    // referenceX 0, five samples count up, and the sixth rising sample decides.
                    // Any rise clears fallCount.
                    if (delta > 0.0f) {
                        if (offset >= 1.0f && phase == 1) {
                            if (riseCount < 5) {
                                riseCount++;
                            } else if (riseCount == 5 && yOffset <= 5.0f) {
                                phase = 2;
                            } else if (riseCount == 5 && yOffset > 5.0f) {
                                phase = -4;
                            }
                        }
                        fallCount = 0;
                    } else if (delta < 0.0f) {
                        // Falls work the same way: five falls at least 1 below the reference are
                        // counted, and the sixth ends the check as invalid.
                        if (offset <= -1.0f && phase == 1) {
                            if (fallCount < 5) {
                                fallCount++;
                            } else if (fallCount == 5) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("FailD Phase ");
                                sb.append(-2);
                                CommonUtil.logWithVersion("hpt_FindPsi", sb.toString());
                                valid = false;
                                break;
                            }
                        }
                        riseCount = 0;
                    } else {
                        riseCount = 0;
                        fallCount = 0;
                    }
                    // A flat step (|delta| within 0.1) adds to flatCount only while offset exceeds
                    // 1, and flatCount is not cleared by non-flat steps. At 10, the phase becomes
                    // 3 if offset is at least 1.5 and yOffset within 5, -5 if yOffset is larger,
                    // and -3 otherwise. The count then restarts.
                    if (Math.abs(delta) <= 0.1d && (phase == 2 || phase == 1)) {
                        if (flatCount < 10 && offset > 1.0f) {
                            flatCount++;
                        }
                        if (flatCount == 10) {
                            if (offset >= 1.5d && yOffset <= 5.0f) {
                                phase = 3;
                            } else if (offset >= 1.5d && yOffset > 5.0f) {
                                phase = -5;
                            } else {
                                CommonUtil.logWithVersion("hpt_FindPsi", "Fail Phase " + (-3));
                                phase = -3;
                            }
                            flatCount = 0;
                        }
                    }
                    CommonUtil.logWithVersion("hpt_FindPsi", "Phase data, " + x + ", " + y + ", " + phase);
                    // Carrying current into average lets the next block close use it as
                    // prevAverage.
                    average = current;
                    index++;
                }
                if (valid) {
                    // Rotate the base matrix by each candidate psi in half-degree steps.
                    for (int iPsi = 1; iPsi <= 180.0f; iPsi++) {
                        float psi = (-iPsi) * 0.5f * 0.017453292f;
                        float[][] rotation = finder.rotation;
                        // Rotation about the third axis by psi.
                        rotation[0][0] = (float) Math.cos(psi);
                        rotation[0][1] = (float) Math.sin(psi);
                        rotation[0][2] = 0.0f;
                        rotation[1][0] = -((float) Math.sin(psi));
                        rotation[1][1] = (float) Math.cos(psi);
                        rotation[1][2] = 0.0f;
                        rotation[2][0] = 0.0f;
                        rotation[2][1] = 0.0f;
                        rotation[2][2] = 1.0f;
                        float[][] rotated = finder.rotated;
                        // rotated = baseMatrix × rotation. The first row's literal 0 and 1 equal
                        // rotation[2][*], so all nine entries are the same product.
                        rotated[0][0] = (finder.baseMatrix[0][2] * 0.0f) + ((finder.baseMatrix[0][1] * rotation[1][0]) + (finder.baseMatrix[0][0] * rotation[0][0]));
                        rotated[0][1] = (finder.baseMatrix[0][2] * 0.0f) + ((finder.baseMatrix[0][1] * rotation[1][1]) + (finder.baseMatrix[0][0] * rotation[0][1]));
                        rotated[0][2] = (finder.baseMatrix[0][2] * 1.0f) + ((finder.baseMatrix[0][1] * rotation[1][2]) + (finder.baseMatrix[0][0] * rotation[0][2]));
                        rotated[1][0] = (finder.baseMatrix[1][2] * rotation[2][0]) + ((finder.baseMatrix[1][1] * rotation[1][0]) + (finder.baseMatrix[1][0] * rotation[0][0]));
                        rotated[1][1] = (finder.baseMatrix[1][2] * rotation[2][1]) + ((finder.baseMatrix[1][1] * rotation[1][1]) + (finder.baseMatrix[1][0] * rotation[0][1]));
                        rotated[1][2] = (finder.baseMatrix[1][2] * rotation[2][2]) + ((finder.baseMatrix[1][1] * rotation[1][2]) + (finder.baseMatrix[1][0] * rotation[0][2]));
                        rotated[2][0] = (finder.baseMatrix[2][2] * rotation[2][0]) + ((finder.baseMatrix[2][1] * rotation[1][0]) + (finder.baseMatrix[2][0] * rotation[0][0]));
                        rotated[2][1] = (finder.baseMatrix[2][2] * rotation[2][1]) + ((finder.baseMatrix[2][1] * rotation[1][1]) + (finder.baseMatrix[2][0] * rotation[0][1]));
                        rotated[2][2] = (finder.baseMatrix[2][2] * rotation[2][2]) + ((finder.baseMatrix[2][1] * rotation[1][2]) + (finder.baseMatrix[2][0] * rotation[0][2]));
                        float[][] transposed = finder.transposed;
                        // transposed is the transpose of rotated, and each sample is multiplied by
                        // it below.
                        transposed[0][0] = rotated[0][0];
                        transposed[0][1] = rotated[1][0];
                        transposed[0][2] = rotated[2][0];
                        transposed[1][0] = rotated[0][1];
                        transposed[1][1] = rotated[1][1];
                        transposed[1][2] = rotated[2][1];
                        transposed[2][0] = rotated[0][2];
                        transposed[2][1] = rotated[1][2];
                        transposed[2][2] = rotated[2][2];
                        finder.pitchSum = 0.0f;
                        finder.rollSum = 0.0f;
                        // Each swing beyond 20 degrees adds 1 (positive) or 2 (negative) at the next decimal digit.
                        int rollCode = 0;
                        int pitchState = 0;
                        int pitchDigit = 0;
                        int rollState = 0;
                        int pitchCode = 0;
                        int rollDigit = 0;
                        for (int sampleIndex = 0; sampleIndex < finder.sampleCount; sampleIndex++) {
                            float[] sample = samples[sampleIndex];
                            float[] rotatedSample = finder.rotatedSample;
                            rotatedSample[0] = (transposed[0][2] * sample[2]) + ((transposed[0][1] * sample[1]) + (transposed[0][0] * sample[0]));
                            rotatedSample[1] = (transposed[1][2] * sample[2]) + ((transposed[1][1] * sample[1]) + (transposed[1][0] * sample[0]));
                            rotatedSample[2] = (transposed[2][2] * sample[2]) + ((transposed[2][1] * sample[1]) + (transposed[2][0] * sample[0]));
                            // Roll and pitch come out in degrees, since 57.295776 is 180/pi.
                            finder.roll = (float) Math.atan2(rotatedSample[1], rotatedSample[2]) * 57.295776f;
                            finder.pitch = (float) Math.atan2(rotatedSample[0], Math.sqrt(Math.pow(rotatedSample[2], 2.0d) + Math.pow(rotatedSample[1], 2.0d))) * 57.295776f;
                            if (Math.abs(finder.pitch) > 20.0f && pitchState == 0 && pitchDigit >= 0 && rollState == 0 && pitchCode < 10) {
                                if (finder.pitch < 0.0f) {
                                    pitchCode += (int) Math.pow(10.0d, pitchDigit) * 2;
                                    pitchDigit++;
                                    pitchState = -1;
                                } else {
                                    pitchCode += (int) Math.pow(10.0d, pitchDigit);
                                    pitchDigit++;
                                    pitchState = 1;
                                }
                            } else if (Math.abs(finder.roll) > 20.0f && rollState == 0 && rollDigit >= 0 && pitchState == 0 && rollCode < 10) {
                                if (finder.roll < 0.0f) {
                                    rollCode += (int) Math.pow(10.0d, rollDigit) * 2;
                                    rollDigit++;
                                    rollState = -2;
                                } else {
                                    rollCode += (int) Math.pow(10.0d, rollDigit);
                                    rollDigit++;
                                    rollState = 2;
                                }
                            } else if (Math.abs(finder.roll) < 5.0f && Math.abs(rollState) == 2) {
                                rollState = 0;
                            } else if (Math.abs(finder.pitch) < 5.0f && Math.abs(pitchState) == 1) {
                                pitchState = 0;
                            }
                            // These absolute angle sums are the measure compared between
                            // neighbouring candidates.
                            finder.rollSum = Math.abs(finder.roll) + finder.rollSum;
                            finder.pitchSum = Math.abs(finder.pitch) + finder.pitchSum;
                        }
                        // A trend is 1 when the sum grew since the previous candidate and -1
                        // otherwise, so ties count as falling.
                        if (iPsi > 0.5d) {
                            if (finder.prevRollSum < finder.rollSum) {
                                finder.rollTrend = 1;
                            } else {
                                finder.rollTrend = -1;
                            }
                            if (finder.prevPitchSum < finder.pitchSum) {
                                finder.pitchTrend = 1;
                            } else {
                                finder.pitchTrend = -1;
                            }
                        }
                        boolean found = true;
                        // A trend flipping from -1 to 1 marks the previous candidate as a minimum,
                        // and yaw is taken from prevPsi. The roll minimum is checked first: pitch
                        // code 21 gives prevPsi - pi and 12 gives prevPsi. Only if roll did not
                        // flip, a pitch minimum is checked: roll code 21 adds pi/2 and 12
                        // subtracts it. Example: a roll flip seen at iPsi 41 gives prevPsi -20
                        // degrees, and pitch code 12 gives yaw -0.349 rad. Any other code logs and
                        // moves on.
                        if (finder.rollTrend == 1 && finder.prevRollTrend == -1) {
                            if (pitchCode == 21) {
                                finder.yaw = finder.prevPsi - 3.1415927f;
                            } else if (pitchCode == 12) {
                                finder.yaw = finder.prevPsi;
                            } else {
                                found = false;
                                CommonUtil.logWithVersion("hpt_FindPsi", "Something wrong for PTICH calc (" + pitchCode + ")");
                            }
                        } else if (finder.pitchTrend != 1 || finder.prevPitchTrend != -1) {
                            found = false;
                        } else if (rollCode == 21) {
                            finder.yaw = finder.prevPsi + 1.5707964f;
                        } else if (rollCode == 12) {
                            finder.yaw = finder.prevPsi - 1.5707964f;
                        } else {
                            found = false;
                            CommonUtil.logWithVersion("hpt_FindPsi", "Something wrong for ROLL calc (" + rollCode + ")");
                        }
                        if (found) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("GET CALI YAW ");
                            sb2.append(finder.yaw * 57.295776f);
                            sb2.append(String.format(", iPsi(%d)", Integer.valueOf(iPsi)));
                            CommonUtil.logWithVersion("hpt_FindPsi", sb2.toString());
                            // Yaw goes to the callback in radians; only the log line shows
                            // degrees.
                            finder.callback.sendLevelUpdate(finder.yaw);
                            finder.sampleCount = 0;
                            return;
                        }
                        // Saved so the next candidate's trend compares against this one.
                        finder.prevPsi = psi;
                        finder.prevRollSum = finder.rollSum;
                        finder.prevPitchSum = finder.pitchSum;
                        finder.prevRollTrend = finder.rollTrend;
                        finder.prevPitchTrend = finder.pitchTrend;
                    }
                }
                // Reached when the motion check fails or none of the 180 candidates yields a yaw;
                // -1000 marks the failure.
                StringBuilder sb3 = new StringBuilder();
                sb3.append("CANNNOT FIND CALI YAW. SOMETHING WRONG, ");
                sb3.append(valid);
                CommonUtil.logWithVersion("hpt_FindPsi", sb3.toString());
                finder.callback.sendLevelUpdate(-1000.0f);
                finder.sampleCount = 0;
                return;
        }
    }
}
