package syncml;

/** SyncML Meta information of a command, item or credential. */
public class Meta {
    public String format;
    public String type;
    public String mark;
    public int size;
    public String version;
    public String nextNonce;
    public int maxMessageSize;
    public int maxObjectSize;
    public MemoryInfo memory;
    public String emi;
    public Anchor anchor;
}
