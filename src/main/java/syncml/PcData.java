package syncml;

/** SyncML parsed character data: type 0 is text held in chars (size characters). */
public class PcData {
    public int type;
    public char[] chars;
    public int size;
    public Anchor extension;
}
