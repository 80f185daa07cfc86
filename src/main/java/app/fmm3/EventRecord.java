package app.fmm3;

/** One stored analytics log: its row id, payload, time, and type (1 device log, 2 other). */
public final class EventRecord {
    public String id;
    public String data;
    public long timestamp;
    public int type;
}
