package syncml;

/** SyncML Item: source and target URIs, meta information and data. */
public class Item {
    public String target;
    public String source;
    public Meta meta;
    public PcData data;
    public boolean moreData;
}
