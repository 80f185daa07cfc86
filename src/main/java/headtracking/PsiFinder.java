package headtracking;

import app.support.MultiTypeHolder;

/**
 * State of one yaw search over recorded head-motion samples (the head-tracking calibration's
 * psi search, run by hearing.earadaptation.EarAdaptationRunnable): the samples, the matrices the
 * candidates are rotated with, the per-candidate sums and trends, and where the result goes.
 */
public final class PsiFinder {
    public int sampleCount;
    public float[][] samples;
    public float referenceX;
    public float referenceY;
    public final float[][] baseMatrix = new float[3][3];
    public final float[][] rotation = new float[3][3];
    public final float[][] rotated = new float[3][3];
    public final float[][] transposed = new float[3][3];
    public final float[] rotatedSample = new float[3];
    public float roll;
    public float pitch;
    public float rollSum;
    public float pitchSum;
    public float prevRollSum;
    public float prevPitchSum;
    public int rollTrend;
    public int pitchTrend;
    public int prevRollTrend;
    public int prevPitchTrend;
    public float prevPsi;
    public float yaw;
    /** Gets the yaw in radians, or -1000 when none was found. */
    public MultiTypeHolder callback;
}
