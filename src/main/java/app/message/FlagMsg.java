/*
 * Decodes one boolean: true only when raw byte 4 equals 1.
 */
package app.message;

public final class FlagMsg extends BaseMessage {
    public final boolean flag;

    public FlagMsg(byte[] bArr) {
        super(bArr);
        this.flag = ((byte) 1) == bArr[4];
    }
}
