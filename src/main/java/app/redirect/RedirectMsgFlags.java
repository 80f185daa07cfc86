/*
 * Reads six bytes after the header into flags in the order left, right, case, in-ear, wearing,
 * auto-play; only a byte of exactly 1 counts as enabled, so 2 or -1 read as false.
 */
package app.redirect;

import java.nio.ByteBuffer;

public final class RedirectMsgFlags extends RedirectMsgBase {
    public final boolean autoPlayEnabled;
    public final boolean caseEnabled;
    public final boolean inEarEnabled;
    public final boolean leftEnabled;
    public final boolean rightEnabled;
    public final boolean wearingEnabled;

    public RedirectMsgFlags(byte[] bytes) {
        super(bytes);
        ByteBuffer buffer = getBuffer();
        this.leftEnabled = buffer.get() == 1;
        this.rightEnabled = buffer.get() == 1;
        this.caseEnabled = buffer.get() == 1;
        this.inEarEnabled = buffer.get() == 1;
        this.wearingEnabled = buffer.get() == 1;
        this.autoPlayEnabled = buffer.get() == 1;
    }
}
