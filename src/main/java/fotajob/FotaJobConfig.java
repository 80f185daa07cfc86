package fotajob;

/** The job id the firmware update agent's job services are queued under. */
public final class FotaJobConfig {
    public static final FotaJobConfig INSTANCE = new FotaJobConfig();
    public final int jobId = 1001;
}
