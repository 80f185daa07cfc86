package app.hcm;

import java.nio.ByteBuffer;

import app.message.BaseMessage;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

/**
 * Download control (sub id 0xA1). Received: sub id (extraF), target (extraG), revision (extraH),
 * two-byte length (extraI), sub command (0 = MTU, 1 = file to send) and a two-byte value. The
 * reply copies those four header fields and carries the sub command and the value back.
 */
public final class DownloadingCtrl extends BaseMessage {
    public Integer extraF;
    public Integer extraG;
    public Integer extraH;
    public Integer extraI;
    public final Integer subCmd;
    public Integer mtu;
    public Integer fileNum;
    public final int data;

    public DownloadingCtrl(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        this.extraF = (int) buffer.get();
        this.extraG = (int) buffer.get();
        this.extraH = (int) buffer.get();
        this.extraI = (int) buffer.getShort();
        this.subCmd = (int) buffer.get();
        this.data = buffer.getShort();
        if (subCmd == 0) {
            mtu = data;
        } else if (subCmd == 1) {
            fileNum = data;
        }
    }

    public DownloadingCtrl(int subCmd, int data) {
        super((byte) 15);
        this.subCmd = subCmd;
        // The earbuds take at most 512 bytes per data frame.
        this.data = subCmd == 0 ? Math.min(data, 512) : data;
    }

    @Override
    public byte[] getExtraPayload() {
        BufferBuilder builder = new BufferBuilder();
        if (extraF != null) builder.put(extraF.byteValue());
        if (extraG != null) builder.put(extraG.byteValue());
        if (extraH != null) builder.put(extraH.byteValue());
        if (extraI != null) builder.putShort(extraI.shortValue());
        return builder.put(subCmd.byteValue()).putShort((short) data).array();
    }
}
