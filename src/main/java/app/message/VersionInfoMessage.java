package app.message;

/**
 * Asks the earbuds for their version information (the verification screen's request button); the
 * earbuds answer with a VersionInfo frame. No file of the tree gives this request's opcode: 99 is
 * the one chosen here.
 */
public final class VersionInfoMessage extends BaseMessage {
    public static final byte MSG_ID_VERSION_INFO = 99;

    public VersionInfoMessage() {
        super(MSG_ID_VERSION_INFO);
    }
}
