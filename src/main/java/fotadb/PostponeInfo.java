package fotadb;

/** The user's postponement of an update: the postpone table's row. */
public final class PostponeInfo {
    public long endTime;
    public int postponeDownload;
    public int force;
    public int wifiPostponeCount;
}
