package syncml;

/** SyncML Anchor: the last and next synchronization anchors. */
public class Anchor {
    public String last;
    public String next;
}
